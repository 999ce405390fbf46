/*
 * Stores the application in a static field so code with no Context can use it.
 */
package clean.one.tap;

import android.app.Application;
import android.content.Context;

/**
 * Base application; keeps the application context for code that has no other context at hand.
 */
public class XApplication extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set after super.onCreate; reads of context before this see null.
        context = this;
    }
}
