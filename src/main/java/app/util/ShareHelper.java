package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.belrero.trifohome.utils.UMShareUtils;

/**
 * The share entry of the map, log map and motion-detect screens. The share board itself is
 * UMShareUtils (ShareBoardPopuwindow); this keeps the names those screens call.
 */
public class ShareHelper {

    private static ShareHelper instance;

    public static synchronized ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    /** Shares a bitmap; showLayout composes it into the share layout first. */
    public void shareBitmap(Activity activity, View parent, Bitmap bitmap, boolean showLayout) {
        UMShareUtils.getInstance().shareBitmapWithDismiss(activity, parent, bitmap, showLayout);
    }

    /** Shares a bitmap with the info line (showInfo) and its text. */
    public void shareBitmapWithText(Activity activity, View parent, Bitmap bitmap, boolean showLayout,
                                    boolean showInfo, String text) {
        UMShareUtils.getInstance().shareBitmapWithOptions(activity, parent, bitmap, showLayout, showInfo, text);
    }

    /** Shares a bitmap with its raw data (a GIF) as the thumb. */
    public void shareBitmapWithThumb(Activity activity, View parent, Bitmap bitmap, byte[] thumb) {
        UMShareUtils.getInstance().shareBitmap(activity, parent, bitmap, thumb);
    }

    /** Closes the share board of a screen that goes away. */
    public static void release(Context context) {
        if (instance != null) {
            UMShareUtils.getInstance().dismissShareBoard();
        }
    }

    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        UMShareUtils.handleActivityResult(context, requestCode, resultCode, data);
    }
}
