/*
 * Drives the robot detail screen: initData binds the current device to RobotDetailPresenter3 and
 * asks for status, network, firmware and, for the Max family, the clean state. The presenter
 * answers through the MainListener callbacks, which store values in fields and update views.
 * Examples are onMainSize for status, onMainOwner for battery and onMainResult for the grid map. A
 * click goes through onViewClicked to a presenter command; the pressed control is disabled, and a
 * delayed handler message turns it back on unless a status change does so first. While the screen
 * is in front, the handler polls every 5 s; onStop sets pauseRefresh so the loops stop re-arming,
 * and onDestroy clears the handler, the EventBus registration, the video and the error popups.
 * Static caches keep the last status and battery level readable by other code, and many protected
 * hooks are empty here so subclasses can override them.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.BlowerProgressData;
import com.belrero.trifohome.bean.DetailFunctionBean;
import com.belrero.trifohome.bean.ErrorMsgItem;
import com.belrero.trifohome.bean.LucyMapManageInfoBean;
import com.belrero.trifohome.bean.LucyPoseInfo;
import com.belrero.trifohome.bean.MapGrid;
import com.belrero.trifohome.bean.MonitorDetectItem;
import com.belrero.trifohome.bean.MoppingBean;
import com.belrero.trifohome.bean.NetInfoBean;
import com.belrero.trifohome.bean.RobotDetailStatusBean;
import com.belrero.trifohome.bean.StatusChangeBean;
import com.belrero.trifohome.bean.viva.VivaCleanParams;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;

import app.listener2.MainListener;
import app.player.StreamPlayer;
import app.telemetry.MapUpdate;
import app.telemetry.ZoneInfo;
import app.util.AbnormalCodeMessages;
import app.util.DeviceManager;
import app.util.GridMapParser;
import app.util.PopupManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.ThreadPoolManager;

import event.DeviceOnlineEvent;

import gcrobot.perceptin.photoview.PhotoView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import listener.DrawBitmapListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import presenter.RobotDetailPresenter3;

/**
 * Detail screen of the Max, Maxwell and Bot robots, and the base of the Lucy/Ollie screen. It shows
 * the robot's status, battery, cleaned area and time and the live map, and sends the clean, dock,
 * spot, suction and water commands through RobotDetailPresenter3. Manual driving opens
 * ManCtrlActivity.
 */
public class RobotDetailActivity extends BaseActivity<MainListener, RobotDetailPresenter3> implements MainListener {

    /**
     * Views filled in by ButterKnife from the layout returned by getLayoutId. Each field stays
     * null until binding has run, so no code may reach them earlier.
     */
    @BindView(R.id.title_bar_text_back)
    TextView mTitleBarBack;
    @BindView(R.id.title_bar_iv_add)
    ImageView mTitleBarIvAdd;
    @BindView(R.id.tv_clean_area)
    TextView mTvCleanArea;
    @BindView(R.id.tv_clean_time)
    TextView mTvCleanTime;
    @BindView(R.id.tv_battery_capacity)
    TextView mTvBatteryCapacity;
    @BindView(R.id.surface_view)
    SurfaceView mSurfaceView;
    @BindView(R.id.iv_capture_pic)
    ImageView mIvCapturePic;
    @BindView(R.id.iv_switch_half_full_sreen)
    ImageView mIvSwitchHalfFullSreen;
    @BindView(R.id.lin_video_play)
    RelativeLayout mLinVideoPlay;
    @BindView(R.id.lin_map_display)
    LinearLayout mLinMapDisplay;
    @BindView(R.id.tv_clean_control)
    TextView mTvCleanControl;
    @BindView(R.id.tv_charge_control)
    TextView mTvChargeControl;
    @BindView(R.id.tv_video_control)
    TextView mTvVideoControl;
    @BindView(R.id.lin_clean_info)
    LinearLayout mLinCleanInfo;
    @BindView(R.id.lin_control)
    LinearLayout mLinControl;
    @BindView(R.id.mapView)
    MapBitmapView mMapView;
    @BindView(R.id.logo_layer_map_view)
    LogoLayerMapBitmapView mLogoLayerMapView;
    @BindView(R.id.tv_square_meter)
    TextView mTvSquareMeter;
    @BindView(R.id.iv_play_back)
    ImageView mIvPlayBack;
    @BindView(R.id.iv_play_status)
    ImageView mIvPlayStatus;
    @BindView(R.id.lin_play_control)
    LinearLayout mLinPlayControl;
    @BindView(R.id.iv_clean_control)
    ImageView mIvCleanControl;
    @BindView(R.id.iv_charge_control)
    ImageView mIvChargeControl;
    @BindView(R.id.lin_clean_control)
    LinearLayout linCleanControl;
    @BindView(R.id.lin_charge_control)
    LinearLayout linChargeControl;
    @BindView(R.id.iv_capture_pic_show)
    ImageView mIvCapturePicShow;
    @BindView(R.id.iv_scale_map)
    PhotoView mIvScaleMap;
    @BindView(R.id.iv_battery_status)
    ImageView mIvBatteryStatus;
    @BindView(R.id.tv_clean_area_text)
    TextView mTvCleanAreaText;
    @BindView(R.id.tv_clean_time_unit)
    TextView mTvCleanTimeUnit;
    @BindView(R.id.tv_clean_time_text)
    TextView mTvCleanTimeText;
    @BindView(R.id.tv_battery_capacity_unit)
    TextView mTvBatteryCapacityUnit;
    @BindView(R.id.tv_left_battery_text)
    TextView mTvLeftBatteryText;
    @BindView(R.id.iv_capture_video)
    ImageView mIvCaptureVideo;
    @BindView(R.id.tv_rec_duration)
    TextView mTvRecDuration;
    @BindView(R.id.lin_rec)
    LinearLayout mLinRec;
    @BindView(R.id.tv_device_online_status)
    TextView tvDeviceOnlineStatus;
    @BindView(R.id.rel_device_online_status)
    RelativeLayout mRelDeviceOnlineStatus;
    @BindView(R.id.pro_clean_control)
    ProgressBar mProCleanControl;
    @BindView(R.id.pro_charge_control)
    ProgressBar mProChargeControl;
    @BindView(R.id.iv_device_upgrade_dot)
    ImageView mIvDeviceUpgradeDot;
    @BindView(R.id.tv_rtsp_rtmp)
    TextView mTvRtspRtmp;
    @BindView(R.id.frm_blower_control)
    RelativeLayout mFrmBlowerControl;
    @BindView(R.id.iv_circle_menu_open)
    ImageView mIvCircleMenuOpen;
    @BindView(R.id.iv_blower_h)
    ImageView mIvBlowerH;
    @BindView(R.id.iv_blower_m)
    ImageView mIvBlowerM;
    @BindView(R.id.iv_blower_l)
    ImageView mIvBlowerL;
    @BindView(R.id.line_clean_control)
    View mLineCleanControl;
    @BindView(R.id.view_for_abnormal_pop)
    View mViewForAbnormalPop;
    @BindView(R.id.img_reocord_dot)
    ImageView mImgReocordDot;
    @BindView(R.id.img_fix_point_clean)
    ImageView mImgFixPointClean;
    @BindView(R.id.pro_fix_point_clean)
    ProgressBar mProFixPointClean;
    @BindView(R.id.rel_map_view)
    RelativeLayout mRelMapView;
    @BindView(R.id.rel_video_view_copy)
    RelativeLayout mRelVideoViewCopy;
    @BindView(R.id.lin_rec_small)
    LinearLayout mLinRecSmall;
    @BindView(R.id.img_reocord_dot_small)
    ImageView mImgReocordDotSmall;
    @BindView(R.id.tv_rec_duration_small)
    TextView mTvRecDurationSmall;
    @BindView(R.id.rel_tips)
    RelativeLayout mRelTips;
    @BindView(R.id.img_manctrl_tips)
    ImageView mImgManctrlTips;
    @BindView(R.id.img_blower_tips)
    ImageView mImgBlowerTips;
    @BindView(R.id.img_manctrl)
    ImageView mImgManctrl;
    @BindView(R.id.tv_blower_tips)
    TextView mTvBlowerTips;
    @BindView(R.id.img_map_manage_tips)
    ImageView mImgMapManageTips;
    @BindView(R.id.tv_map_manage_tips)
    TextView mTvMapManageTips;
    @BindView(R.id.tv_manctrl_tips)
    TextView mTvManctrlTips;
    @BindView(R.id.tv_know_tips)
    TextView mTvKnowTips;
    @BindView(R.id.tv_rtmp_status)
    TextView mTvRtmpStatus;
    @BindView(R.id.img_intercom_anim)
    ImageView mImgIntercomAnim;
    @BindView(R.id.img_intercom)
    ImageView mImgIntercom;
    @BindView(R.id.img_player_mute)
    ImageView mImgPlayerMute;
    @BindView(R.id.tv_play_status)
    TextView mTvPlayStatus;
    @BindView(R.id.progress_play)
    GifImageView mProgressPlay;
    @BindView(R.id.lin_clean_data)
    LinearLayout mLinCleanData;
    @BindView(R.id.tv_map_loading)
    TextView mTvMapLoading;
    @BindView(R.id.tv_water_tank_status)
    TextView mTvWaterTankStatus;
    @BindView(R.id.iv_not_disturb)
    ImageView mIvNotDisturb;
    @BindView(R.id.rel_lucy_clean_type)
    RelativeLayout mRelLucyCleanType;
    @BindView(R.id.gif_lucy_map_loading)
    GifImageView mGifLucyMapLoading;
    @BindView(R.id.rel_gif_map_loading)
    RelativeLayout mRelGifMapLoading;

