/*
 * Ripple loop for the circle view: each run advances the ripples, refreshes the view and reposts
 * itself on the ripple handler after 10 ms.
 */
package app.view.anim;

import sa.lorvono.boost.superantivirus.view.RippleCircleView;

public class RippleCircleRunnable implements Runnable {
    public final RippleCircleView view;

    public RippleCircleRunnable(RippleCircleView rippleCircleView) {
        this.view = rippleCircleView;
    }

    @Override
    public void run() {
        RippleCircleView.advanceRipples(this.view);
        RippleCircleView.refresh(this.view);
        RippleCircleView.getRippleHandler(this.view).postDelayed(this, 10);
    }
}
