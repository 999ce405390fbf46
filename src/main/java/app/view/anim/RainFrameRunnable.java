/*
 * Frame loop for the rain view: each run updates the drops and reposts itself on the drop handler
 * 16 ms later.
 */
package app.view.anim;

import sa.lorvono.boost.superantivirus.view.RainView;

public class RainFrameRunnable implements Runnable {
    public final RainView view;

    public RainFrameRunnable(RainView rainView) {
        this.view = rainView;
    }

    @Override
    public void run() {
        RainView.updateDrops(this.view);
        // The repost is unconditional, so the loop runs until its callback is removed from that
        // handler.
        RainView.getDropHandler(this.view).postDelayed(this, 16);
    }
}
