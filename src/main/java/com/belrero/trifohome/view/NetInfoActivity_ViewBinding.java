/*
 * Binds NetInfoActivity's views by id. The constructor fills the list and refresh-layout fields
 * and routes back-button clicks to onViewClicked, and unbind reverses all of it.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class NetInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private NetInfoActivity target;
    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View viewClickTarget;

    @UiThread
    public NetInfoActivity_ViewBinding(final NetInfoActivity target, View source) {
        super(target,source);
        this.target = target;
        target.mRecNetInfo = Utils.findRequiredViewAsType(source, R.id.rec_net_info, "field 'mRecNetInfo'", RecyclerView.class);
        target.mRefreshLayoutNetInfo = Utils.findRequiredViewAsType(source, R.id.refresh_layout_net_info, "field 'mRefreshLayoutNetInfo'", SwipeRefreshLayout.class);
        View viewClickTarget = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        this.viewClickTarget = viewClickTarget;
        // DebouncingOnClickListener drops a click that follows another too closely, so one tap
        // closes the activity once.
        viewClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        NetInfoActivity target = this.target;
        // target is nulled just below, so a second unbind call fails here instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecNetInfo = null;
        target.mRefreshLayoutNetInfo = null;
        viewClickTarget.setOnClickListener(null);
        viewClickTarget = null;
        super.unbind();
    }
}
