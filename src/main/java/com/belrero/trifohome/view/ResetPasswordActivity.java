/*
 * Drives a two-step password reset screen: in step 0 the user enters a phone number or email and
 * asks for a code, and in step 1 the code and new password fields appear and the form is
 * submitted. requestSmsCode decides flowType by whether isEmailValid accepts the account, and that
 * choice picks the presenter call that sends the code, the code hint, and the submit path. The
 * ToggleListener callbacks, on the presenter built with this activity, show the sent tip, reveal
 * step 1, end the countdown or set the complete button. Text watchers re-run updateButtonStates on
 * every edit. handleMessage drives the 60-second resend countdown and shows posted text.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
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

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity;

import app.listener2.ToggleListener;
import presenter.RegisterPresenter;
import app.util.FormValidator;
import app.util.NetworkUtils;
import app.util.ScreenUtils;
import app.util.StatusBarUtil;
import app.util.TextUtil;

/**
 * Declared as its own ToggleListener, so passing this to the presenter in initListener lets it
 * call the onToggle methods below.
 */
public class ResetPasswordActivity extends BaseActivity<ToggleListener, RegisterPresenter> implements ToggleListener {

    @BindView(R.id.et_phone_rq_number)
    EditText mEditPhoneRqNumber;
    @BindView(R.id.et_phone_rq_smscode)
    EditText mEditPhoneRqSmscode;
    @BindView(R.id.btn_get_phone_rqsmscode)
    Button mBtnGetPhoneRqsmscode;
    @BindView(R.id.et_phone_rq_input_password)
    EditText mEditPhoneRqInputPassword;
    @BindView(R.id.et_phone_rq_confirm_password)
    EditText mEditPhoneRqConfirmPassword;
    @BindView(R.id.btn_phone_rq_complete)
    Button mBtnPhoneRqComplete;


    /**
     * Toggled by the eye icons in onViewClicked; false matches the masking set in initData, so the
     * first tap reveals the text.
     */
    private boolean mPPVisable = false;  //密碼是否可視 false：不可視 true：可視
    private boolean mCPVisable = false;  //確認密碼是否可視 false：不可視 true：可視
    @BindView(R.id.iv_phone_rq_first_password_visable)
    ImageView mIvPhoneRqFirstPasswordVisable;
    @BindView(R.id.iv_phone_rq_second_password_visable)
    ImageView mIvPhoneRqSecondPasswordVisable;
    @BindView(R.id.rel_phone_rq_smscode)
    RelativeLayout mRelPhoneRqSmscode;
    @BindView(R.id.title_bar_back)
    TextView titleBarBack;
    @BindView(R.id.textView_smscode_has_send_email_address)
    TextView mTVsmscodeHasSendEmailAddress;
    @BindView(R.id.lin_toast_send_email)
    LinearLayout mLinToastSendEmail;
    @BindView(R.id.tv_toast_send_email)
    TextView mTvToastSendEmail;
    @BindView(R.id.lin_phone_rp_first_pw)
    RelativeLayout linPhoneRpFirstPw;
    @BindView(R.id.lin_phone_rp_second_pw)
    RelativeLayout linPhoneRpSecondPw;
    @BindView(R.id.lin_phone_resetPassword)
    LinearLayout linPhoneResetPassword;
    @BindView(R.id.tv_password_rule1)
    TextView mTvPasswordRule1;
    @BindView(R.id.tv_password_rule2)
    TextView mTvPasswordRule2;
    @BindView(R.id.lin_password_rule)
    LinearLayout mLinPasswordRule;

    /**
     * 用來控制發送成功之後按鈕的顯示問題
     */
    private int smsCountdown = 0;
    /**
     * DELAYTIME is not a delay but the what code of the countdown tick message; the actual tick
     * interval is the 1000 ms given to sendMessageDelayed.
     */
    private final int DELAYTIME = 100;
    /**
     * SENDSUCC, SENDFAIL and FAILED are what codes switched on in handleMessage; Java rejects
     * duplicate case labels, so they must differ from each other, from DELAYTIME and from 26210.
     */
    private final int SENDSUCC = 1;
    private final int SENDFAIL = 2;
    private final int FAILED = 3;

    /**
     * Loaded once in initData and swapped into the left compound slot of both rule texts by
     * updateButtonStates.
     */
    private Drawable validRuleDrawable;
    private Drawable invalidRuleDrawable;

