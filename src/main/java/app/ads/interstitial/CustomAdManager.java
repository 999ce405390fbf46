/*
 * Loads and shows one interstitial from the custom ad library, tracked by a unit id read from
 * config. Each preload creates a CustomEntry, maps it under the unit and wires a CustomAdListener
 * that updates the entry when loading ends. The show methods take the entry out of the map, so
 * each loaded ad is shown at most once. Show callbacks wait in listenersByUnit until the listener
 * sees a dismiss, or are delivered at once when a show throws. Every show method writes the shared
 * timestamp first, and that timestamp gates isReady and isAvailable.
 */
package app.ads.interstitial;

import clean.one.tap.XApplication;

import app.ads.custom.CustomAd;
import app.ads.custom.CustomAdEvents;
import app.common.base.analytics.prefs.PrefsStore;
import app.ui.callbacks.SplashEmptyCallback;
import core.app.kit.tasks.TaskScheduler;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import sa.lorvono.boost.superantivirus.base.SplashActivity;

/**
 * Custom ad manager for the unit read as a string from "MOVB_INTMG". It shares the
 * "last_time_show_install_ad" stamp with InMobiAdManager, so a show from either one holds back
 * loaded ads in both for 15 seconds.
 */
public class CustomAdManager extends AdManager {
    /**
     * Holds one ad and whether its load has finished; loaded is set true by
     * CustomAdListener.onAdLoaded.
     */
    static class CustomEntry {
        public boolean loaded;
        public CustomAd ad;

        public CustomEntry(CustomAd ad) {
            this.ad = ad;
        }
    }

    public static CustomAdManager instance = new CustomAdManager();

    public ConcurrentHashMap<String, CustomEntry> entriesByUnit = new ConcurrentHashMap<>();
    /**
     * Keyed by unit id, so a second show for the same unit replaces the callback still waiting
     * from the first.
     */
    public ConcurrentHashMap<String, AdShowCallback> listenersByUnit = new ConcurrentHashMap<>();

    @Override
    public boolean isReady() {
        String unitId = ConfigValues.readString("MOVB_INTMG", "YOUR_UNIT_ID");

        long lastTimeISShowing = PrefsStore.getLong("last_time_show_install_ad", 0L);
        // Math.abs makes a stamp that lies in the future also count by its distance from now. For
        // example, a show at 100000 and now at 110000 give 10000, which is under 15000, so a
        // loaded ad is not counted yet.
        long timediff = Math.abs(System.currentTimeMillis() - lastTimeISShowing);

        // a loaded ad only counts 15 seconds or more after the last install ad
        boolean loaded = false;
        if (timediff >= 15000) {
            CustomEntry current = entriesByUnit.get(unitId);
            loaded = current != null && current.ad != null && current.loaded;
        }

        if (loaded) return loaded;

        // an ad that is still loading also counts as ready
        CustomEntry e = entriesByUnit.get(unitId);
        // Inside the window, a loaded entry gives false here, while an entry still loading gives
        // true.
        return e != null && !e.loaded;
    }

    @Override
    public boolean isAvailable() {
        long lastTimeISShowing = PrefsStore.getLong("last_time_show_install_ad", 0L);
        long timediff = Math.abs(System.currentTimeMillis() - lastTimeISShowing);

        // Unlike isReady, an entry that is still loading never counts, and the window is checked
        // before the config is read.
        if (timediff < 15000) return false;

        String unitId = ConfigValues.readString("MOVB_INTMG", "YOUR_UNIT_ID");
        CustomEntry e = entriesByUnit.get(unitId);
        return e != null
                && e.ad != null
                && e.loaded;
    }

