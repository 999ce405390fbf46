/*
 * Tests the launch flow. With the splash shown, progress runs to 100 and then opens the junk scan
 * flagged "first_junk_scan". With "splc_onc" false and "req_write_pmission" set, there is no
 * splash layout. Storage is requested with code 111, and MainActivity follows whatever the answer.
 * setUp clears the static InterstitialManager.loader before each test, and run blocks on an empty
 * ThreadUtils pool task before advancing the main looper.
 */
package sa.lorvono.boost.superantivirus.base;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.ads.interstitial.FanInterstitial;
import app.common.base.analytics.prefs.PrefsStore;
import core.app.kit.ads.InterstitialManager;
import device.optimizer.core.thread.pool.ThreadUtils;
import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.clean_rubbish.RubbishCleanActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Requested and granted by the plain permission string.
     */
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";

    @Before
    public void setUp() {
        InterstitialManager.loader = null;
    }

    private static void run(long ms) throws Exception {
        ThreadUtils.Holder.INSTANCE.submit(() -> { }).get();
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void splashRunsThroughTheLaunchAdToTheJunkScan() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back is ignored on the splash.
        s.onBackPressed();
        assertFalse(s.isFinishing());
        // At 1000 ms the init view is visible and the progress bar invisible; by 2200 ms the bar
        // is visible.
        run(1000);
        assertEquals(View.VISIBLE, s.findViewById(R.id.init).getVisibility());
        assertEquals(View.INVISIBLE, s.findViewById(R.id.progressBar).getVisibility());
        run(1200);
        assertEquals(View.VISIBLE, s.progressBar.getVisibility());
        // The launch check completes: 100 in 500 ms, not the 5 s run.
        run(600);
        // At 2800 ms the text reads "Engine ready", but nothing is started until a further 1000
        // ms. Then the junk scan starts with "first_junk_scan" true, FanInterstitial holds no
        // entries, and the splash finishes.
        assertEquals(100, s.progressBar.getProgress());
        assertEquals("Engine ready", s.initText.getText().toString());
        assertNull(shadowOf(s).getNextStartedActivity());
        run(1000);
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(RubbishCleanActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("first_junk_scan", false));
        assertTrue(FanInterstitial.instance.entriesByUnit.isEmpty());
        assertTrue(s.isFinishing());
    }

    @Test
    public void withoutSplashAsksForStorageFirstWhenFlaggedThenGoesOn() {
        PrefsStore.getPrefs().edit().putBoolean("req_write_pmission", true).putBoolean("splc_onc", false).commit();
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without the splash, no view with the progressBar id is in the layout.
        assertNull(s.findViewById(R.id.progressBar));
        assertEquals(111, shadowOf(s).getLastRequestedPermission().requestCode);
        // The request is recorded both as a requested permission with code 111 and as a started
        // activity with the platform's request-permissions action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(s).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        // A result of 0 is PERMISSION_GRANTED, recorded on the application first.
        s.onRequestPermissionsResult(111, new String[]{WRITE}, new int[]{0});
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());
    }

    @Test
    public void aDeniedStorageRequestGoesOnWithoutAskingAgain() {
        PrefsStore.getPrefs().edit().putBoolean("req_write_pmission", true).putBoolean("splc_onc", false).commit();
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Pops the recorded request intent. A result of -1, a denial, still leads to MainActivity
        // with no further request.
        shadowOf(s).getNextStartedActivity();
        s.onRequestPermissionsResult(111, new String[]{WRITE}, new int[]{-1});
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());
    }
}
