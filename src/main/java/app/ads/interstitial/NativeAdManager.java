/*
 * Keeps native ads, one per configured unit, to be shown as interstitials. A preload stores an
 * entry before loading so isReady counts it, and NativeLoadListener gets the unit, entry and
 * optional callback. Every show removes the entry at once, so a second show finds nothing until
 * the next preload, and a show callback waits in listenersByUnit under the unit id.
 */
package app.ads.interstitial;

import clean.one.tap.XApplication;

import app.ads.nativead.NativeAdHolder;
import app.ui.callbacks.SplashEmptyCallback;
import core.app.kit.tasks.TaskScheduler;

import java.util.concurrent.ConcurrentHashMap;

import sa.lorvono.boost.superantivirus.base.SplashActivity;

/**
 * Native ads shown full screen as interstitials, for the unit read from config "NATIVE_INT". An
 * entry counts as loaded once its holder has a presenter; every show path removes the entry.
 */
public class NativeAdManager extends AdManager {

    static class NativeEntry {
        public NativeAdHolder ad;

        public NativeEntry(NativeAdHolder ad) {
            this.ad = ad;
        }
    }

    /**
     * The one instance InterstitialManager hands out for "NATIVE".
     */
    public static NativeAdManager instance = new NativeAdManager();

    /**
     * Keyed by unit id; a new preload replaces any earlier entry for that unit.
     */
    public ConcurrentHashMap<String, NativeEntry> entriesByUnit = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, AdShowCallback> listenersByUnit = new ConcurrentHashMap<>();

    private static String unitId() {
        return ConfigValues.getString("NATIVE_INT", "YOUR_NATIVE_UNIT_ID");
    }

    /**
     * A loaded entry, or one still loading.
     */
    @Override
    public boolean isReady() {
        return entriesByUnit.get(unitId()) != null;
    }

    @Override
    public boolean isAvailable() {
        NativeEntry e = entriesByUnit.get(unitId());
        // An entry whose holder has no presenter yet is still loading: ready, but not available.
        return e != null && e.ad.presenter != null;
    }

    @Override
    public void preload() {
        // The load outcome still reaches NativeLoadListener, with no callback.
        preloadWithListener(null);
    }

    @Override
    public void preloadWithListener(AdLoadListener callback) {
        String unitId = unitId();
        NativeAdHolder ad = new NativeAdHolder(XApplication.context, unitId);
        NativeEntry entry = new NativeEntry(ad);
        // Stored before the load starts so isReady reports it as loading.
        entriesByUnit.put(unitId, entry);
        // The listener is attached before load, so no load event can arrive before it.
        ad.listener = new NativeLoadListener(this, unitId, entry, callback);
        ad.load();
    }

    @Override
    public void show() {
        showWithListener(null);
    }

    @Override
    public void showWithListener(AdShowCallback result) {
        // Removing before the show means a repeated call sees no entry and does not show twice.
        NativeEntry entry = entriesByUnit.remove(unitId());
        if (entry == null) {
            // With nothing to show, the splash flow advances at once.
            if (result != null) SplashActivity.triggerNextScreen(((SplashEmptyCallback) result).activity);
            return;
        }
        if (result != null) listenersByUnit.put(unitId(), result);
        // Runs on the calling thread now, not posted.
        new ShowNativeAdTask(this, entry.ad).run();
    }

    @Override
    public void showWithDelay(AdShowCallback result) {
        NativeEntry entry = entriesByUnit.remove(unitId());
        if (entry == null) return;
        if (result != null) listenersByUnit.put(unitId(), result);
        // The entry is already gone while the show waits 500 ms on the main thread.
        TaskScheduler.postDelayed(500L, new ShowNativeAdTask(this, entry.ad));
    }

    public static ConcurrentHashMap<String, NativeEntry> getEntries(NativeAdManager manager) {
        return manager.entriesByUnit;
    }

    public static ConcurrentHashMap<String, AdShowCallback> getListeners(NativeAdManager manager) {
        return manager.listenersByUnit;
    }
}
