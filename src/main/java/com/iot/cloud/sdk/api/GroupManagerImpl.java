/*
 * Sends the group requests: creating, deleting, listing and renaming groups, and assigning devices
 * to groups. Each public method first checks its arguments and returns null without sending
 * anything when that check fails. Otherwise it builds a JSON body that starts with the current
 * user from getUser() and passes it to a request class along with an adapter callback. It then
 * starts the request with request(isSync) and returns it so the caller can cancel it. The adapters
 * forward errors unchanged and reshape successes to fit the caller's callback type.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.request.CreateGroupRequest;
import com.iot.cloud.sdk.request.DeleteGroupRequest;
import com.iot.cloud.sdk.request.GroupListRequest;
import com.iot.cloud.sdk.request.SetDeviceGroupRequest;
import com.iot.cloud.sdk.request.ModifyGroupNameRequest;
import com.iot.cloud.sdk.bean.DevGroupInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Group;
import com.iot.cloud.sdk.bean.json.GroupIdJson;
import com.iot.cloud.sdk.bean.json.GroupListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.json.RequestJson;
import com.iot.cloud.sdk.util.CheckParamUtils;

import java.util.List;

public class GroupManagerImpl extends BaseApi implements GroupManager {

    /**
     * isSync is handed to BaseApi, and every request this class starts passes isSync to
     * request(...).
     */
    public GroupManagerImpl(boolean isSync) {
        super(isSync);
    }

    @Override
    public Cancelable addGroup(final String groupName, final ICallback<Group> callback) {
        // A null return here means no request was created, so callers must be ready for null
        // rather than a Cancelable.
        if (CheckParamUtils.isParamEmpty(callback, groupName)) {
            return null;
        }

        String reqJson = RequestJson.create()
                .putDataUser(getUser())
                .putData("groupName", groupName)
                .toString();

        ApiRequest<GroupIdJson> request = new CreateGroupRequest(reqJson,
                new ICallback<Group>() {
                    @Override
                    public void onSuccess(Group s) {
                        // The returned Group is completed locally: name is set from the groupName
                        // argument and pid from getUserId(), so the caller receives both fields
                        // filled; a null result is forwarded as null.
                        if (s != null) {
                            s.name = groupName;
                            s.pid = getUserId();
                            callback.onSuccess(s);
                        } else {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        callback.onError(errorMessage);
                    }
                });
        request.request(isSync);

        return request;
    }

    @Override
    public Cancelable delGroup(int groupId, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, groupId)) {
            return null;
        }

        String reqJson = RequestJson.create()
                .putDataUser(getUser())
                .putData("groupId", groupId)
                .toString();
        // The ICallback<Object> adapter drops the response body and calls the no-argument
        // onSuccess, the same pattern used by modifyGroupName and setDeviceToGroup.
        ApiRequest<Object> request = new DeleteGroupRequest(reqJson, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }

            @Override
            public void onSuccess(Object o) {
                callback.onSuccess();
            }
        });
        request.request(isSync);

        return request;
    }

    @Override
    public Cancelable getGroupList(final ICallback<List<Group>> callback) {
        // Only the callback is required here, since the body carries nothing besides the user.
        if (callback == null)
            return null;

        String reqJson = RequestJson.create()
                .putDataUser(getUser())
                .toString();

        ApiRequest<GroupListJson> request = new GroupListRequest(reqJson,
                new ICallback<List<Group>>() {
                    @Override
                    public void onSuccess(List<Group> s) {
                        // The list is forwarded as received; this adapter does no null check and
                        // makes no copy.
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        callback.onError(errorMessage);
                    }
                });
        request.request(isSync);

        return request;
    }

    @Override
    public Cancelable modifyGroupName(int groupId, String groupName, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, groupId, groupName)) {
            return null;
        }

        String reqJson = RequestJson.create()
                .putDataUser(getUser())
                .putData("groupId", groupId)
                .putData("groupName", groupName)
                .toString();

        ApiRequest<Object> request = new ModifyGroupNameRequest(reqJson, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }

            @Override
            public void onSuccess(Object o) {
                callback.onSuccess();
            }
        });
        request.request(isSync);

        return request;
    }

    @Override
    public Cancelable setDeviceToGroup(List<DevGroupInfo> deviceList, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, deviceList)) {
            return null;
        }

        // deviceList is put under "deviceGroup" as the list object itself, so what is sent depends
        // on how RequestJson renders each DevGroupInfo.
        String reqJson = RequestJson.create()
                .putDataUser(getUser())
                .putData("deviceGroup", deviceList)
                .toString();

        ApiRequest<Object> request = new SetDeviceGroupRequest(reqJson, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }

            @Override
            public void onSuccess(Object o) {
                callback.onSuccess();
            }
        });
        request.request(isSync);

        return request;
    }
}
