/*
 * Walks the phone through joining a device access point whose SSID starts with "EMMA", then hands
 * the QR code's home-network SSID and password to WifiBindPresenter, then waits for a newly bound
 * device. initData reads the intent and scans for the access point. After that, handler message 14
 * runs a state machine on currentState, and presenter callbacks either advance it
 * (onDeviceListEmpty) or end it (onDeviceListRefresh). A new device is caught two ways: the cloud
 * bind listener posts a HandlerMsgEvent that HandlerMsgEventBus matches against a fresh device
 * list, and message 2 compares a delivered list with the stored one. Both routes send message 4,
 * which returns early if the success screen already exists. onDestroy drops pending messages, the
 * global cloud listener and the EventBus registration.
 */
package com.belrero.trifohome.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudMessage;
import com.iot.cloud.sdk.bean.DeviceActiveBindingInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.orhanobut.logger.Logger;
import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.EmmaSsidBean;
import com.belrero.trifohome.bean.QrCodeInfo;
import com.belrero.trifohome.event.HandlerMsgEvent;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.qinglian.bean.WifiInfoBean;
import com.belrero.trifohome.view.base.BaseActivity;

import app.device.command.DeviceController2;
import app.device.command.DeviceRepository;
import app.device.command.RobotCommandBase;

import java.util.ArrayList;
import java.util.List;

import presenter.WifiBindPresenter;

import app.cloud.ResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.dialog.AlternateDialog;

import app.util.FileUtils2;
import app.util.NoopReporter;
import app.util.PrefKeys;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import app.util.WifiHelper;

import app.listener2.DeviceListListener;

import app.theme2.ThemeResources;

/**
 * Drives the QR-code Wi-Fi setup screen. It finds and joins an access point named "EMMA…". It then
 * asks the presenter to start AP networking with the QR code's network credentials. Finally it
 * waits for the phone to be back on that network and for a new device to appear. Handler codes: 14
 * polls the SSID, 16 rescans, 17 ends the loading and enables Next, 5 reloads devices, 2 compares
 * device lists, 4 finishes binding.
 */
