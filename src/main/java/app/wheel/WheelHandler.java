/*
 * Turns the codes posted by the two scroll tasks into WheelView calls on the thread whose Looper
 * the handler was created on, which the no-argument Handler constructor takes from the creating
 * thread. Unknown codes are ignored.
 */
package app.wheel;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class WheelHandler extends Handler {
    private final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                wheelView.invalidate();
                return;
            case 3000:
                wheelView.onItemSelected();
                return;
            case 2000:
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                return;
            default:
                return;
        }
    }
}
