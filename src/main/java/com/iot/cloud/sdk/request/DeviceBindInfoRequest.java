/*
 * Requests the list of bound devices and gives the caller the macList from the response. The
 * callback is built inline in the super call because it needs no instance state.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.DeviceBindInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.DeviceBindInfoJson;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求绑定的设备列表
 * */
public class DeviceBindInfoRequest extends ApiRequest<DeviceBindInfoJson>{

    public DeviceBindInfoRequest(String requestBody, ICallback<List<DeviceBindInfo>> callback) {
        super(requestBody, new ICallback<DeviceBindInfoJson>() {
            @Override
            public void onSuccess(DeviceBindInfoJson result) {
                // A null result becomes a fresh empty list. A non-null result passes macList
                // through unchanged, and that list may itself be null.
                if (result!=null) {
                    callback.onSuccess(result.macList);
                }else callback.onSuccess(new ArrayList<>());

            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }



    @Override
    protected Class<DeviceBindInfoJson> getClassType() {
        return DeviceBindInfoJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/device/get/devicedisplayname/mac";
    }
}
