/*
 * Pairs the path "/device/ota/version" with OTAVersionJson.class for the ApiRequest base, so
 * getClassType and the ICallback share one type; body and callback pass through unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.OTAVersionJson;
import com.iot.cloud.sdk.callback.ICallback;

public class DeviceOtaVersionRequest extends ApiRequest<OTAVersionJson> {

    public DeviceOtaVersionRequest(String requestBody, ICallback<OTAVersionJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<OTAVersionJson> getClassType() {
        return OTAVersionJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/device/ota/version";
    }
}
