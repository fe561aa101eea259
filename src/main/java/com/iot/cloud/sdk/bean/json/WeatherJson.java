/*
 * Carries one CloudWeather in the field weather, which names its JSON key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.CloudWeather;

public class WeatherJson {
    public CloudWeather weather;
}
