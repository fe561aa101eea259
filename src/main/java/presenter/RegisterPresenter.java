/*
 * Handles account registration, password reset and verification-code requests against
 * AccountManager. Each request method validates its input first, then marks the view busy with
 * initView. Each callback that pairs with initView calls release and re-enables the toggle before
 * reporting. Success sends message code 3 or shows a toast, and failures send code 26210 with a
 * text chosen from the error code. The code checks send 1 on success and 2 or 102 on error.
 */
package presenter;

import android.content.res.Resources;

import com.orhanobut.logger.Logger;
import com.belrero.trifohome.R;

import mvp.BasePresenter;
import app.cloud.AccountManager;
import app.cloud.ResultCallback;
import app.listener2.ToggleListener;
import app.util.FormValidator;
import app.util.NetworkUtils;
import app.util.ResourceMessages;
import app.util.ToastUtils;

public class RegisterPresenter extends BasePresenter<ToggleListener> {

    private AccountManager accountApi = new AccountManager();

    /**
     * Field initializers run after super(listener) returns, so view must already be usable by
     * then. The Resources are kept for every later callback.
     */
    private Resources resources = view.getContext2().getResources();

    public RegisterPresenter(ToggleListener listener) {
        super(listener);
    }

    /**
     * Shows the message and returns false when the account fails FormValidator.isPhoneValid.
     */
    private boolean checkRegisterInput(String account, String password, String authCode) {

        // Only the account is checked, with FormValidator.isPhoneValid. password and authCode are
        // accepted as given, and the method returns true whenever the phone check passes.
        if (!FormValidator.isPhoneValid(account)) {
            view.showLoading(resources.getString(2131624745));
            return false;
        }

        return true;
    }

    /**
     * EMail 注册措施
     *
     * @param email    邮箱地址
     * @param password 密码
     * @param authCode 验证码
     */
    public void registerEmail(String email, final String password, String authCode) {
        // An invalid email re-enables the toggle and shows the format message without calling the
        // server.
        if (!FormValidator.isEmailValid(email)) {
            view.onToggleChanged(true);
            view.showLoading(resources.getString(R.string.toast_email_incorrect_format));
            return;
        }
        view.initView();
        accountApi.registerWithEmail(email, password, authCode, new ResultCallback<String>() {
            @Override
            public void onSuccess(String res) {
                view.release();
                view.onToggleChanged(true);
                sendMessage(3, resources.getString(R.string.toast_register_succeed));
                view.refreshData();
            }

            @Override
            public void onError(int errorCode, String failedMsg) {
                view.release();
                view.onToggleChanged(true);
                Logger.d("registerEmail error code=" + errorCode + " message= " + failedMsg);
                // -204 and -200 get their own messages; every other code falls back to
                // toast_register_fail, all sent as message 26210.
                if (-204 == errorCode) {
                    sendMessage(26210, resources.getString(R.string.toast_code_had_register));
                } else if (-200 == errorCode) {
                    sendMessage(26210, resources.getString(R.string.toast_user_had_register));
                } else {
                    sendMessage(26210, resources.getString(R.string.toast_register_fail));
                }
            }
        });
    }

    public void resetPasswordByEmail(String email, String password, String code) {
        if (!FormValidator.isEmailValid(email)) {
            view.onToggleChanged(true);
            view.showLoading(resources.getString(R.string.toast_email_incorrect_format));
            return;
        }
        view.initView();
        accountApi.resetPasswordByEmail(email, password, code, new ResultCallback<String>() {

            @Override
            public void onError(int errorCode, String failedMsg) {
                view.release();
                view.onToggleChanged(true);
                Logger.d("emailResetPassword error code=" + errorCode + " message= " + failedMsg);
                // The text comes from ResourceMessages.getMessageOrDefault, with
                // toast_password_reset_fail passed as the default argument.
                sendMessage(26210, ResourceMessages.getMessageOrDefault(errorCode, resources.getString(R.string.toast_password_reset_fail)));

            }

            @Override
            public void onSuccess(String res) {
                view.release();
                view.onToggleChanged(true);
                ToastUtils.showShort(resources.getString(R.string.toast_password_reset_succeed));
                view.refreshData();
            }
        });
    }

    public void checkEmailRegistered(String email) {
        // There is no input check and no busy state here. On -204 a toast is shown and message 102
        // is still sent, so the caller gets 102 for every error and 1 for success.
        accountApi.getRegisterEmailCode(email, new ResultCallback<String>() {
            @Override
            public void onError(int errorCode, String message) {
                if (-204 == errorCode) {
                    view.showToastMessage(resources.getString(R.string.toast_code_had_register));
                }
                sendMessage(102, null);
            }

            @Override
            public void onSuccess(String res) {
                sendMessage(1, null);
            }
        });
    }

    public void sendPhoneVerification(String phone) {
        // The value is validated with FormValidator.isEmailValid and sent to getResetPwdEmailCode.
        // Success switches the toggle off, and any error resets it.
        if (!FormValidator.isEmailValid(phone)) {
            view.onToggleChanged(true);
            view.showLoading(resources.getString(R.string.toast_email_incorrect_format));
            return;
        }
        view.initView();
        accountApi.getResetPwdEmailCode(phone, new ResultCallback<String>() {
            @Override
            public void onSuccess(String res) {
                view.release();
                view.onToggleChanged(true);
                view.onToggleOff();
            }

            @Override
            public void onError(int errorCode, String failedMsg) {
                view.release();
                view.onToggleChanged(true);
                view.onToggleReset();
                // -214 selects toast_code_sending_refuse; any other code gets toast_sms_send_fail.
                if (-214 == errorCode) {
                    sendMessage(26210, resources.getString(R.string.toast_code_sending_refuse));
                } else {
                    sendMessage(26210, resources.getString(R.string.toast_sms_send_fail));
                }
            }
        });
    }

