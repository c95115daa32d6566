/*
 * Checks connectivity through the application's ConnectivityManager, reached through
 * Joox.getInstance(), so it works from code that has no Context of its own.
 */
package com.lorvotix.joox.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorvotix.joox.application.Joox;

public class NetworkUtils {

    /**
     * True when the device has a connected network.
     */
    public static boolean hasInternetConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Joox.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, which counts as no
        // connection.
        return networkInfo != null && networkInfo.isConnected();
    }
}
