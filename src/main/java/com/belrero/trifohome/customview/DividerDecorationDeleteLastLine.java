/*
 * Spaces and draws dividers between RecyclerView items, skipping the last one. getItemOffsets
 * reserves the gap: below each item when orientation is 1, otherwise to its right. onDraw paints
 * the drawable into that same gap for each attached child. Both use isLast, and no divider is
 * reserved or drawn until setDrawable gives a non-null drawable.
 */
package com.belrero.trifohome.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A list divider like DividerItemDecoration (0 horizontal, 1 vertical), but none after the last
 * item.
 */
public class DividerDecorationDeleteLastLine extends RecyclerView.ItemDecoration {
    /**
     * 1 means a vertical list; any other value is treated as horizontal.
     */
    private final int orientation;
    private Drawable divider;

    public DividerDecorationDeleteLastLine(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        this.divider = drawable;
    }

    /**
     * With no adapter every view counts as last, so nothing is spaced. A view with no adapter
     * position (-1) matches only when the adapter is empty.
     */
    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter == null || parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == 1) {
            // The gap equals the drawable's intrinsic height; for example, a 2 px drawable leaves
            // 2 px below each item except the last.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // Only currently attached children are visited, so off-screen items cost nothing.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            if (orientation == 1) {
                int top = child.getBottom();
                // Starts at the child's bottom, inside the gap getItemOffsets reserved, and spans
                // the list width minus horizontal padding.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight();
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
