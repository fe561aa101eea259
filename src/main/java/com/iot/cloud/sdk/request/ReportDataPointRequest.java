/*
 * Requests reported data points and turns each DataPointJson in the parsed dp list into a
 * DataPoint. Conversion happens in parseNetworkResponse, which stores the list in the dataPoints
 * field; the callback, set after the super call, reads that field instead of its own argument.
 * Parsing must therefore run before onSuccess for the caller to see any data.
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

/**
 *  请求上报数据点
 */

public class ReportDataPointRequest extends ApiRequest<ReportDPListJson> {

    public ReportDataPointRequest(String requestBody, final ICallback<List<DataPoint>> callback) {
        super(requestBody, null);
        // Built after super so the anonymous class can read the instance field; an argument to the
        // super call could not refer to this request.
        mCallback = new ICallback<ReportDPListJson>() {
            @Override
            public void onSuccess(ReportDPListJson dataJson) {
                callback.onSuccess(dataPoints);
            }


            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        };
    }

    private void parseDataPoints(ReportDPListJson json) {
        List<ReportDPListJson.DataPointJson> jsonList = json.dp;
        // An empty or missing dp list leaves dataPoints null, so the caller then receives
        // onSuccess(null). Null entries are skipped, e.g. three entries with one null give two
        // DataPoints.
        if (jsonList != null && jsonList.size() > 0) {
            dataPoints = new ArrayList<>();
            for (ReportDPListJson.DataPointJson oneJson : json.dp) {
                if (oneJson != null) {
                    dataPoints.add(oneJson.toDataPoint());
                }
            }
        }
    }

    @Override
    protected String getConfigUrl() {
        return "/data/reportpoint";
    }

    @Override
    protected Class<ReportDPListJson> getClassType() {
        return ReportDPListJson.class;
    }

    @Override
    protected Response<ResultJson<ReportDPListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<ReportDPListJson>> result = super.parseNetworkResponse(response);
        if (result != null) {
            ResultJson<ReportDPListJson> resultJson = result.result;
            if (resultJson != null && resultJson.data != null) {
                parseDataPoints(resultJson.data);
            }
        }
        return result;
    }

    public volatile List<DataPoint> dataPoints;
}
