/*
 * Stores app-wide and per-device settings in the default SharedPreferences through static getter
 * and setter pairs, each bound to a fixed key. A per-device key is the prefix with the device id
 * string appended directly, with no separator; a global key has no suffix. Every write goes
 * through a private put helper that opens its own editor and commits one key. Every read goes
 * through the matching get helper with a default chosen per call. A few values are also held in
 * static fields, filled on first read or on an explicit refresh and overwritten by their setters,
 * so memory and storage only agree while writes go through those setters.
 */
package app.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.CarpetParams;
import com.belrero.trifohome.bean.RoomNamingType;
import com.belrero.trifohome.bean.viva.GesturePasswordRecord;

import java.util.Locale;

import app.locale.CountryDefaults;
import config.DefaultValues;

// Static access to the default SharedPreferences; some values are cached in memory after the first read.
public class SettingsStore {
    /**
     * Cache for getSelectedLanguage. Null means not loaded yet, so the first call reads
     * preferences.
     */
    private static Integer selectedLanguage;

    /**
     * Assigned only by setLocale and never written to preferences, so it is English again each
     * time the class is loaded.
     */
    private static Locale locale = Locale.ENGLISH;

    /**
     * One cached version shared by every device id. It stays null until the first get or set.
     */
    private static Integer lucyMapProtoVersion;

    /**
     * One cached MAC for all device ids. An empty value makes getDeviceMac read preferences.
     */
    private static String deviceMac = "";

    /**
     * Cache for the global product UUID. An empty value makes getProductUuid reread the stored
     * key.
     */
    private static String productUuid = "";

    /**
     * Once any non-empty string is loaded, including the "0" default, it is kept until a refresh
     * read or the setter replaces it.
     */
    private static String supportAllInfoJson = "";

    /**
     * Null or empty makes the next getSystemConfigData read preferences again.
     */
    private static String systemConfigData;

    /**
     * Starts as "0" in memory. Only a refreshing getSupportRoomSegmentByDev call or
     * setRoomSegmentByDev changes it.
     */
    private static String roomSegmentByDev = "0";

    /**
     * Follows the roomSegmentByDev pattern: "0" until a refresh read or setSupportBarrierHeight.
     */
    private static String barrierHeight = "0";

    /**
     * Boxed so null can mean "not read yet", which a plain boolean false could not express.
     */
    private static Boolean newMapBeauty;

    private static Boolean showLucyMapBegin;

    /**
     * Cache for the water-tank flag. It is not keyed by device id.
     */
    private static Boolean waterTankParameterSetting;

    /**
     * Public and boxed, so any direct assignment changes what getPcdHeightThreshold returns
     * without writing preferences. Setting it to null forces a reload on the next get.
     */
    public static Integer pcdHeightThreshold;

    /**
     * Fills the cache before writing, so a later get without refresh returns this version even
     * when asked about a different did.
     */
    public static void setLucyMapProtoVersion(String did, int version) {
        lucyMapProtoVersion = version;
        putInt("lucy_map_proto_version" + did, version);
    }

    /**
     * Reads preferences only when nothing is cached or isRefresh is true, and a missing key gives
     * 0. The cache ignores did: if device A loaded 3, a call for device B with isRefresh false
     * still returns 3.
     */
    public static int getLucyMapProtoVersion(String did, boolean isRefresh) {
        if (lucyMapProtoVersion == null || isRefresh) {
            lucyMapProtoVersion = getInt("lucy_map_proto_version" + did, 0);
        }
        return lucyMapProtoVersion;
    }

    /**
     * Rereads when the cache is null or empty, or on refresh. The stored default is "", so for a
     * device with nothing saved every call reads preferences again.
     */
    public static String getSystemConfigData(String did, boolean isRefresh) {
        if (TextUtils.isEmpty(systemConfigData) || isRefresh) {
            systemConfigData = getString("system_config_data" + did, "");
        }
        return systemConfigData;
    }

    /**
     * Caches the argument exactly as given. Passing null or "" therefore sends the next get back
     * to preferences.
     */
    public static void setSystemConfigData(String did, String configData) {
        systemConfigData = configData;
        putString("system_config_data" + did, systemConfigData);
    }

    public static String getSupportAllInfoJson(String did) {
        // Never refreshes, so it returns whatever JSON is already cached, whichever did loaded it.
        return getSupportAllInfoJson(did, false);
    }

    /**
     * The default is "0" rather than "". A missing key therefore still fills the cache, and later
     * non-refresh calls stop reading preferences.
     */
    public static String getSupportAllInfoJson(String did, boolean isRefresh) {
        if (TextUtils.isEmpty(supportAllInfoJson) || isRefresh) {
            supportAllInfoJson = getString("support_all_info_json" + did, "0");
        }
        return supportAllInfoJson;
    }

    public static void setSupportAllInfoJson(String did, String json) {
        supportAllInfoJson = json;
        putString("support_all_info_json" + did, json);
    }

    /**
     * Besides a refreshing get, this is the only way roomSegmentByDev changes. The cache is
     * updated first, then the stored value.
     */
    public static void setRoomSegmentByDev(String did, String value) {
        roomSegmentByDev = value;
        putString("support_room_segment_by_dev" + did, roomSegmentByDev);
    }

    /**
     * Always passes isRefresh false. Before any refresh or set it returns the initial "0",
     * whatever is stored.
     */
    public static String getSupportRoomSrgmentByDev(String did) {
        return getSupportRoomSegmentByDev(did, false);
    }

    /**
     * Without isRefresh it never touches preferences. The stored default "0" matches the field's
     * starting value, so a refresh with nothing saved changes nothing.
     */
    public static String getSupportRoomSegmentByDev(String did, boolean isRefresh) {
        if (isRefresh) {
            roomSegmentByDev = getString("support_room_segment_by_dev" + did, "0");
        }
        return roomSegmentByDev;
    }

    public static void setKeySupportRoomSegClean(String did, String value) {
        // Unlike roomSegmentByDev, this flag has no cache; each get reads preferences.
        putString("key_support_room_seg_clean" + did, value);
    }

