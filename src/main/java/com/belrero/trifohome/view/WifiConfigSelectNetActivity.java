/*
 * Lets the user choose the Wi-Fi network and password a device should join, then passes them to a
 * QR-code scanning screen. initData reads the product ids from the launching intent, adds text
 * watchers that enable or disable the Next button, starts the animated image and posts a delayed
 * message. handleMessage answers that message by asking the presenter for the connected network
 * and filling the SSID field through onDeviceListSelect. Next, or a granted location request, runs
 * the same checks before startScanQrCode: an SSID byte limit for Emma products, then a
 * confirmation for names that look like 5 GHz networks. The presenter's Wi-Fi receiver is
 * registered in initData and unregistered in onDestroy, and one shared dialog field means a new
 * dialog first dismisses any dialog still showing.
 */
package com.belrero.trifohome.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.QrCodeInfo;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.qinglian.bean.WifiInfoBean;
import com.belrero.trifohome.view.base.BaseActivity;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import app.dialog.CommonDialog;

import app.util.WifiHelper;
import app.util.TextUtil;
import app.util.ScreenUtils;
import util.SystemUtil;
import app.util.DeviceManager;
import app.util.FileUtils2;
import app.util.NoopReporter;
import app.util.StatusBarUtil;
import app.util.PrefKeys;

import app.listener2.DeviceListListener;

import app.theme2.ThemeResources;

import presenter.WifiBindPresenter;


/**
 * 选择 WiFi 并填写密码的页面
 */
