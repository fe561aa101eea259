/*
 * Carries a list of MultiM2MCond2Rule entries in the field list, its key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.MultiM2MCond2Rule;
import java.util.ArrayList;

public class MultiM2MCond2RuleListJson {
    public ArrayList<MultiM2MCond2Rule> list;
}
