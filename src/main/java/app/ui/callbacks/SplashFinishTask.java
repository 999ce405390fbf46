/*
 * Delayed step that SplashReadyAnimatorListener posts 800 ms after its animator ends. It triggers
 * navigation away from the splash activity.
 */
package app.ui.callbacks;

import sa.lorvono.boost.superantivirus.base.SplashActivity;

public class SplashFinishTask implements Runnable {

    public final SplashReadyAnimatorListener owner;

    public SplashFinishTask(SplashReadyAnimatorListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SplashActivity.triggerNavigate(owner.activity);
    }
}
