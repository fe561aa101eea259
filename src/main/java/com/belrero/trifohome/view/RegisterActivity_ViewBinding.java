/*
 * Connects RegisterActivity's fields to the views of the inflated register layout and routes taps
 * on fourteen of those views to target.onViewClicked. The constructor looks up each view by id,
 * checks its type and stores it on the target. For a clickable view it also keeps the view in a
 * private field and installs a debouncing listener. unbind clears every target field, removes each
 * stored listener, then lets BaseActivity_ViewBinding clear its own bindings; it may run only
 * once, and a second call throws.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

/**
 * Binds the register screen's views and click handlers (the binding ButterKnife generates for
 * RegisterActivity's @BindView fields and @OnClick ids). unbind reverses every assignment.
 */
public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The target is set in the constructor and nulled by unbind, so null here means the bindings are
   * already cleared.
   */
  private RegisterActivity target;

  /**
   * Each clickable view is kept here, apart from the target's field, so unbind can still detach
   * its listener after the target fields are nulled; the title-bar back icon has no target field
   * at all.
   */
  private View viewTitleBarIvBack;

  private View viewBtnPhoneGetsmscode;

  private View viewBtnPhoneRegisterComplete;

  private View viewIvPhoneFirstPasswordVisible;

  private View viewIvPhoneSecondPasswordVisable;

  private View viewPhoneRegister;

  private View viewEmailRegister;

  private View viewBtnEmailGetsmscode;

  private View viewIvEmailFirstPasswordVisable;

  private View viewIvEmailSecondPasswordVisable;

  private View viewBtnEmailRegisterComplete;

  private View viewCheckboxPrivacyPhone;

  private View viewCheckboxPrivacyEmail;

  private View viewIvCountryFlag;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // The base binding runs first, so views bound by BaseActivity_ViewBinding are in place before
    // these.
    super(target, source);

    this.target = target;

    // For each clickable view this variable is reused: the view is found, cast, stored and given
    // its listener.
    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view is not the
    // given class; the quoted text names the field in that error.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", TextView.class);
    target.relChangeUserType = Utils.findRequiredViewAsType(source, R.id.rel_change_user_type, "field 'relChangeUserType'", LinearLayout.class);
    // A clickable view is found first without a type, so the same view can receive both its field
    // and its listener; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.phone_register, "field 'mPhoneRegister' and method 'onViewClicked'");
    target.mPhoneRegister = Utils.castView(view, R.id.phone_register, "field 'mPhoneRegister'", TextView.class);
    viewPhoneRegister = view;
    // DebouncingOnClickListener ignores a click until the main thread re-enables clicks after the
    // previous one. That gate is shared by every such listener, so two quick taps on different
    // buttons also fire only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same onViewClicked, which has to tell the views apart by
        // their id.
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
    // Containers and input fields from here on are plain field bindings with no listener.
    target.mLinEmailRegister = Utils.findRequiredViewAsType(source, R.id.lin_email_register, "field 'mLinEmailRegister'", LinearLayout.class);
    target.mLinPhoneRegisterArea = Utils.findRequiredViewAsType(source, R.id.lin_phone_register, "field 'mLinPhoneRegisterArea'", LinearLayout.class);
    target.mEditRegisterEmailNumber = Utils.findRequiredViewAsType(source, R.id.edit_register_email_number, "field 'mEditRegisterEmailNumber'", EditText.class);
    target.mEditEmailConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edit_email_confirm_password, "field 'mEditEmailConfirmPassword'", EditText.class);
    target.mEditEmailInputPassword = Utils.findRequiredViewAsType(source, R.id.edit_email_input_password, "field 'mEditEmailInputPassword'", EditText.class);
    target.mEditEmailSmscode = Utils.findRequiredViewAsType(source, R.id.edit_email_smscode, "field 'mEditEmailSmscode'", EditText.class);
    target.mTvPrivacyPhone = Utils.findRequiredViewAsType(source, R.id.tv_privacy_phone, "field 'mTvPrivacyPhone'", TextView.class);
    target.mTvPrivacyEmail = Utils.findRequiredViewAsType(source, R.id.tv_privacy_email, "field 'mTvPrivacyEmail'", TextView.class);
    target.mEditPhoneRegisterTelNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_register_tel_number, "field 'mEditPhoneRegisterTelNumber'", EditText.class);
    target.mEditPhoneInputPassword = Utils.findRequiredViewAsType(source, R.id.edit_phone_input_password, "field 'mEditPhoneInputPassword'", EditText.class);
    target.mEditPhoneConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edit_phone_confirm_password, "field 'mEditPhoneConfirmPassword'", EditText.class);
    target.mEditPhoneSmscode = Utils.findRequiredViewAsType(source, R.id.edit_phone_smscode, "field 'mEditPhoneSmscode'", EditText.class);
    // The complete and code buttons are bound as Button, so their layout views must be Buttons or
    // subclasses of Button.
    view = Utils.findRequiredView(source, R.id.btn_email_register_complete, "field 'mBtnEmailRegisterComplete' and method 'onViewClicked'");
    target.mBtnEmailRegisterComplete = Utils.castView(view, R.id.btn_email_register_complete, "field 'mBtnEmailRegisterComplete'", Button.class);
    viewBtnEmailRegisterComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone_register_complete, "field 'mBtnPhoneRegisterComplete' and method 'onViewClicked'");
    target.mBtnPhoneRegisterComplete = Utils.castView(view, R.id.btn_phone_register_complete, "field 'mBtnPhoneRegisterComplete'", Button.class);
    viewBtnPhoneRegisterComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_email_getsmscode, "field 'mBtnEmailGetsmscode' and method 'onViewClicked'");
    target.mBtnEmailGetsmscode = Utils.castView(view, R.id.btn_email_getsmscode, "field 'mBtnEmailGetsmscode'", Button.class);
    viewBtnEmailGetsmscode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone_getsmscode, "field 'mBtnPhoneGetsmscode' and method 'onViewClicked'");
    target.mBtnPhoneGetsmscode = Utils.castView(view, R.id.btn_phone_getsmscode, "field 'mBtnPhoneGetsmscode'", Button.class);
    viewBtnPhoneGetsmscode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Three of the eye-icon ids and their kept views are spelled visable, while every target field
    // is spelled Visible; each id must match the layout exactly as written.
    view = Utils.findRequiredView(source, R.id.iv_phone_first_password_visible, "field 'mIvPhoneFirstPasswordVisible' and method 'onViewClicked'");
    target.mIvPhoneFirstPasswordVisible = Utils.castView(view, R.id.iv_phone_first_password_visible, "field 'mIvPhoneFirstPasswordVisible'", ImageView.class);
    viewIvPhoneFirstPasswordVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_email_first_password_visable, "field 'mIvEmailFirstPasswordVisible' and method 'onViewClicked'");
    target.mIvEmailFirstPasswordVisible = Utils.castView(view, R.id.iv_email_first_password_visable, "field 'mIvEmailFirstPasswordVisible'", ImageView.class);
    viewIvEmailFirstPasswordVisable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_email_second_password_visable, "field 'mIvEmailSecondPasswordVisible' and method 'onViewClicked'");
    target.mIvEmailSecondPasswordVisible = Utils.castView(view, R.id.iv_email_second_password_visable, "field 'mIvEmailSecondPasswordVisible'", ImageView.class);
    viewIvEmailSecondPasswordVisable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The country flag takes taps; the country code text next to it, tv_country_code, is bound
    // later without a listener.
    view = Utils.findRequiredView(source, R.id.iv_country_flag, "field 'mIvCountryFlag' and method 'onViewClicked'");
    target.mIvCountryFlag = Utils.castView(view, R.id.iv_country_flag, "field 'mIvCountryFlag'", ImageView.class);
    viewIvCountryFlag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_second_password_visable, "field 'mIvPhoneSecondPasswordVisible' and method 'onViewClicked'");
    target.mIvPhoneSecondPasswordVisible = Utils.castView(view, R.id.iv_phone_second_password_visable, "field 'mIvPhoneSecondPasswordVisible'", ImageView.class);
    viewIvPhoneSecondPasswordVisable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These password rows are cast to RelativeLayout by the class given, whatever their lin prefix
    // suggests.
    target.linPhoneFirstPw = Utils.findRequiredViewAsType(source, R.id.lin_phone_first_pw, "field 'linPhoneFirstPw'", RelativeLayout.class);
    target.mLinEmailSecondPw = Utils.findRequiredViewAsType(source, R.id.lin_email_second_pw, "field 'mLinEmailSecondPw'", RelativeLayout.class);
    target.linEmailFirstPw = Utils.findRequiredViewAsType(source, R.id.lin_email_first_pw, "field 'linEmailFirstPw'", RelativeLayout.class);
    target.linPhoneSecondPw = Utils.findRequiredViewAsType(source, R.id.lin_phone_second_pw, "field 'linPhoneSecondPw'", RelativeLayout.class);
    // The privacy checkboxes get click listeners, not check-change listeners, so onViewClicked
    // sees only user taps, and only after the box has toggled.
    view = Utils.findRequiredView(source, R.id.checkbox_privacy_email, "field 'mCheckPrivacyEmail' and method 'onViewClicked'");
    target.mCheckPrivacyEmail = Utils.castView(view, R.id.checkbox_privacy_email, "field 'mCheckPrivacyEmail'", CheckBox.class);
    viewCheckboxPrivacyEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_privacy_phone, "field 'mCheckPrivacyPhone' and method 'onViewClicked'");
    target.mCheckPrivacyPhone = Utils.castView(view, R.id.checkbox_privacy_phone, "field 'mCheckPrivacyPhone'", CheckBox.class);
    viewCheckboxPrivacyPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRelEmailPrivacy = Utils.findRequiredViewAsType(source, R.id.rel_email_privacy, "field 'mRelEmailPrivacy'", RelativeLayout.class);
    target.mRelPhoneSmscode = Utils.findRequiredViewAsType(source, R.id.rel_phone_smscode, "field 'mRelPhoneSmscode'", RelativeLayout.class);
    target.mRelPhonePrivacy = Utils.findRequiredViewAsType(source, R.id.rel_phone_privacy, "field 'mRelPhonePrivacy'", RelativeLayout.class);
    target.mRelEmailSmscode = Utils.findRequiredViewAsType(source, R.id.rel_email_smscode, "field 'mRelEmailSmscode'", RelativeLayout.class);
    target.mTvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'mTvCountryCode'", TextView.class);
    // The back icon is bound for its click only, and the error text names no field because the
    // target has none for it.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "method 'onViewClicked'");
    viewTitleBarIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared first, so a second unbind finds null
    // and throws instead of clearing twice.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each target field drops the activity's references to views of the layout it no
    // longer shows.
    target.titleBarBack = null;
    target.relChangeUserType = null;
    target.mPhoneRegister = null;
    target.mEmailRegister = null;
    target.mLinEmailRegister = null;
    target.mLinPhoneRegisterArea = null;
    target.mEditRegisterEmailNumber = null;
    target.mEditEmailConfirmPassword = null;
    target.mEditEmailInputPassword = null;
    target.mEditEmailSmscode = null;
    target.mTvPrivacyPhone = null;
    target.mTvPrivacyEmail = null;
    target.mEditPhoneRegisterTelNumber = null;
    target.mEditPhoneInputPassword = null;
    target.mEditPhoneConfirmPassword = null;
    target.mEditPhoneSmscode = null;
    target.mBtnEmailRegisterComplete = null;
    target.mBtnPhoneRegisterComplete = null;
    target.mBtnEmailGetsmscode = null;
    target.mBtnPhoneGetsmscode = null;
    target.mIvPhoneFirstPasswordVisible = null;
    target.mIvEmailFirstPasswordVisible = null;
    target.mIvEmailSecondPasswordVisible = null;
    target.mIvCountryFlag = null;
    target.mIvPhoneSecondPasswordVisible = null;
    target.linPhoneFirstPw = null;
    target.mLinEmailSecondPw = null;
    target.linEmailFirstPw = null;
    target.linPhoneSecondPw = null;
    target.mCheckPrivacyEmail = null;
    target.mCheckPrivacyPhone = null;
    target.mRelEmailPrivacy = null;
    target.mRelPhoneSmscode = null;
    target.mRelPhonePrivacy = null;
    target.mRelEmailSmscode = null;
    target.mTvCountryCode = null;

    // Listeners are removed through the kept views, because the target fields were just nulled;
    // each anonymous listener holds the target, so a view left with its listener would keep the
    // activity reachable.
    viewTitleBarIvBack.setOnClickListener(null);
    viewTitleBarIvBack = null;
    viewBtnPhoneGetsmscode.setOnClickListener(null);
    viewBtnPhoneGetsmscode = null;
    viewBtnPhoneRegisterComplete.setOnClickListener(null);
    viewBtnPhoneRegisterComplete = null;
    viewIvPhoneFirstPasswordVisible.setOnClickListener(null);
    viewIvPhoneFirstPasswordVisible = null;
    viewIvPhoneSecondPasswordVisable.setOnClickListener(null);
    viewIvPhoneSecondPasswordVisable = null;
    viewPhoneRegister.setOnClickListener(null);
    viewPhoneRegister = null;
    viewEmailRegister.setOnClickListener(null);
    viewEmailRegister = null;
    viewBtnEmailGetsmscode.setOnClickListener(null);
    viewBtnEmailGetsmscode = null;
    viewIvEmailFirstPasswordVisable.setOnClickListener(null);
    viewIvEmailFirstPasswordVisable = null;
    viewIvEmailSecondPasswordVisable.setOnClickListener(null);
    viewIvEmailSecondPasswordVisable = null;
    viewBtnEmailRegisterComplete.setOnClickListener(null);
    viewBtnEmailRegisterComplete = null;
    viewCheckboxPrivacyPhone.setOnClickListener(null);
    viewCheckboxPrivacyPhone = null;
    viewCheckboxPrivacyEmail.setOnClickListener(null);
    viewCheckboxPrivacyEmail = null;
    viewIvCountryFlag.setOnClickListener(null);
    viewIvCountryFlag = null;

    // The base binding releases its own views last, after this class has released its own.
    super.unbind();
  }
}
