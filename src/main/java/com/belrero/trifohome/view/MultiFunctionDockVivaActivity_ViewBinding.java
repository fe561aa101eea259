/*
 * Binds MultiFunctionDockVivaActivity's views by id into its fields and routes five clickable
 * views to onViewClicked through debouncing listeners. The clickable views are kept so unbind can
 * detach them. unbind clears every reference, and calling it a second time throws.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.customview.BelreroSwitch;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class MultiFunctionDockVivaActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null after unbind; used to detect a repeated unbind.
     */
    private MultiFunctionDockVivaActivity target;
    /**
     * Clickable views kept for unbind, in order: second prompt, first prompt, child-lock row, back
     * icon and resolution link.
     */
    private View view2131230857;
    private View view2131230875;
    private View view2131231282;
    private View view2131231735;
    private View view2131232055;

    @UiThread
    public MultiFunctionDockVivaActivity_ViewBinding(final MultiFunctionDockVivaActivity target, View source) {
        super(target, source);
        this.target = target;
        // The back icon and resolution link are both fields and click targets, so each is found
        // once, cast, stored and given a listener.
        View view = Utils.findRequiredView(source, R.id.img_back_icon, "field 'mBackIcon' and method 'onViewClicked'");
        target.mBackIcon = Utils.castView(view, R.id.img_back_icon, "field 'mBackIcon'", ImageView.class);
        this.view2131231735 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_resolution, "field 'mTvResolution' and method 'onViewClicked'");
        target.mTvResolution = Utils.castView(view, R.id.tv_resolution, "field 'mTvResolution'", TextView.class);
        this.view2131232055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The status icon, status text and switch are fields only; the switch's change listener is
        // set in the activity's initListener.
        target.mIVConnectionStatus = Utils.findRequiredViewAsType(source, R.id.iv_connection_status, "field 'mIVConnectionStatus'", ImageView.class);
        target.mTVConnectionStatus = Utils.findRequiredViewAsType(source, R.id.tv_connection_status, "field 'mTVConnectionStatus'", TextView.class);
        target.mSWChildLock = Utils.findRequiredViewAsType(source, R.id.sw_child_lock, "field 'mSWChildLock'", BelreroSwitch.class);
        // These three rows have no field, only a listener that passes the view to onViewClicked,
        // which branches on its id.
        view = Utils.findRequiredView(source, R.id.ll_child_lock, "method 'onViewClicked'");
        this.view2131231282 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_first_prompt, "method 'onViewClicked'");
        this.view2131230875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_second_prompt, "method 'onViewClicked'");
        this.view2131230857 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the fields before the listeners, then lets the base binding release its own views.
     */
    @Override
    public void unbind() {
        MultiFunctionDockVivaActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mBackIcon = null;
        target.mTvResolution = null;
        target.mIVConnectionStatus = null;
        target.mTVConnectionStatus = null;
        target.mSWChildLock = null;
        this.view2131231735.setOnClickListener(null);
        this.view2131231735 = null;
        this.view2131232055.setOnClickListener(null);
        this.view2131232055 = null;
        this.view2131231282.setOnClickListener(null);
        this.view2131231282 = null;
        this.view2131230875.setOnClickListener(null);
        this.view2131230875 = null;
        this.view2131230857.setOnClickListener(null);
        this.view2131230857 = null;
        super.unbind();
    }
}
