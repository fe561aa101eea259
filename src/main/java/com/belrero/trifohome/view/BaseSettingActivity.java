/*
 * Shows the settings list for the device returned by DeviceManager.getCurrentDevice() and handles
 * taps on its rows. initListener loads the device and presenter, then initData builds the rows
 * from values cached in SettingsStore and asks the presenter for fresh data. onPrimary fills the
 * serial-number row and onSecondary the model row, and both cache what they show. When no model
 * name is known, a serial prefix is looked up in a downloaded config file. Tapping the model row
 * five times quickly opens a code dialog that turns on developer mode, and onResume rebuilds the
 * rows so they match the stored state.
 */
package com.belrero.trifohome.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.R2;
import com.belrero.trifohome.adapter.BaseSettingAdapter;
import com.belrero.trifohome.bean.BaseSettingItem;
import com.belrero.trifohome.bean.Snconfig;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.qinglian.bean.ProductBean;
import com.belrero.trifohome.ui.dialog.RenameDeviceDialogFragment;
import com.belrero.trifohome.view.base.BaseActivity;

import app.cloud.CloudHostConfig;
import app.cloud.ResultCallback;
import app.dialog.CommonDialog;
import app.download.DownloadListener;
import app.download.SnconfigDownloader;
import event.DeviceOnlineEvent;
import app.listener2.ExtendedStringListener;
import io.reactivex.Observer;
import app.theme2.ThemeResources;
import app.util.DecorationUtils;
import app.util.DeviceManager;
import app.util.FileUtils2;
import app.util.ProductTypeList;
import app.util.ResourceMessages;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import app.util.StoragePaths;

import io.reactivex.disposables.Disposable;

import presenter.DeviceInfoPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own presenter listener, so the presenter's results arrive on this activity's
 * onIndex, onPrimary, onSecondary and onValueChanged.
 */
public class BaseSettingActivity extends BaseActivity<ExtendedStringListener, DeviceInfoPresenter> implements ExtendedStringListener {

    /**
     * Filled by the generated BaseSettingActivity_ViewBinding during binding, before initData uses
     * it.
     */
    @BindView(R2.id.rec_base_setting)
    RecyclerView mRecBaseSetting;
    BaseSettingAdapter settingAdapter;
    /**
     * Replaced, not cleared, each time buildSettingItems runs, so the adapter must then be given
     * the new list through setItems.
     */
    List<BaseSettingItem> settingItems = new ArrayList<>();
    /**
     * Read from SettingsStore for the device, forced false when DeviceManager.isCurrentViva() is
     * true, and set by a correct code in the developer-mode dialog.
     */
    private boolean developerMode = false;

