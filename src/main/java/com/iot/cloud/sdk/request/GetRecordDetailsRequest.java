/*
 * Pairs the path "/get/record/details" with OldMultiRecordInfo.class for the ApiRequest base, so
 * getClassType and the ICallback share one type; body and callback pass through unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.OldMultiRecordInfo;
import com.iot.cloud.sdk.callback.ICallback;

public class GetRecordDetailsRequest extends ApiRequest<OldMultiRecordInfo> {

    public GetRecordDetailsRequest(String requestBody, ICallback<OldMultiRecordInfo> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<OldMultiRecordInfo> getClassType() {
        return OldMultiRecordInfo.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/get/record/details";
    }
}
