package app.listener;

import android.view.View;

/**
 * @ClassName OnItemLongClickListener
 * @Description item长按事件回调
 */
public interface OnItemLongClickListener {
    /**
     * Called when the item at the given position is long-pressed.
     */
    void onItemLongClick(View view, int position);
}
