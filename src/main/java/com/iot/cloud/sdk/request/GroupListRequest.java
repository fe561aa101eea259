/*
 * Fetches the group list and passes the groupInfo list from the parsed GroupListJson to the
 * caller; errors are relayed unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Group;
import com.iot.cloud.sdk.bean.json.GroupListJson;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.List;

public class GroupListRequest extends ApiRequest<GroupListJson> {

    public GroupListRequest(String requestBody, ICallback<List<Group>> callback) {
        super(requestBody, new ICallback<GroupListJson>() {
            @Override
            public void onSuccess(GroupListJson result) {
                // A null parsed body is still reported as success, with a null list, so callers
                // must handle null instead of expecting an error.
                if (result != null) {
                    callback.onSuccess(result.groupInfo);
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
    protected Class<GroupListJson> getClassType() {
        return GroupListJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/group/getgroup";
    }
}
