/*
 * Lets the user create or edit one scheduled cleaning clock for the current device, then uploads
 * the whole clock list when it is saved. initData picks add or edit mode from the intent extras
 * and shows an embedded hour-and-minute picker. The save buttons make the picker report its time;
 * after a conflict check, that starts a connection check through the presenter. Presenter
 * callbacks then deliver the device's clock list, and handler message 11 merges this clock into it
 * and uploads it. The next raw clock data stores the list locally, returns the clock to the caller
 * through message 10, and closes the screen, while message 12 is a five-second fallback that calls
 * release().
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.CleanClockKey;
import com.belrero.trifohome.bean.ClockInfoItem;
import com.belrero.trifohome.bean.ClockInfoItemListForUpdate;
import com.belrero.trifohome.bean.LucyMapManageInfoBean;
import com.belrero.trifohome.bean.viva.VivaCleanParams;
import com.belrero.trifohome.costomview.FilterScrollView;
import com.belrero.trifohome.view.base.BaseActivity;

import app.lucy.map.DesignateMapController;

import app.device.command.ClockScheduleCommands;

import app.telemetry.ZoneList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.theme2.ThemeResources;

import app.util.ClockCodec;
import app.util.ClockTimeUtils;
import app.util.DeviceManager;
import app.util.NoopReporter;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import app.util.TimeFormats;

import json.BaseView;

import app.listener2.SceneDataListener;

import presenter.RobotDetailPresenter;

import event.DeviceOnlineEvent;

/**
 * Serves as its own presenter listener: RobotDetailPresenter is built with this activity, so clock
 * lists, raw clock bytes and map lists arrive in the overridden listener methods below and drive
 * the save through handler messages.
 */
public class AddClockActivity extends BaseActivity<SceneDataListener, RobotDetailPresenter> implements SceneDataListener, CleanClockKey {


    @BindView(R.id.tv_save_clock)
    TextView mTvSaveClock;
    @BindView(R.id.fl_timepicker)
    FrameLayout mLinTimepicker;
    /**
     * Rebuilt on each showTimePicker call; both save buttons call its returnData(), which fires
     * onTimeSelect.
     */
    private TimePickerView timePicker;

    @BindView(R.id.tv_cur_repeat_mode)
    TextView mTvCurRepeatMode;

    @BindView(R.id.tv_cur_clean_mode)
    TextView mTvCurCleanMode;

    @BindView(R.id.rel_water_volume_mode)
    RelativeLayout mRelWaterVolumeMode;
    @BindView(R.id.tv_cur_water_volume)
    TextView mTvCurWaterVolume;
    @BindView(R.id.title_bar_back)
    TextView titleBarBack;
    @BindView(R.id.line_water_volume_mode)
    View mLineWaterVolumeMode;

    /**
     * Seven-character repeat pattern in the form stored on the clock; rotateRepeatLeft turns it
     * into the form shown and edited, and rotateRepeatRight turns that back using the clock time.
     */
    private String repeatMode = "0000000";
    /**
     * Index into ClockTimeUtils.cleanModeNames; clampCleanMode keeps it inside that array before
     * any lookup.
     */
    private int cleanMode = 0;
    private String cleanModeName = ClockTimeUtils.cleanModeNames[0];
    private int editMode = 1;      //1 add clock  2 modify clock

    /**
     * In add mode this is set when initData runs, so the picker opens at the current time.
     */
    private long clockTime;        //modify clock time value


    /**
     * Stays -1 in add mode; in edit mode message 11 overwrites the list entry at this index, so it
     * must still point at this clock in the list last received.
     */
    private int clockPosition = -1;      //clock position in clock list
    private List<ClockInfoItem> clockList = new ArrayList<ClockInfoItem>();



    /**
     * In edit mode this is the object taken from the intent's list; picker, mode, water and area
     * choices are all written into it before upload.
     */
    private ClockInfoItem clockItem;     //modify clock
    /**
     * String index into the clean strength names; "0" picks the first entry.
     */
    private String mopingMode = "0";
    /**
     * Set when the user confirms a time; the next clock list from the presenter consumes it and
     * starts the save, while lists arriving without it only refresh clockList.
     */
    private boolean pendingSave = false;

    /**
     * Filled by onMapList; showCleanArea draws its first entry, so every caller checks that it is
     * non-empty.
     */
    protected ArrayList<LucyMapManageInfoBean> mapList = new ArrayList<>();



    @BindView(R.id.rl_map_parent)
    RelativeLayout mRlMapParent;
    @BindView(R.id.iv_map)
    ImageView mIvMap;

