/*
 * Fetches the room list and hands the caller the roominfo list from the parsed RoomListJson. The
 * adapter passed to the super call converts the result type and forwards errors unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Room;
import com.iot.cloud.sdk.bean.json.RoomListJson;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.List;

/**
 * 查询房间列表
 */

public class RoomListRequest extends ApiRequest<RoomListJson> {

    public RoomListRequest(String requestBody, final ICallback<List<Room>> callback) {
        super(requestBody, new ICallback<RoomListJson>() {
            @Override
            public void onSuccess(RoomListJson dataJson) {
                // Missing data becomes onSuccess(null) rather than an empty list, so callers must
                // check for null.
                if (dataJson != null) {
                    callback.onSuccess(dataJson.roominfo);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    @Override
    protected String getConfigUrl() {
        return "/room/v1/getroom";
    }

    @Override
    protected Class<RoomListJson> getClassType() {
        return RoomListJson.class;
    }

}
