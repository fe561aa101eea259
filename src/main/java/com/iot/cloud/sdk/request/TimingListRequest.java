/*
 * Requests a device's timing jobs and gives the caller only those whose circle field is 128.
 * parseNetworkResponse filters the response's timingList into timings. The success callback passes
 * timings on, whatever its argument.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.DelayTime;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.DelayTimeListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class TimingListRequest extends ApiRequest<DelayTimeListJson>{
    /**
     * Starts empty and gains entries only during parsing, so a missing timingList yields an empty
     * list, never null.
     */
    private List<DelayTime> timings=new ArrayList<>();

    public TimingListRequest(String requestBody, ICallback<List<DelayTime>> callback) {
        // The callback reads timings, an instance field that cannot be used in the super call, so
        // mCallback is set afterwards.
        super(requestBody, null);
        mCallback = new ICallback<DelayTimeListJson>() {
            @Override
            public void onSuccess(DelayTimeListJson result) {

                handleResponse(result);

            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
            public void handleResponse(DelayTimeListJson result) {
                callback.onSuccess(timings);

            }
        };
    }



    @Override
    protected Class<DelayTimeListJson> getClassType() {
        return DelayTimeListJson.class;
    }

    @Override
    protected Response<ResultJson<DelayTimeListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<DelayTimeListJson>> result=super.parseNetworkResponse(response);
        if (result!=null)
        if (result.result!=null&&result.result.data!=null&&result.result.data.timingList!=null){
            for(DelayTime job:result.result.data.timingList){
                // Jobs keep their server order, and any other circle value is dropped.
                if (job.circle==128) timings.add(job);
            }
        }
        return result;
    }

    @Override
    protected String getConfigUrl() {
        return "/device/get/timing";
    }
}
