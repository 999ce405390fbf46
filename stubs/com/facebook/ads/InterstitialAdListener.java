/*
 * Stand-in for the Facebook Audience Network SDK's InterstitialAdListener (outside code that
 * can't be had here), with the events the app handles.
 */
package com.facebook.ads;

public interface InterstitialAdListener {

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
