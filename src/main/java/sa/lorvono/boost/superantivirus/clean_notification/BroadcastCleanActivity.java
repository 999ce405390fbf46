/*
 * Hosts the notification-clean flow. It registers a scan page under key 1 and a result page under
 * key 2. If this app already holds notification-listener access, it opens the result page straight
 * away; otherwise it opens the scan page.
 */
package sa.lorvono.boost.superantivirus.clean_notification;

import android.os.Bundle;

import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.base.AbsBussinessActivity;

public class BroadcastCleanActivity extends AbsBussinessActivity {

    public static final int BROADCAST_SCAN_FRAGMENT = 1;
    public static final int BROADCAST_RESULT_FRAGMENT = 2;

    /**
     * A system settings action that opens the notification-access screen; the scan page launches
     * it when access is missing.
     */
    public static final String ACTION_NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
    /**
     * The Settings.Secure key whose value lists the enabled listener components; NotificationUtils
     * searches it for this app's id.
     */
    public static final String SETTING_NOTIFICATION_LISTENER = "enabled_notification_listeners";

    @Override
    public void initLayoutIdAndPage() {
        mFragmentContentId = R.id.broadcast_activity_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast_clean);

        mFragments.put(BROADCAST_SCAN_FRAGMENT, new BroadcastScanFragment());
        mFragments.put(BROADCAST_RESULT_FRAGMENT, new BroadcastResultFragment());

        int fragmentFlag = BROADCAST_SCAN_FRAGMENT;
        if (NotificationUtils.hasNotificationListenerGranted()) {
            fragmentFlag = BROADCAST_RESULT_FRAGMENT;
        }
        onFragmentInteraction(null, fragmentFlag, null);

        initToolBar();
        initActionBar();
    }

    private void initActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.main_sport_broadcast);
    }

}
