/*
 * Drives the main screen: onCreate reads each ad placement's network name and several feature
 * flags from Shared, then either shows a non-cancelable update dialog and stops, or loads the ads,
 * optionally builds the app list and wires the buttons. One Handler runs two delayed steps. The
 * first is the 4000 ms intro teardown, which leads into the rating dialog and then possibly the
 * offer dialog. The second is the 2000 ms wait before an interstitial, whose listener calls move()
 * to open ImagesActivity. The network strings read in onCreate decide which ad controllers exist,
 * so onResume and onDestroy check the string and, where a controller may be missing, null before
 * using one.
 */
package com.syratra.emulatorhelper.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syratra.emulatorhelper.R;
import com.syratra.emulatorhelper.adapters.AppsAdapter;
import com.syratra.emulatorhelper.adsController.BannerController;
import com.syratra.emulatorhelper.adsController.InterstitialController;
import com.syratra.emulatorhelper.adsController.NaiveController;
import com.syratra.emulatorhelper.utils.AdmobTimeManager;
import com.syratra.emulatorhelper.utils.Config;
import com.syratra.emulatorhelper.utils.ConnectionManager;
import com.syratra.emulatorhelper.utils.DialogRatingFacesManager;
import com.syratra.emulatorhelper.utils.Shared;

public class MainActivity extends AppCompatActivity implements AppsAdapter.ItemClickListener {

    /**
     * Each ad controller is created only when its placement's network string is not "tapdaq",
     * except the interstitial controller, which loadInter always creates; the others stay null in
     * that case.
     */
    private NaiveController naiveController;
    private BannerController bannerController;
    private InterstitialController interstitialController;
    private RecyclerView recyclerView;
    private Dialog loadingDialog;
    private Shared shared;
    /**
     * Ad network names per placement, read once in onCreate with "00" passed as the default and
     * compared against names such as "tapdaq", "admob", "ironsource" and "facebook".
     */
    private String inter,_native,banner;
    /**
     * Bound in initialize(), so they stay null when the app is suspended.
     */
    private Button start, rate, privacyPolicy, share;
    // Runs the delayed steps below; onDestroy removes what is still pending.
    private final Handler handler = new Handler();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Shared preferences
        shared = new Shared(this);

        // Get the ad network of each placement
        _native = shared.getString("main Activity Native", "00");
        inter = shared.getString("main Activity Inter", "00");
        banner = shared.getString("main Activity Banner", "00");

        // Get the recycler view into memory
        recyclerView = findViewById(R.id.appsList);

