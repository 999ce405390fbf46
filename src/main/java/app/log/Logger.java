/*
 * Thin helpers over android.util.Log and a StringBuilder that starts a message.
 */
package app.log;

import android.util.Log;

public class Logger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Starts a log line that the caller appends to.
     */
    public static StringBuilder message(String s) {
        // Only builds text; nothing is logged until the caller passes the string to Log.
        return new StringBuilder(s);
    }
}
