/*
 * Declares the Bluetooth-side cloud calls: mesh networks and nodes, device binding, registration,
 * reset and unbinding, OTA lookups and data upload. Every method takes its callback as the last
 * argument and returns a Cancelable for the pending call.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.DeviceOtaBinInfo;
import com.iot.cloud.sdk.bean.DeviceRegisterInfo;
import com.iot.cloud.sdk.bean.MeshNetworkInfo;
import com.iot.cloud.sdk.bean.OTAUpdateInfo;
import com.iot.cloud.sdk.bean.json.UploadDeviceNewDataRequestJson;
import com.iot.cloud.sdk.callback.IBindDeviceCallback;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import java.util.List;

public interface BleDeviceManager {

    /**
     * Adding and modifying a mesh network take the same name, UUID, app keys and TTL. modify also
     * takes meshNetId and answers through ISDKCallback, while add answers with an Integer.
     */
    Cancelable addMeshNetwork(String netName, String netUUID, List<String> appKeys, int netTTL, ICallback<Integer> callback);

    /**
     * addMeshNode and modifyMeshNodeInfo mirror each other in the same way, with modify taking
     * meshNetNodeId where add has no id.
     */
    Cancelable addMeshNode(int meshNetId, int appKeyIndex, String pubAdr, String nodeName, String nodeAdr, String nodeMac, List<String> scrAdr, String nodeKey, ICallback<Integer> callback);

    Cancelable bindDevice(String mac, String verifyCode, IBindDeviceCallback callback);

    Cancelable delMeshNetwork(int meshNetId, ISDKCallback callback);

    Cancelable delMeshNode(int meshNetNodeId, ISDKCallback callback);

    /**
     * Both OTA calls take iotId, productId, platform and version; only the query answers with a
     * DeviceOtaBinInfo.
     */
    Cancelable deviceOtaDownloadQuery(String iotId, int productId, int platform, String version, ICallback<DeviceOtaBinInfo> callback);

    Cancelable deviceRegisterDevice(String mac, String subMac, int type, String version, String bleVersion, String token, String key, ICallback<DeviceRegisterInfo> callback);

    Cancelable getAllOTAUpdateInfo(ICallback<List<OTAUpdateInfo>> callback);

    Cancelable getMeshInfo(ICallback<List<MeshNetworkInfo>> callback);

    Cancelable modifyMeshNetwork(int meshNetId, String netName, String netUUID, List<String> appKeys, int netTTL, ISDKCallback callback);

    Cancelable modifyMeshNodeInfo(int meshNetNodeId, int appKeyIndex, String pubAdr, String nodeName, String nodeAdr, String nodeMac, List<String> scrAdr, String nodeKey, ISDKCallback callback);

    Cancelable otaDownloadNotice(String iotId, int productId, int platform, String version, ICallback<Object> callback);

    Cancelable resetDevice(String mac, ISDKCallback callback);

    /**
     * resetDevice takes only the mac, while unbinding and uploading data also take a subMac.
     */
    Cancelable unbindDevice(String mac, String subMac, ISDKCallback callback);

    Cancelable uploadDeviceData(String mac, String subMac, String key, UploadDeviceNewDataRequestJson newDataJson, String password, ICallback<Object> callback);
}
