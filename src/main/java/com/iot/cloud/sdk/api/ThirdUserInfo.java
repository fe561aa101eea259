package com.iot.cloud.sdk.api;

/** A third-party (QQ, Weibo, WeChat) account: whether it is already a user, and its profile. */
public class ThirdUserInfo {
    public boolean isLogin;
    public String accessToken;
    public String openId;
    public String nickName;
    public int sex;
    public String headimgurl;

    public ThirdUserInfo(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
