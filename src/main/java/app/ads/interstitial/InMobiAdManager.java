/*
 * Keeps at most one InMobi interstitial per placement, together with the callback for the show in
 * progress. A preload stores a fresh entry and starts an asynchronous load whose outcome reaches
 * InMobiListener. Each show removes the entry whatever happens, so a shown ad is never offered
 * twice. The 15-second window is shared through preferences with every other writer of
 * "last_time_show_install_ad". Both maps are concurrent because load and show events can arrive
 * apart from the calls that fill them.
 */
package app.ads.interstitial;

import clean.one.tap.XApplication;

import com.inmobi.ads.InMobiInterstitial;

import app.common.base.analytics.prefs.PrefsStore;
import app.ui.callbacks.SplashEmptyCallback;
import core.app.kit.tasks.TaskScheduler;

import java.util.concurrent.ConcurrentHashMap;

import sa.lorvono.boost.superantivirus.base.SplashActivity;

/**
 * InMobi interstitial for the placement id read from config "MOVB_INTMG". Every show stamps
 * "last_time_show_install_ad", which opens a 15-second window in which a loaded ad is not offered.
 */
public class InMobiAdManager extends AdManager {

    /**
     * The one instance InterstitialManager hands out for "INMOBI".
     */
    public static InMobiAdManager instance = new InMobiAdManager();

    /**
     * put on preload replaces any earlier entry for the same placement.
     */
    public ConcurrentHashMap<Long, InMobiEntry> entriesByPlacement = new ConcurrentHashMap<>();
    /**
     * Holds one callback per placement; a second show before the dismiss overwrites the first.
     */
    public ConcurrentHashMap<Long, AdShowCallback> listenersByPlacement = new ConcurrentHashMap<>();

    /**
     * loaded starts false, and both checks read a false entry as still loading.
     */
    static class InMobiEntry {
        public InMobiInterstitial ad;
        public boolean loaded;

        public InMobiEntry() {
        }
    }

    @Override
    public boolean isReady() {

        // The placement is read fresh on every call, so after a config change entries under the
        // old id are ignored.
        long placementId = ConfigValues.getLong("MOVB_INTMG", 1556516483739L);

        long lastTimeISShowing = PrefsStore.getLong("last_time_show_install_ad", 0L);
        // abs counts a clock that moved backward as elapsed distance too. Last show at 100,000 and
        // now 110,000 gives 10,000, which is below 15,000. The default of 0 lets the first check
        // pass.
        long timediff = Math.abs(System.currentTimeMillis() - lastTimeISShowing);

        // a loaded ad only counts 15 seconds or more after the last install ad
        boolean loaded = false;
        if (timediff >= 15000) {
            // Inside the window a loaded entry is not counted, so the code below returns false for
            // it and InterstitialManager.refresh starts a preload that replaces it.
            InMobiEntry current = entriesByPlacement.get(placementId);
            loaded = current != null && current.ad != null && current.loaded;
        }

        if (loaded) return loaded;

        // an ad that is still loading also counts as ready
        InMobiEntry e = entriesByPlacement.get(placementId);
        // A still-loading entry counts as ready even inside the 15-second window.
        return e != null && !e.loaded;
    }

    @Override
    public boolean isAvailable() {
        long lastTimeISShowing = PrefsStore.getLong("last_time_show_install_ad", 0L);
        long timediff = Math.abs(System.currentTimeMillis() - lastTimeISShowing);

        // Last show at 100,000 and now 114,999 gives 14,999, so false; at 115,000 the entry is
        // checked.
        if (timediff < 15000) return false;

        long placementId = ConfigValues.getLong("MOVB_INTMG", 1556516483739L);
        InMobiEntry e = entriesByPlacement.get(placementId);
        return e != null
                && e.ad != null
                && e.loaded;
    }

    @Override
    public void preload() {
        long placementId = ConfigValues.getLong("MOVB_INTMG", 1556516483739L);
        InMobiEntry entry = new InMobiEntry();
        // The entry is stored before its ad is set, so entry.ad is briefly null. The availability
        // checks test for that.
        entriesByPlacement.put(placementId, entry);

        // The listener holds this same entry object, so a successful load re-puts exactly it.
        InMobiInterstitial ad = entry.ad = new InMobiInterstitial(
                XApplication.context,
                placementId,
                new InMobiListener(this, entry, placementId, null)
        );

        // The load runs asynchronously and its outcome goes to InMobiListener, which was given no
        // callback here.
        ad.load();
    }

