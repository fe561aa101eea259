/*
 * Draws a translucent mask over the whole view except a rectangle given by selectLeft, selectTop,
 * selectWidth and selectHeight, widened by selfPadding on each side. It also records the rounded
 * position of the latest down, move or up touch for callers to read.
 */
package com.belrero.trifohome.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belrero.trifohome.R;

import app.util.ScreenUtils;

public class P2pView extends View {
    private int selectLeft;
    private int selectTop;
    private int selectWidth;
    private int selectHeight;
    private int selectColor;
    private int viewWidth;
    private int viewHeight;
    private boolean hasTouch = false;
    private int clickLocalX;
    private int clickLocalY;
    /**
     * The gap in pixels, 2 dp by default, between the unmasked rectangle and the mask.
     */
    private int selfPadding = ScreenUtils.dp2px(2.0F);

    public P2pView(Context context) {
        super(context);
        initColor(context);
    }

    public P2pView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initColor(context);
    }

    public P2pView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColor(context);
    }

    private void initColor(Context context) {
        // Only the color's RGB is used in the end, because onDraw replaces its alpha with 100 out
        // of 255.
        selectColor = context.getResources().getColor(R.color.black_color_disabled_5);
    }

    public int getClickLocalX() {
        return clickLocalX;
    }

    public int getClickLocalY() {
        return clickLocalY;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Four strips leave a hole. Example with selectLeft=100, selectTop=50, width=200,
        // height=80, padding=4: left covers x 0..96 at full height, top covers x 96..W and y
        // 0..46, right covers x 304..W and y 46..H, and bottom covers x 96..304 and y 134..H.
        Paint paint = new Paint();
        paint.setColor(selectColor);
        // 透明度
        paint.setAlpha(100);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // 左框
        canvas.drawRect(new Rect(0, 0, selectLeft - selfPadding, viewHeight), paint);
        // 上框
        canvas.drawRect(new Rect(selectLeft - selfPadding, 0, viewWidth, selectTop - selfPadding), paint);
        // 右框
        canvas.drawRect(new Rect(selectLeft + selectWidth + selfPadding, selectTop - selfPadding, viewWidth, viewHeight), paint);
        // 下框
        canvas.drawRect(new Rect(selectLeft - selfPadding, selectTop + selectHeight + selfPadding, selectLeft + selectWidth + selfPadding, viewHeight), paint);
        super.onDraw(canvas);
    }

    /**
     * Returning true for every action makes this view take the whole gesture, so it keeps
     * receiving move and up events. Actions other than down, move and up leave the last
     * coordinates unchanged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                clickLocalX = Math.round(event.getX());
                clickLocalY = Math.round(event.getY());
                break;
            case MotionEvent.ACTION_DOWN:
                clickLocalX = Math.round(event.getX());
                clickLocalY = Math.round(event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                clickLocalX = Math.round(event.getX());
                clickLocalY = Math.round(event.getY());
                break;
        }
        return true;
    }

    /**
     * Takes effect only on the next draw, because this method does not invalidate the view.
     */
    public void setSelfPadding(int padding) {
        this.selfPadding = padding;
    }
}
