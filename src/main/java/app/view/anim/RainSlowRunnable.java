/*
 * Second rain loop on its own handler: each run updates the slow drops and reposts itself after 20
 * ms, never stopping by itself.
 */
package app.view.anim;

import sa.lorvono.boost.superantivirus.view.RainView;

public class RainSlowRunnable implements Runnable {
    public final RainView view;

    public RainSlowRunnable(RainView rainView) {
        this.view = rainView;
    }

    @Override
    public void run() {
        RainView.updateSlowDrops(this.view);
        RainView.getSlowHandler(this.view).postDelayed(this, 20);
    }
}
