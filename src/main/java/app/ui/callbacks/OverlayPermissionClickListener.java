/*
 * Request button of the draw-over prompt. It logs the request, opens the system overlay settings
 * for this package, triggers the permission check, schedules the intro screen after 500 ms and
 * finishes the prompt.
 */
package app.ui.callbacks;

import core.app.kit.tasks.TaskScheduler;
import app.common.base.analytics.prefs.PrefsStore;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import sa.lorvono.boost.superantivirus.base.PermissionPromptActivity;

public class OverlayPermissionClickListener implements View.OnClickListener {

    public final PermissionPromptActivity activity;

    public OverlayPermissionClickListener(PermissionPromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PrefsStore.logEvent(
                "NEW DRAW OVER (Main)>> ",
                "request");
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
        PermissionPromptActivity.triggerPermissionCheck(activity);
        // The intro is posted instead of started right away so that it comes after the settings
        // screen. OpenOverlayIntroTask still uses this activity as its context, even though it is
        // finished on the next line.
        TaskScheduler.postDelayed(500L, new OpenOverlayIntroTask(this));
        activity.finish();
    }
}
