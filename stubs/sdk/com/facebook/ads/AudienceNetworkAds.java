// Stand-in for the Meta Audience Network SDK class of this name: plain working replacement, no network.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /**
     * Does nothing in this stub; the real call starts the Audience Network initialization.
     */
    public static void initialize(Context context) {
    }
}
