/*
 * Starts the splash launch check with a SplashCallback, unless the checker has already finished.
 */
package app.ui.callbacks;

import sa.lorvono.boost.superantivirus.base.SplashActivity;

public class SplashLoadTask implements Runnable {

    public final SplashActivity activity;

    public SplashLoadTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Checking isFinished first keeps a repeated run from starting the launch check a second
        // time.
        if (!SplashActivity.getLaunchChecker(activity).isFinished()) {
            SplashActivity.getLaunchChecker(activity).start(new SplashCallback(this));
        }
    }
}
