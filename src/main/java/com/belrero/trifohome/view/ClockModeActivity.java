/*
 * Shows one list of schedule options, chosen by which_mode, and returns the user's choice as an
 * activity result. initData reads which_mode first, because modeNames and getCurrentModeItems both
 * branch on it. It then builds the rows from the incoming extras and gives the adapter the same
 * modeItems list that onModeClick later changes. Taps go through the adapter's ItemClickListener
 * to onModeClick, which sets the result and, outside the repeat mode, closes the screen.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.ClockModeAdapter;
import com.belrero.trifohome.bean.SelectModeItem;
import com.belrero.trifohome.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.listener2.ItemClickListener;
import app.listener2.VoiceListener;
import app.theme2.ThemeResources;
import app.util.ClockTimeUtils;
import app.util.DecorationUtils;
import app.util.StatusBarUtil;

import presenter.SystemConfigPresenter;

/**
 * Picks one part of a schedule, by the "which_mode" extra: 0 the repeat days ("clock_repeat_mode",
 * a '0'/'1' mask with one char per day of week_day_full, several days may be on), 1 the clean mode
 * ("clean_mode", an index into clean_mode_texts), 2 the water volume ("water_mode", the index into
 * clean_strength_names as text). The choice goes back under the same extra; a repeat change is
 * kept when the screen is left, a mode or water tap closes it.
 */
public class ClockModeActivity extends BaseActivity<VoiceListener, SystemConfigPresenter> implements VoiceListener {

    private RecyclerView mRecClockMode;

    private int whichMode;
    private List<SelectModeItem> modeItems = new ArrayList<>();
    private ClockModeAdapter clockModeAdapter;

    /**
     * Builds one item per name. opens may be shorter than names, and any row without a flag starts
     * closed: with 7 names and 3 flags, rows 3 to 6 are off. Each tag is the row index as text.
     */
    private List<SelectModeItem> buildItems(String[] names, List<Boolean> opens) {
        List<SelectModeItem> result = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            SelectModeItem item = new SelectModeItem();
            item.setModeName(names[i]);
            item.setOpen(i < opens.size() && opens.get(i));
            item.setTag(String.valueOf(i));
            result.add(item);
        }
        return result;
    }

    /**
     * Gives a list with only index open set true. An out-of-range open, such as -1 or count,
     * leaves every entry false, so no row is selected.
     */
    private List<Boolean> singleOpen(int count, int open) {
        List<Boolean> opens = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            opens.add(i == open);
        }
        return opens;
    }

    /**
     * Any whichMode other than 0 or 1 falls through to the water-volume names.
     */
    private String[] modeNames() {
        if (whichMode == 0) {
            return activityResources.getStringArray(R.array.week_day_full);
        } else if (whichMode == 1) {
            return activityResources.getStringArray(R.array.clean_mode_texts);
        }
        return activityResources.getStringArray(R.array.clean_strength_names);
    }

    private List<SelectModeItem> getCurrentModeItems() {
        String[] names = modeNames();
        Intent intent = getIntent();
        if (whichMode == 0) {
            String repeat = intent.getStringExtra("clock_repeat_mode");
            // A missing extra is replaced by an empty mask before it is converted to flags.
            return buildItems(names, ClockTimeUtils.toBooleanList(repeat == null ? "" : repeat));
        } else if (whichMode == 1) {
            return buildItems(names, singleOpen(names.length, intent.getIntExtra("clean_mode", 0)));
        }
        // If the extra is null or not numeric, Integer.parseInt throws, water stays 0, and the
        // first row is shown selected.
        int water = 0;
        try {
            water = Integer.parseInt(intent.getStringExtra("water_mode"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildItems(names, singleOpen(names.length, water));
    }

    /**
     * Rebuilds the mask from the open flags in row order, so it matches the day order of
     * week_day_full.
     */
    private String repeatMask() {
        List<Boolean> opens = new ArrayList<>();
        for (SelectModeItem item : modeItems) {
            opens.add(item.isOpen());
        }
        return ClockTimeUtils.toRepeatString(opens);
    }

    private void onModeClick(int position) {
        Intent data = new Intent();
        // In repeat mode a tap only toggles that day and replaces the pending result. The screen
        // stays open, so the last mask set is the one returned when the user leaves.
        if (whichMode == 0) {
            SelectModeItem item = modeItems.get(position);
            item.setOpen(!item.isOpen());
            clockModeAdapter.setItems(modeItems);
            data.putExtra("clock_repeat_mode", repeatMask());
            setResult(RESULT_OK, data);
            return;
        }
        if (whichMode == 1) {
            // The clean mode goes back as an int and the water volume as a String, matching how
            // getCurrentModeItems reads each extra.
            data.putExtra("clean_mode", position);
        } else {
            data.putExtra("water_mode", String.valueOf(position));
        }
        setResult(RESULT_OK, data);
        closeActivity();
    }

    @Override
    public void onVoiceSelected(String text) {}

    @Override
    public void initListener() {}

    @Override
    protected void initData() {
        // Must be read before getCurrentModeItems, since both the names and the selection logic
        // depend on it.
        whichMode = getIntent().getIntExtra("which_mode", 0);
        setTitleRes(whichMode == 0 ? R.string.a_repeat : whichMode == 1 ? R.string.a_clean_mode : R.string.a_water_volume);
        modeItems = getCurrentModeItems();
        clockModeAdapter = new ClockModeAdapter(modeItems, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onModeClick(position);
            }
        });
        mRecClockMode = findViewById(R.id.rec_clock_mode);
        mRecClockMode.setLayoutManager(new LinearLayoutManager(this));
        mRecClockMode.addItemDecoration(DecorationUtils.createDividerWithoutLast(this));
        mRecClockMode.setAdapter(clockModeAdapter);
        findViewById(R.id.title_bar_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_mode;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.with(activity)
                .setStatusBarColor(ThemeResources.statusBarColor)
                .apply();
    }
}