    @Override
    public void preload() {
        String id = ConfigValues.readString("MOVB_INTMG", "YOUR_UNIT_ID");

        HashMap<String, Object> params = new HashMap<>();
        params.put("unit_id", id);

        CustomAd ad = new CustomAd(XApplication.context, params);
        CustomEntry entry = new CustomEntry(ad);
        // Mapping the entry before loading lets isReady count it as loading at once, and it
        // replaces any entry left from an earlier preload.
        entriesByUnit.put(id, entry);

        CustomAdEvents listener = new CustomAdListener(this, entry, id, null);
        try {
            // The listener must be in place before load so that the loader's events reach it.
            if (ad.loader != null) ad.loader.listener = listener;
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (ad.loader != null) ad.loader.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        // The stamp is written even when no entry exists, so the 15-second window starts whether
        // or not anything is shown.
        long lastTimeISShow = System.currentTimeMillis();
        PrefsStore.putLong("last_time_show_install_ad", lastTimeISShow);

        String unitId = ConfigValues.readString("MOVB_INTMG", "YOUR_UNIT_ID");
        CustomEntry entry = entriesByUnit.get(unitId);
        if (entry == null) return;

        CustomAd ad = entry.ad;
        if (ad != null) {
            try {
                ad.show();
            } catch (Exception e) {
            } finally {
                // The entry is dropped whether show succeeds or throws, so another preload is
                // needed before the next show.
                entriesByUnit.remove(unitId);
            }
        }
    }

    @Override
    public void preloadWithListener(AdLoadListener callback) {
        String id = ConfigValues.readString("MOVB_INTMG", "YOUR_UNIT_ID");

        HashMap<String, Object> params = new HashMap<>();
        params.put("unit_id", id);

        CustomAd ad = new CustomAd(XApplication.context, params);
        CustomEntry entry = new CustomEntry(ad);
        entriesByUnit.put(id, entry);

        CustomAdEvents listener = new CustomAdListener(this, entry, id, callback);
        try {
            if (ad.loader != null) ad.loader.listener = listener;
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (ad.loader != null) ad.loader.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showWithListener(AdShowCallback result) {
        long showTime = System.currentTimeMillis();
        PrefsStore.putLong("last_time_show_install_ad", showTime);

        String unitId = ConfigValues.readString("MOVB_INTMG", "YOUR_UNIT_ID");
        CustomEntry entry = entriesByUnit.get(unitId);
        if (entry == null) {
            // With no entry, the caller goes straight to the next screen; this cast requires
            // result to be a SplashEmptyCallback.
            if (result != null) SplashActivity.triggerNextScreen(((SplashEmptyCallback) result).activity);
            return;
        }

        CustomAd ad = entry.ad;
        if (ad != null) {
            // Registered before show so that CustomAdListener.onAdDismissed can find it.
            if (result != null) listenersByUnit.put(unitId, result);
            try {
                ad.show();
            } catch (Exception e) {
                // No dismiss follows a failed show: the callback is delivered now.
                AdShowCallback r = listenersByUnit.remove(unitId);
                if (r != null) TaskScheduler.postDelayed(0L, new DeliverCustomResultTask(null, r));
            } finally {
                entriesByUnit.remove(unitId);
            }
        }
    }

    /**
     * Static accessors through which CustomAdListener reads and changes this manager's maps.
     */
    public static ConcurrentHashMap<String, CustomEntry> getEntries(CustomAdManager manager) {
        return manager.entriesByUnit;
    }

    public static ConcurrentHashMap<String, AdShowCallback> getListeners(CustomAdManager manager) {
        return manager.listenersByUnit;
    }

    @Override
    public void showWithDelay(AdShowCallback result) {
        long showTime = System.currentTimeMillis();
        PrefsStore.putLong("last_time_show_install_ad", showTime);

        String unitId = ConfigValues.readString("MOVB_INTMG", "YOUR_UNIT_ID");
        CustomEntry entry = entriesByUnit.get(unitId);
        if (entry == null) return;

        CustomAd ad = entry.ad;
        if (ad != null) {
            if (result != null) listenersByUnit.put(unitId, result);
            try {
                // Only the posting is guarded here; the ad itself is shown later by
                // ShowCustomAdTask, outside this try.
                TaskScheduler.postDelayed(500L, new ShowCustomAdTask(this, ad));
            } catch (Exception e) {
            } finally {
                // The entry is removed at once, before the posted show runs, so isAvailable turns
                // false straight away.
                entriesByUnit.remove(unitId);
            }
        }
    }
}