    /**
     * Kept static so the last status and battery level stay readable through getRobotStatus and
     * getLastBatteryLevel after the screen is gone. The battery cache is -1 until a level arrives.
     */
    private static int robotStatusCache = 0;
    /**
     * Shared by every instance because it is static, so getLastBatteryLevel reports the level seen
     * by whichever detail screen ran last.
     */
    private static int batteryLevelCache = -1;
    /**
     * True between onStop and the next onStart. The presenter skips map management replies while
     * it is set.
     */
    private static boolean activityStopped = false;
    /**
     * While true, the map request and timestamp loops stop re-arming themselves.
     */
    public static boolean pauseRefresh = false;

    /**
     * Water levels sent for the level buttons, index-aligned with waterLevelViewIds.
     */
    private static int[] waterLevelViewIds = {R.id.img_mop_low_speed, R.id.img_level_one, R.id.img_level_two, R.id.img_level_three};

    /**
     * Delay before a pressed control button is enabled again when no status change arrives.
     */
    private static final int CONTROL_DELAY = 3000;
    /**
     * Handler message codes, kept distinct so removeMessages can cancel one kind without touching
     * the others. 21, 22 and 23 re-enable a pressed control, 24 carries a firmware version in obj,
     * and 30 and 31 are the self re-arming poll loops.
     */
    private static final int MSG_ENABLE_CLEAN_CONTROL = 21;
    private static final int MSG_FIRMWARE_UPDATE = 24;
    private static final int MSG_ENABLE_CHARGE_CONTROL = 22;
    private static final int MSG_ENABLE_FIX_POINT = 23;
    private static final int MSG_STATUS_POLL = 30;
    private static final int MSG_MAP_POLL = 31;

