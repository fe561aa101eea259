/*
 * Binds the record screen's three text fields and sends debounced back-text clicks to
 * onViewClicked, on top of the base activity binding. unbind nulls those fields, detaches the
 * click listener and then defers to the parent unbind. Calling it twice throws
 * IllegalStateException because the activity reference has already been cleared.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class CleanRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CleanRecordActivity activity;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View backButtonView;

  @UiThread
  public CleanRecordActivity_ViewBinding(final CleanRecordActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.mTvCleanTime = Utils.findRequiredViewAsType(source, R.id.tv_clean_time, "field 'mTvCleanTime'", TextView.class);
    activity.mTvCleanArea = Utils.findRequiredViewAsType(source, R.id.tv_clean_area, "field 'mTvCleanArea'", TextView.class);
    activity.mTvCleanCount = Utils.findRequiredViewAsType(source, R.id.tv_clean_count, "field 'mTvCleanCount'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.title_bar_tv_back, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CleanRecordActivity activity = this.activity;
    // Bindings are single-use: this check turns a second unbind into an explicit error instead of
    // a NullPointerException on the already-cleared back button view.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mTvCleanTime = null;
    activity.mTvCleanArea = null;
    activity.mTvCleanCount = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    super.unbind();
  }
}
