/*
 * Shows a list of logging switches for the current device and sends each change to a LogPresenter.
 * The rows sit in settingItems at fixed positions: 0 is the device log upload, 1–6 are
 * per-subsystem log flags, 7 is an extra switch and 8 uploads the logs. A change at 1–6 updates a
 * boolean flag and sends all six flags as one JSON string; positions 0 and 7 have presenter calls
 * of their own. Replies come back through the TextListener callbacks, which update the matching
 * rows and the flags. Each request arms handler message 1, which dismisses the wait dialog after
 * responseDelayMs unless a callback removes it first.
 */
package com.belrero.trifohome.view;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.BaseDevelopModeSettingAdapter;
import com.belrero.trifohome.bean.BaseSettingItem;
import com.belrero.trifohome.bean.DevLogConfigBean;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;

import event.DeviceOnlineEvent;

import java.util.ArrayList;
import java.util.List;

import json.BaseView;

import app.listener2.ItemClickListener;
import app.listener2.TextListener;

import presenter.LogPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.theme2.ThemeResources;

import app.util.DecorationUtils;
import app.util.DeviceManager;
import app.util.LogManager;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import app.util.TimeFormats;

public class DeviceLogConfigActivity extends BaseActivity<TextListener, LogPresenter> implements TextListener {

    @BindView(R.id.rec_base_setting)
    RecyclerView mRecBaseSetting;
    BaseDevelopModeSettingAdapter settingAdapter;
    /**
     * The handlers below address rows by index, so the order in which initSettingItems adds rows
     * must match the position checks in onSwitchChanged, the callbacks and the click listener.
     */
    List<BaseSettingItem> settingItems = new ArrayList<>();

    /**
     * Time in milliseconds (10 s) before handler message 1 dismisses the wait dialog when no reply
     * has arrived.
     */
    private int responseDelayMs = 10000;

    /**
     * The flags for rows 1–6 are the only input of buildLogConfigJson; deviceLogOn only seeds row
     * 0, and extraSwitchOn mirrors row 7.
     */
    private boolean motorLogOn = false;
    private boolean batteryLogOn = false;
    private boolean deviceLogOn = false;
    private boolean cliffIrLogOn = false;
    private boolean bumperSwitchLogOn = false;
    private boolean bumperIrLogOn = false;
    private boolean beaconIrLogOn = false;
    private boolean extraSwitchOn = false;

    private DeviceBean deviceBean;

    /**
     * Builds nine rows in a fixed order: type 2 for the first eight rows and type 0 for the last,
     * the upload row that the click listener matches at position 8.
     */
    private void initSettingItems() {

        BaseSettingItem devLogStatus = new BaseSettingItem();

        // Row 0 starts from deviceLogOn, which initData reads from SettingsStore before calling
        // this method.
        devLogStatus = new BaseSettingItem();
        devLogStatus.setmDevName(activityResources.getString(2131624269));
        devLogStatus.setmType(2);
        devLogStatus.setOpenStatus(deviceLogOn);
        settingItems.add(devLogStatus);


        //motor
        BaseSettingItem motor_log = new BaseSettingItem();
        motor_log.setmDevName(activityResources.getString(2131624255));
        motor_log.setmType(2);
        motor_log.setOpenStatus(motorLogOn);
        settingItems.add(motor_log);

        //battery
        BaseSettingItem battery_log = new BaseSettingItem();
        battery_log.setmDevName(activityResources.getString(2131624250));
        battery_log.setmType(2);
        battery_log.setOpenStatus(batteryLogOn);
        settingItems.add(battery_log);

        //cliff ir
        BaseSettingItem cliff_ir_log = new BaseSettingItem();
        cliff_ir_log.setmDevName(activityResources.getString(2131624254));
        cliff_ir_log.setmType(2);
        cliff_ir_log.setOpenStatus(cliffIrLogOn);
        settingItems.add(cliff_ir_log);

        //bumper switch
        BaseSettingItem bumper_switch_log = new BaseSettingItem();
        bumper_switch_log.setmDevName(activityResources.getString(2131624252));
        bumper_switch_log.setmType(2);
        bumper_switch_log.setOpenStatus(bumperSwitchLogOn);
        settingItems.add(bumper_switch_log);

        //bumper ir
        BaseSettingItem bumper_ir_log = new BaseSettingItem();
        bumper_ir_log.setmDevName(activityResources.getString(2131624251));
        bumper_ir_log.setmType(2);
        bumper_ir_log.setOpenStatus(bumperIrLogOn);
        settingItems.add(bumper_ir_log);

        //beacon ir
        BaseSettingItem beacon_ir_log = new BaseSettingItem();
        beacon_ir_log.setmDevName(activityResources.getString(2131624253));
        beacon_ir_log.setmType(2);
        beacon_ir_log.setOpenStatus(beaconIrLogOn);
        settingItems.add(beacon_ir_log);

        //extra
        BaseSettingItem extraSwitch = new BaseSettingItem();
        // No open status is set here, so row 7 keeps the BaseSettingItem default until onTextError
        // fills it in.
        extraSwitch.setmDevName(activityResources.getString(2131624557));
        extraSwitch.setmType(2);
        settingItems.add(extraSwitch);

        BaseSettingItem uploadLog = new BaseSettingItem();
        uploadLog.setmDevName(activityResources.getString(2131624333));
        uploadLog.setmType(0);
        settingItems.add(uploadLog);

    }


