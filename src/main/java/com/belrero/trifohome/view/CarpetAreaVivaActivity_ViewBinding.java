/*
 * Connects CarpetAreaVivaActivity to its layout. The constructor fills seven view fields from
 * source and gives four views debounced click listeners that forward to onViewClicked: back,
 * restricted zone, carpet edit and model settings. unbind clears every field and listener and may
 * run only once, then releases the base binding.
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

public class CarpetAreaVivaActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CarpetAreaVivaActivity target;

  /**
   * Each view field here holds a clicked view only so unbind can detach its listener.
   */
  private View viewBackIcon;

  private View viewRestrictedZoneSetting;

  private View viewCarpetEdit;

  private View viewCarpetModelSettings;

  @UiThread
  public CarpetAreaVivaActivity_ViewBinding(final CarpetAreaVivaActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fanSuckingRootIV, "field 'mBackIcon' and method 'onViewClicked'");
    target.mBackIcon = Utils.castView(view, R.id.fanSuckingRootIV, "field 'mBackIcon'", ImageView.class);
    viewBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The restricted-zone view is both the mTVRestrictedZoneSetting field and a click source, so
    // it is looked up once and cast.
    view = Utils.findRequiredView(source, R.id.carpet_restricted_zone_setting, "field 'mTVRestrictedZoneSetting' and method 'onViewClicked'");
    target.mTVRestrictedZoneSetting = Utils.castView(view, R.id.carpet_restricted_zone_setting, "field 'mTVRestrictedZoneSetting'", TextView.class);
    viewRestrictedZoneSetting = view;
    // The debounced listener drops a tap that comes right after an earlier one before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five text views below get fields only, with no listeners.
    target.mTVCarpetModelDes = Utils.findRequiredViewAsType(source, R.id.tv_carpet_modelDes, "field 'mTVCarpetModelDes'", TextView.class);
    target.mTVResultDes = Utils.findRequiredViewAsType(source, R.id.tv_result_des, "field 'mTVResultDes'", TextView.class);
    target.mTVTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTVTips'", TextView.class);
    target.mTvCarpetMode = Utils.findRequiredViewAsType(source, R.id.tv_carpet_mode, "field 'mTvCarpetMode'", TextView.class);
    target.mTvAiIdentifyTitle = Utils.findRequiredViewAsType(source, R.id.tv_ai_identify_title, "field 'mTvAiIdentifyTitle'", TextView.class);
    // The edit and model settings ids are click sources only, with no matching field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.rlCarpetEdit, "method 'onViewClicked'");
    viewCarpetEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_carpet_modelSettings, "method 'onViewClicked'");
    viewCarpetModelSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CarpetAreaVivaActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven fields set in the constructor are reset here, so a new bound field needs a
    // matching line in both places.
    target.mBackIcon = null;
    target.mTVRestrictedZoneSetting = null;
    target.mTVCarpetModelDes = null;
    target.mTVResultDes = null;
    target.mTVTips = null;
    target.mTvCarpetMode = null;
    target.mTvAiIdentifyTitle = null;

    // All four click sources lose their listeners, dropping the references those listeners hold to
    // the activity through the captured target.
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewRestrictedZoneSetting.setOnClickListener(null);
    viewRestrictedZoneSetting = null;
    viewCarpetEdit.setOnClickListener(null);
    viewCarpetEdit = null;
    viewCarpetModelSettings.setOnClickListener(null);
    viewCarpetModelSettings = null;

    // The base binding is released after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
