// Stand-in for the Unity Ads SDK class of this name: plain working replacement, no network.
package com.unity3d.services.banners;

public final class UnityBannerSize {
    /**
     * Size is ignored.
     */
    public UnityBannerSize(int width, int height) {
    }
}
