/*
 * Holds a device's feature and configuration flags as a mutable bean: one int, one list of
 * BotVoiceSwitchBean and 40 String fields, each read and written through a plain getter and setter
 * with no parsing or checks. Most flags start from fixed text defaults such as "0", "-1", "1" or
 * the empty string, while the first eight String fields have no initializer and start null.
 * Callers interpret the text themselves, and toString dumps every field except monitor_task_new
 * for logging.
 */
package com.belrero.trifohome.bean;

import java.util.ArrayList;
import java.util.List;

public class DeveloperSystemConfigBean {

    /**
     * Builds a one-line dump that quotes each String value. lucy_map_version is printed bare
     * because it is an int, and voice_type_state is reduced to its size, so a list of three
     * entries prints as voice_type_state='3'.
     */
    @Override
    public String toString() {
        // Because size() is called on voice_type_state, this throws NullPointerException after
        // setVoice_type_state(null), whereas a null String field just prints as null.
        // monitor_task_new is the one field left out of this dump.
        return "DeveloperSystemConfigBean{" +
                "log='" + log + '\'' +
                ", monitor='" + monitor + '\'' +
                ", running_dock='" + running_dock + '\'' +
                ", running_without_dock='" + running_without_dock + '\'' +
                ", monitor_record='" + monitor_record + '\'' +
                ", monitor_person_only='" + monitor_person_only + '\'' +
                ", debug_log='" + debug_log + '\'' +
                ", enable_security='" + enable_security + '\'' +
                ", voice_type_state='" + voice_type_state.size() + '\'' +
                ", support_volume_adjust='" + support_volume_adjust + '\'' +
                ", lucy_map_version=" + lucy_map_version +
                ", enable_map_manage='" + enable_map_manage + '\'' +
                ", motion_detect_mode='" + motion_detect_mode + '\'' +
                ", support_voice_package_download='" + support_voice_package_download + '\'' +
                ", support_monitor_record_delete='" + support_monitor_record_delete + '\'' +
                ", support_specific_area='" + support_specific_area + '\'' +
                ", support_room_segmentation='" + support_room_segmentation + '\'' +
                ", upload_log_slam_map='" + upload_log_slam_map + '\'' +
                ", support_all_info_json='" + support_all_info_json + '\'' +
                ", support_tool_log_record='" + support_tool_log_record + '\'' +
                ", support_donot_disturb_mode='" + support_donot_disturb_mode + '\'' +
                ", support_mopping='" + support_mopping + '\'' +
                ", support_room_segmentation_by_robot='" + support_room_segmentation_by_robot + '\'' +
                ", support_barrier_height='" + support_barrier_height + '\'' +
                ", final_wall_follow_enable='" + final_wall_follow_enable + '\'' +
                ", support_semantic_instance_clean='" + support_semantic_instance_clean + '\'' +
                ", tirvs_obstacle_avoid_distance_enable='" + tirvs_obstacle_avoid_distance_enable + '\'' +
                ", low_area_enter_enable='" + low_area_enter_enable + '\'' +
                ", debug_reloc_new_clean_enable='" + debug_reloc_new_clean_enable + '\'' +
                ", support_max_blower_schedule_clean='" + support_max_blower_schedule_clean + '\'' +
                ", support_virtual_wall='" + support_virtual_wall + '\'' +
                ", support_room_custom_clean='" + support_room_custom_clean + '\'' +
                ", carpet_boost='" + carpet_boost + '\'' +
                ", stain_area_clean_enable='" + stain_area_clean_enable + '\'' +
                ", support_clean_plan_by_room='" + support_clean_plan_by_room + '\'' +
                ", cliff_sensitivity_level='" + cliff_sensitivity_level + '\'' +
                ", support_room_contour_modification='" + support_room_contour_modification + '\'' +
                ", support_feedback_problem='" + support_feedback_problem + '\'' +
                ", support_optimize_battery_charging='" + support_optimize_battery_charging + '\'' +
                ", support_power_off='" + support_power_off + '\'' +
                ", support_patrol='" + support_patrol + '\'' +
                '}';
    }

    /**
     * Each getter returns the stored text unchanged, so a flag still at its default of "0" comes
     * back as "0", not as false or zero, and callers parse or compare the text themselves.
     */
    public String getCarpet_boost() {
        return carpet_boost;
    }

    public String getCliff_sensitivity_level() {
        return cliff_sensitivity_level;
    }

    public String getDebug_log() {
        return debug_log;
    }

    public String getDebug_reloc_new_clean_enable() {
        return debug_reloc_new_clean_enable;
    }

