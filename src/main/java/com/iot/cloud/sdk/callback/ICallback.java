/*
 * Generic result callback: a typed value reaches onSuccess, failures reach onError.
 */
package com.iot.cloud.sdk.callback;

import com.iot.cloud.sdk.callback.base.IErrorCallback;

public interface ICallback<T> extends IErrorCallback {
    void onSuccess(T result);
}
