/*
 * Client calls for device firmware updates. They query the OTA version available for a device,
 * trigger a device-side download command through a fixed URL path, list update info and read
 * update progress, and a deprecated call reports a device version. Each call builds a JSON body
 * with the current user plus any device id or version, starts a request with isSync, and returns
 * it as a Cancelable, or returns null when a required argument is missing. Read calls cast the raw
 * response to its JSON bean in onSuccess and hand it to an onResult helper, which unpacks the
 * field the caller receives.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.OTAInfo;
import com.iot.cloud.sdk.bean.OTAUpdateInfo;
import com.iot.cloud.sdk.bean.OTAUpdateProgress;
import com.iot.cloud.sdk.bean.json.OTAUpdateInfoJson;
import com.iot.cloud.sdk.bean.json.OTAUpdateProgressJson;
import com.iot.cloud.sdk.bean.json.OTAVersionJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.common.Urls;
import com.iot.cloud.sdk.json.RequestJson;
import com.iot.cloud.sdk.request.CustomUrlRequest;
import com.iot.cloud.sdk.request.DeviceOtaVersionRequest;
import com.iot.cloud.sdk.request.DeviceVersionReportRequest;
import com.iot.cloud.sdk.request.OtaScheduleQueryRequest;
import com.iot.cloud.sdk.request.OtaUpdateRequest;
import com.iot.cloud.sdk.util.CheckParamUtils;

import java.util.ArrayList;
import java.util.List;

public class OtaApiImpl extends BaseApi implements OTAManager {

    public OtaApiImpl(boolean sync) {
        super(sync);
    }

    /**
     * Unlike the other calls, this one checks no arguments; a null iotId or version is put into
     * the body as given.
     */
    @Deprecated
    public Cancelable reportDeviceVersion(final String iotId,String version,final ISDKCallback callback) {
        String json = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", iotId)
                .putData("version",version)
                .toString();
        ApiRequest<Object> request = new DeviceVersionReportRequest(json, new ICallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable checkDeviceOTA(final String iotId, final ICallback<OTAInfo> callback) {
        if (CheckParamUtils.isParamEmpty(callback, iotId)) {
            return null;
        }

        final String json = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", iotId).toString();
        // iotId is captured by the anonymous callback, so the resulting OTAInfo carries the device
        // id that was asked about, not one read from the response.
        ApiRequest<OTAVersionJson> request = new DeviceOtaVersionRequest(json, new ICallback() {

            // onResult is a plain helper, not an ICallback override; onSuccess casts the Object to
            // OTAVersionJson and calls it. A null response becomes onSuccess(null).
            public void onResult(OTAVersionJson otaVersionJson) {
                if (otaVersionJson != null) {
                    // ota is passed through the constructor, while otaDesc is set on the new
                    // object afterwards.
                    OTAInfo info = new OTAInfo(iotId, otaVersionJson.ota);
                    info.otaDesc = otaVersionJson.otaDesc;
                    callback.onSuccess(info);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onSuccess(Object o) {
                onResult((OTAVersionJson) o);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable doDeviceCheckOTA(String iotId, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, iotId)) {
            return null;
        }

        String json = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", iotId).toString();
        // The URL is the shared prefix followed by "/device/ota/download/command". The caller's
        // ISDKCallback is handed over unwrapped, so how success is reported depends on
        // CustomUrlRequest.
        ApiRequest<Object> request = new CustomUrlRequest(json, Urls.getUrlPrefix() + "/device/ota/download/command", callback);
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getAllOTAUpdateInfo(final ICallback<List<OTAUpdateInfo>> callback) {
        if (callback == null) {
            return null;
        }

        String json = RequestJson.create()
                .putDataUser(getUser())
                .toString();
        ApiRequest<OTAUpdateInfoJson> request = new OtaUpdateRequest(json, new ICallback() {
            public void onResult(OTAUpdateInfoJson otaUpdateInfoJson) {
                // A null response gives an empty list rather than null, unlike
                // getDeviceOTAProgress. A non-null bean whose otaUpdate is null still passes null
                // on to the caller.
                if (otaUpdateInfoJson != null) {
                    callback.onSuccess(otaUpdateInfoJson.otaUpdate);
                } else {
                    callback.onSuccess(new ArrayList<OTAUpdateInfo>());
                }
            }

            @Override
            public void onSuccess(Object o) {
                onResult((OTAUpdateInfoJson) o);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getDeviceOTAProgress(String iotId, String version, final ICallback<OTAUpdateProgress> callback) {
        // The callback, iotId and version are all required; if any is missing, the method returns
        // null without sending a request.
        if (CheckParamUtils.isParamEmpty(callback, iotId, version)) {
            return null;
        }

        String json = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId",iotId)
                .putData("version",version)
                .toString();
        ApiRequest<OTAUpdateProgressJson> request = new OtaScheduleQueryRequest(json, new ICallback() {
            public void onResult(OTAUpdateProgressJson otaUpdateProgressJson) {
                // Only otaScheduleQuery is passed on to the caller, and a null response becomes
                // onSuccess(null).
                if (otaUpdateProgressJson != null) {
                    callback.onSuccess(otaUpdateProgressJson.otaScheduleQuery);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onSuccess(Object o) {
                onResult((OTAUpdateProgressJson) o);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }
}
