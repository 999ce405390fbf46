/*
 * Builds the final done page: the title and result text animate in, a native ad loads into
 * adContainer, and a button handles the overlay permission. Callback classes from app.ui.callbacks
 * receive this fragment for the shared-element end, the container's layout padding, the end of the
 * ad fade and the permission click. They read the views through the static getters. onCreate also
 * sets a preference flag.
 */
package sa.lorvono.boost.superantivirus.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.nativead.NativeAdEvents;
import app.ads.nativead.NativeAdHolder;
import app.common.base.analytics.prefs.PrefsStore;
import app.ui.callbacks.DonePermissionAnimationListener;
import app.ui.callbacks.FlowPermissionClickListener;
import app.ui.callbacks.NativeDoneAdConfig;
import app.ui.callbacks.PaddingLayoutListener;
import app.ui.callbacks.SharedElementEndCallback;
import app.ui.callbacks.TextViewFadeInListener;
import app.ui.callbacks.TextViewShowListener;

import sa.lorvono.boost.superantivirus.R;

/**
 * Done page, key 101: the result fades in above a native ad; without the overlay permission the
 * ad gives way to a card asking for it.
 */
public class CommonDoneFragment extends BaseFragment {

    /**
     * Unit key handed to NativeAdHolder for this page's ad.
     */
    public static final String AD_UNIT = "done_native";

    public View contentView;
    public LinearLayout adContainer;
    public NativeAdHolder nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the transaction runs, so it applies to shared views passed to
        // onFragmentInteraction.
        setEnterSharedElementCallback(new SharedElementEndCallback(this));
        // A finished job earns the home screen's rate dialog.
        PrefsStore.getPrefs().edit().putBoolean("lstrqeustb", true).apply();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_common_done, container, false);
        TextView titleView = contentView.findViewById(R.id.done_title);
        TextView resultText = contentView.findViewById(R.id.done_result_text);
        adContainer = contentView.findViewById(R.id.ad_container);
        // A missing argument leaves the result text empty.
        resultText.setText(getArguments() == null ? null : getArguments().getString("result"));

        // Timeline from view creation: the title fades in from 0 to 500 ms, the result slides up
        // from 300 to 800 ms, and the ad container fades in from 600 to 1100 ms.
        Animation titleAnimation = new AlphaAnimation(0f, 1f);
        titleAnimation.setDuration(500);
        titleAnimation.setAnimationListener(new TextViewFadeInListener(this, titleView));
        titleView.startAnimation(titleAnimation);

        // Y values are raw pixels: the text starts 60 px below its place and ends in place.
        Animation textAnimation = new TranslateAnimation(0, 0, 60, 0);
        textAnimation.setDuration(500);
        textAnimation.setStartOffset(300);
        textAnimation.setAnimationListener(new TextViewShowListener(this, resultText));
        resultText.startAnimation(textAnimation);

        // Registered before the ad loads, so layout passes caused by the ad reach it; the same
        // container is passed as both arguments.
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new PaddingLayoutListener(this, adContainer, adContainer));
        // The load starts while the container's fade is still pending, so the ad can appear at any
        // point during the fade or after it.
        loadAd();
        Animation adAnimation = new AlphaAnimation(0f, 1f);
        adAnimation.setDuration(500);
        adAnimation.setStartOffset(600);
        // Gets this fragment so it can act when the container's fade ends.
        adAnimation.setAnimationListener(new DonePermissionAnimationListener(this));
        adContainer.startAnimation(adAnimation);

        // FlowPermissionClickListener gets this fragment and handles the permission card's button.
        contentView.findViewById(R.id.btn_draw_over).setOnClickListener(new FlowPermissionClickListener(this));
        return contentView;
    }

    /**
     * Loads one native ad and shows it in the ad container.
     */
    public void loadAd() {
        // Each call makes a new holder and overwrites the field.
        nativeAd = new NativeAdHolder(getActivity(), AD_UNIT);
        // Only onLoaded acts; on failure or any other event the container stays empty.
        nativeAd.listener = new NativeAdEvents() {
            @Override
            public void onLoaded(String unitId) {
                // The holder's presenter fills adContainer; NativeDoneAdConfig receives this
                // fragment.
                nativeAd.presenter.show(adContainer, new NativeDoneAdConfig(CommonDoneFragment.this));
            }

            @Override public void onRequest() {}
            @Override public void onSuccess(String unitId) {}
            @Override public void onFailed(String errorMsg) {}
            @Override public void onClick(String unitId) {}
            @Override public void onImpression(String unitId) {}
            @Override public void onAdClosed(String type) {}
            @Override public void onAdDismissed(boolean clicked) {}
        };
        // The request starts only after the listener is set, so an early onLoaded is not missed.
        nativeAd.load();
    }

    // Members the callback classes call

    public static LinearLayout getAdContainer(CommonDoneFragment fragment) {
        return fragment.adContainer;
    }

    public static View getContentView(CommonDoneFragment fragment) {
        return fragment.contentView;
    }
}
