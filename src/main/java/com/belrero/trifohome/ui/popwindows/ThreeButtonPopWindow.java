/*
 * Centered dialog with three buttons. The three setters store click handlers, which are attached
 * to the buttons each time the window is shown.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;

import app.theme2.ThemeResources;

public class ThreeButtonPopWindow extends BasePopup {
    private View.OnClickListener firstClickListener;
    private View.OnClickListener secondClickListener;
    private View.OnClickListener thirdClickListener;

    public ThreeButtonPopWindow(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        // The width is 70% of the screen width; for example, 1080 pixels gives 756. The height
        // keeps the inherited value.
        setWidth((int) (App.getScreenWidth() * 0.7f));
        setHeight(height);

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.reclean_select_popupwindows, null);

        setFocusable(true);
        setOutsideTouchable(true);
        contentView.setBackgroundResource(ThemeResources.popupBackground);
        setContentView(contentView);

        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void showAtAnchorDefault(View anchor) {
        showAtAnchor(anchor, 0, 0);
    }

    @Override
    public void showAtAnchor(View anchor, int offsetX, int offsetY) {
        // Listeners are attached here rather than in the setters, so a setter called while the
        // window is open takes effect only on the next show, and a listener never set is passed as
        // null. Offsets are ignored, and the window is centered.
        getContentView().findViewById(R.id.amine_table_qrcode).setOnClickListener(firstClickListener);
        getContentView().findViewById(R.id.amine_table_google).setOnClickListener(secondClickListener);
        getContentView().findViewById(R.id.amine_table_alipay).setOnClickListener(thirdClickListener);
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void setFirstClickListener(View.OnClickListener listener) {
        this.firstClickListener = listener;
    }

    public void setThirdClickListener(View.OnClickListener listener) {
        this.thirdClickListener = listener;
    }

    public void setSecondClickListener(View.OnClickListener listener) {
        this.secondClickListener = listener;
    }
    
}
