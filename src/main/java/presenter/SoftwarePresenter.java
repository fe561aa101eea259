/*
 * Checks for new device firmware, drives an OTA upgrade and its progress display, and reports
 * battery, charging and firmware-version readings to a SwitchListener view. setDevice must run
 * first; it rebuilds the command object and the DeviceRepository on each call. checkUpdate picks
 * one of two paths. checkOtaUpdate asks for update info and, through doMcuUpgrade and
 * OtaConfigManager, may call checkDeviceOta, which starts the self-repeating pollOtaProgress.
 * checkNewVersion asks for OTA info and may start an SDK upgrade through startOtaUpgrade. The
 * static fields otaInfo, checking and currentMcuVersion are shared by every instance, so stopCheck
 * and stopOtaUpgrade affect work begun by another presenter, and subscribeMessages decodes the
 * device's binary frames or JSON items.
 */
package presenter;

import android.text.TextUtils;
import android.util.Log;

import app.cloud.ResultCallback;
import app.device.command.DeviceController2;
import app.device.command.DeviceRepository;
import app.device.command.LoadCallback;
import app.device.command.RobotCommandBase;
import app.device.command.RobotCommands;
import app.listener2.SwitchListener;
import app.util.DeviceManager;
import app.util.FileUtils2;
import app.util.NetworkUtils;
import app.util.NoopReporter;
import app.util.OtaConfigManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.OTAInfo;
import com.iot.cloud.sdk.bean.OTAUpdateInfo;
import com.iot.cloud.sdk.bean.OTAUpdateProgress;
import com.belrero.trifohome.bean.AllInfoJsonBean;
import com.belrero.trifohome.bean.CleanInfoItem;
import com.belrero.trifohome.bean.OtaDownloadStatusValue;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.SoftwareUpdateActivty;
import protocol.DataFrame;
import protocol.FrameParser;
import json.BaseView;
import mvp.BasePresenter;

import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * 升级类
 */
public class SoftwarePresenter extends BasePresenter<SwitchListener> {
    /**
     * Replaced by setDevice on every call; stopCheck is the only method that checks it for null.
     */
    private RobotCommandBase controller;
    private DeviceBean device;
    /**
     * Null until setDevice runs; refreshDevices needs it.
     */
    private DeviceRepository deviceRepository;
    /**
     * Holds the OTAInfo from the last upgrade started by checkNewVersion. Because it is static,
     * stopOtaUpgrade on any instance can stop it, and nothing here clears it.
     */
    private static OTAInfo otaInfo;
    /**
     * Set when DOWNLOADED or UPGRADE_ING is seen, so UPGRADE_ING shows 100% and hides only the
     * first time. UN_DOWNLOAD, an early UPGRADE_FAILURE and checkDeviceOta reset it.
     */
    private boolean upgrading = false;
    /**
     * Set by checkDeviceOta and used by pollOtaProgress for its 10000 ms window; checkNewVersion
     * reads SoftwareUpdateActivty.upgradeStartTime instead.
     */
    private long upgradeStartTime = 0;
    /**
     * A reported version equal to this string counts as no update in both check paths.
     */
    public static String currentMcuVersion = "1";// 当前设备最新的MCU版本
    /**
     * Starts true; stopCheck clears it, checkDeviceOta sets it again, and pollOtaProgress drops
     * replies while it is false.
     */
    private static boolean checking = true;

    public SoftwarePresenter(SwitchListener listener) {
        super(listener);
    }

    public void cancelRequest() {
        controller.getAllInfo();
    }

    /**
     * 停止下载
     */
    public void stopCheck() {
        // Clearing the static flag first makes any progress reply still in flight end its polling
        // chain; the client is then destroyed if a command object exists.
        checking = false;
        if(controller != null){
            controller.getClient().destroy();
        }
    }

    /**
     * 新版本检测    -------------------------------
     */
    public void checkUpdate(boolean needUpdate) {
        // The activity's static flag picks the path, and needUpdate is passed through unchanged.
        if (SoftwareUpdateActivty.isAutoUpdateEnabled()) {
            checkOtaUpdate(needUpdate);
        } else {
            checkNewVersion(needUpdate);
        }
    }


