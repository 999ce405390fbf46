/*
 * Handles a click on the draw-over prompt. It logs the event, opens the system screen for granting
 * this app the overlay permission, and half a second later opens an intro screen.
 */
package app.ui.callbacks;

import core.app.kit.tasks.TaskScheduler;
import app.common.base.analytics.prefs.PrefsStore;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import device.optimizer.core.app.info.AppIdentity;

import sa.lorvono.boost.superantivirus.base.CommonDoneFragment;

public class FlowPermissionClickListener implements View.OnClickListener {

    public final CommonDoneFragment fragment;

    public FlowPermissionClickListener(CommonDoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PrefsStore.logEvent("COMMON_DONE_EVENT - >>>", "FlowWindowPermission");

        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // The package: URI, built from AppIdentity's app id, scopes the settings screen to this
        // app.
        intent.setData(Uri.parse("package:" + AppIdentity.getAppId()));
        fragment.getActivity().startActivity(intent);
        // The 500 ms delay lets the settings screen start first, so the intro from
        // OpenFlowPermissionTask is started after it.
        TaskScheduler.postDelayed(500L, new OpenFlowPermissionTask(this));
    }
}
