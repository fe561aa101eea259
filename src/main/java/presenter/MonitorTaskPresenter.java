/*
 * Reads and writes a device's monitor task list as a plain string. Unlike the presenters that use
 * ProtocolFactory, it constructs the JSON command type directly, and initDevice must run before
 * any other method. observeMonitorTasks decodes JSON envelopes with key "15". Set and get task
 * replies both reach onStringSet, and system config replies reach onStringChanged.
 */
package presenter;

import android.text.TextUtils;

import app.cloud.ResultCallback;
import app.device.command.QinglianJsonCommands;
import app.listener2.StringListener;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import json.BaseView;
import mvp.BasePresenter;

public class MonitorTaskPresenter extends BasePresenter<StringListener> {
    private DeviceBean device;
    private QinglianJsonCommands controller;

    public MonitorTaskPresenter(StringListener view) {
        super(view);
    }

    public void startMonitoring() {
        controller.requestMonitorTasks();
    }

    public void stopMonitoring() {
        controller.getNetInfo();
    }

    public void pauseMonitoring() {
        controller.disconnect();
    }

    public void initDevice(DeviceBean device) {
        this.device = device;
        // The controller is created once; a later initDevice with another device updates only the
        // device field.
        if (controller == null) {
            controller = new QinglianJsonCommands(device);
        }
    }

    public void sendMonitorTasks(String taskStr) {
        controller.setMonitorTasks(taskStr);
    }

    public void observeMonitorTasks() {
        // Replies with any key other than "15", or any other command, are ignored, as are query
        // errors.
        controller.queryText(new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {

                if (!TextUtils.isEmpty(data)) {
                    QLRPDataItem qlrpDataItem = BaseView.GSON.fromJson(data, QLRPDataItem.class);
                    if (qlrpDataItem.getKey().equals("15")) {
                        // A SET reply and a GET reply both pass the task string to onStringSet, so
                        // the view refreshes the same way after a write as after a read.
                        if (qlrpDataItem.getCmd().equals("SET_MONITOR_TASKS")) {
                            view.onStringSet(qlrpDataItem.getData());
                        } else if (qlrpDataItem.getCmd().equals("GET_MONITOR_TASKS")) {
                            view.onStringSet(qlrpDataItem.getData());
                        } else if (qlrpDataItem.getCmd().equals("GET_SYSTEM_CONFIG")) {
                            view.onStringChanged(qlrpDataItem.getData());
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
