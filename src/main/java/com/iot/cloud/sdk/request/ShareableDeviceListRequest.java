/*
 * Pairs the path "/device/share/list" with ShareableDeviceListJson.class for the ApiRequest base,
 * so the class from getClassType matches the type its ICallback receives; body and callback pass
 * through unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.ShareableDeviceListJson;
import com.iot.cloud.sdk.callback.ICallback;

public class ShareableDeviceListRequest extends ApiRequest<ShareableDeviceListJson> {

    public ShareableDeviceListRequest(String requestBody, ICallback<ShareableDeviceListJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<ShareableDeviceListJson> getClassType() {
        return ShareableDeviceListJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/device/share/list";
    }
}
