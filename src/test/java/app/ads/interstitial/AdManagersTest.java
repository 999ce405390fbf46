/*
 * Robolectric tests of the interstitial and native ad managers. They cover when an entry counts as
 * ready and when as available, how failed loads are dropped and reported, and how failed shows
 * still move the splash on. The test class itself serves as AdLoadListener and LaunchCallback and
 * counts onFailed and onError calls. Idling the main looper is what lets the managers' posted load
 * and show callbacks run, and stamp writes the shared last-show time into PrefsStore.
 */
package app.ads.interstitial;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.ads.nativead.NativeAdHolder;
import app.common.base.analytics.prefs.PrefsStore;
import app.core.splash.LaunchCallback;
import app.ui.callbacks.SplashEmptyCallback;
import core.app.kit.ads.InterstitialLoader;
import sa.lorvono.boost.superantivirus.base.SplashActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The managers' ready (loaded or loading) and available (showable now) rules and failure paths.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagersTest implements AdLoadListener, LaunchCallback {
    /**
     * Counts of onFailed and onError calls, checked to prove that each failure reached exactly one
     * callback.
     */
    int failed, errors;

    public void onLoaded() {
    }

    public void onFailed() {
        failed++;
    }

    public void onComplete() {
    }

    public void onError() {
        errors++;
    }

    private static void stamp(long agoMs) {
        // Back-dates the shared last-show time by agoMs; the assertions after stamp(15000) show
        // that this puts the hold already over.
        PrefsStore.putLong("last_time_show_install_ad", System.currentTimeMillis() - agoMs);
    }

    @Test
    public void fanCountsLoadingAndFreshAdsAndDropsAFailedLoad() {
        FanInterstitial m = new FanInterstitial();
        m.preload();
        assertTrue(m.isReady());
        // A preloaded ad counts as ready at once, but it is available only after the looper
        // delivers its load.
        assertFalse(m.isAvailable());
        ShadowLooper.idleMainLooper();
        assertTrue(m.isAvailable());
        // Ageing the entry past cacheDuration makes it stale, so it is neither available nor
        // ready.
        m.entriesByUnit.get("YOUR_FAN_PLACEMENT_ID").loadTime -= m.cacheDuration + 1;
        assertFalse(m.isAvailable() || m.isReady());

        m.preloadWithListener(this);
        FanInterstitial.FanEntry e = m.entriesByUnit.get("YOUR_FAN_PLACEMENT_ID");
        // The listener is built directly and sent an error, so the failure path runs without a
        // network; afterwards the entry is gone and onFailed has run once.
        new FanAdListener(m, "YOUR_FAN_PLACEMENT_ID", this, e).onError(e.ad, new AdError(1001, "No fill"));
        assertFalse(m.isReady());
        assertEquals(1, failed);
    }

    @Test
    public void inMobiAndCustomHoldLoadedAdsFor15sAfterEitherShows() {
        // The managers read their placement from this preference, which is why their entries are
        // keyed by 42L and "42" below.
        PrefsStore.getPrefs().edit().putString("MOVB_INTMG", "42").commit();
        InMobiAdManager in = new InMobiAdManager();
        CustomAdManager cu = new CustomAdManager();
        stamp(15000);
        in.preload();
        cu.preload();
        assertTrue(in.isReady() && cu.isReady());
        assertFalse(in.isAvailable() || cu.isAvailable());
        ShadowLooper.idleMainLooper();
        assertTrue(in.isAvailable() && cu.isAvailable());
        // A show by one manager sets the shared last-show time, so the other manager's loaded ad
        // is held back too.
        in.show();
        assertFalse(cu.isAvailable() || cu.isReady());
        stamp(15000);
        // Only the time is moved back; the same loaded ad becomes available again without a new
        // load.
        assertTrue(cu.isAvailable());

        in.preloadWithListener(this);
        InMobiAdManager.InMobiEntry e = in.entriesByPlacement.get(42L);
        new InMobiListener(in, e, 42L, this).onAdLoadFailed(e.ad, new InMobiAdRequestStatus("No fill"));
        InterstitialLoader loader = new InterstitialLoader(cu);
        loader.start(this);
        // The custom failure goes to the loader as LaunchCallback, so errors rises and failed
        // stays at 1.
        cu.entriesByUnit.get("42").ad.loader.listener.onAdFailed("No fill");
        assertFalse(in.isReady() || cu.isReady());
        assertEquals(1, failed);
        assertEquals(1, errors);
        assertTrue(loader.isFinished());
    }

    @Test
    public void launchAdCallbackAdvancesTheSplashOnce() {
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(s);
        // Drains the activity the splash starts on its own, so later checks only see starts caused
        // by the ad callback.
        shadow.getNextStartedActivity();

        NativeAdManager m = new NativeAdManager();
        m.preloadWithListener(this);
        m.entriesByUnit.get("YOUR_NATIVE_UNIT_ID").ad.listener.onFailed("No fill");
        assertFalse(m.isReady());
        assertEquals(1, failed);
        m.preload();
        assertTrue(m.isReady());
        assertFalse(m.isAvailable());
        ShadowLooper.idleMainLooper();
        assertTrue(m.isAvailable());
        NativeAdHolder ad = m.entriesByUnit.get("YOUR_NATIVE_UNIT_ID").ad;
        m.showWithListener(new SplashEmptyCallback(s));
        // Showing takes the entry, so the manager is no longer ready.
        assertFalse(m.isReady());
        ShadowLooper.idleMainLooper();
        assertNotNull(shadow.getNextStartedActivity());
        ad.listener.onAdDismissed(false);
        ShadowLooper.idleMainLooper();
        // The dismiss that comes after the splash has moved on starts nothing, so the splash
        // advances only once.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void aShowThatThrowsStillAdvancesTheSplashAndAnEmptyDelayedShowDoesNothing() {
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(s);
        CustomAdManager cu = new CustomAdManager();
        cu.preload();
        // A null loader here, and the overridden show methods below, make each manager's show fail
        // in its own way.
        cu.entriesByUnit.get("YOUR_UNIT_ID").ad.loader = null;
        cu.showWithListener(new SplashEmptyCallback(s));
        FanInterstitial fan = new FanInterstitial();
        fan.entriesByUnit.put("YOUR_FAN_PLACEMENT_ID", new FanInterstitial.FanEntry(new InterstitialAd(s, "YOUR_FAN_PLACEMENT_ID") {
            public boolean show() {
                throw new IllegalStateException("not loaded");
            }
        }));
        fan.showWithListener(new SplashEmptyCallback(s));
        InMobiAdManager in = new InMobiAdManager();
        in.entriesByPlacement.put(1556516483739L, new InMobiAdManager.InMobiEntry());
        in.entriesByPlacement.get(1556516483739L).ad = new InMobiInterstitial(s, 1556516483739L, null) {
            public void show() {
                throw new IllegalStateException("not loaded");
            }
        };
        in.showWithListener(new SplashEmptyCallback(s));
        ShadowLooper.idleMainLooper();
        // Each of the three failed shows still started the next activity.
        for (int i = 0; i < 3; i++) assertNotNull(shadow.getNextStartedActivity());

        cu.showWithDelay(null);
        in.showWithDelay(null);
        ShadowLooper.idleMainLooper();
        // After those shows, a delayed show with a null callback starts no activity.
        assertNull(shadow.getNextStartedActivity());
    }
}
