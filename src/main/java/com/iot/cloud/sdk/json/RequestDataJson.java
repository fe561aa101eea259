/*
 * A builder for a request with a req map of keys and one typed data value, serialized to JSON by
 * EasyJSON.
 */
package com.iot.cloud.sdk.json;

import com.iot.cloud.sdk.bean.User;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class RequestDataJson<T> {

    public Map<String, Object> req = new HashMap<>();

    public T data;

    public static RequestDataJson create() {
        return new RequestDataJson();
    }


    public RequestDataJson putData(T value) {
        data = value;
        return this;
    }

    public RequestDataJson putReq(String key, Object value) {
        req.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return EasyJSON.request2String(this);
    }

    /**
     * A null user adds nothing; otherwise userId and userToken go into req with their raw values.
     */
    public RequestDataJson putUser(User user) {
        if (user != null) {
            req.put("userId", user.userId);
            req.put("userToken", user.userToken);
        }
        return this;
    }
}
