/*
 * String keys that name the steps of a patrol settings flow. Each value equals its field name,
 * except TOTAL, whose value is PATROL_SETTING_TOTAL. The fields are not final, so compare them
 * with equals.
 */
package com.belrero.trifohome.bean.viva;

public class PatrolSettingStep {
    public static String CUSTOM_PATROL_POSITION_SETTING = "CUSTOM_PATROL_POSITION_SETTING";
    public static String CUSTOM_PATROL_POSITION_SETTING_FOR_RUN = "CUSTOM_PATROL_POSITION_SETTING_FOR_RUN";
    public static String NONE = "NONE";
    public static String PATROL_MODE_SETTING = "PATROL_MODE_SETTING";
    public static String RESERVE_PATROL_SETTING = "RESERVE_PATROL_SETTING";
    public static String STATUS_HINT_SETTING = "STATUS_HINT_SETTING";
    public static String STATUS_HINT_SETTING_INTRODUCE = "STATUS_HINT_SETTING_INTRODUCE";
    public static String TOTAL = "PATROL_SETTING_TOTAL";
    public static String VIDEO_RGB_CG_SETTING = "VIDEO_RGB_CG_SETTING";
}
