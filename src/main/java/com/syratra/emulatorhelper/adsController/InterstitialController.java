/*
 * Loads and shows full-screen interstitial ads from one of five networks picked by a string key,
 * and reports the end of each show attempt through a single OnInterListener callback. Callers pair
 * loadInter with a later showInterstitial using the same key; each show method either displays the
 * ad and waits for the network's close event or, when nothing is ready, calls onInterDismissed at
 * once. The AppLovin path splits again on the stored "is MAX" flag.
 */
package com.syratra.emulatorhelper.adsController;

import android.app.Activity;
import android.content.Context;

import com.syratra.emulatorhelper.adsController.AppLovinController.AppLovinAds;
import com.syratra.emulatorhelper.adsController.admobController.AdMobAds;
import com.syratra.emulatorhelper.adsController.facebookController.FacebookAds;
import com.syratra.emulatorhelper.adsController.ironSourceController.IronSourceAds;
import com.syratra.emulatorhelper.adsController.unityController.Unity;
import com.syratra.emulatorhelper.utils.Shared;

public class InterstitialController {

    private final Context context;
    private final Activity activity;
    private final Shared shared;

    private final AdMobAds adMobAds;
    private final FacebookAds facebookAds;
    private final IronSourceAds ironSourceAds;
    private final AppLovinAds appLovinAds;
    private final Unity unity;

    /**
     * Set through setOnInterListener; the show paths call it directly, so it must be set before
     * any show method runs or a NullPointerException follows.
     */
    private OnInterListener mOnInterListener;

    public InterstitialController(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;

        shared = new Shared(context);

        adMobAds = new AdMobAds();
        facebookAds = new FacebookAds();
        ironSourceAds = new IronSourceAds();
        appLovinAds = new AppLovinAds();
        unity = new Unity();
    }

    public void loadAdmobInter() {
        adMobAds.loadInterstitial(context);
    }

    public void loadFacebookInter() {
        facebookAds.loadInterstitial(context);
    }

    public void loadIronsourceInter() {
        ironSourceAds.loadInterstitial(activity, context);
    }

    public void loadUnityInter() {
        unity.loadInterstitial(context);
    }

    public void loadApplovinInter() {
        // The flag defaults to false when no value is stored, so in that case the
        // loadInterstitial_D branch is taken.
        if (shared.getBoolean("is MAX", false)) {
            appLovinAds.loadInterstitial(activity, context);
        } else {
            appLovinAds.loadInterstitial_D(activity);
        }
    }

    public void showAdmobInter() {
        // Shows only when the helper reports a loaded ad; the close listener is registered right
        // after show, and its failure callback is empty, so a failed show produces no dismissal
        // call.
        if (adMobAds.IS_INTER_LOADED) {
            adMobAds.INTERSTITIAL_AD.show(activity);
            adMobAds.setOnAdListener(new AdMobAds.OnAdListener() {
                @Override
                public void onAdClosed() {
                    mOnInterListener.onInterDismissed();
                }

                @Override
                public void onAdFailed() {
                }
            });
        } else {
            // Nothing loaded: dismissal is reported immediately so the caller can continue without
            // an ad.
            mOnInterListener.onInterDismissed();
        }
    }

    public void showFacebookInter() {
        if (facebookAds.IS_INTER_LOADED) {
            facebookAds.INTERSTITIAL_AD.show();
            facebookAds.setOnAdListener(new FacebookAds.OnAdListener() {
                @Override
                public void onAdComplete() {

                }

                @Override
                public void onAdClosed() {
                    mOnInterListener.onInterDismissed();
                }

                @Override
                public void onAdFailed() {

                }
            });
        } else {
            mOnInterListener.onInterDismissed();
        }
    }

    public void showIronsourceInter() {
        // Here the helper's show method returns whether it showed; false reports dismissal at
        // once, yet the close listener is still registered afterwards.
        if (!ironSourceAds.showInterstitial(context)) {
            mOnInterListener.onInterDismissed();
        }
        ironSourceAds.setOnAdListener(new IronSourceAds.OnAdListener() {
            @Override
            public void onAdCompleted() {

            }

            @Override
            public void onAdClosed() {
                mOnInterListener.onInterDismissed();
            }

            @Override
            public void onAdFailed() {

            }
        });
    }

    public void showUnityInter() {
        if (!unity.showInterstitial(activity,context)) {
            mOnInterListener.onInterDismissed();
        }
        unity.setOnAdListener(new Unity.OnAdListener() {
            @Override
            public void onAdCompleted() {

            }

            @Override
            public void onAdClose() {
                mOnInterListener.onInterDismissed();
            }

            @Override
            public void onAdFailed() {

            }
        });
    }

    public void showApplovinInter() {
        // Reads the same flag as loadApplovinInter, so load and show go through matching method
        // pairs as long as the flag does not change between them.
        if (shared.getBoolean("is MAX", false)) {
            if (!appLovinAds.showInterstitial()) {
                mOnInterListener.onInterDismissed();
            }
        } else {
            if (!appLovinAds.showInterstitial_D()) {
                mOnInterListener.onInterDismissed();
            }
        }
        appLovinAds.setOnAdListener(new AppLovinAds.OnAdListener() {
            @Override
            public void onAdComplete() {

            }

            @Override
            public void onAdClosed() {
                mOnInterListener.onInterDismissed();
            }

            @Override
            public void onAdFailed() {

            }
        });
    }

    public void setOnInterListener(OnInterListener listener) {
        this.mOnInterListener = listener;
    }

    /**
     * An unknown key loads nothing and a null key throws NullPointerException.
     */
    public void loadInter(String interNetwork) {

        if (interNetwork.equals("admob")) {

            loadAdmobInter();

        } else if (interNetwork.equals("facebook")) {

            loadFacebookInter();

        } else if (interNetwork.equals("ironsource")) {

            loadIronsourceInter();

        } else if (interNetwork.equals("unity")) {

            loadUnityInter();

        } else if (interNetwork.equals("applovin")) {

            loadApplovinInter();

        }
    }

    /**
     * Unlike loadInter, an unknown key still ends in onInterDismissed, so the caller is not left
     * waiting on an unrecognised network.
     */
    public void showInterstitial(String interNetwork) {

        if (interNetwork.equals("admob")) {

            showAdmobInter();

        } else if (interNetwork.equals("facebook")) {

            showFacebookInter();

        } else if (interNetwork.equals("ironsource")) {

            showIronsourceInter();

        } else if (interNetwork.equals("unity")) {

            showUnityInter();

        } else if (interNetwork.equals("applovin")) {

            showApplovinInter();
        } else {
            mOnInterListener.onInterDismissed();
        }
    }

    /**
     * One callback covers both outcomes: it fires after a shown ad closes and also when no ad
     * could be shown.
     */
    public interface OnInterListener {
        void onInterDismissed();
    }
}