public class WifiConfigEmmaScanQrCodeActivity extends BaseActivity<DeviceListListener, WifiBindPresenter> implements DeviceListListener {

    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.iv_device_upgrade_dot)
    ImageView ivDeviceUpgradeDot;
    @BindView(R.id.viewDot1)
    View mViewDot1;
    @BindView(R.id.line_step_one)
    LinearLayout mLinStepOne;
    @BindView(R.id.tv_two)
    TextView mTextViewTwo;
    @BindView(R.id.line_step_two)
    LinearLayout mLinStepTwo;
    @BindView(R.id.viewDot2)
    View mViewDot2;
    @BindView(R.id.line_step_three)
    LinearLayout mLinStepThree;
    @BindView(R.id.tv_three)
    TextView mTextViewThree;
    @BindView(R.id.viewDot3)
    View mViewDot3;
    @BindView(R.id.tv_cant_find_wifi)
    TextView mTvCantFindWiFi;
    @BindView(R.id.line_step_four)
    LinearLayout mLinStepFour;
    @BindView(R.id.title_bar_back)
    TextView titleBarBack;
    @BindView(R.id.rel_create_qrcode)
    LinearLayout relCreateQrcode;

    /**
     * Stages held in currentState. Message 14 moves init to EMMA-found once the connected SSID
     * starts with "EMMA", and onDeviceListEmpty sets the AP-connected stage.
     */
    private int stateInit = 1;
    private int stateEmmaFound = 2;
    private int stateApConnected = 3;
    private int currentState = stateInit;
    /**
     * Result of the latest scan. Its EMMA count decides whether to rescan, connect to the single
     * match, or end the loading.
     */
    private EmmaSsidBean emmaSsidBean;
    private boolean blinkOn = true;
    /**
     * The EMMA access point that connectEmma joins; it stays empty until a scan finds one.
     */
    public String ssid = "";


    /**
     * Read from the "qrcode_info" extra. Its SSID and password are sent to the presenter and
     * joined afterwards, and its SSID is the target that checkCurrentSsid waits for. Message 14's
     * later stages and message 18 read it without a null check.
     */
    private QrCodeInfo qrCodeInfo;

    /**
     * Counts message 14 runs. Its parity alternates the dot icons on Android 10 and later, so they
     * blink once per second.
     */
    private int dotTick = 0;
    /**
     * Product id from the intent (0 when absent), forwarded to the bind, success and failure
     * screens.
     */
    private int sourceType;

    /**
     * True between onResume and onStop. In the AP-connected stage the SSID check runs only while
     * this is true; otherwise polling just repeats.
     */
    private boolean isResumed = false;

    private AlternateDialog confirmDialog;

    /**
     * The list stored by message 2; a newly arrived list is checked against it for an unseen
     * iotId.
     */
    private List<DeviceBean> deviceList = new ArrayList<>();

    /**
     * False until message 2 receives its first list, which is then only stored as the baseline and
     * never searched for new devices.
     */
    private boolean deviceListLoaded = false;



    public void onStepTwo() {
    }


    public void onStepThree() {
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_config_scan_qrcode;
    }


    @Override
    public void initListener() {
        // The presenter reports back through the DeviceListListener methods at the end of this
        // class.
        presenter = new WifiBindPresenter(this);
    }


    @Override
    public void closeActivity() {
        super.closeActivity();
        // No enter animation for the next screen; this one slides out.
        overridePendingTransition(0, R.anim.slide_out);
    }


    @Override
    protected void initListeners() {

    }


    @Override
    protected void initData() {

        // Both extras come from the launching intent; the product id falls back to 0 when missing.
        qrCodeInfo = (QrCodeInfo) getIntent().getParcelableExtra("qrcode_info");
        sourceType = getIntent().getIntExtra(PrefKeys.productId,0);
        setTitleString(activityResources.getString(2131625221));

        // Message 5 asks the presenter to load devices right away.
        handler.sendEmptyMessage(5);
        // Next stays disabled until message 17 fires, or immediately on Android 10 and later.
        mBtnNext.setEnabled(false);
        mBtnNext.setText(activityResources.getString(R.string.smw_config_next));

        updateCantFindWifiText();
        if (currentState == stateInit) {
            // Below Android 10 a loading indicator that cannot be cancelled covers the WifiHelper
            // connection attempt. On 10 and later no indicator is shown and Next is enabled at
            // once.
            if (!isAndroidQOrLater()) {
                showLoadingNotCancelable();
                mLinStepOne.setVisibility(View.VISIBLE);
            } else {
                mBtnNext.setEnabled(true);
            }

            WifiHelper.getInstance().startScan();
            // Fallback: after 5 s message 17 ends the loading and enables Next. connectEmma
            // removes it when a single match is being joined.
            handler.sendEmptyMessageDelayed(17, 5 * 1000);
            emmaSsidBean = WifiHelper.getInstance().scanEmmaSsid();
            // With 0 matches, message 16 rescans at once. With 1, that AP is joined. With more
            // than one, Android 10 and later joins the SSID getEmmaSsid returns, while older
            // versions join nothing; either way message 17 fires at once. Example: two EMMA APs on
            // Android 9 end the loading immediately with Next enabled.
            if (emmaSsidBean.getEmmaCount() == 0) {
                handler.sendEmptyMessageDelayed(16, 0);
            } else if (emmaSsidBean.getEmmaCount() == 1) {
                ssid = emmaSsidBean.getEmmaSsid();
                if (isAndroidQOrLater()) {
                    onStepThree();
                }
                connectEmma();
            } else {
                if (isAndroidQOrLater()) {
                    ssid = emmaSsidBean.getEmmaSsid();
                    onStepThree();
                    connectEmma();
                }
                handler.removeMessages(17);
                handler.sendEmptyMessageDelayed(17, 0);
            }

        }

        // SSID polling starts after 1 s whatever the scan result was.
        handler.sendEmptyMessageDelayed(14, 1000);


        presenter.fetchUserId();

        // Registers the cloud listener whose matching bind messages reach HandlerMsgEventBus.
        listenBindResult();
    }


    /**
     * Called from message 14's AP-connected branch, which does not reschedule itself, so this
     * method keeps the poll going. On an exact, case-sensitive SSID match it stops messages 14 and
     * 15 and opens the bind screen without closing this one; otherwise it polls again in 1 s.
     */
    private void checkCurrentSsid(final String targetSsid) {
        String currentSsid = getCurrentSsid();
        if (currentSsid.equals(targetSsid)) {
            handler.removeMessages(14);
            handler.removeMessages(15);
            goToBindActivity();
        } else {
            handler.sendEmptyMessageDelayed(14, 1 * 1000);
        }
    }


    /**
     * Returns "" when Wi-Fi is off or the SSID is empty. Example: a reported "\"Home\"" has length
     * 6, and substring(1, 5) gives Home.
     */
    private String getCurrentSsid() {
        WifiManager wifiMan = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String host = "";
        if (wifiMan.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiMan.getConnectionInfo();
            String ssid = wifiInfo.getSSID();
            int len = ssid.length();
            host = len == 0 ? "" : ssid;
            // strip the quotes Android puts around SSIDs
            if (host.startsWith("\"") && host.endsWith("\"")) {
                host = host.substring(1, len - 1);
            }
        }
        return host;
    }


    /**
     * Pending message 17 is removed so the 5 s fallback does not end the loading while the join is
     * under way.
     */
    private void connectEmma() {
        handler.removeMessages(17);
        if (isAndroidQOrLater()) {
            connectWifi(ssid, "");

        } else {
            // Below Android 10 a saved configuration is reused. Otherwise one is built with an
            // empty password and type 1, added, and joined 1.5 s later through a runnable posted
            // on the Next button.
            if (WifiHelper.getInstance().isNetworkConfigured(ssid)) {
                WifiHelper.getInstance().connectToNetwork(ssid);
            } else {
                WifiConfiguration conf = WifiHelper.getInstance().createConfiguration(ssid, "", 1);
                WifiHelper.getInstance().addAndEnableNetwork(conf);
                mBtnNext.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WifiHelper.getInstance().connectToNetwork(ssid);
                    }
                }, 1500);
            }
        }
    }

    /**
     * API level 29 or higher, i.e. Android 10 and later.
     */
    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }


    private void onDialogDismissClick(DialogInterface dialog, int which) {
        confirmDialog.dismiss();
    }


    /**
     * Any earlier dialog is dismissed before the field is replaced, so at most one stays on
     * screen.
     */
    private void showCantFindWifiDialog() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = new AlternateDialog(this);
        confirmDialog.setMessageWithGravity(activityResources.getString(2131625223), 3);
        confirmDialog.setNegativeVisibility(View.GONE);
        confirmDialog.setNegativeButton(2131624152, (dialog, which) -> onDialogDismissClick(dialog,  which));

        confirmDialog.show();
    }

    private void updateCantFindWifiText() {
        // Text and colour come from resources; only initData calls this.
        ColorStateList csl = activityResources.getColorStateList(2131034198);
        mTvCantFindWiFi.setTextColor(csl);
        String text = activityResources.getString(2131625222);
        mTvCantFindWiFi.setText(text);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int colorPrimary = ThemeResources.COLOR_PRIMARY;
        StatusBarUtil.with(activity)
                .setStatusBarColor(colorPrimary)
                .apply();

        // Needed so HandlerMsgEventBus receives events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }


    /**
     * Runs on the main thread for events from listenBindResult. It does nothing while the bind
     * screen reports binding. Otherwise it fetches the device list and sends message 4 for each
     * device whose iotId equals the event's. An empty iotId or a failed fetch sends nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HandlerMsgEventBus(HandlerMsgEvent moonEvent) {

        final String iotId = moonEvent.getIotId();

        if (WifiConfigBindActivity.isBinding()) {
            return;
        }
        new DeviceRepository().listDevices(new ResultCallback<ArrayList<DeviceBean>>() {
            @Override
            public void onSuccess(ArrayList<DeviceBean> devices) {
                Logger.d("go into getDeviceList success listenBindResult WifiConfigScanQrCodeActivity");
                if (devices != null) {
                    for (int i = 0; i < devices.size(); i++) {
                        DeviceBean deviceBean = devices.get(i);
                        if (!TextUtils.isEmpty(iotId)) {
                            if (iotId.equals(deviceBean.iotId)) {
                                sendMessage(4, deviceBean);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {

            }

        });

    }

    /**
     * Passes the same QR info and product id on. This screen stays open, so its handler keeps
     * running underneath.
     */
    private void goToBindActivity() {
        Intent intent = new Intent(this, WifiConfigBindActivity.class);
        intent.putExtra("qrcode_info", qrCodeInfo);
        intent.putExtra(PrefKeys.productId,sourceType);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes messages 14, 16, 18, 17, 5 and 2 so none of them fires after the activity is
        // gone.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeMessages(14);
            handler.removeMessages(16);
            handler.removeMessages(18);
            handler.removeMessages(17);
            handler.removeMessages(5);
            handler.removeMessages(2);
        }

        // Binding null replaces the global listener set in listenBindResult.
        DeviceController.bindGlobalMessage(null);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Posts a HandlerMsgEvent only when all of these hold: error code 0, type 4156, binding info
     * present, bind_status 0, and a phone_id equal, ignoring case, to the number stored by message
     * 19 through SettingsStore. Example: a stored 42 matches phone_id "42". Every other message is
     * ignored.
     */
    private void listenBindResult() {

        DeviceController.bindGlobalMessage(new DeviceController.GlobalListener() {
            @Override
            public void onMessage(CloudMessage msg) {
                if (msg != null) {
                    FileUtils2.isEnabledFor(getClass().getName() + "go into getDeviceList success listenBindResult send HandlerMsgEvent " + msg.getErrorMessage().getMessage() + " " + msg.getErrorMessage().getCode());
                    if ((msg.getErrorMessage().getCode() == 0)) {
                        if (msg.getType() == 4156) {
                            DeviceActiveBindingInfo mBindingInfo1 = msg.mBindingInfo;
                            if (mBindingInfo1 != null) {
                                String mBindPhoneId = mBindingInfo1.phone_id;
                                String iotId = mBindingInfo1.iot_id;
                                int mBindBindStatus = mBindingInfo1.bind_status;

                                // only react to bindings made from this phone
                                if (mBindBindStatus == 0) {
                                    if (!TextUtils.isEmpty(mBindPhoneId)) {
                                        if (mBindPhoneId.equalsIgnoreCase("" + SettingsStore.getIdCounter())) {
                                            FileUtils2.isEnabledFor("go into getDeviceList success listenBindResult send HandlerMsgEvent WifiConfigScanQrCodeActivity");

                                            HandlerMsgEvent moonEvent = new HandlerMsgEvent();
                                            moonEvent.setIotId(iotId);
                                            EventBus.getDefault().post(moonEvent);

                                        }


                                    }
                                }
                            }
                        }

                    }
                }

            }
        });
    }

    /**
     * Syncs the device with type 1. Success hands on the result's toString, or "" when it is null.
     * An error reaches the callback only when the error object is non-null, so in that case the
     * callback may never be called.
     */
    public void notifyThirdPartyAddDevice(final String iotID, final ResultCallback<String> callback) {

        IotCloudSDK.getDeviceManager().syncThirdDeviceWithType(iotID,1, new ICallback<Object>() {


            @Override
            public void onSuccess(Object result) {
                FileUtils2.isEnabledFor("111111111111 notifyThirdPartyAddDevice macAddress="+iotID+" success");

                callback.onSuccess(result != null ? result.toString() : "");
            }

            @Override
            public void onError(ErrorMessage e) {
                FileUtils2.isEnabledFor("111111111111 notifyThirdPartyAddDevice macAddress="+iotID+" failure");

                if (e != null) {
                    callback.onError(e.getCode(), e.getMessage());
                }
            }


        });
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // poll the connected Wi-Fi and advance the setup steps
            case 14:
                // Increments on every run, whatever the stage, which is what drives the blinking
                // parity.
                dotTick++;
                handler.removeMessages(14);
                // In the init stage the poll always reschedules itself every second, even after
                // moving to the EMMA-found stage, so the next tick handles that stage.
                if (currentState == stateInit) {
                    String currentSsid = getCurrentSsid();
                    if (!TextUtils.isEmpty(currentSsid)&& currentSsid.startsWith("EMMA")) {
                        currentState = stateEmmaFound;
                        mLinStepTwo.setVisibility(View.VISIBLE);
                        if (!isAndroidQOrLater()) {
                            showLoadingNotCancelable();
                        } else {
                            mViewDot1.setBackgroundResource(R.drawable.ic_bind_success);

                            if (isAndroidQOrLater()) {
                                if (dotTick % 2 == 0) {
                                    mViewDot3.setBackgroundResource(R.drawable.ic_bind_success);
                                } else {
                                    mViewDot3.setBackgroundResource(R.drawable.icon_umc_unconfirm);
                                }
                            }
                        }
                    }
                    // Runs after the block above, so on odd ticks it overrides the success icon
                    // just set. Example: ticks 1, 2, 3 show unconfirmed, success, unconfirmed.
                    if (isAndroidQOrLater()) {
                        if (dotTick % 2 == 0) {
                            mViewDot1.setBackgroundResource(R.drawable.ic_bind_success);
                        } else {
                            mViewDot1.setBackgroundResource(R.drawable.icon_umc_unconfirm);
                        }
                    }

                    handler.sendEmptyMessageDelayed(14, 1000);
                } else if (currentState == stateEmmaFound) {

                    mViewDot1.setBackgroundResource(R.drawable.ic_bind_success);
                    if (isAndroidQOrLater()) {
                        if (dotTick % 2 == 0) {
                            mViewDot3.setBackgroundResource(R.drawable.ic_bind_success);
                        } else {
                            mViewDot3.setBackgroundResource(R.drawable.icon_umc_unconfirm);
                        }
                    }
                    // Not rescheduled here, so polling pauses until onDeviceListEmpty posts
                    // message 14 again or onDeviceListRefresh opens the failure screen. A message
                    // 14 arriving meanwhile calls startApNetwork again.
                    presenter.startApNetwork(qrCodeInfo.getSsid(), qrCodeInfo.getWifiPassword());
                } else if (currentState == stateApConnected) {
                    mViewDot1.setBackgroundResource(R.drawable.ic_bind_success);
                    if (isAndroidQOrLater()) {
                        if (dotTick % 2 == 0) {
                            mViewDot3.setBackgroundResource(R.drawable.ic_bind_success);
                        } else {
                            mViewDot3.setBackgroundResource(R.drawable.icon_umc_unconfirm);
                        }
                    }
                    if (isResumed) {
                        // The delayed check goes through checkCurrentSsid, which keeps the loop
                        // alive. While paused, the loop just re-polls every second.
                        mIvBack.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                checkCurrentSsid(qrCodeInfo.getSsid());
                            }
                        }, 1000);
                    } else {
                        handler.sendEmptyMessageDelayed(14, 1000);
                    }
                } else  {
                    handler.removeMessages(14);
                }
                break;


            case 15:
                // Flips blinkOn and reposts every 500 ms until checkCurrentSsid removes it.
                blinkOn = !blinkOn;

                handler.sendEmptyMessageDelayed(15, 500);
                break;
            // rescan until an EMMA access point shows up
            case 16:
                // Same branching as in initData, but an empty scan retries every 1.5 s instead of
                // at once.
                handler.removeMessages(16);
                WifiHelper.getInstance().startScan();
                emmaSsidBean = WifiHelper.getInstance().scanEmmaSsid();

                if (emmaSsidBean.getEmmaCount() == 0) {
                    handler.sendEmptyMessageDelayed(16, 1500);
                } else if (emmaSsidBean.getEmmaCount() == 1) {
                    ssid = emmaSsidBean.getEmmaSsid();
                    if (isAndroidQOrLater()) {
                        onStepThree();
                    }
                    connectEmma();
                } else {
                    if (isAndroidQOrLater()) {
                        ssid = emmaSsidBean.getEmmaSsid();
                        onStepThree();
                        connectEmma();
                    }
                    handler.removeMessages(17);
                    handler.sendEmptyMessageDelayed(17, 0);
                }
                break;
            case 17:
                // Same release() call that onStop makes; Next is then usable.
                release();

                mBtnNext.setEnabled(true);
                break;
            case 18:
                // Requests AP networking again with the QR credentials, as message 14 does in the
                // EMMA-found stage.
                presenter.startApNetwork(qrCodeInfo.getSsid(), qrCodeInfo.getWifiPassword());
                break;
            case 5:
                presenter.loadDevices();
                break;
            // a device was bound to this account
            case 4:
                // Stops polling, reloads and the presenter's search first. The success-screen
                // check then makes a second message 4, from either detection route, do nothing.
                handler.removeMessages(6);
                handler.removeMessages(11);
                handler.removeMessages(14);
                handler.removeMessages(5);
                presenter.stopSearch();
                if (App.getLifecycleCallbacks().hasActivity(WifiConfigBindSuccessActivity.class.getName())) {
                    return;
                }
                DeviceBean deviceBean = (DeviceBean) message.obj;
                DeviceController2 robotAttributeController = new DeviceController2(deviceBean);
                RobotCommandBase robotCommandBase = robotAttributeController.getProtocol();
                // Bind requests and state queries go through the device's protocol object. The
                // result of the third-party sync is ignored.
                robotCommandBase.requestBind(deviceBean.iotId);
                robotCommandBase.requestBind(deviceBean.iotId);
                robotCommandBase.getBindState();
                robotCommandBase.getBindState();
                notifyThirdPartyAddDevice(deviceBean.deviceMac, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onError(int errorCode, String message) {

                    }
                });
                Intent successIntent = new Intent(this, WifiConfigBindSuccessActivity.class);
                // The device travels to the success screen through App rather than the intent;
                // then the bind screens are cleared and this one closes.
                App.setDeviceBean(deviceBean);
                successIntent.putExtra(PrefKeys.productId,sourceType);
                startActivity(successIntent);

                WifiConfigBindActivity.clearActivityStack();
                closeActivity();
                break;
            case 19:
                SettingsStore.getIdCounter();
                // Expects an Integer in obj. The stored value is the phone id that
                // listenBindResult compares with phone_id.
                int phoneId = (Integer) message.obj;

                SettingsStore.setIdCounter(phoneId);
                break;
            // compare the fresh device list with the previous one to spot a new device
            case 2:
                // Picks the first device in the new list whose iotId is absent from the stored one
                // (isSame ends true for such a device). For example, stored [A,B] and fresh
                // [A,B,C] sends C to message 4. With no new device, the list is replaced and a
                // reload follows in 5 s. A fresh empty list after a non-empty one sends nothing and
                // schedules no reload, so device polling stops.
                List<DeviceBean> newDeviceList = (ArrayList<DeviceBean>) message.obj;
                // Two empty lists in a row also just store and reload every 5 s, so polling keeps
                // going until a device appears.
                if (!deviceListLoaded || (deviceList.size() == 0 && newDeviceList.size() == 0)) {
                    deviceListLoaded = true;
                    deviceList = newDeviceList;
                    handler.sendEmptyMessageDelayed(5, 5 * 1000);
                } else {
                    boolean isSame = true;
                    DeviceBean itemBean = null;
                    for (int i = 0; i < newDeviceList.size(); i++) {
                        String newDeviceId = newDeviceList.get(i).iotId;
                        isSame = true;
                        for (int j = 0; j < deviceList.size(); j++) {
                            if (newDeviceId.equals(deviceList.get(j).iotId)) {
                                isSame = false;
                            }
                        }
                        itemBean = newDeviceList.get(i);
                        if (isSame) {
                            break;
                        }

                    }
                    if (isSame) {
                        if (itemBean != null) {
                            sendMessage(4, (itemBean));
                        }
                    } else {
                        deviceList = newDeviceList;
                        handler.sendEmptyMessageDelayed(5, 5 * 1000);
                    }

                }
                break;
        }
    }

    /**
     * Reached through onDeviceListRefresh; passes the product id and closes this screen.
     */
    private void goToBindFailure() {
        Intent intent = new Intent(this, WifiConfigBindFailureActivity.class);
        intent.putExtra(PrefKeys.productId,sourceType);
        startActivity(intent);
        closeActivity();
    }

    private void openWifiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the bind screen's flag lets HandlerMsgEventBus handle events again once this
        // screen is in front.
        isResumed = true;
        WifiConfigBindActivity.setBinding(false);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Marks the screen as not resumed, so in the AP-connected stage message 14 re-polls
        // instead of checking the SSID.
        release();
        isResumed = false;
    }

    @OnClick({R.id.iv_back, R.id.btn_next, R.id.tv_cant_find_wifi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_next:
                // Restarts the poll one second out and opens system Wi-Fi settings. Every press
                // also queues another two-minute removal of message 14, which cuts polling
                // whatever the stage.
                handler.removeMessages(14);
                handler.sendEmptyMessageDelayed(14, 1000);
                // stop polling after two minutes
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.removeMessages(14);
                    }
                }, 2 * 60 * 1000);

                openWifiSettings();
                break;
            case R.id.tv_cant_find_wifi:
                showCantFindWifiDialog();
                break;
        }
    }

    @Override
    public void onDeviceListItems(List<DeviceBean> items) {

    }

    @Override
    public void onDeviceListImage(Bitmap bitmap) {

    }

    @Override
    public void onDeviceListLoad() {
        // The presenter's load callback answers by asking the presenter to enable Wi-Fi.
        presenter.enableWifi();
    }

    @Override
    public void onDeviceListSelect(WifiInfoBean network) {

    }


    /**
     * Moves to the AP-connected stage. On Android 10 and later it shows steps three and four,
     * naming the target SSID in quotes. Below that it joins the QR network through WifiHelper.
     * Message 14 is then posted at once to resume polling for that SSID.
     */
    @Override
    public void onDeviceListEmpty() {
        NoopReporter.getInstance().report("AP**********onApConnectSuccess");
        currentState = stateApConnected;
        if (isAndroidQOrLater()) {
            onStepTwo();
            connectWifi(qrCodeInfo.getSsid(), qrCodeInfo.getWifiPassword());
            mTextViewThree.setText(activityResources.getString(2131624162) + "\"" + qrCodeInfo.getSsid() + "\"");
            mLinStepThree.setVisibility(View.VISIBLE);
            mLinStepFour.setVisibility(View.VISIBLE);
        } else {
            WifiHelper.getInstance().connectToNetwork(qrCodeInfo.getSsid());
        }
        handler.removeMessages(14);
        handler.sendEmptyMessageDelayed(14, 0);
    }


    @Override
    public void onDeviceListRefresh() {
        // This presenter callback ends the flow on the failure screen.
        goToBindFailure();
    }


    private void connectWifi(String ssid, String password) {
    }
}
