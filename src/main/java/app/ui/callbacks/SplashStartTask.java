/*
 * Runnable that asks the splash activity to show its progress when posted, so a handler or
 * scheduler can defer that step.
 */
package app.ui.callbacks;

import sa.lorvono.boost.superantivirus.base.SplashActivity;

public class SplashStartTask implements Runnable {

    public final SplashActivity activity;

    public SplashStartTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.showProgress(activity);
    }
}
