/*
 * Wraps an MQTTClient and an Android Context. Lifecycle, listener and send calls pass straight to
 * the client, while sendBroadCast delivers a CloudMessage to receivers as a broadcast with the
 * configured action.
 */
package com.iot.cloud.sdk.mqtt;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.iot.cloud.sdk.bean.CloudMessage;
import com.iot.cloud.sdk.callback.IConnectionStatusListener;
import com.iot.cloud.sdk.util.LogUtils;

import java.util.List;

public class MQTTClientHelper {
    private final MQTTClient mqttClient;
    private final Context context;
    private final String permission;
    private final String action;

    public MQTTClientHelper(Context context,
                            String action,
                            String permission,
                            MQTTClient mqttClient) {
        this.context = context;
        this.action = action;
        this.permission = permission;
        this.mqttClient = mqttClient;
    }

    public void startMQTTClient() {
        mqttClient.start();
    }

    public void closeMQTTClient() {
        mqttClient.close();
    }

    public void onConnectionStatus(IConnectionStatusListener listener) {
        mqttClient.getMqttStatus().setListener(listener);
    }

    public void resetMQTTClient() {
        mqttClient.reset();
    }

    public void subscribeMQTT(List<Integer> productIds, int subscribeType) {
        // A null or empty id list, or a type of zero or below, is ignored and the client is not
        // called.
        if (productIds != null && productIds.size() > 0 && subscribeType > 0) {
            mqttClient.setSubscribeInfo(productIds, subscribeType);
        }
    }

    /**
     * The message goes as a Parcelable extra under the key "message", and only receivers that hold
     * the given permission get it.
     */
    public void sendBroadCast(CloudMessage msg) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("message", (Parcelable) msg);
        context.sendBroadcast(intent, permission);
    }

    public void sendCloudMessage(CloudMessage msg) {
        LogUtils.e("mqttclient helper send message");
        mqttClient.sendCloudMessage(msg);
    }
}
