/*
 * Runs the device software-upgrade screen. It lists the current and latest firmware versions, plus
 * new and cloud versions on multi-module panels, lets the user start an OTA upgrade, and follows
 * that upgrade to completion, failure or timeout. SoftwarePresenter reports back through the
 * SwitchListener callbacks: onSwitchFlag for an available version, onSwitchName for upgrade
 * stages, onSwitchOpen for completion and onSwitchReset for failure. The inherited handler runs
 * numbered messages for a one-second progress tick, an 8-minute timeout and a 3-second device
 * refresh loop. Shared flags (upgrading, upgradeDone, retryExhausted, upgradePending) and the
 * progress counter decide what the start button does next. The upgrade start time is stored per
 * device in SettingsStore, so a screen reopened within 8 minutes waits instead of checking afresh.
 */
package com.belrero.trifohome.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.DeviceVersionAdapter;
import com.belrero.trifohome.bean.OtaHistoryBean;
import com.belrero.trifohome.bean.SettingItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;

import app.download.HttpHelper;
import app.download.ResponseCallback;

import app.dialog.CommonDialog;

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

import config.AppConfig;

import event.DeviceOnlineEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as its own SwitchListener so the SoftwarePresenter created in initListener can call the
 * onSwitch methods directly; handler, activity, activityResources and presenter are inherited
 * fields, not declared here.
 */
public class SoftwareUpdateActivty extends BaseActivity<SwitchListener, SoftwarePresenter> implements SwitchListener {
  @BindView(R.id.title_bar_back)         TextView       titleBarBack;
  @BindView(R.id.lin_soft_info_show)     LinearLayout   mLinSoftInfoShow;
  @BindView(R.id.tv_new_version_title)   TextView       mTvNewVersionTitle;
  @BindView(R.id.tv_upgrade_desc)        TextView       mTvUpgradeDesc;
  @BindView(R.id.btn_start_soft_update)  Button         mBtnStartSoftUpdate;
  @BindView(R.id.rec_device_info)        RecyclerView   mRecDeviceInfo;
  @BindView(R.id.lin_deivce_version_info) LinearLayout  mLinDeivceVersionInfo;
  @BindView(R.id.lin_btn_upgrade)        LinearLayout   mLinBtnUpgrade;
  @BindView(R.id.tv_no_need_upgrade)     TextView       mTvNoNeedUpgrade;
  @BindView(R.id.circle_progress_view)   CircleLoadingView     mCircleProgressView;
  @BindView(R.id.scroll_view_upgrade_desc) ScrollView   mScrollViewUpgradeDesc;
  @BindView(R.id.tv_upgrade_result)      TextView       mTvUpgradeResult;
  @BindView(R.id.tv_upgrade_not_shutdown) TextView      mTvUpgradeNotShutdown;
  /**
   * Failure text view that only showUpgradeFailure makes visible; the other state changes hide it.
   */
  @BindView(R.id.tv_upgrade_result_failure) TextView    getmTvUpgradeResultFailure;
  @BindView(R.id.tv_history_version)    TextView         mTvHistoryVersion;
  @BindView(R.id.lin_progress_info)      LinearLayout   mLinProgressInfo;



  /**
   * Sentinel for robotLevel meaning no battery level has been read yet; onViewClicked re-reads the
   * level while the field still holds it.
   */
  private static int UNSET_VALUE = -2;

  /**
   * Circle progress on a 0 to 480 scale: the tick adds one per second up to 477, onSwitchName
   * lifts it to fixed floors per stage, and onSwitchOpen sets the full 480.
   */
  private int progress;
  /**
   * Set by startUpgrade to the wall-clock time the latest attempt began.
   */
  public static long upgradeStartTime;
  /**
   * Intent extra keys read in initData; when the boolean under FORCE_UPDATE_KEY is true, the
   * string under FORCE_UPDATE_VERSION_KEY becomes extraVersion.
   */
  public static String FORCE_UPDATE_KEY = "forc_update";
  public static String FORCE_UPDATE_VERSION_KEY = "forc_update_version";
  /**
   * True from onSwitchShow until completion, failure or a restart; while set, back press asks for
   * confirmation and the offline title popup is suppressed.
   */
  private boolean upgrading = false;
  /**
   * Set by onSwitchOpen and showUpgradeFailure; once true, a tap on the start button calls
   * closeActivity instead of starting an upgrade.
   */
  private boolean upgradeDone = false;
  public boolean rebootPending = false;
  /**
   * Battery level used by the start button, which needs at least 30; filled from the detail
   * screens or onSwitchIndex.
   */
  private int robotLevel = UNSET_VALUE;
  /**
   * Upgrade allowed flag, true when the detail screen's robot status equals 12 or when the
   * presenter reports it through onSwitchEnabled.
   */
  private boolean supportsUpgrade = false;
  private DeviceBean device;
  /**
   * Version the upgrade targets and the latest row shows; it comes from onSwitchFlag, from the
   * stored version when an upgrade is pending, from extraVersion, or from the module version as a
   * fallback.
   */
  private String newVersion = "";
  /**
   * Version rows: index 0 is current; on multi-module panels 1 is new, 2 latest and 3 cloud,
   * otherwise 1 is latest.
   */
  private List<SettingItem> settingItems;
  private DeviceVersionAdapter deviceVersionAdapter;
  /**
   * True when initData finds an upgrade started less than 8 minutes ago for another version; while
   * set, onSwitchFlag and onSwitchName ignore presenter reports.
   */
  private boolean upgradePending = false;
  /**
   * Once set, by message 8 or after maxRetries failed Emma retries, the start button asks
   * presenter.checkDeviceOta for newVersion instead of calling startUpgrade.
   */
  private boolean retryExhausted = false;
  private boolean forceUpdate = false;
  /**
   * Version passed in the intent for a forced update; buildSettingItems prefers it, and
   * setLatestVersionItem may show it in place of the reported version.
   */
  private String extraVersion;
  /**
   * Download-progress dialog built by showOrUpdateProgress; its bar, icon, text and close button
   * fields are valid only after the first build.
   */
  private CommonDialog progressDialog;
  private ProgressBar progressBar;
  private ImageView progressIcon;
  private ImageView closeButton;
  private TextView progressText;
  private CommonDialog quitDialog;
  /**
   * Set when onSwitchFlag reports a version and cleared by messages 2 and 5;
   * showUpgradeDescription colours the notes by it.
   */
  private boolean newVersionFound = false;
  /**
   * Counts onSwitchReset calls on Emma devices; it only grows in this class, so the limit of 15 is
   * reached across attempts.
   */
  private int retryCount = 0;
  private int maxRetries = 15;
  /**
   * Static flags written by the progress dialog; the dismiss listener and back key set
   * dialogDismissFlag, and a new dialog resets both to false.
   */
  private static boolean dialogDismissFlag;
  private static boolean progressDialogReset;