    /**
     * Returns "-1" on a fresh bean, not "0".
     */
    public String getEnable_map_manage() {
        return enable_map_manage;
    }

    public String getEnable_security() {
        return enable_security;
    }

    public String getFinal_wall_follow_enable() {
        return final_wall_follow_enable;
    }

    /**
     * Returns null until setLog runs, as do the getters for the other seven fields without an
     * initializer.
     */
    public String getLog() {
        return log;
    }

    public String getLow_area_enter_enable() {
        return low_area_enter_enable;
    }

    /**
     * This is the only numeric field, and it reads 0 when never set.
     */
    public int getLucy_map_version() {
        return lucy_map_version;
    }

    public String getMonitor() {
        return monitor;
    }

    public String getMonitor_person_only() {
        return monitor_person_only;
    }

    public String getMonitor_record() {
        return monitor_record;
    }

    /**
     * It can be read and written like the rest, but it does not appear in toString output.
     */
    public String getMonitor_task_new() {
        return monitor_task_new;
    }

    /**
     * Returns "1" on a fresh bean, the only field with that default.
     */
    public String getMotion_detect_mode() {
        return motion_detect_mode;
    }

    /**
     * The accessor pair is spelled getRuning_dock and setRuning_dock while the field is
     * running_dock, so anything that looks members up by name must use that spelling.
     */
    public String getRuning_dock() {
        return running_dock;
    }

    public String getRunning_without_dock() {
        return running_without_dock;
    }

    public String getStain_area_clean_enable() {
        return stain_area_clean_enable;
    }

    public String getSupport_all_info_json() {
        return support_all_info_json;
    }

    public String getSupport_barrier_height() {
        return support_barrier_height;
    }

    public String getSupport_clean_plan_by_room() {
        return support_clean_plan_by_room;
    }

    public String getSupport_donot_disturb_mode() {
        return support_donot_disturb_mode;
    }

    public String getSupport_feedback_problem() {
        return support_feedback_problem;
    }

    public String getSupport_max_blower_schedule_clean() {
        return support_max_blower_schedule_clean;
    }

    public String getSupport_monitor_record_delete() {
        return support_monitor_record_delete;
    }

    public String getSupport_mopping() {
        return support_mopping;
    }

    public String getSupport_optimize_battery_charging() {
        return support_optimize_battery_charging;
    }

    public String getSupport_patrol() {
        return support_patrol;
    }

    public String getSupport_power_off() {
        return support_power_off;
    }

    public String getSupport_room_contour_modification() {
        return support_room_contour_modification;
    }

    public String getSupport_room_custom_clean() {
        return support_room_custom_clean;
    }

    public String getSupport_room_segmentation() {
        return support_room_segmentation;
    }

    public String getSupport_room_segmentation_by_robot() {
        return support_room_segmentation_by_robot;
    }

    public String getSupport_semantic_instance_clean() {
        return support_semantic_instance_clean;
    }

    public String getSupport_specific_area() {
        return support_specific_area;
    }

    public String getSupport_tool_log_record() {
        return support_tool_log_record;
    }

    public String getSupport_virtual_wall() {
        return support_virtual_wall;
    }

    public String getSupport_voice_package_download() {
        return support_voice_package_download;
    }

    public String getSupport_volume_adjust() {
        return support_volume_adjust;
    }

    public String getTirvs_obstacle_avoid_distance_enable() {
        return tirvs_obstacle_avoid_distance_enable;
    }