    // 1: Phone flow, 2: Email flow
    private int flowType = 1;
    /**
     * Set to the trimmed text of the account field on every edit in step 0 and on each code
     * request, so the code request and the later submit use the same account. It stays empty
     * until the user types.
     */
    private String account = "";
    // 0: input phone/email, 1: input code + password
    private int step = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    /**
     * Every presenter call in this class goes through the instance created here, with this
     * activity as its listener.
     */
    @Override
    public void initListener() {
        presenter = new RegisterPresenter(this);
    }

    @Override
    protected void initListeners() {

    }

    /**
     * The theme is set ahead of the content because Android applies a theme only to views inflated
     * after setTheme.
     */
    @Override
    protected void onBeforeSetContent() {
        super.onBeforeSetContent();
        this.setTheme(R.style.AppTheme);
        // Opaque white ARGB colour for the window background.
        getWindow().getDecorView().setBackgroundColor(0xFFFFFFFF);
    }

    /**
     * Opens LoginActivity as a new task and clears the current one, so this screen is not left on
     * the back stack; if that start throws, it retries with NEW_TASK alone.
     */
    @Override
    public void refreshData() {
        try {
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Lets the presenter set the complete button directly; the next edit re-runs
     * updateButtonStates and may change it again.
     */
    @Override
    public void onToggleState(boolean isEnabled) {
        mBtnPhoneRqComplete.setEnabled(isEnabled);
    }

    /**
     * Sets up step 0: only the account field and the complete button, labelled as the send-code
     * action, are visible. The code, password and rule rows are INVISIBLE, so they keep their
     * layout space until showResetFields reveals them.
     */
    @Override
    protected void initData() {
        setTitleString(activityResources.getString(R.string.reset_password));
        mEditPhoneRqInputPassword.setHint(R.string.please_input_password);
        mEditPhoneRqConfirmPassword.setHint(R.string.please_input_password_again);
        validRuleDrawable = activityResources.getDrawable(R.drawable.next_done_button);
        invalidRuleDrawable = activityResources.getDrawable(R.drawable.next_done_button_no);
        mTvPasswordRule1.setCompoundDrawablesWithIntrinsicBounds(invalidRuleDrawable, null, null, null);
        mTvPasswordRule2.setCompoundDrawablesWithIntrinsicBounds(invalidRuleDrawable, null, null, null);


        linPhoneResetPassword.setVisibility(View.VISIBLE);
        linPhoneRpFirstPw.setVisibility(View.INVISIBLE);
        linPhoneRpSecondPw.setVisibility(View.INVISIBLE);
        mRelPhoneRqSmscode.setVisibility(View.INVISIBLE);
        mBtnPhoneRqComplete.setText(activityResources.getString(R.string.send_identifying_code));
        mLinPasswordRule.setVisibility(View.INVISIBLE);

        // Both password fields start masked, in line with mPPVisable and mCPVisable being false.
        mEditPhoneRqInputPassword.setTypeface(Typeface.DEFAULT);
        mEditPhoneRqInputPassword.setTransformationMethod(new PasswordTransformationMethod());
        mEditPhoneRqConfirmPassword.setTypeface(Typeface.DEFAULT);
        mEditPhoneRqConfirmPassword.setTransformationMethod(new PasswordTransformationMethod());

        bindTextWatchers();
    }

    @Override
    public void onToggleOn() {

    }

    /**
     * Shows the sent-code tip with the account in red after the base text, reveals step 1 and
     * re-checks every button with isInput false.
     */
    @Override
    public void onToggleOff() {
        mLinToastSendEmail.setVisibility(View.VISIBLE);
        mTvToastSendEmail.setVisibility(View.VISIBLE);

       // TextView 内容逻辑
       String baseHtml = activityResources.getString(R.string.verification_code_has_been_sent);
       String emailPart = "<font color='#FF0000'> " + TextUtils.htmlEncode(account) + "</font>";
       String fullHtml = baseHtml + emailPart;
       mTvToastSendEmail.setText(Html.fromHtml(fullHtml)); // 使用 Html.fromHtml 靈活控制

       mTVsmscodeHasSendEmailAddress.setText(account);

        // showResetFields sets step to 1 first, so updateButtonStates takes its step 1 branch; in
        // the reverse order it would only check that the account field is non-empty.
        showResetFields();
        updateButtonStates(false);

    }

    /**
     * Runs when the code was not sent: it hides the tip and queues SENDFAIL so the countdown and
     * resend button are reset on the handler thread.
     */
    @Override
    public void onToggleReset() {
        // Hide the sent-code tip area.
        mLinToastSendEmail.setVisibility(View.INVISIBLE);
        mTvToastSendEmail.setVisibility(View.INVISIBLE);
        // The code was not sent: the countdown ends so the code can be asked for again.
        handler.sendEmptyMessage(SENDFAIL);

    }

    @Override
    public void onToggleChanged(boolean isOn) {
        mBtnPhoneRqComplete.setEnabled(isOn);
    }

    /**
     * Handles messages posted to the base class handler: SENDSUCC reveals step 1, SENDFAIL ends
     * the countdown, FAILED and 26210 show msg.obj, and DELAYTIME is the countdown tick.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case SENDSUCC:
                // go to next
                showResetFields();
                break;

            case SENDFAIL:
                // Zeroing smsCountdown as well lets requestSmsCode pass its guard again at once.
                handler.removeMessages(DELAYTIME); // Stop countdown
                smsCountdown = 0; // Reset countdown

                mBtnGetPhoneRqsmscode.setEnabled(true); // Enable button
                mBtnGetPhoneRqsmscode.setText(activityResources.getString(R.string.send_identifying_code)); // Reset text
                updateButtonStates(false); // Update other button states
                break;

            case FAILED:
                // msg.obj must be non-null for FAILED and 26210, since toString is called on it.
                showToastMessage(msg.obj.toString());
                break;

            case 26210:
                showLoading(msg.obj.toString());
                break;

            // One tick per second. requestSmsCode sets 60, so the first tick shows 59. The tick
            // that reaches 1 uses the "again" format, and the next reaches 0 and re-enables the
            // button, about 60 s after the request. requestSmsCode starts no second chain while
            // one runs.
            case DELAYTIME:
                smsCountdown--;
                if (smsCountdown <= 0) {
                    mBtnGetPhoneRqsmscode.setEnabled(true);
                    mBtnGetPhoneRqsmscode.setText(activityResources.getString(R.string.send_identifying_code));
                } else {
                    mBtnGetPhoneRqsmscode.setEnabled(false);
                    // The count is passed as a String, so both countdown format resources must use
                    // %s; a %d there would throw when formatted.
                    if (smsCountdown > 1) {
                        String send_countdown_format = activityResources.getString(R.string.send_countdown_format);
                        String send_identifying_code_seconds =
                                String.format(send_countdown_format, smsCountdown + "");
                        mBtnGetPhoneRqsmscode.setText(send_identifying_code_seconds);
                    } else {
                        String send_countdown_format = activityResources.getString(R.string.send_countdown_format_again);
                        String send_identifying_code_seconds =
                                String.format(send_countdown_format, smsCountdown + "");
                        mBtnGetPhoneRqsmscode.setText(send_identifying_code_seconds);
                    }
                    // The next tick is queued only in this branch, so the chain stops on the tick
                    // that reaches 0.
                    sendMessageDelayed(DELAYTIME, null, 1000);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(this)
                .setLightStatusBar(false)
                .setStatusBarColor(activityResources.getColor(R.color.colorPrimary))
                .apply();
    }

    /**
     * 提交忘記密碼信息
     */
    private void submitResetWithVerify() {
        // Step 1: Disable submit
        mBtnPhoneRqComplete.setEnabled(false);

        // Step 2: Validate account
        if (!FormValidator.validateField(this, new FormValidator.ValidationRule(2, account)))
            return;

        // Step 3: Validate verification code
        String smscode = TextUtil.getTrimmedText(mEditPhoneRqSmscode);
        // Checks run in order and the first failing rule ends the submit. Any early return leaves
        // the complete button disabled until an edit or a presenter callback enables it again.
        if (!FormValidator.validateField(this, new FormValidator.ValidationRule(3, smscode)))
            return;

        // Step 4: Validate new password
        String password = TextUtil.getTrimmedText(mEditPhoneRqInputPassword);
        // The same rule type, 5, is applied to the password and its confirmation.
        if (!FormValidator.validateField(this,
                new FormValidator.ValidationRule(5, password)))
            return;

        // Step 5: Validate confirm password
        String rePassword = TextUtil.getTrimmedText(mEditPhoneRqConfirmPassword);
        if (!FormValidator.validateField(this,
                new FormValidator.ValidationRule(5, rePassword)))
            return;

        // Step 6: Password length check
        if (password.length() < 6 || rePassword.length() < 6) {
            // Length is measured after trimming: "  12345 " counts as 5 characters and is
            // rejected.
            showLoading(activityResources.getString(R.string.password_can_not_less_than_six_digits));
            return;
        }

        // Step 7: Password match check
        if (!password.equals(rePassword)) {
            // Exact, case-sensitive comparison of the trimmed values.
            showLoading(activityResources.getString(R.string.password_is_inconsistent));
            return;
        }

        // Step 8: Network check
        if (!NetworkUtils.isNetworkConnected(activity)) {
            showToastMessage(activityResources.getString(R.string.network_error));
            return;
        }

        // Step 9: Submit reset password
        if (flowType == 2) {
            // onViewClicked calls this method only when flowType is 2, so this branch runs on
            // every call from there; the reset uses the account saved by requestSmsCode.
            presenter.resetPasswordByEmail(account, password, smscode);
        }
    }

    /**
     * Phone-flow submit: the same checks without the account rule, and the button is disabled only
     * once every check has passed, so a failed check leaves it as it was.
     */
    private void submitResetWithCode() {
        // Step 1: Validate verification code
        String smscode = TextUtil.getTrimmedText(mEditPhoneRqSmscode);
        if (!FormValidator.validateField(this, new FormValidator.ValidationRule(3, smscode)))
            return;

        // Step 2: Validate new password
        String password = TextUtil.getTrimmedText(mEditPhoneRqInputPassword);
        if (!FormValidator.validateField(this,
                new FormValidator.ValidationRule(5, password)))
            return;

        // Step 3: Validate confirm password
        String rePassword = TextUtil.getTrimmedText(mEditPhoneRqConfirmPassword);
        if (!FormValidator.validateField(this,
                new FormValidator.ValidationRule(5, rePassword)))
            return;

        // Step 4: Password length check
        if (password.length() < 6 || rePassword.length() < 6) {
            showLoading(activityResources.getString(R.string.password_can_not_less_than_six_digits));
            return;
        }

        // Step 5: Password match check
        if (!password.equals(rePassword)) {
            showLoading(activityResources.getString(R.string.password_is_inconsistent));
            return;
        }

        // Step 6: Network check
        if (!NetworkUtils.isNetworkConnected(activity)) {
            showToastMessage(activityResources.getString(R.string.network_error));
            return;
        }

        // Step 7: Submit password change with code
        mBtnPhoneRqComplete.setEnabled(false);
        // Sends the account from the code request together with the trimmed code and password.
        presenter.registerByPhoneAccount(account, password, smscode);
    }

    /**
     * The complete button has two jobs: in step 0 it requests a code like the resend button, and
     * in step 1 it submits through the path matching flowType.
     */
    @OnClick({R.id.title_bar_back, R.id.btn_get_phone_rqsmscode, R.id.btn_phone_rq_complete,
            R.id.iv_phone_rq_first_password_visable, R.id.iv_phone_rq_second_password_visable
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                closeActivity();
                break;
            case R.id.btn_get_phone_rqsmscode:
                requestSmsCode();
                break;
            case R.id.btn_phone_rq_complete:
                if (step == 0) {
                    requestSmsCode();
                } else {
                    if (flowType == 2) {
                        submitResetWithVerify();
                    } else {
                        submitResetWithCode();
                    }
                }
                break;
            case R.id.iv_phone_rq_first_password_visable:
                // HideReturnsTransformationMethod shows the password as plain text;
                // PasswordTransformationMethod masks it again.
                mPPVisable = !mPPVisable;
                if (mPPVisable) {
                    mIvPhoneRqFirstPasswordVisable.setImageResource(R.drawable.show_password_h);
                    mEditPhoneRqInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mIvPhoneRqFirstPasswordVisable.setImageResource(R.drawable.show_password_n);
                    mEditPhoneRqInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.iv_phone_rq_second_password_visable:
                mCPVisable = !mCPVisable;
                if (mCPVisable) {
                    mIvPhoneRqSecondPasswordVisable.setImageResource(R.drawable.show_password_h);
                    mEditPhoneRqConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mIvPhoneRqSecondPasswordVisable.setImageResource(R.drawable.show_password_n);
                    mEditPhoneRqConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }

    /**
     * Trimmed text of the account field, used for both phone numbers and emails.
     */
    private String getPhoneInput() {
        return TextUtil.getTrimmedText(mEditPhoneRqNumber);
    }

    /**
     * Same as updateButtonStates(false): the resend button is also re-evaluated.
     */
    private void updateButtonStates() {
        updateButtonStates(false);
    }

    /**
     * In step 0 the complete button is enabled exactly when the account field is non-empty. In
     * step 1, isInput is true from the code and password watchers, which skip the resend button.
     * When isInput is false the resend button is also re-evaluated, and if
     * FormValidator.isPhoneValid rejects the account the method returns before touching the rule
     * icons or the complete button.
     */
    private void updateButtonStates(boolean isInput) {
        String phoneNumber = TextUtil.getTrimmedText(mEditPhoneRqNumber);
        String smsCode = TextUtil.getTrimmedText(mEditPhoneRqSmscode);
        String password = TextUtil.getTrimmedText(mEditPhoneRqInputPassword);
        String rePassword = TextUtil.getTrimmedText(mEditPhoneRqConfirmPassword);

        if (step == 0) {
            if (!TextUtils.isEmpty(phoneNumber)){
                mBtnPhoneRqComplete.setEnabled(true);
            } else {
                mBtnPhoneRqComplete.setEnabled(false);
            }
            return;
        }

        if (!isInput){
            if (!FormValidator.isPhoneValid(phoneNumber)) {
                mBtnGetPhoneRqsmscode.setEnabled(false);
                return;
            }
            // The resend button stays off while a countdown runs and comes back only after it
            // reaches 0.
            if (smsCountdown > 0) {
                mBtnGetPhoneRqsmscode.setEnabled(false);
            } else {
                mBtnGetPhoneRqsmscode.setEnabled(true);
            }
        }

        // Both rule icons follow password alone; rePassword is compared only at submit. Enabling completion also
        // needs all four fields non-empty.
        if (ScreenUtils.isPasswordValid(password)) {
            mTvPasswordRule1.setCompoundDrawablesWithIntrinsicBounds(validRuleDrawable, null, null, null);
            mTvPasswordRule2.setCompoundDrawablesWithIntrinsicBounds(validRuleDrawable, null, null, null);

            // For example, with a valid password but an empty confirmation the complete button
            // stays off; typing one character into the confirmation enables it.
            if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(smsCode)
                    && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(rePassword)) {
                        mBtnPhoneRqComplete.setEnabled(true);
            } else {
                    mBtnPhoneRqComplete.setEnabled(false);
            }
        }else {
            mTvPasswordRule1.setCompoundDrawablesWithIntrinsicBounds(invalidRuleDrawable, null, null, null);
            mTvPasswordRule2.setCompoundDrawablesWithIntrinsicBounds(invalidRuleDrawable, null, null, null);
            mBtnPhoneRqComplete.setEnabled(false);
        }
    }

    /**
     * The code and both password fields share one watcher that passes isInput true; the account
     * field has its own watcher that also tracks the account.
     */
    private void bindTextWatchers() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonStates(true);
            }
        };

        mEditPhoneRqNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs before the account update; that order does not matter, since
                // updateButtonStates reads the field itself.
                updateButtonStates();
                // account follows the field only in step 0, so an edit made in step 1 does not
                // change the account used at submit.
                if (step == 0) {
                    account = getPhoneInput();
                }
            }
        });
        mEditPhoneRqSmscode.addTextChangedListener(watcher);
        mEditPhoneRqInputPassword.addTextChangedListener(watcher);
        mEditPhoneRqConfirmPassword.addTextChangedListener(watcher);
    }

    /**
     * Starts a code request unless a countdown is running, so taps during the 60 seconds are
     * ignored.
     */
    private void requestSmsCode() {
        if (smsCountdown > 0) {
            return;
        }
        // The account is taken again here, so the code request and the later submit use the same
        // value.
        account = getPhoneInput();
        smsCountdown = 60;
        // The first tick is queued before the presenter call, whatever its result; onToggleReset's
        // SENDFAIL stops the chain when the code was not sent.
        sendMessageDelayed(DELAYTIME, null, 1000);
        mBtnGetPhoneRqsmscode.setEnabled(false);

        // Determine which flow based on input format
        if (FormValidator.isEmailValid(account)) {
            flowType = 2; // Email flow
        } else {
            flowType = 1; // Phone flow
        }

        if (flowType == 2) {
            presenter.sendPhoneVerification(account);
        } else {
            presenter.checkPhoneCode(account);
        }
    }

    /**
     * Moves to step 1: reveals the code, password and rule rows, sets step to 1, relabels the
     * complete button and picks the code hint from flowType.
     */
    private void showResetFields() {
        linPhoneRpFirstPw.setVisibility(View.VISIBLE);
        linPhoneRpSecondPw.setVisibility(View.VISIBLE);
        mRelPhoneRqSmscode.setVisibility(View.VISIBLE);
        mLinPasswordRule.setVisibility(View.VISIBLE);
        step = 1;
        mBtnPhoneRqComplete.setText(activityResources.getString(R.string.reset_password));
        if (flowType == 2) {
            mEditPhoneRqSmscode.setHint(activityResources.getString(R.string.tip_reset_idfc));
        } else {
            mEditPhoneRqSmscode.setHint(activityResources.getString(R.string.code_hint));
        }
    }


}
