/*
 * Reports the active network as 1 for Wi-Fi, 2 for mobile and 3 otherwise.
 */
package com.iot.cloud.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetStatusUtil {


    public static int GetNetype(Context context) {
        int netType = 3;    //no network or unknown
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // No active network returns 3.
            if (networkInfo == null) {
                return netType;
            }
            int nType = networkInfo.getType();
            // Other types, such as ethernet or VPN, also yield 3.
            if (nType == ConnectivityManager.TYPE_MOBILE) {
                netType = 2; //mobile
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = 1; //wifi
            }
        } catch (Exception e) {
            // Any failure, e.g. a missing network-state permission, also leaves 3.
            e.printStackTrace();
        }
        return netType;
    }

}
