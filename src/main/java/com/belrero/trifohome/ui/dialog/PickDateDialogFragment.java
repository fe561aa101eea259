/*
 * Shows a dialog anchored to the bottom of the screen with an embedded year/month/day wheel
 * picker, and reports the chosen date to a caller's listener on confirm. launch puts the start
 * time, title and listener on a new fragment and shows it. bindViews then builds the picker inside
 * the layout's container, starting at that time and limited to one year on either side. The
 * picker's own select callback only records the date in selectedDate. The confirm button triggers
 * that callback through returnData, then passes selectedDate on and dismisses; cancel dismisses
 * without calling the listener.
 */
package com.belrero.trifohome.ui.dialog;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.belrero.trifohome.R;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

import app.theme2.ThemeResources;

import app.util.ScreenUtils;
import app.util.NoopReporter;

/**
 * 选择日期
 */
public class PickDateDialogFragment extends BaseDialogFragment {

    /**
     * Starting moment in epoch milliseconds; 0 means the current time.
     */
    private long time;
    /**
     * Last date written back by the picker, seeded with the start date in bindViews so confirm
     * always has a value to report.
     */
    private Date selectedDate;
    /**
     * Receives the confirmed date, always with a null view argument.
     */
    private OnTimeSelectListener listener;

    private TextView cancelButton;
    private TextView confirmButton;
    private TimePickerView picker;
    private String title;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_pick_time;
    }

    @Override
    protected void bindViews(View rootView) {
        if (!TextUtils.isEmpty(title)) {
            ((TextView) rootView.findViewById(R.id.tv_title)).setText(title);
        }
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        cancelButton.setOnClickListener(this::onCancelClicked);
        confirmButton.setOnClickListener(this::onConfirmClicked);

        Calendar c = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // A time of 0 opens the picker at the current moment. The range spans one year on each
        // side of that moment, e.g. a time in year Y allows the same day and hour from Y-1
        // through Y+1.
        if (time != 0) {
            c.setTimeInMillis(time);
            start.setTimeInMillis(time);
            end.setTimeInMillis(time);
        }
        // Only the year field changes, so start and end keep c's month, day and time of day; the
        // year is read from c, which neither call modifies.
        start.set(Calendar.YEAR, c.get(Calendar.YEAR) - 1);
        end.set(Calendar.YEAR, c.get(Calendar.YEAR) + 1);
        selectedDate = c.getTime();
        // This callback does not reach the caller directly; it fires when returnData runs and
        // copies the wheels' date into this fragment.
        picker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                PickDateDialogFragment.this.selectedDate = date;
            }
        }).setLayoutRes(R.layout.picker_view_custom_time_viva, new CustomListener() {
            @Override
            public void customLayout(View v) {
                WheelView yearWheel = v.findViewById(R.id.year);
                WheelView monthWheel = v.findViewById(R.id.month);
                WheelView dayWheel = v.findViewById(R.id.day);
                // Each of the three date wheels is set to show 7 rows; setType hides the hour,
                // minute and second wheels, so they are not adjusted.
                setWheelVisible(yearWheel, 7);
                setWheelVisible(monthWheel, 7);
                setWheelVisible(dayWheel, 7);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setContentTextSize(20)
                .setBgColor(getActivity().getResources().getColor(ThemeResources.resolveThemeAttrId(getContext(),
                        2130903224)))
                .setDecorView((ViewGroup) rootView.findViewById(R.id.pickerview_container))
                .setTextColorCenter(getActivity().getResources().getColor(ThemeResources.resolveThemeAttrId(getContext(),
                        2130903228)))
                .setTextColorOut(getActivity().getResources().getColor(ThemeResources.resolveThemeAttrId(getContext(),
                        2130903230)))
                .setOutSideCancelable(false)
                .setDividerColor(getActivity().getResources().getColor(ThemeResources.resolveThemeAttrId(getContext(),
                        2130903227)))
                .setLineSpacingMultiplier(2.5f)
                .isCyclic(true)
                .setDate(c)
                .setRangDate(start, end)
                .build();
        // The back key does not cancel the embedded picker, and show(false) displays it inside the
        // decor view without an animation.
        picker.setKeyBackCancelable(false);
        picker.show(false);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        // returnData pushes the current wheel position through the select callback into
        // selectedDate, so it must run before the listener reads that field.
        picker.returnData();
        listener.onTimeSelect(selectedDate, null);
        dismiss();
    }

    // WheelView 没有公开可见条目数的设置，通过反射修改
    private void setWheelVisible(WheelView wheelView, int visible) {
        try {
            // Looks up the private field on WheelView itself. If the lookup or the set fails, the
            // error is reported and the wheel keeps its default row count.
            Field wheelViewField = WheelView.class.getDeclaredField("itemsVisible");
            wheelViewField.setAccessible(true);
            wheelViewField.set(wheelView, visible);
        } catch (Exception e) {
            NoopReporter.getInstance().report(Log.getStackTraceString(e));
        }
    }

    @Override
    protected void adjustWindow(Window window) {
        super.adjustWindow(window);
        window.setGravity(Gravity.BOTTOM);
        // The window fills the screen width and sits at the bottom, raised 30 dp; with bottom
        // gravity, y is an offset from the bottom edge.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.y = ScreenUtils.dpToPx(30.0F);
        window.setAttributes(params);
    }


    /**
     * A time of 0 starts the picker at now. A null or empty title leaves the layout's own title
     * text, because bindViews only overwrites it when a title was stored.
     */
    public static void launch(FragmentActivity activity, long time, String title, OnTimeSelectListener
            listener) {
        PickDateDialogFragment dialog = new PickDateDialogFragment();
        dialog.time = time;
        dialog.listener = listener;
        if (!TextUtils.isEmpty(title)) {
            dialog.title = title;
        }
        dialog.show(activity.getSupportFragmentManager(), "PickTimeDialogFragment");
    }
}
