/*
 * Binds a WifiConfigBindActivity with ButterKnife. Four required views go into the activity's
 * @BindView fields, and clicks on title_bar_left call the no-argument onViewClicked through a
 * debouncing listener. unbind nulls those fields and removes the listener, then lets
 * BaseActivity's binding clean up its own part.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class WifiConfigBindActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null only between construction and unbind, which uses it to detect a repeated call.
     */
    private WifiConfigBindActivity target;

    private View viewTitleBarLeft;

    @UiThread
    public WifiConfigBindActivity_ViewBinding(WifiConfigBindActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has a different type;
        // mCircleBindProgress must be a CircleBindingView.
        target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", TextView.class);
        target.mCircleBindProgress = Utils.findRequiredViewAsType(source, R.id.circle_bind_progress, "field 'mCircleBindProgress'", CircleBindingView.class);
        target.tvWifiConfigWait = Utils.findRequiredViewAsType(source, R.id.tv_wifi_config_wait, "field 'tvWifiConfigWait'", TextView.class);
        target.mTvConifigHint = Utils.findRequiredViewAsType(source, R.id.tv_config_hint, "field 'mTvConifigHint'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.title_bar_left, "method 'onViewClicked'");
        viewTitleBarLeft = view;

        // The debouncing listener ignores a click arriving before the previous one's re-enable
        // post has run, so a fast double tap opens the exit dialog path once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }

        });

    }

    @Override
    public void unbind() {
        WifiConfigBindActivity target = this.target;
        // Guards against a second unbind, when target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarBack = null;
        target.mCircleBindProgress = null;
        target.tvWifiConfigWait = null;
        target.mTvConifigHint = null;

        // Removing the listener drops the anonymous class's reference to the activity before the
        // stored view is released.
        viewTitleBarLeft.setOnClickListener(null);
        this.viewTitleBarLeft = null;

        super.unbind();
    }

}
