package com.syratra.emulatorhelper.activities;

import static com.syratra.emulatorhelper.utils.AppDataLoaded.GUIDE_LIST;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syratra.emulatorhelper.R;
import com.syratra.emulatorhelper.adapters.ItemsAdapter;
import com.syratra.emulatorhelper.adsController.BannerController;
import com.syratra.emulatorhelper.adsController.InterstitialController;
import com.syratra.emulatorhelper.adsController.LoadRewarded;
import com.syratra.emulatorhelper.models.Item;
import com.syratra.emulatorhelper.utils.Shared;

/**
 * The guide list: normal, VIP and native ad rows. A normal item opens its details, every
 * "clicks to show ad in list" taps behind an interstitial; a VIP item is unlocked for good by a
 * rewarded ad.
 */
public class ImagesActivity extends AppCompatActivity implements ItemsAdapter.ItemClickListener {

    private Shared shared;
    private ItemsAdapter adapter;
    private InterstitialController interstitialController;
    private LoadRewarded loadRewarded;
    /**
     * The network names are read once in onCreate; a change to the settings shows only in a new
     * activity.
     */
    private String inter, rewarded, banner;
    /**
     * Counts only taps on normal items, per activity instance; VIP taps never count.
     */
    private int clicks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);

        shared = new Shared(this);
        inter = shared.getString("images Activity Inter", "00");
        rewarded = shared.getString("images Activity Rewarded", "00");
        banner = shared.getString("images Activity Banner", "00");

        loadBanner();
        loadInter();
        loadRewarded();

        RecyclerView recyclerView = findViewById(R.id.itemsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemsAdapter(this, ImagesActivity.this);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    // List item click
    @Override
    public void onItemClick(View view, int position) {
        // The adapter position indexes GUIDE_LIST directly, ad rows included.
        Item item = GUIDE_LIST.get(position);
        if (item.isVIP()) {
            unlock(item, position);
            return;
        }
        clicks++;
        int clicksToShowAd = shared.getInt("clicks to show ad in list", 0);
        // With 0 (the default) or less, no interstitial ever shows. With 3, the 3rd, 6th, 9th...
        // normal tap waits for one.
        if (clicksToShowAd > 0 && clicks % clicksToShowAd == 0) {
            // The details open once the interstitial is dismissed, and the next one loads.
            interstitialController.setOnInterListener(() -> {
                openDetails(position);
                interstitialController.loadInter(inter);
            });
            interstitialController.showInterstitial(inter);
        } else {
            openDetails(position);
        }
    }

    // Show the rewarded ad; the reward unlocks the item for good
    private void unlock(Item item, int position) {
        // Each VIP tap replaces the listener, so a reward unlocks only the item tapped last.
        loadRewarded.setRewardedListener(new LoadRewarded.RewardedListener() {
            @Override
            public void onRewardedCompleted() {
                // Saved by item ID so the unlock survives a relaunch. The in-memory flag and the
                // row change too, so the list updates at once.
                shared.setIsLocked(item.getID(), false);
                item.setVIP(false);
                adapter.notifyItemChanged(position);
                // Unity's rewarded ad ends with this call, or with onAdClosed when skipped, and
                // unlike the other networks loads no next ad by itself.
                if (rewarded.equals("unity")) loadRewarded.loadRewarded(rewarded);
            }

            // A failed reward changes nothing: the item stays locked and VIP.
            @Override
            public void onRewardedFailed() {
            }

            @Override
            public void onAdClosed() {
                if (rewarded.equals("unity")) loadRewarded.loadRewarded(rewarded);
            }
        });
        loadRewarded.showRewarded(rewarded);
    }

    private void openDetails(int position) {
        startActivity(new Intent(ImagesActivity.this, DetailsActivity.class).putExtra(DetailsActivity.POSITION, position));
    }

    // Load Interstitial ad
    private void loadInter() {
        // The controller exists even for "tapdaq", so onItemClick always has one to call.
        interstitialController = new InterstitialController(this, ImagesActivity.this);
        if (!inter.equals("tapdaq")) interstitialController.loadInter(inter);
    }

    // Load Rewarded ad
    private void loadRewarded() {
        loadRewarded = new LoadRewarded(this, ImagesActivity.this);
        // "tapdaq" skips loading; the LoadRewarded object is still created for unlock.
        if (!rewarded.equals("tapdaq")) loadRewarded.loadRewarded(rewarded);
    }

    // Load Banner ad
    private void loadBanner() {
        if (!banner.equals("tapdaq")) new BannerController(this, ImagesActivity.this).loadBanner(banner);
    }
}