    /**
     * Set once in initData from DeviceManager.getCurrentDevice. Its productId picks the Max or the
     * Lucy/Ollie paths, and its iotId keys the per-device settings.
     */
    protected DeviceBean deviceInfo;
    protected int productId;
    /**
     * robotStatus takes every report, while lastRobotStatus holds only the last one that was
     * drawn. Starting at -1 lets the very first report, even 0, pass the change check in
     * onMainSize.
     */
    protected int robotStatus = 0;
    protected int lastRobotStatus = -1;
    protected int batteryLevel = 0;
    /**
     * 0 while the session is idle, 1 otherwise; set by the subclass from the reported page.
     */
    protected int mapMode = 0;
    /**
     * Holds the raw text of the last onMainOwner report; batteryLevel holds the parsed whole
     * number.
     */
    protected String cleanPercent = "";
    protected String cleanTime = "";
    /**
     * Kept as the raw reported value so onResume can format it again after the area unit has
     * changed in the settings.
     */
    protected String cleanArea = "";
    protected String cleanMode = "";
    protected String blowerLevel = "";
    /**
     * The last error string handled by onMainHost; a report equal to it is skipped. Because it
     * starts as "", an empty first report shows no list.
     */
    protected String errorList = "";
    protected GifDrawable gifDrawable;
    protected boolean cleanSetupShowing = false;
    protected boolean moreFunctionShowing = false;
    protected List<DetailFunctionBean> functionList = new ArrayList<>();
    protected int[] menuIcons = {};
    /**
     * Set only from onMainLevel reports.
     */
    protected int selectedCleanMode = 0;
    /**
     * Index into waterLevelViewIds of the selected water level, set by a level button or a mopping
     * report.
     */
    protected int waterLevel = 0;
    /**
     * Records the current mopping level and whether the user chose it. onMainGet asks its
     * needUpdateStatus before a robot report may replace the level.
     */
    protected StatusChangeBean waterLevelBean = new StatusChangeBean();
    /**
     * Receives the blower level as a number from showBlowerLevel.
     */
    protected BlowerProgressData blowerProgressBar = new BlowerProgressData();
    protected VivaCleanParams cleanParams;
    /**
     * Toggled between SMALL_SCREEN_PLAY and HALF_SCREEN_PLAY by the full-screen button; the mode
     * decides the map's layout weight.
     */
    protected int screenPlayMode = RobotDetailStatusBean.SMALL_SCREEN_PLAY;
    /**
     * 2 when the screen was opened only to look at the state (no map refresh on resume).
     */
    protected int launchMode = 0;
    /**
     * Every command button and startVideo return early while this is true. It is set from the
     * device in initData and from DeviceOnlineEvent.
     */
    protected boolean isOffline = false;
    /**
     * Position of the last finger lift on the zoomable map, in view pixels.
     */
    protected int touchX;
    protected int touchY;

    /**
     * Created on first startVideo and reused after that. Playback, capture, recording and mute all
     * check it for null.
     */
    protected StreamPlayer player;
    protected String playUrl = "";
    protected String rtspUrl = "";
    /**
     * Filled from onMainTitle: the first ';'-separated part goes here and the second goes to
     * secondRtmpUrl.
     */
    protected String rtmpUrl = "";
    protected String secondRtspUrl = "";
    protected String secondRtmpUrl = "";
    /**
     * 1 plays over RTSP, any other value over RTMP.
     */
    protected int streamType = 0;
    protected boolean isSecondCamera = false;
    /**
     * True from a successful startVideo until stopVideo. Capture, recording and intercom
     * visibility depend on it.
     */
    protected boolean videoPlaying = false;
    /**
     * Set by onMainWrite; while false, setIntercomVisible leaves the intercom view alone.
     */
    private boolean intercomEnabled = false;
    /**
     * Mirrors whether player is recording, so stopVideo can end a recording before playback stops.
     */
    private boolean recording = false;

    /**
     * Because robotStatusCache is static, this returns the last status seen by any detail screen.
     * It falls back to 0 when showOnlineState goes offline.
     */
    public static int getRobotStatus() {
        return robotStatusCache;
    }

    /**
     * Returns -1 until an onMainOwner report has arrived.
     */
    public static int getLastBatteryLevel() {
        return batteryLevelCache;
    }

    /**
     * Static, so other code can read it without holding the activity.
     */
    public static boolean isActivityStopped() {
        return activityStopped;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_robot_detail;
    }

    @Override
    public void initListener() {
        // initData and the handler call presenter methods, so the presenter must exist before they
        // run.
        presenter = new RobotDetailPresenter3(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The EventBus registration below pairs with the isRegistered-guarded unregister in
        // onDestroy.
        super.onCreate(savedInstanceState);
        // Registering is what lets deviceOnlineEventBus receive online and offline changes on the
        // main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListeners() {
        // Shows the title bar's add icon, which opens DetailSettingActivity and is disabled while
        // offline.
        setIvAddVisibility(View.VISIBLE);
        mTitleBarBack.setOnClickListener(v -> closeActivity());
        // Each time MapBitmapView finishes drawing, its bitmap is copied into the zoomable
        // PhotoView. If isMapVisible allows it, the loading layer goes away and the PhotoView and
        // logo layer are shown.
        mMapView.setmDrawBitmapListen(new DrawBitmapListener() {
            @Override
            public void onBitmapDrawn(Bitmap bitmap) {
                mIvScaleMap.setImageBitmap(bitmap);
                if (isMapVisible()) {
                    hideMapLayer();
                    mIvScaleMap.setVisibility(View.VISIBLE);
                    mLogoLayerMapView.setVisibility(View.VISIBLE);
                }
            }
        });
        // The map's last touch, where its click (onPlaybackReady) looks for what was tapped.
        mIvScaleMap.setOnSelfTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the lift is recorded, rounded to whole pixels; for example a lift at x
                // 120.6 gives touchX 121.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    touchX = Math.round(event.getX());
                    touchY = Math.round(event.getY());
                }
                // Returns false so this listener does not claim the touch.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // getCurrentDevice is read without a null check, so a current device must be set before
        // this screen opens.
        deviceInfo = DeviceManager.getCurrentDevice();
        productId = deviceInfo.productId;
        // The extra defaults to 0; the value 2 stops onResume from starting the map poll.
        launchMode = getIntent().getIntExtra("launch_mode", 0);
        setTitleString(deviceInfo.displayName);
        // showOnlineState must run before any command: when the device is offline it disables the
        // controls and resets the status.
        isOffline = !deviceInfo.online;
        showOnlineState(!isOffline);

        // The device is bound before the subscriptions and queries that follow.
        presenter.bindDevice(deviceInfo);
        presenter.subscribePushes();
        presenter.switchMode();
        // Only the Max family asks for its clean state and network here; the Lucy screen asks on
        // its own.
        if (!DeviceManager.isLucyOrOllieId(productId)) {
            presenter.refreshCleanState();
            // the robot's system config (onMainChanged); the Lucy screen asks for it itself
            presenter.queryNetwork();
        }
        presenter.checkOtaVersion();

        // The tips stay until the user dismisses them, which turns the setting off for good.
        if (SettingsStore.isTipsDetailPage()) {
            layoutTips();
        }
        // Empty here; subclasses get a hook after all setup has run.
        onMapReady();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared on each start, so isActivityStopped is true only between onStop and the next
        // onStart.
        activityStopped = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must be cleared before the polls are posted; otherwise the first poll would find it set
        // and end the loop at once.
        pauseRefresh = false;
        // Status is polled every 5 s while the screen is in front, and the grid map of the Max
        // family as well unless the screen is view-only (Lucy and Ollie poll their own map); a
        // stop ends the polls, each resume starts them again.
        handler.sendEmptyMessageDelayed(MSG_STATUS_POLL, 5000);
        // launchMode 2 means view-only, so that screen gets no map poll.
        if (!DeviceManager.isLucyOrOllieId(productId) && launchMode != 2) {
            handler.sendEmptyMessageDelayed(MSG_MAP_POLL, 5000);
        }
        // the area in the unit chosen in the settings (m² or ft²)
        mTvSquareMeter.setText(ScreenUtils.getSquareMeterText());
        // An area that has already arrived is shown again in the unit that may just have changed.
        if (!TextUtils.isEmpty(cleanArea)) {
            mTvCleanArea.setText(ScreenUtils.formatCleanArea(cleanArea));
        }
    }

