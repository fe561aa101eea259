/*
 * Drives the Wi-Fi binding step of device setup. initData starts a presenter search with the QR
 * code's SSID and password, requests the device list and starts a one-second progress timer; each
 * later step then runs as a what-code in handleMessage. Devices reported by onDeviceListItems are
 * handed one at a time to presenter.bindDevice. A newly seen entry in case 2, or a cloud bind
 * message relayed through EventBus, leads to case 4, which sends bind commands, notifies the cloud
 * SDK and opens the success page. A seventh empty scan or the 120th tick opens the failure page
 * instead. onDestroy stops the search, drops the SDK listener and clears pending messages.
 */
package com.belrero.trifohome.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudMessage;
import com.iot.cloud.sdk.bean.DeviceActiveBindingInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.LauguageList;
import com.belrero.trifohome.bean.QrCodeInfo;
import com.belrero.trifohome.event.HandlerMsgEvent;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.qinglian.bean.WifiInfoBean;
import com.belrero.trifohome.view.base.BaseActivity;

import app.device.command.DeviceController2;
import app.device.command.DeviceRepository;
import app.device.command.RobotCommandBase;

import app.cloud.ResultCallback;
import config.AppConfig;
import app.dialog.CommonDialog;
import app.listener2.DeviceListListener;
import app.theme2.ThemeResources;
import app.util.FileUtils2;
import app.util.NoopReporter;
import app.util.PrefKeys;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import app.wifi.WifiTypeProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.WifiBindPresenter;

import java.util.ArrayList;
import java.util.List;

public class WifiConfigBindActivity extends BaseActivity<DeviceListListener, WifiBindPresenter> implements DeviceListListener {

    public static int bindTimeout = 20*1000;
    @BindView(R.id.title_bar_back)
    TextView titleBarBack;
    @BindView(R.id.circle_bind_progress)
    CircleBindingView mCircleBindProgress;
    @BindView(R.id.tv_wifi_config_wait)
    TextView tvWifiConfigWait;
    @BindView(R.id.tv_config_hint)
    TextView mTvConifigHint;
    private int configType;
    private QrCodeInfo qrCodeInfo;

    /**
     * This is the number of one-second ticks before case 11 gives up. The progress shown is
     * ticks*80/maxProgress, so it reaches 80 at the limit.
     */
    private int maxProgress = 120;

    /**
     * Holds the device list from the last case-2 pass; the next pass compares iotIds against it to
     * spot a newly added device.
     */
    private List<DeviceBean> scanResults = new ArrayList<>();
    /**
     * Devices still waiting for a bind attempt in case 6, taken from the front one per message.
     */
    private List<DeviceBean> unboundDevices = new ArrayList<>();

    // number of scans that found no device to bind
    private int scanCount = 0;

    private int stepType = WifiConfigStepOneActivity.defaultType;


    private int progressTicks = 0;
    
    private int progressValue = 0;

    /**
     * Static so that other screens can call isBinding without a reference to this activity.
     */
    private static boolean binding;



    /**
     * Finishes the earlier setup screens by class name through the app's lifecycle callbacks. It
     * is called both when the user confirms leaving and after a successful bind, right before this
     * activity closes.
     */
    public static void clearActivityStack() {
        App.getLifecycleCallbacks().finishActivity(AddProductSelectActivity.class.getName());
        App.getLifecycleCallbacks().finishActivity(WifiConfigScanQrCodeActivity.class.getName());
        App.getLifecycleCallbacks().finishActivity(WifiConfigEmmaScanQrCodeActivity.class.getName());
        App.getLifecycleCallbacks().finishActivity(WifiConfigStepOneActivity.class.getName());
        App.getLifecycleCallbacks().finishActivity(WifiConfigSelectNetActivity.class.getName());
    }

