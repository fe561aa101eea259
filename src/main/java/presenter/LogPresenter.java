/*
 * Lets a view read and toggle the device's logging settings. initDevice must run first: it builds
 * the controller once through ProtocolFactory, and the command methods forward to it.
 * observeLogStatus registers a text callback with two paths. For binary-frame devices, a one-byte
 * flag is reported as "1" or "0" through onTextGet. For other devices, JSON envelopes with key
 * "15" are decoded and their system config and log commands routed to onTextSet, onTextGet and
 * onTextError.
 */
package presenter;

import android.text.TextUtils;

import app.cloud.ResultCallback;
import app.device.command.DeviceCommandBase;
import app.device.command.ProtocolFactory;
import app.device.command.QinglianJsonCommands;
import protocol.DataFrame;
import protocol.FrameParser;
import app.listener2.TextListener;
import app.util.DeviceManager;
import app.util.ScreenUtils;
import com.belrero.trifohome.bean.DeveloperSystemConfigBean;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import json.BaseView;
import mvp.BasePresenter;

import java.nio.charset.Charset;

public class LogPresenter extends BasePresenter<TextListener> {

    private DeviceCommandBase controller;
    private DeviceBean device;

    public LogPresenter(TextListener view) {
        super(view);
    }

    public void stopLog() {
        controller.getLanguage();
    }

    public void releaseLog() {
        controller.getNetInfo();
    }

    public void pauseLog() {
        controller.disconnect();
    }

    public void setLogState(String requestType) {
        controller.testVoiceVolume(requestType);
    }

    public void initDevice(DeviceBean device) {
        // Only the first controller is kept; later calls update the device used by the reply
        // parser but reuse the existing controller.
        this.device = device;
        if (controller == null) {
            controller = new ProtocolFactory(device).getProtocol();
        }
    }

    public void setDebugLog(boolean on) {
        controller.setMoppingEnabled(on);
    }

    /**
     * Acts only when the current panel reports the JSON protocol; otherwise the call is silently
     * dropped. The cast assumes the controller is the JSON command type in that case.
     */
    public void setLogEnabled(boolean on) {
        if (DeviceManager.getCurrentPanel().isJsonProtocol()) {
            ((QinglianJsonCommands) controller).setUploadLogSlamMap(on);
        }
    }

    public void observeLogStatus() {
        controller.queryText(new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {

                if (!TextUtils.isEmpty(data)) {
                    // The reply format is chosen from device.productId, so initDevice must have
                    // set the device before any message arrives.
                    if (DeviceManager.isEmmaId(device.productId)) {

                        byte[] resultCharacterBytes = data.getBytes(Charset.forName("ISO-8859-1"));

                        DataFrame frame = FrameParser.getInstance().parse(resultCharacterBytes);
                        if (frame != null) {
                            byte reqresType = frame.getReqResType();
                            byte mainId = frame.getMainId();
                            byte subId = frame.getSubId();
                            byte[] payload = frame.getPayload();

                            // Matches response 0x03, main id 0x06, sub id 0x1D, and only a payload
                            // of exactly one byte: 0x01 yields "1" and any other byte yields "0";
                            // other lengths are ignored.
                            if (reqresType == 0x03 && mainId == 0x06 && subId == 0x1D) {
                                if (payload.length == 1) {
                                    view.onTextGet(payload[0] == 0x01 ? "1" : "0");
                                }
                            }
                        }
                    } else {
                        QLRPDataItem qlrpDataItem = BaseView.GSON.fromJson(data, QLRPDataItem.class);
                        if (qlrpDataItem.getKey().equals("15")) {
                            if (qlrpDataItem.getCmd().equals("GET_SYSTEM_CONFIG")) {
                                // One parsed config feeds two callbacks: the debug-log value goes
                                // to onTextSet and the upload-slam-map value to onTextError. These
                                // are the same callbacks that the SET_DEBUG_LOG and
                                // SET_UPLOAD_LOG_SLAM_MAP replies use, so the view gets each
                                // setting through one callback whichever reply arrives.
                                DeveloperSystemConfigBean mDeveloperSystemConfigBean = ScreenUtils.parseSystemConfig(qlrpDataItem.getData());
                                view.onTextSet(mDeveloperSystemConfigBean.getDebug_log());
                                view.onTextError(mDeveloperSystemConfigBean.getUpload_log_slam_map());
                            } else if (qlrpDataItem.getCmd().equals("SET_DEBUG_LOG")) {
                                view.onTextSet(qlrpDataItem.getData());
                            } else if (qlrpDataItem.getCmd().equals("SET_LOG_STATE")) {
                                view.onTextGet(qlrpDataItem.getData());
                            } else if (qlrpDataItem.getCmd().equals("GET_LOG_STATE")) {
                                view.onTextGet(qlrpDataItem.getData());
                            } else if (qlrpDataItem.getCmd().equals("SET_UPLOAD_LOG_SLAM_MAP")) {
                                view.onTextError(qlrpDataItem.getData());
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
