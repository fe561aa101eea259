/*
 * Relays user actions for a robot's voice settings to a device command object and turns the
 * device's pushed replies into BotConfigListener callbacks. bindDevice must run first: it stores
 * the device and creates the command model once, and every other method dereferences model. The
 * setter-style methods each forward to one command, several of them by casting model to
 * RobotCommand or RobotCommands. registerPushListener reads each reply as a binary frame when the
 * device's product id passes DeviceManager.isEmmaId, or as a JSON QLRPDataItem otherwise, and
 * routes it by type to the view.
 */
package presenter;

import android.text.TextUtils;

import app.cloud.ResultCallback;
import json.BaseView;
import app.device.command.DeviceController2;
import app.device.command.RobotCommandBase;
import app.device.command.RobotCommand;
import app.device.command.RobotCommands;
import app.listener2.BotConfigListener;
import app.util.DeviceManager;
import app.util.NoopReporter;
import app.util.ScreenUtils;
import mvp.BasePresenter;
import com.belrero.trifohome.bean.BotVoiceDownloadInfo;
import com.belrero.trifohome.bean.DeveloperSystemConfigBean;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import protocol.DataFrame;
import protocol.FrameParser;

import java.nio.charset.Charset;

public class BotVoicePresenter extends BasePresenter<BotConfigListener> {
    /**
     * Public, and null until bindDevice runs; every command method below throws
     * NullPointerException if it is called before then.
     */
    public RobotCommandBase model;
    /**
     * Set by bindDevice and read by the push handler, where its product id chooses between binary
     * and JSON parsing.
     */
    public DeviceBean device;

    public BotVoicePresenter(BotConfigListener view) {
        super(view);
    }

    public void setLanguage(String arg) {
        model.setLanguage(arg);
    }

    /**
     * For this method and each other casting method, the model built by bindDevice must be a
     * RobotCommand (or a RobotCommands where that is the cast), or the cast throws
     * ClassCastException.
     */
    public void setVoice(String arg) {
        ((RobotCommand) model).startDownload(arg);
    }

    public void setVoiceVolume(String arg) {
        ((RobotCommand) model).stopDownload(arg);
    }

    public void startDownload() {
        ((RobotCommands) model).sendCleanReset();
    }

    public void stop() {
        model.disconnect();
    }

    public void cancel() {
        ((RobotCommands) model).queryStatusTwo();
    }

    public void reset() {
        ((RobotCommand) model).getSystemConfig();
    }

    public void setSpeed(String arg) {
        ((RobotCommand) model).sendDownloadInfo(arg);
    }

    public void pause() {
        model.getLanguage();
    }

    public void resume() {
        ((RobotCommands) model).queryStatusThirtyThree();
    }

    public void sendData(byte[] arg) {
        ((RobotCommands) model).sendRawSettings(arg);
    }