    public static String getKeySupportRoomSegClean(String did) {
        return getString("key_support_room_seg_clean" + did, "0");
    }

    public static String getSupportMaxBlowerScheduleClean(String did) {
        return getString("support_max_blower_schedule_clean" + did, "0");
    }

    public static void setKeySupportCleanPlanByRoom(String did, String value) {
        putString("key_support_clean_plan_by_room" + did, value);
    }

    public static String getKeySupportCleanPlanByRoom(String did) {
        return getString("key_support_clean_plan_by_room" + did, "0");
    }

    /**
     * Like getSupportRoomSegmentByDev: without isRefresh it returns the in-memory value, which is
     * "0" until refreshed or set.
     */
    public static String getSupportBarrierHeight(String did, boolean isRefresh) {
        if (isRefresh) {
            barrierHeight = getString("support_barrier_height" + did, "0");
        }
        return barrierHeight;
    }

    /**
     * Updates memory and storage together, so later non-refresh gets see the new value.
     */
    public static void setSupportBarrierHeight(String did, String value) {
        barrierHeight = value;
        putString("support_barrier_height" + did, barrierHeight);
    }

    public static void setSupportMoppingMode(String did, String value) {
        putString("support_mopping_mode" + did, value);
    }

    public static String getSupportMoppingMode(String did) {
        return getString("support_mopping_mode" + did, "0");
    }

    /**
     * A null or empty mac is ignored. Neither the cache nor the stored entry changes, so an
     * earlier MAC survives.
     */
    public static void setDeviceMac(String did, String mac) {
        if (!TextUtils.isEmpty(mac)) {
            deviceMac = mac;
            putString("device_mac" + did, deviceMac);
        }
    }

    /**
     * Always replaces the cache with the stored value for did, or "" when none is stored. This
     * switches the cached MAC to another device, which getDeviceMac alone would not do.
     */
    public static void loadDeviceMac(String did) {
        deviceMac = getString("device_mac" + did, "");
    }

    /**
     * Reads preferences only while the cache is empty. Once a MAC is cached, it is returned for
     * every did until loadDeviceMac or setDeviceMac replaces it.
     */
    public static String getDeviceMac(String did) {
        if (TextUtils.isEmpty(deviceMac)) {
            deviceMac = getString("device_mac" + did, "");
        }
        return deviceMac;
    }

    public static void setDeviceIp(String did, String ip) {
        // Not cached; each get reads the stored string and returns "" when missing.
        putString("device_ip" + did, ip);
    }

    public static String getDeviceIp(String did) {
        return getString("device_ip" + did, "");
    }

    public static void setDeviceSsid(String did, String ssid) {
        putString("device_ssid" + did, ssid);
    }

    public static String getDeviceSsid(String did) {
        return getString("device_ssid" + did, "");
    }

    public static void setDeviceSn(String did, String sn) {
        putString("device_sn" + did, sn);
    }

    public static String getDeviceSn(String did) {
        return getString("device_sn" + did, "");
    }

    public static void setProductName(String did, String productName) {
        putString("product_name" + did, productName);
    }

    public static String getProductName(String did) {
        return getString("product_name" + did, "");
    }

    /**
     * Global key with no device suffix. The cache is set first, so passing null or "" makes
     * getProductUuid reread the stored key.
     */
    public static void setProductUuid(String uuid) {
        productUuid = uuid;
        putString("product_uuid", productUuid);
    }

    /**
     * Rereads on every call while the cache is empty, including when no UUID was ever stored.
     */
    public static String getProductUuid() {
        if (TextUtils.isEmpty(productUuid)) {
            productUuid = getString("product_uuid", "");
        }
        return productUuid;
    }

    public static void setDockVolumeValue(String did, String value) {
        putString("dock_volume_value" + did, value);
    }

    public static String getDockVolumeValue(String did) {
        return getString("dock_volume_value" + did, "");
    }

    public static void setHintOtaNewVersionOnce(String did, String value) {
        putString("hint_ota_new_version_once" + did, value);
    }

    public static String getHintOtaNewVersionOnce(String did) {
        return getString("hint_ota_new_version_once" + did, "");
    }

    public static void setKeyWallFollowClean(String did, String value) {
        // The key prefix is upper case and is combined with did exactly like the lower-case keys,
        // e.g. did "d1" gives "KEY_WALL_FOLLOW_CLEANd1".
        putString("KEY_WALL_FOLLOW_CLEAN" + did, value);
    }

    public static String getKeyWallFollowClean(String did) {
        // Returns "-1" when nothing is stored, so an unset value can be told apart from a stored
        // "0".
        return getString("KEY_WALL_FOLLOW_CLEAN" + did, "-1");
    }

    public static void setLowAreaClean(String did, String value) {
        putString("KEY_LOW_AREA_CLEAN" + did, value);
    }

    public static String getLowAreaClean(String did) {
        return getString("KEY_LOW_AREA_CLEAN" + did, "-1");
    }

    public static void setKeyNewCleanRelocate(String did, String value) {
        putString("KEY_NEW_CLEAN_RELOCATE" + did, value);
    }

    public static String getKeyNewCleanRelocate(String did) {
        // Unlike the neighbouring flags, this defaults to "0" rather than "-1".
        return getString("KEY_NEW_CLEAN_RELOCATE" + did, "0");
    }

    public static void setStainAreaClean(String did, String value) {
        putString("stain_area_clean" + did, value);
    }

    public static String getStainAreaClean(String did) {
        return getString("stain_area_clean" + did, "-1");
    }

    public static void setKeyTirvsAi(String did, String value) {
        // setObstacleAvoidDistanceEnable writes the same key, so whichever of the two runs last
        // decides what getKeyTirvsAi returns.
        putString("KEY_TIRVS_AI" + did, value);
    }

    public static String getKeyTirvsAi(String did) {
        return getString("KEY_TIRVS_AI" + did, "-1");
    }

    public static void setSuctionNozzleState(String did, int state) {
        // Stored as an int. Reading this key through a string or boolean getter would throw
        // ClassCastException, because SharedPreferences keeps one type per key.
        putInt("suction_nozzle_state" + did, state);
    }

