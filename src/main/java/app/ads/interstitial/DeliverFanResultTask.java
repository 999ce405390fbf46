/*
 * Deferred step shared by FanInterstitial and InMobiListener that moves the splash flow to its
 * next screen; result must be a SplashEmptyCallback.
 */
package app.ads.interstitial;

import app.ui.callbacks.SplashEmptyCallback;

import sa.lorvono.boost.superantivirus.base.SplashActivity;

public class DeliverFanResultTask implements Runnable {
    public final AdShowCallback result;

    public DeliverFanResultTask(InMobiListener listener, AdShowCallback result) {
        this.result = result;
    }

    @Override
    public void run() {
        SplashActivity.triggerNextScreen(((SplashEmptyCallback) result).activity);
    }
}
