/*
 * Full-screen popup for picking a level on a seek bar, with step icons that move it by 5 and a
 * label that shows the value. setInitialValue records the starting level. Every change to the bar,
 * whether by drag, a step or a programmatic setProgress, goes through the bar listener, which
 * copies the progress into currentValue, reports it through VolumeCallback.onChanged and refreshes
 * the label. Confirm calls onConfirmed only when the value differs from the starting level and
 * then dismisses, while cancel just dismisses and reports nothing.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;

import app.util.ScreenUtils;

public class VolumeAdjustPopup extends BasePopup {

    protected int popupWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    protected int popupHeight = ViewGroup.LayoutParams.MATCH_PARENT;

    protected SeekBar seekBar;
    protected ImageView increaseIcon;
    protected ImageView decreaseIcon;
    private TextView valueText;
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * Must be set before confirm or a step icon is tapped, because those paths call it directly.
     */
    private VolumeCallback callback;
    /**
     * Mirrors the bar's progress, while originalValue keeps the level from setInitialValue for
     * confirm to compare against.
     */
    private int currentValue = 0;
    private int originalValue = 0;
    private boolean useAltLabel;

    public VolumeAdjustPopup(Context context) {
        super(context);
        initView(context);
    }

    private void onIncreaseClick(View view) {
        adjustValue(true);
    }

    private void onDecreaseClick(View view) {
        adjustValue(false);
    }

    /**
     * With initial 40 and current 40, nothing is reported and the popup just closes; at 45,
     * onConfirmed(45) fires first.
     */
    private void onConfirmClick(View view) {
        if (currentValue != originalValue) {
            callback.onConfirmed(currentValue);
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Steps by 5 within 0..max. From 40 with max 100, an increase sets progress 45, and the bar
     * listener, which setProgress runs at once, has already reported 45 and updated the label.
     */
    private void adjustValue(boolean increase) {
        int oldValue = currentValue;
        int oldProgress = seekBar.getProgress();
        if (increase) {
            int max = seekBar.getMax();
            // Near the top, e.g. 98 with max 100, the step is clamped to max. currentValue is not
            // changed here, but setProgress(100) fires the listener, which sets it to 100.
            if (currentValue + 5 <= max) {
                currentValue += 5;
                seekBar.setProgress(currentValue);
            } else {
                seekBar.setProgress(max);
            }
        } else {
            if (oldValue - 5 >= 0) {
                currentValue = oldValue - 5;
                seekBar.setProgress(currentValue);
            } else {
                seekBar.setProgress(0);
            }
        }
        // Reports only when currentValue changed but the bar did not move, so its listener never
        // ran; whenever setProgress moved the bar, the listener has already reported and this is
        // skipped.
        if (oldValue != currentValue && seekBar.getProgress() == oldProgress) {
            callback.onChanged(currentValue);
        }
    }

    /**
     * Both format strings take currentValue as their argument; setUseAltLabel chooses which one is
     * used.
     */
    private void updateLabel() {
        if (useAltLabel) {
            valueText.setText(valueText.getContext().getString(R.string.mode_battery_quiet_m20, currentValue));
        } else {
            valueText.setText(valueText.getContext().getString(R.string.alert_for_obstacles_m20, currentValue));
        }
    }

    @Override
    public void initView(Context context) {
        setWidth(popupWidth);
        setHeight(popupHeight);
        View rootView = App.getLayoutInflater().inflate(R.layout.popup_dusttable_3, null, false);

        LinearLayout bgLayout = rootView.findViewById(R.id.ll_bg_pop_dust_1_bottom_r11_t);

        valueText = rootView.findViewById(R.id.tv_audio_volume_value);

        increaseIcon = rootView.findViewById(R.id.iv_icon_adfp_dusttable_assist);
        decreaseIcon = rootView.findViewById(R.id.iv_icon_adfp_dusttable_assist_rt);
        seekBar = rootView.findViewById(R.id.sb_seekbar_seekbar_1);
        confirmButton = rootView.findViewById(R.id.btn_gray_popup_bg_r5_selector);
        cancelButton = rootView.findViewById(R.id.btn_red_popup_bg_br5_selector);

        increaseIcon.setOnClickListener(this::onIncreaseClick);
        decreaseIcon.setOnClickListener(this::onDecreaseClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        cancelButton.setOnClickListener(this::onCancelClick);

        // One listener for every progress change, whether from touch, the step icons or
        // setProgress; it is the place that keeps currentValue in step with the bar.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                currentValue = progress;
                if (callback != null)
                    callback.onChanged(currentValue);
                updateLabel();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        DetectDetailPopuowindows.setLayoutInScreen(this, true);

        setClippingEnabled(false);
        //设置PopupWindow是否需要获得焦点事件
        setFocusable(true);
        //设置PopupWindow是否能响应外部点击事件
        setOutsideTouchable(true);
        setContentView(rootView);
        setBackgroundDrawable(new ColorDrawable(0xa0000000));
    }

    /**
     * Same drop-down placement as the base class, with xOffset ignored.
     */
    @Override
    public void showAtAnchor(View anchor, int xOffset, int yOffset) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] location = new int[2];
                anchor.getLocationInWindow(location);
                showAsDropDown(anchor, 0, yOffset + ScreenUtils.dpToPx(9), Gravity.END);
            } else {
                showAsDropDown(anchor, 0, yOffset + ScreenUtils.dpToPx(9), Gravity.END);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallback(VolumeCallback callback) {
        this.callback = callback;
    }

    public void setUseAltLabel(boolean useAltLabel) {
        this.useAltLabel = useAltLabel;
        updateLabel();
    }

    /**
     * Sets both values before moving the bar, so if the bar actually moves, the listener that
     * setProgress triggers sees matching values and, when a callback is already set, reports the
     * initial level through onChanged.
     */
    public void setInitialValue(int initialValue) {
        this.originalValue = initialValue;
        this.currentValue = initialValue;
        if (seekBar != null)
            seekBar.setProgress(initialValue);
        valueText.setText(valueText.getContext().getString(R.string.alert_for_obstacles_m20, initialValue));
    }

    public interface VolumeCallback {
        void onConfirmed(int value);

        void onChanged(int newValue);
    }
}
