/*
 * Deletes the signed-in account after the user confirms twice with a verification code. The user
 * name is shown read-only and decides whether the account is a phone number (type 1) or an e-mail
 * (type 2). Requesting a code validates the name, starts a 60 second countdown driven by message
 * 100 and asks the presenter to send the code by phone or by e-mail. The delete button is enabled
 * only while the code field is not empty. After both dialogs, submitAccountDeletion chains two
 * presenter calls. On success it stores the deletion status and closes the screen after two
 * seconds.
 */
package com.belrero.trifohome.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity;

import config.AppConfig;
import config.DefaultValues;

import app.cloud.ResultCallback;

import app.dialog.CommonDialog;

import app.util.FormValidator;
import app.util.NoopReporter;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import app.theme2.ThemeResources;

import app.listener2.DefaultListener;
import presenter.ConfigPresenter;

public class DeleteAccountActivity extends BaseActivity<DefaultListener, ConfigPresenter> implements DefaultListener {
    @BindView(R.id.title_bar_title)
    TextView mTitleBarTitle;

    @BindView(R.id.edit_detete_user_name)
    EditText mEditUserName;
    @BindView(R.id.edit_phone_smscode)
    EditText mEditPhoneSmscode;
    @BindView(R.id.btn_phone_getsmscode)
    Button mBtnPhoneGetsmscode;
    @BindView(R.id.btn_delete_account)
    Button mBtnLogout;

    /**
     * 倒计时秒数
     */
    private int countdownSeconds;
    /**
     * 1为手机号，2为邮箱
     */
    private int accountType = 1;
    /**
     * 弹窗
     */
    private CommonDialog confirmDialog;

    @Override
    protected void initListeners() {
    }

    /**
     * initData and every click use this presenter, so it must exist before them.
     */
    @Override
    public void initListener() {
        presenter = new ConfigPresenter(this);
    }

    private void initLogoutButton() {
        mBtnLogout.setBackground(ThemeResources.logoutButtonBackground);
    }

    /**
     * accountType is set here from the stored user name: a valid e-mail gives 2 and the e-mail
     * hint, anything else gives 1 and the phone hint. The delete button starts disabled until
     * bindInputWatcher sees text in the code field.
     */
    @Override
    protected void initData() {
        initLogoutButton();
        setTitleString(activityResources.getString(2131624225));
        mBtnPhoneGetsmscode.setEnabled(true);
        mBtnPhoneGetsmscode.setBackground(ThemeResources.smsCodeButtonBackground);

        final String userName = SettingsStore.getUserName();
        boolean emailValid = FormValidator.isEmailValid(SettingsStore.getUserName());
        accountType = emailValid ? 2 : 1;
        if (emailValid) {
            mEditPhoneSmscode.setHint(activityResources.getString(2131624462));
        } else {
            mEditPhoneSmscode.setHint(activityResources.getString(2131624466));
        }
        mEditUserName.setText(userName);
        mEditUserName.setTextColor(ThemeResources.disabledTextColor);
        mEditUserName.setEnabled(false);
        mBtnLogout.setEnabled(false);
        bindInputWatcher();
    }

