/*
 * Stops the background processes of a list of apps, then runs an optional callback.
 */
package device.optimizer.core.memory.cleaner;

import android.app.ActivityManager;
import android.content.Context;

import clean.one.tap.XApplication;

import com.xlibrary.device.clean.memory.HSAppMemory;

import java.util.List;

/**
 * Stops background app processes.
 */
public class MemoryCleaner {

    public static class Holder {
        /**
         * Created the first time Holder is used, not when MemoryCleaner loads.
         */
        public static final MemoryCleaner INSTANCE = new MemoryCleaner();
    }

    /**
     * Stops each app's background processes, then runs the callback (may be null).
     */
    public void clean(List<HSAppMemory> apps, Runnable callback) {
        ActivityManager manager = (ActivityManager) XApplication.context.getSystemService(Context.ACTIVITY_SERVICE);
        for (HSAppMemory app : apps) {
            // Needs the KILL_BACKGROUND_PROCESSES permission; without it the call throws
            // SecurityException.
            manager.killBackgroundProcesses(app.name);
        }
        if (callback != null) {
            // Runs on the caller's thread after the loop; with an empty list it runs at once.
            callback.run();
        }
    }
}
