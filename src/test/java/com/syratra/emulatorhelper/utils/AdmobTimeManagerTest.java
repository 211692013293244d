/*
 * Checks, under Robolectric, that saving a banner or native stop time stores now plus the
 * configured count of the configured unit and raises both pause flags, while the unit "day" is
 * expected to store nothing. Each unit row resets the three preference files and the pause flags,
 * then writes that unit with count 5 for the banner and 3 for native. The saves are bracketed
 * between two clock reads, so each stored time is checked against a range instead of an exact
 * value.
 */
package com.syratra.emulatorhelper.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syratra.emulatorhelper.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmobTimeManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The flags are set through the AppDataLoaded class, not an instance, so they would carry into
     * later tests in the same process unless reset here.
     */
    @After
    public void clearThePauseFlags() {
        AppDataLoaded.onNotShowingAdTimeBanner = false;
        AppDataLoaded.onNotShowingAdTimeNative = false;
    }

    @Test
    public void aStopTimeIsTheAmountOfItsUnitFromNowAndAnUnknownUnitSavesNothing() {
        // unit, its length in ms (0: no stop time is saved)
        Object[][] units = {{"second", 1_000L}, {"minute", 60_000L}, {"hour", 3_600_000L}, {"day", 0L}};
        for (Object[] unit : units) {
            for (String file : new String[]{"guide 2022 shared data", context.getString(R.string.preference_banner_file_key),
                    context.getString(R.string.preference_native_file_key)}) {
                // Clearing all three files each round keeps a stop time saved for one unit from
                // passing the checks of the next unit, above all the "day" row that expects
                // nothing saved.
                context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().clear().commit();
            }
            context.getSharedPreferences("guide 2022 shared data", Context.MODE_PRIVATE).edit()
                    .putString("time unit banner", (String) unit[0]).putInt("time banner", 5)
                    .putString("time unit native", (String) unit[0]).putInt("time native", 3).commit();
            clearThePauseFlags();
            AdmobTimeManager manager = new AdmobTimeManager(context);
            AdmobPreferences preferences = new AdmobPreferences(context);
            long length = (long) unit[1];
            String at = unit[0] + ": ";

            long before = System.currentTimeMillis();
            manager.saveStopTimeBanner();
            manager.saveStopTimeNative();
            long after = System.currentTimeMillis();

            boolean saved = length > 0;
            assertEquals(at, List.of(saved, saved, saved, saved), List.of(AppDataLoaded.onNotShowingAdTimeBanner,
                    preferences.getOnNotShowingAdTimeBanner(), AppDataLoaded.onNotShowingAdTimeNative,
                    preferences.getOnNotShowingAdTimeNative()));
            // When a stop time was saved, the remaining-time check is expected to be negative;
            // with nothing saved it must not be.
            assertEquals(at, saved, manager.isTimeDoneBanner() < 0);
            assertEquals(at, saved, manager.isTimeDoneNative() < 0);
            if (saved) {
                // For "minute" the banner bounds are before + 300000 and after + 300000 ms, since
                // 5 × 60000 = 300000.
                assertBetween(at, before + 5 * length, preferences.getStopTimeBanner(), after + 5 * length);
                assertBetween(at, before + 3 * length, preferences.getStopTimeNative(), after + 3 * length);
            }
        }
    }

    private static void assertBetween(String at, long low, long value, long high) {
        assertTrue(at + low + " <= " + value + " <= " + high, low <= value && value <= high);
    }
}
