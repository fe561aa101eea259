/*
 * Logs in through /third/wb/userlogin. The reply data is typed as StringUser, and the caller's
 * callback is passed to ApiRequest unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.StringUser;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

public class WeiboLoginRequest extends ApiRequest<StringUser> {

    public WeiboLoginRequest(String requestBody, ICallback<StringUser> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<StringUser> getClassType() {
        return StringUser.class;
    }

    @Override
    protected Response<ResultJson<StringUser>> parseNetworkResponse(NetworkResponse response) {
        // The base parse result goes to the inherited onGetUser. Its return value, not the raw
        // parse, is what this request yields, so whatever onGetUser does decides the delivered
        // response.
        Response<ResultJson<StringUser>> parsed = super.parseNetworkResponse(response);
        return onGetUser(parsed);
    }

    @Override
    protected String getConfigUrl() {
        return "/third/wb/userlogin";
    }
}
