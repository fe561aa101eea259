/*
 * Receives a newly found device as a JSON string; it has no error path.
 */
package com.iot.cloud.sdk.callback;

public interface SmartConfigListener {
    void foundNewDevice(String deviceJson);
}
