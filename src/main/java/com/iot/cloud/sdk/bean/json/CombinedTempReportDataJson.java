package com.iot.cloud.sdk.bean.json;

import java.util.ArrayList;

public class CombinedTempReportDataJson {
    public ArrayList<PotReportDataTVJson> total;

    /** One report key k with its "time:value" strings, as a JSON array text, in tv. */
    public static class PotReportDataTVJson {
        public String k;
        public String tv;
    }
}
