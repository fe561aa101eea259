/*
 * Two string identifiers for robot types, "w_bot" and "z_bot".
 */
package com.belrero.trifohome.bean;

public class RobotType {
    // 机器人类型
    public static final String ww_robot = "w_bot";
    public static final String zh_robot = "z_bot";
}
