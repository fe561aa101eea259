/*
 * Targets an address built at call time rather than a fixed path. getConfigUrl returns null, and
 * getAbsoluatelyUrl joins whatever Urls.getDynamicBaseUrl() returns at that moment with
 * /subset/addkey.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

public class AddSubsetKeyRequest extends ApiRequest<Object> {
    public AddSubsetKeyRequest(String requestBody, ICallback<Object> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return null;
    }

    /**
     * 返回定制URL
     */
    @Override
    protected String getAbsoluatelyUrl() {
        return Urls.getDynamicBaseUrl() + "/subset/addkey";
    }
}
