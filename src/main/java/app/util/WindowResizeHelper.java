/*
 * Shrinks the activity's root content view while the soft keyboard shows and restores its first
 * measured height afterwards. assistActivity attaches a global layout listener that, on each
 * layout pass, compares the window's visible height with the root view height.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出或收起时调整activity内容视图的高度
 */
public class WindowResizeHelper {

    private View contentView;
    private int previousVisibleHeight;
    private int statusBarHeight;
    private FrameLayout.LayoutParams contentLayoutParams;
    private int originalHeight;
    private boolean isFirstLayout = true;

    /**
     * The listener holds this instance, so it stays alive with no other reference. The first
     * layout records originalHeight, which the view returns to when the keyboard closes.
     */
    private WindowResizeHelper(Activity act) {
        FrameLayout content = act.findViewById(android.R.id.content);

        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        if (isFirstLayout) {
                            originalHeight = contentView.getHeight();
                            isFirstLayout = false;
                        }

                        possiblyResizeChildOfContent();
                    }
                });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView
                .getLayoutParams();
    }

    public static void assistActivity(Activity activity) {
        new WindowResizeHelper(activity);
    }

    private int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    /**
     * A hidden part above a quarter of the root height counts as an open keyboard, and the view is
     * set to the visible height, plus statusBarHeight from KitKat. For example, root 2000 and
     * visible 1200 differ by 800, which is above 500, so the height becomes 1200 +
     * statusBarHeight.
     */
    private void possiblyResizeChildOfContent() {
        int visibleHeight = computeVisibleHeight();
        // 键盘弹出的过程中，伴随着多次的layout过程，只有在高度变化的时候才去计算键盘的高度
        if (visibleHeight != previousVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();

            int heightDifference = rootViewHeight - visibleHeight;

            if (heightDifference > (rootViewHeight / 4)) {
                // 如果高度差超过屏幕的1/4，则表明键盘弹出。
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    contentLayoutParams.height = rootViewHeight - heightDifference
                            + statusBarHeight;
                }else{
                    contentLayoutParams.height = rootViewHeight - heightDifference;
                }

            } else {
                contentLayoutParams.height = originalHeight;
            }

            contentView.requestLayout();

            previousVisibleHeight = visibleHeight;
        }
    }

}
