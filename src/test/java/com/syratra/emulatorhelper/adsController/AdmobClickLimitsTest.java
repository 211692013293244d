/*
 * Robolectric tests of the AdMob click limits on the main screen's banner and native ad. Once a
 * set number of clicks is reached, the ad is hidden and a stop time is stored in AdmobPreferences;
 * once that time passes, the counters reset and the ads load again. Settings come from a
 * GuideDataServer in the temporary folder. launch starts MainActivity and idles the looper so the
 * ads are loaded before checks. assertAds checks both slots together, including the native
 * placeholder, and firstText finds the ad text that receives clicks.
 */
package com.syratra.emulatorhelper.adsController;

import static com.syratra.emulatorhelper.TestApp.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syratra.emulatorhelper.R;
import com.syratra.emulatorhelper.TestApp;
import com.syratra.emulatorhelper.activities.MainActivity;
import com.syratra.emulatorhelper.utils.AdmobPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import guidedata.GuideDataServer;

@RunWith(RobolectricTestRunner.class)
public class AdmobClickLimitsTest {

    /**
     * Millisecond units for the expected stop times.
     */
    private static final long MINUTE = 60_000, HOUR = 60 * MINUTE;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theNthClickHidesTheAdForItsPauseAfterWhichItLoadsAgain() throws Exception {
        // Both limits are 2 clicks. The banner pauses for 30 minutes (1,800,000 ms) and the native
        // ad for 1 hour (3,600,000 ms).
        try (GuideDataServer server = TestApp.serve(folder.getRoot().toPath(), settings(
                "main Activity Banner", "admob", "main Activity Native", "admob",
                "clicks to stop showing banner ad", 2, "time unit banner", "minute", "time banner", 30,
                "clicks to stop showing native ad", 2, "time unit native", "hour", "time native", 1))) {
            MainActivity main = launch().get();
            AdmobPreferences preferences = new AdmobPreferences(main);
            assertAds(main, "Ad admob-banner-unit", "Ad admob-native-unit");

            // before and after bracket the clicks, so a stop time taken from the clock at the
            // second click must fall within the same window shifted by the pause.
            long before = System.currentTimeMillis();
            firstText(main.findViewById(R.id.bannerAd)).performClick();
            firstText(main.findViewById(R.id.admobNativeLayout)).performClick();
            assertAds(main, "Ad admob-banner-unit", "Ad admob-native-unit");
            // One click on each ad is counted, but it does not reach the limit of 2, so both ads
            // stay shown.
            assertEquals(1, preferences.getClicksBanner());
            assertEquals(1, preferences.getClicksNative());
            assertFalse(preferences.getOnNotShowingAdTimeBanner() || preferences.getOnNotShowingAdTimeNative());

            firstText(main.findViewById(R.id.bannerAd)).performClick();
            firstText(main.findViewById(R.id.admobNativeLayout)).performClick();
            long after = System.currentTimeMillis();
            assertAds(main, null, null);
            assertEquals(2, preferences.getClicksBanner());
            assertEquals(2, preferences.getClicksNative());
            assertTrue(preferences.getOnNotShowingAdTimeBanner() && preferences.getOnNotShowingAdTimeNative());
            // For example, if before is T, the banner stop time must lie between T + 1,800,000 and
            // after + 1,800,000.
            assertBetween(before + 30 * MINUTE, preferences.getStopTimeBanner(), after + 30 * MINUTE);
            assertBetween(before + HOUR, preferences.getStopTimeNative(), after + HOUR);

            // While the pause runs, a new start loads neither ad.
            MainActivity paused = launch().get();
            assertEquals(0, ((ViewGroup) paused.findViewById(R.id.bannerAd)).getChildCount());
            assertAds(paused, null, null);

            // Once the stop times have passed, the counters reset and both ads load again.
            preferences.setStopTimeBanner(System.currentTimeMillis() - 1000);
            preferences.setStopTimeNative(System.currentTimeMillis() - 1000);
            MainActivity again = launch().get();
            assertAds(again, "Ad admob-banner-unit", "Ad admob-native-unit");
            assertEquals(0, preferences.getClicksBanner());
            assertEquals(0, preferences.getClicksNative());
            assertFalse(preferences.getOnNotShowingAdTimeBanner() || preferences.getOnNotShowingAdTimeNative());
        }
    }

