package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.FamilyShareInfo;
import java.util.ArrayList;

public class ShareFamilyInfoJson {
    public ArrayList<ShareSingleInfo> shareSingle;

    /** One entry as the server sends it, converted by field name. */
    public static class ShareSingleInfo extends java.util.LinkedHashMap<String, Object> {
        private static final com.google.gson.Gson GSON = com.iot.cloud.sdk.util.GsonUtils.getGson();

        public FamilyShareInfo format() {
            return GSON.fromJson(GSON.toJsonTree(this), FamilyShareInfo.class);
        }
    }
}
