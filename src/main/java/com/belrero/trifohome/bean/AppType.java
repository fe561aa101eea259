/*
 * Holds app type and channel markers as public static fields that are not final, so any code can
 * reassign them at runtime.
 */
package com.belrero.trifohome.bean;

//用于标记app类型
public class AppType {
    public static int APP_DOWNLOAD = 1; // 当前下载版本是普通商店版本

    public static int APP_INSATLL = 0; //免安装

    public static int APP_DO_NOTHING = -1;

    public static String suning = "biu_android"; // 当前下载版本是合作渠道版本

    public static String belrero = "belrero_android"; //官网版本
}
