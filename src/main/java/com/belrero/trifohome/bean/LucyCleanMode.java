package com.belrero.trifohome.bean;

public interface LucyCleanMode {

    /* 任务参数查询的清扫模式 */
    int NORMAL_CLEAN = 0; //标准清扫
    /**
     * Task mode codes. They overlap numerically with the adapter indexes below, so the two groups
     * must not be mixed.
     */
    int DESIGNATED_CLEAN = 1;//区域清扫
    int PATROL_CLEAN = 2;//巡航清扫
    int DESIGNATED_ROOM_CLEAN = 3;//指定房间清扫
    int SEMANTIC_CLEAN = 4; //实例清扫
    int SPOT_CLEAN = 5;//定点清扫
    int STAIN_CLEAN = 6;//污渍清扫
    int CUSTOM_POSITION_PATROL_CLEAN = 7; //自定义巡航清扫

    int SUPPLEMENT_CLEAN = 99;//补扫


    /* 首页的清扫模式Adapter的Index（不能修改顺序） */
    int NORMAL_CLEAN_ADAPTER_INDEX = 0; //标准清扫
    /**
     * Index 1 here is the room clean, whose mode code above is 3.
     */
    int DESIGNATED_ROOM_ADAPTER_INDEX = 1;//指定房间清扫
    int DESIGNATED_CLEAN_ADAPTER_INDEX = 2;//区域清扫
    int SPOT_CLEAN_ADAPTER_INDEX = 3;//点位清扫

}
