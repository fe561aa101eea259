/*
 * Shows a dock's charging-base connection state and child-lock state. initDevice creates two
 * controllers for the same device: one from ProtocolFactory and a DeviceController2 helper. Each
 * call replaces both. observeDockStatus registers a text callback on the main controller, then
 * asks both controllers for their firmware version. Replies with key "11" and command
 * ALL_INFO_JSON go to onFirst as the connection state, and CHILD_LOCK replies under key "2" or "3"
 * go to onSecond.
 */
package presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import app.cloud.ResultCallback;
import app.device.command.DeviceCommandBase;
import app.device.command.DeviceController2;
import app.device.command.ProtocolFactory;
import app.listener2.PairListener;
import com.belrero.trifohome.bean.AllInfoJsonBean;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import json.BaseView;
import mvp.BasePresenter;

public class MultiFunctionDockPresenter extends BasePresenter<PairListener> {

    private DeviceCommandBase controller;

    private DeviceController2 childLockHelper;
    private DeviceBean device;

    public MultiFunctionDockPresenter(PairListener view) {
        super(view);
    }

    public void pauseDock() {
        controller.disconnect();
    }

    /**
     * The child-lock flag is sent as "1" or "0" through setVoiceVolume on the main controller.
     */
    public void setChildLock(boolean enabled) {
        if (enabled) {
            controller.setVoiceVolume("1");
        } else {
            controller.setVoiceVolume("0");
        }
    }

    public void initDevice(DeviceBean device) {
        this.device = device;
        controller = new ProtocolFactory(device).getProtocol();
        childLockHelper = new DeviceController2(this.device);
    }

    /**
     * The callback is attached before the two getFirmwareVersion calls at the end, so it is
     * already registered when those requests go out.
     */
    public void observeDockStatus() {
        controller.queryText(new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    final QLRPDataItem qlrpDataItem = BaseView.GSON.fromJson(data, QLRPDataItem.class);
                    if (qlrpDataItem.getKey().equals("11")) {
                        String cmd = qlrpDataItem.getCmd();
                        if ("ALL_INFO_JSON".equals(cmd)) {
                            dealAllInfo(qlrpDataItem.getData());
                        }
                    } else if ("3".equals(qlrpDataItem.getKey())) {
                        String cmd = qlrpDataItem.getCmd();
                        if ("CHILD_LOCK".equals(cmd)) {
                            dealChildLock(qlrpDataItem.getData());
                        }
                    } else if ("2".equals(qlrpDataItem.getKey())) {
                        String cmd = qlrpDataItem.getCmd();
                        if ("CHILD_LOCK".equals(cmd)) {
                            dealChildLock(qlrpDataItem.getData());
                        }
                    }

                }

            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        // The helper's request goes through its own getProtocol(), separate from the main
        // controller, whose request follows.
        childLockHelper.getProtocol().getFirmwareVersion();
        controller.getFirmwareVersion();
    }

    @SuppressLint("LongLogTag")
    private void dealAllInfo(String allInfo) {
        if (!TextUtils.isEmpty(allInfo)) {
            AllInfoJsonBean bean = BaseView.GSON.fromJson(allInfo, AllInfoJsonBean.class);
            // If parsing yields null, the view receives "0" as the connection state instead of a
            // value from the bean.
            if (bean != null) {
                view.onFirst(bean.getCharging_base_connect_state());
            } else {
                view.onFirst("0");
            }
        } else {
            // Empty data only logs a message, with a new Exception so the log shows the call
            // stack; the view is not updated.
            Log.d("MultiFunctionDockPresenter", "dealAllInfo all info is empty", new Exception());
        }
    }

    private void dealChildLock(String childLock) {
        Log.i("alanF", "child lock:" + childLock);
        // The child-lock value is passed to the view unchanged, whichever of the two keys carried
        // it.
        view.onSecond(childLock);
    }
}
