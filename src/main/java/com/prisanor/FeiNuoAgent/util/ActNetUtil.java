/*
 * Tells whether the device has a connected active network, by asking the system connectivity
 * service.
 */
package com.prisanor.FeiNuoAgent.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class ActNetUtil {

    /**
     * 是否有网
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // first.
        return info != null && info.isConnected();
    }
}
