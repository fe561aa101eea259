package com.belrero.trifohome.bean;

/**
 * @Description: 定点清扫状态值
 */
public class FixPointStatusValue {

    /**
     * These are String codes, so compare them with equals. The fields are not final and can be
     * reassigned.
     */
    public static String NOT_FIX_POINT = "0"; // 非定点清扫
    public static String FIX_POINT_ING = "1"; //进行中
}
