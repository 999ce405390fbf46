/*
 * Acts only on the end of the animator it listens to: the button's color animator starts and the
 * ripple value drops to zero.
 */
package app.view.anim;

import android.animation.Animator;

import sa.lorvono.boost.superantivirus.view.RippleButton;

public class RippleButtonFadeListener implements  Animator.AnimatorListener {

    public final RippleButton button;

    public RippleButtonFadeListener(RippleButton rippleButton) {
        this.button = rippleButton;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    /**
     * Cancelling an Animator also reports end, so a cancelled fade still starts the color animator
     * and clears the ripple.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        RippleButton.getColorAnimator(this.button).start();
        RippleButton.setRippleValue(this.button, 0.0f);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
