/*
 * Wheel picker that, about 100 ms after construction, sets its gravity to 3, adds
 * ScreenUtils.toPx(30) pixels of padding on the left and right, and redraws.
 */
package com.belrero.trifohome.view;

import android.content.Context;
import android.util.AttributeSet;

import com.contrarywind.view.WheelView;

import app.util.ScreenUtils;

public class MinWheelView extends WheelView {
    public MinWheelView(Context context) {
        super(context);
        initPadding();
    }

    private void initPadding() {
        // Both constructors call this, so every instance gets the change. Until the posted
        // runnable runs, the wheel draws with the parent's defaults.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                MinWheelView.this.setGravity(3);
                MinWheelView.this.setPaddLeft(ScreenUtils.toPx(30.0f));
                MinWheelView.this.setPaddRight(ScreenUtils.toPx(30.0f));
                MinWheelView.this.invalidate();
            }
        }, 100L);
    }

    public MinWheelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPadding();
    }
}
