/*
 * Fetches a trigger list and gives the caller a List<Trigger> built from it. parseNetworkResponse
 * hands the data to parseTriggers, which replaces the triggers field with the formatted entries.
 * The onSuccess wrapper then passes that field to the caller, not the TriggerListJson.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Trigger;
import com.iot.cloud.sdk.bean.json.TriggerListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class TriggerListRequest extends ApiRequest<TriggerListJson> {

    /**
     * The wrapper reads this field when onSuccess runs, not when the wrapper is created, so it
     * sees the list that parseTriggers assigned. volatile makes that reassignment visible to
     * another thread. The field stays the initial empty list when the reply has no data or an
     * empty list.
     */
    private volatile List<Trigger> triggers = new ArrayList<>();

    public TriggerListRequest(String requestBody, final ICallback<List<Trigger>> callback) {
        super(requestBody, null);
        // Set after super(requestBody, null) because the anonymous class reads the triggers field,
        // which Java forbids inside the super(...) argument.
        mCallback = new ICallback<TriggerListJson>() {
            @Override
            public void onSuccess(TriggerListJson result) {
                callback.onSuccess(triggers);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<TriggerListJson> getClassType() {
        return TriggerListJson.class;
    }

    @Override
    protected Response<ResultJson<TriggerListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<TriggerListJson>> networkResponse = super.parseNetworkResponse(response);
        if (networkResponse != null) {
            ResultJson<TriggerListJson> resultJson = networkResponse.result;
            if (resultJson != null && resultJson.data != null) {
                parseTriggers(resultJson.data);
            }
        }
        return networkResponse;
    }

    private void parseTriggers(TriggerListJson triggerListJson) {
        if (null == triggerListJson) {
            return;
        }
        List<TriggerListJson.TriggerData> triggerData = triggerListJson.list;
        if (null == triggerData || triggerData.size() == 0) {
            return;
        }
        // A fresh list sized to the input replaces the old one. An entry whose format() throws is
        // printed and skipped, so three entries with one failure give a list of two.
        triggers = new ArrayList<>(triggerListJson.list.size());
        for (TriggerListJson.TriggerData tempData : triggerListJson.list) {
            try {
                triggers.add(tempData.format());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getConfigUrl() {
        return "/device/gtriggerlist";
    }
}
