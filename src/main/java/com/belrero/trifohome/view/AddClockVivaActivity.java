/*
 * Edits one cleaning schedule entry and writes the whole schedule list back to the robot. The
 * intent supplies an encoded schedule list and the timestamp of the entry to edit; the matching
 * entry becomes currentPlan, and an index of -1 starts a new plan with defaults instead. The
 * start-time picker, repeat switch, repeat-day popup, room mode and clean-parameter popup each
 * rebuild currentPlan through its builder. savePlan validates the plan, merges it into planList
 * and sends the encoded list through the presenter.
 */
package com.belrero.trifohome.view;

import android.os.Bundle;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.CleanClockKey;
import com.belrero.trifohome.bean.ClockInfoItem;
import com.belrero.trifohome.bean.LucyMapManageInfoBean;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;
import com.belrero.trifohome.bean.viva.VivaCleanParams;
import com.belrero.trifohome.ui.dialog.PickTimeDialogFragment;
import com.belrero.trifohome.view.base.BaseActivity;

import event.DeviceOnlineEvent;

import app.lucy.map.DesignateMapController;
import app.lucy.map.LucyMapBuilder;

import app.device.command.SessionState;

import app.telemetry.CleanPlan;
import app.telemetry.Config;
import app.telemetry.ZoneList;
import app.telemetry.ScheduleConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.CleanParamsText;
import app.util.ClockCodec;
import app.util.ClockTimeUtils;
import app.util.DeviceManager;
import app.util.PopupManager;
import app.util.RoomCleanOrderManager;
import app.util.StatusBarUtil;
import app.util.TimeFormats;

import app.listener2.SceneDataListener;

import app.theme2.ThemeResources;

import presenter.RobotDetailPresenter;

/**
 * 时钟编辑界面
 */

