package presenter;

import mvp.BasePresenter;
import app.listener2.BlankListener;

/**
 * Has no behaviour beyond what BasePresenter provides.
 */
public class BlankPresenter extends BasePresenter<BlankListener> {

    public BlankPresenter(BlankListener listener) {
        super(listener);
    }
}