    @BindView(R.id.rl_map_outer_parent)
    RelativeLayout mRlMapOuterParent;
    /** While true, received clock data saves this clock; otherwise the data is stored and the screen closes. */
    private boolean initialLoad = true;
    @BindView(R.id.filter_scroll_view)
    FilterScrollView mFilterScrollView;
    @BindView(R.id.cl_clean_position)
    ConstraintLayout mClCLeanPosition;

    @BindView(R.id.v_clean_position_divider)
    View mVCleanPositionDivider;
    @BindView(R.id.tv_select_area_prompt)
    TextView mTvSelectAreaPrompt;
    @BindView(R.id.tv_all_room)
    TextView mTvAllRoom;
    @BindView(R.id.tv_part_area)
    TextView mTvPartArea;
    /**
     * When true, message 11 clears the clock's clean area before uploading.
     */
    private boolean allRoomMode = true; // 默认全局清扫

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock;
    }

    @Override
    public void initListener() {
        // Created with this activity as its listener, so every callback below depends on it.
        presenter = new RobotDetailPresenter(this);
        presenter.setDevice(DeviceManager.getCurrentDevice());
        presenter.setPushListener();
        // sendLucyCommand is issued only when the current device is not an Emma device.
        if(!DeviceManager.isCurrentEmma() ){
            presenter.sendLucyCommand();
        }
    }

    private String formatDateTime(Date date) {
        // Uses the default time zone and serves only the report strings.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }


    private void showTimePicker() {
        Calendar selectedDate;
        // Add mode opens the wheels at now, edit mode at the stored clock time.
        if (editMode == 1) {
            selectedDate = Calendar.getInstance();
        } else {
            selectedDate = Calendar.getInstance();
            selectedDate.setTimeInMillis(clockTime);
        }

        timePicker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                NoopReporter.getInstance().report("getTimeRegion TimePickerBuilder = " + formatDateTime(date) + " date gettime =" + date.getTime());
                //还原成0时区的

                String curRepeatMode = ClockTimeUtils.rotateRepeatLeft(clockItem.getTime() + TimeFormats.logTimeRegionOffset(), repeatMode);
                // Order matters: the left rotation must use the time still on the item before
                // setTime overwrites it, and the right rotation then uses the newly picked time.
                clockItem.setTime(date.getTime());
                //转换回去
                repeatMode = ClockTimeUtils.rotateRepeatRight(date.getTime(), curRepeatMode);

                clockItem.setRepeat(repeatMode);
                clockItem.setMopping_mode(mopingMode);
                // Checked against the list currently held; on a conflict only a toast appears and
                // nothing is sent or flagged.
                boolean hasConflict = ClockCodec.hasConflictingClock(clockList, clockItem);
                if (hasConflict) {
                    showToastMessage(getString(R.string.look_all_early_late_clock));
                    return;
                }


                // Message 13 starts the connection check, and the two flags make whichever clock
                // data arrives next (a list in onClockList, raw bytes in onDataReceived) queue
                // message 11.
                handler.sendEmptyMessage(13);
                pendingSave = true;
                initialLoad = true;
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);

                        final ImageView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData reads the wheels and calls onTimeSelect, the same
                                // path the save buttons take.
                                timePicker.returnData();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(ThemeResources.dividerColor)
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setDecorView(mLinTimepicker)
                .setBackgroundId(0)
                .setTextColorCenter(ThemeResources.textColorCenter)
                .setOutSideCancelable(false)
                .isCyclic(true)
                .build();
        // Only the hour and minute wheels are enabled, they wrap around, and the picker is drawn
        // inside mLinTimepicker; with outside taps and back both disabled, it cannot be dismissed.
        timePicker.setKeyBackCancelable(false);
        timePicker.show(false);

    }

    /**
     * Splits the raw clock data into 6-byte records: id, status, mode, time (2 bytes), repeat bits.
     */
    private List<ClockInfoItem> parseClockItems(byte[] clockInfo) {
        List<ClockInfoItem> items = new ArrayList<>();
        // Arrays of zero or one byte yield an empty list.
        if (clockInfo.length <= 1) {
            return items;
        }
        // Trailing bytes that do not fill a six-byte record are dropped: 13 bytes give 2 clocks
        // and the last byte is ignored.
        int count = clockInfo.length / 6;
        for (int i = 0; i < count; i++) {
            ClockInfoItem item = new ClockInfoItem();
            byte[] record = new byte[6];
            System.arraycopy(clockInfo, i * 6, record, 0, 6);
            byte id = record[0];
            byte status = record[1];
            // Mode defaults to 2; raw values up to 2 are taken as they are, and since bytes are
            // signed, negatives then become 0. So raw 5 gives 2, raw -3 gives 0 and raw 1 gives 1.
            byte mode = 2;
            byte rawMode = record[2];
            // Bytes 3 and 4 become the clock time through ClockScheduleCommands.buildTimestamp.
            item.setTime(ClockScheduleCommands.buildTimestamp(new byte[]{record[3], record[4]}, false));
            byte repeat = record[5];
            // Only a status byte of exactly 1 counts as enabled.
            item.setStatus(status == 1);
            if (rawMode <= 2) {
                mode = rawMode;
            }
            if (mode < 0) {
                mode = 0;
            }
            item.setMode(mode);
            item.setId(id);
            // The repeat byte is written out as a binary string, and its first seven characters
            // are kept as the pattern.
            item.setRepeat(ScreenUtils.bytesToBinaryString(new byte[]{repeat}).substring(0, 7));
            items.add(item);
        }
        return items;
    }

    private void sendClockInfo(List<ClockInfoItem> clockList) {
        // Builds the same JSON as uploadCleanClockInfo, but stores it in SettingsStore under the
        // device's iotId instead of sending it.
        ClockInfoItemListForUpdate clockInfoItemList = CleanClockActivity.buildUpdateBean(clockList);
        String data = BaseView.GSON.toJson(clockInfoItemList);
        SettingsStore.setClockCleanInfoJson(DeviceManager.getCurrentDevice().iotId, data);
    }

    @Override
    public void onDataReceived(byte[] clockInfo) {

        clockList = parseClockItems(clockInfo);
        // The first data after a confirm starts the save; any data after message 11 has run is
        // taken as the reply to the upload.
        if (initialLoad) {
            // Removing first keeps a single message 11 queued if data arrives twice.
            handler.removeMessages(11);
            handler.sendEmptyMessage(11);
        } else {
            onEmpty();
        }

    }

    @Override
    public void onEmpty() {
        // Stores the list, calls release(), then message 10 returns the clock to the caller;
        // removing 12 cancels the pending timeout.
        sendClockInfo(clockList);
        release();
        handler.sendEmptyMessage(10);
        handler.removeMessages(12);
    }

    @Override
    public void onClockList(List<ClockInfoItem> items) {

        // The incoming list is copied through ScreenUtils.copyItems rather than kept as passed.
        clockList = ScreenUtils.copyItems(items);
        // Any queued save is dropped and requeued only if the user has confirmed a time; otherwise
        // the new list only feeds later conflict checks and saves.
        handler.removeMessages(11);
        if (pendingSave) {
            pendingSave = false;
            handler.sendEmptyMessage(11);
        }
    }


    @Override
    protected void initData() {
        setTitleRes(R.string.clock_schedule);
        setTitleVisibility(View.VISIBLE);

        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Any exception thrown while reading the extras is printed, and with clockItem
                // still null the screen falls back to add mode.
                clockList = (List<ClockInfoItem>) extras.getSerializable("clock_list_info");

                clockPosition = extras.getInt("clock_item_info_position", -1);
                if (clockPosition != -1) {
                    clockItem = clockList.get(clockPosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Add mode: a new enabled clock at the current time, with clean mode 0 and the default
        // repeat pattern.
        if (clockItem == null) {
            editMode = 1;
            clockTime = System.currentTimeMillis();
            NoopReporter.getInstance().report("getTimeRegion initData add getTime(date) + " + formatDateTime(new Date(clockTime)) + "  mTime= " + clockTime);
            clockItem = new ClockInfoItem();
            clockItem.setStatus(true);
            clockItem.setTime(clockTime);
            clockItem.setMode(cleanMode);
            clockItem.setRepeat(repeatMode);
            updateRepeatText(clockItem.getTime(), repeatMode);

            mTvCurCleanMode.setText(cleanModeName);
            mTvCurWaterVolume.setText(getMoppingModeName(mopingMode));
        } else {
            editMode = 2;

            // Edit mode copies the clock's values into the screen fields; clampCleanMode guards
            // the name lookup against an out-of-range mode.
            repeatMode = clockItem.getRepeat();
            cleanMode = clockItem.getMode();
            clockTime = clockItem.getTime();
            updateRepeatText(clockItem.getTime(), repeatMode);
            cleanMode = clampCleanMode(cleanMode);
            cleanModeName = ClockTimeUtils.cleanModeNames[cleanMode];
            mTvCurCleanMode.setText(cleanModeName);

            mopingMode = clockItem.getMopping_mode();
            mTvCurWaterVolume.setText(getMoppingModeName(mopingMode));
            // A clock flagged invalid loses its room selection, so the area toggle opens on all
            // rooms.
            if (clockItem.isInvalid()) {
                clockItem.setCleanArea(null);
            }
        }

        NoopReporter.getInstance().report("fullDateTimeStringSecond getTimeRegion initData add getTime(date) + " + formatDateTime(new Date(clockTime)) + "  mTime= " + clockTime + " fullsecond time =" + TimeFormats.formatYear(clockTime));
        // The water volume row and its divider are shown only when RobotLucyDetailActivity reports
        // segmentation enabled.
        if (RobotLucyDetailActivity.isSegmentationEnabled()) {
            mRelWaterVolumeMode.setVisibility(View.VISIBLE);
            mLineWaterVolumeMode.setVisibility(View.VISIBLE);
        } else {
            mRelWaterVolumeMode.setVisibility(View.GONE);
            mLineWaterVolumeMode.setVisibility(View.GONE);
        }


        //初始化定时区域清扫选择ui
        String keySupportCleanPlanByRoom = SettingsStore.getKeySupportCleanPlanByRoom(DeviceManager.getCurrentDevice().iotId);
        // The clean position section appears only when this device's stored setting is "1"; a null
        // or empty clean area then selects all rooms.
        if ("1".equals(keySupportCleanPlanByRoom)) {

            mClCLeanPosition.setVisibility(View.VISIBLE);
            mVCleanPositionDivider.setVisibility(View.VISIBLE);
            updateCleanAreaMode(clockItem.getCleanArea() == null || clockItem.getCleanArea().isEmpty());
        } else
        {
            mClCLeanPosition.setVisibility(View.GONE);
            mVCleanPositionDivider.setVisibility(View.GONE);
        }
        // Built last because it reads editMode and clockTime, which are settled above.
        showTimePicker();

        presenter.setPushListener();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceOnlineEventBus(DeviceOnlineEvent onlineEvent) {
        // State 1 enables saving and hides the title popup, state 0 disables saving and shows it;
        // any other state changes nothing.
        int isOnline = onlineEvent.getState();
        if (isOnline == 1) {
            mTvSaveClock.setEnabled(true);
            dismissTitlePopup();
        } else if (isOnline == 0) {
            mTvSaveClock.setEnabled(false);
            showTitlePopup();
        }
    }

    @Override
    protected void initListeners() {
        mFilterScrollView.addTouchableView(mLinTimepicker);
    }

    @OnClick({R.id.iv_title_bar_back, R.id.ll_title_bar_back, R.id.title_bar_right, R.id.tv_save_clock, R.id.rel_repeat, R.id.rel_choose_clean_time, R.id.rel_clean_mode, R.id.rel_clean_water_volume, R.id.rel_water_volume_mode, R.id.tv_all_room, R.id.tv_part_area})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
            case R.id.ll_title_bar_back:
                closeActivity();
                break;
            case R.id.title_bar_right:
            case R.id.tv_save_clock:
                // Saving goes through the picker so the selected time is read first; the rest
                // happens in onTimeSelect.
                timePicker.returnData();
                break;

            case R.id.rel_repeat:

                intent = new Intent(this, ClockModeActivity.class);
                intent.putExtra("which_mode", 0);
                // ClockModeActivity receives the pattern in its displayed form, the same rotation
                // updateRepeatText uses; the result returns in onActivityResult under request code
                // 0.
                String repeatRepeatRight = ClockTimeUtils.rotateRepeatLeft(clockItem.getTime() + TimeFormats.logTimeRegionOffset(), repeatMode);
                intent.putExtra("clock_repeat_mode", repeatRepeatRight);

                startActivityForResult(intent, 0);

                break;
            case R.id.rel_choose_clean_time:
            // Both rows open the clean mode chooser (which_mode 1) with request code 1.
            case R.id.rel_clean_mode:
                intent = new Intent(this, ClockModeActivity.class);
                intent.putExtra("which_mode", 1);
                intent.putExtra("clean_mode", cleanMode);
                startActivityForResult(intent, 1);

                break;
            case R.id.rel_clean_water_volume:
            case R.id.rel_water_volume_mode:
                intent = new Intent(this, ClockModeActivity.class);
                intent.putExtra("which_mode", 2);
                intent.putExtra("water_mode", mopingMode);
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_all_room:
                updateCleanAreaMode(true);
                break;
            case R.id.tv_part_area:
                updateCleanAreaMode(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Result code 1 returns a new clock and 2 an edited one forced to enabled; both pass
            // the item under "clock_Item_info".
            case 10:        //add clock or modify clock
                Intent intent = new Intent();
                if (editMode == 1) {
                    intent.putExtra("clock_Item_info", clockItem);
                    setResult(1, intent);
                } else if (editMode == 2) {
                    clockItem.setStatus(true);
                    intent.putExtra("clock_Item_info", clockItem);
                    setResult(2, intent);
                }
                closeActivity();
                break;
            case 11:        // save and upload clocks
                // Cleared first so that the next raw clock data counts as the upload reply and
                // leads to onEmpty.
                initialLoad = false;
                if(allRoomMode){
                    clockItem.setCleanArea(null);
                }
                if (editMode == 1) {
                    // Add appends the item; edit overwrites index clockPosition with the item,
                    // enabled and no longer invalid.
                    clockList.add(clockItem);
                } else if (editMode == 2) {
                    clockItem.setStatus(true);
                    clockItem.setInvalid(false);
                    clockList.set(clockPosition, clockItem);
                }
                // Five-second fallback in case no reply to the upload arrives.
                handler.sendEmptyMessageDelayed(12, 5000);
                showLoadingNotCancelable();
                uploadCleanClockInfo(clockList);
                break;
            case 12:
                // Timeout path: drops any other queued copy and calls release().
                handler.removeMessages(12);
                release();
                break;
            case 13:
                showLoadingNotCancelable();
                // The save continues only when the presenter delivers clock data to onClockList or
                // onDataReceived; otherwise message 12 fires after five seconds.
                presenter.checkConnection();
                handler.sendEmptyMessageDelayed(12, 5000);

                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning without data leaves every setting unchanged.
        if (data == null) {
            return;
        }

        if (requestCode == 0) {           //repeat mode
            String repeat = data.getStringExtra("clock_repeat_mode");

            // The chosen pattern arrives in displayed form and is rotated right against the clock
            // time into the stored form.
            repeatMode = ClockTimeUtils.rotateRepeatRight(clockItem.getTime(), repeat);

            updateRepeatText(clockItem.getTime(), repeatMode);
            clockItem.setRepeat(repeatMode);

        } else if (requestCode == 1) {    //clean mode
            cleanMode = data.getIntExtra("clean_mode", 0);
            // Clamped so the name lookup below cannot go out of bounds.
            cleanMode = clampCleanMode(cleanMode);
            cleanModeName = ClockTimeUtils.cleanModeNames[cleanMode];
            mTvCurCleanMode.setText(cleanModeName);
            clockItem.setMode(cleanMode);
        } else if (requestCode == 2) {    //water volume mode
            mopingMode = data.getStringExtra("water_mode");
            mTvCurWaterVolume.setText(getMoppingModeName(mopingMode));
            clockItem.setMopping_mode(mopingMode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity)
                .setStatusBarColor(ThemeResources.statusBarColor)
                .setStatusBarOverlay(false).apply();
        // Lets deviceOnlineEventBus receive online state on the main thread; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued save, timeout and connection messages are dropped so none of them runs after the
        // screen is gone; the map listener is detached below for the same reason.
        if (handler != null) {
            handler.removeMessages(12);
            handler.removeMessages(13);
            handler.removeMessages(11);
        }
        presenter.release();
        DesignateMapController.getInstance().setListener(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void uploadCleanClockInfo(List<ClockInfoItem> clockList) {
        ClockInfoItemListForUpdate clockInfoItemList = CleanClockActivity.buildUpdateBean(clockList);
        String data = BaseView.GSON.toJson(clockInfoItemList);
        // The full clock list is logged and sent, not just this clock.
        NoopReporter.getInstance().report("uploadCleanClockInfo info = " + data);
        Log.i("danW", "uploadCleanClockInfo info = " + data);
        presenter.sendCommand(data);
    }

    public static int clampCleanMode(int mode) {
        // With three names, 5 becomes 2 and -1 becomes 0.
        if (mode < 0) {
            mode = 0;
        } else if (mode > ClockTimeUtils.cleanModeNames.length - 1) {
            mode = ClockTimeUtils.cleanModeNames.length - 1;
        }
        return mode;
    }

    public static String getMoppingModeName(String mopingMode) {
        // Reloads the names from resources on every call, overwriting the shared static array.
        ClockTimeUtils.cleanStrengthNames = App.getContext().getResources().getStringArray(R.array.clean_strength_names);
        String moppingModeName = ClockTimeUtils.cleanStrengthNames[0];
        // A null, non-numeric or out-of-range value is caught and the first name is kept, so "1"
        // gives entry 1 and "x" gives entry 0.
        try {
            int index = Integer.valueOf(mopingMode);
            moppingModeName = ClockTimeUtils.cleanStrengthNames[index];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return moppingModeName;
    }



    /**
     * 刷新时间展示
     */
    private void updateRepeatText(long getTime, String originRepeat) {
        // The stored pattern is rotated left using the time plus TimeFormats.logTimeRegionOffset()
        // before it is described as days.
        String repeatLeft = ClockTimeUtils.rotateRepeatLeft(getTime + TimeFormats.logTimeRegionOffset(), originRepeat);
        mTvCurRepeatMode.setText(ClockTimeUtils.describeRepeatDays(repeatLeft));
    }

    private void showCleanArea() {
        DesignateMapController designateMapController = DesignateMapController.getInstance();
        // The clock's current rooms are handed over so the map opens with them selected; the first
        // map in mapList is drawn.
        designateMapController.setPendingRoomIds(clockItem.getCleanArea());
        designateMapController.setListener(cleanAreaListener);
        designateMapController.initFromPath(this, mRlMapParent, mRlMapParent, mIvMap, null,
                mapList.get(0).getMap_name(),3,0);
    }

    private DesignateMapController.RoomSelectListener cleanAreaListener = new DesignateMapController.RoomSelectListener() {
        @Override
        public void onRoomsSelected(List<Integer> roomIds) {
            // Each selection replaces the clock's clean area and clears its invalid flag.
            clockItem.setCleanArea(roomIds);
            clockItem.setInvalid(false);
        }
    };

    private void updateCleanAreaMode(boolean allRoom) {
        // Sets the toggle only; the all-rooms choice is applied to the clock when message 11 runs.
        allRoomMode = allRoom;
        if (allRoomMode) {
            mTvAllRoom.setSelected(true);
            mTvPartArea.setSelected(false);
            mTvSelectAreaPrompt.setVisibility(View.GONE);
            mRlMapOuterParent.setVisibility(View.GONE);

            // All rooms collapses the section to its content height.
            ViewGroup.LayoutParams clLayoutParams = mClCLeanPosition.getLayoutParams();
            clLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mClCLeanPosition.setLayoutParams(clLayoutParams);
        } else {
            mTvAllRoom.setSelected(false);
            mTvPartArea.setSelected(true);
            // 选择房间的时候，显示 区域选择提示语 和 map
            mTvSelectAreaPrompt.setVisibility(View.VISIBLE);
            mRlMapOuterParent.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams clLayoutParams = mClCLeanPosition.getLayoutParams();
            // Part area makes the section the screen width plus 50 dp tall to fit the map, e.g. a
            // 1080 px wide screen gives 1080 plus the pixel value of 50 dp.
            clLayoutParams.height = App.getScreenWidth() + ScreenUtils.dp2px(50.0F);
            mClCLeanPosition.setLayoutParams(clLayoutParams);
            mClCLeanPosition.requestLayout();
            if(mapList!=null && mapList.size()>0) {
                // Posted so the map is drawn after the resized section is laid out; with no maps
                // yet, onMapList draws it later.
                mClCLeanPosition.post(new Runnable() {
                    @Override
                    public void run() {
                        showCleanArea();
                    }
                });
            }
        }
    }

    /**
     * Clean parameters are not used on this screen.
     */
    @Override
    public void onCleanParams(VivaCleanParams params) {

    }

    @Override
    public void onMapList(ArrayList<LucyMapManageInfoBean> maps) {
        // An empty list is ignored and earlier maps are kept; in part-area mode, the map is
        // redrawn from the new data.
        if (!maps.isEmpty()) {
            mapList.clear();
            mapList.addAll(maps);

            if(!allRoomMode){
                if(mapList!=null && mapList.size()>0){
                    mClCLeanPosition.post(new Runnable() {
                        @Override
                        public void run() {
                            showCleanArea();
                        }
                    });
                }
            }
        }
    }

    /**
     * Device info is not used on this screen.
     */
    @Override
    public void onDeviceInfo(ZoneList bean) {

    }
}
