/*
 * Carpet mode settings screen: two mutually exclusive image buttons pick avoid or adapt, and a
 * switch controls the presenter's boost flag, all for the device returned by
 * DeviceManager.getCurrentDevice(). initListener creates the presenter, binds it to that device
 * and asks it to load parameters and fetch state. initData relies on that presenter already
 * existing: it fills the texts, renders stored or in-memory parameters through onCarpetUpdate, and
 * only then attaches the switch listener. User actions go back through the presenter: mode taps
 * call setAvoid, the switch calls setBoostEnabled, refresh calls sendParams, and onDestroy calls
 * syncDevice.
 */
package com.belrero.trifohome.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.listener2.CarpetParamsListener;
import app.theme2.ThemeResources;
import app.util.DeviceManager;
import app.util.SettingsStore;
import app.util.StatusBarUtil;

import com.belrero.trifohome.R;
import com.belrero.trifohome.R2;
import com.belrero.trifohome.bean.CarpetParams;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;

import presenter.CarpetParamsPresenter;

/**
 * 地毯模式设置界面
 */

public class CarpetModelSettingsVivaActivity extends BaseActivity<CarpetParamsListener, CarpetParamsPresenter> implements CarpetParamsListener {
    @BindView(R2.id.back_icon)
    ImageView mBackIcon;
    @BindView(R2.id.carpet_avoid)
    ImageView mCarpetAvoid;
    @BindView(R2.id.carpet_adapt)
    ImageView mCarpetAdapt;
    @BindView(R2.id.switch_avoid_carpet)
    Switch mSwitchAvoidCarpet;
    @BindView(R2.id.tv_adapt_des)
    TextView mTVAdaptDes;
    @BindView(R2.id.tv_avoid_des)
    TextView mTvAvoidDes;

    /**
     * Kept from initListener after being passed to presenter.bindDevice.
     */
    private DeviceBean device;

    /**
     * Both mode buttons share selectCarpetMode, which tells them apart by view id. Refresh pushes
     * the presenter's current parameters without changing the screen.
     */
    @OnClick({R.id.back_icon, R.id.carpet_avoid, R.id.carpet_adapt, R.id.refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                closeActivity();
                break;
            case R.id.carpet_avoid:
            case R.id.carpet_adapt:
                selectCarpetMode(view.getId());
                break;

            case R.id.refresh:

                presenter.sendParams();
                break;
        }
    }

    /**
     * Does nothing when the tapped button is already selected, so repeated taps never resend the
     * same value. Otherwise it flips both buttons to keep exactly one selected. Adapt sends "0";
     * any other id sends "1". Example: avoid is selected and the user taps adapt, so adapt becomes
     * selected, avoid is cleared, and setAvoid("0") is called.
     */
    private void selectCarpetMode(int id) {
        if (R.id.carpet_adapt == id) {
            if (!mCarpetAdapt.isSelected()) {
                mCarpetAdapt.setSelected(true);
                mCarpetAvoid.setSelected(false);
                presenter.setAvoid("0");
            }
        } else {
            if (!mCarpetAvoid.isSelected()) {
                mCarpetAdapt.setSelected(false);
                mCarpetAvoid.setSelected(true);
                presenter.setAvoid("1");
            }
        }
    }

    /**
     * The switch's checked state maps only to setBoostEnabled; the avoid or adapt choice is
     * handled separately by selectCarpetMode.
     */
    private void onAvoidCarpetChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.setBoostEnabled(isChecked);
    }

    @Override
    public void initListener() {
        // The presenter must be bound to the device before loadParams and fetchState, since both
        // act on the bound device.
        device = DeviceManager.getCurrentDevice();
        presenter = new CarpetParamsPresenter(this);
        presenter.bindDevice(device);
        presenter.loadParams();
        presenter.fetchState();
    }

    @Override
    public void onCarpetUpdate(CarpetParams params) {
        // The switch is checked only when the boost level string is exactly "3"; any other value,
        // null included, leaves it unchecked. An avoid value of "1" selects avoid, and anything
        // else, null included, selects adapt. params itself must not be null.
        mSwitchAvoidCarpet.setChecked("3".equals(params.getCarpetBoostLevel()));
        if ("1".equals(params.getCarpetAvoid())) {
            mCarpetAvoid.setSelected(true);
            mCarpetAdapt.setSelected(false);
        } else {
            mCarpetAvoid.setSelected(false);
            mCarpetAdapt.setSelected(true);
        }
    }

    @Override
    protected void initData() {
        setTitleString(activityResources.getString(R.string.cleanmode2));
        setTitleText(getString(R.string.carpet_mode_settings));
        mTvAvoidDes.setText(activityResources.getString(R.string.carpet_avoid_performance) + activityResources.getString(R.string.carpet_avoid_performance_1));
        mTVAdaptDes.setText(
                activityResources.getString(R.string.carpet_adapt)
                        + activityResources.getString(R.string.carpet_adapt_misshooting_probability)
                        + activityResources.getString(R.string.carpet_adapt_misshooting_probability_1)
        );

        setTitleVisibility(View.VISIBLE);
        setTitleTextColor(activityResources.getColor(R.color.clean_mode_setting_text_color));

        // Parameters stored for the current device's iotId take precedence. When none are stored,
        // the presenter's in-memory parameters are used, and the result must be non-null because
        // onCarpetUpdate dereferences it.
        CarpetParams carpetParams = SettingsStore.parseCarpetParams(DeviceManager.getCurrentDevice().iotId);
        if (carpetParams == null) {
            carpetParams = presenter.getCurrentParams();
        }
        onCarpetUpdate(carpetParams);

        // The listener is attached after the first render, so the setChecked call in
        // onCarpetUpdate above does not trigger setBoostEnabled.
        mSwitchAvoidCarpet.setOnCheckedChangeListener((buttonView, isChecked) -> onAvoidCarpetChanged(buttonView, isChecked));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carpet_model_settings_viva;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme's status bar color is applied after super.onCreate has set up the activity.
        StatusBarUtil.with(this).setStatusBarColor(ThemeResources.statusBarColor).apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the presenter to sync the device as the screen is torn down, after the base class
        // has run its own cleanup.
        presenter.syncDevice();
    }
}
