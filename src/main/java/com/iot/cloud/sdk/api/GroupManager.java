/*
 * Declares group operations: add, delete, list and rename groups, and assign devices to groups in
 * one call with a list of DevGroupInfo. Each returns a Cancelable and answers through its
 * callback.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.DevGroupInfo;
import com.iot.cloud.sdk.bean.Group;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import java.util.List;

public interface GroupManager {

    Cancelable addGroup(String groupName, ICallback<Group> callback);

    Cancelable delGroup(int groupId, ISDKCallback callback);

    Cancelable getGroupList(ICallback<List<Group>> callback);

    Cancelable modifyGroupName(int groupId, String groupName, ISDKCallback callback);

    Cancelable setDeviceToGroup(List<DevGroupInfo> deviceList, ISDKCallback callback);
}
