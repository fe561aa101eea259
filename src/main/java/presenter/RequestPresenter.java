/*
 * Ties a MapViewListener view to the base presenter and creates one AccountManager; it has no
 * other methods.
 */
package presenter;

import app.cloud.AccountManager;
import app.listener2.MapViewListener;
import mvp.BasePresenter;

public class RequestPresenter extends BasePresenter<MapViewListener> {
    private final AccountManager requestHelper = new AccountManager();

    public RequestPresenter(MapViewListener view) {
        super(view);
    }

}
