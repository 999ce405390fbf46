/*
 * Timer task that, on each run, posts a SwitchToggleTask to the intro activity's handler, so the
 * switch is changed on that handler's thread instead of the timer thread.
 */
package app.ui.callbacks;

import java.util.TimerTask;

import sa.lorvono.boost.superantivirus.base.OutPermissionIntroActivity;

public class ToggleTimerTask extends TimerTask {

    public final OutPermissionIntroActivity activity;

    public ToggleTimerTask(OutPermissionIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OutPermissionIntroActivity.getHandler(activity).post(new SwitchToggleTask(this));
    }
}