  /**
   * Weights always sum to 6, so multi-module panels give the version list 2.4 of 6 (40 percent)
   * for four rows, against 2 of 6 (about 33 percent) for two rows.
   */
  private void adjustLayoutWeights() {
    float deviceWeight;
    float progressWeight;
    if (isMultiModuleDevice()) {
      deviceWeight = 2.4f;
      progressWeight = 3.6f;
    } else {
      deviceWeight = 2.0f;
      progressWeight = 4.0f;
    }
    LinearLayout.LayoutParams ldv = (LinearLayout.LayoutParams) mLinDeivceVersionInfo.getLayoutParams();
    ldv.weight = deviceWeight;
    mLinDeivceVersionInfo.setLayoutParams(ldv);
    LinearLayout.LayoutParams lpi = (LinearLayout.LayoutParams) mLinProgressInfo.getLayoutParams();
    lpi.weight = progressWeight;
    mLinProgressInfo.setLayoutParams(lpi);
  }

  /**
   * Must run after extraVersion and newVersion are set, because it also settles newVersion:
   * extraVersion wins, then any restored newVersion, then the module version. With neither, the
   * latest row shows the same string as the current row.
   */
  private List<SettingItem> buildSettingItems() {
    List<SettingItem> items = new ArrayList<>();

    // 1. Current Version
    SettingItem current = new SettingItem();
    current.setDisplayArrow(false);
    current.setName(activityResources.getString(R.string.s60_current_version));
    current.setValue(device.cloudDevice.moduleVersion);
    items.add(current);

    // 2. New Version (conditional for multi-module)
    if (isMultiModuleDevice()) {
      SettingItem newV = new SettingItem();
      newV.setDisplayArrow(false);
      newV.setName(activityResources.getString(R.string.s52_new_version));
      newV.setValue(SettingsStore.getFirmNewVersion(device.iotId));
      items.add(newV);
    }

    // Prefer the forced version, else fall back to the module version
    if (!TextUtils.isEmpty(extraVersion)) {
      newVersion = extraVersion;
    }
    if (TextUtils.isEmpty(newVersion)) {
      newVersion = device.cloudDevice.moduleVersion;
    }

    // 3. Latest Version
    SettingItem latest = new SettingItem();
    latest.setDisplayArrow(false);
    latest.setName(activityResources.getString(R.string.s80_latest_version));
    latest.setValue(newVersion);
    items.add(latest);

    // 4. Cloud Version (conditional for multi-module)
    if (isMultiModuleDevice()) {
      SettingItem cloudMod = new SettingItem();
      cloudMod.setDisplayArrow(false);
      cloudMod.setName(activityResources.getString(R.string.s77_cloud_version));
      cloudMod.setValue(SettingsStore.getFirmNewVersion(device.iotId));
      items.add(cloudMod);
    }

    return items;
  }

  /**
   * Downloads the OTA history JSON to StoragePaths.rootDir as ota_history.json and reads it back
   * to show release notes for newOtaVersion. The cloud row is written only when
   * shouldSkipSaveSettings is false, the entry's firmware_version is non-empty and the panel is
   * multi-module.
   */
  private void downloadOtaHistory(final String url, final String newOtaVersion, final boolean shouldSkipSaveSettings) {
    HttpHelper.get(url, new ResponseCallback.FileDownloadCallback(StoragePaths.rootDir, "ota_history.json") {
      @Override
      public void onFailure(Call call, Exception e) {

      }

      @Override
      public void onSuccess(File result) {

      }

      @Override
      public void onProgress(Call call, float progress, long total) {
        super.onProgress(call, progress, total);
        // The parse is done in onProgress once progress equals 100.0, not in onSuccess; the saved
        // file is read back through the OtaHistoryActivity helpers.
        if (progress == 100.0f) {
          try {
            OtaHistoryBean.OtaBean ota;
            OtaHistoryBean otaHistoryBean = OtaHistoryActivity.readOtaHistoryFile();
            List<OtaHistoryBean.OtaBean> otaList = OtaHistoryActivity.buildOtaList(otaHistoryBean);
            // An empty list, a null history, or no entry matching newOtaVersion leaves the
            // description area as it was.
            if (otaList.size() > 0 && otaHistoryBean != null) {
              ota = SoftwareUpdateActivty.findOtaBeanFor(SoftwareUpdateActivty.this, otaList, newOtaVersion);
              if (ota != null) {
                //多语言处理
                String  description = SoftwareUpdateActivty.getLocalizedDescriptionFor(SoftwareUpdateActivty.this, ota);
                String cloudSpecificVersion  = ota.getFirmware_version();
                if ((!(shouldSkipSaveSettings)) && (!(TextUtils.isEmpty(cloudSpecificVersion))) && (SoftwareUpdateActivty.isMultiModuleDeviceFor(SoftwareUpdateActivty.this))) {
                  SoftwareUpdateActivty.setCloudVersionItemFor(SoftwareUpdateActivty.this, cloudSpecificVersion);
                }
                SoftwareUpdateActivty.this.showUpgradeDescription(description);
              }
            }
          } catch (Exception e) {
            // Any parse or lookup exception is only printed, so the screen keeps its earlier
            // notes.
            e.printStackTrace();
          }
        }
      }
    });
  }

