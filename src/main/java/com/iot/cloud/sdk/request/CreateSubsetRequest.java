/*
 * Creates a subset at an address built at call time. getConfigUrl returns null, and
 * getAbsoluatelyUrl joins Urls.getDynamicBaseUrl() with /subset/create. The AddSubDeviceJson data
 * goes to the caller's callback as is.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.AddSubDeviceJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

public class CreateSubsetRequest extends ApiRequest<AddSubDeviceJson> {
    public CreateSubsetRequest(String requestBody, ICallback<AddSubDeviceJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<AddSubDeviceJson> getClassType() {
        return AddSubDeviceJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return null;
    }

    /**
     * 返回定制URL
     */
    @Override
    protected String getAbsoluatelyUrl() {
        return Urls.getDynamicBaseUrl() + "/subset/create";
    }
}
