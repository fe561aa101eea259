/*
 * Carries a list of MultiM2MRule entries in the field list, its JSON key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.MultiM2MRule;
import java.util.ArrayList;

public class MultiM2MRuleListJson {
    public ArrayList<MultiM2MRule> list;
}
