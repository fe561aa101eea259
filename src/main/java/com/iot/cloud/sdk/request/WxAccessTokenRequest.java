/*
 * Performs the first step of the wx third-party login and, when needed, starts the second.
 * parseNetworkResponse either finds a userToken and stores the user through onGetUser, or takes
 * accessToken and openId and launches a ThirdUserInfoRequest whose result replaces userInfo. The
 * caller's success callback receives userInfo as it stands then. Its error callback prefers an
 * error saved from the nested request over the current one.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.api.ThirdUserInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.ThirdLoginJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.RequestJson;
import com.iot.cloud.sdk.json.ResultJson;
import com.iot.cloud.sdk.util.ResponseUtils;
import com.iot.cloud.sdk.util.StringUtils;

public class WxAccessTokenRequest extends ApiRequest<ThirdLoginJson> {


    // 第三方用户信息，默认未登录
    private volatile ThirdUserInfo userInfo = new ThirdUserInfo(false);
    /**
     * Written only by the nested ThirdUserInfoRequest's onError and read later by the outer
     * onError.
     */
    private volatile ErrorMessage lastError;

    public WxAccessTokenRequest(String requestBody, final ICallback<ThirdUserInfo> callback) {
        super(requestBody, null);

        super.mCallback = new ICallback<ThirdLoginJson>() {

            @Override
            public void onSuccess(ThirdLoginJson result) {
                // 有数据 且 server返回成功
                callback.onSuccess(userInfo);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // 说明之前微信登录失败了
                if (lastError != null) {
                    // The step-two error takes priority, so the caller sees why the user lookup
                    // failed rather than this request's own error.
                    callback.onError(lastError);
                } else {
                    callback.onError(errorMessage);
                }
            }
        };
    }

    @Override
    protected Class<ThirdLoginJson> getClassType() {
        return ThirdLoginJson.class;
    }

    @Override
    protected Response<ResultJson<ThirdLoginJson>> parseNetworkResponse(NetworkResponse response) {
        final Response<ResultJson<ThirdLoginJson>> parsed = super.parseNetworkResponse(response);
        // A missing response, result or data skips both steps. If both userToken and accessToken
        // are empty, nothing happens either, and userInfo stays at its logged-out default.
        if (parsed != null && parsed.result != null && parsed.result.data != null) {
            // 第一次登录获取到accessToken和openId
            if (!StringUtils.isEmpty(parsed.result.data.userToken)) {
                // 已有UserToken，直接保存用户
                super.onGetUser(ResponseUtils.generateStringUserResponse(parsed,
                        parsed.result.data.userId,
                        parsed.result.data.userToken));
                // Marked logged-in only after a StringUser response built from userId and
                // userToken has gone to onGetUser.
                this.userInfo = new ThirdUserInfo(true);
            } else {
                if (!StringUtils.isEmpty(parsed.result.data.accessToken)) {
                    // 拿到accessToken和openId，继续去获取用户信息
                    final String userInfoBody = RequestJson.create()
                            .putData("accessToken", parsed.result.data.accessToken)
                            .putData("openId", parsed.result.data.openId)
                            .toString();

                    // 微信登陆第二步：获取用户信息
                    new ThirdUserInfoRequest(userInfoBody, new ICallback<ThirdUserInfo>() {
                        @Override
                        public void onSuccess(ThirdUserInfo result) {
                            // The returned object is updated in place with the first step's
                            // accessToken and openId. Because parsed is final, this later callback
                            // can still read them.
                            userInfo = result;
                            userInfo.accessToken = parsed.result.data.accessToken;
                            userInfo.openId = parsed.result.data.openId;
                        }

                        @Override
                        public void onError(ErrorMessage errorMessage) {
                            // 保存下失败的消息
                            lastError = errorMessage;
                        }
                    }).request(true);
                }
            }

        }

        return parsed;
    }

    @Override
    protected String getConfigUrl() {
        return "/third/wx/accesstoken";
    }
}
