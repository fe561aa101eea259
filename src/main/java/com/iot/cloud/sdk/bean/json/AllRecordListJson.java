/*
 * Wraps OldMultiRecord entries in an ArrayList field named record, not list.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.OldMultiRecord;
import java.util.ArrayList;

public class AllRecordListJson {
    public ArrayList<OldMultiRecord> record;
}
