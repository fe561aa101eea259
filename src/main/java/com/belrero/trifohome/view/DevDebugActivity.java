/*
 * Shows a three-row switch list for the current device: running with the base, running without
 * charging, and a fan-avoidance option. Switching either of the first two rows sends a command
 * through ModePresenter and arms a 5-second timeout (message 1). Those rows change only when the
 * device replies through onActionRead, onActionWrite or onActionChanged, which clear the timeout,
 * call release() and persist the confirmed value in SettingsStore. The third row never reaches the
 * presenter and is saved at once. initData depends on the device and presenter set in
 * initListeners.
 */
package com.belrero.trifohome.view;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.BaseDevelopModeSettingAdapter;
import com.belrero.trifohome.bean.BaseSettingItem;
import com.belrero.trifohome.bean.DeveloperSystemConfigBean;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;

import event.DeviceOnlineEvent;
import app.listener2.StringActionListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import presenter.ModePresenter;
import app.theme2.ThemeResources;
import app.util.DecorationUtils;
import app.util.DeviceManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself to ModePresenter as the listener, so device replies arrive in the three onAction
 * methods below.
 */
public class DevDebugActivity extends BaseActivity<StringActionListener, ModePresenter> implements StringActionListener {
    @BindView(R.id.rec_base_setting)
    RecyclerView mRecBaseSetting;

    /**
     * Backed by mBaseSettingItemBeans; rows are refreshed one at a time through updateItem rather
     * than rebuilt.
     */
    BaseDevelopModeSettingAdapter cleanSettingAdapter;

    /**
     * Rows are addressed by fixed index (0 run with base, 1 run without charge, 2 fan option) in
     * the switch handler and reply callbacks, so reordering initSettingList breaks them.
     */
    List<BaseSettingItem> mBaseSettingItemBeans = new ArrayList<>();
    private DeviceBean mDevice;
    /**
     * Milliseconds to wait for a device reply before message 1 fires and handleMessage gives up.
     */
    private int time = 5 * 1000;
    /**
     * Filled from SettingsStore in initData and used only to seed the rows in initSettingList.
     */
    private boolean isRunningMode = false;
    private boolean isNochargeMode = false;
    private boolean isFun = false;

    /**
     * Appends to the list, so it must run once per screen; type 2 is the value given to each
     * switch row.
     */
    private void initSettingList() {
        BaseSettingItem itemBean = new BaseSettingItem();
        itemBean.setmDevName(activityResources.getString(R.string.Run_with_Base));
        itemBean.setmType(2);
        itemBean.setOpenStatus(isRunningMode);
        mBaseSettingItemBeans.add(itemBean);

        itemBean = new BaseSettingItem();
        itemBean.setmDevName(activityResources.getString(R.string.string_run_without_charge));
        itemBean.setmType(2);
        itemBean.setOpenStatus(isNochargeMode);
        mBaseSettingItemBeans.add(itemBean);

        itemBean = new BaseSettingItem();
        itemBean.setmDevName(activityResources.getString(R.string.avoid_fan));
        itemBean.setmType(2);
        itemBean.setOpenStatus(isFun);
        mBaseSettingItemBeans.add(itemBean);
    }

    /**
     * Rows 0 and 1 are not updated here, so their items keep the last confirmed state until a
     * reply arrives, while the switch already shows the new choice.
     */
    private void onSettingSwitchChanged(View view, int position) {
        if (view instanceof Switch) {
            boolean isChecked = ((Switch) view).isChecked();

            if (position == 0) {
                // Both run modes are sent together on these devices; the two modes exclude each other
                if (DeviceManager.isCurrentEmma()) {
                    // Turning row 0 on sends (true, false), forcing row 1 off; turning it off
                    // sends (false, row 1's confirmed state), e.g. (false, true) if row 1 was on.
                    if (isChecked) {
                        presenter.setModeOptions(true, false);
                    } else {
                        presenter.setModeOptions(false, mBaseSettingItemBeans.get(1).ismOpenStatus());
                    }
                } else {
                    // These devices take one flag per call; if row 1 is confirmed on, a second
                    // call switches it off, since !isChecked is false here.
                    presenter.setRunningEnabled(isChecked);
                    if (isChecked && mBaseSettingItemBeans.get(1).ismOpenStatus()) {
                        presenter.setDockEnabled(!isChecked);
                    }
                }
                // Arms the reply timeout; any reply callback removes it.
                handler.sendEmptyMessageDelayed(1, time);
                initView();
            } else if (position == 1) {
                if (DeviceManager.isCurrentEmma()) {
                    // Mirror of row 0: on sends (false, true), off keeps row 0's confirmed state.
                    if (isChecked) {
                        presenter.setModeOptions(false, true);
                    } else {
                        presenter.setModeOptions(mBaseSettingItemBeans.get(0).ismOpenStatus(), false);
                    }
                } else {
                    presenter.setDockEnabled(isChecked);
                    if (isChecked && mBaseSettingItemBeans.get(0).ismOpenStatus()) {
                        presenter.setRunningEnabled(!isChecked);
                    }
                }
                handler.sendEmptyMessageDelayed(1, time);
                initView();
            } else if (position == 2) {
                // Local-only option: the item is updated and stored per device without waiting for
                // a reply.
                BaseSettingItem itemBean = mBaseSettingItemBeans.get(2);
                itemBean.setOpenStatus(isChecked);
                mBaseSettingItemBeans.set(2, itemBean);
                SettingsStore.setDevAjustBlowerMode(mDevice.iotId, isChecked);
                cleanSettingAdapter.updateItem(itemBean, 2);
            }
        }
    }

