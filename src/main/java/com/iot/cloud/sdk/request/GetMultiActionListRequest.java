/*
 * Fetches the multi-action list from /m2m/v1/get/multi/action/list. The reply is parsed as
 * AllActionsListJson, but the caller receives only the List<OldMultiAction> inside it. Errors pass
 * through unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.OldMultiAction;
import com.iot.cloud.sdk.bean.json.AllActionsListJson;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.ArrayList;
import java.util.List;

public class GetMultiActionListRequest extends ApiRequest<AllActionsListJson> {
    public GetMultiActionListRequest(String requestBody, final ICallback<List<OldMultiAction>> callback) {
        super(requestBody, null);
        // Assigned after super(requestBody, null). It unwraps AllActionsListJson so the caller sees only
        // its list.
        mCallback = new ICallback<AllActionsListJson>() {
            @Override
            public void onError(ErrorMessage msg) {
                callback.onError(msg);
            }

            @Override
            public void onSuccess(AllActionsListJson allActionsListJson) {
                // A null wrapper is replaced by an empty ArrayList, so this branch never gives the
                // caller null. A non-null wrapper whose list field is null, however, passes that
                // null through.
                if (allActionsListJson != null) {
                    callback.onSuccess(allActionsListJson.list);
                } else {
                    callback.onSuccess(new ArrayList<OldMultiAction>());
                }
            }
        };
    }

    @Override
    protected Class<AllActionsListJson> getClassType() {
        return AllActionsListJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/get/multi/action/list";
    }
}
