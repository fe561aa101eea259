/*
 * Shows the current device's cleaning record screen with a back button. initData takes the current
 * device from DeviceManager, hands it to the presenter and sets count, area and time to "0"
 * through the view methods. The presenter is created in initListener, so that must run before
 * initData, or presenter.setDevice has no target.
 */
package com.belrero.trifohome.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;

import app.util.DeviceManager;

import contract.CleanRecordView;

import presenter.CleanRecordPresenter;

public class CleanRecordActivity extends BaseActivity<CleanRecordView, CleanRecordPresenter> implements CleanRecordView {
    @BindView(R.id.tv_clean_time)
    TextView mTvCleanTime;
    @BindView(R.id.tv_clean_area)
    TextView mTvCleanArea;
    @BindView(R.id.tv_clean_count)
    TextView mTvCleanCount;
    /**
     * The current device, captured in initData and passed to the presenter.
     */
    private DeviceBean device;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clean_record;
    }

    @Override
    protected void initData() {
        device = DeviceManager.getCurrentDevice();
        presenter.setDevice(device);
        setCleanCount("0");
        setCleanArea("0");
        setCleanTime("0");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void initListener() {
        presenter = new CleanRecordPresenter(this);
    }

    @OnClick({R.id.title_bar_tv_back})
    public void onViewClicked(View view) {
        // The id check closes the screen only for the back text, the only view bound to this
        // handler.
        if (view.getId() == R.id.title_bar_tv_back) {
            closeActivity();
        }
    }

    public void setCleanCount(String count) {

    }

    public void setCleanArea(String count) {

    }

    public void setCleanTime(String time) {

    }
}
