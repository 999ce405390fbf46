/*
 * On each frame, blends the ripple button's color between two fixed ARGB ints through the button's
 * color evaluator, using the animated fraction, then redraws.
 */
package app.view.anim;

import android.animation.ValueAnimator;

import sa.lorvono.boost.superantivirus.view.RippleButton;

public class RippleButtonColorListener implements ValueAnimator.AnimatorUpdateListener {
    public final RippleButton button;

    public RippleButtonColorListener(RippleButton rippleButton) {
        this.button = rippleButton;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float val = (Float) valueAnimator.getAnimatedValue();
        // The evaluator result is cast to Integer, so an evaluator returning any other type throws
        // ClassCastException here.
        RippleButton.setColor(this.button, ((Integer) RippleButton.getColorEvaluator(this.button)
                .evaluate(val, Integer.valueOf(-14999829), Integer.valueOf(-13223443))).intValue());
        this.button.invalidate();
    }
}
