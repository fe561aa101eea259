/*
 * Binds CleanClockActivity's views to its fields and sends clicks on five views to its
 * onViewClicked method. The constructor looks up each required view in the source hierarchy and
 * stores it in the activity. It also keeps each clickable view in a field of its own, so unbind
 * can later detach that view's listener. unbind runs once per binding: it clears the activity's
 * fields, removes the five listeners, then lets the base binding clean up its own part.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jiguang.demo.R;

import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CleanClockActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    private CleanClockActivity target16;
    /**
     * Clickable views are held here and not only in the activity, because two of them have no
     * activity field and unbind still has to remove their listeners.
     */
    private View btnAddClockView;
    private View ivAddClockView;
    private View ivQuestionView;
    private View extraActionView;
    private View footerActionView;

    @UiThread
    public CleanClockActivity_ViewBinding(CleanClockActivity target, View source) {
        // The base class binds the views it declares before this class binds its own.
        super(target, source);
        target16 = target;

        // A required lookup fails with an error naming the quoted field when the id is missing
        // from the source layout, so a layout change is caught at bind time rather than later.
        target.mRecCleanClock = Utils.findRequiredViewAsType(source, R.id.rec_clean_clock, "field 'mRecCleanClock'", SwipeMenuRecyclerView.class);
        target.mRefreshLayoutCleanClock = Utils.findRequiredViewAsType(source, R.id.refreshLayout_clean_clock, "field 'mRefreshLayoutCleanClock'", SwipeRefreshLayout.class);
        // Found as a plain View because the activity field is a View; the same instance is kept
        // for unbind.
        View v1 = Utils.findRequiredView(source, R.id.btn_add_clock, "field 'mBtnAddClock' and method 'onViewClicked'");
        target.mBtnAddClock = v1;
        this.btnAddClockView = v1;
        // Debounced, so several taps in quick succession produce a single onViewClicked call.
        // Every listener passes the tapped view so the activity can switch on its id.
        v1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", TextView.class);
        target.mLinNoClock = Utils.findRequiredViewAsType(source, R.id.lin_no_clock, "field 'mLinNoClock'", LinearLayout.class);
        target.mLinCleanClock = Utils.findRequiredViewAsType(source, R.id.lin_clean_clock, "field 'mLinCleanClock'", LinearLayout.class);
        View v2 = Utils.findRequiredView(source, R.id.title_bar_iv_delete, "field 'mIvAddClock' and method 'onViewClicked'");
        // Cast after the lookup because one view serves both the typed activity field and the
        // click listener.
        target.mIvAddClock = Utils.castView(v2, R.id.title_bar_iv_delete, "field 'mIvAddClock'", ImageView.class);
        this.ivAddClockView = v2;
        v2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mClNoClock = Utils.findRequiredViewAsType(source, R.id.cl_no_clock, "field 'mClNoClock'", ConstraintLayout.class);
        View v3 = Utils.findRequiredView(source, R.id.iv_question, "field 'mIvQuestion' and method 'onViewClicked'");
        target.mIvQuestion = Utils.castView(v3, R.id.iv_question, "field 'mIvQuestion'", ImageView.class);
        this.ivQuestionView = v3;
        v3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only a click target: no activity field receives this view.
        this.extraActionView = Utils.findRequiredView(source, R.id.title_bar_back2, "method 'onViewClicked'");
        this.extraActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        this.footerActionView = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        this.footerActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CleanClockActivity target = this.target16;
        // A second unbind finds null here and throws instead of clearing state that is already
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target16 = null;

        target.mRecCleanClock = null;
        target.mRefreshLayoutCleanClock = null;
        target.mBtnAddClock = null;
        target.titleBarBack = null;
        target.mLinNoClock = null;
        target.mLinCleanClock = null;
        target.mIvAddClock = null;
        target.mClNoClock = null;
        target.mIvQuestion = null;

        // Listeners are removed so the views stop holding the anonymous listeners, each of which
        // captures the activity.
        this.btnAddClockView.setOnClickListener(null);
        this.btnAddClockView = null;

        this.ivAddClockView.setOnClickListener(null);
        this.ivAddClockView = null;

        this.ivQuestionView.setOnClickListener(null);
        this.ivQuestionView = null;

        this.extraActionView.setOnClickListener(null);
        this.extraActionView = null;

        this.footerActionView.setOnClickListener(null);
        this.footerActionView = null;
        // The base part is cleaned last, after this class's own views.
        super.unbind();
    }
}
