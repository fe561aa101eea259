/*
 * Carries one CloudLocation in the field location, which names its JSON key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.CloudLocation;

public class LocationJson {
    public CloudLocation location;
}
