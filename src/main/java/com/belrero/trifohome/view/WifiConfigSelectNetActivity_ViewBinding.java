/*
 * Connects WifiConfigSelectNetActivity's annotated fields and its onViewClicked handler to the
 * views in the inflated layout. The constructor looks up each view by id, casts it to the field's
 * type and stores it in the target. For the four clickable views it installs a
 * DebouncingOnClickListener that forwards to onViewClicked and keeps a reference so unbind can
 * later detach it. unbind clears the fields and listeners and may run only once.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

import pl.droidsonroids.gif.GifImageView;

public class WifiConfigSelectNetActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; that null value is what makes a second unbind fail.
   */
  private WifiConfigSelectNetActivity target;

  /**
   * The four clicked views are kept, in the order SSID field, Next button, eye icon and back
   * button, only so that unbind can remove their listeners.
   */
  private View view2131230941;

  private View view2131230779;

  private View view2131231259;

  private View view2131231735;

  @UiThread
  public WifiConfigSelectNetActivity_ViewBinding(final WifiConfigSelectNetActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view is not of the
    // expected type, so a layout change breaks binding at once instead of leaving a null field.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_wifi_ssid, "field 'mEditWifiSsid' and method 'onViewClicked'");
    target.mEditWifiSsid = Utils.castView(view, R.id.edit_wifi_ssid, "field 'mEditWifiSsid'", EditText.class);
    view2131230941 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditInputWifiPassword = Utils.findRequiredViewAsType(source, R.id.edit_input_wifi_password, "field 'mEditInputWifiPassword'", EditText.class);
    target.mLinSelectWifi = Utils.findRequiredViewAsType(source, R.id.lin_select_wifi, "field 'mLinSelectWifi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_config_wifi_next, "field 'mBtnConfigWifiNext' and method 'onViewClicked'");
    target.mBtnConfigWifiNext = Utils.castView(view, R.id.btn_config_wifi_next, "field 'mBtnConfigWifiNext'", Button.class);
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wifi_password_visable, "field 'mIvWifiPasswordVisable' and method 'onViewClicked'");
    target.mIvWifiPasswordVisable = Utils.castView(view, R.id.iv_wifi_password_visable, "field 'mIvWifiPasswordVisable'", ImageView.class);
    view2131231259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGifView = Utils.findRequiredViewAsType(source, R.id.img_divider, "field 'mGifView'", GifImageView.class);
    target.mTv5GUnSupport = Utils.findRequiredViewAsType(source, R.id.tv_5g_unsupport, "field 'mTv5GUnSupport'", TextView.class);
    // The back button gets only a click handler; the activity has no field of its own for it.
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
    WifiConfigSelectNetActivity target = this.target;
    // A second call throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBack = null;
    target.mEditWifiSsid = null;
    target.mEditInputWifiPassword = null;
    target.mLinSelectWifi = null;
    target.mBtnConfigWifiNext = null;
    target.mIvWifiPasswordVisable = null;
    target.mGifView = null;
    target.mTv5GUnSupport = null;

    // Detaching the listeners drops the references their anonymous classes hold to the activity.
    view2131230941.setOnClickListener(null);
    view2131230941 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131231259.setOnClickListener(null);
    view2131231259 = null;
    view2131231735.setOnClickListener(null);
    view2131231735 = null;

    // The base class is unbound last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
