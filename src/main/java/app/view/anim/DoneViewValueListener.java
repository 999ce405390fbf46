/*
 * Same per-frame work as the update listener: each float animated value becomes the done view's
 * progress and the view is invalidated to redraw.
 */
package app.view.anim;

import android.animation.ValueAnimator;

import sa.lorvono.boost.superantivirus.view.DoneView;

public class DoneViewValueListener implements ValueAnimator.AnimatorUpdateListener {
    public final DoneView view;

    public DoneViewValueListener(DoneView doneView) {
        this.view = doneView;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // A non-Float animated value fails this cast.
        float val = (Float) valueAnimator.getAnimatedValue();
        DoneView.setProgress(this.view, val);
        this.view.invalidate();
    }
}
