/*
 * Relays voice, language, volume and dock lamp actions for a robot to its command model and turns
 * the replies into ConfigListener callbacks. bindDevice must run first; it stores the device and
 * creates the model once through DeviceController2. Each action method forwards to a single model
 * call. registerPushListener decodes replies as binary frames for product ids accepted by
 * DeviceManager.isEmmaId, or as JSON QLRPDataItem otherwise. It then sends the values to
 * onConfigKey, onConfigQuery, onConfigText, onConfigSave, onConfigFlag or onConfigBean.
 */
package presenter;

import android.text.TextUtils;

import app.cloud.ResultCallback;
import json.BaseView;
import app.device.command.DeviceController2;
import app.device.command.RobotCommandBase;
import app.device.command.RobotCommand;
import app.listener2.ConfigListener;
import app.util.DeviceManager;
import app.util.NoopReporter;
import app.util.ScreenUtils;
import mvp.BasePresenter;
import com.belrero.trifohome.bean.DeveloperSystemConfigBean;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import protocol.DataFrame;
import protocol.FrameParser;

import java.nio.charset.Charset;

public class VoicePresenter extends BasePresenter<ConfigListener> {
    /**
     * Public and null until bindDevice runs; every method below dereferences it.
     */
    public RobotCommandBase model;
    public DeviceBean device;

    public VoicePresenter(ConfigListener view) {
        super(view);
    }

    public void setLampLevel(int arg) {
        model.testDockVoiceVolume(arg);
    }

    public void setDockVolume(int arg) {
        model.testVoiceVolume(arg);
    }

    public void startRecording() {
        model.disconnect();
    }

    public void stopRecording() {
        model.getVoiceVolume();
    }

    public void pause() {
        model.resetDockLamp();
    }

    public void resume() {
        model.resetDockVoiceVolume();
    }

    /**
     * The model must be a RobotCommand, or the cast throws ClassCastException.
     */
    public void reset() {
        ((RobotCommand) model).getSystemConfig();
    }

    public void stop() {
        model.getLanguage();
    }

    public void play() {
        model.getVoice();
    }

    /**
     * true sends "1" and false sends "0" to setDockLamp, the same encoding that handleDockLamp
     * reads back.
     */
    public void setEnabled(boolean enabled) {
        String compre = "0";
        if (enabled) {
            compre = "1";
        }
        model.setDockLamp(compre);
    }

    public void setVolume(int arg) {
        model.setDockVoiceVolume(arg);
    }

    public void setVoice(String arg) {
        model.sendVoice(arg);
    }

    public void setLanguage(String arg) {
        model.setVoiceVolume(arg);
    }

