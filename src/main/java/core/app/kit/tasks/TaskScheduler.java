/*
 * Runs tasks on the main thread after a delay, or on the shared single-thread background executor.
 */
package core.app.kit.tasks;

import android.os.Handler;
import android.os.Looper;

import device.optimizer.core.thread.pool.ThreadUtils;

/**
 * Runs tasks later on the main thread, or now on the background pool.
 */
public class TaskScheduler {

    public static void postDelayed(long delayMillis, Runnable task) {
        // A new Handler on the main looper each call, so the task runs on the main thread whatever
        // thread posted it.
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    public static void runAfter(long delayMillis, Runnable task) {
        // Same as postDelayed.
        postDelayed(delayMillis, task);
    }

    public static void runInBackground(Runnable task) {
        // Tasks queue on one worker and run one at a time.
        ThreadUtils.Holder.INSTANCE.execute(task);
    }
}
