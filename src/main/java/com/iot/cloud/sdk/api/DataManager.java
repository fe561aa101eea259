/*
 * Declares cloud calls for push registration ids, app location, weather by coordinates and
 * template lists. Each takes its callback as the last argument and returns a Cancelable.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.CloudLocation;
import com.iot.cloud.sdk.bean.CloudWeather;
import com.iot.cloud.sdk.bean.WXMuBanInfo;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import java.util.List;

public interface DataManager {

    Cancelable bindRegId(String regId, List<String> tags, int type, int platform, ISDKCallback callback);

    Cancelable getAppLocation(ICallback<CloudLocation> callback);

    Cancelable getWXMuBanInfoList(String wechatAppId, ICallback<List<WXMuBanInfo>> callback);

    Cancelable getWeather(String longitude, String latitude, ICallback<CloudWeather> callback);

    Cancelable unbindRegId(String regId, int platform, ISDKCallback callback);

    /**
     * Older form of bindRegId that lacks the type and platform arguments the five-argument
     * overload takes.
     */
    @Deprecated
    Cancelable bindRegId(String regId, List<String> tags, ISDKCallback callback);
}
