/*
 * Deletes two cache databases through the shared DatabaseManager when run; the splash activity
 * passed to the constructor is ignored.
 */
package app.ui.callbacks;

import app.ui.storage.DatabaseManager;

import sa.lorvono.boost.superantivirus.base.SplashActivity;

public class CacheCleanupTask implements Runnable {

    public CacheCleanupTask(SplashActivity activity) {
        // no-op
    }

    @Override
    public void run() {
        DatabaseManager manager = DatabaseManager.instance;
        // If the manager instance has not been set yet, the run does nothing and both files stay.
        if (manager != null) {
            manager.deleteDatabase("AppJunkCache.db");
            manager.deleteDatabase("ADCache.db");
        }
    }
}
