/*
 * Shows a full-screen popup that holds an hour-and-minute wheel picker under a toolbar with a
 * title and positive and negative buttons. showTimePicker builds the picker inside the popup's
 * decorView, starting at the given epoch time, and passes every wheel change to the callback's
 * onTimeSelected. The toolbar buttons only forward onConfirm and onCancel to the callback, so the
 * caller has to keep the last reported time and dismiss the popup itself.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.belrero.trifohome.App;
import com.belrero.trifohome.R;

import java.util.Calendar;
import java.util.Date;

import app.theme2.ThemeResources;
import app.util.ScreenUtils;

public class TimePickerPopupWindow extends BasePopup {

    private TimePickerCallback callback;
    private int popupWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int popupHeight = ViewGroup.LayoutParams.MATCH_PARENT;

    private FrameLayout decorView;
    private RelativeLayout toolbarLayout;

    private Button positiveButton;
    private Button negativeButton;
    private TextView titleView;

    private TimePickerView pickerView;

    public TimePickerPopupWindow(Context context) {
        super(context);
        // initView runs after super returns, so popupWidth and popupHeight already hold
        // MATCH_PARENT when it reads them.
        initView(context);
    }

    @Override
    public void initView(Context context) {
        setWidth(popupWidth);
        setHeight(popupHeight);

        View contentView = App.getLayoutInflaterFor(context)
                .inflate(R.layout.popup_calendar_room, null);
        decorView = contentView.findViewById(R.id.decor_view);
        titleView = contentView.findViewById(R.id.toolbar_title);
        positiveButton = contentView.findViewById(R.id.positive_button);
        negativeButton = contentView.findViewById(R.id.negative_button);
        toolbarLayout = contentView.findViewById(R.id.toolbar_layout);

        positiveButton.setOnClickListener(this::onPositiveClick);
        negativeButton.setOnClickListener(this::onNegativeClick);
        positiveButton.setTextColor(ThemeResources.positiveTextColor);
        negativeButton.setTextColor(ThemeResources.negativeTextColor);

        DetectDetailPopuowindows.setLayoutInScreen(this, true);
        // With clipping disabled, the popup window can extend beyond the screen edges.
        setClippingEnabled(false);
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Neither toolbar button dismisses the popup; each one only forwards to the callback when one
     * is set.
     */
    private void onPositiveClick(View view) {
        TimePickerCallback callback = this.callback;
        if (callback != null) {
            callback.onConfirm();
        }
    }

    private void onNegativeClick(View view) {
        TimePickerCallback callback = this.callback;
        if (callback != null) {
            callback.onCancel();
        }
    }

    public void setTitle(String title) {
        // Does nothing if the inflated layout has no toolbar title view.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setCallback(TimePickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void showAtAnchor(View anchor, int xOffset, int yOffset) {
        // Both branches show the popup as a drop-down below the anchor, 9dp plus yOffset lower and
        // aligned to its end edge; xOffset is not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] screen = new int[2];
            anchor.getLocationInWindow(screen);
            showAsDropDown(anchor, 0,
                    ScreenUtils.dp2px(9.0f) + yOffset, Gravity.END);
        } else {
            showAsDropDown(anchor, 0,
                    ScreenUtils.dp2px(9.0f) + yOffset, Gravity.END);
        }
    }

    public void showTimePicker(Context context, long initTime) {
        // A picker that is still showing is dismissed first, so a repeat call replaces the visible
        // picker rather than stacking a second one.
        if (pickerView != null && pickerView.isShowing()) {
            pickerView.dismiss();
        }
        Calendar initDate = Calendar.getInstance();
        initDate.setTimeInMillis(initTime);
        // The wheels show only hours and minutes with no labels, wrap around cyclically, start at
        // initDate and are drawn inside decorView; outside taps and the back key do not cancel
        // them.
        pickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
            }
        }).setLayoutRes(R.layout.time_picker_button, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout supplies its own confirm and cancel controls in place of the
                // library's default header.
                TextView confirmButton = v.findViewById(R.id.time_picker_confirm);
                ImageView cancelButton = v.findViewById(R.id.time_picker_cancel);
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData reports the current wheel value to the OnTimeSelectListener
                        // given to the builder.
                        pickerView.returnData();
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // A chosen time reaches the caller only through this path, once for each wheel
                // change; with no callback set, changes are dropped.
                if (callback != null) {
                    callback.onTimeSelected(date);
                }
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(ThemeResources.dividerColor)
                .setContentTextSize(20)
                .setDate(initDate)
                .setDecorView(decorView)
                .setBackgroundId(0x00000000)
                .setTextColorCenter(ThemeResources.centerTextColor)
                .setOutSideCancelable(false)
                .isCyclic(true)
                .build();
        pickerView.setKeyBackCancelable(false);
        pickerView.show(false);
    }

    /**
     * onTimeSelected can fire many times before onConfirm or onCancel is called.
     */
    public interface TimePickerCallback {
        void onTimeSelected(Date date);

        void onConfirm();

        void onCancel();
    }
}
