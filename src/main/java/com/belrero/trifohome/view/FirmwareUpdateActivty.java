/*
 * Drives the firmware update screen for the current device: it shows the current and new firmware
 * versions, starts an over-the-air upgrade through the presenter after charge checks, and animates
 * a progress ring. Progress is counted in seconds of a 300-second window. A handler ticks it once
 * a second, and message 6 posted five minutes after the start reports failure. The presenter's
 * callbacks and the status strings from onOtaStatus move the progress, upgrading and
 * upgradeFinished fields, and refreshUi turns those fields into visibility and button state. The
 * upgrade start time is stored in SettingsStore, so reopening the page within five minutes resumes
 * the same upgrade view.
 */
package com.belrero.trifohome.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.belrero.trifohome.R;
import event.DeviceOnlineEvent;
import com.belrero.trifohome.presenter.FirmwareUpdatePresenter;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import app.util.DeviceManager;
import app.util.FileUtils2;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import com.belrero.trifohome.view.base.BaseActivity;
import com.belrero.trifohome.view.base.iview.IFirmwareUpdateView;
import app.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirmwareUpdateActivty extends BaseActivity<IFirmwareUpdateView, FirmwareUpdatePresenter> implements IFirmwareUpdateView {
    @BindView(R.id.tv_cur_firm_version) TextView mTvCurFirmVersion;
    @BindView(R.id.tv_new_firm_version) TextView mTvNewFirmVersion;
    @BindView(R.id.btn_start_firm_update) Button mBtnStartFirmUpdate;
    @BindView(R.id.lin_firm_info_show) LinearLayout mLinFirmInfoShow;
    @BindView(R.id.title_bar_back) TextView titleBarBack;
    /**
     * Ring whose value is the progress field: 0 to 300 while running or finished, and -1 after a
     * failure.
     */
    @BindView(R.id.circle_progress_view) CircleLoadingView mCircleProgressView;
    @BindView(R.id.lin_cur_firm_version) LinearLayout linCurFirmVersion;
    @BindView(R.id.view_line_cur_firm_version) View viewLineCurFirmVersion;
    @BindView(R.id.lin_new_firm_version) LinearLayout linNewFirmVersion;
    @BindView(R.id.lin_version_info) LinearLayout mLinVersionInfo;
    @BindView(R.id.lin_progress_info) LinearLayout mLinProgressInfo;
    @BindView(R.id.lin_btn_upgrade) LinearLayout mLinBtnUpgrade;
    @BindView(R.id.tv_upgrade_result) TextView mTvUpgradeResult;
    @BindView(R.id.tv_upgrade_result_failure) TextView getmTvUpgradeResultFailure;
    @BindView(R.id.tv_firm_no_need_upgrade) TextView mTvNoNeedUpgrade;

    /**
     * Elapsed upgrade seconds shown on the ring; ticks stop at 297 so that only onUpgradeSuccess
     * reaches 300.
     */
    private int progress = 0;
    /**
     * True from the start of an upgrade until success or failure; while set, back asks for
     * confirmation and offline events are ignored.
     */
    private boolean upgrading = false;
    /**
     * Once true, the start button no longer starts an upgrade but closes the page, and refreshUi
     * stops touching its enabled state.
     */
    private boolean upgradeFinished = false;
    /**
     * Wall-clock milliseconds of the last start click, held statically so it is shared across
     * instances.
     */
    public static long upgradeStartTime = 0L;
    /**
     * Set when the device reports "OTA reboot", and cleared at start and on success.
     */
    public boolean otaRebooting = false;
    /**
     * The battery level and charging flag are pushed in by the presenter and checked only when the
     * start button is pressed.
     */
    private int batteryLevel = 0;
    private boolean charging = false;
    /**
     * Newer version reported by the presenter or restored from SettingsStore; an upgrade counts as
     * pending only while it is non-empty and differs from the device's module version.
     */
    private String pendingVersion = "";
    private DeviceBean deviceBean;
    private CommonDialog confirmDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(activityResources.getColor(R.color.main_activity_bg));
        StatusBarUtil.with(activity).setStatusBarColor(activityResources.getColor(R.color.base_color)).setLightStatusBar(false).apply();
        // The registration is undone in onDestroy; without that, the bus would keep delivering
        // online events to a destroyed page.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_firmware_update;
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void initListeners() {
        presenter = new FirmwareUpdatePresenter(this);
    }

    @Override
    protected void initData() {
        // The device must be bound to the presenter before any monitor, status or version call
        // below.
        deviceBean = DeviceManager.getCurrentDevice();
        presenter.bindDevice(deviceBean);
        setTitle(R.string.firmware_update);

        String version = deviceBean.cloudDevice.moduleVersion;
        // The pending version is restored per device id so that a resumed upgrade can still show
        // its target version.
        pendingVersion = SettingsStore.getFirmNewVersion(deviceBean.iotId);
        showCurrentVersion(version);
        mTvNewFirmVersion.setText(version);
        mBtnStartFirmUpdate.setEnabled(false);
        presenter.enableMonitor(false);
        presenter.startMonitor();
        presenter.stopMonitor();
        presenter.refreshStatus();
        // The stored start time is 0 once an upgrade ends, so elapse then equals the current time
        // and no resume happens.
        long elapse = System.currentTimeMillis() - SettingsStore.getFirmUpgradeIng(deviceBean.iotId);
        // resume an upgrade that was started less than five minutes ago
        if (elapse < 5 * 60 * 1000 && !TextUtils.isEmpty(pendingVersion) && !pendingVersion.equals(version)) {
            if (!TextUtils.isEmpty(pendingVersion)) {
                mTvNewFirmVersion.setText(pendingVersion);
            }
            // Worked example: an elapse of 90,000 ms gives progress 90, keeps the ring ticking
            // from there, and posts the timeout 210,000 ms later.
            presenter.setElapsed(elapse);
            upgrading = true;
            progress = (int) (elapse / 1000);
            refreshUi();
            mBtnStartFirmUpdate.setEnabled(false);
            mTvNoNeedUpgrade.setVisibility(View.INVISIBLE);
            mLinProgressInfo.setVisibility(View.VISIBLE);
            mTvUpgradeResult.setTextColor(Color.BLACK);
            mTvUpgradeResult.setText(activityResources.getString(R.string.update_ing));
            mTvUpgradeResult.setVisibility(View.VISIBLE);
            getmTvUpgradeResultFailure.setVisibility(View.GONE);
            // Any tick already queued is dropped first, so the ring advances once per second and
            // not twice.
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
            handler.sendEmptyMessageDelayed(6, 5 * 60 * 1000 - elapse);
        } else {
            // Short delay before asking the presenter for a newer version when no upgrade is
            // resumed.
            mTvNewFirmVersion.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.checkVersion("");
                }
            }, 10);
        }
    }

    public void showCurrentVersion(String version) {
        mTvCurFirmVersion.setText(version);
    }

    /**
     * Ring, version rows and start button follow progress, upgrading and the pending version.
     */
    private void refreshUi() {
        mCircleProgressView.setProgress(progress);
        boolean pending = !TextUtils.isEmpty(pendingVersion) && deviceBean != null
                && !pendingVersion.equals(deviceBean.cloudDevice.moduleVersion);
        mLinProgressInfo.setVisibility(upgrading || upgradeFinished ? View.VISIBLE : View.GONE);
        mLinVersionInfo.setVisibility(upgrading ? View.GONE : View.VISIBLE);
        if (!upgradeFinished) {
            mBtnStartFirmUpdate.setEnabled(pending && !upgrading);
        }
    }

    /**
     * A device that comes back online has its status refreshed and the buttons re-derived from the
     * current state.
     */
    private void onDeviceOnline() {
        presenter.refreshStatus();
        refreshUi();
    }

    /**
     * Disables starting while the device is offline; the event handler skips this during an
     * upgrade.
     */
    private void onDeviceOffline() {
        mBtnStartFirmUpdate.setEnabled(false);
        showToastMessage(activityResources.getString(R.string.status_offline));
    }

    @Override
    public void setBatteryLevel(int level) {
        batteryLevel = level;
    }

    @Override
    public void setCharging(boolean isCharging) {
        charging = isCharging;
    }

    @Override
    public void onNewVersionFound(String newVersion) {
        // The version is saved per device so that initData can resume against it if the page is
        // reopened.
        pendingVersion = newVersion;
        SettingsStore.setFirmNewVersion(deviceBean.iotId, newVersion);
        mTvNewFirmVersion.setText(newVersion);
        mBtnStartFirmUpdate.setEnabled(true);
        mTvNoNeedUpgrade.setVisibility(View.INVISIBLE);
        handler.removeMessages(3);
        refreshUi();
    }

    @Override
    public void onUpgradeStarted() {
        upgrading = true;
        // The timestamp saved here is what initData and message 2 compare against the five-minute
        // window.
        SettingsStore.setFirmUpgradeIng(deviceBean.iotId, System.currentTimeMillis());
        progress = 0;
        refreshUi();
        mBtnStartFirmUpdate.setEnabled(false);
        mLinProgressInfo.setVisibility(View.VISIBLE);
        mTvUpgradeResult.setTextColor(Color.BLACK);
        mTvUpgradeResult.setText(activityResources.getString(R.string.update_ing));
        mTvUpgradeResult.setVisibility(View.VISIBLE);
        getmTvUpgradeResultFailure.setVisibility(View.GONE);
    }

    @Override
    public void onUpgradeSuccess() {
        // Clearing the stored start time stops a later page from treating this upgrade as still
        // running.
        SettingsStore.setFirmUpgradeIng(deviceBean.iotId, 0L);
        upgradeFinished = true;
        handler.removeMessages(6);
        handler.removeMessages(1);
        upgrading = false;
        otaRebooting = false;
        // Full scale: 300 seconds is the whole upgrade window.
        progress = 300;
        mCircleProgressView.setProgress(progress);
        mBtnStartFirmUpdate.setEnabled(true);
        mBtnStartFirmUpdate.setText(activityResources.getString(R.string.complete));
        mTvUpgradeResult.setVisibility(View.VISIBLE);
        getmTvUpgradeResultFailure.setVisibility(View.GONE);
        mTvUpgradeResult.setTextColor(Color.BLACK);
        mTvUpgradeResult.setText(activityResources.getString(R.string.update_success));
        SettingsStore.setFirmUpgradeIng(deviceBean.iotId, 0L);
        presenter.refreshStatus();
    }

    /**
     * Reached from the presenter or from the five-minute timeout message 6; it ends the upgrade,
     * stops ticks and makes the button a back button.
     */
    public void onUpgradeFailure() {
        SettingsStore.setFirmUpgradeIng(deviceBean.iotId, 0L);
        upgradeFinished = true;
        handler.removeMessages(6);
        handler.removeMessages(1);
        upgrading = false;
        mBtnStartFirmUpdate.setEnabled(true);
        mBtnStartFirmUpdate.setText(activityResources.getString(R.string.back));
        mTvUpgradeResult.setTextColor(Color.BLACK);
        mTvUpgradeResult.setText(activityResources.getString(R.string.update_failure));
        mTvUpgradeResult.setVisibility(View.GONE);
        getmTvUpgradeResultFailure.setVisibility(View.VISIBLE);
        getmTvUpgradeResultFailure.setTextColor(Color.BLACK);
        getmTvUpgradeResultFailure.setText(Html.fromHtml(activityResources.getString(R.string.update_failure)));
        // -1 marks the failed state on the ring, below any tick value.
        mCircleProgressView.setProgress(-1);
        presenter.refreshStatus();
        presenter.enableMonitor(false);
    }

    @Override
    public void onOtaStatus(String errMsg) {
        // Each known stage raises progress to a floor and never lowers it; for example, progress
        // 45 on "firmware_info_check" becomes 60, while 70 stays 70. Unknown non-empty strings
        // still show the plain result label.
        if (!TextUtils.isEmpty(errMsg)) {
            mTvUpgradeResult.setVisibility(View.VISIBLE);
            getmTvUpgradeResultFailure.setVisibility(View.GONE);
            // "OTA start" restarts the count at 1 and starts the one-second ticks.
            if (errMsg.equals("OTA start")) {
                handler.removeMessages(3);
                progress = 1;
                handler.sendEmptyMessage(1);
                mTvUpgradeResult.setText(activityResources.getString(R.string.update_ing));
                refreshUi();
            } else if (errMsg.equals("package extract failed")) {
                handler.removeMessages(3);
                handler.removeMessages(1);
                handler.sendEmptyMessage(1);
                refreshUi();
                if (progress < 10) {
                    progress = 10;
                }
                mTvUpgradeResult.setText(activityResources.getString(R.string.package_extract_failed));
            } else if (errMsg.equals("sys_info_check")) {
                handler.removeMessages(3);
                if (progress < 20) {
                    progress = 20;
                }
                mTvUpgradeResult.setText(activityResources.getString(R.string.sys_info_check));
            } else if (errMsg.equals("sys_info_check failed")) {
                if (progress < 30) {
                    progress = 30;
                }
                mTvUpgradeResult.setText(activityResources.getString(R.string.sys_info_check_failed));
            } else if (errMsg.equals("firmware_info_check")) {
                if (progress < 60) {
                    progress = 60;
                }
                mTvUpgradeResult.setText(activityResources.getString(R.string.firmware_info_check));
            } else if (errMsg.equals("update")) {
                if (progress < 180) {
                    progress = 180;
                }
                mTvUpgradeResult.setText(activityResources.getString(R.string.update_ing));
            } else if (errMsg.equals("OTA File Check Failed")) {
                if (progress < 30) {
                    progress = 30;
                }
                mTvUpgradeResult.setText(activityResources.getString(R.string.ota_file_check_failed));
            } else if (errMsg.equals("OTA reboot")) {
                if (progress < 220) {
                    progress = 220;
                }
                otaRebooting = true;
                mTvUpgradeResult.setText(activityResources.getString(R.string.ota_reboot));
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Message 4 reloads the current device and shows its module version, filling the
            // new-version label only when it is empty.
            case 4:
                deviceBean = DeviceManager.getCurrentDevice();
                if (deviceBean != null) {
                    mTvCurFirmVersion.setText(deviceBean.cloudDevice.moduleVersion);
                    if (TextUtils.isEmpty(mTvNewFirmVersion.getText().toString())) {
                        mTvNewFirmVersion.setText(deviceBean.cloudDevice.moduleVersion);
                    }
                }
                break;

            // progress tick, once per second, capped below completion
            case 1:
                progress++;
                // The cap keeps a long upgrade from showing completion before success is reported.
                if (progress >= 297) {
                    progress = 297;
                }
                // The tick reschedules itself one second later, so it runs until a result or
                // onDestroy removes message 1.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 1000);
                mCircleProgressView.setProgress(progress);
                break;

            // Message 2 shows the "no need to upgrade" label when no recent upgrade is running or
            // no newer version is pending, then re-derives the buttons.
            case 2:
                handler.removeMessages(3);
                long elapse = System.currentTimeMillis() - SettingsStore.getFirmUpgradeIng(deviceBean.iotId);
                if (elapse >= 5 * 60 * 1000 ||
                        TextUtils.isEmpty(pendingVersion) ||
                        pendingVersion.equals(deviceBean.cloudDevice.moduleVersion)) {
                    mTvNoNeedUpgrade.setVisibility(View.VISIBLE);
                }
                refreshUi();
                break;

            // upgrade timed out
            case 6:
                onUpgradeFailure();
                break;

            // Message 5 only re-derives the view state from the current fields.
            case 5:
                handler.removeMessages(3);
                refreshUi();
                break;
        }
    }

    @OnClick({R.id.btn_start_firm_update, R.id.title_bar_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start_firm_update:

                // After a success or failure the same button reads complete or back and just
                // closes the page.
                if (!upgradeFinished) {
                    if (charging) {
                        // Both conditions must hold; for example, charging at level 29 only shows
                        // the low-battery hint.
                        if (batteryLevel >= 30) {
                            upgrading = false;
                            progress = 0;
                            handler.removeMessages(1);
                            otaRebooting = false;
                            presenter.startUpgrade();
                            mBtnStartFirmUpdate.setEnabled(false);
                            upgradeStartTime = System.currentTimeMillis();
                            mLinProgressInfo.setVisibility(View.VISIBLE);
                            mTvUpgradeResult.setVisibility(View.VISIBLE);
                            getmTvUpgradeResultFailure.setVisibility(View.GONE);
                            mTvUpgradeResult.setTextColor(Color.BLACK);
                            mTvUpgradeResult.setText(activityResources.getString(R.string.update_ing));
                            handler.sendEmptyMessage(1);
                            // Timeout for this run: if no result arrives within 300,000 ms,
                            // message 6 reports failure.
                            handler.sendEmptyMessageDelayed(6, 5 * 60 * 1000);
                        } else {
                            showToastMessage(activityResources.getString(R.string.firmupdate_battery_low_hint));
                        }
                    } else {
                        showToastMessage(activityResources.getString(R.string.firmupdate_not_batterying));
                    }
                } else {
                    finish();
                }
                break;
            case R.id.title_bar_iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // During an upgrade, leaving goes through a confirm dialog that cancels the upgrade.
        if (upgrading) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceOnlineEventBus(DeviceOnlineEvent event) {
        int onlineStatus = event.getOnlineStatus();
        Logger.d("deviceOnlineEventBus onlineStatus = " + onlineStatus);
        // Status 1 means online and 0 offline; any other value is ignored.
        if (onlineStatus == 1) {
            onDeviceOnline();
        } else if (onlineStatus == 0) {
            if (!upgrading) {
                onDeviceOffline();
            }
        }
    }

    private void showExitDialog() {
        // Any earlier dialog is dismissed so that only one confirm dialog is shown at a time.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = new CommonDialog(this);
        confirmDialog.setMessage(R.string.upgrade_page_exit_message);
        confirmDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Confirming cancels the running upgrade through the presenter before the page
                // closes.
                if (presenter != null) {
                    FileUtils2.logDebug("mmmmmmmmmmmmmmmmmmmmmmmmmm popupQuitDialog = ");
                    presenter.cancelUpgrade();
                }
                finish();
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every message, including the delayed timeout and ticks, keeps them from
        // touching views after destruction.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(5);
        handler.removeMessages(6);
        handler.removeCallbacksAndMessages(null);
        presenter.release();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
