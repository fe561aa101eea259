/*
 * Binds MotionDetectActivity's settings RecyclerView and sends clicks on the titlebar_left view to
 * the activity's no-argument onViewClicked. unbind() clears both once and throws if called again.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class MotionDetectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MotionDetectActivity target;

  /**
   * Held only so that unbind can remove its click listener.
   */
  private View clickView;

  @UiThread
  public MotionDetectActivity_ViewBinding(MotionDetectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecBaseSetting = Utils.findRequiredViewAsType(source, R.id.mRecBaseSetting, "field 'mRecBaseSetting'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onViewClicked'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked View is dropped, because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MotionDetectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecBaseSetting = null;

    // The listener is removed before the reference is nulled, and the base bindings are released
    // last.
    clickView.setOnClickListener(null);
    clickView = null;

    super.unbind();
  }
}
