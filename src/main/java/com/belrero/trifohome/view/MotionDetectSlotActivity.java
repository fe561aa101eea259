/*
 * Lets the user pick a daily motion-detection window (start and end clock times) and the weekdays
 * it repeats, then sends it to the current device as a one-entry JSON list through
 * MonitorTaskPresenter. initData seeds the times from intent extras and the repeat flags from
 * SettingsStore. The presenter's replies arrive in onStringChanged or onStringSet, which overwrite
 * the shown window with what the device holds. Time pickers write into startTime or endTime
 * depending on startSelected, and endsNextDay is recomputed so the end label gets a next-day
 * prefix. Tapping Save sets saving, and the next parsed reply closes the page.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.CleanClockKey;
import com.belrero.trifohome.bean.MotionDetectSlotBean;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.ui.dialog.PickTimeDialogFragment;
import com.belrero.trifohome.ui.popwindows.TimePickerPopupWindow;
import com.belrero.trifohome.view.base.BaseActivity;

import event.DeviceOnlineEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import presenter.MonitorTaskPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.ClockTimeUtils;
import app.util.DeviceManager;
import app.util.NoopReporter;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import app.util.TimeFormats;

import app.theme2.ThemeResources;

import json.BaseView;

import app.listener2.StringListener;

/**
 * 开启移动侦测的时刻页
 * 示例参数:{"data":[{"begin_time":"10:30", "end_time":"14:30","status":true}]}
 */
public class MotionDetectSlotActivity extends BaseActivity<StringListener, MonitorTaskPresenter> implements StringListener, CleanClockKey {
    @BindView(R.id.tv_save_time)
    TextView mTvSaveTime;
    @BindView(R.id.tv_slot_start_time_value)
    TextView mTvSlotStartTimeValue;
    @BindView(R.id.lin_slot_start_time)
    LinearLayout mLinSlotStartTime;
    @BindView(R.id.tv_slot_end_time_value)
    TextView mTvSlotEndTimeValue;
    @BindView(R.id.lin_slot_end_time)
    LinearLayout mLinSlotEndTime;
    @BindView(R.id.tv_slot_start_time)
    TextView mTvSlotStartTime;
    @BindView(R.id.tv_slot_end_time)
    TextView mTvSlotEndTime;
    @BindView(R.id.tv_cur_repeat_mode)
    TextView mTvCurRepeatMode;
    /**
     * Which bound the picker edits: true for the start time, false for the end time. The two row
     * clicks set it before showTimePicker runs.
     */
    private boolean startSelected = true;
    /**
     * Window bounds in epoch milliseconds. They are shown through formatTime as HH:mm, but
     * endsNextDay compares them as whole millisecond values, so the date part also affects that
     * test.
     */
    private long startTime;
    private long endTime;
    private TimePickerPopupWindow popupWindow;
    /**
     * Time last reported by a picker and waiting for applySelectedTime; null means there is
     * nothing to apply.
     */
    private Date selectedDate;
    private DeviceBean device;
    /**
     * Delay in milliseconds (10 seconds) before message 1 fires and handleMessage calls release().
     * Any reply removes the message first.
     */
    private int messageDelay = 10_000;
    /**
     * Set when Save is tapped; the next non-empty reply parsed in onStringSet then closes the
     * page.
     */
    private boolean saving = false;
    /**
     * True when endTime <= startTime, e.g. 22:00 to 06:00, and also when both times are equal; the
     * end label then gets the nextDay prefix.
     */
    private boolean endsNextDay = false;
    /**
     * Seven-character weekday flag string passed to ClockTimeUtils.describeRepeatDays; all zeros
     * is used when the device has no entry.
     */
    private String repeatMode = "0000000";
    /**
     * Cleared by the first global layout, so the picker opens on its own only once.
     */
    private boolean pendingPopup = true;

