package com.iot.cloud.sdk.util;

public class ProductKeyUtils {

    /** A product key may come as the text of its QR code (a link ending in "=KEY"): keep the key. */
    public static String parseProductKeyQRCode(String productKey) {
        if (productKey == null) {
            return null;
        }
        int i = productKey.lastIndexOf('=');
        return i >= 0 ? productKey.substring(i + 1) : productKey;
    }
}