    public static int getSuctionNozzleState(String did) {
        return getInt("suction_nozzle_state" + did, 0);
    }

    public static void setFilterBrushWorkedTime(String did, String value) {
        // The worked times are stored as strings, with "0" returned when missing, so callers parse
        // them themselves.
        putString("filter_brush_worked_time" + did, value);
    }

    public static String getFilterBrushWorkedTime(String did) {
        return getString("filter_brush_worked_time" + did, "0");
    }

    public static void setSideBrushWorkedTime(String did, String value) {
        putString("side_brush_worked_time" + did, value);
    }

    public static String getSideBrushWorkedTime(String did) {
        return getString("side_brush_worked_time" + did, "0");
    }

    public static void setMainBrushWorkedTime(String did, String value) {
        putString("main_brush_worked_time" + did, value);
    }

    public static String getMainBrushWorkedTime(String did) {
        return getString("main_brush_worked_time" + did, "0");
    }

    public static void setMapShowElementList(String did, String value) {
        // The prefix ends with a space. For did "d1" the key is "map_show_element_list d1", and
        // the getter must use the identical prefix to find it.
        putString("map_show_element_list " + did, value);
    }

    public static String getMapShowElementList(String did) {
        return getString("map_show_element_list " + did, "");
    }

    public static void setShowSemanticMap(String did, String value) {
        // This is the user-level half of the flag that getShowSemanticMapFlag combines with the
        // developer override.
        putString("show_semantic_map" + did, value);
    }

    public static void setShowSemanticMapByDeveloper(String did, String value) {
        putString("show_semantic_map_by_developer" + did, value);
    }

    public static String getShowSemanticMapByDeveloper(String did) {
        // Defaults to "1", so the developer flag does not block the semantic map unless something
        // has stored another value.
        return getString("show_semantic_map_by_developer" + did, "1");
    }

    public static String getShowSemanticMapFlag(String did) {
        // Both flags must be exactly "1". With nothing stored, user "0" and developer "1" give
        // "0". If only the user flag is set to "1", the result is "1". If the developer flag is
        // then stored as "0", the result is "0" again.
        String userFlag = getString("show_semantic_map" + did, "0");
        String developerFlag = getShowSemanticMapByDeveloper(did);
        if (userFlag.equals("1") && developerFlag.equals("1")) {
            return "1";
        }
        return "0";
    }

    public static void setRestartCleanStatus(String did, String value) {
        putString("restart_clean_status" + did, value);
    }

    public static String getRestartCleanStatus(String did) {
        return getString("restart_clean_status" + did, "0");
    }

    public static void setTLampStatus(String did, String value) {
        putString("t_lamp_status" + did, value);
    }

    public static String getTLampStatus(String did) {
        return getString("t_lamp_status" + did, "");
    }

    public static void setChildLockStatus(String did, String value) {
        putString("child_lock_status" + did, value);
    }

    public static String getChildLockStatus(String did) {
        return getString("child_lock_status" + did, "");
    }

    public static void setConsumablesShowDot(String did, boolean value) {
        // Boolean per device, defaulting to false when no value is stored.
        putBoolean("consumables_show_dot" + did, value);
    }

    public static boolean isConsumablesShowDot(String did) {
        return getBoolean("consumables_show_dot" + did, false);
    }

    public static void setDeviceIntValue(String did, int value) {
        putInt("device_int_value" + did, value);
    }

    public static int getDeviceIntValue(String did) {
        return getInt("device_int_value" + did, 0);
    }

    /** The same setting as setKeyTirvsAi, which the settings screens read (getKeyTirvsAi). */
    public static void setObstacleAvoidDistanceEnable(String did, String value) {
        putString("KEY_TIRVS_AI" + did, value);
    }

    public static String getTestFeatureSwitch(String did) {
        // There is no setter in this class for this key or for test_feature_config, so a get
        // returns "" unless the key is written through the generic helpers' keys elsewhere.
        return getString("test_feature_switch" + did, "");
    }

    public static String getTestFeatureConfig(String did) {
        return getString("test_feature_config" + did, "");
    }

    public static void setPathPlanStatus(String did, int value) {
        putInt("path_plan_status" + did, value);
    }

    public static int getPathPlanStatus(String did) {
        return getInt("path_plan_status" + did, 0);
    }

    public static void setLogMapTips(boolean value) {
        putBoolean("log_map_tips", value);
    }

    // Fixed value, not backed by a preference.
    public static boolean isFeatureEnabled() {
        // Returns a constant; no stored key changes its result.
        return false;
    }

    public static void setDeviceVolumeValue(String did, int value) {
        putInt("device_volume_value" + did, value);
    }

    public static int getDeviceVolumeValue(String did) {
        return getInt("device_volume_value" + did, 0);
    }

    public static void setCliffSensitivityLevel(String did, String value) {
        putString("cliff_sensitivity_level" + did, value);
    }

    public static String getCliffSensitivityLevel(String did) {
        return getString("cliff_sensitivity_level" + did, "");
    }

    public static void setCarpetParams(String did, String json) {
        putString("carpet_params" + did, json);
    }

    public static String getCarpetParams(String did) {
        return getString("carpet_params" + did, "");
    }

    public static void setSupportCarpetBoost(String did, String json) {
        // The exact string "OK" is stored as "". Any other value, such as a JSON object, is stored
        // unchanged. The isEmpty check keeps null away from equals.
        if (!TextUtils.isEmpty(json) && json.equals("OK")) {
            json = "";
        }
        putString("support_carpet_boost" + did, json);
    }

    public static String getSupportCarpetBoost(String did) {
        return getString("support_carpet_boost" + did, "");
    }

    public static CarpetParams parseCarpetParams(String did) {
        // Returns null when nothing is stored. Otherwise the stored JSON goes through
        // App.getGson(), so malformed JSON makes Gson throw instead of returning null.
        String json = getCarpetParams(did);
        if (!TextUtils.isEmpty(json)) {
            return App.getGson().fromJson(json, CarpetParams.class);
        }
        return null;
    }

