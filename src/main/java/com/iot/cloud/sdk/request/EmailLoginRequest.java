/*
 * Logs in with email credentials. While the reply is still being parsed, the parsed StringUser is
 * handed to the inherited onGetUser; the caller gets only a no-argument success or the
 * ErrorMessage.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.StringUser;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

public class EmailLoginRequest extends ApiRequest<StringUser> {

    public EmailLoginRequest(String requestBody, final ISDKCallback callback) {
        super(requestBody, new ICallback<StringUser>() {
            @Override
            public void onSuccess(StringUser result) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    @Override
    protected Class<StringUser> getClassType() {
        return StringUser.class;
    }

    @Override
    protected Response<ResultJson<StringUser>> parseNetworkResponse(NetworkResponse response) {
        final Response<ResultJson<StringUser>> parsed = super.parseNetworkResponse(response);
        // Runs before delivery and passes parsed on without a null check, so handling a failed
        // parse is up to onGetUser. The user object is never passed to the caller's callback.
        super.onGetUser(parsed);
        return parsed;
    }

    @Override
    protected String getConfigUrl() {
        return "/personuser/email/login";
    }
}
