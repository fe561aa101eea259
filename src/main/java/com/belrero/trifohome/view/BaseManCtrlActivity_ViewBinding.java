/*
 * Binds the views of BaseManCtrlActivity, which mixes map, video, photo, joystick and control
 * views. The constructor first lets the base binding run, then looks up each required view in the
 * source view and assigns it to the activity field of the same name. Fifteen views get a
 * debouncing click listener, and every one of those listeners calls the single target.onClick. For
 * each of them the view is also kept in a private field. unbind nulls the thirty-six activity
 * fields, detaches the fifteen listeners and finally calls the base unbind. A second call to
 * unbind throws.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

import gcrobot.perceptin.photoview.PhotoView;

import pl.droidsonroids.gif.GifImageView;

public class BaseManCtrlActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only between the constructor and the first unbind.
   */
  private BaseManCtrlActivity boundTarget;

  /**
   * Each of the fifteen click fields holds a view whose listener must be detached in unbind. Those
   * views are stored here so unbind does not have to look them up again.
   */
  private View relVideoViewClick;

  private View relMapViewClick;

  private View photoViewClick;

  private View surfaceViewClick;

  private View playerMuteClick;

  private View playTypeSwitchClick;

  private View p2pStartClick;

  private View recordClick;

  private View playStopClick;

  private View captureClick;

  private View backClick;

  private View fixCleanClick;

  private View adjustBlowerClick;

  private View zigZagClick;

  /**
   * Refers to the map button, which has a click listener but no field in the activity.
   */
  private View unlabeledClick;

  @UiThread
  public BaseManCtrlActivity_ViewBinding(final BaseManCtrlActivity target, View source) {
    // The base binding must run first so its views exist before the subclass binds its own views.
    super(target, source);

    boundTarget = target;

    target.mRelMainView = Utils.findRequiredViewAsType(source, R.id.rel_like, "field 'mRelMainView'", RelativeLayout.class);

    // Views that are both a field and a click target are found once as a plain View. The view is
    // then cast with castView, which throws if the type does not match, and the same reference is
    // used for the field, the stored click view and the listener.
    View view = Utils.findRequiredView(source, R.id.rel_map_full, "field 'mRelVideoView' and method 'onClick'");
    // The field mRelVideoView is bound to the rel_map_full id, and mRelMapView below is bound to
    // rel_map_mini.
    target.mRelVideoView = Utils.castView(view, R.id.rel_map_full, "field 'mRelVideoView'", RelativeLayout.class);
    relVideoViewClick = view;
    // The debouncing listener drops rapid repeat clicks. The surviving click is passed to onClick,
    // which has to tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.rel_map_mini, "field 'mRelMapView' and method 'onClick'");
    target.mRelMapView = Utils.castView(view, R.id.rel_map_mini, "field 'mRelMapView'", RelativeLayout.class);
    relMapViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // MapBitmapView, LogoLayerMapBitmapView, JoystickView and P2pView are referenced without
    // imports, so they resolve from this same package.
    target.mManctrlMapview = Utils.findRequiredViewAsType(source, R.id.map_view_manctrl, "field 'mManctrlMapview'", MapBitmapView.class);

    target.mManctrlLogoLayerMapview = Utils.findRequiredViewAsType(source, R.id.map_view_logo_storage, "field 'mManctrlLogoLayerMapview'", LogoLayerMapBitmapView.class);

    view = Utils.findRequiredView(source, R.id.iv_manctrl_photo, "field 'mIvManctrlPhoto' and method 'onClick'");
    // The photo view is a PhotoView from the gcrobot.perceptin.photoview package, and the cast
    // requires that exact type in the layout.
    target.mIvManctrlPhoto = Utils.castView(view, R.id.iv_manctrl_photo, "field 'mIvManctrlPhoto'", PhotoView.class);
    photoViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.play_surface, "field 'mSurManCtrlPlayVideo' and method 'onClick'");
    // A SurfaceView that also takes clicks, so a tap on the video area reaches onClick like the
    // buttons do.
    target.mSurManCtrlPlayVideo = Utils.castView(view, R.id.play_surface, "field 'mSurManCtrlPlayVideo'", SurfaceView.class);
    surfaceViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.mTvRtmpStatus = Utils.findRequiredViewAsType(source, R.id.tv_rtmp_status, "field 'mTvRtmpStatus'", TextView.class);

    target.mImgIntercomAnim = Utils.findRequiredViewAsType(source, R.id.img_intercom_anim, "field 'mImgIntercomAnim'", ImageView.class);

    target.mImgIntercom = Utils.findRequiredViewAsType(source, R.id.img_intercom, "field 'mImgIntercom'", ImageView.class);

    view = Utils.findRequiredView(source, R.id.img_player_mute, "field 'mImgPlayerMute' and method 'onClick'");
    target.mImgPlayerMute = Utils.castView(view, R.id.img_player_mute, "field 'mImgPlayerMute'", ImageView.class);
    playerMuteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_mancrl_play_type_switch_img, "field 'mIvManCtrlPlayTypeSwitchImg' and method 'onClick'");
    target.mIvManCtrlPlayTypeSwitchImg = Utils.castView(view, R.id.iv_mancrl_play_type_switch_img, "field 'mIvManCtrlPlayTypeSwitchImg'", ImageView.class);
    playTypeSwitchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // The play-progress view must be a GifImageView from pl.droidsonroids.gif, or this lookup
    // throws.
    target.mProgressPlay = Utils.findRequiredViewAsType(source, R.id.progress_playing, "field 'mProgressPlay'", GifImageView.class);

    target.mIvCapturePicShow = Utils.findRequiredViewAsType(source, R.id.iv_capture_pic_show, "field 'mIvCapturePicShow'", ImageView.class);

    target.mTvRecDuration = Utils.findRequiredViewAsType(source, R.id.tv_time_duration, "field 'mTvRecDuration'", TextView.class);

    target.mLinRec = Utils.findRequiredViewAsType(source, R.id.lin_rec, "field 'mLinRec'", LinearLayout.class);

    target.mTvRtspRtmp = Utils.findRequiredViewAsType(source, R.id.tv_rtsp_rtmp, "field 'mTvRtspRtmp'", TextView.class);

    target.mJoystickView = Utils.findRequiredViewAsType(source, R.id.joystick_view, "field 'mJoystickView'", JoystickView.class);

    target.mIvJoyStickBg = Utils.findRequiredViewAsType(source, R.id.iv_joystick_backgroud, "field 'mIvJoyStickBg'", ImageView.class);

    target.mTvBackHint = Utils.findRequiredViewAsType(source, R.id.tv_back_hint, "field 'mTvBackHint'", TextView.class);

    target.mImgReocordDot = Utils.findRequiredViewAsType(source, R.id.img_record_dot, "field 'mImgReocordDot'", ImageView.class);

    // The P2P start icon is clickable, while the P2pView bound just above has no click listener.
    view = Utils.findRequiredView(source, R.id.iv_p2p_start, "field 'mIvP2pStart' and method 'onClick'");
    target.mIvP2pStart = Utils.castView(view, R.id.iv_p2p_start, "field 'mIvP2pStart'", ImageView.class);
    p2pStartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // The fix-point clean image is only a field. Its clicks come through the rel_fix_clean
    // container bound further down.
    target.mImgFixPointClean = Utils.findRequiredViewAsType(source, R.id.img_fix_point_clean, "field 'mImgFixPointClean'", ImageView.class);

    view = Utils.findRequiredView(source, R.id.iv_manctrl_record, "field 'mIvManCtrlRecord' and method 'onClick'");
    target.mIvManCtrlRecord = Utils.castView(view, R.id.iv_manctrl_record, "field 'mIvManCtrlRecord'", ImageView.class);
    recordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_mancrl_play_stop, "field 'mIvManCtrlPlayStop' and method 'onClick'");
    target.mIvManCtrlPlayStop = Utils.castView(view, R.id.iv_mancrl_play_stop, "field 'mIvManCtrlPlayStop'", ImageView.class);
    playStopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_mancrl_capture_img, "field 'mIvManCtrlCaptureImg' and method 'onClick'");
    target.mIvManCtrlCaptureImg = Utils.castView(view, R.id.iv_mancrl_capture_img, "field 'mIvManCtrlCaptureImg'", ImageView.class);
    captureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.mTvSelectPosition = Utils.findRequiredViewAsType(source, R.id.tv_select_position, "field 'mTvSelectPosition'", TextView.class);

    target.mIvLocatLogoOnMap = Utils.findRequiredViewAsType(source, R.id.iv_locat_logo_on_map, "field 'mIvLocatLogoOnMap'", ImageView.class);

    target.mIvRecoverySurfaceView = Utils.findRequiredViewAsType(source, R.id.iv_recovery_surfaceview, "field 'mIvRecoverySurfaceView'", ImageView.class);

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);

    target.mViewP2p = Utils.findRequiredViewAsType(source, R.id.view_p2p, "field 'mViewP2p'", P2pView.class);

    view = Utils.findRequiredView(source, R.id.iv_manctrl_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_manctrl_back, "field 'mIvBack'", ImageView.class);
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.rel_fix_clean, "field 'mRelFixClean' and method 'onClick'");
    target.mRelFixClean = Utils.castView(view, R.id.rel_fix_clean, "field 'mRelFixClean'", RelativeLayout.class);
    fixCleanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // A TextView used as a click target for adjusting the blower, cast to TextView so the activity
    // can change its text.
    view = Utils.findRequiredView(source, R.id.tv_adjust_blower, "field 'mTvAdjustBlower' and method 'onClick'");
    target.mTvAdjustBlower = Utils.castView(view, R.id.tv_adjust_blower, "field 'mTvAdjustBlower'", TextView.class);
    adjustBlowerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_zigzag, "field 'mIvZigZag' and method 'onClick'");
    target.mIvZigZag = Utils.castView(view, R.id.iv_zigzag, "field 'mIvZigZag'", ImageView.class);
    zigZagClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // The zigzag text has no listener. Only the zigzag icon above forwards clicks.
    target.mTvZigZag = Utils.findRequiredViewAsType(source, R.id.tv_zigzag, "field 'mTvZigZag'", TextView.class);

    // findRequiredView still throws if btn_item_map is missing, even though no field receives the
    // view.
    unlabeledClick = Utils.findRequiredView(source, R.id.btn_item_map, "method 'onClick'");
    unlabeledClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseManCtrlActivity target = boundTarget;
    // Fails fast on a second unbind, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundTarget = null;

    // Clearing all thirty-six fields stops the activity from holding views after unbind. Any
    // activity code that runs afterwards will see null here.
    target.mRelMainView = null;
    target.mRelVideoView = null;
    target.mRelMapView = null;
    target.mManctrlMapview = null;
    target.mManctrlLogoLayerMapview = null;
    target.mIvManctrlPhoto = null;
    target.mSurManCtrlPlayVideo = null;
    target.mTvRtmpStatus = null;
    target.mImgIntercomAnim = null;
    target.mImgIntercom = null;
    target.mImgPlayerMute = null;
    target.mIvManCtrlPlayTypeSwitchImg = null;
    target.mProgressPlay = null;
    target.mIvCapturePicShow = null;
    target.mTvRecDuration = null;
    target.mLinRec = null;
    target.mTvRtspRtmp = null;
    target.mJoystickView = null;
    target.mIvJoyStickBg = null;
    target.mTvBackHint = null;
    target.mImgReocordDot = null;
    target.mIvP2pStart = null;
    target.mImgFixPointClean = null;
    target.mIvManCtrlRecord = null;
    target.mIvManCtrlPlayStop = null;
    target.mIvManCtrlCaptureImg = null;
    target.mTvSelectPosition = null;
    target.mIvLocatLogoOnMap = null;
    target.mIvRecoverySurfaceView = null;
    target.mRootView = null;
    target.mViewP2p = null;
    target.mIvBack = null;
    target.mRelFixClean = null;
    target.mTvAdjustBlower = null;
    target.mIvZigZag = null;
    target.mTvZigZag = null;

    // Each stored click view has its listener removed and is then dropped. This matters because
    // each anonymous listener captures the activity as target.
    relVideoViewClick.setOnClickListener(null);
    relVideoViewClick = null;
    relMapViewClick.setOnClickListener(null);
    relMapViewClick = null;
    photoViewClick.setOnClickListener(null);
    photoViewClick = null;
    surfaceViewClick.setOnClickListener(null);
    surfaceViewClick = null;
    playerMuteClick.setOnClickListener(null);
    playerMuteClick = null;
    playTypeSwitchClick.setOnClickListener(null);
    playTypeSwitchClick = null;
    p2pStartClick.setOnClickListener(null);
    p2pStartClick = null;
    recordClick.setOnClickListener(null);
    recordClick = null;
    playStopClick.setOnClickListener(null);
    playStopClick = null;
    captureClick.setOnClickListener(null);
    captureClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    fixCleanClick.setOnClickListener(null);
    fixCleanClick = null;
    adjustBlowerClick.setOnClickListener(null);
    adjustBlowerClick = null;
    zigZagClick.setOnClickListener(null);
    zigZagClick = null;
    // The map button is detached the same way even though no activity field refers to it.
    unlabeledClick.setOnClickListener(null);
    unlabeledClick = null;

    // The base unbind runs last, mirroring the constructor, where the base binding ran first.
    super.unbind();
  }
}
