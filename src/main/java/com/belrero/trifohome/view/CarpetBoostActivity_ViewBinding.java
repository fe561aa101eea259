/*
 * Looks up CarpetBoostActivity's RecyclerView by id and routes debounced taps on the back icon to
 * onViewClicked; unbind reverses both and clears the activity reference.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class CarpetBoostActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CarpetBoostActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the back icon.
   */
  private View viewBackIcon;

  @UiThread
  public CarpetBoostActivity_ViewBinding(final CarpetBoostActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecUnitSelect = Utils.findRequiredViewAsType(source, R.id.rec_unit_select, "field 'mRecUnitSelect'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onViewClicked'");
    viewBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CarpetBoostActivity target = this.target;
    // A nulled target marks a finished unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecUnitSelect = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;

    super.unbind();
  }
}
