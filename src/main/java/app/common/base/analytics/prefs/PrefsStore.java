/*
 * Holds the app's SharedPreferences and context as static state, set once by init, and wraps
 * reads, writes and logging. Every getter and putter dereferences prefs, so calling one before
 * init throws NullPointerException. ConfigValues reads string values through getPrefs, while the
 * ad managers store times here as longs.
 */
package app.common.base.analytics.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import core.app.kit.ads.InterstitialLoader;
import core.app.kit.ads.InterstitialManager;

import sa.lorvono.boost.superantivirus.R;

/**
 * The app's preferences and logging. Flags are stored booleans, false until set (remote flags
 * would land here too; no config server exists). The defaults in res/xml/config_defaults go in
 * where a key is unset.
 */
public class PrefsStore {

    private static Context context;
    private static SharedPreferences prefs;

    /**
     * Called once by the application; isReady is false until then.
     */
    public static void init(Context appContext) {
        context = appContext;
        // With readAgain false, the XML defaults are applied only if they have never been applied
        // before; values already stored are kept.
        PreferenceManager.setDefaultValues(appContext, R.xml.config_defaults, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public static boolean isReady() {
        return prefs != null;
    }

    /**
     * Returns null before init.
     */
    public static SharedPreferences getPrefs() {
        return prefs;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public static boolean isFlagSet(String key) {
        return prefs.getBoolean(key, false);
    }

    /**
     * A key stored as another type makes SharedPreferences throw ClassCastException, so read keys
     * written with putLong.
     */
    public static long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        // apply updates memory at once and writes to disk in the background, so the next read
        // already sees the value.
        prefs.edit().putLong(key, value).apply();
    }

    public static String getString(int resId) {
        // Resolves resources from the context given to init.
        return context.getString(resId);
    }

    /**
     * The app's one interstitial loader.
     */
    public static InterstitialLoader getAdManager() {
        return InterstitialManager.getLoader();
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logEvent(String tag, String msg) {
        // Writes at info level, the same as logInfo.
        Log.i(tag, msg);
    }
}
