/*
 * Connects the views of the change-password screen to fields of a ChangePasswordActivity and
 * routes their clicks to it, using ButterKnife's Utils lookups. The constructor finds each view by
 * id in source, casts it to the field's widget type and stores it on the target. Eight clickable
 * views also get a debouncing listener that forwards to target.onViewClicked. Those eight views
 * are kept in this object's own fields, so unbind can clear the target's fields and then detach
 * each listener. The constructor must run on the UI thread after the layout exists, and unbind may
 * run only once.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class ChangePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets it to null and treats that null as the sign that
   * bindings were already cleared.
   */
  private ChangePasswordActivity target;

  /**
   * Clickable views are kept here as well as on the target, so unbind can still remove their
   * listeners after it has nulled the target's fields.
   */
  private View viewBtnRegisterComplete;

  private View viewIvFirstPasswordVisable;

  private View viewIvSecondPasswordVisable;

  private View viewIvOldPasswordVisable;

  private View viewPhoneRegister;

  private View viewEmailRegister;

  private View viewBtnGetsmscode;

  /**
   * Kept only so its listener can be detached: title_bar_close is bound to a method but to no
   * field of the target.
   */
  private View viewTitleBarClose;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    // Runs the base binding on the same target and source before any of this screen's views are
    // looked up.
    super(target, source);

    this.target = target;

    // Reused holder for each clickable view between its lookup, its cast and its listener setup.
    View view;
    // If the id is absent from source, findRequiredViewAsType throws IllegalStateException naming
    // the quoted field. A layout that drops one of these ids therefore fails here, during binding,
    // rather than with a later NullPointerException.
    target.mEditRegisterTelNumber = Utils.findRequiredViewAsType(source, R.id.edit_register_tel_number, "field 'mEditRegisterTelNumber'", EditText.class);
    target.mEditInputPassword = Utils.findRequiredViewAsType(source, R.id.edit_input_password, "field 'mEditInputPassword'", EditText.class);
    target.mEditConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edit_confirm_password, "field 'mEditConfirmPassword'", EditText.class);
    // For views that also take clicks, lookup and cast are split so the plain View can be kept for
    // listener removal; the description names both the field and the method, so an error message
    // mentions each.
    view = Utils.findRequiredView(source, R.id.btn_register_complete, "field 'mBtnRegisterComplete' and method 'onViewClicked'");
    target.mBtnRegisterComplete = Utils.castView(view, R.id.btn_register_complete, "field 'mBtnRegisterComplete'", Button.class);
    viewBtnRegisterComplete = view;
    // Every listener forwards to the same target.onViewClicked(v), so that method must branch on
    // v's id; the debouncing base drops a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_first_password_visable, "field 'mIvFirstPasswordVisable' and method 'onViewClicked'");
    target.mIvFirstPasswordVisable = Utils.castView(view, R.id.iv_first_password_visable, "field 'mIvFirstPasswordVisable'", ImageView.class);
    viewIvFirstPasswordVisable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_second_password_visable, "field 'mIvSecondPasswordVisable' and method 'onViewClicked'");
    target.mIvSecondPasswordVisable = Utils.castView(view, R.id.iv_second_password_visable, "field 'mIvSecondPasswordVisable'", ImageView.class);
    viewIvSecondPasswordVisable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRelSmscode = Utils.findRequiredViewAsType(source, R.id.rel_smscode, "field 'mRelSmscode'", RelativeLayout.class);
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_old_password_visable, "field 'mIvOldPasswordVisable' and method 'onViewClicked'");
    target.mIvOldPasswordVisable = Utils.castView(view, R.id.iv_old_password_visable, "field 'mIvOldPasswordVisable'", ImageView.class);
    viewIvOldPasswordVisable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_register, "field 'mPhoneRegister' and method 'onViewClicked'");
    target.mPhoneRegister = Utils.castView(view, R.id.phone_register, "field 'mPhoneRegister'", TextView.class);
    viewPhoneRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_register, "field 'mEmailRegister' and method 'onViewClicked'");
    target.mEmailRegister = Utils.castView(view, R.id.email_register, "field 'mEmailRegister'", TextView.class);
    viewEmailRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTVsmscodeHasSendEmailAddress = Utils.findRequiredViewAsType(source, R.id.tv_smscode_has_send_email_address, "field 'mTVsmscodeHasSendEmailAddress'", TextView.class);
    target.mLinToastSendEmail = Utils.findRequiredViewAsType(source, R.id.lin_toast_send_email, "field 'mLinToastSendEmail'", LinearLayout.class);
    target.mRelFirstPw = Utils.findRequiredViewAsType(source, R.id.rel_first_pw, "field 'mRelFirstPw'", RelativeLayout.class);
    target.mRelSecondPw = Utils.findRequiredViewAsType(source, R.id.rel_second_pw, "field 'mRelSecondPw'", RelativeLayout.class);
    target.mTvToastSendEmail = Utils.findRequiredViewAsType(source, R.id.tv_toast_send_email, "field 'mTvToastSendEmail'", TextView.class);
    // The cast to RelativeLayout fails at bind time if the layout element for this id is not a
    // RelativeLayout or a subclass.
    target.mLinEmptyForAlign = Utils.findRequiredViewAsType(source, R.id.lin_empty_for_align, "field 'mLinEmptyForAlign'", RelativeLayout.class);
    // Cast to LinearLayout, so the element with id rel_change_user_type must be a LinearLayout or
    // a subclass.
    target.mRelChangeUserType = Utils.findRequiredViewAsType(source, R.id.rel_change_user_type, "field 'mRelChangeUserType'", LinearLayout.class);
    target.editSmscode = Utils.findRequiredViewAsType(source, R.id.edit_smscode, "field 'editSmscode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getsmscode, "field 'btnGetsmscode' and method 'onViewClicked'");
    target.btnGetsmscode = Utils.castView(view, R.id.btn_getsmscode, "field 'btnGetsmscode'", Button.class);
    viewBtnGetsmscode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPasswordRule1 = Utils.findRequiredViewAsType(source, R.id.tv_password_rule1, "field 'mTvPasswordRule1'", TextView.class);
    target.mTvPasswordRule2 = Utils.findRequiredViewAsType(source, R.id.tv_password_rule2, "field 'mTvPasswordRule2'", TextView.class);
    // Bound for its click only: the description names no field, and the view is neither cast nor
    // stored on the target.
    view = Utils.findRequiredView(source, R.id.title_bar_close, "method 'onViewClicked'");
    viewTitleBarClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes what the constructor attached, in this order: clear the target reference, null each of
   * the target's view fields, remove the eight click listeners, and finally let the base binding
   * clear its own part.
   */
  @Override
  public void unbind() {
    // Copied to a local because the field is cleared on the next lines while the target's fields
    // still need nulling.
    ChangePasswordActivity target = this.target;
    // A null target means unbind already ran; the listener fields would be null too, so going on
    // would end in a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditRegisterTelNumber = null;
    target.mEditInputPassword = null;
    target.mEditConfirmPassword = null;
    target.mBtnRegisterComplete = null;
    target.mIvFirstPasswordVisable = null;
    target.mIvSecondPasswordVisable = null;
    target.mRelSmscode = null;
    target.titleBarBack = null;
    target.mIvOldPasswordVisable = null;
    target.mPhoneRegister = null;
    target.mEmailRegister = null;
    target.mTVsmscodeHasSendEmailAddress = null;
    target.mLinToastSendEmail = null;
    target.mRelFirstPw = null;
    target.mRelSecondPw = null;
    target.mTvToastSendEmail = null;
    target.mLinEmptyForAlign = null;
    target.mRelChangeUserType = null;
    target.editSmscode = null;
    target.btnGetsmscode = null;
    target.mTvPasswordRule1 = null;
    target.mTvPasswordRule2 = null;

    // Removing each listener drops the anonymous class that captured target, so a view that
    // outlives the activity no longer keeps it reachable.
    viewBtnRegisterComplete.setOnClickListener(null);
    viewBtnRegisterComplete = null;
    viewIvFirstPasswordVisable.setOnClickListener(null);
    viewIvFirstPasswordVisable = null;
    viewIvSecondPasswordVisable.setOnClickListener(null);
    viewIvSecondPasswordVisable = null;
    viewIvOldPasswordVisable.setOnClickListener(null);
    viewIvOldPasswordVisable = null;
    viewPhoneRegister.setOnClickListener(null);
    viewPhoneRegister = null;
    viewEmailRegister.setOnClickListener(null);
    viewEmailRegister = null;
    viewBtnGetsmscode.setOnClickListener(null);
    viewBtnGetsmscode = null;
    viewTitleBarClose.setOnClickListener(null);
    viewTitleBarClose = null;

    // Base cleanup runs last, after this screen's own fields and listeners are cleared.
    super.unbind();
  }
}
