/*
 * Loads a native ad for the current activity from AdMob, Facebook or AppLovin, chosen by a string
 * key. loadNative looks up the AdMob TemplateView and the native_ad_temp container on each call;
 * AdMob receives both plus the preference and time managers, the other two networks receive only
 * the activity and context, and any other key hides the container.
 */
package com.syratra.emulatorhelper.adsController;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.syratra.emulatorhelper.R;
import com.syratra.emulatorhelper.adsController.AppLovinController.AppLovinAds;
import com.syratra.emulatorhelper.adsController.admobController.AdMobAds;
import com.syratra.emulatorhelper.adsController.admobController.nativeTemplate.TemplateView;
import com.syratra.emulatorhelper.adsController.facebookController.FacebookAds;
import com.syratra.emulatorhelper.utils.AdmobPreferences;
import com.syratra.emulatorhelper.utils.AdmobTimeManager;

public class NaiveController {

    /**
     * Both views are filled by loadNative and stay null until it runs; they are public so callers
     * can reach them afterwards.
     */
    public TemplateView template;
    public RelativeLayout nativeTempView;

    private final Activity activity;
    private final Context context;

    public AdMobAds adMobAds;
    private final FacebookAds facebookAds;
    private final AppLovinAds appLovinAds;
    private final AdmobPreferences admobPreferences;
    private final AdmobTimeManager admobTimeManager;


    public NaiveController(Activity activity, Context context) {

        this.activity = activity;
        this.context = context;

        adMobAds = new AdMobAds();
        facebookAds = new FacebookAds();
        appLovinAds = new AppLovinAds();

        admobPreferences = new AdmobPreferences(context);
        admobTimeManager = new AdmobTimeManager(context);
    }

    public void loadNative(String nativeAdNetwork) {
        template = activity.findViewById(R.id.admobNativeLayout);
        nativeTempView = activity.findViewById(R.id.native_ad_temp);

        // Keys are compared case-sensitively; a null key throws NullPointerException before any
        // network is tried.
        if (nativeAdNetwork.equals("admob")) {

            adMobAds.nativeLoadingMood(admobPreferences, admobTimeManager, template, context, nativeTempView);

        } else if (nativeAdNetwork.equals("facebook")) {

            facebookAds.loadFacebookNative(activity, context);

        } else if (nativeAdNetwork.equals("applovin")) {

            appLovinAds.loadApplovinNative(activity, context);
        } else {
            // With an unsupported key the placeholder area is removed from layout via GONE rather
            // than left as empty space.
            activity.findViewById(R.id.native_ad_temp).setVisibility(View.GONE);
        }
    }
}