    @Override
    public void show() {
        long lastTimeISShow = System.currentTimeMillis();
        // Stamped before the entry check, so a show with nothing loaded still starts a new
        // 15-second window.
        PrefsStore.putLong("last_time_show_install_ad", lastTimeISShow);

        long placementId = ConfigValues.getLong("MOVB_INTMG", 1556516483739L);
        InMobiEntry entry = entriesByPlacement.get(placementId);
        // With no entry nothing shows, yet the window above has already been restarted.
        if (entry == null) return;

        InMobiInterstitial ad = entry.ad;
        if (ad != null) {
            try {
                ad.show();
            } catch (Exception e) {
            } finally {
                // finally removes the entry whether show succeeded or threw, so isReady is false
                // until the next preload.
                entriesByPlacement.remove(placementId);
            }
        }
    }

    @Override
    public void preloadWithListener(AdLoadListener callback) {
        // Same as preload except the load outcome also reaches the callback.
        long placementId = ConfigValues.getLong("MOVB_INTMG", 1556516483739L);
        InMobiEntry entry = new InMobiEntry();
        entriesByPlacement.put(placementId, entry);

        InMobiInterstitial ad = entry.ad = new InMobiInterstitial(
                XApplication.context,
                placementId,
                new InMobiListener(this, entry, placementId, callback)
        );

        ad.load();
    }

    @Override
    public void showWithListener(AdShowCallback result) {
        long showTime = System.currentTimeMillis();
        PrefsStore.putLong("last_time_show_install_ad", showTime);

        long placementId = ConfigValues.getLong("MOVB_INTMG", 1556516483739L);
        InMobiEntry entry = entriesByPlacement.get(placementId);
        if (entry == null) {
            // With nothing to show, the splash flow advances at once instead of waiting for a
            // dismiss.
            if (result != null) SplashActivity.triggerNextScreen(((SplashEmptyCallback) result).activity);
            return;
        }

        InMobiInterstitial ad = entry.ad;
        if (ad != null) {
            // Keyed by placement id, which is the key InMobiListener uses to deliver the callback.
            if (result != null) listenersByPlacement.put(placementId, result);
            try {
                ad.show();
            } catch (Exception e) {
                // No dismiss follows a failed show: the callback is delivered now.
                AdShowCallback r = listenersByPlacement.remove(placementId);
                // The posted delivery runs on the main thread after this method has returned.
                if (r != null) TaskScheduler.postDelayed(0L, new DeliverFanResultTask(null, r));
            } finally {
                entriesByPlacement.remove(placementId);
            }
        }
    }

    /**
     * Give other classes in the package access to the entries map, which they reach through the
     * manager.
     */
    public static ConcurrentHashMap<Long, InMobiEntry> getEntries(InMobiAdManager manager) {
        return manager.entriesByPlacement;
    }

    /**
     * Give other classes in the package access to the listeners map in the same way.
     */
    public static ConcurrentHashMap<Long, AdShowCallback> getListeners(InMobiAdManager manager) {
        return manager.listenersByPlacement;
    }

    @Override
    public void showWithDelay(AdShowCallback result) {
        long showTime = System.currentTimeMillis();
        PrefsStore.putLong("last_time_show_install_ad", showTime);

        long placementId = ConfigValues.getLong("MOVB_INTMG", 1556516483739L);
        InMobiEntry entry = entriesByPlacement.get(placementId);
        // Unlike showWithListener, a missing entry returns without advancing the splash or
        // delivering the callback.
        if (entry == null) return;

        InMobiInterstitial ad = entry.ad;
        if (ad != null) {
            if (result != null) listenersByPlacement.put(placementId, result);
            try {
                // ShowInMobiTask runs 500 ms later on the main thread; the callback is registered
                // first so a dismiss can find it.
                TaskScheduler.postDelayed(500L, new ShowInMobiTask(this, ad));
            } catch (Exception e) {
            } finally {
                // The entry is removed now while the ad shows 500 ms later.
                entriesByPlacement.remove(placementId);
            }
        }
    }
}
