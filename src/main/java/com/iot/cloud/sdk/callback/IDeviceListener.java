/*
 * Like DeviceFoundListener, but a found device arrives as a JSON string.
 */
package com.iot.cloud.sdk.callback;

import com.iot.cloud.sdk.callback.base.IErrorCallback;

public interface IDeviceListener extends IErrorCallback {
    void findDevice(String deviceJson);

    void noFindDevice();
}
