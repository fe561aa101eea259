/*
 * Fetches the user's share records from the message-center path and passes the parsed
 * DeviceAndFamilyJson straight to the caller, null included.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.DeviceAndFamilyJson;
import com.iot.cloud.sdk.callback.ICallback;

public class ShareRecordRequest extends ApiRequest<DeviceAndFamilyJson> {

    public ShareRecordRequest(String requestBody, final ICallback<DeviceAndFamilyJson> callback) {
        super(requestBody, null);
        // Installed on the inherited mCallback after super(...) gets null. It adds no conversion,
        // so success and error values reach the caller exactly as the base class delivers them.
        super.mCallback = new ICallback<DeviceAndFamilyJson>() {
            @Override
            public void onSuccess(DeviceAndFamilyJson result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        };
    }

    @Override
    protected Class<DeviceAndFamilyJson> getClassType() {
        return DeviceAndFamilyJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/message/center/user/share/record";
    }
}
