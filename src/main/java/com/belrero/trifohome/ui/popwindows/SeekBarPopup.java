/*
 * Full-screen popup with a title, a seek bar, previous and next icons, and confirm and cancel
 * buttons. Each button only forwards to the matching PopupCallback method when a callback is set,
 * and leaves dismissal and value handling to the owner. The seek bar's listener comes from outside
 * through setSeekListener, and this class never updates currentValue from the bar. Styling comes
 * from ThemeResources, and the view fields are filled in initView; the setters' null checks guard
 * against calls made before that.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;

import app.theme2.ThemeResources;
import app.util.ScreenUtils;

public class SeekBarPopup extends BasePopup {

    /**
     * MATCH_PARENT in both directions lets the translucent window background set in initView cover
     * the area behind the panel.
     */
    protected int popupWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    protected int popupHeight = ViewGroup.LayoutParams.MATCH_PARENT;

    /**
     * A plain holder for callers, written only through setCurrentValue.
     */
    protected int currentValue = 0;
    protected SeekBar seekBar;
    protected SeekBar.OnSeekBarChangeListener seekListener;
    protected ImageView firstIcon;
    protected ImageView secondIcon;
    protected TextView titleView;
    private Button confirmButton;
    private Button cancelButton;
    /**
     * May stay null; each click handler checks it first, so clicks do nothing until it is set.
     */
    protected PopupCallback callback;

    public SeekBarPopup(Context context) {
        super(context);
        initView(context);
    }

    private void onFirstIconClick(View view) {
        if (callback != null) {
            callback.onPrevious();
        }
    }

    private void onSecondIconClick(View view) {
        if (callback != null) {
            callback.onNext();
        }
    }

    private void onConfirmClick(View view) {
        if (callback != null) {
            callback.onConfirm();
        }
    }

    private void onCancelClick(View view) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void initView(Context context) {
        setWidth(popupWidth);
        setHeight(popupHeight);
        View rootView = App.getLayoutInflater().inflate(R.layout.popup_dusttable_1, null, false);

        LinearLayout bgLayout = rootView.findViewById(R.id.ll_bg_pop_dust_1_bottom_r11_t);

        titleView = rootView.findViewById(R.id.tv_text_pop_common_st_8);
        firstIcon = rootView.findViewById(R.id.iv_icon_adfp_dusttable_assist);
        secondIcon = rootView.findViewById(R.id.iv_icon_adfp_dusttable_assist_rt);
        seekBar = rootView.findViewById(R.id.sb_seekbar_seekbar_1);
        confirmButton = rootView.findViewById(R.id.btn_gray_popup_bg_r5_selector);
        cancelButton = rootView.findViewById(R.id.btn_red_popup_bg_br5_selector);

        // The previous and next arrows come from the theme rather than from the layout.
        firstIcon.setImageDrawable(ThemeResources.seekBarPreviousIcon);
        secondIcon.setImageDrawable(ThemeResources.seekBarNextIcon);
        // Clears any secondary progress, so only the primary track shows.
        resetSecondaryProgress();
        final ColorStateList buttonTextColors = ThemeResources.popupButtonTextColors;
        bgLayout.setBackgroundResource(ThemeResources.popupBackgroundRes);
        firstIcon.setOnClickListener(this::onFirstIconClick);
        secondIcon.setOnClickListener(this::onSecondIconClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setTextColor(buttonTextColors);
        cancelButton.setTextColor(buttonTextColors);

        DetectDetailPopuowindows.setLayoutInScreen(this, true);

        // Turning clipping off lets the window extend past the screen bounds instead of being
        // pushed inside them.
        setClippingEnabled(false);
        //设置PopupWindow是否需要获得焦点事件
        setFocusable(true);
        //设置PopupWindow是否能响应外部点击事件
        setOutsideTouchable(true);
        setContentView(rootView);
        // 0xa0000000 is black at alpha 160 of 255, about 63% opaque, shading whatever lies behind
        // the full-size popup.
        setBackgroundDrawable(new ColorDrawable(0xa0000000));
    }

    @Override
    public void showAtAnchor(View anchor, int xOffset, int yOffset) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] location = new int[2];
                anchor.getLocationInWindow(location);
                // Same placement as the base class, except that xOffset is ignored.
                showAsDropDown(anchor, 0, yOffset + ScreenUtils.dpToPx(9), Gravity.END);
            } else {
                showAsDropDown(anchor, 0, yOffset + ScreenUtils.dpToPx(9), Gravity.END);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public void resetSecondaryProgress() {
        seekBar.setSecondaryProgress(0);
    }

    public void setCallback(PopupCallback callback) {
        this.callback = callback;
    }

    /**
     * If seekBar is not set yet, the listener is dropped and not stored.
     */
    public void setSeekListener(SeekBar.OnSeekBarChangeListener seekListener) {
        if (seekBar != null) {
            this.seekListener = seekListener;
            seekBar.setOnSeekBarChangeListener(seekListener);
        }
    }

    /**
     * SeekBar clamps the value to its range, and when the progress changes it calls the registered
     * listener's onProgressChanged with fromUser false.
     */
    public void setProgress(int progress) {
        if (seekBar != null)
            seekBar.setProgress(progress);
    }

    public void setTitle(String title) {
        if (titleView != null)
            titleView.setText(title);
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    /**
     * Implemented by the owner; the popup never dismisses itself in response to any of these, so
     * onConfirm and onCancel implementations decide that.
     */
    public interface PopupCallback {
        void onPrevious();

        void onNext();

        void onConfirm();

        void onCancel();
    }

}
