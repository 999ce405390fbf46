/*
 * Opens the permission intro screen from the permission activity and passes the rubbish-scanning
 * permission title as the extra_title string.
 */
package app.ui.callbacks;

import android.content.Intent;

import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.base.PermissionActivity;
import sa.lorvono.boost.superantivirus.clean_notification.PermissionIntroActivity;

public class OpenPermissionIntroTask implements Runnable {

    public final PermissionActivity activity;

    public OpenPermissionIntroTask(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, PermissionIntroActivity.class);
        // The title is resolved from resources when the task runs, so it follows the current
        // locale.
        String title = activity.getString(R.string.rubbish_scanning_permission_title);
        intent.putExtra("extra_title", title);
        activity.startActivity(intent);
    }
}
