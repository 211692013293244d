// Stand-in for the OneSignal SDK class of this name: plain working replacement, no network.
package com.onesignal;

import android.content.Context;

/**
 * All calls do nothing here.
 */
public final class OneSignal {
    private OneSignal() {
    }

    public enum LOG_LEVEL {NONE, VERBOSE}

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLogLevel) {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }
}
