/*
 * Adapts ICallback to bind results by casting the untyped success value to BindDeviceInfo and
 * forwarding a plain error with a null info.
 */
package com.iot.cloud.sdk.callback;

import com.iot.cloud.sdk.bean.BindDeviceInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;

public abstract class IBindDeviceCallback implements ICallback {
    @Override
    public void onSuccess(Object o) {
        onSuccess((BindDeviceInfo) o);
    }

    @Override
    public void onError(ErrorMessage error) {
        onError(error, null);
    }

    public abstract void onError(ErrorMessage error, BindDeviceInfo info);

    public abstract void onSuccess(BindDeviceInfo info);
}