public class AddClockVivaActivity extends BaseActivity<SceneDataListener, RobotDetailPresenter>  implements SceneDataListener,
         CleanClockKey {
    @BindView(R.id.tv_clock_repeat_one)
    TextView mTVRepeatOne;
    @BindView(R.id.tv_clean_time)
    TextView mTVCleanTime;
    @BindView(R.id.iv_repeat_arrow)
    ImageView mIVRepeatArrow;
    @BindView(R.id.tv_repeat)
    TextView mTvRepeat;
    @BindView(R.id.tv_clean_des)
    TextView mTvCleanDes;
    @BindView(R.id.tv_room_clean_select_area_prompt)
    TextView mTvSelectAreaPrompt;
    @BindView(R.id.cl_clean_position)
    ConstraintLayout mClCLeanPosition;
    @BindView(R.id.iv_map)
    ImageView mIvMap;
    @BindView(R.id.tv_all_room)
    TextView mTvAllRoom;
    @BindView(R.id.tv_part_area)
    TextView mTvPartArea;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.switch_repeat)
    Switch mSwitchRepeat;
    @BindView(R.id.room_clean_map_outer_parent)
    RelativeLayout mRlMapOuterParent;
    @BindView(R.id.room_clean_map_parent)
    RelativeLayout mRlMapParent;

    /**
     * Filled by onMapList. Only the first map's name is used, both for the map selector and for
     * the clean-parameter popup.
     */
    protected ArrayList<LucyMapManageInfoBean> mapList = new ArrayList<>();
    /**
     * The entry being edited. Its messages are immutable, so every change replaces this field with
     * a toBuilder()...build() copy.
     */
    private ScheduleConfig currentPlan = ScheduleConfig.instance();
    /**
     * The full schedule list. savePlan sends all of it, not only the edited entry.
     */
    private ZoneList planList = ZoneList.getDefaultInstance();
    private VivaCleanParams cleanParams = new VivaCleanParams();
    /**
     * Seven-character day string as the user chose it. The form stored in the plan's tag is this
     * string rotated by the start time.
     */
    private String repeatDays= "0000000";
    private long startTime;
    /**
     * Timestamp of the entry being edited; onDeviceInfo matches it against getTimestamp(). -1
     * means a new plan.
     */
    private long planIndex = -1;

    private Boolean allRoomSelected = true;

    /**
     * A null or empty selection clears the plan's ids, so leaving no room selected gives the same
     * plan as selecting none.
     */
    private DesignateMapController.RoomSelectListener areaListener = new DesignateMapController.RoomSelectListener() {
        @Override
        public void onRoomsSelected(List<Integer> res) {
            if (res != null && !res.isEmpty()) {
                currentPlan = currentPlan.toBuilder().clearIds().addAllIds(res).build();
            }else {
                currentPlan = currentPlan.toBuilder().clearIds().build();
            }
        }
    };


    /**
     * Switches between cleaning all rooms and picking rooms on the map, updating the toggle state,
     * the map's visibility and the height of the clean-position panel.
     */
    private void setAllRoomMode(boolean mode) {
        allRoomSelected = mode;
        if (allRoomSelected) {
            mTvAllRoom.setSelected(true);
            mTvPartArea.setSelected(false);
            mTvSelectAreaPrompt.setVisibility(View.GONE);
            mRlMapOuterParent.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                    mClCLeanPosition.getLayoutParams();
            // With the map hidden, the panel shrinks to its content and is released from the
            // parent's bottom edge.
            layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            mClCLeanPosition.setLayoutParams(layoutParams);
            // Copies any rooms still selected in the shared controller into the ids; when all
            // rooms are saved, savePlan clears the ids again.
            if (!DesignateMapController.getInstance().getSelectedRoomIds().isEmpty()) {
                currentPlan = currentPlan.toBuilder().clearIds().addAllIds(DesignateMapController.getInstance().getSelectedRoomIds()).build();
            }
        } else {
            mTvAllRoom.setSelected(false);
            mTvPartArea.setSelected(true);
            mTvSelectAreaPrompt.setVisibility(View.VISIBLE);
            mRlMapOuterParent.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                    mClCLeanPosition.getLayoutParams();
            // MATCH_CONSTRAINT together with a bottom constraint to the parent stretches the panel
            // to the bottom of the screen, which gives the map its space.
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            mClCLeanPosition.setLayoutParams(layoutParams);
            mClCLeanPosition.requestLayout();
            if (mapList != null && mapList.size() > 0) {
                // The selector is posted so it runs after the layout change above has been applied
                // and the map container has its new size.
                mClCLeanPosition.post(new Runnable() {
                    @Override
                    public void run() {
                        showMapSelector();
                    }
                });
            }

        }
    }

    /**
     * Reads the edit target from the intent. If the extras are missing, the resulting exception is
     * caught and planIndex stays -1, so the screen falls back to a new plan.
     */
    private void loadPlanFromIntent() {
        try {
            planIndex = getIntent().getExtras().getLong("KEY_PLAN_INDEX", -1);
            String plans = getIntent().getExtras().getString("KEY_PLANS", "");
            // DesignateMapController is a shared singleton, so a selection left over from another
            // screen would otherwise be read by savePlan.
            DesignateMapController.getInstance().clearSelection();
            if (!TextUtils.isEmpty(plans)) {
                // This assigns planList and fills the UI from it in the same path the presenter
                // later uses.
                onDeviceInfo(planList = ClockCodec.decodeSchedule(plans));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The description of no days (describeRepeatDays' "never") is shown as empty text. With the
     * repeat switch on, savePlan treats that empty text as "no days chosen".
     */
    private String getRepeatDisplay(String nextRepeatDays) {
        String day = ClockTimeUtils.describeRepeatDays(nextRepeatDays);
        if (TextUtils.equals(day, getString(R.string.clock_entity_preset_never))) {
            day = "";
        }
        return day;
    }

    /**
     * Formats the time as 24-hour hour and minute in the device's time zone. For example, a time
     * of 2:05 pm shows as "14:05".
     */
    private String formatTime(long timeMs) {
        long ts = timeMs;
        Date date = new Date(ts);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }

    /**
     * Keeps the unrotated choice in repeatDays and stores the rotated form in the plan's tag and
     * on screen.
     */
    private void onRepeatSelected(String repeat) {
       repeatDays = repeat;
       String nextRepeatDays = ClockTimeUtils.rotateRepeatLeft(startTime + TimeFormats.logTimeRegionOffset(), repeat);
        mTvRepeat.setText(getRepeatDisplay(nextRepeatDays));
        currentPlan = currentPlan.toBuilder().setTag(nextRepeatDays).build();
    }

    private void setupRepeatSwitch() {
        // The plan's count mirrors the switch: 1 shows the repeat-day row and 0 shows the one-time
        // label instead.
        mSwitchRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    currentPlan = currentPlan.toBuilder().setCount(1).build();
                    mIVRepeatArrow.setVisibility(View.VISIBLE);
                    mTvRepeat.setVisibility(View.VISIBLE);
                    mTVCleanTime.setVisibility(View.VISIBLE);
                    mTVRepeatOne.setVisibility(View.INVISIBLE);
                } else {
                    currentPlan = currentPlan.toBuilder().setCount(0).build();
                    mIVRepeatArrow.setVisibility(View.INVISIBLE);
                    mTvRepeat.setVisibility(View.INVISIBLE);
                    mTVCleanTime.setVisibility(View.INVISIBLE);
                    mTVRepeatOne.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void updateStartTimeText() {
        mTvStartTime.setText(formatTime(startTime));
    }

    /**
     * Opens the clean-parameter popup with the first map's name, or an empty name when no maps
     * exist, and the current rooms reordered by clean order.
     */
    private void showCleanParamsDialog() {
        String map = mapList.isEmpty() ? "" : mapList.get(0).getMap_name();
        List<LucyRoomBoundaryBean> roomList = SessionState.getInstance().getSceneMessage().getBody()
                .getLucyMapPathMapInfoMode().getRoomBoundaries();
        roomList = RoomCleanOrderManager.getInstance().splitByCleanOrder(roomList);
        PopupManager.getInstance().showRoomCleanPopupAlt(activity, mIvBack, cleanParams, map, roomList,
                new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                    }
                },
                new PopupManager.CleanParamsCallback() {

                    @Override
                    public void onCleanParams(VivaCleanParams params) {
                        // The field is assigned here first because onCleanParams only copies its
                        // argument when editing a new plan.
                        cleanParams = params;
                        AddClockVivaActivity.this.onCleanParams(cleanParams);
                    }
                });
    }




    /**
     * Needs mapList to be non-empty, which both callers check before posting this. The pending ids
     * make the saved room selection appear highlighted on the map.
     */
    private void showMapSelector() {
        DesignateMapController controller = DesignateMapController.getInstance();
        controller.setPendingRoomIds(currentPlan.getIdsList());
        controller.setListener(areaListener);
        controller.initFromPath(this, mRlMapParent, mRlMapParent, mIvMap, null, mapList.get(0).getMap_name(), 3, 0);
    }

    private void updateCleanDesc(VivaCleanParams params) {
        mTvCleanDes.setText(CleanParamsText.describeCleanParams(params));
    }


    /**
     * Pushes the start time, repeat days, switch state and clean parameters from the fields into
     * both the views and currentPlan.
     */
    private void refreshViews() {
        updateStartTimeText();
        updateRepeatDisplay(startTime, repeatDays);
        // Setting the switch fires its listener when the state changes, which also updates the
        // repeat views' visibility.
        if (currentPlan.getCount() ==0)  {
            mSwitchRepeat.setChecked(false);
        } else {
            mSwitchRepeat.setChecked(true);
        }

        onCleanParams(cleanParams);
    }

    /**
     * Re-derives the tag from the start time and the chosen days, so the tag stays consistent
     * whenever either of them changes.
     */
    private void updateRepeatDisplay(long startTime, String repeatDays) {
       String repeats = ClockTimeUtils.rotateRepeatLeft(startTime + TimeFormats.logTimeRegionOffset(), repeatDays);
        mTvRepeat.setText(getRepeatDisplay(repeats));
        currentPlan = currentPlan.toBuilder().setTag(repeats).build();
    }

    /**
     * Validates the plan in order (time conflict, repeat days, room selection) and stops at the
     * first failure with a toast. Otherwise it merges currentPlan into planList and sends the
     * encoded list.
     */
    private void savePlan() {
        if (ClockCodec.hasConflictingSchedule(planList, currentPlan)) {
            showToastMessage(getString(R.string.clock_time_already_exists));
            return;
        }
        // An empty repeat text is what getRepeatDisplay produces for no days, so this rejects a
        // repeating plan that has no days chosen.
        if (mSwitchRepeat.isChecked() && TextUtils .isEmpty(mTvRepeat.getText())) {
            showToastMessage(getString(R.string.repeat_tip_clock));
            return;
        }

        if (!allRoomSelected && DesignateMapController.getInstance().getSelectedRoomIds().isEmpty()) {
            showToastMessage(getString(R.string.clean_position_tip_addclock));
            return;
        }

        // A plan still marked invalid is enabled on save.
        if (currentPlan.getMode() == CleanPlan.PROTO_CLEAN_PLAN_INVALID) {
            currentPlan = currentPlan.toBuilder().setMode(CleanPlan.PROTO_CLEAN_PLAN_ENABLE).build();
        }
        showLoadingNotCancelable();
        // Ids are taken from the map controller at save time, and all-rooms mode saves none.
        if (allRoomSelected) {
            currentPlan = currentPlan.toBuilder().clearIds().build();
        } else {
            currentPlan = currentPlan.toBuilder().clearIds().addAllIds(DesignateMapController.getInstance().getSelectedRoomIds()).build();
        }
        List<ScheduleConfig> oldList = planList.getZonesList();
        List<ScheduleConfig> newList = new ArrayList<>(oldList);
        // An edited entry replaces the list item with the same timestamp. Only the first match is
        // replaced.
        for (int i = 0; i < newList.size(); i++) {
            ScheduleConfig p = newList.get(i);
            if (p.getTimestamp() == currentPlan.getTimestamp()) {
                newList.set(i, currentPlan);
                break;
            }
        }
        // A new plan gets a timestamp in seconds and is appended. The assignment inside add also
        // keeps currentPlan in step with the stored entry.
        if (-1 == planIndex) {
            newList.add(currentPlan = currentPlan.toBuilder().setTimestamp(System.currentTimeMillis() / 1000).build());
        }
        planList = planList.toBuilder().clearZones().addAllZones(newList).build();

        // The whole list is encoded and sent in one command.
        presenter.sendCommand(ClockCodec.encodeSchedule(planList));
    }

    @Override
    public void onEmpty() {
        release();
        closeActivity();
    }

    /**
     * An empty map list is ignored, so earlier maps are kept. If the map view was requested before
     * the maps arrived, the selector is shown here.
     */
    @Override
    public void onMapList(ArrayList<LucyMapManageInfoBean> mapInfoList) {
        if (!mapInfoList.isEmpty()) {
            mapList.clear();
            mapList.addAll(mapInfoList);
            if (!allRoomSelected && mapList != null && mapList.size() > 0) {
                mClCLeanPosition.post(new Runnable() {
                    @Override
                    public void run() {
                        showMapSelector();
                    }
                });
            }
        }
    }

    @Override
    public void onDataReceived(byte[] data) {

    }

    @Override
    public void onClockList(List<ClockInfoItem> clockItemList) {

    }


    @OnClick({R.id.title_bar_iv_back, R.id.iv_title_bar_back, R.id.title_bar_tv_add, R.id.title_bar_right, R.id.tv_all_room, R.id.tv_part_area, R.id.cl_start_time, R.id.cl_repeat, R.id.rel_clean_quality})
    public void onViewClicked(View id) {
        // Routes each bound click by view id. Both save ids call savePlan, and both back ids close
        // the screen.
        switch (id.getId()) {
            case R.id.title_bar_tv_add:
            case R.id.title_bar_right: {
                savePlan();
            }
            break;
            case R.id.tv_all_room: {
                //选择了全部房间
                setAllRoomMode(true);
            }
            break;
            case R.id.tv_part_area: {
                //手动指定房间清扫
                setAllRoomMode(false);
            }
            break;
            case R.id.title_bar_iv_back:
            case R.id.iv_title_bar_back: {
                closeActivity();
            }
            break;
            case R.id.cl_start_time: {
                PickTimeDialogFragment.launch(AddClockVivaActivity.this, startTime, null,  new OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {
                                    startTime = date.getTime();
                                    // The label stores the clock time that onDeviceInfo parses
                                    // back into startTime.
                                    currentPlan = currentPlan.toBuilder().setLabel(ClockTimeUtils.formatClockTimeAt(startTime, false)).build();
                                    // The tag is re-rotated because the rotation depends on the
                                    // start time. Moving the time past midnight, for example, can
                                    // shift the stored days.
                                    updateRepeatDisplay(startTime, repeatDays);
                                    updateStartTimeText();
                                }
                            });
            }
            break;
            case R.id.cl_repeat: {
                Log.i("devLog","click repeat:"+repeatDays);
                // The repeat-day popup stays closed while the switch is off.
                if (!mSwitchRepeat.isChecked()) {
                    return;
                }

                PopupManager.getInstance().showSelectPopup(AddClockVivaActivity.this, mIvBack, repeatDays, null, repeat -> onRepeatSelected(repeat));
            }
            break;
            case R.id.rel_clean_quality: {
                showCleanParamsDialog();
            }
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceOnlineEventBus(DeviceOnlineEvent event) {
        // Status 1 hides the title popup and status 0 shows it; any other status is ignored.
        if (event.getStatus() == 1) {
            dismissTitlePopup();
        } else if (event.getStatus() == 0) {
            showTitlePopup();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity)
                .setStatusBarColor(ThemeResources.STATUS_BAR_COLOR)
                .setLightStatusBar(false)
                .apply();
        // Registration here is matched by the isRegistered check in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
        // The controller is a singleton, so clearing the listener stops it from calling into this
        // destroyed activity.
        DesignateMapController.getInstance().setListener(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initListener() {
        // The switch listener is attached before loadPlanFromIntent so that the switch state set
        // through onDeviceInfo also updates the repeat views. The presenter is created afterwards.
        setupRepeatSwitch();
        loadPlanFromIntent();
        presenter = new RobotDetailPresenter(this);
        presenter.setDevice(DeviceManager.getCurrentDevice());
        presenter.setPushListener();
        presenter.stopController();
        presenter.sendLucyCommand();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_clock_viva;
    }

    @Override
    protected void initData() {
        setTitleRes(R.string.clock);
        setTitleVisibility(View.VISIBLE);
        // Defaults apply only to a new plan: the current time, one-time repeat, enabled mode, no
        // days, all rooms and preset clean parameters. Both paths then call refreshViews.
        if (planIndex == -1) {
            startTime = System.currentTimeMillis();
            updateStartTimeText();
            currentPlan = currentPlan.toBuilder().setLabel(ClockTimeUtils.formatClockTimeAt(startTime, false)).setCount(0).setMode(CleanPlan.PROTO_CLEAN_PLAN_ENABLE).setTag(repeatDays).build();
            mSwitchRepeat.setChecked(false);
            setAllRoomMode(true);
            cleanParams.setCurWorkCleanMode("1");
            cleanParams.getScrubbingMode().setCurCleanMode(0);
            cleanParams.getScrubbingMode().getCleanParams().setCurCleanStrength(1);
            cleanParams.getScrubbingMode().getCleanParams().setCurCleanTimes(1);
        }
      refreshViews();
    }

    /**
     * Takes the schedule list and, when editing, makes the entry whose timestamp equals planIndex
     * the current plan. If nothing matches, currentPlan keeps its previous value.
     */
    @Override
    public void onDeviceInfo(ZoneList planList0) {
        planList = planList0;
        if (planList != null && planList.getZonesCount() != 0 && planIndex != -1) {
            for (ScheduleConfig p : planList.getZonesList()) {
                if (p.getTimestamp() == planIndex) {
                    currentPlan = p;
                    break;
                }
            }
        }
        if (-1 != planIndex) {
            // The label is parsed back into the start time, which is needed before the tag can be
            // un-rotated.
            startTime = ClockTimeUtils.parseClockMillis(currentPlan.getLabel());
            // The tag holds the rotated form; rotateRepeatRight undoes rotateRepeatLeft by the
            // same start time and gives back the chosen days.
            repeatDays = ClockTimeUtils.rotateRepeatRight(startTime, currentPlan.getTag());
        }
        // Copies the plan's stored parameters into cleanParams so that refreshViews can describe
        // them and the popup can show them.
        LucyMapBuilder.applyCleanParams(cleanParams, currentPlan.getParams());
        // A plan with no ids means all rooms, so the map is shown only for plans that have rooms.
        if (currentPlan.getIdsCount() == 0) {
            setAllRoomMode(true);
        } else {
            setAllRoomMode(false);
        }
        refreshViews();
    }

    @Override
    protected void initListeners() {
        setTitleTextColor(activityResources.getColor(R.color.bg_main_top));
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

    @Override
    public void onCleanParams(VivaCleanParams params) {
        try {
            if (-1 == planIndex) {
                cleanParams = params;
            }
            currentPlan = currentPlan.toBuilder().setParams(Config.parseFrom(LucyMapBuilder.getInstance().buildCleanParamsRequest(cleanParams))).build();
            updateCleanDesc(cleanParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
