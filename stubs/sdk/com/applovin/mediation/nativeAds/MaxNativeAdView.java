// Stand-in for the AppLovin SDK class of this name: plain working replacement, no network.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    private final TextView titleTextView;
    private final View callToActionView;

    /**
     * Looks up only the title and call-to-action views, while the SDK binds every asset the binder
     * names.
     */
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
        titleTextView = findViewById(binder.titleTextViewId);
        callToActionView = findViewById(binder.callToActionButtonId);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    void setAdClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
        if (titleTextView != null) titleTextView.setOnClickListener(listener);
        if (callToActionView != null) callToActionView.setOnClickListener(listener);
    }
}
