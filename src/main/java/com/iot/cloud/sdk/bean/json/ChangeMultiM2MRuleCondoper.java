/*
 * Holds a rule id with its condoper int, both set in the constructor.
 */
package com.iot.cloud.sdk.bean.json;

public class ChangeMultiM2MRuleCondoper {
    public int ruleId;
    public int condoper;

    public ChangeMultiM2MRuleCondoper(int ruleId, int condoper) {
        this.ruleId = ruleId;
        this.condoper = condoper;
    }
}
