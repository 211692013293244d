package com.syratra.emulatorhelper.adsController.unityController;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.syratra.emulatorhelper.utils.Shared;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

/**
 * Wraps Unity Ads interstitial, rewarded and banner placements, with ids read from Shared and "00"
 * as the default.
 */
public class Unity {
    private OnAdListener mOnAdListener;

    public interface OnAdListener {
        void onAdCompleted();

        void onAdClose();

        void onAdFailed();
    }

    /**
     * Returns false and shows nothing when the placement is not ready; the listener is passed per
     * show call.
     */
    public boolean showInterstitial(Activity activity, Context context) {
        Shared shared = new Shared(context);
        if (UnityAds.isReady(shared.getString("unity interstitial", "00"))) {
            UnityAds.show(activity, shared.getString("unity interstitial", "00"), new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                    // Interstitial show failure and completion both map to onAdClose, so the
                    // caller cannot tell them apart.
                    mOnAdListener.onAdClose();
                }

                @Override
                public void onUnityAdsShowStart(String s) {

                }

                @Override
                public void onUnityAdsShowClick(String s) {

                }

                @Override
                public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                    mOnAdListener.onAdClose();
                }
            });
            return true;
        } else {
            return false;
        }
    }

    public void loadInterstitial(Context context) {
        Shared shared = new Shared(context);
        // Load results are ignored here; readiness is checked later in showInterstitial.
        UnityAds.load(shared.getString("unity interstitial", "00"), new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String s) {

            }

            @Override
            public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1) {

            }
        });
    }

    public void loadRewarded(Context context) {
        Shared shared = new Shared(context);
        Log.d("here", "loadRewarded");
        UnityAds.load(shared.getString("unity rewarded", "00"), new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String s) {

            }

            @Override
            public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1) {
                Log.d("tagg", "failed to load");
                // A rewarded load failure reaches the caller as onAdFailed, and needs a listener
                // set beforehand.
                mOnAdListener.onAdFailed();
            }
        });
    }

    public boolean showRewarded(Activity activity, Context context) {
        Shared shared = new Shared(context);
        Log.d("here", "showRewarded");
        if (UnityAds.isReady(shared.getString("unity rewarded", "00"))) {
            UnityAds.show(activity, shared.getString("unity rewarded", "00"), new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                    Log.d("tagg", "failed to show");
                    // Rewarded show failure is onAdFailed, distinct from interstitial's onAdClose.
                    mOnAdListener.onAdFailed();
                }

                @Override
                public void onUnityAdsShowStart(String s) {

                }

                @Override
                public void onUnityAdsShowClick(String s) {

                }

                @Override
                public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                    Log.d("tagg", "onUnityAdsShowComplete");
                    // Only a view watched to the end earns the reward; a skipped one is a close.
                    if (unityAdsShowCompletionState == UnityAds.UnityAdsShowCompletionState.COMPLETED)
                        mOnAdListener.onAdCompleted();
                    else
                        mOnAdListener.onAdClose();
                }
            });
            return true;
        } else {
            return false;
        }
    }

    public void setOnAdListener(OnAdListener onAdListener) {
        this.mOnAdListener = onAdListener;
    }

    public void loadUnityBanner(Activity activity, RelativeLayout adContainer, Context context) {
        Shared shared = new Shared(context);
        // Banner is a fixed 320 by 50 size; the container is shown before loading, as in the
        // IronSource banner.
        BannerView bannerView = new BannerView(activity, shared.getString("unity banner", "00"), new UnityBannerSize(320, 50));
        adContainer.setVisibility(View.VISIBLE);
        adContainer.addView(bannerView);
        bannerView.load();
    }
}
