/*
 * Two int codes that select how a room's name is set.
 */
package com.belrero.trifohome.bean;

public class RoomNamingType {

    public static int CUSTOM = 0; // 自定义
    public static int AUTO = 1; // 自动
}
