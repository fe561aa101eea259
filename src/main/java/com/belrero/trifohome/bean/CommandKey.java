/*
 * Holds the string constants that name device commands, property keys and their allowed values,
 * all in one interface so any class that implements it can use them unqualified, since interface
 * fields are implicitly public, static and final. Nothing here runs; each entry is only a value to
 * compare against or to build into a message. Many unrelated constants share the same literal,
 * such as "1", "0" and "-1", so a raw value only has meaning next to the key it belongs to.
 * Several constant names also differ from their string values, so a search by value finds uses
 * that a search by name misses.
 */
package com.belrero.trifohome.bean;

public interface CommandKey extends GsonInterface {
    /*设备返回的响应*/
    String RESPONDOK = "OK";

    String BOT_REBOOT = "BOT_REBOOT";
    String BOT_POWER_OFF = "BOT_POWER_OFF";
    /**
     * The value is "RESTART_CLEAN", not the constant name, and it is also a prefix of the
     * RESTART_CLEAN_QUIET_SCHEDULE value further down.
     */
    String RECLEAN = "RESTART_CLEAN";
    String FIND_ME = "FIND_ME";
    String VOICE = "VOICE";
    /**
     * The open value is "1" and the close value is "0", the same pair that many other switch
     * constants below reuse, so a lone "1" cannot tell which setting it belongs to.
     */
    String VOICE_OPEN = "1";
    String VOICE_CLOSE = "0";
    /**
     * Lowercase keys like this one sit beside the uppercase command names, and CommandKeyValue
     * declares a field with the same name that holds a numeric id instead.
     */
    String VOICE_SWITCH = "voice_switch";
    String VOICE_VOLUME = "VOICE_VOLUME";

    String VOICE_VOLUME_TEST = "VOICE_VOLUME_TEST";
    String DOCK_VOICE_VOLUME = "DOCK_VOICE_VOLUME";
    String DOCK_VOICE_VOLUME_TEST = "DOCK_VOICE_VOLUME_TEST";
    String DOCK_T_LAMP = "DOCK_T_LAMP";
    String CHARGER_BASE_CTRL = "CHARGER_BASE_CTRL";
    String VIVA_DOCK_INFO = "VIVA_DOCK_INFO";
    String CHILD_LOCK = "CHILD_LOCK";
    String LANGUAGE = "LANGUAGE";
    String FEEDBACK_PROBLEM = "FEEDBACK_PROBLEM";
    String OTA_STATE = "OTA_STATE";
    String UPDATE_STATE = "update_state";
    /**
     * The value is "DEVICE_INFO", and on the next line it is "FIRMWARE_VERSION"; neither carries
     * the prefix of its constant name.
     */
    String EMMA_DEVICE_INFO = "DEVICE_INFO";
    String GET_LOWER_FIRMWARE_VERSION = "FIRMWARE_VERSION";

    String TOTAL_TIME = "TOTAL_TIME";
    String TOTAL_TIMES = "TOTAL_TIMES";
    String TOTAL_AREA = "TOTAL_AREA";
    String NET_INFO = "NET_INFO";
    String CLEAN_INFO = "CLEAN_INFO";
    String CLEAN_STATE = "CLEAN_STATE";
    /**
     * DEVICE_NAME, IP_ADDRESS, MAC_ADDRESS, BIN_VERSION and several other names here are also
     * declared in CommandKeyValue with numeric strings. A class implementing both interfaces gets
     * a compile error on an unqualified use of such a name, so it must write
     * CommandKey.DEVICE_NAME or CommandKeyValue.DEVICE_NAME.
     */
    String DEVICE_NAME = "name";
    String IP_ADDRESS = "ip_addr";
    String MAC_ADDRESS = "mac_addr";
    String WIFI_NAME = "wifi_name";
    String BIN_VERSION = "bin_version";
    String CHARGE_ON = "charge_on";
    String CHARGE_OFF = "charge_off";

    /* sync param start */
    String SIDE_BRUSH = "side_brush";
    String MAIN_BRUSH = "main_brush";
    String FILTER = "filter";
    String SWEEP_LOG = "sweep_log";
    String SWEEP_MAP = "sweep_map";
    String SWEEP_TASK = "sweep_task";
    String SWEEP_STATUS = "sweep_status";
    /* sync param end */

    String SWEEP_ON = "sweep_on";
    String SWEEP_OFF = "sweep_off";

