/*
 * Carries a list of SceneCondToRule entries in the field list, its key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.SceneCondToRule;
import java.util.ArrayList;

public class SceneCond2RuleListJson {
    public ArrayList<SceneCondToRule> list;
}
