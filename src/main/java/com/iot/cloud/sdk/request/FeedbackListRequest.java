/*
 * Fetches the common feedback list and delivers its commFeedback list instead of the JSON wrapper.
 * parseNetworkResponse stores that list in the feedbacks field, and the constructor's mCallback
 * passes the field to the caller.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Feedback;
import com.iot.cloud.sdk.bean.json.FeedbackListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListRequest extends ApiRequest<FeedbackListJson> {

    /**
     * Empty by default, so a response without data delivers an empty list.
     */
    private volatile List<Feedback> feedbacks = new ArrayList<>();

    public FeedbackListRequest(String requestBody, final ICallback<List<Feedback>> callback) {
        // null is passed to super because the wrapper reads an instance field, which an anonymous
        // class cannot do before the super call. mCallback is assigned after it.
        super(requestBody, null);
        mCallback = new ICallback<FeedbackListJson>() {
            @Override
            public void onSuccess(FeedbackListJson result) {
                callback.onSuccess(feedbacks);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<FeedbackListJson> getClassType() {
        return FeedbackListJson.class;
    }

    @Override
    protected Response<ResultJson<FeedbackListJson>> parseNetworkResponse(NetworkResponse networkResponse) {
        Response<ResultJson<FeedbackListJson>> response = super.parseNetworkResponse(networkResponse);
        if (response != null) {
            ResultJson<FeedbackListJson> result = response.result;
            if (result != null) {
                if (result.data != null) {
                    updateFeedbacks(result.data);
                }
            }
        }
        return response;
    }

    private void updateFeedbacks(FeedbackListJson data) {
        // Takes the parsed list as is. If data is present but commFeedback is missing, the caller
        // receives null rather than the empty default.
        this.feedbacks = data.commFeedback;
    }

    @Override
    protected String getConfigUrl() {
        return "/feedback/get/common";
    }
}
