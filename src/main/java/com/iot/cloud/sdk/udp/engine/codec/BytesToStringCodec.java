package com.iot.cloud.sdk.udp.engine.codec;

import java.nio.charset.StandardCharsets;

/** A fixed-size, zero-padded ASCII field as a String. */
public class BytesToStringCodec {

    public static String decode(byte[] bytes) {
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, 0, end, StandardCharsets.US_ASCII);
    }
}