    @Override
    protected void onStop() {
        // Both flags are set before super.onStop, so a poll that fires during the stop will not
        // re-arm.
        activityStopped = true;
        pauseRefresh = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending polls and delayed re-enables, so none of them touches views after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // stopVideo also ends a running recording and turns the robot's monitor off.
        stopVideo();
        PopupManager.getInstance().dismissErrorList();
        PopupManager.getInstance().dismissErrorDetail();
        // the closed screen stops listening to the robot (its link would answer the next screen's maps)
        presenter.stopPathPlanning();
        // Everything this screen set up is released before the base class tears down.
        super.onDestroy();
    }

    @OnClick({R.id.title_bar_iv_add, R.id.iv_add_device, R.id.lin_clean_control, R.id.lin_charge_control,
            R.id.img_fix_point_clean, R.id.iv_blower_h, R.id.iv_blower_m, R.id.iv_blower_l, R.id.iv_circle_menu_open,
            R.id.img_manctrl, R.id.rel_tips, R.id.tv_know_tips, R.id.img_mop_low_speed, R.id.img_level_one,
            R.id.img_level_two, R.id.img_level_three, R.id.img_level_four, R.id.img_level_six,
            R.id.img_level_scale_color, R.id.lin_video_play, R.id.iv_play_back, R.id.lin_play_control,
            R.id.surface_view, R.id.img_player_mute, R.id.iv_capture_pic, R.id.iv_capture_video,
            R.id.iv_switch_half_full_sreen, R.id.iv_scale_map, R.id.mapView, R.id.rel_map_view})
    protected void onViewClicked(View view) {
        // One handler for every id in the OnClick list; the ids not matched by name fall through
        // to the water level search at the end.
        int id = view.getId();
        if (id == R.id.title_bar_iv_add || id == R.id.iv_add_device) {
            startActivity(new Intent(this, DetailSettingActivity.class));
        } else if (id == R.id.lin_clean_control) {
            // Offline clicks are ignored outright, without the loading state.
            if (isOffline) {
                return;
            }
            // The button is disabled and shows its spinner at once. After CONTROL_DELAY (3000 ms)
            // MSG_ENABLE_CLEAN_CONTROL restores it, unless a status change in onMainSize removes
            // that message and restores it first.
            setCleanControlLoading(true);
            handler.sendEmptyMessageDelayed(MSG_ENABLE_CLEAN_CONTROL, CONTROL_DELAY);
            // Cleaning pauses, any other state starts (or resumes) cleaning.
            if (isCleaningStatus()) {
                presenter.sendLucyMapBlockStop();
            } else {
                presenter.resumeClean();
            }
        } else if (id == R.id.lin_charge_control) {
            if (isOffline) {
                return;
            }
            setChargeControlLoading(true);
            handler.sendEmptyMessageDelayed(MSG_ENABLE_CHARGE_CONTROL, CONTROL_DELAY);
            // While the robot heads for the dock the same button stops it there.
            if (isHomingStatus()) {
                presenter.sendLucyMapBlockStop();
            } else {
                presenter.pauseClean();
            }
        } else if (id == R.id.img_fix_point_clean) {
            if (isOffline) {
                return;
            }
            // The spot button turns into a spinner. It comes back after 3 s, or sooner when
            // onMainSize reports any status other than 15.
            mImgFixPointClean.setVisibility(View.GONE);
            mProFixPointClean.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(MSG_ENABLE_FIX_POINT, CONTROL_DELAY);
            presenter.startSpotCleaning();
        } else if (id == R.id.iv_blower_h) {
            // The chosen level is selected at once without waiting for the robot; a later
            // onMainFlag report overrides it.
            presenter.sendModeTwo();
            showBlowerLevel("2");
        } else if (id == R.id.iv_blower_m) {
            presenter.sendModeOne();
            showBlowerLevel("1");
        } else if (id == R.id.iv_blower_l) {
            presenter.sendModeZero();
            showBlowerLevel("0");
        } else if (id == R.id.iv_circle_menu_open) {
            onCircleMenuClick();
        } else if (id == R.id.img_manctrl) {
            onManCtrlClick();
        } else if (id == R.id.rel_tips || id == R.id.tv_know_tips) {
            // The setting is turned off before hiding, so initData will not show the tips again.
            SettingsStore.setTipsDetailPage(false);
            mRelTips.setVisibility(View.GONE);
        } else if (id == R.id.img_level_four || id == R.id.img_level_six || id == R.id.img_level_scale_color) {
            // These three level views open or close the suction panel instead of setting a water
            // level.
            showBlowerPopup();
        } else if (id == R.id.lin_video_play || id == R.id.iv_play_back || id == R.id.lin_play_control || id == R.id.surface_view) {
            // Any of these video views starts playback when stopped and stops it when playing.
            if (videoPlaying) {
                stopVideo();
            } else {
                startVideo();
            }
        } else if (id == R.id.img_player_mute) {
            // The icon shows the player's state as read back after the change.
            if (player != null) {
                player.setMuted(!player.isMuted());
                mImgPlayerMute.setSelected(player.isMuted());
            }
        } else if (id == R.id.iv_capture_pic) {
            if (player != null && videoPlaying) {
                // Saved as capture_ followed by the current time in milliseconds and .png, in the
                // app's external files directory. Nothing is saved unless video is playing.
                player.saveImage(getExternalFilesDir(null) + "/capture_" + System.currentTimeMillis() + ".png");
            }
        } else if (id == R.id.iv_capture_video) {
            toggleRecording();
        } else if (id == R.id.iv_switch_half_full_sreen) {
            // Flips between HALF and SMALL; any other value becomes HALF.
            screenPlayMode = screenPlayMode == RobotDetailStatusBean.HALF_SCREEN_PLAY
                    ? RobotDetailStatusBean.SMALL_SCREEN_PLAY : RobotDetailStatusBean.HALF_SCREEN_PLAY;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLinMapDisplay.getLayoutParams();
            // Half screen gives the map 4 - calcVideoWeight() = 4 - 2 = 2; small screen gives it 4
            // - 0 = 4.
            params.weight = 4.0F - (screenPlayMode == RobotDetailStatusBean.HALF_SCREEN_PLAY ? calcVideoWeight() : 0);
            mLinMapDisplay.setLayoutParams(params);
        } else if (id == R.id.iv_scale_map || id == R.id.mapView || id == R.id.rel_map_view) {
            onPlaybackReady();
        } else {
            // A water level button's position in waterLevelViewIds is the level sent. For example
            // img_level_two gives index 2, so the bean records "2" as chosen by the user and
            // applyMoppingMode(2) is sent. Ids not in the array give -1 and are ignored.
            int index = indexOf(waterLevelViewIds, id);
            if (index >= 0) {
                waterLevel = index;
                waterLevelBean.setCurStatus(index + "");
                waterLevelBean.setIsFromUser(true);
                presenter.applyMoppingMode(index);
                showWaterLevel(index);
            }
        }
    }

