/*
 * Helpers for the notification-clean screens. One reads the system's enabled-listener setting to
 * tell whether this app has notification access. The other draws a window edge to edge under a
 * transparent status bar and sizes a placeholder view to the status bar's height.
 */
package sa.lorvono.boost.superantivirus.clean_notification;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import device.optimizer.core.app.info.AppIdentity;

import sa.lorvono.boost.superantivirus.CleanApplication;

public class NotificationUtils {

	public static boolean hasNotificationListenerGranted() {
		ContentResolver resolver = CleanApplication.getInstance().getContentResolver();
		String enableListeners = Settings.Secure.getString(resolver, BroadcastCleanActivity.SETTING_NOTIFICATION_LISTENER);
		String packageName = AppIdentity.getAppId();
		// A null setting means no listeners are recorded and counts as not granted. Otherwise, any
		// occurrence of the app id within the string counts as granted.
		return enableListeners != null && enableListeners.contains(packageName);
	}

	public static void setStatusBar(Window window, View titleLayout) {
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		window.setStatusBarColor(Color.TRANSPARENT);


		// adjust titleBar
		if( titleLayout != null) {
			Resources resources = CleanApplication.getInstance().getResources();
			// Looks up the platform's own status_bar_height dimension, so the placeholder matches
			// the real bar on each device.
			int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
			int height = resources.getDimensionPixelSize(resourceId);
			ViewGroup.LayoutParams lp = titleLayout.getLayoutParams();
			lp.height = height;    
		}    
	}

}
