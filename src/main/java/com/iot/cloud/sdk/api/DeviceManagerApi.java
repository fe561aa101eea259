/*
 * Builds and sends the device-side cloud requests: binding, unbinding and resetting devices,
 * creating, changing and deleting mesh networks and mesh nodes, OTA queries and notices, device
 * registration and device data upload. Most methods put the current user into a JSON body with
 * RequestJson, hand it to a matching ApiRequest subclass, start it with the isSync flag from
 * BaseApi, and return the request as the Cancelable. deviceRegisterDevice and uploadDeviceData
 * work differently: they build a RequestString with no user block, sign it with a millisecond
 * timestamp through CloudCore, and use ApiStringRequest subclasses. Every method returns null
 * without sending when its callback or checked arguments fail validation.
 */
package com.iot.cloud.sdk.api;

import android.text.TextUtils;

import com.cloud.core.protocol.CloudCore;
import com.iot.cloud.sdk.request.AddMeshNetworkRequest;
import com.iot.cloud.sdk.request.AddMeshNodeRequest;
import com.iot.cloud.sdk.request.BindDeviceRequest;
import com.iot.cloud.sdk.request.DelMeshNetworkRequest;
import com.iot.cloud.sdk.request.DelMeshNodeRequest;
import com.iot.cloud.sdk.request.DeleteSubDeviceRequest;
import com.iot.cloud.sdk.request.InitDeviceRequest;
import com.iot.cloud.sdk.request.MeshNetworkInfoRequest;
import com.iot.cloud.sdk.request.ModifyMeshNetworkRequest;
import com.iot.cloud.sdk.request.ModifyMeshNodeInfoRequest;
import com.iot.cloud.sdk.request.OtaDownloadNoticeRequest;
import com.iot.cloud.sdk.request.OtaDownloadQueryRequest;
import com.iot.cloud.sdk.request.OtaUpdateRequest;
import com.iot.cloud.sdk.request.ResetDeviceRequest;
import com.iot.cloud.sdk.request.UnbindDeviceRequest;
import com.iot.cloud.sdk.request.UploadDataRequest;
import com.iot.cloud.sdk.bean.BindDeviceInfo;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.DeviceOtaBinInfo;
import com.iot.cloud.sdk.bean.DeviceRegisterInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MeshNetworkInfo;
import com.iot.cloud.sdk.bean.OTAUpdateInfo;
import com.iot.cloud.sdk.bean.json.AddMeshNetworkJson;
import com.iot.cloud.sdk.bean.json.AddMeshNodeJson;
import com.iot.cloud.sdk.bean.json.DeviceOtaBinJson;
import com.iot.cloud.sdk.bean.json.GetMeshInfoJson;
import com.iot.cloud.sdk.bean.json.OTAUpdateInfoJson;
import com.iot.cloud.sdk.bean.json.UploadDeviceNewDataRequestJson;
import com.iot.cloud.sdk.callback.IBindDeviceCallback;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.json.RequestJson;
import com.iot.cloud.sdk.json.RequestString;
import com.iot.cloud.sdk.util.CheckParamUtils;
import com.iot.cloud.sdk.util.GsonUtils;
import com.iot.cloud.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备类接口实现类
 */
public class DeviceManagerApi extends BaseApi implements BleDeviceManager {

    /**
     * The flag is kept by BaseApi and passed to each request.request call below.
     */
    public DeviceManagerApi(boolean isSync) {
        super(isSync);
    }

