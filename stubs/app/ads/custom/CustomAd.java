/*
 * Stand-in for the custom-ad SDK's ad (outside code that can't be had here). There is no ad
 * network: a load reports back on the main thread, a show reports shown and then dismissed, as
 * there is no ad UI.
 */
package app.ads.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class CustomAd {

    /**
     * Loads the ad and carries its events.
     */
    public static class Loader {
        public CustomAdEvents listener;
        public boolean loaded;

        public void load() {
            new Handler(Looper.getMainLooper()).post(() -> {
                loaded = true;
                if (listener != null) listener.onAdLoaded();
            });
        }
    }

    public final Context context;
    public final Map<String, Object> params;
    public Loader loader = new Loader();

    public CustomAd(Context context, Map<String, Object> params) {
        this.context = context;
        this.params = params;
    }

    /**
     * An ad shows once; nothing happens when none is loaded.
     */
    public void show() {
        if (!loader.loaded) return;
        loader.loaded = false;
        if (loader.listener != null) loader.listener.onAdShown();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loader.listener != null) loader.listener.onAdDismissed();
        });
    }
}
