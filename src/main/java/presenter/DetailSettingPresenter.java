/*
 * Forwards settings-screen actions to a robot command object and turns the device's replies into
 * StringIntListener calls. setDevice must run first, because it builds the command object that the
 * command methods and subscribeMessages use. The reply callback reads binary frames for products
 * that DeviceManager.isEmmaId accepts and JSON QLRPDataItem objects for the rest. It saves
 * restart-clean, system-configuration and wall-follow values in SettingsStore under the device's
 * iotId before notifying the view. sendToDevice instead deletes a device through a
 * DeviceRepository.
 */
package presenter;

import android.os.Message;
import android.text.TextUtils;

import app.cloud.ResultCallback;
import app.device.command.DeviceController2;
import app.device.command.DeviceRepository;
import app.device.command.RobotCommandBase;
import app.device.command.RobotCommand;
import app.device.command.RobotCommands;
import app.listener2.StringIntListener;
import app.util.DeviceManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import com.belrero.trifohome.bean.DeveloperSystemConfigBean;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import protocol.DataFrame;
import protocol.FrameParser;
import json.BaseView;
import mvp.BasePresenter;

import java.nio.charset.Charset;

public class DetailSettingPresenter extends BasePresenter<StringIntListener> {

    /**
     * Null until setDevice runs. It is held as RobotCommandBase, but startClean, stopClean and
     * sendRawCommand cast it to RobotCommands or RobotCommand to call their methods.
     */
    private RobotCommandBase controller;
    DeviceRepository deviceSender = new DeviceRepository();
    private DeviceBean device;
    public DetailSettingPresenter(StringIntListener listener) {
        super(listener);
    }

    public void sendToDevice(DeviceBean device, ResultCallback<String> callback){
        deviceSender.deleteDevice(device,callback);
    }

    public void stop() {
        controller.findMe();
    }

    /**
     * 清扫
     */
    public void startClean() {
        ((RobotCommands)controller).queryStatusTwentyTwo();

    }

    public void refresh() {
        controller.restartClean();

    }

    /**
     * Asks for the system configuration through the RobotCommand cast; any GET_SYSTEM_CONFIG
     * reply, handled in subscribeMessages, updates three stored flags.
     */
    public void stopClean() {
        ((RobotCommand) controller).getSystemConfig();
    }

    public void pause() {
        controller.disconnect();
    }


    /**
     * The device field is replaced on every call, but the command object is built only on the
     * first. Later calls with another device therefore keep the first protocol object, while
     * subscribeMessages reads the new device's productId and iotId.
     */
    public void setDevice(DeviceBean device) {
        this.device = device;
        if (controller == null) {
            DeviceController2 protocolFactory = new DeviceController2(device);
            controller = protocolFactory.getProtocol();
        }
    }

    /**
     * Register only after setDevice; the callback reads the device field at delivery time, not at
     * registration.
     */
    public void subscribeMessages() {
        controller.queryText(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    if (DeviceManager.isEmmaId(device.productId)) {//小易
                        String msg = result;
                        // ISO-8859-1 maps each char 0–255 to the byte of the same value, so the
                        // reply string turns back into the raw frame bytes one for one.
                        byte[] packet = msg.getBytes(Charset.forName("ISO-8859-1"));
                        DataFrame dataFrame = FrameParser.getInstance().parse(packet);
                        if (dataFrame != null) {
                            byte mdId = dataFrame.getMdId();
                            byte mainCmd = dataFrame.getMainCmd();
                            byte sliceCmd = dataFrame.getSliceCmd();
                            byte[] bodyData = dataFrame.getBodyData();
                            // Only frames with mdId 0x03, mainCmd 0x06 and sliceCmd 0x16 reach the
                            // view; a null frame or any other header is ignored.
                            if (mdId == 0x03 && mainCmd == 0x06 ) {
                                if (sliceCmd ==0x16 ) {
                                    char value = ScreenUtils.bytesToChar(bodyData);
                                    view.onStringIntValue(value);
                                }
                            }
                        }
                    } else {
                        // Other products send JSON. Only key "3" with RESTART_CLEAN and key "15"
                        // with GET_SYSTEM_CONFIG or SET_WALL_FOLLOW_ENABLE are acted on, each only
                        // when data is non-empty.
                        QLRPDataItem dataItem = BaseView.GSON.fromJson(result, QLRPDataItem.class);
                        if (dataItem.getKey().equals("3")) {
                            String data = dataItem.getData();
                            if (!TextUtils.isEmpty(data)) {
                                if (dataItem.getCmd().equals("RESTART_CLEAN")) {
                                    if (!TextUtils.isEmpty(data)) {
                                        SettingsStore.setRestartCleanStatus(device.iotId, data);
                                        view.onStringIntName(data);
                                    }
                                }
                            }

                        } else if (dataItem.getKey().equals("15")) {
                            String queryString = dataItem.getData();
                            if (!TextUtils.isEmpty(queryString)) {
                                if (dataItem.getCmd().equals("GET_SYSTEM_CONFIG")) {
                                    if (!TextUtils.isEmpty(queryString)) {
                                        SettingsStore.setSystemConfigData(device.iotId, queryString);
                                        // The configuration string is parsed once, three of its
                                        // fields are stored per iotId, and only the
                                        // getSupport_donot_disturb_mode value goes to
                                        // onStringIntKey.
                                        DeveloperSystemConfigBean systemconfig = ScreenUtils.parseSystemConfig(queryString);
                                        SettingsStore.setObstacleAvoidDistanceEnable(device.iotId, systemconfig.getTirvs_obstacle_avoid_distance_enable());
                                        SettingsStore.setLowAreaClean(device.iotId, systemconfig.getLow_area_enter_enable());
                                        SettingsStore.setKeyWallFollowClean(device.iotId, systemconfig.getFinal_wall_follow_enable());
                                        view.onStringIntKey(systemconfig.getSupport_donot_disturb_mode());
                                    }
                                } else if (dataItem.getCmd().equals("SET_WALL_FOLLOW_ENABLE")) {
                                    // The raw data is stored as the wall-follow setting, then a
                                    // Message with what = 16 is posted to the view's Handler
                                    // instead of calling a view method.
                                    SettingsStore.setKeyWallFollowClean(device.iotId, dataItem.getData());
                                    Message message = new Message();
                                    message.what = 16;
                                    view.getHandler().sendMessage(message);
                                }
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



    public void sendCommand(String msg) {
        controller.sendRestartClean(msg);
    }

    /**
     * Casts to RobotCommand and passes msg to setWallFollowEnabled; a later SET_WALL_FOLLOW_ENABLE
     * reply is what stores the value and posts handler message 16.
     */
    public void sendRawCommand(String msg) {
        ((RobotCommand) controller).setWallFollowEnabled(msg);
    }

}