    /**
     * Linear search that returns the first matching position, or -1 when the id is absent.
     */
    private static int indexOf(int[] ids, int id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages from the delayed re-enables, the firmware check, both polls and the stream
        // player all arrive here.
        switch (msg.what) {
            case MSG_ENABLE_CLEAN_CONTROL:
                setCleanControlLoading(false);
                break;
            case MSG_ENABLE_CHARGE_CONTROL:
                setChargeControlLoading(false);
                break;
            case MSG_FIRMWARE_UPDATE:
                // The new firmware version, or "0" when there is none.
                boolean update = msg.obj != null && !"0".equals(msg.obj);
                mIvDeviceUpgradeDot.setVisibility(update ? View.VISIBLE : View.GONE);
                break;
            case MSG_ENABLE_FIX_POINT:
                mImgFixPointClean.setVisibility(View.VISIBLE);
                mProFixPointClean.setVisibility(View.GONE);
                break;
            case MSG_STATUS_POLL:
                // Removing the pending copies first collapses duplicates to one loop. After stop
                // and resume, an old poll message and the newly posted one could otherwise both
                // re-arm and poll twice as often.
                handler.removeMessages(MSG_STATUS_POLL);
                // When pauseRefresh is set, the loop does not re-arm and ends until the next
                // onResume.
                if (!pauseRefresh) {
                    presenter.switchMode();
                    handler.sendEmptyMessageDelayed(MSG_STATUS_POLL, 5000);
                }
                break;
            case MSG_MAP_POLL:
                // Same single-loop rule as the status poll, here for the clean state and map.
                handler.removeMessages(MSG_MAP_POLL);
                if (!pauseRefresh) {
                    presenter.refreshCleanState();
                    handler.sendEmptyMessageDelayed(MSG_MAP_POLL, 5000);
                }
                break;
            default:
                break;
        }
    }

    // ----------------------------------------------------------------- state shown on screen

    protected boolean isCleaningStatus() {
        // Raw status codes as reported by the robot: 1, 2, 3 and 7 count as cleaning. The clean
        // button then pauses and its label reads stop.
        return robotStatus == 1 || robotStatus == 2 || robotStatus == 3 || robotStatus == 7;
    }

    /**
     * 5 and 6 count as heading to the dock; while in them the charge button sends the stop
     * command.
     */
    protected boolean isHomingStatus() {
        return robotStatus == 5 || robotStatus == 6;
    }

