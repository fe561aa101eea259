/*
 * Connects MotionDetectRecordActivity's views and clicks to the inflated layout. The constructor
 * assigns the four view fields from source and sends clicks on the delete icon and back icon to
 * onViewClicked through debouncing listeners. unbind clears the fields and listeners, and a second
 * call throws IllegalStateException.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jiguang.demo.R;

import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MotionDetectRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MotionDetectRecordActivity target39;

  /**
   * Kept so unbind can detach the delete icon's click listener.
   */
  private View titleDeleteButton;
  /**
   * Holds the iv_title_bar_back view, whose clicks also go to onViewClicked.
   */
  private View deleteAllButton;

  @UiThread
  public MotionDetectRecordActivity_ViewBinding(final MotionDetectRecordActivity target,
      View source) {
    super(target, source);
    this.target39 = target;


    target.mRecMontionDetectRecord = Utils.findRequiredViewAsType(source, R.id.rec_montion_detect_record, "field 'mRecMontionDetectRecord'", SwipeMenuRecyclerView.class);
    target.mRefreshLayoutMontionDetectRecord = Utils.findRequiredViewAsType(source, R.id.refresh_layout_montion_detect_record, "field 'mRefreshLayoutMontionDetectRecord'", SwipeRefreshLayout.class);
    // Looked up as a plain View because it both fills mTitleBarIvDelete and carries the click
    // listener.
    titleDeleteButton = Utils.findRequiredView(source, R.id.title_bar_iv_delete, "field 'mTitleBarIvDelete' and method 'onViewClicked'");
    target.mTitleBarIvDelete = Utils.castView(titleDeleteButton, R.id.title_bar_iv_delete, "field 'mTitleBarIvDelete'", ImageView.class);
    titleDeleteButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTVNoRecord = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'mTVNoRecord'", TextView.class);
    deleteAllButton = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'onViewClicked'");
    deleteAllButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MotionDetectRecordActivity target = this.target39;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target39 here makes any repeated unbind throw.
    target39 = null;


    target.mRecMontionDetectRecord = null;
    target.mRefreshLayoutMontionDetectRecord = null;
    target.mTitleBarIvDelete = null;
    target.mTVNoRecord = null;

    titleDeleteButton.setOnClickListener(null);
    titleDeleteButton = null;
    deleteAllButton.setOnClickListener(null);
    deleteAllButton = null;

    super.unbind();
  }
}
