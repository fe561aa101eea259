/*
 * Defines the status strings an update reports while it runs, from start through per-stage
 * success, failure and timeout; as interface fields they are implicitly public, static and final.
 */
package com.belrero.trifohome.bean;

public interface OtaUpgradeStatus {
    String ota_start = "OTA start";
    String ota_reboot = "OTA reboot";//设备收到升级数据
    String update = "update";//设备检测成功及开始升级
    String firmware_update = "firmware_update";//固件更新成功
    String firmware_update_failed = "firmware_update_failed";//固件更新失败
    String firmware_update_timeout = "firmware_update_timeout";//固件更新超时
    String software_update = "software_update";//软件更新成功
    String software_update_failed = "software_update_failed";//软件更新失败
    String software_update_timeout = "software_update_timeout";//软件更新超时
    String charger_update = "charger_update"; //升级充电桩成功
    String charger_update_failed = "charger_update_failed"; // 升级充电桩失败
    String charger_update_timeout = "charger_update_timeout";//充电桩升级超时
    /**
     * Several values contain spaces or capitals, and sys_info_check_failed mixes an underscore
     * with a space, so a comparison with String.equals must copy each text exactly.
     */
    String package_extract_failed = "package extract failed";//解包失败
    String ota_file_check_failed = "OTA File Check Failed";//文件检测失败
    String sys_info_check = "sys_info_check"; //系统信息检测成功
    String sys_info_check_failed = "sys_info_check failed"; // 系统信息检测失败
    String software_info_check = "software_info_check"; // 软件信息检测成功
}
