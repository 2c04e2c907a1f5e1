/*
 * Asks ConnectivityManager, through the application context, for the active network. It reports
 * true when that network is connected or connecting, and false when there is none.
 */
package com.dalvonix.period.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalvonix.period.App;

public class NetworkUtils {

    /**
     * Returns true if the device is online.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) App.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
