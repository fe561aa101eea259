/*
 * Pairs the path "/device/info/byid" with CloudDevice.class for the ApiRequest base, matching the
 * type its ICallback receives; body and callback pass through unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.callback.ICallback;

public class DeviceByIdRequest extends ApiRequest<CloudDevice> {

    public DeviceByIdRequest(String requestBody, ICallback<CloudDevice> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<CloudDevice> getClassType() {
        return CloudDevice.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/device/info/byid";
    }
}
