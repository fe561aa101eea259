/*
 * Shows, edits and uploads a device's cleaning schedule using one of two data models, chosen by
 * DeviceManager. When isCurrentViva() is true, the schedule is a ZoneList of ScheduleConfig plans
 * shown by CleanClockVivaAdapter. Otherwise it is a List of ClockInfoItem shown by
 * CleanClockAdapter and cached as JSON in SettingsStore under the device iotId. Reads go through
 * presenter.requestTask and come back through the ClockListener callbacks onClockBytes,
 * onClockItems, onClockInfo and onClockEmpty, while writes go through presenter.sendCommand. Most
 * reads first post handler message 1 and uploads and toggles post message 2, both after
 * messageDelay, so handleMessage ends the spinner or loading state when no reply comes; the reply
 * callbacks remove those messages.
 */
package com.belrero.trifohome.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.CleanClockAdapter;
import com.belrero.trifohome.adapter.CleanClockVivaAdapter;
import com.belrero.trifohome.bean.CleanClockKey;
import com.belrero.trifohome.bean.ClockInfoItem;
import com.belrero.trifohome.bean.ClockInfoItemListForUpdate;
import com.belrero.trifohome.ui.dialog.CleanPlanTipsDialogFragment;
import com.belrero.trifohome.view.base.BaseActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.telemetry.CleanPlan;
import app.telemetry.ScheduleConfig;
import app.telemetry.ZoneList;

import app.device.command.ClockScheduleCommands;

import app.util.ClockCodec;
import app.util.ClockTimeUtils;
import app.util.DecorationUtils;
import app.util.DeviceManager;
import app.util.NoopReporter;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.StatusBarUtil;

import app.dialog.CommonDialog;
import app.listener2.ClockListener;
import app.theme2.ThemeResources;

import json.BaseView;

import presenter.SchedulePresenter;

