/*
 * Shows a device's cleaning history, a list of log records plus area, time and count totals, and
 * caches both per device in SettingsStore. initData shows the cached summary, builds the list,
 * asks the presenter for totals and the first page, and starts a 10-second timeout message. It
 * then shows the cached list until fresh results arrive. Results come back through the listener
 * callbacks, each of which cancels the timeout and updates views and cache. Paging state
 * (itemCount, firstLoad, replaceOnNextLoad) is shared by pull-to-refresh, load-more and those
 * callbacks; on devices matched by DeviceManager.isEmmaId, load-more requests no further pages.
 */
package com.belrero.trifohome.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.demo.R;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.belrero.trifohome.adapter.CleanLogAdapter;
import com.belrero.trifohome.bean.CleanLogItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;
import com.yanzhenjie.loading.LevelLoadingRenderer;
import com.yanzhenjie.loading.LoadingDrawable;
import com.yanzhenjie.loading.LoadingView;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.theme2.ThemeResources;

import app.dialog.CommonDialog;

import app.util.DecorationUtils;
import app.util.DeviceManager;
import app.util.NoopReporter;
import app.util.PrefKeys;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.StatusBarUtil;

import app.listener2.CleanLogListener;

import presenter.CleanLogPresenter;

import json.BaseView;

import event.DeviceOnlineEvent;

public class CleanLogActivity extends BaseActivity<CleanLogListener, CleanLogPresenter> implements CleanLogListener {


    @BindView(R.id.rec_clean_log)
    SwipeMenuRecyclerView mRecCleanLog;
    @BindView(R.id.refreshLayout_clean_log)
    SwipeRefreshLayout mRefreshLayoutCleanLog;
    @BindView(R.id.title_bar_iv_delete)
    ImageView mTitleBarIvDelete;
    @BindView(R.id.tv_total_clean_area)
    TextView mTvTotalCleanArea;
    @BindView(R.id.tv_total_clean_time)
    TextView mTvTotalCleanTime;
    @BindView(R.id.tv_total_clean_count)
    TextView mTvTotalCleanCount;
    @BindView(R.id.tv_square_meter)
    TextView mTvSquareMeter;
    @BindView(R.id.lin_area)
    LinearLayout mLinArea;
    @BindView(R.id.lin_line_area)
    LinearLayout mLinLineArea;


