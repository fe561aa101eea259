/*
 * Shows a device's motion-detection records as a paged, pull-to-refresh list, with swipe-to-delete
 * and clear-all actions. The list starts from a JSON cache kept per device iotId. It is then
 * filled by presenter queries whose range string comes from pageOffset, and the answers arrive in
 * onNameGet, which replaces or appends rows, rewrites the cache and advances the offset. Deletes
 * go through presenter.setSystemConfig and are answered in onNameSet, which queries again from the
 * deleted row's position. Each query also arms handler message 1 for refreshIntervalMs, which
 * stops the refresh spinner unless an answer cancels it first.
 */
package com.belrero.trifohome.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.belrero.trifohome.adapter.MotionDetectRecordAdapter;
import com.belrero.trifohome.bean.MonitorDetectRecordItem;
import com.belrero.trifohome.bean.MotionDetectRecordBean;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;
import com.yanzhenjie.loading.LevelLoadingRenderer;
import com.yanzhenjie.loading.LoadingDrawable;
import com.yanzhenjie.loading.LoadingView;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import event.DeviceOnlineEvent;

import app.dialog.CommonDialog;
import app.listener2.NameListener;
import app.theme2.ThemeResources;
import app.util.DecorationUtils;
import app.util.DeviceManager;
import app.util.NoopReporter;
import app.util.SettingsStore;
import app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import json.BaseView;

import presenter.MonitorPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own NameListener, so the presenter's query, delete and delete-status answers come
 * back to the onName methods below.
 */
public class MotionDetectRecordActivity extends BaseActivity<NameListener, MonitorPresenter> implements NameListener {

    @BindView(R.id.rec_montion_detect_record)
    SwipeMenuRecyclerView mRecMontionDetectRecord;
    @BindView(R.id.refresh_layout_montion_detect_record)
    SwipeRefreshLayout mRefreshLayoutMontionDetectRecord;
    @BindView(R.id.title_bar_iv_delete)
    ImageView mTitleBarIvDelete;
    @BindView(R.id.tv_no_record)
    TextView mTVNoRecord;
    /**
     * records and the adapter's item list are often the same list object, because several methods
     * read adapter.getItems() into records before changing it.
     */
    MotionDetectRecordAdapter adapter;
    List<MonitorDetectRecordItem> records = new ArrayList<>();
    private LoadMoreFooterView footerView;
    private DeviceBean device;
    private CommonDialog dialog;
    /**
     * -1 marks that no row delete is pending.
     */
    private static int NO_POSITION = -1;
    /**
     * Delay of the fallback message 1 that is sent after each query; the comment states one load
     * every 10 seconds.
     */
    private int refreshIntervalMs = 10_000;//每10秒一次加载
    /**
     * Total record count reported by the server's sum field; paging stops once pageOffset reaches
     * it.
     */
    private int totalCount = 0;
    /**
     * Monitor guarding the list update in onNameGet.
     */
    private Object lock = new Object();
    /**
     * page offset
     */
    private int pageOffset = 0;
    /**
     * True for the initial load and after a pull-to-refresh. While it is set, the next answer
     * replaces the list instead of appending to it, and the refresh spinner is stopped.
     */
    private boolean firstPage = true;
    /**
     * Adapter position of the row whose delete request is in flight, or NO_POSITION.
     */
    private int pendingPosition = NO_POSITION;

    /**
     * Empties the adapter's own list in place and pushes it back. It then stores an empty cache
     * string, so loadCachedRecords finds nothing next time. Needs device, which initListener sets.
     */
    private void clearRecordCache() {
        records = adapter.getItems();
        records.clear();
        adapter.setItems(records);
        SettingsStore.setMotionDetectRecord(device.iotId, "");
    }

