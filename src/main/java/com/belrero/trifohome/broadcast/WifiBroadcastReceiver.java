/*
 * Maps system Wi-Fi broadcasts to calls on one WifiStateListener. The four adapter states become
 * opening, opened, closing and closed; a finished scan becomes a scan-result call; a network
 * change becomes a connected call with the current WifiInfo. The instance is a lazily created
 * singleton, and broadcasts arriving before a listener is set are dropped.
 */
package com.belrero.trifohome.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import app.wifi.WifiStateListener;

/**
 * Turns the system's Wi-Fi broadcasts into WifiStateListener calls. One instance serves the app;
 * the presenter registers it and sets its listener.
 */
public class WifiBroadcastReceiver extends BroadcastReceiver {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static WifiBroadcastReceiver instance;

    /**
     * Only one listener at a time: setListener replaces the previous one, and null silences the
     * receiver.
     */
    private WifiStateListener listener;

    /**
     * Synchronized, so two threads asking at once still share a single instance.
     */
    public static synchronized WifiBroadcastReceiver getInstance() {
        if (instance == null) {
            instance = new WifiBroadcastReceiver();
        }
        return instance;
    }

    public void setListener(WifiStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            // A missing extra defaults to WIFI_STATE_UNKNOWN, which matches no case, so no
            // listener call is made.
            switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)) {
                case WifiManager.WIFI_STATE_ENABLING:
                    listener.onWifiOpening();
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    listener.onWifiOpened();
                    break;
                case WifiManager.WIFI_STATE_DISABLING:
                    listener.onWifiClosing();
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    listener.onWifiClosed();
                    break;
            }
        } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
            listener.onWifiScanResult();
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // Only a connected network is reported; a disconnect or a missing NetworkInfo extra
            // produces no callback.
            if (networkInfo != null && networkInfo.isConnected()) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // The WifiInfo is read from the application-context WifiManager at this moment,
                // not from the broadcast's extras.
                WifiInfo info = wifiManager.getConnectionInfo();
                listener.onWifiConnected(info);
            }
        }
    }
}
