/*
 * Fills the popup's eight view fields from an inflated layout and sets them back to null on
 * unbind. The constructor looks up each id in source and casts the view to the field's type;
 * ButterKnife's Utils throws when an id is absent or the view has another type. unbind works once,
 * because a second call finds target null and throws IllegalStateException.
 */
package com.belrero.trifohome.ui.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;

public class DetectDetailPopuowindows_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private DetectDetailPopuowindows target;

  @UiThread
  public DetectDetailPopuowindows_ViewBinding(DetectDetailPopuowindows target, View source) {
    this.target = target;

    // The quoted field name goes into the error message when the view is missing.
    target.mTvDetectTitle = Utils.findRequiredViewAsType(source, R.id.tv_detect_title, "field 'mTvDetectTitle'", TextView.class);
    target.mTvDetectTime = Utils.findRequiredViewAsType(source, R.id.tv_detect_time, "field 'mTvDetectTime'", TextView.class);
    target.mIvDetectImg = Utils.findRequiredViewAsType(source, R.id.iv_detect_img, "field 'mIvDetectImg'", ImageView.class);
    target.mBtnOpenManCtrl = Utils.findRequiredViewAsType(source, R.id.btn_open_man_ctrl, "field 'mBtnOpenManCtrl'", Button.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mGifImageView = Utils.findRequiredViewAsType(source, R.id.iv_gif_view, "field 'mGifImageView'", ImageView.class);
    target.mIvGifPlay = Utils.findRequiredViewAsType(source, R.id.iv_gif_play, "field 'mIvGifPlay'", ImageView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_order, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectDetailPopuowindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the same binding cannot be unbound twice.
    this.target = null;

    // Dropping the view references lets the inflated layout be garbage collected while the popup
    // object stays alive.
    target.mTvDetectTitle = null;
    target.mTvDetectTime = null;
    target.mIvDetectImg = null;
    target.mBtnOpenManCtrl = null;
    target.mIvClose = null;
    target.mGifImageView = null;
    target.mIvGifPlay = null;
    target.mRadioGroup = null;
  }
}
