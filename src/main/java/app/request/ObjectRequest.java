/*
 * An ApiRequest for one device id that targets the subset-delete endpoint and parses the response
 * as a plain Object.
 */
package app.request;

import app.api.ApiUrls;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

public class ObjectRequest extends ApiRequest<Object> {

    public ObjectRequest(String deviceId, ICallback<Object> callback) {
        super(deviceId, callback);
    }

    @Override
    protected String getAbsoluatelyUrl() {
        // The absolute URL is the dynamic base plus the same relative path that getConfigUrl
        // returns, so both overrides must change together.
        return Urls.getDynamicBaseUrl() + ApiUrls.subsetDeleteUrl;
    }

    @Override
    protected String getConfigUrl() {
        return ApiUrls.subsetDeleteUrl;
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }
}