    /**
     * Builds a new two-entry list on each call: first the product id from the intent, then the
     * current Wi-Fi type from WifiTypeProvider. initData and case 7 pass this list to
     * searchDevices.
     */
    private List<Integer> buildTypeList() {
        List<Integer> types = new ArrayList<>();
        types.add(configType);
        types.add(new WifiTypeProvider().getWifiType());
        return types;
    }


    public static boolean isBinding() {
        return binding;
    }

    // posts a HandlerMsgEvent when this phone has just bound a device
    private void listenBindResult() {
        setBinding(true);
        // Case 4 and onDestroy pass null to this same call to stop listening.
        DeviceController.bindGlobalMessage(new DeviceController.GlobalListener() {
            @Override
            public void onMessage(CloudMessage message) {
                FileUtils2.isEnabledFor(this.getClass().getName() + "go into getDeviceList success listenBindResult send HandlerMsgEvent " + message.getErrorMessage().getMessage()+" "+ message.getErrorMessage().getCode()+" type = "+message.getType());
                // A message counts only if it succeeded, has type 4156 and carries binding info.
                // It is relayed only when bind_status is 0 and phone_id matches the string form of
                // SettingsStore.getIdCounter(), ignoring case. Messages for any other phone_id are
                // ignored.
                if (message.getErrorMessage().getCode() == 0&&message.getType()==4156) {
                    DeviceActiveBindingInfo bindingInfo = message.mBindingInfo;
                    if (bindingInfo!=null){
                        FileUtils2.isEnabledFor( "go into getDeviceList success listenBindResult send HandlerMsgEvent bindingInfo= "+bindingInfo.toString());
                        String phoneid=bindingInfo.phone_id;
                        String iotid = bindingInfo.iot_id;
                        if (bindingInfo.bind_status==0&&!TextUtils.isEmpty(phoneid)&&phoneid.equalsIgnoreCase(SettingsStore.getIdCounter()+""))
                        {
                            FileUtils2.isEnabledFor( "go into getDeviceList success listenBindResult send HandlerMsgEvent");
                            HandlerMsgEvent event = new HandlerMsgEvent();
                            event.setIotId(iotid);
                            // Posting the event hands the iotId to HandlerMsgEventBus, which
                            // EventBus runs on the main thread.
                            EventBus.getDefault().post(event);
                        }
                    }
                }
            }
        });
    }


    /**
     * Fetches the full device list and passes every entry whose iotId equals the event's id to
     * sendMessage with code 4. An empty event id matches nothing, and list errors are ignored. An
     * exception for one entry is printed, and the loop continues with the next entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HandlerMsgEventBus(HandlerMsgEvent event){
        String iotid = event.getIotId();
        DeviceRepository deviceRepository=new DeviceRepository();
        deviceRepository.listDevices(new ResultCallback<ArrayList<DeviceBean>>() {
            @Override
            public void onSuccess(ArrayList<DeviceBean> data) {
                FileUtils2.isEnabledFor( "go into getDeviceList success listenBindResult");
                if (data!=null)
                {
                    for (int i=0;i<data.size();i++) {
                        DeviceBean deviceBean = data.get(i);
                        try {
                            FileUtils2.isEnabledFor("go into getDeviceList success listenBindResult bind iotid ="+iotid.substring(3)+" deviceBean.iotid ="+deviceBean.iotId.substring(3));
                            if (!TextUtils.isEmpty(iotid) && iotid.equals(deviceBean.iotId)) {
                                sendMessage(4, deviceBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Runs once, after the first layout pass. For any language other than LauguageList.cn, the
     * config hint gets the wait text's measured width, which exists only after layout. The
     * listener then removes itself, so later layouts leave the width alone.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if(SettingsStore.getSelectedLanguage() != LauguageList.cn) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvConifigHint.getLayoutParams();
                params.width = tvWifiConfigWait.getWidth();
                mTvConifigHint.setLayoutParams(params);
            }
            titleBarBack.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
    };
    private void addLayoutListener() {
        titleBarBack.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void initListener() {
        presenter = new WifiBindPresenter(this);
    }

    @Override
    public void onDeviceListLoad() {
    }

    @Override
    public void onDeviceListEmpty() {
    }

    /**
     * A non-empty list replaces unboundDevices by reference, not as a copy, and starts one-by-one
     * binding through case 6. An empty or null list counts as a failed scan and triggers a rescan
     * through case 7. On the seventh empty result, when scanCount goes past 6, the loading text is
     * shown and the failure page opens.
     */
    @Override
    public void onDeviceListItems(List<DeviceBean> devices) {
        // Clearing first leaves the queue empty when this call brings no devices.
        unboundDevices.clear();
        if (devices != null && devices.size() != 0) {
            FileUtils2.isEnabledFor("发送 sMessageBindDeviceOneByOne 开始一个一个绑定");
            unboundDevices = devices;
            handler.sendEmptyMessage(6);
            return;
        }
        scanCount++;
        NoopReporter.getInstance().report("bindFindDevice curScanIndex =" + scanCount);
        if (scanCount > 6) {
            NoopReporter.getInstance().report("bindFindDevice go into  curScanIndex>mMaxScanCount=");
            sendMessage(26210, activityResources.getString(R.string.pls_wait1));
            showBindFailure();
        } else {
            NoopReporter.getInstance().report("bindFindDevice go into  scan next");
            FileUtils2.isEnabledFor("(bindFindDevice.size() == 0 ");
            handler.sendEmptyMessage(7);
        }
    }

