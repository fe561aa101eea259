/*
 * Shows a developer settings screen for the current device: a list of setting rows built from
 * SettingsStore flags and the device family, plus a three-position slider for the motion detection
 * mode. Switch rows mostly write their state straight to SettingsStore. Navigation and action rows
 * open other screens, dialogs or presenter commands. Results that reach onValueChanged are parsed
 * as a developer config, stored, and used to refresh the slider and the list. A Handler keyed by
 * message codes 1, 2, 3, 5 and 9 handles timeouts and rebuilds. Every buildSettingItems call must
 * be followed by mAdapter.setItems, because it replaces the list object the adapter holds.
 */
package com.belrero.trifohome.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.BaseDevelopModeSettingAdapter;
import com.belrero.trifohome.bean.BaseSettingItem;
import com.belrero.trifohome.bean.CommandKey;
import com.belrero.trifohome.bean.DeveloperSystemConfigBean;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;

import event.DeviceOnlineEvent;

import app.dialog.CommonDialog;
import app.listener2.ExtendedStringListener;
import app.theme2.ThemeResources;
import app.util.DecorationUtils;
import app.util.DeviceManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import presenter.DeviceInfoPresenter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own ExtendedStringListener, so the presenter created in initListener reports back
 * through onValueChanged and onIndex on this instance.
 */