    private void bindInputWatcher() {
        mEditPhoneSmscode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked after every edit, so clearing the field disables the delete button
                // again.
                final String smsCode = mEditPhoneSmscode.getText().toString();
                if (TextUtils.isEmpty(smsCode)) {
                    mBtnLogout.setEnabled(false);
                } else {
                    mBtnLogout.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_logout;
    }

    @Override
    @OnClick({R.id.title_bar_iv_back, R.id.btn_phone_getsmscode, R.id.btn_delete_account})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_iv_back:
                closeActivity();
                break;
            case R.id.btn_delete_account:
                showFirstConfirmDialog();
                break;
            // The country code comes from the selected entry of MPSelectActivity's list, and the
            // alias code is swapped for its mapped code before sending.
            case R.id.btn_phone_getsmscode:
                String loginUserName = SettingsStore.getUserName();
                int activeIndex = MPSelectActivity.findSelectedIndex();
                String countryCode = MPSelectActivity.activeCodes[activeIndex];
                if (countryCode.equalsIgnoreCase(DefaultValues.aliasCountryCode)) {
                    countryCode = DefaultValues.mappedCountryCode;
                }
                // 登录账号 (checked as a phone number or an e-mail address, by accountType)
                if (!FormValidator.validateField(this, new FormValidator.ValidationRule(accountType, loginUserName))) {
                    return;
                }
                // The countdown starts only after validation passes. The first tick fires one
                // second later and shows 59, and the button stays disabled so no second chain
                // starts.
                countdownSeconds = 60;
                sendMessageDelayed(100, null, 1000L);
                mBtnPhoneGetsmscode.setEnabled(false);
                // Phone accounts send with the country code, and e-mail accounts send the name
                // alone.
                if (!FormValidator.isEmailValid(SettingsStore.getUserName())) {
                    presenter.setConfig(loginUserName, countryCode);
                } else {
                    presenter.queryConfig(loginUserName);
                }
                break;
        }
    }

    /**
     * Messages 2 and 4 cancel the pending tick and restore the button at once. Each message 100
     * counts down one second and reschedules itself. Example: starting at 60, the tick that
     * reaches 1 uses the separate one-second string, and the next tick reaches 0, restores the
     * button and schedules nothing.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
            case 4:
                handler.removeMessages(100);
                countdownSeconds = 0;
                mBtnPhoneGetsmscode.setEnabled(true);
                mBtnPhoneGetsmscode.setText(activityResources.getString(2131624446));
                break;
            case 100:
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    mBtnPhoneGetsmscode.setEnabled(true);
                    mBtnPhoneGetsmscode.setText(activityResources.getString(2131624446));
                } else {
                    if (countdownSeconds > 1) {
                        String text2 = activityResources.getString(2131624447);
                        mBtnPhoneGetsmscode.setText(String.format(text2, countdownSeconds + ""));
                    } else {
                        String text2 = activityResources.getString(2131624448);
                        mBtnPhoneGetsmscode.setText(String.format(text2, countdownSeconds + ""));
                    }
                    sendMessageDelayed(100, null, 1000L);
                }
                break;
        }
    }

    /**
     * 展示弹窗
     */
    private void showFirstConfirmDialog() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = new CommonDialog(this);
        confirmDialog.setMessageWithGravity(activityResources.getString(2131624227), Gravity.CENTER);
        confirmDialog.setPositiveButton(2131624037, this::dismissFirstDialog);
        confirmDialog.setNegativeButton(2131624152, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmDialog.dismiss();
                showSecondConfirmDialog();
            }
        });

        confirmDialog.show();
    }

    /**
     * Dismisses via the field, not the dialog argument; both point to the same dialog while it is
     * shown.
     */
    private void dismissFirstDialog(DialogInterface dialog, int which) {
        confirmDialog.dismiss();
    }

    private void dismissSecondDialog(DialogInterface dialog, int which) {
        confirmDialog.dismiss();
    }

    /**
     * The negative button here is the one that starts deletion; the positive button only closes.
     */
    private void showSecondConfirmDialog() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = new CommonDialog(this);
        confirmDialog.setMessageWithGravity(activityResources.getString(2131624228), Gravity.CENTER);
        confirmDialog.setPositiveButton(2131624037, this::dismissSecondDialog);
        confirmDialog.setNegativeButton(2131624152, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitAccountDeletion();
                confirmDialog.dismiss();
            }
        });

        confirmDialog.show();
    }

    /**
     * 提交注销信息
     */
    private void submitAccountDeletion() {
        // fetchConfig must succeed before deletion is tried. Its failure is reported and the user
        // sees the general failure message.
        presenter.fetchConfig(new ResultCallback<String>() {

            @Override
            public void onError(int code, String message) {
                NoopReporter.getInstance().report("注销 checkUserLogOutStatus code=" + code + " message = " + message);
                showToastMessage(activityResources.getString(2131624226));
            }

            @Override
            public void onSuccess(String result) {
                NoopReporter.getInstance().report("注销 checkUserLogOutStatus =" + result);
                // 点击注销时的验证码
                final String requiredVersion = mEditPhoneSmscode.getText().toString();
                presenter.sendConfigRequest("belrero", requiredVersion, accountType, new ResultCallback<String>() {

                    @Override
                    public void onError(int code, String message) {
                        NoopReporter.getInstance().report("注销失败 code = " + code + " message = " + message);
                        // Code -200 has its own message, and every other failure shows the general
                        // one.
                        if (code == -200) {
                            showToastMessage(activityResources.getString(2131624986));
                        } else {
                            showToastMessage(activityResources.getString(2131624226));
                        }
                    }

                    @Override
                    public void onSuccess(String ignore) {
                        NoopReporter.getInstance().report("注销成功");
                        showToastMessage(activityResources.getString(2131624230));
                        // Records the deletion as "1" under the current region and user name.
                        SettingsStore.setDeleteAccountStatus(AppConfig.region + "", SettingsStore.getUserName(), "1");
                        // Waits 2000 ms before closing, so the success toast is seen first.
                        mTitleBarTitle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeActivity();
                            }
                        }, 2000L);
                    }

                });
            }
        });
    }

    /**
     * Applies the theme's status bar color after the base setup.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil
                .with(activity)
                .setStatusBarColor(ThemeResources.statusBarColor)
                .apply();
    }

}
