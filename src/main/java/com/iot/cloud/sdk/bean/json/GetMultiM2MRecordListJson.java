/*
 * Carries a list of MultiM2MRecord entries in the field record, its key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.MultiM2MRecord;
import java.util.ArrayList;

public class GetMultiM2MRecordListJson {
    public ArrayList<MultiM2MRecord> record;
}
