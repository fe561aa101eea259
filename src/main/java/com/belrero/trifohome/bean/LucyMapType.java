/*
 * Groups int constants under nested interfaces: editor element types 1 to 11, room segment
 * selection flags, map enable flags, map manage request kinds 0 to 5 and edit types 1 to 3. Values
 * repeat across groups, so a number only has meaning together with the group it came from.
 */
package com.belrero.trifohome.bean;

public interface LucyMapType {

    interface LucyMapEditerType {
        int NO_GO_ZONE = 1;
        int DESIGNATE_AREA = 2;
        int PATROL = 3;
        int ROOM_SEGMENT_BOUNDARY = 4;
        int SEMANTIC_INSTANCE = 5;
        int VIRTUAL_WALL = 6;
        int NO_GO_ZONE_SCRUBBING = 7;
        int CARPET_AREA = 8;
        int CARPET_NO_DETECTION_AREA = 9;
        int CARPET_CONTOUR = 10;
        int PREVIEW = 11;
    }


    interface LucyRoomSegmentSelectStatus {
        int SELECTED = 1;
        int UNSELECTED = 0;
    }

    interface MapEnableType {
        int MAP_ENABLE = 1;  //地图 使能
        int MAP_DISABLE = 0; //地图 失能
    }

    interface MapManageType {

        int MAP_LIST = 0; // 地图列表
        int MAP_INFO = 1;  //地图信息
        int MAP_PATH = 2; //地图路径
        int PATH_COMMAND = 3;//生成路径和导航identifier
        int MAP_LAYER = 4; // 地图层


        int ROOM_EDIT_INFO = 5; //巡航（漫游或指定房间）确定后，check您是否成功完成编辑


    }

    interface MapEditType {
        int NO_GO_ZONE = 1;
        int ROOM = 2;
        int CARPET = 3;


    }


}