    /**
     * The values are spelled exactly TOTAL_SIDEBRSH and TOTAL_MAINBRSH, and string equality is
     * exact, so "TOTAL_SIDEBRUSH" would not match.
     */
    String TOTAL_SIDEBRSH = "TOTAL_SIDEBRSH";
    String TOTAL_MAINBRSH = "TOTAL_MAINBRSH";
    String TOTAL_FILTER = "TOTAL_FILTER";
    String SERIAL = "serial";
    String RESET_DEVICE_DATA = "RESET_DEVICE_DATA";
    /**
     * Reset targets number the side brush 1, the main brush 0 and the filter 2. ComponentKey uses
     * main 1, edge 2, filter 3, and ComponentType has its own ids, so values must not be carried
     * from one of these sets to another.
     */
    String RESET_SIDEBRUSH = "1";
    String RESET_MAINBRUSH = "0";
    String RESET_FILTER = "2";

    String CONTROL = "control";
    /**
     * Sweep status codes are small numeric strings that reuse the literals of the flags above, so
     * "1" means pause only when it is read as part of this group.
     */
    String SWEEP_STATUS_START_CLEAN = "0";
    String SWEEP_STATUS_PAUSE_CLEAN = "1";
    String SWEEP_STATUS_CHARGE = "2";
    String SWEEP_STATUS_CHARGE_STOP = "3";
    String SWEEP_STATUS_FIXED_POINT = "4";
    String SWEEP_STATUS_PP_FIXED_POINT = "5";
    String SWEEP_STATUS_START_RECLEAN = "6";

    String SWEEP_STATUS_ZIGZAG_TEST = "8";

    String RESET_MTNC = "RESET_MTNC";

    /**
     * Unlike their neighbours these are ints, so comparing them with the string "1" through equals
     * gives false.
     */
    int LIVE_SWITCH_ON = 1;
    int LIVE_SWITCH_OFF = 0;
    String LIVE_SWITCH = "live_switch";

    String LIVE_THROB = "live_throb";
    String LIVE_ON = "LIVE_ON";
    String LIVE_OFF = "LIVE_OFF";

    /* 中止定时清扫 */
    String RESTART_CLEAN_QUIET_SCHEDULE = "RESTART_CLEAN_QUIET_SCHEDULE";

    /**
     * Each capability flag pair is "1" and "0"; the voice package pair spells its negative
     * NOT_SUPPORT rather than UNSUPPORT.
     */
    String SUPPORT_ALL_INFO_JSON = "1";
    String UNSUPPORT_ALL_INFO_JSON = "0";
    String SUPPORT_LUCY_ROOM_SEG_CLEAN = "1";
    String UNSUPPORT_LUCY_ROOM_SEG_CLEAN = "0";
    String SUPPORT_LUCY_DESIGNED_CLEAN = "1";
    String UNSUPPORT_LUCY_DESIGNED_CLEAN = "0";
    String SUPPORT_CARPET_AVOID = "1";
    String UNSUPPORT_CARPET_AVOID = "0";
    String SUPPORT_MONITOR_RECORD_DELETE = "1";
    String UNSUPPORT_MONITOR_RECORD_DELETE = "0";
    String SUPPORT_VOICE_PACKAGE_DOWNLOAD = "1";
    String NOT_SUPPORT_VOICE_PACKAGE_DOWNLOAD = "0";
    String SUPPORT_DOCK_ADVANCE = "1";
    String UNSUPPORT_DOCK_ADVANCE = "0";
    String SET_DOCK_ADVANCE_FLAG = "SET_DOCK_ADVANCE_FLAG";
    String ALL_INFO = "ALL_INFO";
    String ALL_INFO_JSON = "ALL_INFO_JSON";

    String LUCY_RELOCATE_MESSAGE_DATA = "reloc_result";
    String LUCY_MAP_BUILD_MESSAGE_DATA = "map_build";
    String LUCY_SEMANTIC_MAP_BUILD_MESSAGE_DATA = "semantic";
    String LUCY_SET_MAP_MANAGE_STATE = "SET_MAP_MANAGE_STATE";
    String SPOT_CLEANING = "SPOT_CLEANING";

