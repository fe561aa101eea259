/*
 * Kinds of data the app can ask the device to record, each with an integer code from getValue.
 * Code 0 stops recording, and 1 to 6 choose moving or cleaning captures of RGB, depth or both.
 */
package com.belrero.trifohome.recorddata;

/**
 * description: App请求record 相关类型
 *
 */
public enum AppRecordType {
    APP_RECORD_STOP(0),             //停止record
    APP_RECORD_MOVE(1),             //收集移动时数据
    APP_RECORD_CLEAN_RGB_DEPTH(2),  //收集清扫RGB+深度图
    APP_RECORD_CLEAN_DEPTH(3),      //收集清扫深度图
    APP_RECORD_CLEAN_RGB(4),        //收集清扫RGB图
    APP_RECORD_MOVE_RGB(5),         //收集移动RGB图
    APP_RECORD_MOVE_DEPTH(6);       //收集移动深度图

    private int value;

    AppRecordType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
