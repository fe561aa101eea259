/*
 * Startup screen that decides where the app goes first. initData runs initOpenCv and then
 * checkLoginStatus, which asks the cloud SDK in a Worker whether a login is needed. On success it
 * posts message 4 with a 1500 ms delay, and handleMessage answers 4 with refreshData, which opens
 * country selection or the device list and closes this screen. A Worker error logs out of the SDK
 * and goes straight to country selection, and needLogin is the state shared between the Worker and
 * refreshData.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.belrero.trifohome.R;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.async.Worker;
import com.belrero.trifohome.view.base.BaseActivity;

import app.listener2.MarkerListener;
import app.util.NoopReporter;
import app.util.SettingsStore;

import presenter.PlaceholderPresenter;

public class SplashActivity extends BaseActivity<MarkerListener, PlaceholderPresenter> implements MarkerListener {

    @BindView(R.id.img_info)
    ImageView imgIntroduce;
    /**
     * Starts true, so if refreshData runs before the Worker has written a value, the user is sent
     * to country selection. volatile makes the Worker's write visible to whichever thread later
     * reads it.
     */
    volatile boolean needLogin = true;
    /**
     * Set right after the Worker is started. handleMessage measures elapsed time from this moment
     * to hold the screen for at least 1500 ms.
     */
    private long startTime;

    private void gotoSelectCountry() {
        startActivity(new Intent(activity, SelectCountryActivity.class));
        closeActivity();
    }

    /**
     * Returns to the caller at once. The result arrives later through the Worker callbacks below.
     */
    private void checkLoginStatus() {
        new Worker(new Worker.Work() {
            @Override
            public void execute() {
                needLogin = IotCloudSDK.isNeedLogin();
                NoopReporter.getInstance().report("11111111111111111111111111111111 execute isNeedLogin = " + needLogin);
            }

            @Override
            public void onError(Exception e) {
                // On failure the SDK session is logged out and the user goes to country selection,
                // the same destination as when needLogin is true.
                IotCloudSDK.logout();
                gotoSelectCountry();
            }

            @Override
            public void onSuccess() {
                // Message 4 reaches handleMessage 1.5 s later and calls refreshData.
                handler.sendEmptyMessageDelayed(4, 1500);
                NoopReporter.getInstance().report("11111111111111111111111111111111 onSuccess isNeedLogin = " + needLogin);
            }
        }).execute();

        startTime = System.currentTimeMillis();
    }

    @Override
    public void initListener() {
        presenter = new PlaceholderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onBeforeSetContent() {
        super.onBeforeSetContent();
        setTheme(R.style.AppTheme);

        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void refreshData() {
        // Both branches start the next screen and then close this one. Only the logged-in branch
        // first records the login flag in SettingsStore.
        if (needLogin) {
            startActivity(new Intent(SplashActivity.this, SelectCountryActivity.class));
            closeActivity();
        } else {
            SettingsStore.setHasLogin(true);
            startActivity(new Intent(SplashActivity.this, DeviceListAcitity.class));
            closeActivity();
        }
    }

    @Override
    protected void initData() {
        initOpenCv();
        checkLoginStatus();
    }

    @Override
    protected void initListeners() {
        // FLAG_FULLSCREEN hides the status bar while this window is shown.
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Time elapsed since checkLoginStatus started. Cases 1 to 3 use it to pad the splash to
        // 1500 ms.
        long diffTime = System.currentTimeMillis() - startTime;
        switch (msg.what) {
            case 1:
                // 相差时间不小于1.5s就立马显示主界面，不足1.5s就延时显示主界面
                if (diffTime >= 1500) {
                    showLoading(msg.obj.toString());
                    refreshData();
                } else {
                    // 延迟1500-diffTime毫秒后在运行
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshData();
                        }
                    }, 1500 - diffTime);
                }
                break;

            case 2:
                if (diffTime < 1500) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 1500 - diffTime);
                }
                break;

            case 3:
                if (diffTime < 1500) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 1500 - diffTime);
                }
                break;

            // onSuccess already delays message 4 by 1500 ms, so it goes straight to refreshData
            // with no elapsed-time check.
            case 4:
                refreshData();
                break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
