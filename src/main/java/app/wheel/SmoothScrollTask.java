/*
 * Timer task that plays out a fling on a WheelView. Each run moves the wheel by a hundredth of the
 * current velocity and cuts the velocity by 20 toward zero. Once the velocity is within ±20, the
 * task calls cancelFuture and asks the handler to snap.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class SmoothScrollTask extends TimerTask {
    private final WheelView wheelView;
    private float velocity;
    private final float initialVelocity;

    public SmoothScrollTask(WheelView wheelView, float velocity) {
        this.wheelView = wheelView;
        this.initialVelocity = velocity;
        // Sentinel: the velocity is taken from initialVelocity on the first run
        this.velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (velocity == Integer.MAX_VALUE) {
            // The starting velocity is clamped to ±2000, so a fling of 5000 starts at 2000.
            if (Math.abs(initialVelocity) > 2000.0F) {
                velocity = initialVelocity > 0.0F ? 2000.0F : -2000.0F;
            } else {
                velocity = initialVelocity;
            }
        }

        if (!(Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20.0F)) {
            // A positive velocity lowers totalScrollY. At 2000 the wheel moves 20 units, and the
            // 20-per-run decay reaches 20 after 99 moving runs.
            int n = (int) (velocity / 100.0F);
            wheelView.setTotalScrollY(wheelView.getTotalScrollY() - n);

            if (!wheelView.isLoop()) {
                float itemHeight = wheelView.getItemHeight();
                float top = (-wheelView.getInitPosition()) * itemHeight;
                float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;

                // Within a quarter item of an end, that bound is moved to the position before this
                // run's move, so the check below holds the wheel there.
                if (wheelView.getTotalScrollY() - itemHeight * 0.25D < top) {
                    top = wheelView.getTotalScrollY() + n;
                } else if (wheelView.getTotalScrollY() + itemHeight * 0.25D > bottom) {
                    bottom = wheelView.getTotalScrollY() + n;
                }

                if (wheelView.getTotalScrollY() <= top) {
                    // After the decay below, 40 becomes 20, so the next run falls into the stop
                    // branch and snaps.
                    velocity = 40.0F;
                    wheelView.setTotalScrollY((int) top);
                } else if (wheelView.getTotalScrollY() >= bottom) {
                    wheelView.setTotalScrollY((int) bottom);
                    velocity = -40.0F;
                }
            }

            if (velocity < 0.0F) {
                velocity = velocity + 20.0F;
            } else {
                velocity = velocity - 20.0F;
            }

            // 1000: redraw the wheel
            wheelView.getHandler().sendEmptyMessage(1000);
        } else {
            wheelView.cancelFuture();
            // 2000: snap to the nearest item
            wheelView.getHandler().sendEmptyMessage(2000);
        }
    }
}
