/*
 * Reports an MQTT connection status as a string code.
 */
package com.belrero.trifohome.event;

/**
 * mqtt是否连接
 */
public class MqttConnectEvent {
    private String connectStatus;

    /**
     * Codes are strings, so compare connectStatus with equals against these constants, not with
     * ==.
     */
    public static String MQTT_CONNECTED = "2";
    public static String MQTT_DISCONNECT = "3";

    public MqttConnectEvent(String connectStatus) {
        this.connectStatus = connectStatus;
    }

    public String getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(String connectStatus) {
        this.connectStatus = connectStatus;
    }
}
