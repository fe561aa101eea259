/*
 * Binds the optional title-bar, no-network and robot-state views of a BaseActivity from a source
 * view and clears them again. The constructor looks up each view by id and writes it into the
 * matching field, leaving the field null when the layout lacks that id. unbind nulls every field
 * and the stored target, so it can succeed only once per binding.
 */
package com.belrero.trifohome.view.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        // Every lookup is optional, so a missing id gives a null field rather than an error, and
        // the activity's helpers check these fields for null.
        target.mRlTitleBar = Utils.findOptionalViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
        target.mTvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvBack = Utils.findOptionalViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mIvAdd = Utils.findOptionalViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
        target.mTvAdd = Utils.findOptionalViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
        target.mBtnReload = Utils.findOptionalViewAsType(source, R.id.btn_reload, "field 'mBtnReload'", Button.class);
        target.mRelNoNet = Utils.findOptionalViewAsType(source, R.id.rel_no_net, "field 'mRelNoNet'", RelativeLayout.class);
        target.mLinTitleRobotState = Utils.findOptionalViewAsType(source, R.id.lin_title_robot_state, "field 'mLinTitleRobotState'", LinearLayout.class);
        target.mIvTitleRobotState = Utils.findOptionalViewAsType(source, R.id.iv_title_robot_state, "field 'mIvTitleRobotState'", ImageView.class);
        target.mTvTitleRobotState = Utils.findOptionalViewAsType(source, R.id.tv_title_robot_state, "field 'mTvTitleRobotState'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        // A second unbind finds the target already cleared and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlTitleBar = null;
        target.mTvTitle = null;
        target.mIvBack = null;
        target.mIvAdd = null;
        target.mTvAdd = null;
        target.mBtnReload = null;
        target.mRelNoNet = null;
        target.mLinTitleRobotState = null;
        target.mIvTitleRobotState = null;
        target.mTvTitleRobotState = null;
    }
}
