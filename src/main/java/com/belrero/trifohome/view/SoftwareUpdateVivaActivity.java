/*
 * Drives a device firmware upgrade screen: it lists the current and offered versions of the
 * device, and of its sub-device when there is one, starts the upgrade, and follows it until
 * success or failure. A SoftwarePresenter is built with the activity as its SwitchListener, and
 * upgrade state arrives through the onSwitch callbacks. Those callbacks set shared fields such as
 * upgrading, upgradeDone, upgradeAbandoned, batteryLevel and progress. Numbered Handler messages
 * tick the circular progress, time out a stalled upgrade, poll progress and repeatedly call
 * pauseDownload. SettingsStore keeps each device's upgrade start time and offered version, so a
 * page reopened within eight minutes of an unfinished upgrade blocks a new start. initData must
 * run before any callback that touches settingItems or versionAdapter.
 */
package com.belrero.trifohome.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.DeviceVersionAdapter;
import com.belrero.trifohome.adapter.DeviceVersionVivaAdapter;
import com.belrero.trifohome.bean.OtaHistoryBean;
import com.belrero.trifohome.bean.SettingItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.ui.dialog.DockDisconnectDialogFragment;
import com.belrero.trifohome.ui.dialog.InfoDialogFragment;
import com.belrero.trifohome.view.base.BaseActivity;

import config.AppConfig;
import app.dialog.CommonDialog;
import app.download.HttpHelper;
import app.download.ResponseCallback;
import event.DeviceOnlineEvent;
import app.listener2.SwitchListener;
import app.theme2.ThemeResources;
import app.util.DecorationUtils;
import app.util.DeviceManager;
import app.util.NetworkUtils;
import app.util.NoopReporter;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import app.util.StoragePaths;

import presenter.SoftwarePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.Call;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for the device taken from DeviceManager in initData; it is both the view and the
 * SwitchListener handed to its own presenter.
 */
public class SoftwareUpdateVivaActivity extends BaseActivity<SwitchListener, SoftwarePresenter> implements SwitchListener {

    @BindView(R.id.rec_device_info)
    RecyclerView mRecDeviceInfo;
    @BindView(R.id.btn_start_soft_update)
    Button mBtnStartSoftUpdate;
    @BindView(R.id.lin_progress_info)
    LinearLayout mLinProgressInfo;
    @BindView(R.id.tv_no_need_upgrade)
    TextView mTvNoNeedUpgrade;
    @BindView(R.id.tv_upgrade_not_shutdown)
    TextView mTvUpgradeNotShutdown;
    @BindView(R.id.tv_history_version)
    TextView mTvHistoryVersion;
    @BindView(R.id.custom_progress_view)
    CircleLoadingView mCircleProgressView;
    @BindView(R.id.tv_upgrade_result)
    TextView mTvUpgradeResult;
    @BindView(R.id.ota_failed)
    ImageView mIVOtaFailed;
    @BindView(R.id.title_bar_back)
    TextView titleBarBack;
    @BindView(R.id.cl_new_version_hint)
    ConstraintLayout mCLNewVersionHint;
    @BindView(R.id.tv_new_version_title)
    TextView mTvNewVersionTitle;
    @BindView(R.id.tv_upgrade_desc)
    TextView mTvUpgradeDesc;
    /**
     * Adapter over settingItems; every in-place change to a row is pushed to it by index through
     * updateItem.
     */
    private DeviceVersionAdapter versionAdapter;
    private DeviceBean device;
    /**
     * Two rows (current, new), or four (current, sub current, new, sub new) when the device has a
     * sub-device; the index-based updates below depend on this layout.
     */
    private List<SettingItem> settingItems;
    /**
     * Circle progress in ticks: stage names raise it to fixed floors, message 1 adds one per
     * second up to 477, and only onSwitchOpen sets 480, so the circle completes only on success.
     */
    private int progress = 0;
    private boolean upgrading = false;