        // If SUSPEND config is true > STOP
        if (shared.getBoolean("is app suspended", false)) {
            // A suspended app gets only the update dialog; ads, the list, the buttons and both
            // delayed steps are never set up.
            showUpdatePopup();
        }else {
            initialize();
        }
    }

    // Initializing
    private void initialize() {
        // Ads load before the list and buttons are set up; showInter later relies on
        // interstitialController, which loadInter always creates.
        loadNative();
        loadInter();
        loadBanner();
        // If config equal true, build the list
        if (showAppsList()) buildAppList();
        // The loading dialog must exist before any Start click, since showInter uses loadingDialog
        // directly.
        createLoadingDialog();
        // Get buttons into memory
        start = findViewById(R.id.start);
        rate = findViewById(R.id.rate);
        privacyPolicy = findViewById(R.id.privacyPolicy);
        share = findViewById(R.id.share);
        // After 4000 ms the intro views are hidden and the rating popup opens, unless the activity
        // is destroyed first.
        handler.postDelayed(() -> {
            findViewById(R.id.startView).setVisibility(View.GONE);
            findViewById(R.id.animationView).setVisibility(View.GONE);
            showRatePopup();
        }, 4000);
        // Listeners attach only after the buttons are found above; calling this earlier would
        // dereference null fields.
        buttons();
    }

    // Buttons onclickListener
    private void buttons() {
        start.setOnClickListener(v -> showInter());

        rate.setOnClickListener(v -> rate());

        privacyPolicy.setOnClickListener(v -> privacyPolicy());

        // Shares plain text: the share_msg string, a newline, then this app's store link built
        // from getPackageName().
        share.setOnClickListener(v -> {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg) + '\n' + "https://play.google.com/store/apps/details?id=" + getPackageName());
            shareIntent.setType("text/plain");
            startActivity(shareIntent);
        });
    }

    //Trying to rate
    private void rate() {
        // The market: scheme needs a store app; if none handles it, startActivity throws
        // ActivityNotFoundException and the same page opens through its https address instead.
        try {
            startActivity(rateIntentForUrl("market://details"));
        } catch (ActivityNotFoundException e) {
            startActivity(rateIntentForUrl("https://play.google.com/store/apps/details"));
        }
    }
    // Build the rate intent
    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, getPackageName())));
        // NO_HISTORY keeps the store activity out of history once the user leaves it; it opens as
        // its own document task on API 21+ via NEW_DOCUMENT, or with the older
        // CLEAR_WHEN_TASK_RESET flag below that.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        else
            //noinspection deprecation
            flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        intent.addFlags(flags);
        return intent;
    }

    // Loading dialog shown while the interstitial is prepared
    private void createLoadingDialog() {
        // Built once and reused for every Start click; it is not cancelable, so only move() or the
        // offline branch of showInter dismisses it.
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loading_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The window's current attributes are copied first so only width, height and gravity
        // change: full width, height fitting the content, centered, with the default window
        // background replaced by a transparent one.
        layoutParams.copyFrom(loadingDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.getWindow().setAttributes(layoutParams);
    }

    // Show the loading dialog, then the interstitial ad
    private void showInter() {
        // The loadingAd view is shown here and hidden again on both exit paths, move() and the
        // offline branch.
        loadingDialog.findViewById(R.id.loadingAd).setVisibility(View.VISIBLE);
        loadingDialog.show();
        // After 2000 ms the connection is checked; with a network the interstitial is shown,
        // otherwise the connection dialog opens and the loading dialog closes so Start can be
        // pressed again.
        handler.postDelayed(() -> {
            ConnectionManager manager = new ConnectionManager(MainActivity.this);
            if (manager.isNetworkAvailable()) {
                // move() is set as the listener again on each click; navigation to ImagesActivity
                // happens only when the controller invokes it.
                interstitialController.setOnInterListener(this::move);
                interstitialController.showInterstitial(inter);
            } else {
                manager.showDialog();
                loadingDialog.findViewById(R.id.loadingAd).setVisibility(View.GONE);
                loadingDialog.dismiss();
            }
        }, 2000);
    }

    // Show Rating popups
    private void showRatePopup() {
        // The rating dialog needs the "show faces rate dialog" flag and no rated mark from
        // getIsRated. Either way, the "show offer dialog" flag can still lead to the offer dialog,
        // right away here or after the rating dialog's close button.
        boolean showPopup = shared.getBoolean("show faces rate dialog", false);
        if (showPopup && !new Shared(getApplicationContext()).getIsRated(getApplicationContext())) {
            Dialog popupDialog = new Dialog(this);
            popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            popupDialog.setCancelable(false);
            popupDialog.setContentView(R.layout.rate_dialog);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(popupDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupDialog.getWindow().setAttributes(layoutParams);
            popupDialog.findViewById(R.id.closeRating).setOnClickListener(v -> {
                popupDialog.dismiss();
                boolean showOfferPopup = shared.getBoolean("show offer dialog", false);
                if (showOfferPopup) {
                    showOfferDialog();
                }
            });
            popupDialog.show();
            new DialogRatingFacesManager(this, MainActivity.this, popupDialog);
        } else {
            boolean showOfferPopup = shared.getBoolean("show offer dialog", false);
            if (showOfferPopup) {
                showOfferDialog();
            }
        }
    }

    // Show privacy activity
    private void privacyPolicy() {
        startActivity(new Intent(getApplicationContext(), PrivacyActivity.class));
    }

    // Show update popup
    private void showUpdatePopup() {
        // Not cancelable, and btn_update is the only view given a listener, so the dialog stays
        // open even after doUpdate starts another activity.
        Dialog popupDialog = new Dialog(this);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setCancelable(false);
        popupDialog.setContentView(R.layout.update_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(popupDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupDialog.getWindow().setAttributes(layoutParams);
        ((TextView) popupDialog.findViewById(R.id.title)).setText(shared.getString("update title", "00"));
        ((TextView) popupDialog.findViewById(R.id.msg)).setText(shared.getString("update message", "00"));
        popupDialog.findViewById(R.id.btn_update).setOnClickListener(v -> doUpdate());
        popupDialog.show();
    }

    // Do update > open Play Store || Open URL
    private void doUpdate() {
        if (shared.getString("update URL", "00").contains("https://")) {
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(shared.getString("update URL", "00"))));
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + shared.getString("update URL", "00"))));
            } catch (ActivityNotFoundException m) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="
                                + shared.getString("update URL", "00"))));
            }
        }
    }

    // Build the horizontal app list
    private void buildAppList() {
        // Horizontal list driven by AppsAdapter; item clicks come back to onItemClick with a
        // position, which openApp looks up in Config.appsList.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        AppsAdapter adapter = new AppsAdapter(MainActivity.this);
        // The list is made visible only here, so it keeps its layout state when "show apps list"
        // is off.
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    // Check if show app list is equal to true
    private boolean showAppsList() {
        return shared.getBoolean("show apps list", false);
    }

    // Show offer dialog & load data
    private void showOfferDialog() {
        // Same window setup as the other dialogs; it is not cancelable, so the action button and
        // closeOfferButton are the only ways to close it.
        Dialog offerDialog = new Dialog(this);
        offerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        offerDialog.setCancelable(false);
        offerDialog.setContentView(R.layout.offer_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(offerDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        offerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        offerDialog.getWindow().setAttributes(layoutParams);

        ((TextView) offerDialog.findViewById(R.id.offerMsg)).setText(shared.getString("offer text", "Visit our website."));
        ((TextView) offerDialog.findViewById(R.id.textOffer)).setText(shared.getString("offer button text", "VISIT"));
        // The image block is revealed only when "show offer image" is true; Glide loads the "offer
        // image" value and first shows a thumbnail at 0.25 of its size while the full image loads.
        if (shared.getBoolean("show offer image", false)) {
            offerDialog.findViewById(R.id.offerImageView).setVisibility(View.VISIBLE);
            ImageView image = offerDialog.findViewById(R.id.offerImage);
            Glide.with(MainActivity.this).load(shared.getString("offer image", "00")).thumbnail(0.25f).into(image);
        }
        // The action button opens the offer link first, then dismisses the dialog.
        offerDialog.findViewById(R.id.offerAct).setOnClickListener(v -> {
            offer();
            offerDialog.dismiss();
        });
        offerDialog.findViewById(R.id.closeOfferButton).setOnClickListener(v -> offerDialog.dismiss());
        offerDialog.show();
    }

    // Open the offer url
    private void offer() {
        String url = shared.getString("ofer url", "00");
        if (url.contains("https://")) {
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url)));
            } catch (ActivityNotFoundException m) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + url)));
            }
        }
    }

    // Move to next activity
    private void move() {
        // Starts ImagesActivity, destroys an "ironsource" banner and closes the loading dialog;
        // this activity is not finished, so going back returns here.
        startActivity(new Intent(MainActivity.this, ImagesActivity.class));
        destroyBanner();
        loadingDialog.findViewById(R.id.loadingAd).setVisibility(View.GONE);
        loadingDialog.dismiss();
    }

    // Load Interstitial ad
    private void loadInter() {
        interstitialController = new InterstitialController(this, MainActivity.this);
        // The controller is always created so showInter can set its listener, but loading is
        // skipped for "tapdaq".
        if (!inter.equals("tapdaq"))interstitialController.loadInter(inter);
    }

    // Load Native ad
    private void loadNative() {
        // For "tapdaq" no controller is made, leaving naiveController null; onResume checks for
        // that.
        if (!_native.equals("tapdaq")) {
            naiveController = new NaiveController(this, MainActivity.this);
            naiveController.loadNative(_native);
        }
    }

    // Load Banner ad
    private void loadBanner() {
        if (!banner.equals("tapdaq")) {
            bannerController = new BannerController(this, MainActivity.this);
            bannerController.loadBanner(banner);
        }
    }

    // List item click
    @Override
    public void onItemClick(int position) {
        // Same market-then-https fallback as rate(), targeting the clicked app's package instead
        // of this one.
        try {
            startActivity(openApp("market://details", position));
        } catch (ActivityNotFoundException e) {
            startActivity(openApp("https://play.google.com/store/apps/details", position));
        }
    }

    // Build the intent that opens the app's store page
    private Intent openApp(String url, int position) {
        // position must be a valid index into Config.appsList.
        String packageName = Config.appsList.get(position).getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, packageName)));
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        else
            flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        intent.addFlags(flags);
        return intent;
    }

    // Destroy the IronSource banner
    private void destroyBanner() {
        // Only an "ironsource" banner is destroyed here, when leaving for ImagesActivity; a
        // "facebook" banner is destroyed in onDestroy.
        if (banner.equals("ironsource")) {
            bannerController.ironSourceAds.destroyIronsource();
        }
    }

    // Drop the pending delayed steps and destroy the Facebook banner
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback, so neither the intro/rating step nor the
        // interstitial step runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (banner.equals("facebook") && bannerController != null) bannerController.facebookAds.destroyFacebook();
    }

    // Show or hide AdMob ads on resume according to their timers
    @Override
    protected void onResume() {
        super.onResume();
        // For each "admob" placement, an isTimeDone value below zero hides the ad and zero or
        // above shows it; the banner toggles mBannerLayout, while the native ad swaps template
        // with nativeTempView.
        AdmobTimeManager admobTimeManager = new AdmobTimeManager(MainActivity.this);
        if (banner.equals("admob")) {
            if (admobTimeManager.isTimeDoneBanner() < 0 && bannerController != null) {
                bannerController.mBannerLayout.setVisibility(View.GONE);
            } else if (admobTimeManager.isTimeDoneBanner() >= 0) {
                if (bannerController != null)bannerController.mBannerLayout.setVisibility(View.VISIBLE);
            }
        }
        if (_native.equals("admob")) {
            if (admobTimeManager.isTimeDoneNative() < 0) {
                if (naiveController != null) {
                    naiveController.template.setVisibility(View.GONE);
                    naiveController.nativeTempView.setVisibility(View.VISIBLE);
                    // Once the placeholder is shown, onResume ends here and skips the show branch
                    // below.
                    return;
                }
            }
            if (admobTimeManager.isTimeDoneNative() >= 0) {
                if (naiveController != null) {
                    // The template is shown only once its native ad has loaded; otherwise both
                    // views keep their current visibility.
                    if (naiveController.adMobAds.isNativeLoaded) {
                        naiveController.template.setVisibility(View.VISIBLE);
                        naiveController.nativeTempView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
