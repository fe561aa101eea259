/*
 * Scrambles and restores a byte range in place with a rolling XOR whose key is updated from each
 * encoded byte; decode undoes encode when given the same range and seeds.
 */
package com.iot.cloud.sdk.util;

/**
 * <pre>
 *     desc   : 对字节数组的加解密操作
 * </pre>
 */
public class EncryptUtil {

    public static void encode(byte[] buffer, int from, int to, int seed1, int seed2) {
        /// 运算过程
        int multiplier = (seed2 >> 10) % 1024 + 371;
        // Both constants derive from seed2, e.g. seed2 = 2048 gives multiplier 2 + 371 = 373 and
        // increment 0 + 829 = 829.
        int increment = seed2 % 1024 + 829;

        for (int i = from; i < to; i++) {
            buffer[i] = (byte) (buffer[i] ^ seed1);
            seed1 = (((buffer[i] + seed1) * multiplier) + increment) % 4096 + 111;
        }
    }

    public static void decode(byte[] buffer, int from, int to, int seed1, int seed2) {
        /// 运算过程
        int multiplier = (seed2 >> 10) % 1024 + 371;
        int increment = seed2 % 1024 + 829;

        for (int i = from; i < to; i++) {
            byte ch = (byte) (buffer[i] ^ seed1);
            // The update reads the still-encoded byte, just as encode does after its XOR, so both
            // sides step seed1 identically.
            seed1 = (((buffer[i] + seed1) * multiplier) + increment) % 4096 + 111;
            buffer[i] = ch;
        }
    }

}
