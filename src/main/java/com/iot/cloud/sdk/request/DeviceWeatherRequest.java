/*
 * Pairs the path "/device/weather" with CloudLocationAndWeather.class for the ApiRequest base, so
 * getClassType and the ICallback share one type; body and callback pass through unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.CloudLocationAndWeather;
import com.iot.cloud.sdk.callback.ICallback;

public class DeviceWeatherRequest extends ApiRequest<CloudLocationAndWeather> {

    public DeviceWeatherRequest(String requestBody, ICallback<CloudLocationAndWeather> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<CloudLocationAndWeather> getClassType() {
        return CloudLocationAndWeather.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/device/weather";
    }
}
