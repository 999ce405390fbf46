/*
 * Restarts the button's ripple animator whenever an animator it listens to ends; other events are
 * ignored.
 */
package app.view.anim;

import android.animation.Animator;

import sa.lorvono.boost.superantivirus.view.RippleButton;

public class RippleButtonLoopListener implements Animator.AnimatorListener {

    public final RippleButton button;

    public RippleButtonLoopListener(RippleButton rippleButton) {
        this.button = rippleButton;
    }

    @Override
    public void onAnimationCancel(Animator animator) {}

    @Override
    public void onAnimationRepeat(Animator animator) {}

    @Override
    public void onAnimationStart(Animator animator) {}

    /**
     * Since a cancelled animator also reports end, cancelling does not stop the restart unless
     * this listener is removed first.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        RippleButton.getRippleAnimator(this.button).start();
    }
}
