/*
 * Binds VivaNoGoZoneEditActivity with ButterKnife. After the base bindings, it finds the three
 * mode tabs and the iv_right view, stores the tabs in the activity's fields, and routes clicks
 * from all four views through DebouncingOnClickListener to the activity's onClick. Each view is
 * kept in a field so that unbind can detach its listener. unbind clears the target first and
 * throws IllegalStateException on a second call.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;

public class VivaNoGoZoneEditActivity_ViewBinding extends MapEditBaseActivity_ViewBinding {
  /**
   * This is non-null from construction until unbind, and unbind uses null to detect a repeated
   * call.
   */
  private VivaNoGoZoneEditActivity target;

  private View view2131231340;

  private View view2131231411;

  private View view2131231342;

  private View view2131231734;

  @UiThread
  public VivaNoGoZoneEditActivity_ViewBinding(final VivaNoGoZoneEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string is used in findRequiredView's error when the id is not found in
    // source.
    view = Utils.findRequiredView(source, R.id.ll_no_goZone, "field 'mLinNoGoZone' and method 'onClick'");
    target.mLinNoGoZone = Utils.castView(view, R.id.ll_no_goZone, "field 'mLinNoGoZone'", LinearLayout.class);
    view2131231340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_virtual_wall, "field 'mLinVirtualWall' and method 'onClick'");
    target.mLinVirtualWall = Utils.castView(view, R.id.ll_virtual_wall, "field 'mLinVirtualWall'", LinearLayout.class);
    view2131231411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_goZone_scrubbing, "field 'mLinNoGoZoneScrubbing' and method 'onClick'");
    target.mLinNoGoZoneScrubbing = Utils.castView(view, R.id.ll_no_goZone_scrubbing, "field 'mLinNoGoZoneScrubbing'", LinearLayout.class);
    view2131231342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_right only gets a click listener; no field of the activity is bound to it.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    view2131231734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VivaNoGoZoneEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinNoGoZone = null;
    target.mLinVirtualWall = null;
    target.mLinNoGoZoneScrubbing = null;

    // The listeners capture target, so they are removed from the stored views before the
    // references are dropped.
    view2131231340.setOnClickListener(null);
    view2131231340 = null;
    view2131231411.setOnClickListener(null);
    view2131231411 = null;
    view2131231342.setOnClickListener(null);
    view2131231342 = null;
    view2131231734.setOnClickListener(null);
    view2131231734 = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
