/*
 * Loads and shows a com.facebook.ads interstitial for one placement id read from config, keeping
 * the latest InterstitialAd per id in entriesByUnit. Each preload maps a new FanEntry before
 * loading and attaches a FanAdListener, and the show methods remove the entry so each ad is shown
 * once. Show callbacks are kept in listenersByAd under the ad's hashCode rather than under the
 * unit id. Readiness depends on the library's isAdLoaded and on the entry's age measured against
 * the inherited cacheDuration. Unlike CustomAdManager, it writes no show timestamp.
 */
package app.ads.interstitial;

import clean.one.tap.XApplication;

import com.facebook.ads.InterstitialAd;

import app.core.AdTracker;
import app.core.AppFlags;
import app.log.Logger;
import core.app.kit.tasks.TaskScheduler;

import java.util.concurrent.ConcurrentHashMap;

public class FanInterstitial extends AdManager {

    static class FanEntry {
        /**
         * loadTime is compared with cacheDuration to decide whether a loaded ad is still fresh.
         */
        public long loadTime;
        public InterstitialAd ad;

        public FanEntry(InterstitialAd ad) {
            this.ad = ad;
        }
    }

    public static FanInterstitial instance = new FanInterstitial();

    public ConcurrentHashMap<String, FanEntry> entriesByUnit = new ConcurrentHashMap<>();
    /**
     * Keyed by the InterstitialAd's hashCode, which ties each callback to one ad object rather
     * than to the placement.
     */
    public ConcurrentHashMap<Integer, AdShowCallback> listenersByAd = new ConcurrentHashMap<>();

    @Override
    public boolean isReady() {
        String unitId = ConfigValues.getString("ITRL", "YOUR_FAN_PLACEMENT_ID");

        FanEntry entry = entriesByUnit.get(unitId);

        // An ad that is loaded but older than cacheDuration fails this test and also fails the
        // still-loading fallback below, so isReady gives false for it.
        boolean prepared = entry != null && entry.ad != null && entry.ad.isAdLoaded() && (System.currentTimeMillis() - entry.loadTime <= cacheDuration);
        if (prepared) return true;

        // an ad that is still loading also counts as ready
        return entry != null && !entry.ad.isAdLoaded();
    }

    @Override
    public void preload() {
        String unitId = ConfigValues.getString("ITRL", "YOUR_FAN_PLACEMENT_ID");
        if (AppFlags.debug) {
            Logger.debug("preload FAN Interstitial:", unitId);
        }

        InterstitialAd ad = new InterstitialAd(XApplication.context, unitId);
        FanEntry entry = new FanEntry(ad);
        // Mapped before loadAd so that isReady counts it as loading; it replaces any earlier entry
        // for this id.
        entriesByUnit.put(unitId, entry);

        ad.setAdListener(new FanAdListener(this, unitId, null, entry));
        try {
            ad.loadAd();
        } catch (Exception e) {
            if (AppFlags.debug) Logger.message("::[AD]::preload FAN INT faild:").append(e.getMessage()).toString();
            // A load that throws is reported through a deferred FanPreloadFailedTask rather than
            // inline.
            TaskScheduler.postDelayed(0L, new FanPreloadFailedTask(this, null));
        }
    }

    @Override
    public void show() {
        String unitId = ConfigValues.getString("ITRL", "YOUR_FAN_PLACEMENT_ID");
        FanEntry entry = entriesByUnit.get(unitId);
        if (entry == null) return;

        InterstitialAd ad = entry.ad;
        if (ad != null) {
            try {
                ad.show();
            } catch (Exception e) {
            } finally {
                // The entry is dropped even when show throws, so the same ad is not shown a second
                // time.
                entriesByUnit.remove(unitId);
            }
        }
    }

    @Override
    public void preloadWithListener(AdLoadListener callback) {
        String unitId = ConfigValues.getString("ITRL", "YOUR_FAN_PLACEMENT_ID");
        if (AppFlags.debug) {
            Logger.debug("preload FAN Interstitial:", unitId);
        }

        InterstitialAd ad = new InterstitialAd(XApplication.context, unitId);
        FanEntry entry = new FanEntry(ad);
        entriesByUnit.put(unitId, entry);

        ad.setAdListener(new FanAdListener(this, unitId, callback, entry));
        try {
            ad.loadAd();
        } catch (Exception e) {
            if (AppFlags.debug)
                Logger.message("::[AD]::preload FAN INT faild:").append(e.getMessage()).toString();
            TaskScheduler.postDelayed(0L, new FanPreloadFailedTask(this, callback));
        }
    }

    public static ConcurrentHashMap<String, FanEntry> getEntries(FanInterstitial manager) {
        return manager.entriesByUnit;
    }

    public static ConcurrentHashMap<Integer, AdShowCallback> getListeners(FanInterstitial manager) {
        return manager.listenersByAd;
    }

    @Override
    public void showWithListener(AdShowCallback result) {
        String unitId = ConfigValues.getString("ITRL", "YOUR_FAN_PLACEMENT_ID");
        FanEntry entry = entriesByUnit.get(unitId);
        // Unlike CustomAdManager.showWithListener, a missing entry returns here without calling
        // result.
        if (entry == null) return;

        InterstitialAd ad = entry.ad;
        if (ad != null) {
            // Registered before show so that the callback is already in place when events from the
            // show arrive.
            if (result != null) listenersByAd.put(ad.hashCode(), result);
            try {
                ad.show();
            } catch (Exception e) {
                // No dismiss follows a failed show: the callback is delivered now.
                AdShowCallback r = listenersByAd.remove(ad.hashCode());
                if (r != null) TaskScheduler.postDelayed(0L, new DeliverFanResultTask(null, r));
            } finally {
                entriesByUnit.remove(unitId);
            }
        }
    }

    @Override
    public void showWithDelay(AdShowCallback result) {
        String unitId = ConfigValues.getString("ITRL", "YOUR_FAN_PLACEMENT_ID");
        FanEntry entry = entriesByUnit.get(unitId);
        if (entry == null) return;

        InterstitialAd ad = entry.ad;
        if (ad != null) {
            if (result != null) listenersByAd.put(ad.hashCode(), result);
            try {
                // AdTracker.reset runs before the delayed show is posted, inside the same guard.
                AdTracker.reset();
                TaskScheduler.postDelayed(500L, new ShowFanAdTask(this, ad));
            } catch (Exception e) {
            } finally {
                // Removed immediately, so the entry is already gone before ShowFanAdTask runs.
                entriesByUnit.remove(unitId);
            }
        }
    }

    @Override
    public boolean isAvailable() {
        String unitId = ConfigValues.getString("ITRL", "YOUR_FAN_PLACEMENT_ID");
        FanEntry entry = entriesByUnit.get(unitId);
        // The same test as the first part of isReady, without counting ads that are still loading.
        return entry != null
                && entry.ad != null
                && entry.ad.isAdLoaded()
                && (System.currentTimeMillis() - entry.loadTime <= cacheDuration);
    }
}
