/*
 * Holds the numeric message types used inside the SDK and the wire opcodes they travel under, and
 * maps between the two. type2OPCode is used when building a message; opCode2Type turns an incoming
 * opcode into a reply type, and any unmatched value gives 0 in both directions. Several request
 * and reply opcodes share one value, so the mapping is not one-to-one and an opcode alone does not
 * tell a request from a reply.
 */
package com.iot.cloud.sdk.bean;

public class CloudMessageType {

    /**
     * OPCODE_CMD_REV and OPCODE_COMMAND share one value, as do the GET_CONFIG, OLD_COMMAND,
     * SET_CONFIG, OTA/OTA_SUC_REV and SHARED/SHARE_SERVER_REV pairs.
     */
    public static final int OPCODE_CMD_REV = 0xe00c;
    private static final int OPCODE_COMMAND = 0xe00c;
    public static final int OPCODE_DEVICE_ACTIVE_BINDING_REV = 0xe011;
    public static final int OPCODE_DEV_ON_LINE = 0xe00d;
    public static final int OPCODE_DP_REV = 0xe00b;
    private static final int OPCODE_GET_CONFIG = 0xe006;
    public static final int OPCODE_GET_CONFIG_REV = 0xE006;
    private static final int OPCODE_OLD_COMMAND = 0xE003;
    public static final int OPCODE_OLD_COMMAND_REV = 0xE003;
    private static final int OPCODE_OTA = 0xE004;
    public static final int OPCODE_OTA_REV = 0xE002;
    public static final int OPCODE_OTA_SUC_REV = 0xE004;
    private static final int OPCODE_PUSH = 0xe008;
    private static final int OPCODE_PUSH_BINARY = 0xe010;
    public static final int OPCODE_PUSH_BINARY_REV = 0xe00f;
    public static final int OPCODE_PUSH_REV = 0xe001;
    public static final int OPCODE_PUSH_SERVER_REV = OPCODE_PUSH;
    private static final int OPCODE_SET_CONFIG = 0xE007;
    public static final int OPCODE_SET_CONFIG_REV = OPCODE_SET_CONFIG;
    private static final int OPCODE_SHARED = 0xe009;
    public static final int OPCODE_SHARE_REV = 0xe00a;
    private static final int OPCODE_SHARE_SERVER_REV = OPCODE_SHARED;

    /** 旧版控制协议 */
    public static final int TYPE_OLD_CMD = 0x1001;
    /** 数据下发 */
    public static final int TYPE_PUSH = 0x1002;
    /** 获取设备状态 */
    public static final int TYPE_GET_CONFIG = 0x1003;
    /** set config */
    public static final int TYPE_SET_CONFIG = 0x1004;
    /** OTA升级 */
    public static final int TYPE_OTA = 0x1005;
    /** 数据共享 */
    public static final int TYPE_SHARE = 0x1006;
    /** 下发指令 */
    public static final int TYPE_COMMAND = 0x1007;
    /** binary data */
    public static final int TYPE_PUSH_BINARY = 0x1008;

    /** 旧版控制协议回复 */
    public static final int TYPE_OLD_CMD_REV = 0x1033;
    /** 数据下发上报 */
    public static final int TYPE_PUSH_REV = 0x1031;
    /** server push */
    public static final int TYPE_PUSH_SERVER_REV = 0x1038;
    /** binary data reply */
    public static final int TYPE_PUSH_BINARY_REV = 0x1038;
    /** 获取设备状态回复 */
    public static final int TYPE_GET_CONFIG_REV = 0x1035;
    /** 设置设备状态回复 */
    public static final int TYPE_SET_CONFIG_REV = 0x1036;
    /** OTA升级回复 */
    public static final int TYPE_OTA_REV = 0x1032;
    /** OTA升级成功 */
    public static final int TYPE_OTA_SUC_REV = 0x1034;
    /** 数据共享回复 */
    public static final int TYPE_SHARE_REV = 0x1037;
    /** 下发指令回复 */
    public static final int TYPE_CMD_REV = 0x1039;
    /** DP 响应 */
    public static final int TYPE_DP_REV = 0x103A;
    /** 设备上下线通知 */
    public static final int TYPE_DEV_ON_LINE = 0x103B;
    /** MQTT */
    public static final int TYPE_MQTT = 0x1051;
    /**
     * isGlobalMessage treats this type as a global message, and both mapping methods pair it with
     * OPCODE_DEVICE_ACTIVE_BINDING_REV.
     */
    public static final int TYPE_DEVICE_ACTIVE_BINDING_REV = 0x103C;

