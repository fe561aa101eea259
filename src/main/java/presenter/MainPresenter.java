package presenter;

import app.listener2.MainListener;
import mvp.BasePresenter;

/**
 * Adds nothing to BasePresenter beyond binding the view.
 */
public class MainPresenter extends BasePresenter<MainListener> {
    public MainPresenter(MainListener view) {
        super(view);
    }
}