    public static void setResumeCleanSupportScheduleStatus(String did, String value) {
        putString("resume_clean_support_schedule_status" + did, value);
    }

    public static String getResumeCleanSupportScheduleStatus(String did) {
        return getString("resume_clean_support_schedule_status" + did, "");
    }

    public static void setMotionDetectStatus(String did, String value) {
        putString("motion_detect_status" + did, value);
    }

    public static String getMotionDetectStatus(String did) {
        return getString("motion_detect_status" + did, "0");
    }

    public static void setMotionDetectRecord(String did, String value) {
        putString("motion_detect_record" + did, value);
    }

    public static String getMotionDetectRecord(String did) {
        return getString("motion_detect_record" + did, "");
    }

    public static void setMotionDetectMode(String did, String value) {
        putString("motion_detect_mode" + did, value);
    }

    public static String getMotionDetectMode(String did) {
        // Defaults to "1" while the other motion-detect strings default to "0" or "".
        return getString("motion_detect_mode" + did, "1");
    }

    public static void setMotionDetectSlotTime(String did, String value) {
        putString("motion_detect_slot_time" + did, value);
    }

    public static String getMotionDetectSlotTime(String did) {
        return getString("motion_detect_slot_time" + did, "");
    }

    public static void setMotionDetectRepeatMode(String did, String value) {
        putString("motion_detect_repeat_mode" + did, value);
    }

    public static String getMotionDetectRepeatMode(String did) {
        // The default is seven '0' characters.
        return getString("motion_detect_repeat_mode" + did, "0000000");
    }

    public static void setSupportPowerOff(String did, String value) {
        putString("support_power_off" + did, value);
    }

    public static String getSupportPowerOff(String did) {
        return getString("support_power_off" + did, "0");
    }

    public static void setCurRobotBatteryLevel(String did, int value) {
        putInt("cur_robot_battery_level" + did, value);
    }

    public static int getCurRobotBatteryLevel(String did) {
        return getInt("cur_robot_battery_level" + did, 0);
    }

    public static void setUseLucyMapManageStatus(String did, String value) {
        putString("use_lucy_map_manage_status" + did, value);
    }

    public static String getUseLucyMapManageStatus(String did) {
        // "-1" when never set. setEnableMapManage and getEnableMapManage read and write this same
        // entry.
        return getString("use_lucy_map_manage_status" + did, "-1");
    }

    // The map-management switch, under the name the detail screens use.
    public static void setEnableMapManage(String did, String value) {
        setUseLucyMapManageStatus(did, value);
    }

    public static String getEnableMapManage(String did) {
        return getUseLucyMapManageStatus(did);
    }

    public static String getSupportNativeTransform(String did) {
        return getString("support_native_transform" + did, "0");
    }

    public static void markHasShownNotice(String did) {
        // One-way marker: it only ever stores true, and no method here clears it.
        putBoolean("has_shown_notice" + did, true);
    }

    public static boolean hasShownNotice(String did) {
        return getBoolean("has_shown_notice" + did, false);
    }

    public static void setChargerBaseStatus(String did, int value) {
        // The prefix ends with a space, so did "d1" gives the key "charger_base_status d1".
        putInt("charger_base_status " + did, value);
    }

    public static int getChargerBaseStatus(String did) {
        return getInt("charger_base_status " + did, 0);
    }

    public static void setFirmUpgradeIng(String did, long time) {
        // Stores a long time value; getFirmUpgradeIng returns 0 when nothing was stored.
        putLong("is_firm_upgrade_ing" + did, time);
    }

    public static long getFirmUpgradeIng(String did) {
        return getLong("is_firm_upgrade_ing" + did, 0L);
    }

    public static void setKeyCurUnitTag(String unit) {
        putString("KEY_CUR_UNIT_TAG", unit);
    }

    public static String getKeyCurUnitTag() {
        return getString("KEY_CUR_UNIT_TAG", "");
    }

    public static void setRecordDataFileName(String value) {
        putString("record_data_file_name", value);
    }

    public static String getRecordDataFileName() {
        return getString("record_data_file_name", "");
    }

    public static void setNewMapBeauty(boolean enable) {
        // Updates the cache before storing, so isNewMapBeauty never needs to reread after this.
        newMapBeauty = enable;
        putBoolean("new_map_beauty", newMapBeauty);
    }

    public static boolean isNewMapBeauty() {
        // Reads once, defaulting to true. Later calls return the cache even if the stored value
        // changes by other means.
        if (newMapBeauty == null) {
            newMapBeauty = getBoolean("new_map_beauty", true);
        }
        return newMapBeauty;
    }

    public static void setLucyEnableMapBeauty(String sn, boolean enable) {
        // Keyed by the sn argument rather than a did.
        putBoolean("lucy_enable_map_beauty" + sn, enable);
    }

    public static boolean isLucyEnableMapBeauty(String sn) {
        return getBoolean("lucy_enable_map_beauty" + sn, false);
    }

    public static void setShowLucyMapBegin(boolean enable) {
        showLucyMapBegin = enable;
        putBoolean("show_lucy_map_begin", enable);
    }

    public static boolean isShowLucyMapBegin() {
        // Loaded once, defaulting to false, then served from the cache.
        if (showLucyMapBegin == null) {
            showLucyMapBegin = getBoolean("show_lucy_map_begin", false);
        }
        return showLucyMapBegin;
    }

    public static void setRecordDataNameAllSuffix(String did, String value) {
        putString("record_data_name_all_suffix" + did, value);
    }

    public static String getRecordDataNameAllSuffix(String did) {
        return getString("record_data_name_all_suffix" + did, "");
    }

    public static void setRecordDataRgbPcdPosition(String did, String value) {
        putString("record_data_rgb_pcd_position" + did, value);
    }

    public static String getRecordDataRgbPcdPosition(String did) {
        return getString("record_data_rgb_pcd_position" + did, "");
    }

    public static void setRecordDataMovePosition(String did, String value) {
        putString("record_data_move_position" + did, value);
    }

    public static String getRecordDataMovePosition(String did) {
        return getString("record_data_move_position" + did, "");
    }

