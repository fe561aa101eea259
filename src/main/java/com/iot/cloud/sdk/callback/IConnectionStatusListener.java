/*
 * Receives a connection status as a bare int code, with no error path.
 */
package com.iot.cloud.sdk.callback;

public interface IConnectionStatusListener {
    void onConnectionStatus(int status);
}
