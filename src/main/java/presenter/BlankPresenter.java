/*
 * Presenter with no behavior of its own; it only hands the SimpleViewListener to BasePresenter.
 */
package presenter;

import mvp.BasePresenter;
import app.listener2.SimpleViewListener;

public class BlankPresenter extends BasePresenter<SimpleViewListener> {

    public BlankPresenter(SimpleViewListener listener) {
        super(listener);
    }
}
