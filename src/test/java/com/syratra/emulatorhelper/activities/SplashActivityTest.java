/*
 * One Robolectric test of start-up: it serves guide data with a few settings, puts a stale file in
 * the cache directory, runs SplashActivity and waits until it starts MainActivity. It then checks
 * that the splash is finishing and the cache file is gone. It also checks that each served setting
 * was stored in Shared, and that AppDataLoaded.GUIDE_LIST and Config.appsList were built.
 */
package com.syratra.emulatorhelper.activities;

import static com.syratra.emulatorhelper.TestApp.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syratra.emulatorhelper.TestApp;
import com.syratra.emulatorhelper.models.Item;
import com.syratra.emulatorhelper.utils.AppDataLoaded;
import com.syratra.emulatorhelper.utils.Config;
import com.syratra.emulatorhelper.utils.Shared;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import guidedata.GuideDataServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void startFetchesTheGuideStoresEverySettingBuildsTheListsAndOpensMain() throws Exception {
        try (GuideDataServer server = TestApp.serve(folder.getRoot().toPath(),
                settings("main Activity Inter", "unity", "time native", 7, "ofer url", "org.example.offer"))) {
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class);
            // The file is made before setup so it exists when the splash starts; its absence
            // afterwards shows the splash cleared the cache directory.
            File cached = new File(splash.get().getCacheDir(), "old.tmp");
            assertTrue(cached.createNewFile());
            splash.setup();

            // Fetching the guide runs asynchronously, so the looper is idled until the splash
            // starts an activity.
            Intent main = TestApp.idleUntil(() -> shadowOf(splash.get()).getNextStartedActivity());

            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertTrue(splash.get().isFinishing());
            assertFalse(cached.exists());
            Shared shared = new Shared(splash.get());
            assertEquals("unity", shared.getString("main Activity Inter", "00"));
            assertEquals(7, shared.getInt("time native", 0));
            assertEquals("org.example.offer", shared.getString("ofer url", "00"));
            // "is MAX" was not among the served settings, yet it is stored as true.
            assertTrue(shared.getBoolean("is MAX", false));
            // Five items with "ad position in list" 2: one ad row, before the third item.
            List<String> rows = new ArrayList<>();
            // Native rows are recorded as "ad" so titles and ad positions are compared in one
            // list.
            for (Item item : AppDataLoaded.GUIDE_LIST) rows.add(item.isNative() ? "ad" : item.getItemTitle());
            assertEquals(List.of("Install the emulator", "Set up the controls", "ad", "Speed up the games",
                    "Save and load", "Online play"), rows);
            assertEquals(2, Config.appsList.size());
        }
    }
}
