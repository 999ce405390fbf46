/*
 * Delayed step of OverlayPermissionClickListener. It starts the overlay intro screen, using the
 * owner's prompt activity as the context.
 */
package app.ui.callbacks;

import android.content.Intent;

import sa.lorvono.boost.superantivirus.base.OutPermissionIntroActivity;

public class OpenOverlayIntroTask implements Runnable {

    public final OverlayPermissionClickListener owner;

    public OpenOverlayIntroTask(OverlayPermissionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent introIntent = new Intent(owner.activity, OutPermissionIntroActivity.class);
        // When this runs, the owner has already called finish() on that activity, 500 ms earlier.
        owner.activity.startActivity(introIntent);
    }
}
