/*
 * Update listener for the splash progress animator. It copies each animated value into the
 * activity's progress field and progress bar, and at 100 it shows the engine-ready text and
 * schedules navigation 800 ms later.
 */
package app.ui.callbacks;

import core.app.kit.tasks.TaskScheduler;
import app.common.base.analytics.prefs.PrefsStore;

import android.animation.ValueAnimator;

import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.base.SplashActivity;

public class SplashAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final SplashAnimationStarter owner;

    public SplashAnimationUpdater(SplashAnimationStarter owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator is built with ofInt, so each animated value is an Integer and the cast
        // holds.
        SplashActivity.setProgress(owner.activity, (Integer) animation.getAnimatedValue());
        SplashActivity.getProgressBar(owner.activity).setProgress(SplashActivity.getProgress(owner.activity));
        // 100 is the end of the 0 to 100 range, so this branch runs on the animator's final frame.
        if (SplashActivity.getProgress(owner.activity) == 100) {
            SplashActivity.getInitText(owner.activity).setText(PrefsStore.getString(R.string.engine_ready));
            TaskScheduler.postDelayed(800L, new SplashFinishDelayTask(this));
        }
    }
}
