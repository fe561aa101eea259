/*
 * Wires BannerDetailActivity to its layout. The constructor looks up the required WebView and the
 * left bar button in the source view. It then gives the button a debouncing listener that calls
 * onViewClicked. unbind reverses every step and then lets the base binding clean up its own views.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class BannerDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private BannerDetailActivity boundTarget;

  private View clickView;

  @UiThread
  public BannerDetailActivity_ViewBinding(final BannerDetailActivity target, View source) {
    super(target, source);

    boundTarget = target;

    // Throws if the layout has no web_view or if that view is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);

      clickView = Utils.findRequiredView(source, R.id.bar_btn_item_left, "method 'onViewClicked'");
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BannerDetailActivity target = boundTarget;
    // A second call to unbind fails here instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundTarget = null;

    target.mWebView = null;

    // Detaching the listener stops the anonymous listener from keeping a reference to the activity
    // after unbind.
    clickView.setOnClickListener(null);
    clickView = null;

    super.unbind();
  }
}
