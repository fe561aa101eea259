/*
 * Binds the do-not-disturb screen's views into its activity's fields and routes clicks on the
 * switch and on the title bar to the activity's onClick. The constructor looks up each required
 * view by id in the source view and assigns it to the matching field. unbind reverses this by
 * nulling the fields and detaching both listeners, then lets the base binding clear its own views.
 * unbind may run only once per binding.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class NotDisturbActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private NotDisturbActivity target;

  /**
   * Kept so unbind can detach the click listener from the switch view.
   */
  private View notDisturbSwitchView;

  private View titleRootView;

  @UiThread
  public NotDisturbActivity_ViewBinding(final NotDisturbActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecNotDisturb = Utils.findRequiredViewAsType(source, R.id.rec_not_disturb, "field 'mRecNotDisturb'", RecyclerView.class);
    // One lookup feeds both the field and the click handler, so the error description names both.
    view = Utils.findRequiredView(source, R.id.not_disturb_switch, "field 'mNotDisturbSwitch' and method 'onClick'");
    target.mNotDisturbSwitch = Utils.castView(view, R.id.not_disturb_switch, "field 'mNotDisturbSwitch'", Switch.class);
    notDisturbSwitchView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the main thread
    // re-enables clicks, so fast double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvNotDisturbOpenInstruction = Utils.findRequiredViewAsType(source, R.id.tv_not_disturb_open_instruction, "field 'mTvNotDisturbOpenInstruction'", TextView.class);
    target.mIvNotDisturbFlag = Utils.findRequiredViewAsType(source, R.id.iv_not_disturb_flag, "field 'mIvNotDisturbFlag'", ImageView.class);
    target.mTvNotDisturbInstruction = Utils.findRequiredViewAsType(source, R.id.tv_not_disturb_instruction, "field 'mTvNotDisturbInstruction'", TextView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    view = Utils.findRequiredView(source, R.id.title_root_rl, "method 'onClick'");
    titleRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NotDisturbActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecNotDisturb = null;
    target.mNotDisturbSwitch = null;
    target.mTvNotDisturbOpenInstruction = null;
    target.mIvNotDisturbFlag = null;
    target.mTvNotDisturbInstruction = null;
    target.mViewLine = null;

    notDisturbSwitchView.setOnClickListener(null);
    notDisturbSwitchView = null;
    titleRootView.setOnClickListener(null);
    titleRootView = null;

    // The base binding is cleared last, after this class has released its own fields.
    super.unbind();
  }
}
