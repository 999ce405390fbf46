/*
 * Holds the app's single background executor.
 */
package device.optimizer.core.thread.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {

    /**
     * The app's background executor: one worker, so background tasks run in the order given.
     */
    public static class Holder {
        public static final ExecutorService INSTANCE = Executors.newSingleThreadExecutor();
    }
}
