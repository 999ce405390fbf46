/*
 * Mirrors one custom ad's load and display events into its CustomAdManager's shared maps. A
 * finished load puts the entry back under its unit and marks it loaded, and a failure drops the
 * unit. A dismissal posts an AdDismissedEvent and hands any registered show callback to a deferred
 * DeliverCustomResultTask.
 */
package app.ads.interstitial;

import app.ads.custom.CustomAdEvents;
import app.event.AdDismissedEvent;
import de.greenrobot.event.EventBus;
import core.app.kit.tasks.TaskScheduler;

public class CustomAdListener implements CustomAdEvents {
    public final CustomAdManager manager;
    public final CustomAdManager.CustomEntry entry;
    public final String unitId;
    public final AdLoadListener callback;

    public CustomAdListener(CustomAdManager manager, CustomAdManager.CustomEntry entry, String unitId, AdLoadListener callback) {
        this.manager = manager;
        this.entry = entry;
        this.unitId = unitId;
        this.callback = callback;
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdLoaded() {
        // Puts this listener's entry back under the unit, so a late load result replaces whatever
        // entry the unit maps to now.
        CustomAdManager.getEntries(manager).put(unitId, entry);
        // The callback runs before loaded is set, so during onLoaded isAvailable still reports
        // this entry as not loaded.
        if (callback != null) callback.onLoaded();
        entry.loaded = true;
    }

    @Override
    public void onAdClicked(String updateUrl) {
    }

    @Override
    public void onAdDismissed() {

        EventBus.getDefault().post(new AdDismissedEvent());

        if (CustomAdManager.getListeners(manager).containsKey(unitId)) {
            // The callback is removed before delivery, so one show callback is delivered at most
            // once.
            AdShowCallback r = CustomAdManager.getListeners(manager).remove(unitId);
            TaskScheduler.postDelayed(0L, new DeliverCustomResultTask(this, r));
        }
    }

    @Override
    public void onAdFailed(String errorMsg) {
        // Removes by key, so this drops whatever entry the unit maps to now, even one from a later
        // preload.
        CustomAdManager.getEntries(manager).remove(unitId);
        if (callback != null) callback.onFailed();
    }
}
