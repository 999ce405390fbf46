/*
 * Covers the storage permission screen PermissionActivity, the overlay permission prompt and its
 * out-of-app guide. The result codes show how the storage screen ended: 201 granted, 202 still
 * denied after settings, and 301 for the first-time origin. prompt pauses the Choreographer before
 * building the prompt. next and nextName each pop one started intent, so every call consumes it.
 */
package sa.lorvono.boost.superantivirus.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.animation.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.clean_notification.PermissionIntroActivity;

import static android.provider.Settings.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionScreensTest {

    /**
     * Origin 0 is the plain flow. Origin 301 is the first-time flow, whose result code is 301
     * whatever the answer.
     */
    private static PermissionActivity storage(int origin) {
        return Robolectric.buildActivity(PermissionActivity.class, new Intent().putExtra("origin", origin)).setup().get();
    }

    /**
     * A grant of 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED. Both use request code 101,
     * the code btn_request asks with.
     */
    private static void answer(PermissionActivity a, int grant) {
        a.onRequestPermissionsResult(101, PermissionActivity.storagePermissions, new int[]{grant});
    }

    /** The ripple loops for ever: frames only as the clock moves, or idling never ends. */
    private static PermissionPromptActivity prompt() {
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(PermissionPromptActivity.class).setup().get();
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, MILLISECONDS);
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static String nextName(Activity a) {
        return next(a).getComponent().getClassName();
    }

    @Test
    public void storageGrantGives201AndFirstTimeFlowGives301() {
        PermissionActivity a = storage(0);
        a.findViewById(R.id.btn_request).performClick();
        // The click requests with code 101. next(a) then pops the intent Robolectric records for
        // that request, so later checks see only what follows.
        assertEquals(101, shadowOf(a).getLastRequestedPermission().requestCode);
        next(a);
        answer(a, 0);
        assertEquals(201, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());

        PermissionActivity first = storage(301);
        // In the first-time flow back is ignored. Any answer, here a denial, ends with result 301
        // and starts nothing.
        first.onBackPressed();
        assertFalse(first.isFinishing());
        answer(first, -1);
        assertEquals(301, shadowOf(first).getResultCode());
        assertTrue(first.isFinishing());
        assertNull(next(first));
    }

    @Test
    public void deniedOpensSettingsAndGuideThenRereadsGrant() {
        PermissionActivity a = storage(0);
        // A denial starts the app details settings for this package for a result with code 102.
        // 500 ms later it starts the guide, titled with the storage permission title.
        answer(a, -1);
        ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(102, settings.requestCode);
        assertEquals(ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + a.getPackageName(), settings.intent.getDataString());
        idle(500);
        Intent guide = next(a);
        assertEquals(PermissionIntroActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(a.getString(R.string.rubbish_scanning_permission_title), guide.getStringExtra("extra_title"));
        assertFalse(a.isFinishing());
        // Returning from settings without the grant gives 202 and finishes the screen. In the
        // second case the grant is added first, so the same return gives 201; next(b) pops the
        // settings intent used as the result's intent.
        shadowOf(a).receiveResult(settings.intent, 0, null);
        assertEquals(202, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());

        PermissionActivity b = storage(0);
        answer(b, -1);
        shadowOf(b.getApplication()).grantPermissions(PermissionActivity.storagePermissions);
        shadowOf(b).receiveResult(next(b), 0, null);
        assertEquals(201, shadowOf(b).getResultCode());
    }

    @Test
    public void promptPollsSwitchShakesOnBackAndCloses() {
        // By 1000 ms the switch is on and the hand runs its shake animation; by 2000 ms the switch
        // is off again.
        PermissionPromptActivity p = prompt();
        Switch sw = p.findViewById(R.id.permission_prompt_switch);
        idle(1000);
        assertTrue(sw.isChecked());
        assertSame(p.shakeAnimation, p.handImage.getAnimation());
        idle(1000);
        assertFalse(sw.isChecked());

        // The first back press shakes layout_main with a TranslateAnimation. A second press during
        // it leaves that same animation in place, and neither press closes the screen.
        p.onBackPressed();
        Animation shake = p.findViewById(R.id.layout_main).getAnimation();
        assertTrue(shake instanceof TranslateAnimation);
        p.onBackPressed();
        assertSame(shake, p.findViewById(R.id.layout_main).getAnimation());
        assertFalse(p.isFinishing());

        // Only the close button finishes the prompt, and it starts nothing.
        p.findViewById(R.id.btn_permission_prompt_close).performClick();
        assertTrue(p.isFinishing());
        assertNull(next(p));
    }

    @Test
    public void requestOpensSettingsGuideThenMainWhenGranted() {
        // isForeground is a static on MainActivity that outlives each test, so it is set
        // explicitly before the prompt is built.
        MainActivity.isForeground = false;
        PermissionPromptActivity p = prompt();
        // The request button opens overlay settings for this package and finishes the prompt at
        // once. 500 ms later OutPermissionIntroActivity is started. 500 ms after the permission
        // turns on, MainActivity is started with "draw_over_return_main" true.
        p.findViewById(R.id.btn_request_permission).performClick();
        Intent settings = next(p);
        assertEquals(ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + p.getPackageName(), settings.getDataString());
        assertTrue(p.isFinishing());
        idle(500);
        assertEquals(OutPermissionIntroActivity.class.getName(), nextName(p));
        ShadowSettings.setCanDrawOverlays(true);
        idle(500);
        Intent main = next(p);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("draw_over_return_main", false));

        // no check while home is in front
        ShadowSettings.setCanDrawOverlays(false);
        PermissionPromptActivity q = prompt();
        q.findViewById(R.id.btn_request_permission).performClick();
        next(q);
        // Here isForeground is true for the first 500 ms: the guide still starts, but no
        // MainActivity follows, even after the permission turns on and 1000 ms pass.
        MainActivity.isForeground = true;
        idle(500);
        MainActivity.isForeground = false;
        assertEquals(OutPermissionIntroActivity.class.getName(), nextName(q));
        ShadowSettings.setCanDrawOverlays(true);
        idle(1000);
        assertNull(next(q));
    }

    @Test
    public void guideLoopsSwitchShowsTitleAndClosesOnTouch() throws Exception {
        // The guide shows its "extra_title" extra in permission_describe.
        ActivityController<OutPermissionIntroActivity> c = Robolectric.buildActivity(OutPermissionIntroActivity.class,
                new Intent().putExtra("extra_title", "Turn it on")).setup();
        OutPermissionIntroActivity g = c.get();
        assertEquals("Turn it on", ((TextView) g.findViewById(R.id.permission_describe)).getText().toString());
        SwitchCompat sw = g.findViewById(R.id.permission_switch);
        // waitFor sleeps real time between looper idles instead of advancing the looper clock by a
        // fixed amount. The shake animation has started by the time the switch turns on.
        waitFor(sw, true);
        assertTrue(g.shakeAnimation.hasStarted());
        waitFor(sw, false);
        // After pausing, 1500 ms of real time and a full idle leave the switch off.
        c.pause();
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertFalse(sw.isChecked());
        // Any touch down on the guide finishes it.
        g.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(g.isFinishing());
    }

    /**
     * Tries up to 300 times, 10 ms of real time apart (about 3 s), running due main-looper tasks
     * each time. The final assert fails with the switch's actual state if it never changed.
     */
    private static void waitFor(SwitchCompat sw, boolean on) throws Exception {
        for (int i = 0; i < 300 && sw.isChecked() != on; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(on, sw.isChecked());
    }
}