public class DeveloperModeActivity extends BaseActivity<ExtendedStringListener, DeviceInfoPresenter> implements ExtendedStringListener, CommandKey {
   @BindView(R.id.mRecBaseSetting)
   RecyclerView mRecBaseSetting;
   @BindView(R.id.mMotionDetectSeekbar)
   SeekBar mMotionDetectSeekbar;
   @BindView(R.id.mTvRgb)
   TextView mTvRgb;
   @BindView(R.id.mTvPcd)
   TextView mTvPcd;
   @BindView(R.id.mTvRgbPcd)
   TextView mTvRgbPcd;
   @BindView(R.id.mLinMotionDetectTypeSwitch)
   LinearLayout mLinMotionDetectTypeSwitch;
   /**
    * Current device, taken once in initListener; its iotId keys every per-device SettingsStore
    * read and write in this screen.
    */
   private DeviceBean mDevice;
   BaseDevelopModeSettingAdapter mAdapter;
   /**
    * Rows in display order; adapter positions index straight into this list, and buildSettingItems
    * replaces it with a new object each time.
    */
   List<BaseSettingItem> mSettingItems = new ArrayList<>();
   private int mTimeoutMs = 10000;
   /**
    * Mirrors the developer switch so a rebuild keeps its state; loaded in initData and updated
    * when the switch is toggled.
    */
   private boolean mDeveloperModeOpen = false;
   /**
    * Single slot shared by the reset and threshold dialogs, so opening one replaces the other.
    */
   private CommonDialog mDialog;
   /**
    * Slider position, either 0, 50 or 100 set from a mode, or the raw value while the user is
    * dragging.
    */
   private int mMotionDetectProgress = 0;
   private final int mDefaultValue = -1;
   /**
    * True in repair mode or when the developer mode type is 2; hides most toggles, the reboot and
    * power-off rows and the motion section.
    */
   private boolean mRestricted = false;
   /**
    * Developer mode type 3; the list then holds only the developer switch plus the log and record
    * rows when record data is supported.
    */
   private boolean mSpecialMode = false;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_developer_mode_setting;
   }

   @Override
   protected void initListeners() {
   }

   @Override
   public void initListener() {
      // initData and the click and switch handlers dereference mDevice, so it has to be set before
      // they run.
      mDevice = DeviceManager.getCurrentDevice();
      presenter = new DeviceInfoPresenter(this);
      presenter.initDevice(mDevice);
   }

   @Override
   public void onValueChanged(String result) {
      // A result arrived, so the pending timeout messages 1 and 3 are dropped and cannot fire
      // release() a second time later.
      handler.removeMessages(1);
      handler.removeMessages(3);
      this.release();
      // An empty result only releases; nothing is stored and neither the list nor the slider
      // changes.
      if (!TextUtils.isEmpty(result)) {
         DeveloperSystemConfigBean config = ScreenUtils.parseDeveloperConfig(result);
         // This is the value the NEW_CLEAN_RELOCATE switch reads when the list is rebuilt;
         // toggling that switch only sends a request.
         SettingsStore.setKeyNewCleanRelocate(this.mDevice.iotId, config.getDebug_reloc_new_clean_enable());
         // The reported mode is parsed as an int and passed to onIndex, which persists it and
         // moves the slider.
         this.onIndex(Integer.valueOf(config.getMotion_detect_mode()));
         // Rebuilds the list when this changes whether the record data row should be present.
         this.onToolLogRecordChanged(config.getSupport_tool_log_record());
         // Only stored here; the carpet boost row shows it after the next buildSettingItems.
         SettingsStore.setSupportCarpetBoost(this.mDevice.iotId, config.getCarpet_boost());
      }

   }

   /**
    * Maps "0" to "3" to the off, RGB, PCD and RGB+PCD labels; null, empty or any other value
    * returns a single space so the row's value text is never empty.
    */
   private String getMotionDetectModeName(String mode) {
      if (!TextUtils.isEmpty(mode)) {
         if (mode.equals("0")) {
            return this.activityResources.getString(R.string.string_motion_type_off);
         }

         if (mode.equals("1")) {
            return this.activityResources.getString(R.string.string_motion_type_rgb);
         }

         if (mode.equals("2")) {
            return this.activityResources.getString(R.string.string_motion_type_pcd);
         }

         if (mode.equals("3")) {
            return this.activityResources.getString(R.string.string_motion_type_rgb_pcd);
         }
      }

      return " ";
   }

   /**
    * Only navigation and action tags do anything here; switch rows are handled by
    * onItemSwitchChanged, and any other tag falls through with no effect.
    */
   private void dispatchItemClick(View view, int position) {
      final String tagName = this.mSettingItems.get(position).getTagName();
      if ("DEV_REBOOT".equals(tagName)) {
         // Reboot and power-off both schedule message 3 ten seconds later, which calls release()
         // unless onValueChanged removes it first.
         this.presenter.releaseSession();
         this.handler.sendEmptyMessageDelayed(3, 10000L);
         this.initView();
      } else if ("BOT_POWER_OFF".equals(tagName)) {
         this.presenter.stopSession();
         this.handler.sendEmptyMessageDelayed(3, 10000L);
         this.initView();
      } else if ("ENABLE_DEV_DEBUG".equals(tagName)) {
         this.startActivity(new Intent(this.activity, DevDebugActivity.class));
      } else if ("ENABLE_DEV_DEBUG_LOG".equals(tagName)) {
         this.startActivity(new Intent(this.activity, DeviceLogConfigActivity.class));
      } else if ("RESET_DEVICE_DATA".equals(tagName)) {
         this.showResetDataDialog();
      } else if ("TOOL_RECORD_DATA".equals(tagName)) {
         this.startActivity(new Intent(this.activity, RecordDataActivity.class));
      } else if ("SUPPORT_CARPET_BOOST".equals(tagName)) {
         this.startActivity(new Intent(this.activity, CarpetBoostActivity.class));
      } else if ("SETTING_PCD_HEIGHT_THRESHOLD".equals(tagName)) {
         this.showThresholdDialog();
      }

   }

   /**
    * Rebuilds every row from SettingsStore and the device family, in a fixed order, so indexOfTag
    * and adapter positions agree. Type 2 rows carry an open status for their toggle, type 1 rows
    * open another screen, and type 0 rows trigger an action.
    */
   private void buildSettingItems() {
      this.mSettingItems = new ArrayList<>();
      BaseSettingItem developerItem = new BaseSettingItem();
      developerItem.setmDevName(this.activityResources.getString(R.string.string_developer_mode));
      developerItem.setmType(2);
      developerItem.setOpenStatus(this.mDeveloperModeOpen);
      // The developer switch is the first row in every mode.
      developerItem.setTagName("DEVELOPERMODE");
      this.mSettingItems.add(developerItem);
      // Special mode shows nothing else unless record data support has been stored for this
      // device, and then it shows both the log and the record rows.
      if (this.mSpecialMode) {
         if (SettingsStore.isLucySupportRecordData(DeviceManager.getCurrentDevice().iotId)) {
            BaseSettingItem debugLogItem = new BaseSettingItem();
            debugLogItem.setmDevName(this.activityResources.getString(R.string.debug_log_setting));
            debugLogItem.setmType(1);
            debugLogItem.setTagName("ENABLE_DEV_DEBUG_LOG");
            this.mSettingItems.add(debugLogItem);
            BaseSettingItem recordDataItem = new BaseSettingItem();
            recordDataItem.setmDevName(this.activityResources.getString(R.string.record_data));
            recordDataItem.setmDevNameValue(" ");
            recordDataItem.setmType(1);
            recordDataItem.setTagName("TOOL_RECORD_DATA");
            this.mSettingItems.add(recordDataItem);
         }

      } else {
         BaseSettingItem debugItem = new BaseSettingItem();
         debugItem.setmDevName(this.activityResources.getString(R.string.string_debugging_mode));
         debugItem.setmType(1);
         debugItem.setTagName("ENABLE_DEV_DEBUG");
         this.mSettingItems.add(debugItem);
         BaseSettingItem debugLogItem = new BaseSettingItem();
         debugLogItem.setmDevName(this.activityResources.getString(R.string.debug_log_setting));
         debugLogItem.setmType(1);
         debugLogItem.setTagName("ENABLE_DEV_DEBUG_LOG");
         this.mSettingItems.add(debugLogItem);
         // Each restricted-only row has its own check, so the order stays fixed whichever flags
         // are set.
         if (!this.mRestricted) {
            BaseSettingItem emmaItem = new BaseSettingItem();
            emmaItem.setmDevName(this.activityResources.getString(R.string.setting_item_emma_support_cn_oval));
            emmaItem.setmType(2);
            emmaItem.setOpenStatus(SettingsStore.isCnSupportEmma());
            emmaItem.setTagName("ENABLE_CN_EMMA");
            this.mSettingItems.add(emmaItem);
         }

         if (!this.mRestricted) {
            BaseSettingItem mapBeautyItem = new BaseSettingItem();
            mapBeautyItem.setmDevName(this.activityResources.getString(R.string.setting_item_map_enable_lucy_map_beauty_oval));
            mapBeautyItem.setmType(2);
            mapBeautyItem.setOpenStatus(SettingsStore.isLucyEnableMapBeauty(this.mDevice.iotId));
            mapBeautyItem.setTagName("LUCY_MAP_BEAUTY");
            this.mSettingItems.add(mapBeautyItem);
         }

         if (!this.mRestricted) {
            BaseSettingItem mapBeginItem = new BaseSettingItem();
            mapBeginItem.setmDevName(this.activityResources.getString(R.string.setting_item_show_map_begin_oval));
            mapBeginItem.setmType(2);
            mapBeginItem.setOpenStatus(SettingsStore.isShowLucyMapBegin());
            mapBeginItem.setTagName("SHOW_MAP_BEGIN");
            this.mSettingItems.add(mapBeginItem);
         }

         if (!this.mRestricted) {
            BaseSettingItem waterTankItem = new BaseSettingItem();
            waterTankItem.setmDevName(this.activityResources.getString(R.string.setting_item_water_tank_parameter_setting_oval));
            waterTankItem.setmType(2);
            waterTankItem.setOpenStatus(SettingsStore.isEnableWaterTankParameterSetting(this.mDevice.iotId, true));
            waterTankItem.setTagName("WATER_TANK_PARAMETER_SETTING");
            this.mSettingItems.add(waterTankItem);
         }
         BaseSettingItem resetItem = new BaseSettingItem();
         resetItem.setmDevName(this.activityResources.getString(R.string.reset_device_data));
         resetItem.setmDevNameValue(" ");
         resetItem.setmType(0);
         resetItem.setTagName("RESET_DEVICE_DATA");
         this.mSettingItems.add(resetItem);
         if (!this.mRestricted) {
            BaseSettingItem rebootItem = new BaseSettingItem();
            rebootItem.setmDevName(this.activityResources.getString(R.string.string_dev_reboot));
            rebootItem.setmDevNameValue(" ");
            rebootItem.setmType(0);
            rebootItem.setOpenStatus(false);
            rebootItem.setTagName("DEV_REBOOT");
            this.mSettingItems.add(rebootItem);
         }

         if (!this.mRestricted) {
            BaseSettingItem semanticMapItem = new BaseSettingItem();
            semanticMapItem.setmDevName(this.activityResources.getString(R.string.setting_item_developer_show_semantic_map_oval));
            semanticMapItem.setmType(2);
            // Semantic map and relocate flags are stored as "0" or "1" strings; only "1" turns the
            // switch on.
            semanticMapItem.setOpenStatus(SettingsStore.getShowSemanticMapByDeveloper(
                     this.mDevice.iotId).equals("1"));
            semanticMapItem.setTagName("SHOW_SEMANTIC_MAP");
            this.mSettingItems.add(semanticMapItem);
         }

         if (DeviceManager.isCurrentLucyOrViva()) {
            BaseSettingItem relocateItem = new BaseSettingItem();
            relocateItem.setmDevName(this.activityResources.getString(R.string.setting_item_new_clean_relocate_oval));
            relocateItem.setmType(2);
            relocateItem.setOpenStatus(SettingsStore.getKeyNewCleanRelocate(this.mDevice.iotId).equals("1"));
            relocateItem.setTagName("NEW_CLEAN_RELOCATE");
            this.mSettingItems.add(relocateItem);
         }

         if (DeviceManager.isCurrentLucyOrOllie()) {
            BaseSettingItem blowerItem = new BaseSettingItem();
            blowerItem.setmDevName(this.activityResources.getString(R.string.setting_item_blower_show_progress_oval));
            blowerItem.setmType(2);
            blowerItem.setOpenStatus(SettingsStore.isShowBlowerProgressText(this.mDevice.iotId));
            blowerItem.setTagName("SHOW_BLOWER_PROGRESS_TEXT");
            this.mSettingItems.add(blowerItem);
         }

         BaseSettingItem vivaItem = new BaseSettingItem();
         vivaItem.setmDevName(this.activityResources.getString(R.string.setting_item_support_viva_oval));
         vivaItem.setmType(2);
         vivaItem.setOpenStatus(SettingsStore.isSupportViva());
         vivaItem.setTagName("SUPPORT_VIVA");
         this.mSettingItems.add(vivaItem);
         // The carpet boost row appears only once onValueChanged has stored a non-empty value. Its
         // text goes through the motion mode name lookup, so "1" shows the RGB label and an
         // unknown value shows a blank.
         String carpetBoost = SettingsStore.getSupportCarpetBoost(this.mDevice.iotId);
         if (!TextUtils.isEmpty(carpetBoost)) {
            BaseSettingItem carpetBoostItem = new BaseSettingItem();
            carpetBoostItem.setmDevName(this.activityResources.getString(R.string.home_carpet_boost_setting_title));
            carpetBoostItem.setmType(1);
            carpetBoostItem.setmDevNameValue(this.getMotionDetectModeName(carpetBoost));
            carpetBoostItem.setTagName("SUPPORT_CARPET_BOOST");
            this.mSettingItems.add(carpetBoostItem);
         }

         if (DeviceManager.isCurrentLucyOrViva()) {
            BaseSettingItem cleanRouteItem = new BaseSettingItem();
            cleanRouteItem.setmDevName(this.activityResources.getString(R.string.setting_item_support_clean_route));
            cleanRouteItem.setmType(2);
            cleanRouteItem.setOpenStatus(SettingsStore.isSupportCleanRoute());
            cleanRouteItem.setTagName("SUPPORT_CLEAN_ROUTE");
            this.mSettingItems.add(cleanRouteItem);
            BaseSettingItem thresholdItem = new BaseSettingItem();
            thresholdItem.setmDevName(this.activityResources.getString(R.string.setting_item_pcd_height_threshold));
            // A type 3 row shows the stored threshold as its value text, for example "12", and
            // opens showThresholdDialog when clicked.
            thresholdItem.setmType(3);
            int threshold = SettingsStore.getPcdHeightThreshold();
            thresholdItem.setOpenStatus(false);
            thresholdItem.setTagName("SETTING_PCD_HEIGHT_THRESHOLD");
            thresholdItem.setmDevNameValue("" + threshold);
            this.mSettingItems.add(thresholdItem);
         }

         if (!this.mRestricted) {
            BaseSettingItem powerOffItem = new BaseSettingItem();
            powerOffItem.setmDevName(this.activityResources.getString(R.string.string_dev_pwr_off));
            powerOffItem.setmDevNameValue(" ");
            powerOffItem.setmType(0);
            powerOffItem.setOpenStatus(false);
            powerOffItem.setTagName("BOT_POWER_OFF");
            this.mSettingItems.add(powerOffItem);
         }

      }
   }

   /**
    * Linear search by tag that returns the first match, or -1 when no row has that tag, such as
    * TOOL_RECORD_DATA outside special mode.
    */
   private int indexOfTag(String tag) {
      for(int index = 0; index < this.mSettingItems.size(); ++index) {
         String tagName = this.mSettingItems.get(index).getTagName();
         if (!TextUtils.isEmpty(tagName) && tagName.equals(tag)) {
            return index;
         }
      }

      return -1;
   }

   /**
    * The slider starts at the current progress. Releasing the thumb sends the chosen mode through
    * the presenter.
    */
   private void initMotionDetectSeekbar() {
      this.mMotionDetectSeekbar.setProgress(this.mMotionDetectProgress);
      this.mMotionDetectSeekbar.setSecondaryProgress(0);
      this.mMotionDetectSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
         @Override
         public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags snap; the setProgress calls below re-enter this callback with
            // fromUser false, so they do not snap again.
            if (fromUser) {
               // The raw drag value is kept, not the snapped one, and onStopTrackingTouch maps it
               // with the same thresholds. For example, 60 snaps the thumb to 50 and sends mode 2,
               // while 80 snaps to 100 and sends mode 3.
               DeveloperModeActivity.this.mMotionDetectProgress = progress;
               // snap to the three motion detect modes
               if (DeveloperModeActivity.this.mMotionDetectProgress <= 25) {
                  DeveloperModeActivity.this.mMotionDetectSeekbar.setProgress(0);
               } else if (DeveloperModeActivity.this.mMotionDetectProgress >= 75) {
                  DeveloperModeActivity.this.mMotionDetectSeekbar.setProgress(100);
               } else {
                  DeveloperModeActivity.this.mMotionDetectSeekbar.setProgress(50);
               }
            }

         }

         @Override
         public void onStartTrackingTouch(SeekBar seekBar) {
         }

         @Override
         public void onStopTrackingTouch(SeekBar seekBar) {
            // Labels are not recoloured on release; that happens only when onIndex runs.
            int mode;
            if (DeveloperModeActivity.this.mMotionDetectProgress <= 25) {
               mode = 1;
            } else if (DeveloperModeActivity.this.mMotionDetectProgress >= 75) {
               mode = 3;
            } else {
               mode = 2;
            }

            // The mode goes out as a decimal string. Slider values 0, 50 and 100 map to modes 1, 2
            // and 3, the inverse of onIndex.
            DeveloperModeActivity.this.presenter.sendSerialNumber("" + mode);
         }
      });
   }

   private void onSettingItemClick(View view, int position) {
      dispatchItemClick(view, position);
   }

   /**
    * Handles only Switch views. It writes the new state into the row, persists it by tag, and then
    * refreshes just that row.
    */
   private void onItemSwitchChanged(View view, final int position) {
      if (view instanceof Switch) {
         boolean checked = ((Switch)view).isChecked();
         String tagName = this.mSettingItems.get(position).getTagName();
         if (!TextUtils.isEmpty(tagName)) {
            final BaseSettingItem item = this.mSettingItems.get(position);
            item.setOpenStatus(checked);
            this.mSettingItems.set(position, item);
            // The developer switch also updates mDeveloperModeOpen, because buildSettingItems
            // reads the field rather than SettingsStore.
            if (tagName.equals("DEVELOPERMODE")) {
               this.mDeveloperModeOpen = checked;
               SettingsStore.setEnableDeveloperStatus(this.mDevice.iotId, checked);
            } else if ("LUCY_MAP_BEAUTY".equals(tagName)) {
               SettingsStore.setLucyEnableMapBeauty(this.mDevice.iotId, checked);
            } else if ("ENABLE_CN_EMMA".equals(tagName)) {
               SettingsStore.setCnSupportEmma(checked);
            } else if ("LUCY_NEW_MAP_BEAUTY_METHOD".equals(tagName)) {
               SettingsStore.setNewMapBeauty(checked);
            } else if ("SHOW_MAP_BEGIN".equals(tagName)) {
               SettingsStore.setShowLucyMapBegin(checked);
            } else if ("WATER_TANK_PARAMETER_SETTING".equals(tagName)) {
               SettingsStore.setEnableWaterTankParameterSetting(this.mDevice.iotId, checked);
            } else if ("SHOW_SEMANTIC_MAP".equals(tagName)) {
               String semanticValue;
               if (!checked) {
                  semanticValue = "0";
               } else {
                  semanticValue = "1";
               }

               SettingsStore.setShowSemanticMapByDeveloper(this.mDevice.iotId, semanticValue);
            } else if ("NEW_CLEAN_RELOCATE".equals(tagName)) {
               String relocateValue;
               if (!checked) {
                  relocateValue = "0";
               } else {
                  relocateValue = "1";
               }

               // Relocate is not written locally; the request goes through the presenter, and the
               // flag is stored when a config result reaches onValueChanged.
               this.presenter.sendProductName(relocateValue);
            } else if ("SHOW_BLOWER_PROGRESS_TEXT".equals(tagName)) {
               SettingsStore.setShowBlowerProgressText(this.mDevice.iotId, checked);
            } else if ("SUPPORT_VIVA".equals(tagName)) {
               SettingsStore.setSupportViva(checked);
            } else if ("SUPPORT_CLEAN_ROUTE".equals(tagName)) {
               SettingsStore.setSupportCleanRoute(checked);
            }

            // Posted to the RecyclerView's queue so the row update runs after this listener
            // callback has returned.
            this.mRecBaseSetting.post(new Runnable() {
               @Override
               public void run() {
                  DeveloperModeActivity.this.mAdapter.updateItem(item, position);
               }
            });
         }
      }

   }

   private void onThresholdCancel(DialogInterface dialog, int which) {
      this.mDialog.dismiss();
   }

   /**
    * Non-numeric or empty input makes Integer.valueOf throw; the exception is caught and the
    * stored threshold is left as it was. The list is still rebuilt and the dialog dismissed either
    * way, so input "12" stores 12 and the row then shows "12".
    */
   private void onThresholdConfirm(DialogInterface dialog, int which) {
      try {
         int threshold = Integer.valueOf(this.mDialog.getInputValue());
         SettingsStore.setPcdHeightThreshold(threshold);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.buildSettingItems();
      this.mAdapter.setItems(this.mSettingItems);
      this.mDialog.dismiss();
   }

   /**
    * Dismisses any earlier dialog held in mDialog, whether or not it is showing, before replacing
    * it.
    */
   private void showResetDataDialog() {
      if (this.mDialog != null) {
         this.mDialog.dismiss();
      }

      this.mDialog = new CommonDialog(this);
      this.mDialog.setMessage(R.string.string_developer_reset_data_msg);
      this.mDialog.setPositiveButton(R.string.string_cancel, new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            DeveloperModeActivity.this.mDialog.dismiss();
         }
      });
      // The OK action is attached through setNegativeButton and cancel through setPositiveButton.
      // Confirming calls pauseSession.
      this.mDialog.setNegativeButton(R.string.string_ok, new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            DeveloperModeActivity.this.presenter.pauseSession();
            DeveloperModeActivity.this.mDialog.dismiss();
         }
      });
      this.mDialog.show();
   }

   /**
    * Unlike the reset dialog, this dismisses an earlier dialog only while it is showing. As there,
    * cancel goes on the positive button and confirm on the negative one, and the input starts with
    * the current threshold.
    */
   private void showThresholdDialog() {
      if (this.mDialog != null && this.mDialog.isShowing()) {
         this.mDialog.dismiss();
      }

      DeveloperModeActivity self = this;
      this.mDialog = new CommonDialog(this);
      this.mDialog
              .setPositiveButton(R.string.string_cancel, (dialog, which) -> self.onThresholdCancel(dialog, which));
      this.mDialog
              .setNegativeButton(R.string.string_ok, (dialog, which) -> self.onThresholdConfirm(dialog, which));
      this.mDialog.setContentView(
              App.getInflater(this.activity).inflate(R.layout.dialog_set_pcd_threshold, null, false));
      this.mDialog.setInputValue("" + SettingsStore.getPcdHeightThreshold());
      this.mDialog.show();
   }

   /**
    * Highlights one label by progress: 0 highlights RGB, 50 highlights PCD, and any other value
    * highlights RGB+PCD. The other two labels get color_757575, and the highlight color depends on
    * whether the device is Lucy or Ollie.
    */
   private void updateMotionDetectLabels(int progress) {
      if (progress == 0) {
         if (DeviceManager.isCurrentLucyOrOllie()) {
            this.mTvRgb.setTextColor(this.activityResources.getColor(R.color.color_4d6f73));
         } else {
            this.mTvRgb.setTextColor(this.activityResources.getColor(R.color.color_0075d4));
         }

         this.mTvPcd.setTextColor(this.activityResources.getColor(R.color.color_757575));
         this.mTvRgbPcd.setTextColor(this.activityResources.getColor(R.color.color_757575));
      } else if (progress == 50) {
         this.mTvRgb.setTextColor(this.activityResources.getColor(R.color.color_757575));
         if (DeviceManager.isCurrentLucyOrOllie()) {
            this.mTvPcd.setTextColor(this.activityResources.getColor(R.color.color_4d6f73));
         } else {
            this.mTvPcd.setTextColor(this.activityResources.getColor(R.color.color_0075d4));
         }

         this.mTvRgbPcd.setTextColor(this.activityResources.getColor(R.color.color_757575));
      } else {
         this.mTvRgb.setTextColor(this.activityResources.getColor(R.color.color_757575));
         this.mTvPcd.setTextColor(this.activityResources.getColor(R.color.color_757575));
         if (DeviceManager.isCurrentLucyOrOllie()) {
            this.mTvRgbPcd.setTextColor(this.activityResources.getColor(R.color.color_4d6f73));
         } else {
            this.mTvRgbPcd.setTextColor(this.activityResources.getColor(R.color.color_0075d4));
         }
      }

   }

   /**
    * Only "1", compared ignoring case, counts as supported. The value must be non-null because
    * equalsIgnoreCase is called on it.
    */
   private void onToolLogRecordChanged(String value) {
      boolean supported;
      if (value.equalsIgnoreCase("1")) {
         supported = true;
      } else {
         supported = false;
      }

      SettingsStore.setLucySupportRecordData(DeviceManager.getCurrentDevice().iotId, supported);
      // rebuild only when the record data item has to appear or disappear
      if (this.indexOfTag("TOOL_RECORD_DATA") == -1) {
         if (supported) {
            this.buildSettingItems();
            this.mAdapter.setItems(this.mSettingItems);
         }
      } else if (!supported) {
         this.buildSettingItems();
         this.mAdapter.setItems(this.mSettingItems);
      }

   }

   @Override
   protected void initData() {
      this.setTitleRes(R.string.string_developer_mode);
      this.mDeveloperModeOpen = SettingsStore.isEnableDeveloperStatus(this.mDevice.iotId);
      // The developer mode type is read twice: type 2 restricts the list and type 3 selects
      // special mode.
      this.mRestricted = SettingsStore.isRepairMode(this.mDevice.iotId) || SettingsStore.getDeveloperModeType(this.mDevice.iotId) == 2;
      this.mSpecialMode = SettingsStore.getDeveloperModeType(this.mDevice.iotId) == 3;
      this.buildSettingItems();
      // Same condition that mLayoutListener checks; 0 and 8 are View.VISIBLE and View.GONE.
      if (!this.mRestricted && DeviceManager.isCurrentLucyOrViva() && !this.mSpecialMode) {
         this.mLinMotionDetectTypeSwitch.setVisibility(0);
         this.findViewById(R.id.mTvMotionDetectType).setVisibility(0);
      } else {
         this.mLinMotionDetectTypeSwitch.setVisibility(8);
         this.findViewById(R.id.mTvMotionDetectType).setVisibility(8);
      }

      // The adapter receives the current list object, which is why later rebuilds must hand it the
      // new one through setItems.
      this.mAdapter = new BaseDevelopModeSettingAdapter(this.mSettingItems);
      this.mRecBaseSetting.setLayoutManager(new LinearLayoutManager(this));
      this.mRecBaseSetting.addItemDecoration(DecorationUtils.createDividerWithoutLast(this));
      DeveloperModeActivity self = this;
      this.mAdapter.setClickListener((view, position) -> self.onSettingItemClick(view, position));
      this.mAdapter.setCheckListener((view, position) -> self.onItemSwitchChanged(view, position));
      this.mRecBaseSetting.setAdapter(this.mAdapter);
      this.presenter.observeDeviceInfo();
      this.presenter.releaseController();
      // Message 2 calls releaseController once more when handleMessage processes it.
      this.handler.sendEmptyMessage(2);
      this.initMotionDetectSeekbar();
      // The stored motion mode is parsed as an int; onIndex sets the slider and labels and writes
      // the same value back.
      this.onIndex(Integer.valueOf(SettingsStore.getMotionDetectMode(this.mDevice.iotId)));
      // Height fitting waits for the first layout pass, when the listener below fires.
      this.mIvBack.getViewTreeObserver().addOnGlobalLayoutListener(this.mLayoutListener);
   }

   /**
    * Runs once, because it removes itself after the first layout pass. For example, with 12 rows
    * the list needs 600dp. If the screen height is not larger than 600dp + 95dp + 45dp + the
    * status bar, the list height is capped at the screen height minus 140dp minus the status bar.
    */
   protected ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
         if (!DeveloperModeActivity.this.mRestricted && DeviceManager.isCurrentLucyOrViva() && !DeveloperModeActivity.this.mSpecialMode) {
            int buttonHeight = ScreenUtils.dp(95.0f);
            int titleHeight = ScreenUtils.dp(45.0f);
            int itemHeight = ScreenUtils.dp(50.0f);
            int screenHeight = App.getScreenHeight();
            int dataHeight = buttonHeight + titleHeight + StatusBarUtil.getStatusBarHeight(DeveloperModeActivity.this.activity);
            // limit the list height when all items would not fit on screen
            if (screenHeight <= itemHeight * DeveloperModeActivity.this.mSettingItems.size() + dataHeight) {
               LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) DeveloperModeActivity.this.mRecBaseSetting.getLayoutParams();
               params.height = screenHeight - dataHeight;
               DeveloperModeActivity.this.mRecBaseSetting.setLayoutParams(params);
            }
         }
         DeveloperModeActivity.this.mIvBack.getViewTreeObserver().removeGlobalOnLayoutListener(DeveloperModeActivity.this.mLayoutListener);
      }
   };

   @Subscribe(
           threadMode = ThreadMode.MAIN
   )
   public void deviceOnlineEventBus(DeviceOnlineEvent event) {
      // Type 1 hides the title popup and type 0 shows it; other types are ignored. ThreadMode.MAIN
      // delivers the event on the UI thread.
      if (event.getType() == 1) {
         this.dismissTitlePopup();
      } else if (event.getType() == 0) {
         this.showTitlePopup();
      }

   }

   @Override
   public void handleMessage(Message message) {
      super.handleMessage(message);
      switch(message.what) {
      case 1:
         this.handler.removeMessages(1);
         this.release();
         break;
      case 2:
         this.presenter.releaseController();
         break;
      case 3:
         this.release();
         break;
      case 5:
         this.handler.removeMessages(3);
         this.release();
         break;
      case 9:
         this.buildSettingItems();
         this.mAdapter.setItems(this.mSettingItems);
         break;
      default:
         break;
      }

   }

   @Override
   public void onIndex(int mode) {
      SettingsStore.setMotionDetectMode(this.mDevice.iotId, "" + mode);
      if (mode == 1) {
         this.mMotionDetectProgress = 0;
      } else if (mode == 2) {
         this.mMotionDetectProgress = 50;
      } else if (mode == 3) {
         this.mMotionDetectProgress = 100;
      } else {
         this.mMotionDetectProgress = 0;
      }

      this.mMotionDetectSeekbar.setProgress(this.mMotionDetectProgress);
      this.updateMotionDetectLabels(this.mMotionDetectProgress);
   }

   @Override
   public void onPrimary(String value) {
   }

   @Override
   public void onSecondary(String value) {
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      StatusBarUtil.with(this.activity).setStatusBarColor(ThemeResources.statusBarColor).setStatusBarOverlay(false).apply();
      EventBus.getDefault().register(this);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      if (EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().unregister(this);
      }

      this.presenter.pauseController();
   }

   @Override
   protected void onResume() {
      super.onResume();
      this.buildSettingItems();
      this.mAdapter.setItems(this.mSettingItems);
   }

   @OnClick({R.id.mIvBack})
   public void onViewClicked() {
      this.closeActivity();
   }
}