    public String getUpload_log_slam_map() {
        return upload_log_slam_map;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this bean's
     * state and the count shown by toString.
     */
    public List<BotVoiceSwitchBean> getVoice_type_state() {
        return voice_type_state;
    }

    /**
     * Each setter stores its argument as given, with no format check and no trimming. Null is
     * accepted and replaces the text default, so compare with the literal on the left, as in
     * "1".equals(getSupport_mopping()).
     */
    public void setCarpet_boost(String carpet_boost) {
        this.carpet_boost = carpet_boost;
    }

    public void setCliff_sensitivity_level(String cliff_sensitivity_level) {
        this.cliff_sensitivity_level = cliff_sensitivity_level;
    }

    public void setDebug_log(String debug_log) {
        this.debug_log = debug_log;
    }

    public void setDebug_reloc_new_clean_enable(String debug_reloc_new_clean_enable) {
        this.debug_reloc_new_clean_enable = debug_reloc_new_clean_enable;
    }

    public void setEnable_map_manage(String enable_map_manage) {
        this.enable_map_manage = enable_map_manage;
    }

    public void setEnable_security(String enable_security) {
        this.enable_security = enable_security;
    }

    public void setFinal_wall_follow_enable(String final_wall_follow_enable) {
        this.final_wall_follow_enable = final_wall_follow_enable;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setLow_area_enter_enable(String low_area_enter_enable) {
        this.low_area_enter_enable = low_area_enter_enable;
    }

    /**
     * Overwrites the 0 default; any int, including a negative one, is stored as is.
     */
    public void setLucy_map_version(int lucy_map_version) {
        this.lucy_map_version = lucy_map_version;
    }

    public void setMonitor(String monitor) {
        this.monitor = monitor;
    }

    public void setMonitor_person_only(String monitor_person_only) {
        this.monitor_person_only = monitor_person_only;
    }

    public void setMonitor_record(String monitor_record) {
        this.monitor_record = monitor_record;
    }

    /**
     * The value written here never shows in toString, so logs built from that dump will not reveal
     * it.
     */
    public void setMonitor_task_new(String monitor_task_new) {
        this.monitor_task_new = monitor_task_new;
    }

    public void setMotion_detect_mode(String motion_detect_mode) {
        this.motion_detect_mode = motion_detect_mode;
    }

    /**
     * Writes running_dock despite the shorter spelling in its name; see getRuning_dock.
     */
    public void setRuning_dock(String running_dock) {
        this.running_dock = running_dock;
    }

    public void setRunning_without_dock(String running_without_dock) {
        this.running_without_dock = running_without_dock;
    }

    public void setStain_area_clean_enable(String stain_area_clean_enable) {
        this.stain_area_clean_enable = stain_area_clean_enable;
    }

    public void setSupport_all_info_json(String support_all_info_json) {
        this.support_all_info_json = support_all_info_json;
    }

    public void setSupport_barrier_height(String support_barrier_height) {
        this.support_barrier_height = support_barrier_height;
    }

    public void setSupport_clean_plan_by_room(String support_clean_plan_by_room) {
        this.support_clean_plan_by_room = support_clean_plan_by_room;
    }

    public void setSupport_donot_disturb_mode(String support_donot_disturb_mode) {
        this.support_donot_disturb_mode = support_donot_disturb_mode;
    }

    public void setSupport_feedback_problem(String support_feedback_problem) {
        this.support_feedback_problem = support_feedback_problem;
    }

    public void setSupport_max_blower_schedule_clean(String support_max_blower_schedule_clean) {
        this.support_max_blower_schedule_clean = support_max_blower_schedule_clean;
    }

    public void setSupport_monitor_record_delete(String support_monitor_record_delete) {
        this.support_monitor_record_delete = support_monitor_record_delete;
    }

    public void setSupport_mopping(String support_mopping) {
        this.support_mopping = support_mopping;
    }

    public void setSupport_optimize_battery_charging(String support_optimize_battery_charging) {
        this.support_optimize_battery_charging = support_optimize_battery_charging;
    }

    public void setSupport_patrol(String support_patrol) {
        this.support_patrol = support_patrol;
    }

    public void setSupport_power_off(String support_power_off) {
        this.support_power_off = support_power_off;
    }

    public void setSupport_room_contour_modification(String support_room_contour_modification) {
        this.support_room_contour_modification = support_room_contour_modification;
    }

    public void setSupport_room_custom_clean(String support_room_custom_clean) {
        this.support_room_custom_clean = support_room_custom_clean;
    }

    public void setSupport_room_segmentation(String support_room_segmentation) {
        this.support_room_segmentation = support_room_segmentation;
    }

    public void setSupport_room_segmentation_by_robot(String support_room_segmentation_by_robot) {
        this.support_room_segmentation_by_robot = support_room_segmentation_by_robot;
    }

    public void setSupport_semantic_instance_clean(String support_semantic_instance_clean) {
        this.support_semantic_instance_clean = support_semantic_instance_clean;
    }

    public void setSupport_specific_area(String support_specific_area) {
        this.support_specific_area = support_specific_area;
    }

    public void setSupport_tool_log_record(String support_tool_log_record) {
        this.support_tool_log_record = support_tool_log_record;
    }

    public void setSupport_virtual_wall(String support_virtual_wall) {
        this.support_virtual_wall = support_virtual_wall;
    }

    public void setSupport_voice_package_download(String support_voice_package_download) {
        this.support_voice_package_download = support_voice_package_download;
    }

    public void setSupport_volume_adjust(String support_volume_adjust) {
        this.support_volume_adjust = support_volume_adjust;
    }

    public void setTirvs_obstacle_avoid_distance_enable(String tirvs_obstacle_avoid_distance_enable) {
        this.tirvs_obstacle_avoid_distance_enable = tirvs_obstacle_avoid_distance_enable;
    }

    public void setUpload_log_slam_map(String upload_log_slam_map) {
        this.upload_log_slam_map = upload_log_slam_map;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show up here. Passing null makes toString fail on size().
     */
    public void setVoice_type_state(List<BotVoiceSwitchBean> voice_type_state) {
        this.voice_type_state = voice_type_state;
    }

    /**
     * The eight fields from here through enable_security have no initializer and read as null
     * until set, while the fields after them carry text defaults. All fields are package-private,
     * so classes in this package can reach them directly, bypassing the accessors.
     */
    String log;//功能名 log

    String monitor;//功能名 monitor

    String running_dock;//功能名 running_dock

    String running_without_dock;//功能名 running_without_dock

    String monitor_record;//功能名 monitor_record

    String monitor_person_only;//功能名 monitor_person_only

    String debug_log;//功能名 debug_log

    String enable_security;//功能名 enable_security
    /**
     * Starts as an empty ArrayList rather than null, so toString works on a fresh bean;
     * setVoice_type_state replaces this instance.
     */
    List<BotVoiceSwitchBean> voice_type_state = new ArrayList<>();//语音状态
    /**
     * Defaults to the empty string, which differs from both "0" and null: "0".equals("") is false
     * and "".isEmpty() is true, so a check must pick which test it means.
     */
    String support_volume_adjust = "";//是否支持音量调节
    int lucy_map_version;//地图版本
    /**
     * Defaults to "-1" rather than "0", as do final_wall_follow_enable,
     * tirvs_obstacle_avoid_distance_enable, low_area_enter_enable and stain_area_clean_enable. A
     * check such as "0".equals(value) is false for these until a setter writes "0".
     */
    String enable_map_manage = "-1";//是否可用地图管理功能
    String motion_detect_mode = "1";//移动侦测模式
    String support_voice_package_download = "0";//是否支持语音包下载功能
    String support_monitor_record_delete = "0";//是否支持监控录像删除
    String support_specific_area = "0";//是否支持指定清扫
    /**
     * Defaults to empty text and is the one field omitted from toString.
     */
    String monitor_task_new = "";
    String support_room_segmentation = "0";//是否支持地图分区
    /**
     * Has an empty-string default like the other fields defaulting to "", so an unset value is ""
     * rather than "0".
     */
    String upload_log_slam_map = "";//是否支持上传slam_debug日志
    String support_all_info_json = "0";//get_all_info
    String support_donot_disturb_mode = "0";//是否支持勿扰模式
    String support_tool_log_record = "0";//是否支持上传机器人开发者日志
    String support_mopping = "0";//是否支持机器人拖地功能
    String support_room_segmentation_by_robot = "0";//机器是否支持分区
    String support_barrier_height = "0";//是否支持过坎
    String final_wall_follow_enable = "-1";//是否有沿边清扫
    String support_semantic_instance_clean = "0";//是否支持语义清扫
    String tirvs_obstacle_avoid_distance_enable = "-1";//是否支持避障距离调节
    String low_area_enter_enable = "-1";//是否支持进入低矮空间
    String debug_reloc_new_clean_enable = "0";//是否支持 debug_reloc_new_clean_enable
    String support_max_blower_schedule_clean = "0";//是否支持超强模式清扫
    String support_virtual_wall = "0";
    String support_room_custom_clean = "0";//是否支持DIY房间清扫
    String carpet_boost = "0";//是否支持地毯增压
    String stain_area_clean_enable = "-1";//是否支持脏区打扫
    String support_clean_plan_by_room = "0";//是否支持根据房间规划日程
    /**
     * This String defaults to empty text, not "0". A caller that parses it as a number must handle
     * "" first, since Integer.parseInt("") throws NumberFormatException.
     */
    String cliff_sensitivity_level = "";//是否支持调节防跌落灵敏度
    String support_room_contour_modification = "0";//是否支持区域划分的调节
    String support_feedback_problem = "0";//是否支持问题反馈
    String support_optimize_battery_charging = "0";//是否支持优化充电功能
    String support_power_off = "0";//是否支持断电
    /**
     * As with the other "0"-default flags, an unset value still reads "0", so a bean that was
     * never filled cannot be told apart from one explicitly set to "0".
     */
    String support_patrol = "0";//是否支持巡检
}
