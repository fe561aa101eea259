/*
 * Shows a settings screen for JPush notifications with three parts: a switch showing whether push
 * is running, a text saying whether the system lets the app post notifications, and a link into
 * system settings. initData reads JPushInterface.isPushStopped once, stores the inverse through
 * SettingsStore and sets the switch. Clicks routed through onViewClicked then stop or resume push.
 * onResume checks the system notification permission again each time the screen returns. The
 * static helpers open the app details page, falling back to notification settings or general
 * settings.
 */
package com.belrero.trifohome.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.iot.cloud.sdk.bean.UserInfo;
import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity;

import app.listener2.UserInfoListener;
import presenter.UserInfoPresenter;
import app.theme2.ThemeResources;
import app.util.SettingsStore;
import app.util.StatusBarUtil;

public class JpushSettingActivity extends BaseActivity<UserInfoListener, UserInfoPresenter> implements UserInfoListener {

    /**
     * Its checked state means push is running, the opposite of what isPushStopped reports.
     */
    @BindView(R.id.sw_jpush_setting)
    Switch mSwJpushSetting;
    @BindView(R.id.tv_notification_des)
    TextView mTVNotificationDes;

    @Override
    public void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jpush_setting;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        setTitleString(activityResources.getString(R.string.S5406));
        // isPushStopped is true when push is off, so the stored flag and the switch both take the
        // negation: stopped gives false stored and an unchecked switch.
        boolean enable = JPushInterface.isPushStopped(App.getContext());
        SettingsStore.setJpushEnableStatus(!enable);
        mSwJpushSetting.setChecked(!enable);
        // Consume drag moves so the switch only reacts to taps
        mSwJpushSetting.setOnTouchListener((v, event) -> (event.getActionMasked() == MotionEvent.ACTION_MOVE));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.statusBarColor).apply();
    }


    @Override
    public void onUserInfo(UserInfo userInfo) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume rather than once, because the user can change notification
        // permission in system settings through tv_settings and then come back.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            mTVNotificationDes.setText(R.string.S8404);
        } else {
            mTVNotificationDes.setText(R.string.S8403);
        }

    }

    @OnClick({R.id.iv_back, R.id.sw_jpush_setting, R.id.tv_settings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closeActivity();
                break;
            case R.id.sw_jpush_setting:
                // CompoundButton toggles itself before its click listener runs, so isChecked is
                // already the new state the user asked for.
                boolean isChecked = mSwJpushSetting.isChecked();
                mSwJpushSetting.setChecked(isChecked);
                if (isChecked) {
                    // resumePush runs only when push is actually stopped; unchecking calls
                    // stopPush unconditionally.
                    if (JPushInterface.isPushStopped(App.getContext())) {
                        JPushInterface.resumePush(App.getContext());
                    }
                } else {
                    JPushInterface.stopPush(App.getContext());
                }
                break;
            case R.id.tv_settings:
                // If the app details screen cannot be started, startActivity throws and the
                // notification settings path is tried instead.
                try {
                    openAppDetailsSettings(this);
                } catch (Exception e) {
                    openNotificationSettings(this);
                }
                break;

        }
    }


    /**
     * Opens the system app-info page for this package, selected by the package: URI, as a new
     * task. Exceptions are not caught here and reach the caller.
     */
    public static void openAppDetailsSettings(Activity context) {
        final Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }


    /**
     * On Android O and above this opens the app's notification settings page, keyed by package
     * name; below O it goes to the general settings screen. Any failure is printed and swallowed,
     * so this method does not throw.
     */
    public static void openNotificationSettings(Activity context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getApplicationInfo().uid);
                context.startActivity(intent);
            } else {
                openSystemSettings(context);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * This is the last fallback, and failures here are printed and ignored.
     */
    public static void openSystemSettings(Activity context) {
        try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
