/*
 * Shows a full-screen popup with one on/off row per weekday, so the user can pick the repeat days
 * for a clock. setModeString parses a repeat string through ClockTimeUtils into rows in the shared
 * modeItems list and hands that list to the adapter. getModeString reads the rows' flags back in
 * the same order and encodes them again. Confirm passes that encoded string to the listener and
 * then dismisses, while cancel dismisses without notifying anyone.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.ClockModeVivaAdapter;
import com.belrero.trifohome.bean.SelectModeItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.ClockTimeUtils;
import app.util.DecorationUtils;

public class ClockModePopupWindow extends BasePopup {

    private TextView cancelView;
    private TextView confirmView;

    private RecyclerView modeList;
    /**
     * Rows shown by the adapter and read by getModeString; setModeString refills this same list
     * before passing it to setItems.
     */
    private List<SelectModeItem> modeItems;
    private ClockModeVivaAdapter modeAdapter;

    private OnModesSelectedListener selectionListener;

    private Context context;

    public ClockModePopupWindow(Context context) {
        super(context);
        this.modeItems = new ArrayList<>();
        this.context = context;
    }

    @Override
    void initView(Context context) {
        width = RelativeLayout.LayoutParams.MATCH_PARENT;
        height = RelativeLayout.LayoutParams.MATCH_PARENT;
        this.setWidth(width);
        this.setHeight(height);

        View contentView = App.getLayoutInflaterFor(context)
                .inflate(R.layout.popup_clock_select_mode, null);
        cancelView = contentView.findViewById(R.id.mode_cancel);
        confirmView = contentView.findViewById(R.id.mode_confirm);
        cancelView.setOnClickListener(this::onCancelClick);
        confirmView.setOnClickListener(this::onConfirmClickMode);

        modeList = contentView.findViewById(R.id.clock_mode_recycler);
        modeAdapter = new ClockModeVivaAdapter(modeItems, null);
        modeList.setAdapter(modeAdapter);
        RecyclerView.ItemDecoration divider = DecorationUtils.createThinDivider(context);
        modeList.addItemDecoration(divider);
        modeList.setLayoutManager(new LinearLayoutManager(context));

        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(0);
        this.setContentView(contentView);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void onCancelClick(View view) {
        this.dismiss();
    }

    /**
     * The listener is notified before dismissing, with the flags as they stand at confirm time;
     * with no listener the popup still closes.
     */
    private void onConfirmClickMode(View view) {
        if (selectionListener != null) {
            selectionListener.onModesSelected(getModeString());
        }
        this.dismiss();
    }

    /**
     * Flags are taken in list order, so the first weekday row becomes the first flag given to
     * toRepeatString; before any setModeString call the list passed is empty.
     */
    public String getModeString() {
        List<Boolean> modeSelects = new ArrayList<>();
        for (SelectModeItem item : modeItems) {
            modeSelects.add(item.isOpen());
        }
        return ClockTimeUtils.toRepeatString(modeSelects);
    }

    /**
     * Rows are rebuilt from the weekday names resource, and the i-th parsed flag decides whether
     * the i-th day is on.
     */
    public void setModeString(String repeat) {
        String[] weekNames = context.getResources().getStringArray(R.array.weeks_ch);
        List<Boolean> modeSelects = ClockTimeUtils.toBooleanList(repeat);
        List<String> modeNames = Arrays.asList(weekNames);
        // Example: a parsed list of 5 flags gets two false entries appended, giving 7; a list of 7
        // or more is left as it is.
        if (modeSelects.size() < 7) {
            // Pad to one flag per weekday
            int missing = 7 - modeSelects.size();
            for (int i = 0; i < missing; ++i) {
                modeSelects.add(false);
            }
        }
        // Existing rows are cleared first, so a repeated call does not append a second week.
        modeItems.clear();
        for (int i = 0; i < modeNames.size(); ++i) {
            SelectModeItem item = new SelectModeItem();
            item.setModeName(modeNames.get(i));
            item.setOpen(modeSelects.get(i));
            modeItems.add(item);
        }
        modeAdapter.setItems(modeItems);
    }

    public void setSelectionListener(OnModesSelectedListener listener) {
        selectionListener = listener;
    }

    public interface OnModesSelectedListener {
        void onModesSelected(String repeat);
    }
}
