/*
 * Fetches a device's timers and gives the caller a filtered List<Timer> instead of the raw
 * TimerListJson. parseNetworkResponse copies each entry of data.timingList into the timers field
 * unless its circle is 128. The onSuccess wrapper ignores its result argument and passes that
 * field instead, so the caller sees only what parsing added.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Timer;
import com.iot.cloud.sdk.bean.json.TimerListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

/**
 * Timer list request
 */
public class TimerListRequest extends ApiRequest<TimerListJson> {

    /**
     * Starts as an empty list, so when the reply has no data or no timingList, the caller still
     * gets an empty list rather than null.
     */
    private List<Timer> timers = new ArrayList<>();

    public TimerListRequest(String requestBody, final ICallback<List<Timer>> callback) {
        super(requestBody, null);
        // Assigned after super(requestBody, null) because the anonymous class reads the timers field,
        // and Java does not allow that inside the super(...) argument.
        mCallback = new ICallback<TimerListJson>() {
            @Override
            public void onSuccess(TimerListJson result) {
                callback.onSuccess(timers);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<TimerListJson> getClassType() {
        return TimerListJson.class;
    }

    @Override
    protected Response<ResultJson<TimerListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<TimerListJson>> networkResponse = super.parseNetworkResponse(response);
        if (networkResponse != null) {
            ResultJson<TimerListJson> resultJson = networkResponse.result;
            if (resultJson != null && resultJson.data != null) {
                List<Timer> timerList = resultJson.data.timingList;
                if (null != timerList) {
                    // Example: timers with circles 0, 128 and 31 produce a timers list of two
                    // entries, the first and the third, in their original order.
                    for (Timer timer : timerList) {
                        // timers with circle value 128 are left out
                        if (timer.circle != 128) {
                            timers.add(timer);
                        }
                    }
                }

            }
        }
        return networkResponse;
    }

    @Override
    protected String getConfigUrl() {
        return "/device/get/timing";
    }
}
