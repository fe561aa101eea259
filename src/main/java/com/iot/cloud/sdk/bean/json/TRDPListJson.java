/*
 * Condition and action data-point lists for triggers; each TRDP converts to a RuleDataPoint.
 */
package com.iot.cloud.sdk.bean.json;

import com.google.gson.Gson;
import com.iot.cloud.sdk.bean.RuleDataPoint;
import com.iot.cloud.sdk.util.GsonUtils;
import java.util.ArrayList;
import java.util.List;

public class TRDPListJson {
    public ArrayList<TRDP> condition;
    public ArrayList<TRDP> action;

    /** A data point a trigger can use: its key, name, comparison symbols and values. */
    public static class TRDP {
        private static final Gson GSON = GsonUtils.getGson();
        public int id;
        public String name;
        public String key;
        public List<String> symbol;
        public List<RuleDataPoint.KeyValue> valueList;

        /**
         * True only when key and symbol are non-null and non-empty; id, name and valueList go
         * unchecked.
         */
        public boolean isValid() {
            return key != null && !key.isEmpty() && symbol != null && !symbol.isEmpty();
        }

        /**
         * Round-trips through a Gson tree, so fields pass to RuleDataPoint by matching name.
         */
        public RuleDataPoint format() {
            return GSON.fromJson(GSON.toJsonTree(this), RuleDataPoint.class);
        }
    }
}
