/*
 * Connects LoginActivity to its layout. The constructor looks up each view by id, stores it in the
 * activity's fields, and sends clicks on eight views to onViewClicked through debouncing
 * listeners. ButterKnife's required lookups throw when an id is missing or has the wrong type, so
 * the layout and the field types must agree. unbind undoes the constructor by nulling fields and
 * listeners, then lets the base binding clear its own views.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a second unbind call throws because of that.
   */
  private LoginActivity target;

  /**
   * One stored view per click target, kept so unbind can detach each listener.
   */
  private View viewBtnForgetPassword;

  private View viewBtnLogin;

  private View viewBtnRegister;

  private View viewIvQQLogin;

  private View viewIvPasswordVisable;

  private View viewIvWeiboLogin;

  private View viewIvWeixinLogin;

  private View viewTitleBarBackLayout;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base binding runs first and binds the views the activity inherits.
    super(target, source);

    this.target = target;

    View view;
    target.mTitleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'mTitleBarBack'", TextView.class);
    target.mEditLoginUserName = Utils.findRequiredViewAsType(source, R.id.edit_login_user_name, "field 'mEditLoginUserName'", EditText.class);
    target.mEditLoginUserPassword = Utils.findRequiredViewAsType(source, R.id.edit_login_user_password, "field 'mEditLoginUserPassword'", EditText.class);
    // A view that is both a field and a click target is looked up once, cast to the field's type,
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewBtnLogin = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, which adds to the button disabling
    // done in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", TextView.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_password, "field 'mBtnForgetPassword' and method 'onViewClicked'");
    target.mBtnForgetPassword = Utils.castView(view, R.id.btn_forget_password, "field 'mBtnForgetPassword'", TextView.class);
    viewBtnForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_login, "field 'mIvWeixinLogin' and method 'onViewClicked'");
    target.mIvWeixinLogin = Utils.castView(view, R.id.iv_weixin_login, "field 'mIvWeixinLogin'", LinearLayout.class);
    viewIvWeixinLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "field 'mIvQQLogin' and method 'onViewClicked'");
    target.mIvQQLogin = Utils.castView(view, R.id.iv_qq_login, "field 'mIvQQLogin'", LinearLayout.class);
    viewIvQQLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weibo_login, "field 'mIvWeiboLogin' and method 'onViewClicked'");
    target.mIvWeiboLogin = Utils.castView(view, R.id.iv_weibo_login, "field 'mIvWeiboLogin'", LinearLayout.class);
    viewIvWeiboLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_visable, "field 'mIvPasswordVisable' and method 'onViewClicked'");
    target.mIvPasswordVisable = Utils.castView(view, R.id.iv_password_visable, "field 'mIvPasswordVisable'", ImageView.class);
    viewIvPasswordVisable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvCountryFlag = Utils.findRequiredViewAsType(source, R.id.iv_country_flag, "field 'mIvCountryFlag'", ImageView.class);
    target.mTvLoginCoutryName = Utils.findRequiredViewAsType(source, R.id.tv_login_coutry_name, "field 'mTvLoginCoutryName'", TextView.class);
    target.mLinLoginAll = Utils.findRequiredViewAsType(source, R.id.lin_login_all, "field 'mLinLoginAll'", LinearLayout.class);
    // The back layout is only a click target, so no field is assigned and the error text names
    // only the method.
    view = Utils.findRequiredView(source, R.id.title_bar_back_layout, "method 'onViewClicked'");
    viewTitleBarBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the activity keeps no references to views after unbind.
    target.mTitleBarBack = null;
    target.mEditLoginUserName = null;
    target.mEditLoginUserPassword = null;
    target.mBtnLogin = null;
    target.mBtnRegister = null;
    target.mBtnForgetPassword = null;
    target.mIvWeixinLogin = null;
    target.mIvQQLogin = null;
    target.mIvWeiboLogin = null;
    target.mIvPasswordVisable = null;
    target.mIvCountryFlag = null;
    target.mTvLoginCoutryName = null;
    target.mLinLoginAll = null;

    // Each stored view is non-null here because the constructor sets all of them.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewBtnForgetPassword.setOnClickListener(null);
    viewBtnForgetPassword = null;
    viewIvWeixinLogin.setOnClickListener(null);
    viewIvWeixinLogin = null;
    viewIvQQLogin.setOnClickListener(null);
    viewIvQQLogin = null;
    viewIvWeiboLogin.setOnClickListener(null);
    viewIvWeiboLogin = null;
    viewIvPasswordVisable.setOnClickListener(null);
    viewIvPasswordVisable = null;
    viewTitleBarBackLayout.setOnClickListener(null);
    viewTitleBarBackLayout = null;

    // Base unbinding runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
