/*
 * Reads config as strings from the preference store, falling back to a default. Numbers are kept
 * as text and parsed on read.
 */
package app.ads.interstitial;

import app.common.base.analytics.prefs.PrefsStore;

/**
 * The app's config values, kept as strings in the app's preferences (where remote config would
 * land; no config server exists). An unset key gives the default.
 */
public class ConfigValues {

    public static String getString(String key, String def) {
        // PrefsStore.init must have run first; before that getPrefs returns null.
        return PrefsStore.getPrefs().getString(key, def);
    }

    /**
     * Same lookup as getString.
     */
    public static String readString(String key, String def) {
        return getString(key, def);
    }

    public static long getLong(String key, long def) {
        String value = PrefsStore.getPrefs().getString(key, null);
        // A stored "120" gives 120; a non-numeric string makes Long.parseLong throw
        // NumberFormatException rather than falling back to def.
        return value == null ? def : Long.parseLong(value);
    }
}
