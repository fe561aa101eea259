/*
 * Fetches the data points that linkage rules can use, split into conditions and actions.
 * parseNetworkResponse formats each LRDP entry into a RuleDataPoint and gathers them in a
 * LinkageDPList. onSuccess ignores its argument and delivers that object, which stays null unless
 * the response had both conditions and actions.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.LinkageDPList;
import com.iot.cloud.sdk.bean.RuleDataPoint;
import com.iot.cloud.sdk.bean.json.LRDPListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.List;

public class LinkageDataPointRequest extends ApiRequest<LRDPListJson> {

    /**
     * Volatile so that the object built during parsing is visible where onSuccess runs. It remains
     * null when parsing finds nothing.
     */
    private volatile LinkageDPList linkageDPList;

    public LinkageDataPointRequest(String requestBody, ICallback<LinkageDPList> callback) {
        super(requestBody, null);
        mCallback = new ICallback<LRDPListJson>() {
            @Override
            public void onSuccess(LRDPListJson result) {
                callback.onSuccess(linkageDPList);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        };
    }

    @Override
    protected Class<LRDPListJson> getClassType() {
        return LRDPListJson.class;
    }

    @Override
    protected Response<ResultJson<LRDPListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<LRDPListJson>> result = super.parseNetworkResponse(response);
        // A null anywhere in the chain skips parsing, so the caller receives null.
        if (result != null && result.result != null && result.result.data != null) {
            parseLinkage(result.result.data);
        }
        return result;
    }

    private void parseLinkage(LRDPListJson dataPointsList) {
        if (dataPointsList != null) {
            List<LRDPListJson.LRDP> condition = dataPointsList.condition;
            // Both lists must be present and non-empty. If either side is missing, nothing is
            // built even when the other side has entries, for example 3 conditions with 0 actions.
            if (condition != null && dataPointsList.action != null
                    && condition.size() != 0 && dataPointsList.action.size() != 0) {
                linkageDPList = new LinkageDPList();
                for (LRDPListJson.LRDP lrdp : dataPointsList.condition) {
                    // Each entry is formatted in its own try, so a failing or null entry is
                    // printed and skipped while the rest keep their response order.
                    try {
                        RuleDataPoint rdp = lrdp.format();
                        linkageDPList.conditionList.add(rdp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Actions go through the same per-entry handling as conditions, so the two lists
                // can end up with different counts than the response.
                for (LRDPListJson.LRDP lrdp : dataPointsList.action) {
                    try {
                        RuleDataPoint rdp = lrdp.format();
                        linkageDPList.actionList.add(rdp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    @Override
    protected String getConfigUrl() {
        return "/m2m/glinkagedp";
    }
}
