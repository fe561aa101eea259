/*
 * Posts requestBody to the device-initialisation path and delivers the parsed DeviceRegisterInfo
 * to the caller unchanged. Unlike most requests here, it extends ApiStringRequest rather than
 * ApiRequest.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiStringRequest;
import com.iot.cloud.sdk.bean.DeviceRegisterInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;

public class InitDeviceRequest extends ApiStringRequest<DeviceRegisterInfo> {

    public InitDeviceRequest(String requestBody, final ICallback<DeviceRegisterInfo> callback) {
        super(requestBody, null);
        // A pass-through wrapper set on the inherited mCallback after super(...) gets null; null
        // results and errors reach the caller exactly as they arrive.
        super.mCallback = new ICallback<DeviceRegisterInfo>() {
            @Override
            public void onSuccess(DeviceRegisterInfo result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        };
    }

    @Override
    protected Class<DeviceRegisterInfo> getClassType() {
        return DeviceRegisterInfo.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/open/v1/api/initdevice";
    }
}
