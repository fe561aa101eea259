/*
 * Binds the activity's view fields to views looked up in the source view, and attaches debounced
 * click listeners that forward to onViewClicked for the delete button and title_bar_iv_back.
 * unbind clears the fields and detaches the listeners. It may run only once, since a second call
 * finds the target already cleared and throws.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class DetailSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DetailSettingActivity target22;
    private View deleteDeviceView;
    private View backView;

    @UiThread
    public DetailSettingActivity_ViewBinding(DetailSettingActivity target, View source) {
        super(target, source);
        this.target22 = target;
        target.mTitleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'mTitleBarBack'", TextView.class);
        target.mRecDetailSetting = Utils.findRequiredViewAsType(source, R.id.rec_detail_setting, "field 'mRecDetailSetting'", RecyclerView.class);
        // One lookup serves both the field and the click listener; findRequiredView throws if the
        // id is absent from the layout.
        View deleteDeviceView = Utils.findRequiredView(source, R.id.btn_delete_device, "field 'mBtnDeleteDevice' and method 'onViewClicked'");
        target.mBtnDeleteDevice = Utils.castView(deleteDeviceView, R.id.btn_delete_device, "field 'mBtnDeleteDevice'", Button.class);
        this.deleteDeviceView = deleteDeviceView;
        // The debouncing listener drops clicks that follow one another too quickly before they
        // reach the activity.
        deleteDeviceView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The back icon is bound only for clicks and sets no field.
        View backView = Utils.findRequiredView(source, R.id.title_bar_iv_back, "method 'onViewClicked'");
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        DetailSettingActivity target = this.target22;
        // target22 becomes null after the first unbind, so a repeat call fails here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target22 = null;
        target.mTitleBarBack = null;
        target.mRecDetailSetting = null;
        target.mBtnDeleteDevice = null;
        // The listeners are detached so the views no longer point back to the activity.
        this.deleteDeviceView.setOnClickListener(null);
        this.deleteDeviceView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        super.unbind();
    }
}