import event.DeviceOnlineEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CleanClockActivity extends BaseActivity<ClockListener, SchedulePresenter> implements ClockListener, CleanClockKey {
    @BindView(R.id.rec_clean_clock)
    SwipeMenuRecyclerView mRecCleanClock;
    @BindView(R.id.refresh_Layout_clean_clock)
    SwipeRefreshLayout mRefreshLayoutCleanClock;
    @BindView(R.id.cl_no_clock)
    ConstraintLayout mClNoClock;
    @BindView(R.id.iv_add_clock)
    ImageView mIvAddClock;
    @BindView(R.id.btn_add_clock)
    View mBtnAddClock;
    @BindView(R.id.iv_question)
    ImageView mIvQuestion;
    @BindView(R.id.lin_no_clock)
    LinearLayout mLinNoClock;
    @BindView(R.id.lin_clean_clock)
    LinearLayout mLinCleanClock;
    @BindView(R.id.title_bar_back)
    TextView titleBarBack;
    private CleanClockAdapter cleanClockAdapter;
    /**
     * Starts as the empty default so the Viva branch can count and encode plans before the first
     * onClockInfo reply. It is replaced by a newly built ZoneList on each toggle, delete or reply
     * rather than edited in place.
     */
    private ZoneList cleanPlanList = ZoneList.getDefaultInstance();
    private CleanClockVivaAdapter vivaAdapter;
    /**
     * Items for the non-Viva branch. Null until initData, then replaced by loadLocalClockItems,
     * parseClockBytes or onClockItems, and changed in place by toggles, deletes and edit results.
     */
    private List<ClockInfoItem> clockItems;
    private CommonDialog tipsDialog;
    /**
     * Limits checked at the add button: 14 items in the isCurrentEmma branch, also enforced by
     * truncation in uploadClockItems, and 10 plans in the Viva branch.
     */
    private final int maxClockItems = 14;
    private final int maxPlans = 10;
    /**
     * Row opened for editing with request code 2, or -1 when none; onActivityResult replaces the
     * item at this index with the returned one.
     */
    private int editPosition = -1;
    private Switch clockSwitch;
    private List<ClockInfoItem> cachedClockItems = new ArrayList<>();
    /**
     * Row whose switch was last toggled, or -1. onClockEmpty uses it with clockSwitch, and it is
     * reset on add results and deletes so an index that has shifted is not reused.
     */
    private int selectedPosition = -1;
    /**
     * Timeout in milliseconds for handler messages 1 and 2.
     */
    private int messageDelay = 10000;

    @OnClick({R.id.title_bar_back2, R.id.iv_back, R.id.btn_add_clock, R.id.title_bar_iv_delete, R.id.iv_add_clock, R.id.btn_back, R.id.btn_refresh, R.id.iv_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back2:
            case R.id.iv_back: {
                closeActivity();
            }
            break;
            case R.id.btn_add_clock:
            case R.id.title_bar_iv_delete:
            case R.id.iv_add_clock: {
                // emma 14个计划 提示不能再添加   viva 10个计划
                if (DeviceManager.isCurrentEmma() && clockItems != null && clockItems.size() == maxClockItems) {
                    showToastMessage(activityResources.getString(R.string.tips_max_clean_plan_count));
                    return;
                }
                if (DeviceManager.isCurrentViva() && cleanPlanList != null && cleanPlanList.getZonesCount() == maxPlans) {
                    showTipsDialog();
                    return;
                }
                // The non-Viva add screen receives the whole item list; the Viva screen instead
                // receives index -1 and the encoded plans. Both come back through onActivityResult
                // with request code 1.
                Intent intent = new Intent(this, AddClockActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("clock_list_info", (Serializable) clockItems);
                if (DeviceManager.isCurrentViva()) {
                    intent = new Intent(this, AddClockVivaActivity.class);
                    // -1 marks a new plan, whereas editing passes the plan's timestamp under the
                    // same key.
                    extras.putLong("KEY_PLAN_INDEX", -1);
                    extras.putString("KEY_PLANS", ClockCodec.encodeSchedule(cleanPlanList));
                }
                intent.putExtras(extras);
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.btn_back:
            case R.id.btn_refresh:
                // Retry resets the view, arms the read timeout before the request, then asks the
                // device for the schedule again.
                initView();
                handler.sendEmptyMessageDelayed(1, messageDelay);
                presenter.requestTask();
                break;
            case R.id.iv_question:
                CleanPlanTipsDialogFragment.newInstance(0).show(getSupportFragmentManager(), "CleanPlanTipsDialogFragment");
                break;
        }
    }

    /**
     * Ends the loading state through release() and stops the pull-to-refresh spinner if it is
     * running; the null check guards an unbound view.
     */
    public void stopRefreshing() {
        release();
        if (mRefreshLayoutCleanClock == null)
            return;
        if (mRefreshLayoutCleanClock.isRefreshing())
            mRefreshLayoutCleanClock.setRefreshing(false);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        // Each branch has its own layout, and both must contain every @BindView id, because
        // Butterknife fails on a missing required view.
        if (DeviceManager.isCurrentViva())
            return R.layout.activity_clean_clock_viva;
        return R.layout.activity_clean_clock;
    }

    /**
     * Request code 1 is the add flow and 2 the edit flow; a result without data is ignored. An
     * edit replaces the row locally so the list updates at once, and the device list is requested
     * again 200 ms later.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        ClockInfoItem clockItem = (ClockInfoItem) data.getSerializableExtra("clock_Item_info");

        if (requestCode == 1) {//从添加定时回来
            selectedPosition = -1;
        } else if (requestCode == 2) {//从编辑定时回来
            try {
                // set throws if editPosition is past the end, for example after the list shrank;
                // the exception is caught and only logged.
                if (editPosition != -1)
                    clockItems.set(editPosition, clockItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // cleanClockAdapter is null in the Viva branch, so only the other branch redraws here.
        if (cleanClockAdapter != null)
            cleanClockAdapter.setItems(clockItems);
        NoopReporter.getInstance().report("uploadCleanClockInfo info onActivityResult");
        mBtnAddClock.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.requestTask();
            }
        }, 200);
    }

    @Override
    protected void initData() {
        // Order matters here: the recycler view gets its layout manager before any adapter, the
        // cached list is loaded so the screen is not blank while waiting, and the read timeout is
        // posted before the request.
        if (!DeviceManager.isCurrentViva()) {
            ((ImageView) mBtnAddClock).setImageDrawable(ThemeResources.addClockDrawable);
        } else {
            mIvQuestion.setVisibility(View.VISIBLE);
            mIvQuestion.setImageResource(ThemeResources.questionIconRes);
        }
        setTitleRes(R.string.clean_plan);
        setIvAddVisibility(View.VISIBLE);
        setIvAddDrawable(ThemeResources.titleAddDrawable);
        clockItems = new ArrayList<>();
        setupRecyclerView();
        // Shows the last list saved for this device until the device replies.
        clockItems = loadLocalClockItems();
        cachedClockItems = ScreenUtils.copyList(clockItems);
        setupAdapter();
        initView();
        handler.sendEmptyMessageDelayed(1, messageDelay);
        presenter.requestTask();
        // Sets the shared mode-name array from a per-device setting; only the exact string "1"
        // selects the newer set.
        ClockTimeUtils.cleanModeNames = SettingsStore.getSupportMaxBlowerScheduleClean(DeviceManager.getCurrentDevice().iotId).equals("1") ? App.getContext().getResources().getStringArray(R.array.clean_mode_sweeping_new) :
                App.getContext().getResources().getStringArray(R.array.clean_mode_sweeping);
    }

    /**
     * Rebuilds items from the JSON written by saveClockItems for the current device. An empty or
     * unparsable string gives an empty list, and null entries are skipped. Only status, id, mode,
     * repeat, time and mopping mode are copied back, with the time string turned into millis by
     * parseClockMillis.
     */
    private List<ClockInfoItem> loadLocalClockItems() {
        List<ClockInfoItem> result = new ArrayList<>();
        String json = SettingsStore.getClockCleanInfoJson(DeviceManager.getCurrentDevice().iotId);
        if (!TextUtils.isEmpty(json)) {
            try {
                ClockInfoItemListForUpdate bean = BaseView.GSON.fromJson(json, ClockInfoItemListForUpdate.class);
                List<ClockInfoItemListForUpdate.ClockInfoItemForUpdate> list = bean.getClockInfoItemList();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        ClockInfoItemListForUpdate.ClockInfoItemForUpdate updateItem = list.get(i);
                        ClockInfoItem clockItem = new ClockInfoItem();
                        if (updateItem != null) {
                            clockItem.setStatus(updateItem.isStatusOn());
                            clockItem.setId(updateItem.getId());
                            clockItem.setMode(updateItem.getMode());
                            clockItem.setRepeat(updateItem.getRepeat());
                            clockItem.setTime(ClockTimeUtils.parseClockMillis(updateItem.getTime()));
                            clockItem.setMopping_mode(updateItem.getMopping_mode());
                            result.add(clockItem);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Converts display items into the upload shape that both uploadClockItems and saveClockItems
     * serialize, so the sent command and the local cache share one format. Times become strings
     * through formatClockTimeAt(time, false); the list gets the fixed name "auto-work" and a count
     * equal to its size, so 3 items give cnt 3.
     */
    @NonNull
    public static ClockInfoItemListForUpdate buildUpdateBean(List<ClockInfoItem> items) {
        ClockInfoItemListForUpdate cleanClockListForUpdate = new ClockInfoItemListForUpdate();
        List<ClockInfoItemListForUpdate.ClockInfoItemForUpdate> listClockinfoItem = new ArrayList<>();
        ClockInfoItemListForUpdate.ClockInfoItemForUpdate clockItem;
        ClockInfoItem item;
        for (int i = 0; i < items.size(); i++) {
            clockItem = new ClockInfoItemListForUpdate.ClockInfoItemForUpdate();
            item = items.get(i);
            clockItem.setMode(item.getMode());
            clockItem.setId(item.getId());
            clockItem.setRepeat(item.getRepeat());
            clockItem.setStatus(item.isStatusOn());
            clockItem.setTime(ClockTimeUtils.formatClockTimeAt(item.getTime(), false));
            clockItem.setMopping_mode(item.getMopping_mode());
            clockItem.setInvalid(item.isInvalid());
            clockItem.setCleanArea(item.getCleanArea());
            listClockinfoItem.add(clockItem);
        }
        cleanClockListForUpdate.setName("auto-work");
        cleanClockListForUpdate.setCnt(items.size());
        cleanClockListForUpdate.setClockInfoItemList(listClockinfoItem);
        return cleanClockListForUpdate;
    }

    /**
     * Called from initData and from each reply callback, so it returns at once if either adapter
     * exists. It calls setupRecyclerView first so the layout manager is set before the adapter.
     */
    private void setupAdapter() {
        if (vivaAdapter != null || cleanClockAdapter != null)
            return;
        setupRecyclerView();
        if (DeviceManager.isCurrentViva()) {
            vivaAdapter = new CleanClockVivaAdapter(cleanPlanList.getZonesList());
            mRecCleanClock.setAdapter(vivaAdapter);
            vivaAdapter.setListener(new CleanClockVivaAdapter.OnToggleListener() {
                @Override
                public void onToggle(int position, boolean on) {
                    List<ScheduleConfig> plans = cleanPlanList.getZonesList();
                    List<ScheduleConfig> newPlans = new ArrayList<>();
                    newPlans.addAll(plans);
                    newPlans.set(position, on
                            ? plans.get(position).toBuilder().setMode(CleanPlan.PROTO_CLEAN_PLAN_ENABLE).build()
                            : plans.get(position).toBuilder().setMode(CleanPlan.PROTO_CLEAN_PLAN_DISABLE).build());

                    cleanPlanList = cleanPlanList.toBuilder().clearZones().addAllZones(newPlans).build();

                    handler.sendEmptyMessageDelayed(2, messageDelay);
                    showLoadingNotCancelable();
                    presenter.sendCommand(ClockCodec.encodeSchedule(cleanPlanList));
                }
            });
        } else {
            cleanClockAdapter = new CleanClockAdapter(clockItems);
            mRecCleanClock.setAdapter(cleanClockAdapter);
            cleanClockAdapter.setListener(new CleanClockAdapter.OnItemActionListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Only clicks on the row's Switch act. The switch is set back to the stored
                    // status while the item is flipped and uploaded, so an item stored on leaves
                    // the switch on, becomes off in clockItems, and the switch follows it when
                    // onClockEmpty runs.
                    if (v instanceof Switch) {
                        if (clockItems.size() <= 0)
                            return;
                        cachedClockItems = ScreenUtils.copyList(clockItems);
                        clockSwitch = (Switch) v;
                        selectedPosition = position;
                        ClockInfoItem clockItemInfo = clockItems.get(position);
                        boolean currentStatus = clockItemInfo.isStatusOn();
                        clockSwitch.setChecked(currentStatus);
                        boolean tobeStatus = !currentStatus;
                        clockItemInfo.setStatus(tobeStatus);
                        clockItems.set(position, clockItemInfo);
                        NoopReporter.getInstance().report("uploadCleanClockInfo info mCleanClockAdapter onItemClickLister");
                        uploadClockItems(clockItems);
                    }
                }
            });
        }
    }

    /**
     * Called from both initData and setupAdapter; the layout manager check turns the second call
     * into a no-op, so decorations and listeners are not added twice.
     */
    private void setupRecyclerView() {
        if (mRecCleanClock.getLayoutManager() != null) {
            return;
        }
        mRecCleanClock.setLayoutManager(new LinearLayoutManager(this));
        if (DeviceManager.isCurrentViva()) {
            mRecCleanClock.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Viva rows get 15 dp on the left, top and right, and only the last row also
                    // gets 15 dp below. With 3 plans, positions 0 and 1 have a bottom of 0 and
                    // position 2 has 15 dp.
                    if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1)
                        outRect.set(ScreenUtils.dp2px(15), ScreenUtils.dp2px(15), ScreenUtils.dp2px(15), 0);
                    else
                        outRect.set(ScreenUtils.dp2px(15), ScreenUtils.dp2px(15), ScreenUtils.dp2px(15), ScreenUtils.dp2px(15));
                }
            });
        } else {
            mRecCleanClock.addItemDecoration(DecorationUtils.createDividerWithoutLast(this));
        }
        mRecCleanClock.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Logger.d("position = " + position);
                if (DeviceManager.isCurrentViva()) {
                    Intent intent = new Intent(activity, AddClockVivaActivity.class);
                    Bundle extras = new Bundle();
                    // Editing identifies the plan by its timestamp, not by its row position.
                    extras.putLong("KEY_PLAN_INDEX", cleanPlanList.getZonesList().get(position).getTimestamp());
                    extras.putString("KEY_PLANS", ClockCodec.encodeSchedule(cleanPlanList));
                    intent.putExtras(extras);
                    startActivityForResult(intent, 2);
                } else {
                    // An empty list has nothing to edit. Otherwise the index is kept in
                    // editPosition so onActivityResult can replace that row.
                    if (clockItems.size() == 0)
                        return;
                    editPosition = position;
                    Intent intent = new Intent(activity, AddClockActivity.class);
                    Bundle extras = new Bundle();
                    extras.putSerializable("clock_list_info", (Serializable) clockItems);
                    extras.putInt("clock_item_info_position", position);
                    intent.putExtras(extras);
                    startActivityForResult(intent, 2);
                }
            }
        });
        mRecCleanClock.setSwipeMenuCreator(menuCreator);
        mRecCleanClock.setSwipeMenuItemClickListener(menuItemClickListener);
        mRefreshLayoutCleanClock.setOnRefreshListener(refreshListener);
    }

    /**
     * Each row gets a single right-side delete item, drawn as an icon for Viva and as white
     * 14-size text on the main color otherwise.
     */
    SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            if (DeviceManager.isCurrentViva()) {
                deleteItem.setImage(R.mipmap.icon_delete);
                deleteItem.setWidth((int) activityResources.getDimension(R.dimen.y90));
                deleteItem.setBackground(R.drawable.device_icon_long_press_background_solid);
            } else {
                deleteItem.setText(activityResources.getString(R.string.menu_delete));
                deleteItem.setWidth((int) activityResources.getDimension(R.dimen.y100));
                deleteItem.setTextColor(activityResources.getColor(R.color.colorWhite));
                deleteItem.setTextSize(14);
                deleteItem.setBackgroundColor(activityResources.getColor(R.color.colorMain));
            }

            rightMenu.addMenuItem(deleteItem);
        }
    };

    SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();

            menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();
            // Removes the plan at the adapter position from a copy, rebuilds cleanPlanList and
            // sends the whole schedule; an out-of-range position throws inside the try and is only
            // logged.
            if (DeviceManager.isCurrentViva()) {
                try {
                    List<ScheduleConfig> newPlans = new ArrayList<>(cleanPlanList.getZonesList());
                    newPlans.remove(adapterPosition);
                    cleanPlanList = cleanPlanList.toBuilder().clearZones().addAllZones(newPlans).build();
                    initView();
                    presenter.sendCommand(ClockCodec.encodeSchedule(cleanPlanList));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Menu position 0 is the delete item, the only one onCreateMenu adds. The row is
                // removed locally and the remaining list uploaded; selectedPosition is cleared
                // because the indexes after the removed row shift.
                if (menuPosition == 0)//item_delete
                {
                    selectedPosition = -1;
                    cachedClockItems = ScreenUtils.copyList(clockItems);
                    clockItems.remove(adapterPosition);
                    NoopReporter.getInstance().report("uploadCleanClockInfo info SwipeMenuItemClickListener");
                    uploadClockItems(clockItems);
                }
            }
        }
    };

    /**
     * Sends the whole item list as JSON. In the Emma branch a longer list is cut to its first 14
     * with subList, so 16 items upload 14 with cnt 14 while the local list keeps all 16. The write
     * timeout is armed and the screen blocked with loading before the send.
     */
    private void uploadClockItems(List<ClockInfoItem> items) {
        if (DeviceManager.isCurrentEmma() && items.size() > maxClockItems)
            items = items.subList(0, maxClockItems);
        ClockInfoItemListForUpdate cleanClockListForUpdate = buildUpdateBean(items);
        String json = BaseView.GSON.toJson(cleanClockListForUpdate);
        NoopReporter.getInstance().report("uploadCleanClockInfo info = " + json);
        handler.sendEmptyMessageDelayed(2, messageDelay);
        showLoadingNotCancelable();
        presenter.sendCommand(json);
    }

    /**
     * Dismisses any visible tips dialog before creating a new one, so only one is shown; its
     * single button only dismisses it.
     */
    private void showTipsDialog() {
        if (tipsDialog != null && tipsDialog.isShowing())
            tipsDialog.dismiss();
        tipsDialog = new CommonDialog(this);
        tipsDialog.setMessage(R.string.clean_plan_max_count_tips);
        tipsDialog.setNegativeVisibility(View.GONE);
        tipsDialog.setNegativeButton(R.string.okay, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tipsDialog.dismiss();
            }
        });
        tipsDialog.show();
    }

    /**
     * Caches the list under the current device iotId in the same format that loadLocalClockItems
     * reads back.
     */
    private void saveClockItems(List<ClockInfoItem> clockItems) {
        ClockInfoItemListForUpdate cleanClockListForUpdate = buildUpdateBean(clockItems);
        String json = BaseView.GSON.toJson(cleanClockListForUpdate);
        SettingsStore.setClockCleanInfoJson(DeviceManager.getCurrentDevice().iotId, json);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Arms the read timeout, then requests the list 100 ms later.
            handler.sendEmptyMessageDelayed(1, messageDelay);
            mRecCleanClock.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.requestTask();
                }
            }, 100);
        }
    };

    /**
     * Raw-byte reply for the non-Viva branch. Both timeouts are cancelled, and the bytes are
     * parsed into six-byte records, shown and cached. setupAdapter runs before setItems so the
     * adapter exists, and the list or empty view is chosen by the item count.
     */
    @Override
    public void onClockBytes(byte[] bytes) {
        handler.removeMessages(2);
        NoopReporter.getInstance().report("uploadCleanClockInfo updateClockList emma info byteDatas= " + ScreenUtils.bytes2HexString(bytes));
        stopRefreshing();
        handler.removeMessages(1);
        clockItems = parseClockBytes(bytes);
        setupAdapter();
        cleanClockAdapter.setItems(clockItems);
        saveClockItems(clockItems);
        if (clockItems.size() == 0) {
            mRefreshLayoutCleanClock.setVisibility(View.GONE);
            mLinNoClock.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayoutCleanClock.setVisibility(View.VISIBLE);
            mLinNoClock.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClockInfo(ZoneList info) {
        handler.removeMessages(1);
        handler.removeMessages(2);
        cleanPlanList = info;
        setupAdapter();
        stopRefreshing();
        if (info == null || info.getZonesCount() == 0) {
            mRefreshLayoutCleanClock.setVisibility(View.GONE);
            mClNoClock.setVisibility(View.VISIBLE);
            vivaAdapter.setPlans(null);
        } else {
            mRefreshLayoutCleanClock.setVisibility(View.VISIBLE);
            mClNoClock.setVisibility(View.GONE);
            vivaAdapter.setPlans(info.getZonesList());
        }
    }

    @Override
    public void onClockEmpty() {
        // For Viva, the device is asked again for its plans under a read timeout. Otherwise
        // loading ends, the last toggled switch is set from its item, and the in-memory list,
        // which already holds the sent change, is shown and cached.
        handler.removeMessages(2);
        if (DeviceManager.isCurrentViva()) {
            initView();
            handler.sendEmptyMessageDelayed(1, messageDelay);
            presenter.requestTask();
        } else {
            release();
            // Skipped when selectedPosition is -1, as it is after adds and deletes.
            if (selectedPosition >= 0 && clockSwitch != null) {
                clockSwitch.setChecked(clockItems.get(selectedPosition).isStatusOn());
            }
            cleanClockAdapter.setItems(clockItems);
            saveClockItems(clockItems);
            if (clockItems.size() == 0) {
                mRefreshLayoutCleanClock.setVisibility(View.GONE);
                mLinNoClock.setVisibility(View.VISIBLE);
            } else {
                mRefreshLayoutCleanClock.setVisibility(View.VISIBLE);
                mLinNoClock.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initListener() {
        presenter = new SchedulePresenter(this);
        presenter.bindDevice(DeviceManager.getCurrentDevice());
        presenter.subscribe();
    }

    @Override
    public void onClockItems(List<ClockInfoItem> infos) {
        NoopReporter.getInstance().report("updateClockList info = " + infos);
        this.clockItems = infos;
        stopRefreshing();
        setupAdapter();
        cleanClockAdapter.setItems(infos);
        saveClockItems(clockItems);
        if (clockItems.size() == 0) {
            mRefreshLayoutCleanClock.setVisibility(View.GONE);
            mLinNoClock.setVisibility(View.VISIBLE);
            mClNoClock.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayoutCleanClock.setVisibility(View.VISIBLE);
            mLinNoClock.setVisibility(View.GONE);
            mClNoClock.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity)
                .setStatusBarColor(ThemeResources.statusBarColor)
                .setStatusBarOverlay(false)
                .apply();

        // Registers for DeviceOnlineEvent; onDestroy unregisters only if still registered.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceOnlineEventBus(DeviceOnlineEvent event) {
        if (event.getStatus() == 1) {
            mIvAddClock.setEnabled(true);
            dismissTitlePopup();
        } else if (event.getStatus() == 0) {
            mIvAddClock.setEnabled(false);
            showTitlePopup();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
        }
        presenter.stopTask();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 26213:
                handler.removeMessages(1);
                mLinCleanClock.setVisibility(View.VISIBLE);
                release();
                hideNoNetView();
                break;
            case 2:
                handler.removeMessages(2);
                release();
                break;
            case 1:
                mRefreshLayoutCleanClock.setRefreshing(false);
                handler.removeMessages(1);
                release();
                hideNoNetView();
                stopRefreshing();
                break;
            case 26212:
                handler.removeMessages(1);
                release();
                showNoNetView();
                break;
        }
    }

    // each record is 6 bytes: id, status, mode, hour, minute, repeat bits
    private List<ClockInfoItem> parseClockBytes(byte[] byteDatas) {
        List<ClockInfoItem> clockItems = new ArrayList<>();
        if (byteDatas.length <= 1) {
            return clockItems;
        }
        int everyLength = 6;
        int size = byteDatas.length / everyLength;
        byte[] bytesItem;
        ClockInfoItem clockItem;
        byte[] timeStamp;
        byte[] weekNum;
        byte id;
        byte status;
        byte mode;
        byte startHour;
        byte startMinute;
        for (int i = 0; i < size; i++) {
            clockItem = new ClockInfoItem();
            bytesItem = new byte[everyLength];
            System.arraycopy(byteDatas, i * everyLength, bytesItem, 0, everyLength);
            id = bytesItem[0];
            status = bytesItem[1];
            mode = bytesItem[2];
            startHour = bytesItem[3];
            startMinute = bytesItem[4];
            weekNum = new byte[]{bytesItem[5]};
            timeStamp = new byte[]{startHour, startMinute};
            // Hour and minute become the item time through buildTimestamp, and status is on only
            // when its byte equals 1.
            clockItem.setTime(ClockScheduleCommands.buildTimestamp(timeStamp, false));
            clockItem.setStatus(status == 1);
            // Mode is clamped to 0..2, so 5 becomes 2 and -1 becomes 0.
            if (mode > 2) {
                mode = 2;
            }
            mode = mode < 0 ? 0 : mode;
            clockItem.setMode(mode);
            clockItem.setId(id);
            // Repeat keeps the first seven characters of the bit string of the sixth byte.
            String repeatLocal = ScreenUtils.bytesToBinaryString(weekNum);
            clockItem.setRepeat(repeatLocal.substring(0, 7));
            clockItems.add(clockItem);
        }

        return clockItems;
    }
}
