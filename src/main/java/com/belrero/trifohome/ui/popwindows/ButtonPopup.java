/*
 * Shows a tip layout with a single OK button as a focusable popup that outside touches can close.
 * Pressing the button closes the popup and then hands the click to whatever listener was set
 * through the public field or the setter.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;

/**
 * 提示框弹窗
 */

public class ButtonPopup extends BasePopup {

    public View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ButtonPopup(Context context) {
        super(context);
        initView(context);
    }

    // 按钮响应
    private void onButtonClick(View view) {
        // The popup is dismissed before the listener runs, so the listener sees it already closed.
        // With no listener set, the button only closes the popup.
        dismiss();
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    @Override
    public void initView(Context context) {
        View view = App.getLayoutInflater().inflate(R.layout.tip_button_layout, null);
        Button button = view.findViewById(R.id.btn_ok);
        button.setOnClickListener(v -> onButtonClick(v));
        DetectDetailPopuowindows.setLayoutInScreen(this, true);
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
