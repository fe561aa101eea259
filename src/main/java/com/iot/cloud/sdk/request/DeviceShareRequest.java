/*
 * Fetches the single-device share records and delivers them to the caller as a list of
 * DeviceShareInfo rather than the raw JSON. parseNetworkResponse converts the shareSingle entries
 * into the deviceShares field. The constructor's own mCallback then hands that field to the caller
 * and ignores the parsed JSON object.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.DeviceShareInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.ShareDeviceInfoJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class DeviceShareRequest extends ApiRequest<ShareDeviceInfoJson> {

    /**
     * Starts empty, so a response with no data or no shareSingle entries delivers an empty list,
     * never null. It is volatile because it is written during parsing and read later in the
     * callback.
     */
    private volatile List<DeviceShareInfo> deviceShares = new ArrayList<>();

    public DeviceShareRequest(String requestBody, final ICallback<List<DeviceShareInfo>> callback) {
        // null goes to super because the wrapper reads an instance field, and Java does not allow
        // an inner class that uses this to be created before the super call completes. mCallback
        // is set right after.
        super(requestBody, null);
        mCallback = new ICallback<ShareDeviceInfoJson>() {
            @Override
            public void onSuccess(ShareDeviceInfoJson result) {
                callback.onSuccess(deviceShares);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<ShareDeviceInfoJson> getClassType() {
        return ShareDeviceInfoJson.class;
    }

    @Override
    protected Response<ResultJson<ShareDeviceInfoJson>> parseNetworkResponse(NetworkResponse networkResponse) {
        Response<ResultJson<ShareDeviceInfoJson>> response = super.parseNetworkResponse(networkResponse);
        if (response != null) {
            ResultJson<ShareDeviceInfoJson> result = response.result;
            if (result != null) {
                if (result.data != null) {
                    parseShareInfo(result.data);
                }
            }
        }
        return response;
    }

    private void parseShareInfo(ShareDeviceInfoJson infoJson) {
        if (infoJson == null || infoJson.shareSingle == null || infoJson.shareSingle.size() == 0) {
            return;
        }
        // A fresh list sized to the entry count replaces the empty default, and each entry is
        // converted by its own format().
        this.deviceShares = new ArrayList<>(infoJson.shareSingle.size());
        for (ShareDeviceInfoJson.ShareSingleInfo shareSingleInfo : infoJson.shareSingle) {
            DeviceShareInfo info = shareSingleInfo.format();
            deviceShares.add(info);
        }
    }

    @Override
    protected String getConfigUrl() {
        return "/share/device/single";
    }
}
