/*
 * Robolectric tests that drive the main screen by clicks and check which activity or link it opens
 * and which dialogs it shows, under settings served by a local guide-data server. Each launch
 * starts a GuideDataServer in a new temporary folder, records it in servers, and closeServers
 * shuts every recorded server after the test. Timed steps are reached by idling the main looper
 * for a given span. The opened helper reads the data of the next started activity and takes that
 * intent off the shadow's queue.
 */
package com.syratra.emulatorhelper.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syratra.emulatorhelper.R;
import com.syratra.emulatorhelper.TestApp;
import com.syratra.emulatorhelper.utils.Config;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import guidedata.GuideDataServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * MARKET and WEB are the two store-link prefixes; appending APP gives the links to this app's
     * own store page.
     */
    private static final String MARKET = "market://details?id=";
    private static final String WEB = "https://play.google.com/store/apps/details?id=";
    private static final String APP = "com.syratra.emulatorhelper";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Holds servers started by launch or directly in a test, so the After method closes them even
     * when an assertion fails.
     */
    private final List<GuideDataServer> servers = new ArrayList<>();

    @After
    public void closeServers() {
        servers.forEach(GuideDataServer::close);
    }

    /**
     * Settings are given as name, value pairs, as the calls show. Each call serves them from a new
     * folder, so one test can launch several times with different settings.
     */
    private MainActivity launch(Object... settings) throws Exception {
        servers.add(TestApp.serve(folder.newFolder().toPath(), TestApp.settings(settings)));
        return TestApp.launch().get();
    }

    /**
     * Advances the main looper's clock by millis, running every delayed post that falls due in
     * that span.
     */
    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String opened(MainActivity main) {
        // getNextStartedActivity removes the intent it returns, so two calls in a row see two
        // different starts.
        return shadowOf(main).getNextStartedActivity().getDataString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsLoadingThenTheGuideListAndStaysWithoutNetwork() throws Exception {
        // The rating and offer dialogs are switched off so that, after the click, the latest
        // dialog is the loading one.
        MainActivity main = launch("show faces rate dialog", false, "show offer dialog", false);
        main.findViewById(R.id.start).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNotNull(loading.findViewById(R.id.loadingAd));
        // After 2000 ms ImagesActivity has been started and the loading dialog is closed.
        idle(2000);
        assertEquals(ImagesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(loading.isShowing());

        // With no active network, a second click starts no activity. A dialog then shows the
        // connect message instead.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main.findViewById(R.id.start).performClick();
        idle(2000);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(loading.isShowing());
        assertEquals(main.getString(R.string.connect_msg), text(ShadowDialog.getLatestDialog(), android.R.id.message));
    }

    @Test
    public void rateOpensTheStorePageAndTheWebPageWithoutAMarketApp() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.rate).performClick();
        assertEquals(MARKET + APP, opened(main));

        // With checkActivities(true), starting an intent that no activity resolves fails. The
        // market intent therefore has no handler, and the click falls back to the web link, which
        // the browser entry registered next can take.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB + APP)), browser);
        main.findViewById(R.id.rate).performClick();
        assertEquals(WEB + APP, opened(main));
    }

    @Test
    public void privacyOpensThePrivacyScreenAndItsCloseGoesBack() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.privacyPolicy).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the privacy screen is built from it to
        // test its close button.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        privacy.findViewById(R.id.closeButton).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void shareSendsTheShareTextWithTheStoreLink() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.share).performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text is share_msg, a newline, then the web store link.
        assertEquals(main.getString(R.string.share_msg) + "\n" + WEB + APP, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void ratingFacesMarkTheAppRatedOpenTheStoreOrShowTheNoticeAndCloseLeadsToTheOffer() throws Exception {
        // The first start uses the served defaults and is destroyed before its 4000 ms pass, so
        // its delayed popup never appears.
        servers.add(TestApp.serve(folder.newFolder().toPath(), guide -> { }));
        TestApp.launch().pause().stop().destroy();
        idle(4000);
        assertNull(ShadowDialog.getLatestDialog());

        // A second start with the same server, idled 4000 ms, hides startView and shows the rating
        // popup.
        MainActivity main = TestApp.launch().get();
        idle(4000);
        assertEquals(View.GONE, main.findViewById(R.id.startView).getVisibility());
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.goodFace).performClick();
        assertEquals(MARKET + APP, opened(main));
        // badFace opens nothing and shows the in-screen toastReview notice, which hides again
        // after 2000 ms.
        popup.findViewById(R.id.badFace).performClick();
        View notice = main.findViewById(R.id.toastReview);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());
        idle(2000);
        assertEquals(View.GONE, notice.getVisibility());

        // Closing the rating popup brings up the offer dialog, and closing that opens nothing.
        popup.findViewById(R.id.closeRating).performClick();
        assertFalse(popup.isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.closeOfferButton).performClick();
        assertFalse(offer.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // After the faces were used, the next start shows an offer dialog rather than the rating
        // popup.
        TestApp.launch();
        idle(4000);
        Dialog next = ShadowDialog.getLatestDialog();
        assertNotSame(offer, next);
        assertNull(next.findViewById(R.id.closeRating));
        assertNotNull(next.findViewById(R.id.offerMsg));
    }

    @Test
    public void offerDialogShowsItsTextsAndImageAndOpensTheOfferUrl() throws Exception {
        MainActivity main = launch("show faces rate dialog", false, "offer button text", "GO");
        idle(4000);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("Try our other guides.", text(offer, R.id.offerMsg));
        assertEquals("GO", text(offer, R.id.textOffer));
        // The offer image arrives later, so its drawable is polled through TestApp.idleUntil until
        // it is non-null.
        assertNotNull(TestApp.idleUntil(((ImageView) offer.findViewById(R.id.offerImage))::getDrawable));
        offer.findViewById(R.id.offerAct).performClick();
        // With default settings the offer link is a web address and is opened unchanged.
        assertEquals("https://example.org/guides", opened(main));
        assertFalse(offer.isShowing());

        // The key "ofer url" is used as spelled. A bare package name given there is opened as a
        // market link, as checked below.
        main = launch("show faces rate dialog", false, "show offer image", false, "ofer url", "org.example.offer");
        idle(4000);
        offer = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, offer.findViewById(R.id.offerImageView).getVisibility());
        offer.findViewById(R.id.offerAct).performClick();
        assertEquals(MARKET + "org.example.offer", opened(main));
    }

    @Test
    public void suspendedAppShowsOnlyTheUpdatePopupWhoseButtonOpensTheUpdateUrl() throws Exception {
        MainActivity main = launch("is app suspended", true);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("New version", text(update, R.id.title));
        assertEquals("Please update the app to go on.", text(update, R.id.msg));
        update.findViewById(R.id.btn_update).performClick();
        assertEquals(MARKET + APP, opened(main));
        idle(4000);
        // After 4000 ms the update popup is still the latest dialog. The start button has no
        // listener, no banner was added and the apps list is hidden.
        assertSame(update, ShadowDialog.getLatestDialog());
        assertFalse(main.findViewById(R.id.start).hasOnClickListeners());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.bannerAd)).getChildCount());
        assertEquals(View.GONE, main.findViewById(R.id.appsList).getVisibility());

        // A configured update URL replaces the default store link on the update button.
        main = launch("is app suspended", true, "update URL", "https://example.org/update");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update).performClick();
        assertEquals("https://example.org/update", opened(main));
    }

    @Test
    public void appsListShowsEachAppAndATapOpensThatAppsStorePage() throws Exception {
        MainActivity main = launch();
        RecyclerView list = main.findViewById(R.id.appsList);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Idling 100 ms gives the list time to bind its rows before they are read.
        idle(100);
        assertEquals(2, list.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Rows follow Config.appsList in order, each showing its entry's name and a loaded
            // icon.
            assertEquals(Config.appsList.get(i).getName(), ((TextView) row.findViewById(R.id.appName)).getText().toString());
            assertNotNull(TestApp.idleUntil(((ImageView) row.findViewById(R.id.appIcon))::getDrawable));
        }
        // Tapping the second row opens the market link for that entry's package name.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(MARKET + Config.appsList.get(1).getPackageName(), opened(main));
    }
}
