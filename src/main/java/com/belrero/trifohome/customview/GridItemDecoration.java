/*
 * Draws the divider along the right and bottom edges of every child cell and reserves matching
 * offsets, so adjacent cells form a grid. Unlike the last-line variant, the final cells get lines
 * as well.
 */
package com.belrero.trifohome.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines: the divider drawable to the right of and below every cell.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public GridItemDecoration(Context context, int orientation) {
    }

    public void setDrawable(Drawable drawable) {
        this.divider = drawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
        } else {
            // Math.max makes a drawable with no intrinsic size, such as a ColorDrawable (-1),
            // still give a 1 px line.
            outRect.set(0, 0, Math.max(divider.getIntrinsicWidth(), 1), Math.max(divider.getIntrinsicHeight(), 1));
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int w = Math.max(divider.getIntrinsicWidth(), 1);
        int h = Math.max(divider.getIntrinsicHeight(), 1);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom bar runs w past the right edge, filling the corner where this cell's two
            // lines meet.
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + w, child.getBottom() + h);
            divider.draw(c);
            // The right bar covers only the cell's own height, so it does not overlap the bottom
            // bar's corner twice.
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + w, child.getBottom());
            divider.draw(c);
        }
    }
}
