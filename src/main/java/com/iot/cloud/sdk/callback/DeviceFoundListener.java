/*
 * Reports a found CloudDevice through findDevice, none through noFindDevice, and failures through
 * onError.
 */
package com.iot.cloud.sdk.callback;

import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.callback.base.IErrorCallback;

public interface DeviceFoundListener extends IErrorCallback {
    void findDevice(CloudDevice device);

    void noFindDevice();
}
