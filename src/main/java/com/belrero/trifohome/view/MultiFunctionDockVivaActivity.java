/*
 * Shows the dock's connection state and a child-lock switch for the current device, with
 * MultiFunctionDockPresenter as the source of both. initListener first shows the child-lock value
 * cached in SettingsStore, then starts the presenter. The presenter's results come back through
 * the PairListener callbacks: onFirst for the connection and onSecond for the lock. User toggles
 * of the switch go to the presenter, and onDestroy pauses it.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.customview.BelreroSwitch;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.ui.dialog.DockPromptDialogFragment;
import com.belrero.trifohome.ui.dialog.StartChildLockDialogFragment;
import com.belrero.trifohome.view.base.BaseActivity;

import app.theme2.ThemeResources;

import app.util.DeviceManager;
import app.util.SettingsStore;
import app.util.StatusBarUtil;

import presenter.MultiFunctionDockPresenter;

import app.listener2.PairListener;

/**
 * 多功能基站设置页.
 */
public class MultiFunctionDockVivaActivity extends BaseActivity<PairListener, MultiFunctionDockPresenter> implements PairListener {
    @BindView(R.id.img_back_icon)
    ImageView mBackIcon;
    @BindView(R.id.tv_resolution)
    TextView mTvResolution;
    @BindView(R.id.iv_connection_status)
    ImageView mIVConnectionStatus;
    @BindView(R.id.tv_connection_status)
    TextView mTVConnectionStatus;
    @BindView(R.id.sw_child_lock)
    BelreroSwitch mSWChildLock;
    private DeviceBean device;
    @Override
    protected void initData() {
        setTitleString(activityResources.getString(R.string.dock));
    }

    @Override
    protected void initListeners() {
        // Underlines the resolution link that onFirst shows while the dock is disconnected.
        mTvResolution.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(this).setStatusBarColor(ThemeResources.statusBarColor).apply();
    }

    @Override
    public void initListener() {
        this.device = DeviceManager.getCurrentDevice();
        // The cached status is shown before the change listener is attached, so this initial value
        // is not sent to the presenter.
        String childLockStatus = SettingsStore.getChildLockStatus(device.iotId);
        this.updateChildLockSwitch(childLockStatus);
        this.mSWChildLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Log.i("kimP", "child lock switch changed:" + isChecked);
                // Reads the presenter field when a toggle happens, by which time it has been
                // assigned below.
                MultiFunctionDockVivaActivity.this.presenter.setChildLock(isChecked);
            }
        });
        presenter = new MultiFunctionDockPresenter(this);
        presenter.initDevice(device);
        presenter.observeDockStatus();
    }

    /**
     * Only "1" turns the switch on; null or any other value turns it off.
     */
    private void updateChildLockSwitch(String random) {
        if ("1".equals(random)) {
            mSWChildLock.setCheckedWithoutNotice(true);
        } else {
            mSWChildLock.setCheckedWithoutNotice(false);
        }
    }

    /**
     * Connection status. "1" shows the connected icon and text and hides the resolution link;
     * anything else, null included, shows the disconnected state and the link.
     */
    @Override
    public void onFirst(String random) {
        if ("1".equals(random)){
            mIVConnectionStatus.setImageResource(R.mipmap.ic_dock_connected);
            mTVConnectionStatus.setText(R.string.dock_connected);
            mTvResolution.setVisibility(View.GONE);
        }else{
            mIVConnectionStatus.setImageResource(R.mipmap.ic_dock_disconnected);
            mTVConnectionStatus.setText(R.string.dock_disconnected);
            mTvResolution.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multifunction_dock_viva;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.pauseDock();
    }



    /**
     * The child-lock status from the presenter is cached per device iotId, so the next opening
     * shows it at once, and is then applied to the switch.
     */
    @Override
    public void onSecond(String random) {
        Log.i("kimP", "updateChildLockStatus:" + random);
        SettingsStore.setChildLockStatus(device.iotId, random);
        this.updateChildLockSwitch(random);
    }

    /**
     * Prompts 1 and 2 open the same DockPromptDialogFragment with different indexes. The
     * child-lock row opens a dialog rather than toggling the switch.
     */
    @OnClick({R.id.img_back_icon, R.id.tv_resolution, R.id.ll_child_lock,R.id.ll_first_prompt,R.id.ll_second_prompt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back_icon:
                closeActivity();
                break;
            case R.id.tv_resolution:
                startActivity(new Intent(this, DockRecoverVivaActivity.class));
                break;
            case R.id.ll_child_lock:
                StartChildLockDialogFragment.display(this);
                break;
            case R.id.ll_first_prompt:
                DockPromptDialogFragment.showPrompt(this,1);
                break;
            case R.id.ll_second_prompt:
                DockPromptDialogFragment.showPrompt(this,2);
                break;
        }
    }
}
