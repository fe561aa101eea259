/*
 * Error hook shared by ICallback, ISDKCallback and both device listeners, taking one ErrorMessage.
 */
package com.iot.cloud.sdk.callback.base;

import com.iot.cloud.sdk.bean.ErrorMessage;

public interface IErrorCallback {
    void onError(ErrorMessage errorMessage);
}
