/*
 * Checks the permission to draw over other apps using the application context.
 */
package core.app.kit.overlay;

import android.os.Build;
import android.provider.Settings;

import clean.one.tap.XApplication;

public class OverlayUtils {

    /**
     * Whether this app may draw over other apps; always true below M, where no grant exists.
     */
    public static boolean hasOverlayPermission() {
        // Short-circuiting means Settings.canDrawOverlays, which exists only from M on, is not
        // called on older versions.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(XApplication.context);
    }
}
