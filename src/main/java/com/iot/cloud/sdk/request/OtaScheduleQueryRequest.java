/*
 * Queries OTA upgrade progress and passes the whole parsed OTAUpdateProgressJson to the caller's
 * callback without adaptation. After the base class parses the response, the contained
 * otaScheduleQuery object has its format() method run in place, so the caller sees the formatted
 * object.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.OTAUpdateProgress;
import com.iot.cloud.sdk.bean.json.OTAUpdateProgressJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

/**
 * OTA升级进度查询
 */
public class OtaScheduleQueryRequest extends ApiRequest<OTAUpdateProgressJson> {

    /**
     * requestBody is handed to the base constructor unchanged, together with the caller's callback.
     */
    public OtaScheduleQueryRequest(String requestBody, ICallback<OTAUpdateProgressJson> callback) {
        super(requestBody,callback);

    }

    @Override
    protected String getConfigUrl() {
        return "/device/ota/schedule/query";
    }

    @Override
    protected Class<OTAUpdateProgressJson> getClassType() {
        return OTAUpdateProgressJson.class;
    }

    @Override
    protected Response<ResultJson<OTAUpdateProgressJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<OTAUpdateProgressJson>> result=super.parseNetworkResponse(response);
        // The data object comes from getResponseData; when it, or its otaScheduleQuery, is null,
        // no formatting happens and the result is returned as parsed.
        OTAUpdateProgressJson progressJson=getResponseData(result);
        if(progressJson!=null){
            OTAUpdateProgress otaScheduleQuery=progressJson.otaScheduleQuery;
            if(otaScheduleQuery!=null){
                otaScheduleQuery.format();
            }
        }
        return result;
    }
}
