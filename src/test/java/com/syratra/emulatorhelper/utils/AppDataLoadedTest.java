/*
 * Drives the splash screen against a local guide-data server under Robolectric and checks the
 * retry button, the error dialog and what the loaded guide leaves in AppDataLoaded.GUIDE_LIST.
 * Each test serves a guide document changed by a TestApp.Edit lambda, builds SplashActivity and
 * idles the main looper until the next activity starts or the retry state shows. The helpers turn
 * a guide edit into a list of row labels, the item ID or "ad" for a native row, so the list layout
 * can be compared as plain strings.
 */
package com.syratra.emulatorhelper.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.syratra.emulatorhelper.R;
import com.syratra.emulatorhelper.TestApp;
import com.syratra.emulatorhelper.activities.MainActivity;
import com.syratra.emulatorhelper.activities.SplashActivity;
import com.syratra.emulatorhelper.models.Item;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import guidedata.GuideDataServer;

@RunWith(RobolectricTestRunner.class)
public class AppDataLoadedTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Serves the edited guide from a fresh folder and idles until the splash has started its next
     * activity; the server closes only after that, so GUIDE_LIST is read once loading is done.
     */
    private void start(TestApp.Edit edit) throws Exception {
        try (GuideDataServer server = TestApp.serve(folder.newFolder().toPath(), edit)) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            TestApp.idleUntil(() -> shadowOf(splash).getNextStartedActivity());
        }
    }

    /** The first count sample items, with IDs 1..count, and this "ad position in list". */
    private static TestApp.Edit items(int count, int adPosition) {
        // The sample document must hold at least five items, since copies are taken round-robin
        // with i % 5.
        return guide -> {
            JSONObject doc = guide.getJSONObject("json object");
            JSONArray items = new JSONArray();
            for (int i = 0; i < count; i++) {
                // The JSON string round trip makes each copy a separate object, so setting its ID
                // does not change the sample or other copies; with count 8 the IDs 1 to 8 come
                // from samples 0, 1, 2, 3, 4, 0, 1, 2.
                items.put(new JSONObject(doc.getJSONArray("items").getJSONObject(i % 5).toString()).put("ID", i + 1));
            }
            doc.put("items", items);
            doc.getJSONObject("data").put("ad position in list", adPosition);
        };
    }

    private List<String> rows(int count, int adPosition) throws Exception {
        start(items(count, adPosition));
        List<String> rows = new ArrayList<>();
        for (Item item : AppDataLoaded.GUIDE_LIST) rows.add(item.isNative() ? "ad" : "" + item.getID());
        return rows;
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void splashWithoutNetworkOrOnAServerErrorOffersRetryWhichFetchesAgain() throws Exception {
        try (GuideDataServer server = TestApp.serve(folder.getRoot().toPath(), guide -> { })) {
            ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            // With no active network the splash is expected to show the retry button and the
            // connect message at once, without fetching.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            View retry = splash.findViewById(R.id.try_again_button);
            assertEquals(View.VISIBLE, retry.getVisibility());
            assertEquals(splash.getString(R.string.connect_msg), dialogMessage());

            // Restores the saved network so the retry reaches the server; pointing guide.data.url
            // at a file the server lacks makes that fetch end in the server-error message.
            shadowOf(connectivity).setActiveNetworkInfo(network);
            System.setProperty("guide.data.url", server.url("missing.json"));
            retry.performClick();
            // The button is hidden while the fetch runs and shown again only once it fails.
            assertEquals(View.GONE, retry.getVisibility());
            TestApp.idleUntil(() -> retry.getVisibility() == View.VISIBLE);
            assertEquals(splash.getString(R.string.server_error), dialogMessage());

            System.setProperty("guide.data.url", server.url("guide.json"));
            retry.performClick();
            assertEquals(MainActivity.class.getName(),
                    TestApp.idleUntil(() -> shadowOf(splash).getNextStartedActivity()).getComponent().getClassName());
        }
    }

    /**
     * With 8 items and position 3 an ad row follows items 3 and 6 and none follows item 8; with 2
     * to 4 items and position 2 there is a single ad row at the end, not one after every second
     * item; position 0 adds no ad rows.
     */
    @Test
    public void shortListsGetOneAdRowAtTheEndAndLongerOnesOneAfterEveryAdPositionItemsIfAbove0() throws Exception {
        assertEquals(List.of("1", "2", "ad"), rows(2, 2));
        assertEquals(List.of("1", "2", "3", "ad"), rows(3, 2));
        assertEquals(List.of("1", "2", "3", "4", "ad"), rows(4, 2));
        assertEquals(List.of("1", "2", "3", "ad", "4", "5", "6", "ad", "7", "8"), rows(8, 3));
        assertEquals(List.of("1", "2", "3", "4", "5"), rows(5, 0));
    }

    @Test
    public void aLikedItemCountsOneMoreLikeAndAnUnlockedItemIsNoLongerVip() throws Exception {
        // The marks are written to preferences before the splash loads, so loading must apply
        // them: item 1 is liked and counts 11 likes while item 2 keeps 20, and item 3 loses its
        // VIP flag while item 5 keeps it.
        Shared shared = new Shared(RuntimeEnvironment.getApplication());
        shared.setIsLiked(1, true);
        shared.setIsLocked(3, false);
        List<String> rows = rows(5, 9);
        Item liked = AppDataLoaded.GUIDE_LIST.get(rows.indexOf("1"));
        Item other = AppDataLoaded.GUIDE_LIST.get(rows.indexOf("2"));
        assertTrue(liked.isLiked());
        assertEquals(11, liked.getLikes());
        assertFalse(other.isLiked());
        assertEquals(20, other.getLikes());
        assertFalse(AppDataLoaded.GUIDE_LIST.get(rows.indexOf("3")).isVIP());
        assertTrue(AppDataLoaded.GUIDE_LIST.get(rows.indexOf("5")).isVIP());
    }

    @Test
    public void aDocumentMissingASettingStoresNothingAndTheSplashOffersRetry() throws Exception {
        // System.err is captured because the only sign of the missing setting is the exception
        // text printed there; the finally block restores the stream even when an assertion fails.
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        try (GuideDataServer server = TestApp.serve(folder.getRoot().toPath(),
                guide -> guide.getJSONObject("json object").getJSONObject("data").remove("show apps list"))) {
            System.setErr(new PrintStream(err, true));
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            TestApp.idleUntil(() -> err.toString().contains("No value for show apps list"));
            // Idles one more second so that any delayed activity start would already have happened
            // before the test asserts that none did.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertFalse(splash.isFinishing());
            // Getting back the default "00" shows that no setting from the partial document was
            // written to preferences.
            assertEquals("00", new Shared(splash).getString("main Activity Inter", "00"));
            assertEquals(View.VISIBLE, splash.findViewById(R.id.try_again_button).getVisibility());
            assertEquals(splash.getString(R.string.server_error), dialogMessage());
        } finally {
            System.setErr(stderr);
        }
    }
}
