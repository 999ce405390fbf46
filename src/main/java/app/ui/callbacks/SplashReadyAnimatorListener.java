/*
 * When its animator ends, sets the splash progress to 100, shows the engine-ready text and posts
 * SplashFinishTask to navigate 800 ms later.
 */
package app.ui.callbacks;

import core.app.kit.tasks.TaskScheduler;
import app.common.base.analytics.prefs.PrefsStore;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.base.SplashActivity;

public class SplashReadyAnimatorListener extends AnimatorListenerAdapter {

    public final SplashActivity activity;

    public SplashReadyAnimatorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Setting 100 here also covers an animator that was cancelled before reaching its end
        // value, because onAnimationEnd is called after a cancel as well. Only the field is set;
        // the bar is not updated.
        SplashActivity.setProgress(activity, 100);
        SplashActivity.getInitText(activity).setText(PrefsStore.getString(R.string.engine_ready));
        TaskScheduler.postDelayed(800L, new SplashFinishTask(this));
    }
}
