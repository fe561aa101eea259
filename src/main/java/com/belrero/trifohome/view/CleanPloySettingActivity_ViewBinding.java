/*
 * Extends the do-not-disturb bindings with the strategy screen's title, subtitle, icon, divider
 * and instruction views. Debounced clicks on the back text and on tv_not_disturb_clear are routed
 * to onClick. unbind clears these fields and both listeners, then calls the parent unbind. A
 * second call throws because the activity reference is already null.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;

public class CleanPloySettingActivity_ViewBinding extends NotDisturbActivity_ViewBinding {
  private CleanPloySettingActivity activity;

  /**
   * Holds the back text view, title_bar_tv_back, and is kept only so unbind can detach its
   * listener.
   */
  private View switchView;

  /**
   * Holds tv_not_disturb_clear, the view whose click flips the strategy switch in onClick.
   */
  private View confirmView;

  @UiThread
  public CleanPloySettingActivity_ViewBinding(final CleanPloySettingActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.mTvPloyTitle = Utils.findRequiredViewAsType(source, R.id.tv_ploy_title, "field 'mTvPloyTitle'", TextView.class);
    activity.mTvPloySubtitle = Utils.findRequiredViewAsType(source, R.id.tv_ploy_subtitle, "field 'mTvPloySubtitle'", TextView.class);
    activity.mIvNotDisturb = Utils.findRequiredViewAsType(source, R.id.iv_not_disturb, "field 'mIvNotDisturb'", ImageView.class);
    // mViewLine is a plain View, so it is looked up without a type cast.
    activity.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    activity.mTvNotDisturbOpenInstruction = Utils.findRequiredViewAsType(source, R.id.tv_not_disturb_open_instruction, "field 'mTvNotDisturbOpenInstruction'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.title_bar_tv_back, "method 'onClick'");
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_disturb_clear, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CleanPloySettingActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mTvPloyTitle = null;
    activity.mTvPloySubtitle = null;
    activity.mIvNotDisturb = null;
    activity.mViewLine = null;
    activity.mTvNotDisturbOpenInstruction = null;
    // Listeners are cleared before the references are dropped, in the same order the constructor
    // registered them.
    switchView.setOnClickListener(null);
    switchView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    super.unbind();
  }
}
