package com.belrero.trifohome.view;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity;

import app.listener2.StubListener;
import app.util.FormValidator;
import app.util.SettingsStore;
import app.util.ToastUtils;
import config.DefaultValues;
import presenter.AccountPresenter;

/**
 * Forgotten gesture pattern: the user proves to be the account's owner by entering the account
 * password, which is checked by signing in to the cloud again (as LoginActivity does). On success
 * the screen returns RESULT_OK to GestureLockVivaActivity (request 102), which then lets the user
 * draw a new pattern from scratch.
 */
public class ResetGesturePasswordVivaActivity extends BaseActivity<StubListener, AccountPresenter> implements StubListener {

    private EditText mEtPassword;
    private String userName = "";

    @Override
    public void initListener() {
        presenter = new AccountPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_gesture_password_viva;
    }

    @Override
    protected void initData() {
        setTitleString(getString(R.string.reset_gesture_password_title));
        userName = SettingsStore.getUserName();
        ((TextView) findViewById(R.id.tv_reset_gesture_account)).setText(userName);
    }

    @Override
    protected void initListeners() {
        mEtPassword = findViewById(R.id.et_reset_gesture_password);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        findViewById(R.id.btn_reset_gesture_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyAccount();
            }
        });
    }

    /** Signs in again with the remembered account and the entered password. */
    private void verifyAccount() {
        String password = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(R.string.please_input_password);
            return;
        }
        initView();
        String account = userName;
        if (FormValidator.isEmailValid(account)) {
            presenter.register(account, password);
        } else {
            if (DefaultValues.COUNTRY_STRIP_LEADING_ZERO.equalsIgnoreCase(SettingsStore.getCurServerCountry())) {
                while (account.startsWith("0"))
                    account = account.substring(1);
            }
            presenter.login(account, password);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 4:
                // The account password is right: the gesture screen may take a new pattern.
                setResult(RESULT_OK);
                closeActivity();
                break;
            case 26210:
                showLoading(msg.obj.toString());
                break;
        }
    }
}
