/*
 * Stand-in for the native-ad SDK's presenter (outside code that can't be had here). In a
 * container it lays the ad out from the app's layout; with none it stands for a full-screen ad,
 * which reports shown and then dismissed, as there is no ad UI.
 */
package app.ads.nativead.presenter;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.nativead.NativeAdHolder;
import app.core.ads.view.NativeAdConfig;

public class NativePresenter {

    public final NativeAdHolder ad;

    public NativePresenter(NativeAdHolder ad) {
        this.ad = ad;
    }

    public void show(ViewGroup container, NativeAdConfig config) {
        if (container == null) {
            if (ad.listener != null) ad.listener.onImpression(ad.unitId);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (ad.listener != null) ad.listener.onAdDismissed(false);
            });
            return;
        }
        View view = LayoutInflater.from(container.getContext()).inflate(config.getLayoutResId(), container, false);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = params.rightMargin = config.getWidthMargin();
        // The app's layout marks where the ad's words go with these tags.
        TextView title = view.findViewWithTag("native_title");
        if (title != null) title.setText("Sponsored: " + ad.unitId);
        container.addView(view);
        if (ad.listener != null) ad.listener.onImpression(ad.unitId);
    }
}
