/*
 * Runs a registration screen with a phone tab and an email tab, each with its own account field,
 * verification code, password and confirmation fields, and optional privacy agreement. initData
 * wires the views in a set order, and text watchers then re-run updatePhoneInputState or
 * updateEmailInputState on every edit to enable or disable the get-code and complete buttons. A
 * get-code click starts a 60-second countdown driven by handleMessage, and the countdown fields
 * are shared with the input-state methods, which keep the get-code button off while a countdown is
 * running. Complete clicks validate the fields locally and then hand off to RegisterPresenter, and
 * refreshData later moves the user to LoginActivity.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.orhanobut.logger.Logger;
import com.belrero.trifohome.view.base.BaseActivity;

import config.AppConfig;
import config.DefaultValues;

import app.util.TextUtil;
import app.util.FormValidator;
import app.util.ScreenUtils;
import app.util.NetworkUtils;
import app.util.StatusBarUtil;

import app.listener2.ToggleListener;
import presenter.RegisterPresenter;

/**
 * Serves as the view given to RegisterPresenter in initListener, and as the ToggleListener whose
 * callbacks enable the two complete buttons.
 */
public class RegisterActivity extends BaseActivity<ToggleListener, RegisterPresenter>
        implements ToggleListener {
    /**
     * Request code that onActivityResult matches before it refreshes the country flag and code
     * label.
     */
    private static int REQUEST_COUNTRY_CODE = 1;
    @BindView(R.id.title_bar_back)
    TextView titleBarBack;
    @BindView(R.id.rel_change_user_type)
    LinearLayout relChangeUserType;
    @BindView(R.id.phone_register)
    TextView mPhoneRegister;
    @BindView(R.id.email_register)
    TextView mEmailRegister;
    @BindView(R.id.lin_email_register)
    LinearLayout mLinEmailRegister;
    @BindView(R.id.lin_phone_register)
    LinearLayout mLinPhoneRegisterArea;
    @BindView(R.id.edit_register_email_number)
    EditText mEditRegisterEmailNumber;
    @BindView(R.id.edit_email_confirm_password)
    EditText mEditEmailConfirmPassword;
    @BindView(R.id.edit_email_input_password)
    EditText mEditEmailInputPassword;
    @BindView(R.id.edit_email_smscode)
    EditText mEditEmailSmscode;
    @BindView(R.id.tv_privacy_phone)
    TextView mTvPrivacyPhone;
    @BindView(R.id.tv_privacy_email)
    TextView mTvPrivacyEmail;
    @BindView(R.id.edit_phone_register_tel_number)
    EditText mEditPhoneRegisterTelNumber;
    @BindView(R.id.edit_phone_input_password)
    EditText mEditPhoneInputPassword;
    @BindView(R.id.edit_phone_confirm_password)
    EditText mEditPhoneConfirmPassword;
    @BindView(R.id.edit_phone_smscode)
    EditText mEditPhoneSmscode;
    @BindView(R.id.btn_email_register_complete)
    Button mBtnEmailRegisterComplete;
    @BindView(R.id.btn_phone_register_complete)
    Button mBtnPhoneRegisterComplete;
    @BindView(R.id.btn_email_getsmscode)
    Button mBtnEmailGetsmscode;
    @BindView(R.id.btn_phone_getsmscode)
    Button mBtnPhoneGetsmscode;
    @BindView(R.id.iv_phone_first_password_visible)
    ImageView mIvPhoneFirstPasswordVisible;
    @BindView(R.id.iv_email_first_password_visable)
    ImageView mIvEmailFirstPasswordVisible;
    @BindView(R.id.iv_email_second_password_visable)
    ImageView mIvEmailSecondPasswordVisible;
    @BindView(R.id.iv_country_flag)
    ImageView mIvCountryFlag;
    @BindView(R.id.iv_phone_second_password_visable)
    ImageView mIvPhoneSecondPasswordVisible;
    @BindView(R.id.lin_phone_first_pw)
    RelativeLayout linPhoneFirstPw;
    @BindView(R.id.lin_email_second_pw)
    RelativeLayout mLinEmailSecondPw;
    @BindView(R.id.lin_email_first_pw)
    RelativeLayout linEmailFirstPw;
    @BindView(R.id.lin_phone_second_pw)
    RelativeLayout linPhoneSecondPw;
    @BindView(R.id.checkbox_privacy_email)
    CheckBox mCheckPrivacyEmail;
    @BindView(R.id.checkbox_privacy_phone)
    CheckBox mCheckPrivacyPhone;
    @BindView(R.id.rel_email_privacy)
    RelativeLayout mRelEmailPrivacy;
    @BindView(R.id.rel_phone_smscode)
    RelativeLayout mRelPhoneSmscode;
    @BindView(R.id.rel_phone_privacy)
    RelativeLayout mRelPhonePrivacy;
    @BindView(R.id.rel_email_smscode)
    RelativeLayout mRelEmailSmscode;
    @BindView(R.id.tv_country_code)
    TextView mTvCountryCode;
    /**
     * Drawn at the left of both password rule rows when the typed password passes
     * ScreenUtils.isPasswordValid. passwordInvalidDrawable is used otherwise.
     */
    private Drawable passwordValidDrawable;
    /**
     * Bottom compound drawable under the active tab label. tabNormalDrawable goes under the
     * inactive one.
     */
    private Drawable tabSelectedDrawable;
    private Drawable tabNormalDrawable;
    private Drawable passwordInvalidDrawable;
    private boolean isFirstEmailPasswordVisible = false;
    private boolean isSecondEmailPasswordVisible = false;
    private boolean isFirstPhonePasswordVisible = false;
    private boolean isSecondPhonePasswordVisible = false;
    /**
     * Active tab: 1 is phone and 2 is email. Only these two values change anything in
     * updateRegisterType.
     */
    private int registerType = 1;
    /**
     * Trimmed email address, cached by the email text watcher. The email get-code click reads this
     * field instead of the EditText.
     */
    private String emailNumber = "";
    /**
     * Trimmed phone number, cached by the phone text watcher. The phone get-code and phone
     * complete clicks read this field.
     */
    private String phoneNumber = "";
    /**
     * Seconds left on the phone code countdown. Any value above zero keeps the phone get-code
     * button disabled in updatePhoneInputState.
     */
    private int phoneCountdown;
    private int emailCountdown;
    private Drawable spareIconDrawable;
    /**
     * Found by hand in initData, not bound, because both included password layouts use the same
     * rule ids. Only a lookup inside each include container tells them apart.
     */
    TextView phonePasswordRuleFirst;
    TextView phonePasswordRuleSecond;
    TextView emailPasswordRuleFirst;
    TextView emailPasswordRuleSecond;
    private Drawable spareIconAltDrawable;
    /**
     * Sizes the phone field after the first layout pass, once the country code label has real
     * bounds. Before layout, getLeft and getWidth still return zero.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Shift the phone number text past the country code label
            RegisterActivity.this.mEditPhoneRegisterTelNumber.setPadding(RegisterActivity.this.mTvCountryCode.getLeft() + RegisterActivity.this.mTvCountryCode.getWidth(), 0, 0, 0);
            // Detaches itself from the same observer that addLayoutListener registered on, so the
            // padding is set once and not on every later layout pass.
            RegisterActivity.this.titleBarBack.getViewTreeObserver().removeGlobalOnLayoutListener(RegisterActivity.this.layoutListener);
        }
    };

    /**
     * Restyles the two tabs and their fields for index 1 (phone) or 2 (email). Any other value
     * leaves the views unchanged. The caller also swaps the visibility of the two areas.
     */
    private void updateRegisterType(int phoneOrEmailIndex) {
        if (phoneOrEmailIndex == 1) {
            this.mPhoneRegister.setCompoundDrawablesWithIntrinsicBounds(null, null, null, this.tabSelectedDrawable);
            this.mEmailRegister.setCompoundDrawablesWithIntrinsicBounds(null, null, null, this.tabNormalDrawable);
            this.mPhoneRegister.setTextColor(this.activityResources.getColor(2131034148));
            this.mEmailRegister.setTextColor(this.activityResources.getColor(2131034221));
            // Plain text class, so the phone field's keyboard is not limited to digits.
            this.mEditPhoneRegisterTelNumber.setInputType(InputType.TYPE_CLASS_TEXT);
            this.mEditPhoneRegisterTelNumber.setHint(this.activityResources.getString(2131624494));
            this.mRelPhoneSmscode.setVisibility(View.VISIBLE);
            this.mBtnPhoneGetsmscode.setVisibility(View.VISIBLE);
            this.mEditPhoneSmscode.setVisibility(View.VISIBLE);
            this.mEditPhoneSmscode.setHint(this.activityResources.getString(2131624466));
            this.mBtnPhoneRegisterComplete.setText(this.activityResources.getString(2131624826));
        } else if (phoneOrEmailIndex == 2) {
            this.mPhoneRegister.setCompoundDrawablesWithIntrinsicBounds(null, null, null, this.tabNormalDrawable);
            this.mEmailRegister.setCompoundDrawablesWithIntrinsicBounds(null, null, null, this.tabSelectedDrawable);
            this.mEditRegisterEmailNumber.setHint(this.activityResources.getString(2131624488));
            this.mEditRegisterEmailNumber.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            this.mPhoneRegister.setTextColor(this.activityResources.getColor(2131034221));
            this.mEmailRegister.setTextColor(this.activityResources.getColor(2131034148));
            this.mRelPhoneSmscode.setVisibility(View.GONE);
            this.mBtnEmailRegisterComplete.setText(this.activityResources.getString(2131624826));
        }

    }

    /**
     * Reads the email field through TextUtil.getTrimmedText. The result is cached in emailNumber
     * by the email text watcher.
     */
    private String getEmailNumber() {
        return TextUtil.getTrimmedText(this.mEditRegisterEmailNumber);
    }

    private String getPhoneNumber() {
        return TextUtil.getTrimmedText(this.mEditPhoneRegisterTelNumber);
    }

    /**
     * Recomputes the enabled state of both email buttons from the current field text. It is called
     * on every email field edit and on privacy checkbox clicks.
     */
    private void updateEmailInputState() {
        String email = TextUtil.getTrimmedText(this.mEditRegisterEmailNumber);
        String smsCode = TextUtil.getTrimmedText(this.mEditEmailSmscode);
        String password = TextUtil.getTrimmedText(this.mEditEmailInputPassword);
        String confirmPassword = TextUtil.getTrimmedText(this.mEditEmailConfirmPassword);
        // While emailCountdown is above zero, the button stays disabled whatever the address is.
        // After that, it needs a non-empty address that FormValidator.isEmailValid accepts.
        if (this.emailCountdown <= 0) {
            if (TextUtils.isEmpty(email) || !FormValidator.isEmailValid(email)) {
                this.mBtnEmailGetsmscode.setEnabled(false);
            } else {
                this.mBtnEmailGetsmscode.setEnabled(true);
            }
        } else {
            this.mBtnEmailGetsmscode.setEnabled(false);
        }
        // Both rule rows show the same icon, because one validity check drives both.
        if (ScreenUtils.isPasswordValid(password)) {
            this.emailPasswordRuleFirst.setCompoundDrawablesWithIntrinsicBounds(this.passwordValidDrawable, null, null, null);
            this.emailPasswordRuleSecond.setCompoundDrawablesWithIntrinsicBounds(this.passwordValidDrawable, null, null, null);
            // All four fields must be non-empty, with no check that the two passwords match. That
            // check happens only in the complete-button click.
            if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword) && !TextUtils.isEmpty(smsCode)) {
                // With privacy off, the checkbox is ignored. With privacy on, the button needs the
                // email checkbox to be ticked.
                if (!AppConfig.privacyEnabled) {
                    this.mBtnEmailRegisterComplete.setEnabled(true);
                    return;
                } else if (AppConfig.privacyEnabled && this.mCheckPrivacyEmail.isChecked()) {
                    this.mBtnEmailRegisterComplete.setEnabled(true);
                    return;
                }
            }
            // Reached when a field is empty, or when privacy is on and the box is unticked.
            this.mBtnEmailRegisterComplete.setEnabled(false);
            return;
        }
        // Invalid password: both rows show the error icon, and the complete button is disabled
        // whatever the other fields hold.
        this.emailPasswordRuleFirst.setCompoundDrawablesWithIntrinsicBounds(this.passwordInvalidDrawable, null, null, null);
        this.emailPasswordRuleSecond.setCompoundDrawablesWithIntrinsicBounds(this.passwordInvalidDrawable, null, null, null);
        this.mBtnEmailRegisterComplete.setEnabled(false);
    }

    private void refreshPhoneInputState() {
        updatePhoneInputState(false);
    }

    /**
     * With skipCodeButton true, the get-code button keeps its state. The code and password
     * watchers pass true, because only the phone number and the countdown affect that button.
     */
    private void updatePhoneInputState(boolean skipCodeButton) {
        String phone = TextUtil.getTrimmedText(this.mEditPhoneRegisterTelNumber);
        String smsCode = TextUtil.getTrimmedText(this.mEditPhoneSmscode);
        String password = TextUtil.getTrimmedText(this.mEditPhoneInputPassword);
        String confirmPassword = TextUtil.getTrimmedText(this.mEditPhoneConfirmPassword);
        if (!skipCodeButton) {
            if (this.phoneCountdown <= 0) {
                // Unlike the email check, this one has no separate empty test. The phone number
                // goes straight to FormValidator.isPhoneValid.
                if (FormValidator.isPhoneValid(phone)) {
                    this.mBtnPhoneGetsmscode.setEnabled(true);
                } else {
                    this.mBtnPhoneGetsmscode.setEnabled(false);
                }
            } else {
                this.mBtnPhoneGetsmscode.setEnabled(false);
            }
        }
        if (ScreenUtils.isPasswordValid(password)) {
            this.phonePasswordRuleFirst.setCompoundDrawablesWithIntrinsicBounds(this.passwordValidDrawable, null, null, null);
            this.phonePasswordRuleSecond.setCompoundDrawablesWithIntrinsicBounds(this.passwordValidDrawable, null, null, null);
            // Same four-field and privacy rule as the email form, using the phone checkbox.
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword) && !TextUtils.isEmpty(smsCode)) {
                if (!AppConfig.privacyEnabled) {
                    this.mBtnPhoneRegisterComplete.setEnabled(true);
                    return;
                } else if (AppConfig.privacyEnabled && this.mCheckPrivacyPhone.isChecked()) {
                    this.mBtnPhoneRegisterComplete.setEnabled(true);
                    return;
                }
            }
            this.mBtnPhoneRegisterComplete.setEnabled(false);
            return;
        }
        this.phonePasswordRuleFirst.setCompoundDrawablesWithIntrinsicBounds(this.passwordInvalidDrawable, null, null, null);
        this.phonePasswordRuleSecond.setCompoundDrawablesWithIntrinsicBounds(this.passwordInvalidDrawable, null, null, null);
        this.mBtnPhoneRegisterComplete.setEnabled(false);
    }

    /**
     * Attaches one watcher to each of the four email fields. Each watcher re-runs
     * updateEmailInputState after every change, so the buttons follow the typed text.
     */
    private void addEmailTextWatchers() {
        this.mEditRegisterEmailNumber.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                RegisterActivity.this.updateEmailInputState();
                // The state update reads the EditText directly, so it does not depend on this
                // cache. The cache exists only for the get-code click.
                RegisterActivity.this.emailNumber = RegisterActivity.this.getEmailNumber();
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        this.mEditEmailSmscode.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                RegisterActivity.this.updateEmailInputState();
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        this.mEditEmailInputPassword.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                RegisterActivity.this.updateEmailInputState();
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        this.mEditEmailConfirmPassword.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                RegisterActivity.this.updateEmailInputState();
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }

    /**
     * Phone counterpart of addEmailTextWatchers. Only the number field's watcher also re-evaluates
     * the get-code button.
     */
    private void addPhoneTextWatchers() {
        this.mEditPhoneRegisterTelNumber.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // A number edit can change whether the get-code button is allowed, so this path
                // passes false through refreshPhoneInputState.
                RegisterActivity.this.refreshPhoneInputState();
                RegisterActivity.this.phoneNumber = RegisterActivity.this.getPhoneNumber();
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        this.mEditPhoneSmscode.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // Code and password edits cannot change get-code eligibility, so the button is
                // skipped here.
                RegisterActivity.this.updatePhoneInputState(true);
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        this.mEditPhoneInputPassword.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                RegisterActivity.this.updatePhoneInputState(true);
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        this.mEditPhoneConfirmPassword.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                RegisterActivity.this.updatePhoneInputState(true);
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }

    /**
     * Registered on the title bar's observer. That observer belongs to the window's view tree, so
     * it also reports layout of the country code label.
     */
    private void addLayoutListener() {
        this.titleBarBack.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    /**
     * Builds the agreement line under the email form. The text of resource 2131623979 must contain
     * the third-party and privacy phrases, so each phrase can become its own tappable link.
     */
    private void setupEmailPrivacyText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String agreementText = this.activityResources.getString(2131623979);
        spannableStringBuilder.append(agreementText);
        String thirdPartyText = this.activityResources.getString(2131625101);
        String privacyText = this.activityResources.getString(2131624775);
        // Tapping the third-party phrase opens that page. Any exception is printed instead of
        // being passed up to the click dispatch.
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                try {
                    RegisterActivity.this.openThirdPartyPage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // Overrides ClickableSpan's default drawing without calling super, so the link gets
            // this color and no underline.
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(RegisterActivity.this.activityResources.getColor(2131034221));
            }
        };
        // If thirdPartyText does not occur in agreementText, indexOf returns -1 and setSpan throws. initData
        // catches that, and the line then stays without text.
        int thirdPartyStart = agreementText.indexOf(thirdPartyText);
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge is not covered by the
        // span.
        spannableStringBuilder.setSpan(clickableSpan, thirdPartyStart, thirdPartyText.length() + thirdPartyStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colors the same range as the clickable span with a second color resource.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(this.activityResources.getColor(2131034144)), thirdPartyStart, thirdPartyText.length() + thirdPartyStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan privacySpan = new ClickableSpan() {
            public void onClick(View view) {
                try {
                    RegisterActivity.this.openPrivacyPage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(RegisterActivity.this.activityResources.getColor(2131034221));
            }
        };
        // Same lookup for the privacy phrase. Both ranges are computed within agreementText, which
        // is the whole builder content, so the offsets match.
        int privacyStart = agreementText.indexOf(privacyText);
        spannableStringBuilder.setSpan(privacySpan, privacyStart, privacyText.length() + privacyStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(this.activityResources.getColor(2131034144)), privacyStart, privacyText.length() + privacyStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on a TextView do not reach ClickableSpan.onClick.
        mTvPrivacyEmail.setMovementMethod(LinkMovementMethod.getInstance());
        // Tint shown behind a link while it is pressed.
        mTvPrivacyEmail.setHighlightColor(this.activityResources.getColor(2131034298));
        // Returning true consumes the long press, so it does not start the TextView's default
        // long-press handling.
        mTvPrivacyEmail.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                return true;
            }
        });
        mTvPrivacyEmail.setText(spannableStringBuilder);
    }

    /**
     * Same construction as setupEmailPrivacyText, applied to the phone form's agreement line.
     */
    private void setupPhonePrivacyText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String agreementText = this.activityResources.getString(2131623979);
        spannableStringBuilder.append(agreementText);
        String thirdPartyText = this.activityResources.getString(2131625101);
        String privacyText = this.activityResources.getString(2131624775);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                try {
                    RegisterActivity.this.openThirdPartyPage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(RegisterActivity.this.activityResources.getColor(2131034221));
            }
        };
        // A phrase missing from agreementText gives -1 here. setSpan then throws, and initData's
        // catch skips the email line too.
        int thirdPartyStart = agreementText.indexOf(thirdPartyText);
        spannableStringBuilder.setSpan(clickableSpan, thirdPartyStart, thirdPartyText.length() + thirdPartyStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(this.activityResources.getColor(2131034144)), thirdPartyStart, thirdPartyText.length() + thirdPartyStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan privacySpan = new ClickableSpan() {
            public void onClick(View view) {
                try {
                    RegisterActivity.this.openPrivacyPage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(RegisterActivity.this.activityResources.getColor(2131034221));
            }
        };
        int privacyStart = agreementText.indexOf(privacyText);
        spannableStringBuilder.setSpan(privacySpan, privacyStart, privacyText.length() + privacyStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(this.activityResources.getColor(2131034144)), privacyStart, privacyText.length() + privacyStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPrivacyPhone.setMovementMethod(LinkMovementMethod.getInstance());
        mTvPrivacyPhone.setHighlightColor(this.activityResources.getColor(2131034298));
        mTvPrivacyPhone.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                return true;
            }
        });
        mTvPrivacyPhone.setText(spannableStringBuilder);
    }

    /**
     * Layout inflated by the base class for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initListener() {
        // Creates the presenter with this activity as its view. The click handlers assume this ran
        // first, because they call presenter methods directly.
        this.presenter = new RegisterPresenter(this);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onBeforeSetContent() {
        super.onBeforeSetContent();
        // The theme must be set before content is inflated to take effect on the inflated views.
        // -1 is opaque white as an ARGB int.
        setTheme(R.style.AppTheme);
        getWindow().getDecorView().setBackgroundColor(-1);
    }

    /**
     * Leaves registration for LoginActivity.
     */
    @Override
    public void refreshData() {
        try {
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            // FLAG_ACTIVITY_CLEAR_TASK together with FLAG_ACTIVITY_NEW_TASK means the
            // existing task is cleared and login becomes its root.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } catch (Exception e) {
            Intent retryIntent = new Intent(getApplicationContext(), LoginActivity.class);
            retryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(retryIntent);
        }
    }


    /**
     * Enables or disables only the phone complete button. onToggleState does the same for the
     * email button.
     */
    @Override
    public void onToggleChanged(boolean enabled) {
        this.mBtnPhoneRegisterComplete.setEnabled(enabled);
    }


    /**
     * Empty: these ToggleListener callbacks have no effect on this screen.
     */
    @Override
    public void onToggleOn() {
    }


    @Override
    public void onToggleOff() {
    }


    @Override
    public void onToggleReset() {
    }

    /**
     * Sets up the screen once views are bound. The order matters: the tab drawables load before
     * updateRegisterType uses them, and the rule rows are found before any watcher can call the
     * input-state methods that read them.
     */
    @Override
    protected void initData() {
        addLayoutListener();
        setTitleString(this.activityResources.getString(2131624826));
        this.tabSelectedDrawable = this.activityResources.getDrawable(2131165677);
        this.tabNormalDrawable = this.activityResources.getDrawable(2131165678);
        this.spareIconDrawable = this.activityResources.getDrawable(R.mipmap.ic_edit_register_phone_number_left);
        this.spareIconAltDrawable = this.activityResources.getDrawable(R.mipmap.ic_edit_register_email_left);
        this.passwordValidDrawable = this.activityResources.getDrawable(R.mipmap.ic_password_right);
        this.passwordInvalidDrawable = this.activityResources.getDrawable(R.mipmap.ic_password_error);
        // Applies the starting tab, which is phone because registerType starts at 1.
        updateRegisterType(this.registerType);
        // All four password fields start masked with the default typeface. The matching visibility
        // flags all start false, so the first eye tap reveals the text.
        this.mEditPhoneInputPassword.setTypeface(Typeface.DEFAULT);
        this.mEditPhoneInputPassword.setTransformationMethod(new PasswordTransformationMethod());
        this.mEditPhoneConfirmPassword.setTypeface(Typeface.DEFAULT);
        this.mEditPhoneConfirmPassword.setTransformationMethod(new PasswordTransformationMethod());
        this.mEditEmailInputPassword.setTypeface(Typeface.DEFAULT);
        this.mEditEmailInputPassword.setTransformationMethod(new PasswordTransformationMethod());
        this.mEditEmailConfirmPassword.setTypeface(Typeface.DEFAULT);
        this.mEditEmailConfirmPassword.setTransformationMethod(new PasswordTransformationMethod());
        // The two password-rule includes share inner ids, so each rule row is looked up inside its
        // own container.
        LinearLayout phoneLayout = findViewById(R.id.phone_password_include);
        LinearLayout emailLayout = findViewById(R.id.email_password_include);
        this.phonePasswordRuleFirst = phoneLayout.findViewById(R.id.tv_password_rule_1);
        this.phonePasswordRuleSecond = phoneLayout.findViewById(R.id.tv_password_rule_2);
        this.emailPasswordRuleFirst = emailLayout.findViewById(R.id.tv_password_rule_1);
        this.emailPasswordRuleSecond = emailLayout.findViewById(R.id.tv_password_rule_2);
        // All four rule rows start with the error icon, matching the empty password fields.
        this.phonePasswordRuleFirst.setCompoundDrawablesWithIntrinsicBounds(this.passwordInvalidDrawable, null, null, null);
        this.phonePasswordRuleSecond.setCompoundDrawablesWithIntrinsicBounds(this.passwordInvalidDrawable, null, null, null);
        this.emailPasswordRuleFirst.setCompoundDrawablesWithIntrinsicBounds(this.passwordInvalidDrawable, null, null, null);
        this.emailPasswordRuleSecond.setCompoundDrawablesWithIntrinsicBounds(this.passwordInvalidDrawable, null, null, null);
        // Added after the rule rows are assigned. A watcher firing earlier would reach a null
        // TextView in the input-state methods.
        addPhoneTextWatchers();
        addEmailTextWatchers();
        // Both setups run in one try block. If setupPhonePrivacyText throws, setupEmailPrivacyText
        // is skipped, and both agreement lines stay without span text.
        if (AppConfig.privacyEnabled) {
            try {
                setupPhonePrivacyText();
                setupEmailPrivacyText();
            } catch (Exception e) {
            }
        } else {
            // With privacy off, both agreement rows are hidden, and each complete button gets a 38
            // dp top margin in their place.
            this.mRelPhonePrivacy.setVisibility(View.GONE);
            this.mRelEmailPrivacy.setVisibility(View.GONE);
            // The cast requires the button's parent to be a LinearLayout. Any other parent would
            // throw ClassCastException here.
            LinearLayout.LayoutParams registerLp = (LinearLayout.LayoutParams) this.mBtnEmailRegisterComplete.getLayoutParams();
            registerLp.setMargins(0, ScreenUtils.dp2px(38.0f), 0, 0);
            mBtnEmailRegisterComplete.setLayoutParams(registerLp);

            LinearLayout.LayoutParams registerPhoneLp = (LinearLayout.LayoutParams) this.mBtnPhoneRegisterComplete.getLayoutParams();
            registerPhoneLp.setMargins(0, ScreenUtils.dp2px(38.0f), 0, 0);
            mBtnPhoneRegisterComplete.setLayoutParams(registerPhoneLp);
        }
        // Shows the flag and dial code at the index MPSelectActivity.findSelectedIndex returns.
        // onActivityResult repeats these steps, so a change here should be made there too.
        int selectedIndex = MPSelectActivity.findSelectedIndex();
        this.mIvCountryFlag.setImageResource(MPSelectActivity.activeFlagResIds[selectedIndex]);
        String code = MPSelectActivity.activeCodes[selectedIndex];
        // A code equal, ignoring case, to DefaultValues.aliasCountryCode is displayed as
        // DefaultValues.defaultCountryCode before formatting.
        String countryCode = ScreenUtils.formatCountryCode(code.equalsIgnoreCase(DefaultValues.aliasCountryCode) ? DefaultValues.defaultCountryCode : code);
        this.mTvCountryCode.setText(countryCode);
        // Reserves 110 dp on the right of the email code field, so typed text stops short of that
        // edge.
        this.mEditEmailSmscode.setPadding(0, 0, ScreenUtils.dp2px(110.0f), 0);
    }

    /**
     * Runs the two code countdowns and a few UI requests on the handler. super.handleMessage runs
     * first for any handling the base class does.
     */
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // Phone tick. Starting from 60, the first tick shows 59, and each second it counts
            // down. At 1 it uses the last-second format, and the next tick reaches 0, re-enables
            // the button, restores its label and stops rescheduling.
            case 100:
                this.phoneCountdown--;
                if (this.phoneCountdown <= 0) {
                    this.mBtnPhoneGetsmscode.setEnabled(true);
                    this.mBtnPhoneGetsmscode.setText(this.activityResources.getString(2131624446));
                    return;
                }
                // Values above 1 use format 2131624447, and exactly 1 uses 2131624448. Both
                // receive the number as a string.
                if (this.phoneCountdown > 1) {
                    String countdownFormat = this.activityResources.getString(2131624447);
                    this.mBtnPhoneGetsmscode.setText(String.format(countdownFormat, String.valueOf(this.phoneCountdown)));
                } else {
                    String lastSecondFormat = this.activityResources.getString(2131624448);
                    this.mBtnPhoneGetsmscode.setText(String.format(lastSecondFormat, String.valueOf(this.phoneCountdown)));
                }
                // Schedules the next tick one second later. The chain stops only at zero, or when
                // message 2 or onDestroy removes it.
                sendMessageDelayed(100, null, 1000L);
                return;
            // Email tick, using the same steps and strings as the phone tick with emailCountdown
            // and message 101.
            case 101:
                this.emailCountdown--;
                if (this.emailCountdown <= 0) {
                    this.mBtnEmailGetsmscode.setEnabled(true);
                    this.mBtnEmailGetsmscode.setText(this.activityResources.getString(2131624446));
                    return;
                }
                if (this.emailCountdown > 1) {
                    String countdownFormat = this.activityResources.getString(2131624447);
                    this.mBtnEmailGetsmscode.setText(String.format(countdownFormat, String.valueOf(this.emailCountdown)));
                } else {
                    String lastSecondFormat = this.activityResources.getString(2131624448);
                    this.mBtnEmailGetsmscode.setText(String.format(lastSecondFormat, String.valueOf(this.emailCountdown)));
                }
                sendMessageDelayed(101, null, 1000L);
                return;
            // Ends the email countdown early. The pending 101 tick is removed first, so it cannot
            // decrement a counter already set to 0.
            case 102:
                this.handler.removeMessages(101);
                this.emailCountdown = 0;
                this.mBtnEmailGetsmscode.setEnabled(true);
                this.mBtnEmailGetsmscode.setText(this.activityResources.getString(2131624446));
                return;
            // Both this case and case 3 call toString on message.obj, so the sender must attach a
            // non-null object.
            case 26210:
                showLoading(message.obj.toString());
                break;
            // Ends the phone countdown early, the same way case 102 does for email.
            case 2:
                this.handler.removeMessages(100);
                this.phoneCountdown = 0;
                this.mBtnPhoneGetsmscode.setEnabled(true);
                this.mBtnPhoneGetsmscode.setText(this.activityResources.getString(2131624446));
                return;
            case 3:
                showToastMessage(message.obj.toString());
                break;
            default:
                break;
        }
    }

    /**
     * Rereads the selection for REQUEST_COUNTRY_CODE whatever resultCode is, so a cancelled pick
     * still redraws the current flag and code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUNTRY_CODE) {
            int selectedIndex = MPSelectActivity.findSelectedIndex();
            this.mIvCountryFlag.setImageResource(MPSelectActivity.activeFlagResIds[selectedIndex]);
            String code = MPSelectActivity.activeCodes[selectedIndex];
            this.mTvCountryCode.setText(ScreenUtils.formatCountryCode(code.equalsIgnoreCase(DefaultValues.aliasCountryCode) ? DefaultValues.defaultCountryCode : code));
        }
    }

    /**
     * Applies a status bar color that is not light-styled after the base onCreate has run.
     */
    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        StatusBarUtil.
                with(this).
                setLightStatusBar(false).
                setStatusBarColor(activityResources.getColor(2131034142)).apply();
    }

    /**
     * The countdown reschedules itself every second, so pending ticks are cleared here. Otherwise
     * they could run handleMessage against a destroyed activity's views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Single ButterKnife click handler for the tabs, code buttons, complete buttons, eye toggles,
     * privacy checkboxes and back button. An id with no case here falls to default and does
     * nothing.
     */
    @OnClick({R.id.title_bar_iv_back, R.id.btn_phone_getsmscode, R.id.btn_phone_register_complete, R.id.iv_phone_first_password_visible, R.id.iv_phone_second_password_visable, R.id.phone_register, R.id.email_register, R.id.btn_email_getsmscode, R.id.iv_email_first_password_visable, R.id.iv_email_second_password_visable, R.id.btn_email_register_complete, R.id.checkbox_privacy_phone, R.id.checkbox_privacy_email, R.id.iv_country_flag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Validates the cached emailNumber as ValidationItem type 2. If it fails, nothing
            // changes.
            case R.id.btn_email_getsmscode:
                if (FormValidator.validate(this, new FormValidator.ValidationItem(2, this.emailNumber))) {
                    // The countdown starts and the button is disabled before the presenter call,
                    // whatever checkEmailRegistered reports later. Message 102 can stop the
                    // countdown early.
                    this.emailCountdown = 60;
                    sendMessageDelayed(101, null, 1000L);
                    this.mBtnEmailGetsmscode.setEnabled(false);
                    this.presenter.checkEmailRegistered(this.emailNumber);
                    return;
                }
                return;
            // Email submit: checks the address, password and confirmation in order. Each failed
            // check returns at once, leaving any feedback to FormValidator.validate.
            case R.id.btn_email_register_complete: {
                final String email = TextUtil.getTrimmedText(this.mEditRegisterEmailNumber);
                if (FormValidator.validate(this, new FormValidator.ValidationItem(2, email))) {
                    final String smsCode = TextUtil.getTrimmedText(this.mEditEmailSmscode);
                    final String password = TextUtil.getTrimmedText(this.mEditEmailInputPassword);
                    if (FormValidator.validate(this, new FormValidator.ValidationItem(5, password))) {
                        final String confirmPassword = TextUtil.getTrimmedText(this.mEditEmailConfirmPassword);
                        if (FormValidator.validate(this, new FormValidator.ValidationItem(5, confirmPassword))) {
                            // Both passwords need at least 6 characters. For example, "abc12" (5
                            // characters) fails and shows string 2131624710, while "abc123" with
                            // confirmation "abc124" passes the length checks and fails the match
                            // below.
                            if (password.length() >= 6) {
                                if (confirmPassword.length() >= 6) {
                                    if (password.equals(confirmPassword)) {
                                        // With no network, only a toast appears, and the button
                                        // stays enabled so the user can retry.
                                        if (!NetworkUtils.isNetworkConnected(this.activity)) {
                                            showToastMessage(this.activityResources.getString(2131624630));
                                            return;
                                        }
                                        // Disabled before the presenter call, so a second tap
                                        // cannot send another request. ToggleListener callbacks
                                        // can enable it again.
                                        this.mBtnEmailRegisterComplete.setEnabled(false);
                                        this.presenter.registerEmail(email, password, smsCode);
                                        return;
                                    }
                                    // Passwords of valid length that differ end here.
                                    showLoading(this.activityResources.getString(2131624711));
                                    return;
                                }
                            }
                            // Reached when either password is shorter than 6 characters.
                            showLoading(this.activityResources.getString(2131624710));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            // Phone counterpart of the email get-code click. It validates the cached phoneNumber
            // as ValidationItem type 2's sibling, type 1, and asks the presenter to check it.
            case R.id.btn_phone_getsmscode:
                if (FormValidator.validate(this, new FormValidator.ValidationItem(1, this.phoneNumber))) {
                    this.phoneCountdown = 60;
                    sendMessageDelayed(100, null, 1000L);
                    this.mBtnPhoneGetsmscode.setEnabled(false);
                    this.presenter.checkPhoneRegistered(this.phoneNumber);
                    return;
                }
                return;
            // Phone submit. It validates the code (type 3) and both passwords, and applies the
            // same length, match and network steps as the email submit.
            case R.id.btn_phone_register_complete: {
                String smsCode = TextUtil.getTrimmedText(this.mEditPhoneSmscode);
                if (FormValidator.validate(this, new FormValidator.ValidationItem(3, smsCode))) {
                    String password = TextUtil.getTrimmedText(this.mEditPhoneInputPassword);
                    if (FormValidator.validate(this, new FormValidator.ValidationItem(5, password))) {
                        String confirmPassword = TextUtil.getTrimmedText(this.mEditPhoneConfirmPassword);
                        if (FormValidator.validate(this, new FormValidator.ValidationItem(5, confirmPassword))) {
                            if (password.length() >= 6) {
                                if (confirmPassword.length() >= 6) {
                                    if (password.equals(confirmPassword)) {
                                        if (!NetworkUtils.isNetworkConnected(this.activity)) {
                                            showToastMessage(this.activityResources.getString(2131624630));
                                            return;
                                        }
                                        this.mBtnPhoneRegisterComplete.setEnabled(false);
                                        // Sends the cached phoneNumber field, which the phone
                                        // watcher keeps in step with the field's trimmed text.
                                        this.presenter.registerByPhone(this.phoneNumber, password, smsCode);
                                        return;
                                    }
                                    showLoading(this.activityResources.getString(2131624711));
                                    return;
                                }
                            }
                            showLoading(this.activityResources.getString(2131624710));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case R.id.checkbox_privacy_email:
                this.mCheckPrivacyEmail.setChecked(this.mCheckPrivacyEmail.isChecked());
                // Mirrors the tick onto the phone checkbox, so agreeing on one tab carries over to
                // the other. Only the email buttons are recomputed here. The phone complete button
                // follows on its next input-state update.
                this.mCheckPrivacyPhone.setChecked(this.mCheckPrivacyEmail.isChecked());
                updateEmailInputState();
                return;
            case R.id.checkbox_privacy_phone:
                this.mCheckPrivacyPhone.setChecked(this.mCheckPrivacyPhone.isChecked());
                // The phone box is mirrored onto the email box, and both forms' buttons are
                // recomputed. The false argument also re-evaluates the phone get-code button.
                this.mCheckPrivacyEmail.setChecked(this.mCheckPrivacyPhone.isChecked());
                updatePhoneInputState(false);
                updateEmailInputState();
                return;
            // Switches to the email tab. Field contents and countdowns on the hidden phone tab are
            // kept.
            case R.id.email_register:
                this.registerType = 2;
                updateRegisterType(2);
                this.mLinPhoneRegisterArea.setVisibility(View.GONE);
                this.mLinEmailRegister.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_email_first_password_visable:
                // Each eye icon flips its own flag, then shows either the hidden icon and masking,
                // or the visible icon and plain text.
                this.isFirstEmailPasswordVisible = !this.isFirstEmailPasswordVisible;
                if (!this.isFirstEmailPasswordVisible) {
                    this.mIvEmailFirstPasswordVisible.setImageResource(R.mipmap.ic_password_invisable);
                    this.mEditEmailInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    break;
                } else {
                    this.mIvEmailFirstPasswordVisible.setImageResource(R.mipmap.ic_password_visable);
                    // HideReturnsTransformationMethod only replaces carriage returns, so the
                    // password characters show as typed.
                    this.mEditEmailInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    break;
                }
            case R.id.iv_email_second_password_visable:
                this.isSecondEmailPasswordVisible = !this.isSecondEmailPasswordVisible;
                if (!this.isSecondEmailPasswordVisible) {
                    this.mIvEmailSecondPasswordVisible.setImageResource(R.mipmap.ic_password_invisable);
                    this.mEditEmailConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    break;
                } else {
                    this.mIvEmailSecondPasswordVisible.setImageResource(R.mipmap.ic_password_visable);
                    this.mEditEmailConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    break;
                }
            case R.id.iv_phone_first_password_visible:
                this.isFirstPhonePasswordVisible = !this.isFirstPhonePasswordVisible;
                if (!this.isFirstPhonePasswordVisible) {
                    this.mIvPhoneFirstPasswordVisible.setImageResource(R.mipmap.ic_password_invisable);
                    this.mEditPhoneInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    break;
                } else {
                    this.mIvPhoneFirstPasswordVisible.setImageResource(R.mipmap.ic_password_visable);
                    this.mEditPhoneInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    break;
                }
            case R.id.iv_phone_second_password_visable:
                this.isSecondPhonePasswordVisible = !this.isSecondPhonePasswordVisible;
                // Logs the new flag through Logger before the second phone password's mask is
                // switched.
                Logger.d("mIsSecondPhonePasswordVisable = " + this.isSecondPhonePasswordVisible);
                if (!this.isSecondPhonePasswordVisible) {
                    this.mIvPhoneSecondPasswordVisible.setImageResource(R.mipmap.ic_password_invisable);
                    this.mEditPhoneConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    break;
                } else {
                    this.mIvPhoneSecondPasswordVisible.setImageResource(R.mipmap.ic_password_visable);
                    this.mEditPhoneConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    break;
                }
            // Switches back to the phone tab, mirroring the email_register case.
            case R.id.phone_register:
                this.registerType = 1;
                updateRegisterType(1);
                this.mLinPhoneRegisterArea.setVisibility(View.VISIBLE);
                this.mLinEmailRegister.setVisibility(View.GONE);
                break;
            case R.id.title_bar_iv_back:
                // Leaves the screen through the base class's closeActivity.
                closeActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Enables or disables the email complete button from a ToggleListener callback.
     */
    @Override
    public void onToggleState(boolean enabled) {
        mBtnEmailRegisterComplete.setEnabled(enabled);
    }
}
