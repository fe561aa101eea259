/*
 * Fetches the recent share users and delivers the info list of DeviceShareUserInfo in place of the
 * JSON wrapper. parseNetworkResponse stores the list in shareUsers, and the constructor's
 * mCallback then passes that field to the caller.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.DeviceShareUserInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.DeviceShareUserInfoJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class RecentShareUserRequest extends ApiRequest<DeviceShareUserInfoJson> {

    /**
     * The empty default is kept when the response has no data or an empty or missing info list, so
     * the caller never receives null from this request.
     */
    private volatile List<DeviceShareUserInfo> shareUsers = new ArrayList<>();

    public RecentShareUserRequest(String requestBody, final ICallback<List<DeviceShareUserInfo>> callback) {
        // null goes to super because the wrapper reads shareUsers, which an anonymous class cannot
        // do before super returns. mCallback is set straight after.
        super(requestBody, null);
        mCallback = new ICallback<DeviceShareUserInfoJson>() {
            @Override
            public void onSuccess(DeviceShareUserInfoJson result) {
                callback.onSuccess(shareUsers);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<DeviceShareUserInfoJson> getClassType() {
        return DeviceShareUserInfoJson.class;
    }

    @Override
    protected Response<ResultJson<DeviceShareUserInfoJson>> parseNetworkResponse(NetworkResponse networkResponse) {
        Response<ResultJson<DeviceShareUserInfoJson>> response = super.parseNetworkResponse(networkResponse);
        if (response != null) {
            ResultJson<DeviceShareUserInfoJson> result = response.result;
            if (result != null) {
                if (result.data != null) {
                    updateShareUsers(result.data);
                }
            }
        }
        return response;
    }

    private void updateShareUsers(DeviceShareUserInfoJson infoJson) {
        if (infoJson == null || infoJson.info == null || infoJson.info.size() == 0) {
            return;
        }
        // The parsed list itself becomes the delivered list; it is not copied.
        shareUsers = infoJson.info;
    }

    @Override
    protected String getConfigUrl() {
        return "/share/device/recent";
    }
}
