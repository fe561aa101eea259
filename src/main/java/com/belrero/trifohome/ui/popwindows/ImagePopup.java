/*
 * Shows one bitmap in a themed popup with confirm and cancel buttons. The caller stores an image
 * with setBitmap and a confirm handler with setConfirmListener. showAtCenter copies the stored
 * bitmap into the image view just before showing, so setBitmap has to be called first for the
 * image to appear.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;

import app.theme2.ThemeResources;

/**
 * 单图片显示弹窗
 */
public class ImagePopup extends BasePopup {
    private ImageView imageView;
    private Bitmap bitmap;
    private View.OnClickListener confirmListener;

    public ImagePopup(Context context) {
        super(context);
    }

    /**
     * Confirm only forwards the click, so the popup stays open unless the listener dismisses it.
     */
    private void onConfirmClick(View view) {
        if (confirmListener != null)
            confirmListener.onClick(view);
    }

    @Override
    void initView(Context context) {
        // The width is 80% of the screen width, for example 864 px on a screen 1080 px wide.
        setWidth((int) (App.getScreenWidth() * 0.8f));
        setHeight(height);
        View view = App.getLayoutInflater().inflate(R.layout.popup_image_show, null);
        imageView = view.findViewById(R.id.image);
        // With adjusted bounds the image keeps its aspect ratio while its height stays between 30%
        // and 60% of the screen height.
        imageView.setAdjustViewBounds(true);
        imageView.setMinimumHeight((int) (App.getScreenHeight() * 0.3));
        imageView.setMaxHeight((int) (App.getScreenHeight() * 0.6));
        Button buttonOk = view.findViewById(R.id.buttonOk);
        Button buttonCancel = view.findViewById(R.id.buttonCancel);
        buttonOk.setOnClickListener(v -> onConfirmClick(v));
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.setBackgroundResource(ThemeResources.popupBackground);
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // Color 0 is fully transparent, so only the themed background of the content view shows.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void showAtCenter(View parent) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        super.showAtCenter(parent);
    }

    public void setBitmap(Bitmap bitmap) {
        // A null bitmap is ignored, so the image set earlier is kept.
        if (bitmap != null) {
            this.bitmap = bitmap;
        }
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
