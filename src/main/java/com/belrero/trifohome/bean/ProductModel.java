package com.belrero.trifohome.bean;

// 机器人型号：LUCY, M6, MAX
public class ProductModel {
    // 扫地机器人型号
    public static String LUCY = "LUCY";
    /**
     * M6 uses the OTA key "bot_ota" and the type value "1" in the other tables.
     */
    public static String M6 = "M6";
    public static String MAX = "MAX";

}
