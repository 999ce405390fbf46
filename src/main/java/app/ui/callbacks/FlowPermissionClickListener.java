package app.ui.callbacks;

import app.core.base.UiThread;
import app.util.PrefsStore;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.common.AppInfo;

import sa.lorvono.boost.superantivirus.base.CommonDoneFragment;

public class FlowPermissionClickListener implements View.OnClickListener {

    public final CommonDoneFragment fragment;

    public FlowPermissionClickListener(CommonDoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PrefsStore.logEvent("COMMON_DONE_EVENT - >>>", "FlowWindowPermission");

        // Opens overlay settings for this package, then the intro 500 ms later. Unlike the prompt
        // activity's flow, the host activity is not finished.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + AppInfo.getPackageName()));
        fragment.getActivity().startActivity(intent);
        UiThread.postDelayed(500L, new OpenFlowPermissionTask(FlowPermissionClickListener.this));
    }
}
