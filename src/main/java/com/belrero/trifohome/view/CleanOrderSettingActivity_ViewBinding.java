/*
 * Adds the clean-order screen's own bindings on top of the designated-clean bindings. The
 * clear-order button becomes a field, and it and tv_add both route debounced clicks to onClick.
 * unbind clears the field and both listeners, then delegates to the parent binding, and throws if
 * called a second time.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;

public class CleanOrderSettingActivity_ViewBinding extends DesignateCleanActivity_ViewBinding {
  private CleanOrderSettingActivity activity;

  private View clearOrderButtonView;

  private View settingButtonView;

  @UiThread
  public CleanOrderSettingActivity_ViewBinding(final CleanOrderSettingActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // Found once as a View so the same instance serves as the button field and as the listener
    // target.
    View view = Utils.findRequiredView(source, R.id.btn_clear_clean_order, "field 'mBtnClearCleanOrder' and method 'onClick'");
    activity.mBtnClearCleanOrder = Utils.castView(view, R.id.btn_clear_clean_order, "field 'mBtnClearCleanOrder'", Button.class);
    clearOrderButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // tv_add is bound here only for its click; no field on this activity receives it.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    settingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CleanOrderSettingActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mBtnClearCleanOrder = null;
    // Both listeners are detached before the parent unbind runs, so neither view keeps calling
    // into the activity.
    clearOrderButtonView.setOnClickListener(null);
    clearOrderButtonView = null;
    settingButtonView.setOnClickListener(null);
    settingButtonView = null;
    super.unbind();
  }
}
