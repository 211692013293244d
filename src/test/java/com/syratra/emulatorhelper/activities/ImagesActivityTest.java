/*
 * Drives the guide list through the real app: each test serves an edited copy of the sample data,
 * opens the list from the main screen's start button and taps rows. The tests cover row kinds,
 * likes kept across openings, the sharing text, the interstitial that delays the counted tap, VIP
 * rows unlocked by a rewarded ad that stay unlocked on the next opening, and a rewarded network
 * that loads nothing.
 */
package com.syratra.emulatorhelper.activities;

import static com.syratra.emulatorhelper.TestApp.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syratra.emulatorhelper.R;
import com.syratra.emulatorhelper.TestApp;
import com.syratra.emulatorhelper.utils.AppDataLoaded;
import com.syratra.emulatorhelper.utils.Shared;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import guidedata.GuideDataServer;

@RunWith(RobolectricTestRunner.class)
public class ImagesActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // Rows: 0 item 1, 1 item 2, 2 ad, 3 item 3 (VIP), 4 item 4, 5 item 5 (VIP).
    static ImagesActivity openList() {
        // Each call starts the app again from the splash, so the list is rebuilt and reflects what
        // was saved in Shared before.
        ActivityController<MainActivity> main = TestApp.launch();
        main.get().findViewById(R.id.start).performClick();
        Intent list = TestApp.idleUntil(() -> shadowOf(main.get()).getNextStartedActivity());
        // The list activity is built from the intent the start button recorded, since Robolectric
        // does not launch it.
        return Robolectric.buildActivity(ImagesActivity.class, list).setup().get();
    }

    static View row(ImagesActivity images, int position) {
        RecyclerView list = images.findViewById(R.id.itemsList);
        // A 20000 px tall layout gives every row a view holder; RecyclerView creates holders only
        // for rows within its bounds, and findViewHolderForAdapterPosition returns null for the
        // rest.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent started(ImagesActivity images) {
        // Idles because the start may come later, as when an interstitial has to close first.
        return TestApp.idleUntil(() -> shadowOf(images).getNextStartedActivity());
    }

    private static String likes(ImagesActivity images, int position) {
        return ((TextView) row(images, position).findViewById(R.id.likesNum)).getText().toString();
    }

    @Test
    public void listShowsNormalVipAndAdRowsLikesAreSavedAndShareSendsTheText() throws Exception {
        try (GuideDataServer server = TestApp.serve(folder.getRoot().toPath(), settings())) {
            ImagesActivity images = openList();
            assertEquals("Install the emulator", ((TextView) row(images, 0).findViewById(R.id.mainText)).getText());
            assertNull(row(images, 0).findViewById(R.id.vipLabel));
            assertEquals("Speed up the games", ((TextView) row(images, 3).findViewById(R.id.mainText)).getText());
            assertTrue(row(images, 3).findViewById(R.id.vipLabel) != null);
            // Five items plus one ad row make six.
            assertEquals(6, ((RecyclerView) images.findViewById(R.id.itemsList)).getAdapter().getItemCount());
            // The image hides the loading animation, the native ad its placeholder.
            TestApp.idleUntil(() -> row(images, 0).findViewById(R.id.animationView).getVisibility() == View.GONE
                    && row(images, 2).findViewById(R.id.native_ad_temp).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, images.findViewById(R.id.bannerAd).getVisibility());

            // Item 1 starts with 10 likes; one tap makes 11 and saves the like under item ID 1.
            row(images, 0).findViewById(R.id.likeBtn).performClick();
            assertEquals("11 Likes", likes(images, 0));
            assertTrue(new Shared(images).getIsLiked(1));
            row(images, 0).findViewById(R.id.shareBtn).performClick();
            Intent share = shadowOf(images).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(images.getString(R.string.share_msg)
                            + "\nhttps://play.google.com/store/apps/details?id=com.syratra.emulatorhelper",
                    share.getStringExtra(Intent.EXTRA_TEXT));

            // Opening the list again reloads the items, so the like must come back from Shared,
            // and a second tap removes it, taking 11 back to 10.
            ImagesActivity again = openList();
            assertTrue(AppDataLoaded.GUIDE_LIST.get(0).isLiked());
            assertEquals("11 Likes", likes(again, 0));
            row(again, 0).findViewById(R.id.likeBtn).performClick();
            assertEquals("10 Likes", likes(again, 0));
            assertFalse(new Shared(again).getIsLiked(1));
        }
    }

    @Test
    public void itemsOpenDetailsBehindTheInterstitialAndVipItemsUnlockByReward() throws Exception {
        // Unity loads no next rewarded ad by itself: the second VIP item needs the list to load it.
        try (GuideDataServer server = TestApp.serve(folder.getRoot().toPath(),
                settings("images Activity Rewarded", "unity"))) {
            ImagesActivity images = openList();
            // With 2 taps per ad, the first tap makes clicks 1, and 1 % 2 is not 0, so details
            // open at once.
            row(images, 0).performClick();
            Intent details = shadowOf(images).getNextStartedActivity();
            assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
            assertEquals(0, details.getIntExtra(DetailsActivity.POSITION, -1));
            // The second tap ("clicks to show ad in list" 2) waits for the interstitial to close.
            row(images, 4).performClick();
            // Nothing is started right after the tap because details wait for the interstitial's
            // close callback; started then idles until the intent arrives with position 4.
            assertNull(shadowOf(images).getNextStartedActivity());
            assertEquals(4, started(images).getIntExtra(DetailsActivity.POSITION, -1));

            row(images, 3).performClick();
            // The reward arrives through the looper, so the test idles until the lock for item ID
            // 3 is cleared.
            TestApp.idleUntil(() -> !new Shared(images).getIsLocked(3));
            assertNull(row(images, 3).findViewById(R.id.vipLabel));
            // A VIP tap shows the ad and unlocks the item but opens no details.
            assertNull(shadowOf(images).getNextStartedActivity());
            assertTrue(AppDataLoaded.GUIDE_LIST.get(5).isVIP());
            row(images, 5).performClick();
            TestApp.idleUntil(() -> !new Shared(images).getIsLocked(5));
            assertNull(row(images, 5).findViewById(R.id.vipLabel));

            openList();
            // After the restart both items come back unlocked, read from Shared.
            assertFalse(AppDataLoaded.GUIDE_LIST.get(3).isVIP());
            assertFalse(AppDataLoaded.GUIDE_LIST.get(5).isVIP());
        }
    }

    @Test
    public void aFailedRewardLeavesTheItemLocked() throws Exception {
        try (GuideDataServer server = TestApp.serve(folder.getRoot().toPath(),
                settings("images Activity Rewarded", "tapdaq"))) {
            ImagesActivity images = openList();
            row(images, 5).performClick();
            // A supplier that returns true ends after one 10 ms step, which is enough for any
            // queued callback to run before the checks.
            TestApp.idleUntil(() -> true);
            // With "tapdaq" the list never loaded a rewarded ad, so no reward arrives and the lock
            // stays.
            assertTrue(new Shared(images).getIsLocked(5));
            assertTrue(AppDataLoaded.GUIDE_LIST.get(5).isVIP());
            assertTrue(row(images, 5).findViewById(R.id.vipLabel) != null);
        }
    }
}
