/*
 * Reads and changes device identity and settings for a view, and handles two wire formats.
 * initDevice must be called first: it creates the controller (through ProtocolFactory) and a
 * DeviceRepository once each, and the other methods dereference them. Request methods send command
 * names such as SERIAL_NUM or PRODUCT_NAME through setDockLamp. observeDeviceInfo registers one
 * text callback that routes replies by device type: binary frames are parsed for product name and
 * serial number, while JSON envelopes are matched on key and command and dispatched to view
 * callbacks, sendMessage codes or the settings store.
 */
package presenter;

import android.text.TextUtils;

import app.cloud.ResultCallback;
import app.device.command.DeviceCommandBase;
import app.device.command.DeviceRepository;
import app.device.command.ProtocolFactory;
import app.device.command.QinglianJsonCommands;
import protocol.DataFrame;
import protocol.FrameParser;
import app.listener2.ExtendedStringListener;
import app.util.DeviceManager;
import app.util.NoopReporter;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import json.BaseView;
import mvp.BasePresenter;

import java.nio.charset.Charset;

public class DeviceInfoPresenter extends BasePresenter<ExtendedStringListener> {

    /**
     * Created only once, by the first initDevice call, and kept even if initDevice later receives
     * a different device.
     */
    private DeviceCommandBase controller;
    private DeviceRepository netHelper;
    private DeviceBean device;

    public DeviceInfoPresenter(ExtendedStringListener view) {
        super(view);
    }

    /**
     * This and the next two methods each issue one controller command and require initDevice to
     * have run; here stopClean, then pauseClean, then goHome.
     */
    public void stopSession() {
        controller.stopClean();
    }

    public void releaseSession() {
        controller.pauseClean();
    }

    public void pauseSession() {
        controller.goHome();
    }

    /**
     * On later calls only the device field changes; the existing controller keeps the device it
     * was first built for, while sendRequest and the reply parser use the new one.
     */
    public void initDevice(DeviceBean device) {
        this.device = device;
        if (netHelper == null) {
            netHelper = new DeviceRepository();
        }
        if (controller == null) {
            controller = new ProtocolFactory(device).getProtocol();
        }
    }

    /**
     * Only runs when DeviceManager.isCurrentEmma() is false; the cast assumes ProtocolFactory
     * returned the JSON command type for such devices.
     */
    public void sendSerialNumber(String mode) {
        if (!DeviceManager.isCurrentEmma()) {
            ((QinglianJsonCommands) controller).setMotionDetectMode(mode);
        }
    }

    public void sendProductName(String enabled) {
        if (!DeviceManager.isCurrentEmma()) {
            ((QinglianJsonCommands) controller).setDebugRelocNewCleanEnable(enabled);
        }
    }

