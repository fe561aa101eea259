/*
 * Reads a device's system configuration to record whether it supports the ALL_INFO_JSON status
 * query, and sends the carpet boost setting. bindDevice builds the command model through
 * ProtocolFactory, and registerPushListener handles only key "15" replies. From those it stores
 * support_all_info_json per iotId in SettingsStore, where DeviceListPresenter reads it to choose
 * its status query. It also passes SET_CARPET_BOOST data to the VoiceListener.
 */
package presenter;

import android.text.TextUtils;

import app.cloud.ResultCallback;
import json.BaseView;
import app.device.command.DeviceCommandBase;
import app.device.command.ProtocolFactory;
import app.device.command.QinglianJsonCommands;
import app.listener2.VoiceListener;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import mvp.BasePresenter;
import com.belrero.trifohome.bean.DeveloperSystemConfigBean;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

public class SystemConfigPresenter extends BasePresenter<VoiceListener> {
    private DeviceCommandBase model;
    private DeviceBean device;

    public SystemConfigPresenter(VoiceListener view) {
        super(view);
    }

    /**
     * The model built by ProtocolFactory must be a QinglianJsonCommands, or the cast throws
     * ClassCastException.
     */
    public void setCarpetBoost(String  arg) {
        ((QinglianJsonCommands)model).setCarpetBoost(arg);
    }


    public void bindDevice(DeviceBean device) {
        this.device = device;
        // Unlike the other presenters, this replaces the model on every call, so the model follows
        // the last bound device.
        model = new ProtocolFactory(device).getProtocol();
    }

    public void registerPushListener() {
        model.queryText(new ResultCallback<String>() {
            @Override
            public void onSuccess(String message) {
                if (!TextUtils.isEmpty(message)) {
                    VoiceListener listener = view;
                    QLRPDataItem dataItem = BaseView.GSON.fromJson(message, QLRPDataItem.class);
                    if (dataItem.getKey().equals("15")) {
                        if (dataItem.getCmd().equals("GET_SYSTEM_CONFIG")) {
                            String data = dataItem.getData();
                            if (!TextUtils.isEmpty(data)) {
                                DeveloperSystemConfigBean bean = ScreenUtils.parseSystemConfig(data);
                                // The flag is saved only when a bean is parsed, keyed by the bound
                                // device's iotId.
                                if (bean != null) {
                                    String supportAllInfoJson = bean.getSupport_all_info_json();
                                    SettingsStore.setSupportAllInfoJson(device.iotId, supportAllInfoJson);
                                }
                            }
                        } else if (dataItem.getCmd().equals("SET_CARPET_BOOST")) {
                            // SET_CARPET_BOOST data goes to onVoiceSelected without an emptiness
                            // check, so empty data also reaches the view.
                            String data = dataItem.getData();
                            listener.onVoiceSelected(data);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    public void release() {
        model.disconnect();
    }
}
