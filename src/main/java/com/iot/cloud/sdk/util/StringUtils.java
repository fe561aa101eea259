package com.iot.cloud.sdk.util;

import java.nio.charset.StandardCharsets;
import java.util.Collection;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static String join(Collection<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }

    public static byte[] string2Bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    public static String bytes2String(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
