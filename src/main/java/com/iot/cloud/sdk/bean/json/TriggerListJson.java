package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.Trigger;
import java.util.ArrayList;

public class TriggerListJson {
    public ArrayList<TriggerData> list;

    /** One entry as the server sends it, converted by field name. */
    public static class TriggerData extends java.util.LinkedHashMap<String, Object> {
        private static final com.google.gson.Gson GSON = com.iot.cloud.sdk.util.GsonUtils.getGson();

        public Trigger format() {
            return GSON.fromJson(GSON.toJsonTree(this), Trigger.class);
        }
    }
}
