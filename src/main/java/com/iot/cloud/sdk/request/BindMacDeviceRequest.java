/*
 * Binds a device by MAC through /personuser/mac/bind and adapts ApiRequest's single-type callback
 * to IBindDeviceCallback, whose onError also takes device info. parseNetworkResponse stores the
 * parsed BindDeviceInfo in a field, and the wrapper's error branch reads that field. This lets the
 * caller receive device data even when the request is reported as failed.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.BindDeviceInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.IBindDeviceCallback;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

public class BindMacDeviceRequest extends ApiRequest<BindDeviceInfo> {
    /**
     * Assigned only in parseNetworkResponse, and only when the parsed result has data. It is
     * volatile so that write is visible on whichever thread later runs the callback.
     */
    private volatile BindDeviceInfo deviceInfo;

    public BindMacDeviceRequest(String requestBody, final IBindDeviceCallback callback) {
        super(requestBody, null);
        this.mCallback = new ICallback<BindDeviceInfo>() {
            @Override
            public void onSuccess(BindDeviceInfo bindDeviceInfo) {
                callback.onSuccess(bindDeviceInfo);
            }

            @Override
            public void onError(ErrorMessage msg) {
                // Passes whatever deviceInfo holds at this moment: the data from a parse that had
                // data, otherwise null.
                callback.onError(msg, deviceInfo);
            }
        };
    }

    @Override
    protected Class<BindDeviceInfo> getClassType() {
        return BindDeviceInfo.class;
    }

    @Override
    protected Response<ResultJson<BindDeviceInfo>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<BindDeviceInfo>> result = super.parseNetworkResponse(response);
        if (result != null && result.result != null && result.result.data != null) {
            deviceInfo = result.result.data;
        }
        return result;
    }

    @Override
    protected String getConfigUrl() {
        return "/personuser/mac/bind";
    }
}