    @Test
    public void onResumeHidesTheAdmobAdsWhileTheirPauseRunsAndShowsThemAfter() throws Exception {
        try (GuideDataServer server = TestApp.serve(folder.getRoot().toPath(),
                settings("main Activity Banner", "admob", "main Activity Native", "admob"))) {
            ActivityController<MainActivity> main = launch();
            AdmobPreferences preferences = new AdmobPreferences(main.get());

            // As when the limit was reached on another screen.
            preferences.setStopTimeBanner(System.currentTimeMillis() + HOUR);
            preferences.setStopTimeNative(System.currentTimeMillis() + HOUR);
            main.pause().resume();
            assertAds(main.get(), null, null);

            preferences.setStopTimeBanner(System.currentTimeMillis() - 1000);
            preferences.setStopTimeNative(System.currentTimeMillis() - 1000);
            main.pause().resume();
            assertAds(main.get(), "Ad admob-banner-unit", "Ad admob-native-unit");
        }
    }

    @Test
    public void aLimitOfNoClicksLoadsNeitherAd() throws Exception {
        // A limit of 0 clicks means neither ad loads: the banner stays empty and the native
        // placeholder is shown instead.
        try (GuideDataServer server = TestApp.serve(folder.getRoot().toPath(), settings("main Activity Banner", "admob",
                "main Activity Native", "admob", "clicks to stop showing banner ad", 0, "clicks to stop showing native ad", 0))) {
            MainActivity main = launch().get();
            assertEquals(0, ((ViewGroup) main.findViewById(R.id.bannerAd)).getChildCount());
            assertEquals(View.GONE, main.findViewById(R.id.admobNativeLayout).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.native_ad_temp).getVisibility());
        }
    }

    /** Starts the app and lets the ads load. */
    private static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> main = TestApp.launch();
        // idle runs the tasks already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Checks that the AdMob banner and native ad show these texts, or, for null, are hidden with the
     * native placeholder in the ad's place.
     */
    private static void assertAds(MainActivity main, String banner, String nativeAd) {
        View bannerAd = main.findViewById(R.id.bannerAd);
        View template = main.findViewById(R.id.admobNativeLayout);
        // null expects the slot to be GONE; otherwise it must be visible and show exactly that one
        // text.
        assertEquals(banner == null ? View.GONE : View.VISIBLE, bannerAd.getVisibility());
        if (banner != null) assertEquals(List.of(banner), AdsTest.texts(bannerAd));
        assertEquals(nativeAd == null ? View.GONE : View.VISIBLE, template.getVisibility());
        // The native placeholder is visible exactly when the AdMob native layout is hidden.
        assertEquals(nativeAd == null ? View.VISIBLE : View.GONE, main.findViewById(R.id.native_ad_temp).getVisibility());
        if (nativeAd != null) assertEquals(nativeAd, firstText(template).getText().toString());
    }

    private static TextView firstText(View view) {
        // Depth-first, it returns the first TextView in child order, or null if there is none. A
        // view that is neither a TextView nor a ViewGroup would fail the cast.
        if (view instanceof TextView) return (TextView) view;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Only ViewGroup and TextView children are searched, so the recursion never reaches
            // the cast with another kind of view.
            if (child instanceof ViewGroup || child instanceof TextView) {
                TextView text = firstText(child);
                if (text != null) return text;
            }
        }
        return null;
    }

    private static void assertBetween(long low, long value, long high) {
        // The message shows all three values when the range check fails.
        assertTrue(low + " <= " + value + " <= " + high, low <= value && value <= high);
    }
}
