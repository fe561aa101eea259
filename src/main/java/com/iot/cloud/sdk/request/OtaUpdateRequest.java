/*
 * Checks for OTA updates and passes the decoded OTAUpdateInfoJson to the caller. The caller's
 * callback goes straight to super because it needs no instance state. parseNetworkResponse calls
 * format() on every OTAUpdateInfo in otaUpdate, changing each in place before the result is
 * delivered.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.OTAUpdateInfo;
import com.iot.cloud.sdk.bean.json.OTAUpdateInfoJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.List;

/**
 * 检查Ota升级
 * */
public class OtaUpdateRequest  extends ApiRequest<OTAUpdateInfoJson>{

    public OtaUpdateRequest(String requestBody, ICallback<OTAUpdateInfoJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<OTAUpdateInfoJson> getClassType() {
        return OTAUpdateInfoJson.class;
    }

    @Override
    protected Response<ResultJson<OTAUpdateInfoJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<OTAUpdateInfoJson>> result= super.parseNetworkResponse(response);
        OTAUpdateInfoJson updateInfoJson=getResponseData(result);
        // Nothing is formatted when the data or its otaUpdate list is null or empty. The response
        // is returned unchanged either way.
        if (updateInfoJson!=null){
            List<OTAUpdateInfo> otaUpdate=updateInfoJson.otaUpdate;
            if (otaUpdate!=null&&otaUpdate.size()>0){
        for(OTAUpdateInfo info:updateInfoJson.otaUpdate){
           info.format();
        }}}
        return result;
    }

    @Override
    protected String getConfigUrl() {
        return "/device/ota/update";
    }
}
