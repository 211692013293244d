/*
 * Boots the app's remote content: onCreate clears the cache directory, starts push and Audience
 * Network setup, then checks connectivity before fetching one JSON document with Volley. The
 * response handler copies every setting from the document's "data" object into Shared, fills
 * Config.appsList and the static GUIDE_LIST, restores ad-click counters from AdmobPreferences, and
 * starts the ad SDKs through loadAds. A retry button and a Lottie progress view swap visibility on
 * each attempt and each failure. A listener must be registered with setOnAdsDone before loading
 * finishes, because loadAds calls it 700 ms later to hand control back.
 */
package com.syratra.emulatorhelper.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.syratra.emulatorhelper.R;
import com.syratra.emulatorhelper.models.AppItem;
import com.syratra.emulatorhelper.models.Item;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static, so one load fills data that every screen reads; a new onCreate replaces
 * GUIDE_LIST with an empty list before fetching again.
 */
public class AppDataLoaded {

    /**
     * Set by setOnAdsDone and null until then; onAdsDone uses it without a null check.
     */
    private static OnAdsDone mOnAdsDone;

    /**
     * onCreate creates it and the response handler appends guides and placeholder rows to it; a
     * retry through the button appends to the list onCreate created rather than a new one.
     */
    public static List<Item> GUIDE_LIST;
    /**
     * These counters and the two flags below are loaded from AdmobPreferences on each successful
     * response; until then they hold the Java defaults, 0 and false.
     */
    public static int adClicksCounterBanner;
    public static int adClicksCounterNative;
    /**
     * Created in onCreate; loadData and loadAds both use it, so neither may run before onCreate.
     */
    private static Shared shared;
    public static boolean onNotShowingAdTimeBanner;
    public static boolean onNotShowingAdTimeNative;


    /**
     * trimCache runs before any request can write to the cache. The retry listener shows the
     * progress animation first, then repeats the network check with the same views.
     */
    public static void onCreate(Context context, Activity activity, Button btnTry, LottieAnimationView animationView) {
        trimCache(context);

        GUIDE_LIST = new ArrayList<>();
        AudienceNetworkAds.initialize(context);
        // Verbose logging goes to logcat, with no on-screen log alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(context);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");//put your oneSignal id
        shared = new Shared(context);
        checkNetwork(context, activity, btnTry, animationView);
        btnTry.setOnClickListener(view -> {
            visibilityHandler(btnTry, animationView, true);
            checkNetwork(context, activity, btnTry, animationView);
        });
    }

    /**
     * With no connected network it shows the retry button and a no-connection dialog without
     * sending any request; otherwise it hands straight to loadData.
     */
    private static void checkNetwork(Context context, Activity activity, Button btnTry, LottieAnimationView animationView) {
        ConnectionManager cm = new ConnectionManager(context);
        if (cm.isNetworkAvailable())
            loadData(context, activity, btnTry, animationView);
        else {
            visibilityHandler(btnTry, animationView, false);
            cm.showDialog2(activity, activity.getString(R.string.no_internet_connection), activity.getString(R.string.connect_msg), R.drawable.ic_no_network);
        }
    }


