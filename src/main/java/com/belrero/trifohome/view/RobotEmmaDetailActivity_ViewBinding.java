/*
 * Binds the views of RobotEmmaDetailActivity's layout into that activity's fields, wires click
 * handling, and undoes both on unbind. The constructor first runs the BaseActivity_ViewBinding
 * constructor with the same target and source, then looks up each view by resource id. A missing
 * id or a view of the wrong type makes the lookup throw, so the layout must contain every id used
 * here with the stated class. Twenty views get a debouncing click listener, and each one forwards
 * to the single target.onViewClicked. unbind() clears fields, then listeners, then the superclass
 * bindings, and works only once per binding.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

import gcrobot.perceptin.photoview.PhotoView;

import pl.droidsonroids.gif.GifImageView;

public class RobotEmmaDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind() runs. A null value marks the binding as cleared, which
   * is why a second unbind() throws instead of clearing again.
   */
  private RobotEmmaDetailActivity activity;

  /**
   * The clickable views are kept here, beside the target's fields, so unbind() can detach their
   * listeners. Two of them (the title bar back view and the blower panel) have no target field at
   * all.
   */
  private View titleBarAddView;

  private View cleanAreaView;

  private View cleanTimeView;

  private View batteryCapacityView;

  private View cleanControlView;

  private View chargeControlView;

  private View blowerHighView;

  private View blowerMediumView;

  private View blowerLowView;

  private View fixPointCleanView;

  private View tipsView;

  private View knowTipsView;

  private View manCtrlView;

  private View manCtrlCloseView;

  private View progressAddView;

  private View progressReduceView;

  private View waterVolumeAdjustView;

  private View waterPumpParametersView;

  /**
   * Holds the titleBar_ivBack view. This is a different id from titleBar_back, which fills
   * mTitleBarBack.
   */
  private View titleBarActionView;

  /**
   * Holds the lin_blower_control view, the blower panel bound at the end of the constructor. This
   * field is the only place that view is held.
   */
  private View videoPlayView;

  @UiThread
  public RobotEmmaDetailActivity_ViewBinding(RobotEmmaDetailActivity target, View source) {
    // The superclass constructor runs first with the same target and source, so anything it binds
    // is already in place before this class adds its own views.
    super(target, source);

    this.activity = target;

    // Reused for each view that needs both a field and a listener. Such a view is looked up once
    // untyped, cast into the target's field, kept in the matching View field for unbind(), and
    // then given its listener.
    View view;
    // findRequiredViewAsType throws if source has no view with this id or if that view is not a
    // TextView. The quoted text only names the field in that error message.
    target.mTitleBarBack = Utils.findRequiredViewAsType(source, R.id.titleBar_back, "field 'mTitleBarBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleBar_ivAdd, "field 'mTitleBarIvAdd' and method 'onViewClicked'");
    target.mTitleBarIvAdd = Utils.castView(view, R.id.titleBar_ivAdd, "field 'mTitleBarIvAdd'", ImageView.class);
    titleBarAddView = view;
    // The listener captures target, so the activity stays reachable from this view until unbind()
    // removes the listener. DebouncingOnClickListener filters rapid repeat taps before doClick is
    // reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every click bound in this class lands in this one method. It receives the view that was
        // clicked, so any per-view behaviour has to branch on that argument.
        target.onViewClicked(clickedView);
      }
    });
    // The same four steps repeat for each clickable view: find, cast into the field, keep for
    // unbind(), attach the listener. A new clickable view needs all four, plus the two matching
    // lines in unbind().
    view = Utils.findRequiredView(source, R.id.tv_clean_area, "field 'mTvCleanArea' and method 'onViewClicked'");
    target.mTvCleanArea = Utils.castView(view, R.id.tv_clean_area, "field 'mTvCleanArea'", TextView.class);
    cleanAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean_time, "field 'mTvCleanTime' and method 'onViewClicked'");
    target.mTvCleanTime = Utils.castView(view, R.id.tv_clean_time, "field 'mTvCleanTime'", TextView.class);
    cleanTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_battery_capacity, "field 'mTvBatteryCapacity' and method 'onViewClicked'");
    target.mTvBatteryCapacity = Utils.castView(view, R.id.tv_battery_capacity, "field 'mTvBatteryCapacity'", TextView.class);
    batteryCapacityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on, views with no listener use a single typed lookup. unbind() only nulls their
    // fields.
    target.mLinVideoPlay = Utils.findRequiredViewAsType(source, R.id.lin_video_play, "field 'mLinVideoPlay'", RelativeLayout.class);
    target.mLinMapDisplay = Utils.findRequiredViewAsType(source, R.id.lin_map_display, "field 'mLinMapDisplay'", LinearLayout.class);
    // The clean and charge labels come from tv_clean_text and tv_charge_text, not from the
    // tv_clean_* ids above. Field names and ids do not always line up, so trace a view by its id.
    target.mTvCleanControl = Utils.findRequiredViewAsType(source, R.id.tv_clean_text, "field 'mTvCleanControl'", TextView.class);
    target.mTvChargeControl = Utils.findRequiredViewAsType(source, R.id.tv_charge_text, "field 'mTvChargeControl'", TextView.class);
    target.mLinCleanInfo = Utils.findRequiredViewAsType(source, R.id.lin_clean_info, "field 'mLinCleanInfo'", LinearLayout.class);
    target.mLinControl = Utils.findRequiredViewAsType(source, R.id.lin_control, "field 'mLinControl'", LinearLayout.class);
    target.mTvSquareMeter = Utils.findRequiredViewAsType(source, R.id.tv_square_meter, "field 'mTvSquareMeter'", TextView.class);
    target.mIvCleanControl = Utils.findRequiredViewAsType(source, R.id.iv_clean_control, "field 'mIvCleanControl'", ImageView.class);
    target.mIvChargeControl = Utils.findRequiredViewAsType(source, R.id.iv_charge_control, "field 'mIvChargeControl'", ImageView.class);
    // The whole clean-control row takes the click, not its icon or label. mIvCleanControl and
    // mTvCleanControl are display only.
    view = Utils.findRequiredView(source, R.id.lin_clean_control, "field 'linCleanControl' and method 'onViewClicked'");
    target.linCleanControl = Utils.castView(view, R.id.lin_clean_control, "field 'linCleanControl'", LinearLayout.class);
    cleanControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_charge_control, "field 'linChargeControl' and method 'onViewClicked'");
    target.linChargeControl = Utils.castView(view, R.id.lin_charge_control, "field 'linChargeControl'", LinearLayout.class);
    chargeControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvBatteryStatus = Utils.findRequiredViewAsType(source, R.id.iv_battery_status, "field 'mIvBatteryStatus'", ImageView.class);
    // mTvCleanAreaText is bound from tv_download_cleaning_info, so renaming that id in the layout
    // breaks this field.
    target.mTvCleanAreaText = Utils.findRequiredViewAsType(source, R.id.tv_download_cleaning_info, "field 'mTvCleanAreaText'", TextView.class);
    target.mTvCleanTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_clean_time_unit, "field 'mTvCleanTimeUnit'", TextView.class);
    target.mTvCleanTimeText = Utils.findRequiredViewAsType(source, R.id.tv_clean_time_text, "field 'mTvCleanTimeText'", TextView.class);
    target.mTvBatteryCapacityUnit = Utils.findRequiredViewAsType(source, R.id.tv_battery_capacity_unit, "field 'mTvBatteryCapacityUnit'", TextView.class);
    target.mTvLeftBatteryText = Utils.findRequiredViewAsType(source, R.id.tv_left_battery_text, "field 'mTvLeftBatteryText'", TextView.class);
    target.tvDeviceOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_online_status, "field 'tvDeviceOnlineStatus'", TextView.class);
    target.mRelDeviceOnlineStatus = Utils.findRequiredViewAsType(source, R.id.rel_device_onlive_status_show, "field 'mRelDeviceOnlineStatus'", RelativeLayout.class);
    target.mProCleanControl = Utils.findRequiredViewAsType(source, R.id.pro_clean_control, "field 'mProCleanControl'", ProgressBar.class);
    target.mProChargeControl = Utils.findRequiredViewAsType(source, R.id.pro_charge_control, "field 'mProChargeControl'", ProgressBar.class);
    target.mIvDeviceUpgradeDot = Utils.findRequiredViewAsType(source, R.id.iv_javelin_detail_device_upgrade_dot, "field 'mIvDeviceUpgradeDot'", ImageView.class);
    // mFrmBlowerControl is bound from frm_blower_control as a RelativeLayout. The separate
    // lin_blower_control panel is bound further down, for clicks only.
    target.mFrmBlowerControl = Utils.findRequiredViewAsType(source, R.id.frm_blower_control, "field 'mFrmBlowerControl'", RelativeLayout.class);
    // The high, medium and low blower icons all share the one handler. onViewClicked can tell the
    // three levels apart only through the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_high_blower, "field 'mIvBlowerH' and method 'onViewClicked'");
    target.mIvBlowerH = Utils.castView(view, R.id.iv_high_blower, "field 'mIvBlowerH'", ImageView.class);
    blowerHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_medium_blower, "field 'mIvBlowerM' and method 'onViewClicked'");
    target.mIvBlowerM = Utils.castView(view, R.id.iv_medium_blower, "field 'mIvBlowerM'", ImageView.class);
    blowerMediumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_low_blower, "field 'mIvBlowerL' and method 'onViewClicked'");
    target.mIvBlowerL = Utils.castView(view, R.id.iv_low_blower, "field 'mIvBlowerL'", ImageView.class);
    blowerLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These two are bound as plain View with no type check, so any view class declared in the
    // layout is accepted.
    target.mLineCleanControl = Utils.findRequiredView(source, R.id.view_line_clean_control, "field 'mLineCleanControl'");
    target.mViewForAbnormalPop = Utils.findRequiredView(source, R.id.view_dot_for_abnormal_pop, "field 'mViewForAbnormalPop'");
    view = Utils.findRequiredView(source, R.id.img_fix_point_clean, "field 'mImgFixPointClean' and method 'onViewClicked'");
    target.mImgFixPointClean = Utils.castView(view, R.id.img_fix_point_clean, "field 'mImgFixPointClean'", ImageView.class);
    fixPointCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mProFixPointClean = Utils.findRequiredViewAsType(source, R.id.pro_fix_point_clean, "field 'mProFixPointClean'", ProgressBar.class);
    // The tips panel is clickable as a whole, and tv_know_tips inside it has its own listener.
    // Both reach onViewClicked as separate clicked views.
    view = Utils.findRequiredView(source, R.id.rel_tips, "field 'mRelTips' and method 'onViewClicked'");
    target.mRelTips = Utils.castView(view, R.id.rel_tips, "field 'mRelTips'", RelativeLayout.class);
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mImgManctrlTips = Utils.findRequiredViewAsType(source, R.id.img_manctrl_tips, "field 'mImgManctrlTips'", ImageView.class);
    target.mImgBlowerTips = Utils.findRequiredViewAsType(source, R.id.img_blower_tips, "field 'mImgBlowerTips'", ImageView.class);
    target.mTvBlowerTips = Utils.findRequiredViewAsType(source, R.id.tv_blower_tips, "field 'mTvBlowerTips'", TextView.class);
    target.mTvManctrlTips = Utils.findRequiredViewAsType(source, R.id.tv_manctrl_tips, "field 'mTvManctrlTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_know_tips, "field 'mTvKnowTips' and method 'onViewClicked'");
    target.mTvKnowTips = Utils.castView(view, R.id.tv_know_tips, "field 'mTvKnowTips'", TextView.class);
    knowTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mBlowerSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar_blower, "field 'mBlowerSeekbar'", SeekBar.class);
    // The lookup requires a GifImageView from the droidsonroids gif library at this id, or it
    // throws.
    target.mGifRobotStatus = Utils.findRequiredViewAsType(source, R.id.pic_robot_detail_animal, "field 'mGifRobotStatus'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_manctrl, "field 'mIvManCtrl' and method 'onViewClicked'");
    target.mIvManCtrl = Utils.castView(view, R.id.iv_manctrl, "field 'mIvManCtrl'", ImageView.class);
    manCtrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // JoystickView, MapBitmapView and LogoLayerMapBitmapView are this package's own view classes.
    // The layout must declare exactly these classes at these ids for the typed lookups to pass.
    target.mJoystickView = Utils.findRequiredViewAsType(source, R.id.joyStickView, "field 'mJoystickView'", JoystickView.class);
    target.mIvJoyStickBg = Utils.findRequiredViewAsType(source, R.id.img_joystick_bg, "field 'mIvJoyStickBg'", ImageView.class);
    target.mRelManctrlLayout = Utils.findRequiredViewAsType(source, R.id.lin_manctrl_layout, "field 'mRelManctrlLayout'", RelativeLayout.class);
    // The view with id lin_man_ctrl is cast to ImageView, so the layout element must be an
    // ImageView or castView throws.
    view = Utils.findRequiredView(source, R.id.lin_man_ctrl, "field 'mManCtrlClose' and method 'onViewClicked'");
    target.mManCtrlClose = Utils.castView(view, R.id.lin_man_ctrl, "field 'mManCtrlClose'", ImageView.class);
    manCtrlCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The add and reduce buttons beside mBlowerSeekbar are clickable. The SeekBar itself gets no
    // listener in this class.
    view = Utils.findRequiredView(source, R.id.img_blower_progress_add, "field 'mImgProgressAdd' and method 'onViewClicked'");
    target.mImgProgressAdd = Utils.castView(view, R.id.img_blower_progress_add, "field 'mImgProgressAdd'", ImageView.class);
    progressAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_blower_progress_reduce, "field 'mImgProgressReduce' and method 'onViewClicked'");
    target.mImgProgressReduce = Utils.castView(view, R.id.img_blower_progress_reduce, "field 'mImgProgressReduce'", ImageView.class);
    progressReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRelBlowerProgress = Utils.findRequiredViewAsType(source, R.id.rel_blower_progress, "field 'mRelBlowerProgress'", RelativeLayout.class);
    target.mTvBlowerValue = Utils.findRequiredViewAsType(source, R.id.tv_blower_value, "field 'mTvBlowerValue'", TextView.class);
    target.mRelMapView = Utils.findRequiredViewAsType(source, R.id.rel_map_view, "field 'mRelMapView'", RelativeLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_bitmap_view, "field 'mMapView'", MapBitmapView.class);
    // mIvScaleMap has to be the PhotoView class from gcrobot.perceptin.photoview for this lookup
    // to succeed.
    target.mIvScaleMap = Utils.findRequiredViewAsType(source, R.id.image_robot_scale_map, "field 'mIvScaleMap'", PhotoView.class);
    target.mLinCleanArea = Utils.findRequiredViewAsType(source, R.id.lin_clean_area, "field 'mLinCleanArea'", LinearLayout.class);
    target.mTvVerticalLineArea = Utils.findRequiredViewAsType(source, R.id.tv_verticalLine_area, "field 'mTvVerticalLineArea'", TextView.class);
    target.mLogoLayerMapView = Utils.findRequiredViewAsType(source, R.id.map_logoLayer_view, "field 'mLogoLayerMapView'", LogoLayerMapBitmapView.class);
    // The water volume and water pump icons follow the same clickable pattern and also report to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_water_volume_adjust, "field 'mIvWaterVolumeAdjust' and method 'onViewClicked'");
    target.mIvWaterVolumeAdjust = Utils.castView(view, R.id.iv_water_volume_adjust, "field 'mIvWaterVolumeAdjust'", ImageView.class);
    waterVolumeAdjustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_water_pump_parameters, "field 'mIvWaterPumpParameters' and method 'onViewClicked'");
    target.mIvWaterPumpParameters = Utils.castView(view, R.id.iv_water_pump_parameters, "field 'mIvWaterPumpParameters'", ImageView.class);
    waterPumpParametersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvWaterTankStatus = Utils.findRequiredViewAsType(source, R.id.tv_water_tank_status, "field 'mTvWaterTankStatus'", TextView.class);
    // This view and the blower panel below are bound only for clicks. The target gets no field,
    // so the handler sees them only as the clicked view.
    view = Utils.findRequiredView(source, R.id.titleBar_ivBack, "method 'onViewClicked'");
    titleBarActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The blower panel is looked up as a plain View with no field on the target. Its only handle
    // is videoPlayView, kept so unbind() can detach it.
    view = Utils.findRequiredView(source, R.id.lin_blower_control, "method 'onViewClicked'");
    videoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity reference is read and then nulled before any other work. A repeated call
    // therefore stops at the null check instead of touching a target twice.
    RobotEmmaDetailActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling each field lets the activity drop its references to the views. The order among these
    // assignments has no effect.
    target.mTitleBarBack = null;
    target.mTitleBarIvAdd = null;
    target.mTvCleanArea = null;
    target.mTvCleanTime = null;
    target.mTvBatteryCapacity = null;
    target.mLinVideoPlay = null;
    target.mLinMapDisplay = null;
    target.mTvCleanControl = null;
    target.mTvChargeControl = null;
    target.mLinCleanInfo = null;
    target.mLinControl = null;
    target.mTvSquareMeter = null;
    target.mIvCleanControl = null;
    target.mIvChargeControl = null;
    target.linCleanControl = null;
    target.linChargeControl = null;
    target.mIvBatteryStatus = null;
    target.mTvCleanAreaText = null;
    target.mTvCleanTimeUnit = null;
    target.mTvCleanTimeText = null;
    target.mTvBatteryCapacityUnit = null;
    target.mTvLeftBatteryText = null;
    target.tvDeviceOnlineStatus = null;
    target.mRelDeviceOnlineStatus = null;
    target.mProCleanControl = null;
    target.mProChargeControl = null;
    target.mIvDeviceUpgradeDot = null;
    target.mFrmBlowerControl = null;
    target.mIvBlowerH = null;
    target.mIvBlowerM = null;
    target.mIvBlowerL = null;
    target.mLineCleanControl = null;
    target.mViewForAbnormalPop = null;
    target.mImgFixPointClean = null;
    target.mProFixPointClean = null;
    target.mRelTips = null;
    target.mImgManctrlTips = null;
    target.mImgBlowerTips = null;
    target.mTvBlowerTips = null;
    target.mTvManctrlTips = null;
    target.mTvKnowTips = null;
    target.mBlowerSeekbar = null;
    target.mGifRobotStatus = null;
    target.mIvManCtrl = null;
    target.mJoystickView = null;
    target.mIvJoyStickBg = null;
    target.mRelManctrlLayout = null;
    target.mManCtrlClose = null;
    target.mImgProgressAdd = null;
    target.mImgProgressReduce = null;
    target.mRelBlowerProgress = null;
    target.mTvBlowerValue = null;
    target.mRelMapView = null;
    target.mMapView = null;
    target.mIvScaleMap = null;
    target.mLinCleanArea = null;
    target.mTvVerticalLineArea = null;
    target.mLogoLayerMapView = null;
    target.mIvWaterVolumeAdjust = null;
    target.mIvWaterPumpParameters = null;
    target.mTvWaterTankStatus = null;

    // The constructor either assigns every stored clickable view or throws, so none is null here.
    // Removing the listener releases the captured target, and nulling the field releases the view.
    titleBarAddView.setOnClickListener(null);
    titleBarAddView = null;
    cleanAreaView.setOnClickListener(null);
    cleanAreaView = null;
    cleanTimeView.setOnClickListener(null);
    cleanTimeView = null;
    batteryCapacityView.setOnClickListener(null);
    batteryCapacityView = null;
    cleanControlView.setOnClickListener(null);
    cleanControlView = null;
    chargeControlView.setOnClickListener(null);
    chargeControlView = null;
    blowerHighView.setOnClickListener(null);
    blowerHighView = null;
    blowerMediumView.setOnClickListener(null);
    blowerMediumView = null;
    blowerLowView.setOnClickListener(null);
    blowerLowView = null;
    fixPointCleanView.setOnClickListener(null);
    fixPointCleanView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
    knowTipsView.setOnClickListener(null);
    knowTipsView = null;
    manCtrlView.setOnClickListener(null);
    manCtrlView = null;
    manCtrlCloseView.setOnClickListener(null);
    manCtrlCloseView = null;
    progressAddView.setOnClickListener(null);
    progressAddView = null;
    progressReduceView.setOnClickListener(null);
    progressReduceView = null;
    waterVolumeAdjustView.setOnClickListener(null);
    waterVolumeAdjustView = null;
    waterPumpParametersView.setOnClickListener(null);
    waterPumpParametersView = null;
    titleBarActionView.setOnClickListener(null);
    titleBarActionView = null;
    videoPlayView.setOnClickListener(null);
    videoPlayView = null;

    // The superclass bindings are cleared last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
