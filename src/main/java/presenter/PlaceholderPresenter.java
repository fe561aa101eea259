/*
 * Binds a MarkerListener view to BasePresenter and adds no behaviour of its own.
 */
package presenter;

import app.listener2.MarkerListener;
import mvp.BasePresenter;

public class PlaceholderPresenter extends BasePresenter<MarkerListener> {
    public PlaceholderPresenter(MarkerListener listener) {
        super(listener);
    }

}
