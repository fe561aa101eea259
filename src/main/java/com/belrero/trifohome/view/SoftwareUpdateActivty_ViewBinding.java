/*
 * Connects SoftwareUpdateActivty to its inflated layout. The constructor assigns the update
 * screen's buttons, progress view, result and description texts, version list and layout
 * containers. Clicks on the start-update button, the history-version text and the back icon all go
 * to onViewClicked through debouncing listeners. Those three views are kept so that unbind can
 * remove their listeners after clearing every field it set.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class SoftwareUpdateActivty_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private SoftwareUpdateActivty target;

  /**
   * Kept only so that unbind can remove the click listener of each clickable view.
   */
  private View viewStartSoftUpdate;

  private View viewHistoryVersion;

  private View viewBack;

  @UiThread
  public SoftwareUpdateActivty_ViewBinding(final SoftwareUpdateActivty target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is found once, cast for the field and given the click listener, so the field and
    // the click source are the same view.
    view = Utils.findRequiredView(source, R.id.btn_start_soft_update, "field 'mBtnStartSoftUpdate' and method 'onViewClicked'");
    target.mBtnStartSoftUpdate = Utils.castView(view, R.id.btn_start_soft_update, "field 'mBtnStartSoftUpdate'", Button.class);
    viewStartSoftUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each findRequiredViewAsType throws if the id is absent from the layout or the view is not of
    // the given class.
    target.mLinSoftInfoShow = Utils.findRequiredViewAsType(source, R.id.lin_soft_info_show, "field 'mLinSoftInfoShow'", LinearLayout.class);
    // The lookup throws unless the inflated layout holds the title bar back view.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", TextView.class);
    // Checks against the app's own CircleLoadingView class, so the layout must use that view for
    // this id.
    target.mCircleProgressView = Utils.findRequiredViewAsType(source, R.id.mCircleProgressView, "field 'mCircleProgressView'", CircleLoadingView.class);
    target.mLinProgressInfo = Utils.findRequiredViewAsType(source, R.id.lin_progress_info, "field 'mLinProgressInfo'", LinearLayout.class);
    target.mLinBtnUpgrade = Utils.findRequiredViewAsType(source, R.id.lin_btn_upgrade, "field 'mLinBtnUpgrade'", LinearLayout.class);
    target.mTvUpgradeResult = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_result, "field 'mTvUpgradeResult'", TextView.class);
    target.mTvUpgradeNotShutdown = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_not_shutdown, "field 'mTvUpgradeNotShutdown'", TextView.class);
    target.getmTvUpgradeResultFailure = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_result_failure, "field 'getmTvUpgradeResultFailure'", TextView.class);
    target.mTvNoNeedUpgrade = Utils.findRequiredViewAsType(source, R.id.tv_no_need_upgrade, "field 'mTvNoNeedUpgrade'", TextView.class);
    target.mScrollViewUpgradeDesc = Utils.findRequiredViewAsType(source, R.id.scrollView_upgrade_desc, "field 'mScrollViewUpgradeDesc'", ScrollView.class);
    target.mTvUpgradeDesc = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_desc, "field 'mTvUpgradeDesc'", TextView.class);
    target.mRecDeviceInfo = Utils.findRequiredViewAsType(source, R.id.rec_device_info, "field 'mRecDeviceInfo'", RecyclerView.class);
    target.mTvNewVersionTitle = Utils.findRequiredViewAsType(source, R.id.tv_new_version_title, "field 'mTvNewVersionTitle'", TextView.class);
    // Another view that is both a field and a click source, like the start-update button.
    view = Utils.findRequiredView(source, R.id.tv_history_version, "field 'mTvHistoryVersion' and method 'onViewClicked'");
    target.mTvHistoryVersion = Utils.castView(view, R.id.tv_history_version, "field 'mTvHistoryVersion'", TextView.class);
    viewHistoryVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLinDeivceVersionInfo = Utils.findRequiredViewAsType(source, R.id.lin_deivce_version_info, "field 'mLinDeivceVersionInfo'", LinearLayout.class);
    // The back icon is bound only for its click and gets no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears target before anything else, so a repeated call fails at the check rather than running
   * twice.
   */
  @Override
  public void unbind() {
    SoftwareUpdateActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, in the same order, so the activity holds no
    // views after unbinding.
    target.mBtnStartSoftUpdate = null;
    target.mLinSoftInfoShow = null;
    target.titleBarBack = null;
    target.mCircleProgressView = null;
    target.mLinProgressInfo = null;
    target.mLinBtnUpgrade = null;
    target.mTvUpgradeResult = null;
    target.mTvUpgradeNotShutdown = null;
    target.getmTvUpgradeResultFailure = null;
    target.mTvNoNeedUpgrade = null;
    target.mScrollViewUpgradeDesc = null;
    target.mTvUpgradeDesc = null;
    target.mRecDeviceInfo = null;
    target.mTvNewVersionTitle = null;
    target.mTvHistoryVersion = null;
    target.mLinDeivceVersionInfo = null;

    // Removing the listeners stops the kept views from calling into the activity once it is
    // unbound.
    viewStartSoftUpdate.setOnClickListener(null);
    viewStartSoftUpdate = null;
    viewHistoryVersion.setOnClickListener(null);
    viewHistoryVersion = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