    private CommonDialog dialog;

    /**
     * Replaces any open confirmation dialog with a fresh one. The positive button, labelled with
     * the cancel string, only dismisses the dialog. The negative button, labelled with the ok
     * string, finishes the earlier setup screens and closes this page.
     */
    private void showExitDialog() {
        if(dialog != null) {
            dialog.dismiss();
        }
        dialog = new CommonDialog(this);
        dialog.setMessage(R.string.add_device_exit_process_hint);
        dialog.setPositiveButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The field is reached through getDialog because the callback's own parameter
                // named dialog shadows it inside this anonymous class.
                getDialog(WifiConfigBindActivity.this).dismiss();
            }
        });
        dialog.setNegativeButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearActivityStack();
                getDialog(WifiConfigBindActivity.this).dismiss();
                closeActivity();
            }
        });
        dialog.show();
    }

    @Override
    public void onDeviceListImage(Bitmap bitmap) {
    }

    @Override
    public void onDeviceListSelect(WifiInfoBean wifiInfo) {
    }

    @Override
    public void onDeviceListRefresh() {
    }

    @Override
    public void closeActivity() {
        super.closeActivity();
        overridePendingTransition(0, R.anim.push_left_out);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_config_bind;
    }

    @Override
    protected void initListeners() {

    }


    /**
     * Reports the MAC address to the cloud SDK's third-party device sync with type 1 and adapts
     * the SDK callback to a ResultCallback. Errors are forwarded only when the SDK supplies an
     * ErrorMessage, and a null success result becomes an empty string.
     */
    public void notifyThirdPartyAddDevice(final String macAddress, final ResultCallback<String> callback) {
        ICallback<Object> mCallback = new ICallback<Object>() {

            @Override
            public void onError(ErrorMessage errorInfo) {
                FileUtils2.isEnabledFor("111111111111 notifyThirdPartyAddDevice macAddress="+macAddress+" failure");

                if (errorInfo != null) {
                    callback.onError(errorInfo.getCode(),errorInfo.getMessage());
                }
            }

            @Override
            public void onSuccess(Object object) {
                FileUtils2.isEnabledFor("111111111111 notifyThirdPartyAddDevice macAddress="+macAddress+" success");


                callback.onSuccess(object!=null?object.toString():"");
            }
        };

        IotCloudSDK.getDeviceManager().syncThirdDeviceWithType(macAddress,1, mCallback);
    }

    @Override
    protected void initData() {
        setTitleString(activityResources.getString(R.string.configure_wifi));
        // The QR code info has to be present, because initData and case 7 read its SSID and
        // password without a null check.
        qrCodeInfo = getIntent().getParcelableExtra("qrcode_info");
        configType = getIntent().getIntExtra(PrefKeys.productId, 0);
        stepType = getIntent().getIntExtra(PrefKeys.productIdWell, WifiConfigStepOneActivity.defaultType);

        handler.sendEmptyMessage(5);

        List<Integer> types = buildTypeList();
        presenter.searchDevices(types, qrCodeInfo.getSsid(), qrCodeInfo.getWifiPassword());

        //Start progress timer
        handler.sendEmptyMessage(11);

        //Init Progress
        mCircleBindProgress.setProgress(-1);
        // Cloud bind messages are listened for only when AppConfig.bindListenEnabled is set;
        // otherwise this page never registers the global listener.
        if (AppConfig.bindListenEnabled)
            listenBindResult();


        addLayoutListener();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.statusBarColor).apply();
        // Registered here and unregistered in onDestroy, so HandlerMsgEventBus receives events
        // only between those two points.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        presenter.stopSearch();
        presenter.onDestroy();
        DeviceController.bindGlobalMessage(null);
        handler.removeMessages(1);
        handler.removeMessages(5);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(6);
        handler.removeMessages(11);
        // removeCallbacksAndMessages(null) removes every pending message and runnable, including
        // the delayed 5 and 11 messages, so no timer tick or list reload fires after destroy.
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void handleMessage(android.os.Message msg) {

        super.handleMessage(msg);
        switch (msg.what) {

            // load the device list
            case 5:

                // Case 2 also schedules this again five seconds later whenever no new device
                // appears.
                presenter.loadDevices();

                break;
            // bind the found devices one at a time
            case 6:

                FileUtils2.isEnabledFor("进入 sMessageBindDeviceOneByOne mFindUnJuagdeBindDeviceList.size() = " + unboundDevices.size());
                // 还有没绑定的设备，开始绑定第一个
                if (unboundDevices != null && unboundDevices.size() > 0) {
                    // Removing the head means each queued device is handed to bindDevice at most
                    // once.
                    DeviceBean deviceBean = unboundDevices.get(0);
                    unboundDevices.remove(0);
                    presenter.bindDevice(deviceBean);
                } else {
                    FileUtils2.isEnabledFor("发现的设备都绑定过了，没有成功的，进入到下一次扫描");
                    // With the queue empty, the flow goes back to scanning through case 7.
                    handler.sendEmptyMessage(7);
                }
                break;
            // device bound: finish binding and open the success page
            case 4:
                // Cancels pending list loads, queue steps and timer ticks so nothing else runs
                // once a device is bound; any duplicate 4 messages still queued are dropped too.
                handler.removeMessages(6);
                handler.removeMessages(11);
                handler.removeMessages(4);
                handler.removeMessages(5);

                presenter.stopSearch();
                DeviceController.bindGlobalMessage(null);
                final DeviceBean dev = (DeviceBean) msg.obj;

                // If the success page is already open, a repeated message 4 stops here and does
                // not bind or open the page again; the cleanup above has still run.
                if (App.getLifecycleCallbacks().hasActivity(WifiConfigBindSuccessActivity.class.getName())) {
                    break;
                }

                // request the bind twice, then query the bind state twice
                RobotCommandBase	robotCommandBase = new DeviceController2(dev).getProtocol();
                // Both requests and both queries go out back to back, through the protocol that
                // DeviceController2 chooses for this device.
                robotCommandBase.requestBind(dev.iotId);
                robotCommandBase.requestBind(dev.iotId);
                robotCommandBase.getBindState();
                robotCommandBase.getBindState();

                // The third-party sync is not awaited: both callbacks are empty, and the success
                // page opens right away.
                notifyThirdPartyAddDevice(dev.deviceMac, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {


                    }

                    @Override
                    public void onError(int code, String message) {


                    }
                });


                Intent intent = new Intent(WifiConfigBindActivity.this, WifiConfigBindSuccessActivity.class);
                // The bound device reaches the next page through App.setDeviceBean rather than the
                // intent; only the product id travels as an extra.
                App.setDeviceBean(dev);
                intent.putExtra(PrefKeys.productId, configType);
                startActivity(intent);
                clearActivityStack();
                closeActivity();


                break;

            // device list loaded: look for a device not seen in the previous list
            case 2:

                // Finds the first entry whose iotId is absent from scanResults. Example: with
                // previous [A, B] and current [A, B, C], A and B set find to false, C leaves it
                // true, the loop breaks with newDevice C, and message 4 binds it. If every current
                // id was already known, the current list replaces scanResults and a reload is
                // scheduled after 5000 ms. On the first pass, with scanResults empty, the list is
                // only stored and the reload scheduled.
                List<DeviceBean> findDevice = (ArrayList<DeviceBean>) msg.obj;
                DeviceBean newDevice = null;
                boolean find = true;

                if (scanResults.size() != 0) {
                    for (int i = 0; i < findDevice.size(); i++) {
                        String mac = findDevice.get(i).iotId;
                        find = true;
                        for (int j = 0; j < scanResults.size(); j++) {
                            String macSearched = scanResults.get(j).iotId;
                            if (mac.equals(macSearched)) {
                                find = false;
                            }
                        }
                        newDevice = findDevice.get(i);
                        if (find) {
                            break;
                        }
                    }
                    if (find) {
                        if (newDevice != null)
                            sendMessage(4, newDevice);
                    } else {
                        scanResults = findDevice;
                        handler.sendEmptyMessageDelayed(5, 5000);
                    }
                } else {
                    scanResults = findDevice;
                    handler.sendEmptyMessageDelayed(5, 5000);
                }
                break;

            // progress tick, once per second
            case 11:
                handler.removeMessages(11);
                progressTicks ++;
                // Uses integer math on the tick count: tick 60 gives 60*80/120 = 40, and tick 120
                // gives 80, the last value before the failure page.
                progressValue = progressTicks *  80 / maxProgress;
                mCircleBindProgress.setProgress(progressValue);
                // With one tick per second, this gives up after 120 seconds and opens the failure
                // page without rescheduling the tick.
                if (progressTicks >= maxProgress) {
                    handler.removeMessages(11);
                    FileUtils2.isEnabledFor( "达到2分钟超时时间，没有添加设备成功");

                    showBindFailure();
                } else {
                    handler.sendEmptyMessageDelayed(11, 1000);
                }
                break;

            case 26210:
                // Shows the loading view with the text carried in msg.obj; onDeviceListItems sends
                // this just before opening the failure page.
                showLoading((String) msg.obj);
                break;
            // scan again
            case 7:
                // The old search is stopped before a new one starts, with a freshly built type
                // list and the same QR credentials.
                presenter.stopSearch();
                List<Integer> types = buildTypeList();
                presenter.searchDevices(types, qrCodeInfo.getSsid(), qrCodeInfo.getWifiPassword());
                break;

        }
    }

    /**
     * Back never leaves the page directly; it asks for confirmation through the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @OnClick({R.id.title_bar_left})
    public void onViewClicked() {
        onBackPressed();
    }

    static CommonDialog getDialog(WifiConfigBindActivity activity) {
        return activity.dialog;
    }

    /**
     * Passes the product id to the failure page, which uses it to pick its image and hint text,
     * then closes this page.
     */
    private void showBindFailure() {
        Intent intent = new Intent(WifiConfigBindActivity.this, WifiConfigBindFailureActivity.class);
        intent.putExtra(PrefKeys.productId, configType);
        startActivity(intent);
        closeActivity();
    }

    /**
     * Writes the static flag read by isBinding; within this class it is only ever set to true, in
     * listenBindResult.
     */
    public static void setBinding(boolean binding) {
        WifiConfigBindActivity.binding = binding;
    }
}
