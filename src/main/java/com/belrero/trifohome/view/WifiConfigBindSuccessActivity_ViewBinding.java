/*
 * Copies four views of WifiConfigBindSuccessActivity into its fields. Three come from direct typed
 * lookups, and the button comes from the lookup that also attaches its click listener. It connects
 * title_bar_left and btn_config_wifi_success to onViewClicked. unbind nulls the fields and the
 * listeners, and it may run at most once because target is its bound flag.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

/**
 * Binds the views of WifiConfigBindSuccessActivity and routes title_bar_left and the button to
 * onViewClicked(View).
 */
public class WifiConfigBindSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and cleared first in unbind; a null here makes unbind throw.
     */
    private WifiConfigBindSuccessActivity target;

    /**
     * Held so unbind can remove its listener; the activity has no field for this view.
     */
    private View viewTitleBarLeft;

    private View viewConfigWifiSuccess;

    @UiThread
    public WifiConfigBindSuccessActivity_ViewBinding(WifiConfigBindSuccessActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws when the id is missing or the view has another type, and it
        // names the field in the message.
        target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", TextView.class);
        target.mIvAddDeviceSuccess = Utils.findRequiredViewAsType(source, R.id.iv_add_device_success, "field 'mIvAddDeviceSuccess'", ImageView.class);
        target.mRelWifiConfigSuccess = Utils.findRequiredViewAsType(source, R.id.rel_wifi_config_success, "field 'mRelWifiConfigSuccess'", RelativeLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.title_bar_left, "method 'onViewClicked'");
        viewTitleBarLeft = view;
        // The debouncing listener keeps a quick double tap from calling closeActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The button is found once and used for both the mBtnConfigWifiSuccess field and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_config_wifi_success, "field 'mBtnConfigWifiSuccess' and method 'onViewClicked'");
        target.mBtnConfigWifiSuccess = Utils.castView(view, R.id.btn_config_wifi_success, "field 'mBtnConfigWifiSuccess'", Button.class);
        viewConfigWifiSuccess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WifiConfigBindSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarBack = null;
        target.mIvAddDeviceSuccess = null;
        target.mRelWifiConfigSuccess = null;
        target.mBtnConfigWifiSuccess = null;

        // Detaching the listeners drops the anonymous classes that reference the activity. The
        // base class unbinds last.
        viewTitleBarLeft.setOnClickListener(null);
        viewTitleBarLeft = null;
        viewConfigWifiSuccess.setOnClickListener(null);
        viewConfigWifiSuccess = null;

        super.unbind();
    }
}