    public void observeDeviceInfo() {
        controller.queryText(new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    if (DeviceManager.isEmmaId(device.productId)) {

                        // ISO-8859-1 maps each character 0 to 255 to a single byte, so the string
                        // is turned back into the raw frame bytes unchanged.
                        byte[] resultCharacterBytes = data.getBytes(Charset.forName("ISO-8859-1"));

                        DataFrame frame = FrameParser.getInstance().parse(resultCharacterBytes);
                        if (frame != null) {
                            byte reqresType = frame.getReqResType();
                            byte mainId = frame.getMainId();
                            byte subId = frame.getSubId();
                            byte[] payload = frame.getPayload();

                            // Accepts only response type 0x03, main id 0x08, sub id 0x01, with at
                            // least 63 payload bytes, because the last field read below ends at
                            // offset 42 + 21 = 63.
                            if (reqresType == 0x03 && mainId == 0x08 && subId == 0x01
                                    && payload != null && payload.length >= 63) {
                                byte[] productNameBytes = new byte[21];
                                byte[] serialBytes = new byte[21];
                                // The product name is payload bytes 21..41 and the serial number
                                // bytes 42..62; bytes 0..20 are not read here.
                                System.arraycopy(payload, 21, productNameBytes, 0, 21);
                                System.arraycopy(payload, 42, serialBytes, 0, 21);
                                // strip the trailing zero padding from the serial number
                                int count = 0;
                                // Counts trailing zero bytes from index 20 down to index 1; index
                                // 0 is never counted, so at least one byte remains. Example: "ABC"
                                // followed by 18 zeros gives count 18 and a 3-byte serial; 21 zero
                                // bytes give count 20 and a 1-byte result.
                                for (int i = 20; i > 0 && serialBytes[i] == 0; i--) {
                                    count++;
                                }
                                byte[] validPayload = new byte[21 - count];
                                System.arraycopy(serialBytes, 0, validPayload, 0, validPayload.length);
                                NoopReporter.getInstance().report("get mRobotInfoMode subid device info productNameHex= " + ScreenUtils.bytesToHex(productNameBytes) + " serialNumberHex = " + ScreenUtils.bytesToHex(serialBytes));
                                String productNameStr = new String(productNameBytes, Charset.forName("ISO-8859-1"));
                                String serialNumberStr = new String(validPayload, Charset.forName("ISO-8859-1"));
                                // A field of 21 zero bytes (42 zero hex digits) becomes an empty
                                // string instead of a string of NUL characters; the serial check
                                // uses the unstripped 21 bytes.
                                productNameStr = "000000000000000000000000000000000000000000".equalsIgnoreCase(ScreenUtils.bytesToHex(productNameBytes)) ? "" : productNameStr;
                                serialNumberStr = "000000000000000000000000000000000000000000".equalsIgnoreCase(ScreenUtils.bytesToHex(serialBytes)) ? "" : serialNumberStr;
                                view.onPrimary(serialNumberStr);
                                view.onSecondary(productNameStr);
                            }
                        }
                    } else {
                        // JSON devices: key "1" is matched for SERIAL_NUM and PRODUCT_NAME, and
                        // key "15" for configuration, monitor, reboot and relocation commands; any
                        // other key or command is ignored.
                        QLRPDataItem qlrpDataItem = BaseView.GSON.fromJson(data, QLRPDataItem.class);
                        if (qlrpDataItem.getKey().equals("1")) {
                            if (qlrpDataItem.getCmd().equals("SERIAL_NUM")) {
                                view.onPrimary(qlrpDataItem.getData());
                            } else if (qlrpDataItem.getCmd().equals("PRODUCT_NAME")) {
                                view.onSecondary(qlrpDataItem.getData());
                            }
                        } else if (qlrpDataItem.getKey().equals("15")) {
                            if (qlrpDataItem.getCmd().equals("GET_SYSTEM_CONFIG")) {
                                view.onValueChanged(qlrpDataItem.getData());
                            } else if (qlrpDataItem.getCmd().equals("SET_MOTION_DETECT_MODE")) {
                                // Integer.valueOf throws NumberFormatException when the data is
                                // not a decimal integer, and nothing in this callback catches it.
                                view.onIndex(Integer.valueOf(qlrpDataItem.getData()));
                            } else if (qlrpDataItem.getCmd().equals("GET_MONITOR_STATE") || qlrpDataItem.getCmd().equals("SET_MONITOR_STATE")) {
                                // An empty monitor-state value is dropped, so message code 8 is
                                // sent only with content.
                                if (!TextUtils.isEmpty(qlrpDataItem.getData())) {
                                    view.sendMessage(8, qlrpDataItem.getData());
                                }
                            } else if (qlrpDataItem.getCmd().equals("BOT_REBOOT")) {
                                // A reboot reply sends code 5 with an empty string; the reply's
                                // data is not used.
                                view.sendMessage(5, "");
                            } else if (qlrpDataItem.getCmd().equals("GET_MONITOR_PERSON_ONLY_STATE") || qlrpDataItem.getCmd().equals("SET_MONITOR_PERSON_ONLY_STATE")) {
                                view.sendMessage(6, qlrpDataItem.getData());
                            } else if (qlrpDataItem.getCmd().equals("GET_MONITOR_RECORD") || qlrpDataItem.getCmd().equals("SET_MONITOR_RECORD")) {
                                view.sendMessage(7, qlrpDataItem.getData());

                            } else if (qlrpDataItem.getCmd().equals("SET_DEBUG_RELOC_NEW_CLEAN_ENABLE")) {
                                // The value is stored under the iotId of DeviceManager's current
                                // device, not this presenter's device field, before the view is
                                // notified with code 9.
                                SettingsStore.setKeyNewCleanRelocate(DeviceManager.getCurrentDevice().iotId, qlrpDataItem.getData());
                                view.sendMessage(9, qlrpDataItem.getData());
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
     * These three requests pass a command name through setDockLamp; their replies are handled by
     * the callback that observeDeviceInfo registers.
     */
    public void requestDeviceInfo() {
        controller.setDockLamp("DEVICE_INFO");
    }

    public void requestProductName() {
        controller.setDockLamp("PRODUCT_NAME");
    }

    public void requestSerialNumber() {
        controller.setDockLamp("SERIAL_NUM");
    }

    public void releaseController() {
        controller.getNetInfo();
    }

    /**
     * Delegates to DeviceRepository.updateDevice with the stored device; the caller's callback
     * receives that call's result.
     */
    public void sendRequest(String uuid, ResultCallback<String> callback) {
        netHelper.updateDevice(device, uuid, callback);
    }

    public void pauseController() {
        controller.disconnect();
    }
}
