/*
 * Bridges an animator's end event to the done view: once the animation finishes,
 * DoneView.onAnimationFinished is called with the view held in this listener.
 */
package app.view.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import sa.lorvono.boost.superantivirus.view.DoneView;

public class DoneViewEndListener extends AnimatorListenerAdapter {
    public final DoneView view;

    public DoneViewEndListener(DoneView doneView) {
        this.view = doneView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        DoneView.onAnimationFinished(this.view);
    }
}
