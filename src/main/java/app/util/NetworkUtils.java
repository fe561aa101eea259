/*
 * Reports the active network's transport type and whether a usable connection exists. From Android
 * 6.0 it uses NetworkCapabilities, and before that the older NetworkInfo API. isMobileNetwork
 * builds on getNetworkType, while isNetworkConnected does its own lookup.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtils {
    /**
     * Returns 0 when no manager, network or capabilities are available, 1 for Wi-Fi, 2 for
     * cellular and 4 for VPN. The checks run in that order, so a network with several transports
     * gets the first match.
     */
    public static int getNetworkType(Context context) {
        int netType = 0;// 当前网络
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (manager == null) {
                return netType;
            }

            final Network activeNetwork = manager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities == null) {
                return netType;
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                netType = 1;
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                netType = 2;
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                netType = 4;//4 vpn
            }
        } else {// 如果是6.0以前的版本
            if (manager == null) {
                return netType;
            }
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return netType;
            }

            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = 1;
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                netType = 2;
            } else if (nType == ConnectivityManager.TYPE_VPN) {
                netType = 4;//4 vpn
            }
        }
        return netType;
    }

    /**
     * Treats type 2 and type 3 as mobile.
     */
    public static boolean isMobileNetwork(Context context) {
        int netType = getNetworkType(context);
        if (netType == 3 || netType == 2) {
            return true;
        }

        return false;
    }

    /**
     * From 6.0, a Wi-Fi, cellular, Ethernet or Bluetooth transport counts as connected, so a
     * network reporting only VPN does not. Earlier versions also accept a network that is still
     * connecting.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean connectState = false;
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network activeNetwork = mConnectivityManager.getActiveNetwork();

            if (activeNetwork == null)
                return connectState;

            NetworkCapabilities networkCapabilities = mConnectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities == null)
                return connectState;
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))) {
                connectState = true;
            }
        } else {// 如果是6.0以前的版本
            // The deprecation warning is suppressed because this branch runs only below 6.0.
            @SuppressWarnings("deprecation")
            NetworkInfo network = mConnectivityManager.getActiveNetworkInfo();
            if (network != null &&
                    network.isConnectedOrConnecting()) {
                connectState = true;
            }
        }
        return connectState;
    }
}
