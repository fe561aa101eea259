/*
 * Fetches data points from the issued-point endpoint. parseNetworkResponse converts each
 * DataPointJson in the response into a DataPoint and stores the result in dataPoints. onSuccess
 * ignores the parsed object and delivers that field.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.DataPoint;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.ReportDPListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class IssuedDataPointRequest extends ApiRequest<ReportDPListJson>{

    /**
     * Public and volatile. It stays null unless a response carried at least one data point, so the
     * caller may receive null.
     */
    public volatile List<DataPoint> dataPoints;

    public IssuedDataPointRequest(String requestBody, ICallback<List<DataPoint>> callback){
        super(requestBody,null);
        this.mCallback = new ICallback<ReportDPListJson>() {
            @Override
            public void onSuccess(ReportDPListJson result) {
                callback.onSuccess(dataPoints);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        };
    }

    private void parseDataPoints(ReportDPListJson json){
        List<ReportDPListJson.DataPointJson> dpJsons = json.dp;
        // A missing or empty dp list leaves dataPoints untouched rather than setting it to an
        // empty list.
        if (dpJsons != null && dpJsons.size() > 0){
            dataPoints = new ArrayList<>();
            for (ReportDPListJson.DataPointJson dataPointJson : json.dp) {
                if (dataPointJson != null){
                    // Null entries are skipped, so the list can be shorter than json.dp. An
                    // exception from toDataPoint is not caught here and propagates out of
                    // parseNetworkResponse.
                    dataPoints.add(dataPointJson.toDataPoint());
                }
            }
        }
    }

    @Override
    protected Class<ReportDPListJson> getClassType() {
        return ReportDPListJson.class;
    }

    @Override
    protected Response<ResultJson<ReportDPListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<ReportDPListJson>> result =  super.parseNetworkResponse(response);
        if (result != null && result.result != null && result.result.data != null) {
            parseDataPoints(result.result.data);
        }
        return result;
    }

    @Override
    protected String getConfigUrl() {
        return "/data/issuedpoint";
    }
}
