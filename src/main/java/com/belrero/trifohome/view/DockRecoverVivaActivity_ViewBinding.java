/*
 * Butter Knife binding for DockRecoverVivaActivity. It stores the match text view in mTVMatch and
 * hooks both that view and the back icon to onViewClicked through debouncing listeners. unbind
 * clears the field, detaches both listeners and then unbinds the base class.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class DockRecoverVivaActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DockRecoverVivaActivity target;

  /**
   * Kept so unbind can detach the match text's listener; this is the same view object that is
   * stored in mTVMatch.
   */
  private View view2131231956;

  private View view2131231735;

  @UiThread
  public DockRecoverVivaActivity_ViewBinding(final DockRecoverVivaActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_match_net, "field 'mTVMatch' and method 'onViewClicked'");
    target.mTVMatch = Utils.castView(view, R.id.tv_match_net, "field 'mTVMatch'", TextView.class);
    view2131231956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no activity field, so view2131231735 is the only reference through which
    // its listener can later be removed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DockRecoverVivaActivity target = this.target;
    // Guards against a double unbind, since target is null once this method has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVMatch = null;

    view2131231956.setOnClickListener(null);
    view2131231956 = null;
    view2131231735.setOnClickListener(null);
    view2131231735 = null;

    super.unbind();
  }
}
