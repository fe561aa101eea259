/*
 * Binds MPSelectActivity's title, Done text and list from the inflated layout to its fields. Taps
 * on the Done text and the close image go to onViewClicked through Butter Knife's debouncing
 * listener. The two clickable views are kept so unbind can detach their listeners, and unbind may
 * run only once for each binding.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class MPSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MPSelectActivity target;

  private View completeView;

  private View closeView;

  @UiThread
  public MPSelectActivity_ViewBinding(final MPSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.mp_title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    // This view is looked up once and used both as the mTvComplete field and as a click source, so
    // it is kept in completeView.
    view = Utils.findRequiredView(source, R.id.mp_tv_complete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = Utils.castView(view, R.id.mp_tv_complete, "field 'mTvComplete'", TextView.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecMp = Utils.findRequiredViewAsType(source, R.id.mp_rec_mp, "field 'mRecMp'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mp_img_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MPSelectActivity target = this.target;
    // A second unbind fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;
    target.mTvComplete = null;
    target.mRecMp = null;

    completeView.setOnClickListener(null);
    completeView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // Clears this class's bindings before the base class clears its own.
    super.unbind();
  }
}