    String GET_WORK_STATUS = "GET_WORK_STATUS";
    String GET_TEST_BOT = "GET_TEST_BOT";
    /**
     * The string values of the detection getters and setters say MONITOR_STATE and
     * MONITOR_PERSON_ONLY_STATE, not motion or person detect.
     */
    String GET_MOTION_DETECT = "GET_MONITOR_STATE";//移动侦测
    String GET_PERSON_DETECT = "GET_MONITOR_PERSON_ONLY_STATE";//人形侦测
    String SET_MOTION_DETECT = "SET_MONITOR_STATE";//移动侦测
    String SET_PERSON_DETECT = "SET_MONITOR_PERSON_ONLY_STATE";//人形侦测
    String SET_TASK = "SET_TASK";
    String SET_TEST_BOT = "SET_TEST_BOT";

    String GET_SYSTEM_CONFIG = "GET_SYSTEM_CONFIG";
    String GET_TASK = "GET_TASK";

    String DEVICE_OTA_SILENT_OPEN = "1";//静默升级开启
    String DEVICE_OTA_SILENT_CLOSE = "0";
    String SET_OTA_SILENT_STATUS = "SET_OTA_SILENT_STATUS";

    String PER_DETECT_OPEN = "1";
    String PER_DETECT_CLOSE = "0";

    String SET_UPLOAD_LOG_SLAM_MAP = "SET_UPLOAD_LOG_SLAM_MAP";//开始/关闭上传Slam地图ON
    String UPLOAD_LOG_SLAM_MAP_OFF = "0";
    String UPLOAD_LOG_SLAM_MAP_ON = "1";
    String GET_MONITOR_WORK = "1";
    String GET_MONITOR_NOT_WORK = "0";
    String DEVICE_LOG_STATUS_OPEN = "1";//设备日志开启
    String DEVICE_LOG_STATUS_CLOSE = "0";//设备日志关闭
    String GET_LOG_UPDATE_STATE = "GET_LOG_STATE";
    String SET_LOG_UPDATE_STATE = "SET_LOG_STATE";

    // log
    String LOG_CLEAN = "LOG_CLEAN";
    /**
     * The all-logs marker is "-1", the same literal as DELETE_MONITOR_RESULT_ALL, UNKNOW,
     * BLOWER_CLOSE and MANBLOWER_CLOSE, so that value is not unique to logs.
     */
    String LOG_CLEAN_ALL = "-1";
    String LOG_DEL = "LOG_DEL";
    String LOG_MAP = "LOG_MAP";
    String LOG_QUERY = "LOG_QUERY";
    String LOG_STATIS = "LOG_STATIS";
    String LOG_SUM = "LOG_SUM";
    String LOG_RECORD_CONTROL = "LOG_RECORD_CONTROL";
    String LOG_RECORD_FILE_OPERATION = "LOG_RECORD_FILE_OPERATION";
    String LOG_RECORD_LIST = "LOG_RECORD_LIST";

    String GET_LUCY_POSE = "GET_LUCY_POSE";
    /**
     * The value is "LOG_MAP_ROBOT_POS", without the LUCY_ prefix that GET_LUCY_POSE keeps in its
     * value.
     */
    String LUCY_LOG_MAP_ROBOT_POS = "LOG_MAP_ROBOT_POS";
    //读取开启/关闭禁扰时间段
    String GET_DONOT_DISTURB_MODE = "GET_DONOT_DISTURB_MODE";

    //开启/关闭禁扰时间段
    String SET_DONOT_DISTURB_MODE = "SET_DONOT_DISTURB_MODE";

    String ROBOT_TYPE = "robot_driver";
    String BLOWER = "BLOWER";
    /**
     * Fan levels put close at "-1", so "0" is the low level here and not off. This differs from
     * the water volume scale and from the many switches where "0" means closed.
     */
    String BLOWER_CLOSE = "-1";
    String BLOWER_LOW = "0";
    String BLOWER_MIDDLE = "1";
    String BLOWER_HIGHT = "2";

    String SPIRAL_STATUS = "SPIRAL_STATUS";
    String STREAM_CONTROL = "STREAM_CONTROL";
    String STREAM_CONTROL_OPEN = "1";
    String STREAM_CONTROL_CLOSE = "0";


    String PRODUCT_NAME = "PRODUCT_NAME";

    // video
    String RTMP_PARAM = "RTMP_PARAM";
    String RTMP_THROB = "RTMP_THROB";
    String RTSP_PARAM = "rtsp_param";
    String RTSP_THROB = "RTSP_THROB";

    String LIVE_PARAM = "live_param";
    String GET_MONITOR_TASKS = "GET_MONITOR_TASKS";    //获取视频监控任务表
    String SET_MONITOR_TASKS = "SET_MONITOR_TASKS";    //设置视频监控任务表
    String GET_MONITOR_VIDEO = "GET_MONITOR_VIDEO";

