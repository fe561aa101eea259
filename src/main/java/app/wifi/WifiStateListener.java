package app.wifi;

import android.net.wifi.WifiInfo;

/**
 * Wi-Fi state changes as WifiBroadcastReceiver reports them.
 */
public interface WifiStateListener {
    void onWifiOpening();
    void onWifiOpened();
    void onWifiClosing();
    void onWifiClosed();
    void onWifiConnected(WifiInfo info);
    void onWifiScanResult();
}
