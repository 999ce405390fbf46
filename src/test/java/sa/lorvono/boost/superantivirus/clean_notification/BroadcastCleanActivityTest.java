/*
 * Tests the notification cleaner: its own launcher entry and the flow without notification access
 * (intro, settings, then guide). It also checks that the screen switches to the result once access
 * is granted. NotificationCleanService clears other apps' notifications and counts them for the
 * result page. grantAccess writes the service's component into "enabled_notification_listeners".
 * page idles the looper before reading the fragment container. sbn builds a bare notification with
 * the given flags.
 */
package sa.lorvono.boost.superantivirus.clean_notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationListenerService;

import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.base.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class BroadcastCleanActivityTest {

    private static void grantAccess() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Access is granted by storing the service component's flattened name in that secure
        // setting.
        Settings.Secure.putString(ctx.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(ctx, NotificationCleanService.class).flattenToString());
    }

    private static Fragment page(BroadcastCleanActivity a) {
        // Idling first runs fragment transactions posted during setup or resume.
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.broadcast_activity_fragment);
    }

    private static StatusBarNotification sbn(String pkg, int id, int flags) {
        Notification n = new Notification();
        n.flags = flags;
        // Only package, id and flags vary; tag, uid, pids, score and post time are left null or
        // zero, for the current user.
        return new StatusBarNotification(pkg, pkg, id, null, 0, 0, 0, n, Process.myUserHandle(), 0);
    }

    @Test
    public void hasItsOwnLauncherEntryBehindTheSplash() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String app = RuntimeEnvironment.getApplication().getPackageName();
        List<ResolveInfo> entries = pm.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app), 0);
        // The package has two launcher entries: the splash and, second in the list,
        // BroadcastCleanActivity labelled "Notification Cleaner". The package's launch intent
        // still resolves to the splash.
        assertEquals(2, entries.size());
        assertEquals(BroadcastCleanActivity.class.getName(), entries.get(1).activityInfo.name);
        assertEquals("Notification Cleaner", entries.get(1).loadLabel(pm).toString());
        assertEquals(SplashActivity.class.getName(), pm.getLaunchIntentForPackage(app).getComponent().getClassName());
    }

    @Test
    public void withoutAccessIntroOpensSettingsThenGuideAndResultOnReturn() {
        ActivityController<BroadcastCleanActivity> c = Robolectric.buildActivity(BroadcastCleanActivity.class).setup();
        BroadcastCleanActivity a = c.get();
        assertTrue(page(a) instanceof BroadcastScanFragment);

        // Without access, the scan button starts only the notification listener settings. 500 ms
        // later the guide follows.
        a.findViewById(R.id.broadcast_scan_button).performClick();
        ShadowActivity sa = shadowOf(a);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, sa.getNextStartedActivity().getAction());
        assertNull(sa.getNextStartedActivity());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(PermissionIntroActivity.class.getName(),
                sa.getNextStartedActivity().getComponent().getClassName());

        grantAccess();
        // Pausing and resuming after the grant switches the page to BroadcastResultFragment.
        c.pause().resume();
        assertTrue(page(a) instanceof BroadcastResultFragment);
    }

    @Test
    public void serviceClearsOtherAppsAndResultShowsThem() {
        // cleaned is static and outlives each test, so it is emptied before this count.
        NotificationCleanService.cleaned.clear();
        NotificationCleanService service = Robolectric.setupService(NotificationCleanService.class);
        ShadowNotificationListenerService shadow = Shadow.extract(service);
        // Three notifications exist before connecting: another app's, the service's own, and an
        // ongoing one. Connecting clears only the first, and each later post from another app is
        // cleared as it arrives, leaving 2 active.
        shadow.addActiveNotification(sbn("com.chat", 1, 0));
        shadow.addActiveNotification(sbn(service.getPackageName(), 2, 0));
        shadow.addActiveNotification(sbn("com.music", 3, Notification.FLAG_ONGOING_EVENT));
        service.onListenerConnected();
        for (StatusBarNotification posted : new StatusBarNotification[] {sbn("com.chat", 4, 0), sbn("com.mail", 5, 0)}) {
            shadow.addActiveNotification(posted);
            service.onNotificationPosted(posted);
        }
        // Only this app's own and the ongoing one stay.
        assertEquals(2, service.getActiveNotifications().length);

        // Installing "com.chat" gives it the label "Chat"; "com.mail" is not installed and is
        // listed by its package name.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.chat";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.chat";
        info.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(service.getPackageManager()).installPackage(info);
        grantAccess();
        BroadcastCleanActivity a = Robolectric.setupActivity(BroadcastCleanActivity.class);
        assertTrue(page(a) instanceof BroadcastResultFragment);
        // Three were cleared: "com.chat" twice (ids 1 and 4) and "com.mail" once.
        assertEquals("3 notifications cleared",
                ((TextView) a.findViewById(R.id.broadcast_result_count)).getText().toString());
        assertEquals("Chat: 2\ncom.mail: 1\n",
                ((TextView) a.findViewById(R.id.broadcast_result_apps)).getText().toString());
    }
}
