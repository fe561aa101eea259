package com.belrero.trifohome.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.DeviceListAdapter;
import com.belrero.trifohome.bean.CleanInfoItem;
import com.belrero.trifohome.bean.DeviceListItemData;
import com.belrero.trifohome.bean.VersionControlBean;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Vector;

import app.cloud.CloudHostConfig;
import app.device.command.SessionState;
import app.listener2.CleanInfoListener;
import app.locale.CountryDefaults;
import app.theme2.ThemeManager;
import app.util.DeviceManager;
import app.util.FileUtils2;
import app.util.SettingsStore;
import app.util.StoragePaths;

import presenter.DeviceListPresenter;

/**
 * Home screen: the account's devices with their online state. A pull or the auto refresh reloads
 * the list, a swipe removes a device, and a tap on an online device opens its detail screen by
 * model. The title bar opens the settings (left) and adding a product (right).
 */
public class DeviceListAcitity extends BaseActivity<CleanInfoListener, DeviceListPresenter> implements CleanInfoListener {

    /** Version-control file on the cloud host; AboutActivity downloads it into the cache. */
    public static String versionControlUrl = "https://" + CloudHostConfig.currentHost + "/Oauth/upload/version_control.json";

    /**
     * Cleared by a detail screen so the list stops reloading in the background; set again when
     * the list is shown.
     */
    private static boolean autoRefresh = true;

    /** what: periodic reload of the list while auto refresh is on. */
    private static final int MSG_AUTO_REFRESH = 1;
    private static final long AUTO_REFRESH_DELAY = 10 * 1000;

    @BindView(R.id.title_bar_back)
    TextView mTitleBarBack;
    @BindView(R.id.iv_titlebar_add)
    ImageView mTitleBarIvAdd;
    @BindView(R.id.rec_device_list)
    SwipeMenuRecyclerView mRecDeviceList;
    @BindView(R.id.refresh_layout_device_list)
    SwipeRefreshLayout mRefreshLayoutDeviceList;
    @BindView(R.id.rel_no_gcrobot)
    RelativeLayout mRelNoGcrobot;
    @BindView(R.id.tv_no_net_error)
    TextView mTvNoNetError;
    @BindView(R.id.tv_unbind_device)
    TextView mTvUnbindDevice;
    @BindView(R.id.btn_add_device)
    ImageView mBtnAddDevice;
    @BindView(R.id.rel_tips)
    RelativeLayout mRelTips;
    @BindView(R.id.rel_left_delete)
    RelativeLayout mRelLeftDelete;
    @BindView(R.id.iv_recycl_view_item)
    TextView mIvRecyclViewItem;
    @BindView(R.id.iv_left_slid_hand)
    ImageView mIvLeftSlidHand;
    @BindView(R.id.tv_tips_know)
    TextView mTvTipsKnow;
    @BindView(R.id.btn_reload)
    Button mBtnReload;

    private Vector<DeviceListItemData> deviceItems = new Vector<>();

    private DeviceListAdapter adapter;

    public static void setAutoRefresh(boolean refresh) {
        autoRefresh = refresh;
    }

    /** Applies the language chosen in the app to the given screen. */
    public static void applyLocale(Activity activity) {
        CountryDefaults.applyLanguage(activity);
    }

    /** The version-control file last downloaded, or "" if there is none. */
    public static String readCachedVersionControl() {
        return FileUtils2.readTextFile(StoragePaths.rootDir + "version_control.json");
    }

    /** The release notes of an app version in the selected language, "" if it has none. */
    public static String getUpdateInfo(VersionControlBean.VersionContrlBean versionControl) {
        if (versionControl == null) {
            return "";
        }
        return com.belrero.trifohome.adapter.OtaHistoryAdapter.localize(versionControl.getUpdate_info());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvitity_device_list;
    }

    @Override
    public void initListener() {
        presenter = new DeviceListPresenter(this);
    }

