/*
 * Wraps Context.deleteDatabase behind a static instance that the application sets.
 */
package app.ui.storage;

import android.content.Context;

/**
 * The app's databases; the application creates the instance.
 */
public class DatabaseManager {

    public static DatabaseManager instance;

    private final Context context;

    public DatabaseManager(Context context) {
        this.context = context;
    }

    public boolean deleteDatabase(String name) {
        // True when the named database was deleted.
        return context.deleteDatabase(name);
    }
}
