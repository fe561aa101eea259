package com.iot.cloud.sdk.util;

import com.android.volley.Response;
import com.iot.cloud.sdk.bean.StringUser;
import com.iot.cloud.sdk.json.ResultJson;

public class ResponseUtils {

    /** The same reply with a user as its data, for the requests that store the user. */
    public static Response<ResultJson<StringUser>> generateStringUserResponse(Response<? extends ResultJson<?>> response,
                                                                            int userId, String userToken) {
        ResultJson<StringUser> result = new ResultJson<>();
        result.res = response.result.res;
        result.data = new StringUser(String.valueOf(userId), userToken);
        return Response.success(result, response.cacheEntry);
    }
}
