/*
 * Binds a GenericListener view to the base presenter and adds no behaviour of its own.
 */
package presenter;

import app.listener2.GenericListener;
import mvp.BasePresenter;

public class MainPresenter extends BasePresenter<GenericListener> {
    public MainPresenter(GenericListener view) {
        super(view);
    }
}
