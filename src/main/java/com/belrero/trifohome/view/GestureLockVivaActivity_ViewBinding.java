/*
 * Binds the gesture-lock screen's views to fields of the target activity and sends clicks on the
 * back icon and the reset-password text to its onViewClicked. The constructor finds each view by
 * id, casts it and stores it on the target. It keeps the two clickable views so that unbind can
 * later remove their listeners. unbind clears the target's fields and these listeners, then the
 * base bindings, and a second call throws.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class GestureLockVivaActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which uses it to detect a repeated call.
   */
  private GestureLockVivaActivity target;

  private View backIconView;

  private View resetPasswordView;

  @UiThread
  public GestureLockVivaActivity_ViewBinding(final GestureLockVivaActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails if the layout has no iv_back view; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackIcon' and method 'onViewClicked'");
    target.mBackIcon = Utils.castView(view, R.id.iv_back, "field 'mBackIcon'", ImageView.class);
    backIconView = view;
    // The debouncing listener ignores further clicks that arrive right after one it has already
    // passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLockView = Utils.findRequiredViewAsType(source, R.id.ll_video_lock, "field 'mLockView'", PatternLockerView.class);
    target.mTVLockHint = Utils.findRequiredViewAsType(source, R.id.tv_gesturelock_hint, "field 'mTVLockHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_password, "field 'mTVResetPassword' and method 'onViewClicked'");
    target.mTVResetPassword = Utils.castView(view, R.id.tv_reset_password, "field 'mTVResetPassword'", TextView.class);
    resetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCLSetting = Utils.findRequiredViewAsType(source, R.id.cl_video_gesturelock_setting, "field 'mCLSetting'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    GestureLockVivaActivity target = this.target;
    // A second unbind fails fast here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIcon = null;
    target.mLockView = null;
    target.mTVLockHint = null;
    target.mTVResetPassword = null;
    target.mCLSetting = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // inner class and, through it, the activity.
    backIconView.setOnClickListener(null);
    backIconView = null;
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;

    super.unbind();
  }
}
