/*
 * Edits a do-not-disturb schedule for the current device, shown as an on/off switch and two rows
 * for the start and end times. The first state comes from JSON cached per device in SettingsStore
 * and parsed into NotDisturbInfoBean; empty times fall back to 22:00 and 07:00, shifted by
 * TimeFormats.logTimeRegionOffset(). Each change, from the switch or a time picker, builds a bean
 * with buildModeJson and sends it through presenter.setDndEnd. It then posts handler message 12,
 * which calls presenter.enableDnd, and message 10, which calls release after 10 s. onCommand
 * receives the device's answer, caches it, cancels message 10 and redraws from it, so the screen
 * shows the reported state rather than the requested one.
 */
package com.belrero.trifohome.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.NotDisturbAdapter;
import com.belrero.trifohome.bean.DetailSettingItem;
import com.belrero.trifohome.bean.NotDisturbInfoBean;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.ui.dialog.PickTimeDialogFragment;
import com.belrero.trifohome.ui.popwindows.TimePickerPopupWindow;
import com.belrero.trifohome.view.base.BaseActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.dialog.CommonDialog;
import app.listener2.CommandListener;
import app.theme2.ThemeResources;
import app.util.ClockTimeUtils;
import app.util.DecorationUtils;
import app.util.DeviceManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import app.util.TimeFormats;

import json.BaseView;

import presenter.DndPresenter;

public class NotDisturbActivity extends BaseActivity<CommandListener,DndPresenter> implements CommandListener {
    @BindView(R.id.rec_not_disturb)
    RecyclerView mRecNotDisturb;
    @BindView(R.id.not_disturb_switch)
    Switch mNotDisturbSwitch;
    @BindView(R.id.tv_not_disturb_instruction)
    TextView mTvNotDisturbInstruction;
    @BindView(R.id.tv_not_disturb_open_instruction)
    TextView mTvNotDisturbOpenInstruction;
    @BindView(R.id.iv_not_disturb_flag)
    ImageView mIvNotDisturbFlag;

    /**
     * Holds the start row, then the end row; onItemClick tells them apart by tag, not by position.
     */
    public List<DetailSettingItem> detailItems;
    private NotDisturbAdapter adapter;
    @BindView(R.id.view_line)
    View mViewLine;
    /**
     * Start and end as values from ClockTimeUtils.parseClockMillis; buildModeJson treats 0 as
     * unset.
     */
    private long startMillis;
    private long endMillis;

    private String startTimeText;
    private String endTimeText;
    private TimePickerPopupWindow timePopup;
    /**
     * The last time chosen in the picker. The popup path resets it to null, so a confirm with no
     * pick keeps the stored times.
     */
    private Date selectedDate;
    /**
     * Records which row opened the picker: true for start, false for end.
     */
    private boolean startSelected = false;
    /**
     * True when the end is not after the start; setTimes then puts the common_tomorrow text before
     * the end time.
     */
    private boolean crossesMidnight = false;
    private CommonDialog dialog;

    private String defaultStartTime = "22:00";
    private String defaultEndTime = "07:00";
    protected DeviceBean device;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_not_disturb;
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Sets device and presenter. initData reads both, so it relies on this having run.
     */
    @Override
    public void initListener() {
        device = DeviceManager.getCurrentDevice();
        presenter = new DndPresenter(this);
        presenter.bindDevice(device);
        presenter.listen();
    }

    @Override
    protected void initData() {
        setTitleString(activityResources.getString(R.string.not_disturb_mode));
        // Cached JSON from the last onCommand. When GSON yields null, for example for missing
        // text, a blank bean is used instead, and its empty times become the defaults.
        String jsonData = SettingsStore.getResumeCleanSupportScheduleStatus(device.iotId);
        NotDisturbInfoBean bean = BaseView.GSON.fromJson(jsonData,NotDisturbInfoBean.class);
        if(bean == null){
            bean = new NotDisturbInfoBean();
        }
        mIvNotDisturbFlag.setImageDrawable(ThemeResources.flagIcon);
        setupViews(bean);
        setupRecycler(bean);
        presenter.enableDnd();
    }