    /**
     * Restarts the 10-second window of pollOtaProgress from now and re-enables polling before
     * calling queryFlag. Any successful answer, whatever its Boolean value, starts polling with
     * otaMsg, while an error only calls onSwitchState(true).
     */
    public void checkDeviceOta(String otaMsg) {
        upgrading = false;
        upgradeStartTime = System.currentTimeMillis();
        checking = true;
        NoopReporter.getInstance().report("doDeviceCheckOTA go into");
        controller.queryFlag(new ResultCallback<Boolean>() {
            @Override
            public void onError(int code, String msg) {
                NoopReporter.getInstance().report("doDeviceCheckOTA go into onError");
                view.onSwitchState(true);
            }

            @Override
            public void onSuccess(Boolean result) {
                NoopReporter.getInstance().report("doDeviceCheckOTA go into onSuccess");
                pollOtaProgress(otaMsg);
            }
        });
    }

    /**
     * needUpdate travels on as isManualCheck. A query error counts as no new version, and a null
     * result reaches neither branch, so the view gets no call.
     */
    public void checkOtaUpdate(boolean needUpdate) {
        controller.queryOtaUpdateInfo(new ResultCallback<OTAUpdateInfo>() {

            @Override
            public void onError(int code, String msg) {
                handleNoNewVersion();
            }

            @Override
            public void onSuccess(OTAUpdateInfo result) {
                if (result != null) {
                    // An empty version, or one equal to currentMcuVersion, ends here; with
                    // currentMcuVersion "1", a reported "1" calls handleNoNewVersion.
                    if (TextUtils.isEmpty(result.mcuVersion) || result.mcuVersion.equals(currentMcuVersion)) {
                        handleNoNewVersion();
                    } else {
                        doMcuUpgrade(result.mcuVersion, needUpdate);
                    }
                }
            }
        });

    }

