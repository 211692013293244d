/*
 * Loads and shows AppLovin interstitial, rewarded, banner and native ads, and reports what happens
 * through a single OnAdListener. Interstitials and rewarded ads each have two paths. The methods
 * ending in _D use the direct AppLovin SDK classes and keep their objects in static fields. The
 * other methods use MAX ad units whose ids are read from Shared. Banner and native loading choose
 * their path from the stored "is MAX" flag. Each show method reads the object its load method
 * created, so the load must run first, and setOnAdListener must be called before any callback
 * fires.
 */
package com.syratra.emulatorhelper.adsController.AppLovinController;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.syratra.emulatorhelper.R;
import com.syratra.emulatorhelper.utils.Shared;

import java.util.Map;

public class AppLovinAds{

    private final String TAG = "TagApplovin";

    /**
     * Read when each callback fires, not when an ad is loaded, so the listener set by the most
     * recent setOnAdListener call gets events even for ads loaded earlier.
     */
    private OnAdListener mOnAdListener;
    /**
     * onAdClosed follows a hidden interstitial or rewarded ad, onAdFailed follows a rewarded load
     * or display failure, and onAdComplete follows a granted reward.
     */
    public interface OnAdListener {
        void onAdClosed();
        void onAdFailed();
        void onAdComplete();
    }

