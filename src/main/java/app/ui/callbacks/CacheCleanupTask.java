package app.ui.callbacks;

import app.ui.storage.DatabaseManager;

import sa.lorvono.boost.superantivirus.base.SplashActivity;

public class CacheCleanupTask implements Runnable {

    public CacheCleanupTask(SplashActivity activity) {
        // no-op
    }

    @Override
    public void run() {
        // Does nothing if no manager instance exists yet; otherwise both cache databases are
        // deleted by name.
        DatabaseManager ch = DatabaseManager.instance;
        if (ch != null) {
            ch.deleteDatabase("AppJunkCache.db");
            ch.deleteDatabase("ADCache.db");
        }
    }
}
