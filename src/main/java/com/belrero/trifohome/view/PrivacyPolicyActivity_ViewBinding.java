/*
 * Binds PrivacyPolicyActivity's title texts, WebView and empty view, and sends clicks on the empty
 * view and on the title bar back icon to its onViewClicked. The constructor looks up each view by
 * id, fails on a missing or mistyped view, and keeps its own references to the two clickable
 * views. unbind clears the activity fields, removes both listeners and then calls the base unbind.
 * It throws if called a second time.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class PrivacyPolicyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PrivacyPolicyActivity target;

  private View emptyView;

  private View backClickView;

  @UiThread
  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    // titleBarBack is bound only as a field. Clicks on it are not routed here, unlike
    // title_bar_iv_back below.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView' and method 'onViewClicked'");
    target.mEmptyView = view;
    emptyView = view;
    // Both listeners forward to the same onViewClicked, whose switch picks the action by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_bar_iv_back has no activity field, so backClickView is the only reference that lets
    // unbind detach its listener.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    // A repeated unbind throws here, before it could hit the view fields that were nulled the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;
    target.titleBarBack = null;
    target.webView = null;
    target.mEmptyView = null;

    emptyView.setOnClickListener(null);
    emptyView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;

    super.unbind();
  }
}
