/*
 * Cancels clearable notifications from other apps and counts them in the static cleaned map. The
 * map lives as long as the process and nothing here resets it. It clears the existing
 * notifications on connect and each new one as it is posted.
 */
package sa.lorvono.boost.superantivirus.clean_notification;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The listener whose access the notification cleaner asks for: once connected it clears the other
 * apps' notifications, active and newly posted, and counts them per app for BroadcastResultFragment.
 */
public class NotificationCleanService extends NotificationListenerService {

    /** Package name -> notifications cleared from it, in the order first seen. */
    public static final Map<String, Integer> cleaned = new LinkedHashMap<>();

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        // Clears what is already shown when access is granted or the listener rebinds; later ones
        // arrive through onNotificationPosted.
        StatusBarNotification[] active = getActiveNotifications();
        // getActiveNotifications can return null, for example when the listener is not connected.
        if (active != null) {
            for (StatusBarNotification sbn : active) {
                clean(sbn);
            }
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        clean(sbn);
    }

    private void clean(StatusBarNotification sbn) {
        // Ongoing ones can't be cleared; this app's own are kept.
        if (!sbn.isClearable() || sbn.getPackageName().equals(getPackageName())) {
            return;
        }
        // Cancelled by its key.
        cancelNotification(sbn.getKey());
        Integer count = cleaned.get(sbn.getPackageName());
        // Example: the first notification cleared from a package stores 1, and the third stores 3.
        cleaned.put(sbn.getPackageName(), count == null ? 1 : count + 1);
    }
}
