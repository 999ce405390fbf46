/*
 * Stand-in for the native-ad SDK's ad (outside code that can't be had here). There is no ad
 * network: a load reports back on the main thread with a presenter for the unit.
 */
package app.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ads.nativead.presenter.NativePresenter;

public class NativeAdHolder {

    public final Context context;
    public final String unitId;
    public NativeAdEvents listener;
    /**
     * Null until the ad has loaded.
     */
    public NativePresenter presenter;

    public NativeAdHolder(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void load() {
        if (listener != null) listener.onRequest();
        new Handler(Looper.getMainLooper()).post(() -> {
            presenter = new NativePresenter(this);
            if (listener != null) {
                listener.onLoaded(unitId);
                listener.onSuccess(unitId);
            }
        });
    }
}
