/*
 * Shows the guide whose index arrives in the starting intent, read from the shared GUIDE_LIST that
 * the list screen also indexes, so both screens must agree on positions. After filling the image
 * and texts it may reveal a button that opens a web link or a store page. It then asks the banner
 * and native controllers to load unless the configured network is "tapdaq", and shows the rating
 * faces only when the stored "show faces rate" flag is true.
 */
package com.syratra.emulatorhelper.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.syratra.emulatorhelper.R;
import com.syratra.emulatorhelper.adsController.BannerController;
import com.syratra.emulatorhelper.adsController.NaiveController;
import com.syratra.emulatorhelper.models.Item;
import com.syratra.emulatorhelper.utils.AppDataLoaded;
import com.syratra.emulatorhelper.utils.RatingFacesManager;
import com.syratra.emulatorhelper.utils.Shared;

/**
 * One guide: its image, title and both texts, its optional button, the details ads and, when
 * enabled remotely, the rating faces.
 */
public class DetailsActivity extends AppCompatActivity {

    /**
     * Extra holding the item's index in AppDataLoaded.GUIDE_LIST.
     */
    public static final String POSITION = "position";

    private Shared shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        shared = new Shared(this);

        // A missing extra falls back to index 0, and an index outside the list throws, so callers
        // pass the row position they got from this same list.
        Item item = AppDataLoaded.GUIDE_LIST.get(getIntent().getIntExtra(POSITION, 0));
        // Glide first shows a copy at a quarter of the full size, then swaps in the full image
        // when it arrives.
        Glide.with(this).load(item.getImageURL()).thumbnail(0.25f).into((ImageView) findViewById(R.id.detailsImage));
        ((TextView) findViewById(R.id.detailsTitle)).setText(item.getItemTitle());
        ((TextView) findViewById(R.id.detailsGuide)).setText(item.getItemGuide());
        ((TextView) findViewById(R.id.detailsGuide2)).setText(item.getItemGuide2());
        if (item.isShowButton()) {
            Button button = findViewById(R.id.detailsButton);
            button.setVisibility(View.VISIBLE);
            button.setText(item.getButtonText());
            // The size is in sp, so 20 becomes 20 pixels only on a display whose scale is one.
            button.setTextSize(item.getButtonTextSize());
            button.setOnClickListener(v -> openUrl(item.getButtonURL()));
        }

        loadBanner();
        loadNative();

        if (shared.getBoolean("show faces rate", false)) {
            findViewById(R.id.ratingFaces).setVisibility(View.VISIBLE);
            new RatingFacesManager(this);
        }
    }

    // Open a web link, or the store page of a package id
    private void openUrl(String url) {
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

    // Load Native ad
    private void loadNative() {
        String _native = shared.getString("details Activity Native", "00");
        // The stored value picks the ad network for this placement: "tapdaq" loads nothing, and
        // the "00" default is handed to the controller as it is.
        if (!_native.equals("tapdaq")) new NaiveController(this, DetailsActivity.this).loadNative(_native);
    }

    // Load Banner ad
    private void loadBanner() {
        String banner = shared.getString("details Activity Banner", "00");
        if (!banner.equals("tapdaq")) new BannerController(this, DetailsActivity.this).loadBanner(banner);
    }
}
