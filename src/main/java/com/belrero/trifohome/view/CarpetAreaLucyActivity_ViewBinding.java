/*
 * Connects CarpetAreaLucyActivity to its layout. The constructor looks up the back icon and two
 * text views into the activity's fields. It also gives the back icon and the restricted-zone, edit
 * and settings rows debounced click listeners that forward to onViewClicked. unbind clears fields
 * and listeners and may run only once.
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

public class CarpetAreaLucyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CarpetAreaLucyActivity target;

  /**
   * Each view field here keeps a clicked view only so unbind can remove its listener.
   */
  private View viewBackIcon;

  private View viewRestrictedZoneSetting;

  private View viewCarpetEdit;

  private View viewCarpetSettings;

  @UiThread
  public CarpetAreaLucyActivity_ViewBinding(final CarpetAreaLucyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The back icon is looked up once and used both as the mBackIcon field and as a click source.
    view = Utils.findRequiredView(source, R.id.fanSuckingRootIV, "field 'mBackIcon' and method 'onViewClicked'");
    target.mBackIcon = Utils.castView(view, R.id.fanSuckingRootIV, "field 'mBackIcon'", ImageView.class);
    viewBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two text views only display text, so they get fields but no listeners.
    target.mTvCarpetMode = Utils.findRequiredViewAsType(source, R.id.tvCarpetMode, "field 'mTvCarpetMode'", TextView.class);
    target.mTvCarpetSettingSubTitle = Utils.findRequiredViewAsType(source, R.id.tvCarpetSettingSubTitle, "field 'mTvCarpetSettingSubTitle'", TextView.class);
    // The restricted-zone, edit and settings rows are bound only as click sources, with no field
    // in the activity.
    view = Utils.findRequiredView(source, R.id.carpet_restricted_zone_setting, "method 'onViewClicked'");
    viewRestrictedZoneSetting = view;
    // The debounced listener drops a tap that comes right after an earlier one before forwarding
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCarpetEdit, "method 'onViewClicked'");
    viewCarpetEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCarpetSettings, "method 'onViewClicked'");
    viewCarpetSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CarpetAreaLucyActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All three fields set in the constructor are reset here, so a new bound field needs a
    // matching line in both places.
    target.mBackIcon = null;
    target.mTvCarpetMode = null;
    target.mTvCarpetSettingSubTitle = null;

    // Removing the listeners drops the activity references they hold through the captured target.
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewRestrictedZoneSetting.setOnClickListener(null);
    viewRestrictedZoneSetting = null;
    viewCarpetEdit.setOnClickListener(null);
    viewCarpetEdit = null;
    viewCarpetSettings.setOnClickListener(null);
    viewCarpetSettings = null;

    // The base binding is released after this class's own state.
    super.unbind();
  }
}
