/*
 * Checks whether the overlay permission has been granted. If it has, it logs the result, reopens
 * MainActivity with the draw_over_return_main flag set and closes the prompt. If not, it triggers
 * another permission check on the prompt, but only while MainActivity is not in the foreground.
 */
package app.ui.callbacks;

import app.common.base.analytics.prefs.PrefsStore;

import android.content.Intent;
import android.provider.Settings;

import sa.lorvono.boost.superantivirus.base.MainActivity;
import sa.lorvono.boost.superantivirus.base.PermissionPromptActivity;

public class OverlayCheckTask implements Runnable {

    public final PermissionPromptActivity activity;

    public OverlayCheckTask(PermissionPromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Settings.canDrawOverlays(activity.getApplicationContext())) {
            PrefsStore.logEvent("NEW DRAW OVER (Main)>> ", "ok");
            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            intent.putExtra("draw_over_return_main", true);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context rather than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.getApplicationContext().startActivity(intent);
            activity.finish();
        } else if (!MainActivity.isForeground){
            PermissionPromptActivity.triggerPermissionCheck(activity);
        }
    }
}
