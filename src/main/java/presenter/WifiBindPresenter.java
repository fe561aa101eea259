/*
 * Drives Wi-Fi device binding for a DeviceListListener view. It reads the phone's current Wi-Fi,
 * watches Wi-Fi broadcasts, draws a QR image and runs AP-mode network setup. It also collects
 * devices from a timed search and binds a chosen device through DeviceRepository. Results reach
 * the view as numbered messages or direct listener calls. onDestroy nulls the view and both
 * managers, so most callbacks check view first, since cloud, search and broadcast replies can
 * arrive later.
 */
package presenter;

import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.text.TextUtils;

import mvp.BasePresenter;
import app.cloud.AccountManager;
import app.cloud.ResultCallback;
import app.device.command.DeviceRepository;
import app.listener2.DeviceListListener;
import app.util.DeviceManager;
import app.util.FileUtils2;
import app.util.QrCodeUtils;
import app.util.ResourceMessages;
import app.util.SettingsStore;
import app.util.WifiHelper;
import app.wifi.WifiStateListener;

import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.UserInfo;
import com.iot.cloud.sdk.udp.APNetBindWorkController;
import com.orhanobut.logger.Logger;
import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.broadcast.WifiBroadcastReceiver;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.qinglian.bean.WifiInfoBean;
import com.belrero.trifohome.view.WifiConfigBindActivity;

import java.util.ArrayList;
import java.util.List;

public class WifiBindPresenter extends BasePresenter<DeviceListListener> {
    private DeviceRepository mDeviceManager = new DeviceRepository();
    private AccountManager mUserManager = new AccountManager();
    /**
     * wifi状态的广播接收器
     */
    private WifiBroadcastReceiver mReceiver;
    /**
     * Shared WifiHelper instance used for every Wi-Fi query and control call.
     */
    private WifiHelper mWifiAdmin = WifiHelper.getInstance();
    /**
     * Devices found by the current search. It is cleared by each searchDevices and passed to the
     * view by reference, so a later search also empties the list the view holds.
     */
    private List<DeviceBean> mDatas = new ArrayList<DeviceBean>();
    private APNetBindWorkController mAPNetWork;

    public WifiBindPresenter(DeviceListListener listener) {
        super(listener);
    }

    /**
     * onDestroy clears the view, so a reply that arrives after it is dropped.
     */
    @Override
    public void sendMessage(int what, Object obj) {
        if (view != null) {
            super.sendMessage(what, obj);
        }
    }

    private String showDeviceMessage(DeviceBean bean) {
        StringBuilder sb = new StringBuilder();
        sb.append(" displayName= " + bean.displayName).append(" deviceIp = " + bean.deviceIp).append(
                " deviceMac" + bean.deviceMac).append(" productName" + bean.productName);
        return sb.toString();
    }

