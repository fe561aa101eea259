package com.iot.cloud.sdk.json;

/** The API's reply envelope: {"res":{"errno":..,"errmsg":..},"data":..}. errno 100 is success. */
public class ResultJson<T> {
    public Res res;
    public T data;

    public static class Res {
        public int errno;
        public String errmsg;
    }
}
