/*
 * Pairs the path "/device/singleinfo" with DeviceInfoJson.class for the ApiRequest base, so
 * getClassType and the ICallback share one type; body and callback pass through unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.DeviceInfoJson;
import com.iot.cloud.sdk.callback.ICallback;

public class SingleDeviceInfoRequest extends ApiRequest<DeviceInfoJson> {

    public SingleDeviceInfoRequest(String requestBody, ICallback<DeviceInfoJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<DeviceInfoJson> getClassType() {
        return DeviceInfoJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/device/singleinfo";
    }
}
