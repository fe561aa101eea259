/*
 * Connects JpushSettingActivity to its layout. The constructor looks up the switch and description
 * text by id and stores them in the activity's fields. It also attaches debouncing click listeners
 * to the switch, the back button and the settings text, and each one passes the clicked view to
 * onViewClicked. The clicked views are kept in fields so unbind can detach their listeners. unbind
 * works once; a second call throws IllegalStateException because target is already null.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class JpushSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private JpushSettingActivity target;

  private View swJpushSettingView;

  private View backView;

  private View settingsView;

  @UiThread
  public JpushSettingActivity_ViewBinding(final JpushSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The switch is both a bound field and a click source, so it is found once and reused for both
    // roles; findRequiredView throws if the id is missing, and the message names the field and
    // method.
    view = Utils.findRequiredView(source, R.id.sw_jpush_setting, "field 'mSwJpushSetting' and method 'onViewClicked'");
    target.mSwJpushSetting = Utils.castView(view, R.id.sw_jpush_setting, "field 'mSwJpushSetting'", Switch.class);
    swJpushSettingView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in rapid succession, so quick
    // repeated taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTVNotificationDes = Utils.findRequiredViewAsType(source, R.id.tv_notification_des, "field 'mTVNotificationDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settings, "method 'onViewClicked'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JpushSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a repeated unbind fails at the check above.
    this.target = null;

    target.mSwJpushSetting = null;
    target.mTVNotificationDes = null;

    // Listeners capture target, so removing them keeps the activity from staying reachable through
    // these views.
    swJpushSettingView.setOnClickListener(null);
    swJpushSettingView = null;
    backView.setOnClickListener(null);
    backView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;

    super.unbind();
  }
}
