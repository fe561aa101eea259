/*
 * Ties a request body and callback to the path /all/latest/data, with a string-to-string Map as
 * the result type.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;
import java.util.Map;

public class AllLatestDataRequest extends ApiRequest<Map<String, String>> {

    public AllLatestDataRequest(String requestBody, ICallback<Map<String, String>> callback) {
        super(requestBody, callback);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Class<Map<String, String>> getClassType() {
        // Class literals can't carry type arguments, so raw Map.class is cast through Class<?> to
        // the generic type.
        return (Class<Map<String, String>>) (Class<?>) Map.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/all/latest/data";
    }
}
