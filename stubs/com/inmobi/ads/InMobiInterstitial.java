/*
 * Stand-in for the InMobi SDK's InMobiInterstitial (outside code that can't be had here). There is
 * no ad network: a load reports back on the main thread, a show reports shown and then dismissed,
 * as there is no ad UI.
 */
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

public class InMobiInterstitial {

    public final Context context;
    public final long placementId;
    private final InterstitialAdEventListener listener;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * onAdLoadFailed is never called in this stub, while the real SDK reports failed requests
     * through it.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onAdLoadSucceeded(this);
        });
    }

    /**
     * An ad shows once; nothing happens when none is loaded.
     */
    public void show() {
        if (!ready) return;
        ready = false;
        listener.onAdDisplayed(this);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdDismissed(this));
    }
}
