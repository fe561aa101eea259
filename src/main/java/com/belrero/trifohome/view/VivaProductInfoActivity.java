/*
 * Shows three lists for the current device: network details, product details and dock details.
 * Each list is filled first from per-device values cached in SettingsStore, then refreshed as
 * NetInfoPresenter reports back through the NetworkListener callbacks and onNetInfo. Each callback
 * saves the new value to SettingsStore and updates one product row by a fixed index, so the row
 * order in buildProductItems must stay in step with those indexes. Five quick taps on the second
 * product row open a password dialog that can switch on developer mode, which adds a row leading
 * to DeveloperModeActivity. The copy button joins every row into clipboard text.
 */
package com.belrero.trifohome.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.NetInfoAdapter;
import com.belrero.trifohome.bean.NetInfoBean;
import com.belrero.trifohome.bean.NetInfoItem;
import com.belrero.trifohome.bean.viva.DockInfoBean;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;

import app.dialog.CommonDialog;
import event.DeviceOnlineEvent;
import json.BaseView;
import app.listener2.ItemClickListener;
import app.listener2.NetworkListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import presenter.NetInfoPresenter;
import app.theme2.ThemeResources;
import app.util.DecorationUtils;
import app.util.DeviceManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.StatusBarUtil;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class VivaProductInfoActivity extends BaseActivity<NetworkListener, NetInfoPresenter> implements NetworkListener {
    // 设备网络信息列表
    @BindView(R.id.mRecNetInfo)
    RecyclerView mRecNetInfo;
    // 设备网络信息数据列表
    private List<NetInfoItem> deviceInfoItems = new ArrayList<>();
    // 产品信息列表
    @BindView(R.id.mRecBotInfo)
    RecyclerView mRecBotInfo;
    // 产品信息列表数据列表
    private List<NetInfoItem> productInfoItems = new ArrayList<>();
    // 基站信息列表
    @BindView(R.id.mRecDockInfo)
    RecyclerView mRecDockInfo;
    // 基站信息数据列表
    private List<NetInfoItem> dockInfoItems = new ArrayList<>();
    // 复制信息
    @BindView(R.id.mCopyInfo)
    Button mCopyInfo;
    // 设备网络信息列表数据适配器
    private NetInfoAdapter netInfoAdapter;
    // 产品信息列表数据适配器
    private NetInfoAdapter botInfoAdapter;
    // 基站信息列表数据适配器
    private NetInfoAdapter dockInfoAdapter;

    // 最近一次收到的网络信息
    private NetInfoBean netInfo;
    // 设备当前连接的Wifi名称
    private String deviceSsid = "";
    // 设备IP
    private String deviceIp = "";
    // 设备Mac地址
    private String deviceMac = "";
    // 设备SN号
    private String productName = "";
    // 产品名称
    private String productModel = "";
    // 固件版本号
    private String productSerial = "";
    // 点击上线的数量
    private int clickThreshold = 5;
    // 点击事件的有效间隔
    private int clickIntervalMs = 1000;
    // 点击的数量
    private int clickCount = 0;
    // 开发者模式窗口
    private CommonDialog infoDialog;
    // 当前设备
    private DeviceBean device;

    /**
     * Whether the extra developer row is in the product list; it is re-read from SettingsStore
     * before each rebuild or tap, and it shifts every later product row down by one.
     */
    private boolean developerMode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.viva_activity_product_info;
    }

    @Override
    public void initListener() {
        // initData and every callback read device.iotId, so this must run first.
        device = DeviceManager.getCurrentDevice();
        presenter = new NetInfoPresenter(this);
        presenter.initDevice(device);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onNetworkName(String dockInfo) {
        // An empty report is ignored, so the dock rows keep their cached values.
        if (!TextUtils.isEmpty(dockInfo)) {
            // The raw text is saved and then parsed again by buildDockItems, so the dock rows
            // always reflect the stored copy.
            SettingsStore.setVivaDockInfo(device.iotId, dockInfo);
            dockInfoItems = buildDockItems();
            dockInfoAdapter.setItems(dockInfoItems);
        }
    }

    @Override
    public void onNetworkPassword(String serialNumber) {
        // An empty serial is replaced by a single space, and that space is also what gets stored.
        if (TextUtils.isEmpty(serialNumber)) {
            serialNumber = " ";
        }
        productName = serialNumber;
        SettingsStore.setDeviceSn(device.iotId, serialNumber);
        productInfoItems.get(0).setInfoValue(productName);
        botInfoAdapter.updateItem(productInfoItems.get(0), 0);
    }

    @Override
    public void onNetworkMode(String firmVersion) {
        if (TextUtils.isEmpty(firmVersion)) {
            firmVersion = " ";
        }
        // The index picks the row built from productSerial: SN, status, firmware and serial is
        // 0..3, so serial is at 3; with the developer row inserted at 2, it moves to 4.
        SettingsStore.setFirmNewVersion(device.iotId, firmVersion);
        productSerial = firmVersion;
        // 开发者模式下多一个条目，固件版本号的位置后移一位
        int index = developerMode ? 4 : 3;
        productInfoItems.get(index).setInfoValue(productSerial);
        botInfoAdapter.updateItem(productInfoItems.get(index), index);
    }

    @Override
    public void onNetworkStatus(String name) {
        // For a non-Viva device an empty name becomes " "; for a Viva device it stays empty, so
        // the next check turns it into "VIVA".
        if (TextUtils.isEmpty(name) && !DeviceManager.isCurrentViva()) {
            name = " ";
        }
        productModel = name;
        if (TextUtils.isEmpty(productModel) && DeviceManager.isCurrentViva()) {
            productModel = "VIVA";
        }
        SettingsStore.setProductName(device.iotId, productModel);
        productInfoItems.get(1).setInfoValue(productModel);
        botInfoAdapter.updateItem(productInfoItems.get(1), 1);
    }

    @Override
    public void onNetworkError(int code, String message) {
    }

    @Override
    protected void initData() {
        setTitleRes(R.string.me_bot_info);
        productName = SettingsStore.getDeviceSn(device.iotId);
        productModel = SettingsStore.getProductName(device.iotId);
        productSerial = SettingsStore.getFirmNewVersion(device.iotId);
        developerMode = SettingsStore.isEnableDeveloperStatus(device.iotId);
        // 设备网络信息列表初始化
        deviceInfoItems = buildNetItems();
        // 产品信息列表初始化
        productInfoItems = buildProductItems();

        //基站信息列表初始化
        dockInfoItems = buildDockItems();

        // 设备网络信息适配
        netInfoAdapter = new NetInfoAdapter(this, deviceInfoItems);

        mRecNetInfo.setHasFixedSize(true);
        mRecNetInfo.setNestedScrollingEnabled(false);
        mRecNetInfo.setLayoutManager(new LinearLayoutManager(this));
        mRecNetInfo.addItemDecoration(DecorationUtils.createDividerWithoutLast(this));
        mRecNetInfo.setAdapter(netInfoAdapter);

        // 产品信息列表适配
        botInfoAdapter = new NetInfoAdapter(this, productInfoItems);

        mRecBotInfo.setHasFixedSize(true);
        mRecBotInfo.setNestedScrollingEnabled(false);
        mRecBotInfo.setLayoutManager(new LinearLayoutManager(this));
        mRecBotInfo.addItemDecoration(DecorationUtils.createDividerWithoutLast(this));
        mRecBotInfo.setAdapter(botInfoAdapter);

        botInfoAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Re-read on every tap so the index 2 branch matches rows rebuilt after an unlock.
                developerMode = SettingsStore.isEnableDeveloperStatus(device.iotId);
                // Each tap on row 1 restarts a 1000 ms message 2, whose handling resets the count.
                // Taps less than a second apart therefore add up; five of them reset the count and
                // open the dialog, while a pause of a second starts again from zero.
                if (1 == i) {
                    clickCount++;
                    handler.removeMessages(2);
                    handler.sendEmptyMessageDelayed(2, clickIntervalMs);
                    if (clickCount == clickThreshold) {
                        clickCount = 0;
                        handler.removeMessages(2);
                        // 这里做解锁动作
                        showPasswordDialog();
                    }
                } else if (developerMode && i == 2) {
                    // Only reached when the developer row exists, which then sits at index 2.
                    Intent intent = new Intent(activity, DeveloperModeActivity.class);
                    startActivity(intent);
                }
            }
        });
        // 基站信息适配
        dockInfoAdapter = new NetInfoAdapter(this, dockInfoItems);

        mRecDockInfo.setHasFixedSize(true);
        mRecDockInfo.setNestedScrollingEnabled(false);
        mRecDockInfo.setLayoutManager(new LinearLayoutManager(this));
        mRecDockInfo.addItemDecoration(DecorationUtils.createDividerWithoutLast(this));
        mRecDockInfo.setAdapter(dockInfoAdapter);

        // The presenter is started only after all three adapters exist, because its callbacks
        // write straight into them.
        presenter.observeNetInfo();
        presenter.stopNetInfo();
        presenter.toggleNetInfo();
        presenter.requestNetworkStatus();
        presenter.requestSerialNumber();
        presenter.requestVivaDockInfo();
    }

    @Override
    public void onNetInfo(NetInfoBean bean) {
        release();

        handler.removeMessages(1);
        // A null or unchanged report is dropped, so repeated identical updates do not rebuild the
        // list.
        if (bean == null || bean.equals(netInfo)) {
            return;
        }
        netInfo = bean;
        String ssid = bean.getWifiName();
        String address = bean.getIpAddress();
        String mac = bean.getMacAddress();

        if (!TextUtils.isEmpty(mac)) {
            // MAC is stored upper-cased; empty fields below leave the previously stored value in
            // place.
            deviceMac = mac.toUpperCase();
            SettingsStore.setDeviceMac(device.iotId, deviceMac);
        }
        if (!TextUtils.isEmpty(ssid)) {
            try {
                // Re-reads the SSID's chars as Latin-1 bytes and decodes them as UTF-8, restoring
                // UTF-8 names that arrived one byte per char. For example, the two chars "Ã©"
                // (bytes C3 A9) become "é".
                ssid = new String(ssid.getBytes("ISO-8859-1"), Charset.forName("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            deviceSsid = ssid;
            SettingsStore.setDeviceSsid(device.iotId, deviceSsid);

        }
        if (!TextUtils.isEmpty(address)) {
            deviceIp = address;
            SettingsStore.setDeviceIp(device.iotId, deviceIp);
        }

        // 更新设备网络信息
        deviceInfoItems.clear();
        // buildNetItems reloads the three fields from SettingsStore, so the rows show exactly what
        // was just saved.
        deviceInfoItems = buildNetItems();
        netInfoAdapter.setItems(deviceInfoItems);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceOnlineEventBus(DeviceOnlineEvent event) {
        // Status 1 hides the title popup and 0 shows it; any other status leaves it as is.
        if (event.getStatus() == 1) {
            dismissTitlePopup();
        } else if (event.getStatus() == 0) {
            showTitlePopup();
        }
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Message 2 is the tap-window timeout scheduled by the product row click listener.
        if (message.what == 2) {
            handler.removeMessages(2);
            clickCount = 0;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.statusBarColor).setStatusBarOverlay(false).apply();
        // Registered here and unregistered in onDestroy only if still registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.releaseNetInfo();

        handler.removeMessages(1);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on each resume so that developer mode changes made elsewhere add or remove the
        // developer row. The adapter is null only until initData has created it.
        productInfoItems = buildProductItems();
        if (botInfoAdapter != null) {
            botInfoAdapter.setItems(productInfoItems);
        }
    }

    @OnClick({R.id.mTVHelp, R.id.mCopyInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mCopyInfo:
                if (ScreenUtils.copyToClipboard(buildCopyText())) {
                    showToastMessage(activityResources.getString(R.string.copy_success));
                } else {
                    showToastMessage(activityResources.getString(R.string.copy_fail));
                }
                break;
            case R.id.mTVHelp:
                // The help view closes the screen.
                closeActivity();
                break;
        }
    }

    // 构建设备网络信息条目列表
    private List<NetInfoItem> buildNetItems() {
        List<NetInfoItem> items = new ArrayList<>();
        // The three fields are reloaded from the per-device cache each time, so this list shows
        // stored values and not unsaved ones.
        deviceSsid = SettingsStore.getDeviceSsid(device.iotId);
        deviceIp = SettingsStore.getDeviceIp(device.iotId);
        deviceMac = SettingsStore.getDeviceMac(device.iotId);
        // Wifi名称
        NetInfoItem soc = new NetInfoItem();
        soc.setInfoName(activityResources.getString(R.string.model));
        soc.setInfoValue(deviceSsid);
        items.add(soc);


        NetInfoItem serNet = new NetInfoItem();
        serNet.setInfoName(activityResources.getString(R.string.bot_ip));
        serNet.setInfoValue(deviceIp);
        items.add(serNet);

        // Mac地址
        NetInfoItem mac = new NetInfoItem();
        mac.setInfoName(activityResources.getString(R.string.bot_mac));
        mac.setInfoValue(deviceMac);
        items.add(mac);
        return items;
    }

    // 构建产品信息条目列表
    private List<NetInfoItem> buildProductItems() {
        List<NetInfoItem> items = new ArrayList<>();
        // developerMode is refreshed here because the developer row shifts the indexes used by the
        // callbacks and the click listener.
        developerMode = SettingsStore.isEnableDeveloperStatus(device.iotId);
        // 产品编号
        NetInfoItem devNum = new NetInfoItem();
        devNum.setInfoName(activityResources.getString(R.string.bot_sn));
        devNum.setInfoValue(productName);
        items.add(devNum);
        NetInfoItem status = new NetInfoItem();
        status.setInfoName(activityResources.getString(R.string.bot_status));
        // Same "VIVA" fallback as in onNetworkStatus, applied to the cached value.
        if (TextUtils.isEmpty(productModel) && DeviceManager.isCurrentViva()) {
            productModel = "VIVA";
        }
        status.setInfoValue(productModel);
        items.add(status);
        if (developerMode) {
            NetInfoItem developer = new NetInfoItem();
            developer.setInfoName(activityResources.getString(R.string.developer_mode));
            // The developer row has an arrow and no value; tapping it opens DeveloperModeActivity.
            developer.setArrow(true);
            items.add(developer);
        }
        // 固件版本
        NetInfoItem vers = new NetInfoItem();
        vers.setInfoName(activityResources.getString(R.string.bot_version));
        // The firmware row is read from the device object, not from SettingsStore.
        vers.setInfoValue(device.cloudDevice.moduleVersion);
        items.add(vers);
        NetInfoItem serNum = new NetInfoItem();
        serNum.setInfoName(activityResources.getString(R.string.bot_serNum));
        serNum.setInfoValue(productSerial);
        items.add(serNum);

        // 设备状态
        NetInfoItem devStatus = new NetInfoItem();
        devStatus.setInfoName(activityResources.getString(R.string.device_status));
        devStatus.setInfoValue(getRobotStatusText());
        items.add(devStatus);
        return items;
    }

    /**
     * The robot's last reported status, in the words of the title-bar state (Viva texts);
     * offline when the device is, online for the idle statuses.
     */
    private String getRobotStatusText() {
        // Offline is checked first and wins over any stored status. Then status 100 is checked,
        // then isCleaning, then 5 or 6, then 10, then 11. A status that none of these match shows
        // as online.
        if (!device.online) {
            return activityResources.getString(R.string.status_offline);
        }
        int status = SettingsStore.getCurRobotStatus(device.iotId);
        if (status == 100) {
            return activityResources.getString(R.string.status_error);
        } else if (com.belrero.trifohome.event.RobotStatusEvent.Companion.isCleaning(status)) {
            return activityResources.getString(R.string.status_working);
        } else if (status == 5 || status == 6) {
            return activityResources.getString(R.string.status_homing2);
        } else if (status == 10) {
            return activityResources.getString(R.string.pause);
        } else if (status == 11) {
            return activityResources.getString(R.string.status_dustbin_require_emptying2);
        }
        return activityResources.getString(R.string.status_online);
    }

    // 构建基站信息条目列表
    private List<NetInfoItem> buildDockItems() {
        List<NetInfoItem> items = new ArrayList<>();
        String dockInfo = SettingsStore.getVivaDockInfo(device.iotId);
        DockInfoBean infoBean = new DockInfoBean();
        // With no stored JSON, the rows come from a default DockInfoBean.
        if (!TextUtils.isEmpty(dockInfo)) {
            infoBean = BaseView.GSON.fromJson(dockInfo, DockInfoBean.class);
        }
        // 产品编号
        NetInfoItem devNum = new NetInfoItem();
        devNum.setInfoName(activityResources.getString(R.string.bot_sn));
        devNum.setInfoValue(infoBean.getSerialNumber());
        items.add(devNum);
        NetInfoItem fitmVersion = new NetInfoItem();
        fitmVersion.setInfoName(activityResources.getString(R.string.bot_serNum));
        fitmVersion.setInfoValue(infoBean.getFirmVersion());
        items.add(fitmVersion);
        return items;
    }

    // 构建复制的信息文本
    private String buildCopyText() {
        // Each row becomes "name value". Each network and product row ends with a newline, and the
        // dock rows are joined without a newline after the last one.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < deviceInfoItems.size(); i++) {
            buffer.append(formatItem(deviceInfoItems.get(i)));
            buffer.append("\n");
        }
        for (int i = 0; i < productInfoItems.size(); i++) {
            buffer.append(formatItem(productInfoItems.get(i)));
            buffer.append("\n");
        }
        for (int i = 0; i < dockInfoItems.size(); i++) {
            buffer.append(formatItem(dockInfoItems.get(i)));
            if (i != dockInfoItems.size() - 1) {
                buffer.append("\n");
            }
        }
        return buffer.toString();
    }

    private String formatItem(NetInfoItem item) {
        try {
            // A null item gives an empty string, which still takes up its own line in the copied
            // text.
            if (item != null) {
                return item.getInfoName() + " " + item.getInfoValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void showPasswordDialog() {
        // Any dialog that is still open is dismissed before a new one replaces the field.
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }
        infoDialog = new CommonDialog(this);
        infoDialog.setCanceledOnTouchOutside(false);
        // The button labelled system_cancel only dismisses the dialog.
        infoDialog.setPositiveButton(R.string.system_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                infoDialog.dismiss();
            }
        });
        // The unlock button checks the input against three accepted values. The dialog closes only
        // on a match; otherwise it stays open and a toast is shown.
        infoDialog.setNegativeButton(R.string.unlock, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String password = infoDialog.getInputValue();
                if ("<developer-password>".equals(password) || "<repair-password>".equals(password) || "<tool-password>".equals(password)) {
                    SettingsStore.setEnableDeveloperStatus(device.iotId, true);
                    // The second accepted value records mode type 2, the third records 3, and the
                    // first records 1.
                    if (password.equals("<repair-password>")) {
                        SettingsStore.setDeveloperModeType(device.iotId, 2);
                    } else if (password.equals("<tool-password>")) {
                        SettingsStore.setDeveloperModeType(device.iotId, 3);
                    } else {
                        SettingsStore.setDeveloperModeType(device.iotId, 1);
                    }
                    infoDialog.dismiss();
                    // Rebuilding the list makes the developer row appear at index 2 straight away.
                    productInfoItems = VivaProductInfoActivity.this.buildProductItems();
                    botInfoAdapter.setItems(productInfoItems);
                } else {
                    showToastMessage(activityResources.getString(R.string.password_error));
                }
            }
        });
        infoDialog.setTitleText(activityResources.getString(R.string.please_enter_password));
        infoDialog.setBodyVisibility(View.VISIBLE);
        infoDialog.setAllowEmptyInput(false);
        infoDialog.setDismissOnClick(false);
        LayoutInflater inflater = App.getLayoutInflater();
        View layout = inflater.inflate(R.layout.password_editlayout, null, false);
        infoDialog.setContentView(layout);
        infoDialog.setInputValue("");
        infoDialog.show();
    }
}