    /**
     * 增加MESH网络
     */
    @Override
    public Cancelable addMeshNetwork(String netName, String netUUID, List<String> appKeys, int netTTL, final ICallback<Integer> callback) {
        // appKeys must be non-empty along with the callback and both names; netTTL is sent as
        // given with no range check.
        if (CheckParamUtils.isParamEmpty(callback, netName, netUUID, appKeys)) {
            return null;
        }
        String requestInfo = RequestJson.createWithDataUser(getUser())
                .putData("netName", netName)
                .putData("netUUID", netUUID)
                .putData("appKeys", appKeys)
                .putData("netTTL", netTTL).toString();
        ApiRequest<AddMeshNetworkJson> request = new AddMeshNetworkRequest(requestInfo, new ICallback<AddMeshNetworkJson>() {
            @Override
            public void onError(ErrorMessage e) {
                callback.onError(e);
            }

            @Override
            public void onSuccess(AddMeshNetworkJson data) {
                // Only the new meshNetId is handed on; a null response body yields a null id
                // rather than an error.
                callback.onSuccess(data == null ? null : data.meshNetId);
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 增加MESH设备
     */
    @Override
    public Cancelable addMeshNode(int meshNetId, int appKeyIndex, String pubAdr, String nodeName, String nodeAdr, String nodeMac, List<String> scrAdr, String nodeKey, ICallback<Integer> callback) {
        // scrAdr is not part of this check, so it is sent even when null or empty; meshNetId and
        // appKeyIndex are ints and are always put into the body.
        if (CheckParamUtils.isParamEmpty(callback, pubAdr, nodeName, nodeAdr, nodeMac, nodeKey)) {
            return null;
        }
        String requestInfo = RequestJson.createWithDataUser(getUser())
                .putData("meshNetId", meshNetId)
                .putData("appKeyIndex", appKeyIndex)
                .putData("pubAdr", pubAdr)
                .putData("pubAdr", pubAdr)
                .putData("nodeName", nodeName)
                .putData("nodeAdr", nodeAdr)
                .putData("nodeMac", nodeMac)
                .putData("scrAdr", scrAdr)
                .putData("nodeKey", nodeKey).toString();
        ApiRequest<AddMeshNodeJson> request = new AddMeshNodeRequest(requestInfo, new ICallback<AddMeshNodeJson>() {
            @Override
            public void onError(ErrorMessage e) {
                callback.onError(e);
            }

            @Override
            public void onSuccess(AddMeshNodeJson data) {
                // The caller gets the server-assigned meshNodeId, or null when the response body
                // is null.
                callback.onSuccess(data == null ? null : data.meshNodeId);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable bindDevice(String mac, String verifyCode, final IBindDeviceCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, mac, verifyCode)) {
            return null;
        }
        // The device mac goes out as iotId and the verify code as iotToken.
        String requestInfo = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", mac)
                .putData("iotToken", verifyCode)
                .toString();
        // The IBindDeviceCallback is passed straight to BindDeviceRequest, which delivers the
        // BindDeviceInfo result itself.
        ApiRequest<BindDeviceInfo> request = new BindDeviceRequest(requestInfo, callback);
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable delMeshNetwork(int meshNetId, final ISDKCallback callback) {
        // Only the callback is checked; the id is an int and is sent as is, including zero or
        // negative values.
        if (callback == null) {
            return null;
        }
        String requestInfo = RequestJson.createWithDataUser(getUser())
                .putData("meshNetId", meshNetId).toString();
        ApiRequest<Object> request = new DelMeshNetworkRequest(requestInfo, new ICallback<Object>() {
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
    public Cancelable delMeshNode(int meshNetNodeId, final ISDKCallback callback) {
        if (callback == null) {
            return null;
        }
        // The parameter is named meshNetNodeId but is sent under the key meshNodeId.
        String requestInfo = RequestJson.createWithDataUser(getUser())
                .putData("meshNodeId", meshNetNodeId).toString();
        ApiRequest<Object> request = new DelMeshNodeRequest(requestInfo, new ICallback<Object>() {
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
    public Cancelable deviceOtaDownloadQuery(String iotId, int productId, int platform, String version, final ICallback<DeviceOtaBinInfo> callback) {
        if (CheckParamUtils.isParamEmpty(callback, iotId, productId, platform, version)) {
            return null;
        }
        // platform is sent under the key owner; otaDownloadNotice builds its body with the same
        // keys.
        String requestInfo = RequestJson.createWithDataUser(getUser())
                .putData("iotId", iotId)
                .putData("productId", productId)
                .putData("owner", platform)
                .putData("version", version).toString();
        // The caller's ICallback<DeviceOtaBinInfo> goes straight in while the request is typed on
        // DeviceOtaBinJson, so turning the response into a DeviceOtaBinInfo happens inside
        // OtaDownloadQueryRequest.
        ApiRequest<DeviceOtaBinJson> request = new OtaDownloadQueryRequest(requestInfo, callback);
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable deviceRegisterDevice(String mac, String subMac, int type, String version, String bleVersion, String token, String key, ICallback<DeviceRegisterInfo> callback) {
        // subMac, version and bleVersion are not part of this check and may be null or empty.
        if (CheckParamUtils.isParamEmpty(callback, mac, token, key)) {
            return null;
        }
        // The timestamp is taken once, and the same string is both signed and sent as tt, so the
        // signed text and the tt field always agree.
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The signed input is token, key and timestamp joined with no separator: token "t1", key
        // "k1" and timestamp "123" give "t1k1123". The key itself is never sent, and the token
        // goes out as uid.
        String sign = CloudCore.getInstance().packageAppIdAndToken(token + key + timestamp);
        // This body is a RequestString rather than a RequestJson, so no user block is attached;
        // type goes out as productId and version as mcuVersion.
        String requestInfo = new RequestString().putData("tt", timestamp).putData("sign", sign)
                .putData("subid", subMac)
                .putData("uid", token)
                .putData("mac", mac)
                .putData("productId", type)
                .putData("mcuVersion", version)
                .putData("bleVersion", bleVersion)
                .toString();
        ApiStringRequest<DeviceRegisterInfo> request = new InitDeviceRequest(requestInfo, callback);
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getAllOTAUpdateInfo(final ICallback<List<OTAUpdateInfo>> callback) {
        if (callback == null) {
            return null;
        }
        String requestInfo = RequestJson.create().putDataUser(getUser()).toString();
        ApiRequest<OTAUpdateInfoJson> request = new OtaUpdateRequest(requestInfo, new ICallback<OTAUpdateInfoJson>() {
            @Override
            public void onError(ErrorMessage e) {
                callback.onError(e);
            }

            @Override
            public void onSuccess(OTAUpdateInfoJson data) {
                // A null response body becomes an empty list; otherwise otaUpdate is passed
                // through unchanged.
                if (data != null) {
                    callback.onSuccess(data.otaUpdate);
                } else {
                    callback.onSuccess(new ArrayList<>());
                }
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getMeshInfo(ICallback<List<MeshNetworkInfo>> callback) {
        if (callback == null) {
            return null;
        }
        String requestInfo = RequestJson.create().putDataUser(getUser()).toString();
        // The callback expects a list while the request is typed on GetMeshInfoJson, so
        // MeshNetworkInfoRequest does the unwrapping.
        ApiRequest<GetMeshInfoJson> request = new MeshNetworkInfoRequest(requestInfo, callback);
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable modifyMeshNetwork(int meshNetId, String netName, String netUUID, List<String> appKeys, int netTTL, final ISDKCallback callback) {
        // Only the callback is checked here. Unlike in addMeshNetwork, netName, netUUID and
        // appKeys may be null or empty and are put into the body as given.
        if (callback == null) {
            return null;
        }
        String requestInfo = RequestJson.createWithDataUser(getUser())
                .putData("meshNetId", meshNetId)
                .putData("netName", netName)
                .putData("netUUID", netUUID)
                .putData("appKeys", appKeys)
                .putData("netTTL", netTTL).toString();
        ApiRequest<Object> request = new ModifyMeshNetworkRequest(requestInfo, new ICallback<Object>() {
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
    public Cancelable modifyMeshNodeInfo(int meshNetNodeId, int appKeyIndex, String pubAdr, String nodeName, String nodeAdr, String nodeMac, List<String> scrAdr, String nodeKey, final ISDKCallback callback) {
        // As with modifyMeshNetwork, only the callback is checked, and every node field is
        // forwarded without validation.
        if (callback == null) {
            return null;
        }
        // The body uses the same keys as addMeshNode, except that meshNodeId replaces meshNetId.
        String requestInfo = RequestJson.createWithDataUser(getUser())
                .putData("meshNodeId", meshNetNodeId)
                .putData("appKeyIndex", appKeyIndex)
                .putData("pubAdr", pubAdr)
                .putData("nodeName", nodeName)
                .putData("nodeAdr", nodeAdr)
                .putData("nodeMac", nodeMac)
                .putData("scrAdr", scrAdr)
                .putData("nodeKey", nodeKey).toString();
        ApiRequest<Object> request = new ModifyMeshNodeInfoRequest(requestInfo, new ICallback<Object>() {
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
    public Cancelable otaDownloadNotice(String iotId, int productId, int platform, String version, ICallback<Object> callback) {
        if (CheckParamUtils.isParamEmpty(callback, iotId, productId, platform, version)) {
            return null;
        }
        String requestInfo = RequestJson.createWithDataUser(getUser())
                .putData("iotId", iotId)
                .putData("productId", productId)
                .putData("owner", platform)
                .putData("version", version).toString();
        // The server's response goes to the caller's ICallback<Object> without a wrapper.
        ApiRequest<Object> request = new OtaDownloadNoticeRequest(requestInfo, callback);
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable resetDevice(String mac, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, mac)) {
            return null;
        }
        String requestInfo = RequestJson.create()
                .putDataUser(getUser())
                .putData("mac", mac)
                .toString();
        ApiRequest<Object> request = new ResetDeviceRequest(requestInfo, new ICallback<Object>() {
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
    public Cancelable unbindDevice(String mac, String subMac, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, mac)) {
            return null;
        }
        // The CloudDevice is built from both macs before branching and is given to whichever
        // request is chosen.
        CloudDevice cloudDevice = new CloudDevice(mac, subMac);
        // TextUtils.isEmpty treats null and "" alike, so either one sends a plain unbind of mac.
        // Any other subMac removes that sub device under mac instead, sending both iotId and
        // subIotId.
        if (TextUtils.isEmpty(subMac)) {
            String requestInfo = RequestJson.create()
                    .putDataUser(getUser())
                    .putData("iotId", mac)
                    .toString();
            ApiRequest<Object> request = new UnbindDeviceRequest(cloudDevice, requestInfo, new ICallback<Object>() {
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
        } else {
            String requestInfo = RequestJson.create()
                    .putDataUser(getUser())
                    .putData("iotId", mac)
                    .putData("subIotId", subMac).toString();
            ApiRequest<Object> request = new DeleteSubDeviceRequest(cloudDevice, requestInfo, new ICallback<Object>() {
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

    @Override
    public Cancelable uploadDeviceData(String mac, String subMac, String key, UploadDeviceNewDataRequestJson newDataJson, String password, ICallback<Object> callback) {
        if (CheckParamUtils.isParamEmpty(callback, mac, newDataJson, key, newDataJson, password)) {
            return null;
        }
        // Only newDataJson.data is serialized with Gson, and the result travels as a JSON string
        // inside the data field rather than as a nested object.
        String param = GsonUtils.getGson().toJson(newDataJson.data);
        LogUtils.e("uploadDeviceData", "uploadDeviceData: " + param);
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Here the signed text is key, password and timestamp joined: key "k1", password "p1" and
        // timestamp "123" give "k1p1123". The password is never sent on its own, and the key goes
        // out as uid; subMac is not validated and may be null.
        String sign = CloudCore.getInstance().packageAppIdAndToken(key + password + timestamp);
        String requestInfo = new RequestString()
                .putData("tt", timestamp)
                .putData("sign", sign)
                .putData("mac", mac)
                .putData("subid", subMac)
                .putData("uid", key)
                .putData("data", param).toString();
        ApiStringRequest<Object> request = new UploadDataRequest(requestInfo, callback);
        request.request(isSync);
        return request;
    }

}
