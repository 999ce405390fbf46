/*
 * Deferred show of one InMobi interstitial, holding only the ad it was built with.
 */
package app.ads.interstitial;

import com.inmobi.ads.InMobiInterstitial;

public class ShowInMobiTask implements Runnable {
    public final InMobiInterstitial ad;

    public ShowInMobiTask(InMobiAdManager mgr, InMobiInterstitial ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        ad.show();
    }
}
