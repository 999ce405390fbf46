/*
 * Writes the current time to the key InMobiAdManager reads, so it offers no ad for the next 15
 * seconds.
 */
package app.core;

import app.common.base.analytics.prefs.PrefsStore;

/**
 * Tracks when an interstitial last went on screen.
 */
public class AdTracker {

    /**
     * Restarts the 15-second hold from now, as the InMobi and custom managers' shows do.
     */
    public static void reset() {
        PrefsStore.putLong("last_time_show_install_ad", System.currentTimeMillis());
    }
}
