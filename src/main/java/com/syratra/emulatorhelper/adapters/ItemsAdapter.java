/*
 * Feeds a RecyclerView from the shared GUIDE_LIST and mixes plain guide rows, VIP guide rows and
 * native ad rows. getItemViewType picks a row kind from each Item's native and VIP flags and from
 * the stored "images Activity Native" network name. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder either fills a guide row or starts an ad load for an ad row. AdMob
 * rows pass a click-limit gate whose counter and stop flag are static fields of AppDataLoaded,
 * mirrored into AdmobPreferences. Every AdMob ad row that gets bound is remembered, so reaching
 * the click limit or ending the stop window can hide or show all of them at once.
 */
package com.syratra.emulatorhelper.adapters;

import static com.syratra.emulatorhelper.utils.AppDataLoaded.GUIDE_LIST;
import static com.syratra.emulatorhelper.utils.AppDataLoaded.adClicksCounterNative;
import static com.syratra.emulatorhelper.utils.AppDataLoaded.onNotShowingAdTimeNative;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syratra.emulatorhelper.R;
import com.syratra.emulatorhelper.adsController.admobController.nativeTemplate.NativeTemplateStyle;
import com.syratra.emulatorhelper.adsController.admobController.nativeTemplate.TemplateView;
import com.syratra.emulatorhelper.models.Item;
import com.syratra.emulatorhelper.utils.AdmobPreferences;
import com.syratra.emulatorhelper.utils.AdmobTimeManager;
import com.syratra.emulatorhelper.utils.Shared;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * context drives inflation, Glide and the AdMob and Meta ad loaders, while activity supplies
     * drawables, strings, startActivity and the AppLovin loader.
     */
    private final Context context;
    private final Activity activity;
    /**
     * Every holder bound on the AdMob path is added here so hideNative and showNative can switch
     * all ad rows together; entries are only ever added.
     */
    private final List<NativeViewHolder> nativeViewHolders;
    private final AdmobPreferences admobPreferences;
    private final AdmobTimeManager admobTimeManager;
    private final Shared shared;
    private ItemClickListener clickListener;

    /**
     * The most recently loaded AppLovin ad, kept across rows so the next load can destroy it
     * before replacing it.
     */
    private MaxAd nativeAdApplovin;

    public ItemsAdapter(Context context, Activity activity) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.activity = activity;
        nativeViewHolders = new ArrayList<>();
        shared = new Shared(context);
        admobPreferences = new AdmobPreferences(context);
        admobTimeManager = new AdmobTimeManager(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Native is checked before VIP, so an item flagged both native and VIP becomes an ad row.
        // Only the Meta network gets its own type 3; every other native item shares type 0 and
        // picks its network at bind time.
        if (GUIDE_LIST.get(position).isNative() &&
                shared.getString("images Activity Native", "00").equals("facebook")) {
            return 3;
        } else if (GUIDE_LIST.get(position).isNative()) {
            return 0;
        } else if (GUIDE_LIST.get(position).isVIP()) {
            return 2;
        }
        return 1;
    }

    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The integer must match the values returned by getItemViewType, or a row gets a layout
        // whose holder cast in onBindViewHolder fails.
        if (viewType == 0) {
            view = inflater.inflate(R.layout.native_ad_row, parent, false);
            return new NativeViewHolder(view);
        } else if (viewType == 3) {
            // The Meta layout's root is itself a NativeAdLayout, which the holder passes on to
            // AdOptionsView and to registerViewForInteraction.
            NativeAdLayout nativeAdLayout
                    = (NativeAdLayout) inflater.inflate(R.layout.facebook_native_ad_row, parent, false);
            return new FacebookNativeViewHolder(nativeAdLayout);
        } else if (viewType == 2) {
            view = inflater.inflate(R.layout.item_row_vip, parent, false);
            return new ItemVipViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_row, parent, false);
            return new ItemViewHolder(view);
        }
    }

    // binds the data to the views we created for each row.
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {

        // These branches must match getItemViewType, where native wins over VIP, then the
        // default. Otherwise the holder casts below fail.
        if (!GUIDE_LIST.get(pos).isNative() && !GUIDE_LIST.get(pos).isVIP()) { //default
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The Item is the live object in GUIDE_LIST, so like changes made by the listeners
            // below show up on every later bind of this position.
            Item item = GUIDE_LIST.get(pos);
            itemViewHolder.itemTitle.setText(item.getItemTitle());
            // The count is rebuilt from the Item on every bind, so a recycled row never keeps
            // another item's text.
            itemViewHolder.likesNum.setText(item.getLikes() + " Likes");
            if (item.isLiked()) {
                itemViewHolder.likeBtn.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_like));
            } else {
                itemViewHolder.likeBtn.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_like1));
            }

            // thumbnail(0.25f) shows a quarter-size version first, then the full image replaces it
            // in the same ImageView.
            Glide.with(context).
                    load(item.getImageURL()).
                    thumbnail(0.25f).
                    addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            // Returning false lets Glide handle the failure itself; the Lottie
                            // loading animation stays visible because only onResourceReady hides
                            // it.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            // Hides the loading animation once a drawable is ready, whether it is
                            // the thumbnail or the full image; returning false still lets Glide
                            // set that drawable.
                            itemViewHolder.animationView.setVisibility(View.GONE);
                            return false;
                        }
                    }).
                    into(itemViewHolder.itemImage);

            itemViewHolder.likeBtn.setOnClickListener(view -> {
                // Toggles the like state, for example 10 likes and not liked becomes 11 and liked,
                // and a second tap returns to 10 and not liked.
                if (!item.isLiked()) {
                    itemViewHolder.likeBtn.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_like));
                    item.setLikes(item.getLikes() + 1);
                    itemViewHolder.likesNum.setText(item.getLikes() + " Likes");
                    item.setLiked(true);
                } else {
                    itemViewHolder.likeBtn.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_like1));
                    item.setLikes(item.getLikes() - 1);
                    itemViewHolder.likesNum.setText(item.getLikes() + " Likes");
                    item.setLiked(false);
                }
                // Only the liked flag is stored by item ID; the count changes only on the Item
                // held in memory.
                shared.setIsLiked(item.getID(), item.isLiked());
            });

            itemViewHolder.shareBtn.setOnClickListener(view -> {
                // Sends a plain-text share holding the share message and a store link built from
                // this app's package name, with no chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_msg)
                        + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
                sendIntent.setType("text/plain");
                activity.startActivity(sendIntent);
            });

        } else if (!GUIDE_LIST.get(pos).isNative()) { //vip
            // Reached only when the item is VIP and not native, which matches type 2 in
            // getItemViewType.
            ItemVipViewHolder itemVipViewHolder = (ItemVipViewHolder) holder;
            Item item = GUIDE_LIST.get(pos);
            itemVipViewHolder.itemTitle.setText(item.getItemTitle());
            itemVipViewHolder.likesNum.setText(item.getLikes() + " Likes");
            if (item.isLiked()) {
                itemVipViewHolder.likeBtn.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_like));
            } else {
                itemVipViewHolder.likeBtn.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_like1));
            }

            // The VIP layout has no loading animation, so no listener is attached here, unlike the
            // default row.
            Glide.with(context).
                    load(item.getImageURL()).
                    thumbnail(0.25f).
                    into(itemVipViewHolder.itemImage);

            // This replaces the icon-only listener set in the VIP holder's constructor, because a
            // view holds a single click listener.
            itemVipViewHolder.likeBtn.setOnClickListener(view -> {
                if (!item.isLiked()) {
                    itemVipViewHolder.likeBtn.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_like));
                    item.setLikes(item.getLikes() + 1);
                    itemVipViewHolder.likesNum.setText(item.getLikes() + " Likes");
                    item.setLiked(true);
                } else {
                    itemVipViewHolder.likeBtn.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_like1));
                    item.setLikes(item.getLikes() - 1);
                    itemVipViewHolder.likesNum.setText(item.getLikes() + " Likes");
                    item.setLiked(false);
                }
                shared.setIsLiked(item.getID(), item.isLiked());
            });

            itemVipViewHolder.shareBtn.setOnClickListener(view -> {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_msg)
                        + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
                sendIntent.setType("text/plain");
                activity.startActivity(sendIntent);
            });
        } else {    // NATIVE
            // This reads the same setting that getItemViewType read, so here the holder is the
            // Meta type only while the setting has not changed between the two calls.
            if (shared.getString("images Activity Native", "00").equals("facebook")) {
                FacebookNativeViewHolder facebookNativeViewHolder = (FacebookNativeViewHolder) holder;
                loadFacebookNative(facebookNativeViewHolder);
            } else {
                NativeViewHolder nativeViewHolder = (NativeViewHolder) holder;
                // An AdMob row goes through the click-limit gate and does not load directly.
                if (shared.getString("images Activity Native", "00").equals("admob")) {
                    nativeLoadingMood(nativeViewHolder, pos);
                } else if (shared.getString("images Activity Native", "00").equals("applovin") &&
                        shared.getBoolean("is MAX", false)) {
                    loadApplovinNative(nativeViewHolder);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list is shared static data and not owned by this adapter, so code that changes it
        // must notify the adapter for rows to stay in step.
        return GUIDE_LIST.size();
    }

    // for item click listener
    public interface ItemClickListener {
        /**
         * The position comes from getAdapterPosition, so it indexes GUIDE_LIST at the time of the
         * click.
         */
        void onItemClick(View view, int position);
    }

    // stores and recycles views as they are scrolled off screen
    public class ItemViewHolder extends ViewHolder implements OnClickListener {
        LinearLayout guideLayout;
        ImageView itemImage;
        TextView itemTitle;
        TextView likesNum;
        LottieAnimationView animationView;
        ImageView likeBtn;
        ImageView shareBtn;

        ItemViewHolder(View itemView) {
            super(itemView);
            guideLayout = itemView.findViewById(R.id.guideLayout);
            itemImage = itemView.findViewById(R.id.mainImage);
            itemTitle = itemView.findViewById(R.id.mainText);
            likesNum = itemView.findViewById(R.id.likesNum);
            animationView = itemView.findViewById(R.id.animationView);
            likeBtn = itemView.findViewById(R.id.likeBtn);
            shareBtn = itemView.findViewById(R.id.shareBtn);

            // Only the row container reports item clicks; the like and share icons get their own
            // listeners in onBindViewHolder.
            guideLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Does nothing until setClickListener has been called.
            if (clickListener != null) clickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // stores and recycles views as they are scrolled off screen
    public class NativeViewHolder extends ViewHolder {


        /**
         * The AdMob template, the AppLovin frame and adBackground are toggled against
         * nativeTempView, which is shown when no ad is on display.
         */
        TemplateView nativeTemplate;
        RelativeLayout nativeTempView;
        RelativeLayout adBackground;
        FrameLayout nativeAdLayout;

        NativeViewHolder(View itemView) {
            super(itemView);
            nativeTemplate = itemView.findViewById(R.id.nativeTemplate);
            nativeTempView = itemView.findViewById(R.id.native_ad_temp);
            adBackground = itemView.findViewById(R.id.adBackground);
            nativeAdLayout = itemView.findViewById(R.id.applovin_native_layout);
        }

    }

    // stores and recycles views as they are scrolled off screen
    public class ItemVipViewHolder extends ViewHolder implements OnClickListener {

        RelativeLayout guideLayout;
        ImageView itemImage;
        TextView itemTitle;
        TextView likesNum;
        ImageView likeBtn;
        ImageView shareBtn;

        ItemVipViewHolder(View itemView) {
            super(itemView);
            guideLayout = itemView.findViewById(R.id.guideLayout);
            itemImage = itemView.findViewById(R.id.mainImage);
            itemTitle = itemView.findViewById(R.id.mainText);
            likesNum = itemView.findViewById(R.id.likesNum);
            likeBtn = itemView.findViewById(R.id.likeBtn);
            shareBtn = itemView.findViewById(R.id.shareBtn);

            // This listener only fills the icon, and it is replaced by the toggling listener as
            // soon as the row is bound.
            likeBtn.setOnClickListener(view -> likeBtn.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_like)));
            guideLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) clickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // stores and recycles views as they are scrolled off screen
    public class FacebookNativeViewHolder extends ViewHolder {

        NativeAdLayout nativeAdLayout;
        MediaView mvAdMedia;
        TextView tvAdTitle;
        TextView tvAdBody;
        TextView tvAdSocialContext;
        TextView tvAdSponsoredLabel;
        Button btnAdCallToAction;
        MediaView ivAdIcon;
        LinearLayout adChoicesContainer;
        CardView adBackground;
        RelativeLayout nativeTempView;

        /**
         * The holder keeps the NativeAdLayout root because the Meta SDK needs it as the container
         * when building the options view and registering clicks.
         */
        public FacebookNativeViewHolder(NativeAdLayout nativeAdLayout) {
            super(nativeAdLayout);
            this.nativeAdLayout = nativeAdLayout;
            mvAdMedia = nativeAdLayout.findViewById(R.id.native_ad_media);
            tvAdTitle = nativeAdLayout.findViewById(R.id.native_ad_title);
            tvAdBody = nativeAdLayout.findViewById(R.id.native_ad_body);
            tvAdSocialContext = nativeAdLayout.findViewById(R.id.native_ad_social_context);
            tvAdSponsoredLabel = nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
            btnAdCallToAction = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
            ivAdIcon = nativeAdLayout.findViewById(R.id.native_ad_icon);
            adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
            adBackground = nativeAdLayout.findViewById(R.id.adBackground);
            nativeTempView = nativeAdLayout.findViewById(R.id.native_ad_temp);
        }

    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }

    public void loadAdmobNative(NativeViewHolder nativeViewHolder, int pos) {
        Log.d("tag2", "load native ad in list: " + pos);
        // The ad unit ID is read from stored settings on each call, so each bind sends a fresh
        // request.
        AdLoader adLoader = new AdLoader.Builder(context, shared.getString("admob native", "00"))
                .forNativeAd(nativeAd -> {
                    // Show the ad.
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    TemplateView template = nativeViewHolder.nativeTemplate;
                    // On success the template shows the ad, and the background turns visible while
                    // the placeholder view is hidden.
                    template.setStyles(styles);
                    template.setNativeAd(nativeAd);
                    nativeViewHolder.nativeTemplate.setVisibility(View.VISIBLE);
                    nativeViewHolder.adBackground.setVisibility(View.VISIBLE);
                    nativeViewHolder.nativeTempView.setVisibility(View.GONE);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        // Code to be executed when the user clicks on an ad.
                        super.onAdClicked();
                        // Each ad click counts toward the limit, which can hide every AdMob row.
                        setAdClick();
                    }
                })
                .build();

        // Failures are not handled, so the row keeps its current visibility state.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void nativeLoadingMood(NativeViewHolder nativeViewHolder, int pos) {
        // The holder is recorded before the gate, so even rows that load nothing are still
        // switched by later hide and show calls.
        nativeViewHolders.add(nativeViewHolder);
        if (!onNotShowingAdTimeNative) { //on showing Ad time
            Log.d("tag2", "not on not showing native ad time");
            // Loads only while the click count is below the stored threshold. With a threshold of
            // 3, counts 0 to 2 load and 3 does not, and with a threshold of 0 nothing loads.
            if (adClicksCounterNative < shared.getInt("clicks to stop showing native ad", 0)) {
                //for native list
                loadAdmobNative(nativeViewHolder, pos);

            } else {
                Log.d("tag2", "don't load native ad");
            }
        } else {   //on not showing Ad time
            Log.d("tag2", "on not showing native ad time");
            // A result of zero or more ends the stop window. Both the static state and its stored
            // copy are reset, so the gate and the preferences agree.
            if (admobTimeManager.isTimeDoneNative() >= 0) {
                adClicksCounterNative = 0;
                onNotShowingAdTimeNative = false;

                admobPreferences.setClicksNative(adClicksCounterNative);
                admobPreferences.setOnNotShowingAdTimeNative(false);

                //for native list
                loadAdmobNative(nativeViewHolder, pos);
                // Makes every recorded ad row visible again, including rows that were hidden when
                // the limit was reached.
                showNative();
            } else {
                Log.d("tag2", "don't load native ad");
            }
        }
    }

    private void setAdClick() {
        // The in-memory counter and its stored copy are updated together so the count survives a
        // restart.
        adClicksCounterNative++;
        admobPreferences.setClicksNative(adClicksCounterNative);
        // With a threshold of 3, the third click records the stop time and hides all AdMob rows;
        // nativeLoadingMood then waits on that stop time.
        if (adClicksCounterNative >= shared.getInt("clicks to stop showing native ad", 0)) {
            Log.d("tag2", "native clicks done: " + adClicksCounterNative + " " + ">="
                    + " " + shared.getInt("clicks to stop showing native ad", 0));
            admobTimeManager.saveStopTimeNative();
            hideNative();
        }
    }

    private void hideNative() {
        // Hides adBackground and shows the placeholder on every row bound so far, including rows
        // now scrolled off screen.
        for (NativeViewHolder nativeViewHolder : nativeViewHolders) {
            nativeViewHolder.adBackground.setVisibility(View.GONE);
            nativeViewHolder.nativeTempView.setVisibility(View.VISIBLE);
        }
    }

    private void showNative() {
        for (NativeViewHolder nativeViewHolder : nativeViewHolders) {
            nativeViewHolder.adBackground.setVisibility(View.VISIBLE);
            nativeViewHolder.nativeTempView.setVisibility(View.GONE);
        }
    }

    public void loadFacebookNative(FacebookNativeViewHolder nativeViewHolder) {

        // A new NativeAd is built on every bind, and the listener below fills only the holder
        // passed into this call.
        final NativeAd nativeAd = new NativeAd(context, shared.getString("facebook native", "00"));

        NativeAdListener fnativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd, nativeViewHolder);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // Request an ad
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(fnativeAdListener).build());
    }

    public void inflateAd(NativeAd nativeAd, FacebookNativeViewHolder facebookNativeViewHolder) {

        // Clears any earlier view registration of this ad before it is registered again at the end
        // of this method.
        nativeAd.unregisterView();

        facebookNativeViewHolder.adBackground.setVisibility(View.VISIBLE);
        facebookNativeViewHolder.nativeTempView.setVisibility(View.GONE);

        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, facebookNativeViewHolder.nativeAdLayout);
        // Emptying the container first keeps a recycled row from stacking several options views.
        facebookNativeViewHolder.adChoicesContainer.removeAllViews();
        facebookNativeViewHolder.adChoicesContainer.addView(adOptionsView, 0);


        facebookNativeViewHolder.tvAdTitle.setText(nativeAd.getAdvertiserName());
        facebookNativeViewHolder.tvAdBody.setText(nativeAd.getAdBodyText());
        facebookNativeViewHolder.tvAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        facebookNativeViewHolder.btnAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        facebookNativeViewHolder.btnAdCallToAction.setText(nativeAd.getAdCallToAction());
        facebookNativeViewHolder.tvAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button take ad clicks; the media and icon views
        // are passed to the SDK separately.
        clickableViews.add(facebookNativeViewHolder.tvAdTitle);
        clickableViews.add(facebookNativeViewHolder.btnAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                facebookNativeViewHolder.nativeAdLayout,
                facebookNativeViewHolder.mvAdMedia,
                facebookNativeViewHolder.ivAdIcon ,
                clickableViews);
    }

    private void loadApplovinNative(NativeViewHolder nativeAdViewHolder) {
        FrameLayout frameLayout = nativeAdViewHolder.nativeAdLayout;

        // The binder maps the AppLovin asset slots to view IDs inside R.layout.applovin_native,
        // and a new ad view is built for each bind.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.applovin_native)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();
        MaxNativeAdView nativeAdView = new MaxNativeAdView(binder, activity);

        final MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(shared.getString("applovin native", "00"), activity);
        // The request starts before the listener is set just below.
        nativeAdLoader.loadAd(nativeAdView);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd ad) {
                super.onNativeAdLoaded(maxNativeAdView, ad);
                // Only one AppLovin ad is kept for the whole adapter, so loading a new row
                // destroys the ad loaded for the previous row.
                if (nativeAdApplovin != null) {
                    nativeAdLoader.destroy(nativeAdApplovin);
                    Log.d("TAG_DEBUG", "adapter nativeAdApplovin is not null");
                }

                // Save ad for cleanup.
                Log.d("TAG_DEBUG", "adapter onNativeAdLoaded");
                // Stores this ad so the next successful load can destroy it.
                nativeAdApplovin = ad;
                // Add ad view to view.
                frameLayout.removeAllViews();
                frameLayout.addView(nativeAdView);
                frameLayout.setVisibility(View.VISIBLE);
                nativeAdViewHolder.adBackground.setVisibility(View.VISIBLE);
                nativeAdViewHolder.nativeTempView.setVisibility(View.GONE);
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                // Native ad load failed
                Log.d("TAG_DEBUG", "adapter onNativeAdLoadFailed: " + error);
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
                // Native ad clicked
            }
        });
    }
}
