/*
 * Wraps the cloud room API: creating, renaming and deleting rooms, listing rooms and the devices
 * in a room, and moving a device into a room. Each method checks its arguments, builds a JSON body
 * with the current user through RequestJson, wraps it in a request object, starts it with the
 * inherited isSync flag and returns that request as a Cancelable, or null when the check fails.
 * Anonymous callbacks between the request and the caller adapt results, for example by stamping
 * the requested fields onto a new Room or by replacing a null list with an empty one. The
 * overloads that take a File upload the image first, choosing the upload class by the configured
 * API host. They build and send the create or modify body only from the upload's success callback.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.request.CreateRoomRequest;
import com.iot.cloud.sdk.request.CustomUrlRequest;
import com.iot.cloud.sdk.request.RoomDeviceListRequest;
import com.iot.cloud.sdk.request.RoomListRequest;
import com.iot.cloud.sdk.request.SetDeviceToRoomRequest;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Room;
import com.iot.cloud.sdk.bean.UploadFile;
import com.iot.cloud.sdk.bean.UploadFileOld;
import com.iot.cloud.sdk.bean.json.GetRoomDeviceListJson;
import com.iot.cloud.sdk.bean.json.RoomIdJson;
import com.iot.cloud.sdk.bean.json.RoomListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.common.Urls;
import com.iot.cloud.sdk.json.RequestJson;
import com.iot.cloud.sdk.util.CheckParamUtils;
import com.iot.cloud.sdk.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RoomManagerImpl extends BaseApi implements RoomManager {

    /**
     * Forwards the sync flag to BaseApi. Every method below passes the inherited isSync to its
     * request call, so one instance sends all its calls the same way.
     */
    public RoomManagerImpl(boolean isSync) {
        super(isSync);
    }

    @Override
    public Cancelable addRoom(int fId, String roomName, ICallback<Room> callback) {
        // When CheckParamUtils finds the callback, fId or roomName empty, the method returns null
        // without sending anything and without calling the callback.
        if (CheckParamUtils.isParamEmpty(callback, fId, roomName)) {
            return null;
        }
        RequestJson requestJson = RequestJson.create()
                .putDataUser(getUser())
                .putData("roomName", roomName);
        // fId goes into the body only when it is positive. A zero or negative value gives a body
        // with just the user and roomName.
        if(fId > 0){
            requestJson.putData("fId", fId);
        }
        String requestBody = requestJson.toString();
        // The wrapper copies the requested fId and roomName onto the Room that the request
        // reports, then passes it on. A null Room reaches neither onSuccess nor onError.
        ApiRequest<RoomIdJson> task = new CreateRoomRequest(requestBody, new ICallback<Room>() {
            @Override
            public void onSuccess(Room room) {
                if (room != null) {
                    room.fId = fId;
                    room.name = roomName;
                    callback.onSuccess(room);
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        // The request is started before it is returned, so the Cancelable the caller gets is for a
        // request that has already been sent.
        task.request(isSync);
        return task;
    }

    @Override
    public Cancelable delRoom(int rId, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rId)) {
            return null;
        }
        String requestBody = RequestJson.create()
                .putDataUser(getUser())
                .putData("rId", rId)
                .toString();
        // Deletion has no request class of its own. CustomUrlRequest sends the body to the delete
        // path under Urls.getUrlPrefix() and reports straight to the caller's callback.
        ApiRequest<Object> task = new CustomUrlRequest(requestBody, Urls.getUrlPrefix() + "/room/v1/delete", callback);
        task.request(isSync);
        return task;
    }

    @Override
    public Cancelable getDeviceList(int rId, ICallback<List<CloudDevice>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, rId)) {
            return null;
        }
        String requestBody = RequestJson.create()
                .putDataUser(getUser())
                .putData("rId", rId)
                .toString();
        // On success the caller gets the response's list. When the response itself is null, the
        // caller gets a new empty list instead.
        ApiRequest<GetRoomDeviceListJson> task = new RoomDeviceListRequest(requestBody, new ICallback<GetRoomDeviceListJson>() {
            @Override
            public void onSuccess(GetRoomDeviceListJson o) {
                if (o != null) {
                    callback.onSuccess(o.list);
                } else {
                    callback.onSuccess(new ArrayList<CloudDevice>());
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        task.request(isSync);
        return task;
    }

    @Override
    public Cancelable getRoomList(ICallback<List<Room>> callback) {
        // Only the callback is checked, because the body carries nothing but the user.
        if (callback == null) {
            return null;
        }
        String requestBody = RequestJson.create()
                .putDataUser(getUser())
                .toString();
        ApiRequest<RoomListJson> task = new RoomListRequest(requestBody, new ICallback<List<Room>>() {
            @Override
            public void onSuccess(List<Room> rooms) {
                // A null room list becomes an empty ArrayList, so success here never hands the
                // caller null.
                if (rooms == null) {
                    callback.onSuccess(new ArrayList<Room>());
                } else {
                    callback.onSuccess(rooms);
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        task.request(isSync);
        return task;
    }

    @Override
    public Cancelable setDeviceToRoom(CloudDevice device, int rId, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, device, rId, device)) {
            return null;
        }
        // The device's iotId, subIotId and subsetId go into the body along with the target rId.
        String requestBody = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", device.getIotId())
                .putData("rId", rId)
                .putData("subIotId", device.getSubIotId())
                .putData("subsetId", device.getSubsetId())
                .toString();
        // The response object is dropped, so the caller's ISDKCallback only learns that the call
        // succeeded or gets the ErrorMessage.
        ApiRequest<Object> task = new SetDeviceToRoomRequest(requestBody, new ICallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        task.request(isSync);
        return task;
    }

    @Override
    public Cancelable modifyRoom(int rId, String roomName, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rId, roomName)) {
            return null;
        }
        String requestBody = RequestJson.create()
                .putDataUser(getUser())
                .putData("rId", rId)
                .putData("roomName", roomName)
                .toString();
        // Renaming uses the same CustomUrlRequest pattern as delete, pointed at the modify path,
        // with rId and the new roomName in the body.
        ApiRequest<Object> task = new CustomUrlRequest(requestBody, Urls.getUrlPrefix() + "/room/v1/modify", callback);
        task.request(isSync);
        return task;
    }

    @Override
    public Cancelable addRoom(int fId, String roomName, File file, ICallback<Room> callback) {
        if (CheckParamUtils.isParamEmpty(callback, fId, roomName)) {
            return null;
        }
        // The request is built with an empty body so that this same object can be returned now and
        // filled in later. With a file, its body and image are set only in the upload's success
        // callback. Without a file, they are set right away in the else branch.
        final CreateRoomRequest createRoomRequest = new CreateRoomRequest("", new ICallback<Room>() {
            @Override
            public void onSuccess(Room room) {
                if (room != null) {
                    room.fId = fId;
                    room.name = roomName;
                    callback.onSuccess(room);
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        if (file != null) {
            // The known cloud hosts use the current upload API, any other host the legacy one
            if (IotCloudSDK.getDynamicHostConfig().getApiUrl().equals("https://api-dev.cloud-service.example")
                    || IotCloudSDK.getDynamicHostConfig().getApiUrl().equals("https://api.cloud-service.example")) {
                try {
                    // A non-image file throws here and is caught below. It therefore reaches the
                    // caller as the same -10002 error as any other exception raised while starting
                    // the upload.
                    if(!FileUtils.isImage(file)){
                        throw new IllegalArgumentException("file must be image");
                    }
                    new UploadFile(file).upload(new ICallback<String>() {
                        @Override
                        public void onSuccess(String avatar) {
                            // The body is assembled only after the upload, because roomImage is
                            // the string the upload returns. The same string is also stored on the
                            // request through setRoomImage before it is sent.
                            RequestJson requestJson = RequestJson.create()
                                    .putDataUser(getUser())
                                    .putData("roomImage", avatar)
                                    .putData("roomName", roomName);
                            if(fId > 0){
                                requestJson.putData("fId", fId);
                            }
                            String requestBody = requestJson.toString();
                            createRoomRequest.setRoomImage(avatar);
                            createRoomRequest.setRequestBody(requestBody);
                            createRoomRequest.request(isSync);
                        }

                        @Override
                        public void onError(ErrorMessage error) {
                            callback.onError(error);
                        }
                    }, 2);
                } catch (Exception e) {
                    // If an exception occurs here, the caller gets the error and the returned
                    // CreateRoomRequest is never sent.
                    callback.onError(ErrorMessage.create(-10002, "file is null or file size too big"));
                }
            } else {
                try {
                    if(!FileUtils.isImage(file)){
                        throw new IllegalArgumentException("file must be image");
                    }
                    // This is the same flow as the branch above, but it uses UploadFileOld, whose
                    // upload takes only the callback.
                    new UploadFileOld(file).upload(new ICallback<String>() {
                        @Override
                        public void onSuccess(String avatar) {
                            RequestJson requestJson = RequestJson.create()
                                    .putDataUser(getUser())
                                    .putData("roomImage", avatar)
                                    .putData("roomName", roomName);
                            if(fId > 0){
                                requestJson.putData("fId", fId);
                            }
                            String requestBody = requestJson.toString();
                            // As in the other branch, the image string and the new body are set on
                            // the shared request object before request is called, so the returned
                            // handle sends the completed body.
                            createRoomRequest.setRoomImage(avatar);
                            createRoomRequest.setRequestBody(requestBody);
                            createRoomRequest.request(isSync);
                        }

                        @Override
                        public void onError(ErrorMessage error) {
                            callback.onError(error);
                        }
                    });
                } catch (Exception e) {
                    callback.onError(ErrorMessage.create(-10002, "file is null or file size too big"));
                }
            }
        } else {
            if (CheckParamUtils.isParamEmpty(callback, roomName)) {
                return null;
            }
            RequestJson requestJson = RequestJson.create()
                    .putDataUser(getUser())
                    .putData("roomName", roomName);
            if(fId > 0){
                requestJson.putData("fId", fId);
            }
            String requestBody = requestJson.toString();
            // Without a file, the body has no roomImage and the request is sent at once, just as
            // in the file-less addRoom.
            createRoomRequest.setRequestBody(requestBody);
            createRoomRequest.request(isSync);
        }
        // In the file branches, the returned request is sent only after the upload succeeds. If
        // the upload fails, it is never sent.
        return createRoomRequest;
    }

    @Override
    public Cancelable modifyRoom(final int rId, final String roomName, File file, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rId, roomName)) {
            return null;
        }
        final String[] aLiYunFilePath = {""};
        // As in addRoom with a file, the modify request is created with an empty body around a
        // wrapper that forwards to the caller. Its body is set later, with roomImage included only
        // when a file is uploaded.
        final CustomUrlRequest task = new CustomUrlRequest("", Urls.getUrlPrefix() + "/room/v1/modify", new ISDKCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage e) {
                callback.onError(e);
            }
        });
        if (file != null) {
            // The known cloud hosts use the current upload API, any other host the legacy one
            if (IotCloudSDK.getDynamicHostConfig().getApiUrl().equals("https://api-dev.cloud-service.example")
                    || IotCloudSDK.getDynamicHostConfig().getApiUrl().equals("https://api.cloud-service.example")) {
                try {
                    // A non-image file throws here and is caught below, so the caller receives the
                    // -10002 error and the modify request is never sent.
                    if(!FileUtils.isImage(file)){
                        throw new IllegalArgumentException("file must be image");
                    }
                    new UploadFile(file).upload(new ICallback<String>() {
                        @Override
                        public void onSuccess(String avatar) {
                            // The body carries roomName, rId and the uploaded image string. The
                            // task built above is then given this body and sent from inside the
                            // upload callback.
                            String requestBody = RequestJson.create()
                                    .putDataUser(getUser())
                                    .putData("roomName", roomName)
                                    .putData("rId", rId)
                                    .putData("roomImage", avatar)
                                    .toString();
                            aLiYunFilePath[0] = avatar;
                            task.setRequestBody(requestBody);
                            task.request(isSync);
                        }

                        @Override
                        public void onError(ErrorMessage error) {
                            callback.onError(error);
                        }
                    }, 2);
                } catch (Exception e) {
                    // Any exception while checking or starting the upload ends the call here. The
                    // returned task stays unsent.
                    callback.onError(ErrorMessage.create(-10002, "file is null or file size too big"));
                }
            } else {
                try {
                    if(!FileUtils.isImage(file)){
                        throw new IllegalArgumentException("file must be image");
                    }
                    // This legacy host path mirrors the branch above, with UploadFileOld in place
                    // of UploadFile.
                    new UploadFileOld(file).upload(new ICallback<String>() {
                        @Override
                        public void onSuccess(String avatar) {
                            String requestBody = RequestJson.create()
                                    .putDataUser(getUser())
                                    .putData("roomName", roomName)
                                    .putData("rId", rId)
                                    .putData("roomImage", avatar)
                                    .toString();
                            aLiYunFilePath[0] = avatar;
                            task.setRequestBody(requestBody);
                            task.request(isSync);
                        }

                        @Override
                        public void onError(ErrorMessage error) {
                            callback.onError(error);
                        }
                    });
                } catch (Exception e) {
                    callback.onError(ErrorMessage.create(-10002, "file is null or file size too big"));
                }
            }
        } else {
            if (CheckParamUtils.isParamEmpty(callback, roomName)) {
                return null;
            }
            // Without a file, only roomName and rId are sent along with the user, and the task is
            // started immediately.
            String requestBody = RequestJson.create()
                    .putDataUser(getUser())
                    .putData("roomName", roomName)
                    .putData("rId", rId)
                    .toString();
            task.setRequestBody(requestBody);
            task.request(isSync);
        }
        // The same CustomUrlRequest instance is returned in every branch that passes the checks,
        // whether it was sent at once or will be sent after an upload.
        return task;
    }
}
