/*
 * Gathers a device's network and identity details for a view. initDevice builds a new controller
 * through ProtocolFactory on each call; request methods send commands, and the callback that
 * observeNetInfo registers decodes the replies. For binary-frame devices, the SSID, a 4-byte IPv4
 * address and a 6-byte MAC address are turned into strings and passed to onNetworkError with codes
 * 0, 1 and 2. For JSON devices, a per-device flag in SettingsStore, written when a
 * GET_SYSTEM_CONFIG reply arrives, chooses between the semicolon-separated ALL_INFO reply and the
 * ALL_INFO_JSON reply; each accepted reply becomes a NetInfoBean. Key "1" identity replies go to
 * separate callbacks.
 */
package presenter;

import android.text.TextUtils;

import app.cloud.ResultCallback;
import app.device.command.DeviceCommandBase;
import app.device.command.ProtocolFactory;
import app.device.command.QinglianJsonCommands;
import protocol.DataFrame;
import protocol.FrameParser;
import app.listener2.NetworkListener;
import app.util.DeviceManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import com.belrero.trifohome.bean.AllInfoJsonBean;
import com.belrero.trifohome.bean.DeveloperSystemConfigBean;
import com.belrero.trifohome.bean.NetInfoBean;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import json.BaseView;
import mvp.BasePresenter;

import java.nio.charset.Charset;

public class NetInfoPresenter extends BasePresenter<NetworkListener> {

    private DeviceCommandBase controller;

    private DeviceBean device;

    public NetInfoPresenter(NetworkListener view) {
        super(view);
    }

    /**
     * True only when the flag stored for DeviceManager's current device equals "1", ignoring case.
     * It decides which request toggleNetInfo sends and which reply shape the callback accepts.
     */
    private boolean isNetInfoEnabled() {
        return SettingsStore.getSupportAllInfoJson(DeviceManager.getCurrentDevice().iotId).equalsIgnoreCase("1");
    }

    private String toDottedString(byte[] ipv4Addr) {
        StringBuilder stringBuilder = new StringBuilder();
        int len = ipv4Addr.length;
        for (int i = 0; i < len; i++) {
            stringBuilder.append((ipv4Addr[len - i - 1] & 0xff) + ".");
        }
        return stringBuilder.substring(0, stringBuilder.length() - 1);
    }

    /**
     * Writes each byte in order as two uppercase hex digits followed by a colon, then drops the
     * last colon. Example: {0x0A, 0x1B, 0, 0, 0, 0xFF} becomes "0A:1B:00:00:00:FF". An empty array
     * makes substring throw; the caller here passes 6 bytes.
     */
    public static String toMacString(byte[] macAddress) {
        StringBuilder macStringBuilder = new StringBuilder();
        int len = macAddress.length;
        for (int i = 0; i < len; i++) {
            macStringBuilder.append(String.format("%02X", macAddress[i] & 0xFF) + ":");
        }
        return macStringBuilder.substring(0, macStringBuilder.length() - 1);
    }

    public void stopNetInfo() {
        controller.getNetInfo();
    }

    public void releaseNetInfo() {
        controller.disconnect();
    }

    /**
     * Every call replaces the controller with a new one; the previous one is not disconnected
     * here.
     */
    public void initDevice(DeviceBean device) {
        this.device = device;
        controller = new ProtocolFactory(device).getProtocol();
    }

