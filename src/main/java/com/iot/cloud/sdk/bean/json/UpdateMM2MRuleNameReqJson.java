/*
 * Request body pairing a rule id with the new name to give it.
 */
package com.iot.cloud.sdk.bean.json;

public class UpdateMM2MRuleNameReqJson {
    public int id;
    public String name;
}
