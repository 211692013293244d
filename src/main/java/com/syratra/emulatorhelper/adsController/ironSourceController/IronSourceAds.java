package com.syratra.emulatorhelper.adsController.ironSourceController;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.syratra.emulatorhelper.utils.Shared;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Wraps the IronSource SDK for interstitial, rewarded and banner ads, reporting outcomes through
 * one OnAdListener.
 */
public class IronSourceAds {
    private IronSourceBannerLayout bannerAD_ironsource;
    private OnAdListener mOnAdListener;

    public interface OnAdListener {
        void onAdCompleted();

        void onAdClosed();

        void onAdFailed();
    }

    /**
     * Returns false without showing when no interstitial is loaded, so the caller can fall back;
     * the placement name comes from Shared, "00" if unset.
     */
    public boolean showInterstitial(Context context) {
        Shared shared = new Shared(context);
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial(shared.getString("ironsource interstitial", "00"));
            return true;
        } else {
            return false;
        }
    }

    public void loadInterstitial(Activity activity, Context context) {
        Shared shared = new Shared(context);
        // Init is repeated on every load call and covers only the interstitial unit; the app key
        // defaults to "00" when Shared has none.
        IronSource.init(activity, shared.getString("ironsource app key", "00"),
                IronSource.AD_UNIT.INTERSTITIAL);
        // Each call replaces the SDK's single interstitial listener, so only the latest
        // OnAdListener set here is notified.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {

            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {
                Log.d("tagg", "closed");
                // setOnAdListener must have been called before the ad closes, or this dereferences
                // null.
                mOnAdListener.onAdClosed();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                Log.d("tagg", "failed to show");
                // A failed show is reported as a close, so the caller continues as if the ad had
                // been seen.
                mOnAdListener.onAdClosed();
            }

            @Override
            public void onInterstitialAdClicked() {

            }
        });
        IronSource.loadInterstitial();
    }

    public boolean showRewarded(Context context) {
        Shared shared = new Shared(context);
        // Returns false without showing when no rewarded video is available.
        if (IronSource.isRewardedVideoAvailable()) {
            Log.d("here", "available");
            IronSource.showRewardedVideo(shared.getString("ironsource rewarded", "00"));
            return true;
        } else {
            Log.d("here", "not available");
            return false;
        }
    }

    public void loadRewarded() {
        // Only registers the listener; no init or load for rewarded video happens in this class.
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.d("here", "onRewardedVideoAdClosed");
                mOnAdListener.onAdClosed();
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean b) {
                Log.d("here", "available: " + b);
            }

            @Override
            public void onRewardedVideoAdStarted() {

            }

            @Override
            public void onRewardedVideoAdEnded() {
                Log.d("here", "onRewardedVideoAdEnded");
                // The close that follows reports onAdClosed, once per view.
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                Log.d("here", "onRewardedVideoAdRewarded");
                // Only this callback signals the reward; onAdClosed alone does not mean the user
                // earned it.
                mOnAdListener.onAdCompleted();
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                Log.d("here", "failed to show");
                // Unlike interstitials, a rewarded show failure is reported as onAdFailed, not as
                // a close.
                mOnAdListener.onAdFailed();
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {

            }
        });
    }

    public void setOnAdListener(OnAdListener onAdListener) {
        this.mOnAdListener = onAdListener;
    }

    /**
     * The container is made visible and the banner attached before the load, so the space shows
     * even if loading fails.
     */
    public void loadIronsourceBanner(Activity activity, RelativeLayout adContainer, Context context) {
        Shared shared = new Shared(context);
        IronSource.init(activity, shared.getString("ironsource app key", "00"), IronSource.AD_UNIT.BANNER);
        bannerAD_ironsource = IronSource.createBanner(activity, ISBannerSize.BANNER);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.addView(bannerAD_ironsource);
        IronSource.loadBanner(bannerAD_ironsource, shared.getString("ironsource banner", "00"));
    }

    /**
     * Requires loadIronsourceBanner first; the field is null otherwise.
     */
    public void destroyIronsource() {
        IronSource.destroyBanner(bannerAD_ironsource);
    }
}
