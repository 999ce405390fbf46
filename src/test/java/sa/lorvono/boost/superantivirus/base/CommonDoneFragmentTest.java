/*
 * Checks the done page shared by the cleaning screens, with MemoryFasterActivity as the host.
 * finishJob builds the host on a low-RAM device, and each test then advances the main looper by
 * fixed amounts. It reads the tab index, the DoneView state, the ad container, the permission card
 * and prefs. Delays add up within a test: 1200 ms then 1300 ms puts the clock 2500 ms past setup
 * when tab 101 appears.
 */
package sa.lorvono.boost.superantivirus.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;

import app.common.base.analytics.prefs.PrefsStore;
import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.clean_momery.MemoryFasterActivity;
import sa.lorvono.boost.superantivirus.clean_notification.PermissionIntroActivity;
import sa.lorvono.boost.superantivirus.view.DoneView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonDoneFragmentTest {

    /**
     * A boost on a low-RAM device (isSupportedDevice) goes straight to page 100.
     */
    private MemoryFasterActivity finishJob(Intent intent) {
        // The low-RAM flag is set on the application's ActivityManager shadow before the activity
        // is built, so setup already sees it.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setIsLowRamDevice(true);
        MemoryFasterActivity activity = Robolectric.buildActivity(MemoryFasterActivity.class, intent).setup().get();
        // A zero idle runs only messages already due, such as fragment transactions posted during
        // setup, without moving the clock.
        idle(0);
        return activity;
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static View find(MemoryFasterActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void featureRunShowsDoneMarkThenResultPage() {
        MemoryFasterActivity activity = finishJob(new Intent());
        assertEquals(100, activity.mCurrentTab);
        assertTrue(activity.mFragments.get(100).isWorking);
        // At 1200 ms the done mark has played through: the view is shown, finished and at progress
        // 1, and done_result matches getResult(0). The tab is still 100.
        idle(1200);
        DoneView doneView = (DoneView) find(activity, R.id.done_view);
        assertTrue(doneView.isShown() && doneView.finished && doneView.progress == 1f);
        assertEquals(activity.getResult(0), ((TextView) find(activity, R.id.done_result)).getText().toString());
        assertEquals(100, activity.mCurrentTab);

        // Another 1300 ms, 2500 ms in all, moves to tab 101 and clears page 100's isWorking flag.
        // A further 1000 ms lets the result page show its text and title. By then the "lstrqeustb"
        // pref has been written as true.
        idle(1300);
        assertEquals(101, activity.mCurrentTab);
        assertFalse(activity.mFragments.get(100).isWorking);
        idle(1000);
        TextView result = (TextView) find(activity, R.id.done_result_text);
        assertEquals(activity.getResult(0), result.getText().toString());
        assertTrue(result.isShown() && find(activity, R.id.done_title).isShown());
        assertTrue(PrefsStore.getBoolean("lstrqeustb", false));
    }

    @Test
    public void firstJunkScanEndsOnMainScreen() {
        // With the "first_junk_scan" extra nothing is started by 2000 ms. By 3500 ms MainActivity
        // has been started and this activity is finishing, still on tab 100.
        MemoryFasterActivity activity = finishJob(new Intent().putExtra("first_junk_scan", true));
        idle(2000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle(1500);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(100, activity.mCurrentTab);
    }

    @Test
    public void overlayCardReplacesAdWithoutPermission() {
        MemoryFasterActivity activity = finishJob(new Intent());
        // 5000 ms covers the whole done sequence. Without the overlay permission, the ad's first
        // child is filled but left GONE, and the draw-over card is shown instead.
        idle(5000);
        View ad = CommonDoneFragment.getAdContainer((CommonDoneFragment) activity.mFragments.get(101)).getChildAt(0);
        assertEquals("Sponsored: done_native", ((TextView) ad.findViewWithTag("native_title")).getText().toString());
        assertEquals(View.GONE, ad.getVisibility());
        assertTrue(find(activity, R.id.cardview_draw_over).isShown());

        // The card's button opens the overlay permission settings for this package, and 500 ms
        // later the guide PermissionIntroActivity follows.
        find(activity, R.id.btn_draw_over).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        idle(500);
        assertEquals(PermissionIntroActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // with the permission the ad stays and the card stays hidden
        ShadowSettings.setCanDrawOverlays(true);
        // A second host is built after the flag changes, so its done page runs with the permission
        // already held. The flag stays set for the rest of this test.
        activity = finishJob(new Intent());
        idle(5000);
        assertTrue(CommonDoneFragment.getAdContainer((CommonDoneFragment) activity.mFragments.get(101)).getChildAt(0).isShown());
        assertFalse(find(activity, R.id.layout_permission).isShown());
    }

    @Test
    public void toolbarBackIgnoredWhileDoneMarkWorks() {
        MemoryFasterActivity activity = finishJob(new Intent());
        // The first click comes right after setup, while the done mark works, and leaves the
        // activity open. After 2500 ms the same click finishes it and sets isBack.
        clickBack(activity);
        assertFalse(activity.isFinishing());
        idle(2500);
        clickBack(activity);
        assertTrue(activity.isFinishing() && activity.isBack);
    }

    /**
     * The navigation button is found as an ImageButton child of the toolbar rather than by id.
     * Every ImageButton child gets clicked.
     */
    private static void clickBack(MemoryFasterActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }
}