    /**
     * Number of taps on the model row needed to open the developer-mode dialog.
     */
    private int tapCountThreshold = 5;
    /**
     * Delay in milliseconds before message 4 resets tapCount, so each tap must come within a
     * second of the one before.
     */
    private int tapResetDelay = 1000;
    private int tapCount = 0;
    /**
     * Serial prefix of at most 9 characters, set by onPrimary and compared against the entries of
     * the downloaded config.
     */
    private String sn;
    private DeviceBean device;
    /**
     * Cached serial number and model name, loaded from SettingsStore and overwritten by the
     * presenter callbacks.
     */
    private String serialNumber = "";
    private String productMode = "";
    /**
     * Shared by the developer-code dialog and the rename dialog; each one dismisses the other's
     * open instance before making a new one.
     */
    private CommonDialog dialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_setting;
    }

    /**
     * Relies on initListener having set device and presenter, because both are dereferenced here.
     */
    @Override
    protected void initData() {

        setTitleRes(R.string.settings_task);
        // 初始化准备显示的数据
        buildSettingItems();
        // The rows must be built before the adapter is made, since the adapter receives the list
        // as it stands.
        settingAdapter = new BaseSettingAdapter(settingItems);
        mRecBaseSetting.setLayoutManager(new LinearLayoutManager(this));
        mRecBaseSetting.addItemDecoration(DecorationUtils.createDividerWithoutLast(this));
        settingAdapter.setClickListener((view, position) -> onAdapterItemClick(view, position));
        mRecBaseSetting.setAdapter(settingAdapter);
        // Starts observing before any request is sent.
        presenter.observeDeviceInfo();
        // Only one kind of request is sent, chosen by product id: a single device-info request,
        // separate serial and model requests, or none when isCurrentViva() is true.
        if (DeviceManager.isEmmaId(device.productId)) {
            presenter.requestDeviceInfo();
        } else {
            // Viva 不请求序列号和产品型号
            if (!DeviceManager.isCurrentViva()) {
                presenter.requestSerialNumber();
                presenter.requestProductName();
            }
        }
    }

    //item的点击事件
    private void onSettingItemClick(View v, int pos) {
        // Routes a tap by the row's tag, not its position, because the rows differ by product and
        // by developer mode.
        String TagName = settingItems.get(pos).getTagName();
        if ("RENAME_DEV".equals(TagName)) {
            showRenameDialog();
        } else if ("DEV_NET_INFO".equals(TagName)) {
            startActivity(new Intent(this, NetInfoActivity.class));
        } else if ("DEV_PRODUCT_MODE".equals(TagName)) {
            // Each tap cancels and reposts the reset message. Taps at 0, 0.5, 0.9, 1.6 and 2.0
            // seconds reach 5 and open the dialog, but a gap of more than a second lets message 4
            // set the count back to 0.
            tapCount++;
            handler.removeMessages(4);
            handler.sendEmptyMessageDelayed(4, tapResetDelay);
            if (tapCount  == tapCountThreshold) {
                tapCount = 0;
                // Removing the pending reset keeps it from firing after the count has already been
                // cleared.
                handler.removeMessages(4);
                showProductModeDialog();
            }
        } else if (developerMode && "DEVELOPERMODE".equals(TagName)) {
            startActivity(new Intent(this, DeveloperModeActivity.class));
        } else if ("DEV_PRODUCT_INFO".equals(TagName)) {
            startActivity(new Intent(this, VivaProductInfoActivity.class));
        }
    }

    /**
     * Adapter click hook; it forwards the click unchanged.
     */
    private void onAdapterItemClick(View v, int pos) {
        onSettingItemClick(v, pos);
    }

    /**
     * Rows are built in a fixed order. Row 0 is always the name. When isCurrentViva() is true, one
     * product-info row follows. Otherwise the network, serial and model rows follow at indices 1,
     * 2 and 3. A developer row is added last when the flag is set. Type codes 3, 1 and 0 are
     * passed to BaseSettingAdapter.
     */
    private void buildSettingItems() {
        // Values come from SettingsStore, not from the presenter, so the list can be drawn at once
        // with what was cached before.
        developerMode = SettingsStore.isEnableDeveloperStatus(device.iotId);
        //Viva没有开发者模式
        if (DeviceManager.isCurrentViva()) {
            developerMode = false;
        }
        productMode = SettingsStore.getProductName(device.iotId);
        serialNumber = SettingsStore.getDeviceSn(device.iotId);

        settingItems = new ArrayList<>();
        BaseSettingItem rename = new BaseSettingItem();
        rename.setmDevName(activityResources.getString(R.string.Device_name));
        rename.setmType(3);
        rename.setOpenStatus(false);
        rename.setmDevNameValue(device.displayName);
        rename.setTagName("RENAME_DEV");
        settingItems.add(rename);
        if (DeviceManager.isCurrentViva()) {
            //Viva显示产品信息
            BaseSettingItem vivaInfo = new BaseSettingItem();
            vivaInfo.setmDevName(activityResources.getString(R.string.product_information));
            vivaInfo.setmType(1);
            vivaInfo.setOpenStatus(false);
            vivaInfo.setTagName("DEV_PRODUCT_INFO");
            settingItems.add(vivaInfo);
        } else {
            // 其他产品显示网络信息
            BaseSettingItem networkInformation = new BaseSettingItem();
            networkInformation.setmDevName(activityResources.getString(R.string.setting_network));
            networkInformation.setmType(1);
            networkInformation.setOpenStatus(false);
            networkInformation.setTagName("DEV_NET_INFO");
            settingItems.add(networkInformation);
            // sn
            BaseSettingItem serialNumberItem = new BaseSettingItem();
            serialNumberItem.setmDevName(activityResources.getString(R.string.serial_number));
            serialNumberItem.setmDevNameValue(serialNumber);
            serialNumberItem.setmType(0);
            serialNumberItem.setOpenStatus(false);
            serialNumberItem.setTagName("DEV_SERIAL_NUMBER");

            settingItems.add(serialNumberItem);
            // product model
            BaseSettingItem productModelItem = new BaseSettingItem();
            productModelItem.setmDevName(activityResources.getString(R.string.product_mode));
            productModelItem.setmDevNameValue(productMode);
            productModelItem.setmType(0);
            productModelItem.setOpenStatus(false);
            productModelItem.setTagName("DEV_PRODUCT_MODE");
            settingItems.add(productModelItem);
        }
        // developer mode
        if (developerMode) {
            BaseSettingItem developerModeItem = new BaseSettingItem();
            developerModeItem.setmDevName(activityResources.getString(R.string.developer_mode));
            developerModeItem.setmType(1);
            developerModeItem.setTagName("DEVELOPERMODE");
            settingItems.add(developerModeItem);
        }
    }

    /**
     * Only acts when DeviceManager.isCurrentEmma() is true. An empty name and any case of the
     * first model prefix become the first fixed spelling. The second prefix becomes the second
     * spelling. A stored serial beginning with "EML" forces the second spelling, whatever was read
     * before.
     */
    private void normalizeProductMode() {
        if (DeviceManager.isCurrentEmma()) {
            if (TextUtils.isEmpty(productMode)) {
                productMode = "Emma";
            }
            // Upper-casing first lets the prefix checks match any case, so "emily-2" and "EMILY"
            // map to the same name.
            String pm = productMode.toUpperCase();
            if (pm.startsWith("EMMA")) {
                productMode = "Emma";
            } else if (pm.startsWith("EMILY")) {
                productMode = "Emily";
            }
            String storedSn = SettingsStore.getDeviceSn(device.iotId);
            if (!TextUtils.isEmpty(storedSn) && storedSn.startsWith("EML")) {
                productMode = "Emily";
            }
        }
    }

    /**
     * Returns the index of the first row whose tag equals the given one, or -1 if there is none.
     * The tag must be non-null because equals is called on it.
     */
    private int indexOfTag(List<BaseSettingItem> itemList, String tag) {
        int index = -1;
        for (int i = 0; i < itemList.size(); i++) {
            if (tag.equals(itemList.get(i).getTagName())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Back button handler; it closes this screen.
     */
    @OnClick({R2.id.iv_return_back})
    public void onViewClicked() {
        closeActivity();
    }

    /**
     * 通知云端同步第三方设备名称
     */
    public static void notifyThirdPartyDeviceUpdateName(String name, ResultCallback<String> callback) {
        // Passes the given value with type code 2 to the cloud SDK and reports back through the
        // callback. Both outcomes are written through FileUtils2.isEnabledFor.
        IotCloudSDK.getDeviceManager().syncThirdDeviceWithType(name, 2, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                FileUtils2.isEnabledFor("111111111111 notifyThirdPartyDeviceUpdateName macAddress=" + name + " failure");
                // A null error object reaches neither callback method, so the caller hears nothing
                // in that case.
                if (errorMessage != null) {
                    callback.onError(errorMessage.getCode(), errorMessage.getMessage());
                }
            }
            @Override
            public void onSuccess(Object o) {
                FileUtils2.isEnabledFor("111111111111 notifyThirdPartyDeviceUpdateName macAddress=" + name + " success");
                // A null success result is passed on as an empty string.
                callback.onSuccess(o != null ? o.toString() : "");
            }
        });
    }

    /**
     * Asks for a code; three fixed codes turn developer mode on, each with its own type, stored
     * per device as 1, 2 or 3.
     */
    private void showProductModeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CommonDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        // The button labels are crossed here as well: the positive button shows Cancel and the
        // negative one shows OK and checks the code.
        dialog.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                String inputText = dialog.getInputValue();
                // Developer mode is saved per iotId before the list is rebuilt, so later calls to
                // buildSettingItems and onResume keep the developer row.
                if ("<DEVELOPER_PASSWORD>".equals(inputText) || "<REPAIR_PASSWORD>".equals(inputText) || "<TOOL_PASSWORD>".equals(inputText)) {
                    developerMode = true;
                    SettingsStore.setEnableDeveloperStatus(device.iotId, developerMode);
                    if (inputText.equals("<REPAIR_PASSWORD>")) {
                        SettingsStore.setDeveloperModeType(device.iotId, 2);
                    } else if (inputText.equals("<TOOL_PASSWORD>")) {
                        SettingsStore.setDeveloperModeType(device.iotId, 3);
                    } else {
                        SettingsStore.setDeveloperModeType(device.iotId, 1);
                    }
                    // Rebuilding makes a new list, so it is handed to the adapter again to show
                    // the added developer row.
                    buildSettingItems();
                    settingAdapter.setItems(settingItems);
                    dialog.dismiss();
                } else {
                    // The dialog stays open after a wrong code because dismiss-on-click is turned
                    // off further down, so the user can try again.
                    showToastMessage(activityResources.getString(R.string.wrong_password_try_again));
                }
            }
        });
        dialog.setTitleText(activityResources.getString(R.string.enable_developer_mode));
        dialog.setBodyVisibility(View.VISIBLE);
        dialog.setAllowEmptyInput(false);
        dialog.setDismissOnClick(false);
        dialog.setContentView(App.getLayoutInflater().inflate(R.layout.modify_name_activity, null, false));
        dialog.setInputValue("");
        dialog.show();
    }

    /**
     * When isCurrentViva() is true, a dialog fragment is used that only rejects an empty name.
     * Otherwise a CommonDialog also limits the name by its UTF-8 byte count.
     */
    private void showRenameDialog() {
        if (DeviceManager.isCurrentViva()) {
            RenameDeviceDialogFragment.showWithCallback(BaseSettingActivity.this, device.displayName,
                    new RenameDeviceDialogFragment.RenameDeviceCallback() {
                        @Override
                        public void onRenamed(String newName) {
                            if (TextUtils.isEmpty(newName)) {
                                showToastMessage(getString(R.string.device_name_cant_be_empty));
                                return;
                            }
                            renameDevice(newName);
                        }
                    });
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // The limit is counted in bytes, not characters.
            final int maxByte = App.getContext().getResources().getInteger(R.integer.max_name_of_device);
            dialog = new CommonDialog(this);
            dialog.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialog.dismiss();
                }
            });
            dialog.setDismissOnClick(false);
            dialog.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    String inputText = dialog.getInputValue();
                    if (TextUtils.isEmpty(inputText)) {
                        showToastMessage(getString(R.string.device_name_can_not_be_empty));
                        return;
                    }
                    // A name is refused once its size reaches the limit. If the limit were 20,
                    // nineteen ASCII letters (19 bytes) would pass, but seven three-byte CJK
                    // characters (21 bytes) would be refused.
                    if (inputText.getBytes(Charset.forName("UTF-8")).length >= maxByte) {
                        showToastMessage(activityResources.getString(R.string.name_is_too_long));
                        return;
                    }
                    dialog.dismiss();
                    renameDevice(inputText);
                }
            });
            dialog.setContentView(App.getLayoutInflaterFor(activity).inflate(R.layout.modify_name_activity, null, false));
            dialog.setInputValue(device.displayName);
            // If the input field cannot be set up, the exception is only printed; the dialog still
            // shows, without the hint or the length warning.
            try {
                dialog.setAllowEmptyInput(false);
                dialog.getInputField().setHint(R.string.hint_enter_device_name);
                dialog.getInputField().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String name = s.toString();
                        // Only a hint: the positive button here is Cancel, and OK checks the
                        // length itself.
                        if (name.getBytes(Charset.forName("UTF-8")).length >= maxByte) {
                            showToastMessage(activityResources.getString(R.string.name_is_too_long));
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();
        }
    }

    /**
     * 修改设备名称
     */
    private void renameDevice(final String name) {
        // The saved device and row 0 are only changed after the presenter reports success, so a
        // failed rename leaves both as they were.
        presenter.sendRequest(name, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                //保存本地设备数据
                device.displayName = name;
                DeviceManager.saveDevice(device);
                //重命名设备item信息
                BaseSettingItem rename = new BaseSettingItem();
                rename.setmDevName(activityResources.getString(R.string.Device_name));
                rename.setmType(3);
                rename.setOpenStatus(false);
                rename.setmDevNameValue(device.displayName);
                rename.setTagName("RENAME_DEV");
                // Index 0 is safe because buildSettingItems always puts the name row first.
                settingItems.set(0, rename);
                settingAdapter.updateItem(settingItems.get(0), 0);
                // The cloud is told about the rename using the device's MAC, and its result is
                // ignored.
                notifyThirdPartyDeviceUpdateName(device.deviceMac, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                    }
                    @Override
                    public void onError(int code, String message) {
                    }
                });
            }
            @Override
            public void onError(int code, String msg) {
                if (ScreenUtils.isLogEnabled()) {
                    ResourceMessages.getMessageOrDefault(code, msg);
                }
                // Shows ResourceMessages' text for the error code, or the given message if it has
                // none.
                showToastMessage(ResourceMessages.getMessageOrDefault(code, msg));
            }
        });
    }

    /**
     * 获取产品型号
     */
    private void fetchSnConfig() {
        // Downloads the serial-config file from the current cloud host into the app's root storage
        // directory. It fills the model row only if that row is still empty or holds the text
        // "null".
        String host = "https://" + CloudHostConfig.currentHost;
        SnconfigDownloader downloader = new SnconfigDownloader(host, new DownloadListener() {
            @Override
            public void onStart() {
            }
            @Override
            public void onProgress(int progress) {
            }
            @Override
            public void onFinish() {
            }
            @Override
            public void onError(String error) {
            }
        });
        // The download listener's events are all ignored; only the parsed Snconfig delivered to
        // onNext is used.
        downloader.fetchConfig("Oauth/upload/sn_config.json", StoragePaths.rootDir + "snconfig.json", new Observer<Snconfig>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Snconfig snconfigBean) {
                // Index 0 is the name row, so a result greater than 0 means the model row exists.
                int mIndex = indexOfTag(settingItems, "DEV_PRODUCT_MODE");
                if (mIndex > 0 && mIndex < settingItems.size()) {
                    BaseSettingItem mBaseSettingItem = settingItems.get(mIndex);
                    productMode = mBaseSettingItem.getmDevNameValue();
                    // A name that is already shown is kept; the lookups below run only when it is
                    // missing.
                    if (TextUtils.isEmpty(productMode) || productMode.equals("null")) {
                        ArrayList<ProductBean> productBeanList = DeviceManager.getProductList();
                        if (device != null && productBeanList != null && productBeanList.size() > 0) {
                            for (int i = 0; i < ProductTypeList.listSupportedProducts().size(); i++) {
                                int mProductionId = device.productId;
                                for (int j = 0; j < productBeanList.size(); j++) {
                                    if (mProductionId == productBeanList.get(j).productId) {
                                        productMode = productBeanList.get(j).productName;
                                        break;
                                    }
                                }
                            }
                        }
                        // 按序列号前缀匹配产品型号
                        if (snconfigBean != null && snconfigBean.getData() != null) {
                            // First the product list is searched for the device's productId. Then
                            // the first config entry whose sn equals the stored prefix replaces
                            // that name. With prefix "ABC123456", an entry whose sn is "ABC123456"
                            // supplies the name.
                            for (Snconfig.DataBean dataBean : snconfigBean.getData()) {
                                if (dataBean != null && dataBean.getSn().equals(sn)) {
                                    productMode = dataBean.getName();
                                    break;
                                }
                            }
                        }
                        // 保存key-value
                        SettingsStore.setProductName(device.iotId, productMode);
                        // The name is stored per iotId, then the row is refreshed in place.
                        mBaseSettingItem.setmDevNameValue(productMode);
                        mBaseSettingItem.setTagName("DEV_PRODUCT_MODE");
                        settingAdapter.updateItem(settingItems.get(mIndex), mIndex);
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onComplete() {
            }

        });
    }

    /**
     * Sets device and presenter, which initData, buildSettingItems and the callbacks all
     * dereference.
     */
    @Override
    public void initListener() {
        device = DeviceManager.getCurrentDevice();
        presenter = new DeviceInfoPresenter(this);
        presenter.initDevice(device);
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Runs on the main thread: status 1 hides the title popup and 0 shows it, and other values are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceOnlineEventBus(final DeviceOnlineEvent deviceOnlineEvent) {
        int onLineStatus = deviceOnlineEvent.getStatus();
        if (onLineStatus == 1) {
            dismissTitlePopup();
        } else if (onLineStatus == 0) {
            showTitlePopup();
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity)
                .setStatusBarColor(ThemeResources.supportedVersions)
                .setStatusBarOverlay(false)
                .apply();
        // Registered here and unregistered in onDestroy, so events stop once the activity is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stops the presenter after the EventBus listener has been removed.
        presenter.pauseController();
    }

    /**
     * Reloads the current device and rebuilds the rows, so changes saved elsewhere, such as
     * developer mode or a new name, show on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        device = DeviceManager.getCurrentDevice();
        buildSettingItems();
        settingAdapter.setItems(settingItems);
    }


    @Override
    public void onIndex(int index) {

    }

    /**
     * Receives the serial number. It caches it per iotId, replaces the serial row, then works out
     * the model name from the model row or the config lookup.
     */
    @Override
    public void onPrimary(String data) {
        // Cancels pending message 1 and runs the same release() that message 1 would run, so it is
        // not run again later.
        handler.removeMessages(1);
        release();
        BaseSettingItem serialNumberItem = new BaseSettingItem();
        serialNumberItem.setmDevName(activityResources.getString(R.string.serial_number));
        serialNumberItem.setmType(0);
        serialNumber = data;
        SettingsStore.setDeviceSn(device.iotId, data);
        serialNumberItem.setmDevNameValue(data);
        serialNumberItem.setOpenStatus(false);
        serialNumberItem.setTagName("DEV_SERIAL_NUMBER");
        // When isCurrentViva() is true there is no serial row, so nothing after this point runs.
        int mIndex = indexOfTag(settingItems, "DEV_SERIAL_NUMBER");
        if (mIndex > 0 && mIndex < settingItems.size()) {
            settingItems.set(mIndex, serialNumberItem);
            settingAdapter.updateItem(settingItems.get(mIndex), mIndex);
            int pIndex = indexOfTag(settingItems, "DEV_PRODUCT_MODE");
            if (pIndex > 0 && pIndex < settingItems.size()) {
                BaseSettingItem baseSettingItem = settingItems.get(pIndex);
                productMode = baseSettingItem.getmDevNameValue();
                // The all-caps form is turned into mixed case before normalizeProductMode runs.
                if (productMode.equals("MAX")) {
                    productMode = "Max";
                }
                normalizeProductMode();
                // 本地没有产品型号时，按序列号前缀从配置文件中查找
                if (TextUtils.isEmpty(productMode) || productMode.equals("null")) {
                    // The lookup only runs when there is a serial to take a prefix from; a
                    // 6-character serial is used whole.
                    if (!TextUtils.isEmpty(data)) {
                        // Takes up to the first 9 characters as the lookup prefix.
                        sn = data.substring(0, Math.min(9, data.length()));
                        fetchSnConfig();
                    }
                } else {
                    SettingsStore.setProductName(device.iotId, productMode);
                    baseSettingItem.setmDevNameValue(productMode);
                    baseSettingItem.setTagName("DEV_PRODUCT_MODE");
                    settingAdapter.updateItem(settingItems.get(pIndex), pIndex);
                }
            }
        }
    }

    /**
     * Receives the model name. If it is empty, the name of the product-list entry whose productId
     * matches the device is used, the last match winning.
     */
    @Override
    public void onSecondary(String data) {
        if (TextUtils.isEmpty(data)) {
            ArrayList<ProductBean> productBeanList = DeviceManager.getProductList();
            if (productBeanList != null && productBeanList.size() > 0) {
                for (int i = 0; i < productBeanList.size(); i++) {
                    int mProductionId = productBeanList.get(i).productId;
                    if (device.productId == mProductionId) {
                        data = productBeanList.get(i).productName;
                    }
                }
            }
        }
        productMode = data;
        if (productMode.equals("MAX")) {
            productMode = "Max";
        }
        normalizeProductMode();
        // Index 3 is where buildSettingItems puts the model row in the branch that has network,
        // serial and model rows.
        settingItems.get(3).setmDevNameValue(productMode);
        if (!TextUtils.isEmpty(productMode) && !productMode.equals("null")) {
            SettingsStore.setProductName(device.iotId, productMode);
            settingAdapter.updateItem(settingItems.get(3), 3);
        }
    }

    /**
     * Message 1 cancels itself and calls release(). Message 4 ends a tap sequence by clearing
     * tapCount.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                handler.removeMessages(1);
                release();
                break;
            case 4:
                handler.removeMessages(4);
                tapCount = 0;
            default:
                break;
        }
    }

    @Override
    public void onValueChanged(String data) {

    }
}
