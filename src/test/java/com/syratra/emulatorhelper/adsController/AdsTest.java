/*
 * Robolectric tests of the ad controllers across networks. The first runs MainActivity once per
 * row of a table, checking the banner, which native slot is shown and the placeholder, and that
 * start still reaches ImagesActivity. The other two use InterstitialController and LoadRewarded
 * directly on a bare Activity. There, recorder turns the listener callbacks into strings so their
 * order and count can be checked. texts flattens the texts of a view tree and is also used by
 * AdmobClickLimitsTest.
 */
package com.syratra.emulatorhelper.adsController;

import static com.syratra.emulatorhelper.TestApp.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syratra.emulatorhelper.R;
import com.syratra.emulatorhelper.TestApp;
import com.syratra.emulatorhelper.activities.ImagesActivity;
import com.syratra.emulatorhelper.activities.MainActivity;
import com.syratra.emulatorhelper.adsController.AppLovinController.AppLovinAds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import guidedata.GuideDataServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The three native slots, of which each case expects at most one to be visible.
     */
    private static final int[] NATIVE_SLOTS = {R.id.admobNativeLayout, R.id.applovin_native_layout, R.id.facebook_native_layout};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void eachNetworkFillsTheMainScreenSlotsAndStartStillOpensTheGuideList() throws Exception {
        // network, "is MAX", what the banner shows, the native slot that holds the ad (0: none),
        // whether the native placeholder stays, what the native ad shows.
        Object[][] cases = {
                {"admob", true, "Ad admob-banner-unit", R.id.admobNativeLayout, false, "Ad admob-native-unit"},
                {"facebook", true, "Ad facebook-banner-placement", R.id.facebook_native_layout, false, "Ad facebook-native-placement"},
                {"ironsource", true, "Ad DefaultBanner", 0, false, null},
                {"unity", true, "Ad Banner_Android", 0, false, null},
                {"applovin", true, "Ad applovin-banner-unit", R.id.applovin_native_layout, false, "Ad applovin-native-unit"},
                {"applovin", false, "Ad", 0, true, null},
                {"tapdaq", true, null, 0, true, null},
        };
        for (Object[] c : cases) {
            String network = (String) c[0];
            // Prefix for every assertion message, naming the failing case.
            String at = network + ", is MAX " + c[1] + ": ";
            // Each case gets its own folder and server, which closes when the try block ends.
            try (GuideDataServer server = TestApp.serve(folder.newFolder().toPath(), settings("main Activity Banner", network,
                    "main Activity Native", network, "main Activity Inter", network, "is MAX", c[1]))) {
                ActivityController<MainActivity> controller = TestApp.launch();
                MainActivity main = controller.get();
                shadowOf(Looper.getMainLooper()).idle();

                ViewGroup banner = main.findViewById(R.id.bannerAd);
                if (c[2] == null) {
                    assertEquals(at, 0, banner.getChildCount());
                    assertEquals(at, View.GONE, banner.getVisibility());
                } else {
                    assertEquals(at, 1, banner.getChildCount());
                    assertEquals(at, View.VISIBLE, banner.getVisibility());
                    assertEquals(at, List.of(c[2]), texts(banner));
                }
                for (int slot : NATIVE_SLOTS) {
                    View view = main.findViewById(slot);
                    // Resource ids are nonzero, so a 0 in c[3] matches no slot and every slot must
                    // be GONE.
                    boolean holdsAd = slot == (int) c[3];
                    assertEquals(at + main.getResources().getResourceEntryName(slot),
                            holdsAd ? View.VISIBLE : View.GONE, view.getVisibility());
                    // contains, not equals, because a native layout holds more texts than the ad's
                    // own.
                    if (holdsAd) assertTrue(at + texts(view), texts(view).contains(c[5]));
                }
                assertEquals(at, (boolean) c[4] ? View.VISIBLE : View.GONE, main.findViewById(R.id.native_ad_temp).getVisibility());

                main.findViewById(R.id.start).performClick();
                // 2100 ms covers the delay between the start click and the guide list opening.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
                Intent next = shadowOf(main).getNextStartedActivity();
                assertEquals(at, ImagesActivity.class.getName(), next.getComponent().getClassName());
                // The activity is fully ended before the next case launches another one.
                controller.pause().stop().destroy();
            }
        }
    }

    @Test
    public void anUnknownNetworkOrAnAppLovinAdNotArrivedYetReleasesTheInterstitialCallerAtOnceAndFailsTheRewarded() {
        // The static AppLovin ad is cleared so the applovin run behaves as if no ad had arrived.
        AppLovinAds.loadedAd = null;
        for (String network : List.of("tapdaq", "applovin")) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            List<String> events = new ArrayList<>();
            InterstitialController inter = new InterstitialController(activity, activity);
            inter.setOnInterListener(() -> events.add("dismissed"));
            inter.loadInter(network);
            inter.showInterstitial(network);
            LoadRewarded rewarded = new LoadRewarded(activity, activity);
            rewarded.setRewardedListener(recorder(events));
            rewarded.loadRewarded(network);
            rewarded.showRewarded(network);
            // Both callbacks happen at once inside the show calls. The check is repeated after
            // idling to show that no later callback follows.
            assertEquals(network, List.of("dismissed", "failed"), events);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(network, List.of("dismissed", "failed"), events);
        }
    }

    @Test
    public void aRewardedAdOfEachNetworkReportsItsRewardAndClosesOnce() {
        for (String name : List.of("admob", "facebook", "ironsource", "unity", "applovin", "applovin MAX")) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // commit writes "is MAX" synchronously before the controller is built. Only the
            // "applovin MAX" entry sets it true.
            activity.getSharedPreferences("guide 2022 shared data", Activity.MODE_PRIVATE).edit()
                    .putBoolean("is MAX", name.endsWith("MAX")).commit();
            // The network name is the first word, so both applovin entries load "applovin".
            String network = name.split(" ")[0];
            List<String> events = new ArrayList<>();
            LoadRewarded rewarded = new LoadRewarded(activity, activity);
            rewarded.setRewardedListener(recorder(events));
            rewarded.loadRewarded(network);
            shadowOf(Looper.getMainLooper()).idle();
            rewarded.showRewarded(network);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(name + events, events.contains("completed") && !events.contains("failed"));
            // indexOf equals lastIndexOf only when "closed" appears at most once.
            assertTrue(name + events, events.indexOf("closed") == events.lastIndexOf("closed"));
            // After the reward, the loading flag is back to 0 for every network.
            assertEquals(name, 0, rewarded.IS_REWARDED_ON_LOADING);
        }
    }

    private static LoadRewarded.RewardedListener recorder(List<String> events) {
        return new LoadRewarded.RewardedListener() {
            @Override
            public void onRewardedCompleted() {
                events.add("completed");
            }

            @Override
            public void onRewardedFailed() {
                events.add("failed");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        };
    }

    /** The texts of the text views in view, in layout order. */
    static List<String> texts(View view) {
        // Pre-order: a view's own text comes before the texts of its children, which are read in
        // child order.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts.addAll(texts(group.getChildAt(i)));
        }
        return texts;
    }
}
