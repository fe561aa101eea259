/*
 * Int codes for charge, clean and video states. The same numbers recur across groups, with 0 in
 * all three, so a value has meaning only alongside the group it came from.
 */
package com.belrero.trifohome.bean;

public class RobotDetailStatusBean {
    // Charge 0：未充电，1：正在充电，2：充电完成
    public static int NOT_CHARGE = 0;
    public static int CHARGEING = 1;
    public static int CHARGE_COMPLETE = 2;

    // Clean 0：未开始清扫，1：正在清扫，2：清扫完成
    public static int NOT_CLEAN = 0;
    public static int CLEANING = 1;
    public static int CLEAN_COMPLETE = 2;

    /**
     * video_status  0：无直播（断开直播），1：直点播有直播，2: 手机正在点播
     */
    public static int NO_PLAY = 0;//无直播（断开直播）
    public static int HALF_SCREEN_PLAY = 1;//有直播，需要播放
    public static int FULL_SCREEN_PLAY = 2;//全屏播放
    public static int STOP_PLAY = 3;//需要断开流
    public static int SMALL_SCREEN_PLAY = 4;

}
