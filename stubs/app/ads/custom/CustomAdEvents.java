/*
 * Stand-in for the custom-ad SDK's event interface (outside code that can't be had here).
 */
package app.ads.custom;

public interface CustomAdEvents {

    void onAdShown();

    void onAdLoaded();

    void onAdClicked(String updateUrl);

    void onAdDismissed();

    void onAdFailed(String errorMsg);
}
