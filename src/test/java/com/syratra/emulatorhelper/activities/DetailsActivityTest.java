/*
 * Checks the details screen end to end. The served sample is edited so the fourth item gets a
 * button with a package id and text size 20, then the list is opened, rows are tapped and the
 * details activity is built from the intent the list started. The test then checks the texts, the
 * ad placeholders, the link and store branches of the button, and the rating faces.
 */
package com.syratra.emulatorhelper.activities;

import static com.syratra.emulatorhelper.activities.ImagesActivityTest.openList;
import static com.syratra.emulatorhelper.activities.ImagesActivityTest.row;
import static com.syratra.emulatorhelper.activities.ImagesActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syratra.emulatorhelper.R;
import com.syratra.emulatorhelper.TestApp;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import guidedata.GuideDataServer;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String text(DetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowTheItemItsButtonOpensItsUrlAndFacesRate() throws Exception {
        try (GuideDataServer server = TestApp.serve(folder.getRoot().toPath(), guide -> {
            // Index 3 in the items array is item 4, which appears at list row 4 because row 2 is
            // an ad.
            JSONObject item4 = guide.getJSONObject("json object").getJSONArray("items").getJSONObject(3);
            item4.put("show button", true).put("button URL", "org.example.guide4").put("button text size", 20);
        })) {
            ImagesActivity images = openList();
            row(images, 0).performClick();
            // Robolectric records the start rather than performing it, so the activity is built
            // from the recorded intent, which carries the tapped position.
            DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, started(images)).setup().get();
            assertEquals("Install the emulator", text(details, R.id.detailsTitle));
            assertEquals("Step one of Install the emulator.", text(details, R.id.detailsGuide));
            assertEquals("Step two of Install the emulator.", text(details, R.id.detailsGuide2));
            // The native ad and the image both load asynchronously, so the test waits until the
            // placeholder is gone and the image has a drawable.
            TestApp.idleUntil(() -> details.findViewById(R.id.native_ad_temp).getVisibility() == View.GONE
                    && ((ImageView) details.findViewById(R.id.detailsImage)).getDrawable() != null);
            assertEquals(View.VISIBLE, details.findViewById(R.id.bannerAd).getVisibility());
            Button button = details.findViewById(R.id.detailsButton);
            assertEquals("Open guide", button.getText().toString());
            button.performClick();
            assertEquals("https://example.org/guide1", shadowOf(details).getNextStartedActivity().getDataString());

            // The faces respond only because the served settings turn on "show faces rate", which
            // makes DetailsActivity create a RatingFacesManager.
            details.findViewById(R.id.greatFace).performClick();
            assertEquals("market://details?id=com.syratra.emulatorhelper",
                    shadowOf(details).getNextStartedActivity().getDataString());
            details.findViewById(R.id.okayFace).performClick();
            // getNextStartedActivity removes the intent it returns, so null here means the okay
            // face started nothing.
            assertNull(shadowOf(details).getNextStartedActivity());
            assertEquals(View.VISIBLE, details.findViewById(R.id.toastReview).getVisibility());

            row(images, 4).performClick();
            DetailsActivity store = Robolectric.buildActivity(DetailsActivity.class, started(images)).setup().get();
            assertEquals("Save and load", text(store, R.id.detailsTitle));
            Button storeButton = store.findViewById(R.id.detailsButton);
            // getTextSize is in pixels, so it equals the 20 sp that was set only because the test
            // display's scale is one.
            assertEquals(20f, storeButton.getTextSize(), 0.01);
            storeButton.performClick();
            assertEquals("market://details?id=org.example.guide4", shadowOf(store).getNextStartedActivity().getDataString());
        }
    }
}
