package app.ui.callbacks;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import sa.lorvono.boost.superantivirus.base.SplashActivity;

public class SplashAnimationStarter implements Runnable {

    public final SplashActivity activity;

    public SplashAnimationStarter(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
        SplashActivity.setProgressAnimator(activity, ValueAnimator.ofInt(0, 100));
        // Runs from 0 to 100 over 5000 ms with easing at both ends. The update listener drives
        // both the bar and the navigation at 100.
        SplashActivity.getProgressAnimator(activity).setDuration(5000L);
        SplashActivity.getProgressAnimator(activity).setInterpolator(new AccelerateDecelerateInterpolator());
        SplashActivity.getProgressAnimator(activity).start();
        SplashActivity.getProgressAnimator(activity).addUpdateListener(new SplashAnimationUpdater(this));
        // Registered only now (not in onCreate), so the launch check's completion finds the bar and
        // cuts this run short rather than coming before it.
        activity.registerEventBus();
    }
}
