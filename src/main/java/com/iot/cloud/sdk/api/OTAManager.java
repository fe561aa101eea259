/*
 * Declares over-the-air update calls keyed by a device's iotId: check for an update, trigger one,
 * list all update info, and read the progress of a given version. Each returns a Cancelable.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.OTAInfo;
import com.iot.cloud.sdk.bean.OTAUpdateInfo;
import com.iot.cloud.sdk.bean.OTAUpdateProgress;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import java.util.List;

public interface OTAManager {

    Cancelable checkDeviceOTA(String iotId, ICallback<OTAInfo> callback);

    Cancelable doDeviceCheckOTA(String iotId, ISDKCallback callback);

    Cancelable getAllOTAUpdateInfo(ICallback<List<OTAUpdateInfo>> callback);

    Cancelable getDeviceOTAProgress(String iotId, String version, ICallback<OTAUpdateProgress> callback);
}
