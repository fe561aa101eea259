/*
 * Holds a user id and token as strings, the string-typed counterpart of User.
 */
package com.iot.cloud.sdk.bean;

import com.iot.cloud.sdk.util.NumberUtils;

public class StringUser {
    public StringUser(String userId, String userToken) {
        this.userId = userId;
        this.userToken = userToken;
    }

    public String userId;

    public String userToken;

    @Override
    public String toString() {
        return "StringUser{" +
                "userId='" + userId + '\'' +
                ", userToken='" + userToken + '\'' +
                '}';
    }

    /**
     * The id becomes an int through NumberUtils.parseInt; the token passes unchanged.
     */
    public User toUser() {
        return new User(NumberUtils.parseInt(userId), userToken);
    }
}
