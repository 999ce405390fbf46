/*
 * onAdClicked defaults to a no-op, so implementers may ignore clicks.
 */
package app.ads.interstitial;

/**
 * Given to a show; the managers deliver it once, when the ad is dismissed.
 */
public interface AdShowCallback {

    default void onAdClicked() {
    }
}
