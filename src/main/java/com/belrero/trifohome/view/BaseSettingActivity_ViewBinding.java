/*
 * Binds the activity's RecyclerView field and its back button for ButterKnife. The button click
 * goes to onViewClicked through a debouncing listener. unbind clears the field and the listener
 * and drops the target; a second call throws IllegalStateException.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class BaseSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BaseSettingActivity target;
    private View viewClickListener;

    @UiThread
    public BaseSettingActivity_ViewBinding(final BaseSettingActivity target, View source) {
        super(target, source);
        this.target = target;
        // Fails with an exception if the layout lacks the list or it is not a RecyclerView.
        target.mRecBaseSetting = Utils.findRequiredViewAsType(source, R.id.rec_base_setting, "field 'mRecBaseSetting'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "method 'onViewClicked'");
        this.viewClickListener = view;
        // The debouncing listener ignores taps that come too close together, so a double tap
        // closes the screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is nulled first, so a repeat call reaches the exception branch.
        BaseSettingActivity boundTarget = this.target;
        if (boundTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            boundTarget.mRecBaseSetting = null;
            this.viewClickListener.setOnClickListener(null);
            this.viewClickListener = null;
            super.unbind();
        }
    }
}
