/*
 * Builds a JSON request with a req map for auth fields and a data map for the payload, then
 * serializes it through EasyJSON. The constructor is private, so instances come from the
 * factories. Each factory except createEmpty stamps req with appId, a tt timestamp and a sign that
 * CloudCore computes from appId + appToken + tt. createEmpty leaves both maps empty for callers
 * that fill them by hand.
 */
package com.iot.cloud.sdk.json;

import com.cloud.core.protocol.CloudCore;
import com.google.gson.Gson;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.User;

import java.util.HashMap;
import java.util.Map;

public class RequestJson {

    public Map<String, Object> req = new HashMap<>();
    public Map<String, Object> data = new HashMap<>();


    private RequestJson() {
    }

    public static RequestJson create() {
        RequestJson json = new RequestJson();
        // tt is the current time in milliseconds as text and is part of the signed input, so the
        // sign differs on each call. For appId "a", token "b" and tt "123", the input is "ab123".
        String tt = String.valueOf(System.currentTimeMillis());
        String sign = CloudCore.getInstance().packageAppIdAndToken(IotCloudSDK.getAppId() + IotCloudSDK.getAppToken() + tt);
        json.putReq("appId", IotCloudSDK.getAppId())
                .putReq("tt", tt).putReq("sign", sign);
        return json;
    }

    public static RequestJson createEmpty() {
        return new RequestJson();
    }

    public static RequestJson createWithDataUser(User user) {
        RequestJson json = new RequestJson();
        String tt = String.valueOf(System.currentTimeMillis());
        String sign = CloudCore.getInstance().packageAppIdAndToken(IotCloudSDK.getAppId() + IotCloudSDK.getAppToken() + tt);
        json.putReq("appId", IotCloudSDK.getAppId())
                .putReq("tt", tt).putReq("sign", sign);
        if (user != null) {
            // Concatenating with "" stores text, so a null userToken becomes the string "null".
            json.data.put("userId", user.userId+"");
            json.data.put("userToken", user.userToken+"");
        }
        return json;
    }

    public RequestJson putData(String key, Object value) {
        data.put(key, value);
        return this;
    }

    public RequestJson putDataUser(User user) {
        if (user != null) {
            data.put("userId", String.valueOf(user.userId));
            data.put("userToken", String.valueOf(user.userToken));
        }
        return this;
    }

    public RequestJson putReq(String key, Object value) {
        req.put(key, value);
        return this;
    }

    @Deprecated
    public RequestJson putReqUser(User user) {
        if (user != null) {
            req.put("userId", user.userId);
            req.put("userToken", user.userToken);
        }
        return this;
    }

    @Override
    public String toString() {
        return EasyJSON.request2String(this);
    }

    public String toString(Gson gson) {
        return EasyJSON.request2String(gson, this);
    }

    /**
     * Same stamping as create(), but it signs with the given credentials instead of those held by
     * IotCloudSDK.
     */
    public static RequestJson create(String appId, String appToken) {
        RequestJson json = new RequestJson();
        String tt = String.valueOf(System.currentTimeMillis());
        String sign = CloudCore.getInstance().packageAppIdAndToken(appId + appToken + tt);
        json.putReq("appId", appId)
                .putReq("tt", tt).putReq("sign", sign);
        return json;
    }
}
