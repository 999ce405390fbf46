/*
 * Reads the system's low-RAM flag through the application context.
 */
package internal.app.core.feature.util;

import android.app.ActivityManager;
import android.content.Context;

import clean.one.tap.XApplication;

public class DeviceUtils {

    /**
     * True on a low-RAM device: its system keeps background apps stopped itself, so the boost
     * has nothing to do there and shows the done pages at once.
     */
    public static boolean isSupportedDevice() {
        ActivityManager manager = (ActivityManager) XApplication.context.getSystemService(Context.ACTIVITY_SERVICE);
        // Answers from the system's own flag; no memory is measured here.
        return manager.isLowRamDevice();
    }
}
