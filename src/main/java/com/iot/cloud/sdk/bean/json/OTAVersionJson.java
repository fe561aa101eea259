/*
 * Carries two strings, ota and otaDesc, each named as its JSON key.
 */
package com.iot.cloud.sdk.bean.json;

public class OTAVersionJson {
    public String ota;
    public String otaDesc;
}
