package app.listener;

import android.view.KeyEvent;
import android.view.View;

/**
 * @ClassName OnItemKeyListener
 * @Description item 事件回调
 */
public interface OnItemKeyListener {
    /**
     * Receives the item view, its position, the key event and a state value.
     */
    void onKey(View view, int position, KeyEvent keyCode, int state);
}
