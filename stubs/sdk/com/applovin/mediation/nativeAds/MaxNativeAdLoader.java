// Stand-in for the AppLovin SDK class of this name: plain working replacement, no network.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fills only the title with placeholder text and hooks up clicks; the SDK loads and binds
     * every asset over the network.
     */
    public void loadAd(MaxNativeAdView nativeAdView) {
        MaxAd ad = new MaxAd() {
        };
        new Handler(Looper.getMainLooper()).post(() -> {
            if (nativeAdView.getTitleTextView() != null) nativeAdView.getTitleTextView().setText("Ad " + adUnitId);
            nativeAdView.setAdClickListener(v -> {
                if (listener != null) listener.onNativeAdClicked(ad);
            });
            if (listener != null) listener.onNativeAdLoaded(nativeAdView, ad);
        });
    }

    public void destroy(MaxAd ad) {
    }
}
