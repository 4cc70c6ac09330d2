/*
 * Reports whether the device is online by asking the system ConnectivityManager through the
 * application context, so no Activity is needed.
 */
package com.welbebex.brazil.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welbebex.brazil.BrezzeApp;

/**
 * Network state of the device.
 */
public class NetUtil {

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) BrezzeApp.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // getActiveNetworkInfo returns null when there is no default network. Both that case and a
        // network that is not yet connected count as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