    public static void setLucySupportRecordData(String did, boolean enable) {
        putBoolean("lucy_support_record_data" + did, enable);
    }

    public static boolean isLucySupportRecordData(String did) {
        return getBoolean("lucy_support_record_data" + did, false);
    }

    public static void setTipsDetailPage(boolean show) {
        putBoolean("tips_detail_page", show);
    }

    public static boolean isTipsDetailPage() {
        // Defaults to true, so the hint shows until setTipsDetailPage(false) is stored. The two
        // other tips flags follow the same pattern.
        return getBoolean("tips_detail_page", true);
    }

    public static void setTipsManctrlpage(boolean show) {
        putBoolean("tips_manctrlpage", show);
    }

    public static boolean isTipsManctrlpage() {
        return getBoolean("tips_manctrlpage", true);
    }

    public static void setTipsDevicelistPage(boolean show) {
        putBoolean("tips_devicelist_page", show);
    }

    public static boolean isTipsDevicelistPage() {
        return getBoolean("tips_devicelist_page", true);
    }

    public static boolean isShowPlayStatus(String did) {
        return getBoolean("show_play_status" + did, false);
    }

    public static void setEnableWaterTankParameterSetting(String did, boolean enable) {
        // Sets the shared cache regardless of did, so a non-refresh read for another device
        // returns this value.
        waterTankParameterSetting = enable;
        putBoolean("enable_water_tank_parameter_setting" + did, enable);
    }

    public static boolean isEnableWaterTankParameterSetting(String did, boolean isRefresh) {
        // Reloads when nothing is cached or on refresh. Example: after device A stored true, a
        // call for device B with isRefresh false still returns true.
        if (waterTankParameterSetting == null || isRefresh) {
            waterTankParameterSetting = getBoolean("enable_water_tank_parameter_setting" + did, false);
        }
        return waterTankParameterSetting;
    }

    public static void setWaterTankErrorInfo(String did, String value) {
        putString("water_tank_error_info" + did, value);
    }

    public static String getWaterTankErrorInfo(String did) {
        return getString("water_tank_error_info" + did, "");
    }

    // Fixed value, not backed by a preference.
    public static boolean isFeatureSupported() {
        // Returns a constant; no stored key changes its result.
        return true;
    }

    public static void setSupportMaxBlowerScheduleClean(String did, String supportMaxBlowerScheduleClean) {
        putString("support_max_blower_schedule_clean" + did, supportMaxBlowerScheduleClean);
    }

    public static void setLogStatis(String did, String logs) {
        putString("log_statis" + did, logs);
    }

    public static String getLogStatis(String did) {
        return getString("log_statis" + did, "");
    }

    public static void setDevAjustBlowerMode(String did, boolean enable) {
        putBoolean("dev_ajust_blower_mode" + did, enable);
    }

    public static boolean isDevAjustBlowerMode(String did) {
        return getBoolean("dev_ajust_blower_mode" + did, false);
    }

    public static void setDevRunMode(String did, boolean enable) {
        putBoolean("dev_run_mode" + did, enable);
    }

    public static boolean isDevRunMode(String did) {
        return getBoolean("dev_run_mode" + did, false);
    }

    public static void setDevRunNochargeMode(String did, boolean enable) {
        putBoolean("dev_run_nocharge_mode" + did, enable);
    }

    public static boolean isDevRunNochargeMode(String did) {
        return getBoolean("dev_run_nocharge_mode" + did, false);
    }

    public static void setEnableDeveloperStatus(String did, boolean enable) {
        putBoolean("enable_developer_status" + did, enable);
    }

    public static boolean isEnableDeveloperStatus(String did) {
        return getBoolean("enable_developer_status" + did, false);
    }

    public static void setDeveloperModeType(String did, int type) {
        putInt("developer_mode_type" + did, type);
    }

    public static int getDeveloperModeType(String did) {
        // Unlike most int settings here, the default is 1 rather than 0.
        return getInt("developer_mode_type" + did, 1);
    }

    public static void setMotionDetectDeleteStatus(String did, String status) {
        putString("support_motion_detect_delete_status" + did, status);
    }

    public static String getMotionDetectDeleteStatus(String did) {
        return getString("support_motion_detect_delete_status" + did, "0");
    }

    public static void setDeleteAccountStatus(String did, String ip, String status) {
        // The key is prefix + did + ip with no separators. did "A" with ip "B" gives
        // "detete_accout_statusAB", the same entry as did "AB" with ip "".
        putString("detete_accout_status" + did + ip, status);
    }

    public static String getDeleteAccountStatus(String did, String ip) {
        // Returns "-1" when no status is stored for this did and ip pair.
        return getString("detete_accout_status" + did + ip, "-1");
    }

    public static void setCurVoiceStatus(String did, String value) {
        putString("cur_voice_status" + did, value);
    }

    public static String getCurVoiceStatus(String did) {
        // The voice status defaults to "1", while the selected voice index defaults to 0.
        return getString("cur_voice_status" + did, "1");
    }

    public static void setCurSelectedVoice(String did, int value) {
        putInt("cur_selected_voice" + did, value);
    }

    public static int getCurSelectedVoice(String did) {
        return getInt("cur_selected_voice" + did, 0);
    }

    public static void setBotVoiceList(String did, String value) {
        putString("bot_voice_list" + did, value);
    }

    public static String getBotVoiceList(String did) {
        return getString("bot_voice_list" + did, "");
    }

    public static void setUploadDeviceLogStatus(String did, boolean start) {
        putBoolean("upload_device_log_status" + did, start);
    }

    public static boolean isUploadDeviceLogStatus(String did) {
        return getBoolean("upload_device_log_status" + did, false);
    }

    public static void setManctrlMappingModeInfo(String did, String modeInfo) {
        putString("manctrl_mapping_mode_info" + did, modeInfo);
    }

    public static String getManctrlMappingModeInfo(String did) {
        return getString("manctrl_mapping_mode_info" + did, "");
    }

    public static void setMappingModeInfo(String did, String modeInfo) {
        putString("mapping_mode_info" + did, modeInfo);
    }

