/*
 * Fetches the feedback types and passes the caller only the feedbackType list from the parsed
 * FeedbackTypeList.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.FeedbackType;
import com.iot.cloud.sdk.bean.json.FeedbackTypeList;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.List;

public class FeedbackTypeRequest extends ApiRequest<FeedbackTypeList> {

    public FeedbackTypeRequest(String requestBody, final ICallback<List<FeedbackType>> callback) {
        // The wrapper uses no instance state, so it can go straight to super. A null result is
        // still reported through onSuccess, with null, not as an error.
        super(requestBody, new ICallback<FeedbackTypeList>() {
            @Override
            public void onSuccess(FeedbackTypeList result) {
                if (result != null) {
                    callback.onSuccess(result.feedbackType);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<FeedbackTypeList> getClassType() {
        return FeedbackTypeList.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/feedback/get/fbtype";
    }
}
