/*
 * Draws a ring of 80 short radial ticks with a percentage in the middle, where progress is the
 * number of lit ticks. onDraw paints the ticks, then the text. setProgress stores the value and
 * calls invalidate, so the next draw shows it. onMeasure records the size that both draw steps use
 * to find the ring's centre, and readAttributes sets the colours, text size and paints once at
 * construction. A progress of -1 shows a red "!" instead of a percentage.
 */
package com.belrero.trifohome.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.belrero.trifohome.R;

import app.theme2.ThemeResources;

import app.util.ScreenUtils;

/**
 * 绑定设备进度的圆环
 */
public class CircleBindingView extends View {


    /**
     * Lit tick count: 0 to 80 spans an empty to a full ring, and -1 is the error state. Nothing
     * clamps it, so 100 lights all 80 ticks and shows 125%.
     */
    private int progress;
    private int textColor;
    private int textSize;
    private Paint strokePaint;
    private Paint textPaint;
    private Context context;


    private int activeColor;
    private int progressColor;

    private Resources resources;
    /**
     * Set in onMeasure and read on every draw; the ticks rotate about (viewWidth/2, viewHeight/2).
     */
    private int viewWidth;
    private int viewHeight;


    public CircleBindingView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public CircleBindingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CircleBindingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Each tick is a 10dp vertical line from the top centre, after which the canvas turns 4.5
     * degrees about the centre, so 80 ticks cover exactly 360 degrees. Ticks with index below
     * progress use progressColor and the rest use activeColor; for example, progress 20 colours
     * the first 20 clockwise from the top.
     */
    private void drawTicks(Canvas canvas) {
        canvas.save();
        int litTicks;
        for (int i = 0; i < 80; i++) {
            litTicks = progress;
            if (litTicks > i) {
                strokePaint.setColor(progressColor);
            } else {
                strokePaint.setColor(activeColor);
            }
            canvas.drawLine(viewWidth / 2, 0.0f, viewWidth / 2, ScreenUtils.dpToPx(context, 10.0f), strokePaint);
            canvas.rotate(4.5f, viewWidth / 2, viewHeight / 2);
        }
        // Restores the canvas to undo the 80 accumulated rotations before the text is drawn.
        canvas.restore();
    }


    private void drawCenterText(Canvas canvas) {
        canvas.save();
        String sign = "";

        // Integer percentage of 80 ticks, truncated: progress 40 gives 400/8 = 50, and progress 3
        // gives 30/8 = 3.
        String finalText = String.valueOf(progress * 10 / 8);
        String roundedText;
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (progress == -1) {
            roundedText = "!";
            textPaint.setColor(Color.RED);
            textPaint.setTextSize(ScreenUtils.scaleToScreen(60.0f));

        } else {
            roundedText = finalText + sign + "%";
            textPaint.setColor(ThemeResources.themeColor);
            textPaint.setTextSize(textSize);
        }

        Rect bounds = new Rect();
        textPaint.getTextBounds(roundedText, 0, roundedText.length(), bounds);
        // Shifting the baseline down by half the text's bound height places the glyphs roughly
        // centred on viewHeight/2.
        float baselineOffset = bounds.bottom - bounds.top;

        canvas.drawText(roundedText, viewWidth / 2, viewHeight / 2 + baselineOffset / 2, textPaint);
        canvas.restore();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        resources = context.getResources();
        // Reads indexes 0 to 3 of the CircleLoading styleable into activeColor, progressColor,
        // textColor and textSize (default 90 px), each with a default when absent. The TypedArray
        // is recycled before the paints are built.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleLoading);

        activeColor = a.getColor(0, resources.getColor(2131034221));
        progressColor = a.getColor(1, ThemeResources.themeColor);
        textColor = a.getColor(2, ThemeResources.themeColor);
        textSize = a.getDimensionPixelSize(3, 90);
        a.recycle();
        // Must follow the attribute reads, since the paints take their first colour and size from
        // them.
        initPaints();
    }

    private void initPaints() {
        context = getContext();

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(ScreenUtils.dpToPx(context, 2.0f));
        strokePaint.setColor(activeColor);
        strokePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // textColor and textSize only seed this paint; drawCenterText sets colour and size again
        // on every draw.
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setStrokeWidth(ScreenUtils.dpToPx(context, 2.0f));
        textPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        drawTicks(canvas);
        drawCenterText(canvas);
    }

    /**
     * A size given with EXACTLY is used as is. Any other mode falls back to
     * ScreenUtils.scaleToScreen(120), and the result is kept for drawing.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthDesire = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightDesire = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = widthDesire;
        } else {
            viewWidth = ScreenUtils.scaleToScreen(120.0f);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = heightDesire;
        } else {
            viewHeight = ScreenUtils.scaleToScreen(120.0f);
        }

        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Stores the value without range checks and schedules a redraw of ticks and text.
     */
    public void setProgress(int progress) {

        this.progress = progress;
        invalidate();

    }

}