    public static String getMappingModeInfo(String did) {
        return getString("mapping_mode_info" + did, "");
    }

    public static void setVivaDockInfo(String did, String dockInfo) {
        putString("viva_dock_info" + did, dockInfo);
    }

    public static String getVivaDockInfo(String did) {
        return getString("viva_dock_info" + did, "");
    }

    public static void setKeySupportDesignClean(String did, String json) {
        putString("key_support_design_clean" + did, json);
    }

    public static String getKeySupportDesignClean(String did) {
        return getString("key_support_design_clean" + did, "0");
    }

    public static void setKeySupportPatrol(String did, String value) {
        putString("key_support_patrol" + did, value);
    }

    public static String getKeySupportPatrol(String did) {
        return getString("key_support_patrol" + did, "0");
    }

    public static void setSupportSemanticInstanceClean(String did, String value) {
        putString("support_semantic_instance_clean" + did, value);
    }

    public static String getSupportSemanticInstanceClean(String did) {
        return getString("support_semantic_instance_clean" + did, "0");
    }

    public static void setSupportOptimizeBatteryCharging(String did, String value) {
        putString("support_optimize_battery_charging" + did, value);
    }

    public static String getSupportOptimizeBatteryCharging(String did) {
        return getString("support_optimize_battery_charging" + did, "0");
    }

    // Set once the detail screen of the device has been opened.
    public static void setDetailOpened(String did, boolean opened) {
        // Stores the opened state for the device; no getter for this key appears in this class.
        putBoolean("detail_opened" + did, opened);
    }

    // A firmware update found for the device and not yet installed.
    public static boolean hasNewFirmware(String did) {
        return getBoolean("has_new_firmware" + did, false);
    }

    // An update of another part (dock, app) found for the device.
    public static boolean hasOtherUpdate(String did) {
        return getBoolean("has_other_update" + did, false);
    }

    public static void setSaveDevicebean(String listJson) {
        putString("save_devicebean", listJson);
    }

    public static String getSaveDevicebean() {
        return getString("save_devicebean", "");
    }

    public static void setFirmOldVersion(String did, String version) {
        putString("firm_old_version" + did, version);
    }

    public static String getFirmOldVersion(String did) {
        return getString("firm_old_version" + did, "");
    }

    public static void setFirmNewVersion(String did, String version) {
        putString("firm_new_version" + did, version);
    }

    public static String getFirmNewVersion(String did) {
        return getString("firm_new_version" + did, "");
    }

    public static boolean isSupportCleanRoute() {
        return getBoolean("support_clean_route", true);
    }

    public static void setSupportCleanRoute(boolean supportCleanRoute) {
        putBoolean("support_clean_route", supportCleanRoute);
    }

    public static void setKeyGestureModifyTime(String did, GesturePasswordRecord gesturePasswordRecord) {
        // Serializes the record with App.getGson() and stores it under a key whose prefix is named
        // for modify time.
        putString("key_gesture_modify_time" + did, App.getGson().toJson(gesturePasswordRecord));
    }

    public static GesturePasswordRecord getGesturePasswordRecord(String did) {
        // Loads the stored record for did, but returns it only when
        // SaveTimeChecker.isWithinValidPeriod accepts its last save time. An empty entry or an
        // expired record falls through.
        String jsonStr = getString("key_gesture_modify_time" + did, "");
        if (!TextUtils.isEmpty(jsonStr)) {
            GesturePasswordRecord record = App.getGson().fromJson(jsonStr, GesturePasswordRecord.class);
            if (SaveTimeChecker.isWithinValidPeriod(record.getLastSaveTime())) {
                return record;
            }
        }
        // The fresh record is not written back, so each call after expiry builds a new one with
        // the current time and 5 as its second argument.
        GesturePasswordRecord record = new GesturePasswordRecord(System.currentTimeMillis(), 5);
        return record;
    }

    public static void setIdCounter(int idCounter) {
        // Global int counter under a fixed key with no device suffix; it reads 0 until first set.
        putInt("idididid", idCounter);
    }

    public static int getIdCounter() {
        return getInt("idididid", 0);
    }

    public static void setCurRobotStatus(String did, int status) {
        putInt("cur_robot_status" + did, status);
    }

    public static int getCurRobotStatus(String did) {
        return getInt("cur_robot_status" + did, 0);
    }

    public static void setCurRobotError(String did, String error) {
        putString("cur_robot_error" + did, error);
    }

    public static void setPcdHeightThreshold(int threshold) {
        // Updates the public cache and storage together.
        pcdHeightThreshold = threshold;
        putInt("pcd_height_threshold", threshold);
    }

    public static int getPcdHeightThreshold() {
        // The stored default of 95 applies only on the first load. Afterwards the cached value
        // wins until the field is set to null.
        if (pcdHeightThreshold == null) {
            pcdHeightThreshold = getInt("pcd_height_threshold", 95);
        }
        return pcdHeightThreshold;
    }

    public static void setBooleanPreference(String key, boolean value) {
        // Takes the raw key with no did suffix. It shares the preference namespace with every
        // fixed key here, so a matching name such as "has_login" would overwrite that setting.
        putBoolean(key, value);
    }

    public static boolean isPreferenceEnabled(String key) {
        // Returns false for any key that holds no boolean value yet.
        return getBoolean(key, false);
    }

    public static void setHintNewVersionOnce(String value) {
        putString("hint_new_version_once", value);
    }

    public static String getHintNewVersionOnce() {
        return getString("hint_new_version_once", "");
    }

    public static void setSaveCleanInfo(String did, String value) {
        putString("save_clean_info" + did, value);
    }

    public static String getSaveCleanInfo(String did) {
        return getString("save_clean_info" + did, "");
    }

    public static void setClockCleanInfoJson(String did, String json) {
        putString("clock_clean_info_json" + did, json);
    }

    public static String getClockCleanInfoJson(String did) {
        return getString("clock_clean_info_json" + did, "");
    }

    public static void setSaveCleanLog(String did, String value) {
        putString("save_clean_log" + did, value);
    }

    public static String getSaveCleanLog(String did) {
        return getString("save_clean_log" + did, "");
    }

