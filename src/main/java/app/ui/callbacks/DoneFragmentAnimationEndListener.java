/*
 * Shows the fragment's result view when the animation starts. When the animation ends, it
 * schedules a move to the main screen 1200 ms later, but only if the activity was opened for a
 * first junk scan.
 */
package app.ui.callbacks;

import android.view.View;
import android.view.animation.Animation;

import core.app.kit.tasks.TaskScheduler;

import sa.lorvono.boost.superantivirus.base.CommonDoneBeforeFragment;

public class DoneFragmentAnimationEndListener implements Animation.AnimationListener {

    public final CommonDoneBeforeFragment fragment;

    public DoneFragmentAnimationEndListener(CommonDoneBeforeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.resultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Without the first_junk_scan extra (default false), nothing is scheduled and the fragment
        // stays on screen.
        if (fragment.getActivity().getIntent().getBooleanExtra("first_junk_scan", false)) {
            // OpenMainTask starts MainActivity and then finishes this fragment's activity.
            TaskScheduler.postDelayed(1200L, new OpenMainTask(this));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
