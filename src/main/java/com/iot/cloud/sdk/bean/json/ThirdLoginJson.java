/*
 * Holds a third-party login reply. It reports whether the third-party token pair is present and
 * whether an app user id with a user token is present.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.util.StringUtils;

public class ThirdLoginJson {
	public String accessToken;//第三方登录access token
	public String openId;//第三方登录openId
	public int userId;//用户标识号，唯一标识
	public String userToken;
	
	public boolean isAccessToken(){
		return !StringUtils.isEmpty(accessToken) && !StringUtils.isEmpty(openId);
	}

	public boolean isUser(){
		return userId != 0 && !StringUtils.isEmpty(userToken);
	}
}
