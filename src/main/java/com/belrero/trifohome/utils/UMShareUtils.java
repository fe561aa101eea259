/*
 * Shows a share popup for a bitmap from a single lazily created instance. Each public share method
 * fixes a set of flags and calls showShareBoard. That method either renders the bitmap and a text
 * line into the popup_share_image layout and captures the view, or keeps the bitmap as given. It
 * then builds a new ShareBoardPopuwindow and shows it at the anchor view. The latest board is kept
 * in a field. dismissShareBoard and setDismissListener act on that board and do nothing until a
 * share method has run.
 */
package com.belrero.trifohome.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import app.util.ScreenUtils;
import com.belrero.trifohome.ui.popwindows.ShareBoardPopuwindow;

public class UMShareUtils extends Activity {

    private ShareBoardPopuwindow shareBoard;

    /**
     * Later calls return the same object, so every caller shares one shareBoard field.
     */
    public static UMShareUtils getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    private static synchronized void createInstance() {
        instance = new UMShareUtils();
    }

    private static UMShareUtils instance;

    public static void init(Context context) {
        App.getInstance();
    }

    public static void handleActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        App.getInstance();
    }

    // 显示分享界面
    private void showShareBoard(final Context context, final Activity activity,
                                final View parent, final Bitmap shareBitmap, final byte[] thumb,
                                final boolean showLayout, final boolean showInfo, final boolean isReport, String qrCode) {

        // showLayout chooses between composing the bitmap into the share layout and copying it.
        // With the layout the board receives the captured layout; otherwise the shareBitmap
        // argument itself.
        Bitmap boardBitmap = shareBitmap;
        if (showLayout) {
            // Inflated with no parent, so the view is never attached and must be measured and laid
            // out by hand before it is captured.
            View shareContainer = App.getInflater().inflate(R.layout.popup_share_image, null);
            RelativeLayout rlShareMain = shareContainer.findViewById(R.id.rel_share_image_main);
            ImageView ivShareMain = shareContainer.findViewById(R.id.iv_share_image_main);
            TextView tvInfo = shareContainer.findViewById(R.id.tv_share_qrcode_info);
            ivShareMain.setImageBitmap(shareBitmap);
            // Callers with no qrCode text pass an empty string, which leaves the info line blank.
            tvInfo.setText(qrCode);

            // EXACTLY specs force the container to the bitmap's size: a 1080 by 1920 bitmap yields
            // a 1080 by 1920 container to capture.
            rlShareMain.measure(View.MeasureSpec.makeMeasureSpec(shareBitmap.getWidth(),
                    View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(shareBitmap.getHeight(),
                    View.MeasureSpec.EXACTLY));
            // layout gives the measured size real bounds at the origin; without it the view would
            // have no width or height when captured.
            rlShareMain.layout(0, 0, rlShareMain.getMeasuredWidth(),
                    rlShareMain.getMeasuredHeight());

            boardBitmap = ScreenUtils.captureView(rlShareMain);
        } else {
            shareBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        // A new board replaces the field on every share. A listener set through setDismissListener
        // on an earlier board does not carry over and must be set again.
        shareBoard = new ShareBoardPopuwindow(context, activity);
        // showInfo only toggles the description area; the image itself always comes from
        // boardBitmap.
        shareBoard.setDescVisibility(showInfo ? View.VISIBLE : View.GONE);
        shareBoard.setShareImage(boardBitmap, isReport);
        shareBoard.showAtAnchorDefault(parent);

    }

    /**
     * 隐藏分享窗口
     */
    public void dismissShareBoard() {
        if (shareBoard != null) {
            shareBoard.dismiss();
        }
    }

    /**
     * Only attaches to a board that already exists, so it must follow a share call. A null
     * listener leaves the board's current listener unchanged.
     */
    public void setDismissListener(PopupWindow.OnDismissListener listener) {
        if (shareBoard != null) {
            if (listener != null) {
                shareBoard.setOnDismissListener(listener);
            }
        }
    }

    public void shareBitmap(final Activity activity, final View parent,
                            final Bitmap shareBitmap, final byte[] thumb) {
        // Always composes the layout, with no text line, no description and isReport false.
        showShareBoard(App.getContext(), activity, parent, shareBitmap, thumb, true,
                false, false, "");
    }

    public void shareBitmapWithOptions(final Activity activity, View parent,
                                       final Bitmap shareBitmap, final boolean showLayout, final boolean showInfo, final String qrCode) {
        // The caller picks whether to compose the layout and whether to show the description,
        // while isReport stays false.
        showShareBoard(App.getContext(), activity, parent, shareBitmap, null,
                showLayout, showInfo, false, qrCode);
    }

    public void shareBitmapWithInfo(final Activity activity, View parent,
                                    final Bitmap shareBitmap, boolean isReport, final String qrCode) {
        // Composes the layout and shows the description; isReport goes to the board with the
        // image.
        showShareBoard(App.getContext(), activity, parent, shareBitmap, null, true,
                true, isReport, qrCode);
    }

    public void shareBitmapWithDismiss(final Activity activity, View parent,
                                       final Bitmap shareBitmap, boolean showLayout) {
        // The caller picks only the layout flag; there is no text line and no description.
        showShareBoard(App.getContext(), activity, parent, shareBitmap, null,
                showLayout, false, false, "");
    }
}
