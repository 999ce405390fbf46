/*
 * Cancel button of the draw-over prompt. It logs a cancel event under the same tag that the
 * request and success paths use, then closes the prompt without requesting the permission.
 */
package app.ui.callbacks;

import app.common.base.analytics.prefs.PrefsStore;

import android.view.View;

import sa.lorvono.boost.superantivirus.base.PermissionPromptActivity;

public class OverlayCancelClickListener implements View.OnClickListener {

    public final PermissionPromptActivity activity;

    public OverlayCancelClickListener(PermissionPromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PrefsStore.logEvent(
                "NEW DRAW OVER (Main)>> ",
                "cancel");
        activity.finish();
    }
}
