package com.iot.cloud.sdk.udp.engine;

/** Check code of the LAN packets: the 16-bit sum of the bytes. */
public class CheckCodeCalculator {

    public static short calculate(byte[] data, int offset, int length) {
        int sum = 0;
        for (int i = offset; i < offset + length; i++) {
            sum += data[i] & 0xff;
        }
        return (short) sum;
    }
}
