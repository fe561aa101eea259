/*
 * Carries a list of SceneRecord entries in the field record, its key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.SceneRecord;
import java.util.ArrayList;

public class GetSceneRecordListJson {
    public ArrayList<SceneRecord> record;
}
