/*
 * Declares one notification that delivers a UserInfo object.
 */
package app.listener2;

import com.iot.cloud.sdk.bean.UserInfo;

import json.BaseView;

public interface UserInfoListener extends BaseView {
    void onUserInfo(UserInfo userInfo);
}