public class WifiConfigSelectNetActivity extends
        BaseActivity<DeviceListListener, WifiBindPresenter> implements
        DeviceListListener {


    @BindView(R.id.title_bar_back)
    TextView titleBarBack;
    private ArrayList<WifiInfoBean> listmapBeans = new ArrayList<WifiInfoBean>();
    @BindView(R.id.edit_wifi_ssid)
    EditText mEditWifiSsid;
    @BindView(R.id.edit_input_wifi_password)
    EditText mEditInputWifiPassword;
    /**
     * These are copies taken from the input fields when Next is pressed or permission is granted;
     * rejectLongPassword and startScanQrCode read the copies, so they must be assigned before
     * either is called.
     */
    private String wifiSsid; //WiFi名字
    private String wifiPassword; //WiFi密码
    private int productId;
    /**
     * Starts at the step-one default, is overwritten from the intent in initData, and is passed on
     * unchanged to the scanning screen.
     */
    private int productIdWell = WifiConfigStepOneActivity.defaultType;
    private boolean passwordVisible = false; //true选中，false取消
    @BindView(R.id.lin_select_wifi)
    LinearLayout mLinSelectWifi;
    @BindView(R.id.btn_config_wifi_next)
    Button mBtnConfigWifiNext;
    @BindView(R.id.iv_wifi_password_visable)
    ImageView mIvWifiPasswordVisable;
    @BindView(R.id.img_divider)
    GifImageView mGifView;

    @BindView(R.id.tv_5g_unsupport)
    TextView mTv5GUnSupport;
    /**
     * Holds the frequency, not a signal level, of the last network given to onDeviceListSelect.
     */
    private int wifiLevel;
    private GifDrawable gifDrawable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_config_select_net;
    }

    @Override
    public void initListener() {
        // The activity passes itself to the presenter; as a DeviceListListener it receives the
        // presenter's callbacks in the onDevice* methods below.
        presenter = new WifiBindPresenter(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // The background comes from the shared theme, so it is set before any text watcher changes
        // the button's enabled state.
        setNextButtonBackground();

        presenter.registerWifiReceiver();
        setTitleString(activityResources.getString(R.string.choice_wifi));
        // Falls back to 0 when the extra is missing; every later DeviceManager lookup uses this
        // id.
        productId = getIntent().getIntExtra(PrefKeys.productId, 0);
        productIdWell = getIntent().getIntExtra(PrefKeys.productIdWell, WifiConfigStepOneActivity.defaultType);
        addInputWatchers();
        // The product type supplies the picture shown above the form.
        app.theme.ThemeResources productType = DeviceManager.findProductType(productId);
        mGifView.setImageResource(productType.getSelectNetworkImage());
        mTv5GUnSupport.setText("*" + activityResources.getString(R.string.s_wifi_only_recommended));
        // The 5 GHz note is hidden for panels reporting isWifiEnabled; the same test skips the 5
        // GHz confirmation on Next.
        if (DeviceManager.getPanelByProductId(productId).isWifiEnabled()) {
            mTv5GUnSupport.setVisibility(View.GONE);
        }
        // With Wi-Fi off, the SSID field cannot take focus, so a tap reaches the click listener
        // and opens the Wi-Fi dialog instead of the keyboard.
        if (!WifiHelper.getInstance().isWifiEnabled()) {
            mEditWifiSsid.setFocusable(false);
            mEditWifiSsid.setFocusableInTouchMode(false);
            mEditWifiSsid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWifiSettingsDialog();
                }
            });
        }
        mEditInputWifiPassword.setTypeface(Typeface.DEFAULT);
        // The password starts masked, matching the initial false value of passwordVisible.
        mEditInputWifiPassword.setTransformationMethod(new PasswordTransformationMethod());
        // The cast requires the image resource to decode as a GifDrawable; onResume and onStop
        // later start and stop this same object.
        gifDrawable = (GifDrawable) mGifView.getDrawable();
        gifDrawable.start();
        ScreenUtils.assistActivity(WifiConfigSelectNetActivity.this);
        // 延迟获取当前连接的 WiFi
        handler.sendEmptyMessageDelayed(20, 500L);
        // The listener must wait for a layout pass, because the selection area's screen position
        // is unknown before then.
        mIvBack.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int type = message.what;
        // Only what values 20 and 13 do anything here; any other message stops after the base
        // class has handled it.
        if (type != 13) {
            if (type != 20) {
                return;
            }
            WifiInfoBean wifiInfoBean = presenter.getCurrentWifi();
            FileUtils2.isEnabledFor("sMessageDelayGetCurConnectedWiFi " + wifiInfoBean.toString());
            // A network with an empty SSID leaves the field as it is, so typed text is not
            // cleared.
            if (!TextUtils.isEmpty(wifiInfoBean.getSsid())) {
                onDeviceListSelect(wifiInfoBean);
            }
        } else {
            try {
                WifiInfoBean wifiInfoBean = presenter.getCurrentWifi();
                FileUtils2.isEnabledFor("onWifiScanResultBack first " + wifiInfoBean.toString());
                // The receiver is registered again and a check is started only when the field is
                // still empty or no connected SSID is known; any exception is printed and
                // otherwise ignored.
                if (TextUtils.isEmpty(mEditWifiSsid.getText().toString()) || TextUtils.isEmpty(wifiInfoBean.getSsid())) {
                    presenter.registerWifiReceiver();
                    presenter.checkWifi();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stretches the selection area from its top edge to the bottom of the screen: with a screen
     * height of 1920 and a top at y = 600, the height becomes 1320.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            int[] location = new int[2];
            mLinSelectWifi.getLocationOnScreen(location);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLinSelectWifi.getLayoutParams();
            params.height = App.getScreenHeight() - location[1];
            mLinSelectWifi.setLayoutParams(params);
            // Removing itself makes the resize run once; otherwise setLayoutParams would start
            // another layout pass and call this listener again.
            mIvBack.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Pan mode moves the window instead of resizing it when the keyboard opens, but only on
        // systems where SystemUtil asks for it.
        if (SystemUtil.needAdjustPan()) {
            getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.statusBarColor).apply();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData and possibly repeated in handleMessage.
        presenter.unregisterWifiReceiver();
        presenter.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 101 is the request code used by requestLocationPermission.
            case 101:
                // An empty grantResults array leaves this true, because the loop has nothing to
                // check.
                boolean hasAllPermission = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        hasAllPermission = false;
                        break;
                    }
                }

                // On a grant, the Next-button steps are run again from the current field contents,
                // so startScanQrCode now finds the permission and launches the scan.
                if (hasAllPermission) {
                    wifiSsid = mEditWifiSsid.getText().toString();
                    wifiPassword = mEditInputWifiPassword.getText().toString();
                    String bssid = (String) mEditWifiSsid.getTag();
                    if (rejectLongPassword()) {
                        return;
                    }
                    if (DeviceManager.getPanelByProductId(productId).isWifiEnabled() || !is5GSsid(wifiSsid)) {
                        startScanQrCode(bssid);
                    } else {
                        showOpenNetworkDialog(bssid);
                    }
                } else {
                    // Both branches show the same toast; only the reported text differs, depending
                    // on whether the system will still show the permission prompt.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        NoopReporter.getInstance().report(" onRequestPermissionsResult hasAllPermission =" + hasAllPermission + " 勾选了不再提示");
                        showToastMessage(activityResources.getString(R.string.location_permission_denied));
                    } else {
                        NoopReporter.getInstance().report(" onRequestPermissionsResult hasAllPermission =" + hasAllPermission + " 拒绝");
                        showToastMessage(activityResources.getString(R.string.location_permission_denied));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDeviceListItems(List<DeviceBean> listmapBeans) {
    }

    @Override
    public void onDeviceListLoad() {
        // The presenter is asked to turn Wi-Fi on when the listener's load callback arrives.
        presenter.enableWifi();
    }

    @Override
    public void onDeviceListRefresh() {
    }

    @Override
    public void onDeviceListEmpty() {

    }

    @Override
    public void onDeviceListImage(Bitmap bitmap) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the animation stopped in onStop; the null check covers callbacks that arrive
        // before initData has set the drawable.
        if (gifDrawable != null && !gifDrawable.isPlaying()) {
            gifDrawable.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (gifDrawable != null && gifDrawable.isPlaying()) {
            gifDrawable.stop();
        }
    }

    /**
     * Requests only the location permissions not yet granted; the answer arrives in
     * onRequestPermissionsResult with code 101. If both are already granted, nothing is requested.
     */
    private void requestLocationPermission() {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        List<String> permissionList = new ArrayList<>();
        // 逐个判断你要的权限是否已经通过
        permissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permissions[i]);
            }
        }

        if (permissionList.size() > 0) {
            String[] permissionArr = permissionList.toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(activity, permissionArr, 101);
        }
    }

    /**
     * True only when both fine and coarse location are granted; one missing permission makes it
     * false.
     */
    private boolean hasLocationPermission() {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        List<String> permissionList = new ArrayList<>();
        // 逐个判断你要的权限是否已经通过
        permissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permissions[i]);
            }
        }
        return permissionList.size() <= 0;
    }

    @OnClick({R.id.iv_back,
            R.id.edit_wifi_ssid, R.id.btn_config_wifi_next, R.id.iv_wifi_password_visable})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.edit_wifi_ssid:
                // The dialog only appears when the SSID field is empty and Wi-Fi is off; otherwise
                // the tap does nothing.
                showWifiSettingsDialog();
                break;
            case R.id.btn_config_wifi_next:
                wifiSsid = mEditWifiSsid.getText().toString();
                wifiPassword = mEditInputWifiPassword.getText().toString();
                // The tag holds the BSSID stored by onDeviceListSelect; it is null if no network
                // was ever selected.
                String bssid = (String) mEditWifiSsid.getTag();
                if (rejectLongPassword()) {
                    return;
                }
                // The flow goes straight to scanning when the panel reports isWifiEnabled or the
                // name does not look like a 5 GHz network; otherwise the user must confirm first.
                if (DeviceManager.getPanelByProductId(productId).isWifiEnabled() || !is5GSsid(wifiSsid)) {
                    startScanQrCode(bssid);
                } else {
                    showOpenNetworkDialog(bssid);
                }
                break;
            case R.id.iv_wifi_password_visable:
                // Each tap flips the flag, then the icon and the transformation follow it:
                // HideReturnsTransformationMethod shows plain text, PasswordTransformationMethod
                // masks it.
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    mIvWifiPasswordVisable.setImageResource(R.drawable.icon_visible);
                    mEditInputWifiPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mIvWifiPasswordVisable.setImageResource(R.drawable.icon_invisible);
                    mEditInputWifiPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }

    @Override
    public void onDeviceListSelect(WifiInfoBean wifiInfoBean) {
        try {
            String ssid = wifiInfoBean.getSsid();
            String s;
            // The literal "unknown ssid" becomes an empty field, which keeps Next disabled until a
            // real name is entered.
            if (!TextUtils.isEmpty(ssid) && ssid.equals("unknown ssid")) {
                s = "";
            } else {
                s = ssid;
            }
            mEditWifiSsid.setText(s);
            // The BSSID is stored in the field's tag so that Next can read it back with the SSID;
            // any exception, such as a null bean, is printed and ignored.
            mEditWifiSsid.setTag(wifiInfoBean.getBssid());
            this.wifiLevel = wifiInfoBean.getFrequency();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查 WiFi 名字是否像 5G 网络
     * @param ssid WiFi 名字
     * @return true - 名字为空或包含 5g/5G
     */
    private boolean is5GSsid(String ssid) {
        // Examples: "Home5G" returns true, "" returns true, and "Home" returns false; only
        // lowercase and uppercase "5g"/"5G" are matched, not a mix with other text such as "5 G".
        if (TextUtils.isEmpty(ssid)) {
            return true;
        } else if (ssid.contains("5g") || ssid.contains("5G")) {
            return true;
        } else {
            return false;
        }
    }

    private void addInputWatchers() {
        mEditWifiSsid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });

        mEditInputWifiPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
    }

    /**
     * Next is enabled only when the trimmed SSID is not empty and the trimmed password is either
     * empty (open network) or at least 8 characters: "abc" disables it, while "" and "abcdefgh"
     * enable it.
     */
    private void updateNextButtonState() {
        String ssid = TextUtil.getTrimmedText(mEditWifiSsid);
        String password = TextUtil.getTrimmedText(mEditInputWifiPassword);

        boolean canEnable = true;

        if (TextUtils.isEmpty(ssid)) {
            canEnable = false;
        } else if (!TextUtils.isEmpty(password) && password.length() < 8) {
            canEnable = false;
        }
        mBtnConfigWifiNext.setEnabled(canEnable);
    }

    /**
     * Applies only to Emma products. It measures the SSID copy, not the password, in UTF-8 bytes:
     * 11 three-byte characters give 33 bytes and are rejected, while 10 give 30 and pass.
     */
    private boolean rejectLongPassword() {
        if (DeviceManager.isEmmaId(productId) && !TextUtils.isEmpty(wifiSsid)) {
            if (wifiSsid.getBytes(Charset.forName("UTF-8")).length > 32) {
                showPasswordTooLongDialog();
                return true;
            }
        }
        return false;
    }

    private void showPasswordTooLongDialog() {
        // A dialog still showing is dismissed before the shared field is replaced, so it is not
        // left on screen without a reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CommonDialog(this);
        dialog.setMessageWithGravity(activityResources.getString(R.string.password_too_long), 3);
        dialog.setNegativeVisibility(View.GONE);
        dialog.setNegativeButton(R.string.s_setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shared by the three dialog builders; each one dismisses the dialog still showing before
     * creating its own.
     */
    private CommonDialog dialog;

    /**
     * 没有wifi打开，调用弹窗
     */
    private void showWifiSettingsDialog() {
        wifiSsid = mEditWifiSsid.getText().toString();
        // Does nothing unless the SSID field is empty and Wi-Fi is off.
        if (TextUtils.isEmpty(wifiSsid)) {
            if (!WifiHelper.getInstance().isWifiEnabled()) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = new CommonDialog(this);
                dialog.setMessage(R.string.to_open_wifi);
                int negativeButtonRes;

                negativeButtonRes = R.string.s_setting;
                dialog.setNegativeButton(negativeButtonRes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 打开 wifi开关
                        if (!WifiConfigEmmaScanQrCodeActivity.isAndroidQOrLater()) {
                            WifiHelper.getInstance().enableWifi();
                        } else {
                            Intent intent = new Intent("android.settings.panel.action.WIFI");
                            activity.startActivityForResult(intent, 1);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton(R.string.s_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    private void setNextButtonBackground() {
        mBtnConfigWifiNext.setBackground(ThemeResources.btnBackground);
    }

    /**
     * 开始扫描二维码
     */
    private void startScanQrCode(String bssid) {
        // Bundles the copied SSID and password with the BSSID from the field's tag for the next
        // screen.
        QrCodeInfo qrCodeInfo = new QrCodeInfo(wifiSsid, wifiPassword, bssid);
        Intent intent;
        // Emma products go to their own scanning activity; all other products use the common one.
        if (DeviceManager.isEmmaId(productId)) {
            intent = new Intent(this, WifiConfigEmmaScanQrCodeActivity.class);
        } else {
            intent = new Intent(this, WifiConfigScanQrCodeActivity.class);
        }
        intent.putExtra("qrcode_info", qrCodeInfo);
        intent.putExtra(PrefKeys.productId, productId);
        intent.putExtra(PrefKeys.productIdWell, productIdWell);
        // For Emma products on API 28 or later without location permission, the method asks for
        // permission instead of launching; after a grant, onRequestPermissionsResult repeats the
        // checks and calls this again.
        if (DeviceManager.isEmmaId(productId) && Build.VERSION.SDK_INT >= 28 && !hasLocationPermission()) {
            requestLocationPermission(); //第一次调用弹窗
        } else {
            startActivity(intent);
        }
    }

    /**
     * 显示二次确认弹窗
     */
    private void showOpenNetworkDialog(String bssid) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CommonDialog(this);
        //添加布局
        dialog.setBodyVisibility(0);
        //设置标题
        dialog.setTitleText(activityResources.getString(R.string.s_s_wifi_is_5GHz_band_title));
        dialog.setTitleTextSize(16);
        //设置展示文本和文字数量
        dialog.setMessageWithGravity(activityResources.getString(R.string.s_s_wifi_is_5GHz_band_content), 3);
        dialog.setMessageTextSize(14);
        //添加底部按钮
        dialog.setNegativeButton(R.string.s_continue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startScanQrCode(bssid);
            }
        });
        //取消
        dialog.setPositiveButton(R.string.s_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