    private void setupViews(final NotDisturbInfoBean bean) {
        if(DeviceManager.isCurrentViva()){
            mTvNotDisturbInstruction.setText(activityResources.getString(R.string.not_disturb_instruction_viva));
            mTvNotDisturbOpenInstruction.setText(activityResources.getString(R.string.not_disturb_open_instruction));
        }else {
            mTvNotDisturbInstruction.setText(activityResources.getString(R.string.not_disturb_instruction));
            mTvNotDisturbOpenInstruction.setText(activityResources.getString(R.string.not_disturb_open_instruction));
        }
        mNotDisturbSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //swallow drag gestures so the switch only reacts to taps
                return event.getActionMasked() == MotionEvent.ACTION_MOVE;
            }
        });

        // Visibility follows the checked state, whether the user changed it or setupViews and
        // onCommand called setChecked.
        mNotDisturbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mRecNotDisturb.setVisibility(View.VISIBLE);
                    mViewLine.setVisibility(View.VISIBLE);
                }else {
                    mRecNotDisturb.setVisibility(View.GONE);
                    mViewLine.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Mode "1" means on. Any other mode, or an empty one, leaves the switch off and the rows
        // hidden. Visibility is also set here because setChecked calls the listener only when the
        // state actually changes.
        if(!TextUtils.isEmpty(bean.getMode())){
            boolean switchEnable = bean.getMode().equals("1");
            mNotDisturbSwitch.setChecked(switchEnable);
            if(switchEnable){
                mRecNotDisturb.setVisibility(View.VISIBLE);
                mViewLine.setVisibility(View.VISIBLE);
            }else {
                mRecNotDisturb.setVisibility(View.GONE);
                mViewLine.setVisibility(View.INVISIBLE);
            }
        }else {
            mNotDisturbSwitch.setChecked(false);
            mRecNotDisturb.setVisibility(View.GONE);
            mViewLine.setVisibility(View.INVISIBLE);
        }
    }

    private void setupRecycler(final NotDisturbInfoBean bean) {
        detailItems = buildItems(bean);
        adapter = new NotDisturbAdapter(this.detailItems, new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The tag picks which time is edited; startSelected tells showTimePicker and its
                // callbacks whether to use startMillis or endMillis.
                String tag = detailItems.get(position).getTag();
                if(tag.equals("NOT_DISTURB_MODE_START_TIME")){
                    startSelected = true;
                    showTimePicker();
                }else if(tag.equals("NOT_DISTURB_MODE_END_TIME")){
                    startSelected = false;
                    showTimePicker();
                }
            }
        });
        mRecNotDisturb.setLayoutManager(new LinearLayoutManager(activity));
        mRecNotDisturb.addItemDecoration(DecorationUtils.createDividerWithoutLast(this));
        mRecNotDisturb.setAdapter(adapter);
    }

    /**
     * Fills startTimeText and endTimeText through parseBean first, then returns the start row and
     * the end row in that order.
     */
    private List<DetailSettingItem> buildItems(final NotDisturbInfoBean bean) {
        parseBean(bean);

        List<DetailSettingItem> items = new ArrayList<>();

        DetailSettingItem item1 = new DetailSettingItem();
        item1.setTitle(activityResources.getString(R.string.not_disturb_start));
        item1.setTag("NOT_DISTURB_MODE_START_TIME");
        item1.setContent(startTimeText);
        items.add(item1);

        DetailSettingItem item2 = new DetailSettingItem();
        item2.setTitle(activityResources.getString(R.string.not_disturb_end));
        item2.setTag("NOT_DISTURB_MODE_END_TIME");
        item2.setContent(endTimeText);
        items.add(item2);
        return items;
    }

    /**
     * A null bean or empty times lead to the defaults in setTimes. Any exception is printed and
     * leaves the earlier millis and texts unchanged.
     */
    private void parseBean(NotDisturbInfoBean bean){
        try {
            String start = null;
            String end = null;
            if(bean != null){
                start = bean.getBegin_time();
                end = bean.getEnd_time();
                setTimes(start,end);
            }else {
                setTimes("","");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTimes(String start, String end){
        if(TextUtils.isEmpty(start)){
            start = startTimeString();
        }
        if(TextUtils.isEmpty(end)){
            end = endTimeString();
        }
        startMillis = ClockTimeUtils.parseClockMillis(start);
        endMillis = ClockTimeUtils.parseClockMillis(end);
        // Equal times also count as crossing midnight. Example: start 22:00 and end 07:00 give an
        // endMillis below startMillis, so the end row shows the common_tomorrow text before 07:00.
        if(endMillis <= startMillis){
            crossesMidnight = true;
        }else {
            crossesMidnight = false;
        }
        String endString;
        if(crossesMidnight){
            endString = activityResources.getString(R.string.common_tomorrow) + " " + MotionDetectSlotActivity.formatTime(new Date(endMillis));
        }else {
            endString = MotionDetectSlotActivity.formatTime(new Date(endMillis));
        }

        endTimeText = endString;
        startTimeText = MotionDetectSlotActivity.formatTime(new Date(startMillis));
    }

    /**
     * Both default helpers subtract the same TimeFormats.logTimeRegionOffset(); keep them matching.
     */
    private String startTimeString() {
        // The default 22:00 is parsed, moved back by the region offset and formatted back into
        // clock text; endTimeString does the same with 07:00.
        return ClockTimeUtils.formatClockTimeAt(ClockTimeUtils.parseClockMillis(defaultStartTime) - TimeFormats.logTimeRegionOffset(), false);
    }

    private String endTimeString() {
        return ClockTimeUtils.formatClockTimeAt(ClockTimeUtils.parseClockMillis(defaultEndTime) - TimeFormats.logTimeRegionOffset(), false);
    }

    /**
     * isOff true writes mode "1", which setupViews and onCommand show as the switch on. An unset
     * (0) time, or defaultMillis true, is replaced by the default, and that default is also stored
     * back into startMillis or endMillis before both are formatted into the JSON.
     */
    private String buildModeJson(boolean isOff, boolean defaultMillis){
        NotDisturbInfoBean infoBean = new NotDisturbInfoBean();
        infoBean.setMode(isOff ? "1" : "0");
        if(startMillis == 0 || defaultMillis){
            startMillis = ClockTimeUtils.parseClockMillis(startTimeString());
        }
        if(endMillis == 0 || defaultMillis){
            endMillis = ClockTimeUtils.parseClockMillis(endTimeString());
        }
        String beginTime = ClockTimeUtils.formatClockTimeAt(startMillis, false);
        String endTime = ClockTimeUtils.formatClockTimeAt(endMillis, false);
        infoBean.setBegin_time(beginTime);
        infoBean.setEnd_time(endTime);

        return BaseView.GSON.toJson(infoBean,NotDisturbInfoBean.class);
    }

    /**
     * There are two pickers. When isCurrentViva() holds, a dialog fragment applies a pick at once;
     * otherwise a popup records picks and applies them on confirm. Both refuse a start and end
     * less than one minute apart and call showDialog instead.
     */
    private void showTimePicker() {
        if(DeviceManager.isCurrentViva()){
            PickTimeDialogFragment.launch(this, startSelected ? startMillis : endMillis, startSelected ? activityResources.getString(R.string.not_disturb_start) : activityResources.getString(R.string.not_disturb_end), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    selectedDate = date;
                    if(startSelected){
                        // Compares the new start with the current end. Example: with the end at
                        // 07:00, a pick of 07:00:30 differs by 30000 ms, below 60000, so nothing
                        // is stored or sent.
                        if(Math.abs(endMillis - selectedDate.getTime()) < 60 * 1000){
                            showDialog();
                            return;
                        }
                        startMillis = selectedDate.getTime();
                    }else {
                        if(Math.abs(selectedDate.getTime() - startMillis) < 60 * 1000){
                            showDialog();
                            return;
                        }
                        endMillis = selectedDate.getTime();
                    }

                    // Sends mode "1", so any time change also turns the schedule on.
                    String json = buildModeJson(true,false);
                    presenter.setDndEnd(json);
                    // Message 12 queries the state again at once; message 10 calls release after
                    // 10 s unless onCommand removes it first.
                    handler.sendEmptyMessage(12);
                    handler.sendEmptyMessageDelayed(10,10000);
                    initView();
                }
            });
        }else {
            // Closes any popup still open before a new one replaces timePopup.
            dismissPopup();
            selectedDate = null;
            timePopup = new TimePickerPopupWindow(activity);
            timePopup.showTimePicker(activity,startSelected ? startMillis : endMillis);
            timePopup.setTouchable(true);
            timePopup.setOutsideTouchable(false);
            timePopup.setFocusable(true);
            timePopup.setTitle(startSelected ? activityResources.getString(R.string.not_disturb_start) : activityResources.getString(R.string.not_disturb_end));
            timePopup.setCallback(new TimePickerPopupWindow.TimePickerCallback() {
                @Override
                public void onTimeSelected(Date date) {
                    selectedDate = date;
                }

                @Override
                public void onConfirm() {
                    // Starts from the stored times so that only the selected end changes. If
                    // nothing was picked, both stay as they are and the check below still applies.
                    long newStart = startMillis;
                    long newEnd = endMillis;
                    if(selectedDate != null){
                        if(startSelected){
                            newStart = selectedDate.getTime();
                        }else {
                            newEnd = selectedDate.getTime();
                        }
                    }
                    // The pick is stored only after the one-minute check; on rejection the popup
                    // stays open for another choice.
                    if(Math.abs(newEnd - newStart) < 60 * 1000){
                        showDialog();
                        return;
                    }
                    startMillis = newStart;
                    endMillis = newEnd;

                    dismissPopup();

                    // Follows the same send sequence as the dialog path.
                    String json = buildModeJson(true,false);
                    presenter.setDndEnd(json);
                    handler.sendEmptyMessage(12);
                    handler.sendEmptyMessageDelayed(10,10000);
                    initView();
                }

                @Override
                public void onCancel() {
                    dismissPopup();
                }
            });
            timePopup.showAtAnchor(mRecNotDisturb,0, ScreenUtils.dp(30.0F));
        }
    }

    private void dismissPopup(){
        if(timePopup != null && timePopup.isShowing()){
            timePopup.dismiss();
        }
    }

    /**
     * Only one warning is kept: an earlier one is dismissed before a new one is made.
     */
    private void showDialog(){
        if(dialog != null){
            dialog.dismiss();
        }
        dialog = new CommonDialog(this);
        dialog.setNegativeVisibility(View.GONE);
        dialog.setMessage(R.string.not_disturb_start_end_time_width_one_minute);
        dialog.setNegativeButton(R.string.common_i_know, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The click parameter shadows the field, so the field is reached through
                // NotDisturbActivity.this.
                NotDisturbActivity.this.dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onCommand(String data) {
        // The answer has arrived, so the 10 s fallback release is cancelled. The data is cached
        // for the next initData.
        handler.removeMessages(10);
        SettingsStore.setResumeCleanSupportScheduleStatus(device.iotId,data);
        NotDisturbInfoBean bean = BaseView.GSON.fromJson(data,NotDisturbInfoBean.class);
        if(bean == null){
            bean = new NotDisturbInfoBean();
        }
        // buildItems also resets startMillis, endMillis and crossesMidnight from the answer, so
        // later sends start from the device's times.
        detailItems = buildItems(bean);
        adapter.setItems(detailItems);
        if(!TextUtils.isEmpty(bean.getMode())){
            mNotDisturbSwitch.setChecked(bean.getMode().equals("1"));
        }else {
            mNotDisturbSwitch.setChecked(false);
        }
        if(TextUtils.isEmpty(bean.getBegin_time()) || TextUtils.isEmpty(bean.getEnd_time())){//当后台缺省时间时 自动替换
            // By this point setTimes has filled any missing times with the defaults, so the JSON
            // sent back carries those defaults along with the reported mode.
            String json = buildModeJson("1".equals(bean.getMode()), false);
            presenter.setDndEnd(json);
        }
        release();
    }

    /**
     * title_root_rl and btn_back both close the screen.
     */
    @OnClick({R.id.title_root_rl, R.id.btn_back, R.id.not_disturb_switch})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_root_rl:
            case R.id.btn_back:
                closeActivity();
                break;
            case R.id.not_disturb_switch:
                // A Switch toggles itself before its click listener runs, so this reads the
                // requested state. Setting it back keeps the old state on screen until onCommand
                // applies the device's answer, while the requested state goes into the JSON.
                boolean isOpenNotDisturb = mNotDisturbSwitch.isChecked();
                mNotDisturbSwitch.setChecked(!isOpenNotDisturb);
                String json = buildModeJson(isOpenNotDisturb,false);
                presenter.setDndEnd(json);
                handler.sendEmptyMessage(12);
                handler.sendEmptyMessageDelayed(10,10000);
                initView();
                break;
        }

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 10 is the answer timeout armed after each send; message 12 is the immediate
        // re-query posted with it.
        switch (msg.what) {
            case 10:
                release();
                break;
            case 12:
                presenter.enableDnd();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.primaryColor).setStatusBarOverlay(false)
                .apply();
    }

    @Override
    protected void onDestroy() {
        // Any open time popup is closed before the base teardown runs.
        dismissPopup();
        super.onDestroy();
        presenter.refresh();
    }



}
