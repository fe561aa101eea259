/*
 * Binds the location screen's cancel and use buttons and the Wi-Fi name field to the target
 * activity. It sends clicks on both buttons and on the back icon to its single onClick, which
 * tells them apart by view id. The three clickable views are kept so that unbind can remove their
 * listeners. unbind clears the fields and listeners, then the base bindings, and throws if called
 * a second time.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class GoogleGetLocationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which uses it to detect a repeated call.
   */
  private GoogleGetLocationActivity target;

  private View cancelButtonView;

  private View useButtonView;

  private View backIconView;

  @UiThread
  public GoogleGetLocationActivity_ViewBinding(final GoogleGetLocationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails if the layout has no such view; the description string is used in that error message.
    view = Utils.findRequiredView(source, R.id.btnCancelLoction, "field 'btnCancelLoction' and method 'onClick'");
    target.btnCancelLoction = Utils.castView(view, R.id.btnCancelLoction, "field 'btnCancelLoction'", Button.class);
    cancelButtonView = view;
    // The debouncing listener drops a click that comes right after one it has already passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUseLoction, "field 'btnUseLoction' and method 'onClick'");
    target.btnUseLoction = Utils.castView(view, R.id.btnUseLoction, "field 'btnUseLoction'", Button.class);
    useButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEditInputWifiByLocation = Utils.findRequiredViewAsType(source, R.id.mEditInputWifiByLocation, "field 'mEditInputWifiByLocation'", EditText.class);
    // The back icon has no field on the activity, so this listener is only reachable through
    // backIconView.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoogleGetLocationActivity target = this.target;
    // A second unbind fails here before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancelLoction = null;
    target.btnUseLoction = null;
    target.mEditInputWifiByLocation = null;

    // Each listener is removed so the views stop referring to the activity through the inner
    // classes.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    useButtonView.setOnClickListener(null);
    useButtonView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;

    super.unbind();
  }
}
