/*
 * Registers a new email account. As with login, it passes the parsed StringUser reply to the
 * inherited onGetUser during parsing; the caller's ISDKCallback hears only success or the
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

public class EmailRegisterRequest extends ApiRequest<StringUser> {

    public EmailRegisterRequest(String requestBody, final ISDKCallback callback) {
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
        // Called on every parse, before the callback is delivered and with no null check on
        // parsed; the user object itself never reaches the caller.
        super.onGetUser(parsed);
        return parsed;
    }

    @Override
    protected String getConfigUrl() {
        return "/personuser/email/register";
    }
}
