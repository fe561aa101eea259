/*
 * Wraps OldMultiCondition entries in an ArrayList field named list.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.OldMultiCondition;
import java.util.ArrayList;

public class AllConditionListJson {
    public ArrayList<OldMultiCondition> list;
}