    /**
     * Maps each of the six subsystem flags to "1" or "0" and serialises them with Gson; for
     * example, with only motorLogOn true the bean holds motor_log "1" and "0" in the other five.
     * Rows 0 and 7 are not part of this payload.
     */
    private String buildLogConfigJson(){
        String jsonResult = "";
        DevLogConfigBean configBean = new DevLogConfigBean();
        configBean.setMotor_log(motorLogOn?"1":"0");
        configBean.setBattery_log(batteryLogOn?"1":"0");
        configBean.setCliff_ir_log(cliffIrLogOn?"1":"0");
        configBean.setBumper_switch_log(bumperSwitchLogOn?"1":"0");
        configBean.setBumper_ir_log(bumperIrLogOn?"1":"0");
        configBean.setBecaon_ir_log(beaconIrLogOn?"1":"0");
        jsonResult = BaseView.GSON.toJson(configBean);
        return jsonResult;
    }

    /**
     * Ignores any view that is not a Switch. Position 0 goes to setDebugLog and position 7 to
     * setLogEnabled. Every other position sends the full six-flag JSON after updating its own
     * flag: turning battery on at position 2 sets batteryLogOn and sends all six flags, with
     * battery "1".
     */
    private void onSwitchChanged(View view, int position) {
        if (view instanceof Switch) {//开关按钮
            Switch switchButton = (Switch) view;
            boolean isChecked = switchButton.isChecked();
            if(position == 0){
                presenter.setDebugLog(isChecked);
            }else if(position == 7){
                presenter.setLogEnabled(isChecked);
            }else {
                // Any position outside 1–6 that reaches this branch changes no flag but still
                // sends the current JSON.
                if(position == 1){
                    //motor
                    motorLogOn = isChecked;
                }else if(position == 2){
                    //battery
                    batteryLogOn = isChecked;
                }else if(position == 3){
                    //cliff
                    cliffIrLogOn = isChecked;
                }else if(position == 4){
                    //bumper
                    bumperSwitchLogOn = isChecked;
                }else if(position == 5){
                    //bumper ir
                    bumperIrLogOn = isChecked;
                }else if(position == 6){
                    //beacon
                    beaconIrLogOn = isChecked;
                }
                presenter.setLogState(buildLogConfigJson());
            }
            // Arms the reply timeout after every switch change; the first callback to arrive
            // cancels it.
            handler.sendEmptyMessageDelayed(1,responseDelayMs);
            initView();
        }
    }

    @Override
    public void onTextGet(String response) {
        // Cancels the pending timeout before handling the reply, so the dialog is not dismissed a
        // second time later.
        handler.removeMessages(1);
        dismissWaitDialog();
        BaseSettingItem item = new BaseSettingItem();
        item.setmDevName(activityResources.getString(2131624269));
        item.setmType(2);
        // Only the exact string "1" counts as on. The new value replaces row 0, is stored per
        // device under its iotId and refreshes only that row.
        boolean logStatus = response.equals("1");
        item.setOpenStatus(logStatus);
        settingItems.set(0,item);
        SettingsStore.setUploadDeviceLogStatus(deviceBean.iotId,logStatus);
        settingAdapter.updateItem(settingItems.get(0),0);
    }

