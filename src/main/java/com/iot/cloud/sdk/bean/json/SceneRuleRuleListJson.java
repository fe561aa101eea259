/*
 * Same shape as SceneRuleListJson: a list of SceneRule under list.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.SceneRule;
import java.util.ArrayList;

public class SceneRuleRuleListJson {
    public ArrayList<SceneRule> list;
}
