package com.iot.cloud.sdk.api;

import android.content.Intent;

import com.iot.cloud.sdk.mqtt.MQTTClient;

/** Owns the MQTT client while the SDK runs: starts it, hands its helper to the SDK, stops it. */
public class MQTTService extends BaseService {

    private MQTTClient client;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (client == null) {
            client = new MQTTClient(getApplicationContext());
            IotCloudSDK.setMQTTClientHelper(client.getMQTTClientHelper());
            client.start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (client != null) {
            client.stop();
            client = null;
        }
        super.onDestroy();
    }
}