    public void checkPhoneCode(String code) {
        // -210 adds the toast_sms_incorrect toast before message 2. Every error sends 2 and
        // success sends 1, with no busy state.
        accountApi.getResetPwdSmsCode(code, new ResultCallback<String>() {
            @Override
            public void onError(int errorCode, String message) {
                if (errorCode == -210) {
                    view.showToastMessage(resources.getString(R.string.toast_sms_incorrect));
                }
                sendMessage(2, null);
            }

            @Override
            public void onSuccess(String res) {
                sendMessage(1, null);
            }
        });
    }

    public void checkPhoneRegistered(String phone) {
        // Reports like checkPhoneCode: -201 adds the toast_user_unregister toast, every error
        // sends 2, and success sends 1.
        accountApi.getRegisterSmsCode(phone, new ResultCallback<String>() {
            @Override
            public void onError(int errorCode, String message) {
                if (errorCode == -201) {
                    view.showToastMessage(resources.getString(R.string.toast_user_unregister));
                }
                sendMessage(2, null);
            }

            @Override
            public void onSuccess(String res) {
                sendMessage(1, null);
            }
        });
    }

    /**
     * 手机号注册
     */
    public void registerByPhone(String phone, final String password, String authCode) {
        // Input is checked before connectivity, so a bad phone number shows its message even
        // offline. Both failures re-enable the toggle through onToggleState and send no request.
        if (!checkRegisterInput(phone, password, authCode)) {
            view.onToggleState(true);
            return;
        }

        if (!NetworkUtils.isNetworkConnected(view.getContext2())) {
            view.onToggleState(true);
            sendMessage(26210, view.getContext2().getResources().getString(R.string.toast_network_anomalies));
            return;
        }
        view.initView();
        accountApi.register(phone, password, authCode, new ResultCallback<String>() {
            @Override
            public void onSuccess(String res) {
                view.release();
                view.onToggleState(true);
                sendMessage(3, resources.getString(R.string.toast_register_succeed));
                view.refreshData();
            }

            @Override
            public void onError(int errorCode, String failedMsg) {
                view.release();
                view.onToggleState(true);
                Logger.d("phoneRegister code=" + errorCode+ " message= " + failedMsg);
                // -201 and -200 are shown only as toasts, with no message sent; other codes go out
                // as message 26210.
                if (-201 == errorCode) {
                    view.showToastMessage(resources.getString(R.string.toast_user_unregister));
                }else if (-200 == errorCode) {
                    view.showToastMessage(resources.getString(R.string.toast_user_had_register));
                } else {
                    sendMessage(26210, ResourceMessages.getMessageOrDefault(errorCode, resources.getString(R.string.toast_register_fail)));
                }
            }
        });
    }

    public void registerByPhoneAccount(String account, String password, String smCode) {
        if (!checkRegisterInput(account, password, smCode)) {
            view.onToggleState(true);
            return;
        }
        view.initView();
        // After the same phone check as registration, this calls accountApi.resetPassword. There
        // is no connectivity check on this path.
        accountApi.resetPassword(account, password, smCode, new ResultCallback<String>() {

            @Override
            public void onError(int errorCode, String failedMsg) {
                view.release();
                view.onToggleState(true);
                Logger.d("phoneRegister code=" + errorCode + " message= " + failedMsg);
                sendMessage(26210, ResourceMessages.getMessageOrDefault(errorCode, resources.getString(R.string.toast_password_reset_fail)));
            }

            @Override
            public void onSuccess(String res) {
                view.release();
                view.onToggleState(true);
                ToastUtils.showShort(resources.getString(R.string.toast_password_reset_succeed));
                view.refreshData();
            }
        });
    }

    public void resetPhonePassword(String account, String password) {
        if (!NetworkUtils.isNetworkConnected(view.getContext2())) {
            view.onToggleState(true);
            sendMessage(26210, view.getContext2().getResources().getString(R.string.toast_network_anomalies));
            return;
        }
        view.initView();
        // account and password go to modifyPassword after a connectivity check only. -211 selects
        // toast_pre_pwd_incorrect, and other codes use ResourceMessages.getMessageOrDefault with
        // toast_password_modify_fail as the default.
        accountApi.modifyPassword(account, password, new ResultCallback<String>() {

            @Override
            public void onError(int errorCode, String failedMsg) {
                view.release();
                view.onToggleState(true);
                if (errorCode == -211) {
                    sendMessage(26210, resources.getString(R.string.toast_pre_pwd_incorrect));
                } else {
                    sendMessage(26210, ResourceMessages.getMessageOrDefault(errorCode, resources.getString(R.string.toast_password_modify_fail)));
                }
            }

            @Override
            public void onSuccess(String res) {
                view.release();
                view.onToggleState(true);
                // Success also turns the toggle on, besides re-enabling it, and then shows a
                // toast.
                view.onToggleOn();
                view.showToastMessage(resources.getString(2131624614));
            }
        });
    }
}
