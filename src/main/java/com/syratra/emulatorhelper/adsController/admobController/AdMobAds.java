/*
 * Loads AdMob interstitial, rewarded, banner and native ads with unit ids read from Shared, and
 * reports closes and failures through OnAdListener. Full-screen ads keep their state in public
 * fields. Each load clears the ad and its flag, the load callback fills them and attaches a
 * full-screen callback, and showing clears them again. Banner and native ads are rationed by click
 * counters and cooldown flags held in static AppDataLoaded fields and mirrored to
 * AdmobPreferences. A click that brings a counter up to its stored limit saves a stop time through
 * AdmobTimeManager and hides the ad. The loading-mood methods later decide whether the cooldown
 * has ended and loading may resume.
 */
package com.syratra.emulatorhelper.adsController.admobController;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.syratra.emulatorhelper.adsController.admobController.nativeTemplate.NativeTemplateStyle;
import com.syratra.emulatorhelper.adsController.admobController.nativeTemplate.TemplateView;
import com.syratra.emulatorhelper.utils.AdmobPreferences;
import com.syratra.emulatorhelper.utils.AdmobTimeManager;
import com.syratra.emulatorhelper.utils.AppDataLoaded;
import com.syratra.emulatorhelper.utils.Shared;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdMobAds {

    /**
     * Each flag is true only between a successful load and the moment its ad is shown, fails to
     * show or is dismissed.
     */
    public boolean IS_INTER_LOADED, IS_REWARDED_LOADED;
    public InterstitialAd INTERSTITIAL_AD;
    public RewardedAd REWARDED_AD;
    /**
     * Set on the first successful native load; it is never reset in this class.
     */
    public boolean isNativeLoaded=false;

    private final String TAG = "Admob";

    /**
     * Callbacks call this directly, so setOnAdListener must run before any load whose callbacks
     * can fire.
     */
    private OnAdListener mOnAdListener;
    public interface OnAdListener {
        void onAdClosed();
        void onAdFailed();
    }
    public void setOnAdListener(OnAdListener onAdListener) {
        mOnAdListener = onAdListener;
    }


    //--------------------------------------->interstitial
    public void loadInterstitial(Context context){
        Shared shared = new Shared(context);

        // Cleared before the request so that, while it is pending, an older ad is not reported as
        // loaded.
        IS_INTER_LOADED = false;
        INTERSTITIAL_AD = null;

        AdRequest adRequest = new AdRequest.Builder().build();
        Log.d(TAG, "admobInterstitial: "+shared.getString("admob interstitial","00"));
        InterstitialAd.load(context, shared.getString("admob interstitial","00"), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The ad and flag are filled only here, on success. The full-screen
                        // callback is attached to this object afterwards because it needs the
                        // loaded ad.
                        INTERSTITIAL_AD = interstitialAd;
                        IS_INTER_LOADED = true;
                        interstitialListener();
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // An interstitial load failure is not reported to the listener, unlike a
                        // rewarded load failure.
                        IS_INTER_LOADED = false;
                        INTERSTITIAL_AD = null;
                    }
                });
    }
    private void interstitialListener(){
        INTERSTITIAL_AD.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                IS_INTER_LOADED = false;
                // INTERSTITIAL_AD was already cleared when the ad was shown, so only the flag is
                // reset here.
                mOnAdListener.onAdClosed();
            }
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                IS_INTER_LOADED = false;
                INTERSTITIAL_AD = null;
                // A show failure reports onAdClosed, so the caller proceeds as if the ad had
                // closed.
                mOnAdListener.onAdClosed();
            }
            @Override
            public void onAdShowedFullScreenContent() {
                IS_INTER_LOADED = false;
                // Cleared as soon as the ad shows, so the same ad cannot be shown twice; another
                // loadInterstitial is needed.
                INTERSTITIAL_AD = null;
            }
        });
    }
    //--------------------------------------->admobInterstitial

    //--------------------------------------->admobRewarded
        public void loadRewarded(Context context){
            Shared shared = new Shared(context);

            IS_REWARDED_LOADED = false;
            REWARDED_AD = null;

            AdRequest adRequest = new AdRequest.Builder().build();
            Log.d(TAG, "admobRewarded: "+shared.getString("admob rewarded","00"));
            RewardedAd.load(context, shared.getString("admob rewarded","00"),
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            REWARDED_AD = rewardedAd;
                            IS_REWARDED_LOADED = true;
                            rewardedListener();
                        }
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            IS_REWARDED_LOADED = false;
                            REWARDED_AD = null;
                            // A rewarded load failure is reported as onAdFailed.
                            mOnAdListener.onAdFailed();
                        }
                    });
        }
        private void rewardedListener(){
            REWARDED_AD.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    IS_REWARDED_LOADED = false;
                    // Cleared at show time so the ad is not reused; a later loadRewarded fetches a
                    // new one.
                    REWARDED_AD = null;
                }
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    IS_REWARDED_LOADED = false;
                    REWARDED_AD = null;
                    // A show failure is reported as onAdFailed, whereas the interstitial reports
                    // onAdClosed.
                    mOnAdListener.onAdFailed();
                }
                @Override
                public void onAdDismissedFullScreenContent() {
                    IS_REWARDED_LOADED = false;
                    mOnAdListener.onAdClosed();
                }
            });
        }
    //--------------------------------------->admobRewarded

    //--------------------------------------->admobBanner
    private void loadAdmobBanner(AdmobPreferences admobPreferences, AdmobTimeManager admobTimeManager, RelativeLayout mBannerLayout, Context context){

        Shared shared = new Shared(context);
        Log.d(TAG, "admobBanner: "+shared.getString("admob banner","00"));
        // A new AdView is added on each call, using the stored "admob banner" id or "00". Earlier
        // views in the container are kept.
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(shared.getString("admob banner","00"));
        mBannerLayout.setVisibility(View.VISIBLE);
        mBannerLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.d("tag3", "banner ad clicked");
                // Calls the banner overload of setAdClick, which takes a RelativeLayout.
                setAdClick(admobPreferences, admobTimeManager, mBannerLayout, context);
            }
        });
    }


    /**
     * Loads a banner only when the click limit has not been reached, or when a running cooldown
     * has ended.
     */
    public void bannerLoadingMood(AdmobPreferences admobPreferences, AdmobTimeManager admobTimeManager, RelativeLayout mBannerLayout, Context context){

        Shared shared = new Shared(context);
        Log.d(TAG, "clicksToStopShowingBannerAd: "+shared.getInt("clicks to stop showing banner ad",0));
        if(!AppDataLoaded.onNotShowingAdTimeBanner){ // not inside the no-banner period
            Log.d("tag3", "not on not showing banner ad time");

            // With a limit of 3, a counter of 2 loads the banner and a counter of 3 does not. When
            // no limit is stored the default is 0, so no banner loads outside a cooldown.
            if(AppDataLoaded.adClicksCounterBanner < shared.getInt("clicks to stop showing banner ad",0)){
                loadAdmobBanner(admobPreferences, admobTimeManager, mBannerLayout, context);
            }else Log.d("tag3", "don't load banner ad");

        }else{ // wait till "notShowingAdTime" finish
            Log.d("tag3", "on not showing banner ad time");
            // A non-negative result counts as the cooldown being over; a negative one leaves the
            // banner unloaded.
            if(admobTimeManager.isTimeDoneBanner()>=0){
                // Resets the counter and flag both in memory and in AdmobPreferences, so the next
                // call takes the normal path.
                AppDataLoaded.adClicksCounterBanner = 0;
                AppDataLoaded.onNotShowingAdTimeBanner = false;
                admobPreferences.setClicksBanner(AppDataLoaded.adClicksCounterBanner);
                admobPreferences.setOnNotShowingAdTimeBanner(false);
                loadAdmobBanner(admobPreferences, admobTimeManager, mBannerLayout, context);
            }else Log.d("tag3", "don't load banner ad");
        }
    }
    private void setAdClick(AdmobPreferences admobPreferences, AdmobTimeManager admobTimeManager, RelativeLayout mBannerLayout, Context context){

        Shared shared = new Shared(context);
        // The counter is saved on every click, so the count survives a restart through
        // AdmobPreferences.
        AppDataLoaded.adClicksCounterBanner += 1;
        admobPreferences.setClicksBanner(AppDataLoaded.adClicksCounterBanner);

        // With a limit of 3, clicks one and two leave the banner visible. The third makes the
        // counter 3, and since 3 >= 3 the stop time is saved and the banner hidden. A limit of 0
        // hides it on the first click.
        if(AppDataLoaded.adClicksCounterBanner >= shared.getInt("clicks to stop showing banner ad",0)){
            Log.d("tag3", "banner clicks done: "+ AppDataLoaded.adClicksCounterBanner +" >= "+ shared.getInt("clicks to stop showing banner ad",0));
            // Records when the cooldown starts; isTimeDoneBanner later measures against it.
            admobTimeManager.saveStopTimeBanner();
            hideBanner(mBannerLayout);
        }
    }
    private void hideBanner(RelativeLayout mBannerLayout){
        mBannerLayout.setVisibility(View.GONE);
    }
    //--------------------------------------->admobBanner

    //--------------------------------------->admobNative
    public void loadAdmobNative(AdmobPreferences admobPreferences, AdmobTimeManager admobTimeManager, TemplateView template, Context context, RelativeLayout nativeTempView) {

        Shared shared = new Shared(context);
        Log.d(TAG, "admobNative: "+shared.getString("admob native","00"));
        // Uses the stored "admob native" id, or "00".
        AdLoader adLoader = new AdLoader.Builder(context, shared.getString("admob native","00"))
                .forNativeAd(nativeAd -> {
                    // Only a successful load reaches this block. There is no failure handler, so
                    // the template and placeholder keep their state when loading fails.
                    isNativeLoaded = true;
                    // Applies a default style, since the builder sets no options.
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    template.setStyles(styles);
                    template.setNativeAd(nativeAd);
                    template.setVisibility(View.VISIBLE);
                    // The placeholder is hidden while the ad shows; hideNative reverses this.
                    nativeTempView.setVisibility(View.GONE);
                })
                .withAdListener(new AdListener(){
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // Calls the native overload of setAdClick, chosen by its TemplateView
                        // parameter.
                        setAdClick(admobPreferences, admobTimeManager, template, context, nativeTempView);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Follows the same rules as bannerLoadingMood, using the native counter, cooldown flag and
     * "clicks to stop showing native ad" limit.
     */
    public void nativeLoadingMood(AdmobPreferences admobPreferences, AdmobTimeManager admobTimeManager, TemplateView template, Context context, RelativeLayout nativeTempView){
        Shared shared = new Shared(context);
        Log.d(TAG, "clicksToStopShowingNativeAd: "+shared.getInt("clicks to stop showing native ad",0));
        if(!AppDataLoaded.onNotShowingAdTimeNative){
            Log.d("tag2", "not on not showing native ad time");
            if(AppDataLoaded.adClicksCounterNative < shared.getInt("clicks to stop showing native ad",0)){
                loadAdmobNative(admobPreferences, admobTimeManager, template, context, nativeTempView);
            }else Log.d("tag2", "don't load native ad");

        }else{
            Log.d("tag2", "on not showing native ad time");
            // A non-negative result counts as the native cooldown being over; the counter and flag
            // are then reset in memory and storage before loading.
            if(admobTimeManager.isTimeDoneNative()>=0){
                AppDataLoaded.adClicksCounterNative = 0;
                AppDataLoaded.onNotShowingAdTimeNative = false;
                admobPreferences.setClicksNative(AppDataLoaded.adClicksCounterNative);
                admobPreferences.setOnNotShowingAdTimeNative(false);
                loadAdmobNative(admobPreferences, admobTimeManager, template, context, nativeTempView);
            }else Log.d("tag2", "don't load native ad");
        }
    }
    private void setAdClick(AdmobPreferences admobPreferences, AdmobTimeManager admobTimeManager, TemplateView template, Context context, RelativeLayout nativeTempView){
        Shared shared = new Shared(context);
        AppDataLoaded.adClicksCounterNative += 1;
        admobPreferences.setClicksNative(AppDataLoaded.adClicksCounterNative);

        // As with the banner, a limit of 3 hides the native ad on the third click, and a limit of
        // 0 hides it on the first.
        if(AppDataLoaded.adClicksCounterNative >= shared.getInt("clicks to stop showing native ad",0)){
            Log.d("tag2", "native clicks done: "+ AppDataLoaded.adClicksCounterNative +" >= "+ shared.getInt("clicks to stop showing native ad",0));
            admobTimeManager.saveStopTimeNative();
            hideNative(template, nativeTempView);
        }
    }
    private void hideNative(TemplateView template, RelativeLayout nativeTempView){
        template.setVisibility(View.GONE);
        // Shows the placeholder again in place of the hidden template.
        nativeTempView.setVisibility(View.VISIBLE);
    }
    //--------------------------------------->admobNative

}
