/*
 * Connects LanguageSelectActivity to its layout. The constructor stores the language RecyclerView
 * in the activity and makes the back button call the no-argument onViewClicked through a
 * debouncing listener. unbind clears the field and the listener, and throws IllegalStateException
 * if it is called a second time.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class LanguageSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LanguageSelectActivity target;

  private View backView;

  @UiThread
  public LanguageSelectActivity_ViewBinding(final LanguageSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView, naming
    // the field in its message.
    target.mRecLanguagekMode = Utils.findRequiredViewAsType(source, R.id.rec_language_mode, "field 'mRecLanguagekMode'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no arguments, so the clicked view p0 is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LanguageSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecLanguagekMode = null;

    // Detaching the listener drops the reference it holds to the activity.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
