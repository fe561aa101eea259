/*
 * Pairs the path "/get/room/list/by/family" with RoomListJson.class for the ApiRequest base, so
 * getClassType and the ICallback share one type; body and callback pass through unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.RoomListJson;
import com.iot.cloud.sdk.callback.ICallback;

public class GetRoomListByFamilyRequest extends ApiRequest<RoomListJson> {

    public GetRoomListByFamilyRequest(String requestBody, ICallback<RoomListJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<RoomListJson> getClassType() {
        return RoomListJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/get/room/list/by/family";
    }
}
