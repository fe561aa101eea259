/*
 * Queries OTA download information and unwraps the DeviceOtaBinJson reply, handing only its
 * otaUpdateVersionInfo to the caller.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.DeviceOtaBinInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.DeviceOtaBinJson;
import com.iot.cloud.sdk.callback.ICallback;

public class OtaDownloadQueryRequest extends ApiRequest<DeviceOtaBinJson> {
    public OtaDownloadQueryRequest(String requestBody, final ICallback<DeviceOtaBinInfo> callback) {
        super(requestBody, null);
        super.mCallback = new ICallback<DeviceOtaBinJson>() {
            @Override
            public void onSuccess(DeviceOtaBinJson queryResult) {
                // A null reply yields onSuccess(null), and so does a reply whose
                // otaUpdateVersionInfo is null. A null value here therefore means success with
                // nothing returned, not an error.
                callback.onSuccess(queryResult == null ? null : queryResult.otaUpdateVersionInfo);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        };
    }

    @Override
    protected Class<DeviceOtaBinJson> getClassType() {
        return DeviceOtaBinJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/device/ota/download/query";
    }
}
