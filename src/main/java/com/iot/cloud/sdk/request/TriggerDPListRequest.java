/*
 * Fetches the trigger and action data points and builds a TriggerDPList from them.
 * parseNetworkResponse lets the base class parse the body, then parseTriggerDps fills the
 * triggerDpList field. The callback is assigned after the super call so it can read that field; it
 * ignores its argument and delivers the field. Parsing therefore has to happen before onSuccess,
 * and the caller receives null when nothing was built.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.RuleDataPoint;
import com.iot.cloud.sdk.bean.TriggerDPList;
import com.iot.cloud.sdk.bean.json.TRDPListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

/**
 * 获取触发dps和执行动作dps
 */

public class TriggerDPListRequest extends ApiRequest<TRDPListJson> {

    public TriggerDPListRequest(String requestBody, final ICallback<TriggerDPList> callback) {
        super(requestBody, null);
        mCallback = new ICallback<TRDPListJson>() {
            @Override
            public void onSuccess(TRDPListJson dataJson) {
                callback.onSuccess(triggerDpList);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        };
    }

    @Override
    protected String getConfigUrl() {
        return "/device/gtriggerdp";
    }

    @Override
    protected Class<TRDPListJson> getClassType() {
        return TRDPListJson.class;
    }

    @Override
    protected Response<ResultJson<TRDPListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<TRDPListJson>> result = super.parseNetworkResponse(response);
        if (result != null) {
            ResultJson<TRDPListJson> resultJson = result.result;
            if (resultJson != null && resultJson.data != null) {
                parseTriggerDps(resultJson.data);
            }
        }
        return result;
    }

    private void parseTriggerDps(TRDPListJson json) {
        // Both lists must be present and non-empty; if either is empty, no TriggerDPList is made
        // and the field stays null.
        if (json != null && json.condition != null && json.action != null && json.condition.size() != 0 && json.action.size() != 0) {
            triggerDpList = new TriggerDPList();
            RuleDataPoint ruleDataPoint;
            for (TRDPListJson.TRDP oneTRDP : json.condition) {
                // Each entry is handled on its own: an invalid entry is skipped, and one that
                // throws, including a null entry, is logged and skipped without stopping the loop.
                try {
                    if (oneTRDP.isValid()) {
                        ruleDataPoint = oneTRDP.format();
                        triggerDpList.conditionList.add(ruleDataPoint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            for (TRDPListJson.TRDP oneTRDP : json.action) {
                try {
                    ruleDataPoint = new RuleDataPoint();
                    ruleDataPoint.name = oneTRDP.name;
                    ruleDataPoint.key = oneTRDP.key;
                    // The id is the key parsed as a decimal int, e.g. key "12" gives id 12; a
                    // non-numeric or null key throws and that action is dropped.
                    ruleDataPoint.id = Integer.parseInt(ruleDataPoint.key);
                    triggerDpList.actionList.add(ruleDataPoint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private volatile TriggerDPList triggerDpList;
}
