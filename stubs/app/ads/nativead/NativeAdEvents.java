/*
 * Stand-in for the native-ad SDK's event interface (outside code that can't be had here).
 */
package app.ads.nativead;

public interface NativeAdEvents {
    void onRequest();

    void onLoaded(String updateUrl);

    void onSuccess(String updateUrl);

    void onFailed(String errorMsg);

    void onClick(String updateUrl);

    void onImpression(String updateUrl);

    void onAdClosed(String type);

    void onAdDismissed(boolean clicked);
}
