/*
 * Pairs the path "/get/family/list" with GetFamilyListJson.class for the ApiRequest base, so
 * getClassType and the ICallback share one type; body and callback pass through unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.GetFamilyListJson;
import com.iot.cloud.sdk.callback.ICallback;

public class GetFamilyListRequest extends ApiRequest<GetFamilyListJson> {

    public GetFamilyListRequest(String requestBody, ICallback<GetFamilyListJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<GetFamilyListJson> getClassType() {
        return GetFamilyListJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/get/family/list";
    }
}
