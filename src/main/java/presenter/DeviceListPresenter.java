/*
 * Loads the user's device and product lists from the cloud, removes devices, and polls each online
 * device for its cleaning status. loadDevices and loadProducts check connectivity first and
 * bracket each request with sendEvent codes. A successful device load is cached in devices, and
 * removeDevice looks up its index in that list. initDeviceStatus opens one DeviceController2 per
 * online row and tags it with the row index. It then turns the reply, a binary frame or JSON, into
 * a CleanInfoItem and gives it to the CleanInfoListener along with that index.
 */
package presenter;

import android.text.TextUtils;

import app.cloud.ResultCallback;
import app.device.command.DeviceController2;
import app.device.command.DeviceRepository;
import app.device.command.RobotCommand;
import app.listener2.CleanInfoListener;
import app.util.DeviceManager;
import app.util.FileUtils2;
import app.util.NetworkUtils;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import mvp.BasePresenter;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.AllInfoJsonBean;
import com.belrero.trifohome.bean.CleanInfoItem;
import com.belrero.trifohome.bean.DeviceListItemData;
import com.belrero.trifohome.bean.GsonInterface;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.qinglian.bean.ProductBean;
import protocol.DataFrame;
import protocol.FrameParser;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class DeviceListPresenter extends BasePresenter<CleanInfoListener> {
    /**
     * The repository that makes the cloud calls for listing and deleting; it is created once, in
     * the constructor.
     */
    private DeviceRepository deviceModel;
    /**
     * Holds the last list from a successful loadDevices; removeDevice resolves its index against
     * this list, so the view's positions must follow the order of the list it was given.
     */
    private List<DeviceBean> devices = new ArrayList<DeviceBean>();

    public DeviceListPresenter(CleanInfoListener view) {
        super(view);
        deviceModel = new DeviceRepository();
    }

    public void loadDevices() {
        // Without a network no request is made; only event 26212 is sent, and the 26213 event that
        // the callbacks send never follows.
        if (!NetworkUtils.isNetworkConnected(this.view.getContext2())) {
            sendEvent(26212, "");
            return;
        }
        deviceModel.listDevices(new ResultCallback<ArrayList<DeviceBean>>() {
            public void onSuccess(ArrayList<DeviceBean> devices) {
                // Event 26213 is sent on both success and error, so it closes every request that
                // passed the network check.
                sendEvent(26213, "");
                // A null list leaves both the cached devices and the view unchanged.
                if (devices != null) {
                    setDevices(devices);
                    view.onCleanDevices(devices);
                }
            }

            public void onError(int code, String message) {
                sendEvent(26213, "");
                // Error code -301 also sends event 10; any other error only sends 26213.
                if (code == -301) {
                    sendEvent(10, "");
                }

            }
        });
    }

    public void loadProducts() {
        if (!NetworkUtils.isNetworkConnected(this.view.getContext2())) {
            sendEvent(26212, "");
            return;
        }
        deviceModel.listProducts(new ResultCallback<ArrayList<ProductBean>>() {
            public void onSuccess(ArrayList<ProductBean> products) {
                sendEvent(26213, "");
                // Products are stored through DeviceManager rather than in this presenter; on
                // error setProductList is not called.
                DeviceManager.setProductList(products);
            }

            public void onError(int code, String message) {
                sendEvent(26213, "");
            }
        });
    }

    public void removeDevice(final int i) {
        // An index at or beyond the size of the cached list does nothing; with 3 cached devices, i
        // = 3 is ignored.
        if (devices != null && devices.size() > i) {
            final DeviceBean device = devices.get(i);
            deviceModel.deleteDevice(device, new ResultCallback<String>() {
                @Override
                public void onSuccess(final String devices1) {
                    // Once the cloud delete succeeds, the MAC goes to the third-party sync and the
                    // list is reloaded at once. It is reloaded again when that sync succeeds, so a
                    // successful sync leads to two loadDevices calls.
                    notifyThirdPartyDelete(device.deviceMac, new ResultCallback<String>() {
                        public void onSuccess(String devices) {
                            loadDevices();
                        }

                        public void onError(int code, String message) {
                        }
                    });
                    loadDevices();
                }

                // A failed delete sends nothing to the view and leaves the cached list as it is.
                @Override
                public void onError(int code, String message) {

                }
            });
        }
    }

    /**
     * Calls syncThirdDeviceWithType with type 0 for the given MAC and adapts the SDK's ICallback
     * to a ResultCallback. On success it passes the result's toString(), or "" when the result is
     * null; on error it passes the code and the message.
     */
    public void notifyThirdPartyDelete(final String averageMac, final ResultCallback<String> callback) {
        IotCloudSDK.getDeviceManager().syncThirdDeviceWithType(averageMac, 0, new ICallback<Object>() {
            public void onSuccess(Object deviceBeans) {
                // Both outcomes are written through FileUtils2.isEnabledFor, with the MAC and the
                // word success or failure.
                FileUtils2.isEnabledFor("111111111111 notifyThirdPartyDeleteDevice macAddress=" + averageMac + " success");
                callback.onSuccess(deviceBeans != null ? deviceBeans.toString() : "");
            }

            public void onError(ErrorMessage errorMessage) {
                FileUtils2.isEnabledFor("111111111111 notifyThirdPartyDeleteDevice macAddress=" + averageMac + " failure");
                // With a null ErrorMessage the callback is never called, so the caller gets
                // neither success nor error.
                if (errorMessage != null) {
                    callback.onError(errorMessage.getCode(), errorMessage.getMessage());
                }
            }
        });
    }

    /**
     * An empty vector returns at once. Offline rows are skipped, and each online row gets its own
     * controller and query, whose reply is matched to its row through the stored mode.
     */
    public void initDeviceStatus(Vector<DeviceListItemData> dataVector) {
        if (dataVector.size() <= 0) {
            return;
        }

        for (int i = 0; i < dataVector.size(); i++) {
            if (dataVector.get(i).getDeviceBean().online) {

                DeviceController2 controller = new DeviceController2(dataVector.get(i).getDeviceBean());
                // The row index is stored as the controller's mode and read back in the callback,
                // which is how onCleanInfoAt knows which row the status belongs to.
                controller.setMode(i);
                // The reply handler is attached before the query at the end of the loop body is
                // sent.
                controller.getProtocol().queryText(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String message) {
                        if (!TextUtils.isEmpty(message)) {
                            CleanInfoListener listener = view;
                            if (DeviceManager.isEmmaId(controller.getDevice().productId)) {
                                // ISO-8859-1 maps one char to one byte, so the raw frame inside
                                // the String is recovered unchanged.
                                byte[] bytes = message.getBytes(Charset.forName("ISO-8859-1"));

                                DataFrame dataFrame = FrameParser.getInstance().parse(bytes);
                                int mode = controller.getMode();
                                if (dataFrame != null) {
                                    byte mainType = dataFrame.getMainType();
                                    byte subType = dataFrame.getSubType();
                                    byte msgType = dataFrame.getMsgType();
                                    byte[] payload = dataFrame.getPayload();
                                    // Only frames of type 0x03/0x06/0x1C are decoded. The reads
                                    // below use payload bytes 0 through 6 and bytes 15–18, so a
                                    // payload shorter than 19 bytes throws inside the try and is
                                    // caught below.
                                    if (mainType == (byte) 0x03 && subType == (byte) 0x06 && msgType == (byte) 0x1C) {
                                        try {
                                            CleanInfoItem cleaninfo = new CleanInfoItem();
                                            String cleanBat = "" + ScreenUtils.byteToInt(payload[0]);
                                            byte[] hoursBytes = {payload[1], payload[2]};
                                            byte[] minutesBytes = {payload[3], payload[4]};
                                            // The time in seconds is the first two-byte count ×
                                            // 3600 plus the second × 60; counts of 2 and 15 give
                                            // 7200 + 900 = 8100, stored as "8100".
                                            long cleanSeconds = ScreenUtils.bytesToInt(hoursBytes) * 3600 + ScreenUtils.bytesToInt(minutesBytes) * 60;
                                            String cleaningTime = "" + cleanSeconds;
                                            int stat = 0;
                                            byte devStat = payload[5];
                                            // Device state codes are remapped to status numbers,
                                            // so 3 becomes 6 and 8 becomes 12; a 2, a 7 or any
                                            // other unlisted value leaves stat at 0.
                                            if (devStat == 3) {
                                                stat = 6;
                                            } else if (devStat == 4) {
                                                stat = 11;
                                            } else if (devStat == 1) {
                                                stat = 1;
                                            } else if (devStat == 2) {
                                                stat = 0;
                                            } else if (devStat == 5) {
                                                stat = 14;
                                            } else if (devStat == 6) {
                                                stat = 20;
                                            } else if (devStat == 8) {
                                                stat = 12;
                                            }
                                            String cleanStat = "" + stat;
                                            String fanStat = "" + ScreenUtils.byteToInt(payload[6]);
                                            byte[] cleanArea = new byte[4];
                                            // Payload bytes 15–18 are read as a float and stored
                                            // as its string form for the clean area.
                                            System.arraycopy(payload, 15, cleanArea, 0, 4);
                                            String area = "" + ScreenUtils.bytesToFloat(cleanArea);
                                            cleaninfo.setLeftBattery(cleanBat);
                                            cleaninfo.setCleanTime(cleaningTime);
                                            cleaninfo.setCleanStatus(cleanStat);
                                            cleaninfo.setAutoBlowerMode(fanStat);
                                            cleaninfo.setCleanArea(area);
                                            // The row index captured when the query was made
                                            // identifies the row.
                                            listener.onCleanInfoAt(mode, cleaninfo);
                                        } catch (Exception e) {
                                            // A short or malformed payload ends up here, so no
                                            // status is delivered for that row.
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // On the binary path the connection is closed after any non-empty
                                // reply, whether or not the frame matched.
                                controller.getProtocol().disconnect();
                            } else {
                                // On the JSON path the connection is closed only for key "3"
                                // CLEAN_INFO and key "11" ALL_INFO_JSON replies; replies with
                                // other keys or cmds leave it open.
                                QLRPDataItem dataItem = App.getGson().fromJson(message, QLRPDataItem.class);
                                if (dataItem.getKey().equals("3")) {
                                    if (dataItem.getCmd().equals("CLEAN_INFO")) {
                                        int mode = controller.getMode();
                                        String data = dataItem.getData();
                                        if (!TextUtils.isEmpty(data)) {
                                            try {
                                                // CLEAN_INFO data holds five ';'-separated fields in
                                                // the order status, area, time, battery, fan mode,
                                                // as in "1;12.5;600;80;2". Fewer than five fields
                                                // throws an exception, which is caught below.
                                                String[] cleansstatus = data.split(";");
                                                CleanInfoItem cleaninfo = new CleanInfoItem();
                                                cleaninfo.setCleanStatus(cleansstatus[0]);
                                                cleaninfo.setCleanArea(cleansstatus[1]);
                                                cleaninfo.setCleanTime(cleansstatus[2]);
                                                cleaninfo.setLeftBattery(cleansstatus[3]);
                                                cleaninfo.setAutoBlowerMode(cleansstatus[4]);
                                                listener.onCleanInfoAt(mode, cleaninfo);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // The connection is closed even when the data is empty.
                                        controller.getProtocol().disconnect();
                                    }
                                } else if (dataItem.getKey().equals("11")) {
                                    int mode = controller.getMode();
                                    // A key "11" ALL_INFO_JSON reply carries a JSON object decoded
                                    // with GsonInterface.mGson; unlike CLEAN_INFO, it also fills
                                    // in the do-not-disturb status.
                                    if (dataItem.getCmd().equals("ALL_INFO_JSON")) {
                                        String jsonData = dataItem.getData();
                                        try {
                                            if (!TextUtils.isEmpty(jsonData)) {
                                                AllInfoJsonBean statusbean = GsonInterface.mGson.fromJson(jsonData,
                                                        AllInfoJsonBean.class);
                                                if (statusbean != null) {
                                                    CleanInfoItem cleaninfo = new CleanInfoItem();
                                                    cleaninfo.setCleanStatus(statusbean.getClean_state());
                                                    cleaninfo.setCleanArea(statusbean.getClean_area());
                                                    cleaninfo.setCleanTime(statusbean.getClean_time());
                                                    cleaninfo.setLeftBattery(statusbean.getBattery());
                                                    cleaninfo.setAutoBlowerMode(statusbean.getBlower());
                                                    cleaninfo.setNotDisturbStatus(statusbean.getDonot_disturb_state());
                                                    listener.onCleanInfoAt(mode, cleaninfo);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        controller.getProtocol().disconnect();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On error the connection is closed and the row gets no status.
                        controller.getProtocol().disconnect();
                    }
                });

                // Binary-frame products always use getCleanInfo. For other products,
                // getAllInfoJson is used only when the stored flag equals "1", ignoring case, and
                // getCleanInfo otherwise. SystemConfigPresenter saves that flag from the device's
                // system config.
                if (DeviceManager.isEmmaId(controller.getDevice().productId)) {
                    controller.getProtocol().getCleanInfo();
                } else {
                    String supportInfoJson = SettingsStore.getSupportAllInfoJson(controller.getDevice().iotId, true);
                    if (supportInfoJson.equalsIgnoreCase("1")) {
                        ((RobotCommand) controller.getProtocol()).getAllInfoJson();
                    } else {
                        controller.getProtocol().getCleanInfo();
                    }
                }
            }
        }
    }

    private List<DeviceBean> getDevices() {
        return devices;
    }

    /**
     * Stores the same list instance that the view received in loadDevices, so both refer to one
     * list.
     */
    private void setDevices(List<DeviceBean> devices) {
        this.devices = devices;
    }

}
