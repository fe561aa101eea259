/*
 * Callback for calls without a result: onSuccess takes nothing, failures reach onError.
 */
package com.iot.cloud.sdk.callback;

import com.iot.cloud.sdk.callback.base.IErrorCallback;

public interface ISDKCallback extends IErrorCallback {
    void onSuccess();
}
