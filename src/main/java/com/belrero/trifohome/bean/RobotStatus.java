package com.belrero.trifohome.bean;

public interface RobotStatus {
    /**
     * Codes are not contiguous: INIT is -1, CHARGE_COMPLETE is 100, CLEAN_ERROR is 20, and 14 to
     * 16 follow 13. A range test such as "<= 13" misses several states.
     */
    int INIT = -1;//初始状态
    int IDLE = 0;     //待机
    int ZIGZAG_CLEAN = 1; //自动清扫
    int EDGE_CLEAN = 2; //沿边清扫
    int SPIRAL_CLEAN = 3;   //单点清扫
    int BOUNDED_ZIGZAG_CLEAN = 4; //分区清扫
    int UPPER_CHARGE = 5;   //开机上充
    int DOWN_CHARGE = 6;    //返回基站
    int KEYBOARD = 7;   //键控
    int WET_CLEAN = 8;  //湿扫清洁
    int REPLAY = 9; //回放功能
    int PAUSE = 10; //暂停
    int CHARGE_PAUSE = 11;//充电暂停
    int CHARGE_ING = 12;    //充电中
    int LINE_CHARGE_ING = 13;    //回充归线中
    int CHARGE_COMPLETE = 100;//充电完成

    int IS_MANUAL = 14; //手动控制中

    int CLEAN_ERROR = 20;   //清扫失败
    int FIX_POINT_CLEANING = 15;   //点定清扫
    int PATROL = 16;  //巡逻
}
