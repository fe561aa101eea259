// Stand-in for Android-PickerView's com.contrarywind.view.WheelView (not served): a vertical wheel of items that
// scrolls by drag and fling, snaps to the nearest item and reports the selected one. The timer tasks that move it
// and the handler that redraws/snaps/reports are the tree's app.wheel classes.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.wheel.ItemScrollTask;
import app.wheel.SmoothScrollTask;
import app.wheel.WheelHandler;

public class WheelView extends View {

    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    /**
     * One daemon thread shared by every wheel runs all the scroll tasks here, so a long task on
     * one wheel delays the others. The library gives each WheelView its own single-thread
     * scheduled executor.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "WheelView");
        t.setDaemon(true);
        return t;
    });

    private final Handler handler;
    private final GestureDetector gestureDetector;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private volatile ScheduledFuture<?> future;

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private String label;
    // rows shown at once; callers set it by reflection under this name
    private int itemsVisible = 11;
    private float lineSpacingMultiplier = 1.6f;
    private boolean isLoop = true;
    private int initPosition;
    private volatile float totalScrollY;
    private int gravity = Gravity.CENTER;
    private float paddLeft;
    private float paddRight;
    private float previousY;
    private float downY;
    private long downTime;

    public WheelView(Context context) {
        this(context, null);
    }

    /**
     * Only the base View reads attrs in this stub. The library also reads its own XML attributes,
     * such as text colours, size and gravity, which this stub leaves at the defaults set below.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new WheelHandler(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                future = EXECUTOR.scheduleWithFixedDelay(new SmoothScrollTask(WheelView.this, velocityY), 0, 5,
                        TimeUnit.MILLISECONDS);
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
        setTextSize(16f);
        paintOuter.setColor(0xFFA8A8A8);
        paintCenter.setColor(0xFF2A2A2A);
        paintDivider.setColor(0xFFD5D5D5);
        paintDivider.setStrokeWidth(1f);
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public final void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public final void setCurrentItem(int index) {
        cancelFuture();
        int count = getItemsCount();
        initPosition = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        totalScrollY = 0;
        invalidate();
    }

    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        return wrap(initPosition + Math.round(totalScrollY / getItemHeight()), count);
    }

    private int wrap(int index, int count) {
        if (isLoop) {
            index %= count;
            return index < 0 ? index + count : index;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public boolean isLoop() {
        return isLoop;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public final void setTextSize(float sp) {
        float px = getResources().getDisplayMetrics().density * sp;
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        requestLayout();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier >= 1.0f) {
            lineSpacingMultiplier = multiplier;
            requestLayout();
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setPaddLeft(float paddLeft) {
        this.paddLeft = paddLeft;
    }

    public void setPaddRight(float paddRight) {
        this.paddRight = paddRight;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public int getInitPosition() {
        return initPosition;
    }

    public float getItemHeight() {
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        if (textHeight <= 0) {
            textHeight = Math.max(1f, paintCenter.getTextSize());
        }
        return textHeight * lineSpacingMultiplier;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public void cancelFuture() {
        ScheduledFuture<?> f = future;
        if (f != null) {
            f.cancel(false);
            future = null;
        }
    }

    /** Eases to the nearest item (after a fling or drag) or to the tapped one (click). */
    public void smoothScroll(ACTION action) {
        smoothScroll(action, 0f);
    }

    private void smoothScroll(ACTION action, float tapY) {
        cancelFuture();
        float h = getItemHeight();
        float rest = ((totalScrollY % h) + h) % h;
        int offset;
        if (action == ACTION.CLICK) {
            int k = Math.round((tapY - getHeight() / 2f + rest) / h);
            offset = (int) (k * h - rest);
        } else {
            offset = (int) (rest > h / 2 ? h - rest : -rest);
        }
        future = EXECUTOR.scheduleWithFixedDelay(new ItemScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    /**
     * The listener runs at once on the calling thread here. The library instead posts it to the
     * view to run after a short delay.
     */
    public final void onItemSelected() {
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }

    /**
     * Items that implement the library's IPickerViewData get no special text here and show their
     * toString(), unlike the library, which shows their picker text.
     */
    private String contentText(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof Integer) {
            return String.format(Locale.ROOT, "%02d", (Integer) item);
        }
        return item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxText = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            maxText = Math.max(maxText, paintCenter.measureText(contentText(adapter.getItem(i)) + (label == null ? "" : label)));
        }
        int w = (int) (maxText + paddLeft + paddRight + getPaddingLeft() + getPaddingRight() + 2 * getItemHeight());
        // as tall as the library's wheel: the diameter of a drum whose half round holds itemsVisible - 1 rows
        int h = (int) (2 * getItemHeight() * (itemsVisible - 1) / Math.PI) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float h = getItemHeight();
        float scroll = totalScrollY;
        int base = (int) Math.floor(scroll / h);
        float rest = scroll - base * h;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paintDivider);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paintDivider);
        int half = itemsVisible / 2;
        for (int k = -half - 1; k <= half + 1; k++) {
            int index = initPosition + base + k;
            if (isLoop) {
                index = wrap(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float itemCenter = centerY + k * h - rest;
            boolean center = Math.abs(itemCenter - centerY) < h / 2;
            Paint paint = center ? paintCenter : paintOuter;
            String text = contentText(adapter.getItem(index));
            if (center && label != null) {
                text += label;
            }
            float tw = paint.measureText(text);
            float x;
            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    x = paddLeft;
                    break;
                case Gravity.RIGHT:
                    x = getWidth() - paddRight - tw;
                    break;
                default:
                    x = (getWidth() - tw) / 2;
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(text, x, itemCenter - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return false;
        }
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                downTime = event.getEventTime();
                previousY = downY = event.getRawY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float scroll = totalScrollY + previousY - event.getRawY();
                previousY = event.getRawY();
                if (!isLoop) {
                    float h = getItemHeight();
                    scroll = Math.max(-initPosition * h, Math.min(scroll, (getItemsCount() - 1 - initPosition) * h));
                }
                totalScrollY = scroll;
                invalidate();
                break;
            default:
                if (!flung) {
                    boolean tap = Math.abs(event.getRawY() - downY) < touchSlop
                            && event.getEventTime() - downTime < ViewConfiguration.getTapTimeout() * 2L;
                    smoothScroll(tap ? ACTION.CLICK : ACTION.DAGGLE, event.getY());
                }
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        super.onDetachedFromWindow();
    }
}
