/*
 * Binds the country selection screen's views into a SelectCountryActivity and forwards clicks on
 * the login button, the register button and the con_select area to its onViewClicked. The
 * constructor runs after the base binding and throws if any required view is missing or of the
 * wrong type. unbind nulls the seven fields, detaches the three listeners through kept references
 * and then calls the base unbind; it works only once.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

import pl.droidsonroids.gif.GifImageView;

public class SelectCountryActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null here makes a repeated unbind throw.
   */
  private SelectCountryActivity target;

  private View viewBtnLogin;

  private View viewBtnRegister;

  /**
   * con_select has no activity field, so this reference is the only way to remove its listener.
   */
  private View viewConSelect;

  @UiThread
  public SelectCountryActivity_ViewBinding(SelectCountryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The layout listener and the popup callbacks use the robot views and the flag, so a layout
    // without them fails here rather than later.
    target.mIvLoginRobotBg = Utils.findRequiredViewAsType(source, R.id.iv_login_robot_bg, "field 'mIvLoginRobotBg'", ImageView.class);
    target.mIvLoginRobot = Utils.findRequiredViewAsType(source, R.id.iv_login_robot, "field 'mIvLoginRobot'", ImageView.class);
    target.mIvCountryFlag = Utils.findRequiredViewAsType(source, R.id.iv_country_flag, "field 'mIvCountryFlag'", ImageView.class);
    // The login button is both stored and clickable, and the found view is captured in view for
    // the listener and for unbind.
    target.mBtnLogin = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'"), R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBtnRegister = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'"), R.id.btn_register, "field 'mBtnRegister'", TextView.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'mTvCountryName'", TextView.class);
    target.mGifCleanAnim = Utils.findRequiredViewAsType(source, R.id.gif_clean_anim, "field 'mGifCleanAnim'", GifImageView.class);
    // A click-only lookup without a type cast; a click anywhere on con_select opens the country
    // popup through onViewClicked.
    view = Utils.findRequiredView(source, R.id.con_select, "method 'onViewClicked'");
    viewConSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCountryActivity target = this.target;
    // A second call throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLoginRobotBg = null;
    target.mIvLoginRobot = null;
    target.mIvCountryFlag = null;
    target.mBtnLogin = null;
    target.mBtnRegister = null;
    target.mTvCountryName = null;
    target.mGifCleanAnim = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that capture
    // the activity.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewConSelect.setOnClickListener(null);
    viewConSelect = null;

    super.unbind();
  }
}
