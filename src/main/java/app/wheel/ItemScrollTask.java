/*
 * Timer task that scrolls a WheelView by a fixed offset in shrinking steps, posting redraws and
 * then a selection message through the view's handler.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class ItemScrollTask extends TimerTask {
    private int initialScroll;
    private final WheelView wheelView;
    private int remaining;
    private int step;

    public ItemScrollTask(WheelView wheelView, int offset) {
        this.wheelView = wheelView;
        this.initialScroll = offset;
        // Sentinel: the first run loads the remaining distance from initialScroll.
        remaining = Integer.MAX_VALUE;
        step = 0;
    }

    @Override
    public final void run() {
        if (remaining == Integer.MAX_VALUE) {
            remaining = initialScroll;
        }

        // Each run moves a tenth of what is left, truncated toward zero, and at least one unit in
        // the remaining direction. An offset of 35 moves 3, 3, 2, 2, and then below 10 moves
        // single units until 1 or less remains.
        step = (int) (remaining * 0.1F);
        if (step == 0) {
            if (remaining < 0) {
                step = -1;
            } else {
                step = 1;
            }
        }

        if (Math.abs(remaining) <= 1) {
            wheelView.cancelFuture();
            // 3000: report the selected item
            wheelView.getHandler().sendEmptyMessage(3000);
        } else {
            wheelView.setTotalScrollY(wheelView.getTotalScrollY() + step);

            if (!wheelView.isLoop()) {
                float itemHeight = wheelView.getItemHeight();
                float top = (-wheelView.getInitPosition()) * itemHeight;
                float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
                // Without looping, reaching or passing the first or last item undoes this step and
                // ends the scroll; itemHeight 40, initPosition 2 and five items give bounds of -80
                // and 80.
                if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                    wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);
                    wheelView.cancelFuture();
                    wheelView.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }

            // 1000: redraw the wheel
            wheelView.getHandler().sendEmptyMessage(1000);
            remaining -= step;
        }
    }
}
