/*
 * Clears the pressed state of the frame layout's content view when run, so unpressing can be
 * posted to happen later.
 */
package app.view.anim;

import sa.lorvono.boost.superantivirus.view.RippleFrameLayout;

public class RippleFrameUnpressRunnable implements Runnable {
    public final RippleFrameLayout layout;

    public RippleFrameUnpressRunnable(RippleFrameLayout rippleFrameLayout) {
        this.layout = rippleFrameLayout;
    }

    @Override
    public void run() {
        RippleFrameLayout.getContentView(this.layout).setPressed(false);
    }
}
