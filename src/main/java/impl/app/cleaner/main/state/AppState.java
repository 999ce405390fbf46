/*
 * Static helpers for the home screen: how full storage is and whether a permission is held.
 */
package impl.app.cleaner.main.state;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.ContextCompat;

import clean.one.tap.XApplication;

import core.app.kit.rate.RateUsDialog;

/**
 * App-wide state of the home screen.
 */
public class AppState {

    public static RateUsDialog rateUsDialog;

    /**
     * How full the data partition is, e.g. "63%".
     */
    public static String getDisplayText() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long total = statFs.getTotalBytes();
        // Total 64 GB with 24 GB free gives 100 times 40/64, which is 62.5, rounded to "63%". A
        // total of 0 gives NaN, which rounds to 0, so "0%".
        return Math.round(100f * (total - statFs.getAvailableBytes()) / total) + "%";
    }

    public static boolean isPermissionGranted(String permission) {
        // Checked against the application context.
        return ContextCompat.checkSelfPermission(XApplication.context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
