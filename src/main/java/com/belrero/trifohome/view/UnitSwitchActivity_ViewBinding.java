/*
 * Binds UnitSwitchActivity's unit list RecyclerView and wires the title bar back icon to its
 * no-argument onViewClicked. unbind clears both and may run only once.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class UnitSwitchActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UnitSwitchActivity target;
    private View backView;
    
    @UiThread
    public UnitSwitchActivity_ViewBinding(final UnitSwitchActivity target, View view) {
        super(target, view);
        this.target = target;
        target.mRecUnitSelect = Utils.findRequiredViewAsType(view, R.id.rec_clock_mode, "field 'mRecUnitSelect'", RecyclerView.class);
        // The back icon is kept in backView only so that unbind can detach its listener.
        View view2 = Utils.findRequiredView(view, R.id.title_bar_iv_back, "method 'onViewClicked'");
        backView = view2;
        // The debouncing listener suppresses rapid repeat clicks. It drops the clicked view,
        // because the target method takes no argument.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }
    
    @Override
    public void unbind() {
        UnitSwitchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any second call hit the check above and throw.
        this.target = null;
        target.mRecUnitSelect = null;
        backView.setOnClickListener(null);
        backView = null;
        super.unbind();
    }
}
