/*
 * Sends mode and option commands to a device command object and reports the device's running-mode
 * replies to a StringActionListener view. setDevice must run first, because it builds the command
 * object once through ProtocolFactory and the other methods use it. Binary frames and JSON replies
 * can both end in onActionRead and onActionWrite, so the view gets the two values the same way for
 * either product type.
 */
package presenter;

import android.text.TextUtils;

import app.cloud.ResultCallback;
import app.device.command.DeviceCommandBase;
import app.device.command.ProtocolFactory;
import app.device.command.QinglianProtocolDevice;
import app.listener2.StringActionListener;
import app.util.DeviceManager;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import protocol.DataFrame;
import protocol.FrameParser;
import json.BaseView;
import mvp.BasePresenter;

import java.nio.charset.Charset;

public class ModePresenter extends BasePresenter<StringActionListener> {
    private DeviceCommandBase controller;
    private DeviceBean device;
    public ModePresenter(StringActionListener listener) {
        super(listener);
    }

    public void connect() {
        controller.findMe();
    }

    /**
     * 清扫
     */
    public void refresh() {
        controller.restartClean();

    }

    public void pause() {
        controller.disconnect();
    }

    /**
     * Forwards the flag to setStreamEnabled with no product check; setDockEnabled below does the
     * same with setBlowerEnabled.
     */
    public void setRunningEnabled(boolean enabled) {
        controller.setStreamEnabled(enabled);
    }

    public void setDockEnabled(boolean enabled) {
        controller.setBlowerEnabled(enabled);
    }



    public void setDevice(DeviceBean device) {

        // The device field is replaced on each call, while the command object is kept from the
        // first call.
        this.device = device;
        if (controller == null) {
            ProtocolFactory protocolFactory = new ProtocolFactory(device);
            controller = protocolFactory.getProtocol();
        }
    }

    /**
     * Acts only when DeviceManager.isCurrentEmma() holds for the globally current device, not the
     * stored one. It then casts to QinglianProtocolDevice and sends both flags in one call;
     * otherwise nothing is sent.
     */
    public void setModeOptions(boolean runningEnabled, boolean dockEnabled) {
        if (DeviceManager.isCurrentEmma()) {
            QinglianProtocolDevice protocol = (QinglianProtocolDevice) controller;
            protocol.setFlags(runningEnabled, dockEnabled);
        }
    }


    public void subscribeMessages() {
        controller.queryText(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    if (DeviceManager.isEmmaId(device.productId)) {//小易
                        String msg = result;
                        byte[] packet = msg.getBytes(Charset.forName("ISO-8859-1"));
                        DataFrame dataFrame = FrameParser.getInstance().parse(packet);
                        if (dataFrame != null) {
                            byte mdId = dataFrame.getMdId();
                            byte mainCmd = dataFrame.getMainCmd();
                            byte sliceCmd = dataFrame.getSliceCmd();
                            byte[] bodyData = dataFrame.getBodyData();
                            // The body must hold at least two bytes. Bytes 0 and 1 are sent as
                            // signed decimal strings, so a byte 0xFF arrives as "-1".
                            if (mdId == 0x03 && mainCmd == 0x06 && sliceCmd == 0x1F) {
                                byte mode = bodyData[0];
                                byte row = bodyData[1];
                                view.onActionRead(mode + "");
                                view.onActionWrite(row + "");
                            }
                        }
                    } else {
                        // Only key "15" is used. GET_SYSTEM_CONFIG data goes unparsed to
                        // onActionChanged, and the two SET_RUNNING_MODE commands feed onActionRead
                        // and onActionWrite.
                        QLRPDataItem dataItem = BaseView.GSON.fromJson(result, QLRPDataItem.class);
                        if (dataItem.getKey().equals("15")) {
                            if (dataItem.getCmd().equals("GET_SYSTEM_CONFIG")) {
                                view.onActionChanged(dataItem.getData());
                            } else if (dataItem.getCmd().equals("SET_RUNNING_MODE_WITH_DOCK")) {
                                view.onActionRead(dataItem.getData());
                            } else if (dataItem.getCmd().equals("SET_RUNNING_MODE_WITHOUT_DOCK")) {
                                view.onActionWrite(dataItem.getData());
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
