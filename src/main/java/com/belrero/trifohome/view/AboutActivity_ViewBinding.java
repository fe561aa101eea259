/*
 * Fills an AboutActivity's view fields from a source view hierarchy, with each lookup failing if
 * its id is missing or the view has the wrong type. It also routes debounced clicks on the back
 * icon to the activity's onViewClicked. unbind reverses the constructor: it nulls the fields,
 * detaches the listener and then defers to the base binding, so it must run after construction and
 * only once.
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

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutActivity target;

  private View viewBackIcon;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitleBarBack = Utils.findRequiredViewAsType(source, R.id.mTitleBarBack, "field 'mTitleBarBack'", TextView.class);
    target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.mTvAppVersion, "field 'mTvAppVersion'", TextView.class);
    target.mTvWebSite = Utils.findRequiredViewAsType(source, R.id.mTvWebSite, "field 'mTvWebSite'", TextView.class);
    target.mTvPrivacy = Utils.findRequiredViewAsType(source, R.id.mTvPrivacy, "field 'mTvPrivacy'", TextView.class);
    target.mRecSettings = Utils.findRequiredViewAsType(source, R.id.mRecSettings, "field 'mRecSettings'", RecyclerView.class);
    // The back icon has no field on the activity; the view is kept here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.mBackIcon, "method 'onViewClicked'");
    viewBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarBack = null;
    target.mTvAppVersion = null;
    target.mTvWebSite = null;
    target.mTvPrivacy = null;
    target.mRecSettings = null;

    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;

    super.unbind();
  }
}
