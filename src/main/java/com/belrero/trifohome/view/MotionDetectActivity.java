/*
 * Shows the motion-detection settings for the current device: a switch row and, on supported
 * modules, a time-slot row and a record row. Device state arrives through the ItemListener
 * callbacks from MonitorStatePresenter. onItemChanged parses the config, passes the monitor flag
 * to onItemSelected and passes the slot task JSON to onItemSet, which update the rows and persist
 * values in SettingsStore. Toggling the switch sends the new state, arms a 10 s timeout message
 * and schedules a refresh; each reply cancels that message. initListener must run before initData,
 * because initData reads device and presenter.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.MotionDetectAdapter;
import com.belrero.trifohome.bean.BaseSettingItem;
import com.belrero.trifohome.bean.DeveloperSystemConfigBean;
import com.belrero.trifohome.bean.MotionDetectSlotBean;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import event.DeviceOnlineEvent;

import json.BaseView;

import app.listener2.ItemListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.MonitorStatePresenter;

import app.theme2.ThemeResources;

import app.util.ClockTimeUtils;
import app.util.DecorationUtils;
import app.util.DeviceManager;
import app.util.NoopReporter;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import app.util.TimeFormats;

public class MotionDetectActivity extends BaseActivity<ItemListener, MonitorStatePresenter> implements ItemListener {
    /**
     * Created in initData over settingItems. Row 0 is the switch; rows 1 and 2 exist only when
     * isModuleSupported() is true.
     */
    MotionDetectAdapter adapter;
    @BindView(R.id.mRecBaseSetting)
    RecyclerView mRecBaseSetting;
    private DeviceBean device;
    /**
     * startTime and endTime are slot bounds in clock milliseconds from
     * ClockTimeUtils.parseClockMillis. onItemSet fills them, and onItemClick passes them to the
     * slot screen as the starttime and endtime extras.
     */
    private long startTime;
    private long endTime;
    List<BaseSettingItem> settingItems = new ArrayList<>();
    /**
     * Delay for message 1, which handleMessage treats as the reply timeout: 10 * 1000 = 10 s.
     */
    private int timeoutMillis = 10 * 1000;
    /**
     * Read only by buildSettingItems. onSwitchChanged and onItemSelected use locals of the same
     * name and leave this field unchanged.
     */
    private boolean isOpen = false;
    /**
     * Compared as a string, not as a number, in isModuleSupported.
     */
    private String minModuleVersion = "03.14";

    /**
     * Runs requestEnableDetect 50 ms later on the activity's handler; does nothing if handler is
     * null.
     */
    private void postSlotRefresh() {
        if (handler != null) {
            handler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            MotionDetectActivity.this.requestEnableDetect();
                        }
                    }, 50L);
        }
    }

    /**
     * Replaces the list, so it must run before initData creates the adapter over it. When the
     * charge-complete flag is "1", the tip is the device description, a new line, then the
     * realtime-video note. Otherwise only the viva variant gets a description and other devices
     * get no tip.
     */
    private void buildSettingItems() {
        settingItems = new ArrayList<>();
        BaseSettingItem item = new BaseSettingItem();
        item.setmDevName(activityResources.getString(R.string.motion_detect_switch));
        item.setmType(2);
        item.setOpenStatus(isOpen);
        if (SettingsStore.getSupportMotionDetectionChargeComplete(device.iotId).equals("1")) {
            String tips = DeviceManager.isCurrentViva()
                    ? activityResources.getString(R.string.motion_detect_desc_viva)
                    : activityResources.getString(R.string.motion_detect_desc);
            item.setTitleTips(tips + "\n" + activityResources.getString(R.string.realtime_video_only_clean));
        } else if (DeviceManager.isCurrentViva()) {
            item.setTitleTips(activityResources.getString(R.string.motion_detect_desc_viva));
        }
        settingItems.add(item);
        // Rows 1 and 2 match the positions onItemClick handles. Row 1 shows the cached slot text
        // from SettingsStore until onItemSet replaces it.
        if (isModuleSupported()) {
            item = new BaseSettingItem();
            item.setmDevName(activityResources.getString(R.string.set_time_slot));
            item.setmType(1);
            item.setmDevNameValue(SettingsStore.getMotionDetectSlotTime(device.iotId));
            settingItems.add(item);
            item = new BaseSettingItem();
            item.setmDevName(activityResources.getString(R.string.real_motion_detect_record));
            item.setmType(1);
            settingItems.add(item);
        }
    }

    /**
     * Both request methods do nothing for unsupported modules or before the presenter exists. This
     * one is reached when a config reply lacks the slot task key.
     */
    private void requestDisableDetect() {
        if (isModuleSupported() && presenter != null) {
            presenter.startMonitoring();
        }
    }

    /**
     * Reached through postSlotRefresh, both on resume and after a switch toggle.
     */
    private void requestEnableDetect() {
        if (isModuleSupported() && presenter != null) {
            presenter.stopMonitoring();
        }
    }

    /**
     * Lucy or Viva devices always qualify. Others qualify only when minModuleVersion sorts before
     * the module version, compared character by character and ignoring case: "03.15" qualifies,
     * "03.14" itself does not, and "3.0" does because '0' sorts before '3'.
     */
    private boolean isModuleSupported() {
        String iotModuleVersion = device.cloudDevice.moduleVersion;
        if (DeviceManager.isCurrentLucyOrViva()) {
            return true;
        }
        if (minModuleVersion.compareToIgnoreCase(iotModuleVersion) < 0) {
            return true;
        }
        return false;
    }

    /**
     * Position 0 is the switch row and is ignored here. The slot screen is opened for a result
     * with request code 0 and the current startTime and endTime.
     */
    private void onItemClick(View view, int position) {
        if (position == 2) {
            startActivity(
                    new Intent(activity, MotionDetectRecordActivity.class));
        } else if (position == 1) {
            Intent intent = new Intent(activity, MotionDetectSlotActivity.class);
            intent.putExtra("starttime", startTime);
            intent.putExtra("endtime", endTime);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Acts only on a Switch at position 0. The row stores the opposite of the switch's new checked
     * state, while "1" or "0" matching the checked state is sent to the device and the person-only
     * flag is reset to "0". The row's final state is set later by onItemSelected when the device
     * replies.
     */
    private void onSwitchChanged(View view, int position) {
        if (view instanceof Switch) {
            Switch sw = (Switch) view;
            boolean isOpen = sw.isChecked();
            if (position == 0) {
                BaseSettingItem item = settingItems.get(0);
                item.setOpenStatus(!isOpen);
                settingItems.set(0, item);
                adapter.replaceItem(item, 0);
                String result = isOpen ? "1" : "0";
                presenter.setState(result);
                presenter.setPersonOnlyState("0");
                postSlotRefresh();
                // If no reply removes message 1 within timeoutMillis, handleMessage calls
                // release().
                handler.sendEmptyMessageDelayed(1, timeoutMillis);
                initView();
            }
        }
    }

    @Override
    public synchronized void onItemSet(String jsonStr) {
        handler.removeMessages(1);
        release();
        if (!TextUtils.isEmpty(jsonStr)) {
            BaseSettingItem item;
            MotionDetectSlotBean bean;
            bean = BaseView.GSON.fromJson(jsonStr, MotionDetectSlotBean.class);
            if (bean.getData().size() > 0) {
                startTime = ClockTimeUtils.parseClockMillis(
                        bean.getData().get(0).getBegin_time());
                endTime = ClockTimeUtils.parseClockMillis(
                        bean.getData().get(0).getEnd_time());
                item = settingItems.get(1);
                String curDetectRepeatMode_ = bean.getData().get(0).getRepeat();
                // The repeat mask is right-padded with '0' to seven characters, so "101" becomes
                // "1010000"; longer masks are left as they are.
                int len = curDetectRepeatMode_.length();
                if (len < 7) {
                    for (int i = 0; i < 7 - len; ++i) {
                        curDetectRepeatMode_ = curDetectRepeatMode_ + "0";
                    }
                }
                // ClockTimeUtils rotates the padded mask using the begin time plus
                // ClockTimeUtils.timeRegion, and the rotated mask is the one stored in
                // SettingsStore.
                String rotatedRepeatMode = ClockTimeUtils.rotateRepeatLeft(ClockTimeUtils.parseClockTime(
                        bean.getData().get(0).getBegin_time(), true)
                        + ClockTimeUtils.timeRegion, curDetectRepeatMode_);
                NoopReporter.getInstance().report("fullDateTimeStringSecond MotionDetectActivity starttime " + TimeFormats.formatYear(startTime)
                        + " ClockInfoItemUtils.fomatTime(startime)" + ClockTimeUtils.formatClockTime(startTime)
                        + " endtime" + ClockTimeUtils.formatClockTime(endTime));
                NoopReporter.getInstance().report(
                        "fullDateTimeStringSecond MotionDetectActivity getfromdevice startTime="
                                + bean.getData().get(0).getBegin_time()
                                + " endTime=" + bean.getData().get(0).getEnd_time() + "utcRepeat " + curDetectRepeatMode_ + " mCurDetectRepeatMode" + rotatedRepeatMode);
                SettingsStore.setMotionDetectRepeatMode(
                        device.iotId, rotatedRepeatMode);
                String days = "";
                // An end at or before the start, such as 22:00 to 06:00 or two equal times, puts
                // the next-day label before the end time. The same text is cached in
                // SettingsStore.
                boolean isNext = (endTime <= startTime);
                if (isNext) {
                    days = activityResources.getString(R.string.next_day) + " ";
                }
                item.setmDevNameValue(TimeFormats.formatLongDate(startTime) + "-" + days + TimeFormats.formatLongDate(endTime));
                SettingsStore.setMotionDetectSlotTime(
                        device.iotId, TimeFormats.formatLongDate(startTime) + "-" + days + TimeFormats.formatLongDate(endTime));
                settingItems.set(1, item);
                adapter.replaceItem(item, 1);
            } else {
                SettingsStore.setMotionDetectSlotTime(
                        device.iotId, "");
                SettingsStore.setMotionDetectRepeatMode(
                        device.iotId, "");
                startTime = ClockTimeUtils.parseClockMillis("00:00");
                endTime = ClockTimeUtils.parseClockMillis("23:59");
                item = settingItems.get(1);
                item.setmDevNameValue("");
                settingItems.set(1, item);
                adapter.replaceItem(item, 1);
            }
        }
    }

    @Override
    public void initListener() {
        device = DeviceManager.getCurrentDevice();
        presenter = new MonitorStatePresenter(this);
        presenter.setDevice(device);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onItemChanged(String jsonStr) {
        handler.removeMessages(1);
        release();
        if (!TextUtils.isEmpty(jsonStr)) {
            DeveloperSystemConfigBean bean = ScreenUtils.parseDeveloperSystemConfig(jsonStr);
            onItemSelected(bean.getMonitor());
            String setting = bean.getMonitor_task_new();
            if (jsonStr.contains("monitor_task_new")) {
                if (!TextUtils.isEmpty(setting)) {
                    onItemSet(setting);
                    return;
                }
                return;
            }
            requestDisableDetect();
        }
    }

    @Override
    public void onItemRemoved(String jsonStr) {

    }

    @Override
    protected void initData() {
        setTitleRes(R.string.motion_detect);
        isOpen = SettingsStore.getMotionDetectStatus(device.iotId).equals("1");
        buildSettingItems();
        adapter = new MotionDetectAdapter(settingItems, this);
        mRecBaseSetting.setLayoutManager(
                new LinearLayoutManager(this));
        mRecBaseSetting.addItemDecoration(DecorationUtils.createDividerWithoutLast(this));
        adapter.setItemClickListener((v, pos) -> onItemClick(v, pos));
        adapter.setSwitchListener((v, pos) -> onSwitchChanged(v, pos));
        mRecBaseSetting.setAdapter(adapter);
        presenter.subscribe();
        presenter.setPersonOnlyState("0");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_setting;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceOnlineEventBus(DeviceOnlineEvent deviceOnlineEvent) {
        int type = deviceOnlineEvent.getOnlineState();
        if (type == 1) {
            dismissTitlePopup();
        } else if (type == 0) {
            showTitlePopup();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            handler.removeMessages(1);
            release();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.statusBarColor).setStatusBarOverlay(false).apply();
        // This registration is what the isRegistered check in onDestroy guards.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Runs after super.onDestroy() and after unregistering from EventBus.
        presenter.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes each time the screen becomes visible, including on return from the slot
        // screen.
        postSlotRefresh();
    }

    @OnClick({R.id.title_bar_iv_back})
    public void onViewClicked() {
        closeActivity();
    }

    @Override
    public void onItemSelected(String setting) {
        boolean isOpen = false;
        handler.removeMessages(1);
        SettingsStore.setMotionDetectStatus(device.iotId, setting);
        BaseSettingItem state = settingItems.get(0);
        if (setting.equals("1")) {
            isOpen = true;
        } else {
            SettingsStore.setMotionDetectSlotTime(
                    device.iotId, "");
            SettingsStore.setMotionDetectRepeatMode(
                    device.iotId, "");
            if (settingItems.size() > 1) {
                BaseSettingItem item = settingItems.get(1);
                item.setmDevNameValue("");
                settingItems.set(1, item);
            }
        }
        state.setOpenStatus(isOpen);
        settingItems.set(0, state);
        adapter.replaceItem(state, 0);
        release();
    }
}
