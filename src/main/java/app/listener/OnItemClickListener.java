package app.listener;

import android.view.View;

/**
 * @ClassName OnItemClickListener
 * @Description item点击回调
 */
public interface OnItemClickListener {
    /**
     * Called with the clicked item view and its list position.
     */
    void onItemClick(View view, int position);
}
