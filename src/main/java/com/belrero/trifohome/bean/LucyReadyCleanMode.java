/*
 * Int codes 0, 1 and 2 for which prepared cleaning, if any, is waiting.
 */
package com.belrero.trifohome.bean;

public interface LucyReadyCleanMode {

    // 没有准备就绪需要开始的模式
    int NO_READY = 0;
    // 准备就绪的指定区域清扫
    int READY_DESIGNATED_ZONE_CLEAN = 1;
    // 准备就绪的指定房间清扫
    int DESIGNATED_ROOM_CLEAN = 2;



}
