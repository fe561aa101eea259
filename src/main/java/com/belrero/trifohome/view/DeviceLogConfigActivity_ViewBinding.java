/*
 * Binds the log settings screen's RecyclerView into DeviceLogConfigActivity and routes clicks on
 * the title bar back view to the activity's no-argument onViewClicked. The back view is kept so
 * that unbind can detach its listener, and a second unbind throws.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class DeviceLogConfigActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeviceLogConfigActivity target;

  private View view2131231735;

  @UiThread
  public DeviceLogConfigActivity_ViewBinding(DeviceLogConfigActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecBaseSetting = Utils.findRequiredViewAsType(source, R.id.rec_base_setting, "field 'mRecBaseSetting'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_titlebar_back, "method 'onViewClicked'");
    view2131231735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceLogConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecBaseSetting = null;

    // Detaching the listener drops its reference to the activity.
    view2131231735.setOnClickListener(null);
    view2131231735 = null;

    super.unbind();
  }
}