    /**
     * Removes at most one leading and one trailing double quote, since Android's WifiInfo.getSSID
     * wraps UTF-8 names in quotes. For example, "Home" in quotes becomes Home, a lone quote
     * becomes empty, and null or empty input returns "".
     */
    public static String trimQuotes(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            String trimmed = value;
            if (trimmed.startsWith("\"")) {
                trimmed = trimmed.substring(1);
            }
            if (trimmed.endsWith("\"")) {
                trimmed = trimmed.substring(0, trimmed.length() - 1);
            }
            return trimmed;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * On error, message 6 is always sent first. Code -231 is only logged; any other code also
     * sends message 26210 with the ResourceMessages text for that code, or the unknow_error
     * string.
     */
    public void bindDevice(DeviceBean device) {
        FileUtils2.logDebug("开始绑定设备 设备信息是  " + showDeviceMessage(device));
        mDeviceManager.addDevice(device, new ResultCallback<String>() {
            @Override
            public void onSuccess(String deviceName) {
                FileUtils2.logDebug("绑定成功设备 设备信息是  " + showDeviceMessage(device));
                // the cloud names the bound device; the success page shows that name
                device.displayName = deviceName;
                sendMessage(4, device);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // The view is read once into copyView, so the null check and the getContext2 call
                // see the same object.
                DeviceListListener copyView = view;
                sendMessage(6, "");
                if (errorCode == -231) {
                    //设备已经被其他用户绑定
                    FileUtils2.logDebug("设备已经被其他用户绑定 设备信息是" + showDeviceMessage(device));
                } else {
                    FileUtils2.logDebug("设备绑定失败 设备信息是 " + showDeviceMessage(device) + " errorcode  = " + errorCode + " errormessage = " + errorMessage);
                    if (copyView != null) {
                        sendMessage(26210, ResourceMessages.getMessageOrDefault(errorCode, copyView.getContext2().getResources().getString(R.string.unknow_error)));
                    }
                }
            }
        });
    }

    /**
     * After this, methods that use mDeviceManager or mUserManager without a null check throw
     * NullPointerException. The receiver also stays registered until unregisterWifiReceiver runs.
     */
    public void onDestroy() {
        if (mDeviceManager != null) {
            mDeviceManager = null;
        }
        if (mUserManager != null) {
            mUserManager = null;
        }
        if (mReceiver != null) {
            mReceiver.setListener(null);
        }
        view = null;
    }


    /**
     * When the current SSID is empty, the returned bean keeps ssid, bssid and frequency unset.
     * Otherwise bssid is always "" and frequency is the WifiInfo value in MHz.
     */
    public WifiInfoBean getCurrentWifi() {
        WifiInfo info = mWifiAdmin.getConnectionInfo();
        String ssid = info.getSSID();
        String bssid = "";
        WifiInfoBean wifiInfoBean = new WifiInfoBean();
        if (!TextUtils.isEmpty(ssid)) {
            ssid = trimQuotes(ssid);
            wifiInfoBean.setSsid(ssid);
            wifiInfoBean.setBssid(bssid);
            int frequency = info.getFrequency();
            wifiInfoBean.setFrequency(frequency);
        }
        return wifiInfoBean;

    }

    public void loadDevices() {
        mDeviceManager.listDevices(new ResultCallback<ArrayList<DeviceBean>>() {
            @Override
            public void onSuccess(ArrayList<DeviceBean> bean) {
                // A null list sends nothing, while an error sends an empty list, so after an error
                // the view still gets message 2.
                if (bean == null) {
                    return;
                }
                sendMessage(2, bean);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                sendMessage(2, new ArrayList<DeviceBean>());
            }
        });
    }

    public void fetchUserId() {
        mUserManager.getUserInfo(new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo bean) {
                if (bean != null) {
                    int userId = bean.id;
                    if (view != null) {
                        // Goes through view.sendMessage directly rather than the presenter's
                        // override; errors send nothing.
                        view.sendMessage(19, userId);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

    public void checkWifi() {
        // With Wi-Fi off, the view is told through onDeviceListLoad. With it on, a scan starts,
        // and the receiver set up by registerWifiReceiver listens for
        // SCAN_RESULTS_AVAILABLE_ACTION.
        if (!mWifiAdmin.isWifiEnabled()) {
            if (view != null) {
                view.onDeviceListLoad();
            }
        } else {
            mWifiAdmin.startScan();
        }
        mWifiAdmin.getConfiguredNetworks();

    }

    public void bindDeviceWithKey(final DeviceBean device, String key, ResultCallback<String> callback) {
        // The caller's callback gets the result directly; nothing is sent to the view.
        mDeviceManager.updateDevice(device, key, callback);
    }

    public void enableWifi() {
        mWifiAdmin.enableWifi();
    }

    public void registerWifiReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // The receiver is a shared instance, so this listener replaces any earlier one; onDestroy
        // later sets it to null.
        mReceiver = WifiBroadcastReceiver.getInstance();
        mReceiver.setListener(new WifiStateListener() {
            @Override
            public void onWifiOpening() {
                Logger.d("onWifiOpening");
            }

            @Override
            public void onWifiClosing() {
                Logger.d("onWifiClosing");
            }

            @Override
            public void onWifiConnected(WifiInfo info) {
                // A connection reaches the view as message 13 after a delay of 500, with a Message
                // whose what is also 13 as the payload.
                Message msg = new Message();
                msg.what = 13;
                if (view != null) {
                    view.sendMessageDelayed(13, msg, 500);
                }
            }

            @Override
            public void onWifiClosed() {
                Logger.d("onWifiClosed");
            }

            @Override
            public void onWifiOpened() {
                Logger.d("onWifiOpened");
                FileUtils2.logDebug("onWifiOpened");
                // The opened and scan-result events both re-read the current Wi-Fi and call
                // onDeviceListSelect only when the SSID is non-empty.
                WifiInfoBean info = getCurrentWifi();
                FileUtils2.logDebug("onWifiOpened first " + info.toString());
                if (!TextUtils.isEmpty(info.getSsid()) && view != null) {
                    view.onDeviceListSelect(info);
                }
            }

            @Override
            public void onWifiScanResult() {
                FileUtils2.logDebug("onWifiScanResultBack");
                WifiInfoBean info = getCurrentWifi();
                FileUtils2.logDebug("onWifiScanResultBack first " + info.toString());
                if (!TextUtils.isEmpty(info.getSsid()) && view != null) {
                    view.onDeviceListSelect(info);
                }
            }
        });
        // Registered on the application context, which unregisterWifiReceiver also uses, so the
        // two calls pair up.
        App.getContext().registerReceiver(mReceiver, mFilter);
    }

    public void sendWifiInfo(String ssid, int productId, boolean isAPModel) {
        try {

            // The QR layout size depends on the panel for this product id and on the AP flag. Any
            // exception is swallowed, and no image reaches the view.
            int mode = DeviceManager.getPanelByProductId(productId).getLayoutSize(isAPModel);
            if (view != null) {
                view.onDeviceListImage(QrCodeUtils.createQrBitmap(ssid, mode, productId));
            }
        } catch (Exception e) {

        }
    }


    public void startApNetwork(String ssid, String pwd) {

        // A new controller is created on each call. Success calls onDeviceListEmpty and stops the
        // controller; an error logs and calls onDeviceListRefresh.
        mAPNetWork = new APNetBindWorkController(App.getContext());
        // Nine-byte domain block whose first byte holds SettingsStore's cloud type; the other
        // bytes stay 0.
        byte[] domain = new byte[9];
        domain[0] = (byte) SettingsStore.getCloudType();
        mAPNetWork.start(ssid, pwd, domain, 20000, new APNetBindWorkController.Listener() {
            @Override
            public void onSuccess() {
                if (view != null) {
                    view.onDeviceListEmpty();
                }
                mAPNetWork.stop();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                FileUtils2.logDebug("startAPNetWork errorMessage=" + errorMessage.getMessage() + " code =" + errorMessage.getCode());
                if (view != null) {
                    view.onDeviceListRefresh();
                }
            }
        });
    }

    public void searchDevices(final List<Integer> models, String ak, String ssid) {
        // Starts fresh: mDatas is emptied and the bound-device list is requested again, which
        // reaches the view as message 2.
        mDatas.clear();
        loadDevices();
        FileUtils2.logDebug("开始搜索设备************************************* ");
        // The same bindTimeout is passed to the search and used as the delay before mDatas is
        // delivered, so the view gets whatever arrived by then, once.
        final int timeout = WifiConfigBindActivity.bindTimeout;
        // If view is null when the search starts, no delivery is scheduled, so the collected hits
        // are never shown.
        if (view != null) {
            view.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FileUtils2.logDebug("搜索到 " + mDatas.size() + "个设备,信息如下");
                    for (int i = 0; i < mDatas.size(); i++) {
                        DeviceBean bean = mDatas.get(i);
                        String info = showDeviceMessage(bean);
                        FileUtils2.logDebug(info);
                    }
                    FileUtils2.logDebug("本次搜索结束******************************");
                    if (view != null) {
                        view.onDeviceListItems(mDatas);
                    }

                }
            }, timeout);

        }


        mDeviceManager.searchDevices(models, ak, ssid, timeout, new ResultCallback<DeviceBean>() {
            @Override
            public void onSuccess(DeviceBean bean) {
                if (bean == null) {
                    return;
                }
                // Each hit is appended with no duplicate check; null results are skipped.
                mDatas.add(bean);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

    public void stopSearch() {
        if (mDeviceManager != null) {
            mDeviceManager.clearCache();
        }
    }

    public void unregisterWifiReceiver() {
        try {
            if (mReceiver != null) {
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered, for example on a second call, which the catch absorbs.
                App.getContext().unregisterReceiver(mReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
