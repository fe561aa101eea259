/*
 * Wheel picker that right-aligns its items and sets equal left and right padding, each scaled from
 * 30 by ScreenUtils. Both constructors schedule this, so it applies however the view is created.
 */
package com.belrero.trifohome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.contrarywind.view.WheelView;

import app.util.ScreenUtils;

public class HourWheelView extends WheelView {

    public HourWheelView(Context context) {
        super(context);
        initWheelLayout();
    }

    public HourWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWheelLayout();
    }

    // Layout is adjusted after a short delay, once the wheel has been set up
    private void initWheelLayout(){
        // Runs 100 ms after construction; invalidate redraws the wheel with the new gravity and
        // padding.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setGravity(Gravity.RIGHT);
                setPaddLeft(ScreenUtils.scaleWidth(30.0F));
                setPaddRight(ScreenUtils.scaleWidth(30.0F));
                invalidate();
            }
        },100);

    }
}
