/*
 * Fetches the list of linkages and converts each LinkageData in the response into a Linkage during
 * parseNetworkResponse. onSuccess then delivers the linkages field and ignores the parsed object,
 * so a response without entries reaches the caller as an empty list.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Linkage;
import com.iot.cloud.sdk.bean.json.LinkageListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class LinkageListRequest extends ApiRequest<LinkageListJson> {
    /**
     * Starts as an empty list so the callback never hands back null. It is volatile so the list
     * built while parsing is visible to the thread running onSuccess.
     */
    private volatile List<Linkage> linkages = new ArrayList<>();

    public LinkageListRequest(String requestBody, ICallback<List<Linkage>> callback) {
        super(requestBody, null);
        mCallback = new ICallback<LinkageListJson>() {
            @Override
            public void onSuccess(LinkageListJson result) {
                callback.onSuccess(linkages);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        };
    }

    @Override
    protected Class<LinkageListJson> getClassType() {
        return LinkageListJson.class;
    }

    @Override
    protected Response<ResultJson<LinkageListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<LinkageListJson>> result = super.parseNetworkResponse(response);
        // If any link of the chain is null, the initial empty list is kept.
        if (result != null && result.result != null && result.result.data != null) {
            parseLinkages(result.result.data);
        }
        return result;
    }

    private void parseLinkages(LinkageListJson linkageListJson) {
        // A missing or empty list also keeps the initial empty list.
        if (linkageListJson != null && linkageListJson.list != null && linkageListJson.list.size() != 0) {
            // Presized to the response count, but entries that fail to format are printed and
            // skipped. For example, 3 entries with one failure give 2 linkages, in response order.
            linkages = new ArrayList<>(linkageListJson.list.size());
            for (LinkageListJson.LinkageData linkageData : linkageListJson.list) {
                try {
                    Linkage linkage = linkageData.format();
                    linkages.add(linkage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/linkagelist";
    }
}
