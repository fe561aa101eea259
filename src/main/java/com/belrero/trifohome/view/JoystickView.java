package com.belrero.trifohome.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round joystick for manual driving. A touch is turned into an angle in degrees (0 to the right,
 * counter-clockwise, 0..359) and a strength in percent of the radius (0..100), reported to the
 * OnMoveListener on every move; lifting the finger reports 0, 0. Drawn as plain shapes: a grey
 * pad and a blue knob that follows the finger within the pad and springs back to the centre.
 */
public class JoystickView extends View {

    public interface OnMoveListener {
        void onMove(int angle, int strength);
    }

    private OnMoveListener moveListener;
    private final Paint padPaint = paint(0xFFCFD8DC);
    private final Paint knobPaint = paint(0xFF1976D2);
    /** Knob offset from the centre, in pixels (y down). */
    private float knobX;
    private float knobY;

    public JoystickView(Context context) {
        super(context);
    }

    public JoystickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JoystickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnMoveListener(OnMoveListener listener) {
        this.moveListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (moveListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            knobX = 0;
            knobY = 0;
            invalidate();
            moveListener.onMove(0, 0);
            return true;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float dx = event.getX() - getWidth() / 2f;
        float dy = getHeight() / 2f - event.getY();
        float reach = radius * 2 / 3;
        float scale = Math.hypot(dx, dy) > reach ? reach / (float) Math.hypot(dx, dy) : 1;
        knobX = dx * scale;
        knobY = -dy * scale;
        invalidate();
        int angle = (int) Math.round(Math.toDegrees(Math.atan2(dy, dx)));
        if (angle < 0) {
            angle += 360;
        }
        int strength = radius <= 0 ? 0 : (int) Math.min(100, Math.round(100 * Math.hypot(dx, dy) / radius));
        moveListener.onMove(angle % 360, strength);
        return true;
    }

    private static Paint paint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, padPaint);
        canvas.drawCircle(cx + knobX, cy + knobY, radius / 3, knobPaint);
    }
}
