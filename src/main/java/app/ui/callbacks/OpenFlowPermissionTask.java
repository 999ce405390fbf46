/*
 * Delayed step of FlowPermissionClickListener. It opens the permission intro screen from the
 * owner's fragment, with the transition animation turned off.
 */
package app.ui.callbacks;

import android.content.Intent;

import sa.lorvono.boost.superantivirus.clean_notification.PermissionIntroActivity;

public class OpenFlowPermissionTask implements Runnable {

    public final FlowPermissionClickListener owner;

    public OpenFlowPermissionTask(FlowPermissionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent(owner.fragment.getActivity(), PermissionIntroActivity.class);
        // FLAG_ACTIVITY_NO_ANIMATION stops the intro from animating in over the settings screen
        // that was just opened.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        owner.fragment.startActivity(intent);
    }
}
