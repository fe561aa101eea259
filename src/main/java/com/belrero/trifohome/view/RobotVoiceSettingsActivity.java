/*
 * Shows and changes a robot's voice settings: a voice on/off switch, the current voice name and
 * the speaker volume, plus a dock value and a lamp switch on Viva devices. Values saved per iotId
 * in SettingsStore fill the screen first. Each change goes out through the VoicePresenter bound to
 * the current device, usually after a loading view and a 10 s message 10. The reply reaches one of
 * the ConfigListener callbacks, which removes message 10, stores the value, updates the views and
 * calls release(). The id-to-name voice list comes from resource arrays, the cached JSON, the
 * config bean or a downloaded config file.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.BotVoiceBean;
import com.belrero.trifohome.bean.BotVoiceDownloadInfo;
import com.belrero.trifohome.bean.BotVoiceSwitchBean;
import com.belrero.trifohome.bean.DeveloperSystemConfigBean;
import com.belrero.trifohome.customview.BelreroSwitch;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.ui.popwindows.SeekBarPopup;
import com.belrero.trifohome.ui.popwindows.VolumeAdjustPopup;
import com.belrero.trifohome.view.base.BaseActivity;

import app.download.HttpHelper;
import app.download.ResponseCallback;
import app.listener2.ConfigListener;
import app.theme2.ThemeResources;
import app.util.DeviceManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import app.util.StoragePaths;
import json.BaseView;
import presenter.VoicePresenter;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as its own ConfigListener, so the presenter's replies land in the onConfig methods below.
 */
public class RobotVoiceSettingsActivity extends BaseActivity<ConfigListener, VoicePresenter> implements ConfigListener {

    @BindView(R.id.sw_setting_robot_voice_open)
    Switch mSwOpenVoice;
    @BindView(R.id.tv_setting_robot_voice_current_type)
    TextView mTvCurVoiceType;
    @BindView(R.id.tv_setting_robot_voice_type_item_title)
    TextView mTvVoiceSwitchTitle;
    @BindView(R.id.tv_setting_robot_voice_type_item_voice)
    TextView mTvVolumeValue;
    @BindView(R.id.tv_setting_robot_voice_type_voice_drop)
    TextView mTVDockVoiceValue;
    @BindView(R.id.tv_setting_robot_voice_type_voice_title)
    TextView getTvVoiceSwitchTitle;
    @BindView(R.id.tv_setting_robot_voice_type_voice_drop_title)
    TextView mTVDockVolumeTitle;
    @BindView(R.id.con_setting_item_robot_voice_type_voice_adjust)
    ConstraintLayout mConVoiceAdjust;
    @BindView(R.id.con_setting_item_robot_open_voice)
    ConstraintLayout mConVoiceSwitch;
    @BindView(R.id.con_setting_item_robot_voice_type_voice_drop)
    ConstraintLayout mCLDockVolume;

    @BindView(R.id.img_voice_progress_add)
    ImageView mImgProgressAdd;
    @BindView(R.id.img_voice_progress_reduce)
    ImageView mImgProgressReduce;
    @BindView(R.id.swt_emma_lamp)
    BelreroSwitch mSWTLamp;

    /**
     * Wait before message 10 runs release() when no reply arrives: 10 * 1000 = 10000 ms.
     */
    private static int DEFAULT_TIMEOUT_MS = 10 * 1000;
    private DeviceBean device;
    /**
     * Dock value shown by refreshDockVoiceValue; set by the dock popup and by onConfigSave.
     */
    private int voiceType;
    /**
     * Maps voice ids, held as decimal strings, to display names; applyVoiceType looks up the
     * current voice here, so a name shows only if the id is already in this list.
     */
    private List<BotVoiceBean> voiceList = new ArrayList<>();

    private boolean firstLoad = true;
    @BindView(R.id.seekbar_volume)
    SeekBar mVolumeSeekbar;
    @BindView(R.id.rel_robot_item_device_volume)
    RelativeLayout mRelVolume;
    /**
     * Speaker volume, kept within 0 to 100 by the step handlers; seeded from SettingsStore in
     * initData and overwritten by onConfigText.
     */
    private int volume;
    private SeekBarPopup volumePopup;
    private VolumeAdjustPopup voiceTypePopup;

