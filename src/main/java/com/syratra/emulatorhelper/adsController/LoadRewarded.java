/*
 * Loads and shows rewarded ads from one of five networks chosen by a string key, reporting
 * outcomes through RewardedListener and tracking progress in the public IS_REWARDED_ON_LOADING
 * field. loadRewarded sets the field to 1 before dispatching; a granted reward sets it to 0 and
 * calls onRewardedCompleted, while a listener failure sets 2 and calls onRewardedFailed.
 * showRewarded first checks connectivity and shows a dialog instead when offline. On close, most
 * network paths request the next rewarded ad before notifying onAdClosed.
 */
package com.syratra.emulatorhelper.adsController;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.syratra.emulatorhelper.adsController.AppLovinController.AppLovinAds;
import com.syratra.emulatorhelper.adsController.admobController.AdMobAds;
import com.syratra.emulatorhelper.adsController.facebookController.FacebookAds;
import com.syratra.emulatorhelper.adsController.ironSourceController.IronSourceAds;
import com.syratra.emulatorhelper.adsController.unityController.Unity;
import com.syratra.emulatorhelper.utils.ConnectionManager;
import com.syratra.emulatorhelper.utils.Shared;

public class LoadRewarded {

    private final Context context;
    private final Activity activity;
    private final Shared shared;

    private final AdMobAds adMobAds;
    private final FacebookAds facebookAds;
    private final IronSourceAds ironSourceAds;
    private final AppLovinAds appLovinAds;
    private final Unity unity;

    /**
     * State codes written here: 1 once a load is requested, 0 after a reward is earned, 2 after a
     * failure reported by a listener or by the AdMob and Facebook not-loaded checks.
     */
    public int IS_REWARDED_ON_LOADING;
    /**
     * The outcome paths call this directly, so setRewardedListener must run before any show
     * method.
     */
    private RewardedListener mRewardedListener;

    public LoadRewarded(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;

        shared = new Shared(context);

        adMobAds = new AdMobAds();
        facebookAds = new FacebookAds();
        ironSourceAds = new IronSourceAds();
        appLovinAds = new AppLovinAds();
        unity = new Unity();
    }

    public void loadAdmobRewarded() {
        adMobAds.loadRewarded(context);
    }

    public void loadFacebookRewarded() {
        facebookAds.loadRewarded(context);
    }

    public void loadIronsourceRewarded() {
        ironSourceAds.loadRewarded();
    }

    public void loadUnityRewarded() {
        unity.loadRewarded(context);
    }

    public void loadApplovinRewarded() {
        // Same stored "is MAX" switch as for interstitials: false or absent selects
        // loadRewarded_D.
        if (shared.getBoolean("is MAX", false)) {
            appLovinAds.loadRewarded(activity, context);
        } else {
            appLovinAds.loadRewarded_D(activity);
        }
    }

    public void showAdmobRewarded() {
        if (adMobAds.IS_REWARDED_LOADED) {
            // The reward callback passed to show, not the close event, marks completion here, so
            // closing the ad without earning the reward yields only onAdClosed.
            adMobAds.REWARDED_AD.show(activity, rewardItem -> {
                IS_REWARDED_ON_LOADING = 0;
                mRewardedListener.onRewardedCompleted();
            });
            adMobAds.setOnAdListener(new AdMobAds.OnAdListener() {
                @Override
                public void onAdClosed() {
                    // Reloading before notifying the caller requests the next rewarded ad for the
                    // following show.
                    loadAdmobRewarded();
                    mRewardedListener.onAdClosed();
                }

                @Override
                public void onAdFailed() {
                    IS_REWARDED_ON_LOADING = 2;
                    mRewardedListener.onRewardedFailed();
                }
            });
        } else {
            // No loaded ad is treated as a failure, not a silent no-op.
            IS_REWARDED_ON_LOADING = 2;
            mRewardedListener.onRewardedFailed();
        }
    }

    public void showFacebookRewarded() {
        if (facebookAds.IS_REWARDED_LOADED) {
            facebookAds.REWARDED_AD.show();
            facebookAds.setOnAdListener(new FacebookAds.OnAdListener() {
                @Override
                public void onAdComplete() {
                    Log.d("here", "onAdComplete");
                    IS_REWARDED_ON_LOADING = 0;
                    mRewardedListener.onRewardedCompleted();
                }

                @Override
                public void onAdClosed() {
                    loadFacebookRewarded();
                    mRewardedListener.onAdClosed();
                }

                @Override
                public void onAdFailed() {
                    Log.d("here", "onAdFailed");
                    IS_REWARDED_ON_LOADING = 2;
                    mRewardedListener.onRewardedFailed();
                }
            });
        } else {
            IS_REWARDED_ON_LOADING = 2;
            mRewardedListener.onRewardedFailed();
        }

    }

