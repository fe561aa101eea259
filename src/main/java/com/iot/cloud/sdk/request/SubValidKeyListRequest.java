/*
 * Requests the integer keys for a sub-account and hands the caller the keys list of the parsed
 * GetSubValideKeyListJson. Its address comes from getAbsoluatelyUrl on the dynamic base URL, and
 * getConfigUrl returns null.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.GetSubValideKeyListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

import java.util.ArrayList;
import java.util.List;

/**
 * 子账号 获取打开设备需要用的vkey
 */

public class SubValidKeyListRequest extends ApiRequest<GetSubValideKeyListJson> {

    public SubValidKeyListRequest(String requestBody, final ICallback<List<Integer>> callback) {
        super(requestBody, new ICallback<GetSubValideKeyListJson>() {
            @Override
            public void onSuccess(GetSubValideKeyListJson dataJson) {
                // Missing data gives an empty Integer list rather than null, unlike
                // SubDeviceKeyListRequest; keys itself passes through as is.
                if (dataJson != null) {
                    callback.onSuccess(dataJson.keys);
                } else {
                    callback.onSuccess(new ArrayList<Integer>());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    @Override
    protected String getAbsoluatelyUrl() {
        // The base URL is read on every call here, not stored in the request.
        return Urls.getDynamicBaseUrl() + "/subset/getvkey";
    }

    @Override
    protected Class<GetSubValideKeyListJson> getClassType() {
        return GetSubValideKeyListJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return null;
    }
}