    public static boolean isShowHowBuildLucyMap(String did) {
        // Defaults to true, so the guide is shown for a device until it is stored as false.
        return getBoolean("show_how_build_lucy_map" + did, true);
    }

    public static void setShowHowBuildLucyMap(String did, boolean show) {
        putBoolean("show_how_build_lucy_map" + did, show);
    }

    public static boolean isShowFirstCleanBuildMap(String did) {
        return getBoolean("show_first_clean_build_map" + did, true);
    }

    public static void setShowFirstCleanBuildMap(String did, boolean show) {
        putBoolean("show_first_clean_build_map" + did, show);
    }

    public static boolean isRoomSegmentModify(String did) {
        return getBoolean("room_segment_modify" + did, false);
    }

    public static void setRoomSegmentModify(String did, boolean modify) {
        putBoolean("room_segment_modify" + did, modify);
    }

    public static void setRoomAutoNamingStatus(String did, int type) {
        putInt("room_auto_naming_status" + did, type);
    }

    public static int getRoomAutoNamingStatus(String did) {
        // When no value is stored, returns RoomNamingType.CUSTOM.
        return getInt("room_auto_naming_status" + did, RoomNamingType.CUSTOM);
    }

    public static String getSupportRoomEdit(String did) {
        return getString("support_room_edit" + did, "0");
    }

    public static void setSupportRoomEdit(String did, String value) {
        putString("support_room_edit" + did, value);
    }

    public static boolean isNoGoZoneUseWarning(String did) {
        // The warning defaults to on until a false is stored for the device.
        return getBoolean("no_go_zone_use_warning" + did, true);
    }

    public static void setNoGoZoneUseWarning(String did, boolean show) {
        putBoolean("no_go_zone_use_warning" + did, show);
    }

    public static void setSupportRoomCustomClean(String did, String value) {
        putString("support_room_custom_clean" + did, value);
    }

    public static String getSupportRoomCustomClean(String did) {
        return getString("support_room_custom_clean" + did, "0");
    }

    public static void setSupportMotionDetectionChargeComplete(String did, String status) {
        putString("support_motion_detection_charge_complete" + did, status);
    }

    public static String getSupportMotionDetectionChargeComplete(String did) {
        return getString("support_motion_detection_charge_complete" + did, "0");
    }

    public static boolean isSupportDockAdvance(String did) {
        return getBoolean("support_dock_advance" + did, false);
    }

    public static void setSupportVirtualWall(String did, String status) {
        putString("support_virtual_wall" + did, status);
    }

    public static String getSupportVirtualWall(String did) {
        return getString("support_virtual_wall" + did, "0");
    }

    public static void setSupportFeedbackProblem(String did, boolean support) {
        putBoolean("KEY_SUPPORT_FEEDBACK_PROBLEM" + did, support);
    }

    public static boolean isSupportFeedbackProblem(String did) {
        return getBoolean("KEY_SUPPORT_FEEDBACK_PROBLEM" + did, false);
    }

    public static void setShowBlowerProgressText(String did, boolean show) {
        putBoolean("KEY_SHOW_BLOWER_PROGRESS_TEXT" + did, show);
    }

    public static boolean isShowBlowerProgressText(String did) {
        return getBoolean("KEY_SHOW_BLOWER_PROGRESS_TEXT" + did, false);
    }

    public static boolean isCnSupportEmma() {
        return getBoolean("cn_support_emma", false);
    }

    public static void setCnSupportEmma(boolean cnSupportEmma) {
        putBoolean("cn_support_emma", cnSupportEmma);
    }

    public static void setCustomerService(String customerService) {
        putString("customer_service", customerService);
    }

    public static String getCustomerService() {
        return getString("customer_service", "");
    }

    public static void setPlayerMute(boolean isPlayerMute) {
        putBoolean("player_mute", isPlayerMute);
    }

    public static boolean isPlayerMute() {
        return getBoolean("player_mute", false);
    }

    public static void setEditMapShowElementItem(String did, boolean show) {
        putBoolean("edit_map_show_element_item" + did, show);
    }

    public static boolean isEditMapShowElementItem(String did) {
        return getBoolean("edit_map_show_element_item" + did, true);
    }

    public static void setEditMapShowElementFurniture(String did, boolean show) {
        putBoolean("edit_map_show_element_furniture" + did, show);
    }

    public static boolean isEditMapShowElementFurniture(String did) {
        return getBoolean("edit_map_show_element_furniture" + did, true);
    }

    public static void setSupportViva(boolean viva) {
        putBoolean("support_viva", viva);
    }

    public static boolean isSupportViva() {
        // Defaults to true, unlike most support flags here, which default to false.
        return getBoolean("support_viva", true);
    }

    public static void setHiddenBanners(String type) {
        putString("key_hidden_banners", type);
    }

    public static String getHiddenBanners() {
        return getString("key_hidden_banners", "");
    }

    public static void setKeyHideBannersTime(long timeInMillis) {
        // Stored as a long, with 0 returned by the getter when missing.
        putLong("key_hide_banners_time", timeInMillis);
    }

    public static long getKeyHideBannersTime() {
        return getLong("key_hide_banners_time", 0L);
    }

    public static boolean isRepairMode(String did) {
        return getBoolean("is_repair_mode" + did, false);
    }

    private static void putLong(String key, long value) {
        // Each put helper looks up the default SharedPreferences through App.getContext(), opens a
        // new editor for a single key and calls commit(). commit() writes synchronously on the
        // calling thread, and its boolean result is discarded.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    private static long getLong(String key, long defValue) {
        // Returns defValue only when the key is absent. A key stored under another type throws
        // ClassCastException.
        return PreferenceManager.getDefaultSharedPreferences(App.getContext()).getLong(key, defValue);
    }

    private static void putInt(String key, int value) {
        // A key written here must also be read with getInt. Switching a setting between int and
        // string or boolean needs a new key or a removal first.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    private static int getInt(String key, int defValue) {
        // Same lookup pattern as getLong, with defValue returned only for an absent key.
        return PreferenceManager.getDefaultSharedPreferences(App.getContext()).getInt(key, defValue);
    }