    /**
     * Holds the list shown; onLogItems, onLogPage and onLogEmpty replace or extend what it
     * displays.
     */
    private CleanLogAdapter adapter;
    private DefineLoadMoreView loadMoreView;
    private CommonDialog dialog;
    /**
     * Current records, cached as JSON by saveLogItems after each load.
     */
    private List<CleanLogItem> logItems = new ArrayList<>();
    /**
     * The three category lists are filled by onLogPage for indexes 0, 1 and 2 and then joined in
     * that order.
     */
    private List<CleanLogItem> areaLogItems = new ArrayList<>();
    private List<CleanLogItem> timeLogItems = new ArrayList<>();
    private List<CleanLogItem> countLogItems = new ArrayList<>();
    /**
     * Adapter item count after the last load; the next page range starts right after it.
     */
    private int itemCount = 0;
    /**
     * While true, the next onLogItems result replaces the list instead of being appended.
     */
    private boolean firstLoad = true;
    /**
     * Shared by onLogItems and onLogPage so their list updates do not interleave.
     */
    private Object lock = new Object();
    private DeviceBean device;
    /**
     * Total record count from onLogOpen; 0 means no total is known, and then the end of paging is
     * never detected.
     */
    private int totalCount = 0;
    /**
     * Delay in milliseconds for timeout messages 1 and 3.
     */
    private int refreshDelay = 10 * 1000;
    /**
     * When firstLoad is already false, a true value makes the next non-empty result replace the
     * list; every loaded result resets it to false.
     */
    private boolean replaceOnNextLoad = true;

    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Runs 100 ms later, after the footer has switched to its loading state.
            mRecCleanLog.postDelayed(new Runnable() {
                @Override
                public void run() {
                    firstLoad = false;
                    // Other devices request the next 20-record range and restart the timeout,
                    // which any result cancels.
                    if (!DeviceManager.isEmmaId(device.productId)) {
                        presenter.deleteLog(getLogQueryParam());
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, refreshDelay);
                    } else {
                        // The list is capped at 22 records on the new module and 9 otherwise.
                        int pageSize = RobotEmmaDetailActivity.isNewModuleStatic() ? 22 : 9;

                        // Once the cap is held, nothing is requested: the footer is finished and a
                        // toast explains the limit.
                        if (logItems != null && logItems.size() >= pageSize) {
                            mRecCleanLog.loadMoreFinish(true, false);

                            String text = RobotEmmaDetailActivity.isNewModuleStatic() ?
                                    activityResources.getString(R.string.emma_clean_history_desc_3f) : activityResources.getString(R.string.emma_clean_history_desc);
                            showToastMessage(text);
                        }
                    }
                }
            }, 100);
        }
    };


    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mRecCleanLog.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Resetting firstLoad and itemCount makes the request below fetch records 1 to
                    // 20, and the result then replaces the list instead of extending it.
                    firstLoad = true;
                    itemCount = 0;
                    presenter.refreshAll();
                    presenter.deleteLog(getLogQueryParam());
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, refreshDelay);
                }
            }, 100);
        }
    };


    /**
     * 从本地取历史数据
     */
    private void restoreSummary() {

        //从本地读取数据
        String saveInfo = SettingsStore.getSaveCleanInfo(device.iotId);

        // With nothing cached, zeros go through the same callbacks, which also write "0;0;0" to
        // the cache.
        if (TextUtils.isEmpty(saveInfo)) {
            onLogFile("0");
            onLogSelect("0");
            onLogGet("0");
        } else {
            try {
                // The cache holds "area;time;count", so "12;3600;5" gives area 12, time 3600 and
                // count 5. Fewer than three parts throws and is caught, leaving the views
                // unchanged.
                String[] split = saveInfo.split(";");
                String area = split[0];
                String time = split[1];
                String count = split[2];
                // Area is set directly, so its cache part is not rewritten. Count and time go
                // through callbacks that also re-save their part, stop the spinner and cancel the
                // timeout.
                mTvTotalCleanArea.setText(ScreenUtils.formatArea(area));
                onLogSelect(count);
                onLogGet(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void restoreLogItems() {
        String saveCleanLog = SettingsStore.getSaveCleanLog(device.iotId);
        // Nothing is restored when no list is cached; a parse failure keeps logItems as it was.
        if (TextUtils.isEmpty(saveCleanLog)) {
            return;
        }
        try {
            logItems = BaseView.GSON.fromJson(saveCleanLog, new TypeToken<List<CleanLogItem>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adapter != null) {
            adapter.updateLogs(logItems);
        }
    }

    private String getLogQueryParam() {
        System.out.println("33333333333333333 getLogQueryParam " + (itemCount + 1) + ";" + (itemCount + 20) + "");
        // One-based inclusive range of 20 records, e.g. itemCount 0 gives "1;20" and itemCount 20
        // gives "21;40".
        return itemCount + 1 + ";" + (itemCount + 20) + "";
    }

    @Override
    public void onLogOpen(String isOpen) {
        try {
            // A non-numeric value is caught and leaves the previous totalCount.
            totalCount = Integer.valueOf(isOpen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        // Creates the presenter with this activity as its listener. initData calls the presenter,
        // so this must have run first.
        device = DeviceManager.getCurrentDevice();
        presenter = new CleanLogPresenter(this);
        presenter.bindDevice(device);
    }


    @Override
    public void onLogItems(List<CleanLogItem> items) {
        // Any result cancels timeout message 1.
        handler.removeMessages(1);
        release();
        synchronized (lock) {
            // Nothing is updated while the refresh layout field is null.
            if (mRefreshLayoutCleanLog != null) {
                mRefreshLayoutCleanLog.setRefreshing(false);
                mRecCleanLog.setVisibility(View.VISIBLE);
                // The first page, or the one after a refresh, replaces the whole list.
                if (firstLoad) {
                    logItems = items;
                    adapter.updateLogs(logItems);
                    firstLoad = false;
                    replaceOnNextLoad = false;
                } else {
                    if (items.size() > 0) {
                        if (!replaceOnNextLoad) {
                            List<CleanLogItem> logs = adapter.getLogs();
                            // A page is appended only when its first id continues the list. For
                            // example, with 20 records held, a page whose first id is "21" is
                            // appended, and any other page is dropped. Ids are parsed as integers.
                            int firstIndex = Integer.valueOf(items.get(0).getId());
                            if ((logs.size() + 1) == firstIndex) {
                                logs.addAll(items);
                            }
                            logItems = logs;
                        } else {
                            replaceOnNextLoad = false;
                            logItems = items;
                            adapter.updateLogs(logItems);
                        }
                    }

                    // The adapter is updated even when the page was empty, so the current list is
                    // shown.
                    adapter.updateLogs(logItems);
                }
                saveLogItems(logItems);
                // Taken from the adapter, so the next range continues after what is displayed,
                // including when a page was dropped.
                itemCount = adapter.getItemCount();
                if (DeviceManager.isCurrentEmma()) {
                    // On the current Emma device, 22 (new module) or 10 records pass dataEmpty
                    // false and hasMore true, which hides the footer. Fewer records pass dataEmpty
                    // true and hasMore false.
                    if (logItems.size() >= (RobotEmmaDetailActivity.isNewModuleStatic() ? 22 : 10)) {
                        mRecCleanLog.loadMoreFinish(false, true);
                    } else {
                        mRecCleanLog.loadMoreFinish(true, false);
                    }

                } else {
                    // On other devices paging ends once itemCount equals a known total. With
                    // totalCount 35 and itemCount 35 the footer shows the no-more text; otherwise
                    // more can be loaded.
                    if (totalCount > 0 && itemCount == totalCount) {
                        if (totalCount >= 20) {
                            mRecCleanLog.loadMoreFinish(false, false);
                        } else {
                            mRecCleanLog.loadMoreFinish(false, false);
                        }
                    } else {
                        mRecCleanLog.loadMoreFinish(false, true);
                    }
                }

            }
        }
    }

    private void saveLogItems(List<CleanLogItem> log) {
        String info = "";
        // A null or empty list is stored as an empty string, which restoreLogItems treats as no
        // cache.
        if (log != null && log.size() > 0) {
            info = BaseView.GSON.toJson(log).toString();
        }
        NoopReporter.getInstance().report("saveCleanInfoList info= " + info);
        SettingsStore.setSaveCleanLog(device.iotId, info);
    }


    @Override
    protected void initData() {
        setTitleRes(R.string.clean_log_title);
        // Falls back in case initListener left the device unset.
        if (device == null) {
            device = DeviceManager.getCurrentDevice();
        }
        // The delete icon is shown only when the current panel supports this device.
        boolean card = DeviceManager.getCurrentPanel().isDeviceSupported(device);
        if (card) {
            mTitleBarIvDelete.setVisibility(View.VISIBLE);
            mTitleBarIvDelete.setImageDrawable(ThemeResources.deleteIcon);
        } else {
            mTitleBarIvDelete.setVisibility(View.GONE);
        }

        showSquareMeter();
        restoreSummary();
        // The older Emma module hides the area row and its divider.
        if (DeviceManager.isEmmaId(device.productId) && !RobotEmmaDetailActivity.isNewModuleStatic()) {
            mLinArea.setVisibility(View.GONE);
            mLinLineArea.setVisibility(View.GONE);
        }
        adapter = new CleanLogAdapter(logItems);
        mRecCleanLog.setLayoutManager(new LinearLayoutManager(this));
        mRecCleanLog.addItemDecoration(DecorationUtils.createDividerWithoutLast(this));
        loadMoreView = new DefineLoadMoreView(this);
        mRecCleanLog.addFooterView(loadMoreView);
        mRecCleanLog.setLoadMoreView(loadMoreView);
        mRecCleanLog.setLoadMoreListener(loadMoreListener);

        // Item taps open the map screen only for non-Emma devices or when the feature setting is
        // on. The record is passed as a Parcelable, so CleanLogItem must implement it.
        if (!DeviceManager.isEmmaId(device.productId) || SettingsStore.isFeatureEnabled()) {
            mRecCleanLog.setSwipeItemClickListener(new SwipeItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    Intent intent = new Intent(activity, LogMapActivity.class);
                    intent.putExtra(PrefKeys.logCleanInfo, (Parcelable) logItems.get(position));
                    intent.putExtra(PrefKeys.logCleanInfoIndex, position);
                    startActivity(intent);
                }
            });
        }
        mRecCleanLog.setAdapter(adapter);
        mRecCleanLog.setItemViewSwipeEnabled(false);
        mRefreshLayoutCleanLog.setOnRefreshListener(refreshListener);
        // Requests totals and logs, the first 20-record range, then updates.
        presenter.refreshAll();
        presenter.fetchCleanLogs();
        presenter.deleteLog(getLogQueryParam());
        presenter.subscribe();
        initView();
        //开启超时
        handler.sendEmptyMessageDelayed(1, refreshDelay);
        // The cached list is shown after the requests go out. Because firstLoad is still true, the
        // first fresh result replaces it.
        restoreLogItems();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceOnlineEventBus(DeviceOnlineEvent event) {
        // Status 1 dismisses the offline popup and 0 shows it; other values change nothing. Runs
        // on the main thread.
        int onlineStatus = event.getOnlineStatus();
        Logger.d("deviceOnlineEventBus onlineStatus = " + onlineStatus);
        if (onlineStatus == 1) {
            dismissTitlePopup();
        } else if (onlineStatus == 0) {
            showTitlePopup();
        }
    }



    private void showClearDialog() {

        // Any earlier dialog is dismissed, so only one is open at a time.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new CommonDialog(this);
        dialog.setMessage(R.string.clean_log_clear_all_hint);
        // The button labelled back only closes the dialog.
        dialog.setPositiveButton(R.string.btn_back, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialog.dismiss();
            }
        });
        // The confirm button starts the clear: message 3 acts as its timeout and is cancelled by
        // onLogEmpty.
        dialog.setNegativeButton(R.string.btn_clear_confirm_hint, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                initView();
                handler.sendEmptyMessageDelayed(3, refreshDelay);
                presenter.clearLogs();
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public void onLogSelect(String logSelect) {
        // Count total: saved as part 2 of the cached summary and shown as given.
        if (mRefreshLayoutCleanLog != null) {
            mRefreshLayoutCleanLog.setRefreshing(false);
        }
        handler.removeMessages(1);
        release();
        saveSummaryItem(2, logSelect);
        mTvTotalCleanCount.setText(logSelect);
    }

    // Stored summary is "area;time;count"; index selects the part to replace
    private void saveSummaryItem(int index, String text) {
        //从本地读取数据
        String saveInfo = SettingsStore.getSaveCleanInfo(device.iotId);

        // With no cache, the given part is written and the others are 0. An index outside 0 to 2
        // writes nothing.
        if (TextUtils.isEmpty(saveInfo)) {

            switch (index) {
                case 0:
                    SettingsStore.setSaveCleanInfo(device.iotId, text + ";0;0");
                    break;
                case 1:

                    SettingsStore.setSaveCleanInfo(device.iotId, "0;" + text + ";0");

                    break;
                case 2:

                    SettingsStore.setSaveCleanInfo(device.iotId, "0;0;" + text);

                    break;
            }
        } else {
            try {
                // Replaces one part: "12;3600;5" with index 1 and "4000" becomes "12;4000;5". A
                // cache with fewer than three parts throws, and the exception is caught, leaving
                // the cache unchanged.
                String[] split = saveInfo.split(";");
                split[index] = text;
                SettingsStore.setSaveCleanInfo(device.iotId, split[0] + ";" + split[1] + ";" + split[2]);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onLogFile(String logFile) {

        if (mRefreshLayoutCleanLog != null) {
            mRefreshLayoutCleanLog.setRefreshing(false);
        }
        handler.removeMessages(1);
        release();
        // Area total, saved as part 0 of the cached summary.
        saveSummaryItem(0, logFile);

        mTvTotalCleanArea.setText(ScreenUtils.formatArea(logFile));
    }

    @Override
    public void onLogPage(int index, List<CleanLogItem> items) {
        handler.removeMessages(1);
        release();
        synchronized (lock) {
            if (mRefreshLayoutCleanLog != null) {
                mRefreshLayoutCleanLog.setRefreshing(false);
                mRecCleanLog.setVisibility(View.VISIBLE);

                // Each index keeps its own list. Only index 2 triggers the merge, so pages 0 and 1
                // must arrive before it, or lists from an earlier call are joined.
                if (index == 0) {
                    areaLogItems = items;
                } else if (index == 1) {
                    timeLogItems = items;
                } else if (index == 2) {
                    countLogItems = items;
                }
                if (index == 2) {
                    firstLoad = false;
                    replaceOnNextLoad = false;
                    // Clears the list object currently held before refilling it in area, time,
                    // count order.
                    logItems.clear();
                    logItems.addAll(areaLogItems);
                    logItems.addAll(timeLogItems);
                    logItems.addAll(countLogItems);
                    adapter.setLogs(logItems);
                    saveLogItems(logItems);
                    adapter.updateLogs(logItems);

                    // Same 22-record threshold as the new-module page size.
                    if (logItems.size() >= 22) {
                        mRecCleanLog.loadMoreFinish(false, true);
                    } else {
                        mRecCleanLog.loadMoreFinish(true, false);
                    }
                }
            }
        }
    }

    @Override
    public void onLogEmpty() {
        // Resets paging and writes an empty cached list.
        totalCount = 0;
        itemCount = 0;
        logItems = new ArrayList<>();
        saveLogItems(logItems);
        adapter.updateLogs(logItems);

        // With the summary cache emptied first, the three calls below write a fresh "0;0;0".
        SettingsStore.setSaveCleanInfo(device.iotId, "");

        onLogFile("0");
        onLogGet("0");
        onLogSelect("0");
        mRecCleanLog.setVisibility(View.GONE);
        // Cancels the clear timeout set by showClearDialog.
        handler.removeMessages(3);
        release();
    }

    @Override
    public void onLogGet(String logGet) {
        if (mRefreshLayoutCleanLog != null) {
            mRefreshLayoutCleanLog.setRefreshing(false);
        }
        handler.removeMessages(1);
        release();
        // Time total, part 1 of the cache. The value must be a whole number because it is parsed
        // with Long.parseLong before formatting.
        saveSummaryItem(1, logGet);
        mTvTotalCleanTime.setText(ScreenUtils.formatTime(Long.parseLong(logGet)));
    }

    private void showSquareMeter() {
        SpannableString squareMeter = ScreenUtils.getSquareMeterText();
        mTvSquareMeter.setText(squareMeter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.emma_activity_clean_log;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Timeout with no result: stops the spinner, shows the list only if it holds records,
            // and marks the footer as able to load more.
            case 1:
                handler.removeMessages(1);
                mRefreshLayoutCleanLog.setRefreshing(false);
                release();
                if (adapter.getLogs().size() > 0) {
                    mRecCleanLog.setVisibility(View.VISIBLE);
                } else {
                    mRecCleanLog.setVisibility(View.GONE);
                }
                mRecCleanLog.loadMoreFinish(false, true);
                break;
            case 2:
                handler.removeMessages(1);
                mRefreshLayoutCleanLog.setRefreshing(false);
                release();
                // With nothing displayed, this falls through to the full empty-state reset.
                if (itemCount == 0) {   //没有清扫记录时
                    onLogEmpty();
                    return;
                }

                // With items present, the footer shows the no-more text. Otherwise the list is
                // hidden and a toast reports the empty history.
                if (adapter.getItemCount() > 0) {
                    mRecCleanLog.loadMoreFinish(false, false);
                } else {
                    mRecCleanLog.setVisibility(View.GONE);
                    showToastMessage(activityResources.getString(R.string.emma_history_empty));
                    mRecCleanLog.loadMoreFinish(true, true);
                }
                break;
            // Clear timeout: nothing changes in the list.
            case 3:
                handler.removeMessages(3);
                release();
                break;
            default:
                break;
        }
    }

    /**
     * List footer that shows the waiting, loading, finished and error states, and starts a load
     * when tapped.
     */
    public final static class DefineLoadMoreView extends LinearLayout implements SwipeMenuRecyclerView.LoadMoreView, View.OnClickListener {

        private LoadingView loadingView;
        private TextView messageView;
        private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener;
        private Context context;

        public DefineLoadMoreView(Context context) {
            super(context);
            this.context = context;
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            setGravity(Gravity.CENTER);
            // Hidden until the list calls one of the state methods.
            setVisibility(GONE);

            final float scale = getResources().getDisplayMetrics().density;
            // 40 dp rounded to pixels, e.g. density 2.0 gives 80.5, truncated to 80.
            setMinimumHeight((int) (40 * scale + 0.5));

            LinearLayout.inflate(context, R.layout.amber_layout_load_more2, this);

            loadingView = findViewById(R.id.loading);
            messageView = findViewById(R.id.tv_message);

            // Loading animation in the theme primary colour twice, then the accent colour.
            loadingView.setImageDrawable(new LoadingDrawable(new LevelLoadingRenderer.Builder(getContext()).setLevelColors(new int[]{ContextCompat.getColor(getContext(), ThemeResources.resolveThemeAttrIdAlt(context, R.attr.colorPrimary)), ContextCompat.getColor(getContext(), ThemeResources.resolveThemeAttrIdAlt(context, R.attr.colorPrimary)), ContextCompat.getColor(getContext(), R.color.colorAccent)}).build()));
            ((LoadingDrawable) loadingView.getDrawable()).start();


            // Tapping the footer calls the listener saved by onWaitToLoadMore; before that call, a
            // tap does nothing.
            setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {

            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }


        @Override
        public void onWaitToLoadMore(SwipeMenuRecyclerView.LoadMoreListener loadMoreListener) {
            // Kept for taps on the footer.
            this.loadMoreListener = loadMoreListener;

            setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
            messageView.setVisibility(VISIBLE);
        }


        @Override
        public void onLoading() {
            // Shows the spinner and the loading text together.
            setVisibility(VISIBLE);
            loadingView.setVisibility(VISIBLE);
            messageView.setVisibility(VISIBLE);
            messageView.setText(context.getResources().getString(R.string.load_doing));
        }


        @Override
        public void onLoadFinish(boolean dataEmpty, boolean hasMore) {

            // When there is no more data, the footer stays visible: the history-empty text with no
            // records, the end-of-list text under them. When more can be loaded, it is hidden.
            if (!hasMore) {
                setVisibility(VISIBLE);
                if (dataEmpty) {
                    loadingView.setVisibility(GONE);
                    messageView.setVisibility(VISIBLE);
                    messageView.setText(context.getResources().getString(R.string.emma_history_empty));
                } else {
                    loadingView.setVisibility(GONE);
                    messageView.setVisibility(VISIBLE);
                    messageView.setText(context.getResources().getString(R.string.emma_history_no_more));
                }
            } else {
                setVisibility(GONE);
            }
        }


        @Override
        public void onLoadError(int errorCode, String errorMessage) {
            // Shows the error message and hides the spinner.
            setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
            messageView.setVisibility(VISIBLE);
            messageView.setText(errorMessage);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.statusBarColor).setStatusBarOverlay(false).apply();
        // Registered for deviceOnlineEventBus; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending timeouts so they do not run after the activity is gone.
        presenter.syncDevice();
        if (handler != null){
            handler.removeMessages(1);
            handler.removeMessages(3);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.title_bar_tv_back, R.id.title_bar_back2, R.id.title_bar_iv_delete})
    public void onViewClicked(View view) {
        // The delete icon opens the clear confirmation, and either back control closes the screen.
        switch (view.getId()) {
            case R.id.title_bar_iv_delete:
                showClearDialog();
                break;
            case R.id.title_bar_tv_back:
            case R.id.title_bar_back2:
                closeActivity();
                break;
            default:
                break;
        }
    }
}