    /**
     * Chooses what message 13 sends: true calls setDockVolume, false calls setLampLevel; set each
     * time showVoiceTypePopup opens.
     */
    private boolean isVolumeDock = false;
    /**
     * Debounce for message 13: each onChanged removes the pending message and reschedules it, so
     * only the last value within 500 ms is sent.
     */
    private long dockDelayMs = 500;
    /**
     * Value that message 13 sends; starts as the popup's initial value and then follows onChanged.
     */
    private int pendingValue = 0;


    /**
     * Shows voiceType as plain decimal text, so 3 becomes "3".
     */
    private void refreshDockVoiceValue() {
        mTVDockVoiceValue.setText("" + voiceType);
    }

    /**
     * Here a checked switch disables the volume and dock rows and greys their titles, and an
     * unchecked one enables them. When unchecked, the open-voice row is clickable on every device
     * except Viva. A checked switch matches a stored status other than "1", as in initData and
     * onConfigKey.
     */
    private void setVoiceSwitchEnabled(boolean switchChecked) {
        mTvVoiceSwitchTitle.setEnabled(!switchChecked);
        mConVoiceAdjust.setEnabled(!switchChecked);
        mCLDockVolume.setEnabled(!switchChecked);
        if (!switchChecked) {
            if (DeviceManager.isCurrentViva()) {
                mConVoiceSwitch.setClickable(false);
            } else {
                mConVoiceSwitch.setClickable(true);
            }
            mTvVoiceSwitchTitle.setTextColor(ThemeResources.textColorNormal);
            getTvVoiceSwitchTitle.setTextColor(ThemeResources.textColorNormal);
            mTVDockVolumeTitle.setTextColor(ThemeResources.textColorNormal);
        } else {
            mConVoiceSwitch.setClickable(false);
            mTvVoiceSwitchTitle.setTextColor(ThemeResources.textColorDisabled);
            getTvVoiceSwitchTitle.setTextColor(ThemeResources.textColorDisabled);
            mTVDockVolumeTitle.setTextColor(ThemeResources.textColorDisabled);
        }
    }


