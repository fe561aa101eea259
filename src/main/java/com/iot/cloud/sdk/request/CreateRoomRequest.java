/*
 * Creates a room at /room/v1/create. The reply is parsed as RoomIdJson, and the wrapper callback
 * converts it into a Room for the caller. Errors are forwarded unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Room;
import com.iot.cloud.sdk.bean.json.RoomIdJson;
import com.iot.cloud.sdk.callback.ICallback;

public class CreateRoomRequest extends ApiRequest<RoomIdJson> {
    private String roomName;
    private String roomImage;

    public CreateRoomRequest(String requestBody, final ICallback<Room> callback) {
        super(requestBody, null);
        // Assigned after super(requestBody, null) instead of being passed to it.
        mCallback = new ICallback<RoomIdJson>() {
            @Override
            public void onSuccess(RoomIdJson roomIdJson) {
                // A null reply reaches the caller as onSuccess(null), not onError. A reply whose
                // rId is 7 becomes a Room with id 7, and its other fields stay as new Room()
                // leaves them.
                if (roomIdJson != null) {
                    Room room = new Room();
                    room.id = roomIdJson.rId;
                    callback.onSuccess(room);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage msg) {
                callback.onError(msg);
            }
        };
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomImage(String roomImage) {
        this.roomImage = roomImage;
    }

    @Override
    protected Class<RoomIdJson> getClassType() {
        return RoomIdJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/room/v1/create";
    }
}
