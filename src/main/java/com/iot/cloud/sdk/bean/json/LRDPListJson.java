package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.RuleDataPoint;
import java.util.ArrayList;

public class LRDPListJson {
    public ArrayList<LRDP> condition;
    public ArrayList<LRDP> action;

    /** One entry as the server sends it, converted by field name. */
    public static class LRDP extends java.util.LinkedHashMap<String, Object> {
        private static final com.google.gson.Gson GSON = com.iot.cloud.sdk.util.GsonUtils.getGson();

        public RuleDataPoint format() {
            return GSON.fromJson(GSON.toJsonTree(this), RuleDataPoint.class);
        }
    }
}
