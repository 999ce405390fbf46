/*
 * Reports to InterstitialLoader.start whether its launch load succeeded or failed.
 */
package app.ads.interstitial;

/**
 * Told how a preload ended.
 */
public interface AdLoadListener extends AdShowCallback {

    void onLoaded();

    void onFailed();
}
