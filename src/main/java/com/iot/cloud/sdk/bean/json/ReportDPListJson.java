package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.DataPoint;
import java.util.ArrayList;

public class ReportDPListJson {
    public ArrayList<DataPointJson> dp;

    /** One entry as the server sends it, converted by field name. */
    public static class DataPointJson extends java.util.LinkedHashMap<String, Object> {
        private static final com.google.gson.Gson GSON = com.iot.cloud.sdk.util.GsonUtils.getGson();

        public DataPoint toDataPoint() {
            return GSON.fromJson(GSON.toJsonTree(this), DataPoint.class);
        }
    }
}
