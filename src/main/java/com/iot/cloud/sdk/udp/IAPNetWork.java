/*
 * Callback pair through which a provisioning run reports success or an error.
 */
package com.iot.cloud.sdk.udp;

import com.iot.cloud.sdk.bean.ErrorMessage;

public interface IAPNetWork {
    void onError(ErrorMessage message);

    void onSuccess();
}
