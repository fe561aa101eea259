/*
 * Defines string ids "1" to "11" for component types, sorts them into three capability groups and
 * computes remaining use time. The three can* checks are disjoint. Roller, edge brush, HEPA and
 * filter net can be reset and purchased. Camera, clean sensor, caster wheel and dock filter can
 * only be reset, and the three consumables can only be purchased. Any other string, including
 * null, returns false from all three.
 */
package com.belrero.trifohome.bean;

public class ComponentType {
    //1|主刷
    public static final String TYPE_ROLLER = "1";
    //2|边刷
    public static final String TYPE_EDGE_BRUSH = "2";
    //3|hepa滤网
    public static final String TYPE_HEPA = "3";
    //4|过滤网
    public static final String TYPE_FILTER_NET = "4";
    //5|摄像头
    public static final String TYPE_CAMERA = "5";
    //6|清洁传感器
    public static final String TYPE_CLEAN_SENSOR = "6";
    //7|脚轮脚铃
    public static final String TYPE_CASTER_WHEEL = "7";
    //8|基站水盒滤网
    public static final String TYPE_DOCK_FILTER = "8";
    //9|清洁液
    public static final String TYPE_CLEANING_SOLUTION = "9";
    //10|消毒泡腾片
    public static final String TYPE_CLEANING_EFFERVESCENT_TABLETS = "10";
    //11|消毒模块
    public static final String TYPE_STERILIZATION_MODULE = "11";

    /**
     * Roller and edge brush have equal limits; getLeftWorkTime reads only MAX_USE_TIME_EDGE_BRUSH
     * for both.
     */
    public static final float MAX_USE_TIME_ROLLER = 540000;
    public static final float MAX_USE_TIME_EDGE_BRUSH = 540000;
    public static final float MAX_USE_TIME_HEPA = 432000;
    public static final float MAX_USE_TIME_FILTER_NET = 1080000;
    public static final float MAX_USE_TIME_OTHERS = 108000;

    public static boolean canResetAndPurchase(String componentType) {
        if (TYPE_ROLLER.equals(componentType) ||
                TYPE_EDGE_BRUSH.equals(componentType) ||
                TYPE_HEPA.equals(componentType) ||
                TYPE_FILTER_NET.equals(componentType))
            return true;
        else
            return false;
    }

    public static boolean canResetOnly(String componentType) {
        if (TYPE_CAMERA.equals(componentType) ||
                TYPE_CLEAN_SENSOR.equals(componentType) ||
                TYPE_CASTER_WHEEL.equals(componentType) ||
                TYPE_DOCK_FILTER.equals(componentType))
            return true;
        else
            return false;
    }

    public static boolean canPurchaseOnly(String componentType) {
        if (TYPE_CLEANING_SOLUTION.equals(componentType) ||
                TYPE_CLEANING_EFFERVESCENT_TABLETS.equals(componentType) ||
                TYPE_STERILIZATION_MODULE.equals(componentType))
            return true;
        else
            return false;
    }

    public static String getLeftWorkTime(String componentType, String workedTime) {
        // Types without a limit of their own, including camera and the consumables, fall back to
        // MAX_USE_TIME_OTHERS.
        float maxUseTime = MAX_USE_TIME_OTHERS;
        if (TYPE_HEPA.equals(componentType)) {
            maxUseTime = MAX_USE_TIME_HEPA;
        } else if (TYPE_FILTER_NET.equals(componentType)) {
            maxUseTime = MAX_USE_TIME_FILTER_NET;
        } else if (TYPE_EDGE_BRUSH.equals(componentType) || TYPE_ROLLER.equals(componentType)) {
            maxUseTime = MAX_USE_TIME_EDGE_BRUSH;
        }
        float leftTime = 0;
        try {
            // For example, HEPA with workedTime "2000" gives 432000 - 2000 = 430000 and returns
            // "430000.0". A worked time above the limit gives a negative result, which is not
            // clamped.
            leftTime = maxUseTime - Float.parseFloat(workedTime);
        } catch (Exception e) {
            leftTime = 0;
            e.printStackTrace();
        }
        return leftTime + "";
    }
}
