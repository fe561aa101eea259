// Stand-in for lishide's com.lishide.recyclerview.scroll.ScrollRecyclerView (not served): a RecyclerView that
// scrolls the item taking focus (key/remote navigation) fully into view.
package com.lishide.recyclerview.scroll;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class ScrollRecyclerView extends RecyclerView {

    public ScrollRecyclerView(Context context) {
        this(context, null);
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (child != null) {
            Rect r = new Rect();
            child.getHitRect(r);
            int dx = r.left < 0 ? r.left : Math.max(0, r.right - getWidth());
            int dy = r.top < 0 ? r.top : Math.max(0, r.bottom - getHeight());
            if (dx != 0 || dy != 0) {
                smoothScrollBy(dx, dy);
            }
        }
    }
}
