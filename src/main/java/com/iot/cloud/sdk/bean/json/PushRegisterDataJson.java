package com.iot.cloud.sdk.bean.json;

/** Body of the push registration sent after subscribing. */
public class PushRegisterDataJson {
    public String appId;
    public String userToken;

    public PushRegisterDataJson(String appId, String userToken) {
        this.appId = appId;
        this.userToken = userToken;
    }
}