    public void registerPushListener() {

        // The callback is attached to the model's text channel; each non-empty reply string runs
        // through the branches below, and empty or null replies are dropped.
        model.queryText(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String message) {
                        if (!TextUtils.isEmpty(message)) {
                            if (DeviceManager.isEmmaId(device.productId)) {

                                // ISO-8859-1 maps each char 0–255 to exactly one byte, so the
                                // binary frame carried inside the String comes back byte for byte.
                                byte[] bytes = message.getBytes(Charset.forName("ISO-8859-1"));
                                DataFrame dataFrame = FrameParser.getInstance().parse(bytes);
                                // A null frame from the parser is dropped without any callback.
                                if (dataFrame != null) {
                                    byte mainType = dataFrame.getMainType();
                                    byte subType = dataFrame.getSubType();
                                    byte msgType = dataFrame.getMsgType();
                                    byte[] payload = dataFrame.getPayload();
                                    // Only frames with main type 0x03 and sub type 0x06 are
                                    // handled; within them msgType picks the callback, and a 0x0d
                                    // frame is accepted but does nothing.
                                    if (mainType == (byte) 0x03 && subType == (byte) 0x06) {
                                        if (msgType == (byte) 0x0C) {
                                            // The first payload byte is converted to an int and
                                            // passed on as a decimal string; if byteToInt gives 3,
                                            // the view receives "3".
                                            String newType = "" + ScreenUtils.byteToInt(payload[0]);
                                            view.onBotQuery(newType);
                                        } else if (msgType == (byte) 0x0d) {
                                            // no action for this message type
                                        } else if (msgType == (byte) 0x21) {
                                            view.onBotVoiceData(payload);
                                        } else if (msgType == (byte) 0x02) {
                                            // Bytes 0–3 of the payload hold a float progress value
                                            // and byte 4 holds a state flag, so this branch needs
                                            // a payload of at least five bytes.
                                            byte[] bytes1 = new byte[4];
                                            System.arraycopy(payload, 0, bytes1, 0, 4);
                                            float progress = ScreenUtils.bytesToFloat(bytes1);
                                            if (payload[4] == 1) {
                                                //开始
                                                view.onBotEnabled(true);
                                                // The cast truncates the progress, so 42.7f is
                                                // reported as 42.
                                                view.onBotIndex((int) progress);
                                            } else if (payload[4] == 2) {
                                                //完成
                                                view.onBotIndex(100);
                                            } else {
                                                // Any other state value, such as 0 or 3, reports the
                                                // truncated progress without changing the enabled
                                                // state.
                                                view.onBotIndex((int) progress);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Non-binary replies are logged through NoopReporter and then
                                // parsed as a QLRPDataItem; the key and cmd together select the
                                // callback.
                                NoopReporter.getInstance().report("VoiceSettingPresenter setPushListener s = " + message);
                                QLRPDataItem dataItem = BaseView.GSON.fromJson(message, QLRPDataItem.class);
                                // A key "3" reply with cmd LANGUAGE and non-empty data passes the
                                // raw data string to onBotQuery, the same callback that the binary
                                // 0x0C frame feeds.
                                if (dataItem.getKey().equals("3")) {
                                    String data = dataItem.getData();
                                    if (!TextUtils.isEmpty(data)) {
                                        if (dataItem.getCmd().equals("LANGUAGE")) {
                                            NoopReporter.getInstance().report("VoiceSettingPresenter setPushListener xx  LANGUAGE s = " + message);
                                            if (!TextUtils.isEmpty(data)) {
                                                view.onBotQuery(data);
                                            }
                                        }
                                    }
                                } else if (dataItem.getKey().equals("2")) {
                                    String data = dataItem.getData();
                                    if (!TextUtils.isEmpty(data)) {
                                        if (dataItem.getCmd().equals("LANGUAGE")) {
                                            // LANGUAGE replies are ignored under this key
                                        }
                                    }
                                } else if (dataItem.getKey().equals("15")) {
                                    String data = dataItem.getData();
                                    if (!TextUtils.isEmpty(data)) {
                                        // Under key "15", GET_SYSTEM_CONFIG data is parsed by
                                        // ScreenUtils.parseSystemConfig and the resulting bean
                                        // goes to onBotConfigBean.
                                        if (dataItem.getCmd().equals("GET_SYSTEM_CONFIG")) {
                                            DeveloperSystemConfigBean bean = ScreenUtils.parseSystemConfig(data);
                                            view.onBotConfigBean(bean);
                                        }
                                    }
                                } else if (dataItem.getKey().equals("19")) {
                                    String data = dataItem.getData();
                                    if (!TextUtils.isEmpty(data)) {
                                        // Under key "19", START_DOWNLOAD replies are skipped; the
                                        // data of a DOWNLOAD_INFO reply is itself JSON and is
                                        // decoded into BotVoiceDownloadInfo for onBotVoiceInfo.
                                        if (!dataItem.getCmd().equals("START_DOWNLOAD")) {
                                            if (dataItem.getCmd().equals("DOWNLOAD_INFO")) {
                                                BotVoiceDownloadInfo voiceItem = BaseView.GSON.fromJson(data, BotVoiceDownloadInfo.class);
                                                view.onBotVoiceInfo(voiceItem);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Errors from the text channel are ignored, so the view gets no callback when
                    // a query fails.
                    @Override
                    public void onError(int code, String message) {

                    }
                }

        );
    }

    public void sendBytes(byte[] arg) {
        ((RobotCommands) model).sendPrefixedSettings(arg);
    }

    public void bindDevice(DeviceBean device) {
        this.device = device;
        // The model is created only when none exists, so a later bindDevice with another device
        // replaces device but keeps the first device's command model.
        if (model == null) {
            model = new DeviceController2(device).getProtocol();
        }
    }

}
