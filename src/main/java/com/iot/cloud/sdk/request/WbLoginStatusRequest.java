/*
 * Checks the login status at the wb check path. parseNetworkResponse stores any returned user via
 * onGetUser. A reply with errno 100 and a non-null user marks userInfo logged-in; otherwise a
 * WeiboUserInfoRequest starts with userInfoBody, and its successful result replaces userInfo. The
 * caller's callback receives whatever userInfo holds when it fires.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.api.ThirdUserInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.StringUser;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

public class WbLoginStatusRequest extends ApiRequest<StringUser> {

    // 第三方用户信息，默认未登录
    private volatile ThirdUserInfo userInfo = new ThirdUserInfo(false);
    /**
     * Used only when the server does not confirm a login, to look up the user through
     * WeiboUserInfoRequest.
     */
    private final String userInfoBody;

    public WbLoginStatusRequest(String requestBody, String userInfoBody, final ICallback<ThirdUserInfo> callback) {
        super(requestBody, null);
        mCallback = new ICallback<StringUser>() {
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
        // Kept only for the nested lookup; the reply's StringUser itself is never given to the
        // caller.
        this.userInfoBody = userInfoBody;
    }

    @Override
    protected Class<StringUser> getClassType() {
        return StringUser.class;
    }

    @Override
    protected Response<ResultJson<StringUser>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<StringUser>> parsed = super.parseNetworkResponse(response);
        // 这里取出user就行了
        super.onGetUser(parsed);

        // A null parsed skips both branches, so no nested request starts and userInfo stays
        // logged-out.
        if (parsed != null) {
            // Every other outcome falls to the else branch and the nested lookup: a different
            // errno, a missing result, res or data, or a null user.
            if (parsed.result != null
                    && parsed.result.res != null
                    && parsed.result.res.errno == 100
                    && parsed.result.data != null
                    && !parsed.result.data.toUser().isNull()) {
                if (parsed.result.data.toUser().isNull()) {
                    return parsed;
                }
                this.userInfo = new ThirdUserInfo(true); // user已经登录
            } else {
                // 通过Token获取微博User信息
                new WeiboUserInfoRequest(userInfoBody, new ICallback<ThirdUserInfo>() {
                    @Override
                    public void onSuccess(ThirdUserInfo result) {
                        userInfo = result;
                    }

                    // Errors from the nested lookup are dropped, leaving userInfo at its
                    // logged-out default.
                    @Override
                    public void onError(ErrorMessage errorMessage) {

                    }
                }).request(true);
            }
        }
        return parsed;
    }


    @Override
    protected String getConfigUrl() {
        return "/third/wb/checkloginstatus";
    }


}
