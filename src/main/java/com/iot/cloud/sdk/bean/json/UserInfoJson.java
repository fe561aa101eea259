/*
 * Carries one UserInfo in the field info, which names its JSON key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.UserInfo;

public class UserInfoJson {
    public UserInfo info;
}
