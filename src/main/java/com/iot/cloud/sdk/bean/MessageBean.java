package com.iot.cloud.sdk.bean;

/** A device message: {iot_id, subid, data, res:{iot_id, subid}}. */
public class MessageBean {
    public String iot_id;
    public String subid;
    public String data;
    public Res res;

    public static class Res {
        public String iot_id;
        public String subid;
    }
}
