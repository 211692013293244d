/*
 * Holds the string keys that the remote JSON document and local storage share. AppDataLoaded reads
 * each setting from the server's "data" object by one of these names, and later reads some of them
 * back from Shared by the same name, so changing a value breaks both lookups. Besides the keys, it
 * keeps the list of promoted apps that each successful load replaces, three time-unit words and
 * six lowercase network names.
 */
package com.syratra.emulatorhelper.utils;

import com.syratra.emulatorhelper.models.AppItem;

import java.util.ArrayList;
import java.util.List;

public class Config {

    /**
     * Starts empty and is reassigned, not cleared, by each successful load, so code that kept a
     * reference to the old list won't see new apps.
     */
    public static List<AppItem> appsList = new ArrayList<>();

    /**
     * Values are matched character for character against the server's keys, spaces and capitals
     * included; a value that no longer matches makes getString throw, and the whole load fails.
     */
    public static final String mainActivityInter = "main Activity Inter";
    public static final String mainActivityNative = "main Activity Native";
    public static final String mainActivityBanner = "main Activity Banner";
    /*-----------------------------------*/
    public static final String imagesActivityBanner = "images Activity Banner";
    public static final String imagesActivityInter = "images Activity Inter";
    public static final String imagesActivityNative = "images Activity Native";
    public static final String imagesActivityRewarded = "images Activity Rewarded";
    /*-----------------------------------*/
    public static final String detailsActivityBanner = "details Activity Banner";
    public static final String detailsActivityNative = "details Activity Native";


    /**
     * Both list settings are read as ints. The ad position sets how many guides come before each
     * placeholder row in GUIDE_LIST, so 3 gives one placeholder after every three guides in lists
     * longer than four.
     */
    public static final String clicksToShowAdInList = "clicks to show ad in list";
    public static final String adPositionInList = "ad position in list";
    public static final String showFacesRateDialog = "show faces rate dialog";
    public static final String showFacesRate = "show faces rate";


    /**
     * Besides being stored, this flag is read back by loadAds; when it is true, no ad SDK starts.
     */
    public static final String isAppSuspended = "is app suspended";
    public static final String updateTitle = "update title";
    public static final String updateMessage = "update message";
    public static final String updateURL = "update URL";
    public static final String showCPA = "show CPA";
    public static final String CPA_image = "CPA image";
    public static final String CPA_URL = "CPA URL";
    public static final String showLikes = "show likes and share";

    /**
     * Each group is a click limit and a time amount read with getInt, plus a unit read with
     * getString; all three go to Shared unchanged.
     */
    public static final String clicksToStopShowingBannerAd = "clicks to stop showing banner ad";
    public static final String timeUnitBanner = "time unit banner";
    public static final String timeBanner = "time banner";

    public static final String clicksToStopShowingNativeAd = "clicks to stop showing native ad";
    public static final String timeUnitNative = "time unit native";
    public static final String timeNative = "time native";

    /**
     * Lowercase unit words; the loader stores the server's unit strings as they arrive, without
     * checking them against these.
     */
    public static final String minute = "minute";
    public static final String hour = "hour";
    public static final String second = "second";


    public static final String showOfferDialog = "show offer dialog";
    public static final String showOfferImage = "show offer image";
    public static final String offerImage = "offer image";
    public static final String offerText = "offer text";
    public static final String offerButtonText = "offer button text";
    public static final String offerUrl = "ofer url";
    public static final String showAppsList = "show apps list";

    /*-----------------------------------*/

    //Tapdaq data
    public static final String tapdaqBanner = "tapdaq banner";
    public static final String tapdaqNative = "tapdaq native";
    public static final String tapdaqInterstitial = "tapdaq interstitial";
    public static final String tapdaqRewarded = "tapdaq rewarded";
    public static final String tapdaqAppKey = "tapdaq app key";
    public static final String tapdaqClientKey = "tapdaq client key";
    //AdMob data
    public static final String admobBanner = "admob banner";
    public static final String admobNative = "admob native";
    public static final String admobInterstitial = "admob interstitial";
    public static final String admobRewarded = "admob rewarded";
    //IronSource data
    public static final String ironsourceInterstitial = "ironsource interstitial";
    public static final String ironsourceRewarded = "ironsource rewarded";
    public static final String ironsourceBanner = "ironsource banner";
    public static final String ironsourceAppKey = "ironsource app key";
    //Unity data
    public static final String unityInterstitial = "unity interstitial";
    public static final String unityBanner = "unity banner";
    public static final String unityRewarded = "unity rewarded";
    /**
     * These two are the only Unity keys that loadAds reads back from Shared; the three ad-unit
     * keys above are just stored.
     */
    public static final String unityAppId = "unity app id";
    public static final String unityTestMode = "unity test mode";
    //Facebook data
    public static final String facebookBanner = "facebook banner";
    public static final String facebookInterstitial = "facebook interstitial";
    public static final String facebookNative = "facebook native";
    public static final String facebookRewarded = "facebook rewarded";
    //AppLovin data
    public static final String applovinBanner = "applovin banner";
    public static final String applovinInterstitial = "applovin interstitial";
    public static final String applovinRewarded = "applovin rewarded";
    public static final String applovinNative = "applovin native";
    /**
     * Read with getBoolean, so the server value must be a JSON boolean or the text true or false.
     */
    public static final String isMAX = "is MAX";


    //Mediation
    //---------------------------------
    public static final String tapdaq = "tapdaq";
    /**
     * Network names in lowercase; unlike the keys above, they carry no format word, e.g. "admob"
     * rather than "admob banner".
     */
    public static final String admob = "admob";
    public static final String ironSource = "ironsource";
    public static final String unity = "unity";
    public static final String facebook = "facebook";
    public static final String applovin = "applovin";
    //---------------------------------
}
