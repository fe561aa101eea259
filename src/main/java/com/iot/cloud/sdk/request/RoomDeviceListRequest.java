/*
 * Pairs the path "/room/device/list" with GetRoomDeviceListJson.class for the ApiRequest base, so
 * getClassType and the ICallback share one type; body and callback pass through unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.GetRoomDeviceListJson;
import com.iot.cloud.sdk.callback.ICallback;

public class RoomDeviceListRequest extends ApiRequest<GetRoomDeviceListJson> {

    public RoomDeviceListRequest(String requestBody, ICallback<GetRoomDeviceListJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<GetRoomDeviceListJson> getClassType() {
        return GetRoomDeviceListJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/room/device/list";
    }
}