    // voice talk
    String VOICETALK_PARAM = "VOICETALK_PARAM";
    String START_TALK = "START_TALK";
    String STOP_TALK = "STOP_TALK";
    String VOICE_TALK_SUCCES = "0";
    String VOICE_TALK_USED = "1";
    String VOICE_TALK_FAILED = "2";

    /**
     * Water volume puts close at "0" and the levels at "1" to "3", one step above the BLOWER
     * literal for the level of the same name, so the two scales cannot be mixed.
     */
    String WATER_VOLUME_CLOSE = "0";
    String WATER_VOLUME_LOW = "1";
    String WATER_VOLUME_MIDDLE = "2";
    String WATER_VOLUME_HIGH = "3";

    String GET_MOPPING_MODE = "GET_MOPPING_MODE";    //读取水量参数
    String MOPPING_MODE = "MOPPING_MODE";    //水量参数
    String CLEAN_AREA = "CLEAN_AREA";//总清扫面积

    String BATTERY = "BATTERY";     //电池电量
    String CLEAN_TIME = "CLEAN_TIME";   //总清扫时间
    String STATUS_CHILD_LOCK_OPEN = "1"; //童锁开启
    String STATUS_CHILD_LOCK_CLOSED = "0";//童锁关闭

    String GET_RUNNING_MODE_WITH_DOCK = "GET_RUNNING_MODE_WITH_DOCK";//获取运行模式有基站
    String GET_RUNNING_MODE_WITHOUT_DOCK = "GET_RUNNING_MODE_WITHOUT_DOCK";//获取运行模式无基站
    String SET_RUNNING_MODE_WITH_DOCK = "SET_RUNNING_MODE_WITH_DOCK";
    String SET_RUNNING_MODE_WITHOUT_DOCK = "SET_RUNNING_MODE_WITHOUT_DOCK";
    String RUNNING_MODE_WITH_DOCK_OPEN = "1";//有基站
    String RUNNING_MODE_WITH_DOCK_CLOSE = "0";//无基站
    String RUNNING_MODE_WITHOUT_DOCK_OPEN = "1";
    String RUNNING_MODE_WITHOUT_DOCK_CLOSE = "0";

    String MANUAL_MOPPING_MODE = "MANUAL_MOPPING_MODE";//人工拖地模式
    String GET_MANUAL_MOPPING_MODE = "GET_MANUAL_MOPPING_MODE";//获取人工拖地模式

    //图片信息
    String QUERY_MONITOR_MESSAGE = "QUERY_MONITOR_MESSAGE";//查询监控消息,包括视频地址、告警记录
    String QUERY_PATROL_PIC = "QUERY_PATROL_PIC";//查询巡航图片
    String DELETE_PATROL_PIC = "DELETE_PATROL_PIC";

    String DEV_DEBUG_OPEN = "1";
    String DEV_DEBUG_CLOSE = "0";

    String MSG = "MSG";

    /**
     * The value is "LUCY_MAP_MGR" with no GET_ prefix, while GET_LUCY_MAP on the next line keeps
     * its name as its value.
     */
    String GET_LUCY_MAP_MGR = "LUCY_MAP_MGR";
    String GET_LUCY_MAP = "GET_LUCY_MAP";

    String BIND_SUCCESS = "bind_succ";

    String ABNORMAL_MSG = "abnormal_msg";
    String UNKNOW = "-1";
    String MANCTRL = "MANCTRL";
    String MANCTRL_K = "K";
    String MANCTRL_S = "S";
    String MANCTRL_E = "E";
    String MANCTRL_STATUS = "STATUS";
    String MANCTRL_ANGLE = "ANGLE";