    //--------------------------------------->interstitial
    private static AppLovinInterstitialAdDialog interstitialAdlovin;
    /**
     * Static, so an ad received through any instance's loadInterstitial_D is seen by all
     * instances. It is not cleared after showing and is replaced only by the next adReceived.
     */
    public static AppLovinAd loadedAd;
    /**
     * Returns false until loadedAd has arrived, so the caller goes on without waiting for a close.
     */
    public boolean showInterstitial_D(){
        // Both are needed: the dialog is created synchronously by loadInterstitial_D, but loadedAd
        // arrives later from the asynchronous load callback.
        if(interstitialAdlovin!=null && loadedAd!=null) {
            AppLovinAdDisplayListener appLovinAdDisplayListener = new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd appLovinAd) {

                }

                @Override
                public void adHidden(AppLovinAd appLovinAd) {
                    mOnAdListener.onAdClosed();
                }
            };
            // Replaces the listener attached in loadInterstitial_D with one that behaves the same,
            // so hiding the ad reports onAdClosed once.
            interstitialAdlovin.setAdDisplayListener(appLovinAdDisplayListener);
            // loadedAd stays set afterwards, so another call before a new ad arrives renders the
            // same ad object again.
            interstitialAdlovin.showAndRender(loadedAd);
            return true;
        }else {
            return false;
        }
    }
    /**
     * Created by loadInterstitial and null until that runs.
     */
    private MaxInterstitialAd INTERSTITIAL_AD;
    public boolean showInterstitial(){
        // Requires loadInterstitial to have run. It returns false while no ad is ready, so the
        // caller should go on without waiting for onAdClosed.
        if(INTERSTITIAL_AD.isReady()) {
            INTERSTITIAL_AD.showAd();
            return true;
        }else {
            return false;
        }
    }

    public void loadInterstitial_D(Activity activity){
        // The request is asynchronous. A received ad goes into the static loadedAd. A failure is
        // ignored, so loadedAd keeps whatever it held before, possibly null.
        AppLovinSdk.getInstance(activity).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                loadedAd = appLovinAd;
            }
            @Override
            public void failedToReceiveAd(int i) {

            }
        });
        // The dialog exists right after this call, before any ad arrives. showInterstitial_D still
        // returns false until adReceived fills loadedAd.
        interstitialAdlovin = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(activity), activity);
        AppLovinAdDisplayListener appLovinAdDisplayListener = new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {

            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                mOnAdListener.onAdClosed();
            }
        };
        interstitialAdlovin.setAdDisplayListener(appLovinAdDisplayListener);
    }
    public void loadInterstitial(Activity activity, Context context){
        Shared shared = new Shared(context);
        Log.d(TAG, "applovinInterstitial: "+shared.getString("applovin interstitial","00"));
        INTERSTITIAL_AD = null;
        // The unit id is the stored "applovin interstitial" value, or "00" when none is stored.
        // Each call replaces the previous ad object and its listener.
        INTERSTITIAL_AD = new MaxInterstitialAd(shared.getString("applovin interstitial","00"), activity);
        MaxAdListener interstitialListener = new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.d("here","onAdLoaded");
            }
            @Override
            public void onAdDisplayed(MaxAd ad) {
            }
            @Override
            public void onAdHidden(MaxAd ad) {
                Log.d("here","closed");
                mOnAdListener.onAdClosed();
            }
            @Override
            public void onAdClicked(MaxAd ad) {
            }
            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                // A load failure is only logged; showInterstitial then just returns false.
                Log.d("here","onAdLoadFailed: "+error);
            }
            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                Log.d("here","failed to show");
                // A display failure also reports onAdClosed rather than onAdFailed, so the caller
                // continues the same way as after a normal close.
                mOnAdListener.onAdClosed();
            }
        };
        INTERSTITIAL_AD.setListener(interstitialListener);
        INTERSTITIAL_AD.loadAd();
    }
    //--------------------------------------->interstitial

    //--------------------------------------->rewarded
    public static AppLovinIncentivizedInterstitial incentivizedInterstitial;
    /**
     * Only rewards reach the listener on this path. No display listener is attached, so onAdClosed
     * is never sent from it.
     */
    public boolean showRewarded_D(Activity activity){
        // Shows only once the preload has delivered an ad.
        if(incentivizedInterstitial!=null && incentivizedInterstitial.isAdReadyToDisplay()){
            Log.d("here","available");
            // Only userRewardVerified reports, as onAdComplete. Over-quota, rejected and
            // failed-validation outcomes report nothing.
            incentivizedInterstitial.show(activity, new AppLovinAdRewardListener() {
                @Override
                public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
                    mOnAdListener.onAdComplete();
                }

                @Override
                public void userOverQuota(AppLovinAd appLovinAd, Map map) {

                }

                @Override
                public void userRewardRejected(AppLovinAd appLovinAd, Map map) {

                }

                @Override
                public void validationRequestFailed(AppLovinAd appLovinAd, int i) {

                }
            });
            return true;
        }else {
            return false;

        }
    }
    private MaxRewardedAd REWARDED_AD;
    public boolean showRewarded(){

            // REWARDED_AD is set by loadRewarded and is null before that call.
            if(REWARDED_AD.isReady()) {
                Log.d("here","available");
                REWARDED_AD.showAd();
                return true;
            }else {
                Log.d("here","not available");
                return false;
            }

    }

    public void loadRewarded_D(Activity activity){
        // Each call creates a new object in the static field. adReceived does nothing, so a
        // successful preload is noticed only through isAdReadyToDisplay in showRewarded_D.
        incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(activity);
        incentivizedInterstitial.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {

            }

            @Override
            public void failedToReceiveAd(int i) {
                Log.i("adslog", "failedToReceiveAd: "+i);
                // Preloads once more with no listener, so the retry's result is never reported.
                // onAdFailed is sent right after, whatever the retry later does.
                incentivizedInterstitial.preload(null);
                mOnAdListener.onAdFailed();
            }
        });
    }
    public void loadRewarded(Activity activity, Context context){
        Shared shared = new Shared(context);
        Log.d(TAG, "applovinRewarded: "+shared.getString("applovin rewarded","00"));
        REWARDED_AD = null;
        // Uses the stored "applovin rewarded" id, or "00". The listener set below replaces one
        // from any earlier call.
        REWARDED_AD = MaxRewardedAd.getInstance(shared.getString("applovin rewarded","00"), activity);
        MaxRewardedAdListener rewardedAdListener = new MaxRewardedAdListener() {
            @Override public void onAdLoaded(final MaxAd ad) {}
            @Override public void onAdDisplayed(final MaxAd ad) {}
            @Override
            public void onAdHidden(final MaxAd ad) {
                Log.d("here","onAdHidden");
                mOnAdListener.onAdClosed();
            }
            @Override public void onAdClicked(final MaxAd ad) {}
            @Override public void onRewardedVideoStarted(final MaxAd ad) {}
            @Override
            public void onRewardedVideoCompleted(final MaxAd ad) {
                Log.d("here","onRewardedVideoCompleted");
                // The reward reports onAdComplete and the hide reports onAdClosed, once per view.
            }
            @Override
            public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
                Log.d("here","onUserRewarded");
                mOnAdListener.onAdComplete();
            }
            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                Log.d("here","failed to load");
                // Load failures report onAdFailed here, while the MAX interstitial path only logs
                // them.
                mOnAdListener.onAdFailed();
            }
            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                Log.d("here","failed to show");
                // A display failure reports onAdFailed, unlike the MAX interstitial, whose display
                // failure reports onAdClosed.
                mOnAdListener.onAdFailed();
            }
        };
        REWARDED_AD.setListener(rewardedAdListener);
        REWARDED_AD.loadAd();
    }
    //--------------------------------------->rewarded

    public void setOnAdListener(OnAdListener onAdListener) {
        mOnAdListener = onAdListener;
    }

    public void loadApplovinBanner(Activity activity, RelativeLayout bannerApplovin, Context context){
        Shared shared = new Shared(context);
        // The container starts hidden; like the other networks' banners, it is shown before loading.
        bannerApplovin.setVisibility(View.VISIBLE);
        // The flag defaults to false, so the direct AppLovinAdView path is taken when nothing is
        // stored.
        if(shared.getBoolean("is MAX",false)){
            MaxAdView adView = new MaxAdView(shared.getString("applovin banner","00"),activity);
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The banner fills the container's width; its height is the banner_height dimension
            // converted to pixels.
            int heightPx = activity.getResources().getDimensionPixelSize(R.dimen.banner_height );
            adView.setLayoutParams( new FrameLayout.LayoutParams( width, heightPx ) );
            // Each call adds another view to the container; earlier banner views are not removed.
            bannerApplovin.addView( adView );
            adView.loadAd();
        }else {
            // Tablets get the LEADER size and other devices get BANNER.
            AppLovinAdSize size = AppLovinSdkUtils.isTablet(activity) ? AppLovinAdSize.LEADER : AppLovinAdSize.BANNER;
            AppLovinAdView adView = new AppLovinAdView(size, activity);
            bannerApplovin.addView(adView);
            adView.loadNextAd();
        }
    }

    /**
     * Holds the native ad currently displayed so it can be destroyed when a newer one loads.
     */
    private MaxAd nativeAdApplovin;
    public void loadApplovinNative(Activity activity, Context context){
        Shared shared = new Shared(context);
        // Native ads load only on the MAX path; with the flag unset nothing happens and the layout
        // is left as it is.
        if(shared.getBoolean("is MAX",false)){
            // The activity's current layout must contain applovin_native_layout and
            // native_ad_temp, because both are looked up by id.
            FrameLayout nativeAdLayout = activity.findViewById(R.id.applovin_native_layout);

            // Maps the view ids in the applovin_native layout to the ad's title, body, advertiser,
            // icon, media, options and call-to-action parts, so the loader can fill nativeAdView.
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.applovin_native)
                    .setTitleTextViewId(R.id.title_text_view)
                    .setBodyTextViewId(R.id.body_text_view)
                    .setAdvertiserTextViewId(R.id.advertiser_textView)
                    .setIconImageViewId(R.id.icon_image_view)
                    .setMediaContentViewGroupId(R.id.media_view_container)
                    .setOptionsContentViewGroupId(R.id.options_view)
                    .setCallToActionButtonId(R.id.cta_button)
                    .build();
            MaxNativeAdView nativeAdView = new MaxNativeAdView(binder, activity);

            MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(shared.getString("applovin native","00"),activity);
            nativeAdLoader.loadAd(nativeAdView);
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(final MaxNativeAdView maxNativeAdView, final MaxAd maxAd) {
                    super.onNativeAdLoaded(maxNativeAdView, maxAd);
                    // Destroys the previously kept ad before the new one replaces it in
                    // nativeAdApplovin.
                    if(nativeAdApplovin!=null){
                        nativeAdLoader.destroy(nativeAdApplovin);
                        Log.d("testing","nativeAdApplovin is not null");
                    }
                    Log.d("testing","onNativeAdLoaded");
                    nativeAdApplovin = maxAd;
                    // Clears earlier content so the layout holds only this ad view, then shows the
                    // layout.
                    nativeAdLayout.removeAllViews();
                    nativeAdLayout.addView(nativeAdView);
                    nativeAdLayout.setVisibility(View.VISIBLE);
                    // Hides the placeholder view once a real ad is showing.
                    activity.findViewById(R.id.native_ad_temp).setVisibility(View.GONE);
                }
                @Override
                public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                    // Failures are only logged, so the placeholder and layout stay in their
                    // previous state.
                    Log.d("testing","onNativeAdLoadFailed: "+error);
                }
                @Override
                public void onNativeAdClicked(final MaxAd ad) {
                }
            });
        }
    }


}
