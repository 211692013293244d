// Stand-in for the Meta Audience Network SDK class of this name: plain working replacement, no network.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void loadAd() {
        setText("Ad " + placementId);
    }

    public void destroy() {
        setText("");
    }
}