  /**
   * Linear search that returns the first entry whose ota_version equals targetVersion, or null
   * when none matches.
   */
  private OtaHistoryBean.OtaBean findOtaBean(List<OtaHistoryBean.OtaBean> otaList, String targetVersion) {
    OtaHistoryBean.OtaBean ota;
    for (int i = 0; i < otaList.size(); i++) {
      ota = otaList.get(i);
      if (ota.getOta_version().equals(targetVersion)) {
        return ota;
      }
    }
    return null;
  }

  /**
   * isCloudVersionMode is passed as shouldSkipSaveSettings, so a true value leaves the cloud row
   * unchanged when the history arrives.
   */
  private void refreshOtaHistory(String latestVersion, boolean isCloudVersionMode) {
    this.downloadOtaHistory(OtaHistoryActivity.otaHistoryUrl, latestVersion, isCloudVersionMode);
  }

  /**
   * Picks the release note for the SettingsStore language index, returning an empty string when
   * ota, its info or that language's text is null or empty. Index 1 and any index not listed fall
   * to getEn; for example, index 7 reads getHi and index 12 reads getEn.
   */
  private String getLocalizedDescription(OtaHistoryBean.OtaBean ota) {
    if (ota == null) {
      return "";
    } else {
      OtaHistoryBean.OtaBean.OtaInfoBean info = ota.getOta_info();
      if (info == null) {
        return "";
      } else {
        String description = "";

        int language = SettingsStore.getSelectedLanguage();
        if(language == 0) {
          description = info.getCn(); // Chinese
        } else if (language == 2) {
          description=info.getDe();
        } else if (language == 3) {
          description = info.getFr(); // French
        } else if (language == 4) {
          description= info.getEs();
        } else if (language == 5) {
          description= info.getIt();
        } else if (language == 6) {
          description = info.getRu(); // Russian
        } else if (language == 7) {
          description= info.getHi();
        }else if (language == 8) {
          description = info.getJp(); // Japanese
        } else if (language == 9) {
          description = info.getPl(); // Polish
        } else {
          description = info.getEn();// English
        }
        description = TextUtils.isEmpty(description) ? "" : description;
        return description;
      }
    }
  }



  public static boolean isAutoUpdateEnabled() {
    return DeviceManager.getCurrentPanel().isOtaSupported();
  }

  private void setButtonBackground() {
    mBtnStartSoftUpdate.setBackground(ThemeResources.buyNowButtonBackground);
  }

