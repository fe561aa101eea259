/*
 * Binds the software-update screen's views to fields of a SoftwareUpdateVivaActivity and sends
 * clicks from three of them to its onViewClicked(View). The constructor looks up each id in the
 * given root view and stores it in the activity's field. It keeps the clickable views in its own
 * fields so that unbind can later reverse the wiring. The constructor must run before the activity
 * uses those fields, and unbind may run only once, because a second call finds no target and
 * throws.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class SoftwareUpdateVivaActivity_ViewBinding
        extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind. unbind clears it first and uses the null to reject
     * a repeat call.
     */
    private SoftwareUpdateVivaActivity target;
    /**
     * Kept only so unbind can detach the click listener from the start-update button.
     */
    private View startSoftUpdateView;
    private View historyVersionView;
    private View backView;

    @UiThread
    public SoftwareUpdateVivaActivity_ViewBinding(final SoftwareUpdateVivaActivity target, View source) {
        super(target, source);
        this.target = target;
        // Throws if the layout has no view with this id, and the quoted text names the field and
        // method in that error. One lookup serves both the field and the click handler.
        View view = Utils.findRequiredView(source, R.id.btn_start_soft_update, "field 'mBtnStartSoftUpdate' and method 'onViewClicked'");
        target.mBtnStartSoftUpdate = Utils.castView(view, R.id.btn_start_soft_update, "field 'mBtnStartSoftUpdate'", Button.class);
        startSoftUpdateView = view;
        // All three clickable views forward to the same onViewClicked(View), which receives the
        // clicked view and can tell them apart. The debouncing listener suppresses rapid repeat
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // This back text view is bound as a field only. The clickable back control is the separate
        // title_bar_iv_back view, bound at the end.
        target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", TextView.class);
        target.mCircleProgressView = Utils.findRequiredViewAsType(source, R.id.circle_progress_view, "field 'mCircleProgressView'", CircleLoadingView.class);
        target.mLinProgressInfo = Utils.findRequiredViewAsType(source, R.id.lin_progress_info, "field 'mLinProgressInfo'", LinearLayout.class);
        target.mTvUpgradeResult = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_result, "field 'mTvUpgradeResult'", TextView.class);
        target.mTvUpgradeNotShutdown = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_hint_not_shutdown, "field 'mTvUpgradeNotShutdown'", TextView.class);
        target.mTvNoNeedUpgrade = Utils.findRequiredViewAsType(source, R.id.tv_soft_no_need_upgrade, "field 'mTvNoNeedUpgrade'", TextView.class);
        target.mTvUpgradeDesc = Utils.findRequiredViewAsType(source, R.id.justTv_upgrade_info, "field 'mTvUpgradeDesc'", TextView.class);
        target.mRecDeviceInfo = Utils.findRequiredViewAsType(source, R.id.rec_device_version_info, "field 'mRecDeviceInfo'", RecyclerView.class);
        target.mTvNewVersionTitle = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'mTvNewVersionTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_version_history, "field 'mTvHistoryVersion' and method 'onViewClicked'");
        target.mTvHistoryVersion = Utils.castView(view, R.id.tv_version_history, "field 'mTvHistoryVersion'", TextView.class);
        historyVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mCLNewVersionHint = Utils.findRequiredViewAsType(source, R.id.cl_new_version_des_parent, "field 'mCLNewVersionHint'", ConstraintLayout.class);
        target.mIVOtaFailed = Utils.findRequiredViewAsType(source, R.id.iv_ota_failed, "field 'mIVOtaFailed'", ImageView.class);
        // Reassigns the source parameter to the back control, so this must stay the last lookup.
        // Any lookup placed after it would search inside the back control instead of the layout
        // root.
        source = Utils.findRequiredView(source, R.id.title_bar_iv_back, "method 'onViewClicked'");
        backView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SoftwareUpdateVivaActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before anything else makes a second unbind hit the null check above
        // and throw, instead of touching the views twice.
        this.target = null;
        target.mBtnStartSoftUpdate = null;
        target.titleBarBack = null;
        target.mCircleProgressView = null;
        target.mLinProgressInfo = null;
        target.mTvUpgradeResult = null;
        target.mTvUpgradeNotShutdown = null;
        target.mTvNoNeedUpgrade = null;
        target.mTvUpgradeDesc = null;
        target.mRecDeviceInfo = null;
        target.mTvNewVersionTitle = null;
        target.mTvHistoryVersion = null;
        target.mCLNewVersionHint = null;
        target.mIVOtaFailed = null;
        // Listeners are removed before the references are dropped, so the views keep no callbacks
        // into the activity. super.unbind runs last to release the base bindings.
        startSoftUpdateView.setOnClickListener(null);
        startSoftUpdateView = null;
        historyVersionView.setOnClickListener(null);
        historyVersionView = null;
        backView.setOnClickListener(null);
        backView = null;
        super.unbind();
    }
}
