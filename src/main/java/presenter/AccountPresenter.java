/*
 * Sends account credentials to AccountManager and reports the outcome to the StubListener view as
 * numbered messages. Both methods call view.release() first on either path. On success they send
 * message 4 with an empty payload. On error they send message 26210 with a localized string chosen
 * by the error code.
 */
package presenter;

import mvp.BasePresenter;
import app.cloud.AccountManager;
import app.cloud.ResultCallback;
import app.listener2.StubListener;

import com.belrero.trifohome.R;

public class AccountPresenter extends BasePresenter<StubListener> {
    private AccountManager accountManager = new AccountManager();

    public AccountPresenter(StubListener listener) {
        super(listener);
    }

    /**
     * Passes the credentials to loginWithEmail. Error -214 maps to bind_password_bad_format, -211
     * to bind_nowwifi, and any other code to bind_account_login_failed.
     */
    public void register(String account, String pwd) {
        accountManager.loginWithEmail(account, pwd, new ResultCallback<String>() {
            @Override
            public void onSuccess(String bean) {
                view.release();
                sendMessage(4, "");

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                view.release();
                if (-214 == errorCode) {
                    sendMessage(26210, view.getContext2().getResources().getString(R.string.bind_password_bad_format));
                } else if (-211 == errorCode) {
                    sendMessage(26210, view.getContext2().getResources().getString(R.string.bind_nowwifi));
                } else {
                    sendMessage(26210, view.getContext2().getResources().getString(R.string.bind_account_login_failed));
                }
            }
        });
    }

    /**
     * Works the same way as register but calls AccountManager.login, and here -210 maps to
     * bind_login_failed.
     */
    public void login(String account, String pwd) {
        accountManager.login(account, pwd, new ResultCallback<String>() {
            @Override
            public void onSuccess(String bean) {
                view.release();
                sendMessage(4, "");

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                view.release();
                if (-210 == errorCode) {
                    sendMessage(26210, view.getContext2().getResources().getString(R.string.bind_login_failed));
                } else if (-211 == errorCode) {
                    sendMessage(26210, view.getContext2().getResources().getString(R.string.bind_nowwifi));
                } else {
                    sendMessage(26210, view.getContext2().getResources().getString(R.string.bind_account_login_failed));
                }

            }
        });
    }
}
