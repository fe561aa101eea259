/*
 * Works like the login request, but on the register path: the body goes out, the reply is read as
 * StringUser, and onGetUser sees it before delivery.
 */
package com.iot.cloud.sdk.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.StringUser;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.json.ResultJson;

public class UserRegisterRequest extends ApiRequest<StringUser> {

    public UserRegisterRequest(String requestBody, ICallback<StringUser> callback) {
        super(requestBody, callback);
    }

    /**
     * The type argument T is erased at run time, so StringUser is handed to the base class as a
     * value.
     */
    @Override
    protected Class<StringUser> getClassType() {
        return StringUser.class;
    }

    @Override
    protected Response<ResultJson<StringUser>> parseNetworkResponse(NetworkResponse response) {
        final Response<ResultJson<StringUser>> parsed = super.parseNetworkResponse(response);
        super.onGetUser(parsed);
        return parsed;
    }

    @Override
    protected String getConfigUrl() {
        return "/personuser/register";
    }
}
