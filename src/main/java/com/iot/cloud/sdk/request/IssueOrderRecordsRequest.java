package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.IssueOrderRecordsJson;
import com.iot.cloud.sdk.callback.ICallback;

/**
 * Issue order records request
 */
public class IssueOrderRecordsRequest extends ApiRequest<IssueOrderRecordsJson> {

    public IssueOrderRecordsRequest(String requestBody, final ICallback<IssueOrderRecordsJson> callback) {
        super(requestBody, null);
        // Passes on the whole body, not just commandRecord.
        mCallback = new ICallback<IssueOrderRecordsJson>() {
            @Override
            public void onSuccess(IssueOrderRecordsJson result) {
                // The body is passed on even when it is null or commandRecord is null, so the
                // caller always gets a callback for that response.
                callback.onSuccess(result);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<IssueOrderRecordsJson> getClassType() {
        return IssueOrderRecordsJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/message/center/user/command/record";
    }
}
