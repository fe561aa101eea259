// Stand-in for lishide's com.lishide.recyclerview.scroll.SpaceItemDecoration (not served): even gaps around items.
package com.lishide.recyclerview.scroll;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    /** horizontal: gap left and right of each item; vertical: above and below (pixels). */
    public SpaceItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontal, vertical, horizontal, vertical);
    }
}