    /**
     * Each call sends one GET. The URL comes from the guide.data.url system property when it is
     * set, otherwise the built-in default. Volley delivers both callbacks on the main thread, so
     * they change the views directly.
     */
    private static void loadData(Context context, Activity activity,
                                 Button btnTry, LottieAnimationView animationView) {

        // A new request queue is created on each attempt and stopped once its answer arrives.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
            System.getProperty("guide.data.url", "https://guide-data.example/guide.json")
            , null, response -> {
            requestQueue.stop();
            try {
                // Everything sits under a top-level "json object" key: settings are in its "data"
                // object, while the "apps" and "items" arrays sit beside "data".
                JSONObject jsonObject = response.getJSONObject("json object");
                JSONObject dataObject = jsonObject.getJSONObject("data");
                //ads data Start------------------------------------------------------<
                String mainNative = dataObject.getString(Config.mainActivityNative);
                String mainInter = dataObject.getString(Config.mainActivityInter);
                String mainBanner = dataObject.getString(Config.mainActivityBanner);
                String imagesBanner = dataObject.getString(Config.imagesActivityBanner);
                String imagesInter = dataObject.getString(Config.imagesActivityInter);
                String imagesNative = dataObject.getString(Config.imagesActivityNative);
                String imagesRewarded = dataObject.getString(Config.imagesActivityRewarded);
                String detailsBanner = dataObject.getString(Config.detailsActivityBanner);
                String detailsNative = dataObject.getString(Config.detailsActivityNative);
                //Tapdaq
                String tapdaqBanner = dataObject.getString(Config.tapdaqBanner);
                String tapdaqNative = dataObject.getString(Config.tapdaqNative);
                String tapdaqInter = dataObject.getString(Config.tapdaqInterstitial);
                String tapdaqRewarded = dataObject.getString(Config.tapdaqRewarded);
                String tapdaqAppKey = dataObject.getString(Config.tapdaqAppKey);
                String tapdaqClientKey = dataObject.getString(Config.tapdaqClientKey);
                //AdMob
                String admobBanner = dataObject.getString(Config.admobBanner);
                String admobNative = dataObject.getString(Config.admobNative);
                String admobInterstitial = dataObject.getString(Config.admobInterstitial);
                String admobRewarded = dataObject.getString(Config.admobRewarded);
                //IronSource
                String ironsourceInter = dataObject.getString(Config.ironsourceInterstitial);
                String ironsourceRewarded = dataObject.getString(Config.ironsourceRewarded);
                String ironsourceBanner = dataObject.getString(Config.ironsourceBanner);
                String ironsourceAppKey = dataObject.getString(Config.ironsourceAppKey);
                //Unity
                String unityInter = dataObject.getString(Config.unityInterstitial);
                String unityBanner = dataObject.getString(Config.unityBanner);
                String unityRewarded = dataObject.getString(Config.unityRewarded);
                String unityAppId = dataObject.getString(Config.unityAppId);
                boolean unityTestMode = dataObject.getBoolean(Config.unityTestMode);
                //Facebook
                String facebookBanner = dataObject.getString(Config.facebookBanner);
                String facebookInterstitial = dataObject.getString(Config.facebookInterstitial);
                String facebookNative = dataObject.getString(Config.facebookNative);
                String facebookRewarded = dataObject.getString(Config.facebookRewarded);
                //AppLovin
                String applovinBanner = dataObject.getString(Config.applovinBanner);
                String applovinInterstitial = dataObject.getString(Config.applovinInterstitial);
                String applovinRewarded = dataObject.getString(Config.applovinRewarded);
                String applovinNative = dataObject.getString(Config.applovinNative);
                boolean isMAX = dataObject.getBoolean(Config.isMAX);
                boolean isAppSuspended = dataObject.getBoolean(Config.isAppSuspended);
                String updateTitle = dataObject.getString(Config.updateTitle);
                String updateMessage = dataObject.getString(Config.updateMessage);
                String updateUrl = dataObject.getString(Config.updateURL);
                boolean showFacesRateDialog = dataObject.getBoolean(Config.showFacesRateDialog);
                boolean showFacesRate = dataObject.getBoolean(Config.showFacesRate);
                int clicksToShowAdInList = dataObject.getInt(Config.clicksToShowAdInList);
                int adPositionInList = dataObject.getInt(Config.adPositionInList);
                boolean showCPA = dataObject.getBoolean(Config.showCPA);
                String CPAImage = dataObject.getString(Config.CPA_image);
                String CPAURL = dataObject.getString(Config.CPA_URL);
                boolean showLikes = dataObject.getBoolean(Config.showLikes);
                int clicksToStopShowingBannerAd = dataObject.getInt(Config.clicksToStopShowingBannerAd);
                String unitBanner = dataObject.getString(Config.timeUnitBanner);
                int timeInNotShowingAdBanner = dataObject.getInt(Config.timeBanner);
                int clicksToStopShowingNativeAd = dataObject.getInt(Config.clicksToStopShowingNativeAd);
                String unitNative = dataObject.getString(Config.timeUnitNative);
                int timeInNotShowingAdNative = dataObject.getInt(Config.timeNative);
                boolean showOfferDialog = dataObject.getBoolean(Config.showOfferDialog);
                boolean showOfferImage = dataObject.getBoolean(Config.showOfferImage);
                String offerImage = dataObject.getString(Config.offerImage);
                String offerText = dataObject.getString(Config.offerText);
                String offerButtonText = dataObject.getString(Config.offerButtonText);
                String offerUrl = dataObject.getString(Config.offerUrl);
                boolean showAppsList = dataObject.getBoolean(Config.showAppsList);

                // The list is reassigned rather than cleared, so repeated loads never duplicate
                // apps, and the shuffle gives a new order on each load.
                Config.appsList = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("apps");
                for (int i = 0; i < jsonArray.length(); i++) {
                    String icon = jsonArray.getJSONObject(i).getString("icon");
                    String packageName = jsonArray.getJSONObject(i).getString("package name");
                    String name = jsonArray.getJSONObject(i).getString("name");

                    Config.appsList.add(new AppItem(icon, packageName, name));

                }
                Collections.shuffle(Config.appsList);
                //ads data end........................................................>
                shared.putAppData(tapdaqAppKey, tapdaqClientKey, tapdaqBanner, tapdaqInter, tapdaqRewarded, tapdaqNative,
                        admobBanner, admobInterstitial, admobRewarded, admobNative,
                        ironsourceAppKey, ironsourceRewarded, ironsourceBanner, ironsourceInter,
                        unityAppId, unityBanner, unityRewarded, unityInter, unityTestMode,
                        applovinBanner, applovinRewarded, applovinInterstitial, applovinNative,
                        isMAX, facebookBanner, facebookInterstitial, facebookRewarded, facebookNative,
                        mainNative, mainInter, mainBanner, imagesNative, imagesBanner, imagesInter,
                        imagesRewarded, detailsBanner, detailsNative, clicksToShowAdInList, adPositionInList, showFacesRateDialog, showFacesRate,
                        isAppSuspended, updateTitle, updateMessage, updateUrl, showCPA, CPAImage, CPAURL, showLikes, showAppsList,
                        showOfferImage, showOfferDialog, offerText, offerUrl, offerButtonText, offerImage,
                        clicksToStopShowingBannerAd, unitBanner, timeInNotShowingAdBanner, clicksToStopShowingNativeAd, unitNative, timeInNotShowingAdNative);


                // The counters are restored after putAppData and before loadAds, so they hold
                // stored values by the time the OnAdsDone listener runs.
                AdmobPreferences preferences = new AdmobPreferences(context);
                adClicksCounterBanner = preferences.getClicksBanner();
                onNotShowingAdTimeBanner = preferences.getOnNotShowingAdTimeBanner();
                Log.d("tag", "banner click start: " + adClicksCounterBanner);
                Log.d("tag", "on not showing banner ad time start: " + onNotShowingAdTimeBanner);

                adClicksCounterNative = preferences.getClicksNative();
                onNotShowingAdTimeNative = preferences.getOnNotShowingAdTimeNative();
                Log.d("tag2", "native click start: " + adClicksCounterNative);
                Log.d("tag2", "on not showing native ad time start: " + onNotShowingAdTimeNative);

                // loadAds only schedules the listener on this thread's looper, and it can't run
                // until this handler returns, so GUIDE_LIST is already filled when the listener
                // fires.
                loadAds(context);

                JSONArray itemsArray = jsonObject.getJSONArray("items");
                for (int i = 0; i < itemsArray.length(); i++) {

                    String image = itemsArray.getJSONObject(i).getString("image");
                    String title = itemsArray.getJSONObject(i).getString("title");
                    String guide = itemsArray.getJSONObject(i).getString("guide");
                    String guide2 = itemsArray.getJSONObject(i).getString("guide 2");
                    boolean isVip = itemsArray.getJSONObject(i).getBoolean("VIP");
                    int id = itemsArray.getJSONObject(i).getInt("ID");
                    int likes = itemsArray.getJSONObject(i).getInt("likes");
                    boolean showBtn = itemsArray.getJSONObject(i).getBoolean("show button");
                    String buttonUrl = itemsArray.getJSONObject(i).getString("button URL");
                    String buttonText = itemsArray.getJSONObject(i).getString("button text");
                    int textSize = itemsArray.getJSONObject(i).getInt("button text size");

                    Item item = new Item(false, image, title
                            , guide, guide2, false, false, likes, showBtn, buttonUrl, buttonText, textSize, id);

                    // VIP comes from the server only while Shared still marks this ID as locked;
                    // once it is unlocked locally the item is never VIP, whatever the server
                    // sends.
                    boolean isLocked = shared.getIsLocked(id);
                    if (isLocked)
                        item.setVIP(isVip);
                    else
                        item.setVIP(false);

                    // A locally stored like adds one to the server count, e.g. server likes 41
                    // with a stored like for this ID gives 42.
                    boolean isLiked = shared.getIsLiked(id);
                    item.setLiked(isLiked);
                    if (item.isLiked())
                        item.setLikes(item.getLikes() + 1);

                    GUIDE_LIST.add(item);
                }

                // Lists of two, three or four guides get one placeholder row (first argument true,
                // ID -1) at the end instead of interleaved ones.
                if (GUIDE_LIST.size() == 2)
                    GUIDE_LIST.add(new Item(true, null, null, null, null, false, false, 0, false, null, null, 0, -1));
                else if (GUIDE_LIST.size() == 3)
                    GUIDE_LIST.add(new Item(true, null, null, null, null, false, false, 0, false, null, null, 0, -1));
                else if (GUIDE_LIST.size() == 4)
                    GUIDE_LIST.add(new Item(true, null, null, null, null, false, false, 0, false, null, null, 0, -1));
                else {
                    // Uses the stored value saved a moment earlier; a position below 1 adds no ad
                    // rows.
                    int adPositionInList_ = shared.getInt(Config.adPositionInList, 0);
                    // The list grows while the loop runs, so size() is read again on each pass.
                    // With position 3 and eight guides: i = 4 inserts at index 3 (size 9), i = 8
                    // inserts at index 7 (size 10), and i = 9 ends the loop, leaving placeholder
                    // rows at indexes 3 and 7. Lists of zero or one guide never reach an insert.
                    for (int i = 0; i < GUIDE_LIST.size(); i++) {
                        if (adPositionInList_ > 0 && i % (adPositionInList_ + 1) == 0 && i != 0)
                            GUIDE_LIST.add(i - 1, new Item(true, null, null, null, null, false, false, 0, false, null, null, 0, -1));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A document the app can't read is a server error too, and the retry button comes
                // back.
                new ConnectionManager(context).showDialog2(activity, activity.getString(R.string.error), activity.getString(R.string.server_error), R.drawable.ic_error);
                visibilityHandler(btnTry, animationView, false);
            }
        }, error -> {
            // Both paths stop the queue, so the queue built for this one request shuts down its
            // dispatcher threads once the request has an answer.
            requestQueue.stop();
            ConnectionManager cm = new ConnectionManager(context);
            cm.showDialog2(activity, activity.getString(R.string.error), activity.getString(R.string.server_error), R.drawable.ic_error);
            visibilityHandler(btnTry, animationView, false);
        });
        requestQueue.add(request);
    }

    /**
     * When progress is true the retry button hides and the animation shows; when false it is the
     * reverse, so exactly one of the two is visible after any call.
     */
    private static void visibilityHandler(Button btnTry, LottieAnimationView animationView, boolean progress) {
        if (!progress) {
            btnTry.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.GONE);
        } else {
            btnTry.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the stored suspended flag is true, no ad SDK starts, but the OnAdsDone callback is
     * still scheduled, so the caller moves on either way. The SDK initialization callbacks are
     * empty, and nothing waits for them.
     */
    private static void loadAds(Context context) {
        // Unity falls back to app ID "00" with test mode off when Shared holds no stored value.
        if (!shared.getBoolean(Config.isAppSuspended, false)) {
            //AdMob
            MobileAds.initialize(context, initializationStatus -> {
            });

            //Unity
            UnityAds.initialize(context, shared.getString(Config.unityAppId, "00"), shared.getBoolean(Config.unityTestMode, false));

            //AppLovin
            AppLovinSdk.getInstance(context).setMediationProvider("max");
            AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                }
            });
        }


        // Fires after a fixed 700 ms, whether or not any SDK has finished initializing.
        new Handler().postDelayed(() -> {
            onAdsDone();
        }, 700);
    }

    public static void setOnAdsDone(OnAdsDone onAdsDone) {
        mOnAdsDone = onAdsDone;
    }

    /**
     * Calls the registered listener directly; with none registered it throws NullPointerException.
     */
    public static void onAdsDone(){
        mOnAdsDone.onAdsDone();
    }

    public interface OnAdsDone {
        void onAdsDone();
    }

    /**
     * Removes the whole cache directory, including the directory entry itself, through deleteDir;
     * any exception is swallowed, so a failed clear never stops startup.
     */
    public static void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Depth-first: children are removed before their parent, and the first child that fails to
     * delete stops the walk and returns false, leaving the rest in place. A plain file or an empty
     * directory goes straight to delete(). For cache/a/b.txt the order is b.txt, then a, then
     * cache.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
}
