/*
 * Settings screen for a device's video gesture lock, where a switch shows whether the lock is on
 * and, when it is, a row to change the gesture password appears. Clicks go to a separate click
 * view that does not change the switch; they open GestureLockVivaActivity instead. The switch
 * changes only through the result returned in onActivityResult, or through the lock state the
 * VideoGesturePresenter reports via onGestureLockSet and onGestureLockCheck. gesturePassword holds
 * the last reported password and is passed along whenever the lock is changed or turned off.
 */
package com.belrero.trifohome.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.VideoGestureLock;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;

import app.listener2.GestureLockListener;
import app.theme2.ThemeResources;
import app.util.DeviceManager;
import app.util.StatusBarUtil;

import presenter.VideoGesturePresenter;

public class VideoLockSettingsVivaActivity extends BaseActivity<GestureLockListener, VideoGesturePresenter>
        implements GestureLockListener {

    @BindView(R.id.title_bar_iv_back)
    ImageView mBackIcon;

    @BindView(R.id.cl_modify_password)
    ConstraintLayout mCLModifyPassword;

    @BindView(R.id.line)
    View mLine;

    @BindView(R.id.sw_lock)
    Switch mLockSwitch;

    private DeviceBean device;
    /**
     * Holds a fixed starting value until updateLockState replaces it with the password the
     * presenter reports.
     */
    private String gesturePassword = "03678";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_lock_viva;
    }

    @Override
    protected void initData() {
        // The password row and its divider start hidden until the lock state is known.
        setPasswordViewsVisible(false);
    }

    @Override
    protected void initListeners() {
        setTitleRes(2131625113);
    }

    /**
     * Takes the current device from DeviceManager and hands it to the presenter before
     * listenStatus and start are called.
     */
    @Override
    public void initListener() {
        device = DeviceManager.getCurrentDevice();
        presenter = new VideoGesturePresenter(this);
        presenter.bindDevice(device);
        presenter.listenStatus();
        presenter.start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("tester", "request code:" + requestCode + " result code:" + resultCode);
        // 101: enabling the lock, 100: disabling the lock
        if (requestCode == 101) {
            // Any result other than RESULT_OK, such as the user backing out, leaves the switch
            // off.
            if (resultCode == Activity.RESULT_OK) {
                mLockSwitch.setChecked(true);
            } else {
                mLockSwitch.setChecked(false);
            }
            setPasswordViewsVisible(mLockSwitch.isChecked());
        } else if (requestCode == 100) {
            // Here OK means the lock was turned off, and any other result keeps it on. Either way,
            // the password row then follows the final switch state.
            if (resultCode == Activity.RESULT_OK) {
                mLockSwitch.setChecked(false);
            } else {
                mLockSwitch.setChecked(true);
            }
            setPasswordViewsVisible(mLockSwitch.isChecked());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(this)
                .setStatusBarColor(ThemeResources.statusBarColor)
                .apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter that initListener started, after the base class has run its own
        // teardown.
        presenter.stop();
    }

    @OnClick({R.id.title_bar_iv_back, R.id.cl_modify_password, R.id.view_switch_click_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_iv_back:
                closeActivity();
                break;
            case R.id.cl_modify_password:
                // Opens the gesture screen in type 2 with the current password and no result
                // request, so the switch is untouched when it returns.
                Intent intent = new Intent(this, GestureLockVivaActivity.class);
                intent.putExtra("KEY_SETTING_GESTURE_TYPE", 2);
                intent.putExtra("KEY_GESTURE_PASSWORD", gesturePassword);
                startActivity(intent);
                break;
            case R.id.view_switch_click_button:
                Log.i("tester", "click view_switch_click_button");
                // An unchecked switch asks for a new gesture with type 1 and request 101. A
                // checked switch sends the current password to turn the lock off with type 3 and
                // request 100. The result then sets the switch in onActivityResult.
                if (!mLockSwitch.isChecked()) {
                    Intent intent1 = new Intent(this, GestureLockVivaActivity.class);
                    intent1.putExtra("KEY_SETTING_GESTURE_TYPE", 1);
                    startActivityForResult(intent1, 101);
                } else {
                    Intent intent2 = new Intent(this, GestureLockVivaActivity.class);
                    intent2.putExtra("KEY_SETTING_GESTURE_TYPE", 3);
                    intent2.putExtra("KEY_GESTURE_PASSWORD", gesturePassword);
                    startActivityForResult(intent2, 100);
                }
                break;
        }
    }

    private void updateLockState(VideoGestureLock gestureLock) {
        if (gestureLock != null) {
            gesturePassword = gestureLock.getPassword();
            // Only a status of exactly "1" turns the switch on; any other status turns it off. A
            // null lock also turns the switch off and leaves gesturePassword at its previous
            // value.
            if (gestureLock.getLockStatus().equals("1")) {
                mLockSwitch.setChecked(true);
            } else {
                mLockSwitch.setChecked(false);
            }
        } else {
            mLockSwitch.setChecked(false);
        }
        setPasswordViewsVisible(mLockSwitch.isChecked());
        Log.i("tester", "lock:" + gestureLock);
    }

    /**
     * Shows or hides the password row together with its divider. GONE means neither takes any
     * space while hidden.
     */
    private void setPasswordViewsVisible(boolean visible) {
        if (visible) {
            mCLModifyPassword.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
        } else {
            mCLModifyPassword.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        }

    }

    /**
     * Both presenter callbacks do the same thing: they refresh the switch, the password and the
     * row visibility from the reported lock.
     */
    @Override
    public void onGestureLockSet(VideoGestureLock gestureLock) {
        updateLockState(gestureLock);
    }

    @Override
    public void onGestureLockCheck(VideoGestureLock gestureLock) {
        updateLockState(gestureLock);
    }
}
