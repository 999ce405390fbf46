/*
 * Fills the scan fragment's processNames with every running process except this app's own, then
 * posts runStartClean. This must run before the clean step starts, because that step reads the
 * list this fills.
 */
package internal.app.core.feature.memory;

import android.app.ActivityManager;
import android.content.Context;

import clean.one.tap.XApplication;

import core.app.kit.tasks.TaskScheduler;

import device.optimizer.core.app.info.AppIdentity;

import java.util.List;

import sa.lorvono.boost.superantivirus.clean_momery.MemoryFasterScanFragment;

/**
 * Background step: lists the running processes of other apps into processNames, then starts the
 * clean on the main thread.
 */
public class ScanTask implements Runnable {

    public final MemoryFasterScanFragment fragment;

    public ScanTask(MemoryFasterScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Uses the application context, so it does not depend on the fragment still being
        // attached.
        ActivityManager manager = (ActivityManager) XApplication.context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // null when the system lists no process
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // this app's processes are "<package>" and "<package>:<name>"
                if (!process.processName.split(":")[0].equals(AppIdentity.getAppId())) {
                    // Example: with app id a.b, the process a.b:push splits to a.b and is skipped,
                    // while c.d is added.
                    MemoryFasterScanFragment.getProcessNames(fragment).add(process.processName);
                }
            }
        }
        // Posted rather than called, so runStartClean runs after the loop has finished filling the
        // list.
        TaskScheduler.postDelayed(0, () -> MemoryFasterScanFragment.runStartClean(fragment));
    }
}
