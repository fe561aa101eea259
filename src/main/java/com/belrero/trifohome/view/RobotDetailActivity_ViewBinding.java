/*
 * Connects a RobotDetailActivity to the views of its inflated layout, and later disconnects it.
 * The constructor first lets BaseActivity_ViewBinding bind its own part. It then looks up each id
 * under source, casts the view to the type the activity field expects and stores it on the
 * activity. Clickable ids also get a debouncing listener that forwards to the activity's single
 * onViewClicked method. Each clickable view is also kept in a field of this object, because unbind
 * needs those references to remove the listeners. unbind may run only once per binding: it clears
 * the activity fields, detaches the listeners and finally calls the base unbind.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

import gcrobot.perceptin.photoview.PhotoView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds the state that lives between the constructor and unbind: the bound activity, plus one
 * field for each view that received a click listener.
 */
public class RobotDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set at the end of the base construction and non-null until unbind. unbind treats null here as
   * the already-cleared marker, so resetting it anywhere else would make a later unbind throw.
   */
  private RobotDetailActivity target;

  /**
   * Each view* field mirrors a view that got a click listener. unbind nulls the activity's fields
   * before it detaches listeners, so these copies are how it still reaches each view afterward.
   */
  private View viewTitleBarIvAdd;

  private View viewTvCleanArea;

  private View viewTvCleanTime;

  private View viewTvBatteryCapacity;

  private View viewSurfaceView;

  private View viewIvCapturePic;

  private View viewIvSwitchHalfFullSreen;

  private View viewLinVideoPlay;

  private View viewMapView;

  private View viewIvPlayBack;

  private View viewLinPlayControl;

  private View viewLinCleanControl;

  private View viewLinChargeControl;

  private View viewIvCapturePicShow;

  private View viewIvScaleMap;

  private View viewIvCaptureVideo;

  private View viewIvCircleMenuOpen;

  private View viewIvBlowerH;

  private View viewIvBlowerM;

  private View viewIvBlowerL;

  private View viewImgFixPointClean;

  private View viewRelMapView;

  private View viewRelTips;

  private View viewImgManctrl;

  private View viewTvKnowTips;

  private View viewImgPlayerMute;

  /**
   * This field and the img_level_* and img_mop_low_speed fields after it are bound for clicks
   * only. The activity has no field for these views, so this binding holds the only reference to
   * them.
   */
  private View viewIvAddDevice;

  private View viewImgLevelOne;

  private View viewImgLevelTwo;

  private View viewImgLevelThree;

  private View viewImgMopLowSpeed;

  private View viewImgLevelFour;

  private View viewImgLevelSix;

  private View viewImgLevelScaleColor;

  @UiThread
  public RobotDetailActivity_ViewBinding(final RobotDetailActivity target, View source) {
    // The base binding runs first, so its activity fields are set before this class's fields.
    // unbind mirrors this by calling the base unbind last.
    super(target, source);

    // Stored so unbind can reach the same activity. The anonymous listeners capture the final
    // parameter target, not this field. Clearing the field therefore does not silence a listener;
    // only removing it from its view does.
    this.target = target;

    // Scratch variable reused for each click-bound view. The same reference is cast into the
    // activity field and saved in the matching view* field.
    View view;
    // findRequiredViewAsType combines the lookup and the cast. The quoted description is only used
    // to build the exception message when the id is absent or the view has another type.
    target.mTitleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_text_back, "field 'mTitleBarBack'", TextView.class);
    // For click-bound views the lookup and the cast are split, so the uncast View can also be kept
    // for unbind. The description names both the field and the method, so a failure message points
    // at both.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_add, "field 'mTitleBarIvAdd' and method 'onViewClicked'");
    target.mTitleBarIvAdd = Utils.castView(view, R.id.title_bar_iv_add, "field 'mTitleBarIvAdd'", ImageView.class);
    viewTitleBarIvAdd = view;
    // Every listener in this constructor forwards to the same onViewClicked, so the activity must
    // tell taps apart by v's id. DebouncingOnClickListener drops further clicks until a re-enable
    // it posts to the main thread runs, so a fast double tap here yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The clean area, clean time and battery capacity values are click targets too. They are bound
    // exactly like the title bar button.
    view = Utils.findRequiredView(source, R.id.tv_clean_area, "field 'mTvCleanArea' and method 'onViewClicked'");
    target.mTvCleanArea = Utils.castView(view, R.id.tv_clean_area, "field 'mTvCleanArea'", TextView.class);
    viewTvCleanArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // If a lookup throws partway through, the constructor stops there. Fields bound earlier stay
    // set on the activity, later ones stay unset, and later views never get a listener.
    view = Utils.findRequiredView(source, R.id.tv_clean_time, "field 'mTvCleanTime' and method 'onViewClicked'");
    target.mTvCleanTime = Utils.castView(view, R.id.tv_clean_time, "field 'mTvCleanTime'", TextView.class);
    viewTvCleanTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A tap on this text arrives in onViewClicked with v.getId() equal to
    // R.id.tv_battery_capacity. The activity's id checks decide the response.
    view = Utils.findRequiredView(source, R.id.tv_battery_capacity, "field 'mTvBatteryCapacity' and method 'onViewClicked'");
    target.mTvBatteryCapacity = Utils.castView(view, R.id.tv_battery_capacity, "field 'mTvBatteryCapacity'", TextView.class);
    viewTvBatteryCapacity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The SurfaceView is bound as a click target like the buttons. castView fails if the layout
    // places a view of another type under R.id.surface_view.
    view = Utils.findRequiredView(source, R.id.surface_view, "field 'mSurfaceView' and method 'onViewClicked'");
    target.mSurfaceView = Utils.castView(view, R.id.surface_view, "field 'mSurfaceView'", SurfaceView.class);
    viewSurfaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Here and at iv_capture_pic_show and iv_capture_video below, the debounce keeps one tap from
    // producing two onViewClicked calls.
    view = Utils.findRequiredView(source, R.id.iv_capture_pic, "field 'mIvCapturePic' and method 'onViewClicked'");
    target.mIvCapturePic = Utils.castView(view, R.id.iv_capture_pic, "field 'mIvCapturePic'", ImageView.class);
    viewIvCapturePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_half_full_sreen, "field 'mIvSwitchHalfFullSreen' and method 'onViewClicked'");
    target.mIvSwitchHalfFullSreen = Utils.castView(view, R.id.iv_switch_half_full_sreen, "field 'mIvSwitchHalfFullSreen'", ImageView.class);
    viewIvSwitchHalfFullSreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_video_play, "field 'mLinVideoPlay' and method 'onViewClicked'");
    target.mLinVideoPlay = Utils.castView(view, R.id.lin_video_play, "field 'mLinVideoPlay'", RelativeLayout.class);
    viewLinVideoPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound with findRequiredViewAsType and no listener get no view* field. unbind only
    // nulls them on the activity.
    target.mLinMapDisplay = Utils.findRequiredViewAsType(source, R.id.lin_map_display, "field 'mLinMapDisplay'", LinearLayout.class);
    target.mTvCleanControl = Utils.findRequiredViewAsType(source, R.id.tv_clean_control, "field 'mTvCleanControl'", TextView.class);
    target.mTvChargeControl = Utils.findRequiredViewAsType(source, R.id.tv_charge_control, "field 'mTvChargeControl'", TextView.class);
    target.mTvVideoControl = Utils.findRequiredViewAsType(source, R.id.tv_video_control, "field 'mTvVideoControl'", TextView.class);
    target.mLinCleanInfo = Utils.findRequiredViewAsType(source, R.id.lin_clean_info, "field 'mLinCleanInfo'", LinearLayout.class);
    target.mLinControl = Utils.findRequiredViewAsType(source, R.id.lin_control, "field 'mLinControl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mapView, "field 'mMapView' and method 'onViewClicked'");
    // MapBitmapView and LogoLayerMapBitmapView are used without an import, so they resolve to
    // classes in this same package. The layout must hold that exact type under R.id.mapView.
    target.mMapView = Utils.castView(view, R.id.mapView, "field 'mMapView'", MapBitmapView.class);
    viewMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLogoLayerMapView = Utils.findRequiredViewAsType(source, R.id.logo_layer_map_view, "field 'mLogoLayerMapView'", LogoLayerMapBitmapView.class);
    target.mTvSquareMeter = Utils.findRequiredViewAsType(source, R.id.tv_square_meter, "field 'mTvSquareMeter'", TextView.class);
    // Binding order only affects which missing id is reported first. Each lookup is independent of
    // the others.
    view = Utils.findRequiredView(source, R.id.iv_play_back, "field 'mIvPlayBack' and method 'onViewClicked'");
    target.mIvPlayBack = Utils.castView(view, R.id.iv_play_back, "field 'mIvPlayBack'", ImageView.class);
    viewIvPlayBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvPlayStatus = Utils.findRequiredViewAsType(source, R.id.iv_play_status, "field 'mIvPlayStatus'", ImageView.class);
    // The play control container and the play back button above are separate click targets. Each
    // carries its own id into onViewClicked.
    view = Utils.findRequiredView(source, R.id.lin_play_control, "field 'mLinPlayControl' and method 'onViewClicked'");
    target.mLinPlayControl = Utils.castView(view, R.id.lin_play_control, "field 'mLinPlayControl'", LinearLayout.class);
    viewLinPlayControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvCleanControl = Utils.findRequiredViewAsType(source, R.id.iv_clean_control, "field 'mIvCleanControl'", ImageView.class);
    target.mIvChargeControl = Utils.findRequiredViewAsType(source, R.id.iv_charge_control, "field 'mIvChargeControl'", ImageView.class);
    // linCleanControl and linChargeControl have no m prefix. The assignments and description
    // strings use the names exactly as the activity declares them.
    view = Utils.findRequiredView(source, R.id.lin_clean_control, "field 'linCleanControl' and method 'onViewClicked'");
    target.linCleanControl = Utils.castView(view, R.id.lin_clean_control, "field 'linCleanControl'", LinearLayout.class);
    viewLinCleanControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each listener is its own anonymous instance. DebouncingOnClickListener keeps its enable flag
    // static, so a click on one view can also swallow a click on another view that lands before
    // the re-enable runs.
    view = Utils.findRequiredView(source, R.id.lin_charge_control, "field 'linChargeControl' and method 'onViewClicked'");
    target.linChargeControl = Utils.castView(view, R.id.lin_charge_control, "field 'linChargeControl'", LinearLayout.class);
    viewLinChargeControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_capture_pic_show, "field 'mIvCapturePicShow' and method 'onViewClicked'");
    target.mIvCapturePicShow = Utils.castView(view, R.id.iv_capture_pic_show, "field 'mIvCapturePicShow'", ImageView.class);
    viewIvCapturePicShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_scale_map must be the imported PhotoView type in the layout. Otherwise castView throws
    // and the remaining bindings never run.
    view = Utils.findRequiredView(source, R.id.iv_scale_map, "field 'mIvScaleMap' and method 'onViewClicked'");
    target.mIvScaleMap = Utils.castView(view, R.id.iv_scale_map, "field 'mIvScaleMap'", PhotoView.class);
    viewIvScaleMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This run of labels and the battery status image is display-only. The activity writes to them
    // directly, and unbind only nulls them.
    target.mIvBatteryStatus = Utils.findRequiredViewAsType(source, R.id.iv_battery_status, "field 'mIvBatteryStatus'", ImageView.class);
    target.mTvCleanAreaText = Utils.findRequiredViewAsType(source, R.id.tv_clean_area_text, "field 'mTvCleanAreaText'", TextView.class);
    target.mTvCleanTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_clean_time_unit, "field 'mTvCleanTimeUnit'", TextView.class);
    target.mTvCleanTimeText = Utils.findRequiredViewAsType(source, R.id.tv_clean_time_text, "field 'mTvCleanTimeText'", TextView.class);
    target.mTvBatteryCapacityUnit = Utils.findRequiredViewAsType(source, R.id.tv_battery_capacity_unit, "field 'mTvBatteryCapacityUnit'", TextView.class);
    target.mTvLeftBatteryText = Utils.findRequiredViewAsType(source, R.id.tv_left_battery_text, "field 'mTvLeftBatteryText'", TextView.class);
    // The video capture button goes through the same single handler. The recording duration and
    // indicator views bound right after it carry no listener.
    view = Utils.findRequiredView(source, R.id.iv_capture_video, "field 'mIvCaptureVideo' and method 'onViewClicked'");
    target.mIvCaptureVideo = Utils.castView(view, R.id.iv_capture_video, "field 'mIvCaptureVideo'", ImageView.class);
    viewIvCaptureVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvRecDuration = Utils.findRequiredViewAsType(source, R.id.tv_rec_duration, "field 'mTvRecDuration'", TextView.class);
    target.mLinRec = Utils.findRequiredViewAsType(source, R.id.lin_rec, "field 'mLinRec'", LinearLayout.class);
    // tvDeviceOnlineStatus has no m prefix. The activity field must carry exactly this name for
    // the assignment to compile.
    target.tvDeviceOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_online_status, "field 'tvDeviceOnlineStatus'", TextView.class);
    target.mRelDeviceOnlineStatus = Utils.findRequiredViewAsType(source, R.id.rel_device_online_status, "field 'mRelDeviceOnlineStatus'", RelativeLayout.class);
    target.mProCleanControl = Utils.findRequiredViewAsType(source, R.id.pro_clean_control, "field 'mProCleanControl'", ProgressBar.class);
    target.mProChargeControl = Utils.findRequiredViewAsType(source, R.id.pro_charge_control, "field 'mProChargeControl'", ProgressBar.class);
    target.mIvDeviceUpgradeDot = Utils.findRequiredViewAsType(source, R.id.iv_device_upgrade_dot, "field 'mIvDeviceUpgradeDot'", ImageView.class);
    target.mTvRtspRtmp = Utils.findRequiredViewAsType(source, R.id.tv_rtsp_rtmp, "field 'mTvRtspRtmp'", TextView.class);
    // The blower container is display-only. Only the three blower buttons inside it, bound below,
    // receive clicks.
    target.mFrmBlowerControl = Utils.findRequiredViewAsType(source, R.id.frm_blower_control, "field 'mFrmBlowerControl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_circle_menu_open, "field 'mIvCircleMenuOpen' and method 'onViewClicked'");
    target.mIvCircleMenuOpen = Utils.castView(view, R.id.iv_circle_menu_open, "field 'mIvCircleMenuOpen'", ImageView.class);
    viewIvCircleMenuOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All three blower buttons share one handler. A tap on iv_blower_m arrives with v.getId() ==
    // R.id.iv_blower_m, so the activity must branch on the id to know which one was pressed.
    view = Utils.findRequiredView(source, R.id.iv_blower_h, "field 'mIvBlowerH' and method 'onViewClicked'");
    target.mIvBlowerH = Utils.castView(view, R.id.iv_blower_h, "field 'mIvBlowerH'", ImageView.class);
    viewIvBlowerH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blower_m, "field 'mIvBlowerM' and method 'onViewClicked'");
    target.mIvBlowerM = Utils.castView(view, R.id.iv_blower_m, "field 'mIvBlowerM'", ImageView.class);
    viewIvBlowerM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blower_l, "field 'mIvBlowerL' and method 'onViewClicked'");
    target.mIvBlowerL = Utils.castView(view, R.id.iv_blower_l, "field 'mIvBlowerL'", ImageView.class);
    viewIvBlowerL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The untyped findRequiredView is used where the activity field is a plain View, so no cast
    // and no type check take place.
    target.mLineCleanControl = Utils.findRequiredView(source, R.id.line_clean_control, "field 'mLineCleanControl'");
    target.mViewForAbnormalPop = Utils.findRequiredView(source, R.id.view_for_abnormal_pop, "field 'mViewForAbnormalPop'");
    // Record-indicator images exist in a normal and a small variant. Each is bound separately and
    // neither gets a listener.
    target.mImgReocordDot = Utils.findRequiredViewAsType(source, R.id.img_reocord_dot, "field 'mImgReocordDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_fix_point_clean, "field 'mImgFixPointClean' and method 'onViewClicked'");
    target.mImgFixPointClean = Utils.castView(view, R.id.img_fix_point_clean, "field 'mImgFixPointClean'", ImageView.class);
    viewImgFixPointClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mProFixPointClean = Utils.findRequiredViewAsType(source, R.id.pro_fix_point_clean, "field 'mProFixPointClean'", ProgressBar.class);
    // rel_map_view is clickable, as is mapView above. Each reports its own id, so the activity
    // must handle both if it reacts to either.
    view = Utils.findRequiredView(source, R.id.rel_map_view, "field 'mRelMapView' and method 'onViewClicked'");
    target.mRelMapView = Utils.castView(view, R.id.rel_map_view, "field 'mRelMapView'", RelativeLayout.class);
    viewRelMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRelVideoViewCopy = Utils.findRequiredViewAsType(source, R.id.rel_video_view_copy, "field 'mRelVideoViewCopy'", RelativeLayout.class);
    target.mLinRecSmall = Utils.findRequiredViewAsType(source, R.id.lin_rec_small, "field 'mLinRecSmall'", LinearLayout.class);
    target.mImgReocordDotSmall = Utils.findRequiredViewAsType(source, R.id.img_reocord_dot_small, "field 'mImgReocordDotSmall'", ImageView.class);
    target.mTvRecDurationSmall = Utils.findRequiredViewAsType(source, R.id.tv_rec_duration_small, "field 'mTvRecDurationSmall'", TextView.class);
    // Both the tips container and tv_know_tips below are click targets. The tip images and texts
    // bound between them are display-only.
    view = Utils.findRequiredView(source, R.id.rel_tips, "field 'mRelTips' and method 'onViewClicked'");
    target.mRelTips = Utils.castView(view, R.id.rel_tips, "field 'mRelTips'", RelativeLayout.class);
    viewRelTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImgManctrlTips = Utils.findRequiredViewAsType(source, R.id.img_manctrl_tips, "field 'mImgManctrlTips'", ImageView.class);
    target.mImgBlowerTips = Utils.findRequiredViewAsType(source, R.id.img_blower_tips, "field 'mImgBlowerTips'", ImageView.class);
    // img_manctrl takes clicks, while img_manctrl_tips and tv_manctrl_tips are display-only and
    // bound separately.
    view = Utils.findRequiredView(source, R.id.img_manctrl, "field 'mImgManctrl' and method 'onViewClicked'");
    target.mImgManctrl = Utils.castView(view, R.id.img_manctrl, "field 'mImgManctrl'", ImageView.class);
    viewImgManctrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvBlowerTips = Utils.findRequiredViewAsType(source, R.id.tv_blower_tips, "field 'mTvBlowerTips'", TextView.class);
    target.mImgMapManageTips = Utils.findRequiredViewAsType(source, R.id.img_map_manage_tips, "field 'mImgMapManageTips'", ImageView.class);
    target.mTvMapManageTips = Utils.findRequiredViewAsType(source, R.id.tv_map_manage_tips, "field 'mTvMapManageTips'", TextView.class);
    target.mTvManctrlTips = Utils.findRequiredViewAsType(source, R.id.tv_manctrl_tips, "field 'mTvManctrlTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_know_tips, "field 'mTvKnowTips' and method 'onViewClicked'");
    target.mTvKnowTips = Utils.castView(view, R.id.tv_know_tips, "field 'mTvKnowTips'", TextView.class);
    viewTvKnowTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvRtmpStatus = Utils.findRequiredViewAsType(source, R.id.tv_rtmp_status, "field 'mTvRtmpStatus'", TextView.class);
    target.mImgIntercomAnim = Utils.findRequiredViewAsType(source, R.id.img_intercom_anim, "field 'mImgIntercomAnim'", ImageView.class);
    target.mImgIntercom = Utils.findRequiredViewAsType(source, R.id.img_intercom, "field 'mImgIntercom'", ImageView.class);
    // The mute button is bound like the other buttons. The status text and animated views that
    // follow only display state.
    view = Utils.findRequiredView(source, R.id.img_player_mute, "field 'mImgPlayerMute' and method 'onViewClicked'");
    target.mImgPlayerMute = Utils.castView(view, R.id.img_player_mute, "field 'mImgPlayerMute'", ImageView.class);
    viewImgPlayerMute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPlayStatus = Utils.findRequiredViewAsType(source, R.id.tv_play_status, "field 'mTvPlayStatus'", TextView.class);
    // mProgressPlay and mGifLucyMapLoading are cast to the imported GifImageView. The layout must
    // use that type for both ids.
    target.mProgressPlay = Utils.findRequiredViewAsType(source, R.id.progress_play, "field 'mProgressPlay'", GifImageView.class);
    target.mLinCleanData = Utils.findRequiredViewAsType(source, R.id.lin_clean_data, "field 'mLinCleanData'", LinearLayout.class);
    target.mTvMapLoading = Utils.findRequiredViewAsType(source, R.id.tv_map_loading, "field 'mTvMapLoading'", TextView.class);
    target.mTvWaterTankStatus = Utils.findRequiredViewAsType(source, R.id.tv_water_tank_status, "field 'mTvWaterTankStatus'", TextView.class);
    target.mIvNotDisturb = Utils.findRequiredViewAsType(source, R.id.iv_not_disturb, "field 'mIvNotDisturb'", ImageView.class);
    target.mRelLucyCleanType = Utils.findRequiredViewAsType(source, R.id.rel_lucy_clean_type, "field 'mRelLucyCleanType'", RelativeLayout.class);
    target.mGifLucyMapLoading = Utils.findRequiredViewAsType(source, R.id.gif_lucy_map_loading, "field 'mGifLucyMapLoading'", GifImageView.class);
    target.mRelGifMapLoading = Utils.findRequiredViewAsType(source, R.id.rel_gif_map_loading, "field 'mRelGifMapLoading'", RelativeLayout.class);
    // From here on the description names only the method. These views have no activity field, so
    // the found View goes straight into this binding's field and is never cast.
    view = Utils.findRequiredView(source, R.id.iv_add_device, "method 'onViewClicked'");
    viewIvAddDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The img_level_* buttons and img_mop_low_speed have distinct ids but feed the same
    // onViewClicked. Which level a tap means is decided by the activity's id checks.
    view = Utils.findRequiredView(source, R.id.img_level_one, "method 'onViewClicked'");
    viewImgLevelOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_level_two, "method 'onViewClicked'");
    viewImgLevelTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_level_three, "method 'onViewClicked'");
    viewImgLevelThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mop_low_speed, "method 'onViewClicked'");
    viewImgMopLowSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_level_four, "method 'onViewClicked'");
    viewImgLevelFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_level_six, "method 'onViewClicked'");
    viewImgLevelSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // img_level_scale_color is the last view bound. Its listener forwards to onViewClicked like
    // every other one.
    view = Utils.findRequiredView(source, R.id.img_level_scale_color, "method 'onViewClicked'");
    viewImgLevelScaleColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor in layers: this binding's activity fields, then its listeners, then the
   * base binding. A second call finds target null and throws IllegalStateException with "Bindings
   * already cleared.", so each binding must be unbound exactly once.
   */
  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the nulling below, after the field itself is
    // cleared.
    RobotDetailActivity target = this.target;
    // An unbound binding fails fast rather than touching view fields it already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, which marks the binding as spent. If a later step throws, a
    // retry hits the check above instead of repeating the work.
    this.target = null;

    // Every activity field set in the constructor is nulled, so the activity no longer holds views
    // through them. Activity code that reads these fields after unbind sees null.
    target.mTitleBarBack = null;
    target.mTitleBarIvAdd = null;
    target.mTvCleanArea = null;
    target.mTvCleanTime = null;
    target.mTvBatteryCapacity = null;
    target.mSurfaceView = null;
    target.mIvCapturePic = null;
    target.mIvSwitchHalfFullSreen = null;
    target.mLinVideoPlay = null;
    target.mLinMapDisplay = null;
    target.mTvCleanControl = null;
    target.mTvChargeControl = null;
    target.mTvVideoControl = null;
    target.mLinCleanInfo = null;
    target.mLinControl = null;
    target.mMapView = null;
    target.mLogoLayerMapView = null;
    target.mTvSquareMeter = null;
    target.mIvPlayBack = null;
    target.mIvPlayStatus = null;
    target.mLinPlayControl = null;
    target.mIvCleanControl = null;
    target.mIvChargeControl = null;
    target.linCleanControl = null;
    target.linChargeControl = null;
    target.mIvCapturePicShow = null;
    target.mIvScaleMap = null;
    target.mIvBatteryStatus = null;
    target.mTvCleanAreaText = null;
    target.mTvCleanTimeUnit = null;
    target.mTvCleanTimeText = null;
    target.mTvBatteryCapacityUnit = null;
    target.mTvLeftBatteryText = null;
    target.mIvCaptureVideo = null;
    target.mTvRecDuration = null;
    target.mLinRec = null;
    target.tvDeviceOnlineStatus = null;
    target.mRelDeviceOnlineStatus = null;
    target.mProCleanControl = null;
    target.mProChargeControl = null;
    target.mIvDeviceUpgradeDot = null;
    target.mTvRtspRtmp = null;
    target.mFrmBlowerControl = null;
    target.mIvCircleMenuOpen = null;
    target.mIvBlowerH = null;
    target.mIvBlowerM = null;
    target.mIvBlowerL = null;
    target.mLineCleanControl = null;
    target.mViewForAbnormalPop = null;
    target.mImgReocordDot = null;
    target.mImgFixPointClean = null;
    target.mProFixPointClean = null;
    target.mRelMapView = null;
    target.mRelVideoViewCopy = null;
    target.mLinRecSmall = null;
    target.mImgReocordDotSmall = null;
    target.mTvRecDurationSmall = null;
    target.mRelTips = null;
    target.mImgManctrlTips = null;
    target.mImgBlowerTips = null;
    target.mImgManctrl = null;
    target.mTvBlowerTips = null;
    target.mImgMapManageTips = null;
    target.mTvMapManageTips = null;
    target.mTvManctrlTips = null;
    target.mTvKnowTips = null;
    target.mTvRtmpStatus = null;
    target.mImgIntercomAnim = null;
    target.mImgIntercom = null;
    target.mImgPlayerMute = null;
    target.mTvPlayStatus = null;
    target.mProgressPlay = null;
    target.mLinCleanData = null;
    target.mTvMapLoading = null;
    target.mTvWaterTankStatus = null;
    target.mIvNotDisturb = null;
    target.mRelLucyCleanType = null;
    target.mGifLucyMapLoading = null;
    target.mRelGifMapLoading = null;

    // Listeners are detached through this binding's own references because the activity fields are
    // already null. Each listener captures the activity, so removing it stops a view that is still
    // alive from calling onViewClicked after unbind.
    viewTitleBarIvAdd.setOnClickListener(null);
    viewTitleBarIvAdd = null;
    viewTvCleanArea.setOnClickListener(null);
    viewTvCleanArea = null;
    viewTvCleanTime.setOnClickListener(null);
    viewTvCleanTime = null;
    viewTvBatteryCapacity.setOnClickListener(null);
    viewTvBatteryCapacity = null;
    viewSurfaceView.setOnClickListener(null);
    viewSurfaceView = null;
    viewIvCapturePic.setOnClickListener(null);
    viewIvCapturePic = null;
    viewIvSwitchHalfFullSreen.setOnClickListener(null);
    viewIvSwitchHalfFullSreen = null;
    viewLinVideoPlay.setOnClickListener(null);
    viewLinVideoPlay = null;
    viewMapView.setOnClickListener(null);
    viewMapView = null;
    viewIvPlayBack.setOnClickListener(null);
    viewIvPlayBack = null;
    viewLinPlayControl.setOnClickListener(null);
    viewLinPlayControl = null;
    viewLinCleanControl.setOnClickListener(null);
    viewLinCleanControl = null;
    viewLinChargeControl.setOnClickListener(null);
    viewLinChargeControl = null;
    viewIvCapturePicShow.setOnClickListener(null);
    viewIvCapturePicShow = null;
    viewIvScaleMap.setOnClickListener(null);
    viewIvScaleMap = null;
    viewIvCaptureVideo.setOnClickListener(null);
    viewIvCaptureVideo = null;
    viewIvCircleMenuOpen.setOnClickListener(null);
    viewIvCircleMenuOpen = null;
    viewIvBlowerH.setOnClickListener(null);
    viewIvBlowerH = null;
    viewIvBlowerM.setOnClickListener(null);
    viewIvBlowerM = null;
    viewIvBlowerL.setOnClickListener(null);
    viewIvBlowerL = null;
    viewImgFixPointClean.setOnClickListener(null);
    viewImgFixPointClean = null;
    viewRelMapView.setOnClickListener(null);
    viewRelMapView = null;
    viewRelTips.setOnClickListener(null);
    viewRelTips = null;
    viewImgManctrl.setOnClickListener(null);
    viewImgManctrl = null;
    viewTvKnowTips.setOnClickListener(null);
    viewTvKnowTips = null;
    viewImgPlayerMute.setOnClickListener(null);
    viewImgPlayerMute = null;
    // These last eight views are held only by this binding, so this is the one place their
    // listeners can be removed.
    viewIvAddDevice.setOnClickListener(null);
    viewIvAddDevice = null;
    viewImgLevelOne.setOnClickListener(null);
    viewImgLevelOne = null;
    viewImgLevelTwo.setOnClickListener(null);
    viewImgLevelTwo = null;
    viewImgLevelThree.setOnClickListener(null);
    viewImgLevelThree = null;
    viewImgMopLowSpeed.setOnClickListener(null);
    viewImgMopLowSpeed = null;
    viewImgLevelFour.setOnClickListener(null);
    viewImgLevelFour = null;
    viewImgLevelSix.setOnClickListener(null);
    viewImgLevelSix = null;
    viewImgLevelScaleColor.setOnClickListener(null);
    viewImgLevelScaleColor = null;

    // The base binding is unbound last, mirroring its call first in the constructor, so its own
    // fields are cleared after this class's.
    super.unbind();
  }
}
