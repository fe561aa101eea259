/*
 * Creates a group at /group/create. The reply is parsed as GroupIdJson and converted to a Group
 * before the caller sees it. The wrapper can go straight to super because it captures only the
 * caller's callback, not instance state.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Group;
import com.iot.cloud.sdk.bean.json.GroupIdJson;
import com.iot.cloud.sdk.callback.ICallback;

public class CreateGroupRequest extends ApiRequest<GroupIdJson> {
    public CreateGroupRequest(String requestBody, final ICallback<Group> callback) {
        super(requestBody, new ICallback<GroupIdJson>() {
            @Override
            public void onSuccess(GroupIdJson groupIdJson) {
                // A null reply still reaches the caller as onSuccess(null), not onError. Otherwise
                // only Group.id is filled, copied from groupId, and every other field keeps what
                // new Group() gives it.
                if (groupIdJson != null) {
                    Group group = new Group();
                    group.id = groupIdJson.groupId;
                    callback.onSuccess(group);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage msg) {
                callback.onError(msg);
            }
        });
    }

    @Override
    protected Class<GroupIdJson> getClassType() {
        return GroupIdJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/group/create";
    }
}
