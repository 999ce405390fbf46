/*
 * Declares the common shape every interstitial network manager has, so InterstitialManager can
 * pick one subclass and InterstitialLoader can drive it without knowing the network. isReady also
 * counts an ad that is still loading and is what decides whether to preload again, while
 * isAvailable decides whether to show. showWithDelay schedules the show rather than showing at
 * once.
 */
package app.ads.interstitial;

/**
 * One ad network's interstitials: preload an ad, tell whether one is ready (loaded or still
 * loading) or available (loaded and allowed to show now), and show it.
 */
public abstract class AdManager {

    /**
     * How long a loaded ad stays fresh enough to show, in ms.
     */
    public long cacheDuration = 3600000L;

    public abstract boolean isReady();

    public abstract boolean isAvailable();

    public abstract void preload();

    public abstract void show();

    public abstract void preloadWithListener(AdLoadListener callback);

    public abstract void showWithListener(AdShowCallback result);

    public abstract void showWithDelay(AdShowCallback result);
}
