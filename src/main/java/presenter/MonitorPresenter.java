/*
 * Forwards monitor commands to a QinglianJsonCommands object and turns its JSON text replies into
 * NameListener callbacks. setDevice must run before any other method, because it creates the
 * command object. loadMonitorData subscribes to the text stream and reads each message as a
 * QLRPDataItem. Under key "15", GET_SYSTEM_CONFIG replies are parsed and their record-delete
 * support flag goes to onNameError. Under key "16", QUERY_MONITOR_MESSAGE replies that carry the
 * current request id go to onNameGet, and DELETE_MONITOR_RESULT data goes to onNameSet.
 */
package presenter;

import android.text.TextUtils;

import com.belrero.trifohome.bean.CommandKey;
import com.belrero.trifohome.bean.CommandKeyValue;
import com.belrero.trifohome.bean.DeveloperSystemConfigBean;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import app.device.command.QinglianJsonCommands;
import app.cloud.ResultCallback;
import app.listener2.NameListener;
import app.util.ScreenUtils;
import json.BaseView;
import mvp.BasePresenter;

public class MonitorPresenter extends BasePresenter<NameListener> implements CommandKey,CommandKeyValue {
    private DeviceBean device;
    /**
     * Null until the first setDevice call, so every forwarding method below needs setDevice to
     * have run first.
     */
    private QinglianJsonCommands monitorModel;

    public MonitorPresenter(NameListener baseView) {
        super(baseView);
    }

    /**
     * Sends a delete-monitor-result request with the given string. Any DELETE_MONITOR_RESULT
     * message that loadMonitorData receives is passed to onNameSet.
     */
    public void setSystemConfig(String string) {
        monitorModel.deleteMonitorResult(string);
    }

    public void queryMonitorMessage(String string) {
        monitorModel.queryMonitorMessage(string);
    }

    public void startMonitor() {
        monitorModel.getNetInfo();
    }

    public void stopMonitor() {
        monitorModel.disconnect();
    }

    /**
     * device is replaced on every call, but monitorModel is built only on the first, so later
     * calls keep commands bound to the first DeviceBean.
     */
    public void setDevice(DeviceBean deviceBean) {
        this.device = deviceBean;
        if (null == monitorModel) {
            monitorModel = new QinglianJsonCommands(deviceBean);
        }
    }

    public void loadMonitorData() {

        monitorModel.queryText(new ResultCallback<String>(){

            @Override
            public void onSuccess(String message) {
                // Null or empty messages are skipped. Every other message must parse as a
                // QLRPDataItem whose key and cmd are non-null.
                if (!TextUtils.isEmpty(message)) {
                    QLRPDataItem dataItem = BaseView.GSON.fromJson(message, QLRPDataItem.class);
                    if (dataItem.getKey().equals("15")) {
                        if (dataItem.getCmd().equals("GET_SYSTEM_CONFIG")) {
                            DeveloperSystemConfigBean bean = ScreenUtils.parseSystemConfig(dataItem.getData());
                            view.onNameError(bean.getSupport_monitor_record_delete());

                        }
                    } else if (dataItem.getKey().equals("16")) {
                        // Monitor-message replies whose request id differs from
                        // ScreenUtils.getRequestId() are dropped, while delete results are passed
                        // on without an id check.
                        if (dataItem.getCmd().equals("QUERY_MONITOR_MESSAGE") && dataItem.getRequestid().equals(ScreenUtils.getRequestId())) {
                            view.onNameGet(dataItem.getData());
                        } else if (dataItem.getCmd().equals("DELETE_MONITOR_RESULT")) {
                            view.onNameSet(dataItem.getData());
                        }
                    }
                }
            }

            @Override
            public void onError(int error, String errorMessage) {

            }
        });

    }
}
