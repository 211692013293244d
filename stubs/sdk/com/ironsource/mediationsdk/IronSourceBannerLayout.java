// Stand-in for the ironSource SDK class of this name: plain working replacement, no network.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.TextView;

public class IronSourceBannerLayout extends TextView {
    IronSourceBannerLayout(Activity activity) {
        super(activity);
    }
}
