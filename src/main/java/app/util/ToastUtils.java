/*
 * Shows long or short toasts through one static Toast built on the application context. Each new
 * message replaces the text of the last one instead of queueing another toast. The first call
 * creates the Toast, and later calls reuse it, resetting text and duration before show.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.belrero.trifohome.App;

public class ToastUtils {

    /**
     * Read once when the class loads, so App must already hold its context by then.
     */
    private static Context context = App.getContext();
    private static Toast toast = null;

    public static void showLong(int resId) {
        String brand = Build.BRAND;
        if (null == toast) {
            // Only the default branch exists, so every brand gets the same toast.
            switch (brand) {
                default:
                    toast = Toast.makeText(context, resId, Toast.LENGTH_LONG);

                    break;
            }
        } else {
            toast.setText(resId);
            // The shared toast may still carry LENGTH_SHORT from a showShort call, so the duration
            // is set again here.
            toast.setDuration(Toast.LENGTH_LONG); //千万记得在这里重新设置
        }
        toast.show();
    }

    public static void showLong(String text) {
        String brand = Build.BRAND;
        if (null == toast) {
            switch (brand) {
                default:
                    toast = Toast.makeText(context, text, Toast.LENGTH_LONG);

                    break;
            }
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }

    public static void showShort(int resId) {
        if (null == toast) {
            // Built with null text and filled in by setText afterwards; the length given here
            // applies only to this first creation.
            toast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
            toast.setText(resId);
        } else {
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_SHORT); //千万记得在这里重新设置
        }
        toast.show();
    }

    public static void showShort(String text) {
        if (null == toast) {
            toast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
            toast.setText(text);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

}
