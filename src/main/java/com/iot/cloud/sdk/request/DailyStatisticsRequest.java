/*
 * Requests daily statistics and returns them as a map from report key to that key's list of time
 * and value entries. parseNetworkResponse hands the response's total list to parseReport, which
 * decodes each report's tv with Gson straight into TimeAndValue objects and fills valuesByKey. The
 * success callback then passes that same map to the caller.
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

/**
 * 每日统计数据
 * */
public class DailyStatisticsRequest extends ApiRequest<CombinedTempReportDataJson>{
    /**
     * Starts empty and is written only by parseReport, so a response without a total list still
     * gives the caller an empty map when the result is non-null.
     */
    private Map<String,List<TimeAndValue>> valuesByKey =new HashMap<>();



    public DailyStatisticsRequest(String requestBody, ICallback<Map<String,List<TimeAndValue>>> callback) {
        // mCallback is assigned after super(...) because the callback reads valuesByKey, an
        // instance field that cannot be used inside the super call.
        super(requestBody, null);
        mCallback = new ICallback<CombinedTempReportDataJson>() {
            @Override
            public void onSuccess(CombinedTempReportDataJson result) {

                handleResponse(result);

            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
            public void handleResponse(CombinedTempReportDataJson result) {
                // A null result gives the caller null, not an empty map.
                if (result!=null)
                callback.onSuccess(valuesByKey);
                else callback.onSuccess(null);

            }
        };
    }

    @Override
    protected Class<CombinedTempReportDataJson> getClassType() {
        return CombinedTempReportDataJson.class;
    }

    @Override
    protected Response<ResultJson<CombinedTempReportDataJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<CombinedTempReportDataJson>> result= super.parseNetworkResponse(response);
        // A null result, data or total throws a NullPointerException that is caught and printed,
        // leaving valuesByKey as it was. The response is returned either way.
        try {
            if (result.result.data.total!=null)
                parseReport(result.result.data.total);
        }catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }

    private void parseReport(List<CombinedTempReportDataJson.PotReportDataTVJson> reports) {
        Gson gson=new Gson();
        // Unlike the combined request, tv is decoded directly as an array of TimeAndValue objects,
        // with no string splitting.
        Type type = new TypeToken<ArrayList<TimeAndValue>>() {}.getType();
        if(reports!=null){
            for(CombinedTempReportDataJson.PotReportDataTVJson report : reports){
                List<TimeAndValue> tempTimeAndValues =gson.fromJson(report.tv,type);
                // A repeated key overwrites the earlier report's list, and a null tv stores null
                // under its key.
                valuesByKey.put(report.k,tempTimeAndValues);

            }
        }
    }

    @Override
    protected String getConfigUrl() {
        return "/data/device/daily/statistics";
    }
}
