package com.belrero.trifohome.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.iview.IFirmwareUpdateView;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.OTAInfo;

import java.util.ArrayList;

import app.cloud.ResultCallback;
import app.device.command.DeviceController2;
import app.device.command.DeviceRepository;
import app.device.command.RobotCommandBase;
import app.util.DeviceManager;
import json.BaseView;
import mvp.BasePresenter;

/**
 * Presenter of FirmwareUpdateActivty, on the same cloud OTA calls and robot messages as
 * presenter.SoftwarePresenter: the version check (OTAManager through queryOtaInfo), the upgrade
 * (OTAInfo.startOTAUpgrade), the robot's OTA stages (key 7 OTA_STATE) and its battery and
 * charge state (key 11 ALL_INFO, status 12 = charging). View messages: 2 no new version, 4 the
 * current device was refreshed, 5 the check failed.
 */
public class FirmwareUpdatePresenter extends BasePresenter<IFirmwareUpdateView> {
    private static final String TAG = "FirmwareUpdatePresenter";
    private RobotCommandBase controller;
    private DeviceRepository deviceRepository;
    private DeviceBean device;
    private OTAInfo otaInfo;
    private boolean monitorEnabled = false;
    private boolean monitoring = false;
    /**
     * When the running upgrade started; setElapsed moves it back for a resumed upgrade.
     */
    private long upgradeStartTime = 0L;

    public FirmwareUpdatePresenter(IFirmwareUpdateView view) {
        super(view);
    }

    public void bindDevice(DeviceBean device) {
        this.device = device;
        controller = new DeviceController2(device).getProtocol();
        deviceRepository = new DeviceRepository();
        subscribeMessages();
    }

    public void enableMonitor(boolean enable) {
        monitorEnabled = enable;
        if (!enable) {
            monitoring = false;
        }
    }

    /**
     * Asks the robot for its state; only while the monitor is enabled.
     */
    public void startMonitor() {
        if (monitorEnabled) {
            monitoring = true;
            controller.getAllInfo();
        }
    }

    public void stopMonitor() {
        monitoring = false;
    }

    public void setElapsed(long elapsed) {
        upgradeStartTime = System.currentTimeMillis() - elapsed;
    }

    /**
     * Battery, charge state and firmware version from the robot, and the device entry from the
     * cloud (message 4 once the current device is saved again).
     */
    public void refreshStatus() {
        if (controller != null) {
            controller.getAllInfo();
            controller.getFirmwareVersion();
        }
        deviceRepository.listDevices(new ResultCallback<ArrayList<DeviceBean>>() {
            @Override
            public void onSuccess(ArrayList<DeviceBean> result) {
                if (result != null) {
                    for (DeviceBean item : result) {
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
                Log.d(TAG, "refreshStatus code:" + code + " msg:" + msg);
            }
        });
    }

    /**
     * Looks for a newer firmware. currentVersion, when given, counts as no update as well.
     */
    public void checkVersion(final String currentVersion) {
        controller.queryOtaInfo(new ResultCallback<OTAInfo>() {
            @Override
            public void onSuccess(OTAInfo result) {
                if (result != null && result.hasNewVersion()
                        && !TextUtils.isEmpty(result.getNewMCUVersion())
                        && !result.getNewMCUVersion().equals(currentVersion)) {
                    otaInfo = result;
                    view.onNewVersionFound(result.getNewMCUVersion());
                } else {
                    notifyView(2, "");
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "checkVersion code:" + code + " msg:" + msg);
                notifyView(5, "");
            }
        });
    }

    /**
     * Starts the upgrade to the version checkVersion found; without one, nothing starts and the
     * view hears of a failure.
     */
    public void startUpgrade() {
        if (otaInfo == null) {
            view.onUpgradeFailure();
            return;
        }
        if (upgradeStartTime == 0L) {
            upgradeStartTime = System.currentTimeMillis();
        }
        long remaining = Math.max(0L, 5 * 60 * 1000L - (System.currentTimeMillis() - upgradeStartTime));
        view.onUpgradeStarted();
        // the upgrade gets what is left of the screen's five-minute window (a timeout of 0 fails
        // it at once)
        otaInfo.startOTAUpgrade(controller.getClient().getController(), remaining, new OTAInfo.OTAListener() {
            @Override
            public void onOTAError(ErrorMessage error) {
                Log.i(TAG, "onOTAError:" + error);
                upgradeStartTime = 0L;
                view.onUpgradeFailure();
            }

            @Override
            public void onOTASuccess() {
                upgradeStartTime = 0L;
                view.onUpgradeSuccess();
            }
        });
    }

    public void cancelUpgrade() {
        upgradeStartTime = 0L;
        if (otaInfo != null) {
            otaInfo.stop();
        }
    }

    public void release() {
        monitoring = false;
        monitorEnabled = false;
    }

    private void subscribeMessages() {
        controller.queryText(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result) || DeviceManager.isEmmaId(device.productId)) {
                    return;
                }
                QLRPDataItem dataItem;
                try {
                    dataItem = BaseView.GSON.fromJson(result, QLRPDataItem.class);
                } catch (Exception e) {
                    return;
                }
                if (dataItem == null || dataItem.getKey() == null || dataItem.getCmd() == null) {
                    return;
                }
                if (dataItem.getKey().equals("7") && dataItem.getCmd().equals("OTA_STATE")) {
                    view.onOtaStatus(dataItem.getData());
                } else if (dataItem.getKey().equals("11") && dataItem.getCmd().equals("ALL_INFO")) {
                    // "status;area;time;battery": status 12 is charging.
                    try {
                        String[] status = dataItem.getData().split(";");
                        view.setBatteryLevel((int) Float.parseFloat(status[3]));
                        view.setCharging(Integer.parseInt(status[0]) == 12);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (dataItem.getKey().equals("1") && dataItem.getCmd().equals("FIRMWARE_VERSION")) {
                    view.sendMessage(4, "");
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