  /**
   * A first call, or any call after the dialog closed, only builds and shows a fresh dialog and
   * does not apply the percentage. Later calls hide the close button and move the icon along the
   * bar.
   */
  private void showOrUpdateProgress(float percentage) {
    if (this.progressDialog == null || !this.progressDialog.isShowing()) {
      dismissProgressDialog();
      progressDialogReset = false;
      dialogDismissFlag = false;
      this.progressDialog = new CommonDialog(this);
      View dialogView = App.getLayoutInflaterFor(this.activity).inflate(R.layout.dialog_update_progress, null);
      this.progressText = dialogView.findViewById(R.id.tv_progress_text);
      this.progressBar = dialogView.findViewById(R.id.progress_bar);
      this.progressIcon = dialogView.findViewById(R.id.iv_progress_icon);
      this.progressIcon.setImageResource(DeviceManager.getCurrentProductType().getEnabledIcon());
      this.closeButton = dialogView.findViewById(R.id.btn_close);
      this.progressDialog.setContentView(dialogView);
      this.progressText.setText(this.activityResources.getString(R.string.s62_updating));
      this.progressDialog.setCanceledOnTouchOutside(false);
      // Dismissal by any route, including the close button, records the static flag through
      // setDialogDismissed.
      this.progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        public void onDismiss(DialogInterface dialog) {
          SoftwareUpdateActivty.setDialogDismissed(true);
        }
      });
      // Returning true consumes Back, so the dialog stays open and only the flag records the
      // request.
      this.progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
          if (keyCode == KeyEvent.KEYCODE_BACK) {
            SoftwareUpdateActivty.setDialogDismissed(true);
            return true;
          } else {
            return false;
          }
        }
      });
      this.closeButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          SoftwareUpdateActivty.this.dismissProgressDialog();
        }
      });
      this.progressDialog.show();
    } else {
      if (this.closeButton != null) {
        this.closeButton.setVisibility(View.GONE);
      }
      if (this.progressText != null) {
        this.progressText.setText(this.activityResources.getString(R.string.s62_updating));
      }
      // Worked example: a 300 px bar, a 40 px icon and 50 percent give a left margin of 50 * 260 /
      // 100 = 130 px. Before layout both widths read 0, so the icon stays at the left edge.
      int travelWidth = this.progressBar.getWidth() - this.progressIcon.getWidth();
      float leftMargin = percentage * (float)travelWidth / 100.0f;
      RelativeLayout.LayoutParams nameLP = (RelativeLayout.LayoutParams)this.progressIcon.getLayoutParams();
      nameLP.leftMargin = (int)leftMargin;
      this.progressIcon.setLayoutParams(nameLP);
      this.progressBar.setProgress((int)percentage);
    }
  }

  /**
   * Replaces any earlier quit dialog. The positive button, labelled cancel, only closes the
   * dialog; the negative button, labelled quit, stops the OTA through the presenter and then
   * closes the screen.
   */
  private void showQuitDialog() {
    if (this.quitDialog != null) {
      this.quitDialog.dismiss();
    }
    this.quitDialog = new CommonDialog(this);
    this.quitDialog.setMessageWithGravity(this.activityResources.getString(R.string.s31_ota_quit_hint), 3);
    this.quitDialog.setPositiveButton(R.string.s03_cancel, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        SoftwareUpdateActivty.this.quitDialog.dismiss();
      }
    });
    this.quitDialog.setNegativeButton(R.string.s13_quit, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        if (SoftwareUpdateActivty.this.presenter != null) {
          NoopReporter.getInstance().report("mmmmmmmmmmmmmmmmmmmmmmmmmm popupQuitDialog = ");
          SoftwareUpdateActivty.this.presenter.stopOtaUpgrade();
        }
        SoftwareUpdateActivty.this.closeActivity();
        SoftwareUpdateActivty.this.quitDialog.dismiss();
      }
    });
    this.quitDialog.show();
  }

  /**
   * Resets the attempt and arms its timers: message 7's refresh loop stops, the tick (1) starts
   * now, and the timeout (6) fires after 480000 ms, which is 480 one-second ticks and matches the
   * circle's 480 scale. With show true it enters the running state at once through onSwitchShow;
   * with false it asks the presenter to check now and leaves upgrading false.
   */
  private void startUpgrade(boolean show) {
    this.upgrading = false;
    this.progress=0;
    this.handler.removeMessages(1);
    this.rebootPending=false;
    this.mBtnStartSoftUpdate.setEnabled(false);
    upgradeStartTime=System.currentTimeMillis();
    this.mLinProgressInfo.setVisibility(View.VISIBLE);
    this.mTvUpgradeResult.setVisibility(View.VISIBLE);
    this.mTvUpgradeNotShutdown.setVisibility(View.VISIBLE);
    this.getmTvUpgradeResultFailure.setVisibility(View.GONE);
    this.mTvUpgradeResult.setTextColor(-16777216);
    this.mTvUpgradeResult.setText(activityResources.getString(R.string.s52_ota_ing));
    if (show) {
      this.onSwitchShow();
    } else {
      this.presenter.checkUpdateNow();
    }
    this.handler.removeMessages(7);
    this.handler.sendEmptyMessage(1);
    this.handler.sendEmptyMessageDelayed(6, 480000L);
  }

  /**
   * Panel firmware support decides between four and two version rows, the layout weights, and the
   * extra abortCheck calls.
   */
  private boolean isMultiModuleDevice() {
    return DeviceManager.getCurrentPanel().isFirmwareSupported();
  }

  /**
   * The MCU is upgraded as a module of its own on multi-module devices.
   */
  public static boolean isMcuOtaEnabled() {
    return DeviceManager.getCurrentPanel().isFirmwareSupported();
  }

  /**
   * Writes row 3, which exists only in the four-row multi-module list; on M6 devices the row is
   * left unchanged.
   */
  private void setCloudVersionItem(String cloudVersion) {
    if (DeviceManager.isCurrentM6()) {
      return;
    }

    SettingItem item = this.settingItems.get(3);
    item.setValue(cloudVersion);
    this.settingItems.set(3, item);
    this.deviceVersionAdapter.updateItem(item, 3);
  }

  // Main function to set the latest version
  private void setLatestVersionItem(String version) {
    String latestVersion = version;

    // Check for an extra version and compare
    if (!TextUtils.isEmpty(extraVersion)) {
      if (!TextUtils.isEmpty(latestVersion)) {
        // If latestVersion is not empty, compare it with extraVersion
        if (ScreenUtils.compareVersion(extraVersion, latestVersion) < 0) {
          latestVersion = extraVersion;
        }
      } else {
        // If latestVersion is empty, simply use extraVersion
        latestVersion = extraVersion;
      }
    }

    // Update the UI adapter; position is 2 for multi-module, 1 for single-module
    int position = 2;
    if (!isMultiModuleDevice()) {
      position = 1;
    }
    SettingItem item = settingItems.get(position);
    item.setValue(latestVersion);
    settingItems.set(position, item);
    deviceVersionAdapter.updateItem(item, position);
  }

  @Override
  public void onSwitchOpen() {
    SettingsStore.setFirmUpgradeIng(this.device.iotId, 0L);
    this.upgradeDone=true;
    this.retryExhausted=false;
    this.handler.removeMessages(6);
    this.handler.removeMessages(1);
    this.upgrading = false;
    this.rebootPending=false;
    this.progress=480;
    this.mCircleProgressView.setVisibility(View.VISIBLE);
    this.mCircleProgressView.setProgress(this.progress);
    this.mBtnStartSoftUpdate.setEnabled(true);
    this.mBtnStartSoftUpdate.setText(this.activityResources.getString(R.string.s04_completed));
    this.mTvUpgradeResult.setVisibility(View.VISIBLE);
    this.mTvUpgradeNotShutdown.setVisibility(View.GONE);
    this.getmTvUpgradeResultFailure.setVisibility(View.GONE);
    this.mTvUpgradeResult.setTextColor(-16777216);
    this.mTvUpgradeResult.setText(this.activityResources.getString(R.string.s29_upgraded));
    if (isMultiModuleDevice()) {
      this.presenter.abortCheck();
    }

    // Keyed by DeviceManager's current device rather than this.device.
    SettingsStore.setBooleanPreference(DeviceManager.getCurrentDevice().iotId, false);
    this.presenter.pauseDownload();
  }

  @Override
  public void onSwitchFloat(float progress) {
    if (progress < 100.0f) {
      this.showOrUpdateProgress(progress);
    } else {
      this.dismissProgressDialog();
    }
  }

  @Override
  public void onSwitchEnabled(boolean canUpgrade) {
    this.supportsUpgrade = canUpgrade;
  }

  @Override
  public void onSwitchIndex(int level) {
    this.robotLevel=level;
  }

  /**
   * Reached from the presenter and from the timeout message 6. Other devices go straight to the
   * failure state. Emma devices retry: calls 1 to 14 restart the upgrade, or re-check the device
   * OTA once retries are exhausted, and the 15th call stops with the button enabled and
   * retryExhausted set.
   */
  @Override
  public void onSwitchReset() {
    if (!DeviceManager.isCurrentEmma()) {
      this.dismissProgressDialog();
      this.showUpgradeFailure("");
    } else {
      retryCount++;
      if (retryCount < maxRetries) {
        if (!this.retryExhausted) {
          startUpgrade(false);
        } else if (!TextUtils.isEmpty(newVersion)) {
          presenter.checkDeviceOta( newVersion);
          mBtnStartSoftUpdate.setEnabled(false);
          onSwitchFloat(0F);
        }
      } else {
        dismissProgressDialog();
        mBtnStartSoftUpdate.setEnabled(true);
        retryExhausted = true;
      }
    }
  }

  /**
   * Reads rows 1 and 3, so it relies on the four-row multi-module list. The new version is stored
   * and shown first; the cloud row then gets its current value when compareVersion ranks that
   * value equal or higher, else newVersionStr.
   */
  @Override
  public void onSwitchMode(String newVersionStr) {
    // 1. Initial Validation and State Update
    if (TextUtils.isEmpty(newVersionStr)) {
      return;
    }

    // Store the new version
    SettingsStore.setFirmNewVersion(device.iotId, newVersionStr);

    // Update the "New Version" setting item (index 1)
    SettingItem newItem = settingItems.get(1);
    newItem.setValue(newVersionStr);
    deviceVersionAdapter.updateItem(newItem, 1);

    // Compare with the current cloud version
    SettingItem cloudItem = settingItems.get(3);
    String currentCloudVersion = cloudItem.getValue();

    // Use the latest version between the current cloud version and the new one
    String latestVersion = (ScreenUtils.compareVersion(currentCloudVersion, newVersionStr) >= 0) ? currentCloudVersion : newVersionStr;

    // Update the "Cloud Version" setting item
    setCloudVersionItem(latestVersion);
  }

  @Override
  public void initListener() {
    this.presenter = new SoftwarePresenter(this);
  }

  @Override
  public void onSwitchFlag(String latestOtaVersion, boolean isCloudVersionMode) {
    if (!upgradePending) {

      this.newVersion = latestOtaVersion;
      SettingsStore.setFirmOldVersion(this.device.iotId, latestOtaVersion);

      setLatestVersionItem(latestOtaVersion);

      this.mBtnStartSoftUpdate.setEnabled(true);
      this.mTvNoNeedUpgrade.setVisibility(View.INVISIBLE);
      this.handler.removeMessages(3);
      this.dismissCenterPopup();
      this.newVersionFound = true;

      this.refreshOtaHistory(latestOtaVersion, isCloudVersionMode);
    }
  }

  /**
   * Acts only on a showing dialog; the dismiss listener then sets dialogDismissFlag.
   */
  public void dismissProgressDialog() {
    if (this.progressDialog != null && this.progressDialog.isShowing()) {
      this.progressDialog.dismiss();
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.acty_software_update_new;
  }

  @Override protected void initListeners() {

  }

  @Override
  protected void initData() {
    setButtonBackground();
    this.device = DeviceManager.getCurrentDevice();
    this.presenter.setDevice(this.device);
    // Assignment inside the condition: forceUpdate takes the extra's value, and extraVersion is
    // read only when that value is true.
    if (this.forceUpdate = this.getIntent().getBooleanExtra(FORCE_UPDATE_KEY, false)) {
      this.extraVersion = this.getIntent().getStringExtra(FORCE_UPDATE_VERSION_KEY);
    }

    this.setTitleRes(R.string.s74_software_upgrade);
    String curVersion = this.device.cloudDevice.moduleVersion;
    this.mBtnStartSoftUpdate.setEnabled(false);
    adjustLayoutWeights();
    this.presenter.refreshDevices();
    this.presenter.subscribeMessages();
    // The binary status query is Emma's (RobotCommands); the others answer CLEAN_INFO below.
    if (DeviceManager.isCurrentEmma()) {
      this.presenter.pauseUpgrade();
    }
    this.presenter.pauseDownload();
    if (isMultiModuleDevice()) {
      this.presenter.abortCheck();
    }

    // Starts the 3-second device refresh that message 7 keeps reposting until startUpgrade or
    // onDestroy removes it.
    this.handler.sendEmptyMessageDelayed(7, 3000L);
    // A stored time of 0, as written after completion or failure, makes elapsed equal the current
    // time, far above 480000, so nothing is pending. A start 5 minutes ago gives 300000, which is
    // still inside the window.
    long elapsed = System.currentTimeMillis() - SettingsStore.getFirmUpgradeIng(this.device.iotId);
    boolean needToSyncVersion;
    if (!DeviceManager.isEmmaId(this.device.productId)) {
      // Upgrades are allowed only when the last robot status from the matching detail screen
      // equals 12; onViewClicked repeats the same test on tap.
      this.supportsUpgrade = RobotDetailActivity.getRobotStatus() == 12;
      this.robotLevel = RobotDetailActivity.getLastBatteryLevel();
    } else {
      this.supportsUpgrade = RobotEmmaDetailActivity.getRobotStatus() == 12;
      this.robotLevel = RobotEmmaDetailActivity.getLastBatteryLevel();
      this.presenter.cancelRequest();
    }
    // An upgrade started less than 8 minutes ago may still be running
    needToSyncVersion = elapsed < 480000L;
    if (needToSyncVersion) {
      this.newVersion = SettingsStore.getFirmOldVersion(this.device.iotId);
    }
    // Pending needs a start within 8 minutes (480000 ms) and a known newVersion, the one
    // onSwitchFlag stored, that differs from the current module version.
    if (needToSyncVersion && !TextUtils.isEmpty(this.newVersion) && !this.newVersion.equals(curVersion)) {
      upgradePending = true;
    } else {
      upgradePending = false;
    }

    if (upgradePending) {
      // While pending, a forced version from the intent replaces the restored one.
      if (!TextUtils.isEmpty(this.newVersion) && !TextUtils.isEmpty(this.extraVersion)) {
        this.newVersion = this.extraVersion;
      }
      this.dismissCenterPopup();
      this.mBtnStartSoftUpdate.setEnabled(false);
      this.mTvNoNeedUpgrade.setVisibility(View.VISIBLE);
      this.mTvNoNeedUpgrade.setText(this.activityResources.getString(R.string.s86_wait_update_complete_to_check));
      this.mLinProgressInfo.setVisibility(View.VISIBLE);
      this.mTvUpgradeResult.setTextColor(-16777216);
      this.mTvUpgradeResult.setVisibility(View.INVISIBLE);
      this.mCircleProgressView.setVisibility(View.INVISIBLE);
      this.getmTvUpgradeResultFailure.setVisibility(View.GONE);
      this.mScrollViewUpgradeDesc.setVisibility(View.GONE);
    } else {
      // Not pending, so the presenter checks for an update and the center popup appears 10 ms
      // later; onSwitchFlag, onSwitchShow, onSwitchName and messages 2, 5 and 8 dismiss it.
      this.presenter.checkUpdate(false);
      this.titleBarBack.postDelayed(new Runnable() {
        public void run() {
          SoftwareUpdateActivty.this.showCenterPopup("");
        }
      }, 10L);
    }

    // Built last, after newVersion and extraVersion are final; the callbacks that update rows read
    // this list and adapter.
    this.settingItems = this.buildSettingItems();
    this.deviceVersionAdapter = new DeviceVersionAdapter(this.settingItems);
    this.mRecDeviceInfo.setLayoutManager(new LinearLayoutManager(this));
    this.mRecDeviceInfo.addItemDecoration(DecorationUtils.createDividerWithoutLast(this));
    this.mRecDeviceInfo.setAdapter(this.deviceVersionAdapter);
  }

  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public void deviceOnlineEventBus(DeviceOnlineEvent onLine) {
    int eventType = onLine.getStatus();

    if (eventType == 1) {
      dismissTitlePopup();
    } else if (eventType == 0) {
      if (!this.upgrading) {
        showTitlePopup();
      }
    }

  }

  @Override
  public void onSwitchState(boolean connected) {
    this.mBtnStartSoftUpdate.setEnabled(connected);
  }

  @Override
  public void onSwitchHide() {
    startUpgrade(true);
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    String ota_ip_port;
    switch (msg.what) {
      case 1:
        // The cap of 477 keeps the tick below the 480 that marks completion; removing before
        // reposting keeps a single tick queued one second ahead.
        if (++this.progress >= 477) {
          this.progress = 477;
        }
        this.handler.removeMessages(1);
        this.handler.sendEmptyMessageDelayed(1, 1000L);
        this.mCircleProgressView.setVisibility(View.VISIBLE);
        this.mCircleProgressView.setProgress(this.progress);
        break;
      // Already newest: the notice appears only when nothing is pending, and a forced update
      // replaces it with the force-upgrade tip. The history refresh passes false, so a found entry
      // can update the cloud row.
      case 2:
        this.handler.removeMessages(3);
        if (!this.upgradePending) {
          this.mTvNoNeedUpgrade.setVisibility(View.VISIBLE);
          this.mTvNoNeedUpgrade.setText(this.activityResources.getString(R.string.s84_already_is_newest_version));
        }
        this.dismissCenterPopup();
        this.newVersionFound = false;
        this.refreshOtaHistory(this.newVersion, false);
        if (this.forceUpdate) {
          this.mTvNoNeedUpgrade.setText(this.activityResources.getString(R.string.s19_force_upgrade_tips));
        }
        break;
      case 4:
        DeviceBean newDevice = DeviceManager.getCurrentDevice();
        // The module version read before this refresh, which buildSettingItems gave the latest row.
        String readVersion = this.device.cloudDevice.moduleVersion;
        // When no current device is returned, the device and the rows are left unchanged.
        if (newDevice != null) {
          this.device = newDevice;
          setModuleVersionItem(this.device.cloudDevice.moduleVersion);
          if (TextUtils.isEmpty(this.newVersion) || this.newVersion.equals(readVersion)) {
            this.newVersion = this.device.cloudDevice.moduleVersion;
            setLatestVersionItem(this.device.cloudDevice.moduleVersion);
          }
        }

        if (isMultiModuleDevice()) {
          this.presenter.abortCheck();
        }
        break;
      // No update found: same as message 2, but the no-upgrade notice is left unchanged.
      case 5:
        this.handler.removeMessages(3);
        this.newVersionFound = false;
        this.refreshOtaHistory(this.newVersion, false);
        this.dismissCenterPopup();
        break;
      // Timeout posted 480000 ms after startUpgrade; it cancels any queued progress poll and takes
      // the same path as a reported failure.
      case 6:
        this.handler.removeMessages(9);
        this.onSwitchReset();
        break;
      // Reposts itself every 3000 ms until startUpgrade or onDestroy removes it.
      case 7:
        this.handler.removeMessages(7);
        this.presenter.refreshDevices();
        this.handler.sendEmptyMessageDelayed(7, 3000L);
        break;
      // Retries exhausted: the next tap on the re-enabled button asks for a device OTA check
      // instead of a fresh start.
      case 8:
        this.handler.removeMessages(3);
        this.mBtnStartSoftUpdate.setEnabled(true);
        this.retryExhausted = true;
        this.dismissCenterPopup();
        break;
      // msg.obj carries the OTA address string; a value of another type throws inside the try and
      // is only printed.
      case 9:
        try {
          ota_ip_port = (String)msg.obj;
          this.handler.removeMessages(9);
          this.presenter.pollOtaProgress(ota_ip_port);
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      default:
        break;
    }

  }

  /**
   * Writes row 0; does nothing before buildSettingItems has run.
   */
  public void setModuleVersionItem(String version) {
    if (this.settingItems != null && this.settingItems.size() > 0) {
      SettingItem item = this.settingItems.get(0);
      item.setValue(version);
      this.deviceVersionAdapter.updateItem(item, 0);
    }
  }

  /**
   * With AppConfig.enabled false or an empty desc, the notes and progress area are hidden. A newly
   * found version colours the title and text s2_0_cyanblue, or mo_green under the BLACKGOLDTHEME
   * panel theme; otherwise the theme text colour is used. An exception while styling hides the
   * area again.
   */
  public void showUpgradeDescription(final String desc){
    if (!AppConfig.enabled) {
      this.mScrollViewUpgradeDesc.setVisibility(View.GONE);
      this.mLinProgressInfo.setVisibility(View.INVISIBLE);
    } else {
      if (!TextUtils.isEmpty(desc)) {
        try {
          if (this.newVersionFound) {
            if (!DeviceManager.getCurrentPanel().getThemeName().equalsIgnoreCase("BLACKGOLDTHEME")) {
              this.mTvNewVersionTitle.setTextColor(this.activityResources.getColor(R.color.s2_0_cyanblue));
              this.mTvUpgradeDesc.setTextColor(this.activityResources.getColor(R.color.s2_0_cyanblue));
            } else {
              this.mTvNewVersionTitle.setTextColor(this.activityResources.getColor(R.color.mo_green));
              this.mTvUpgradeDesc.setTextColor(this.activityResources.getColor(R.color.mo_green));
            }
          } else {
            this.mTvNewVersionTitle.setTextColor(ThemeResources.textColor);
            this.mTvUpgradeDesc.setTextColor(ThemeResources.textColor);
          }

          this.mTvUpgradeDesc.setText(desc);
          this.mScrollViewUpgradeDesc.setVisibility(View.VISIBLE);
          this.mLinProgressInfo.setVisibility(View.VISIBLE);
        } catch (Exception e) {
          this.mScrollViewUpgradeDesc.setVisibility(View.GONE);
          this.mLinProgressInfo.setVisibility(View.INVISIBLE);
          e.printStackTrace();
        }
      } else {
        this.mScrollViewUpgradeDesc.setVisibility(View.GONE);
        this.mLinProgressInfo.setVisibility(View.INVISIBLE);
      }
    }

  }

  @Override
  public void onSwitchText(String text) {
  }


  @Override
  public void onSwitchName(String otaMessageKey) {
    if (!this.upgradePending) {
      if (!TextUtils.isEmpty(otaMessageKey)) {
        this.mTvUpgradeResult.setVisibility(View.VISIBLE);
        this.mTvUpgradeNotShutdown.setVisibility(View.VISIBLE);
        this.getmTvUpgradeResultFailure.setVisibility(View.GONE);
        if (otaMessageKey.equals("OTA start")) {
          this.handler.removeMessages(3);
          if (this.progress < 14) {
            this.progress = 14;
          }

          this.handler.sendEmptyMessage(1);
          this.mTvUpgradeResult.setText(this.activityResources.getString(R.string.s53_ota_download));
          this.dismissCenterPopup();
        } else if (otaMessageKey.equals("package extract failed")) {
          this.handler.removeMessages(3);
          this.handler.removeMessages(1);
          this.handler.sendEmptyMessage(1);
          this.dismissCenterPopup();
          if (this.progress < 16) {
            this.progress = 16;
          }

          this.showUpgradeFailure("");
        } else if (otaMessageKey.equals("sys_info_check") || otaMessageKey.equals("software_info_check")) {
          this.handler.removeMessages(3);
          if (this.progress < 38) {
            this.progress = 38;
          }

          this.mTvUpgradeResult.setText(this.activityResources.getString(R.string.s53_ota_download));
        } else if (otaMessageKey.equals("sys_info_check failed")) {
          if (this.progress < 48) {
            this.progress = 48;
          }

          this.showUpgradeFailure("");
        } else if (otaMessageKey.equals("OTA File Check Failed")) {
          if (this.progress < 48) {
            this.progress = 48;
          }

          this.showUpgradeFailure("");
        } else if (otaMessageKey.equals("software_update")) {
          if (this.progress < 120) {
            this.progress = 120;
          }

          this.mTvUpgradeResult.setText(this.activityResources.getString(R.string.s26_firm_upgrading));
        } else if (otaMessageKey.equals("software_update_timeout")) {
          if (this.progress < 120) {
            this.progress = 120;
          }

          this.showUpgradeFailure(this.activityResources.getString(R.string.s28_software_upgrade_timeout));
        } else if (otaMessageKey.equals("software_update_failed")) {
          if (this.progress < 120) {
            this.progress = 120;
          }

          this.showUpgradeFailure(this.activityResources.getString(R.string.s27_software_upgrade_failure));
        } else if (otaMessageKey.equals("OTA reboot")) {
          if (this.progress < 268) {
            this.progress = 268;
          }

          // Marks that the device is rebooting into the new firmware; startUpgrade and
          // onSwitchOpen clear it again.
          this.rebootPending = true;
          this.mTvUpgradeResult.setText(this.activityResources.getString(R.string.s51_ota_reboot));
        }
      }

    }
  }

  /**
   * While an upgrade runs, Back asks for confirmation through the quit dialog instead of leaving.
   */
  @Override public void onBackPressed() {
    if (this.upgrading) {
      this.showQuitDialog();
    } else {
      super.onBackPressed();
    }

  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtil.with(this.activity).setStatusBarColor(ThemeResources.statusBarColor).setStatusBarOverlay(false).apply();
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    this.handler.removeMessages(1);
    this.handler.removeMessages(2);
    this.handler.removeMessages(3);
    this.handler.removeMessages(4);
    this.handler.removeMessages(5);
    this.handler.removeMessages(6);
    this.handler.removeMessages(7);
    this.handler.removeMessages(8);
    this.handler.removeCallbacksAndMessages((Object)null);
    this.presenter.stopCheck();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }

  }

  @OnClick({R.id.iv_back, R.id.title_bar_back_layout, R.id.btn_start_soft_update, R.id.tv_history_version})
  public void onViewClicked(View view) {
    Intent intent;
    switch (view.getId()) {
      case R.id.btn_start_soft_update:
        if (!NetworkUtils.isNetworkConnected(this.activity)) {
          this.showLoading(this.activityResources.getString(R.string.s00_network_error));
          break;
        } else {
          if (!this.supportsUpgrade) {
            boolean isSupportedDeviceType;
            if (!DeviceManager.isEmmaId(this.device.productId)) {
              isSupportedDeviceType = RobotDetailActivity.getRobotStatus() == 12;
            } else {
              isSupportedDeviceType = RobotEmmaDetailActivity.getRobotStatus() == 12;
            }

            this.supportsUpgrade = isSupportedDeviceType;
          }

          if (this.robotLevel == UNSET_VALUE) {
            if (!DeviceManager.isEmmaId(this.device.productId)) {
              this.robotLevel = RobotDetailActivity.getLastBatteryLevel();
            } else {
              this.robotLevel = RobotEmmaDetailActivity.getLastBatteryLevel();
            }
          }

          if (!this.upgradeDone) {
            if (this.supportsUpgrade) {
              if (this.robotLevel >= 30) {
                if (!this.retryExhausted) {
                  this.startUpgrade(false);
                } else if (!TextUtils.isEmpty(this.newVersion)) {
                  this.presenter.checkDeviceOta(this.newVersion);
                  this.mBtnStartSoftUpdate.setEnabled(false);
                  this.onSwitchFloat(0.0F);
                }
              } else {
                this.showToastMessage(this.activityResources.getString(R.string.s35_robot_level_too_low));
              }
            } else {
              this.showToastMessage(this.activityResources.getString(R.string.s50_device_not_free));
            }
          } else {
            this.closeActivity();
          }
        }
        break;
      case R.id.iv_back:
      case R.id.title_bar_back_layout:
        this.onBackPressed();
        break;
      case R.id.tv_history_version:
        intent = new Intent(this, OtaHistoryActivity.class);
        // The history screen receives the current newVersion under the key "new_soft_version".
        intent.putExtra("new_soft_version", newVersion);
        this.startActivity(intent);
        break;
      default:
        break;
    }
  }

  /**
   * Puts the screen into the failed state: the circle is set to -1, the failure tip is rendered
   * from HTML, and the button is relabelled try again. The presenter then pauses the download and
   * checks for an update again, which can report a version through onSwitchFlag.
   */
  public void showUpgradeFailure(String message) {
    // Clears the stored start time as onSwitchOpen does, and stops both the tick and the
    // timeout.
    SettingsStore.setFirmUpgradeIng(this.device.iotId, 0L);
    this.upgradeDone=true;
    this.handler.removeMessages(6);
    this.handler.removeMessages(1);
    this.upgrading = false;
    this.mBtnStartSoftUpdate.setEnabled(true);
    this.mBtnStartSoftUpdate.setText(this.activityResources.getString(R.string.s63_try_again));
    this.mTvUpgradeResult.setTextColor(-16777216);
    this.mTvUpgradeResult.setText(this.activityResources.getString(R.string.s30_upgrade_failure_tips));
    this.mTvUpgradeResult.setVisibility(View.GONE);
    this.mTvUpgradeNotShutdown.setVisibility(View.GONE);
    this.getmTvUpgradeResultFailure.setVisibility(View.VISIBLE);
    this.getmTvUpgradeResultFailure.setTextColor(-16777216);
    this.getmTvUpgradeResultFailure.setText(Html.fromHtml(this.activityResources.getString(R.string.s30_upgrade_failure_tips)));
    this.mTvNoNeedUpgrade.setVisibility(View.INVISIBLE);
    this.mCircleProgressView.setVisibility(View.VISIBLE);
    this.mCircleProgressView.setProgress(-1);
    this.presenter.pauseDownload();
    this.presenter.checkUpdate(false);
  }

  @Override
  public void onSwitchShow() {
    this.upgrading = true;
    SettingsStore.setFirmUpgradeIng(this.device.iotId, System.currentTimeMillis());
    this.progress = 0;
    this.dismissCenterPopup();
    this.mBtnStartSoftUpdate.setEnabled(false);
    this.mLinProgressInfo.setVisibility(View.VISIBLE);
    this.mTvUpgradeResult.setTextColor(-16777216);
    this.mScrollViewUpgradeDesc.setVisibility(View.GONE);
    this.mTvUpgradeResult.setText(this.activityResources.getString(R.string.s52_ota_ing));
    this.mTvUpgradeResult.setVisibility(View.VISIBLE);
    this.mTvUpgradeNotShutdown.setVisibility(View.VISIBLE);
    this.getmTvUpgradeResultFailure.setVisibility(View.GONE);
  }

  static CommonDialog getQuitDialog(SoftwareUpdateActivty activity) {
    return activity.quitDialog;
  }

  /**
   * Static bridges to private members, used here by the anonymous download callback in
   * downloadOtaHistory.
   */
  static OtaHistoryBean.OtaBean findOtaBeanFor(
      SoftwareUpdateActivty activity, List<OtaHistoryBean.OtaBean> otaList, String targetVersion
  ) {
    return activity.findOtaBean(otaList, targetVersion);
  }

  static String getLocalizedDescriptionFor(
      SoftwareUpdateActivty activity, OtaHistoryBean.OtaBean ota
  ) {
    return activity.getLocalizedDescription(ota);
  }

  static boolean isMultiModuleDeviceFor(SoftwareUpdateActivty activity) {
    return activity.isMultiModuleDevice();
  }

  static void setCloudVersionItemFor(SoftwareUpdateActivty activity, String cloudVersion) {
    activity.setCloudVersionItem(cloudVersion);
  }

  /**
   * Called from the progress dialog's dismiss listener and its back-key handler.
   */
  static void setDialogDismissed(boolean dismissed) {
    dialogDismissFlag = dismissed;
  }

}
