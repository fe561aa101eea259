/*
 * Requests device keys for a sub-account and hands the caller the keys list of the parsed
 * SubDeviceKeyListJson. Unlike the path-based requests, its address comes from getAbsoluatelyUrl,
 * built on the dynamic base URL, while getConfigUrl returns null. The adapter callback is assigned
 * to mCallback after the super call and forwards errors unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SubDeviceKey;
import com.iot.cloud.sdk.bean.json.SubDeviceKeyListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

import java.util.List;

/**
 * 子账号   通过deviceId来获取fkey
 */

public class SubDeviceKeyListRequest extends ApiRequest<SubDeviceKeyListJson> {

    /**
     * requestBody is one string handed to the base as is. A missing data body gives onSuccess(null).
     */
    public SubDeviceKeyListRequest(String requestBody, final ICallback<List<SubDeviceKey>> callback) {
        super(requestBody, null);
        mCallback = new ICallback<SubDeviceKeyListJson>() {
            @Override
            public void onSuccess(SubDeviceKeyListJson dataJson) {
                if (dataJson != null) {
                    callback.onSuccess(dataJson.keys);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        };
    }

    @Override
    protected String getAbsoluatelyUrl() {
        // Urls.getDynamicBaseUrl() is read each time this method runs rather than being stored in
        // the request.
        return Urls.getDynamicBaseUrl() + "/subset/getfkeys";
    }

    @Override
    protected Class<SubDeviceKeyListJson> getClassType() {
        return SubDeviceKeyListJson.class;
    }

    /**
     * Null here, since the full address is supplied by getAbsoluatelyUrl instead.
     */
    @Override
    protected String getConfigUrl() {
        return null;
    }
}
