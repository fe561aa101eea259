package com.belrero.trifohome.view.base.iview;

import json.BaseView;

/**
 * View of the firmware-upgrade screen (FirmwareUpdateActivty): robot power state, a found
 * version, the upgrade's start, stages and result.
 */
public interface IFirmwareUpdateView extends BaseView {
    void setBatteryLevel(int level);

    void setCharging(boolean isCharging);

    void onNewVersionFound(String newVersion);

    void onUpgradeStarted();

    void onUpgradeSuccess();

    void onUpgradeFailure();

    /**
     * A stage string the robot reports under OTA_STATE, e.g. "OTA start" or "OTA reboot".
     */
    void onOtaStatus(String errMsg);
}
