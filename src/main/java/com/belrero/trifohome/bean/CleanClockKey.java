/*
 * Gathers keys and codes for the clean schedule screens: string keys, type and mode ints, and
 * seven-character repeat masks.
 */
package com.belrero.trifohome.bean;

public interface CleanClockKey {

    String mKey_Clean_mode = "clean_mode"; //设定数据回传的 第一阶段模式
    String mKey_Water_mode = "water_mode"; //设定数据回传的 第二阶段模式
    String mKey_Which_Mode = "which_mode"; //配置发拖还是发拖吸

    String mKey_Clock_Repeat_mode = "clock_repeat_mode";

    /**
     * mDefault_clean_mode and mClock_Type are both 0, so the value alone does not tell them apart.
     */
    int mDefault_clean_mode = 0;
    int mClean_Type = 1;
    int mWater_Type = 2;
    int mClock_Type = 0;

    int mClockEditMode = 2; //编辑模式值
    int mClockAddMode = 1; //添加模式值

    String mKey_Clock_Item_Info = "clock_Item_info";

    String mKey_Clock_List_Info = "clock_list_info";

    String mKey_Clock_Edit_Item_Info_position = "clock_item_info_position";

    /**
     * Each mask has one character per day, Monday first; "1111100" repeats Monday to Friday, and
     * all zeros runs once.
     */
    String daily = "1111111"; //周一到周日每天重复
    String weekdays = "1111100"; //周一到周五重复
    String weekends = "0000011"; //周末重复
    String once = "0000000"; //定时一次值

    String mKey_Clock_Upload_Name = "auto-work";
}
