/*
 * Wraps one AdManager for the splash screen. start preloads with a listener that sets finished
 * before relaying the outcome to the LaunchCallback. isReady asks for an ad that can be shown now,
 * not one still loading. show passes the callback to the manager's showWithListener.
 */
package core.app.kit.ads;

import app.ads.interstitial.AdLoadListener;
import app.ads.interstitial.AdManager;
import app.ads.interstitial.AdShowCallback;
import app.core.splash.LaunchCallback;

/**
 * Puts one interstitial manager to work for the splash: the launch check (start) and the launch ad.
 */
public class InterstitialLoader {

    public final AdManager manager;
    /**
     * Set once the launch check has reported.
     */
    public boolean finished;

    public InterstitialLoader(AdManager manager) {
        this.manager = manager;
    }

    /**
     * An ad is loaded and may be shown now.
     */
    public boolean isReady() {
        // An ad that is still loading does not count, unlike manager.isReady.
        return manager.isAvailable();
    }

    public void show(AdShowCallback callback) {
        // Whether the splash advances when nothing is stored depends on the manager;
        // InMobiAdManager and NativeAdManager advance it at once.
        manager.showWithListener(callback);
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Loads an ad and reports the outcome to the callback.
     */
    public void start(final LaunchCallback callback) {
        // If the manager never reports, finished stays false and the callback is never called.
        manager.preloadWithListener(new AdLoadListener() {
            @Override
            public void onLoaded() {
                // Set before the callback, so code it runs already sees isFinished as true.
                finished = true;
                callback.onComplete();
            }

            @Override
            public void onFailed() {
                finished = true;
                callback.onError();
            }
        });
    }
}
