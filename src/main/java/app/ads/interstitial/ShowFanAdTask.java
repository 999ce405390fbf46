/*
 * Holds only the ad and calls show when run; TaskScheduler.postDelayed runs it on the main thread.
 */
package app.ads.interstitial;

import com.facebook.ads.InterstitialAd;

/**
 * Deferred show for showWithDelay. mgr is not kept.
 */
public class ShowFanAdTask implements Runnable {
    public final InterstitialAd ad;

    public ShowFanAdTask(FanInterstitial mgr, InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        ad.show();
    }
}
