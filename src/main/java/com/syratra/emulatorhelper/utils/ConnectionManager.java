/*
 * Covers the two connectivity tasks the loader needs: asking ConnectivityManager whether an active
 * network is connected, and showing a one-button alert.
 */
package com.syratra.emulatorhelper.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

import com.syratra.emulatorhelper.R;

public class ConnectionManager {
    private final Context context;

    public ConnectionManager(Context context) {
        this.context = context;
    }

    /**
     * Reports only that a network is connected, not that the server can be reached; a failed
     * request still reaches the Volley error path.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Builds the dialog on the stored context, which must be able to host a window, such as an
     * Activity; showDialog2 takes the activity explicitly.
     */
    public void showDialog() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.no_internet_connection)
                .setMessage(R.string.connect_msg)
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(R.drawable.ic_no_network)
                .show();
    }

    /**
     * The OK button has no listener, so tapping it just dismisses the dialog.
     */
    public void showDialog2(Activity activity, String title, String message, int icon){
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(icon)
                .show();
    }
}
