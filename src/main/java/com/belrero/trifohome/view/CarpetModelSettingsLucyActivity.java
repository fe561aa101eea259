/*
 * Edits a device's carpet cleaning settings on one screen: four water levels, four boost levels
 * and an avoid-carpet switch. Values come from the CarpetParams stored for the device's iotId, or
 * from the presenter when none are stored, and are drawn through onCarpetUpdate, which the
 * presenter also calls back. A tap on a level redraws it locally first and then hands its string
 * code to the presenter; save and apply call copyToPending and sendParams. A sticky MopRackStatus
 * event redraws the water level from stored params, and onDestroy asks the presenter to sync the
 * device before EventBus is unregistered.
 */
package com.belrero.trifohome.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.CarpetParams;
import com.belrero.trifohome.event.MopRackStatus;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.theme2.ThemeResources;

import app.util.AbnormalCodeMessages;
import app.util.DeviceManager;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import app.util.ToastUtils;

import app.listener2.CarpetParamsListener;

import presenter.CarpetParamsPresenter;

public class CarpetModelSettingsLucyActivity extends BaseActivity<CarpetParamsListener, CarpetParamsPresenter> implements CarpetParamsListener {


    @BindView(R.id.back_icon)
    ImageView mBackIcon;
    @BindView(R.id.water_level0)
    ImageView mWaterLevel0;
    @BindView(R.id.water_level1)
    ImageView mWaterLevel1;
    @BindView(R.id.water_level2)
    ImageView mWaterLevel2;
    @BindView(R.id.water_level3)
    ImageView mWaterLevel3;
    @BindView(R.id.carpet_boost0)
    TextView mCarpetBoost0;
    @BindView(R.id.carpet_boost1)
    TextView mCarpetBoost1;
    @BindView(R.id.carpet_boost2)
    TextView mCarpetBoost2;
    @BindView(R.id.carpet_boost3)
    TextView mCarpetBoost3;
    @BindView(R.id.carpet_boost_des)
    TextView mCarpetBoostDes;
    @BindView(R.id.water_level_des)
    TextView mWaterLevelDes;
    @BindView(R.id.switch_avoid_carpet)
    Switch mSwitchAvoidCarpet;
    @BindView(R.id.tv_water_hint)
    TextView mTvWaterHint;
    @BindView(R.id.con_water_level_region)
    ConstraintLayout mConWaterLevelRegion;
    @BindView(R.id.tv_mop_rack_status)
    TextView mTvMopRackStatus;
    private boolean mAvoidCarpet = false;

    /**
     * Holds the current device captured in initListener and bound to the presenter. The view code
     * itself re-reads DeviceManager.getCurrentDevice() for its SettingsStore lookups.
     */
    private DeviceBean mDevice;

    /**
     * Maps the switch state to the string codes the presenter takes: checked sends "1" and
     * unchecked sends "0".
     */
    private void onAvoidCarpetChanged(CompoundButton checkView, boolean isChecked) {
        if (isChecked) {
            presenter.setAvoid("1");
        } else {
            presenter.setAvoid("0");
        }
    }

    
    /**
     * Any value other than "1", null included, leaves the switch off. Once the change listener
     * from initData is attached, a setChecked that flips the state also triggers
     * onAvoidCarpetChanged and so sends setAvoid.
     */
    private void updateAvoidCarpet(String avoid) {
        if ("1".equals(avoid)) {
            mSwitchAvoidCarpet.setChecked(true);
        } else {
            mSwitchAvoidCarpet.setChecked(false);
        }
    }

    /**
     * Clears all four boost tiles, then selects the one matching the code and shows its
     * description. A code outside "0" to "3" leaves every tile unselected and keeps the previous
     * description.
     */
    private void updateBoostLevel(String boostLevel) {
        mCarpetBoost0.setSelected(false);
        mCarpetBoost1.setSelected(false);
        mCarpetBoost2.setSelected(false);
        mCarpetBoost3.setSelected(false);
        if (boostLevel.equals("0")) {
            mCarpetBoost0.setSelected(true);
            mCarpetBoostDes.setText(R.string.carpet_boost_0);
        } else if (boostLevel.equals("1")) {
            mCarpetBoost1.setSelected(true);
            mCarpetBoostDes.setText(R.string.carpet_boost_1);
        } else if (boostLevel.equals("2")) {
            mCarpetBoost2.setSelected(true);
            mCarpetBoostDes.setText(R.string.carpet_boost_2);
        } else if (boostLevel.equals("3")) {
            mCarpetBoost3.setSelected(true);
            mCarpetBoostDes.setText(R.string.carpet_boost_3);
        }
    }

