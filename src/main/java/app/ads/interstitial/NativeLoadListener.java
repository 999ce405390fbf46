/*
 * Keeps NativeAdManager's entry map and show callbacks in step with one unit's native ad events.
 * Both onLoaded and onSuccess map the entry under the unit, but only onSuccess notifies the load
 * callback. onFailed removes the unit and reports the failure. Closing and dismissing both post an
 * AdDismissedEvent, and only a dismiss delivers the registered show callback.
 */
package app.ads.interstitial;

import app.ads.nativead.NativeAdEvents;
import app.event.AdDismissedEvent;
import de.greenrobot.event.EventBus;
import core.app.kit.tasks.TaskScheduler;

public class NativeLoadListener implements NativeAdEvents {
    public final NativeAdManager manager;
    public final String unitId;
    public final NativeAdManager.NativeEntry entry;
    public final AdLoadListener callback;

    public NativeLoadListener(NativeAdManager manager, String unitId, NativeAdManager.NativeEntry entry, AdLoadListener callback) {
        this.manager = manager;
        this.unitId = unitId;
        this.entry = entry;
        this.callback = callback;
    }

    @Override
    public void onRequest() {
    }

    @Override
    public void onLoaded(String updateUrl) {
        // Maps the entry without calling the load callback; that call waits for onSuccess.
        NativeAdManager.getEntries(manager).put(unitId, entry);
    }

    @Override
    public void onSuccess(String updateUrl) {
        NativeAdManager.getEntries(manager).put(unitId, entry);
        if (callback != null) callback.onLoaded();
    }

    @Override
    public void onFailed(String errorMsg) {
        NativeAdManager.getEntries(manager).remove(unitId);
        if (callback != null) callback.onFailed();
    }

    @Override
    public void onClick(String updateUrl) {
    }

    @Override
    public void onImpression(String updateUrl) {
    }

    @Override
    public void onAdClosed(String type) {
        // Posts the event only; the show callback stays registered until onAdDismissed.
        EventBus.getDefault().post(new AdDismissedEvent());
    }

    @Override
    public void onAdDismissed(boolean clicked) {

        EventBus.getDefault().post(new AdDismissedEvent());

        if (NativeAdManager.getListeners(manager).containsKey(unitId)) {
            // The callback is removed first so it is delivered at most once.
            AdShowCallback r = NativeAdManager.getListeners(manager).remove(unitId);
            TaskScheduler.postDelayed(0L, new DeliverNativeResultTask(this, r));
        }
    }
}
