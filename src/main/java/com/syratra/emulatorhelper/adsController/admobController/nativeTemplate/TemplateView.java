/*
 * Builds the native ad layout in code: a NativeAdView wrapping a vertical stack of headline, body
 * and button. setStyles colours the ad view's background, and setNativeAd fills the three views
 * and hands them to the ad.
 */
package com.syratra.emulatorhelper.adsController.admobController.nativeTemplate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Shows an AdMob native ad: its headline, body and call to action, registered with the ad so a
 * click on them counts as an ad click.
 */
public class TemplateView extends FrameLayout {

    private final NativeAdView nativeAdView;
    private final TextView headlineView;
    private final TextView bodyView;
    private final Button callToActionView;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        nativeAdView = new NativeAdView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        headlineView = new TextView(context);
        bodyView = new TextView(context);
        callToActionView = new Button(context);
        content.addView(headlineView);
        content.addView(bodyView);
        content.addView(callToActionView);
        nativeAdView.addView(content);
        addView(nativeAdView);
    }

    public void setStyles(NativeTemplateStyle styles) {
        nativeAdView.setBackground(styles.getMainBackgroundColor());
    }

    /**
     * A null asset from the ad leaves its view empty, since TextView shows null text as nothing.
     */
    public void setNativeAd(NativeAd nativeAd) {
        headlineView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
        callToActionView.setText(nativeAd.getCallToAction());
        nativeAdView.setHeadlineView(headlineView);
        nativeAdView.setBodyView(bodyView);
        nativeAdView.setCallToActionView(callToActionView);
        // Attaching the ad last lets the SDK find the headline, body and button already
        // registered, which it needs in order to track their clicks and the impression.
        nativeAdView.setNativeAd(nativeAd);
    }
}
