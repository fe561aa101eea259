package com.belrero.trifohome.view;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.VoiceSelectAdapter;
import com.belrero.trifohome.bean.BotVoiceDownloadInfo;
import com.belrero.trifohome.bean.BotVoiceSwitchBean;
import com.belrero.trifohome.bean.DeveloperSystemConfigBean;
import com.belrero.trifohome.bean.VoiceSelectBean;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;

import app.cloud.CloudHostConfig;
import app.listener2.BotConfigListener;
import app.theme2.ThemeResources;
import app.util.DecorationUtils;
import app.util.DeviceManager;
import app.util.FileUtils2;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import app.util.StoragePaths;
import json.BaseView;
import presenter.BotVoicePresenter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Voice-pack list of the robot (from RobotVoiceSettingsActivity): picks the robot's voice and
 * downloads the packs the robot does not hold yet (state "0"), showing the download progress.
 * Replies come through BotVoicePresenter: LANGUAGE is the current voice, GET_SYSTEM_CONFIG and
 * DOWNLOAD_INFO carry the voice list with each pack's state.
 */
public class VoiceSwitchActivity extends BaseActivity<BotConfigListener, BotVoicePresenter> implements BotConfigListener {
    /**
     * Voice-pack states of the Emma models, downloaded by RobotVoiceSettingsActivity into the
     * cache folder "emmavoice".
     */
    public static String voiceStateConfigUrl = "https://" + CloudHostConfig.currentHost + "/Oauth/upload/config_Emma_voice_state_v1.json";

    @BindView(R.id.rec_voice_select)
    RecyclerView mRecVoiceSelect;
    @BindView(R.id.tv_hint_not_exit_page)
    TextView mTvHintNotExitPage;

    /**
     * Loading timeout of a voice command; the reply removes message 10.
     */
    private static final int DEFAULT_TIMEOUT_MS = 10 * 1000;
    /**
     * While a pack downloads, DOWNLOAD_INFO is asked for every two seconds (message 11).
     */
    private static final int DOWNLOAD_POLL_MS = 2 * 1000;

    private DeviceBean device;
    private VoiceSelectAdapter voiceAdapter;
    private List<VoiceSelectBean> voiceItems = new ArrayList<>();
    /**
     * Id of the pack being downloaded, empty when none.
     */
    private String downloadingId = "";

    /**
     * Text of a file that RobotVoiceSettingsActivity downloaded into the cache folder "emmavoice";
     * null when it is not there.
     */
    public static String getVoiceFilePath(String fileName) {
        File file = new File(StoragePaths.getCacheDirPath() + "emmavoice", fileName);
        return FileUtils2.readTextFile(file.getAbsolutePath());
    }