    String BIND_STATE = "BIND_STATE";
    String MOTOR_SPEED = "motor_speed";
    String A2B = "A2B";
    String CLEAN_TASKS_STATE = "CLEAN_TASKS_STATE";
    String GET_SPOT_CLEANING_INFO = "GET_SPOT_CLEANING_INFO";
    String ENABLE = "1";
    String DISABLE = "0";
    String SET_CLIFF_SENSITIVITY_LEVEL = "SET_CLIFF_SENSITIVITY_LEVEL";
    String SET_DEBUG_RELOC_NEW_CLEAN_ENABLE = "SET_DEBUG_RELOC_NEW_CLEAN_ENABLE";
    String RECLEAN_OPEN = "1";
    String RECLEAN_CLOSE = "0";
    String STATUS_DOCK_CONNECTED = "1";
    String STATUS_DOCK_DISCONNECTED = "0";
    String MANBLOWER = "MANBLOWER";
    /**
     * MANBLOWER repeats the BLOWER scale exactly, from "-1" for close through "2" for the highest
     * level.
     */
    String MANBLOWER_LOW = "0";
    String MANBLOWER_MIDDLE = "1";
    String MANBLOWER_HIGHT = "2";
    String MANBLOWER_CLOSE = "-1";
    String SET_LOW_AREA_ENTER_ENABLE = "SET_LOW_AREA_ENTER_ENABLE";
    String GET_MAP = "GET_MAP";
    String SET_TIRVIS_ENABLE = "SET_TIRVIS_ENABLE";

    String SET_CUSTOM_CLEAN_PLAN = "SET_CUSTOM_CLEAN_PLAN";
    String GET_CUSTOM_CLEAN_PLAN = "GET_CUSTOM_CLEAN_PLAN";
    String SET_CUSTOM_CLEAN_PARAM = "SET_CUSTOM_CLEAN_PARAM";
    String GET_CUSTOM_CLEAN_PARAM = "GET_CUSTOM_CLEAN_PARAM";

    String SET_DEBUG_LOG = "SET_DEBUG_LOG";
    String SET_USER_COUNTRY = "SET_USER_COUNTRY";
    String SERIAL_NUM = "SERIAL_NUM";
    String SET_MOTION_DETECT_MODE = "SET_MOTION_DETECT_MODE";

    String SET_WALL_FOLLOW_ENABLE = "SET_WALL_FOLLOW_ENABLE";
    String SET_STAIN_AREA_CLEAN_ENABLE = "SET_STAIN_AREA_CLEAN_ENABLE";
    String STAIN_AREA_CLEAN_CTRL = "STAIN_AREA_CLEAN_CTRL";
    String GET_MONITOR_RECORD = "GET_MONITOR_RECORD";
    String SET_MONITOR_RECORD = "SET_MONITOR_RECORD";
    String MONITOR_RECORD_ENABLE = "1";
    String MONITOR_RECORD_DISABLE = "0";

    String MONITOR_RESULT = "MONITOR_RESULT";//底噪 查询监控结果
    String GET_MONITOR_DETAIL = "GET_MONITOR_DETAIL";//底噪 获得某次监控的详情
    String DELETE_MONITOR_RESULT = "DELETE_MONITOR_RESULT";//底噪 删除监控结果
    String DELETE_MONITOR_RESULT_ALL = "-1";//底噪删除所有结果
    String REPORT_STAIN_AREA = "REPORT_STAIN_AREA";//上报一段区域给电机进行检测
    String VIDEO_GESTURE_LOCK = "VIDEO_GESTURE_LOCK";
    String GET_CARPET_PARAMS = "GET_CARPET_PARAMS";
    String SET_CARPET_PARAMS = "SET_CARPET_PARAMS";
    String SET_CARPET_BOOST = "SET_CARPET_BOOST";

    //语音下载参数
    String VOICE_LANGUAGE_START_DOWNLOAD = "START_DOWNLOAD";
    String VOICE_LANGUAGE_STOP_DOWNLOAD = "STOP_DOWNLOAD";
    String VOICE_LANGUAGE_PAUSE_DOWNLOAD = "PAUSE_DOWNLOAD";
    String VOICE_LANGUAGE_DOWNLOAD_INFO = "DOWNLOAD_INFO";
    String VOICE_LANGUAGE_STATUS_EXIST = "1";//语音包已存在
    String VOICE_LANGUAGE_STATUS_NOT_EXIST = "0";//语音包不存在
    /**
     * The download status uses "1" for in progress and "-1" for not yet known. These overlap the
     * existence flag values just above, so the two groups cannot be told apart by value alone.
     */
    String VOICE_LANGUAGE_DOWNLOAD_STATUS_ING = "1";//下载中
    String VOICE_LANGUAGE_DOWNLOAD_STATUS_PAUSE = "2";//暂停下载
    String VOICE_LANGUAGE_DOWNLOAD_STATUS_FAILURE = "3";//下载失败
    String VOICE_LANGUAGE_DOWNLOAD_STATUS_NO = "0";//未下载
    String VOICE_LANGUAGE_DOWNLOAD_STATUS_REQUSTING = "-1";//暂时无法获取 可显示语音包大小

}
