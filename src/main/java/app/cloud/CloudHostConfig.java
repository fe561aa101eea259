/*
 * Points the cloud SDK at one of three regional deployments and wires up SDK-wide listeners.
 * setRegion switches region at runtime: it records the region, sets the SDK endpoints, restarts
 * the MQTT service and re-sends the app credentials. init makes the same endpoint choice from the
 * stored AppConfig.region, initialises the SDK and registers listeners for login demands and for
 * the current robot's online state. currentHost is static state that both methods overwrite and
 * that the cloud.static.host system property can override.
 */
package app.cloud;

import android.content.Context;

import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.CloudDeviceStatus;
import com.iot.cloud.sdk.callback.IConnectionStatusListener;
import com.iot.cloud.sdk.callback.INeedLoginListener;

import config.AppConfig;
import config.CloudCredentials;

import event.DeviceOnlineEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.util.DeviceManager;

public class CloudHostConfig {
    public static String CN_HOST = "cniot.robotvendor-cn.example";
    public static String US_HOST = "usiot.robotvendor.example";
    public static String EU_HOST = "euiot.robotvendor.example";
    /**
     * Starts as the system property if set, otherwise the US host; both region methods overwrite
     * it later.
     */
    public static String currentHost = System.getProperty("cloud.static.host", US_HOST);
    /**
     * Read only inside init, so setConnectionStatusListener has to run before init for the
     * listener to reach the SDK; otherwise init passes null.
     */
    private IConnectionStatusListener connectionListener;

    /**
     * A regionIndex that matches none of the three constants still updates AppConfig.region. It
     * leaves currentHost and the SDK endpoints as they were, but MQTT is still restarted and the
     * credentials are still re-sent.
     */
    public static void setRegion(Context context, int regionIndex) {
        AppConfig.region = regionIndex;
        if (regionIndex == AppConfig.REGION_US) {
            currentHost = US_HOST;
            // Each region passes its API base URL, the static host on port 8081, and a dispatch
            // host with port 8990.
            IotCloudSDK.setHostAndPort(context, "https://usapi.robotvendor.example", "https://" + currentHost + ":8081", "usdispatch.robotvendor.example", 8990);
        } else if (AppConfig.region == AppConfig.REGION_CN) {
            currentHost = CN_HOST;
            IotCloudSDK.setHostAndPort(context, "https://cnapi.robotvendor-cn.example", "https://" + currentHost + ":8081", "cndispatch.robotvendor-cn.example", 8990);
        } else if (AppConfig.region == AppConfig.REGION_EU) {
            currentHost = EU_HOST;
            IotCloudSDK.setHostAndPort(context, "https://euapi.robotvendor.example", "https://" + currentHost + ":8081", "eudispatch.robotvendor.example", 8990);
        }
        // The cloud.static.host system property points the static pages at another host, e.g. this machine.
        currentHost = System.getProperty("cloud.static.host", currentHost);
        IotCloudSDK.restartMQTTService();
        IotCloudSDK.setAppIdAndToken(CloudCredentials.getAppId(), CloudCredentials.getAppToken());
    }

    /**
     * The callback receives "success" each time the SDK signals a need to log in, whatever the
     * needLogin flag says. It can therefore fire more than once, and it never reports errors.
     */
    public void init(Context context, final ResultCallback callback) {
        if (AppConfig.region == AppConfig.REGION_US) {
            currentHost = US_HOST;
            IotCloudSDK.setHostAndPort(context, "https://usapi.robotvendor.example", "https://" + currentHost + ":8081", "usdispatch.robotvendor.example", 8990);
        } else if (AppConfig.region == AppConfig.REGION_CN) {
            currentHost = CN_HOST;
            IotCloudSDK.setHostAndPort(context, "https://cnapi.robotvendor-cn.example", "https://" + currentHost + ":8081", "cndispatch.robotvendor-cn.example", 8990);
        } else if (AppConfig.region == AppConfig.REGION_EU) {
            currentHost = EU_HOST;
            IotCloudSDK.setHostAndPort(context, "https://euapi.robotvendor.example", "https://" + currentHost + ":8081", "eudispatch.robotvendor.example", 8990);
        }
        // Applied after the region branch, so a set property wins over any region's host.
        currentHost = System.getProperty("cloud.static.host", currentHost);
        IotCloudSDK.init(context, CloudCredentials.getAppId(), CloudCredentials.getAppToken());
        IotCloudSDK.setConnectionStatusListener(connectionListener);
        IotCloudSDK.setNeedLoginListener(new INeedLoginListener() {
            @Override
            public void onNeedLogin(Context context, boolean needLogin) {
                callback.onSuccess("success");
            }
        });
        // The screens follow the current robot going on or off line through DeviceOnlineEvent.
        DeviceController.setDeviceOnlineListener(new DeviceController.AllDeviceOnlineListener() {
            @Override
            public void onStatus(List<CloudDeviceStatus> statusList) {
                // Read once per status batch from app.util.DeviceManager; with no current device
                // nothing is posted.
                DeviceBean current = DeviceManager.getCurrentDevice();
                for (CloudDeviceStatus status : statusList) {
                    // Several entries in one batch for the same iotId post one event each; the
                    // event carries 1 for online and 0 otherwise.
                    if (current != null && status.iotId != null && status.iotId.equals(current.iotId)) {
                        EventBus.getDefault().post(new DeviceOnlineEvent(status.inOnline() ? 1 : 0));
                    }
                }
            }

            // Sub-device creation is ignored.
            @Override
            public void onSubDeviceCreated(CloudDevice cloudDevice) {
            }
        });
    }

    public void setConnectionStatusListener(IConnectionStatusListener listener) {
        connectionListener = listener;
    }
}
