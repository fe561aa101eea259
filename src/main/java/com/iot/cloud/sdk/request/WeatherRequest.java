/*
 * Fetches weather data and unwraps the parsed WeatherJson, so the caller's callback receives only
 * its CloudWeather field. Errors from the base class are forwarded unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.CloudWeather;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.WeatherJson;
import com.iot.cloud.sdk.callback.ICallback;

/**
 * Weather request
 */
public class WeatherRequest extends ApiRequest<WeatherJson> {

    public WeatherRequest(String requestBody, final ICallback<CloudWeather> callback) {
        super(requestBody, new ICallback<WeatherJson>() {
            @Override
            public void onSuccess(WeatherJson result) {
                // A null body becomes onError(null) rather than a success, so the caller's onError
                // must accept a null ErrorMessage. A non-null body whose weather is null still
                // counts as a success.
                if (result != null) {
                    callback.onSuccess(result.weather);
                } else {
                    callback.onError(null);
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<WeatherJson> getClassType() {
        return WeatherJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/third/api/weather";
    }
}
