/*
 * Wraps one private SharedPreferences file that holds the app's configuration and per-item user
 * state. putAppData writes a large batch of settings in one editor and commits them
 * asynchronously: unit ids per ad network and per screen, list-ad frequency, rate, update, offer
 * and CPA switches, and ad throttling values. Other code reads these values back through the
 * generic getters, so each key string used there must match the exact text written here. Smaller
 * setter and getter pairs keep the rated flag and the per-position locked and liked flags.
 */
package com.syratra.emulatorhelper.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.syratra.emulatorhelper.R;

public class Shared {

    /**
     * Every instance opens this same file name, so changing it starts from an empty file and loses
     * all stored values.
     */
    private static final String filename = "guide 2022 shared data";
    private final SharedPreferences SP;

    public Shared(Context ctx) {
        // The application context keeps this object from holding on to an activity. MODE_PRIVATE
        // limits the file to this app.
        SP = ctx.getApplicationContext().getSharedPreferences(filename, Context.MODE_PRIVATE);
    }

    public void putAppData(String tapdaqAppKey, String tapdaqClientKey,
                           String tapdaqBanner, String tapdaqInterstitial, String tapdaqRewarded, String tapdaqNative,
                           String AdMobBanner, String AdMobInterstitial, String AdMobRewarded, String AdMobNative,
                           String ironSourceAppKey, String ironSourceRewarded, String ironSourceBanner,
                           String ironSourceInterstitial, String unityGameId, String unityBanner,
                           String unityRewarded, String unityInterstitial, boolean unityTestMode,
                           String appLovinBanner, String appLovinRewarded, String appLovinInterstitial, String appLovinNative,
                           boolean isMax,
                           String facebookBanner, String facebookInterstitial, String facebookRewarded,
                           String facebookNative, String mainActivityNative, String mainActivityInter, String mainActivityBanner,
                           String imagesActivityNative, String imagesActivityBanner,
                           String imagesActivityInter, String imagesActivityRewarded,
                           String detailsActivityBanner, String detailsActivityNative, int clicksToShowAdInList,
                           int adPositionInList, boolean showFacesRateDialog, boolean showFacesRate, boolean isAppSuspended,
                           String updateTitle, String updateMessage, String updateUrl,
                           boolean showCpa, String cpaImage, String cpaUrl, boolean showLikesAndShare,
                           boolean showAppsList, boolean showOfferImage, boolean showOfferDialog,
                           String offerText, String offerUrl, String offerButtonText, String offerImage,
                           int clicksToStopShowingBannerAd, String timeUnitBanner, int timeBanner,
                           int clicksToStopShowingNativeAd, String timeUnitNative, int timeNative) {
        // One editor gathers every value, so readers see the whole batch together once apply
        // commits it in memory; the disk write happens in the background.
        SharedPreferences.Editor ed = SP.edit();
        //app keys
        ed.putString("tapdaq app key", tapdaqAppKey);
        ed.putString("tapdaq client key", tapdaqClientKey);
        //tapdaq
        ed.putString("tapdaq banner", tapdaqBanner);
        ed.putString("tapdaq interstitial", tapdaqInterstitial);
        ed.putString("tapdaq rewarded", tapdaqRewarded);
        ed.putString("tapdaq native", tapdaqNative);
        //AdMob
        ed.putString("admob banner", AdMobBanner);
        ed.putString("admob interstitial", AdMobInterstitial);
        ed.putString("admob rewarded", AdMobRewarded);
        ed.putString("admob native", AdMobNative);
        //ironSource
        ed.putString("ironsource app key", ironSourceAppKey);
        ed.putString("ironsource rewarded", ironSourceRewarded);
        ed.putString("ironsource banner", ironSourceBanner);
        ed.putString("ironsource interstitial", ironSourceInterstitial);
        //unity
        ed.putString("unity app id", unityGameId);
        ed.putString("unity banner", unityBanner);
        ed.putString("unity rewarded", unityRewarded);
        ed.putString("unity interstitial", unityInterstitial);
        ed.putBoolean("unity test mode", unityTestMode);
        //applovin max
        ed.putString("applovin banner", appLovinBanner);
        ed.putString("applovin rewarded", appLovinRewarded);
        ed.putString("applovin interstitial", appLovinInterstitial);
        ed.putString("applovin native", appLovinNative);
        ed.putBoolean("is MAX", isMax);
        //facebook audience network
        ed.putString("facebook banner", facebookBanner);
        ed.putString("facebook interstitial", facebookInterstitial);
        ed.putString("facebook rewarded", facebookRewarded);
        ed.putString("facebook native", facebookNative);
        //activities
        ed.putString("main Activity Native", mainActivityNative);
        ed.putString("main Activity Inter", mainActivityInter);
        ed.putString("main Activity Banner", mainActivityBanner);
        ed.putString("images Activity Native", imagesActivityNative);
        ed.putString("images Activity Banner", imagesActivityBanner);
        ed.putString("images Activity Inter", imagesActivityInter);
        ed.putString("images Activity Rewarded", imagesActivityRewarded);
        ed.putString("details Activity Banner", detailsActivityBanner);
        ed.putString("details Activity Native", detailsActivityNative);
        // List-ad settings are ints, so they must be read with getInt; reading a key with a getter
        // of another type throws ClassCastException.
        ed.putInt("clicks to show ad in list", clicksToShowAdInList);
        ed.putInt("ad position in list", adPositionInList);
        ed.putBoolean("show faces rate dialog", showFacesRateDialog);
        //settings
        ed.putBoolean("show faces rate", showFacesRate);
        ed.putBoolean("is app suspended", isAppSuspended);
        //update
        ed.putString("update title", updateTitle);
        ed.putString("update message", updateMessage);
        ed.putString("update URL", updateUrl);
        //CPA
        ed.putBoolean("show CPA", showCpa);
        ed.putString("CPA image", cpaImage);
        ed.putString("CPA URL", cpaUrl);
        //like and share
        ed.putBoolean("show likes and share", showLikesAndShare);
        //offer
        ed.putBoolean("show offer dialog", showOfferDialog);
        // image offer
        ed.putBoolean("show offer image", showOfferImage);
        ed.putString("offer image", offerImage);
        ed.putString("offer text", offerText);
        ed.putString("offer button text", offerButtonText);
        // The key is spelled "ofer url", and readers must use that exact text to get the offer
        // URL.
        ed.putString("ofer url", offerUrl);
        //apps list
        ed.putBoolean("show apps list", showAppsList);
        //time between ads banner
        ed.putInt("clicks to stop showing banner ad", clicksToStopShowingBannerAd);
        // Each throttle is stored as a click count, a unit string and an amount, and readers
        // combine the three.
        ed.putString("time unit banner", timeUnitBanner);
        ed.putInt("time banner", timeBanner);
        //time between ads native
        ed.putInt("clicks to stop showing native ad", clicksToStopShowingNativeAd);
        ed.putString("time unit native", timeUnitNative);
        ed.putInt("time native", timeNative);
        //apply changes
        ed.apply();
    }