    /**
     * Dismisses a popup only if one exists and is showing, so it can be called before any popup
     * was made.
     */
    private void hidePopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Formats the clock part in 24-hour HH:mm using the default time zone, e.g. a Date at 14:05
     * local time gives "14:05". A new formatter is built on each call.
     */
    public static String formatTime(Date date) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        return timeFormat.format(date);
    }

    /**
     * Registers layoutListener on the save button's view tree. It is called last in initData, so
     * the picker opens after the first layout pass.
     */
    private void addLayoutListener() {
        ViewTreeObserver viewTreeObserver = mTvSaveTime.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
    }

    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The listener stays registered, so later layout passes only reach this flag check.
            if (pendingPopup) {
                pendingPopup = false;
                showTimePicker();
            }
        }
    };

    /**
     * Opens a picker seeded with the bound chosen by startSelected and titled start or end. When
     * DeviceManager.isCurrentViva() is true, a dialog fragment is used and each pick is applied at
     * once. Otherwise a popup window collects picks into selectedDate and applies them only on
     * confirm.
     */
    private void showTimePicker() {
        if(DeviceManager.isCurrentViva()){
            PickTimeDialogFragment.launch(this,
                    startSelected ? startTime : endTime,
                    startSelected ? activityResources.getString(R.string.start) : activityResources.getString(R.string.end),
                    new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            selectedDate = date;
                            applySelectedTime();
                        }
                    });
        }else {
            // Drops any open popup and any earlier pick. Confirming without turning the wheel then
            // changes nothing, because applySelectedTime ignores a null selectedDate.
            hidePopup();
            selectedDate = null;
            popupWindow = new TimePickerPopupWindow(activity);
            popupWindow.showTimePicker(activity, startSelected ? startTime : endTime);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            popupWindow.setTitle(startSelected ? activityResources.getString(R.string.start) : activityResources.getString(R.string.end));
            popupWindow.setCallback(new TimePickerPopupWindow.TimePickerCallback() {
                @Override
                public void onConfirm() {
                    applySelectedTime();
                    hidePopup();
                }

                @Override
                public void onTimeSelected(Date date) {
                    selectedDate = date;
                }

                @Override
                public void onCancel() {
                    hidePopup();
                }
            });
            // Anchored below the end-time value, 30 dp down, whichever bound is being edited.
            popupWindow.showAtAnchor(mTvSlotEndTimeValue, 0, ScreenUtils.dpToPx(30.0F));
        }
    }

    /**
     * Redraws both labels from the fields; the end label reads e.g. "<nextDay> 06:00" when
     * endsNextDay is set.
     */
    private void refreshTimeViews() {
        String dayWord = endsNextDay
                ? activityResources.getString(R.string.nextDay) + " "
                : "";
        mTvSlotStartTimeValue.setText(formatTime(new Date(startTime)));
        mTvSlotEndTimeValue.setText(dayWord + formatTime(new Date(endTime)));
    }

    /**
     * Writes selectedDate into the bound being edited and recomputes endsNextDay from the new
     * pair. The end label is always redrawn, because a change to either bound can flip its prefix.
     */
    private void applySelectedTime() {
        if (selectedDate != null) {
            NoopReporter.getInstance().report("getTimeRegion TimePickerBuilder setTimeSelectChangeListener = " + formatTime(selectedDate) + " date gettime =" + selectedDate.getTime());
            if (startSelected) {
                startTime = selectedDate.getTime();
                mTvSlotStartTimeValue.setText(formatTime(selectedDate));
            } else {
                endTime = selectedDate.getTime();
            }
            if (endTime <= startTime) {
                endsNextDay = true;
            } else {
                endsNextDay = false;
            }
            String dayWord = endsNextDay
                    ? activityResources.getString(R.string.nextDay) + " "
                    : "";
            mTvSlotEndTimeValue.setText(dayWord + formatTime(new Date(endTime)));
        }
    }

    /**
     * Loads the first entry of a JSON string shaped like the class example. Any call first cancels
     * the pending timeout message and calls release(). An empty string returns before the saving
     * check, so the page stays open.
     */
    @Override
    public void onStringSet(String setData) {
        handler.removeMessages(1);
        release();
        if (TextUtils.isEmpty(setData)) {
            return;
        }
        MotionDetectSlotBean motionDetectSlotBean = BaseView.GSON.fromJson(setData, MotionDetectSlotBean.class);
        if (motionDetectSlotBean.getData().size() > 0) {
            String startTime2 = motionDetectSlotBean.getData().get(0).getBegin_time();
            String endTime2 = motionDetectSlotBean.getData().get(0).getEnd_time();
            // The begin and end HH:mm strings become millisecond values through
            // ClockTimeUtils.parseClockMillis.
            long bg = ClockTimeUtils.parseClockMillis(startTime2);
            long ed = ClockTimeUtils.parseClockMillis(endTime2);
            this.startTime = bg;
            this.endTime = ed;
            String UTCRepeat = motionDetectSlotBean.getData().get(0).getRepeat();
            // UTC time to local time.
            String repeatTemp = UTCRepeat;
            // Pads a short repeat string with trailing zeros to seven characters, e.g. "101"
            // becomes "1010000"; longer strings are kept as they are.
            int repeatTempLen = repeatTemp.length();
            if(repeatTempLen < 7) {
                for(int i = 0; i < 7 - repeatTempLen; i++){
                    repeatTemp = repeatTemp + "0";
                }
            }
            // Rotates the padded flags by an amount derived from the begin time and
            // ClockTimeUtils.timeRegion. onClick goes the other way, applying rotateRepeatRight
            // with the start time before sending.
            this.repeatMode = ClockTimeUtils.rotateRepeatLeft(ClockTimeUtils.parseClockTime(startTime2, true)+ClockTimeUtils.timeRegion, repeatTemp);
            NoopReporter.getInstance().report("fullDateTimeStringSecond MotionDetectSlotActivity starttime "+ TimeFormats.formatYear(startTime)+" ClockInfoItemUtils.fomatTime(startime)"+ClockTimeUtils.formatClockTime(startTime)+" endtime = "+ClockTimeUtils.formatClockTime(endTime));
            NoopReporter.getInstance().report("fullDateTimeStringSecond MotionDetectSlotActivity getfromdevice startTime=" + startTime2
                    + " endTime=" + endTime2 + " utcRepeat " + repeatTemp + " mCurDetectRepeatMode" + repeatMode);
            mTvCurRepeatMode.setText(ClockTimeUtils.describeRepeatDays(repeatMode));
            if (endTime <= startTime) {
                endsNextDay = true;
            } else {
                endsNextDay = false;
            }
        } else {
            // Device has no saved parameters: default to full day.
            startTime = ClockTimeUtils.parseClockMillis("00:00");
            endTime = ClockTimeUtils.parseClockMillis("23:59");
            if (endTime <= startTime) {
                endsNextDay = true;
            } else {
                endsNextDay = false;
            }
            repeatMode = "0000000";
            mTvCurRepeatMode.setText(ClockTimeUtils.describeRepeatDays(repeatMode));
        }
        refreshTimeViews();
        // Once Save has been tapped, the first non-empty reply parsed here closes the page.
        if (saving) {
            closeActivity();
        }
    }

    @Override
    public void initListener() {
        // Sets device and presenter, which initData reads, so this must run before initData.
        device = DeviceManager.getCurrentDevice();
        presenter = new MonitorTaskPresenter(this);
        presenter.initDevice(device);
    }

    /**
     * Handles a full config string parsed by ScreenUtils.parseDeveloperSystemConfig. Its
     * monitor_task_new value goes to onStringSet only if the raw text contains that key and the
     * value is non-empty. A reply without the key makes the presenter start monitoring, and a key
     * with an empty value does nothing more.
     */
    @Override
    public void onStringChanged(String str) {
        handler.removeMessages(1);
        release();
        if (TextUtils.isEmpty(str)) {
            return;
        }
        String monitorTaskNew = ScreenUtils.parseDeveloperSystemConfig(str).getMonitor_task_new();
        if (str.contains("monitor_task_new")) {
            if (!TextUtils.isEmpty(monitorTaskNew)) {
                onStringSet(monitorTaskNew);
            }
        } else {
            presenter.startMonitoring();
        }
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Needs device and presenter from initListener. It starts observing tasks, then calls
     * stopMonitoring. It seeds the window from the starttime and endtime extras; both default to
     * now, which makes endsNextDay true. Finally it posts timeout message 1 after messageDelay.
     */
    @Override
    protected void initData() {
        setTitleRes(R.string.motion_detection);
        setTitleVisibility(View.VISIBLE);
        repeatMode = SettingsStore.getMotionDetectRepeatMode(device.iotId);
        presenter.observeMonitorTasks();
        presenter.stopMonitoring();
        startTime = getIntent().getLongExtra("starttime", System.currentTimeMillis());
        endTime = getIntent().getLongExtra("endtime", System.currentTimeMillis());
        endsNextDay = endTime <= startTime;
        refreshTimeViews();
        initView();
        handler.sendEmptyMessageDelayed(1, messageDelay);
        mTvCurRepeatMode.setText(ClockTimeUtils.describeRepeatDays(repeatMode));
        addLayoutListener();
    }

    /**
     * Runs on the main thread: state 1 hides the title popup, 0 shows it, and any other state is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceOnlineEventBus(DeviceOnlineEvent deviceOnlineEvent) {
        switch (deviceOnlineEvent.getOnlineState()) {
            case 1:
                dismissTitlePopup();
                break;
            case 0:
                showTitlePopup();
                break;
        }
    }

    /**
     * Message 1 is the reply timeout posted in initData; both reply handlers remove it before it
     * can fire.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            handler.removeMessages(1);
            release();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_motion_detect;
    }

    /**
     * Request 0 is the repeat-mode screen; its result is stored per device iotId and shown. A null
     * Intent is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent nData) {
        super.onActivityResult(requestCode, resultCode, nData);
        if (nData == null) {
            return;
        }
        switch (requestCode) {
            case 0:
                repeatMode = nData.getStringExtra("clock_repeat_mode");
                SettingsStore.setMotionDetectRepeatMode(device.iotId, repeatMode);
                mTvCurRepeatMode.setText(ClockTimeUtils.describeRepeatDays(repeatMode));
                break;
        }
    }

    /**
     * Routes the five bound clicks by id. Back closes the page, the two time rows set
     * startSelected and open the picker, the repeat row opens ClockModeActivity for request 0, and
     * Save sends the window.
     */
    @Override
    @OnClick({R.id.img_back_icon, R.id.lin_slot_start_time, R.id.lin_slot_end_time, R.id.tv_save_time, R.id.lin_cur_repeat_mode})
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.lin_cur_repeat_mode) {
            if (id != R.id.tv_save_time) {
                switch (id) {
                    case R.id.img_back_icon:
                        closeActivity();
                        break;
                    case R.id.lin_slot_end_time:
                        startSelected = false;
                        refreshTimeViews();
                        showTimePicker();
                        break;
                    case R.id.lin_slot_start_time:
                        startSelected = true;
                        refreshTimeViews();
                        showTimePicker();
                        break;
                }
            } else {
                // Builds one entry with id "1" and status true, times formatted by
                // formatClockTimeAt and flags rotated by rotateRepeatRight, in the JSON shape
                // shown above the class. The page stays open until a reply arrives.
                saving = true;
                String startTime2 = ClockTimeUtils.formatClockTimeAt(startTime, false);
                String endTime2 = ClockTimeUtils.formatClockTimeAt(endTime, false);
                String UTCRepeat = ClockTimeUtils.rotateRepeatRight(startTime,repeatMode);
                MotionDetectSlotBean dateParent = new MotionDetectSlotBean();
                MotionDetectSlotBean.DataBean dateChild = new MotionDetectSlotBean.DataBean();
                dateChild.setId("1");
                dateChild.setBegin_time(startTime2);
                dateChild.setEnd_time(endTime2);
                dateChild.setRepeat(UTCRepeat);
                dateChild.setStatus(true);
                List<MotionDetectSlotBean.DataBean> dataList = new ArrayList<>();
                dataList.add(dateChild);
                dateParent.setData(dataList);
                presenter.sendMonitorTasks(BaseView.GSON.toJson(dateParent));
            }
        } else {
            // which_mode 0 and the current flags seed ClockModeActivity; its choice comes back in
            // onActivityResult.
            Intent intent = new Intent(this, ClockModeActivity.class);
            intent.putExtra("which_mode", 0);
            intent.putExtra("clock_repeat_mode", repeatMode);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.statusBarColor).setStatusBarOverlay(false).apply();
        // Registered here and unregistered in onDestroy, so deviceOnlineEventBus receives
        // online-state events while the page exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        presenter.pauseMonitoring();
    }
}
