/*
 * Sends do-not-disturb and system-config requests for a bound robot, and stores the replies in
 * SettingsStore or passes them to the view. bindDevice creates the protocol through
 * DeviceController2, and the command methods cast it to RobotCommand. listen registers one
 * callback. For devices not matched by DeviceManager.isEmmaId, that callback passes key "21" data
 * to onCommand. For key "15" it saves config flags per iotId, then posts message 13 to the view's
 * handler.
 */
package presenter;

import android.os.Message;
import android.text.TextUtils;

import com.belrero.trifohome.bean.DeveloperSystemConfigBean;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import app.cloud.ResultCallback;
import app.device.command.DeviceController2;
import app.device.command.RobotCommand;
import app.device.command.RobotCommandBase;
import app.listener2.CommandListener;
import app.util.DeviceManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import json.BaseView;
import mvp.BasePresenter;

public class DndPresenter extends BasePresenter<CommandListener> {
    private DeviceBean device;
    private RobotCommandBase service;

    public DndPresenter(CommandListener commandListener) {
        super(commandListener);
    }

    public void enableDnd() {
        ((RobotCommand) this.service).getDoNotDisturbMode();
    }

    public void disableDnd() {
        ((RobotCommand) this.service).getSystemConfig();
    }

    public void refresh() {
        this.service.disconnect();
    }

    public void bindDevice(DeviceBean deviceBean) {
        this.device = deviceBean;
        // The protocol is built only on the first call. Later calls replace device, whose
        // productId and iotId the reply handlers use, but keep the first protocol object.
        if (this.service == null) {
            this.service = new DeviceController2(deviceBean).getProtocol();
        }
    }

    public void setDndStart(String startTime) {
        ((RobotCommand) this.service).setLowAreaEnter(startTime);
    }

    public void setDndEnd(String endTime) {
        ((RobotCommand) this.service).setDoNotDisturbMode(endTime);
    }

    public void listen() {
        this.service.queryText(new ResultCallback<String>() {
            @Override
            public void onError(int errCode, String message) {
            }

            @Override
            public void onSuccess(String message) {
                // Replies for Emma-id devices are dropped here. productId is read from device when
                // each reply arrives, not when listen was called.
                if (!TextUtils.isEmpty(message) && !DeviceManager.isEmmaId(DndPresenter.this.device.productId)) {
                    QLRPDataItem reply = BaseView.GSON.fromJson(message, QLRPDataItem.class);
                    if (reply.getKey().equals("21")) {
                        String data = reply.getData();
                        if (!TextUtils.isEmpty(data)) {
                            // GET and SET replies under key "21" both forward their data
                            // unchanged; empty data is dropped before either branch.
                            if (reply.getCmd().equals("GET_DONOT_DISTURB_MODE")) {
                                DndPresenter.this.view.onCommand(data);
                            } else if (reply.getCmd().equals("SET_DONOT_DISTURB_MODE")) {
                                DndPresenter.this.view.onCommand(data);
                            }
                        }
                    } else if (reply.getKey().equals("15")) {
                        String data = reply.getData();
                        if (!TextUtils.isEmpty(data)) {
                            if (reply.getCmd().equals("GET_SYSTEM_CONFIG")) {
                                if (!TextUtils.isEmpty(data)) {
                                    // The raw config string is saved before parsing. Only three
                                    // flags are then copied from the parsed bean; the stain-area
                                    // setting is stored only from its own SET reply.
                                    SettingsStore.setSystemConfigData(DndPresenter.this.device.iotId, data);
                                    DeveloperSystemConfigBean systemConfig = ScreenUtils.parseSystemConfig(data);
                                    SettingsStore.setKeyTirvsAi(DndPresenter.this.device.iotId, systemConfig.getTirvs_obstacle_avoid_distance_enable());
                                    SettingsStore.setLowAreaClean(DndPresenter.this.device.iotId, systemConfig.getLow_area_enter_enable());
                                    SettingsStore.setKeyWallFollowClean(DndPresenter.this.device.iotId, systemConfig.getFinal_wall_follow_enable());
                                    // Message 13 carries no payload, so the view has to read the
                                    // new values from SettingsStore.
                                    Message msg = new Message();
                                    msg.what = 13;
                                    DndPresenter.this.view.getHandler().sendMessage(msg);
                                }
                            } else if (reply.getCmd().equals("SET_TIRVIS_ENABLE")) {
                                // SET replies store their data string as is, without parsing or
                                // validation.
                                SettingsStore.setKeyTirvsAi(DndPresenter.this.device.iotId, reply.getData());
                                Message msg = new Message();
                                msg.what = 13;
                                DndPresenter.this.view.getHandler().sendMessage(msg);
                            } else if (reply.getCmd().equals("SET_LOW_AREA_ENTER_ENABLE")) {
                                SettingsStore.setLowAreaClean(DndPresenter.this.device.iotId, reply.getData());
                                Message msg = new Message();
                                msg.what = 13;
                                DndPresenter.this.view.getHandler().sendMessage(msg);
                            } else if (reply.getCmd().equals("SET_STAIN_AREA_CLEAN_ENABLE")) {
                                SettingsStore.setStainAreaClean(DndPresenter.this.device.iotId, reply.getData());
                                Message msg = new Message();
                                msg.what = 13;
                                DndPresenter.this.view.getHandler().sendMessage(msg);
                            }
                        }
                    }
                }
            }
        });
    }

    public void setTirvisEnable(String status) {
        ((RobotCommand) this.service).setStainAreaCleanEnabled(status);
    }

    public void setLowAreaEnter(String status) {
        ((RobotCommand) this.service).setTirvisEnabled(status);
    }
}
