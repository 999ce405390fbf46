/*
 * Deferred show of a native ad through its presenter, which is read when the task runs; a holder
 * without a presenter is skipped.
 */
package app.ads.interstitial;

import app.ads.nativead.NativeAdHolder;
import app.ads.nativead.presenter.NativePresenter;

public class ShowNativeAdTask implements Runnable {
    public final NativeAdHolder ad;

    public ShowNativeAdTask(NativeAdManager mgr, NativeAdHolder ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        NativePresenter presenter = this.ad.presenter;
        if (presenter != null) {
            presenter.show(null, null);
        }
    }
}
