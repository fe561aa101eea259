/*
 * Loads the account's user info through its own AccountManager and passes it to the view through
 * onUserInfo. checkLogout hands the caller's callback straight to AccountManager, so that caller
 * handles the result.
 */
package presenter;

import app.cloud.AccountManager;
import app.cloud.ResultCallback;
import app.listener2.UserInfoListener;
import com.iot.cloud.sdk.bean.UserInfo;
import mvp.BasePresenter;

public class UserInfoPresenter extends BasePresenter<UserInfoListener> {
    private AccountManager cloudApi = new AccountManager();

    public UserInfoPresenter(UserInfoListener view) {
        super(view);
    }

    public void loadUserInfo() {
        // Failures are ignored, so the view gets no call when loading fails.
        this.cloudApi.getUserInfo(new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info) {
                UserInfoPresenter.this.view.onUserInfo(info);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    public void checkLogout(ResultCallback<String> callback) {
        this.cloudApi.checkLogout(callback);
    }
}
