/*
 * Password reset screen: it collects an account identifier, a new password and its confirmation,
 * and submits them through RegisterPresenter.resetPhonePassword. Text watchers on all three fields
 * call updateSubmitState, which drives the password rule icons and the submit button's enabled
 * state. On submit, onViewClicked runs FormValidator checks, a minimum length of 6, an equality
 * check and a network check, stopping at the first failure. The presenter receives this activity
 * as its ToggleListener: onToggleOn closes the screen, onToggleState sets the button, and
 * refreshData restarts at LoginActivity. handleMessage shows message text for two message codes.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.listener2.ToggleListener;
import app.theme2.ThemeResources;
import app.util.FormValidator;
import app.util.NetworkUtils;
import app.util.ScreenUtils;
import app.util.StatusBarUtil;
import app.util.TextUtil;

import com.belrero.trifohome.R;
import com.belrero.trifohome.R2;
import com.belrero.trifohome.view.base.BaseActivity;

import presenter.RegisterPresenter;

public class ChangePasswordActivity extends BaseActivity<ToggleListener, RegisterPresenter> implements ToggleListener {

    /**
     * The tab indicator drawables are loaded in initData, and they must be set before
     * switchRegisterType uses them.
     */
    private Drawable selectedTabIcon;
    private Drawable unselectedTabIcon;
    private Drawable eyeOpenIcon;
    private Drawable eyeClosedIcon;

    @BindView(R2.id.title_bar_back)
    TextView titleBarBack;
    @BindView(R2.id.register_phone)
    TextView mPhoneRegister;
    @BindView(R2.id.register_email)
    TextView mEmailRegister;
    @BindView(R2.id.edit_register_tel_number)
    EditText mEditRegisterTelNumber;
    @BindView(R2.id.edit_input_password)
    EditText mEditInputPassword;
    @BindView(R2.id.edit_confirm_password)
    EditText mEditConfirmPassword;
    @BindView(R2.id.btn_register_complete)
    Button mBtnRegisterComplete;
    @BindView(R2.id.rel_change_user_type)
    LinearLayout mRelChangeUserType;
    @BindView(R2.id.rel_first_pw)
    RelativeLayout mRelFirstPw;
    @BindView(R2.id.rel_second_pw)
    RelativeLayout mRelSecondPw;
    @BindView(R2.id.lin_toast_sendEmail)
    LinearLayout mLinToastSendEmail;
    @BindView(R2.id.tv_toast_sendEmail)
    TextView mTvToastSendEmail;
    @BindView(R2.id.tv_smscode_have_sendEmail_address)
    TextView mTVsmscodeHasSendEmailAddress;
    @BindView(R2.id.lin_empty_for_align)
    RelativeLayout mLinEmptyForAlign;
    @BindView(R2.id.btn_getsmscode)
    Button btnGetsmscode;
    @BindView(R2.id.edit_smscode)
    EditText editSmscode;
    @BindView(R2.id.rel_smscode)
    RelativeLayout mRelSmscode;
    /**
     * These theme-dependent rule icons are assigned in initData before bindTextWatchers runs, so
     * updateSubmitState never draws them while null.
     */
    private Drawable ruleValidIcon;

    private Drawable ruleInvalidIcon;

    @BindView(R2.id.iv_first_password_visable)
    ImageView mIvFirstPasswordVisable;

    @BindView(R2.id.iv_second_password_visable)
    ImageView mIvSecondPasswordVisable;

    @BindView(R2.id.iv_old_password_visable)
    ImageView mIvOldPasswordVisable;
    @BindView(R2.id.tv_password_rule1)
    TextView mTvPasswordRule1;
    @BindView(R2.id.tv_password_rule2)
    TextView mTvPasswordRule2;

    /**
     * These flags start false, matching the PasswordTransformationMethod that initData puts on
     * each field. Each eye icon click flips one flag.
     */
    private boolean passwordVisible = false;
    private boolean confirmPasswordVisible = false;
    private boolean oldPasswordVisible = false;
    private int defaultRegisterType = 1;
    /**
     * A value of 1 selects the register_phone tab and 2 selects the register_email tab. initData
     * renders the starting value, and tab clicks update it before calling switchRegisterType.
     */
    private int registerType = 1;

    /**
     * Always hides the SMS code row and sets the button text first. Type 1 puts selectedTabIcon
     * under the phone tab and colours it theme blue while greying the email tab. Type 2 mirrors
     * that and also shows the email toast text views. Both types show the two password rows. Any
     * other value applies only the common part.
     */
    private void switchRegisterType(int type) {
        mRelSmscode.setVisibility(View.GONE);
        mBtnRegisterComplete.setText(activityResources.getString(R.string.reset_password82));
        if (type == 1) {
            mPhoneRegister.setCompoundDrawablesWithIntrinsicBounds(null, null, null, selectedTabIcon);
            mEmailRegister.setCompoundDrawablesWithIntrinsicBounds(null, null, null, unselectedTabIcon);
            mPhoneRegister.setTextColor(activityResources.getColor(R.color.theme_blue));
            mEmailRegister.setTextColor(activityResources.getColor(R.color.gray_dd));

            mRelFirstPw.setVisibility(View.VISIBLE);
            mRelSecondPw.setVisibility(View.VISIBLE);
            mLinToastSendEmail.setVisibility(View.GONE);
            mLinEmptyForAlign.setVisibility(View.GONE);

        } else if (type == 2) {
            mPhoneRegister.setCompoundDrawablesWithIntrinsicBounds(null, null, null, unselectedTabIcon);
            mEmailRegister.setCompoundDrawablesWithIntrinsicBounds(null, null, null, selectedTabIcon);
            mPhoneRegister.setTextColor(activityResources.getColor(R.color.gray_dd));
            mEmailRegister.setTextColor(activityResources.getColor(R.color.theme_blue));
            mLinToastSendEmail.setVisibility(View.GONE);
            mTvToastSendEmail.setVisibility(View.VISIBLE);
            mTVsmscodeHasSendEmailAddress.setVisibility(View.VISIBLE);
            mRelFirstPw.setVisibility(View.VISIBLE);
            mRelSecondPw.setVisibility(View.VISIBLE);
            mLinEmptyForAlign.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the trimmed text of the identifier field.
     */
    private String getPhoneNumber() {
        return TextUtil.getTrimmedText(mEditRegisterTelNumber);
    }

    /**
     * Both rule icons follow a single check: ScreenUtils.isPasswordValid on the first password
     * only. The confirmation is compared only at submit time. The button is enabled only when that
     * check passes and all three trimmed fields are non-empty. Example: a valid password with an
     * empty confirmation shows valid icons but leaves the button disabled.
     */
    private void updateSubmitState() {
        String phone = TextUtil.getTrimmedText(mEditRegisterTelNumber);
        String password1 = TextUtil.getTrimmedText(mEditInputPassword);
        String password2 = TextUtil.getTrimmedText(mEditConfirmPassword);
        boolean isPasswordValid = ScreenUtils.isPasswordValid(password1);
        if (isPasswordValid) {
            mTvPasswordRule1.setCompoundDrawablesWithIntrinsicBounds(ruleValidIcon, null, null, null);
            mTvPasswordRule2.setCompoundDrawablesWithIntrinsicBounds(ruleValidIcon, null, null, null);
            boolean shouldEnable = !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password1) && !TextUtils.isEmpty(password2);
            mBtnRegisterComplete.setEnabled(shouldEnable);
        } else {
            mTvPasswordRule1.setCompoundDrawablesWithIntrinsicBounds(ruleInvalidIcon, null, null, null);
            mTvPasswordRule2.setCompoundDrawablesWithIntrinsicBounds(ruleInvalidIcon, null, null, null);
            mBtnRegisterComplete.setEnabled(false);
        }
    }

    /**
     * Each of the three fields re-evaluates the submit state after every edit; only
     * afterTextChanged does work.
     */
    private void bindTextWatchers() {
        mEditRegisterTelNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        mEditInputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        mEditConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
    }

    /**
     * Closes the screen.
     */
    @Override
    public void onToggleOn() {
        closeActivity();
    }

    /**
     * Starts LoginActivity with NEW_TASK and CLEAR_TASK so the existing back stack is cleared.
     * NEW_TASK is required because the intent is started from the application context. If that
     * throws, it retries with NEW_TASK alone.
     */
    @Override
    public void refreshData() {
        try {
            Intent loginIntent = new Intent(this.getApplicationContext(), LoginActivity.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(loginIntent);
        } catch (Exception e) {
            Intent loginIntent = new Intent(this.getApplicationContext(), LoginActivity.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(loginIntent);
        }
    }

    /**
     * Besides the text watchers, this is the path that can re-enable the submit button after the
     * submit branch has disabled it.
     */
    @Override
    public void onToggleState(boolean isEnable) {
        mBtnRegisterComplete.setEnabled(isEnable);
    }

    @Override
    public void onToggleOff() {

    }

    @Override
    public void onToggleReset() {

    }

    @Override
    public void onToggleChanged(boolean isEnable) {

    }

    @Override
    public void initListener() {
        // The presenter is given this activity as its ToggleListener, so its callbacks land in the
        // onToggle methods and refreshData.
        presenter = new RegisterPresenter(this);
    }

    @Override
    protected void initData() {
        // Order matters here: the rule icons must be loaded before bindTextWatchers, and the tab
        // icons before switchRegisterType.
        setSubmitButtonBackground();
        setTitleString(activityResources.getString(R.string.reset_password82));
        mPhoneRegister.setText(activityResources.getString(R.string.by_phone2));
        mEmailRegister.setText(activityResources.getString(R.string.by_email2));
        mRelChangeUserType.setVisibility(View.GONE);
        // 初始化密码规则图标（根据主题）
        ruleValidIcon = activityResources.getDrawable(ThemeResources.passwordRuleValidIcon);
        ruleInvalidIcon = activityResources.getDrawable(ThemeResources.passwordRuleInvalidIcon);
        // Both rules start with the invalid icon because the password fields start empty.
        mTvPasswordRule1.setCompoundDrawablesWithIntrinsicBounds(ruleInvalidIcon, null, null, null);
        mTvPasswordRule2.setCompoundDrawablesWithIntrinsicBounds(ruleInvalidIcon, null, null, null);
        mEditRegisterTelNumber.setHint(R.string.input_phone_or_email2);
        getResources().getDrawable(R.mipmap.clear_bt_login);
        mEditRegisterTelNumber.setTypeface(Typeface.DEFAULT);
        // The identifier field is masked like a password. Its eye toggle is
        // iv_old_password_visable, shown next and tracked by oldPasswordVisible.
        mEditRegisterTelNumber.setTransformationMethod(new PasswordTransformationMethod());
        mIvOldPasswordVisable.setVisibility(View.VISIBLE);
        mRelSmscode.setVisibility(View.GONE);
        mEditInputPassword.setHint(R.string.input_password3);
        mEditConfirmPassword.setHint(R.string.input_confirm_password2);
        selectedTabIcon = activityResources.getDrawable(2131165677);
        unselectedTabIcon = activityResources.getDrawable(2131165436);
        eyeOpenIcon = activityResources.getDrawable(R.mipmap.login_viva);
        eyeClosedIcon = activityResources.getDrawable(R.mipmap.ic_edit_register_email_left);
        // Renders the starting tab from registerType, which is 1 unless changed.
        switchRegisterType(registerType);
        mEditInputPassword.setTypeface(Typeface.DEFAULT);
        mEditInputPassword.setTransformationMethod(new PasswordTransformationMethod());
        mEditConfirmPassword.setTypeface(Typeface.DEFAULT);
        mEditConfirmPassword.setTransformationMethod(new PasswordTransformationMethod());
        // The watchers are bound last, once every drawable that updateSubmitState uses has been
        // assigned.
        bindTextWatchers();

    }

    // 设置提交按钮背景
    private void setSubmitButtonBackground() {
        mBtnRegisterComplete.setBackground(ThemeResources.submitButtonBackground);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void handleMessage(Message msg) {
        // The base handler runs first. Code 26210 shows msg.obj through showLoading and code 3
        // shows it as a toast, so msg.obj must be non-null for both. Other codes are left to the
        // base class.
        super.handleMessage(msg);
        switch (msg.what) {
            case 26210:

                showLoading(msg.obj.toString());
                break;
            case 3:
                showToastMessage(msg.obj.toString());
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(this).setStatusBarColor(ThemeResources.statusBarColor).apply();
    }

    @OnClick({R2.id.back_icon, R2.id.btn_getsmscode, R2.id.btn_register_complete, R2.id.iv_first_password_visable, R2.id.iv_second_password_visable, R2.id.iv_old_password_visable, R2.id.register_phone, R2.id.register_email})
    public void onViewClicked(View view) {
        // Tab clicks store the chosen type and re-render. Each eye icon flips its flag and
        // switches its field between HideReturnsTransformationMethod, which shows the text, and
        // PasswordTransformationMethod, which masks it, swapping the icon to match.
        switch (view.getId()) {
            case R.id.back_icon:
                closeActivity();
                break;
            case R.id.register_phone:
                registerType = 1;
                switchRegisterType(1);
                break;
            case R.id.register_email:
                registerType = 2;
                switchRegisterType(2);
                break;
            case R.id.iv_first_password_visable:
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    mIvFirstPasswordVisable.setImageResource(R.mipmap.img_passowrd_visable);
                    mEditInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    mIvFirstPasswordVisable.setImageResource(R.mipmap.img_passowrd_gone);
                    mEditInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.iv_second_password_visable:
                confirmPasswordVisible = !confirmPasswordVisible;
                if (confirmPasswordVisible) {
                    mIvSecondPasswordVisable.setImageResource(R.mipmap.img_passowrd_visable);
                    mEditConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mIvSecondPasswordVisable.setImageResource(R.mipmap.img_passowrd_gone);
                    mEditConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.iv_old_password_visable:
                oldPasswordVisible = !oldPasswordVisible;
                if (oldPasswordVisible) {
                    mIvOldPasswordVisable.setImageResource(R.mipmap.img_passowrd_visable);
                    mEditRegisterTelNumber.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mIvOldPasswordVisable.setImageResource(R.mipmap.img_passowrd_gone);
                    mEditRegisterTelNumber.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;

            case R.id.btn_register_complete:
                new FormValidator.ValidationRule(1, getPhoneNumber());
                // Each trimmed field goes through a FormValidator rule of type 5, and the method
                // returns at the first field that fails.
                String phone = TextUtil.getTrimmedText(mEditRegisterTelNumber);
                FormValidator.ValidationRule rulephone = new FormValidator.ValidationRule(5, phone);
                if (!FormValidator.validateField(this, rulephone)) {
                    return;
                }
                String password = TextUtil.getTrimmedText(mEditInputPassword);
                FormValidator.ValidationRule rule1 = new FormValidator.ValidationRule(5, password);
                if (!FormValidator.validateField(this, rule1)) {
                    return;
                }
                String password2 = TextUtil.getTrimmedText(mEditConfirmPassword);
                FormValidator.ValidationRule rule2 = new FormValidator.ValidationRule(5, password2);
                if (!FormValidator.validateField(this, rule2)) {
                    return;
                }
                // Both passwords need at least 6 characters after trimming. Example: "abc12" has
                // length 5, so the limit message is shown and nothing is sent.
                if (password.length() < 6 || password2.length() < 6) {
                    showLoading(activityResources.getString(R.string.password_digit_limit2));
                    return;
                }
                if (!password.equals(password2)) {
                    showLoading(activityResources.getString(2131624711));
                    return;
                }
                // The network check comes last, so input errors are reported even when offline.
                if (!NetworkUtils.isNetworkConnected(activity)) {
                    showToastMessage(activityResources.getString(R.string.NetWorkError));
                    return;
                } else {
                    // The button is disabled before the request, so further taps cannot resubmit.
                    // It comes back through onToggleState or the next text edit.
                    mBtnRegisterComplete.setEnabled(false);
                    presenter.resetPhonePassword(phone, password);
                }
                break;
        }
    }

}
