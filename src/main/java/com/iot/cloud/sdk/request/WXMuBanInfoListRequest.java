/*
 * Sends a body to its list path. The reply's data is typed as WXMuBanInfoJson and parsed by the
 * base class alone.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.WXMuBanInfoJson;
import com.iot.cloud.sdk.callback.ICallback;

public class WXMuBanInfoListRequest extends ApiRequest<WXMuBanInfoJson> {

    public WXMuBanInfoListRequest(String requestBody, ICallback<WXMuBanInfoJson> callback) {
        super(requestBody, callback);
    }

    /**
     * Given as a value, since the type argument is erased at run time.
     */
    @Override
    protected Class<WXMuBanInfoJson> getClassType() {
        return WXMuBanInfoJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/w/x/mu/ban/info/list";
    }
}
