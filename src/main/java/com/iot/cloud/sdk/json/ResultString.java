/*
 * A typed reply envelope. isSuccess is true only when msg is non-null and code equals 100.
 */
package com.iot.cloud.sdk.json;

public class ResultString<T> {
    public int code;
    public String msg;
    public T data;


    public boolean isSuccess() {
        if (msg == null) {
            return false;
        }
        return 100 == code;
    }

    @Override
    public String toString() {
        return "{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
