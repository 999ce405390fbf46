/*
 * Deferred show of one custom ad, posted by CustomAdManager.showWithDelay.
 */
package app.ads.interstitial;

import app.ads.custom.CustomAd;

public class ShowCustomAdTask implements Runnable {
    public final CustomAd ad;

    public ShowCustomAdTask(CustomAdManager mgr, CustomAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        ad.show();
    }
}