    public void showIronsourceRewarded() {
        // A false return reports failure right away without changing IS_REWARDED_ON_LOADING, and
        // the listener below is still attached.
        if (!ironSourceAds.showRewarded(context)) {
            mRewardedListener.onRewardedFailed();
        }
        ironSourceAds.setOnAdListener(new IronSourceAds.OnAdListener() {
            @Override
            public void onAdCompleted() {
                IS_REWARDED_ON_LOADING = 0;
                mRewardedListener.onRewardedCompleted();
            }

            @Override
            public void onAdClosed() {
                loadIronsourceRewarded();
                mRewardedListener.onAdClosed();
            }

            @Override
            public void onAdFailed() {
                IS_REWARDED_ON_LOADING = 2;
                mRewardedListener.onRewardedFailed();
            }
        });
    }

    public void showUnityRewarded() {
        if (!unity.showRewarded(activity,context)) {
            mRewardedListener.onRewardedFailed();
        }
        unity.setOnAdListener(new Unity.OnAdListener() {
            @Override
            public void onAdCompleted() {
                IS_REWARDED_ON_LOADING = 0;
                mRewardedListener.onRewardedCompleted();
            }

            @Override
            public void onAdClose() {
                // Unlike the other networks, closing a Unity rewarded ad does not request a new
                // one; the caller gets onAdClosed only.
                mRewardedListener.onAdClosed();
            }

            @Override
            public void onAdFailed() {
                IS_REWARDED_ON_LOADING = 2;
                mRewardedListener.onRewardedFailed();
            }
        });
    }

    public void showApplovinRewarded() {
        if (shared.getBoolean("is MAX", false)) {
            if (!appLovinAds.showRewarded()) {
                mRewardedListener.onRewardedFailed();
            }
        } else {
            if (!appLovinAds.showRewarded_D(activity)) {
                mRewardedListener.onRewardedFailed();
            }
        }
        appLovinAds.setOnAdListener(new AppLovinAds.OnAdListener() {
            @Override
            public void onAdComplete() {
                IS_REWARDED_ON_LOADING = 0;
                mRewardedListener.onRewardedCompleted();
            }

            @Override
            public void onAdClosed() {
                loadApplovinRewarded();
                mRewardedListener.onAdClosed();
            }

            @Override
            public void onAdFailed() {
                IS_REWARDED_ON_LOADING = 2;
                mRewardedListener.onRewardedFailed();
            }
        });
    }

    public void setRewardedListener(RewardedListener listener) {
        this.mRewardedListener = listener;
    }

    public void loadRewarded(String rewardedNetwork) {
        // Set before dispatch, so it reads 1 even when the key matches no network and nothing is
        // actually loaded.
        IS_REWARDED_ON_LOADING = 1;
        if (rewardedNetwork.equals("admob")) {

            loadAdmobRewarded();

        } else if (rewardedNetwork.equals("facebook")) {

            loadFacebookRewarded();

        } else if (rewardedNetwork.equals("ironsource")) {

            loadIronsourceRewarded();

        } else if (rewardedNetwork.equals("unity")) {

            loadUnityRewarded();

        }  else if (rewardedNetwork.equals("applovin")) {

            loadApplovinRewarded();

        }
    }

    public void showRewarded(String rewardedNetwork) {
        // A new ConnectionManager is built on each call; when offline, only the dialog is shown
        // and no listener method fires, so IS_REWARDED_ON_LOADING keeps its previous value.
        ConnectionManager mConnectionManager = new ConnectionManager(context);
        if (mConnectionManager.isNetworkAvailable()) {
            if (rewardedNetwork.equals("admob")) {

                showAdmobRewarded();

            } else if (rewardedNetwork.equals("facebook")) {

                showFacebookRewarded();

            } else if (rewardedNetwork.equals("ironsource")) {

                showIronsourceRewarded();

            } else if (rewardedNetwork.equals("unity")) {

                showUnityRewarded();

            } else if (rewardedNetwork.equals("applovin")) {

                showApplovinRewarded();

            } else {
                // An unknown key while online counts as a failure and leaves
                // IS_REWARDED_ON_LOADING unchanged.
                mRewardedListener.onRewardedFailed();
            }
        } else {
            mConnectionManager.showDialog();
        }
    }

    /**
     * onAdClosed is separate from onRewardedCompleted: completion can arrive before close, and a
     * close may come without any completion.
     */
    public interface RewardedListener {
        void onRewardedCompleted();

        void onRewardedFailed();

        void onAdClosed();
    }

}
