/*
 * Lets the user pick the display unit from two rows, m2 and foot. initData builds the rows from
 * the unit tag stored in SettingsStore and shows them in a RecyclerView. A row click stores that
 * row's tag, applies it through ScreenUtils and rebuilds the rows so the chosen one is marked
 * open. modeItems is the list shared by the adapter and the click handler, so the two are replaced
 * together.
 */
package com.belrero.trifohome.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.ClockModeAdapter;
import com.belrero.trifohome.bean.SelectModeItem;
import com.belrero.trifohome.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.listener2.ItemClickListener;
import app.listener2.VoiceListener;
import app.theme2.ThemeResources;
import app.util.DecorationUtils;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.StatusBarUtil;

import presenter.SystemConfigPresenter;

public class UnitSwitchActivity extends BaseActivity<VoiceListener, SystemConfigPresenter> implements VoiceListener {

    @BindView(R.id.rec_clock_mode)
    RecyclerView mRecUnitSelect;

    /**
     * The click position indexes into this list, so it must be the same list the adapter currently
     * shows.
     */
    private List<SelectModeItem> modeItems = new ArrayList<>();
    private ClockModeAdapter clockModeAdapter;


    private List<SelectModeItem> getCurrentModeItems() {
        String currentUnit = SettingsStore.getKeyCurUnitTag();
        return buildModeItems(currentUnit);
    }

    /**
     * Always returns two items in fixed order, m2 at position 0 and foot at position 1, with
     * exactly one marked open. foot is open when ScreenUtils.isFootUnit accepts currentMode, and
     * m2 otherwise; if it accepts "foot", the list is m2 closed and foot open.
     */
    private List<SelectModeItem> buildModeItems(String currentMode) {

        List<SelectModeItem> result = new ArrayList<>();
        boolean isUnitForFoot = ScreenUtils.isFootUnit(currentMode);

        //  M2
        SelectModeItem formatM2Item = new SelectModeItem();
        formatM2Item.setModeName(activityResources.getString(2131625085));
        formatM2Item.setOpen(!isUnitForFoot);
        formatM2Item.setTag("m2");
        result.add(formatM2Item);


        //  FOOT
        SelectModeItem formatFootItem = new SelectModeItem();
        formatFootItem.setModeName(activityResources.getString(2131625084));
        formatFootItem.setOpen(isUnitForFoot);
        formatFootItem.setTag("foot");
        result.add(formatFootItem);

        return result;
    }


    @Override
    public void onVoiceSelected(String text) {}

    @Override
    public void initListener() {}

    @Override
    protected void initData() {
        setTitleString(activityResources.getString(2131625083));

        modeItems = getCurrentModeItems();

        clockModeAdapter = new ClockModeAdapter(modeItems, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The position maps straight into modeItems: 0 is m2 and 1 is foot.
                SelectModeItem modeItem = modeItems.get(position);

                String tag = modeItem.getTag();

                // The tag is saved before it is applied, so getCurrentModeItems shows this choice
                // the next time the screen opens.
                SettingsStore.setKeyCurUnitTag(tag);

                ScreenUtils.applyUnit(tag);

                // Rebuilding from the clicked tag moves the open mark to the clicked row.
                // Reassigning modeItems before setItems keeps later clicks indexing the list the
                // adapter shows.
                modeItems = buildModeItems(tag);
                clockModeAdapter.setItems(modeItems);
            }
        });
        mRecUnitSelect.setLayoutManager(new LinearLayoutManager(this));
        mRecUnitSelect.addItemDecoration(DecorationUtils.createDividerWithoutLast(this));
        mRecUnitSelect.setAdapter(clockModeAdapter);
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

        // The status bar is colored after super.onCreate, once the base setup has run.
        StatusBarUtil.with(activity)
                .setStatusBarColor(ThemeResources.statusBarColor)
                .apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Closes the screen and changes nothing else, since each unit choice is already saved when it
     * is clicked.
     */
    @OnClick(R.id.title_bar_iv_back)
    public void onViewClicked() {
        closeActivity();
    }

}
