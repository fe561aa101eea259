/*
 * Shows carpet-area settings for the device from DeviceManager, switching its texts by the
 * CarpetParams the presenter delivers to onCarpetParams. initListener ties a CarpetPresenter to
 * the device and calls pauseCarpet, and onResume calls pauseCarpet again on every return. initData
 * fills fixed labels and reads map info and a selected path id from the intent. The
 * restricted-zone and edit entries forward these to VivaNoGoZoneEditActivity and
 * LucyCarpetEditActivity. The path id uses the extra key defined in CarpetAreaLucyActivity.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.CarpetParams;
import com.belrero.trifohome.bean.LucyMapManageInfoBean;
import com.belrero.trifohome.view.base.BaseActivity;

import app.listener2.CarpetListener;
import app.theme2.ThemeResources;
import app.util.DeviceManager;
import app.util.StatusBarUtil;

import presenter.CarpetPresenter;

/**
 * 地毯清扫设置页面
 */
public class CarpetAreaVivaActivity extends BaseActivity<CarpetListener, CarpetPresenter> implements CarpetListener {

    @BindView(R.id.fanSuckingRootIV)
    ImageView mBackIcon;

    /**
     * Restricted-zone entry; it is hidden while carpet avoid is "1", so it can be tapped only when
     * avoid is off.
     */
    @BindView(R.id.carpet_restricted_zone_setting)
    TextView mTVRestrictedZoneSetting;

    @BindView(R.id.tv_carpet_modelDes)
    TextView mTVCarpetModelDes;

    /**
     * Starts with the two avoid-mode lines from initData and is overwritten on each
     * onCarpetParams.
     */
    @BindView(R.id.tv_result_des)
    TextView mTVResultDes;

    /**
     * Tips
     */
    @BindView(R.id.tv_tips)
    TextView mTVTips;

    @BindView(R.id.tv_carpet_mode)
    TextView mTvCarpetMode;

    @BindView(R.id.tv_ai_identify_title)
    TextView mTvAiIdentifyTitle;
    /**
     * Null when the intent has no lucy_map_manage_info extra; the zone and edit taps then do
     * nothing.
     */
    LucyMapManageInfoBean mapManageInfo;
    /**
     * Stays -1 unless the intent carries a path id under CarpetAreaLucyActivity's key.
     */
    private int selectedPathId = -1;
    @Override
    public void initListener() {
        presenter = new CarpetPresenter(this);
        // The device is handed over first, then pauseCarpet runs; onResume repeats pauseCarpet
        // each time the screen returns.
        presenter.initDevice(DeviceManager.getCurrentDevice());
        presenter.pauseCarpet();
    }

    @Override
    public void onCarpetParams(CarpetParams carpetParams) {
        // Avoid value "1" hides the zone entry and shows the avoid texts and tip. Anything else,
        // null included, shows the zone entry with the boost-based texts.
        if ("1".equals(carpetParams.getCarpetAvoid())) {
            mTVRestrictedZoneSetting.setVisibility(View.GONE);
            mTVCarpetModelDes.setText(R.string.x003_like_153);
            mTVResultDes.setText(activityResources.getString(R.string.x003_like_154) + "\n"
                    + activityResources.getString(R.string.x003_like_155));
            mTVTips.setText(R.string.x003_like_180);
        } else {
            mTVRestrictedZoneSetting.setVisibility(View.VISIBLE);
            // Only boost level "3" gets its own description; every other value, null included,
            // shows the other one.
            if ("3".equals(carpetParams.getCarpetBoostLevel())) {
                mTVCarpetModelDes.setText(R.string.x003_like_26);
            } else {
                mTVCarpetModelDes.setText(R.string.x003_like_29);
            }
            mTVResultDes.setText(activityResources.getString(R.string.x003_like_186) + "\n"
                    + activityResources.getString(R.string.x003_like_187) +  "\n"
                    + activityResources.getString(R.string.x003_like_188));
            mTVTips.setText(R.string.x003_like_179);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carpet_area_viva;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        setTitleString(activityResources.getString(R.string.x003_like_145));
        mTvCarpetMode.setText(activityResources.getString(R.string.x003_like_183)+":");
        // These are the same two lines the avoid branch of onCarpetParams sets, shown until
        // parameters arrive.
        mTVResultDes.setText(activityResources.getString(R.string.x003_like_154) + "\n"
                + activityResources.getString(R.string.x003_like_155));
        mTvAiIdentifyTitle.setText(activityResources.getString(R.string.x003_like_184) +
                activityResources.getString(R.string.x003_like_185));
        mapManageInfo = (LucyMapManageInfoBean)getIntent().getParcelableExtra("lucy_map_manage_info");
        selectedPathId = getIntent().getIntExtra(CarpetAreaLucyActivity.CARPET_SELECTED_PATHID_KEY,-1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(this).setStatusBarColor(ThemeResources.statusBarColor).apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, not only on first start.
        presenter.pauseCarpet();
    }

    @OnClick({R.id.fanSuckingRootIV, R.id.carpet_restricted_zone_setting, R.id.tv_carpet_modelSettings, R.id.rlCarpetEdit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fanSuckingRootIV:
                closeActivity();
                break;
            case R.id.carpet_restricted_zone_setting:
                // Both map-based entries need map info; without it the tap is ignored.
                if (mapManageInfo != null)
                {
                    Intent intent = new Intent(activity, VivaNoGoZoneEditActivity.class);
                    intent.putExtra("lucy_map_manage_info",mapManageInfo);
                    intent.putExtra(CarpetAreaLucyActivity.CARPET_SELECTED_PATHID_KEY,selectedPathId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_carpet_modelSettings:
                // Mode settings open regardless of map info and get no extras.
                startActivity(new Intent(this,CarpetModelSettingsVivaActivity.class));
                break;
            case R.id.rlCarpetEdit:
                if (mapManageInfo != null)
                {
                    Intent intent = new Intent(activity,LucyCarpetEditActivity.class);
                    intent.putExtra("lucy_map_manage_info",mapManageInfo);
                    intent.putExtra(CarpetAreaLucyActivity.CARPET_SELECTED_PATHID_KEY,selectedPathId);
                    startActivity(intent);
                }
                break;
        }
    }
}