    /**
     * INVISIBLE keeps the icon's layout space, so the spinner swaps in without moving the row.
     */
    private void setCleanControlLoading(boolean loading) {
        linCleanControl.setEnabled(!loading);
        mIvCleanControl.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        mProCleanControl.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private void setChargeControlLoading(boolean loading) {
        linChargeControl.setEnabled(!loading);
        mIvChargeControl.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        mProChargeControl.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Status report. Only a change redraws the controls; the caches are updated on every report.
     */
    @Override
    public void onMainSize(int status) {
        // Both are stored before the change check, so getRobotStatus stays current even when a
        // report repeats the last status.
        robotStatus = status;
        robotStatusCache = status;
        // A repeated status returns here and leaves the loading states as they are, so the delayed
        // re-enable still runs.
        if (status == lastRobotStatus) {
            return;
        }
        lastRobotStatus = status;
        updateRobotStatus(status);
        // A real change counts as the command's answer: the pending re-enables are cancelled and
        // both buttons come back at once.
        handler.removeMessages(MSG_ENABLE_CLEAN_CONTROL);
        handler.removeMessages(MSG_ENABLE_CHARGE_CONTROL);
        setCleanControlLoading(false);
        setChargeControlLoading(false);
        // Status 12 is the state in which onManCtrlClick refuses manual driving.
        mIvBatteryStatus.setVisibility(status == 12 ? View.VISIBLE : View.INVISIBLE);
        // The spot spinner survives only while the status is 15; any other change brings the
        // button back.
        if (status != 15) {
            handler.removeMessages(MSG_ENABLE_FIX_POINT);
            mImgFixPointClean.setVisibility(View.VISIBLE);
            mProFixPointClean.setVisibility(View.GONE);
        }
        // Exactly one button at most reads stop: the clean button while cleaning, the charge
        // button while homing, neither otherwise.
        if (isCleaningStatus()) {
            mTvCleanControl.setText(R.string.cleaning_stop);
            mTvChargeControl.setText(R.string.charge);
        } else if (isHomingStatus()) {
            mTvCleanControl.setText(R.string.cleaning);
            mTvChargeControl.setText(R.string.cleaning_stop);
        } else {
            mTvCleanControl.setText(R.string.cleaning);
            mTvChargeControl.setText(R.string.charge);
        }
        // Spot cleaning is disabled in 12 and 13, the charging states.
        mImgFixPointClean.setEnabled(status != 12 && status != 13);
    }

    @Override
    public void onMainOwner(String power) {
        // Text that fails to parse counts as 0. That value also calls onBatteryLow; for example
        // "87.5" gives 87.
        float value;
        try {
            value = Float.valueOf(power);
        } catch (Exception e) {
            value = 0f;
        }
        batteryLevel = (int) value;
        batteryLevelCache = batteryLevel;
        cleanPercent = power;
        mTvBatteryCapacity.setText("" + batteryLevel);
        // Runs on every report at or under 20, not only when the level first drops past it.
        if (batteryLevel <= 20) {
            onBatteryLow();
        }
        // A docked robot at 100 % is shown as charge complete (13, a charging state; 100 is the
        // error state of updateRobotStatus).
        if (robotStatus == 12 && batteryLevel >= 100) {
            updateRobotStatus(13);
        }
    }

    @Override
    public void onMainFile(String area) {
        cleanArea = area;
        // Empty shows "0"; anything else is formatted in the unit chosen in the settings.
        mTvCleanArea.setText(TextUtils.isEmpty(area) ? "0" : ScreenUtils.formatCleanArea(area));
    }

    @Override
    public void onMainGroup(String time) {
        cleanTime = time;
        mTvCleanTime.setText(TextUtils.isEmpty(time) ? "0" : time);
    }

    @Override
    public void onMainQuery(String mode) {
        cleanMode = mode;
    }

    /**
     * Blower level report ("0" low, "1" medium, "2" high).
     */
    @Override
    public void onMainFlag(String blower, boolean fromUser) {
        // The fromUser flag is not used here.
        showBlowerLevel(blower);
    }

    protected void showBlowerLevel(String level) {
        // Empty levels leave everything unchanged.
        if (TextUtils.isEmpty(level)) {
            return;
        }
        // Stored before parsing, so a non-number still replaces blowerLevel but returns before the
        // selection changes.
        blowerLevel = level;
        try {
            blowerProgressBar.setCurUsedProgress(Integer.parseInt(level));
        } catch (NumberFormatException e) {
            return;
        }
        // For 0, 1 or 2 exactly one button is selected; any other number clears all three.
        mIvBlowerH.setSelected("2".equals(level));
        mIvBlowerM.setSelected("1".equals(level));
        mIvBlowerL.setSelected("0".equals(level));
    }

    private void showWaterLevel(int level) {
        // Ids not in the current layout are skipped, and every other level view is deselected.
        for (int i = 0; i < waterLevelViewIds.length; i++) {
            View v = findViewById(waterLevelViewIds[i]);
            if (v != null) {
                v.setSelected(i == level);
            }
        }
    }

    /**
     * Mopping status report; "OK" and empty values are not levels.
     */
    @Override
    public void onMainGet(String moppingStatus) {
        try {
            // Parsing comes first, so "OK", empty or other non-numbers throw and leave the level
            // alone.
            int level = Integer.parseInt(moppingStatus);
            // The bean decides whether a robot report may replace the current level.
            if (waterLevelBean.needUpdateStatus(moppingStatus)) {
                waterLevel = level;
                waterLevelBean.setCurStatus(moppingStatus);
                waterLevelBean.setIsFromUser(false);
                showWaterLevel(level);
            }
        } catch (Exception e) {
            // not a level
        }
    }

    /**
     * Mopping mode reply (GET_MOPPING_MODE / MOPPING_MODE) as the JSON of a MoppingBean.
     */
    @Override
    public void onMainValue(String value) {
        // "OK" is an acknowledgement, not JSON. A missing device would leave no iotId to store
        // under.
        if (TextUtils.isEmpty(value) || "OK".equals(value) || deviceInfo == null) {
            return;
        }
        try {
            // The raw JSON is stored per device only after it parses to a bean.
            MoppingBean bean = GSON.fromJson(value, MoppingBean.class);
            if (bean != null) {
                SettingsStore.setMappingModeInfo(deviceInfo.iotId, value);
                showMoppingInfo(bean);
                // its mode is the robot's water level
                onMainGet(bean.getMopping_mode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showMoppingInfo(MoppingBean bean) {
        if (bean != null) {
            // Built as the water parameters label plus mopping period, a space, then the daily
            // water level label plus mopping duty.
            mTvWaterTankStatus.setText(activityResources.getString(R.string.water_parameters) + bean.getMopping_peroid()
                    + " " + activityResources.getString(R.string.actual_daily_water_level) + bean.getMopping_duty());
        }
    }

    /**
     * Error list report: codes separated by ';' ("-2" waiting to go on), "-1" or empty meaning
     * none. The faults are listed worded under view_for_abnormal_pop; a row opens its message.
     */
    @Override
    public void onMainHost(String errors) {
        // A null report is treated like an empty one, which equals the initial errorList.
        errors = errors == null ? "" : errors;
        if (errors.equals(errorList)) {
            return;
        }
        errorList = errors;
        final List<ErrorMsgItem> items = new ArrayList<>();
        // For example "3;7" gives two codes. An empty string gives one empty part, which fails to
        // parse, so the list is empty.
        for (String code : errors.split(";")) {
            try {
                // A part that is not an integer is skipped by the catch below.
                ErrorMsgItem item = AbnormalCodeMessages.getInstance().buildErrorItem(activityResources, Integer.parseInt(code));
                // codes without a message ("-1" among them) are not listed
                if (!TextUtils.isEmpty(item.getErrorMsg())) {
                    items.add(item);
                }
            } catch (NumberFormatException e) {
                // not a code
            }
        }
        // once the screen is laid out (the list needs its anchor's window); none closes the list
        mViewForAbnormalPop.post(new Runnable() {
            // Built from items collected above; items is final so the posted Runnable can use it.
            @Override
            public void run() {
                // An empty list is passed too; per the method's comment, that closes the list.
                PopupManager.getInstance().showErrorList(RobotDetailActivity.this, mViewForAbnormalPop, items, 0);
            }
        });
    }

    @Override
    public void onMainKey(String notDisturbState) {
        // isSettingEnabled decides whether the do-not-disturb icon shows.
        mIvNotDisturb.setVisibility(isSettingEnabled(notDisturbState) ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceOnlineEventBus(DeviceOnlineEvent event) {
        // 1 goes online and asks for status at once, 0 goes offline, and any other value is
        // ignored.
        int status = event.getStatus();
        if (status == 1) {
            isOffline = false;
            showOnlineState(true);
            presenter.switchMode();
        } else if (status == 0) {
            isOffline = true;
            showOnlineState(false);
        }
    }

    /**
     * Offline: the banner shows, the controls and the settings entry are disabled and the status
     * falls back to 0.
     */
    protected void showOnlineState(boolean online) {
        mRelDeviceOnlineStatus.setVisibility(online ? View.GONE : View.VISIBLE);
        if (!online) {
            tvDeviceOnlineStatus.setText(R.string.status_offline);
            // Reset to -1 so the first report after reconnecting redraws the controls even if it
            // repeats the old status.
            lastRobotStatus = -1;
            robotStatus = 0;
            robotStatusCache = 0;
        }
        // Applied both ways, so coming back online re-enables everything that going offline
        // disabled.
        linCleanControl.setEnabled(online);
        linChargeControl.setEnabled(online);
        mIvCleanControl.setEnabled(online);
        mIvChargeControl.setEnabled(online);
        mTvCleanControl.setEnabled(online);
        mTvChargeControl.setEnabled(online);
        mImgFixPointClean.setEnabled(online);
        mImgManctrl.setEnabled(online);
        mTitleBarIvAdd.setEnabled(online);
    }

    // ----------------------------------------------------------------------------- the map

    /**
     * Map of the Max family (GET_MAP): the grid in its byte form as ISO-8859-1 text.
     */
    @Override
    public void onMainResult(String data) {
        // Empty map data is ignored.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        final byte[] bytes;
        try {
            // ISO-8859-1 maps each char 0 to 255 to one byte, so the grid's original bytes come
            // back unchanged.
            bytes = data.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            return;
        }
        // Parsing runs on the pool thread; only the finished grid is posted back to the map view's
        // thread for drawing.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final MapGrid grid = GridMapParser.getInstance().parseGridMap(bytes);
                // A grid that fails to parse is dropped and the old map stays.
                if (grid != null) {
                    mMapView.post(new Runnable() {
                        @Override
                        public void run() {
                            drawMapGrid(grid);
                        }
                    });
                }
            }
        });
    }

    protected void drawMapGrid(MapGrid grid) {
        // Both map layers get the same grid and the flag for status 12, then redraw.
        mMapView.updateMapGrid(grid, robotStatus == 12);
        mLogoLayerMapView.updateMapGrid(grid, robotStatus == 12);
        refreshMapView();
    }

    protected void refreshMapView() {
        // The same status-12 flag is passed to both layers.
        mMapView.refreshMap(robotStatus == 12, false);
        mLogoLayerMapView.refreshMap(robotStatus == 12, false);
    }

    /**
     * The map is hidden while cleaning until enough of it exists; subclasses refine the rule.
     */
    protected boolean isMapVisible() {
        // Always true here, so the map layer is shown as soon as a bitmap is drawn.
        return true;
    }

    /**
     * True only while mapMode is 1, which the subclass sets.
     */
    protected boolean isMapDisplayMode() {
        return mapMode == 1;
    }

    protected void hideMapLayer() {
        // Hides the GIF map loading layer; onShowCleanHint shows it again.
        mRelGifMapLoading.setVisibility(View.GONE);
    }

    protected void onShowCleanHint() {
        mRelGifMapLoading.setVisibility(View.VISIBLE);
    }

    protected void setMapBackground(Drawable drawable) {
        mRelMapView.setBackground(drawable);
    }

    /**
     * Empty hook, called last in initData.
     */
    protected void onMapReady() {
    }

    /**
     * Map tap at touchX/touchY.
     */
    protected void onPlaybackReady() {
    }

    /**
     * Called when the battery drops to 20 % or less, and by subclasses whenever the map changes.
     */
    protected void onBatteryLow() {
    }

    /**
     * Relocation result reported by the robot: 1 while relocating.
     */
    @Override
    public void onMainTab(int tab) {
        // The reported value is not read; only isMapVisible picks between hiding the layer and
        // showing the hint.
        if (isMapVisible()) {
            hideMapLayer();
        } else {
            onShowCleanHint();
        }
    }

    @Override
    public void onMainIndex(int index) {
        // Only a positive index asks for the clean state again.
        if (index > 0) {
            presenter.refreshCleanState();
        }
    }

    /**
     * Semantic map report; a positive count means a new map can be fetched.
     */
    @Override
    public void onMainInt(int value) {
        // Forwards to the public onMainMapReady.
        onMainMapReady(value);
    }

    public void onMainMapReady(int count) {
        // Zero or negative counts fetch nothing.
        if (count > 0) {
            presenter.refreshCleanState();
        }
    }

    @Override
    public void onMainScene(MapUpdate update) {
        // Forwards to onMainMapUpdate, which is empty here.
        onMainMapUpdate(update);
    }

    public void onMainMapUpdate(MapUpdate update) {
    }

    @Override
    public void onMainPage(int page) {
    }

    @Override
    public void onMainCount(int count) {
    }

    @Override
    public void onMainLevel(int level) {
        // Only stored; nothing on this screen reads it.
        selectedCleanMode = level;
    }

    @Override
    public void onMainLabel(String label) {
    }

    @Override
    public void onMainDevice(ZoneInfo zoneInfo) {
    }

    @Override
    public void onMainPose(LucyPoseInfo info) {
    }

    @Override
    public void onMainMapList(ArrayList<LucyMapManageInfoBean> list) {
    }

    @Override
    public void onMainNumbered(String path, int id) {
    }

    @Override
    public void onMainBytes(byte[] value) {
    }

    /**
     * The robot's system config: whether the settings offer Report a problem.
     */
    @Override
    public void onMainChanged(String systemConfig) {
        // An empty config leaves the stored Report a problem choice as it was; only "1" turns it
        // on.
        if (!TextUtils.isEmpty(systemConfig)) {
            SettingsStore.setSupportFeedbackProblem(deviceInfo.iotId,
                    "1".equals(ScreenUtils.parseSystemConfig(systemConfig).getSupport_feedback_problem()));
        }
    }

    @Override
    public void onMainCleanParams(VivaCleanParams params) {
        // Kept for subclasses; nothing here reads it.
        cleanParams = params;
    }

    // ------------------------------------------------------------------- suction and manual

    protected void onCircleMenuClick() {
        // Here the circle menu only toggles the suction panel.
        showBlowerPopup();
    }

    /**
     * Shows or hides the suction panel.
     */
    protected void showBlowerPopup() {
        // Visibility is the toggle's state, and cleanSetupShowing follows it.
        if (mFrmBlowerControl.getVisibility() == View.VISIBLE) {
            stopBlowerAnim();
        } else {
            cleanSetupShowing = true;
            mFrmBlowerControl.setVisibility(View.VISIBLE);
        }
    }

    protected void stopBlowerAnim() {
        cleanSetupShowing = false;
        mFrmBlowerControl.setVisibility(View.GONE);
    }

    /**
     * Manual driving is refused while offline or charging.
     */
    protected void onManCtrlClick() {
        // Status 12 is the charging state named in this method's comment.
        if (isOffline || robotStatus == 12) {
            showToastMessage(activityResources.getString(R.string.can_not_control));
            return;
        }
        // The monitor is started before ManCtrlActivity opens.
        presenter.startMonitor();
        startActivity(new Intent(this, ManCtrlActivity.class));
    }

    protected void layoutTips() {
        // Shows the manual driving tip and hides the blower tip.
        mRelTips.setVisibility(View.VISIBLE);
        mImgManctrlTips.setVisibility(View.VISIBLE);
        mTvManctrlTips.setVisibility(View.VISIBLE);
        mImgBlowerTips.setVisibility(View.GONE);
        mTvBlowerTips.setVisibility(View.GONE);
        mTvKnowTips.setVisibility(View.VISIBLE);
    }

    // ----------------------------------------------------------------- video and intercom

    protected float calcVideoWeight() {
        // Used for the map weight in half-screen mode: 4 - 2 leaves the map a weight of 2.
        return 2.0F;
    }

    /**
     * startVideo plays this URL when streamType is 1.
     */
    protected String getUdpRtspUrl() {
        return rtspUrl;
    }

    protected String getRtmpUrl() {
        return rtmpUrl;
    }

    /**
     * RTMP parameters: the play URL, a second camera's URL after a ';'.
     */
    @Override
    public void onMainTitle(String rtmpParam) {
        if (TextUtils.isEmpty(rtmpParam)) {
            return;
        }
        // For example "A;B" sets rtmpUrl to A and secondRtmpUrl to B. A single value keeps the
        // previous secondRtmpUrl.
        String[] urls = rtmpParam.split(";");
        rtmpUrl = urls[0];
        if (urls.length > 1) {
            secondRtmpUrl = urls[1];
        }
        // The RTMP URL is shown as text.
        mTvRtspRtmp.setText(rtmpUrl);
    }

    private void startVideo() {
        // Offline does nothing, not even enabling the monitor.
        if (isOffline) {
            return;
        }
        // The monitor is enabled before the URL check below.
        presenter.setMonitorEnabled(true);
        // streamType 1 picks the RTSP getter, any other value the RTMP getter; subclasses may
        // override either.
        playUrl = streamType == 1 ? getUdpRtspUrl() : getRtmpUrl();
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        // The player is created once and bound to mSurfaceView. Giving it the handler routes its
        // messages to handleMessage.
        if (player == null) {
            player = new StreamPlayer(this, mSurfaceView);
            player.setHandler(handler);
        }
        player.setUrl(playUrl);
        player.startPlayback();
        videoPlaying = true;
        mIvPlayStatus.setVisibility(View.GONE);
        setIntercomVisible(true);
    }

    private void stopVideo() {
        if (player != null) {
            // A running recording is ended through toggleRecording while videoPlaying is still
            // true, before playback stops.
            if (recording) {
                toggleRecording();
            }
            player.stopPlayback();
        }
        // The monitor is turned off only if video was playing. The presenter check allows the call
        // from onDestroy.
        if (videoPlaying && presenter != null) {
            presenter.setMonitorEnabled(false);
        }
        videoPlaying = false;
        // The view check covers a call made before binding has filled the views.
        if (mIvPlayStatus != null) {
            mIvPlayStatus.setVisibility(View.VISIBLE);
            setIntercomVisible(false);
        }
    }

    private void toggleRecording() {
        // Recording needs live video; otherwise the click does nothing.
        if (player == null || !videoPlaying) {
            return;
        }
        // Flips between stopping and starting a recording into the app's external files directory.
        if (recording) {
            player.stopRecording();
            recording = false;
        } else {
            player.startRecording(String.valueOf(getExternalFilesDir(null)));
            recording = true;
        }
        // The REC badge follows the new state.
        mLinRec.setVisibility(recording ? View.VISIBLE : View.GONE);
    }

    protected View getIntercomView() {
        // Overridable, so a subclass can supply its own intercom view.
        return mImgIntercom;
    }

    protected boolean isIntercomEnabled() {
        return intercomEnabled;
    }

    protected void setIntercomVisible(boolean visible) {
        // While intercom is unsupported, the view's visibility is left as it is.
        if (isIntercomEnabled()) {
            getIntercomView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Voice talk parameters; a value means the robot supports intercom.
     */
    @Override
    public void onMainWrite(String talkParam) {
        // Any non-empty value enables intercom. The view then shows only while video plays.
        intercomEnabled = !TextUtils.isEmpty(talkParam);
        setIntercomVisible(videoPlaying);
    }

    @Override
    public void onMainOpen(String value) {
        // The open and close replies show and hide the talk animation; their values are not read.
        mImgIntercomAnim.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMainClose(String value) {
        mImgIntercomAnim.setVisibility(View.GONE);
    }

    // ----------------------------------------------------------------------------- the rest

    @Override
    public void onMainName(String netInfo) {
    }

    /**
     * These callbacks do nothing on this screen.
     */
    @Override
    public void onMainNetInfo(NetInfoBean netInfo) {
    }

    @Override
    public void onMonitorItem(MonitorDetectItem detectItem) {
    }

    @Override
    public void onMainTriple(String type, String time, String detailImage) {
    }

    @Override
    public void onMainRead(String value) {
    }

    /**
     * Empty here.
     */
    @Override
    public void refreshData() {
    }
}
