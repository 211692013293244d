/*
 * Loads a banner ad into the activity's bannerAd RelativeLayout, with the ad network chosen by a
 * string key at call time. The constructor builds one helper per network plus the AdMob preference
 * and time managers, and loadBanner looks up the container and hands it to the matching helper.
 */
package com.syratra.emulatorhelper.adsController;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.syratra.emulatorhelper.R;
import com.syratra.emulatorhelper.adsController.AppLovinController.AppLovinAds;
import com.syratra.emulatorhelper.adsController.admobController.AdMobAds;
import com.syratra.emulatorhelper.adsController.facebookController.FacebookAds;
import com.syratra.emulatorhelper.adsController.ironSourceController.IronSourceAds;
import com.syratra.emulatorhelper.adsController.unityController.Unity;
import com.syratra.emulatorhelper.utils.AdmobPreferences;
import com.syratra.emulatorhelper.utils.AdmobTimeManager;

public class BannerController {

    private final Context context;
    private final Activity activity;

    private final AdMobAds adMobAds;
    public FacebookAds facebookAds;
    public IronSourceAds ironSourceAds;
    private final AppLovinAds appLovinAds;
    private final Unity unity;
    private final AdmobPreferences admobPreferences;
    private final AdmobTimeManager admobTimeManager;

    /**
     * Filled by loadBanner, not the constructor, so it stays null until the first load; it is
     * public so callers can reach the container afterwards.
     */
    public RelativeLayout mBannerLayout;

    public BannerController(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;

        adMobAds = new AdMobAds();
        facebookAds = new FacebookAds();
        ironSourceAds = new IronSourceAds();
        appLovinAds = new AppLovinAds();
        unity = new Unity();

        admobPreferences = new AdmobPreferences(context);
        admobTimeManager = new AdmobTimeManager(context);
    }

    public void loadBanner(String bannerNetwork) {
        // The lookup runs on each load, so the activity's layout must already contain bannerAd by
        // then; findViewById returns null otherwise.
        mBannerLayout = activity.findViewById(R.id.bannerAd);

        // Keys are matched case-sensitively with equals; a key outside the five listed loads
        // nothing, and a null key throws NullPointerException.
        if (bannerNetwork.equals("admob")) {

            // Only the AdMob path is given the preference and time managers built in the
            // constructor; the other networks get the activity or context instead.
            adMobAds.bannerLoadingMood(admobPreferences, admobTimeManager, mBannerLayout, context);

        } else if (bannerNetwork.equals("ironsource")) {
            ironSourceAds.loadIronsourceBanner(activity, mBannerLayout, context);

        } else if (bannerNetwork.equals("unity")) {
            unity.loadUnityBanner(activity, mBannerLayout, context);

        }  else if (bannerNetwork.equals("facebook")) {
            facebookAds.loadFacebookBanner(context, mBannerLayout);

        }else if (bannerNetwork.equals("applovin")) {
            appLovinAds.loadApplovinBanner(activity, mBannerLayout, context);
        }
    }
}
