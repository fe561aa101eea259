/*
 * Connects SettingsActivity to its inflated layout. The constructor assigns the list, both buttons
 * and the review text, and sends clicks on the back icon, sign-out and delete buttons to
 * onViewClicked through debouncing listeners. The clickable views are kept so that unbind can
 * detach their listeners and clear every field it assigned.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private SettingsActivity target;

  private View viewBack;

  private View viewSignOut;

  private View viewLogout;

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing or the view is of another type, so the layout must contain every
    // bound view.
    target.mRecSettings = Utils.findRequiredViewAsType(source, R.id.rec_settings, "field 'mRecSettings'", RecyclerView.class);
    // The view is found once and used both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_sign_out, "field 'mBtnSignOut' and method 'onViewClicked'");
    target.mBtnSignOut = Utils.castView(view, R.id.btn_sign_out, "field 'mBtnSignOut'", Button.class);
    viewSignOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout' and method 'onViewClicked'");
    target.mBtnLogout = Utils.castView(view, R.id.btn_logout, "field 'mBtnLogout'", Button.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLogoutReview = Utils.findRequiredViewAsType(source, R.id.tv_review_logout, "field 'mTvLogoutReview'", TextView.class);
    // The back icon has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Clearing target first makes any later unbind call fail instead of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecSettings = null;
    target.mBtnSignOut = null;
    target.mBtnLogout = null;
    target.mTvLogoutReview = null;

    // Listeners are removed so the views no longer call the destroyed activity.
    viewSignOut.setOnClickListener(null);
    viewSignOut = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
