/*
 * On a click, checks each storage permission against the application context. If any one of them
 * is not granted, it asks the permission activity to request them.
 */
package app.ui.callbacks;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

import sa.lorvono.boost.superantivirus.CleanApplication;
import sa.lorvono.boost.superantivirus.base.PermissionActivity;

public class PermissionCheckClickListener implements View.OnClickListener {

    public final PermissionActivity activity;

    public PermissionCheckClickListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Below Android M, permissions are granted at install time, so the click does nothing
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean allGranted = true;

            // The loop stops at the first missing permission. An empty permission list counts as
            // all granted, so no request is made.
            for (String p : PermissionActivity.storagePermissions) {
                if (ContextCompat.checkSelfPermission(CleanApplication.getContext(), p) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (!allGranted) {
                PermissionActivity.triggerPermissionRequest(activity);
            }
        }
    }
}