    /**
     * Names of downloadable packs come URL-encoded (UTF-8) from the robot; plain names pass
     * unchanged, and a name that does not decode is kept as it came.
     */
    public static List<BotVoiceSwitchBean> decodeVoiceNames(List<BotVoiceSwitchBean> voiceList) {
        List<BotVoiceSwitchBean> decoded = new ArrayList<>();
        if (voiceList == null) {
            return decoded;
        }
        for (BotVoiceSwitchBean bean : voiceList) {
            String name = bean.getName();
            if (!TextUtils.isEmpty(name)) {
                try {
                    bean.setName(URLDecoder.decode(name, "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            decoded.add(bean);
        }
        return decoded;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity)
                .setStatusBarColor(ThemeResources.statusBarColor)
                .setStatusBarOverlay(false)
                .apply();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_switch;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void initListener() {
        presenter = new BotVoicePresenter(this);
        device = DeviceManager.getCurrentDevice();
        presenter.bindDevice(device);
        presenter.registerPushListener();
    }

    @Override
    protected void initData() {
        setTitleString(activityResources.getString(R.string.voice_pack_select));
        showDownloading(false);
        voiceItems = loadCachedVoices();
        voiceAdapter = new VoiceSelectAdapter(voiceItems);
        voiceAdapter.setItemListener((view, position) -> onVoiceSelected(position));
        voiceAdapter.setActionListener((view, position) -> onVoiceDownload(position));
        mRecVoiceSelect.setLayoutManager(new LinearLayoutManager(this));
        mRecVoiceSelect.addItemDecoration(DecorationUtils.createDividerWithoutLast(this));
        mRecVoiceSelect.setAdapter(voiceAdapter);
        // The list is asked for again (GET_SYSTEM_CONFIG; Emma's comes from the HTTP config that
        // RobotVoiceSettingsActivity cached), then the current voice (LANGUAGE).
        if (!DeviceManager.isCurrentEmma()) {
            presenter.reset();
        }
        presenter.pause();
        showLoadingNotCancelable();
        handler.sendEmptyMessageDelayed(10, DEFAULT_TIMEOUT_MS);
    }

    /**
     * The list RobotVoiceSettingsActivity cached for this robot; the cached selection is marked.
     */
    private List<VoiceSelectBean> loadCachedVoices() {
        String json = SettingsStore.getBotVoiceList(device.iotId);
        List<BotVoiceSwitchBean> botVoiceList = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<List<BotVoiceSwitchBean>>() {
            }.getType();
            try {
                botVoiceList = BaseView.GSON.fromJson(json, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return toSelectItems(botVoiceList);
    }

    private List<VoiceSelectBean> toSelectItems(List<BotVoiceSwitchBean> botVoiceList) {
        List<VoiceSelectBean> items = new ArrayList<>();
        if (botVoiceList == null) {
            return items;
        }
        String[] defaultNames = activityResources.getStringArray(R.array.device_language_list);
        String selectedId = "" + SettingsStore.getCurSelectedVoice(device.iotId);
        for (BotVoiceSwitchBean bean : botVoiceList) {
            VoiceSelectBean item = new VoiceSelectBean();
            item.setId(bean.getId());
            String name = bean.getName();
            if (TextUtils.isEmpty(name)) {
                try {
                    name = defaultNames[Integer.parseInt(bean.getId())];
                } catch (Exception e) {
                    name = bean.getId();
                }
            }
            item.setName(name);
            item.setState(bean.getState());
            item.setSelected(selectedId.equals(bean.getId()));
            if (bean.getId() != null && bean.getId().equals(downloadingId)) {
                item.setDownload_state("-1");
            }
            items.add(item);
        }
        return items;
    }

    private void showVoices(List<BotVoiceSwitchBean> botVoiceList) {
        voiceItems = toSelectItems(botVoiceList);
        voiceAdapter.setItems(voiceItems);
    }

    /**
     * A pack the robot holds (any state but "0") becomes its voice.
     */
    private void onVoiceSelected(int position) {
        VoiceSelectBean item = voiceItems.get(position);
        if ("0".equals(item.getState())) {
            return;
        }
        showLoadingNotCancelable();
        handler.sendEmptyMessageDelayed(10, DEFAULT_TIMEOUT_MS);
        presenter.setLanguage(item.getId());
        // The set is answered under key 2, which the presenter ignores: the voice is read back.
        handler.sendEmptyMessageDelayed(12, 200);
    }

    /**
     * Starts downloading a pack the robot does not hold; one download at a time. The download
     * commands (key 19) are those of the JSON robots; Emma's list only offers selection.
     */
    private void onVoiceDownload(int position) {
        VoiceSelectBean item = voiceItems.get(position);
        if (!"0".equals(item.getState()) || !TextUtils.isEmpty(downloadingId) || DeviceManager.isCurrentEmma()) {
            return;
        }
        downloadingId = item.getId();
        item.setDownload_state("-1");
        voiceAdapter.notifyItemChanged(position);
        showDownloading(true);
        presenter.setVoice(downloadingId);
        handler.removeMessages(11);
        handler.sendEmptyMessageDelayed(11, DOWNLOAD_POLL_MS);
    }

    /**
     * The stay-on-page hint and the stop button show while a pack downloads.
     */
    private void showDownloading(boolean downloading) {
        int visibility = downloading ? View.VISIBLE : View.GONE;
        mTvHintNotExitPage.setVisibility(visibility);
        findViewById(R.id.tv_edit).setVisibility(visibility);
    }

    private VoiceSelectBean findDownloadingItem() {
        for (VoiceSelectBean item : voiceItems) {
            if (item.getId() != null && item.getId().equals(downloadingId)) {
                return item;
            }
        }
        return null;
    }

    private void finishDownload() {
        downloadingId = "";
        handler.removeMessages(11);
        showDownloading(false);
        if (!DeviceManager.isCurrentEmma()) {
            presenter.reset();
        }
    }

    @Override
    public void onBotConfigBean(DeveloperSystemConfigBean configBean) {
        handler.removeMessages(10);
        release();
        // A config without voice states keeps the list shown (and cached) as it is.
        if (configBean == null || configBean.getVoice_type_state() == null || configBean.getVoice_type_state().isEmpty()) {
            return;
        }
        List<BotVoiceSwitchBean> botVoiceList = configBean.getVoice_type_state();
        if ("1".equals(configBean.getSupport_voice_package_download()) || DeviceManager.isCurrentMaxwell()) {
            botVoiceList = decodeVoiceNames(botVoiceList);
        }
        SettingsStore.setBotVoiceList(device.iotId, BaseView.GSON.toJson(botVoiceList));
        showVoices(botVoiceList);
    }

    @Override
    public void onBotVoiceInfo(BotVoiceDownloadInfo voiceInfo) {
        if (voiceInfo == null || voiceInfo.getVoice_type_state() == null) {
            return;
        }
        List<BotVoiceSwitchBean> botVoiceList = decodeVoiceNames(voiceInfo.getVoice_type_state());
        SettingsStore.setBotVoiceList(device.iotId, BaseView.GSON.toJson(botVoiceList));
        // The download is over once the robot reports the pack as held.
        for (BotVoiceSwitchBean bean : botVoiceList) {
            if (bean.getId() != null && bean.getId().equals(downloadingId) && !"0".equals(bean.getState())) {
                downloadingId = "";
                handler.removeMessages(11);
                showDownloading(false);
            }
        }
        showVoices(botVoiceList);
    }

    @Override
    public void onBotVoiceData(byte[] value) {
        // Binary voice data (Emma): the list shown stays the one from the voice config.
    }

    @Override
    public void onBotEnabled(boolean value) {
        VoiceSelectBean item = findDownloadingItem();
        if (item != null && value) {
            item.setDownload_state("1");
            voiceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBotIndex(int value) {
        VoiceSelectBean item = findDownloadingItem();
        if (item == null) {
            return;
        }
        item.setDownload_state("1");
        item.setProgress("" + value);
        voiceAdapter.notifyDataSetChanged();
        if (value >= 100) {
            finishDownload();
        }
    }

    /**
     * The robot's current voice: it is marked and cached for RobotVoiceSettingsActivity.
     */
    @Override
    public void onBotQuery(String value) {
        handler.removeMessages(10);
        release();
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            SettingsStore.setCurSelectedVoice(device.iotId, Integer.valueOf(value));
        } catch (NumberFormatException e) {
            // not a voice id of the list: the marked voice stays
            e.printStackTrace();
            return;
        }
        for (VoiceSelectBean item : voiceItems) {
            item.setSelected(value.equals(item.getId()));
        }
        voiceAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10:
                release();
                break;
            case 12:
                presenter.pause();
                break;
            case 11:
                if (!TextUtils.isEmpty(downloadingId)) {
                    presenter.setSpeed(downloadingId);
                    handler.sendEmptyMessageDelayed(11, DOWNLOAD_POLL_MS);
                }
                break;
        }
    }

    @OnClick({R.id.title_bar_left, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left:
                closeActivity();
                break;
            case R.id.tv_edit:
                // Stops the running download.
                if (!TextUtils.isEmpty(downloadingId)) {
                    presenter.setVoiceVolume(downloadingId);
                    downloadingId = "";
                    handler.removeMessages(11);
                    showDownloading(false);
                    presenter.reset();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeMessages(10);
        handler.removeMessages(11);
        handler.removeMessages(12);
        super.onDestroy();
    }
}
