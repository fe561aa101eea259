/*
 * Single-field holder for the int ruleId of a new scene rule.
 */
package com.iot.cloud.sdk.bean.json;

public class CreateSceneRuleJson {
    public int ruleId;
}
