/*
 * Gives the bind screens one WifiManager, taken from the application context and held by a lazily
 * created singleton, for reading Wi-Fi state, scanning, looking up saved networks and joining
 * them. A network is joined in one of two ways: connectToNetwork enables a saved configuration
 * found by its quoted SSID, or createConfiguration builds a new one that addAndEnableNetwork adds
 * and enables. scanEmmaSsid reads only the results the system already holds, so it reflects the
 * most recent scan, such as one begun by startScan.
 */
package app.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.EmmaSsidBean;

import java.util.List;

/**
 * The phone's Wi-Fi for the bind screens: state, scans, saved networks and joining one. Emma
 * robots open an access point whose name starts with "EMMA".
 */
public class WifiHelper {

    private static WifiHelper instance;

    private final WifiManager wifiManager;

    private WifiHelper(Context context) {
        // The application context is used so the long-lived singleton does not keep an activity
        // alive.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Synchronized so two threads cannot build two instances; it needs App.onCreate to have run,
     * or App.getContext is still null.
     */
    public static synchronized WifiHelper getInstance() {
        if (instance == null) {
            instance = new WifiHelper(App.getContext());
        }
        return instance;
    }

    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    public void enableWifi() {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    public boolean startScan() {
        return wifiManager.startScan();
    }

    public List<WifiConfiguration> getConfiguredNetworks() {
        return wifiManager.getConfiguredNetworks();
    }

    /**
     * Counts the "EMMA" access points of the last scan and keeps the name of the last one seen.
     */
    public EmmaSsidBean scanEmmaSsid() {
        // Example: results "EMMA_01", "Home", "EMMA_02" give a count of 2 and the name "EMMA_02".
        // The match is case-sensitive, so "emma_x" is not counted.
        EmmaSsidBean bean = new EmmaSsidBean();
        List<ScanResult> results = wifiManager.getScanResults();
        if (results != null) {
            for (ScanResult result : results) {
                if (!TextUtils.isEmpty(result.SSID) && result.SSID.startsWith("EMMA")) {
                    bean.setEmmaCount(bean.getEmmaCount() + 1);
                    bean.setEmmaSsid(result.SSID);
                }
            }
        }
        return bean;
    }

    private WifiConfiguration findConfiguration(String ssid) {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                // Saved configurations keep the SSID in double quotes, so "Home" is compared as
                // "\"Home\"". The first match wins, and null comes back when none matches or the
                // list is null.
                if (("\"" + ssid + "\"").equals(config.SSID)) {
                    return config;
                }
            }
        }
        return null;
    }

    public boolean isNetworkConfigured(String ssid) {
        return findConfiguration(ssid) != null;
    }

    public boolean connectToNetwork(String ssid) {
        WifiConfiguration config = findConfiguration(ssid);
        // False both when the network is not saved and when enabling fails; the true argument asks
        // the system to disable the other networks.
        return config != null && wifiManager.enableNetwork(config.networkId, true);
    }

    /**
     * type 1 is an open network, 2 WEP, 3 WPA/WPA2 with the given password.
     */
    public WifiConfiguration createConfiguration(String ssid, String password, int type) {
        WifiConfiguration config = new WifiConfiguration();
        // The quotes mark the SSID as plain text rather than hex.
        config.SSID = "\"" + ssid + "\"";
        // Any type other than 1 or 2, such as 0 or 5, falls through to the WPA branch.
        if (type == 1) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == 2) {
            // A WEP key is stored quoted, as text, in slot 0, which wepTxKeyIndex then selects.
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        return config;
    }

    public boolean addAndEnableNetwork(WifiConfiguration config) {
        int networkId = wifiManager.addNetwork(config);
        // addNetwork returns -1 on failure; in that case enableNetwork is never called.
        return networkId != -1 && wifiManager.enableNetwork(networkId, true);
    }
}