    @Override
    public void onTextSet(String response) {
        handler.removeMessages(1);
        dismissWaitDialog();
        // Reads the six flags the device reports: a field equal to "1" sets its flag true, and any
        // other value sets it false. Rows 1–6 are updated in place and the whole list is refreshed
        // once at the end, so the next buildLogConfigJson starts from the device's state.
        DevLogConfigBean configBean = BaseView.GSON.fromJson(response,DevLogConfigBean.class);
        BaseSettingItem item = settingItems.get(1);
        //motor
        if(configBean.getMotor_log().equals("1")){
            motorLogOn = true;
        }else {
            motorLogOn = false;
        }
        item.setOpenStatus(motorLogOn);
        settingItems.set(1,item);

        //battery
        item = settingItems.get(2);
        if(configBean.getBattery_log().equals("1")){
            batteryLogOn = true;
        }else {
            batteryLogOn = false;
        }
        item.setOpenStatus(batteryLogOn);
        settingItems.set(2,item);

        //cliff
        item = settingItems.get(3);
        if(configBean.getCliff_ir_log().equals("1")){
            cliffIrLogOn = true;
        }else {
            cliffIrLogOn = false;
        }
        item.setOpenStatus(cliffIrLogOn);
        settingItems.set(3,item);

        //bumper
        item = settingItems.get(4);
        if(configBean.getBumper_switch_log().equals("1")){
            bumperSwitchLogOn = true;
        }else {
            bumperSwitchLogOn = false;
        }
        item.setOpenStatus(bumperSwitchLogOn);
        settingItems.set(4,item);

        //bumper ir
        item = settingItems.get(5);
        if(configBean.getBumper_ir_log().equals("1")){
            bumperIrLogOn = true;
        }else {
            bumperIrLogOn = false;
        }
        item.setOpenStatus(bumperIrLogOn);
        settingItems.set(5,item);

        //beacon ir
        item = settingItems.get(6);
        if(configBean.getBecaon_ir_log().equals("1")){
            beaconIrLogOn = true;
        }else {
            beaconIrLogOn = false;
        }
        item.setOpenStatus(beaconIrLogOn);
        settingItems.set(6,item);


        settingAdapter.setItems(settingItems);

    }

    @Override
    public void onTextError(String response) {
        handler.removeMessages(1);
        dismissWaitDialog();
        // Row 7 follows this reply: "1" in any case turns it on, and anything else turns it off.
        BaseSettingItem item =settingItems.get(7);
        if(response.equalsIgnoreCase("1")){
            extraSwitchOn = true;
        }else {
            extraSwitchOn = false;
        }
        item.setOpenStatus(extraSwitchOn);
        settingItems.set(7,item);
        settingAdapter.updateItem(item,7);
    }

    @Override
    public void initListener() {
        // initData reads deviceBean.iotId and calls the presenter, so it depends on this method
        // having run first.
        deviceBean = DeviceManager.getCurrentDevice();
        presenter = new LogPresenter(this);
        presenter.initDevice(deviceBean);
    }

    @Override
    protected void initData() {
        setTitleRes(2131624683);
        // Reads the stored upload status before initSettingItems so that row 0 is created with it.
        deviceLogOn = SettingsStore.isUploadDeviceLogStatus(deviceBean.iotId);
        initSettingItems();
        settingAdapter = new BaseDevelopModeSettingAdapter(settingItems);
        mRecBaseSetting.setLayoutManager(new LinearLayoutManager(this));
        mRecBaseSetting.addItemDecoration(DecorationUtils.createDividerWithoutLast(this));
        settingAdapter.setClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Position 8 is the upload row: today's device log is archived under the formatted
                // day string and then uploaded for that day.
                if (position == 8) {
                    String date = TimeFormats.formatDay(System.currentTimeMillis());
                    LogManager.archiveDevLog(date);
                    LogManager.uploadLogs(date, "");
                }
            }
        });
        settingAdapter.setCheckListener(this::onSwitchChanged);
        mRecBaseSetting.setAdapter(settingAdapter);
        presenter.observeLogStatus();
        presenter.releaseLog();
        presenter.stopLog();
        initView();
        // Arms the reply timeout for the presenter requests sent above, so the wait dialog closes
        // after responseDelayMs even if no callback arrives.
        handler.sendEmptyMessageDelayed(1,responseDelayMs);
    }

    @Override
    protected void initListeners() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceOnlineEventBus(DeviceOnlineEvent event) {
        int type = event.getType();
        // Type 1 hides the title popup and type 0 shows it; any other type is ignored.
        if (type == 1) {
            dismissTitlePopup();
        } else if (type == 0) {
            showTitlePopup();
        }
    }

    /**
     * handler收到的消息
     *
     * @param msg 消息实体
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Removes any other pending message 1, so if two quick switch changes armed two
                // timeouts, the first one to fire also cancels the second.
                handler.removeMessages(1);
                dismissWaitDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity)
                .setStatusBarColor(ThemeResources.statusBarColor)
                .setStatusBarOverlay(false)
                .apply();
        // Paired with the EventBus calls in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check means unregister runs only when registration in onCreate took effect.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        presenter.pauseLog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_setting;
    }

    @OnClick(R.id.tv_titlebar_back)
    public void onViewClicked() {
        closeActivity();
    }
}
