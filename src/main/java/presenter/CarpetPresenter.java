/*
 * Connects a view to a device controller and forwards carpet parameters that the device reports.
 * initDevice builds a fresh controller from the device through ProtocolFactory, disconnecting any
 * earlier one first. It then registers a text callback at once. Each incoming JSON item with key
 * "23" and command GET_CARPET_PARAMS is decoded into CarpetParams and handed to the view.
 * detachView disconnects the controller along with the view.
 */
package presenter;

import android.text.TextUtils;

import app.cloud.ResultCallback;
import app.device.command.DeviceCommandBase;
import app.device.command.ProtocolFactory;
import app.listener2.CarpetListener;
import com.belrero.trifohome.bean.CarpetParams;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import json.BaseView;
import mvp.BasePresenter;

public class CarpetPresenter extends BasePresenter<CarpetListener> {

    private DeviceBean device;
    private DeviceCommandBase controller;

    public CarpetPresenter(CarpetListener view) {
        super(view);
    }

    /**
     * Each text message is parsed twice: first as a QLRPDataItem envelope, then its data field as
     * CarpetParams. Messages with any other key or command, or with an empty data field, are
     * dropped, and query errors are ignored.
     */
    private void observeCarpetParams() {
        controller.queryText(new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {

                if (!TextUtils.isEmpty(data)) {
                    QLRPDataItem qlrpDataItem = BaseView.GSON.fromJson(data, QLRPDataItem.class);
                    if (qlrpDataItem.getKey().equals("23")) {
                        String payload = qlrpDataItem.getData();
                        if ("GET_CARPET_PARAMS".equals(qlrpDataItem.getCmd()) && (!TextUtils.isEmpty(payload))) {
                            CarpetParams carpetParams = BaseView.GSON.fromJson(payload, CarpetParams.class);
                            view.onCarpetParams(carpetParams);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        if (controller != null) {
            controller.disconnect();
        }
    }

    /**
     * Does nothing until initDevice has created a controller; otherwise it only sends
     * getCleanInfo.
     */
    public void pauseCarpet() {
        if (controller != null) {
            controller.getCleanInfo();
        }
    }

    public void initDevice(DeviceBean robot) {
        device = robot;
        // The previous controller is disconnected before it is replaced, so a repeated initDevice
        // call does not leave the earlier one connected.
        if (controller != null) {
            controller.disconnect();
        }
        controller = new ProtocolFactory(robot).getProtocol();
        observeCarpetParams();
    }
}