    /**
     * Starts batteryLevel below the limit of 30 checked on click, so no upgrade can start until
     * onSwitchIndex reports a level.
     */
    private static int defaultBatteryLevel = -2;
    /**
     * Set on every start; public and static, so every instance of the class shares one value.
     */
    public static long upgradeStartTime = 0;
    private boolean upgradeDone = false;
    private static final String TAG = "SoftwareUpdateViva";
    public boolean rebooting = false;
    private int batteryLevel = defaultBatteryLevel;
    private boolean deviceReady = false;
    /**
     * Version offered as the upgrade: seeded from SettingsStore in initData, replaced by
     * targetVersion or the module version in buildSettingItems, and replaced again by
     * onSwitchFlag.
     */
    private String newVersion = "";
    /**
     * Read from the intent only when the page was opened with the force-update flag.
     */
    private String targetVersion;
    //true:之前有升级任务未完成
    private boolean lastUpgradeUnfinished = false;
    /**
     * Set after the retry limit or by message 8; the next start then asks checkDeviceOta for the
     * offered version instead of calling startUpgrade.
     */
    private boolean upgradeAbandoned = false;
    private boolean fromUpdatePage = false;
    private boolean checkingOta = false;
    /**
     * Counts onSwitchReset calls for Emma devices over the life of the page; nothing here resets
     * it, so the limit of 15 applies in total.
     */
    private int retryCount = 0;
    private int maxRetryCount = 15;
    private CommonDialog quitDialog;
    /**
     * Horizontal progress popup, rebuilt by showUpgradeProgress when none is showing; the three
     * views below belong to the newest one.
     */
    private CommonDialog progressDialog;
    private TextView progressTextView;
    private ProgressBar progressBar;
    private ImageView progressErrorIcon;
    /**
     * Counts message 9 arrivals; reset only when a new progress dialog is built.
     */
    private int progressErrorCount = 0;
    private int maxProgressErrorCount = 30;
    private boolean dockConnected = false;
    /**
     * Static, so shared by all instances. Both are cleared when a new progress dialog is built;
     * afterwards only progressDialogCancelled is set, by the dismiss listener and by the back key.
     */
    private static boolean progressDialogDismissed = false;
    private static boolean progressDialogCancelled = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_software_update_viva;
    }


    /**
     * 下载OTA历史文件
     */
    private void downloadOtaHistory(String url, final String newVersion, boolean isCurrVersionNewest) {
        // The file is saved in StoragePaths.rootDir as ota_history.json and read back through
        // OtaHistoryActivity.readOtaHistoryFile; parsing happens in onProgress once it reports
        // 100, not in onSuccess.
        HttpHelper.get(url, new ResponseCallback.FileDownloadCallback(StoragePaths.rootDir, "ota_history.json") {
            @Override
            public void onSuccess(File response) {

            }

            @Override
            public void onProgress(Call request, float progress, long total) {
                super.onProgress(request, progress, total);
                if (progress == 100) {
                    try {
                        // Any exception from reading or parsing is only printed, and the rows and
                        // hint keep what they showed before.
                        OtaHistoryBean otaHistoryBean = OtaHistoryActivity.readOtaHistoryFile();
                        List<OtaHistoryBean.OtaBean> otaList = OtaHistoryActivity.buildOtaList(otaHistoryBean);
                        if (otaList.size() > 0) {
                            if (otaHistoryBean == null) {
                                return;
                            }

                            // Looks up the entry for the offered version; with no match nothing on
                            // screen changes.
                            OtaHistoryBean.OtaBean bean = findOtaByVersion(otaList, newVersion);
                            if (bean != null) {
                                String localizedDescription = getLocalizedDescription(bean);
                                String firm_version = bean.getFirmware_version();
                                // When the current version is not the newest, the entry's firmware
                                // version fills the sub-device new-version row (index 3), and only
                                // for devices with a sub-device.
                                if (!isCurrVersionNewest) {
                                    if (!TextUtils.isEmpty(firm_version) && isSubDeviceSupported()) {//显示子设备的最新版本
                                        updateLatestVersionItem(firm_version);
                                    }
                                }
                                showUpgradeInfo(localizedDescription);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call request, Exception e) {
            }
        });
    }

    /**
     * Linear scan that returns the first entry whose ota version equals the given one, or null
     * when none does.
     */
    private OtaHistoryBean.OtaBean findOtaByVersion(List<OtaHistoryBean.OtaBean> otaList, String version) {
        for (int i = 0; i < otaList.size(); i++) {
            OtaHistoryBean.OtaBean bean = otaList.get(i);
            if (bean.getOta_version().equals(version)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Builds rows in the order current, sub current, new, sub new; both sub rows read
     * SettingsStore.getFirmNewVersion, so they start equal until onSwitchMode or the OTA history
     * replaces them.
     */
    private List<SettingItem> buildSettingItems() {
        List<SettingItem> settingItems = new ArrayList<>();
        SettingItem item = new SettingItem();
        item.setDisplayArrow(false);
        item.setName(activityResources.getString(R.string.current_equipment_version));
        item.setValue(device.cloudDevice.moduleVersion);
        settingItems.add(item);
        if (isSubDeviceSupported()) {
            SettingItem subCurItem = new SettingItem();
            subCurItem.setDisplayArrow(false);
            subCurItem.setName(activityResources.getString(R.string.current_sub_equipment_version));
            subCurItem.setValue(SettingsStore.getFirmNewVersion(device.iotId));
            settingItems.add(subCurItem);
        }

        // Offered version priority: targetVersion from the intent, then the value restored in
        // initData, then the device's own module version. Example: no target and nothing stored
        // with module 1.0 shows 1.0 as the new version.
        if (!TextUtils.isEmpty(targetVersion)) {
            newVersion = targetVersion;
        }

        if (TextUtils.isEmpty(newVersion)) {
            newVersion = device.cloudDevice.moduleVersion;
        }

        SettingItem newItem = new SettingItem();
        newItem.setDisplayArrow(false);
        newItem.setName(activityResources.getString(R.string.new_sot_list_name));
        newItem.setValue(newVersion);
        settingItems.add(newItem);

        if (isSubDeviceSupported()) {
            SettingItem subItem = new SettingItem();
            subItem.setDisplayArrow(false);
            subItem.setName(activityResources.getString(R.string.sub_equipment_new_version));
            subItem.setValue(SettingsStore.getFirmNewVersion(device.iotId));
            settingItems.add(subItem);
        }
        return settingItems;
    }

    private void loadOtaHistory(String newVersion, boolean isCurrVersionNewest) {
        String url = OtaHistoryActivity.otaHistoryUrl;
        downloadOtaHistory(url, newVersion, isCurrVersionNewest);
    }

    /**
     * Picks the text for the selected language code: 0 cn, 2 de, 3 fr, 4 es, 5 it, 6 ru, 7 hi, 8
     * jp, 9 pl, and any other code, 1 included, en. A missing bean, info block or text gives an
     * empty string, which showUpgradeInfo treats as no hint.
     */
    private String getLocalizedDescription(OtaHistoryBean.OtaBean bean) {
        if (bean == null) {
            return "";
        }
        OtaHistoryBean.OtaBean.OtaInfoBean ota_info = bean.getOta_info();
        if (ota_info == null) {
            return "";
        }
        String describe = "";
        int language = SettingsStore.getSelectedLanguage();
        if (language == 0) {
            describe = ota_info.getCn();
        } else if (language == 2) {
            describe = ota_info.getDe();
        } else if (language == 3) {
            describe = ota_info.getFr();
        } else if (language == 4) {
            describe = ota_info.getEs();
        } else if (language == 5) {
            describe = ota_info.getIt();
        } else if (language == 6) {
            describe = ota_info.getRu();
        } else if (language == 7) {
            describe = ota_info.getHi();
        } else if (language == 8) {
            describe = ota_info.getJp();
        } else if (language == 9) {
            describe = ota_info.getPl();
        } else {
            describe = ota_info.getEn();
        }

        if (TextUtils.isEmpty(describe)) {
            return "";
        }

        return describe;
    }

    @Override
    public void initListener() {
        // Creates the presenter with this activity as its SwitchListener; every presenter call in
        // the class goes through this field.
        presenter = new SoftwarePresenter(this);
    }

    private void setUpgradeButtonBackground() {
        mBtnStartSoftUpdate.setBackground(ThemeResources.updateButtonBackground);
    }


    @Override
    public void onSwitchFlag(String newVersion, boolean newest) {
        if (lastUpgradeUnfinished) {
            return;
        }
        this.newVersion = newVersion;
        SettingsStore.setFirmOldVersion(device.iotId, this.newVersion);
        updateTargetVersionItem(newVersion);
        mBtnStartSoftUpdate.setEnabled(true);
        mTvNoNeedUpgrade.setVisibility(View.INVISIBLE);
        handler.removeMessages(3);
        release();
        checkingOta = true;
        loadOtaHistory(newVersion, newest);
    }

    /**
     * Reuses a showing dialog by only updating its text, bar and error icon; otherwise any old
     * dialog is dismissed and a fresh one is inflated with the error counter and static flags
     * reset. Example: 0 after a restart builds a new dialog, and a later 40 only moves its bar to
     * 40.
     */
    private void showUpgradeProgress(float value) {
        if (progressDialog != null && progressDialog.isShowing()) {
            if (progressErrorIcon != null) {
                progressErrorIcon.setVisibility(View.GONE);
            }
            if (progressTextView != null) {
                progressTextView.setText(activityResources.getString(R.string.equipment_ota_ing));
            }
            // The cast truncates, so 99.9 shows as 99; values of 100 or more never reach here
            // because onSwitchFloat dismisses instead.
            progressBar.setProgress((int) value);
            return;
        }

        progressErrorCount = 0;
        dismissProgressDialog();
        progressDialogDismissed = false;
        progressDialogCancelled = false;
        progressDialog = new CommonDialog(this);
        View view = App.getLayoutInflaterFor(activity).inflate(R.layout.progress_horizontal, null);
        progressTextView = view.findViewById(R.id.tv_progress_horizontal);
        progressBar = view.findViewById(R.id.progressbar_horizontal);
        progressErrorIcon = view.findViewById(R.id.iv_ota_upgrade_error);
        progressDialog.setContentView(view);
        progressTextView.setText(activityResources.getString(R.string.equipment_ota_ing));

        // Outside touches can't close it and back is consumed by the key listener, which only sets
        // the cancelled flag, so the dialog closes only through dismissProgressDialog.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                progressDialogCancelled = true;
            }
        });
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    progressDialogCancelled = true;
                    return true;
                }
                return false;
            }
        });
        // The icon appears when message 9 reaches the error limit; tapping it closes the dialog.
        progressErrorIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissProgressDialog();
            }
        });
        progressDialog.show();
    }

    @Override
    public void onSwitchShow() {
        upgrading = true;
        SettingsStore.setFirmUpgradeIng(device.iotId, System.currentTimeMillis());
        progress = 0;
        release();
        mCLNewVersionHint.setVisibility(View.GONE);
        mLinProgressInfo.setVisibility(View.VISIBLE);
        mBtnStartSoftUpdate.setEnabled(false);
        mTvUpgradeResult.setText(activityResources.getString(R.string.equipment_ota_ing));
        mTvUpgradeNotShutdown.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSwitchHide() {
        startUpgrade(true);
    }

    /**
     * Any earlier quit dialog is dismissed first, so only one exists. The positive button only
     * closes the dialog; the negative one asks the presenter to stop the OTA and closes the page.
     */
    private void showQuitDialog() {
        if (quitDialog != null) {
            quitDialog.dismiss();
        }
        quitDialog = new CommonDialog(this);
        quitDialog.setMessageWithGravity(activityResources.getString(R.string.whether_to_cancel_upgrade), Gravity.LEFT);
        quitDialog.setPositiveButton(R.string.stringc656_dialog_canller, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                quitDialog.dismiss();
            }
        });
        quitDialog.setNegativeButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                if (presenter != null) {
                    NoopReporter.getInstance().report("mmmmmmmmmmmmmmmmmmmmmmmmmm popupQuitDialog = ");
                    presenter.stopOtaUpgrade();
                }
                closeActivity();
                quitDialog.dismiss();
            }
        });
        quitDialog.show();
    }

    /**
     * 开始升级
     *
     * @param update true:直接进入升级中状态，false:请求开始升级
     */
    private void startUpgrade(boolean update) {
        // upgrading stays false here; it turns true only in onSwitchShow, which runs directly when
        // update is true.
        upgrading = false;
        progress = 0;
        rebooting = false;
        mBtnStartSoftUpdate.setEnabled(false);
        upgradeStartTime = System.currentTimeMillis();
        mTvUpgradeNotShutdown.setVisibility(View.VISIBLE);
        mTvUpgradeResult.setText(activityResources.getString(R.string.equipment_ota_ing));
        if (update) {
            onSwitchShow();
        } else {
            presenter.checkUpdateNow();
        }
        // Ends the message 7 chain begun in initData, so pauseDownload is no longer called every
        // 3000 ms once a start is requested.
        handler.removeMessages(7);
    }

    /**
     * Reads DeviceManager's current device rather than the device field, so the answer follows
     * whichever device is current at call time.
     */
    private boolean isSubDeviceSupported() {
        boolean hasSub = DeviceManager.getCurrentDevice().cloudDevice.hasSubDevice();
        return hasSub;
    }

    /**
     * Writes the sub-device new-version row, index 3, which exists only in the four-row layout; it
     * does nothing for an M6 device.
     */
    private void updateLatestVersionItem(String version) {
        if (DeviceManager.isCurrentM6()) {
            return;
        }
        SettingItem item = null;
        item = settingItems.get(3);
        item.setValue(version);
        settingItems.set(3, item);
        versionAdapter.updateItem(item, 3);
    }

    /**
     * Sets the new-version row, index 2 with a sub-device or 1 without. A forced targetVersion
     * takes the place of an empty version or of one for which compareVersion(targetVersion,
     * version) is negative; otherwise the reported version is shown.
     */
    private void updateTargetVersionItem(String version) {
        if (!TextUtils.isEmpty(targetVersion)) {
            if (!TextUtils.isEmpty(version)) {
                int currVersions = ScreenUtils.compareVersion(targetVersion, version);
                if (currVersions < 0) {
                    version = targetVersion;
                }
            } else {
                version = targetVersion;
            }
        }
        int index = 2;
        if (!isSubDeviceSupported()) {
            index = 1;
        }
        SettingItem item = settingItems.get(index);
        item.setValue(version);
        settingItems.set(index, item);
        versionAdapter.updateItem(item, index);
    }

    @Override
    protected void initData() {
        setUpgradeButtonBackground();

        device = DeviceManager.getCurrentDevice();
        presenter.setDevice(device);
        // The force-update extra decides whether a target version is read at all.
        fromUpdatePage = getIntent().getBooleanExtra(SoftwareUpdateActivty.FORCE_UPDATE_KEY, false);

        if (fromUpdatePage) {
            targetVersion = getIntent().getStringExtra(SoftwareUpdateActivty.FORCE_UPDATE_VERSION_KEY);
        }

        setTitleRes(R.string.new_version);
        String version = device.cloudDevice.moduleVersion;
        mBtnStartSoftUpdate.setEnabled(false);
        presenter.pauseDownload();
        presenter.cancelRequest();
        presenter.subscribeMessages();
        presenter.refreshDevices();

        if (isSubDeviceSupported()) {
            presenter.abortCheck();
        }
        // Starts message 7, which calls pauseDownload and sends itself again every 3000 ms until
        // startUpgrade or onDestroy removes it.
        handler.sendEmptyMessageDelayed(7, 3000);

        // Detects an interrupted upgrade: the start time saved by onSwitchShow is under 480000 ms
        // old, a version was saved, and the device does not already run it. Example: started 3
        // minutes ago, saved 2.0, running 1.9 gives true; success and failure reset the time to 0,
        // so timeSpent equals the current epoch time and the test fails.
        long timeSpent = System.currentTimeMillis() - SettingsStore.getFirmUpgradeIng(device.iotId);
        newVersion = SettingsStore.getFirmOldVersion(device.iotId);
        lastUpgradeUnfinished = timeSpent < 480000
                && !TextUtils.isEmpty(newVersion)
                && !newVersion.equals(version);
        Log.i(TAG, "mLastUpgradeNotFinish:" + lastUpgradeUnfinished);
        Log.i(TAG, "time:" + timeSpent + " newSoftVersion:" + newVersion + " curVersion:" + version);
        if (lastUpgradeUnfinished) {
            // When a forced target exists it takes precedence over the saved version for display.
            if (!TextUtils.isEmpty(newVersion) && !TextUtils.isEmpty(targetVersion)) {
                newVersion = targetVersion;
            }
            // The button stays disabled and the notice says the upgrade is not complete; with
            // lastUpgradeUnfinished set, onSwitchFlag and onSwitchName ignore later reports.
            release();
            mBtnStartSoftUpdate.setEnabled(false);
            mTvNoNeedUpgrade.setVisibility(View.VISIBLE);
            mTvNoNeedUpgrade.setText(activityResources.getString(R.string.upgrade_not_complete));
            mCircleProgressView.setVisibility(View.INVISIBLE);
        } else {
            // The Loading dialog shows before the check is sent, so the answer that releases it
            // (message 2, 5 or 8) finds it showing however soon it comes.
            initView();
            presenter.checkUpdate(false);
        }
        // Built only after newVersion is settled above, so the new-version row shows the final
        // choice.
        settingItems = buildSettingItems();
        versionAdapter = new DeviceVersionVivaAdapter(settingItems);
        mRecDeviceInfo.setLayoutManager(new LinearLayoutManager(this));
        mRecDeviceInfo.addItemDecoration(DecorationUtils.createDividerWithoutLast(this));
        mRecDeviceInfo.setAdapter(versionAdapter);
    }

    /**
     * 设备在线离线监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceOnlineEventBus(DeviceOnlineEvent event) {
        int status = event.getStatus();
        if (status == 1) {
            dismissTitlePopup();
        } else if (status == 0) {
            dismissProgressDialog();
            if (!upgrading) {//不是升级中，就显示浮层提示
                showTitlePopup();
            }
        }
    }


    @Override
    protected void initListeners() {
        mTvHistoryVersion.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvHistoryVersion.getPaint().setAntiAlias(true);//抗锯齿
    }


    @Override
    public void onSwitchIndex(int index) {
        batteryLevel = index;
    }

    @Override
    public void onSwitchEnabled(boolean enabled) {
        deviceReady = enabled;
    }

    @Override
    public void onSwitchText(String text) {
        dockConnected = TextUtils.equals("1", text);
    }

    @Override
    public void onSwitchFloat(float value) {
        if (value < 100) {
            showUpgradeProgress(value);
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * Does nothing when no dialog exists or it isn't showing; dismissing fires the listener that
     * sets progressDialogCancelled.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSwitchOpen() {
        SettingsStore.setFirmUpgradeIng(device.iotId, 0);
        upgradeDone = true;
        upgradeAbandoned = false;
        handler.removeMessages(6);
        handler.removeMessages(1);
        upgrading = false;
        rebooting = false;
        progress = 480;
        mCircleProgressView.setVisibility(View.VISIBLE);
        mCircleProgressView.setProgress(progress);
        mBtnStartSoftUpdate.setEnabled(true);
        mBtnStartSoftUpdate.setText(activityResources.getString(R.string.finish));
        mTvUpgradeNotShutdown.setVisibility(View.GONE);
        mTvUpgradeResult.setText(activityResources.getString(R.string.equipment_ota_finished_1));

        if (isSubDeviceSupported()) {
            presenter.abortCheck();
        }
        // Clears the per-device boolean preference keyed by the iot id, then asks the presenter to
        // refresh devices.
        SettingsStore.setBooleanPreference(DeviceManager.getCurrentDevice().iotId, false);
        presenter.refreshDevices();
    }

    @Override
    public void onSwitchReset() {
        if (!DeviceManager.isCurrentEmma()) {//非emma设备直接显示升级失败
            dismissProgressDialog();
            showUpgradeFailed("");
            return;
        }
        retryCount++;
        if (retryCount < maxRetryCount) {
            if (upgradeAbandoned) {//已放弃升级，重新查询设备升级状态
                //重新开始升级
                if (!TextUtils.isEmpty(newVersion)) {
                    presenter.checkDeviceOta(newVersion);
                    mBtnStartSoftUpdate.setEnabled(false);
                    onSwitchFloat(0);
                }
                return;
            }
            //开始升级
            startUpgrade(false);
        } else {
            dismissProgressDialog();
            mBtnStartSoftUpdate.setEnabled(true);
            upgradeAbandoned = true;
        }
    }

    @Override
    public void onSwitchMode(String version) {
        if (TextUtils.isEmpty(version)) {
            return;
        }
        SettingsStore.setFirmNewVersion(device.iotId, version);
        SettingItem item = settingItems.get(1);
        item.setValue(version);
        versionAdapter.updateItem(item, 1);
        String value = settingItems.get(3).getValue();
        int currVersions = ScreenUtils.compareVersion(value, version);
        String newVersion = version;
        if (currVersions >= 0) {
            newVersion = value;
        }
        updateLatestVersionItem(newVersion);
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // One tick per second while the message reschedules itself; removing it first
                // keeps a single chain. Capped at 477 so only onSwitchOpen's 480 completes the
                // circle. Example: from the floor of 288 it takes 189 seconds to reach 477.
                progress++;
                if (progress >= 477) {
                    progress = 477;
                }
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 1000);
                mCircleProgressView.setVisibility(View.VISIBLE);
                mCircleProgressView.setProgress(progress);
                break;
            case 2:
                // The check found no upgrade needed: the note shows unless the blocked notice from
                // initData is in place, the OTA history still loads for the description, and a
                // force-update entry replaces the note text.
                handler.removeMessages(3);
                if (!lastUpgradeUnfinished) {
                    mTvNoNeedUpgrade.setVisibility(View.VISIBLE);
                    mTvNoNeedUpgrade.setText(activityResources.getString(R.string.online_version_is_newest_version));
                }
                release();
                checkingOta = false;
                loadOtaHistory(newVersion, false);
                if (fromUpdatePage) {
                    mTvNoNeedUpgrade.setText(activityResources.getString(R.string.dont_need_update));
                }
                break;
            case 8:
                // Marks the upgrade abandoned and re-enables the button, so the next click
                // re-queries checkDeviceOta instead of starting afresh.
                handler.removeMessages(3);
                mBtnStartSoftUpdate.setEnabled(true);
                upgradeAbandoned = true;
                release();
                break;
            case 4:
                // Reloads the current device and shows its module version in row 0; the
                // new-version row falls back to that version only while nothing was offered.
                device = DeviceManager.getCurrentDevice();
                if (device != null) {
                    String currVersion = device.cloudDevice.moduleVersion;
                    updateCurrentVersionItem(currVersion);
                    if (TextUtils.isEmpty(newVersion)) {
                        updateTargetVersionItem(device.cloudDevice.moduleVersion);
                    }
                }
                if (isSubDeviceSupported()) {
                    presenter.abortCheck();
                }
                break;
            case 5:
                // Loads the OTA history for the offered version with isCurrVersionNewest false,
                // then calls release().
                handler.removeMessages(3);
                checkingOta = false;
                loadOtaHistory(newVersion, false);
                release();
                break;
            case 6://升级超时后重试
                // Fires 480000 ms after OTA start unless success or failure removed it first;
                // pending progress polls are dropped before the retry logic runs.
                handler.removeMessages(9);
                onSwitchReset();
                break;
            case 7:
                // Each run calls pauseDownload and queues the next run 3000 ms later.
                handler.removeMessages(7);
                presenter.pauseDownload();
                handler.sendEmptyMessageDelayed(7, 3000);
                break;
            case 9:
                // Each arrival counts as a progress error. On exactly the 30th the bar switches to
                // the error drawable and the error icon appears, with no new poll sent; below
                // that, the iot id carried in msg.obj is polled again.
                try {
                    progressErrorCount = progressErrorCount + 1;
                    Log.i(TAG, "progress error count:" + progressErrorCount);
                    if (progressErrorCount == maxProgressErrorCount) {
                        if (progressBar != null) {
                            progressBar.setProgressDrawable(activityResources.getDrawable(R.drawable.shape_progress_error));
                        }
                        if (progressErrorIcon != null) {
                            progressErrorIcon.setVisibility(View.VISIBLE);
                        }
                    } else {
                        String iotId = (String) msg.obj;
                        handler.removeMessages(9);
                        presenter.pollOtaProgress(iotId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Does nothing until settingItems exists and has rows.
     */
    public void updateCurrentVersionItem(String currVersion) {
        if (settingItems != null && settingItems.size() > 0) {
            SettingItem currVersionItem = settingItems.get(0);
            currVersionItem.setValue(currVersion);
            versionAdapter.updateItem(currVersionItem, 0);
        }
    }

    /**
     * With AppConfig.otaInfoEnabled off the hint is always hidden; otherwise non-empty text shows
     * the hint and hides the progress area, and empty text hides the hint.
     */
    public void showUpgradeInfo(String info) {
        Log.i(TAG, "info:" + info);
        if (!AppConfig.otaInfoEnabled) {
            mCLNewVersionHint.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(info)) {
            mCLNewVersionHint.setVisibility(View.VISIBLE);
            mLinProgressInfo.setVisibility(View.GONE);
            mTvUpgradeDesc.setText(info);
        } else {
            mCLNewVersionHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSwitchName(String name) {
        Log.i(TAG, "updateUpgradeInfo:" + name + " mLastUpgradeNotFinish:" + lastUpgradeUnfinished);

        if (lastUpgradeUnfinished) {
            return;
        }
        if (!TextUtils.isEmpty(name)) {
            mTvUpgradeNotShutdown.setVisibility(View.VISIBLE);
            // OTA start sets a floor of 14, restarts the tick chain, and arms the 480000 ms
            // timeout as message 6.
            if (name.equals("OTA start")) {
                handler.removeMessages(3);
                if (progress < 14) {
                    progress = 14;
                }
                handler.removeMessages(1);
                handler.sendEmptyMessage(1);
                handler.sendEmptyMessageDelayed(6, 480000L);
                mTvUpgradeResult.setText(activityResources.getString(R.string.download_ota_package));
                release();
            } else if (name.equals("package extract failed")) {
                handler.removeMessages(3);
                handler.removeMessages(1);
                handler.sendEmptyMessage(1);
                release();
                if (progress < 16) {
                    progress = 16;
                }
                showUpgradeFailed("");
            } else if (name.equals("sys_info_check") || name.equals("software_info_check")) {
                handler.removeMessages(3);
                if (progress < 38) {
                    progress = 38;
                }
                mTvUpgradeResult.setText(activityResources.getString(R.string.download_ota_package));
            } else if (name.equals("charger_update")) {
                handler.removeMessages(3);
                if (progress < 48) {
                    progress = 48;
                }
                mTvUpgradeResult.setText(activityResources.getString(R.string.charger_update));
            } else if (name.equals("sys_info_check failed")) {
                if (progress < 48) {
                    progress = 48;
                }
                showUpgradeFailed("");
            } else if (name.equals("OTA File Check Failed")) {
                if (progress < 48) {
                    progress = 48;
                }
                showUpgradeFailed("");
            } else if (name.equals("firmware_update")) {
                if (progress < 288) {
                    progress = 288;
                }
                mTvUpgradeResult.setText(activityResources.getString(R.string.firmware_update));
            } else if (name.equals("firmware_update_timeout")) {
                if (progress < 120) {
                    progress = 120;
                }
                showUpgradeFailed(activityResources.getString(R.string.ota_error_firmware_update_timeout));
            } else if (name.equals("firmware_update_failed")) {
                if (progress < 120) {
                    progress = 120;
                }
                showUpgradeFailed(activityResources.getString(R.string.ota_error_firmware_update_failed));
            } else if (name.equals("OTA reboot")) {
                if (progress < 360) {
                    progress = 360;
                }
                rebooting = true;
                mTvUpgradeResult.setText(activityResources.getString(R.string.ota_reboot));
            } else if (name.equals("charger_update_failed") || name.equals("charger_update_timeout")) {
                showUpgradeFailed("");
            }
        }
    }

    @Override
    public void onSwitchState(boolean newest) {
        mBtnStartSoftUpdate.setEnabled(newest);
    }

    /**
     * Final failure state: start time reset to 0 so initData won't block, ticks and timeout
     * cancelled, button relabelled Retry, the result string parsed as HTML, and the circle hidden
     * with progress -1 while the failure icon shows. upgradeDone is set, so the next click closes
     * the page.
     */
    public void showUpgradeFailed(String error) {
        SettingsStore.setFirmUpgradeIng(device.iotId, 0);
        upgradeDone = true;
        handler.removeMessages(6);
        handler.removeMessages(1);
        upgrading = false;
        mCLNewVersionHint.setVisibility(View.GONE);
        mLinProgressInfo.setVisibility(View.VISIBLE);
        mBtnStartSoftUpdate.setEnabled(true);
        mBtnStartSoftUpdate.setText(activityResources.getString(R.string.retry));
        mTvUpgradeNotShutdown.setVisibility(View.GONE);
        String resultHtml = activityResources.getString(R.string.equipment_ota_finished_2);
        Spanned spanned = Html.fromHtml(resultHtml);
        mTvUpgradeResult.setText(spanned);
        mTvNoNeedUpgrade.setVisibility(View.INVISIBLE);
        mCircleProgressView.setVisibility(View.GONE);
        mCircleProgressView.setProgress(-1);
        mIVOtaFailed.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (upgrading) {
            showQuitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity)
                .setStatusBarColor(ThemeResources.statusBarColor)
                .setStatusBarOverlay(false)
                .apply();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(5);
        handler.removeMessages(6);
        handler.removeMessages(7);
        handler.removeMessages(8);
        handler.removeCallbacksAndMessages(null);
        presenter.stopCheck();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.title_bar_iv_back, R.id.title_bar_back, R.id.btn_start_soft_update, R.id.tv_version_history, R.id.tv_history_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_iv_back:
            case R.id.title_bar_back:
                onBackPressed();
                break;
            case R.id.tv_version_history:
            case R.id.tv_history_version:
                Intent otaIntent = new Intent(this, OtaHistoryActivity.class);
                otaIntent.putExtra("new_soft_version", newVersion);
                startActivity(otaIntent);
                break;
            case R.id.btn_start_soft_update:
                // A start is refused without network, with the message shown through showLoading.
                if (!NetworkUtils.isNetworkConnected(activity)) {
                    showLoading(activityResources.getString(R.string.internet_invalid));
                    return;
                }
                // Once upgradeDone is set by success or failure, the click closes the page.
                // Otherwise checks run in order: device ready, charger base status 3 or 1 gives a
                // toast and 2 an info dialog, then dock, then battery of at least 30, and only
                // then is an abandoned upgrade re-queried or a new one started. Example: battery
                // 25 with the dock connected stops at the battery toast.
                if (!upgradeDone) {
                    if (deviceReady) {
                        int status = SettingsStore.getChargerBaseStatus(device.iotId);
                        if (status == 3) {
                            showToastMessage(getString(R.string.string64a7));
                            return;
                        }
                        if (status == 1) {
                            showToastMessage(getString(R.string.string64a7));
                            return;
                        }
                        if (status == 2) {
                            InfoDialogFragment.InfoLauncher.show(getSupportFragmentManager(), getString(R.string.string4a21), getString(R.string.string591d));
                            return;
                        }
                        if (!dockConnected) {//设备没有连接基站
                            DockDisconnectDialogFragment.DockDisconnectLauncher.show(this);
                            return;
                        }
                        if (batteryLevel < 30) {
                            showToastMessage(activityResources.getString(R.string.battery_less));
                            return;
                        }
                        if (upgradeAbandoned) {//已放弃升级，重新查询设备升级状态
                            //重新开始升级
                            if (!TextUtils.isEmpty(newVersion)) {
                                presenter.checkDeviceOta(newVersion);
                                mBtnStartSoftUpdate.setEnabled(false);
                                onSwitchFloat(0);
                            }
                            return;
                        }
                        //开始升级
                        startUpgrade(false);
                    } else {
                        showToastMessage(activityResources.getString(R.string.device_not_state));
                    }
                } else {
                    closeActivity();
                }
                break;
        }
    }
}
