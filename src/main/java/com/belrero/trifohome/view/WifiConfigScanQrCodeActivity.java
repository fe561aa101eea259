/*
 * Guides a device onto Wi-Fi in three stages: a guide GIF that plays once, a Wi-Fi QR code
 * rendered by the presenter from buildWifiQrText, and a hand-off to the bind page. At the same
 * time, a global cloud listener set up in initData watches for bind messages whose phone id equals
 * the stored id counter and posts a HandlerMsgEvent. The main-thread subscriber reloads the device
 * list, and a matching iotId becomes message 4, which requests the bind, opens the success page
 * and closes the config pages. qrCodeStep decides what the Next and skip controls do.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.demo.R;

import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudMessage;
import com.iot.cloud.sdk.bean.DeviceActiveBindingInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.orhanobut.logger.Logger;
import com.belrero.trifohome.App;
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

import config.AppConfig;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import app.cloud.ResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.theme2.ThemeResources;

import app.util.DeviceManager;
import app.util.FileUtils2;
import app.util.PrefKeys;
import app.util.SettingsStore;
import app.util.StatusBarUtil;

import app.listener2.DeviceListListener;

/**
 * Shows the guide animation and then the Wi-Fi QR code for the device to scan, and waits for the bind result.
 */

public class WifiConfigScanQrCodeActivity extends BaseActivity<DeviceListListener, WifiBindPresenter>
        implements DeviceListListener {

    @BindView(R.id.title_bar_back)
    TextView titleBarBack;
    @BindView(R.id.gif_view)
    GifImageView mGifView;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_jump_gif)
    TextView mTvJumpGif;
    @BindView(R.id.iv_play_gif)
    ImageView mIvPlayGif;
    @BindView(R.id.iv_qrcode_large)
    ImageView mIvQrcodeLarge;
    @BindView(R.id.tv_pause_gif)
    TextView mTvPauseGif;
    private QrCodeInfo qrCodeInfo;
    private GifDrawable gifDrawable;

    /**
     * Forwarded to the bind page under productIdWell. initData reads it from the intent,
     * defaulting to WifiConfigStepOneActivity.defaultType.
     */
    private int stepType = WifiConfigStepOneActivity.defaultType;
    /**
     * Drawable ids for the guide GIF, one per language index. getQrSizeForIndex reads indices 0 to
     * 9, so a language index of 9 needs an array of at least ten entries.
     */
    int[] qrCodeSizes;
    /**
     * 1 while the guide animation is shown, 2 once the QR code is shown. The btn_next and
     * tv_jump_gif branches switch on it.
     */
    private int qrCodeStep = 1;

    /**
     * Written into the QR text as the U field. It starts from the stored id counter and is
     * replaced and stored again when message 19 arrives, so the phone id check in
     * registerGlobalBindListener compares against the same value.
     */
    private int mode = SettingsStore.getIdCounter();

    /**
     * Flipped by each tap on the large QR image and passed to sendWifiInfo as its third argument.
     */
    private boolean isSecondaryMode = false;
    /**
     * Product id from the intent. It picks the product type and brightness panel and is forwarded
     * to the next pages.
     */
    private int sourceType;
    /**
     * True between onStop and onResume. While it is set, HandlerMsgEventBus drops events,
     * including its own delayed retries.
     */
    private boolean isStopped = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.statusBarColor).apply();
        // Registering here lets HandlerMsgEventBus receive the events posted by the global bind
        // listener. onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        // Passing null detaches the global listener set in registerGlobalBindListener, so no more
        // bind events are posted for this page.
        DeviceController.bindGlobalMessage(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        isStopped = false;
    }
    @Override
    protected void onStop() {
        super.onStop();

        isStopped = true;
        // Stops the GIF so it does not keep animating while the page is hidden.
        GifDrawable drawable = this.gifDrawable;
        if (drawable != null && drawable.isPlaying()) {
            this.gifDrawable.stop();
        }
    }

    /**
     * ThreadMode.MAIN delivers the events posted from the cloud listener on the main thread, so
     * the handler and views used below are touched only there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HandlerMsgEventBus(HandlerMsgEvent event){
        String iotId = event.getIotId();
        if(isStopped == true){
            return;
        }
        // Resolves the event's iotId against a freshly loaded device list. An empty iotId never
        // matches, and each matching entry sends its own message 4. A load error loads the list
        // again 5 s later.
        new DeviceRepository().listDevices(new ResultCallback<ArrayList<DeviceBean>>() {
            @Override
            public void onSuccess(ArrayList<DeviceBean> list) {
                Logger.d("go into getDeviceList success listenBindResult WifiConfigScanQrCodeActivity");
                // A null list ends the lookup with no retry. Only onError schedules another
                // attempt.
                if (list == null) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    DeviceBean item = list.get(i);
                    if (!TextUtils.isEmpty(iotId) &&iotId.equals(item.iotId)) {
                        sendMessage(4,item);
                    }
                }
            }
            @Override
            public void onError(int code, String errorMessage) {
                // The retry re-enters through HandlerMsgEventBus with the same event, so the
                // isStopped check also ends the retry chain once the page stops.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HandlerMsgEventBus(event);
                    }
                }, 5 * 1000);
            }
        });
    }

    /** Creates the presenter */
    @Override
    public void initListener() {
        presenter = new WifiBindPresenter(this);
    }

    /**
     * Returns the GIF drawable id for a language index. Indices 0 and 2 to 9 map to the same slot,
     * and any other value, including 1 and negatives, falls back to slot 1. For example, index 12
     * gives qrCodeSizes[1].
     */
    private int getQrSizeForIndex(int index){
        if(index == 0){
            return qrCodeSizes[0];
        } else if(index == 2){
            return qrCodeSizes[2];
        } else if(index == 3){
            return qrCodeSizes[3];
        } else if(index == 4){
            return qrCodeSizes[4];
        } else if(index == 5){
            return qrCodeSizes[5];
        } else if(index == 6){
            return qrCodeSizes[6];
        } else if(index == 7){
            return qrCodeSizes[7];
        } else if(index == 8){
            return qrCodeSizes[8];
        } else if(index == 9){
            return qrCodeSizes[9];
        } else {
            return qrCodeSizes[1];
        }
    }


    @Override
    public void onDeviceListLoad() {
        presenter.enableWifi();
    }

    /**
     * Presenter callback with the bitmap for the large QR view. The null check covers a call that
     * arrives after the views have been unbound.
     */
    @Override
    public void onDeviceListImage(Bitmap bitmap) {
        //The scanner turns up the brightness
        setScreenBrightness(DeviceManager.getPanelByProductId(sourceType).getScale());
        if (mIvQrcodeLarge != null) {
            mIvQrcodeLarge.setImageBitmap(bitmap);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wifi_config_scan_qr_code_activity;
    }

    @Override
    protected void initListeners() {}

    @Override
    public void onDeviceListEmpty() {}

    @Override
    public void onDeviceListItems(List<DeviceBean> deviceList) {
    }

    @Override
    public void onDeviceListSelect(WifiInfoBean wifiInfo) {

    }


    @Override
    public void onDeviceListRefresh() {}

    @Override
    public void closeActivity() {
        // Passing 0 as the enter animation means only this page slides out to the bottom.
        super.closeActivity();
        overridePendingTransition(0, R.anim.activity_bottom_out);
    }

    /**
     * Routes each bound click by view id. The QR-related branches depend on qrCodeStep and on
     * gifDrawable having been read from mGifView.
     */
    @OnClick({R.id.title_bar_back, R.id.btn_next, R.id.tv_jump_gif, R.id.iv_play_gif, R.id.tv_pause_gif, R.id.iv_qrcode_large})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressed();
                break;
            case R.id.btn_next:
                if (qrCodeStep == 1) {
                    //Show QR code
                    qrCodeStep = 2;
                    gifDrawable.stop();
                    // The first QR is sent with false as the third argument, using the current
                    // mode as the user id.
                    presenter.sendWifiInfo(buildWifiQrText(
                                                    qrCodeInfo.getSsid(),
                                                    qrCodeInfo.getWifiSecurityMode(),
                                                    qrCodeInfo.getWifiPassword(), mode),
                                            sourceType,
                                            false);
                    mBtnNext.setText(activityResources.getString(R.string.next));
                    mGifView.setVisibility(View.GONE);
                    mIvPlayGif.setVisibility(View.GONE);
                    mIvQrcodeLarge.setVisibility(View.VISIBLE);
                    mTvJumpGif.setVisibility(View.VISIBLE);
                    mTvPauseGif.setVisibility(View.GONE);
                    mTvJumpGif.setText(activityResources.getString(R.string.cant_scan_qrcode));
                } else {
                    //Go to next page
                    Intent intent = new Intent(WifiConfigScanQrCodeActivity.this, WifiConfigBindActivity.class);
                    intent.putExtra("qrcode_info", qrCodeInfo);
                    intent.putExtra(PrefKeys.productId,sourceType);
                    intent.putExtra(PrefKeys.productIdWell,stepType);
                    startActivity(intent);
                }
                break;
            case R.id.tv_jump_gif:
                // Reads the drawable again if the field is empty, so the branches below can call
                // it.
                if (gifDrawable == null) {
                    gifDrawable = (GifDrawable) mGifView.getDrawable();
                }
                if (qrCodeStep == 1) {
                    //Skip the animation and show the play button
                    gifDrawable.stop();
                    mBtnNext.setEnabled(true);
                    mIvPlayGif.setVisibility(View.VISIBLE);
                    mTvJumpGif.setVisibility(View.GONE);
                    mTvPauseGif.setVisibility(View.GONE);
                } else {
                    //Go back from the QR code to the guide animation
                    qrCodeStep = 1;
                    // reset rewinds to the first frame and a loop count of 1 plays it once, so
                    // onAnimationCompleted fires again and brings back the play button.
                    gifDrawable.reset();
                    gifDrawable.setLoopCount(1);
                    gifDrawable.start();

                    mGifView.setVisibility(View.VISIBLE);
                    mIvQrcodeLarge.setVisibility(View.GONE);

                    mBtnNext.setText(activityResources.getString(R.string.next_scan_qrcode));
                    mTvJumpGif.setVisibility(View.VISIBLE);
                    mTvPauseGif.setVisibility(View.VISIBLE);
                    mTvPauseGif.setText(activityResources.getString(R.string.pause));
                }
                break;
            case R.id.iv_play_gif:
                if (gifDrawable == null) {
                    gifDrawable = (GifDrawable) mGifView.getDrawable();
                }
                // Restarts the guide from the first frame for one more loop. The completion
                // listener from initData hides the controls again when it ends.
                gifDrawable.reset();
                gifDrawable.setLoopCount(1);
                gifDrawable.start();
                // Pause button
                mIvPlayGif.setVisibility(View.GONE);
                mTvJumpGif.setVisibility(View.VISIBLE);
                mTvPauseGif.setVisibility(View.VISIBLE);
                mTvPauseGif.setText(activityResources.getString(R.string.pause));

                break;
            case R.id.iv_qrcode_large:
                // The flag starts false, so the first tap sends true, the second false, and so on,
                // re-rendering the same QR text each time.
                isSecondaryMode = !isSecondaryMode;
                presenter.sendWifiInfo(buildWifiQrText(
                                                qrCodeInfo.getSsid(),
                                                qrCodeInfo.getWifiSecurityMode(),
                                                qrCodeInfo.getWifiPassword(),
                                                mode),
                                sourceType,
                                isSecondaryMode);
                break;
            case R.id.tv_pause_gif:
                if (gifDrawable == null) {
                    gifDrawable = (GifDrawable) mGifView.getDrawable();
                }
                // Toggles between pause and resume, and the label names the action the next tap
                // will take.
                if (gifDrawable.isPlaying()) {
                    gifDrawable.pause();
                    mTvPauseGif.setText(activityResources.getString(R.string.animation_off));
                } else {
                    gifDrawable.start();
                    mTvPauseGif.setText(activityResources.getString(R.string.pause));
                }
                break;
            default:
                break;
        }
    }


    /**
     * Handles a received id (19) and a bound device (4)
     *
     * @param msg
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 19:
                // msg.obj must be an Integer here. The cast unboxes it, and any other object
                // throws ClassCastException.
                mode = (int) msg.obj;
                //Save the received id
                SettingsStore.setIdCounter(mode);
                break;
            case 4:
                // msg.obj is the DeviceBean that HandlerMsgEventBus matched by iotId.
                DeviceBean item = (DeviceBean) msg.obj;
                    DeviceController2 deviceController = new DeviceController2(item);
                    RobotCommandBase commandBase = deviceController.getProtocol();
                    commandBase.requestBind(item.iotId);
                    commandBase.requestBind(item.iotId);
                    commandBase.getBindState();
                    commandBase.getBindState();
                    // The result of the third-party sync is ignored. The success page opens
                    // whether it succeeds or fails.
                    this.notifyThirdPartyAddDevice(item.deviceMac, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                        }

                        @Override
                        public void onError(int i, String s) {}
                    });

                    //Activation succeeded OK
                    Intent intent = new Intent(this, WifiConfigBindSuccessActivity.class);
                    // The device is stored in App before the success page starts, so that page can
                    // read it from App.
                    App.setDeviceBean(item);
                    intent.putExtra(PrefKeys.productId,sourceType);
                    startActivity(intent);
                    // The earlier config pages are closed by class name first, and then this page
                    // closes with its slide-out animation.
                    finishWifiConfigActivities();
                    closeActivity();
                break;
        }
    }


    @Override
    protected void initData() {
        // Order matters here: qrCodeSizes must be loaded before getQrSizeForIndex, and the
        // GifDrawable exists only after setImageResource.
        setNextButtonBackground();
        qrCodeInfo = getIntent().getParcelableExtra("qrcode_info");
        sourceType = getIntent().getIntExtra(PrefKeys.productId,0);
        stepType = getIntent().getIntExtra(PrefKeys.productIdWell,WifiConfigStepOneActivity.defaultType);
        setTitleString(activityResources.getString(R.string.scan_qr_code));
        qrCodeSizes = DeviceManager.findProductType(sourceType).getScanQrCodeImageIds();
        presenter.fetchUserId();
        mGifView.setImageResource(getQrSizeForIndex(SettingsStore.getSelectedLanguage()));
        gifDrawable = (GifDrawable) mGifView.getDrawable();
        // When the single loop ends, the skip and pause texts are hidden, the play button is shown
        // and Next is enabled.
        gifDrawable.addAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationCompleted(int currentLoop) {
                mTvJumpGif.setVisibility(View.GONE);
                mTvPauseGif.setVisibility(View.GONE);
                mIvPlayGif.setVisibility(View.VISIBLE);
                mBtnNext.setEnabled(true);
            }
        });
        gifDrawable.setLoopCount(1);
        gifDrawable.start();
        // Next stays disabled until the animation completes or the user skips it.
        mBtnNext.setEnabled(false);
        mBtnNext.setText(activityResources.getString(R.string.next_scan_qrcode));
        // setFlags replaces all paint flags with the underline flag alone, so anti-aliasing has to
        // be switched back on afterwards.
        mTvJumpGif.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvJumpGif.getPaint().setAntiAlias(true);
        mTvPauseGif.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvPauseGif.getPaint().setAntiAlias(true);
        mIvQrcodeLarge.setVisibility(View.GONE);
        qrCodeStep = 1;
        // Listen for the bind result
        registerGlobalBindListener();
    }

    /**
     * Builds the Wi-Fi QR text from encryption mode, password and SSID, optionally with user id and client type
     *
     * @param wifiName
     * @param encryptionMode2
     * @param wifiPassword
     * @param userId
     * @return
     */
    private String buildWifiQrText(String wifiName, String encryptionMode2, String wifiPassword, int userId) {
        // Builds text such as WIFI:T:WPA;P:"pass";S:Home; from mode "WPA", password "pass" and
        // SSID "Home". The password is wrapped in double quotes, and the text always ends with
        // ';'.
        StringBuffer qrcodeInfo = new StringBuffer();
        //Network parameter definition section
        qrcodeInfo.append("WIFI:");
        //Network encryption method
        qrcodeInfo.append("T");
        qrcodeInfo.append(':');
        qrcodeInfo.append(encryptionMode2);
        qrcodeInfo.append(';');
        //Network password
        qrcodeInfo.append("P");
        qrcodeInfo.append(':');
        //Network password requirements Start and end with ″
        qrcodeInfo.append('"');
        qrcodeInfo.append(wifiPassword);
        qrcodeInfo.append('"');
        qrcodeInfo.append(';');
        //Network SSID
        qrcodeInfo.append("S");
        qrcodeInfo.append(':');
        qrcodeInfo.append(wifiName);
        // With user info on, userId 7 and cloud type 2, the tail becomes S:Home;U:7;C:2; instead
        // of S:Home;.
        if(AppConfig.qrWithUserInfo){
            qrcodeInfo.append(';');
            //userId
            qrcodeInfo.append("U");
            qrcodeInfo.append(':');
            qrcodeInfo.append(userId);
            qrcodeInfo.append(';');
            //Client type
            qrcodeInfo.append('C');
            qrcodeInfo.append(':');
            qrcodeInfo.append(SettingsStore.getCloudType() + "");
        }
        qrcodeInfo.append(';');
        String creatWifiQrText = qrcodeInfo.toString();
        Logger.d("creatWifiQrText length = " + creatWifiQrText.length());
        return creatWifiQrText;
    }

    /**
     * Close the page of wifi connection settings
     */
    private void finishWifiConfigActivities() {
        // Closes the earlier pages of the Wi-Fi setup flow through the App lifecycle callbacks,
        // matching them by class name.
        App.getLifecycleCallbacks().finishActivity(AddProductSelectActivity.class.getName());
        App.getLifecycleCallbacks().finishActivity(WifiConfigEmmaScanQrCodeActivity.class.getName());
        App.getLifecycleCallbacks().finishActivity(WifiConfigStepOneActivity.class.getName());
        App.getLifecycleCallbacks().finishActivity(WifiConfigSelectNetActivity.class.getName());
    }
    public void notifyThirdPartyAddDevice(String mac, final ResultCallback<String> callback) {
        // Reports the device MAC to the cloud SDK with type 1 and forwards the outcome to
        // callback.
        IotCloudSDK.getDeviceManager().syncThirdDeviceWithType(mac, 1, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                FileUtils2.isEnabledFor("111111111111 notifyThirdPartyAddDevice macAddress=" + mac + " failure");
                // A null errorMessage means the callback is never called on failure.
                if(errorMessage != null){
                    callback.onError(errorMessage.getCode(),errorMessage.getMessage());
                }
            }

            @Override
            public void onSuccess(Object o) {
                FileUtils2.isEnabledFor("111111111111 notifyThirdPartyAddDevice macAddress=" + mac + " success");
                // A null result is passed on as an empty string.
                callback.onSuccess(o != null ? o.toString() : "");
            }
        });
    }

    /**
     * Listens for bind results from the cloud
     */
    private void registerGlobalBindListener() {
        DeviceController.bindGlobalMessage(new DeviceController.GlobalListener() {
            @Override
            public void onMessage(CloudMessage msg) {
                // Only messages with error code 0 are handled, and of those only type 4156.
                if (msg != null && msg.getErrorMessage().getCode() == 0) {
                    switch (msg.getType()) {
                        case 4156:
                            DeviceActiveBindingInfo info = msg.mBindingInfo;
                            if (info != null) {
                                String phoneId = info.phone_id;
                                String iotId = info.iot_id;
                                int status = info.bind_status;
                                // Posts only when bind_status is 0 and the phone id, compared as a
                                // string and ignoring case, equals the stored id counter. For
                                // example, a counter of 42 needs phone_id "42".
                                if (status == 0 && !TextUtils.isEmpty(phoneId)) {
                                    // Only react to bindings made by this phone
                                    if (phoneId.equalsIgnoreCase(SettingsStore.getIdCounter() + "")) {
                                        Logger.d("go into getDeviceList success listenBindResult send HandlerMsgEvent WifiConfigScanQrCodeActivity");
                                        HandlerMsgEvent event = new HandlerMsgEvent();
                                        event.setIotId(iotId);
                                        EventBus.getDefault().post(event);
                                    }
                                }
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Applies only to this window's attributes. Android reads screenBrightness as 0 to 1, and a
     * negative value means the system setting.
     */
    private void setScreenBrightness(float brightness) {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }

    /**
     * Sets the next button background
     */
    private void setNextButtonBackground() {
        mBtnNext.setBackground(ThemeResources.nextButtonBackground);
    }
}