    public void registerPushListener() {
        model.queryText(new ResultCallback<String>() {
            @Override
            public void onSuccess(String message) {
                if (!TextUtils.isEmpty(message)) {
                    if (DeviceManager.isEmmaId(device.productId)) {
                        // ISO-8859-1 maps one char to one byte, so the raw frame inside the String
                        // is recovered unchanged.
                        byte[] bytes = message.getBytes(Charset.forName("ISO-8859-1"));

                        DataFrame dataFrame = FrameParser.getInstance().parse(bytes);
                        if (dataFrame != null) {
                            byte mainType = dataFrame.getMainType();
                            byte subType = dataFrame.getSubType();
                            byte msgType = dataFrame.getMsgType();
                            byte[] payload = dataFrame.getPayload();
                            // Only 0x03/0x06 frames are handled; msgType 0x0d, 0x0C and 0x19 each
                            // read payload byte 0 and feed a different callback, and other message
                            // types are ignored.
                            if (mainType == (byte) 0x03 && subType == (byte) 0x06) {
                                if (msgType == (byte) 0x0d) {
                                    String newType = "" + ScreenUtils.byteToInt(payload[0]);
                                    // The 0x0d value is inverted before it is reported: "1"
                                    // becomes "0" and "0" becomes "1"; any other value, such as
                                    // "2", passes unchanged.
                                    if (newType.equals("1")) {
                                        newType = "0";
                                    } else if (newType.equals("0")) {
                                        newType = "1";
                                    }
                                    view.onConfigKey(newType);
                                } else if (msgType == (byte) 0x0C) {
                                    String newType = "" + ScreenUtils.byteToInt(payload[0]);
                                    view.onConfigQuery(newType);
                                } else if (msgType == (byte) 0x19) {
                                    // Scales the byte to a share of 128 as a percentage and rounds
                                    // it; 64 gives 6400 / 128 = 50, and 100 gives 78.125, reported
                                    // as "78".
                                    String newType = "" + Math.round(ScreenUtils.byteToInt(payload[0]) * 100 / 128f);
                                    view.onConfigText(newType);
                                }
                            }
                        }
                    } else {
                        // JSON replies are logged and then parsed. Keys "3" and "2" share the
                        // VOICE_VOLUME, DOCK_VOICE_VOLUME and DOCK_T_LAMP handling, while VOICE
                        // and LANGUAGE are reported only under key "3".
                        NoopReporter.getInstance().report("VoiceSettingPresenter setPushListener s = " + message);
                        QLRPDataItem dataItem = BaseView.GSON.fromJson(message, QLRPDataItem.class);
                        if (dataItem.getKey().equals("3")) {
                            String data = dataItem.getData();
                            if (!TextUtils.isEmpty(data)) {
                                if (dataItem.getCmd().equals("VOICE")) {
                                    NoopReporter.getInstance().report("VoiceSettingPresenter setPushListener xx  VOICE s = " + message);
                                    if (!TextUtils.isEmpty(data)) {
                                        view.onConfigKey(data);
                                    }
                                } else if (dataItem.getCmd().equals("LANGUAGE")) {
                                    NoopReporter.getInstance().report("VoiceSettingPresenter setPushListener xx  LANGUAGE s = " + message);
                                    if (!TextUtils.isEmpty(data)) {
                                        view.onConfigQuery(data);
                                    }
                                } else if (dataItem.getCmd().equals("VOICE_VOLUME")) {
                                    NoopReporter.getInstance().report("VoiceSettingPresenter setPushListener xx  VOICE_VOLUME date= " + data);
                                    if (!TextUtils.isEmpty(data)) {
                                        view.onConfigText(data);
                                    }
                                } else if ("DOCK_VOICE_VOLUME".equals(dataItem.getCmd())) {
                                    handleDockVolume(dataItem);
                                } else if ("DOCK_T_LAMP".equals(dataItem.getCmd())) {
                                    handleDockLamp(dataItem);
                                }
                            }
                        } else if (dataItem.getKey().equals("2")) {
                            String data = dataItem.getData();
                            if (!TextUtils.isEmpty(data)) {
                                if (dataItem.getCmd().equals("VOICE")) {
                                    // VOICE and LANGUAGE replies are ignored under this key
                                } else if (dataItem.getCmd().equals("LANGUAGE")) {
                                } else if (dataItem.getCmd().equals("VOICE_VOLUME")) {
                                    NoopReporter.getInstance().report("VoiceSettingPresenter setPushListener xx  VOICE_VOLUME date= " + data);
                                    if (!TextUtils.isEmpty(data)) {
                                        view.onConfigText(data);
                                    }
                                } else if ("DOCK_VOICE_VOLUME".equals(dataItem.getCmd())) {
                                    handleDockVolume(dataItem);
                                } else if ("DOCK_T_LAMP".equals(dataItem.getCmd())) {
                                    handleDockLamp(dataItem);
                                }
                            }
                        } else if (dataItem.getKey().equals("15")) {
                            String data = dataItem.getData();
                            if (!TextUtils.isEmpty(data)) {
                                // Under key "15", GET_SYSTEM_CONFIG is parsed the same way as in
                                // BotVoicePresenter and handed to onConfigBean; the support flag
                                // is stored by SystemConfigPresenter, not here.
                                if (dataItem.getCmd().equals("GET_SYSTEM_CONFIG")) {
                                    DeveloperSystemConfigBean bean = ScreenUtils.parseSystemConfig(data);
                                    view.onConfigBean(bean);
                                }
                            }
                        }
                    }
                }
            }

            // Errors are ignored, so the view gets no callback when a query fails.
            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Empty or null data is dropped, so onConfigSave only ever receives a non-empty string.
     */
    private void handleDockVolume(QLRPDataItem item) {
        if (!TextUtils.isEmpty(item.getData())) {
            view.onConfigSave(item.getData());
        }
    }

    /**
     * Always answers the view: "1" in any letter case gives true, and any other value, empty or
     * null, gives false.
     */
    private void handleDockLamp(QLRPDataItem item) {
        if (!TextUtils.isEmpty(item.getData())) {
            //0 关闭 1，开启
            view.onConfigFlag("1".equalsIgnoreCase(item.getData()));
        } else {
            view.onConfigFlag(false);
        }
    }

    public void bindDevice(DeviceBean device) {
        this.device = device;
        // The model is created only once; binding again keeps the first model while device, which
        // picks the reply parsing, changes.
        if (model == null) {
            model = new DeviceController2(device).getProtocol();
        }
    }

}
