/*
 * One step of the intro screen's switch demo. It turns a checked switch off, or turns an unchecked
 * switch on while playing the shake animation on the hand image.
 */
package app.ui.callbacks;

import android.support.v7.widget.SwitchCompat;

import sa.lorvono.boost.superantivirus.base.OutPermissionIntroActivity;

public class SwitchToggleTask implements Runnable {

    public final ToggleTimerTask timerTask;

    public SwitchToggleTask(ToggleTimerTask task) {
        this.timerTask = task;

    }

    @Override
    public void run() {
        // This runs on the thread of the activity's handler, not on the timer thread, because
        // ToggleTimerTask posts it to that handler.
        if (OutPermissionIntroActivity.getPermissionSwitch(timerTask.activity).isChecked()) {
            OutPermissionIntroActivity.getPermissionSwitch(timerTask.activity).setChecked(false);
        } else {
            if (!OutPermissionIntroActivity.getPermissionSwitch(timerTask.activity).isChecked()) {
                OutPermissionIntroActivity.getHandImage(timerTask.activity).startAnimation(OutPermissionIntroActivity.getShakeAnimation(timerTask.activity));
                OutPermissionIntroActivity.getPermissionSwitch(timerTask.activity).setChecked(true);
            }
        }
    }
}
