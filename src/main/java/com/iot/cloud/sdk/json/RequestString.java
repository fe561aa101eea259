/*
 * Builds a form-style key=value&key=value request body in one map. The factories add tt and a sign
 * computed by CloudCore from appId + appToken + tt. Unlike RequestJson.create, they put no appId
 * entry into the map. createWithDataUser also adds userId and userToken as strings when a user is
 * given.
 */
package com.iot.cloud.sdk.json;

import android.text.TextUtils;

import com.cloud.core.protocol.CloudCore;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.User;

import java.util.HashMap;
import java.util.Map;

public class RequestString {
	private Map<String, Object> strMap = new HashMap<String, Object>();

	public static RequestString create() {
		RequestString json = new RequestString();
		String tt = String.valueOf(System.currentTimeMillis());
		String sign = CloudCore.getInstance().packageAppIdAndToken(
				IotCloudSDK.getAppId() + IotCloudSDK.getAppToken() + tt);
		json.putData("tt", tt).putData("sign", sign);
		return json;
	}

	public static RequestString createWithDataUser(User user) {
		RequestString json = new RequestString();
		String tt = String.valueOf(System.currentTimeMillis());
		String sign = CloudCore.getInstance().packageAppIdAndToken(
				IotCloudSDK.getAppId() + IotCloudSDK.getAppToken() + tt);
		json.putData("tt", tt).putData("sign", sign);
		if (user != null) {
			json.putData("userId", String.valueOf(user.userId));
			json.putData("userToken", String.valueOf(user.userToken));
		}
		return json;
	}

	public RequestString putData(String key, Object value) {
		strMap.put(key, value);
		return this;
	}

	@Override
	public String toString() {
		// HashMap order decides the order of the pairs. Entries with null or empty keys are
		// skipped, and String.valueOf writes null values as "null".
		StringBuilder builder = new StringBuilder();
		try {
			if (strMap != null) {
				for (Map.Entry<String, Object> entry : strMap.entrySet()) {
					if (!TextUtils.isEmpty(entry.getKey())) {
						String key = entry.getKey();
						String value = String.valueOf(entry.getValue());
						builder.append(key);
						builder.append("=");
						builder.append(value);
						builder.append("&");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Drops the trailing "&", so entries tt=1 and sign=x give "tt=1&sign=x" (in either order).
		// An empty map gives "".
		return builder.toString().endsWith("&") ? builder.toString().substring(
				0, builder.toString().length() - 1) : builder.toString();
	}
}
