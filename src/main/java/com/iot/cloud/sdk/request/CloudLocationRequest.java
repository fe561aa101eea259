/*
 * Fetches a location from the third-party location endpoint. The body is parsed as LocationJson,
 * and the wrapping callback unwraps its location field so the caller receives a CloudLocation;
 * errors pass through unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.CloudLocation;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.LocationJson;
import com.iot.cloud.sdk.callback.ICallback;

public class CloudLocationRequest extends ApiRequest<LocationJson> {

    public CloudLocationRequest(String requestBody, ICallback<CloudLocation> callback) {
        super(requestBody, new ICallback<LocationJson>() {
            @Override
            public void onSuccess(LocationJson result) {
                // A null parsed body is reported as a successful null location, not as an error,
                // so callers must null-check the value.
                if (result != null) {
                    callback.onSuccess(result.location);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    @Override
    protected Class<LocationJson> getClassType() {
        return LocationJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/third/api/location";
    }
}
