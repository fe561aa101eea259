/*
 * Holds two sets of numeric string ids: the DP_ID_ values "1" to "24", and JSON field ids that
 * reuse CommandKey's field names with numbers instead of text. The two sets overlap in value, so
 * "1" is both DP_ID_ROBOT_INFO and SERIAL, and only context tells them apart.
 */
package com.belrero.trifohome.bean;

public interface CommandKeyValue {

    /*DP ID*/
    String DP_ID_ROBOT_INFO = "1";
    String DP_ID_ROBOT_CTRL = "2";
    String DP_ID_ROBOT_STAT = "3";
    String DP_ID_ROBOT_STATIS = "4";
    String DP_ID_SWEEP_TASK = "5";
    String DP_ID_SWEEP_LOG = "6";
    String DP_ID_OTA_STATE = "7";
    String DP_ID_SWEEP_MAP = "8";
    String DP_ID_ABNORMAL_MSG = "9";
    String DP_ID_ROBOT_LIVE = "10";
    String DP_ID_ALL_INFO = "11";
    String DP_ID_CLEAN_A2B = "12";
    String DP_ID_SPIRAL_STATUS = "13";
    String DP_ID_VOICE_TALK = "14";
    String DP_ID_SYS_CONFIG = "15";
    String DP_ID_MONITOR_RESULT = "16";//底噪
    String DP_ID_TEST_BOT = "17";
    String DP_ID_LUCY_SWEEP_MAP = "18";
    String DP_ID_VOICE_LANGUAGE = "19";
    String DP_ID_TOOL_LOG_RECORD = "20";
    String DP_ID_DISTURB_MODE = "21";
    String DP_ID_CUSTOM_CLEAN_PARAM = "22";

    String DP_ID_CARPET = "23";
    String DP_ID_PATROL = "24";

    /*DP JSON ID*/
    String SERIAL = "1";
    String DEVICE_NAME = "2";
    String NET_INFO = "3";
    String IP_ADDRESS = "4";
    String MAC_ADDRESS = "5";
    String MOTOR_SPEED = "6";
    String BATTERY = "7";
    String SWEEP_STATUS = "8";
    String TOTAL_TIME = "9";
    String TOTAL_AREA = "10";
    String TOTAL_TIMES = "11";
    String SWEEP_TASK = "12";
    String SWEEP_LOG = "13";
    String SIDE_BRUSH = "14";
    String MAIN_BRUSH = "15";
    String FILTER = "16";
    String LIVE_THROB = "17";
    String LIVE_SWITCH = "18";
    String VOICE_SWITCH = "19";
    String BIN_VERSION = "20";
    String UPDATE_STATE = "21";
    /**
     * Field ids are not in declaration order: SWEEP_MAP is "24", CONTROL is "22", and LIVE_PARAM
     * further down is "23". All of "22" to "24" exist but are scattered through the list.
     */
    String SWEEP_MAP = "24";
    String CONTROL = "22";
    String ABNORMAL_MSG = "25";
    String RTSP_THROB = "26";
    String RTSP_PARAM = "27";
    String ROBOT_TYPE = "28";
    String BIND_SUCCESS = "29";

    String LIVE_PARAM = "23";

}
