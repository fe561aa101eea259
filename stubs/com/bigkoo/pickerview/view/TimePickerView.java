// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView (not served): year/month/day/hour/
// minute/second wheels (com.contrarywind.view.WheelView, found by id in the custom layout) shown inside a decor view;
// returnData() hands the picked time to the select listener, every wheel change goes to the change listener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MIN = 4, SECOND = 5;

    private final PickerOptions options;
    private final FrameLayout rootView;
    private final WheelView[] wheels = new WheelView[6];
    private final int[] fallback = new int[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(options.outSideColor);
        View content = options.layoutRes != 0
                ? LayoutInflater.from(context).inflate(options.layoutRes, rootView, false) : new FrameLayout(context);
        content.setClickable(true);
        rootView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (options.customListener != null) {
            options.customListener.customLayout(content);
        }
        String pkg = context.getPackageName();
        View wheelRow = content.findViewById(context.getResources().getIdentifier("timepicker", "id", pkg));
        if (wheelRow != null) {
            wheelRow.setBackgroundColor(options.bgColorWheel);
        }
        for (int i = 0; i < 6; i++) {
            View v = content.findViewById(context.getResources().getIdentifier(IDS[i], "id", pkg));
            wheels[i] = v instanceof WheelView ? (WheelView) v : null;
        }

        Calendar first = options.startDate;
        Calendar last = options.endDate;
        if (first == null || last == null || first.after(last)) {
            first = Calendar.getInstance();
            first.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
            last = Calendar.getInstance();
            last.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        start = first;
        end = last;
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (date.before(start)) {
            date = (Calendar) start.clone();
        } else if (date.after(end)) {
            date = (Calendar) end.clone();
        }
        fallback[YEAR] = date.get(Calendar.YEAR);
        fallback[MONTH] = date.get(Calendar.MONTH) + 1;
        fallback[DAY] = date.get(Calendar.DAY_OF_MONTH);
        fallback[HOUR] = date.get(Calendar.HOUR_OF_DAY);
        fallback[MIN] = date.get(Calendar.MINUTE);
        fallback[SECOND] = date.get(Calendar.SECOND);

        for (int i = 0; i < 6; i++) {
            WheelView w = wheels[i];
            if (w == null) {
                continue;
            }
            w.setVisibility(options.type != null && i < options.type.length && options.type[i] ? View.VISIBLE : View.GONE);
            w.setCyclic(options.cyclic);
            w.setTextSize(options.textSizeContent);
            w.setTextColorCenter(options.textColorCenter);
            w.setTextColorOut(options.textColorOut);
            w.setDividerColor(options.dividerColor);
            w.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            w.setLabel(options.labels != null && i < options.labels.length ? options.labels[i] : "");
        }
        setRange(wheels[YEAR], start.get(Calendar.YEAR), end.get(Calendar.YEAR), fallback[YEAR]);
        refreshMonthAndDay(fallback[YEAR], fallback[MONTH], fallback[DAY]);
        setRange(wheels[HOUR], 0, 23, fallback[HOUR]);
        setRange(wheels[MIN], 0, 59, fallback[MIN]);
        setRange(wheels[SECOND], 0, 59, fallback[SECOND]);
        for (int i = 0; i < 6; i++) {
            final boolean dateWheel = i == YEAR || i == MONTH;
            if (wheels[i] != null) {
                wheels[i].setOnItemSelectedListener(index -> {
                    if (dateWheel) {
                        refreshMonthAndDay(value(YEAR), value(MONTH), value(DAY));
                    }
                    if (options.timeSelectChangeListener != null) {
                        options.timeSelectChangeListener.onTimeSelectChanged(getTime());
                    }
                });
            }
        }
        if (options.cancelable) {
            rootView.setOnClickListener(v -> dismiss());
        }
    }

    private static void setRange(WheelView w, int min, int max, int value) {
        if (w != null) {
            w.setAdapter(new NumericWheelAdapter(min, max));
            w.setCurrentItem(Math.max(min, Math.min(value, max)) - min);
        }
    }

    // The months of the chosen year and the days of the chosen month, cut to the picker's range.
    private void refreshMonthAndDay(int year, int month, int day) {
        boolean firstYear = year == start.get(Calendar.YEAR);
        boolean lastYear = year == end.get(Calendar.YEAR);
        int minMonth = firstYear ? start.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = lastYear ? end.get(Calendar.MONTH) + 1 : 12;
        month = Math.max(minMonth, Math.min(month, maxMonth));
        setRange(wheels[MONTH], minMonth, maxMonth, month);
        fallback[MONTH] = month;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int minDay = firstYear && month == minMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = lastYear && month == maxMonth ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(wheels[DAY], minDay, maxDay, day);
        fallback[DAY] = Math.max(minDay, Math.min(day, maxDay));
    }

    private int value(int field) {
        WheelView w = wheels[field];
        if (w == null || w.getAdapter() == null) {
            return fallback[field];
        }
        return (Integer) w.getAdapter().getItem(w.getCurrentItem());
    }

    private Date getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(YEAR), value(MONTH) - 1, value(DAY), value(HOUR), value(MIN), value(SECOND));
        return c.getTime();
    }

    public void returnData() {
        if (options.timeSelectListener != null) {
            // The view argument is always null in this stub; the library passes the view that was
            // handed to show(View, boolean).
            options.timeSelectListener.onTimeSelect(getTime(), null);
        }
    }

    /**
     * withAnim is ignored in this stub, and the picker is simply added to the decor view; the
     * library plays its slide-in animation when withAnim is true.
     */
    public void show(boolean withAnim) {
        if (rootView.getParent() != null) {
            return;
        }
        ViewGroup decor = options.decorView;
        if (decor == null && options.context instanceof Activity) {
            decor = ((Activity) options.context).findViewById(android.R.id.content);
        }
        if (decor != null) {
            decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    options.decorView == null ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    /**
     * This stub removes the picker at once; the library first plays its exit animation when the
     * picker was shown with animation.
     */
    public void dismiss() {
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public void setKeyBackCancelable(boolean cancelable) {
        rootView.setFocusable(cancelable);
        rootView.setFocusableInTouchMode(cancelable);
        rootView.setOnKeyListener(cancelable ? (v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
                return true;
            }
            return false;
        } : null);
    }
}
