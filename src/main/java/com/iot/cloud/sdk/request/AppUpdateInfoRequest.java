/*
 * Ties a request body and callback to the path /app/update through ApiRequest's hooks, with
 * AppUpdateInfoJson as the result type the callback expects.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.AppUpdateInfoJson;
import com.iot.cloud.sdk.callback.ICallback;

public class AppUpdateInfoRequest extends ApiRequest<AppUpdateInfoJson> {

    public AppUpdateInfoRequest(String requestBody, ICallback<AppUpdateInfoJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<AppUpdateInfoJson> getClassType() {
        return AppUpdateInfoJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/app/update";
    }
}
