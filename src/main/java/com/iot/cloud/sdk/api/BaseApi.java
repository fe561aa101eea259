package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.User;

/** Base of the managers: whether calls run on the calling thread, and the signed-in user. */
public class BaseApi {

    protected final boolean isSync;

    public BaseApi(boolean isSync) {
        this.isSync = isSync;
    }

    protected User getUser() {
        return IotCloudSDK.getUser();
    }

    protected int getUserId() {
        return IotCloudSDK.getUserId();
    }
}
