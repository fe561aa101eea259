/*
 * Declares room calls: add, rename, delete and list rooms, list a room's devices, and move a
 * device into a room. Rooms are addressed by the int rId and created under a family id fId. The
 * overloads taking a File also send that file with the add or rename.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.Room;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import java.io.File;
import java.util.List;

public interface RoomManager {

    Cancelable addRoom(int fId, String roomName, ICallback<Room> callback);

    Cancelable delRoom(int rId, ISDKCallback callback);

    Cancelable getDeviceList(int rId, ICallback<List<CloudDevice>> callback);

    Cancelable getRoomList(ICallback<List<Room>> callback);

    Cancelable setDeviceToRoom(CloudDevice device, int rId, ISDKCallback callback);

    Cancelable modifyRoom(int rId, String roomName, ISDKCallback callback);

    Cancelable addRoom(int fId, String roomName, File file, ICallback<Room> callback);

    Cancelable modifyRoom(int rId, String roomName, File file, ISDKCallback callback);
}
