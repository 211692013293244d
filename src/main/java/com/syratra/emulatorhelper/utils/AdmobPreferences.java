package com.syratra.emulatorhelper.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.syratra.emulatorhelper.R;

import java.util.Calendar;

/**
 * Persists banner and native ad timing state in two separate preference files, with file and key
 * names from string resources.
 */
public class AdmobPreferences {
    private final SharedPreferences sharedPrefBanner;
    private final SharedPreferences sharedPrefNative;
    private final Context context;

    public AdmobPreferences(Context context) {
        this.context = context;
        this.sharedPrefBanner = context.getSharedPreferences(context.getString(R.string.preference_banner_file_key), Context.MODE_PRIVATE);
        this.sharedPrefNative = context.getSharedPreferences(context.getString(R.string.preference_native_file_key), Context.MODE_PRIVATE);
    }

    /**
     * apply writes asynchronously, so a value read right after a process kill may be the old one.
     */
    public void setStopTimeBanner(long stopTime) {
        SharedPreferences.Editor editor = sharedPrefBanner.edit();
        editor.putLong(context.getString(R.string.saved_banner_stop_time_key), stopTime);
        editor.apply();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stopTime);
        Log.d("tag3", "banner stop time saved: " + calendar.getTime().toString());
    }

    public long getStopTimeBanner() {
        // With no saved stop time the default is now, so a first check treats the wait as already
        // over or at its edge.
        return sharedPrefBanner.getLong(context.getString(R.string.saved_banner_stop_time_key), Calendar.getInstance().getTimeInMillis());
    }

    public void setClicksBanner(int clicks) {
        SharedPreferences.Editor editor = sharedPrefBanner.edit();
        editor.putInt(context.getString(R.string.saved_banner_click_key), clicks);
        editor.apply();
        Log.d("tag3", "banner click saved: " + clicks);
    }

    public int getClicksBanner() {
        // Defaults to zero clicks when nothing was saved.
        return sharedPrefBanner.getInt(context.getString(R.string.saved_banner_click_key), 0);
    }


    public void setOnNotShowingAdTimeBanner(boolean onNotShowingAdTimeBanner) {
        SharedPreferences.Editor editor = sharedPrefBanner.edit();
        editor.putBoolean(context.getString(R.string.saved_on_not_showing_banner_ad_time_key), onNotShowingAdTimeBanner);
        editor.apply();
        Log.d("tag3", "saved on not showing banner ad time: " + onNotShowingAdTimeBanner);
    }

    public boolean getOnNotShowingAdTimeBanner() {
        // Defaults to false, meaning no ad wait is in progress until one is saved.
        return sharedPrefBanner.getBoolean(context.getString(R.string.saved_on_not_showing_banner_ad_time_key), false);
    }

    public void setStopTimeNative(long stopTime) {
        SharedPreferences.Editor editor = sharedPrefNative.edit();
        editor.putLong(context.getString(R.string.saved_native_stop_time_key), stopTime);
        editor.apply();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stopTime);
        Log.d("tag2", "native stop time saved: " + calendar.getTime().toString());
    }

    public long getStopTimeNative() {
        // Same now default as the banner stop time.
        return sharedPrefNative.getLong(context.getString(R.string.saved_native_stop_time_key), Calendar.getInstance().getTimeInMillis());
    }

    public void setClicksNative(int clicks) {
        SharedPreferences.Editor editor = sharedPrefNative.edit();
        editor.putInt(context.getString(R.string.saved_native_click_key), clicks);
        editor.apply();
        Log.d("tag2", "native click saved: " + clicks);
    }

    public int getClicksNative() {
        return sharedPrefNative.getInt(context.getString(R.string.saved_native_click_key), 0);
    }

    public void setOnNotShowingAdTimeNative(boolean onNotShowingAdTimeNative) {
        SharedPreferences.Editor editor = sharedPrefNative.edit();
        editor.putBoolean(context.getString(R.string.saved_on_not_showing_native_ad_time_key), onNotShowingAdTimeNative);
        editor.apply();
        Log.d("tag2", "saved on not showing native ad time: " + onNotShowingAdTimeNative);
    }

    public boolean getOnNotShowingAdTimeNative() {
        return sharedPrefNative.getBoolean(context.getString(R.string.saved_on_not_showing_native_ad_time_key), false);
    }
}
