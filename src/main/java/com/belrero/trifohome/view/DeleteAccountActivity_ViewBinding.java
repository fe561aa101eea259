/*
 * Binds the views of a DeleteAccountActivity with Butter Knife. The constructor finds each
 * required view in the source hierarchy and stores it on the activity's fields. It sets debounced
 * click listeners on the three clickable views, and each listener calls the activity's single
 * onClick handler. unbind may run only once: it nulls the activity's fields, removes the listeners
 * and then clears the base binding.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class DeleteAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeleteAccountActivity target;

  /**
   * These view fields are kept only so unbind can remove their listeners.
   */
  private View view2131230797;

  private View view2131230784;

  private View view2131231735;

  @UiThread
  public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the view is missing or has
    // the wrong type.
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mEditPhoneSmscode = Utils.findRequiredViewAsType(source, R.id.edit_phone_smscode, "field 'mEditPhoneSmscode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_phone_getsmscode, "field 'mBtnPhoneGetsmscode' and method 'onClick'");
    target.mBtnPhoneGetsmscode = Utils.castView(view, R.id.btn_phone_getsmscode, "field 'mBtnPhoneGetsmscode'", Button.class);
    view2131230797 = view;
    // Repeat clicks that arrive before this listener re-enables itself are dropped, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The button with id btn_delete_account is stored in mBtnLogout, and onClick tells the buttons
    // apart by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.btn_delete_account, "field 'mBtnLogout' and method 'onClick'");
    target.mBtnLogout = Utils.castView(view, R.id.btn_delete_account, "field 'mBtnLogout'", Button.class);
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'mEditUserName'", EditText.class);
    // Bound by id with no field, so this reference is all that is kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "method 'onClick'");
    view2131231735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeleteAccountActivity target = this.target;
    // A second call throws here instead of calling into view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;
    target.mEditPhoneSmscode = null;
    target.mBtnPhoneGetsmscode = null;
    target.mBtnLogout = null;
    target.mEditUserName = null;

    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131231735.setOnClickListener(null);
    view2131231735 = null;

    // The base binding is cleared only after this class's own fields.
    super.unbind();
  }
}
