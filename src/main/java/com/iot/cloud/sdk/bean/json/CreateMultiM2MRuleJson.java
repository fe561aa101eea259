/*
 * Single-field holder for the int ruleId of a new multi-link rule.
 */
package com.iot.cloud.sdk.bean.json;

public class CreateMultiM2MRuleJson {
    public int ruleId;
}
