/*
 * Wraps account calls on AccountManager for a DefaultListener view. Two methods turn each call's
 * outcome into a numbered view message (1 or 2, 3 or 4) and drop the result text. The other two
 * pass the caller's callback straight through, so those callers handle results themselves.
 */
package presenter;

import app.cloud.AccountManager;
import app.cloud.ResultCallback;
import app.listener2.DefaultListener;
import mvp.BasePresenter;

public class ConfigPresenter extends BasePresenter<DefaultListener> {
    private AccountManager cloudApi = new AccountManager();

    public ConfigPresenter(DefaultListener view) {
        super(view);
    }

    public void setConfig(String oldPwd, String newPwd) {
        // Success sends message 1 and any error sends 2, both with null data; the server message
        // and error code never reach the view.
        this.cloudApi.getLogoutSmsCode(oldPwd, newPwd, new ResultCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                ConfigPresenter.this.sendMessage(1, null);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ConfigPresenter.this.sendMessage(2, null);
            }
        });
    }

    public void queryConfig(String phoneNum) {
        // Same pattern as setConfig, with message 3 for success and 4 for any error.
        this.cloudApi.getLogoutEmailCode(phoneNum, new ResultCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                ConfigPresenter.this.sendMessage(3, null);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ConfigPresenter.this.sendMessage(4, null);
            }
        });
    }

    public void fetchConfig(ResultCallback<String> callback) {
        this.cloudApi.checkLogout(callback);
    }

    public void sendConfigRequest(String nonce, String payload, int i, ResultCallback<String> callback) {
        this.cloudApi.logout(nonce, payload, i, callback);
    }
}
