/*
 * On each animation frame, sets the ripple button's ripple value to its maximum scaled by the
 * animated fraction, then redraws.
 */
package app.view.anim;

import android.animation.ValueAnimator;

import sa.lorvono.boost.superantivirus.view.RippleButton;

public class RippleButtonAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final RippleButton button;

    public RippleButtonAlphaListener(RippleButton rippleButton) {
        this.button = rippleButton;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float val = (Float) valueAnimator.getAnimatedValue();
        // Example: with a maximum of 200 and an animated value of 0.25, the ripple value becomes
        // 50; the maximum is reread on every frame.
        RippleButton.setRippleValue(this.button, RippleButton.getMaxRippleValue(this.button) * val);
        this.button.invalidate();
    }
}
