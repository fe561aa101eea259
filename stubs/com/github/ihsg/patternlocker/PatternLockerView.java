// Stand-in for PatternLocker's com.github.ihsg.patternlocker.PatternLockerView (not served): a 3x3 grid of cells
// the finger is drawn across; the touched cells (0..8, row by row) go to the listener (p_2), the look comes from
// the cell and line renderers (n_2, k_2, m_2). o(isError) = updateStatus, b() = clearHitState.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternLockerView extends View {
    private final List<a_2> cells = new ArrayList<>();
    private final List<Integer> hitIndexList = new ArrayList<>();
    private n_2 normalCellView;
    private k_2 hitCellView;
    private m_2 linkedLineView;
    private p_2 listener;
    private boolean isError;
    private float endX;
    private float endY;

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNormalCellView(n_2 normalCellView) {
        this.normalCellView = normalCellView;
        invalidate();
    }

    public void setHitCellView(k_2 hitCellView) {
        this.hitCellView = hitCellView;
        invalidate();
    }

    public void setLinkedLineView(m_2 linkedLineView) {
        this.linkedLineView = linkedLineView;
        invalidate();
    }

    public void setOnPatternChangedListener(p_2 listener) {
        this.listener = listener;
    }

    /** updateStatus: shows the drawn cells as wrong (true) or plain (false). */
    public void o(boolean isError) {
        this.isError = isError;
        invalidate();
    }

    /** clearHitState: forgets the drawn cells. */
    public void b() {
        hitIndexList.clear();
        for (a_2 cell : cells) {
            cell.isHit = false;
        }
        isError = false;
        endX = endY = 0;
        invalidate();
        if (listener != null) {
            listener.d(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int side = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (side == 0) {
            side = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutCells();
    }

    private void layoutCells() {
        cells.clear();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float side = Math.min(getWidth() - left - getPaddingRight(), getHeight() - top - getPaddingBottom());
        float step = side / 3f;
        for (int i = 0; i < 9; i++) {
            a_2 cell = new a_2(i, left + (i % 3 + 0.5f) * step, top + (i / 3 + 0.5f) * step, step / 3f);
            cell.isHit = hitIndexList.contains(i);
            cells.add(cell);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cells.isEmpty()) {
            layoutCells();
        }
        if (linkedLineView != null && !hitIndexList.isEmpty()) {
            linkedLineView.a(canvas, hitIndexList, cells, endX, endY, isError);
        }
        for (a_2 cell : cells) {
            if (cell.isHit && hitCellView != null) {
                hitCellView.a(canvas, cell, isError);
            } else if (!cell.isHit && normalCellView != null) {
                normalCellView.a(canvas, cell);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (cells.isEmpty()) {
            layoutCells();
        }
        endX = event.getX();
        endY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                hitIndexList.clear();
                for (a_2 cell : cells) {
                    cell.isHit = false;
                }
                isError = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.b(this);
                }
                hit(endX, endY);
                break;
            case MotionEvent.ACTION_MOVE:
                hit(endX, endY);
                break;
            // The drawn cells stay shown until b() or the next press. The library can clear them
            // by itself after a freeze time when auto-clean is on.
            case MotionEvent.ACTION_UP:
                endX = endY = 0;
                if (!hitIndexList.isEmpty() && listener != null) {
                    listener.a(this, new ArrayList<>(hitIndexList));
                }
                break;
            default:
                endX = endY = 0;
        }
        invalidate();
        return true;
    }

    /**
     * Cells passed over between two hit cells are not added here, unlike the library, which fills
     * in the middle cell when skipping is off.
     */
    private void hit(float x, float y) {
        for (a_2 cell : cells) {
            if (!cell.isHit && cell.contains(x, y)) {
                cell.isHit = true;
                hitIndexList.add(cell.id);
                if (listener != null) {
                    listener.c(this, new ArrayList<>(hitIndexList));
                }
                return;
            }
        }
    }
}
