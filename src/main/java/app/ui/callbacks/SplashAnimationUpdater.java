package app.ui.callbacks;

import app.core.base.UiThread;
import app.util.PrefsStore;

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
        SplashActivity.setProgress(owner.activity, (Integer) animation.getAnimatedValue());
        SplashActivity.getProgressBar(owner.activity).setProgress(SplashActivity.getProgress(owner.activity));
        // IntEvaluator truncates, so 100 arrives only on the final frame; 0.99 of the range gives
        // 99. If the animator is cancelled first, navigation never happens.
        if (SplashActivity.getProgress(owner.activity) == 100) {
            SplashActivity.getInitText(owner.activity).setText(PrefsStore.getString(R.string.engine_ready));
            UiThread.postDelayed(800L, new SplashFinishDelayTask(SplashAnimationUpdater.this));
        }
    }
}
