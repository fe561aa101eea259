/*
 * Screen for setting up a scheduled cruise: a start and end time, a cruise type and a weekly
 * repeat rule, optionally prefilled from a BookCruise passed as JSON in the launching intent. Day
 * chips in a horizontal list and the rule string are kept in step: applyRepeatRule spreads a rule
 * onto dayList, and the adapter's selection callback rebuilds the rule from dayList. Clicks open a
 * time-range picker or a type dialog whose callbacks write back into the fields and refresh the
 * labels. A CarpetParamsPresenter bound to the current device loads parameters on setup and is
 * asked to sync when the screen is destroyed.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.WeekDayVivaAdapter;
import com.belrero.trifohome.bean.CarpetParams;
import com.belrero.trifohome.bean.CruiseDayBean;
import com.belrero.trifohome.bean.viva.BookCruise;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.ui.dialog.AddCruiseBookPickTimeDialogFragment;
import com.belrero.trifohome.ui.dialog.CruiseBookTypeDialogFragment;
import com.belrero.trifohome.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;

import app.theme2.ThemeResources;

import app.util.ClockTimeUtils;
import app.util.DeviceManager;
import app.util.StatusBarUtil;

import app.listener2.CarpetParamsListener;

import presenter.CarpetParamsPresenter;

public class AddBookCruiseVivaActivity extends BaseActivity<CarpetParamsListener, CarpetParamsPresenter> implements CarpetParamsListener {
    private DeviceBean deviceBean;
    @BindView(R.id.mBackIcon)
    ImageView mBackIcon;
    @BindView(R.id.mRecyclerDays)
    RecyclerView mRecyclerDays;
    @BindView(R.id.mSWRepeat)
    Switch mSWRepeat;
    @BindView(R.id.mTVCruiseType)
    TextView mTVCruiseType;
    @BindView(R.id.mTvTime)
    TextView mTvTime;
    private WeekDayVivaAdapter weekDayAdapter;
    private ArrayList<CruiseDayBean> dayList = new ArrayList<>();
    private long startTime = System.currentTimeMillis();
    /**
     * The default end is one hour after the default start: 3,600,000 ms = 60 × 60 × 1000.
     */
    private long endTime = this.startTime + 3600000;
    /**
     * 1 shows the back_and_forth label; any other value shows ergodic_two.
     */
    private int cruiseType = 1;
    /**
     * One character per day, all '0', so no day starts selected; this is the format
     * applyRepeatRule reads and the selection callback writes.
     */
    private String repeatRule = "0000000";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_book_cruise_viva;
    }

    @Override
    public void initListener() {
        this.deviceBean = DeviceManager.getCurrentDevice();
        // The presenter is created here, so this must run before onDestroy casts and uses it.
        this.presenter = new CarpetParamsPresenter(this);
        ((CarpetParamsPresenter) this.presenter).bindDevice(this.deviceBean);
        ((CarpetParamsPresenter) this.presenter).loadParams();
        ((CarpetParamsPresenter) this.presenter).fetchState();
    }

    @Override
    protected void initData() {
        setTitleString(this.activityResources.getString(R.string.clean_mode_custom));
        setTitleText(getString(R.string.complete));
        setTitleVisibility(0);
        setTitleTextColor(this.activityResources.getColor(R.color.black));
    }

    @Override
    protected void initListeners() {
        // setFlags replaces the whole flag set with 8 (Paint.UNDERLINE_TEXT_FLAG), which drops
        // anti-aliasing; the next line turns it back on.
        this.mTvTime.getPaint().setFlags(8);
        this.mTvTime.getPaint().setAntiAlias(true);
        // Runs before the intent is read because applyRepeatRule works on dayList and does nothing
        // while it is empty.
        initDayRecycler();
        Intent intent = this.getIntent();
        String bookCruiseJson = intent.getStringExtra("KEY_BOOK_CRUISE");
        // With no extra or an empty one, the field defaults stay and only the labels are drawn.
        if (!TextUtils.isEmpty(bookCruiseJson)) {
            BookCruise bookCruise = App.getGson().fromJson(bookCruiseJson, BookCruise.class);
            this.startTime = bookCruise.getStartTime();
            this.endTime = bookCruise.getEndTime();
            this.cruiseType = bookCruise.getCruiseType();
            this.repeatRule = bookCruise.getRepeat();
            // The switch follows the bean's repeat flag, separately from the day rule applied
            // next.
            this.mSWRepeat.setChecked(bookCruise.isRepeat());
            this.applyRepeatRule(this.repeatRule);
        }

        this.updateTimeText();
        this.updateCruiseTypeText();
    }

    private void initDayRecycler() {
        this.loadDays();
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this, 0, false);
        this.mRecyclerDays.setLayoutManager(manager);
        this.weekDayAdapter = new WeekDayVivaAdapter(this.dayList);
        this.weekDayAdapter.setListener(new WeekDayVivaAdapter.DaySelectListener() {
            @Override
            public void onSelectionChanged(int position, boolean selected) {
                // Days 1..n-1 first, then day 0 as the last character
                StringBuilder builder = new StringBuilder();
                for (int i = 1; i < AddBookCruiseVivaActivity.this.dayList.size(); ++i) {
                    if (AddBookCruiseVivaActivity.this.dayList.get(i).isSelected()) {
                        builder.append("1");
                    } else {
                        builder.append("0");
                    }
                }

                // Example with seven days where days 0 and 1 are selected: the loop writes
                // "100000", this adds "1", giving "1000001". The position and selected arguments
                // are not used; the rule is rebuilt from the whole list each time.
                builder.append(AddBookCruiseVivaActivity.this.dayList.get(0).isSelected() ? "1" : "0");
                AddBookCruiseVivaActivity.this.repeatRule = builder.toString();
                Log.i("alanF", "repeat:" + AddBookCruiseVivaActivity.this.repeatRule);
            }
        });
        this.mRecyclerDays.setAdapter(this.weekDayAdapter);
    }

    private void loadDays() {
        // Cleared first so calling this again does not duplicate days.
        this.dayList.clear();
        String[] dayNames = this.getResources().getStringArray(R.array.week_name3);
        // A missing or empty array leaves dayList empty, and later applyRepeatRule returns early.
        if (dayNames != null && dayNames.length > 0) {
            int i;
            for (i = 0; i < dayNames.length; ++i) {
                CruiseDayBean bean = new CruiseDayBean();
                // Each bean's day is its index in the array, 0 to length-1, so day 0 is the
                // array's first name.
                bean.setDay(i);
                bean.setTitle(dayNames[i]);
                bean.setSelected(false);
                this.dayList.add(bean);
            }
        }
    }

    private void updateCruiseTypeText() {
        if (this.cruiseType != 1) {
            this.mTVCruiseType.setText(R.string.ergodic_two);
        } else {
            this.mTVCruiseType.setText(R.string.back_and_forth);
        }
    }

    /**
     * Character i maps to dayList index (i + 1) mod size, so the last character is day 0: '1'
     * (code 49) selects, any other character clears. Rule must be non-null and no longer than
     * dayList or this throws. Days past the rule's end keep their state.
     */
    private void applyRepeatRule(String rule) {
        if (this.dayList.isEmpty()) {
            return;
        }

        int i;
        for (i = 0; i < rule.length(); ++i) {
            if (rule.charAt(i) == 49) {
                this.dayList.get((i + 1) % this.dayList.size()).setSelected(true);
            } else {
                this.dayList.get((i + 1) % this.dayList.size()).setSelected(false);
            }
        }
    }

    private void updateTimeText() {
        // Both ends are formatted the same way and joined with a hyphen.
        String timeText = ClockTimeUtils.formatClockTime(this.startTime) + "-" + ClockTimeUtils.formatClockTime(this.endTime);
        this.mTvTime.setText(timeText);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate, with the theme's status bar color.
        StatusBarUtil.with(this).setStatusBarColor(ThemeResources.statusBarColor).apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((CarpetParamsPresenter) this.presenter).syncDevice();
    }

    @Override
    public void onCarpetUpdate(CarpetParams params) {
    }

    @OnClick(value = {R.id.mBackIcon, R.id.mTvTime, R.id.mTvComplete})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // mTvComplete opens the cruise type dialog, mBackIcon closes the screen and mTvTime opens
        // the time-range picker; any other id does nothing.
        if (viewId != R.id.mTvComplete) {
            if (viewId != R.id.mBackIcon) {
                if (viewId == R.id.mTvTime) {
                    // The picker starts from the current range; its callback stores both ends as
                    // epoch milliseconds and redraws the time label.
                    AddCruiseBookPickTimeDialogFragment.newInstance(this, startTime, endTime, new AddCruiseBookPickTimeDialogFragment.TimeRangeListener() {
                        @Override
                        public void onTimeRangeSelected(Date start, Date end) {
                            startTime = start.getTime();
                            endTime = end.getTime();
                            Log.i("alanF", "start:" + ClockTimeUtils.formatClockTime(startTime) + " end:" + ClockTimeUtils.formatClockTime(AddBookCruiseVivaActivity.this.endTime));
                            AddBookCruiseVivaActivity.this.updateTimeText();
                        }
                    });
                }
            } else {
                this.closeActivity();
            }
        } else {
            CruiseBookTypeDialogFragment.showDialog(this, this.cruiseType, new CruiseBookTypeDialogFragment.OnTypeSelectedListener() {
                @Override
                public void onTypeSelected(int type) {
                    // Store the chosen type first so updateCruiseTypeText picks the matching
                    // label.
                    cruiseType = type;
                    updateCruiseTypeText();
                }
            });
        }
    }
}
