/*
 * Adds background dimming to the base popup. Drop-down and bottom placements first lower the host
 * activity window's alpha to 0.5 and set its dim-behind flag, and undimBackground sets alpha back
 * to 1.0. The stored context must be an Activity, because setWindowAlpha casts it. Nothing in this
 * class calls undimBackground, so whoever shows the dialog must call it when the dialog closes.
 */
package com.belrero.trifohome.ui.popwindows;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import app.util.ScreenUtils;

public abstract class CommonDialog extends BasePopup {

    protected Context context;

    public CommonDialog(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    /**
     * Changes the attributes of the activity's own window, not the popup's, so everything behind
     * the popup fades; a non-Activity context throws ClassCastException at the cast.
     */
    private void setWindowAlpha(Context context, float alpha) {
        Activity activity = ((Activity) context);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // The dim flag is OR-ed in and stays set; undimBackground only resets alpha.
        lp.flags = lp.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void showAtAnchor(View anchor, int xOffset, int yOffset) {
        dimBackground();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] location = new int[2];
                anchor.getLocationInWindow(location);
                // Unlike the base version, the caller's xOffset is ignored and 0 is used.
                showAsDropDown(anchor, 0, yOffset + ScreenUtils.dpToPx(9), Gravity.END);
            } else {
                showAsDropDown(anchor, 0, yOffset + ScreenUtils.dpToPx(9), Gravity.END);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAtBottom(View bottom) {
        dimBackground();
        showAtLocation(bottom, Gravity.BOTTOM, 0, 0);
    }

    public void undimBackground() {
        setWindowAlpha(context, 1.0f);

    }

    protected void dimBackground() {
        setWindowAlpha(context, 0.5f);
    }

}
