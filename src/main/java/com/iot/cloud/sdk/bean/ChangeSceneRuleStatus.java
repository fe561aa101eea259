/*
 * Pairs a scene rule with the int status that changeSceneRuleStatus applies.
 */
package com.iot.cloud.sdk.bean;

public class ChangeSceneRuleStatus {
    public SceneRule rule;
    public int status;
}