    @Override
    protected void initListeners() {
        mRefreshLayoutDeviceList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        mRecDeviceList.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                openDevice(position);
            }
        });
        mRecDeviceList.setSwipeMenuCreator(menuCreator);
        mRecDeviceList.setSwipeMenuItemClickListener(menuItemClickListener);
    }

    @Override
    protected void initData() {
        mRecDeviceList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceListAdapter(deviceItems, this);
        mRecDeviceList.setAdapter(adapter);
        presenter.loadProducts();
    }

    @Override
    public void refreshData() {
        presenter.loadDevices();
    }

    /** One delete item on the right of each row. */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            deleteItem.setText(activityResources.getString(R.string.menu_delete));
            deleteItem.setWidth((int) activityResources.getDimension(R.dimen.y100));
            deleteItem.setTextColor(activityResources.getColor(R.color.colorWhite));
            deleteItem.setTextSize(14);
            deleteItem.setBackgroundColor(activityResources.getColor(R.color.colorMain));
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /** Unbinds the swiped device in the cloud; the presenter reloads the list when it is done. */
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            presenter.removeDevice(menuBridge.getAdapterPosition());
        }
    };

    /**
     * Opens the detail screen of an online device the way JpushReceiver does: Emma, Viva,
     * Lucy/Ollie, and every other model on RobotDetailActivity. An offline device is not opened.
     */
    private void openDevice(int position) {
        if (position < 0 || position >= deviceItems.size()) {
            return;
        }
        DeviceBean dev = deviceItems.get(position).getDeviceBean();
        if (!dev.online) {
            showToastMessage(activityResources.getString(R.string.status_offline));
            return;
        }
        boolean needReCreateMap = DeviceManager.getCurrentDevice() != null && DeviceManager.getCurrentDevice().productId != dev.productId;
        DeviceManager.saveDevice(dev);
        Intent intent;
        if (DeviceManager.isEmmaId(dev.productId)) {
            intent = new Intent(this, RobotEmmaDetailActivity.class);
        } else if (DeviceManager.isVivaId(dev.productId)) {
            intent = new Intent(this, RobotVivaDetailActivity.class);
        } else if (DeviceManager.isLucyOrOllieId(dev.productId)) {
            intent = new Intent(this, RobotLucyDetailActivity.class);
        } else {
            intent = new Intent(this, RobotDetailActivity.class);
        }
        ThemeManager.selectTheme(dev.productId);
        SessionState.setMapLoaded(true);
        intent.putExtra("create", needReCreateMap);
        startActivity(intent);
    }

    @Override
    public void onCleanDevices(final ArrayList<DeviceBean> deviceBeans) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Vector<DeviceListItemData> items = new Vector<>();
                for (DeviceBean dev : deviceBeans) {
                    DeviceListItemData item = new DeviceListItemData();
                    item.setDeviceBean(dev);
                    item.setCleanInfoItem(new CleanInfoItem());
                    items.add(item);
                }
                deviceItems = items;
                adapter.setDeviceItems(deviceItems);
                mRelNoGcrobot.setVisibility(deviceItems.isEmpty() ? View.VISIBLE : View.GONE);
                mRelTips.setVisibility(!deviceItems.isEmpty() && SettingsStore.isTipsDevicelistPage() ? View.VISIBLE : View.GONE);
                presenter.initDeviceStatus(deviceItems);
            }
        });
    }

    @Override
    public void onCleanInfoAt(final int pos, final CleanInfoItem cleanInfoItem) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A reply to an older list may name a row that is gone.
                if (pos < deviceItems.size()) {
                    deviceItems.get(pos).setCleanInfoItem(cleanInfoItem);
                    adapter.updateItemAt(deviceItems, pos);
                }
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // A load ended, with or without a list.
            case 26213:
                mRefreshLayoutDeviceList.setRefreshing(false);
                mTvNoNetError.setVisibility(View.GONE);
                release();
                break;
            // No network: nothing was asked.
            case 26212:
                mRefreshLayoutDeviceList.setRefreshing(false);
                mTvNoNetError.setVisibility(View.VISIBLE);
                release();
                break;
            // The cloud wants a new login (code -301): back to the start, as from the splash.
            case 10:
                SettingsStore.setHasLogin(false);
                startActivity(new Intent(this, SelectCountryActivity.class));
                closeActivity();
                break;
            case MSG_AUTO_REFRESH:
                if (autoRefresh) {
                    refreshData();
                }
                handler.sendEmptyMessageDelayed(MSG_AUTO_REFRESH, AUTO_REFRESH_DELAY);
                break;
        }
    }

    /**
     * Left title opens the settings, the add buttons open the product choice, the tips close for
     * good, and reload asks the cloud again.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_titlebar_back:
                navigateTo(SettingsActivity.class);
                break;
            case R.id.iv_titlebar_add:
            case R.id.btn_add_device:
                navigateTo(AddProductSelectActivity.class);
                break;
            case R.id.rel_tips:
            case R.id.tv_tips_know:
                SettingsStore.setTipsDevicelistPage(false);
                mRelTips.setVisibility(View.GONE);
                break;
            case R.id.btn_reload:
                refreshData();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyLocale(this);
        setAutoRefresh(true);
        refreshData();
        handler.removeMessages(MSG_AUTO_REFRESH);
        handler.sendEmptyMessageDelayed(MSG_AUTO_REFRESH, AUTO_REFRESH_DELAY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
