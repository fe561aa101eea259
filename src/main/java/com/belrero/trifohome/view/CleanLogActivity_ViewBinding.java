/*
 * Binds CleanLogActivity's layout views to its fields when constructed and detaches them in
 * unbind, on top of what the base binding does. The constructor looks up each required view in the
 * source view and stores it on the activity. It wires the delete icon and the back text to the
 * activity's onViewClicked through debounced click listeners. Both clickable views are kept in
 * fields so unbind can remove their listeners. unbind may run only once, because a second call
 * finds the activity reference already cleared and throws.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CleanLogActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only between construction and unbind; it is null afterwards, which is how a repeated
   * unbind is detected.
   */
  private CleanLogActivity activity;

  private View deleteButtonView;

  private View viewClickTarget;

  @UiThread
  public CleanLogActivity_ViewBinding(final CleanLogActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.mRecCleanLog = Utils.findRequiredViewAsType(source, R.id.rec_clean_log, "field 'mRecCleanLog'", SwipeMenuRecyclerView.class);
    activity.mRefreshLayoutCleanLog = Utils.findRequiredViewAsType(source, R.id.refresh_clean_log, "field 'mRefreshLayoutCleanLog'", SwipeRefreshLayout.class);
    activity.mTvTotalCleanArea = Utils.findRequiredViewAsType(source, R.id.tv_total_clean_area, "field 'mTvTotalCleanArea'", TextView.class);
    activity.mTvSquareMeter = Utils.findRequiredViewAsType(source, R.id.tv_square_meter, "field 'mTvSquareMeter'", TextView.class);
    activity.mTvTotalCleanTime = Utils.findRequiredViewAsType(source, R.id.tv_total_clean_time, "field 'mTvTotalCleanTime'", TextView.class);
    activity.mTvTotalCleanCount = Utils.findRequiredViewAsType(source, R.id.tv_total_clean_count, "field 'mTvTotalCleanCount'", TextView.class);
    // The delete icon is both a field and a click target, so it is found as a plain View and then
    // cast, and the same instance gets the listener below.
    View view = Utils.findRequiredView(source, R.id.title_bar_iv_delete, "field 'mTitleBarIvDelete' and method 'onViewClicked'");
    activity.mTitleBarIvDelete = Utils.castView(view, R.id.title_bar_iv_delete, "field 'mTitleBarIvDelete'", ImageView.class);
    deleteButtonView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick, so a
    // quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.mLinArea = Utils.findRequiredViewAsType(source, R.id.lin_area, "field 'mLinArea'", LinearLayout.class);
    activity.mLinLineArea = Utils.findRequiredViewAsType(source, R.id.lin_line_area, "field 'mLinLineArea'", LinearLayout.class);
    // The back text has no field on the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.title_bar_tv_back, "method 'onViewClicked'");
    viewClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CleanLogActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mRecCleanLog = null;
    activity.mRefreshLayoutCleanLog = null;
    activity.mTvTotalCleanArea = null;
    activity.mTvSquareMeter = null;
    activity.mTvTotalCleanTime = null;
    activity.mTvTotalCleanCount = null;
    activity.mTitleBarIvDelete = null;
    activity.mLinArea = null;
    activity.mLinLineArea = null;
    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // that reference the activity.
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    viewClickTarget.setOnClickListener(null);
    viewClickTarget = null;
    // The superclass unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
