/*
 * Loads and holds Facebook Audience Network ads for the controllers: a replaceable interstitial
 * and rewarded ad whose public flags tell callers whether one is ready, a banner added to a given
 * layout, and a native ad bound into an activity's own container. Every load reads its placement
 * id from Shared and creates a fresh ad object that replaces the previous one. Results go to the
 * single OnAdListener, which must be set before an interstitial is dismissed or a rewarded video
 * completes or closes, since those callbacks call it directly.
 */
package com.syratra.emulatorhelper.adsController.facebookController;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.syratra.emulatorhelper.R;
import com.syratra.emulatorhelper.adapters.ItemsAdapter;
import com.syratra.emulatorhelper.utils.Shared;

/**
 * Facebook Audience Network ads. Interstitial and rewarded ads are kept as single instances with
 * loaded flags; placement ids are read from Shared, "00" when unset.
 */
public class FacebookAds {

    /**
     * True only while the matching ad field holds a loaded, unshown ad.
     */
    public boolean IS_INTER_LOADED, IS_REWARDED_LOADED;
    /**
     * Callers show these once the matching flag is true; each load call swaps in a new object.
     */
    public InterstitialAd INTERSTITIAL_AD;
    public RewardedVideoAd REWARDED_AD;
    private AdView bannerAdView;

    private final String TAG = "Facebook";

    /**
     * One listener serves both the interstitial and the rewarded ad, so the last caller to set it
     * gets the events of whichever ad ends next.
     */
    private OnAdListener mOnAdListener;

    public interface OnAdListener {
        void onAdComplete();
        void onAdClosed();
        void onAdFailed();
    }

    public void setOnAdListener(OnAdListener onAdListener) {
        mOnAdListener = onAdListener;
    }

    //--------------------------------------->interstitial
    public void loadInterstitial(Context context) {
        Shared shared = new Shared(context);
        // The flag drops before the new request, so a caller that checks it waits for the new ad
        // instead of showing the one being replaced.
        IS_INTER_LOADED = false;
        Log.d(TAG, "facebookInterstitial: " + shared.getString("facebook interstitial", "00"));
        INTERSTITIAL_AD = new InterstitialAd(context, shared.getString("facebook interstitial", "00"));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // A displayed ad is spent, so the flag drops right away rather than at dismissal.
                IS_INTER_LOADED = false;
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                IS_INTER_LOADED = false;
                // Dismissal is the point where the listener is told it may continue.
                mOnAdListener.onAdClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A load error comes before any listener is set, so it only clears the flag.
                IS_INTER_LOADED = false;
                if (mOnAdListener != null) mOnAdListener.onAdFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                IS_INTER_LOADED = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // The listener is attached through the load config; the flag turns true only when
        // onAdLoaded fires.
        INTERSTITIAL_AD.loadAd(INTERSTITIAL_AD.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }
    //--------------------------------------->interstitial

    //--------------------------------------->rewarded
    public void loadRewarded(Context context) {
        Shared shared = new Shared(context);
        IS_REWARDED_LOADED = false;
        Log.d(TAG, "facebookRewarded: " + shared.getString("facebook rewarded", "00"));
        REWARDED_AD = new RewardedVideoAd(context, shared.getString("facebook rewarded", "00"));
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                IS_REWARDED_LOADED = false;
                if (mOnAdListener != null) mOnAdListener.onAdFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                IS_REWARDED_LOADED = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // An impression means the video is playing, so the loaded ad can no longer be
                // shown again.
                IS_REWARDED_LOADED = false;
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Completion, not closing, is the reward signal; onAdClosed follows separately
                // when the video closes.
                mOnAdListener.onAdComplete();
            }

            @Override
            public void onRewardedVideoClosed() {
                IS_REWARDED_LOADED = false;
                mOnAdListener.onAdClosed();
            }
        };
        REWARDED_AD.loadAd(REWARDED_AD.buildLoadAdConfig().withAdListener(rewardedVideoAdListener).build());
    }
    //--------------------------------------->rewarded

    //--------------------------------------->banner
    public void loadFacebookBanner(Context context, RelativeLayout mBannerLayout) {
        Shared shared = new Shared(context);
        Log.d(TAG, "facebookBanner: " + shared.getString("facebook banner", "00"));
        bannerAdView = new AdView(context, shared.getString("facebook banner", "00"), AdSize.BANNER_HEIGHT_50);
        // The layout is shown and the view added before loading, so the space appears even if no
        // ad fills it.
        mBannerLayout.setVisibility(View.VISIBLE);
        mBannerLayout.addView(bannerAdView);
        bannerAdView.loadAd();
    }

    public void destroyFacebook() {
        // Only the banner from the most recent loadFacebookBanner call is held, so only that one
        // is destroyed.
        if (bannerAdView != null) bannerAdView.destroy();
    }
    //--------------------------------------->banner

    //--------------------------------------->native
    /**
     * Binds the ad into the activity's facebook_native_layout as the list binds a row, and hides
     * the activity's placeholder once the ad is in place.
     */
    public void loadFacebookNative(Activity activity, Context context) {
        Shared shared = new Shared(context);
        // Both views are looked up in the activity's layout, so that layout must contain
        // native_ad_temp and facebook_native_layout.
        View nativeTempView = activity.findViewById(R.id.native_ad_temp);
        FrameLayout container = activity.findViewById(R.id.facebook_native_layout);
        final NativeAd nativeAd = new NativeAd(context, shared.getString("facebook native", "00"));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failure only writes a log line, so the placeholder stays visible and the
                // container keeps its previous state.
                Log.d(TAG, "native failed");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks for any other ad object are ignored.
                if (nativeAd != ad) return;
                NativeAdLayout nativeAdLayout = (NativeAdLayout) LayoutInflater.from(activity)
                        .inflate(R.layout.facebook_native_ad_row, container, false);
                // A throwaway ItemsAdapter is used only for its row binding, so the ad here is
                // bound the same way as a native ad row in the list.
                ItemsAdapter adapter = new ItemsAdapter(context, activity);
                adapter.inflateAd(nativeAd, adapter.new FacebookNativeViewHolder(nativeAdLayout));
                // Old content is cleared first, so repeated loads leave one ad in the container.
                container.removeAllViews();
                container.addView(nativeAdLayout);
                container.setVisibility(View.VISIBLE);
                nativeTempView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }
    //--------------------------------------->native
}