    public void observeNetInfo() {
        controller.queryText(new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    if (DeviceManager.isEmmaId(device.productId)) {

                        byte[] resultCharacterBytes = data.getBytes(Charset.forName("ISO-8859-1"));

                        DataFrame frame = FrameParser.getInstance().parse(resultCharacterBytes);
                        if (frame != null) {
                            byte reqresType = frame.getReqResType();
                            byte mainId = frame.getMainId();
                            byte subId = frame.getSubId();
                            byte[] payload = frame.getPayload();
                            // Only response 0x03 with main id 0x06 is read. Sub id 0x0E takes the
                            // SSID as ASCII at any length, 0x0F requires 4 bytes and 0x10 requires
                            // 6; other sub ids and sizes are ignored.
                            if (reqresType == 0x03 && mainId == 0x06) {
                                if (subId == 0x0E) {
                                    String wifiSsid = new String(payload, Charset.forName("ascii"));
                                    view.onNetworkError(0, wifiSsid);
                                } else if (subId == 0x0F && payload.length == 4) {
                                    String deviceIpAddr = toDottedString(payload);
                                    view.onNetworkError(1, deviceIpAddr);
                                } else if (subId == 0x10 && payload.length == 6) {
                                    String mac = toMacString(payload);
                                    view.onNetworkError(2, mac);
                                }
                            }
                        }
                    } else {
                        QLRPDataItem qlrpDataItem = BaseView.GSON.fromJson(data, QLRPDataItem.class);
                        if (qlrpDataItem.getKey().equals("11")) {
                            if (qlrpDataItem.getCmd().equals("ALL_INFO")) {
                                String payload = qlrpDataItem.getData();
                                // ALL_INFO is skipped when the JSON flag is set and ALL_INFO_JSON
                                // is skipped when it is not, so only the reply shape matching the
                                // stored flag reaches the view.
                                if (isNetInfoEnabled()) {
                                    return;
                                }
                                try {
                                    String[] info = payload.split(";");
                                    NetInfoBean netInfoBean = new NetInfoBean();
                                    netInfoBean.setIpAddress(info[5]);
                                    netInfoBean.setMacAddress(info[6]);
                                    netInfoBean.setWifiName(info[4]);
                                    view.onNetInfo(netInfoBean);
                                } catch (Exception ignored) {
                                }
                            } else if (qlrpDataItem.getCmd().equals("ALL_INFO_JSON")) {
                                String payload = qlrpDataItem.getData();
                                try {
                                    if (!isNetInfoEnabled()) {
                                        return;
                                    }
                                    if (TextUtils.isEmpty(payload)) {
                                        return;
                                    }
                                    // Parse failures are printed and swallowed, and a null bean is
                                    // skipped; in both cases the view is not notified.
                                    AllInfoJsonBean bean = BaseView.GSON.fromJson(payload, AllInfoJsonBean.class);
                                    if (bean != null) {
                                        NetInfoBean netInfoBean = new NetInfoBean();
                                        netInfoBean.setIpAddress(bean.getIp_addr());
                                        netInfoBean.setMacAddress(bean.getMac());
                                        netInfoBean.setWifiName(bean.getSsid());
                                        view.onNetInfo(netInfoBean);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (qlrpDataItem.getKey().equals("15")) {
                            if (qlrpDataItem.getCmd().equals("GET_SYSTEM_CONFIG")) {
                                String payload = qlrpDataItem.getData();
                                // An empty config is ignored, and a null parse result leaves the
                                // stored flag unchanged.
                                if (TextUtils.isEmpty(payload)) {
                                    return;
                                }
                                DeveloperSystemConfigBean config = ScreenUtils.parseSystemConfig(payload);
                                if (config != null) {
                                    // The flag is stored under this presenter's device.iotId,
                                    // while isNetInfoEnabled reads it for DeviceManager's current
                                    // device; the two match when that device is the current one.
                                    SettingsStore.setSupportAllInfoJson(device.iotId, config.getSupport_all_info_json());
                                }
                            }
                        } else if (qlrpDataItem.getKey().equals("1")) {
                            // Each identity reply's data is forwarded as raw text to its own
                            // callback: firmware version, serial number, product name and dock
                            // info.
                            if (qlrpDataItem.getCmd().equals("FIRMWARE_VERSION")) {
                                String payload = qlrpDataItem.getData();
                                view.onNetworkMode(payload);
                            } else if (qlrpDataItem.getCmd().equals("SERIAL_NUM")) {
                                String payload = qlrpDataItem.getData();
                                view.onNetworkPassword(payload);
                            } else if (qlrpDataItem.getCmd().equals("PRODUCT_NAME")) {
                                String payload = qlrpDataItem.getData();
                                view.onNetworkStatus(payload);
                            } else if (qlrpDataItem.getCmd().equals("VIVA_DOCK_INFO")) {
                                String payload = qlrpDataItem.getData();
                                view.onNetworkName(payload);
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

    /**
     * Sends the JSON or the plain ALL_INFO request to match the reply the callback will accept.
     * Until a GET_SYSTEM_CONFIG reply has been stored, whatever SettingsStore already holds
     * decides which one is sent.
     */
    public void toggleNetInfo() {
        if (isNetInfoEnabled()) {
            ((QinglianJsonCommands) controller).requestAllInfoJson();
        } else {
            ((QinglianJsonCommands) controller).requestAllInfo();
        }
    }

    /**
     * This method and the two request methods below it cast the controller to the JSON command
     * type. requestNetInfo sends through the base type without a cast.
     */
    public void requestVivaDockInfo() {
        ((QinglianJsonCommands) controller).setDockLamp("VIVA_DOCK_INFO");
    }

    public void requestNetworkStatus() {
        ((QinglianJsonCommands) controller).requestFirmwareVersion();
    }

    public void requestNetInfo() {
        controller.setDockLamp("NET_INFO");
    }

    public void requestSerialNumber() {
        ((QinglianJsonCommands) controller).setDockLamp("SERIAL_NUM");
    }
}
