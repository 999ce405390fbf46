/*
 * Copies each animated integer value into the splash activity's progress field and progress bar.
 * Unlike SplashAnimationUpdater, it takes no extra action when the value reaches 100.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;

import sa.lorvono.boost.superantivirus.base.SplashActivity;

public class SplashProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final SplashActivity activity;

    public SplashProgressListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        SplashActivity.setProgress(activity, (Integer) animation.getAnimatedValue());
        // The bar reads the stored progress back from the field, so the field and the bar show the
        // same number.
        SplashActivity.getProgressBar(activity).setProgress(SplashActivity.getProgress(activity));
    }
}
