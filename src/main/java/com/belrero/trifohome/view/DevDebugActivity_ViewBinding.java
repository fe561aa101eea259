/*
 * Connects DevDebugActivity's RecyclerView field and back-close button from the inflated view,
 * sending debounced taps to onViewClicked. unbind reverses this once: it nulls the field and the
 * listener, and a second call throws IllegalStateException.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class DevDebugActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DevDebugActivity target;

  private View viewBackClose;

  @UiThread
  public DevDebugActivity_ViewBinding(final DevDebugActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws with a message naming the field if the view is missing or is not a RecyclerView.
    target.mRecBaseSetting = Utils.findRequiredViewAsType(source, R.id.rec_base_setting, "field 'mRecBaseSetting'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_base_setting_back_close, "method 'onViewClicked'");
    viewBackClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DevDebugActivity target = this.target;
    // target is nulled just below, so a null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecBaseSetting = null;

    viewBackClose.setOnClickListener(null);
    viewBackClose = null;

    super.unbind();
  }
}