    private static void putString(String key, String value) {
        // Writes one string entry with its own synchronous commit.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit();
        editor.putString(key, value);
        editor.commit();
    }

    private static String getString(String key, String defValue) {
        // Returns defValue only when the key is absent, so a stored "" comes back as "".
        return PreferenceManager.getDefaultSharedPreferences(App.getContext()).getString(key, defValue);
    }

    @Nullable
    private static String defaultIfEmpty(String value) {
        // Both null and "" become DefaultValues.DEFAULT_COUNTRY. Any other string passes through,
        // e.g. "xx" stays "xx".
        if (TextUtils.isEmpty(value)) {
            return DefaultValues.DEFAULT_COUNTRY;
        }
        return value;
    }

    private static void putBoolean(String key, boolean value) {
        // Writes one boolean entry with its own synchronous commit.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    private static boolean getBoolean(String key, boolean defValue) {
        // Returns defValue for an absent key. A non-boolean entry under the same key throws
        // ClassCastException.
        return PreferenceManager.getDefaultSharedPreferences(App.getContext()).getBoolean(key, defValue);
    }

    public static void setCurServerCountry(String country) {
        // The single stored entry that both country getters read, with different fallbacks.
        putString("cur_server_country", country);
    }

    /**
     * An empty or missing country is replaced by DefaultValues.DEFAULT_COUNTRY.
     * getCurServerCountryOrDefault falls back to CountryDefaults instead, so the two can differ
     * when no country is stored.
     */
    public static String getCurServerCountry() {
        return defaultIfEmpty(getString("cur_server_country", ""));
    }

    /**
     * Same stored key as getCurServerCountry, but the fallback comes from CountryDefaults.
     */
    public static String getCurServerCountryOrDefault() {
        String country = getString("cur_server_country", "");
        return TextUtils.isEmpty(country) ? CountryDefaults.getDefaultCountry() : country;
    }

    public static int getCloudType() {
        // Passes the server country into getCloudType(String), so the key read is
        // "get_cur_cloud_type" plus the country, and the -1 fallback goes to App.toLanguageType
        // with that country.
        return getCloudType(getCurServerCountry());
    }

    public static void setGetCurCloudType(String did, int cloudType) {
        putInt("get_cur_cloud_type" + did, cloudType);
    }

    public static int getCurCloudType(String did) {
        // -1 marks "never stored" and is the sentinel that getCloudType(String) checks.
        return getInt("get_cur_cloud_type" + did, -1);
    }

    public static void setGetCurCloudTypeTmp(String did, int cloudType) {
        putInt("get_cur_cloud_type_tmp" + did, cloudType);
    }

    public static int getCurCloudTypeTmp(String did) {
        // -1 means no temporary type is stored, and the result then comes from
        // App.toLanguageType(did). A stored -1 is indistinguishable from a missing one.
        int type = getInt("get_cur_cloud_type_tmp" + did, -1);
        if (type == -1) {
            return App.toLanguageType(did);
        }
        return type;
    }

    public static int getCloudType(String did) {
        // Example: nothing stored gives -1, so App.toLanguageType(did) decides. After
        // setGetCurCloudType(did, 2), the result is 2 without that call.
        int type = getCurCloudType(did);
        if (type == -1) {
            return App.toLanguageType(did);
        }
        return type;
    }

    public static void setHasLogin(boolean login) {
        putBoolean("has_login", login);
    }

    public static boolean hasLogin() {
        return getBoolean("has_login", false);
    }

    public static void setNeedShowPrivacy(boolean nsp) {
        // The key is spelled "need_show_provicy", and the getter must use the same spelling.
        putBoolean("need_show_provicy", nsp);
    }

    public static boolean isNeedShowPrivacy() {
        // Defaults to true, so the privacy prompt counts as needed until false is stored.
        return getBoolean("need_show_provicy", true);
    }

    public static void setUserName(String name) {
        putString("user_name", name);
    }

    public static String getUserName() {
        return getString("user_name", "");
    }

    public static void setCurThemeName(String theme) {
        putString("cur_theme_name", theme);
    }

    public static String getCurThemeName() {
        // Returns "DEFAULTTHEME" when no theme name is stored.
        return getString("cur_theme_name", "DEFAULTTHEME");
    }

    public static void setSelectedLanguage(int languageId) {
        // Updates the cache so the next getSelectedLanguage skips the read.
        selectedLanguage = languageId;
        putInt("cur_selected_lauguage", languageId);
    }

    public static int getSelectedLanguage() {
        if (selectedLanguage == null) {
            // CountryDefaults.getDefaultLanguage() is the default only on the first load, when the
            // key is missing. Later calls return the cache.
            selectedLanguage = getInt("cur_selected_lauguage", CountryDefaults.getDefaultLanguage());
        }
        return selectedLanguage;
    }

    public static void setUserSelectedLanguage(int languageId) {
        putInt("user_selected_language", languageId);
    }

    public static int getUserSelectedLanguage() {
        // A separate key from getSelectedLanguage that returns -1 when unset; setSelectedLanguage
        // does not write it.
        return getInt("user_selected_language", -1);
    }

    public static void setLocale(Locale locale) {
        // Replaces the static field only; nothing is stored in preferences.
        SettingsStore.locale = locale;
    }

    public static void setVersionCode(int versionCode) {
        putInt("version_code", versionCode);
    }

    public static int getVersionCode() {
        // Returns 0 until a version code has been stored.
        return getInt("version_code", 0);
    }

    public static void setProvicyPolicyVersion(String provicyPolicyVersion) {
        putString("provicy_policy_version", provicyPolicyVersion);
    }

    public static String getProvicyPolicyVersion() {
        return getString("provicy_policy_version", "");
    }

    public static void setJpushEnableStatus(boolean jpushEnable) {
        // Stored as a global boolean with no device suffix.
        putBoolean("jpush_enable_status", jpushEnable);
    }

    // Fixed value, not backed by a preference.
    public static String getFeatureSupportStatus(String did) {
        // Returns a constant "0" whatever did is passed.
        return "0";
    }
}
