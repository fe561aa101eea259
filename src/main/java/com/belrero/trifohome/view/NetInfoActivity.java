/*
 * Shows a device's SSID, IP address and MAC in a three-row list and keeps the rows current from
 * the presenter. The rows are first filled from values cached per device in SettingsStore. Then a
 * request is sent: requestNetInfo, or a stop-then-toggle pair, depending on
 * DeviceManager.isCurrentEmma(). Answers arrive in onNetInfo or, one row at a time, in
 * onNetworkError; each writes the value to SettingsStore and updates the adapter. A pull to
 * refresh repeats the request and arms handler message 1, which stops the spinner after
 * refreshDelay if no answer comes; any answer cancels that message.
 */
package com.belrero.trifohome.view;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.NetInfoAdapter;
import com.belrero.trifohome.bean.NetInfoBean;
import com.belrero.trifohome.bean.NetInfoItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;

import event.DeviceOnlineEvent;

import app.listener2.NetworkListener;
import app.theme2.ThemeResources;
import app.util.DecorationUtils;
import app.util.DeviceManager;
import app.util.SettingsStore;
import app.util.StatusBarUtil;

import presenter.NetInfoPresenter;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NetInfoActivity extends BaseActivity<NetworkListener, NetInfoPresenter>
        implements NetworkListener {
    @BindView(R.id.rec_net_info)
    RecyclerView mRecNetInfo;
    /**
     * Row order is fixed by populateItems: index 0 is the SSID, 1 the IP address and 2 the MAC.
     * onNetworkError uses these indexes as request codes.
     */
    private List<NetInfoItem> items = new ArrayList<>();
    private NetInfoAdapter adapter;
    @BindView(R.id.refresh_layout_net_info)
    SwipeRefreshLayout mRefreshLayoutNetInfo;
    /**
     * The last bean applied by onNetInfo, kept so that an identical repeat answer is ignored.
     */
    private NetInfoBean netInfo;
    private DeviceBean device;
    /**
     * Milliseconds (10 s) the spinner may stay on before handler message 1 turns it off.
     */
    private int refreshDelay = 10000;

    private String wifiName = "";
    private String ipAddress = "";
    private String macAddress = "";
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The request runs 100 ms after the gesture rather than inside the callback itself.
            mRecNetInfo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(DeviceManager.isCurrentEmma()){
                        presenter.requestNetInfo();
                    }else {
                        presenter.stopNetInfo();
                        presenter.toggleNetInfo();
                    }
                    // Arms the timeout; onNetInfo and onNetworkError remove message 1 when an
                    // answer arrives first.
                    handler.sendEmptyMessageDelayed(1,refreshDelay);
                }
            },100);
        }
    };


    /**
     * Appends three rows built from the current device's cached SSID, IP and MAC, and copies those
     * values into the fields. It never clears items, so a caller rebuilding the list must clear it
     * first. It needs device, which initListener sets.
     */
    private void populateItems() {
        wifiName = SettingsStore.getDeviceSsid(device.iotId);
        ipAddress = SettingsStore.getDeviceIp(device.iotId);
        macAddress = SettingsStore.getDeviceMac(device.iotId);

        NetInfoItem item = new NetInfoItem();
        item.setInfoName(activityResources.getString(R.string.common_ssid));
        item.setInfoValue(wifiName);
        items.add(item);

        NetInfoItem item2 = new NetInfoItem();
        item2.setInfoName(activityResources.getString(R.string.common_ip_address));
        item2.setInfoValue(ipAddress);
        items.add(item2);

        NetInfoItem item3 = new NetInfoItem();
        item3.setInfoName(activityResources.getString(R.string.common_mac));
        item3.setInfoValue(macAddress);
        items.add(item3);
    }

    @Override
    public void initListener() {
        device = DeviceManager.getCurrentDevice();
        presenter = new NetInfoPresenter(this);
        presenter.initDevice(device);

    }

    @Override
    public void onNetworkName(String name) {

    }

    @Override
    public void onNetworkPassword(String password) {

    }

    @Override
    public void onNetworkMode(String mode) {

    }

    @Override
    public void onNetworkStatus(String status) {

    }

    /**
     * Treats errorMsg as the new value for the row at index requestCode, which must be 0, 1 or 2
     * to match the rows built by populateItems.
     */
    @Override
    public void onNetworkError(int requestCode, String errorMsg) {
        release();
        handler.removeMessages(1);
        if(mRefreshLayoutNetInfo!=null){
            mRefreshLayoutNetInfo.setRefreshing(false);
        }
        String value = errorMsg;
        try {
            // Takes each char as one ISO-8859-1 byte and decodes those bytes as UTF-8, so text
            // whose UTF-8 bytes arrived one per char (for example a non-ASCII SSID) becomes
            // readable; ASCII text passes through unchanged.
            value = new String(value.getBytes("ISO-8859-1"), Charset.forName("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        NetInfoItem item = items.get(requestCode);
        if(requestCode == 2){
            // The MAC is stored upper-case, so "a1:b2:c3" becomes "A1:B2:C3".
            value = value.toUpperCase();
            macAddress = value;
            SettingsStore.setDeviceMac(device.iotId,value);
        } else if (requestCode == 0) {
            wifiName = value;
            // The field and the stored, displayed value are trimmed separately; empty values are
            // left as they are.
            if (!TextUtils.isEmpty(value))
                wifiName = wifiName.trim();
            if (!TextUtils.isEmpty(value))
                value = value.trim();
            SettingsStore.setDeviceSsid(device.iotId,value);
        }else if (requestCode == 1) {
            ipAddress = value;
            SettingsStore.setDeviceIp(device.iotId,value);
        }
        item.setInfoValue(value);
        // The same item object is written back, and then the adapter redraws only that position.
        items.set(requestCode,item);
        adapter.updateItem(item,requestCode);
    }

    @Override
    protected void initData() {
        setTitleRes(R.string.about_net_info);
        populateItems();
        adapter = new NetInfoAdapter(this,items);
        mRecNetInfo.setLayoutManager(new LinearLayoutManager(this));
        mRecNetInfo.addItemDecoration(DecorationUtils.createDividerWithoutLast(this));
        mRecNetInfo.setAdapter(adapter);

        mRefreshLayoutNetInfo.setOnRefreshListener(refreshListener);

        // Registers for results, then sends the first request the same way the refresh listener
        // does, but without arming the timeout.
        presenter.observeNetInfo();
        if(DeviceManager.isCurrentEmma()){
            presenter.requestNetInfo();
        }else {
            presenter.stopNetInfo();
            presenter.toggleNetInfo();
        }
    }

    @Override
    public void onNetInfo(NetInfoBean info) {
        release();
        handler.removeMessages(1);
        if(mRefreshLayoutNetInfo!=null){
            mRefreshLayoutNetInfo.setRefreshing(false);
        }
        // A null answer, or one equal to the last applied bean, is ignored, so repeated pushes
        // cause no redraw.
        if(info != null && !info.equals(netInfo)){
            netInfo = info;
            // These locals shadow the fields. Only non-empty values are copied into the fields and
            // SettingsStore, so a missing field leaves the cached value on screen.
            String wifiName = info.getWifiName();
            String ipAddress = info.getIpAddress();
            String macAddress = info.getMacAddress();
            if(!TextUtils.isEmpty(macAddress)){
                macAddress = macAddress.toUpperCase();
                this.macAddress = macAddress;
                SettingsStore.setDeviceMac(device.iotId,macAddress);
            }
            if(!TextUtils.isEmpty(wifiName)){
                try {
                    wifiName = new String(wifiName.getBytes("ISO-8859-1"), Charset.forName("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                this.wifiName = wifiName;
                SettingsStore.setDeviceSsid(device.iotId,wifiName);
            }
            if(!TextUtils.isEmpty(ipAddress)){
                this.ipAddress = ipAddress;
                SettingsStore.setDeviceIp(device.iotId,ipAddress);
            }

            // populateItems appends, so the list is cleared first to keep exactly three rows. It
            // rereads SettingsStore, which now holds the new values.
            items.clear();
            populateItems();
            adapter.setItems(items);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceOnlineEventBus(DeviceOnlineEvent event){
        int status = event.getStatus();
        if(status == 1){
            dismissTitlePopup();
        }else if(status == 0){
            showTitlePopup();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 1 is the refresh timeout; reaching it means no answer came within refreshDelay.
        if(msg.what == 1){
            handler.removeMessages(1);
            release();
            if(mRefreshLayoutNetInfo!=null){
                mRefreshLayoutNetInfo.setRefreshing(false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_info;
    }

    @Override
    protected void initListeners() {
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.primaryColor).setStatusBarOverlay(false)
                .apply();
        // deviceOnlineEventBus only receives events after this registration; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.releaseNetInfo();
        handler.removeMessages(1);
        // Checks registration first, so unregister runs only for a registered object.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        closeActivity();
    }
}
