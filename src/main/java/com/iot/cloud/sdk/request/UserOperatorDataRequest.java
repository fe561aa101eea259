/*
 * Fetches user operator data and unwraps it for the caller. The reply is parsed as
 * UserOperatorDataListJson, only its data list reaches the callback, and errors are forwarded
 * unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.OperatorData;
import com.iot.cloud.sdk.bean.json.UserOperatorDataListJson;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.List;

public class UserOperatorDataRequest extends ApiRequest<UserOperatorDataListJson> {

    public UserOperatorDataRequest(String requestBody, final ICallback<List<OperatorData>> callback) {
        super(requestBody, new ICallback<UserOperatorDataListJson>() {
            @Override
            public void onSuccess(UserOperatorDataListJson result) {
                // A null body is passed on as a null list rather than as an error, so the caller
                // has to check for null as well as for an empty list.
                callback.onSuccess(result == null ? null : result.data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<UserOperatorDataListJson> getClassType() {
        return UserOperatorDataListJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/data/user/operator";
    }

}
