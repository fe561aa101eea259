/*
 * Binds a CommonListener to BasePresenter and adds no behaviour of its own.
 */
package presenter;

import mvp.BasePresenter;
import app.listener2.CommonListener;

public class SimplePresenter extends BasePresenter<CommonListener> {


    public SimplePresenter(CommonListener listener) {
        super(listener);
    }
}
