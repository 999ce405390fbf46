/*
 * Tests the phone boost screen and provides helpers the battery and CPU tests reuse. running fills
 * the ActivityManager shadow's process list, scan advances through the scan, and doneText advances
 * to page 101 and reads its line. The order matters: running before the activity is built, then
 * scan, then doneText.
 */
package sa.lorvono.boost.superantivirus.clean_momery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;

import device.optimizer.core.thread.pool.ThreadUtils;
import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.base.CommonDoneBeforeFragment;

@RunWith(RobolectricTestRunner.class)
public class MemoryFasterActivityTest {

    /** The running processes: the given ones, then this app's two. */
    public static ShadowActivityManager running(String... names) {
        Context app = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<>();
        // Each given name becomes a process with pid 1. This app's main and ":remote" processes
        // follow with pids 2 and 3, so the tests can check that only the given ones are stopped.
        for (String name : names) {
            list.add(new ActivityManager.RunningAppProcessInfo(name, 1, null));
        }
        list.add(new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 2, null));
        list.add(new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":remote", 3, null));
        // The shadow is returned so the caller can later set the low-RAM flag or read the last
        // package asked to stop.
        ShadowActivityManager shadow = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        shadow.setProcesses(list);
        return shadow;
    }

    /** Lets the scan start, list the processes, clean and fly off. */
    public static void scan() throws Exception {
        // Two seconds let the scan start. Blocking on an empty ThreadUtils pool task gives pooled
        // scan work a chance to run, and three more seconds let the cleaning and its animation
        // finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ThreadUtils.Holder.INSTANCE.submit(() -> { }).get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /** The result line of the last done page (101). */
    public static String doneText(MemoryFasterActivity a) {
        // Three more seconds cover the move to the done page 101 before its text is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return ((TextView) a.findViewById(R.id.done_result_text)).getText().toString();
    }

    @Test
    public void boostStopsOtherAppsAndReportsThem() throws Exception {
        ShadowActivityManager am = running("com.chat", "com.game");
        MemoryFasterActivity a = Robolectric.buildActivity(MemoryFasterActivity.class).setup().get();
        assertEquals("Phone Boost", a.getSupportActionBar().getTitle());
        scan();
        // the last one asked to stop: another app, never this one
        assertEquals("com.game", am.getBackgroundPackage());
        // processNames keeps the given apps in list order and leaves out both of this app's
        // processes.
        assertEquals("[com.chat, com.game]", a.scanFragment.processNames.toString());
        assertEquals(100, a.mCurrentTab);
        assertEquals("2 apps stopped", doneText(a));
    }

    @Test
    public void backIsIgnoredWhileTheScanWorks() throws Exception {
        running("com.chat");
        MemoryFasterActivity a = Robolectric.buildActivity(MemoryFasterActivity.class).setup().get();
        // Back is ignored while the scan works, and finishes the screen once scan has run.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        scan();
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void lowRamDeviceGoesStraightToDoneOthersScan() {
        // With no other apps, only this app's two processes are listed, and a normal device still
        // starts on tab 1.
        ShadowActivityManager am = running();
        // only this app's own process listed, as on any Android 5.1+ phone: still the scan
        MemoryFasterActivity a = Robolectric.buildActivity(MemoryFasterActivity.class).setup().get();
        assertEquals(1, a.mCurrentTab);

        // The flag set on the same shadow applies to the next activity built. After an idle its
        // container holds CommonDoneBeforeFragment, and the result reads "0 apps stopped".
        am.setIsLowRamDevice(true);
        MemoryFasterActivity b = Robolectric.buildActivity(MemoryFasterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(b.getSupportFragmentManager().findFragmentById(R.id.memory_faster_activity_fragment)
                instanceof CommonDoneBeforeFragment);
        assertEquals("0 apps stopped", doneText(b));
    }
}
