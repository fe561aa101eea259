/*
 * initData works on the bound views: it sets the button background, the title, the device name and
 * the success image. onCreate colours the status bar after super.onCreate has run. Both clicks go
 * through closeActivity, which adds the exit animation on top of the base close.
 */
package com.belrero.trifohome.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;

import app.listener2.SettingsListener;
import app.theme2.ThemeResources;
import app.util.DeviceManager;
import app.util.PrefKeys;
import app.util.StatusBarUtil;

import presenter.ProductPresenter;

/**
 * Page shown after a bind succeeded. The bound device comes through App; its product id comes in
 * the intent (PrefKeys.productId) and
 * picks the image. Both the title bar and the button go back to the device list.
 */
public class WifiConfigBindSuccessActivity extends BaseActivity<SettingsListener, ProductPresenter> implements SettingsListener {

    @BindView(R.id.title_bar_back)
    TextView titleBarBack;
    @BindView(R.id.rel_wifi_config_success)
    RelativeLayout mRelWifiConfigSuccess;
    @BindView(R.id.iv_add_device_success)
    ImageView mIvAddDeviceSuccess;
    @BindView(R.id.btn_config_wifi_success)
    Button mBtnConfigWifiSuccess;

    @Override
    public void initListener() {
        // The presenter is built with this activity as its SettingsListener.
        presenter = new ProductPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_config_wifi_bind_success;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        mBtnConfigWifiSuccess.setBackground(ThemeResources.buttonBackground);
        setTitleString(activityResources.getString(R.string.configure_wifi));
        // The intent extra is only a fallback and defaults to 0. For example, with extra 5 and a
        // stored device whose productId is 7, the image uses 7; with no stored device, it uses 5.
        int productId = getIntent().getIntExtra(PrefKeys.productId, 0);
        DeviceBean device = App.getDeviceBean();
        if (device != null) {
            productId = device.productId;
            // Without a stored device, the title bar keeps the text from the layout.
            titleBarBack.setText(device.displayName);
        }
        // The image is the bind-success image of the product type found for the chosen id.
        mIvAddDeviceSuccess.setImageResource(DeviceManager.findProductType(productId).getBindSuccessImage());
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme's status bar colour is applied only after the base setup in super.onCreate.
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.statusBarColor).apply();
    }

    @Override
    public void closeActivity() {
        super.closeActivity();
        // An enter animation of 0 means the page shown next appears without an animation, while
        // this page leaves with push_left_out.
        overridePendingTransition(0, R.anim.push_left_out);
    }

    /**
     * Both ids lead to the same close, so the handler ignores which view was clicked.
     */
    @OnClick({R.id.title_bar_left, R.id.btn_config_wifi_success})
    public void onViewClicked(View view) {
        closeActivity();
    }
}
