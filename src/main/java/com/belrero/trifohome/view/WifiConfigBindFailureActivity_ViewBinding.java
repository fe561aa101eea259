/*
 * Copies three views of WifiConfigBindFailureActivity into its fields and sends clicks on
 * title_bar_left and btn_config_wifi_failure to onViewClicked. unbind then reverses all of this.
 * The field target also serves as the bound flag: the constructor sets it and unbind clears it, so
 * a second unbind throws.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

/**
 * Binds the views of WifiConfigBindFailureActivity and routes title_bar_left and the button to
 * onViewClicked(View).
 */
public class WifiConfigBindFailureActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null after unbind; the check at the start of unbind relies on this.
     */
    private WifiConfigBindFailureActivity target;

    /**
     * Kept only so unbind can detach its listener, because the activity has no field for
     * title_bar_left.
     */
    private View viewTitleBarLeft;

    private View viewConfigWifiFailure;

    @UiThread
    public WifiConfigBindFailureActivity_ViewBinding(WifiConfigBindFailureActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is of another type; the
        // quoted text names the field in that error.
        target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", TextView.class);
        target.mIvAddDeviceFailure = Utils.findRequiredViewAsType(source, R.id.iv_add_device_failure, "field 'mIvAddDeviceFailure'", ImageView.class);
        target.mTvBindFailureAttention = Utils.findRequiredViewAsType(source, R.id.tv_bind_failure_attention, "field 'mTvBindFailureAttention'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.title_bar_left, "method 'onViewClicked'");
        viewTitleBarLeft = view;
        // The debouncing listener stops a fast double tap from reaching onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // A single lookup feeds both the field and the listener, so the message names both uses.
        view = Utils.findRequiredView(source, R.id.btn_config_wifi_failure, "field 'mBtnConfigWifiFailure' and method 'onViewClicked'");
        target.mBtnConfigWifiFailure = Utils.castView(view, R.id.btn_config_wifi_failure, "field 'mBtnConfigWifiFailure'", Button.class);
        viewConfigWifiFailure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WifiConfigBindFailureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarBack = null;
        target.mIvAddDeviceFailure = null;
        target.mTvBindFailureAttention = null;
        target.mBtnConfigWifiFailure = null;

        // The listeners are removed because each anonymous listener holds the activity through
        // target. super.unbind() runs last, after this class has cleared its own views.
        viewTitleBarLeft.setOnClickListener(null);
        viewTitleBarLeft = null;
        viewConfigWifiFailure.setOnClickListener(null);
        viewConfigWifiFailure = null;

        super.unbind();
    }
}
