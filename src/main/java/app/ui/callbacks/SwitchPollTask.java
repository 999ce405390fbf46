/*
 * Self-reposting task that runs while the prompt activity is resumed. Each second it flips the
 * permission switch, and each time the switch turns on it plays the shake animation on the hand
 * image.
 */
package app.ui.callbacks;

import sa.lorvono.boost.superantivirus.base.PermissionPromptActivity;

public class SwitchPollTask implements Runnable {

    public final PermissionPromptActivity activity;

    public SwitchPollTask(PermissionPromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Once the activity is no longer resumed, the task returns without reposting itself, which
        // ends the loop. It has to be posted again to restart.
        if (!PermissionPromptActivity.isResumed(activity)) {
            return;
        }
        if (PermissionPromptActivity.getPermissionSwitch(activity).isChecked()) {
            PermissionPromptActivity.getPermissionSwitch(activity).setChecked(false);
        } else if (!PermissionPromptActivity.getPermissionSwitch(activity).isChecked()) {
            PermissionPromptActivity.getHandImage(activity).startAnimation(PermissionPromptActivity.getShakeAnimation(activity));
            PermissionPromptActivity.getPermissionSwitch(activity).setChecked(true);
        }
        PermissionPromptActivity.getHandler(activity).postDelayed(this, 1000L);
    }
}
