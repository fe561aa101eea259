/*
 * Checks a share target at /share/device/valideuser. parseNetworkResponse lets ApiRequest parse a
 * VerifyShareInfoJson and, when data exists, builds a VerifyShareInfo into the shareInfo field.
 * The wrapper callback ignores its own argument and passes that field to the caller.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.VerifyShareInfo;
import com.iot.cloud.sdk.bean.json.VerifyShareInfoJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

public class VerifyShareUserRequest extends ApiRequest<VerifyShareInfoJson> {
    /**
     * Rebuilt on every parse that has data. It is volatile so the value written while parsing is
     * visible where onSuccess reads it, and it stays null if no parse ever set it.
     */
    private volatile VerifyShareInfo shareInfo;

    public VerifyShareUserRequest(String requestBody, final ICallback<VerifyShareInfo> callback) {
        super(requestBody, null);
        // Set after super(requestBody, null) because this callback reads the instance field shareInfo,
        // which cannot be referenced before super returns.
        mCallback = new ICallback<VerifyShareInfoJson>() {
            @Override
            public void onSuccess(VerifyShareInfoJson verifyShareInfo) {
                callback.onSuccess(shareInfo);
            }

            @Override
            public void onError(ErrorMessage msg) {
                callback.onError(msg);
            }
        };
    }

    @Override
    protected Class<VerifyShareInfoJson> getClassType() {
        return VerifyShareInfoJson.class;
    }

    @Override
    protected Response<ResultJson<VerifyShareInfoJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<VerifyShareInfoJson>> result = super.parseNetworkResponse(response);
        if (result != null && result.result != null && result.result.data != null) {
            // updateShareInfo runs only when a parsed result with data exists. Otherwise shareInfo
            // keeps its previous value.
            updateShareInfo(result.result.data);
        }
        return result;
    }

    private void updateShareInfo(VerifyShareInfoJson data) {
        // A new object is built on each call. If data.info exists, email, headimag, id, nickName
        // and tel are copied and isShare is false. If info is null, only isShare is set, to true,
        // and the profile fields keep their defaults.
        shareInfo = new VerifyShareInfo();
        if (data != null && data.info != null) {
            shareInfo.email = data.info.email;
            shareInfo.headimag = data.info.headimag;
            shareInfo.id = data.info.id;
            shareInfo.nickName = data.info.nickName;
            shareInfo.tel = data.info.tel;

            shareInfo.isShare = false;
        } else {
            shareInfo.isShare = true;
        }
    }

    @Override
    protected String getConfigUrl() {
        return "/share/device/valideuser";
    }
}
