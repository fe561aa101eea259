/*
 * Builds and sends the app-level cloud requests: push registration binding and unbinding, the
 * account's location, weather for a coordinate, and a list of WeChat template entries. Each method
 * checks its callback and required arguments and returns null when they fail the check. Otherwise
 * it assembles a JSON body carrying the current user from getUser(), wraps the caller's callback
 * in an ApiRequest subclass, starts it with the isSync flag held by BaseApi and returns that
 * request as the Cancelable. Both bindRegId overloads also write the registration id into static
 * fields of IotCloudSDK before sending.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.request.BindPushRequest;
import com.iot.cloud.sdk.request.CloudLocationRequest;
import com.iot.cloud.sdk.request.CustomUrlRequest;
import com.iot.cloud.sdk.request.WXMuBanInfoListRequest;
import com.iot.cloud.sdk.request.WeatherRequest;
import com.iot.cloud.sdk.bean.CloudLocation;
import com.iot.cloud.sdk.bean.CloudWeather;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.WXMuBanInfo;
import com.iot.cloud.sdk.bean.json.LocationJson;
import com.iot.cloud.sdk.bean.json.WXMuBanInfoJson;
import com.iot.cloud.sdk.bean.json.WeatherJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.common.Urls;
import com.iot.cloud.sdk.json.RequestJson;
import com.iot.cloud.sdk.util.CheckParamUtils;
import com.iot.cloud.sdk.util.PackageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * app独立类接口实现类
 */
public class AppDataApi extends BaseApi implements DataManager {

    /**
     * The flag is stored by BaseApi and handed to every request.request call made by this class.
     */
    public AppDataApi(boolean isSync) {
        super(isSync);
    }

    @Override
    public Cancelable bindRegId(String regId, List<String> tags, int type, int platform, ISDKCallback callback) {
        // A null callback or an empty regId ends the call here with null, so there is no request
        // object to cancel.
        if (CheckParamUtils.isParamEmpty(callback, regId)) {
            return null;
        }
        // These static fields are written before the request is sent, so they hold the latest
        // regId and platform even when the bind later fails.
        IotCloudSDK.spareString = regId;
        IotCloudSDK.spareInt = platform;
        // langType and platformType carry the caller's type and platform, phoneType is always sent
        // as 1, and packageName is read from the SDK's stored Context.
        String requestInfo = RequestJson.create()
                .putDataUser(getUser())
                .putData("registrationId", regId)
                .putData("tags", tags)
                .putData("langType", type)
                .putData("platformType", platform)
                .putData("phoneType", 1)
                .putData("packageName", PackageUtils.getPackageName(IotCloudSDK.getContext()))
                .toString();
        // The wrapper drops whatever data the server returns and reports only success or the
        // ErrorMessage to the ISDKCallback.
        ApiRequest<Object> request = new BindPushRequest(requestInfo, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage e) {
                callback.onError(e);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getAppLocation(final ICallback<CloudLocation> callback) {
        if (callback == null) {
            return null;
        }
        // Only the user block is sent. CloudLocationRequest already delivers a CloudLocation, so
        // the wrapper forwards it unchanged.
        String requestInfo = RequestJson.create().putDataUser(getUser()).toString();
        ApiRequest<LocationJson> request = new CloudLocationRequest(requestInfo, new ICallback<CloudLocation>() {
            @Override
            public void onError(ErrorMessage e) {
                callback.onError(e);
            }

            @Override
            public void onSuccess(CloudLocation data) {
                callback.onSuccess(data);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getWXMuBanInfoList(String wechatAppId, final ICallback<List<WXMuBanInfo>> callback) {
        if (callback == null) {
            return null;
        }
        String requestInfo = RequestJson.create().putDataUser(getUser())
                .putData("wechatappid", wechatAppId)
                .toString();
        ApiRequest<WXMuBanInfoJson> request = new WXMuBanInfoListRequest(requestInfo, new ICallback<WXMuBanInfoJson>() {
            @Override
            public void onError(ErrorMessage e) {
                callback.onError(e);
            }

            @Override
            public void onSuccess(WXMuBanInfoJson data) {
                // A null response body is turned into an empty list for the caller; a non-null
                // body has its template_list passed through as is.
                if (data != null) {
                    callback.onSuccess(data.template_list);
                } else {
                    callback.onSuccess(new ArrayList<>());
                }
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getWeather(String longitude, String latitude, final ICallback<CloudWeather> callback) {
        // Both coordinates are strings that must be non-empty along with the callback; they are
        // forwarded without parsing.
        if (CheckParamUtils.isParamEmpty(callback, longitude, latitude)) {
            return null;
        }
        String requestInfo = RequestJson.create().putDataUser(getUser())
                .putData("longitude", longitude)
                .putData("latitude", latitude)
                .toString();
        ApiRequest<WeatherJson> request = new WeatherRequest(requestInfo, new ICallback<CloudWeather>() {
            @Override
            public void onError(ErrorMessage e) {
                callback.onError(e);
            }

            @Override
            public void onSuccess(CloudWeather data) {
                callback.onSuccess(data);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable unbindRegId(String regId, int platform, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, regId)) {
            return null;
        }
        String requestInfo = RequestJson.create().putDataUser(getUser())
                .putData("registrationId", regId)
                .putData("platformType", platform)
                .toString();
        // Unlike the bind path, this request goes to a URL built from Urls.getUrlPrefix() plus a
        // fixed path, and the caller's ISDKCallback is passed straight in rather than wrapped. The
        // IotCloudSDK static fields are not touched here.
        ApiRequest<Object> request = new CustomUrlRequest(requestInfo, Urls.getUrlPrefix() + "/notice/unbind/jg", callback);
        request.request(isSync);
        return request;
    }

    /**
     * 推送绑定注册
     *
     * @param regId    注册id
     * @param tags     绑定标签
     * @param callback 回调
     */

    @Override
    @Deprecated
    public Cancelable bindRegId(String regId, List<String> tags, final ISDKCallback callback) {
        // This overload sends only regId and tags, with no language, platform, phone or package
        // fields. It updates spareString but leaves spareInt as it was.
        if (CheckParamUtils.isParamEmpty(callback, regId)) {
            return null;
        }
        IotCloudSDK.spareString = regId;
        String requestInfo = RequestJson.create().putDataUser(getUser())
                .putData("registrationId", regId)
                .putData("tags", tags)
                .toString();
        ApiRequest<Object> request = new BindPushRequest(requestInfo, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage e) {
                callback.onError(e);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }
        });
        request.request(isSync);
        return request;
    }

}
