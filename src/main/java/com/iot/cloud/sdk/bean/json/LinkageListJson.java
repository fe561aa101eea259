package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.Linkage;
import java.util.ArrayList;

public class LinkageListJson {
    public ArrayList<LinkageData> list;

    /** One entry as the server sends it, converted by field name. */
    public static class LinkageData extends java.util.LinkedHashMap<String, Object> {
        private static final com.google.gson.Gson GSON = com.iot.cloud.sdk.util.GsonUtils.getGson();

        public Linkage format() {
            return GSON.fromJson(GSON.toJsonTree(this), Linkage.class);
        }
    }
}
