// Stand-in for the Unity Ads SDK class of this name: plain working replacement, no network.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.TextView;

public class BannerView extends TextView {
    private final String placementId;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
    }

    /**
     * Only sets text; fetches nothing.
     */
    public void load() {
        setText("Ad " + placementId);
    }
}
