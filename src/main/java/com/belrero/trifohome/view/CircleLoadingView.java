/*
 * Draws a ring of TICK_COUNT radial ticks with a rounded percentage in the middle, scaling
 * progress against max (480 by default) rather than counting ticks directly. onDraw draws the
 * ticks, then the text. setProgress stores the value and invalidates the view. onMeasure saves the
 * size that both draw steps use to place the centre. Colours, text size and paints are set once at
 * construction. A progress of -1 replaces the percentage with "!" in activeColor.
 */
package com.belrero.trifohome.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.belrero.trifohome.R;

import app.theme2.ThemeResources;

import app.util.ScreenUtils;

public class CircleLoadingView extends View {

    /**
     * The 4.5 degree step per tick in drawTicks spans exactly 360 degrees only while this stays
     * 80.
     */
    public static int TICK_COUNT = 80;
    /**
     * Progress value that means a full ring and 100%; it is public, so callers can change the
     * scale.
     */
    public int max = 480;

    private int progress;
    private int textColor;
    private int textSize;
    private Paint strokePaint;
    private Paint textPaint;
    private Context context;
    private int activeColor;
    private int progressColor;
    private Resources resources;
    private int viewWidth;
    private int viewHeight;
    /**
     * Lit tick count, recomputed inside drawTicks on each draw.
     */
    private int litTicks;


    public CircleLoadingView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public CircleLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CircleLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Each tick is a 10dp line from the top centre, followed by a 4.5 degree clockwise canvas
     * rotation about the centre. Ticks below litTicks get progressColor and the others
     * activeColor, and restore removes the rotations.
     */
    private void drawTicks(Canvas canvas) {
        canvas.save();
        for (int i = 0; i < TICK_COUNT; i++) {
            // progress * TICK_COUNT is an int product divided as a float, then rounded. Progress
            // 240 gives 19200/480 = 40 lit ticks; 100 gives 16.67, rounded to 17; and -1 rounds to
            // 0, so the error state lights none.
            litTicks = Math.round(progress * TICK_COUNT / (max * 1.0f));
            if (litTicks > i) {
                strokePaint.setColor(progressColor);
            } else {
                strokePaint.setColor(activeColor);
            }
            canvas.drawLine(viewWidth / 2, 0.0f, viewWidth / 2, ScreenUtils.dpToPx(context, 10.0f), strokePaint);
            canvas.rotate(4.5f, viewWidth / 2, viewHeight / 2);
        }
        canvas.restore();
    }


    private void drawCenterText(Canvas canvas) {
        canvas.save();
        String sign = "";

        // Percent of max rounded to the nearest integer: 240 of 480 gives 50, and 100 of 480 gives
        // 20.83, shown as 21.
        String finalText = String.valueOf(Math.round((100 * (float) progress / max)));
        String roundedText;
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (progress == -1) {
            roundedText = "!";
            // The error marker uses activeColor, the same colour as the unlit ticks, at a scaled
            // size of 60.
            textPaint.setColor(activeColor);
            textPaint.setTextSize(ScreenUtils.scaleToScreen(60.0f));

        } else {
            roundedText = finalText + sign + "%";
            textPaint.setColor(ThemeResources.themeColor);
            textPaint.setTextSize(textSize);
        }

        Rect bounds = new Rect();
        textPaint.getTextBounds(roundedText, 0, roundedText.length(), bounds);
        // Adding half the text's bound height to the centre puts the baseline where the glyphs sit
        // roughly centred.
        float baselineOffset = bounds.bottom - bounds.top;

        canvas.drawText(roundedText, viewWidth / 2, viewHeight / 2 + baselineOffset / 2, textPaint);
        canvas.restore();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        resources = context.getResources();
        // Reads indexes 0 to 3 of the CircleLoading styleable into activeColor, progressColor,
        // textColor and textSize (default 90 px), then recycles the TypedArray.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleLoading);

        activeColor = a.getColor(0, resources.getColor(2131034221));
        progressColor = a.getColor(1, ThemeResources.themeColor);
        textColor = a.getColor(2, ThemeResources.themeColor);
        textSize = a.getDimensionPixelSize(3, 90);
        a.recycle();
        // The paints take their first colour, size and stroke from the values read above, so they
        // are built afterwards.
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
     * EXACTLY specs keep their size; other modes fall back to ScreenUtils.scaleToScreen(120). The
     * stored values later place the ring's centre.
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
     * Takes a value on the max scale, normally 0 to 480, without clamping; invalidate schedules
     * onDraw to redraw ticks and text.
     */
    public void setProgress(int progress) {

        this.progress = progress;
        invalidate();

    }

}
