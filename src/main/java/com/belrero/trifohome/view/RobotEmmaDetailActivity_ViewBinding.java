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

/**
 * Binds the detail screen's views into fields of RobotEmmaDetailActivity and wires click handlers,
 * then undoes both in unbind(). Every lookup is required, so the layout passed as source must
 * contain each id used here, or construction fails.
 */
public class RobotEmmaDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until the first unbind(). unbind() uses null here to detect a
   * second call.
   */
  private RobotEmmaDetailActivity activity;

  /**
   * The clickable views are kept here, beside the target's fields, so unbind() can detach their
   * listeners. Two of them (the title bar action and video play views) have no target field at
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

  private View titleBarActionView;

  private View videoPlayView;

  /**
   * Must run on the main thread, because it touches views and installs listeners. The target's
   * fields are set in place, so they are valid only between this constructor and unbind().
   */
  @UiThread
  public RobotEmmaDetailActivity_ViewBinding(RobotEmmaDetailActivity target, View source) {
    // The base binding runs first, so the fields it owns are already set when this class starts
    // binding.
    super(target, source);

    this.activity = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view has the wrong type. The quoted text only names the field in that error message.
    target.mTitleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'mTitleBarBack'", TextView.class);
    // Looking up the view and casting it are separate steps here because the same View is also
    // stored for listener cleanup. The message names both the field and the click method, so a
    // missing id points at both uses.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_add, "field 'mTitleBarIvAdd' and method 'onViewClicked'");
    // castView fails if the layout declares this id with a type that is not ImageView.
    target.mTitleBarIvAdd = Utils.castView(view, R.id.title_bar_iv_add, "field 'mTitleBarIvAdd'", ImageView.class);
    // This reference is the only handle unbind() has to remove the listener after the target's
    // field has been cleared.
    titleBarAddView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until its re-enable post runs
    // on the main thread. This keeps a double tap from sending the same command twice. The same
    // rule applies to every listener set in this class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All clickable views in this class share one handler, so onViewClicked must tell them
        // apart by the clicked view's id. Adding a clickable view here means adding a matching
        // case there.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cleanArea, "field 'mTvCleanArea' and method 'onViewClicked'");
    target.mTvCleanArea = Utils.castView(view, R.id.tv_cleanArea, "field 'mTvCleanArea'", TextView.class);
    cleanAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cleanTime, "field 'mTvCleanTime' and method 'onViewClicked'");
    target.mTvCleanTime = Utils.castView(view, R.id.tv_cleanTime, "field 'mTvCleanTime'", TextView.class);
    cleanTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_batteryCapacity, "field 'mTvBatteryCapacity' and method 'onViewClicked'");
    target.mTvBatteryCapacity = Utils.castView(view, R.id.tv_batteryCapacity, "field 'mTvBatteryCapacity'", TextView.class);
    batteryCapacityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views from here to the next click binding are display-only and get no listener, so unbind()
    // only nulls their fields.
    target.mLinVideoPlay = Utils.findRequiredViewAsType(source, R.id.lin_videoPlay, "field 'mLinVideoPlay'", RelativeLayout.class);
    target.mLinMapDisplay = Utils.findRequiredViewAsType(source, R.id.lin_mapDisplay, "field 'mLinMapDisplay'", LinearLayout.class);
    target.mTvCleanControl = Utils.findRequiredViewAsType(source, R.id.tv_cleanControl, "field 'mTvCleanControl'", TextView.class);
    target.mTvChargeControl = Utils.findRequiredViewAsType(source, R.id.tv_chargeControl, "field 'mTvChargeControl'", TextView.class);
    target.mLinCleanInfo = Utils.findRequiredViewAsType(source, R.id.lin_cleanInfo, "field 'mLinCleanInfo'", LinearLayout.class);
    target.mLinControl = Utils.findRequiredViewAsType(source, R.id.lin_control, "field 'mLinControl'", LinearLayout.class);
    target.mTvSquareMeter = Utils.findRequiredViewAsType(source, R.id.tv_squareMeter, "field 'mTvSquareMeter'", TextView.class);
    target.mIvCleanControl = Utils.findRequiredViewAsType(source, R.id.iv_cleanControl, "field 'mIvCleanControl'", ImageView.class);
    target.mIvChargeControl = Utils.findRequiredViewAsType(source, R.id.iv_chargeControl, "field 'mIvChargeControl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_cleanControl, "field 'linCleanControl' and method 'onViewClicked'");
    target.linCleanControl = Utils.castView(view, R.id.lin_cleanControl, "field 'linCleanControl'", LinearLayout.class);
    cleanControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_chargeControl, "field 'linChargeControl' and method 'onViewClicked'");
    target.linChargeControl = Utils.castView(view, R.id.lin_chargeControl, "field 'linChargeControl'", LinearLayout.class);
    chargeControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvBatteryStatus = Utils.findRequiredViewAsType(source, R.id.iv_batteryStatus, "field 'mIvBatteryStatus'", ImageView.class);
    target.mTvCleanAreaText = Utils.findRequiredViewAsType(source, R.id.tv_cleanAreaText, "field 'mTvCleanAreaText'", TextView.class);
    target.mTvCleanTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_cleanTimeUnit, "field 'mTvCleanTimeUnit'", TextView.class);
    target.mTvCleanTimeText = Utils.findRequiredViewAsType(source, R.id.tv_cleanTimeText, "field 'mTvCleanTimeText'", TextView.class);
    target.mTvBatteryCapacityUnit = Utils.findRequiredViewAsType(source, R.id.tv_batteryCapacityUnit, "field 'mTvBatteryCapacityUnit'", TextView.class);
    target.mTvLeftBatteryText = Utils.findRequiredViewAsType(source, R.id.tv_leftBatteryText, "field 'mTvLeftBatteryText'", TextView.class);
    target.tvDeviceOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_deviceOnlineStatus, "field 'tvDeviceOnlineStatus'", TextView.class);
    target.mRelDeviceOnlineStatus = Utils.findRequiredViewAsType(source, R.id.rel_deviceOnlineStatus, "field 'mRelDeviceOnlineStatus'", RelativeLayout.class);
    target.mProCleanControl = Utils.findRequiredViewAsType(source, R.id.pro_cleanControl, "field 'mProCleanControl'", ProgressBar.class);
    target.mProChargeControl = Utils.findRequiredViewAsType(source, R.id.pro_chargeControl, "field 'mProChargeControl'", ProgressBar.class);
    target.mIvDeviceUpgradeDot = Utils.findRequiredViewAsType(source, R.id.iv_deviceUpgradeDot, "field 'mIvDeviceUpgradeDot'", ImageView.class);
    target.mFrmBlowerControl = Utils.findRequiredViewAsType(source, R.id.frm_blowerControl, "field 'mFrmBlowerControl'", RelativeLayout.class);
    // The three blower views each get their own listener, but all route to the same handler, like
    // every other click here.
    view = Utils.findRequiredView(source, R.id.iv_blowerH, "field 'mIvBlowerH' and method 'onViewClicked'");
    target.mIvBlowerH = Utils.castView(view, R.id.iv_blowerH, "field 'mIvBlowerH'", ImageView.class);
    blowerHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blowerM, "field 'mIvBlowerM' and method 'onViewClicked'");
    target.mIvBlowerM = Utils.castView(view, R.id.iv_blowerM, "field 'mIvBlowerM'", ImageView.class);
    blowerMediumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blowerL, "field 'mIvBlowerL' and method 'onViewClicked'");
    target.mIvBlowerL = Utils.castView(view, R.id.iv_blowerL, "field 'mIvBlowerL'", ImageView.class);
    blowerLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view and the next are bound as plain View with no cast, so any widget type under these
    // ids is accepted.
    target.mLineCleanControl = Utils.findRequiredView(source, R.id.line_cleanControl, "field 'mLineCleanControl'");
    target.mViewForAbnormalPop = Utils.findRequiredView(source, R.id.view_for_abnormalPop, "field 'mViewForAbnormalPop'");
    view = Utils.findRequiredView(source, R.id.img_fixPointClean, "field 'mImgFixPointClean' and method 'onViewClicked'");
    target.mImgFixPointClean = Utils.castView(view, R.id.img_fixPointClean, "field 'mImgFixPointClean'", ImageView.class);
    fixPointCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mProFixPointClean = Utils.findRequiredViewAsType(source, R.id.pro_fixPointClean, "field 'mProFixPointClean'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.rel_tips, "field 'mRelTips' and method 'onViewClicked'");
    target.mRelTips = Utils.castView(view, R.id.rel_tips, "field 'mRelTips'", RelativeLayout.class);
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mImgManctrlTips = Utils.findRequiredViewAsType(source, R.id.img_manctrlTips, "field 'mImgManctrlTips'", ImageView.class);
    target.mImgBlowerTips = Utils.findRequiredViewAsType(source, R.id.img_blowerTips, "field 'mImgBlowerTips'", ImageView.class);
    target.mTvBlowerTips = Utils.findRequiredViewAsType(source, R.id.tv_blowerTips, "field 'mTvBlowerTips'", TextView.class);
    target.mTvManctrlTips = Utils.findRequiredViewAsType(source, R.id.tv_manctrlTips, "field 'mTvManctrlTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_knowTips, "field 'mTvKnowTips' and method 'onViewClicked'");
    target.mTvKnowTips = Utils.castView(view, R.id.tv_knowTips, "field 'mTvKnowTips'", TextView.class);
    knowTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mBlowerSeekbar = Utils.findRequiredViewAsType(source, R.id.blower_seekbar, "field 'mBlowerSeekbar'", SeekBar.class);
    target.mGifRobotStatus = Utils.findRequiredViewAsType(source, R.id.gif_robot_status, "field 'mGifRobotStatus'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_manCtrl, "field 'mIvManCtrl' and method 'onViewClicked'");
    target.mIvManCtrl = Utils.castView(view, R.id.iv_manCtrl, "field 'mIvManCtrl'", ImageView.class);
    manCtrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // JoystickView, MapBitmapView and LogoLayerMapBitmapView are resolved from this package
    // without imports. Moving those classes requires updating these cast targets.
    target.mJoystickView = Utils.findRequiredViewAsType(source, R.id.joystickView, "field 'mJoystickView'", JoystickView.class);
    target.mIvJoyStickBg = Utils.findRequiredViewAsType(source, R.id.iv_joyStickBg, "field 'mIvJoyStickBg'", ImageView.class);
    target.mRelManctrlLayout = Utils.findRequiredViewAsType(source, R.id.rel_manctrlLayout, "field 'mRelManctrlLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_manCtrlClose, "field 'mManCtrlClose' and method 'onViewClicked'");
    target.mManCtrlClose = Utils.castView(view, R.id.iv_manCtrlClose, "field 'mManCtrlClose'", ImageView.class);
    manCtrlCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_progressAdd, "field 'mImgProgressAdd' and method 'onViewClicked'");
    target.mImgProgressAdd = Utils.castView(view, R.id.img_progressAdd, "field 'mImgProgressAdd'", ImageView.class);
    progressAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_progressReduce, "field 'mImgProgressReduce' and method 'onViewClicked'");
    target.mImgProgressReduce = Utils.castView(view, R.id.img_progressReduce, "field 'mImgProgressReduce'", ImageView.class);
    progressReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRelBlowerProgress = Utils.findRequiredViewAsType(source, R.id.rel_blowerProgress, "field 'mRelBlowerProgress'", RelativeLayout.class);
    target.mTvBlowerValue = Utils.findRequiredViewAsType(source, R.id.tv_blowerValue, "field 'mTvBlowerValue'", TextView.class);
    target.mRelMapView = Utils.findRequiredViewAsType(source, R.id.rel_mapView, "field 'mRelMapView'", RelativeLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapBitmapView.class);
    target.mIvScaleMap = Utils.findRequiredViewAsType(source, R.id.iv_scale_map, "field 'mIvScaleMap'", PhotoView.class);
    target.mLinCleanArea = Utils.findRequiredViewAsType(source, R.id.lin_cleanArea, "field 'mLinCleanArea'", LinearLayout.class);
    target.mTvVerticalLineArea = Utils.findRequiredViewAsType(source, R.id.tv_verticalLineArea, "field 'mTvVerticalLineArea'", TextView.class);
    target.mLogoLayerMapView = Utils.findRequiredViewAsType(source, R.id.logo_layer_map_view, "field 'mLogoLayerMapView'", LogoLayerMapBitmapView.class);
    view = Utils.findRequiredView(source, R.id.iv_waterVolumeAdjust, "field 'mIvWaterVolumeAdjust' and method 'onViewClicked'");
    target.mIvWaterVolumeAdjust = Utils.castView(view, R.id.iv_waterVolumeAdjust, "field 'mIvWaterVolumeAdjust'", ImageView.class);
    waterVolumeAdjustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_waterPumpParameters, "field 'mIvWaterPumpParameters' and method 'onViewClicked'");
    target.mIvWaterPumpParameters = Utils.castView(view, R.id.iv_waterPumpParameters, "field 'mIvWaterPumpParameters'", ImageView.class);
    waterPumpParametersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvWaterTankStatus = Utils.findRequiredViewAsType(source, R.id.tv_waterTankStatus, "field 'mTvWaterTankStatus'", TextView.class);
    // This view and the video play view below are bound only for clicks. The target gets no field,
    // so the handler sees them only as the clicked view.
    view = Utils.findRequiredView(source, R.id.title_bar_u, "method 'onViewClicked'");
    titleBarActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_video_play, "method 'onViewClicked'");
    videoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Releases every view reference and listener taken in the constructor. It may be called once. A
   * second call throws before touching anything.
   */
  @Override
  public void unbind() {
    RobotEmmaDetailActivity target = this.activity;
    // Reaching this with a null activity means unbind() already ran. Throwing here stops a repeat
    // unbind from calling setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a retry still hits the guard
    // above.
    this.activity = null;

    // Target fields are nulled, so the activity no longer holds views after unbind. Code that
    // reads them later will see null.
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

    // Detaching each listener matters because every listener captures the target. A view that
    // outlives the activity would otherwise keep it reachable and could still forward clicks to
    // it.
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

    // The base class clears its own bindings last, after this class has released everything it
    // added.
    super.unbind();
  }
}
