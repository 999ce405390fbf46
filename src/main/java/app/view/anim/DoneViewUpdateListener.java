/*
 * Copies each animated value of a ValueAnimator into the done view's progress, then invalidates
 * the view so it redraws with that value.
 */
package app.view.anim;

import android.animation.ValueAnimator;

import sa.lorvono.boost.superantivirus.view.DoneView;

public class DoneViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DoneView view;

    public DoneViewUpdateListener(DoneView doneView) {
        this.view = doneView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast expects a float-valued animator; any other value type throws ClassCastException
        // here.
        float val = (Float) valueAnimator.getAnimatedValue();
        DoneView.setProgress(this.view, val);
        this.view.invalidate();
    }
}