    /**
     * isSupport comes from the second digit of the stored water-tank error info. It decides both
     * the status colour (black when valid, red otherwise) and whether the mop-rack text reads
     * present or none. The level picks one active icon and the texts. For level 2 with isSupport
     * true, icon 2 is active, the status is mop_rack_have and the hint is hint_1, the same hint as
     * level 1; level 3 uses hint_2.
     */
    private void updateWaterLevel(int waterLevel) {
        boolean isSupport = AbnormalCodeMessages.getInstance().isSecondDigitValid(SettingsStore.getWaterTankErrorInfo(DeviceManager.getCurrentDevice().iotId));
        if (isSupport) {
            mTvMopRackStatus.setTextColor(activityResources.getColor(R.color.cl_000000));
        } else {
            mTvMopRackStatus.setTextColor(activityResources.getColor(R.color.red));
        }
        if (waterLevel == 0) {
            mWaterLevel0.setImageResource(ThemeResources.WATER_LEVEL0_ACTIVE);
            mWaterLevel1.setImageResource(ThemeResources.WATER_LEVEL1_INACTIVE);
            mWaterLevel2.setImageResource(ThemeResources.WATER_LEVEL2_INACTIVE);
            mWaterLevel3.setImageResource(ThemeResources.WATER_LEVEL3_INACTIVE);
            mWaterLevelDes.setText(R.string.carpet_water_level_0);
            // At level 0 a valid reading shows a blank status instead of mop_rack_have.
            if (isSupport) {
                mTvMopRackStatus.setText(" ");
            } else {
                mTvMopRackStatus.setText(activityResources.getString(R.string.mop_rack_none));
            }
            mTvWaterHint.setText(activityResources.getString(R.string.carpet_water_level_hint_0));
        } else if (waterLevel == 1) {
            mWaterLevel0.setImageResource(ThemeResources.WATER_LEVEL0_INACTIVE);
            mWaterLevel1.setImageResource(ThemeResources.WATER_LEVEL1_ACTIVE);
            mWaterLevel2.setImageResource(ThemeResources.WATER_LEVEL2_INACTIVE);
            mWaterLevel3.setImageResource(ThemeResources.WATER_LEVEL3_INACTIVE);
            mWaterLevelDes.setText(activityResources.getString(R.string.carpet_water_level_1));
            if (isSupport) {
                mTvMopRackStatus.setText(activityResources.getString(R.string.mop_rack_have));
            }else{
                mTvMopRackStatus.setText(activityResources.getString(R.string.mop_rack_none));
            }
            mTvWaterHint.setText(activityResources.getString(R.string.carpet_water_level_hint_1));
        } else if (waterLevel == 2) {
            mWaterLevel0.setImageResource(ThemeResources.WATER_LEVEL0_INACTIVE);
            mWaterLevel1.setImageResource(ThemeResources.WATER_LEVEL1_INACTIVE);
            mWaterLevel2.setImageResource(ThemeResources.WATER_LEVEL2_ACTIVE);
            mWaterLevel3.setImageResource(ThemeResources.WATER_LEVEL3_INACTIVE);
            mWaterLevelDes.setText(activityResources.getString(R.string.carpet_water_level_2));
            if (isSupport) {
                mTvMopRackStatus.setText(activityResources.getString(R.string.mop_rack_have));
            }else{
                mTvMopRackStatus.setText(activityResources.getString(R.string.mop_rack_none));
            }
            mTvWaterHint.setText(activityResources.getString(R.string.carpet_water_level_hint_1));
        } else if (waterLevel == 3) {
            mWaterLevel0.setImageResource(ThemeResources.WATER_LEVEL0_INACTIVE);
            mWaterLevel1.setImageResource(ThemeResources.WATER_LEVEL1_INACTIVE);
            mWaterLevel2.setImageResource(ThemeResources.WATER_LEVEL2_INACTIVE);
            mWaterLevel3.setImageResource(ThemeResources.WATER_LEVEL3_ACTIVE);
            mWaterLevelDes.setText(activityResources.getString(R.string.carpet_water_level_3));
            if (isSupport) {
                mTvMopRackStatus.setText(activityResources.getString(R.string.mop_rack_have));
            }else{
                mTvMopRackStatus.setText(activityResources.getString(R.string.mop_rack_none));
            }
            mTvWaterHint.setText(activityResources.getString(R.string.carpet_water_level_hint_2));
        } else {
            mWaterLevel0.setImageResource(ThemeResources.WATER_LEVEL0_INACTIVE);
            mWaterLevel1.setImageResource(ThemeResources.WATER_LEVEL1_INACTIVE);
            mWaterLevel2.setImageResource(ThemeResources.WATER_LEVEL2_INACTIVE);
            mWaterLevel3.setImageResource(ThemeResources.WATER_LEVEL3_INACTIVE);
            mWaterLevelDes.setText(R.string.carpet_water_level_0);
            if (isSupport) {
                mTvMopRackStatus.setText(" ");
            } else {
                mTvMopRackStatus.setText(activityResources.getString(R.string.mop_rack_none));
            }
            mTvWaterHint.setText(activityResources.getString(R.string.carpet_water_level_hint_0));
        }
    }

