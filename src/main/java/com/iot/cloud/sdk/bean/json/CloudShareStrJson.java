/*
 * Holds a single String in the field data for a cloud share.
 */
package com.iot.cloud.sdk.bean.json;

public class CloudShareStrJson {
    public String data;
}
