package com.syratra.emulatorhelper.utils;

import android.content.Context;
import android.util.Log;

import java.util.Calendar;

/**
 * Computes and checks the stop times before which banner and native ads are held back, using an
 * amount and a unit read from Shared.
 */
public class AdmobTimeManager {
    private final AdmobPreferences admobPreferences;
    private final int timeBanner;
    private final int timeNative;
    private final String timeUnitBanner;
    private final String timeUnitNative;

    public AdmobTimeManager(Context context) {
        this.admobPreferences = new AdmobPreferences(context);
        Shared shared = new Shared(context);
        // Amounts default to 0, so an unset amount makes the stop time equal to now.
        this.timeBanner = shared.getInt("time banner", 0);
        this.timeNative = shared.getInt("time native", 0);
        // Only "second", "minute" and "hour" match; any other unit, including the "00" default,
        // saves nothing and leaves the flags unchanged.
        this.timeUnitBanner = shared.getString("time unit banner", "00");
        this.timeUnitNative = shared.getString("time unit native", "00");
    }

    public void saveStopTimeBanner() {
        if(timeUnitBanner.equals("second"))
            countSecondsBanner();
        if(timeUnitBanner.equals("minute"))
            countMinutesBanner();
        if(timeUnitBanner.equals("hour"))
            countHoursBanner();
    }

    private void countSecondsBanner(){
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so a sum past 59 rolls over; for example second 50 plus
        // 30 gives second 20 of the next minute.
        calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND) + timeBanner);
        admobPreferences.setStopTimeBanner(calendar.getTimeInMillis());
        // Sets both the in-memory flag and the saved flag so the wait state survives a restart.
        AppDataLoaded.onNotShowingAdTimeBanner = true;
        admobPreferences.setOnNotShowingAdTimeBanner(true);
    }

    private void countMinutesBanner(){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE) + timeBanner);
        admobPreferences.setStopTimeBanner(calendar.getTimeInMillis());
        AppDataLoaded.onNotShowingAdTimeBanner = true;
        admobPreferences.setOnNotShowingAdTimeBanner(true);
    }

    private void countHoursBanner(){
        Calendar calendar = Calendar.getInstance();
        // Calendar.HOUR is the 12-hour field; lenient rollover still carries the excess hours into
        // the next period or day.
        calendar.set(Calendar.HOUR, Calendar.getInstance().get(Calendar.HOUR) + timeBanner);
        admobPreferences.setStopTimeBanner(calendar.getTimeInMillis());
        AppDataLoaded.onNotShowingAdTimeBanner = true;
        admobPreferences.setOnNotShowingAdTimeBanner(true);
    }

    /**
     * Returns a compareTo result: negative while now is before the stop time, zero or positive
     * once it is reached.
     */
    public int isTimeDoneBanner(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(admobPreferences.getStopTimeBanner());
        Log.d("tag3", "compare banner stop time: " + calendar.getTime().toString() + " to banner current time: " + Calendar.getInstance().getTime().toString());
        return Calendar.getInstance().compareTo(calendar);
    }

    public void saveStopTimeNative() {
        if(timeUnitNative.equals("second"))
            countSecondsNative();
        if(timeUnitNative.equals("minute"))
            countMinutesNative();
        if(timeUnitNative.equals("hour"))
            countHoursNative();
    }

    private void countSecondsNative(){
        Calendar calendar = Calendar.getInstance();
        // Same lenient rollover as the banner seconds, using timeNative.
        calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND) + timeNative);
        admobPreferences.setStopTimeNative(calendar.getTimeInMillis());
        AppDataLoaded.onNotShowingAdTimeNative = true;
        admobPreferences.setOnNotShowingAdTimeNative(true);
    }

    private void countMinutesNative(){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE) + timeNative);
        admobPreferences.setStopTimeNative(calendar.getTimeInMillis());
        AppDataLoaded.onNotShowingAdTimeNative = true;
        admobPreferences.setOnNotShowingAdTimeNative(true);
    }

    private void countHoursNative(){
        Calendar calendar = Calendar.getInstance();
        // Uses the 12-hour field with rollover, as for banners.
        calendar.set(Calendar.HOUR, Calendar.getInstance().get(Calendar.HOUR) + timeNative);
        admobPreferences.setStopTimeNative(calendar.getTimeInMillis());
        AppDataLoaded.onNotShowingAdTimeNative = true;
        admobPreferences.setOnNotShowingAdTimeNative(true);
    }

    /**
     * Negative means the native wait is still running; zero or positive means it is done.
     */
    public int isTimeDoneNative(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(admobPreferences.getStopTimeNative());
        Log.d("tag2", "compare native stop time: " + calendar.getTime().toString() + " to native current time: " + Calendar.getInstance().getTime().toString());
        return Calendar.getInstance().compareTo(calendar);
    }
}
