/*
 * Drives a cold launch end to end under Robolectric. The splash screen is built, and its pooled
 * background work and main-looper timers are advanced one second at a time. The intent it fires is
 * then replayed into a freshly built home screen, which is expected to open the overlay permission
 * prompt. The two activities share only that intent, so the home screen must be built after the
 * splash has fired it.
 */
package sa.lorvono.boost.superantivirus;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import device.optimizer.core.thread.pool.ThreadUtils;
import sa.lorvono.boost.superantivirus.base.MainActivity;
import sa.lorvono.boost.superantivirus.base.PermissionPromptActivity;
import sa.lorvono.boost.superantivirus.base.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshStartRunsTheSplashToHomeWithTheOverlayPromptOverIt() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.progressBar));
        // Each of the five steps first blocks on an empty task submitted to the ThreadUtils pool,
        // giving pooled work a chance to post back to the main thread. It then advances the main
        // looper by one second, five seconds in all.
        for (int second = 0; second < 5; second++) {
            ThreadUtils.Holder.INSTANCE.submit(() -> { }).get();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The home screen is built from the exact intent the splash fired, so any extras it
        // carried reach MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(PermissionPromptActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
