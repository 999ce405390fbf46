/*
 * Launch-check callback that animates the splash progress when the check completes. Errors are
 * ignored, so the progress is not advanced on that path.
 */
package app.ui.callbacks;

import app.core.splash.LaunchCallback;

import sa.lorvono.boost.superantivirus.base.SplashActivity;

public class SplashCallback implements LaunchCallback {

    public final SplashLoadTask owner;

    public SplashCallback(SplashLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        SplashActivity.animateProgress(owner.activity);
    }

    @Override
    public void onError() {
    }
}
