/*
 * Holds a rule id and the int status to give it, set together.
 */
package com.iot.cloud.sdk.bean.json;

public class ChangeMultiM2MRuleStatusJson {
    public int ruleId;
    public int status;

    public ChangeMultiM2MRuleStatusJson(int ruleId, int status) {
        this.ruleId = ruleId;
        this.status = status;
    }
}
