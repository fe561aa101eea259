/*
 * Binds DisplayPhotoActivity's views from the inflated layout and sends their clicks to its
 * onViewClicked. The constructor looks up each required view and casts it into the activity's
 * field where one exists. It also keeps every clickable view in a field of its own. unbind later
 * uses those fields to detach the listeners, clears the activity's references and then hands off
 * to the base binding.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class DisplayPhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Doubles as the bound flag: it is non-null from construction until unbind sets it to null.
   */
  private DisplayPhotoActivity target;

  /**
   * Each of these four fields holds a view that got a click listener, so unbind can remove the
   * listener even from views the activity keeps no field for.
   */
  private View view2131231193;

  private View view2131231045;

  private View view2131231485;

  private View view2131231484;

  @UiThread
  public DisplayPhotoActivity_ViewBinding(final DisplayPhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws when the id is not found under source; the quoted
    // text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.siv_photo, "field 'mIVPhoto' and method 'onViewClicked'");
    target.mIVPhoto = Utils.castView(view, R.id.siv_photo, "field 'mIVPhoto'", ImageView.class);
    view2131231193 = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so one rapid
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTVName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTVName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131231045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCLTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mCLTitle'", ConstraintLayout.class);
    target.mCLBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'mCLBottom'", ConstraintLayout.class);
    target.mTVSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTVSize'", TextView.class);
    // tv_rgb and tv_tof only get a handler and no target field, so this binding is the only
    // place that holds them.
    view = Utils.findRequiredView(source, R.id.tv_rgb, "method 'onViewClicked'");
    view2131231485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tof, "method 'onViewClicked'");
    view2131231484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DisplayPhotoActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first one already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVPhoto = null;
    target.mTVName = null;
    target.mIvBack = null;
    target.mCLTitle = null;
    target.mCLBottom = null;
    target.mTVSize = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    view2131231193.setOnClickListener(null);
    view2131231193 = null;
    view2131231045.setOnClickListener(null);
    view2131231045 = null;
    view2131231485.setOnClickListener(null);
    view2131231485 = null;
    view2131231484.setOnClickListener(null);
    view2131231484 = null;

    // The base binding is unbound last, after this subclass has cleared its own fields.
    super.unbind();
  }
}
