/*
 * Chains the done view's animations: when one animator ends, the view is marked finished, its
 * after-finish step runs, and then the next animator is prepared, fetched and started.
 */
package app.view.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import sa.lorvono.boost.superantivirus.view.DoneView;

public class DoneViewFinishListener extends AnimatorListenerAdapter {
    public final DoneView view;

    public DoneViewFinishListener(DoneView doneView) {
        this.view = doneView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        DoneView.setFinished(this.view, true);
        DoneView.afterFinish(this.view);
        // Preparation runs before the next animator is fetched, so the animator started on the
        // following line is read after that step.
        DoneView.prepareNextAnimator(this.view);
        DoneView.getNextAnimator(this.view).start();
    }
}
