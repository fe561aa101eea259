/*
 * Shows the result page after a Wi-Fi bind fails. It reads the product id passed under
 * PrefKeys.productId, picks the failure image from that id's product type and, for some product
 * families, a matching hint text, and makes the hint scrollable. Both the title-bar left view and
 * the retry button close the page. Closing also finishes the scan, step-one and network-selection
 * screens of the setup flow. Of the DeviceListListener callbacks, only onDeviceListLoad does
 * anything: it asks the presenter to enable Wi-Fi.
 */
package com.belrero.trifohome.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.qinglian.bean.WifiInfoBean;
import com.belrero.trifohome.view.base.BaseActivity;

import java.util.List;

import app.listener2.DeviceListListener;
import app.theme2.ThemeResources;
import app.util.DeviceManager;
import app.util.PrefKeys;
import app.util.StatusBarUtil;

import presenter.WifiBindPresenter;

public class WifiConfigBindFailureActivity extends BaseActivity<DeviceListListener, WifiBindPresenter> implements DeviceListListener {

    @BindView(R.id.title_bar_back)
    TextView titleBarBack;
    @BindView(R.id.iv_add_device_failure)
    ImageView mIvAddDeviceFailure;
    @BindView(R.id.tv_bind_failure_attention)
    TextView mTvBindFailureAttention;
    @BindView(R.id.btn_config_wifi_failure)
    Button mBtnConfigWifiFailure;
    /**
     * Holds the product id from the intent, defaulting to 0 when the extra is absent; initData
     * uses it for both the image and the hint text.
     */
    private int failureReason;

    @Override
    public void initListener() {
        presenter = new WifiBindPresenter(this);
    }

    @Override
    public void onDeviceListLoad() {
        presenter.enableWifi();
    }

    @Override
    public void onDeviceListEmpty() {

    }

    @Override
    public void onDeviceListItems(List<DeviceBean> devices) {

    }

    @Override
    public void onDeviceListImage(Bitmap bitmap) {

    }

    @Override
    public void onDeviceListRefresh() {

    }

    @Override
    public void onDeviceListSelect(WifiInfoBean wifiInfo) {

    }

    @Override
    public void closeActivity() {
        super.closeActivity();
        // Finishes the earlier setup screens by class name; unlike
        // WifiConfigBindActivity.clearActivityStack, it leaves AddProductSelectActivity open.
        App.getLifecycleCallbacks().finishActivity(WifiConfigScanQrCodeActivity.class.getName());
        App.getLifecycleCallbacks().finishActivity(WifiConfigEmmaScanQrCodeActivity.class.getName());
        App.getLifecycleCallbacks().finishActivity(WifiConfigStepOneActivity.class.getName());
        App.getLifecycleCallbacks().finishActivity(WifiConfigSelectNetActivity.class.getName());
        overridePendingTransition(0, R.anim.push_left_out);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_config_bind_fail;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        setButtonBackground();
        setTitleString(activityResources.getString(R.string.configure_wifi));
        failureReason = getIntent().getIntExtra(PrefKeys.productId, 0);
        mIvAddDeviceFailure.setImageResource(DeviceManager.findProductType(failureReason).getBindFailureImage());
        // Emma, Viva and Lucy/Ollie ids are checked in that order. An Ollie id, or an id in none
        // of these groups, keeps whatever text the layout gives the hint view.
        if (DeviceManager.isEmmaId(failureReason)) {
            mTvBindFailureAttention.setText(activityResources.getString(R.string.add_device_emma_bind_failure));
        } else if (DeviceManager.isVivaId(failureReason)) {
            mTvBindFailureAttention.setText(activityResources.getString(R.string.add_device_viva_bind_failure));
        } else if (DeviceManager.isLucyOrOllieId(failureReason)) {
            if (!DeviceManager.isOllieId(failureReason)) {
                mTvBindFailureAttention.setText(activityResources.getString(R.string.add_device_lucy_bind_failure));
            }
        }
        // Lets long hint text scroll inside the TextView instead of being cut off.
        mTvBindFailureAttention.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.statusBarColor).apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setButtonBackground() {
        mBtnConfigWifiFailure.setBackground(ThemeResources.buttonBackground);
    }

    @OnClick({R.id.title_bar_left, R.id.btn_config_wifi_failure})
    public void onViewClicked(View view) {
        // Both ids lead to closeActivity, so the retry button and the back control behave the same
        // on this page.
        switch (view.getId()) {
            case R.id.title_bar_left:
                closeActivity();
                break;
            case R.id.btn_config_wifi_failure:
                closeActivity();
                break;
        }
    }
}
