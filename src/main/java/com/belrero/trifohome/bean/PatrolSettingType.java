/*
 * Three int codes, 0 to 2, for the patrol setting kinds that PatrolSettingTypeBean.type holds.
 */
package com.belrero.trifohome.bean;

import java.io.Serializable;

public class PatrolSettingType implements Serializable {

    // 视频清晰度设置
    public static final int VIDEO_RGB_CG = 0;
    // 语音状态设置
    public static final int VOICE_STATE = 1;
    // 自定义巡逻设置
    public static final int CUSTOM_PATROL_POSITION = 2;

}
