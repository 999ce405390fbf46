/*
 * Ad load listener that ignores both the loaded and the failed outcome. It keeps the activity
 * reference but never reads it.
 */
package app.ui.callbacks;

import app.ads.interstitial.AdLoadListener;

import sa.lorvono.boost.superantivirus.base.SplashActivity;

public class SplashEmptyCallback implements AdLoadListener {

    public final SplashActivity activity;

    public SplashEmptyCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onFailed() {
    }
}
