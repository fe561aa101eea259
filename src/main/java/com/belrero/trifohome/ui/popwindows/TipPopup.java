/*
 * Shows a fixed tip message with an OK button that only dismisses the popup. The message becomes
 * the viva_tip text when DeviceManager.isCurrentViva() is true; otherwise the layout's own text
 * stays.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;

import app.util.DeviceManager;

/**
 * 提示框弹窗
 */

public class TipPopup extends BasePopup {

    public TipPopup(Context context) {
        super(context);
    }

    @Override
    void initView(Context context) {
        // The width is seventy percent of the screen width, truncated by the int cast; a 1080 px
        // screen gives 756 px.
        setWidth((int) (App.getScreenWidth() * 0.7));
        View view = App.getLayoutInflater().inflate(R.layout.tip_layout, null);
        TextView textView = view.findViewById(R.id.tv_msg);
        if (DeviceManager.isCurrentViva()) {
            textView.setText(context.getResources().getString(R.string.viva_tip));
        }
        Button button = view.findViewById(R.id.btn_ok);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        DetectDetailPopuowindows.setLayoutInScreen(this, true);
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