    @Override
    public void initListener() {
        mDevice = DeviceManager.getCurrentDevice();
        // The presenter is bound to the device before loadParams and fetchState, so both act on
        // that device. initData and the click handler both use the presenter set here.
        presenter = new CarpetParamsPresenter(this);
        presenter.bindDevice(mDevice);
        presenter.loadParams();
        presenter.fetchState();
    }

    @Override
    public void onCarpetUpdate(CarpetParams params) {
        // The water level arrives as a string. A non-numeric value makes parseInt throw
        // NumberFormatException to the caller before the boost and avoid fields are drawn.
        updateWaterLevel(Integer.parseInt(params.getCarpetWaterLevel()));
        updateBoostLevel(params.getCarpetBoostLevel());
        updateAvoidCarpet(params.getCarpetAvoid());
    }

    @OnClick({R.id.back_icon, R.id.water_level0, R.id.water_level1, R.id.water_level2, R.id.water_level3, R.id.carpet_boost0, R.id.carpet_boost1, R.id.carpet_boost2, R.id.carpet_boost3, R.id.btn_reset, R.id.btn_save, R.id.btn_apply})
    public void onViewClicked(View view) {
        // Level taps redraw the view before calling the presenter, so the screen changes without
        // waiting for the device to answer.
        switch (view.getId()) {
            case R.id.back_icon:
                closeActivity();
                break;
            case R.id.water_level0:
                updateWaterLevel(0);
                // The level goes to updateWaterLevel as an int but to the presenter as the
                // matching string.
                presenter.setWaterLevel("0");
                break;
            case R.id.water_level1:
                updateWaterLevel(1);
                presenter.setWaterLevel("1");
                break;
            case R.id.water_level2:
                updateWaterLevel(2);
                presenter.setWaterLevel("2");
                break;
            case R.id.water_level3:
                updateWaterLevel(3);
                presenter.setWaterLevel("3");
                break;
            case R.id.carpet_boost0:
                updateBoostLevel("0");
                presenter.setBoostLevel("0");
                break;
            case R.id.carpet_boost1:
                updateBoostLevel("1");
                presenter.setBoostLevel("1");
                break;
            case R.id.carpet_boost2:
                updateBoostLevel("2");
                presenter.setBoostLevel("2");
                break;
            case R.id.carpet_boost3:
                updateBoostLevel("3");
                presenter.setBoostLevel("3");
                break;
            // Reset changes no setting; it only shows the not-supported warning.
            case R.id.btn_reset:
                ToastUtils.showLong(R.string.warn_not_support);
                break;
            case R.id.btn_save:
                presenter.copyToPending();
                break;
            case R.id.btn_apply:
                presenter.sendParams();
                break;
            default:
                break;
        }
    }

    /**
     * Because the subscription is sticky, a MopRackStatus posted before registration in onCreate
     * is still delivered on the main thread once registered. The event's contents are not used;
     * the water level is re-read from stored params instead. Any failure, such as null params or a
     * non-numeric level, is printed and leaves the view as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void MopRackStatusBus(MopRackStatus lightStatus) {
        try {
            updateWaterLevel(Integer.parseInt(SettingsStore.parseCarpetParams(DeviceManager.getCurrentDevice().iotId).getCarpetWaterLevel()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carpet_model_settings_lucy;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        setTitleString(activityResources.getString(R.string.carpet_model_settings));
        setTitleText(getString(R.string.clean_water_system_detail));
        setTitleVisibility(View.VISIBLE);
        setTitleTextColor(activityResources.getColor(R.color.cl_000000));
        // This starred hint is overwritten by updateWaterLevel when onCarpetUpdate runs below. It
        // stays only if that call throws first.
        mTvWaterHint.setText("*" + activityResources.getString(R.string.mop_rack_have));
        String support = SettingsStore.getSupportMoppingMode(DeviceManager.getCurrentDevice().iotId);
        // Any value other than "1" hides the whole water-level region.
        if (support.equals("1")) {
            mAvoidCarpet = true;
        } else {
            mAvoidCarpet = false;
            mConWaterLevelRegion.setVisibility(View.GONE);
        }
        try {
            CarpetParams params = SettingsStore.parseCarpetParams(DeviceManager.getCurrentDevice().iotId);
            // With nothing stored for the device, falls back to the presenter's current params.
            if (params == null) {
                params = presenter.getCurrentParams();
            }
            onCarpetUpdate(params);
            // The listener is attached only after the first render, so the setChecked in
            // updateAvoidCarpet does not echo the loaded value back to the device. If anything
            // above throws, the exception is printed and the switch gets no listener.
            this.mSwitchAvoidCarpet.setOnCheckedChangeListener((view, isChecked) -> {
                onAvoidCarpetChanged(view, isChecked);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(this)
                .setStatusBarColor(ThemeResources.STATUS_BAR_COLOR)
                .apply();
        // Registering here is what delivers any pending sticky MopRackStatus to MopRackStatusBus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.syncDevice();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