    /**
     * Restores the last saved rows for the current device. An empty cache only refreshes the empty
     * view, and a parse failure is printed and leaves records unchanged.
     */
    private void loadCachedRecords() {
        String cache = SettingsStore.getMotionDetectRecord(device.iotId);
        if (TextUtils.isEmpty(cache)) {
            updateEmptyView();
            return;
        }
        try {
            records = BaseView.GSON.fromJson(cache, new TypeToken<List<MonitorDetectRecordItem>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adapter != null) {
            adapter.setItems(records);
        }
        updateEmptyView();
    }

    /**
     * Builds the "start;end" range for the next query, always 20 entries from pageOffset; for
     * example, offset 40 gives "40;60". The same string is also passed to NoopReporter.
     */
    private String buildQueryParam() {
        NoopReporter.getInstance().report("33333333333333333 getQueryParam " + pageOffset + ";" + (pageOffset + 20));
        return pageOffset + ";" + (pageOffset + 20);
    }

    /**
     * Replaces any open dialog with a confirmation for clearing all records.
     */
    private void showDeleteDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CommonDialog(this);
        dialog.setMessage(R.string.clear_record);
        // The positive button carries the cancel label and only closes the dialog; the confirm
        // action sits on the negative button.
        dialog.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MotionDetectRecordActivity.this.dialog.dismiss();
            }
        });
        dialog.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // "-1" is sent as the id for clearing everything. The list and cache are emptied
                // locally without waiting for the answer.
                presenter.setSystemConfig("-1");
                clearRecordCache();
                updateEmptyView();
                MotionDetectRecordActivity.this.dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * With no rows, hides the list and the delete icon and shows the no-record text. Otherwise it
     * shows the list, and shows the title delete icon only when the device's stored delete status
     * is "1". Needs the adapter and the bound views.
     */
    private void updateEmptyView() {
        if (adapter.getItemCount() == 0) {
            mRefreshLayoutMontionDetectRecord.setVisibility(View.INVISIBLE);
            mTVNoRecord.setVisibility(View.VISIBLE);
            mTitleBarIvDelete.setVisibility(View.GONE);
        } else {
            mRefreshLayoutMontionDetectRecord.setVisibility(View.VISIBLE);
            mTVNoRecord.setVisibility(View.INVISIBLE);
            if ("1".equals(SettingsStore.getMotionDetectDeleteStatus(device.iotId))) {
                mTitleBarIvDelete.setVisibility(View.VISIBLE);
            } else {
                mTitleBarIvDelete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Answer to a single-row delete. Setting pageOffset to the deleted row's position makes the
     * next query fetch from there. For example, deleting row 5 queries "5;25", and onNameGet then
     * keeps rows 0 to 4 and appends the answer.
     */
    @Override
    public void onNameSet(String text) {
        if (pendingPosition >= 0) {
            pageOffset = pendingPosition;
            // When the last row was deleted with an "OK" answer, that row is dropped locally right
            // away.
            if ("OK".equals(text) && pendingPosition == adapter.getItems().size() - 1) {
                //然后查询删除的最后一条,删除本地的最后一条缓存
                List<MonitorDetectRecordItem> items = adapter.getItems();
                List<MonitorDetectRecordItem> subList = items.subList(0, items.size() - 1);
                adapter.setItems(subList);
            }
            presenter.queryMonitorMessage(buildQueryParam());
            // Re-arms the timeout, so only the latest query's fallback is pending.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, refreshIntervalMs);
        }
    }

    /**
     * Answer to a range query. It cancels the pending timeout first, so handleMessage does not
     * also stop the spinner.
     */
    @Override
    public void onNameGet(String text) {
        handler.removeMessages(1);
        records = adapter.getItems();
        // After a delete, rows from the deleted position onward are cut off, because the new query
        // returns them again.
        if (pendingPosition != NO_POSITION) {
            records = records.subList(0, pendingPosition);
        }
        pendingPosition = NO_POSITION;
        release();
        // An empty answer means no records from this offset. At offset 0 everything is cleared. In
        // every case load-more is finished with no more pages, so the footer shows its end text.
        if (TextUtils.isEmpty(text)) {
            if (pageOffset <= 0) {
                clearRecordCache();
                updateEmptyView();
            }
            if (mRefreshLayoutMontionDetectRecord != null) {
                if (firstPage) {
                    firstPage = false;
                    mRefreshLayoutMontionDetectRecord.setRefreshing(false);
                }
                mRecMontionDetectRecord.loadMoreFinish(false, false);
            }
            return;
        }
        MotionDetectRecordBean recordBean = BaseView.GSON.fromJson(text, MotionDetectRecordBean.class);
        // sum is parsed as an integer, so a non-numeric value throws here.
        totalCount = Integer.valueOf(recordBean.getSum());
        List<MonitorDetectRecordItem> items = new ArrayList<>();

        List<MotionDetectRecordBean.DataBean> data = recordBean.getData();

        for (int i = 0; i < data.size(); i++) {
            MonitorDetectRecordItem item = new MonitorDetectRecordItem();
            MotionDetectRecordBean.DataBean dataBean = data.get(i);
            item.setId(dataBean.getId());
            item.setTime(dataBean.getRecord_time());
            item.setType(dataBean.getType());
            // Entries without a record time are skipped. They still count toward pageOffset below,
            // because it advances by data.size(), which keeps the offset in step with the server.
            if (!TextUtils.isEmpty(dataBean.getRecord_time())) {
                items.add(item);
            }
        }

        synchronized (lock) {
            if (mRefreshLayoutMontionDetectRecord != null) {
                mRefreshLayoutMontionDetectRecord.setRefreshing(false);
                mRecMontionDetectRecord.setVisibility(View.VISIBLE);
                // The first page (initial load or pull-to-refresh) and any page from offset 0
                // replace the list, and later pages append to it.
                if (firstPage || pageOffset == 0) {
                    records = items;
                    adapter.setItems(items);
                    firstPage = false;
                } else {

                    if (items.size() > 0) {
                        records.addAll(items);
                    }
                    adapter.setItems(records);
                }
                //add cache
                String cache = "";
                // An empty list is stored as an empty string, which loadCachedRecords treats as no
                // cache.
                if (records != null && records.size() > 0) {
                    cache = BaseView.GSON.toJson(records).toString();
                }
                SettingsStore.setMotionDetectRecord(device.iotId, cache);
                // Paging continues from the server offset reached. For example, a 20-entry page at
                // offset 0 makes the next request "20;40".
                pageOffset += data.size();
                // hasMore stays true until the offset exactly equals a positive totalCount; for
                // example, a sum of 45 is reached after pages of 20, 20 and 5.
                if (totalCount > 0 && pageOffset == totalCount) {
                    if (totalCount >= 20) {
                        mRecMontionDetectRecord.loadMoreFinish(false, false);
                    } else {
                        mRecMontionDetectRecord.loadMoreFinish(false, false);
                    }
                } else {
                    mRecMontionDetectRecord.loadMoreFinish(false, true);
                }
            }
        }
        updateEmptyView();
        release();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_motion_detect_record;
    }

    @Override
    public void initListener() {
        // Picks the current device from DeviceManager and creates the presenter bound to it.
        // Almost every other method here uses device and presenter.
        device = DeviceManager.getCurrentDevice();
        presenter = new MonitorPresenter(this);
        presenter.setDevice(device);
    }

    @Override
    public void onNameError(String iotId) {
        // Stores the received value as the device's delete status; updateEmptyView shows the title
        // delete icon only when that value is "1".
        SettingsStore.setMotionDetectDeleteStatus(device.iotId, iotId);
        updateEmptyView();
    }

    /**
     * Requests the page at the current pageOffset 100 ms after the list asks for more, and arms
     * the timeout as every query does.
     */
    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            mRecMontionDetectRecord.postDelayed(new Runnable() {
                @Override
                public void run() {
                    firstPage = false;
                    presenter.queryMonitorMessage(buildQueryParam());
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, refreshIntervalMs);
                }
            }, 100);
        }
    };

    /**
     * Pull-to-refresh restarts paging: offset 0 and firstPage true make the answer replace the
     * whole list.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mRecMontionDetectRecord.postDelayed(new Runnable() {
                @Override
                public void run() {
                    firstPage = true;
                    pageOffset = 0;
                    presenter.queryMonitorMessage(buildQueryParam());
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, refreshIntervalMs);
                }
            }, 100);
        }
    };

    @Override
    protected void initData() {
        setTitleRes(R.string.record);
        adapter = new MotionDetectRecordAdapter(records, this);
        mRecMontionDetectRecord.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent playIntent = new Intent(MotionDetectRecordActivity.this.activity, MotionDetectPlayActivity.class);
                // Opens the player with the tapped record as the "detectedInfo" extra.
                playIntent.putExtra("detectedInfo", records.get(position));
                startActivity(playIntent);
            }
        });
        mRecMontionDetectRecord.setLayoutManager(new LinearLayoutManager(this));
        mRecMontionDetectRecord.addItemDecoration(DecorationUtils.createDividerWithoutLast(this));
        mRecMontionDetectRecord.setItemViewSwipeEnabled(false);
        footerView = new LoadMoreFooterView(this);
        mRecMontionDetectRecord.addFooterView(footerView);
        mRecMontionDetectRecord.setLoadMoreView(footerView);
        mRecMontionDetectRecord.setLoadMoreListener(loadMoreListener);
        // Swipe-to-delete is installed only when the stored delete status is "1" at startup.
        if ("1".equals(SettingsStore.getMotionDetectDeleteStatus(device.iotId))) {
            mRecMontionDetectRecord.setSwipeMenuCreator(menuCreator);
            mRecMontionDetectRecord.setSwipeMenuItemClickListener(menuItemClickListener);
        }
        mRecMontionDetectRecord.setAdapter(adapter);
        mRefreshLayoutMontionDetectRecord.setOnRefreshListener(refreshListener);

        loadCachedRecords();
        presenter.loadMonitorData();
        presenter.queryMonitorMessage(buildQueryParam());
        presenter.startMonitor();
    }

    /**
     * Device online changes arrive on the main thread through EventBus. Change type 1 hides the
     * title popup, 0 shows it, and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceOnlineEventBus(DeviceOnlineEvent event) {
        final int changeType = event.getChangeType();
        if (changeType == 1) {
            dismissTitlePopup();
        } else if (changeType == 0) {
            showTitlePopup();
        }
    }

    /**
     * Adds one delete item to the right swipe menu of every row; a height of -1 is the
     * match-parent value, so the item is full height.
     */
    SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            SwipeMenuItem delItem = new SwipeMenuItem(MotionDetectRecordActivity.this.activity);
            delItem.setText(activityResources.getString(R.string.delete));
            delItem.setHeight(-1);
            delItem.setWidth((int) activityResources.getDimension(R.dimen.dp_80));
            delItem.setTextColor(activityResources.getColor(R.color.txt_white));
            delItem.setTextSize(14);
            delItem.setBackgroundColor(activityResources.getColor(R.color.bg_red));
            rightMenu.addMenuItem(delItem);
        }
    };

    /**
     * Saves the swiped row as pendingPosition. For menu item 0, the delete item, it then sends
     * that row's id to setSystemConfig, and onNameSet handles the answer.
     */
    SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();
            pendingPosition = adapterPosition;
            int menuPosition = menuBridge.getPosition();
            if (menuPosition == 1) {
            } else {
                if (menuPosition == 0) {
                    String id = adapter.getItems().get(adapterPosition).getId();
                    presenter.setSystemConfig(id);
                }
            }
        }
    };

    @Override
    protected void initListeners() {
        mTitleBarIvDelete.setImageDrawable(ThemeResources.deleteIcon);
    }

    /**
     * Load-more footer for SwipeMenuRecyclerView. It is hidden while more pages remain, shows a
     * spinner with loading text while loading, and otherwise shows end-of-list or error text.
     */
    static final class LoadMoreFooterView extends LinearLayout implements SwipeMenuRecyclerView.LoadMoreView, View.OnClickListener {

        private Context context;
        private TextView messageView;
        private LoadingView loadingView;
        private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener;

        public LoadMoreFooterView(Context context) {
            super(context);
            this.context = context;
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setGravity(Gravity.CENTER);
            setVisibility(GONE);
            // Minimum height of 40 dp rounded to pixels; for example, 120 px at density 3.
            setMinimumHeight((int) (getResources().getDisplayMetrics().density * 40 + 0.5));
            inflate(context, R.layout.recycler_refresh_footer, this);
            loadingView = findViewById(R.id.loading_view);
            messageView = findViewById(R.id.tv_message);
            loadingView.setImageDrawable(new LoadingDrawable(new LevelLoadingRenderer.Builder(getContext()).setLevelColors(new int[]{ContextCompat.getColor(getContext(), R.color.colorPrimary), ContextCompat.getColor(getContext(), R.color.colorPrimaryDark), ContextCompat.getColor(getContext(), R.color.colorAccent)}).build()));
            ((LoadingDrawable) loadingView.getDrawable()).start();
            // 监听点击事件。
            setOnClickListener(this);
        }

        /**
         * Tapping the footer starts loading again, but only after onWaitToLoadMore has stored a
         * listener.
         */
        @Override
        public void onClick(View v) {
            if (loadMoreListener != null)
                loadMoreListener.onLoadMore();
        }

        // 开始加载更多。
        @Override
        public void onLoading() {
            setVisibility(VISIBLE);
            loadingView.setVisibility(VISIBLE);
            messageView.setVisibility(VISIBLE);
            messageView.setText(context.getResources().getString(R.string.refresh_loading));
        }

        // 加载完成。
        @Override
        public void onLoadFinish(boolean empty, boolean hasMore) {
            // With no more pages, the footer stays visible with the end text whether or not the
            // page was empty.
            if (!hasMore) {
                // 显示隐藏View.
                setVisibility(VISIBLE);
                if (empty) {
                    loadingView.setVisibility(GONE);
                    messageView.setVisibility(VISIBLE);
                    messageView.setText(context.getResources().getString(R.string.refresh_over));
                } else {
                    loadingView.setVisibility(GONE);
                    messageView.setVisibility(VISIBLE);
                    messageView.setText(context.getResources().getString(R.string.refresh_over));
                }
            } else {
                // 隐藏当前View.
                setVisibility(GONE);
            }
        }

        // 等待加载。
        @Override
        public void onWaitToLoadMore(SwipeMenuRecyclerView.LoadMoreListener loadMoreListener) {
            this.loadMoreListener = loadMoreListener;

            setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
            messageView.setVisibility(VISIBLE);
        }

        // 加载出错。
        @Override
        public void onLoadError(int errorCode, String errorMessage) {
            setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
            messageView.setVisibility(VISIBLE);
            messageView.setText(errorMessage);
        }
    }

    @OnClick({R.id.iv_title_bar_back, R.id.title_bar_iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                closeActivity();
                break;
            case R.id.title_bar_iv_delete:
                showDeleteDialog();
                break;
        }
    }


    /**
     * Fallback for message 1 when no answer arrives within refreshIntervalMs: it calls release and
     * stops the first-page refresh spinner.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            handler.removeMessages(1);
            release();
            if (mRefreshLayoutMontionDetectRecord != null && firstPage) {
                firstPage = false;
                mRefreshLayoutMontionDetectRecord.setRefreshing(false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.statusBarColor).setStatusBarOverlay(false).apply();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        presenter.stopMonitor();
    }
}
