package app.listener;

/**
 * @ClassName OnItemChangeListener
 * @Description item 变化回调 (the share board hands one to its adapter, which only keeps it)
 */
public interface OnItemChangeListener {
}
