/*
 * Wraps OldMultiRule entries in an ArrayList field named list.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.OldMultiRule;
import java.util.ArrayList;

public class AllRuleListJson {
    public ArrayList<OldMultiRule> list;
}
