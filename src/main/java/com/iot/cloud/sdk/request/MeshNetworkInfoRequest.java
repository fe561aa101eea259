/*
 * Fetches mesh network information and passes the meshNetInfo list from the parsed GetMeshInfoJson
 * to the caller; errors go through unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MeshNetworkInfo;
import com.iot.cloud.sdk.bean.json.GetMeshInfoJson;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.List;

public class MeshNetworkInfoRequest extends ApiRequest<GetMeshInfoJson> {
    public MeshNetworkInfoRequest(String requestBody, ICallback<List<MeshNetworkInfo>> callback) {
        super(requestBody, new ICallback<GetMeshInfoJson>() {
            @Override
            public void onSuccess(GetMeshInfoJson result) {
                // A null parsed body is reported as a successful null list rather than as an
                // error, so callers must check for null before using the list.
                callback.onSuccess(result == null ? null : result.meshNetInfo);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    @Override
    protected Class<GetMeshInfoJson> getClassType() {
        return GetMeshInfoJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/ble/mesh/get/info";
    }
}
