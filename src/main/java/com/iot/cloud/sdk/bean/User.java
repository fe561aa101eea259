package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** The signed-in user: the id and token every user call sends. */
public class User implements Serializable {
    public int userId;
    public String userToken;

    public User(int userId, String userToken) {
        this.userId = userId;
        this.userToken = userToken;
    }

    public boolean isNull() {
        return userId == 0 || userToken == null || userToken.isEmpty();
    }
}
