package com.iot.cloud.sdk.bean.json;

/** Holder of a linkage rule: source and target device, condition and action. */
public class SaveLinkageJson {
    public String siotid;
    public String sSubIotId;
    public String diotid;
    public String dSubIotId;
    public Point condition = new Point();
    public Point action = new Point();

    public static class Point {
        public int id;
        public String key;
        public String symbol;
        public String value;
    }
}
