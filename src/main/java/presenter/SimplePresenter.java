package presenter;

import mvp.BasePresenter;
import app.listener2.EmptyListenerC;

/**
 * Presenter that adds nothing of its own to BasePresenter.
 */
public class SimplePresenter extends BasePresenter<EmptyListenerC> {


    public SimplePresenter(EmptyListenerC listener) {
        super(listener);
    }
}
