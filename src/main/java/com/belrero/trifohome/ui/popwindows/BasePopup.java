/*
 * Abstract base for popup windows. Its constructor hands the context to the subclass hook
 * initView, which builds the content. The show helpers then place the popup in one of three ways:
 * as a drop-down below an anchor, moved 9dp further down and aligned to the anchor's end edge, or
 * at the bottom or centre of the anchor's window.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.util.ScreenUtils;

public abstract class BasePopup extends PopupWindow {

    /**
     * Default size that subclasses may pass to setWidth and setHeight; a subclass can overwrite it
     * in initView before applying it.
     */
    protected int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    protected int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public BasePopup(Context context) {
        super(context);
        initView(context);
    }

    public void showAtAnchorDefault(View anchor) {
        showAtAnchor(anchor, 0, 0);
    }

    /**
     * Any exception thrown while showing is printed and swallowed, so the caller cannot tell
     * whether the popup appeared.
     */
    public void showAtAnchor(View anchor, int xOffset, int yOffset) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] location = new int[2];
                anchor.getLocationInWindow(location);
                // The 9dp gap is added to the caller's yOffset, e.g. yOffset 0 at a density where
                // 9dp is 27 px puts the popup's top 27 px below the anchor.
                showAsDropDown(anchor, xOffset, yOffset + ScreenUtils.dpToPx(9), Gravity.END);
            } else {
                showAsDropDown(anchor, xOffset, yOffset + ScreenUtils.dpToPx(9), Gravity.END);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAtBottom(View bottom) {
        showAtLocation(bottom, Gravity.BOTTOM, 0, 0);
    }

    public void showAtCenter(View anchor) {
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * Invoked from the BasePopup constructor, which runs before a subclass's own field
     * initializers have been applied.
     */
    abstract void initView(Context context);

}
