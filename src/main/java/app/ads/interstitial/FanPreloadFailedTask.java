/*
 * Runnable posted when a FAN load throws, doing what onError does for a load that never reached
 * the listener.
 */
package app.ads.interstitial;

/**
 * Reports a FAN load that threw: drops the entry, so it no longer counts as loading, and tells
 * the callback.
 */
public class FanPreloadFailedTask implements Runnable {
    public final FanInterstitial manager;
    public final AdLoadListener callback;

    public FanPreloadFailedTask(FanInterstitial manager, AdLoadListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The unit id is read from config when the task runs, so it removes the entry under the
        // current "ITRL" value.
        FanInterstitial.getEntries(manager).remove(ConfigValues.getString("ITRL", "YOUR_FAN_PLACEMENT_ID"));
        if (callback != null) callback.onFailed();
    }
}
