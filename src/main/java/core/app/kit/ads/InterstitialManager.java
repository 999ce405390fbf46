/*
 * Builds the app's single InterstitialLoader the first time it is asked for, choosing the manager
 * from config. preload always starts a load, while refresh starts one only when the manager
 * reports nothing ready or loading.
 */
package core.app.kit.ads;

import app.ads.interstitial.AdManager;
import app.ads.interstitial.ConfigValues;
import app.ads.interstitial.CustomAdManager;
import app.ads.interstitial.FanInterstitial;
import app.ads.interstitial.InMobiAdManager;
import app.ads.interstitial.NativeAdManager;

/**
 * The app's one interstitial loader, over the manager that config "INT_NETWORK" names: INMOBI,
 * CUSTOM, NATIVE, else FAN.
 */
public class InterstitialManager {

    public static InterstitialLoader loader;

    public static InterstitialLoader getLoader() {
        // The network is read once; later changes to "INT_NETWORK" do not switch managers. Unset,
        // or any other value such as "OTHER", gives FAN.
        if (loader == null) {
            String network = ConfigValues.getString("INT_NETWORK", "FAN");
            AdManager manager = "INMOBI".equals(network) ? InMobiAdManager.instance
                    : "CUSTOM".equals(network) ? CustomAdManager.instance
                    : "NATIVE".equals(network) ? NativeAdManager.instance
                    : FanInterstitial.instance;
            loader = new InterstitialLoader(manager);
        }
        return loader;
    }

    public static void preload() {
        getLoader().manager.preload();
    }

    /**
     * Preloads again only when nothing is ready or loading.
     */
    public static void refresh() {
        // isReady counts loading entries, so a load already running is not started again.
        if (!getLoader().manager.isReady()) getLoader().manager.preload();
    }
}
