/*
 * Checks whether a QQ login is already active on the server. parseNetworkResponse stores any
 * returned user via onGetUser and switches the shared userInfo to logged-in when a non-empty
 * userToken came back. The caller's callback then receives that userInfo rather than the raw
 * StringUser.
 */
package com.iot.cloud.sdk.request;

import android.text.TextUtils;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.api.ThirdUserInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.StringUser;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

public class QqLoginStatusRequest extends ApiRequest<StringUser> {

    // 第三方用户信息，默认未登录
    private volatile ThirdUserInfo userInfo = new ThirdUserInfo(false);

    public QqLoginStatusRequest(String requestBody, final ICallback<ThirdUserInfo> callback) {
        super(requestBody, null);
        super.mCallback = new ICallback<StringUser>() {
            // Ignores its StringUser argument and reads userInfo when it fires. Because the field
            // is volatile, the value written during parsing is visible on the delivery thread.
            @Override
            public void onSuccess(StringUser result) {
                // 有数据 且 server返回成功
                callback.onSuccess(userInfo);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        };
    }

    @Override
    protected Class<StringUser> getClassType() {
        return StringUser.class;
    }

    @Override
    protected Response<ResultJson<StringUser>> parseNetworkResponse(NetworkResponse response) {
        final Response<ResultJson<StringUser>> parsed = super.parseNetworkResponse(response);
        super.onGetUser(parsed);
        // Any exception is caught here, including a NullPointerException when parsed, result or
        // data is null, and userInfo keeps its logged-out default.
        try {
            if (!TextUtils.isEmpty(parsed.result.data.userToken)) {
                // user已经登录
                userInfo = new ThirdUserInfo(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return parsed;
    }


    @Override
    protected String getConfigUrl() {
        return "/third/qq/checkloginstatus";
    }


}
