// Stand-in for the Unity Ads SDK class of this name: plain working replacement, no network.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    private static final Set<String> READY_PLACEMENTS = new HashSet<>();

    private UnityAds() {
    }

    public enum UnityAdsLoadError {}

    public enum UnityAdsShowError {}

    public enum UnityAdsShowCompletionState {COMPLETED}

    /**
     * Ignores its arguments, whereas Unity Ads initializes for the game id.
     */
    public static void initialize(Context context, String gameId, boolean testMode) {
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            READY_PLACEMENTS.add(placementId);
            if (listener != null) listener.onUnityAdsAdLoaded(placementId);
        });
    }

    public static boolean isReady(String placementId) {
        return READY_PLACEMENTS.contains(placementId);
    }

    /**
     * Plays nothing: posts a start and a COMPLETED finish at once.
     */
    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        READY_PLACEMENTS.remove(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }
}
