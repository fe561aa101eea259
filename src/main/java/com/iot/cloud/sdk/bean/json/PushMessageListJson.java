/*
 * Carries a list of NoticeMessage entries in the field noticeCenter, its key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.NoticeMessage;
import java.util.ArrayList;

public class PushMessageListJson {
    public ArrayList<NoticeMessage> noticeCenter;
}
