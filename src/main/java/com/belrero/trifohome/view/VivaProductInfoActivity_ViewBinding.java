/*
 * Attaches the three RecyclerViews and the copy button to VivaProductInfoActivity's fields, and
 * routes clicks on the copy and help views to onViewClicked through ButterKnife's debouncing
 * listener. unbind undoes all of this, and it must not be called twice.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class VivaProductInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VivaProductInfoActivity target;

  private View copyInfoView;

  private View helpView;

  @UiThread
  public VivaProductInfoActivity_ViewBinding(final VivaProductInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is required, so a layout without one of these ids fails here instead of leaving
    // a null field.
    target.mRecNetInfo = Utils.findRequiredViewAsType(source, R.id.mRecNetInfo, "field 'mRecNetInfo'", RecyclerView.class);
    target.mRecBotInfo = Utils.findRequiredViewAsType(source, R.id.mRecBotInfo, "field 'mRecBotInfo'", RecyclerView.class);
    target.mRecDockInfo = Utils.findRequiredViewAsType(source, R.id.mRecDockInfo, "field 'mRecDockInfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mCopyInfo, "field 'mCopyInfo' and method 'onViewClicked'");
    target.mCopyInfo = Utils.castView(view, R.id.mCopyInfo, "field 'mCopyInfo'", Button.class);
    copyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The help view has no field; its only binding is the click route.
    view = Utils.findRequiredView(source, R.id.mTVHelp, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VivaProductInfoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecNetInfo = null;
    target.mRecBotInfo = null;
    target.mRecDockInfo = null;
    target.mCopyInfo = null;

    // Listeners are removed from the kept views so the views no longer call into the released
    // activity.
    copyInfoView.setOnClickListener(null);
    copyInfoView = null;
    helpView.setOnClickListener(null);
    helpView = null;

    super.unbind();
  }
}
