/*
 * Wraps DelayTime entries in an ArrayList field named timingList.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.DelayTime;
import java.util.ArrayList;

public class DelayTimeListJson {
    public ArrayList<DelayTime> timingList;
}
