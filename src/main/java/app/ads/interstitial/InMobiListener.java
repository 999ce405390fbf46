/*
 * Mirrors InMobi interstitial events for one placement into its InMobiAdManager's maps, keyed by
 * the long placement id. A successful load restores the entry and marks it loaded after notifying
 * the load callback, and a failure removes the placement. Clicks and dismissals reach the show
 * callback registered for the placement, and a dismissal also posts an AdDismissedEvent.
 */
package app.ads.interstitial;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import app.event.AdDismissedEvent;
import de.greenrobot.event.EventBus;
import app.core.AppFlags;
import app.log.Logger;
import core.app.kit.tasks.TaskScheduler;

import java.util.Map;

public class InMobiListener extends InterstitialAdEventListener {
    public final InMobiAdManager manager;
    public final InMobiAdManager.InMobiEntry entry;
    public final long placementId;
    public final AdLoadListener callback;

    public InMobiListener(InMobiAdManager manager, InMobiAdManager.InMobiEntry entry, long placementId, AdLoadListener callback) {
        this.manager = manager;
        this.entry = entry;
        this.placementId = placementId;
        this.callback = callback;
    }

    @Override
    public void onAdLoadSucceeded(InMobiInterstitial ad) {
        InMobiAdManager.getEntries(manager).put(placementId, entry);
        // The callback runs before loaded is set, so the entry still reads as unloaded inside
        // onLoaded.
        if (callback != null) callback.onLoaded();
        entry.loaded = true;
    }

    @Override
    public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
        // The status message is only logged, and only when AppFlags.debug is set; it is not passed
        // to the callback.
        if (AppFlags.debug)
            Logger.message("inmobi onAdLoadFailed:").append(status.getMessage()).toString();

        InMobiAdManager.getEntries(manager).remove(placementId);
        if (callback != null) callback.onFailed();
    }

    @Override
    public void onAdClicked(InMobiInterstitial ad, Map<Object, Object> params) {
        // A click drops the entry but leaves the show callback registered, so a later dismiss can
        // still deliver it.
        InMobiAdManager.getEntries(manager).remove(placementId);
        if (InMobiAdManager.getListeners(manager).containsKey(placementId))
            InMobiAdManager.getListeners(manager).get(placementId).onAdClicked();
    }

    @Override
    public void onAdDismissed(InMobiInterstitial ad) {

        EventBus.getDefault().post(new AdDismissedEvent());

        if (InMobiAdManager.getListeners(manager).containsKey(placementId)) {
            AdShowCallback r = InMobiAdManager.getListeners(manager).remove(placementId);
            // The callback is removed before it is posted, so it is delivered once; this listener
            // shares DeliverFanResultTask with FanInterstitial.
            TaskScheduler.postDelayed(0L, new DeliverFanResultTask(this, r));
        }
    }

    @Override
    public void onUserLeftApplication(InMobiInterstitial ad) {
    }
}
