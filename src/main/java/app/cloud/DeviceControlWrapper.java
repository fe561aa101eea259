/*
 * Wraps one device's DeviceController together with the SDK's OTA manager calls. The constructor
 * builds the controller from the bean's cloud device. Commands, string pushes and binary sends go
 * out through the controller, and the two listener setters route incoming data-point updates and
 * binary pushes back to ResultCallbacks. The OTA methods take an explicit iotId and call the SDK's
 * OTA manager directly, apart from the wrapped controller.
 */
package app.cloud;

import android.text.TextUtils;
import android.util.Log;

import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudMessage;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.bean.OTAInfo;
import com.iot.cloud.sdk.bean.OTAUpdateInfo;
import com.iot.cloud.sdk.bean.OTAUpdateProgress;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.util.ByteHexStringUtils;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import java.nio.charset.Charset;
import java.util.List;

import config.CloudCredentials;

public class DeviceControlWrapper {
    private DeviceBean device;
    private DeviceController controller;
    /**
     * Replaced by a fresh builder on every sendCommand, so values never carry over from one
     * command to the next.
     */
    private MessageData.Builder dataBuilder;

    /**
     * deviceBean must be non-null, since its cloudDevice is read at once.
     */
    public DeviceControlWrapper(DeviceBean deviceBean) {
        device = deviceBean;
        controller = new DeviceController(deviceBean.cloudDevice);
    }

    /**
     * Success passes whatever OTAInfo the SDK returns straight through, without a null check.
     */
    public void checkOtaInfo(String iotId, final ResultCallback<OTAInfo> callback) {
        IotCloudSDK.getOTAManager().checkDeviceOTA(iotId, new ICallback<OTAInfo>() {
            @Override
            public void onSuccess(OTAInfo otaInfo) {
                callback.onSuccess(otaInfo);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }
        });
    }

    /**
     * Fetches every OTA update record and reports those whose iotId matches, ignoring case. Each
     * match calls onSuccess, so duplicates produce several calls. No match, an empty list
     * included, reports -381. A null list calls neither onSuccess nor onError.
     */
    public void getOtaUpdateInfo(final String iotId, final ResultCallback<OTAUpdateInfo> callback) {
        IotCloudSDK.getOTAManager().getAllOTAUpdateInfo(new ICallback<List<OTAUpdateInfo>>() {
            @Override
            public void onSuccess(List<OTAUpdateInfo> list) {
                if (list != null) {
                    int count = list.size();
                    boolean found = false;

                    for (int i = 0; i < count; ++i) {
                        OTAUpdateInfo info = list.get(i);
                        // Entries with a null or empty iotId are skipped before the comparison, so
                        // they never count as a match.
                        if (!TextUtils.isEmpty(info.iotId) && info.iotId.equalsIgnoreCase(iotId)) {
                            callback.onSuccess(info);
                            found = true;
                        }
                    }

                    if (!found) {
                        callback.onError(-381, "-381");
                    }
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }
        });
    }

    /**
     * Reports Boolean.TRUE once the SDK accepts the check request; failures go to onError, so the
     * callback never receives FALSE.
     */
    public void checkDeviceOta(String iotId, final ResultCallback<Boolean> callback) {
        IotCloudSDK.getOTAManager().doDeviceCheckOTA(iotId, new ISDKCallback() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(Boolean.TRUE);
            }
        });
    }

    public DeviceController getController() {
        return controller;
    }

    /**
     * A null progress object from the SDK becomes onError(-1, ""), so callers get either a
     * non-null progress or an error.
     */
    public void getOtaProgress(String iotId, String upgradeId, final ResultCallback<OTAUpdateProgress> callback) {
        IotCloudSDK.getOTAManager().getDeviceOTAProgress(iotId, upgradeId, new ICallback<OTAUpdateProgress>() {
            @Override
            public void onSuccess(OTAUpdateProgress progress) {
                if (progress != null) {
                    callback.onSuccess(progress);
                } else {
                    callback.onError(-1, "");
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }
        });
    }

    /**
     * Calls onDestroy but keeps the reference, so later push or sendData calls still reach the
     * same controller.
     */
    public void destroy() {
        if (controller != null) {
            controller.onDestroy();
        }
    }

    /**
     * Unlike sendData, any exception from the controller propagates to the caller.
     */
    public void push(String data) {
        controller.push(data);
    }

    /**
     * Any exception from logging or pushBinary is caught and printed, so the caller gets no signal
     * that sending failed.
     */
    public void sendData(byte[] data) {
        try {
            Log.e("xxTAGBinary", "123456 send emma date = " + CloudCredentials.bytesToString(data));
            controller.pushBinary(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * value is parsed according to valueType before anything is sent, so malformed numeric text
     * throws NumberFormatException here before any callback fires.
     */
    public void sendCommand(String command, String value, int valueType, final ResultCallback callback) {
        dataBuilder = new MessageData.Builder();

        switch (valueType) {
            case MessageData.TYPE_INT:
            case MessageData.TYPE_BOOL:
            case MessageData.TYPE_ENUM:
                // Booleans and enums must arrive as integer text, e.g. "1".
                dataBuilder.put(command, Integer.parseInt(value));
                break;
            // Any type not listed is sent as the raw string; placing default before the later
            // cases does not change which case matches.
            default:
                dataBuilder.put(command, value);
                break;
            case MessageData.TYPE_FLOAT:
                dataBuilder.put(command, Float.parseFloat(value));
                break;
            case MessageData.TYPE_BINARY:
                // The value is upper-cased and then converted to bytes by the SDK's hex helper.
                byte[] bytes = ByteHexStringUtils.hexStringToBytes(value.toUpperCase());
                dataBuilder.put(command, bytes);
        }

        controller.sendCommand(dataBuilder, new ISDKCallback() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                // The SDK's message is dropped and the caller receives its code with the fixed
                // text "error"; success always reports "success".
                callback.onError(errorMessage.getCode(), "error");
            }

            @Override
            public void onSuccess() {
                callback.onSuccess("success");
            }
        });
    }

    /**
     * Non-null lists are passed through, and null lists are skipped. Exceptions thrown inside the
     * callback are caught and printed, so they do not propagate back into the controller.
     */
    public void setDataPointListener(final ResultCallback<List<MessageData>> callback) {
        controller.setDPUPdateListener(new DeviceController.DPUpdateListener() {
            @Override
            public void onDPUpdate(List<MessageData> dataList) {
                try {
                    Log.e("QLDeviceControlMode", "收到设备数据点更新");
                    if (dataList != null) {
                        callback.onSuccess(dataList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setBinaryPushListener(final ResultCallback callback) {
        controller.setBinaryPushListener(new DeviceController.BinaryPushListener() {
            @Override
            public void onBinaryPush(CloudMessage message) {
                try {
                    // ISO-8859-1 maps each byte value 0–255 to exactly one char, so the original
                    // bytes can be recovered with getBytes in the same charset. A null message or
                    // payload ends in a caught exception.
                    callback.onSuccess(new String(message.binaryData, Charset.forName("ISO-8859-1")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