    public String getString(String key, String defValue) {
        // Returns defValue when the key was never written, for example before the first putAppData
        // call.
        return SP.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return SP.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return SP.getInt(key, defValue);
    }

    //rate
    public void setIsRated(boolean isRated, Context context) {
        SharedPreferences.Editor editor = SP.edit();
        // The key text comes from a string resource, so both rated methods need a Context to
        // resolve it.
        editor.putBoolean(context.getString(R.string.saved_is_rated_key), isRated);
        editor.apply();
    }

    public boolean getIsRated(Context context) {
        // Defaults to false, so a fresh install counts as not rated.
        return SP.getBoolean(context.getString(R.string.saved_is_rated_key), false);
    }

    //locked
    public void setIsLocked(int location, boolean isLocked) {
        SharedPreferences.Editor editor = SP.edit();
        // The key is just the position's decimal text, so position 5 is stored under "5";
        // digit-only keys don't collide with the textual keys written by putAppData.
        editor.putBoolean(location + "", isLocked);
        editor.apply();
    }

    public boolean getIsLocked(int location) {
        // The default is true, so every position counts as locked until setIsLocked(position,
        // false) is called for it.
        return SP.getBoolean(location + "", true);
    }

    //liked
    public void setIsLiked(int location, boolean isLiked) {
        SharedPreferences.Editor editor = SP.edit();
        // Prefixing "like" keeps these keys apart from the locked keys, so position 5 is stored
        // under "like5".
        editor.putBoolean("like" + location, isLiked);
        editor.apply();
    }

    public boolean getIsLiked(int location) {
        // Defaults to false, so a position counts as liked only after setIsLiked(position, true).
        return SP.getBoolean("like" + location, false);
    }
}
