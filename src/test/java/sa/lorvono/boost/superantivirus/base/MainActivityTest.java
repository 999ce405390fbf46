/*
 * Exercises the home screen: its texts and ripple, a touch that launches an entry, the storage
 * permission round trip through PermissionActivity, and the staged back press. MainActivity starts
 * the overlay prompt during setup, so each test pops or checks that intent first. Later
 * getNextStartedActivity calls then see only the intent under test. ExitSubscriber counts
 * ExitEvent posts on the default EventBus during the exit press.
 */
package sa.lorvono.boost.superantivirus.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.common.base.analytics.prefs.PrefsStore;
import core.app.kit.data.events.ExitEvent;
import de.greenrobot.event.EventBus;
import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.clean_cpu.CPUCoolActivity;
import sa.lorvono.boost.superantivirus.clean_rubbish.RubbishCleanActivity;
import sa.lorvono.boost.superantivirus.view.RippleCircleView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Receives ExitEvent through EventBus's onEvent method name. It is registered just before the
     * exit press and unregistered right after, so the count covers only that press.
     */
    public static class ExitSubscriber {
        public int exits;

        public void onEvent(ExitEvent event) {
            exits++;
        }
    }

    @Test
    public void homeShowsItsTextsRunsItsRippleAndAnEntryOpensItsScreen() {
        // 100 blocks with 37 free and 37 available leaves 63 of 100 used, which the ripple shows
        // as "63%".
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 37, 37);
        // A stored 2048 bytes is 2048 / 1024 = 2.0 KB, shown as "Last clean: 2.0KB".
        PrefsStore.getPrefs().edit().putFloat("last_clean_size", 2048f).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        shadowOf(a).getNextStartedActivity(); // the overlay prompt
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertEquals("Last clean: 2.0KB", a.storageSizeText.getText().toString());
        assertEquals("63%", a.rippleView.displayText);
        assertEquals("Phone Boost", a.phoneBoostText.getText().toString());
        assertEquals("CPU Cooler", a.cpuCoolerText.getText().toString());
        assertEquals("Battery Saver", a.batterySaverText.getText().toString());
        assertFalse(a.rippleView.ripples.isEmpty());

        // a touch on the entry's ripple layout clicks the entry when the ripple ends
        View entry = (View) a.cpuCoolerText.getParent();
        long t = SystemClock.uptimeMillis();
        // A down and an up at (5, 5), 50 ms apart, form a tap. Nothing starts at once;
        // CPUCoolActivity is started only after the looper runs 400 ms and the ripple ends.
        entry.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        entry.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertNull(shadowOf(a).getNextStartedActivity());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(CPUCoolActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Pausing and stopping removes the ripple's runnable from its handler, so no ripple frames
        // stay queued after the screen stops.
        controller.pause().stop();
        assertFalse(RippleCircleView.getRippleHandler(a.rippleView).hasCallbacks(a.rippleView.runnable));
    }

    @Test
    public void rippleOpensTheJunkCleanAgainOnceStorageIsGranted() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(a).getNextStartedActivity(); // the overlay prompt
        // Without storage permission the ripple starts PermissionActivity for a result with
        // request code 103.
        a.rippleView.performClick();
        ShadowActivity.IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(103, ask.requestCode);
        PermissionActivity p = Robolectric.buildActivity(PermissionActivity.class, ask.intent).setup().get();
        p.findViewById(R.id.btn_request).performClick();
        // The grant is recorded on the application, then reported with code 101 and result 0,
        // which is PERMISSION_GRANTED.
        shadowOf(a.getApplication()).grantPermissions(PermissionActivity.storagePermissions);
        p.onRequestPermissionsResult(101, PermissionActivity.storagePermissions, new int[]{0});
        // The permission screen's result code is handed back to MainActivity for request 103, and
        // it opens RubbishCleanActivity. A second ripple click goes straight there, since the
        // permission is now held.
        shadowOf(a).receiveResult(ask.intent, shadowOf(p).getResultCode(), null);
        assertEquals(RubbishCleanActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.rippleView.performClick();
        assertEquals(RubbishCleanActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backPressRatesThenPromptsOnceThenExits() {
        // With "lstrqeustb" set, the first back press shows an alert dialog, starts nothing and
        // keeps the activity.
        PrefsStore.getPrefs().edit().putBoolean("lstrqeustb", true).commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(PermissionPromptActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Once "rate_us_done" is set, the second press starts the permission prompt instead and
        // still keeps the activity.
        PrefsStore.getPrefs().edit().putBoolean("rate_us_done", true).commit();
        a.onBackPressed();
        assertEquals(PermissionPromptActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(a.isFinishing());

        // An app task is registered, so the exit press has a task to finish and remove.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf((ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(task));
        ExitSubscriber subscriber = new ExitSubscriber();
        EventBus.getDefault().register(subscriber);
        // The third press starts the home launcher intent, finishes the activity and posts exactly
        // one ExitEvent. The task is finished and removed only after the looper runs 100 ms.
        a.onBackPressed();
        EventBus.getDefault().unregister(subscriber);
        assertTrue(shadowOf(a).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(a.isFinishing());
        assertEquals(1, subscriber.exits);
        ShadowAppTask shadowTask = Shadow.extract(task);
        assertFalse(shadowTask.isFinishedAndRemoved());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(shadowTask.isFinishedAndRemoved());
    }
}
