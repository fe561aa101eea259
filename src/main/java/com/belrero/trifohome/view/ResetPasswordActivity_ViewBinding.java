/*
 * Connects ResetPasswordActivity's annotated fields to views under the given root and sends clicks
 * on five views to onViewClicked, then undoes this in unbind. The constructor looks up each id
 * under source and assigns the typed view to the target field. ButterKnife's findRequired lookups
 * throw when an id is missing, and castView throws when the view has the wrong type; the
 * description string names the field in that error. The five clickable views are also kept in
 * fields so unbind can remove their listeners after clearing the target's references. A second
 * unbind throws, because the target is cleared first.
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

/**
 * ResetPasswordActivity View Binding 類
 * 
 * 功能：
 * 1. 自動綁定 Activity 中的控件
 * 2. 設置點擊事件監聽器
 * 3. 處理資源清理和釋放
 */
public class ResetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /** 目標 Activity */
  private ResetPasswordActivity target;

  /**
   * The five views kept below are exactly those given click listeners; unbind needs them to detach
   * the listeners.
   */
  private View viewGetSmsCode;

  private View viewComplete;

  private View viewFirstPasswordVisable;

  private View viewSecondPasswordVisable;

  private View viewTitleBarBack;

  /**
   * 構造函數
   * 
   * @param target 目標 Activity
   * @param source 視圖根節點
   */
  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    // The base binding runs first, before any of this class's fields are assigned.
    super(target, source);

    this.target = target;

    View view;

    // 綁定電話號码輸入框
    target.mEditPhoneRqNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_rq_number, "field 'mEditPhoneRqNumber'", EditText.class);
    
    // 綁定短信验证码輸入框
    target.mEditPhoneRqSmscode = Utils.findRequiredViewAsType(source, R.id.et_phone_rq_smscode, "field 'mEditPhoneRqSmscode'", EditText.class);
    
    // 綁定获取短信验证码按钮
    view = Utils.findRequiredView(source, R.id.btn_get_phone_rqsmscode, "field 'mBtnGetPhoneRqsmscode' and method 'onViewClicked'");
    // The view is found once and then cast, so the same object serves both as the field and as the
    // click source.
    target.mBtnGetPhoneRqsmscode = Utils.castView(view, R.id.btn_get_phone_rqsmscode, "field 'mBtnGetPhoneRqsmscode'", Button.class);
    viewGetSmsCode = view;
    // 設置获取短信验证码按钮點擊事件
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, so onViewClicked can branch on its id.
        target.onViewClicked(clicked);
      }
    });
    
    // 綁定新密码輸入框
    target.mEditPhoneRqInputPassword = Utils.findRequiredViewAsType(source, R.id.et_phone_rq_input_password, "field 'mEditPhoneRqInputPassword'", EditText.class);
    
    // 綁定确认新密码輸入框
    target.mEditPhoneRqConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_phone_rq_confirm_password, "field 'mEditPhoneRqConfirmPassword'", EditText.class);
    
    // 綁定完成按钮
    view = Utils.findRequiredView(source, R.id.btn_phone_rq_complete, "field 'mBtnPhoneRqComplete' and method 'onViewClicked'");
    // The complete button gets its listener the same way; onViewClicked decides by step whether it
    // requests a code or submits.
    target.mBtnPhoneRqComplete = Utils.castView(view, R.id.btn_phone_rq_complete, "field 'mBtnPhoneRqComplete'", Button.class);
    viewComplete = view;
    // 設置完成按钮點擊事件
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    
    // 綁定第一个密码可见性切換圖標
    view = Utils.findRequiredView(source, R.id.iv_phone_rq_first_password_visable, "field 'mIvPhoneRqFirstPasswordVisable' and method 'onViewClicked'");
    // The eye icons also go through onViewClicked, which flips the matching visibility flag.
    target.mIvPhoneRqFirstPasswordVisable = Utils.castView(view, R.id.iv_phone_rq_first_password_visable, "field 'mIvPhoneRqFirstPasswordVisable'", ImageView.class);
    viewFirstPasswordVisable = view;
    // 設置第一个密码可见性切換圖標點擊事件
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    
    // 綁定第二个密码可见性切換圖標
    view = Utils.findRequiredView(source, R.id.iv_phone_rq_second_password_visable, "field 'mIvPhoneRqSecondPasswordVisable' and method 'onViewClicked'");
    // Same pattern for the confirmation field's eye icon.
    target.mIvPhoneRqSecondPasswordVisable = Utils.castView(view, R.id.iv_phone_rq_second_password_visable, "field 'mIvPhoneRqSecondPasswordVisable'", ImageView.class);
    viewSecondPasswordVisable = view;
    // 設置第二个密码可见性切換圖標點擊事件
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    
    // 綁定短信验证码佈局
    target.mRelPhoneRqSmscode = Utils.findRequiredViewAsType(source, R.id.rel_phone_rq_smscode, "field 'mRelPhoneRqSmscode'", RelativeLayout.class);
    
    // 綁定標题栏返回按钮
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", TextView.class);
    
    // 綁定已发送验证码的邮箱地址文本
    target.mTVsmscodeHasSendEmailAddress = Utils.findRequiredViewAsType(source, R.id.textView_smscode_has_send_email_address, "field 'mTVsmscodeHasSendEmailAddress'", TextView.class);
    
    // 綁定发送邮箱提示佈局
    target.mLinToastSendEmail = Utils.findRequiredViewAsType(source, R.id.lin_toast_send_email, "field 'mLinToastSendEmail'", LinearLayout.class);
    
    // 綁定发送邮箱提示文本
    target.mTvToastSendEmail = Utils.findRequiredViewAsType(source, R.id.tv_toast_send_email, "field 'mTvToastSendEmail'", TextView.class);
    
    // 綁定第一个密码佈局
    target.linPhoneRpFirstPw = Utils.findRequiredViewAsType(source, R.id.lin_phone_rp_first_pw, "field 'linPhoneRpFirstPw'", RelativeLayout.class);
    
    // 綁定第二个密码佈局
    target.linPhoneRpSecondPw = Utils.findRequiredViewAsType(source, R.id.lin_phone_rp_second_pw, "field 'linPhoneRpSecondPw'", RelativeLayout.class);
    
    // 綁定手机号码重置密码佈局
    target.linPhoneResetPassword = Utils.findRequiredViewAsType(source, R.id.lin_phone_resetPassword, "field 'linPhoneResetPassword'", LinearLayout.class);
    
    // 綁定密码规则第一条
    target.mTvPasswordRule1 = Utils.findRequiredViewAsType(source, R.id.tv_password_rule1, "field 'mTvPasswordRule1'", TextView.class);
    
    // 綁定密码规则第二条
    target.mTvPasswordRule2 = Utils.findRequiredViewAsType(source, R.id.tv_password_rule2, "field 'mTvPasswordRule2'", TextView.class);
    
    // 綁定密码规则框
    target.mLinPasswordRule = Utils.findRequiredViewAsType(source, R.id.lin_password_rule, "field 'mLinPasswordRule'", LinearLayout.class);
    
    // 綁定標题栏返回按钮點擊事件
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    // title_bar_back is looked up a second time only for its click; its field was already assigned
    // by findRequiredViewAsType above, and both lookups use the same id under source.
    viewTitleBarBack = view;
    // As with every listener here, DebouncingOnClickListener drops clicks that come before the
    // re-enable it posts after each click, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * 解除綁定方法
   */
  @Override
  public void unbind() {
    // target is read and cleared before anything else, so a second unbind fails at the check
    // instead of clearing views twice.
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // 清空電話號码輸入框引用
    target.mEditPhoneRqNumber = null;
    
    // 清空短信验证码輸入框引用
    target.mEditPhoneRqSmscode = null;
    
    // 清空获取短信验证码按钮引用
    target.mBtnGetPhoneRqsmscode = null;
    
    // 清空新密码輸入框引用
    target.mEditPhoneRqInputPassword = null;
    
    // 清空确认新密码輸入框引用
    target.mEditPhoneRqConfirmPassword = null;
    
    // 清空完成按钮引用
    target.mBtnPhoneRqComplete = null;
    
    // 清空第一个密码可见性切換圖標引用
    target.mIvPhoneRqFirstPasswordVisable = null;
    
    // 清空第二个密码可见性切換圖標引用
    target.mIvPhoneRqSecondPasswordVisable = null;
    
    // 清空短信验证码佈局引用
    target.mRelPhoneRqSmscode = null;
    
    // 清空標题栏返回按钮引用
    target.titleBarBack = null;
    
    // 清空已发送验证码的邮箱地址文本引用
    target.mTVsmscodeHasSendEmailAddress = null;
    
    // 清空发送邮箱提示佈局引用
    target.mLinToastSendEmail = null;
    
    // 清空发送邮箱提示文本引用
    target.mTvToastSendEmail = null;
    
    // 清空第一个密码佈局引用
    target.linPhoneRpFirstPw = null;
    
    // 清空第二个密码佈局引用
    target.linPhoneRpSecondPw = null;
    
    // 清空手机号码重置密码佈局引用
    target.linPhoneResetPassword = null;
    
    // 清空密码规则第一条引用
    target.mTvPasswordRule1 = null;
    
    // 清空密码规则第二条引用
    target.mTvPasswordRule2 = null;
    
    // 清空密码规则框引用
    target.mLinPasswordRule = null;

    // 清空获取短信验证码按钮點擊事件
    viewGetSmsCode.setOnClickListener(null);
    // Each listener is removed before the view reference is dropped, so a late click no longer
    // reaches onViewClicked.
    viewGetSmsCode = null;
    
    // 清空完成按钮點擊事件
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    
    // 清空第一个密码可见性切換圖標點擊事件
    viewFirstPasswordVisable.setOnClickListener(null);
    viewFirstPasswordVisable = null;
    
    // 清空第二个密码可见性切換圖標點擊事件
    viewSecondPasswordVisable.setOnClickListener(null);
    viewSecondPasswordVisable = null;
    
    // 清空標题栏返回按钮點擊事件
    viewTitleBarBack.setOnClickListener(null);
    viewTitleBarBack = null;

    // The base unbind runs last, after this class's references and listeners are gone.
    super.unbind();
  }
}
