/*
 * Pairs a multi-link rule with the int status to set on it.
 */
package com.iot.cloud.sdk.bean;

public class ChangeMultiM2MRuleStatus {
    public MultiM2MRule rule;
    public int status;
}
