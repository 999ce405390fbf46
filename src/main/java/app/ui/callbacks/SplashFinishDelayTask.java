/*
 * Delayed step that SplashAnimationUpdater posts when progress reaches 100. It reaches the splash
 * activity through the updater's starter and triggers navigation.
 */
package app.ui.callbacks;

import sa.lorvono.boost.superantivirus.base.SplashActivity;

public class SplashFinishDelayTask implements Runnable {

    public final SplashAnimationUpdater owner;

    public SplashFinishDelayTask(SplashAnimationUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SplashActivity.triggerNavigate(owner.owner.activity);
    }
}
