/*
 * Receives one FAN interstitial's load and show events and keeps FanInterstitial's maps in step
 * with them. A load stamps the entry's time, a load error drops the entry, and a dismiss posts
 * AdDismissedEvent and hands the show callback back on the main thread. The load callback is
 * optional and may be null when the preload had no listener.
 */
package app.ads.interstitial;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import app.core.AppFlags;
import app.event.AdDismissedEvent;
import app.log.Logger;
import core.app.kit.tasks.TaskScheduler;
import de.greenrobot.event.EventBus;

/**
 * Handles load and show events for one FAN entry and writes back into the manager's maps through
 * its static accessors.
 */
public class FanAdListener implements InterstitialAdListener {
    public final FanInterstitial manager;
    public final String unitId;
    public final AdLoadListener callback;
    public final FanInterstitial.FanEntry entry;

    public FanAdListener(FanInterstitial manager, String unitId, AdLoadListener callback, FanInterstitial.FanEntry entry) {
        this.manager = manager;
        this.unitId = unitId;
        this.callback = callback;
        this.entry = entry;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The age the cache duration is measured from.
        entry.loadTime = System.currentTimeMillis();
        // The time is stamped first, so a callback that checks availability sees the fresh load.
        if (callback != null) callback.onLoaded();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (AppFlags.debug) Logger.message("fan onError:").append(error.getErrorMessage()).toString();
        // Dropping the entry stops isReady from counting it as still loading.
        FanInterstitial.getEntries(manager).remove(unitId);
        // Only the entry under this listener's unitId is removed; other units keep theirs.
        if (callback != null) callback.onFailed();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The event is posted before the callback so subscribers hear of the close even when no
        // callback was registered.
        EventBus.getDefault().post(new AdDismissedEvent());

        // Keyed by the ad's hashCode, as the show paths register it; remove delivers it once.
        AdShowCallback r = FanInterstitial.getListeners(manager).remove(ad.hashCode());
        // The task keeps no listener.
        if (r != null) TaskScheduler.postDelayed(0L, new DeliverFanResultTask(null, r));
    }
}