    /**
     * Replaces the seek-bar popup with a fresh one set to volume; setCurrentValue records the
     * starting value that onCancel restores.
     */
    private void showVolumePopup() {
        dismissPopup();
        volumePopup = new SeekBarPopup(activity);
        volumePopup.resetSecondaryProgress();
        volumePopup.setProgress(volume);
        volumePopup.setCurrentValue(volume);
        volumePopup.setTouchable(true);
        volumePopup.setOutsideTouchable(false);
        volumePopup.setFocusable(true);
        volumePopup.setTitle(activityResources.getString(R.string.set_device_volume) + ":" + volume);
        volumePopup.setCallback(new SeekBarPopup.PopupCallback() {
            @Override
            public void onConfirm() {
                // Starts the 10 s timeout before sending, so release() still runs if onConfigText
                // never arrives.
                showLoadingNotCancelable();
                handler.sendEmptyMessageDelayed(10, DEFAULT_TIMEOUT_MS);
                presenter.setLanguage("" + volume);
            }

            @Override
            public void onNext() {
                // onNext lowers the volume and onPrevious raises it, by 5 each time with clamping:
                // 3 - 5 = -2 becomes 0, and 98 + 5 = 103 becomes 100.
                volume -= 5;
                if (volume <= 0) {
                    volume = 0;
                }
                volumePopup.setProgress(volume);
            }

            @Override
            public void onPrevious() {
                volume += 5;
                if (volume >= 100) {
                    volume = 100;
                }
                volumePopup.setProgress(volume);
            }

            @Override
            public void onCancel() {
                // Reads back the value set when the popup opened, undoing any steps or drags that
                // were not confirmed.
                volume = volumePopup.getCurrentValue();
                dismissPopup();
            }
        });
        volumePopup.setSeekListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change volume; setProgress calls made in code arrive with
                // fromUser false and only refresh the title.
                if (fromUser) {
                    volume = progress;
                    volumePopup.setProgress(volume);
                }
                volumePopup.setTitle(activityResources.getString(R.string.set_device_volume) + ":" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Anchored under the back icon, 30 dp down.
        volumePopup.showAtAnchor(mIvBack, 0, ScreenUtils.dp2px(30.0F));
    }

    /**
     * Opens the stepped popup for the volume when useVolumeLabel is true, or for the dock value
     * when it is false. It also sets isVolumeDock and pendingValue, so message 13 knows what to
     * send.
     */
    private void showVoiceTypePopup(boolean useVolumeLabel) {
        dismissPopup();
        voiceTypePopup = new VolumeAdjustPopup(activity);
        if (useVolumeLabel) {
            voiceTypePopup.setInitialValue(volume);
            pendingValue = volume;
        } else {
            voiceTypePopup.setInitialValue(voiceType);
            pendingValue = voiceType;
        }
        isVolumeDock = useVolumeLabel;
        voiceTypePopup.setTouchable(true);
        voiceTypePopup.setOutsideTouchable(false);
        voiceTypePopup.setFocusable(true);
        voiceTypePopup.setUseAltLabel(useVolumeLabel);
        voiceTypePopup.setCallback(new VolumeAdjustPopup.VolumeCallback() {
            @Override
            public void onConfirmed(int value) {
                // Confirm sends the chosen value at once through the matching presenter call and
                // starts the timeout. The dock value is shown before the robot answers, while the
                // volume waits for onConfigText.
                if(useVolumeLabel){
                    volume = value;
                    presenter.setLanguage(""+volume);
                }else{
                    voiceType = value;
                    refreshDockVoiceValue();
                    presenter.setVolume(voiceType);
                }
                showLoadingNotCancelable();
                handler.sendEmptyMessageDelayed(10, DEFAULT_TIMEOUT_MS);
            }

            @Override
            public void onChanged(int value) {
                // Each step only records the value and restarts the 500 ms message 13; moving from
                // 20 to 25 to 30 inside that window sends one message, carrying 30.
                pendingValue = value;
                handler.removeMessages(13);
                handler.sendEmptyMessageDelayed(13, dockDelayMs);
            }
        });
        voiceTypePopup.showAtAnchor(mIvBack, 0, ScreenUtils.dp2px(30.0F));
        // Also scheduled when the popup opens, so the starting value is sent once after 500 ms
        // even without a change.
        handler.removeMessages(13);
        handler.sendEmptyMessageDelayed(13, dockDelayMs);
    }

    /**
     * Asks the panel found for the device's productId whether its moduleVersion is supported;
     * initData uses the answer to show or hide the volume controls.
     */
    private boolean isVolumeSupported() {
        return DeviceManager.getPanelByProductId(device.productId).isFirmwareVersionSupported(device.cloudDevice.moduleVersion);
    }

    /**
     * Closes only the seek-bar popup, and only when it is showing; a null or already hidden popup
     * is left as it is.
     */
    private void dismissPopup() {
        if (volumePopup != null && volumePopup.isShowing()) {
            volumePopup.dismiss();
        }
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Creates the presenter with this activity as the listener, binds it to the current device and
     * registers for pushes; initData and every click handler use presenter and device.
     */
    @Override
    public void initListener() {
        presenter = new VoicePresenter(this);
        device = DeviceManager.getCurrentDevice();
        presenter.bindDevice(device);
        presenter.registerPushListener();
    }

    @Override
    protected int getLayoutId() {
        return DeviceManager.isCurrentViva() ? R.layout.act_robot_voice_settings_viva : R.layout.act_robot_voice_settings;
    }

    private void downloadVoiceConfig() {
        // Downloads the voice-state config into the emmavoice cache folder; only initData calls
        // this, for Emma devices with a new module.
        HttpHelper.get(VoiceSwitchActivity.voiceStateConfigUrl, new ResponseCallback.FileDownloadCallback(StoragePaths.getCacheDirPath() + "emmavoice", "config_Emma_voice_state_v1.json") {
            @Override
            public void onSuccess(File file) {

            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onProgress(Call call, float percent, long length) {
                super.onProgress(call, percent, length);
                // The list is read once progress reports 100. onSuccess and onFailure do nothing,
                // so a failed download leaves voiceList and the cache as they were.
                if (percent == 100) {
                    try {
                        // The result of getVoiceFilePath is handed to Gson as the JSON text; any
                        // parse error is printed, and voiceList keeps its old content.
                        String json = VoiceSwitchActivity.getVoiceFilePath("config_Emma_voice_state_v1.json");
                        Gson gson = BaseView.GSON;
                        BotVoiceDownloadInfo emmaVoiceStateConfig = gson.fromJson(json, BotVoiceDownloadInfo.class);
                        if (emmaVoiceStateConfig != null) {
                            List<BotVoiceSwitchBean> voice_type_state = emmaVoiceStateConfig.getVoice_type_state();
                            // Unlike onConfigBean, no filtering by state is done here: the whole
                            // list is cached for the iotId and then parsed.
                            SettingsStore.setBotVoiceList(device.iotId, gson.toJson(voice_type_state));
                            voiceList = parseVoiceList(voice_type_state);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private List<BotVoiceBean> loadVoiceList(boolean needCache) {
        String botVoiceListJson = SettingsStore.getBotVoiceList(device.iotId);
        List<BotVoiceBean> voiceList = new ArrayList<>();
        // With needCache false, or nothing cached, builds the default list from the device
        // family's name array and uses each index as the id, so index 0 gets "0". Otherwise, Emma
        // devices with an old module still use the Emma array, and all others parse the cached
        // JSON.
        if (TextUtils.isEmpty(botVoiceListJson) || !needCache) {
            String[] voiceNames;
            if (DeviceManager.isCurrentEmma()) {
                voiceNames = activityResources.getStringArray(R.array.device_voice_names_emma);
            } else if (DeviceManager.isCurrentMaxFamily()) {
                voiceNames = activityResources.getStringArray(R.array.device_voice_names_emma_max);
            } else {
                voiceNames = activityResources.getStringArray(R.array.device_voice_names);
            }
            for (int i = 0; i < voiceNames.length; i++) {
                BotVoiceBean bean = new BotVoiceBean();
                bean.setVoiceId("" + i);
                bean.setVoiceName(voiceNames[i]);
                voiceList.add(bean);
            }
        } else {
            if (DeviceManager.isCurrentEmma() && !isNewModule()) {
                String[] voiceNames = activityResources.getStringArray(R.array.device_voice_names_emma);
                for (int i = 0; i < voiceNames.length; i++) {
                    BotVoiceBean bean = new BotVoiceBean();
                    bean.setVoiceId("" + i);
                    bean.setVoiceName(voiceNames[i]);
                    voiceList.add(bean);
                }
            } else {
                Gson gson = BaseView.GSON;
                Type type = new TypeToken<List<BotVoiceSwitchBean>>() {
                }.getType();

                // A cached "[]" parses to an empty list, which leaves no names for applyVoiceType
                // to show.
                List<BotVoiceSwitchBean> botVoiceList = gson.fromJson(botVoiceListJson, type);
                voiceList = parseVoiceList(botVoiceList);
            }
        }

        return voiceList;
    }

    /**
     * Turns config entries into id-name beans, keeping their order. Each id must be a decimal
     * string. An entry with an empty name takes the device_language_list entry at that id, so id 4
     * with no name shows the fifth entry; that id must fall inside the array.
     */
    private List<BotVoiceBean> parseVoiceList(List<BotVoiceSwitchBean> botVoiceList) {
        List<BotVoiceBean> voiceList = new ArrayList<>();
        for (int i = 0; i < botVoiceList.size(); i++) {
            String[] voiceNames = activityResources.getStringArray(R.array.device_language_list);
            int id = Integer.valueOf(botVoiceList.get(i).getId());
            BotVoiceBean bean = new BotVoiceBean();
            bean.setVoiceId("" + id);
            String name = botVoiceList.get(i).getName();
            if (TextUtils.isEmpty(name)) {
                name = voiceNames[id];
            }
            bean.setVoiceName(name);
            voiceList.add(bean);
        }
        return voiceList;
    }

    public boolean isNewModule() {
        // Compares the version strings character by character, ignoring case, not as numbers:
        // "02.05" and "02.04.1" count as new, while "02.04" itself does not.
        return device.cloudDevice.moduleVersion.compareToIgnoreCase("02.04") > 0;
    }

    @Override
    public void onConfigBean(DeveloperSystemConfigBean dscb) {
        // A non-empty voice_type_state is filtered to entries with state "1". Names are decoded
        // for download-capable or Maxwell devices, and the list is cached for the iotId and
        // parsed. An empty voice_type_state resets voiceList to the resource defaults and ignores
        // the cache. If there are entries but none has state "1", an empty list is cached.
        boolean supportVoiceDownload = dscb.getSupport_voice_package_download().equals("1");
        int voiceStateSize = dscb.getVoice_type_state().size();
        if(voiceStateSize==0){
            voiceList = loadVoiceList(false);
        }else{
            List<BotVoiceSwitchBean> oriList = dscb.getVoice_type_state();
            List<BotVoiceSwitchBean> botVoiceList = new ArrayList<>();
            for (int i = 0; i < oriList.size(); i++) {
                BotVoiceSwitchBean switchBean = oriList.get(i);
                //筛选出状态值为1的语言
                if (switchBean.getState().equals("1")) {
                    botVoiceList.add(switchBean);
                }
            }
            if(supportVoiceDownload||DeviceManager.isCurrentMaxwell()){
                botVoiceList = VoiceSwitchActivity.decodeVoiceNames(botVoiceList);
            }
            Gson gson = BaseView.GSON;
            SettingsStore.setBotVoiceList(device.iotId, gson.toJson(botVoiceList));
            voiceList = parseVoiceList(botVoiceList);
        }
    }

    @Override
    public void onConfigKey(String item) {
        // Reply for the voice switch: "1" leaves the switch unchecked and the rows enabled, and
        // any other value checks it and disables them. The raw value is stored for initData to
        // read next time.
        handler.removeMessages(10);
        boolean isBotVoiceOpen = item.equals("1") ? false : true;
        mSwOpenVoice.setChecked(isBotVoiceOpen);
        setVoiceSwitchEnabled(isBotVoiceOpen);
        SettingsStore.setCurVoiceStatus(device.iotId, item);
        release();
    }

    @Override
    protected void initData() {
        initProgressIcons();
        if (!DeviceManager.isCurrentViva()) {
            setTitleString(activityResources.getString(R.string.robot_voice_settings));
        } else {
            setTitleString(activityResources.getString(R.string.d_show_icon));
        }
        voiceList = loadVoiceList(true);

        // The switch shows the inverse of a stored "1": status "1" leaves it unchecked.
        boolean isCurVoiceStatusOpened = SettingsStore.getCurVoiceStatus(device.iotId).equals("1") ? true : false;
        mSwOpenVoice.setChecked(!isCurVoiceStatusOpened);

        // Consuming ACTION_MOVE stops the thumb from being dragged, so the switch changes only
        // through taps routed to onViewClicked.
        mSwOpenVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return event.getActionMasked() == MotionEvent.ACTION_MOVE;
            }
        });
        setVoiceSwitchEnabled(!isCurVoiceStatusOpened);

        presenter.play();
        boolean isEmma = DeviceManager.isCurrentEmma();
        if (!isEmma) {
            presenter.reset();
            if (DeviceManager.isCurrentViva()) {
                mTVDockVoiceValue.setText(SettingsStore.getDockVolumeValue(device.iotId));
                // The lamp state is restored before the listener is attached, so this restore
                // sends nothing to the robot.
                mSWTLamp.setCheckedWithoutNotice("1".equals(SettingsStore.getTLampStatus(device.iotId)));
                mSWTLamp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Sends the new lamp state and starts the timeout; onConfigFlag stores the
                        // reply.
                        presenter.setEnabled(isChecked);
                        initView();
                        handler.sendEmptyMessageDelayed(10, DEFAULT_TIMEOUT_MS);
                    }
                });
                presenter.resume();
                presenter.pause();
            }
        } else {
            if (isNewModule()) {
                downloadVoiceConfig();
            }
        }
        // Posted on the back icon, so presenter.stop() runs 50 ms later on the UI thread, after
        // play and the other calls above.
        mIvBack.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.stop();
            }
        }, 50);
        handler.sendEmptyMessageDelayed(10, DEFAULT_TIMEOUT_MS);
        // Paired with startRecording in onDestroy.
        presenter.stopRecording();
        // While firstLoad is true the seek-bar row stays hidden, and the cached volume is still
        // shown as text; the steps and popups start from it until the robot answers.
        volume = SettingsStore.getDeviceVolumeValue(device.iotId);
        if (isVolumeSupported()) {
            if (!firstLoad) {
                mRelVolume.setVisibility(View.VISIBLE);
                mConVoiceAdjust.setVisibility(View.GONE);
                findViewById(R.id.view_robot_volume_shadow).setVisibility(View.GONE);
                initVolumeSeekbar();
            } else {
                mRelVolume.setVisibility(View.GONE);
            }
            mTvVolumeValue.setText("" + SettingsStore.getDeviceVolumeValue(device.iotId));
        } else {
            // Without firmware support, the volume text row, its shadow and the seek-bar row are
            // all hidden.
            mConVoiceAdjust.setVisibility(View.GONE);
            findViewById(R.id.view_robot_volume_shadow).setVisibility(View.GONE);
            mRelVolume.setVisibility(View.GONE);
        }
        initView();
    }

    /**
     * Drags on the in-page seek bar only update volume; the value is sent once, when the finger
     * lifts, not on every step.
     */
    private void initVolumeSeekbar() {
        mVolumeSeekbar.setProgress(volume);
        mVolumeSeekbar.setSecondaryProgress(0);
        mVolumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser){
                    volume = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                showLoadingNotCancelable();
                handler.sendEmptyMessageDelayed(10, DEFAULT_TIMEOUT_MS);
                presenter.setLanguage("" + volume);
            }
        });
    }

    private void initProgressIcons() {
        mImgProgressAdd.setImageDrawable(ThemeResources.progressAddDrawable);
        mImgProgressReduce.setImageDrawable(ThemeResources.progressReduceDrawable);
    }

    /**
     * Shows the voice name for the reported id and stores that id. For Emma, ids "1" and "2" are
     * one voice whose id depends on the module: a new module maps both to "2", an old one to "1".
     * If several entries match, the last name wins; if none matches, the label keeps its text.
     * value must be a decimal string for the final store.
     */
    private void applyVoiceType(String value) {
        try {
            Integer.valueOf(value).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (DeviceManager.isCurrentEmma()) {
            if (value.equalsIgnoreCase("2") || value.equalsIgnoreCase("1")) {
                if (isNewModule()) {
                    value = "2";
                } else {
                    value = "1";
                }
            }
        }
        for (int i = 0; i < voiceList.size(); i++) {
            try {
                if (voiceList.get(i).getVoiceId().equals(value)) {
                    mTvCurVoiceType.setText(voiceList.get(i).getVoiceName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SettingsStore.setCurSelectedVoice(device.iotId, Integer.valueOf(value));
    }


    @Override
    public void onConfigFlag(boolean flag) {
        handler.removeMessages(10);
        SettingsStore.setTLampStatus(device.iotId, flag ? "1" : "0");
        mSWTLamp.setCheckedWithoutNotice(flag);
        release();
    }

    @Override
    public void onConfigText(String item) {
        handler.removeMessages(10);
        release();
        dismissPopup();
        refreshDockVoiceValue();
        if ((!TextUtils.isEmpty(item))) {
            volume = Integer.valueOf(item);
            SettingsStore.setDeviceVolumeValue(device.iotId, volume);
            mTvVolumeValue.setText("" + volume);
            mVolumeSeekbar.setProgress(volume);
            if(volumePopup!=null){
                volumePopup.setProgress(volume);
            }

        }
    }

    @Override
    public void onConfigSave(String massage) {
        handler.removeMessages(10);
        voiceType = Integer.parseInt(massage);
        SettingsStore.setDockVolumeValue(device.iotId, massage);
        refreshDockVoiceValue();
        release();
    }

    @Override
    public void onConfigQuery(String massage) {
        handler.removeMessages(10);
        applyVoiceType(massage);
        release();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10:
                release();
                break;
            case 11:
                presenter.play();
                break;
            case 12:
                presenter.stop();
                break;
            case 13:
                if (isVolumeDock) {
                    presenter.setDockVolume(pendingValue);
                } else {
                    presenter.setLampLevel(pendingValue);
                }
                break;
        }
    }

    @OnClick({R.id.img_toolbar_nav, R.id.sw_setting_robot_voice_open, R.id.con_setting_item_robot_open_voice, R.id.img_voice_progress_add, R.id.img_voice_progress_reduce, R.id.con_setting_item_robot_voice_type_voice_adjust, R.id.con_setting_item_robot_voice_type_voice_drop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_nav:
                closeActivity();
                break;
            case R.id.sw_setting_robot_voice_open:
                // The tap has already toggled the switch when this runs, so isCurOpen is the new
                // state. The switch is set back, and only onConfigKey moves it. Checked sends "0"
                // and unchecked sends "1", matching how onConfigKey reads the reply.
                boolean isCurOpen = mSwOpenVoice.isChecked();
                mSwOpenVoice.setChecked(!isCurOpen);
                presenter.setVoice(isCurOpen ? "0" : "1");
                initView();
                handler.sendEmptyMessageDelayed(11, 200);
                handler.sendEmptyMessageDelayed(10, DEFAULT_TIMEOUT_MS);
                break;
            case R.id.con_setting_item_robot_voice_type_voice_drop:
                showVoiceTypePopup(false);
                break;
            case R.id.con_setting_item_robot_open_voice:
                // Opens VoiceSwitchActivity; onResume shows the stored voice again on return.
                startActivity(new Intent(RobotVoiceSettingsActivity.this, VoiceSwitchActivity.class));
                break;
            case R.id.con_setting_item_robot_voice_type_voice_adjust:
                // Viva edits the volume in the stepped popup, other devices in the seek-bar popup.
                if (DeviceManager.isCurrentViva()) {
                    showVoiceTypePopup(true);
                } else {
                    showVolumePopup();
                }
                break;
            case R.id.img_voice_progress_add:
                showLoadingNotCancelable();
                // Steps of 5, clamped to 0..100 and sent at once: 97 becomes 100, and another tap
                // at 100 sends 100 again.
                volume += 5;
                if (volume >= 100) {
                    volume = 100;
                }
                handler.sendEmptyMessageDelayed(10, DEFAULT_TIMEOUT_MS);
                mVolumeSeekbar.setProgress(volume);
                presenter.setLanguage("" + volume);
                break;
            case R.id.img_voice_progress_reduce:
                showLoadingNotCancelable();
                volume -= 5;
                if (volume <= 0) {
                    volume = 0;
                }
                handler.sendEmptyMessageDelayed(10, DEFAULT_TIMEOUT_MS);
                mVolumeSeekbar.setProgress(volume);
                presenter.setLanguage("" + volume);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colors the status bar from the theme.
        StatusBarUtil.with(activity)
                .setStatusBarColor(ThemeResources.statusBarColor)
                .setStatusBarOverlay(false)
                .apply();
    }

    @Override
    protected void onDestroy() {
        // Drops pending play, stop and timeout messages so they do not run after the screen is
        // gone, then restarts the recording stopped in initData.
        handler.removeMessages(11);
        handler.removeMessages(12);
        handler.removeMessages(10);
        presenter.startRecording();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the current device and rebinds, then shows the stored voice id so the label
        // matches the store, for example after returning from VoiceSwitchActivity.
        device = DeviceManager.getCurrentDevice();
        presenter.bindDevice(device);
        applyVoiceType(SettingsStore.getCurSelectedVoice(device.iotId) + "");
    }
}
