/*
 * Binds the OTA history screen's list and swipe-refresh layout into its activity and sends title
 * bar clicks to onViewClicked. unbind nulls both fields and detaches the listener before the base
 * binding clears its own views.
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

public class OtaHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OtaHistoryActivity target;

  private View titleRootView;

  @UiThread
  public OtaHistoryActivity_ViewBinding(final OtaHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecOtaHistory = Utils.findRequiredViewAsType(source, R.id.rec_ota_history, "field 'mRecOtaHistory'", RecyclerView.class);
    target.mRefreshLayoutOtaHistory = Utils.findRequiredViewAsType(source, R.id.refresh_layout_ota_history, "field 'mRefreshLayoutOtaHistory'", SwipeRefreshLayout.class);
    // The title view is looked up only for its click handler and is not stored in an activity
    // field.
    view = Utils.findRequiredView(source, R.id.title_root_rl, "method 'onViewClicked'");
    titleRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OtaHistoryActivity target = this.target;
    // Guards against a second unbind after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecOtaHistory = null;
    target.mRefreshLayoutOtaHistory = null;

    titleRootView.setOnClickListener(null);
    titleRootView = null;

    super.unbind();
  }
}
