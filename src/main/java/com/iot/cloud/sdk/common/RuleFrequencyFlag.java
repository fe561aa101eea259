/*
 * Three rule flags, a default plus judge and not judge, carrying no data.
 */
package com.iot.cloud.sdk.common;

public enum RuleFrequencyFlag {
    RULE_DEF_FLAG, RULE_JUDGE, RULE_NOT_JUDGE
}
