/*
 * Wires CarpetModelSettingsLucyActivity to its layout for ButterKnife, giving each annotated field
 * the view with its id. Twelve clickable views forward their taps to the single
 * onViewClicked(View), which tells them apart by id: the back icon, four water-level icons, four
 * boost tiles and the reset, save and apply buttons. Each clickable view is also kept here so that
 * unbind can remove its listener. unbind then clears the activity's fields and refuses a second
 * call.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class CarpetModelSettingsLucyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private CarpetModelSettingsLucyActivity target;

  /**
   * One field per clickable view. Reset, save and apply have no activity field, so these are the
   * only references unbind can use for them.
   */
  private View viewBackIcon;

  private View viewWaterLevel0;

  private View viewWaterLevel1;

  private View viewWaterLevel2;

  private View viewWaterLevel3;

  private View viewCarpetBoost0;

  private View viewCarpetBoost1;

  private View viewCarpetBoost2;

  private View viewCarpetBoost3;

  private View viewBtnReset;

  private View viewBtnSave;

  private View viewBtnApply;

  /**
   * Runs on the UI thread. Every required lookup below throws if the layout lacks the id, so the
   * layout has to hold every id used here.
   */
  @UiThread
  public CarpetModelSettingsLucyActivity_ViewBinding(final CarpetModelSettingsLucyActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout and uses this description,
    // which names the field and method, in its message.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'mBackIcon' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView, the type of the activity field.
    target.mBackIcon = Utils.castView(view, R.id.back_icon, "field 'mBackIcon'", ImageView.class);
    viewBackIcon = view;
    // ButterKnife's debouncing listener ignores further taps until the current one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.water_level0, "field 'mWaterLevel0' and method 'onViewClicked'");
    target.mWaterLevel0 = Utils.castView(view, R.id.water_level0, "field 'mWaterLevel0'", ImageView.class);
    viewWaterLevel0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.water_level1, "field 'mWaterLevel1' and method 'onViewClicked'");
    target.mWaterLevel1 = Utils.castView(view, R.id.water_level1, "field 'mWaterLevel1'", ImageView.class);
    viewWaterLevel1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.water_level2, "field 'mWaterLevel2' and method 'onViewClicked'");
    target.mWaterLevel2 = Utils.castView(view, R.id.water_level2, "field 'mWaterLevel2'", ImageView.class);
    viewWaterLevel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.water_level3, "field 'mWaterLevel3' and method 'onViewClicked'");
    target.mWaterLevel3 = Utils.castView(view, R.id.water_level3, "field 'mWaterLevel3'", ImageView.class);
    viewWaterLevel3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Boost tiles are cast to TextView, matching the fields whose selected state updateBoostLevel
    // toggles.
    view = Utils.findRequiredView(source, R.id.carpet_boost0, "field 'mCarpetBoost0' and method 'onViewClicked'");
    target.mCarpetBoost0 = Utils.castView(view, R.id.carpet_boost0, "field 'mCarpetBoost0'", TextView.class);
    viewCarpetBoost0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.carpet_boost1, "field 'mCarpetBoost1' and method 'onViewClicked'");
    target.mCarpetBoost1 = Utils.castView(view, R.id.carpet_boost1, "field 'mCarpetBoost1'", TextView.class);
    viewCarpetBoost1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.carpet_boost2, "field 'mCarpetBoost2' and method 'onViewClicked'");
    target.mCarpetBoost2 = Utils.castView(view, R.id.carpet_boost2, "field 'mCarpetBoost2'", TextView.class);
    viewCarpetBoost2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.carpet_boost3, "field 'mCarpetBoost3' and method 'onViewClicked'");
    target.mCarpetBoost3 = Utils.castView(view, R.id.carpet_boost3, "field 'mCarpetBoost3'", TextView.class);
    viewCarpetBoost3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in a single step.
    target.mCarpetBoostDes = Utils.findRequiredViewAsType(source, R.id.carpet_boost_des, "field 'mCarpetBoostDes'", TextView.class);
    target.mWaterLevelDes = Utils.findRequiredViewAsType(source, R.id.water_level_des, "field 'mWaterLevelDes'", TextView.class);
    // The avoid-carpet Switch gets its change listener in the activity's initData, not here.
    target.mSwitchAvoidCarpet = Utils.findRequiredViewAsType(source, R.id.switch_avoid_carpet, "field 'mSwitchAvoidCarpet'", Switch.class);
    target.mTvWaterHint = Utils.findRequiredViewAsType(source, R.id.tv_water_hint, "field 'mTvWaterHint'", TextView.class);
    // initData hides this region when mopping mode is not reported as supported.
    target.mConWaterLevelRegion = Utils.findRequiredViewAsType(source, R.id.con_water_level_region, "field 'mConWaterLevelRegion'", ConstraintLayout.class);
    target.mTvMopRackStatus = Utils.findRequiredViewAsType(source, R.id.tv_mop_rack_status, "field 'mTvMopRackStatus'", TextView.class);
    // Only the click listener is bound for these buttons; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
    viewBtnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    viewBtnApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CarpetModelSettingsLucyActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the views so they can be released after
    // unbind.
    target.mBackIcon = null;
    target.mWaterLevel0 = null;
    target.mWaterLevel1 = null;
    target.mWaterLevel2 = null;
    target.mWaterLevel3 = null;
    target.mCarpetBoost0 = null;
    target.mCarpetBoost1 = null;
    target.mCarpetBoost2 = null;
    target.mCarpetBoost3 = null;
    target.mCarpetBoostDes = null;
    target.mWaterLevelDes = null;
    target.mSwitchAvoidCarpet = null;
    target.mTvWaterHint = null;
    target.mConWaterLevelRegion = null;
    target.mTvMopRackStatus = null;

    // Each listener is detached before its view reference is dropped, so the views stop calling
    // into the activity.
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewWaterLevel0.setOnClickListener(null);
    viewWaterLevel0 = null;
    viewWaterLevel1.setOnClickListener(null);
    viewWaterLevel1 = null;
    viewWaterLevel2.setOnClickListener(null);
    viewWaterLevel2 = null;
    viewWaterLevel3.setOnClickListener(null);
    viewWaterLevel3 = null;
    viewCarpetBoost0.setOnClickListener(null);
    viewCarpetBoost0 = null;
    viewCarpetBoost1.setOnClickListener(null);
    viewCarpetBoost1 = null;
    viewCarpetBoost2.setOnClickListener(null);
    viewCarpetBoost2 = null;
    viewCarpetBoost3.setOnClickListener(null);
    viewCarpetBoost3 = null;
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnApply.setOnClickListener(null);
    viewBtnApply = null;

    // The superclass unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
