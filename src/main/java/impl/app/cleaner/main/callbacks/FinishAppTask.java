/*
 * Finishes every task the app owns, taking each off the recent-apps list.
 */
package impl.app.cleaner.main.callbacks;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

/**
 * Ends the app: every task of the app is finished with its remaining activities.
 */
public class FinishAppTask implements Runnable {
    public final Activity activity;

    public FinishAppTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Lists only this app's own tasks.
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            // Finishes every activity in the task and removes it from recents.
            task.finishAndRemoveTask();
        }
    }
}
