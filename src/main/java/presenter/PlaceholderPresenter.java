package presenter;

import app.listener2.EmptyListenerF;
import mvp.BasePresenter;

/**
 * Adds no behaviour beyond what BasePresenter does with the listener.
 */
public class PlaceholderPresenter extends BasePresenter<EmptyListenerF> {
    public PlaceholderPresenter(EmptyListenerF listener) {
        super(listener);
    }

}