    @Override
    public void initListeners() {
        // initData reads stored state for this device's iotId and calls the presenter created
        // here, so both must be set first.
        mDevice = DeviceManager.getCurrentDevice();
        presenter = new ModePresenter(this);
        presenter.setDevice(mDevice);
    }

    @Override
    public void onActionRead(String dequeueValue) {
        handler.removeMessages(1);
        release();
        BaseSettingItem itemBean = new BaseSettingItem();
        itemBean.setmDevName(activityResources.getString(R.string.Run_with_Base));
        itemBean.setmType(2);
        boolean isOpen = dequeueValue.equals("1");
        itemBean.setOpenStatus(isOpen);
        mBaseSettingItemBeans.set(0, itemBean);
        SettingsStore.setDevRunMode(mDevice.iotId, isOpen);
        cleanSettingAdapter.updateItem(mBaseSettingItemBeans.get(0), 0);
    }

    @Override
    public void onActionWrite(String dequeueValue) {
        handler.removeMessages(1);
        release();
        BaseSettingItem itemBean = new BaseSettingItem();
        itemBean.setmDevName(activityResources.getString(R.string.string_run_without_charge));
        itemBean.setmType(2);
        boolean isOpen = dequeueValue.equals("1");
        itemBean.setOpenStatus(isOpen);
        mBaseSettingItemBeans.set(1, itemBean);
        SettingsStore.setDevRunNochargeMode(mDevice.iotId, isOpen);
        cleanSettingAdapter.updateItem(mBaseSettingItemBeans.get(1), 1);
    }

    @Override
    public void onActionChanged(String onActionChanged) {
        handler.removeMessages(1);
        release();
        if (TextUtils.isEmpty(onActionChanged)) {
            return;
        }
        DeveloperSystemConfigBean bean = ScreenUtils.parseDeveloperSystemConfig(onActionChanged);
        String mDockingStation = bean.getRuning_dock();
        String mrunningMode = bean.getRunning_without_dock();
        onActionRead(mDockingStation);
        onActionWrite(mrunningMode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basesetting;
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initData() {
        setTitleRes(R.string.all_modes);
        isRunningMode = SettingsStore.isDevRunMode(mDevice.iotId);
        isNochargeMode = SettingsStore.isDevRunNochargeMode(mDevice.iotId);
        isFun = SettingsStore.isDevAjustBlowerMode(mDevice.iotId);
        initSettingList();
        cleanSettingAdapter = new BaseDevelopModeSettingAdapter(mBaseSettingItemBeans);
        mRecBaseSetting.setLayoutManager(new LinearLayoutManager(this));
        mRecBaseSetting.addItemDecoration(DecorationUtils.createDividerWithoutLast(this));
        cleanSettingAdapter.setCheckListener((view, position) -> onSettingSwitchChanged(view, position));
        mRecBaseSetting.setAdapter(cleanSettingAdapter);
        presenter.subscribeMessages();
        presenter.refresh();
        if (DeviceManager.isCurrentEmma()) {
            presenter.connect();
        }
        initView();
        handler.sendEmptyMessageDelayed(1, time);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceOnlineEventBus(DeviceOnlineEvent deviceOnlineEvent) {
        int status = deviceOnlineEvent.getStatus();
        if (status == 1) {
            dismissTitlePopup();
        } else if (status == 0) {
            showTitlePopup();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 1 is the reply timeout
        if (msg.what == 1) {
            handler.removeMessages(1);
            release();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.statusBarColor).setStatusBarOverlay(false).apply();
        // Paired with the unregister in onDestroy, so deviceOnlineEventBus receives events only
        // while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        presenter.pause();
    }

    @OnClick(R.id.iv_base_setting_back_close)
    public void onViewClicked() {
        closeActivity();
    }
}