    /**
     * CloudMessage.createErrorMessage uses this type. type2OPCode has no case for it, so such
     * messages carry opcode 0.
     */
    public static final int TYPE_ERROR = 0x1050;

    public static final int TYPE_SEND_TIMEOUT = 0x1060;


    /**
     * Needed because opCode2Type has no case for this value: it equals OPCODE_SHARED and would
     * otherwise map to 0.
     */
    public static boolean isShareServerRevOPCode(int opCode) {
        return opCode == OPCODE_SHARE_SERVER_REV;
    }

    /**
     * Because request and reply opcodes often coincide, a request opcode such as OPCODE_GET_CONFIG
     * also maps to the reply type TYPE_GET_CONFIG_REV here.
     */
    public static int opCode2Type(int opCode) {
        switch (opCode) {
            case OPCODE_PUSH_REV:
                return TYPE_PUSH_REV;
            case OPCODE_OTA_REV:
                return TYPE_OTA_REV;
            case OPCODE_OTA_SUC_REV:
                return TYPE_OTA_SUC_REV;
            case OPCODE_OLD_COMMAND_REV:
                return TYPE_OLD_CMD_REV;
            case OPCODE_GET_CONFIG_REV:
                return TYPE_GET_CONFIG_REV;
            case OPCODE_SET_CONFIG_REV:
                return TYPE_SET_CONFIG_REV;
            case OPCODE_SHARE_REV:
                return TYPE_SHARE_REV;
            case OPCODE_DP_REV:
                return TYPE_DP_REV;
            case OPCODE_CMD_REV:
                return TYPE_CMD_REV;
            case OPCODE_DEV_ON_LINE:
                return TYPE_DEV_ON_LINE;
            case OPCODE_PUSH_BINARY_REV:
                return TYPE_PUSH_BINARY_REV;
            case OPCODE_PUSH_BINARY:
                return TYPE_PUSH_BINARY;
            case OPCODE_DEVICE_ACTIVE_BINDING_REV:
                return TYPE_DEVICE_ACTIVE_BINDING_REV;
            default:
                return 0;
        }
    }

    /**
     * A round trip is not always the identity. TYPE_GET_CONFIG gives its shared opcode, which
     * opCode2Type returns as TYPE_GET_CONFIG_REV. TYPE_OTA_SUC_REV gives OPCODE_OLD_COMMAND_REV,
     * which comes back as TYPE_OLD_CMD_REV.
     */
    public static int type2OPCode(int msgType) {
        switch (msgType) {
            case TYPE_PUSH:
                return OPCODE_PUSH;
            case TYPE_OTA:
                return OPCODE_OTA;
            case TYPE_OLD_CMD:
                return OPCODE_OLD_COMMAND;
            case TYPE_GET_CONFIG:
                return OPCODE_GET_CONFIG;
            case TYPE_SET_CONFIG:
                return OPCODE_SET_CONFIG;
            case TYPE_SHARE:
                return OPCODE_SHARED;
            case TYPE_COMMAND:
                return OPCODE_COMMAND;
            case TYPE_PUSH_BINARY:
                return OPCODE_PUSH_BINARY;
            case TYPE_PUSH_REV:
                return OPCODE_PUSH_REV;
            case TYPE_PUSH_BINARY_REV:
                return OPCODE_PUSH_BINARY_REV;
            case TYPE_OTA_REV:
                return OPCODE_OTA_REV;
            case TYPE_OLD_CMD_REV:
            case TYPE_OTA_SUC_REV:
                return OPCODE_OLD_COMMAND_REV;
            case TYPE_GET_CONFIG_REV:
                return OPCODE_GET_CONFIG_REV;
            case TYPE_SET_CONFIG_REV:
                return OPCODE_SET_CONFIG_REV;
            case TYPE_SHARE_REV:
                return OPCODE_SHARE_REV;
            case TYPE_DP_REV:
                return OPCODE_DP_REV;
            case TYPE_CMD_REV:
                return OPCODE_CMD_REV;
            case TYPE_DEV_ON_LINE:
                return OPCODE_DEV_ON_LINE;
            case TYPE_DEVICE_ACTIVE_BINDING_REV:
                return OPCODE_DEVICE_ACTIVE_BINDING_REV;
            default:
                return 0;
        }
    }
}
