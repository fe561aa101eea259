/*
 * Carries a list of NoticeRule entries in the field noticeRule, its key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.NoticeRule;
import java.util.ArrayList;

public class NoticeRuleListJson {
    public ArrayList<NoticeRule> noticeRule;
}