    private void doMcuUpgrade(final String versionName, final boolean isManualCheck) {
        // The config is fetched for the new version and for the MAC stored under the current
        // device's iotId. Only a true result counts as an update; false or an error goes to
        // handleNoNewVersion.
        OtaConfigManager.getInstance().fetchOtaConfig(versionName, SettingsStore.getDeviceMac(DeviceManager.getCurrentDevice().iotId), new LoadCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    view.onSwitchFlag(versionName, isManualCheck);
                    notifyView(8, "");
                    // Only a manual check goes on to checkDeviceOta, with the version name as the
                    // otaMsg that pollOtaProgress passes to upgradeOta.
                    if (isManualCheck) {
                        checkDeviceOta(versionName);//检测版本更新
                    }
                } else {
                    handleNoNewVersion();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                handleNoNewVersion();
            }
        });
    }


    /**
     * Two blocks run on the same result. The first decides whether to report a version and fetches
     * its config; the second starts the upgrade when needUpdate is true.
     */
    public void checkNewVersion(boolean needUpdate) {
        FileUtils2.isEnabledFor("开始获取升级信息 needUpdate = " + needUpdate);
        controller.queryOtaInfo(new ResultCallback<OTAInfo>() {
            @Override
            public void onSuccess(OTAInfo result) {
                if (result != null) {
                    // If there is no new version, getNewMCUVersion is not called. Both branches
                    // check for a current device.
                    if (!result.hasNewVersion() || result.getNewMCUVersion().equals(currentMcuVersion)) {//如果没有新版本，就不提示
                        // FileUtils2.isEnabledFor receives log text here, and notifyView(2) is
                        // sent even when there is no current device.
                        FileUtils2.isEnabledFor("未检测到有新版本");
                        if (DeviceManager.getCurrentDevice() != null) {
                            SettingsStore.setBooleanPreference(DeviceManager.getCurrentDevice().iotId, false);
                        }
                        notifyView(2, "");
                    } else {
                        FileUtils2.isEnabledFor("检测到有新版本 =" + result.getNewMCUVersion());
                        if (DeviceManager.getCurrentDevice() != null) {
                            // The call is asynchronous: the upgrade block below does not wait for
                            // this callback, so the upgrade can start before, or regardless of,
                            // its answer.
                            OtaConfigManager.getInstance().fetchOtaConfig(result.getNewMCUVersion()
                                    , SettingsStore.getDeviceMac(DeviceManager.getCurrentDevice().iotId)
                                    , new LoadCallback<Boolean>() {
                                        @Override
                                        public void onError(int code, String msg) {
                                            handleNoNewVersion();
                                        }

                                        @Override
                                        public void onSuccess(Boolean result2) {
                                            if (result2) {
                                                // Only a true config result marks the device's
                                                // preference and calls onSwitchFlag with the new
                                                // version.
                                                SettingsStore.setBooleanPreference(DeviceManager.getCurrentDevice().iotId, true);
                                                view.onSwitchFlag(result.getNewMCUVersion(), needUpdate);
                                            } else {
                                                handleNoNewVersion();
                                            }
                                        }
                                    });

                        }

                    }
                    //如果有新版本并且需要更新
                    if (result.hasNewVersion() && needUpdate && !result.getNewMCUVersion().equals(currentMcuVersion)) {
                        view.onSwitchShow();
                        FileUtils2.isEnabledFor("检测到有新版本，开始升级");
                        // Delay = 480000 − (now − upgradeStartTime + 2000). For example, a last
                        // upgrade 60000 ms ago gives 62000 used and a delay of 418000 ms. More
                        // than 478000 ms elapsed gives a zero or negative delay.
                        long timeHasUsed = System.currentTimeMillis() - SoftwareUpdateActivty.upgradeStartTime;
                        timeHasUsed += 2000;
                        NoopReporter.getInstance().report("xxxxxxxxxxxxxxxxx timeHasUsed = " + timeHasUsed);
                        // Saved in the static field before starting, so stopOtaUpgrade can reach
                        // it.
                        otaInfo = result;
                        // The SDK DeviceController comes from the command object's client, and the
                        // delay is the remainder worked out above.
                        startOtaUpgrade(result, controller.getClient().getController(), 480000L - timeHasUsed);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                FileUtils2.isEnabledFor("检测新版本 失败");
                handleNoNewVersion();
            }
        });
    }

    /**
     * With no current device, nothing is stored and the view gets no notice; otherwise the
     * preference is set false and notifyView(5) is sent.
     */
    private void handleNoNewVersion() {
        FileUtils2.isEnabledFor("未检测到下载接口有新版本");
        if (DeviceManager.getCurrentDevice() != null) {
            SettingsStore.setBooleanPreference(DeviceManager.getCurrentDevice().iotId, false);
            notifyView(5, "");
        }
    }


    /**
     * Requests clean info; a CLEAN_INFO reply under key "3" is parsed in subscribeMessages.
     */
    public void pauseDownload() {
        controller.getCleanInfo();
    }


    public void refreshDevices() {
        // Without a network the view gets notifyView(26212) and no request is made.
        if (!NetworkUtils.isNetworkConnected(view.getContext2())) {
            notifyView(26212, "");
            return;
        }
        // Each listed device whose iotId matches the current device is saved, then followed by
        // view message 4. The current device is re-read for each item, and a duplicate iotId in
        // the list repeats the save and the message.
        deviceRepository.listDevices(new ResultCallback<ArrayList<DeviceBean>>() {

            @Override
            public void onSuccess(ArrayList<DeviceBean> result) {
                if (result != null) {
                    for (int i = 0; i < result.size(); i++) {
                        DeviceBean item = result.get(i);
                        DeviceBean currentDevice = DeviceManager.getCurrentDevice();
                        if (currentDevice != null && currentDevice.iotId.equals(item.iotId)) {
                            DeviceManager.saveDevice(item);
                            view.sendMessage(4, "");
                        }
                    }
                }
            }


            @Override
            public void onError(int code, String msg) {
                //do nothing
            }
        });

    }

    /**
     * 下载中...
     *
     */
    public void pollOtaProgress(final String otaMsg) {
        // On success, DOWNLOADING, DOWNLOADED and UPGRADE_ING call this method again, and
        // UN_DOWNLOAD restarts through checkDeviceOta, which also resets the 10-second window. No
        // delay is added between these requests here. On error, the view is asked to post message
        // 9 carrying otaMsg after 1000 ms.
        controller.upgradeOta(otaMsg, new ResultCallback<OTAUpdateProgress>() {
            @Override
            public void onSuccess(OTAUpdateProgress ota) {
                // Once stopCheck has cleared the flag, the reply is dropped and the chain ends.
                if (!checking) return;
                if (ota != null) {
                    int status = ota.status;
                    long totalSize = ota.totalSizeValue;
                    long curDownloadSize = ota.downloadSizeValue;
                    NoopReporter.getInstance().report("doDeviceCheckOTA getDeviceOTAProgress status= "
                            + status + " totalSize =" + totalSize + " curDownloadSize =" + curDownloadSize);
                    if (status == OtaDownloadStatusValue.UN_DOWNLOAD) {
                        upgrading = false;
                        checkDeviceOta(otaMsg);
                    } else if (status == OtaDownloadStatusValue.DOWNLOADING) {
                        // Both sizes must be non-zero to avoid dividing by zero; for example,
                        // 512000 of 2048000 bytes gives 25.0.
                        if (totalSize != 0 && curDownloadSize != 0) {
                            float progress = (float) curDownloadSize * 100 / (float) totalSize;
                            view.onSwitchFloat(progress);
                        }
                        pollOtaProgress(otaMsg);
                    } else if (status == OtaDownloadStatusValue.DOWNLOADED) {
                        // Every DOWNLOADED reply forces 100% and hide again, unlike UPGRADE_ING
                        // below, which does so only until upgrading is set.
                        view.onSwitchFloat(100.0f);
                        view.onSwitchHide();
                        upgrading = true;
                        pollOtaProgress(otaMsg);
                    } else if (status == OtaDownloadStatusValue.UPGRADE_ING) {
                        if (!upgrading) {
                            upgrading = true;
                            view.onSwitchFloat(100.0f);
                            view.onSwitchHide();
                        }
                        pollOtaProgress(otaMsg);
                    } else if (status == OtaDownloadStatusValue.UPGRADE_COMPLETE) {
                        // A completion seen within 10000 ms of checkDeviceOta keeps polling; after
                        // that the view gets onSwitchOpen and the chain stops. For example, at
                        // 4000 ms it polls again, and at 12000 ms it opens.
                        if (System.currentTimeMillis() - upgradeStartTime < 10000) {
                            pollOtaProgress(otaMsg);
                        } else {
                            view.onSwitchOpen();
                        }
                    } else if (status == OtaDownloadStatusValue.UPGRADE_FAILURE) {
                        // A failure in the first 10000 ms clears upgrading and polls again. A
                        // later failure calls onSwitchReset and ends the chain, as does any status
                        // not listed here or a null reply.
                        if (System.currentTimeMillis() - upgradeStartTime < 10000) {
                            upgrading = false;
                            pollOtaProgress(otaMsg);
                        } else {
                            view.onSwitchReset();
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "code:" + code + " msg:" + msg);
                view.sendMessageDelayed(9, otaMsg, 1000);

            }
        });

    }

    public void pauseUpgrade() {
        ((RobotCommands)controller).queryStatusTwo();
    }

    private static final String TAG = "SoftwarePresenter";

    /**
     * Asks for the firmware version; a FIRMWARE_VERSION reply under key "1" goes unchanged to
     * onSwitchMode.
     */
    public void abortCheck() {
        controller.getFirmwareVersion();
    }


    /**
     * Builds a new command object and repository on every call, dropping the previous ones; call
     * it before any other method.
     */
    public void setDevice(DeviceBean device) {
        this.device = device;
        controller = new DeviceController2(device).getProtocol();
        deviceRepository = new DeviceRepository();
    }

    public void subscribeMessages() {
        controller.queryText(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    // The stored device's productId picks binary-frame or JSON decoding for each
                    // reply.
                    if (DeviceManager.isEmmaId(device.productId)) {
                        String msg = result;
                        byte[] packet = msg.getBytes(Charset.forName("ISO-8859-1"));
                        DataFrame dataFrame = FrameParser.getInstance().parse(packet);
                        if (dataFrame != null) {
                            byte mdId = dataFrame.getMdId();
                            byte mainCmd = dataFrame.getMainCmd();
                            byte sliceCmd = dataFrame.getSliceCmd();
                            byte[] bodyData = dataFrame.getBodyData();
                            // Only frames with mdId 0x03 and mainCmd 0x06 are read. Of those, only
                            // sliceCmd 0x02 with at least 5 body bytes, or 0x1C with exactly 7, is
                            // used.
                            if (mdId == 0x03 && mainCmd == 0x06) {
                                if (sliceCmd == 0x02 && bodyData.length >= 5) {
                                    // The body needs at least 5 bytes: bytes 0–3 hold the battery
                                    // float and byte 4 the charge state. A shorter body is
                                    // skipped.
                                    byte[] temp = new byte[4];
                                    System.arraycopy(bodyData, 0, temp, 0, temp.length);
                                    float curBatterValue = ScreenUtils.bytesToFloat(temp);
                                    // Charge state 0x01 enables the switch and sends the truncated
                                    // battery, and 0x02 sends 100 whatever the float says.
                                    // Anything else sends the truncated value, so 57.8 becomes 57.
                                    if (bodyData[4] == 0x01) {//正在充电
                                        view.onSwitchEnabled(true);
                                        view.onSwitchIndex((int) curBatterValue);
                                    } else if (bodyData[4] == 0x02) {//充满电
                                        view.onSwitchIndex(100);
                                    } else {
                                        view.onSwitchIndex((int) curBatterValue);
                                    }

                                } else if (sliceCmd == 0x1C && bodyData.length == 7) {
                                    try {
                                        // Byte 0 is read as the battery through
                                        // ScreenUtils.byteToInt, and byte 5 as the robot status.
                                        int battery = ScreenUtils.byteToInt(bodyData[0]);
                                        view.onSwitchIndex(battery);
                                        byte curRobotStauts = bodyData[5];
                                        // Statuses 0x01 to 0x06 make no view call and only 0x08
                                        // enables the switch; this frame never disables it.
                                        if (curRobotStauts == 0x03
                                                || curRobotStauts == 0x04
                                                || curRobotStauts == 0x01
                                                || curRobotStauts == 0x02
                                                || curRobotStauts == 0x05
                                                || curRobotStauts == 0x06) {//系统工作中

                                        } else if (curRobotStauts == 0x08) {
                                            view.onSwitchEnabled(true);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } else {
                        // JSON replies are dispatched by key, and keys "7", "3", "11" and "1" are
                        // handled.
                        QLRPDataItem dataItem = BaseView.GSON.fromJson(result, QLRPDataItem.class);
                        if (dataItem.getKey().equals("7")) {//升级相关
                            FileUtils2.isEnabledFor("software update info = " + result);
                            NoopReporter.getInstance().report("software update info = " + result);
                            // Both logs record the whole reply before the OTA_STATE data goes to
                            // onSwitchName.
                            if (dataItem.getCmd().equals("OTA_STATE")) {
                                view.onSwitchName(dataItem.getData());
                            }

                        } else if (dataItem.getKey().equals("3")) {
                            if (dataItem.getCmd().equals("CLEAN_INFO")) {
                                String queryString = dataItem.getData();
                                if (!TextUtils.isEmpty(queryString)) {
                                    try {
                                        // Fields are semicolon-separated: field 0 is the status
                                        // integer and field 3 the battery float. For example,
                                        // "12;30;45;87.5" sends 87 and enables the switch. A
                                        // missing or bad field 3 sends 0, and a non-integer status
                                        // is caught after the battery was already sent.
                                        String[] runTimeInfo = queryString.split(";");
                                        String cleanStatus = runTimeInfo[0]; //清扫状态
                                        float mBattery = 0;
                                        try {
                                            mBattery = Float.valueOf(runTimeInfo[3]); //剩余电量
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        view.onSwitchIndex((int) (mBattery));
                                        int curRobotStauts = Integer.valueOf(cleanStatus);
                                        // Status 12 enables the switch, and every other status
                                        // disables it.
                                        if (curRobotStauts == 12) {//系统工作中
                                            view.onSwitchEnabled(true);
                                        } else {
                                            view.onSwitchEnabled(false);
                                        }
                                        NoopReporter.getInstance().report("SoftwarePresenter CLEAN_INFO battery ="
                                                + mBattery + "  curRobotStauts =" + curRobotStauts);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else if (dataItem.getKey().equals("11")) {
                            if (dataItem.getCmd().equals("ALL_INFO")) {
                                String runTimeInfo = dataItem.getData();
                                try {
                                    // Uses the same layout as CLEAN_INFO, but status[1] to
                                    // status[3] are read before the inner try. Fewer than four
                                    // fields, or null data, therefore jump to the outer catch with
                                    // no view call at all.
                                    String[] status = runTimeInfo.split(";");
                                    CleanInfoItem info = new CleanInfoItem();
                                    info.setCleanStatus(status[0]); //清扫状态
                                    info.setCleanArea(status[1]);//清扫面积
                                    info.setCleanTime(status[2]); //清扫时间
                                    info.setLeftBattery(status[3]); //剩余电量
                                    float mBattery = 0;
                                    try {
                                        mBattery = Float.valueOf(status[3]);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    view.onSwitchIndex((int) (mBattery));
                                    int curRobotStauts = Integer.valueOf(status[0]);
                                    if (curRobotStauts == 12) {//系统工作中
                                        view.onSwitchEnabled(true);
                                    } else {
                                        view.onSwitchEnabled(false);
                                    }
                                    NoopReporter.getInstance().report("SoftwarePresenter ALL_INFO battery ="
                                            + mBattery + "  curRobotStauts =" + curRobotStauts);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("ALL_INFO_JSON".equals(dataItem.getCmd())) {
                                handleAllInfo(dataItem.getData());
                            }
                        } else if (dataItem.getKey().equals("7")) {
                            if (dataItem.getCmd().equals("SET_OTA_SILENT_STATUS")) {
                                dataItem.getData();
                            }

                        } else if (dataItem.getKey().equals("1")) {
                            if (dataItem.getCmd().equals("FIRMWARE_VERSION")) {
                                String value = dataItem.getData();
                                view.onSwitchMode(value);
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
     * Non-empty JSON is parsed with Gson and its getCharging_base_connect_state value goes to
     * onSwitchText. A null parse result sends "0", and null or empty input is only logged.
     */
    private void handleAllInfo(String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            AllInfoJsonBean allInfo = BaseView.GSON.fromJson(jsonData, AllInfoJsonBean.class);
            if (allInfo != null) {
                view.onSwitchText(allInfo.getCharging_base_connect_state());
            } else {
                view.onSwitchText("0");
            }
        } else {
            // A new Exception is passed so the log entry carries the current stack trace.
            Log.d(TAG, "dealAllInfo all info is empty", new Exception());
        }
    }

    public void checkUpdateNow() {
        checkUpdate(true);
    }

    /**
     * Passes the SDK controller and the caller's delay to OTAInfo.startOTAUpgrade; an OTA error is
     * only logged, and success calls onSwitchOpen.
     */
    public void startOtaUpgrade(OTAInfo updateInfo, DeviceController controller, long delayTime) {
        updateInfo.startOTAUpgrade(controller, delayTime, new OTAInfo.OTAListener() {
            @Override
            public void onOTAError(ErrorMessage error) {
                Log.i(TAG, "onOTAError:" + error.toString());

            }

            @Override
            public void onOTASuccess() {
                Log.i(TAG, "onOTASuccess");
                view.onSwitchOpen();//更新完成的标志
            }
        });

    }

    /**
     * 停止升级
     */
    public void stopOtaUpgrade() {
        NoopReporter.getInstance().report("mmmmmmmmmmmmmmmmmmmmmmmmmm stopOTABin = ");
        // Acts only if checkNewVersion has started an upgrade on some instance; because the field
        // is not cleared, later calls stop the same object again.
        if (otaInfo != null) {
            NoopReporter.getInstance().report("mmmmmmmmmmmmmmmmmmmmmmmmmm stopOTABin "
                    + "mOTAInfo != null  mOTAInfo.stop()");
            otaInfo.stop();
        }
    }
}
