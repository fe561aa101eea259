/*
 * Fetches monthly device statistics and turns each report in the response's total list into a map
 * entry from the report key to its TimeAndValue list. parseNetworkResponse builds timeValueMap.
 * onSuccess then delivers that map for a non-null body and null otherwise, discarding the parsed
 * object.
 */
package com.iot.cloud.sdk.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.TimeAndValue;
import com.iot.cloud.sdk.bean.json.CombinedTempReportDataJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceMonthStatisticsRequest extends ApiRequest<CombinedTempReportDataJson> {

    /**
     * Keyed by report.k, so a later report with the same key overwrites the earlier list. Entries
     * are only added, never removed.
     */
    private Map<String, List<TimeAndValue>> timeValueMap = new HashMap<String, List<TimeAndValue>>();

    public DeviceMonthStatisticsRequest(String requestBody, ICallback<Map<String, List<TimeAndValue>>> callback) {
        super(requestBody, null);
        mCallback = new ICallback<CombinedTempReportDataJson>() {
            @Override
            public void onSuccess(CombinedTempReportDataJson result) {
                if (result != null) {
                    callback.onSuccess(timeValueMap);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        };

    }

    @Override
    protected Class<CombinedTempReportDataJson> getClassType() {
        return CombinedTempReportDataJson.class;
    }

    @Override
    protected Response<ResultJson<CombinedTempReportDataJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<CombinedTempReportDataJson>> result;
        result = super.parseNetworkResponse(response);
        // If result, result.result or data is null, the chained access throws. The catch also
        // covers any failure inside fillValueMap, prints it, and still returns the response.
        // Entries added before a mid-loop failure stay in the map.
        try {
            if (result.result.data.total != null) {
                fillValueMap(result.result.data.total);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void fillValueMap(List<CombinedTempReportDataJson.PotReportDataTVJson> reports) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the ArrayList<TimeAndValue> element type that
        // erasure would otherwise lose, so Gson builds TimeAndValue objects rather than generic
        // maps.
        Type tvListType = new TypeToken<ArrayList<TimeAndValue>>() {
        }.getType();
        if (reports != null) {
            for (CombinedTempReportDataJson.PotReportDataTVJson report : reports) {
                // Each report's tv is parsed as a JSON array. A null report element throws here
                // and ends the loop, and the exception is caught by the caller.
                List<TimeAndValue> tvList = gson.fromJson(report.tv, tvListType);
                timeValueMap.put(report.k, tvList);
            }
        }
    }


    @Override
    protected String getConfigUrl() {
        return "/data/device/month/statistics";
    }
}
