// Stand-in for the AppLovin SDK class of this name: plain working replacement, no network.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.TextView;

public class MaxAdView extends TextView {
    private final String adUnitId;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        setText("Ad " + adUnitId);
    }
}
