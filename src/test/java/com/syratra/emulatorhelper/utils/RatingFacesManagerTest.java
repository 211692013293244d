/*
 * Checks the rating faces of the details layout: two rows of five where the second row holds the
 * picked variants, and a tap swaps only the tapped face with its variant. Picking okay or bad
 * shows the review toast, which hides itself later, and starts no activity. Picking good opens the
 * store page, which the test makes resolvable so that the started intent can be inspected.
 */
package com.syratra.emulatorhelper.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.syratra.emulatorhelper.R;
import com.syratra.emulatorhelper.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatingFacesManagerTest {

    /**
     * Encodes the visibility of all ten faces as a string of V and -, so one assertEquals reports
     * the whole state on failure; after okay is picked the expected string is VV-VV--V--.
     */
    private static void assertShown(Activity activity, int... shownIds) {
        int[] all = {R.id.terribleFace, R.id.badFace, R.id.okayFace, R.id.goodFace, R.id.greatFace,
                R.id.terribleFace2, R.id.badFace2, R.id.okayFace2, R.id.goodFace2, R.id.greatFace2};
        StringBuilder expected = new StringBuilder(), actual = new StringBuilder();
        for (int id : all) {
            boolean shown = false;
            for (int s : shownIds) shown |= s == id;
            expected.append(shown ? 'V' : '-');
            actual.append(activity.findViewById(id).getVisibility() == View.VISIBLE ? 'V' : '-');
        }
        assertEquals(expected.toString(), actual.toString());
    }

    @Test
    public void aPickSwapsOnlyItsPairAndRatesByFace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_details);
        new RatingFacesManager(activity);
        View toast = activity.findViewById(R.id.toastReview);

        activity.findViewById(R.id.okayFace).performClick();
        assertShown(activity, R.id.terribleFace, R.id.badFace, R.id.okayFace2, R.id.goodFace, R.id.greatFace);
        assertEquals(View.VISIBLE, toast.getVisibility());
        TestApp.idleUntil(() -> toast.getVisibility() == View.GONE);

        // Picking bad afterwards restores okay and shows bad's variant, so only one pair is
        // swapped at a time.
        activity.findViewById(R.id.badFace).performClick();
        assertShown(activity, R.id.terribleFace, R.id.badFace2, R.id.okayFace, R.id.goodFace, R.id.greatFace);
        TestApp.idleUntil(() -> toast.getVisibility() == View.GONE);
        // A tap on the picked face keeps the rows and rates again.
        activity.findViewById(R.id.badFace2).performClick();
        assertShown(activity, R.id.terribleFace, R.id.badFace2, R.id.okayFace, R.id.goodFace, R.id.greatFace);
        assertEquals(View.VISIBLE, toast.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        String web = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // checkActivities(true) makes startActivity fail for intents nothing resolves, so the
        // ResolveInfo registered for the store URL is what lets the good face's launch go through.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        activity.findViewById(R.id.goodFace).performClick();
        assertShown(activity, R.id.terribleFace, R.id.badFace, R.id.okayFace, R.id.goodFace2, R.id.greatFace);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(web, store.getDataString());
        // The mask isolates the no-history bit, so other flags on the store intent do not affect
        // the check.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, store.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);
    }
}
