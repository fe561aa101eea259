/*
 * Drives a robot's detail screen: it shows status, battery, cleaned area and time, suction level,
 * water-tank settings, errors and a live grid map, and turns taps and joystick moves into
 * presenter commands. Reports arrive through the EmmaMapListener callbacks (onEmmaSize,
 * onEmmaOwner, onEmmaFlag, onEmmaHost, onEmmaGridData and others), which update fields and views
 * on the spot or queue handler messages. handleMessage is the scheduler: message 37 repolls every
 * 3 s, 18 animates the battery icon every 500 ms, 41 repeats a status report every 5 s in status
 * 14, and 22 and 23 re-enable buttons after a command. Map pieces are merged off the main thread
 * in MapUpdateTask and handed back as message 10. initListener must create the presenter before
 * initViews and the callbacks use it, and onStop, onResume and onDestroy stop or restart the
 * loops.
 */
package com.belrero.trifohome.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.BlowerProgressData;
import com.belrero.trifohome.bean.CleanInfoItem;
import com.belrero.trifohome.bean.CleanMode;
import com.belrero.trifohome.bean.EmmaGridMapData;
import com.belrero.trifohome.bean.EmmaGridMapInfo;
import com.belrero.trifohome.bean.EmmaMapPosInfo;
import com.belrero.trifohome.bean.ErrorMsgItem;
import com.belrero.trifohome.bean.LauguageList;
import com.belrero.trifohome.bean.MapGrid;
import com.belrero.trifohome.bean.MoppingBaseBean;
import com.belrero.trifohome.bean.MoppingBean;
import com.belrero.trifohome.bean.RobotStatus;
import com.belrero.trifohome.bean.StatusChangeBean;
import com.belrero.trifohome.broadcastreceiver.NetBroadcastReceiver;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.ui.popwindows.ThreeButtonPopWindow;
import com.belrero.trifohome.view.base.BaseActivity;

import callback.DataSelectListener;
import event.DeviceOnlineEvent;
import listener.DrawBitmapListener;

import config.AppConfig;

import app.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import gcrobot.perceptin.photoview.PhotoView;

import gcrobot.perceptin.photoview.OnMatrixChangeListener;
import gcrobot.perceptin.photoview.OnScaleChangeListener;

import java.util.ArrayList;
import java.util.List;

import json.BaseView;

import app.listener2.EmmaMapListener;
import app.listener2.ItemClickListener;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import app.popup.ErrorListPopup;
import app.popup.MessagePopup;

import presenter.RobotEmmaDetailPresenter;

import app.theme2.ThemeManager;
import app.theme2.ThemeResources;

import app.util.AbnormalCodeMessages;
import app.util.DeviceManager;
import app.util.FileUtils2;
import app.util.GridMapParser;
import app.util.LogManager;
import app.util.NoopReporter;
import app.util.PopupManager;
import app.util.PrefKeys;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import app.util.ThreadPoolManager;

/**
 * Acts as its own EmmaMapListener, so the presenter built in initListener reports straight into
 * the callbacks below, and it shares robotStatusCache and batteryLevelCache through static
 * getters.
 */
public class RobotEmmaDetailActivity extends BaseActivity<EmmaMapListener, RobotEmmaDetailPresenter> implements EmmaMapListener, RobotStatus {

    @BindView(R.id.titleBar_back)
    TextView mTitleBarBack;
    @BindView(R.id.titleBar_ivAdd)
    ImageView mTitleBarIvAdd;
    @BindView(R.id.img_fix_point_clean)
    ImageView mImgFixPointClean;
    @BindView(R.id.pro_fix_point_clean)
    ProgressBar mProFixPointClean;
    @BindView(R.id.img_joystick_bg)
    ImageView mIvJoyStickBg;
    @BindView(R.id.joyStickView)
    JoystickView mJoystickView;
    @BindView(R.id.lin_manctrl_layout)
    RelativeLayout mRelManctrlLayout;
    @BindView(R.id.iv_manctrl)
    ImageView mIvManCtrl;
    @BindView(R.id.lin_video_play)
    RelativeLayout mLinVideoPlay;
    @BindView(R.id.lin_man_ctrl)
    ImageView mManCtrlClose;
    @BindView(R.id.tv_device_online_status)
    TextView tvDeviceOnlineStatus;
    @BindView(R.id.rel_device_onlive_status_show)
    RelativeLayout mRelDeviceOnlineStatus;
    @BindView(R.id.view_dot_for_abnormal_pop)
    View mViewForAbnormalPop;
    @BindView(R.id.tv_clean_area)
    TextView mTvCleanArea;
    @BindView(R.id.tv_square_meter)
    TextView mTvSquareMeter;
    @BindView(R.id.tv_verticalLine_area)
    TextView mTvVerticalLineArea;
    @BindView(R.id.tv_clean_time)
    TextView mTvCleanTime;
    @BindView(R.id.tv_clean_time_unit)
    TextView mTvCleanTimeUnit;
    @BindView(R.id.tv_battery_capacity)
    TextView mTvBatteryCapacity;
    @BindView(R.id.tv_battery_capacity_unit)
    TextView mTvBatteryCapacityUnit;
    @BindView(R.id.iv_clean_control)
    ImageView mIvCleanControl;
    @BindView(R.id.pro_clean_control)
    ProgressBar mProCleanControl;
    @BindView(R.id.iv_charge_control)
    ImageView mIvChargeControl;
    @BindView(R.id.pro_charge_control)
    ProgressBar mProChargeControl;
    @BindView(R.id.iv_javelin_detail_device_upgrade_dot)
    ImageView mIvDeviceUpgradeDot;
    @BindView(R.id.tv_download_cleaning_info)
    TextView mTvCleanAreaText;
    @BindView(R.id.img_blower_progress_add)
    ImageView mImgProgressAdd;
    @BindView(R.id.img_blower_progress_reduce)
    ImageView mImgProgressReduce;
    @BindView(R.id.seekbar_blower)
    SeekBar mBlowerSeekbar;
    @BindView(R.id.tv_blower_tips)
    TextView mTvBlowerTips;
    @BindView(R.id.tv_blower_value)
    TextView mTvBlowerValue;
    @BindView(R.id.iv_low_blower)
    ImageView mIvBlowerL;
    @BindView(R.id.iv_medium_blower)
    ImageView mIvBlowerM;
    @BindView(R.id.iv_high_blower)
    ImageView mIvBlowerH;
    @BindView(R.id.frm_blower_control)
    RelativeLayout mFrmBlowerControl;
    @BindView(R.id.rel_blower_progress)
    RelativeLayout mRelBlowerProgress;
    @BindView(R.id.img_manctrl_tips)
    ImageView mImgManctrlTips;
    @BindView(R.id.tv_manctrl_tips)
    TextView mTvManctrlTips;
    @BindView(R.id.img_blower_tips)
    ImageView mImgBlowerTips;
    @BindView(R.id.tv_know_tips)
    TextView mTvKnowTips;
    @BindView(R.id.rel_tips)
    RelativeLayout mRelTips;
    @BindView(R.id.tv_left_battery_text)
    TextView mTvLeftBatteryText;
    @BindView(R.id.iv_battery_status)
    ImageView mIvBatteryStatus;
    @BindView(R.id.tv_clean_time_text)
    TextView mTvCleanTimeText;
    @BindView(R.id.tv_clean_text)
    TextView mTvCleanControl;
    @BindView(R.id.tv_charge_text)
    TextView mTvChargeControl;
    @BindView(R.id.pic_robot_detail_animal)
    GifImageView mGifRobotStatus;
    @BindView(R.id.tv_water_tank_status)
    TextView mTvWaterTankStatus;
    @BindView(R.id.iv_water_volume_adjust)
    ImageView mIvWaterVolumeAdjust;
    @BindView(R.id.iv_water_pump_parameters)
    ImageView mIvWaterPumpParameters;
    @BindView(R.id.lin_map_display)
    LinearLayout mLinMapDisplay;
    @BindView(R.id.rel_map_view)
    RelativeLayout mRelMapView;
    @BindView(R.id.lin_clean_area)
    LinearLayout mLinCleanArea;
    @BindView(R.id.image_robot_scale_map)
    PhotoView mIvScaleMap;
    @BindView(R.id.lin_clean_info)
    LinearLayout mLinCleanInfo;
    @BindView(R.id.map_logoLayer_view)
    LogoLayerMapBitmapView mLogoLayerMapView;
    @BindView(R.id.map_bitmap_view)
    MapBitmapView mMapView;
    @BindView(R.id.lin_charge_control)
    LinearLayout linChargeControl;
    @BindView(R.id.lin_clean_control)
    LinearLayout linCleanControl;
    @BindView(R.id.lin_control)
    LinearLayout mLinControl;
    @BindView(R.id.view_line_clean_control)
    View mLineCleanControl;

    /**
     * 电池图标资源ID数组
     */
    private static int[] batteryIconIds = {R.drawable.robot_detail_battery_0, R.drawable.robot_detail_battery_1,
            R.drawable.robot_detail_battery_2, R.drawable.robot_detail_battery_3,
            R.drawable.robot_detail_battery_4, R.drawable.robot_detail_battery_5};
    /**
     * Order is high, medium, low.
     */
    private static int[] blowerIconIds = {R.id.iv_high_blower, R.id.iv_medium_blower, R.id.iv_low_blower};
    /**
     * Static copy of the latest status passed to onEmmaSize, read through getRobotStatus without
     * an instance; it is updated even when the status has not changed.
     */
    private static int robotStatusCache = 0;
    /**
     * Stays -1 until the first battery report reaches onEmmaOwner.
     */
    private static int batteryLevelCache = -1;
    /**
     * These three strings are reset to empty on every onResume.
     */
    private static String cachedStringA = "";
    private static String cachedStringB = "";
    private static String cachedStringC = "";
    /**
     * Set in initViews from the module version; it picks between refreshState and the startScan
     * plus startRelocation poll, and decides whether the status GIF shows outside manual control.
     */
    public static boolean isNewModule = false;
    /**
     * Set by MapUpdateTask once a chunk's start sum repeats the smallest one seen, and cleared
     * again by initViews.
     */
    private static boolean isFullMapUpload = false;
    private String deviceName;
    private DeviceBean deviceBean;
    private NetBroadcastReceiver netReceiver;
    /**
     * Current status; the switch blocks in onEmmaSize, updateGifStatus and the click handler all
     * branch on it.
     */
    private int robotStatus = 0;
    /**
     * Starts at -1, so the first status report always counts as a change; deviceOnlineEventBus
     * sets it to 0 to force a fresh comparison.
     */
    private int lastRobotStatus = -1;
    long startTime = System.currentTimeMillis();
    private int productId;
    private ErrorListPopup errorPopup;
    private MessagePopup tipPopup;
    /**
     * Index into batteryIconIds that message 18 advances while the charging icon animates.
     */
    private int batteryIconIndex = 0;
    /**
     * Milliseconds to wait before messages 22 and 23 re-enable the clean and charge buttons after
     * a command.
     */
    private int messageDelay = 3000;
    private CleanInfoItem cleanInfoItem;
    private int batteryLevel = 0;
    /**
     * Lets message 18 seed batteryIconIndex from the level on its first run only.
     */
    private boolean isFirstBatteryIcon = true;
    private ArrayList<ImageView> imageViewList = new ArrayList<>();
    /**
     * Tracks whether the suction seek bar is showing, so the blower button works as a toggle.
     */
    private boolean isBlowerShown = false;
    private float scaleMax = 1.3f;
    private float scaleMin = 1.0f;
    private String pendingMsg = "";
    /**
     * Holds three suction values: the last one reported, the one the user is setting, and the one
     * in use. It also holds a flag for a setting the user sent that is still pending.
     */
    private BlowerProgressData blowerData = new BlowerProgressData();
    private boolean isPaused = false;
    /**
     * True between a manual-control tap and message 30, so the "can not control" toast appears
     * only for a request the user made.
     */
    private boolean awaitingManCtrl = false;
    /**
     * Error items from the last message 36; the clean button checks it for the power-key-lock
     * text.
     */
    private List<ErrorMsgItem> errorMsgList = new ArrayList<>();
    /**
     * Last raw error string from onEmmaHost, used to skip repeated reports and to block manual
     * control.
     */
    private String lastErrorMsg = "";
    /**
     * Time of the last onResume; onEmmaHost compares against it to choose a delay for the error
     * popup.
     */
    private long lastResumeTime = 0;
    private String cleanMode = CleanMode.SWEEP_CLEAN_MODE;
    /**
     * Joystick sector from 1 to 12 while pushed, or 0 once released; message 38 sends it.
     */
    private int curDealAngle = 0;
    /**
     * Holds the joystick strength at the last sector change, or 0 on release; message 38 tests it
     * against 42.
     */
    private int lastDealAngle = 0;
    private int manCtrlAngle = 0;
    private boolean isSweepMode = true;
    /**
     * Becomes true in status 14 while the screen is not stopped; it drives setManCtrlVisible.
     */
    private boolean isOffline = false;
    /**
     * Makes the first drawn map bitmap also reset zoom and refresh both layers once.
     */
    private boolean isFirstMapDraw = true;
    private boolean canRefreshMap = true;
    /**
     * Accumulated map. MapUpdateTask rebuilds it on a pool thread and message 10 applies it on the
     * main thread. A new cleaning status (1, 2, 3 or 7) replaces it with an empty grid.
     */
    private MapGrid mapGrid = new MapGrid();
    private EmmaMapPosInfo mapPosInfo;
    private EmmaGridMapInfo gridMapInfo;
    private EmmaGridMapData gridMapData;
    /**
     * Set by message 42 to ask for a map snapshot; MapUpdateTask re-sends 42 once the whole map
     * has arrived.
     */
    private boolean needUploadMap = false;
    /**
     * Starts far above any chunk start sum, so the first chunk always becomes the smallest seen.
     */
    private int mapUploadSeq = 10000;
    /**
     * Water mode last known, passed to the water-volume popup as its current selection.
     */
    private int moppingMode = Integer.parseInt("0");
    private CommonDialog commonDialog;
    private ThreeButtonPopWindow morePopup;
    private String cleanAreaText = "";
    /**
     * Records the last mopping mode and whether the user chose it, so onEmmaIndex can tell whether
     * the open popup needs updating.
     */
    private StatusChangeBean statusChangeBean = new StatusChangeBean();

    /**
     * Runs after the first layout pass, once view heights are known, to place the tips overlay and
     * size the suction bar; registered only when manual control is enabled.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    if (SettingsStore.isTipsDetailPage()) {
                        layoutTips();
                    }

                    resizeBlowerLayout();

                    // Removes itself after the first call, so later layout passes do not recompute
                    // margins from changed heights.
                    mIvBack.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            };
    private GifDrawable statusDrawable;
    /**
     * Four angles held in radians: 0, 0, 45 and 90 degrees.
     */
    private double angles[] = new double[]{Math.toRadians(0), Math.toRadians(0), Math.toRadians(45), Math.toRadians(90)};

    /**
     * Resets the PhotoView to its base scale and sets the logo layer back to magnification 1.0, so
     * the overlay matches the map again.
     */
    private void resetMapZoom() {
        mIvScaleMap.resetScale(true);
        mLogoLayerMapView.setLogoScaleByMagnifacat(1.0f);

    }

    /**
     * Each call makes a new receiver; onDestroy and onNewIntent unregister the current one, so
     * each registration must pair with one of those.
     */
    private void registerNetReceiver() {
        netReceiver = new NetBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netReceiver, filter);
    }

    /**
     * Swaps the spot-clean icon for a spinner while a command is pending; status 15 turns it on
     * and any status change turns it off.
     */
    private void setFixPointCleanLoading(boolean isLoading) {
        if (isLoading) {
            mImgFixPointClean.setVisibility(View.GONE);
            mProFixPointClean.setVisibility(View.VISIBLE);
        } else {
            mImgFixPointClean.setVisibility(View.VISIBLE);
            mProFixPointClean.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a sector from initJoystick (1 to 12, or 0 on release) and picks the background. In
     * sweep mode sectors come in groups of three, with 12, 1 and 2 sharing one image. Otherwise
     * only sectors 1 to 7 have images, and 8 to 12 fall back to the neutral one. Example: sector 5
     * shows the angle-4 image in both modes, but sector 9 shows angle-9 only in sweep mode.
     */
    private void updateJoystickBg(int angle) {
        if (isSweepMode) {
            if (angle == 12 || angle == 1 || angle == 2) {
                mIvJoyStickBg.setImageResource(R.drawable.joystick2_angle1_round);
            } else if (angle == 3 || angle == 4 || angle == 5) {
                mIvJoyStickBg.setImageResource(R.drawable.joystick2_angle4_round);
            } else if (angle == 6 || angle == 7 || angle == 8) {
                mIvJoyStickBg.setImageResource(R.drawable.joystick2_angle7_round);
            } else if (angle == 9 || angle == 10 || angle == 11) {
                mIvJoyStickBg.setImageResource(R.drawable.joystick2_angle9_round);
            } else {
                mIvJoyStickBg.setImageResource(R.drawable.joystick2_angle0_round);
            }
        } else {
            if (angle == 1 || angle == 2) {
                mIvJoyStickBg.setImageResource(R.drawable.joystick2_angle1_round);
            } else if (angle == 3 || angle == 4 || angle == 5) {
                mIvJoyStickBg.setImageResource(R.drawable.joystick2_angle4_round);
            } else if (angle == 6 || angle == 7) {
                mIvJoyStickBg.setImageResource(R.drawable.joystick2_angle7_round);
            } else {
                mIvJoyStickBg.setImageResource(R.drawable.joystick2_angle0_round);
            }
        }
    }

    private void updateSquareMeterText() {
        SpannableString squareMeter = ScreenUtils.getSquareMeterSpan();
        mTvSquareMeter.setText(squareMeter);
    }

    /**
     * Reads the stored mopping settings for this device, replaces only the duty, and saves the
     * JSON back, so period and mode survive; the label then shows the new pair.
     */
    @Override
    public void onEmmaLevel(int duty) {
        MoppingBean moppingBean = getMoppingBean();
        moppingBean.setMopping_duty("" + duty);
        String moppingBreanJson = BaseView.GSON.toJson(moppingBean);
        SettingsStore.setMappingModeInfo(deviceBean.iotId, moppingBreanJson);
        updateWaterTankStatus(moppingBean);
    }

    /**
     * A null bean leaves the label unchanged, which is the case when refreshWaterTank finds
     * nothing stored.
     */
    private void updateWaterTankStatus(MoppingBean moppingBean) {
        if (moppingBean != null)
            mTvWaterTankStatus.setText(activityResources.getString(R.string.water_parameters) + moppingBean.getMopping_peroid()
                    + " " + activityResources.getString(R.string.actual_daily_water_level) + moppingBean.getMopping_duty());
    }

    /**
     * Creates the presenter with this activity as its listener and binds it to the current device;
     * everything that calls presenter depends on this running first.
     */
    @Override
    public void initListener() {
        presenter = new RobotEmmaDetailPresenter(this);
        deviceBean = DeviceManager.getCurrentDevice();
        presenter.initCommander(deviceBean);
    }

    /**
     * The previous popup is always closed first, so a null or empty list simply clears the error
     * display.
     */
    private void showErrorPopup(final List<ErrorMsgItem> errors) {
        dismissErrorPopup();
        if (errors == null) {
            return;
        }
        if (errors.size() == 0) {
            return;
        }
        errorPopup = new ErrorListPopup(activity);
        errorPopup.setTouchable(true);
        errorPopup.setOutsideTouchable(false);
        errorPopup.setFocusable(false);
        errorPopup.setItems(errors);
        errorPopup.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only items that ask for it open the fault dialog, titled with the item's
                // information text and filled with its message.
                if (errors.get(position).isNeedShowPop()) {
                    showFaultDialog(errors.get(position).getErrorMsgInfomation(),
                            errors.get(position).getErrorMsg());
                }
            }
        });
        errorPopup.show(mViewForAbnormalPop);
    }

    /**
     * Same read-modify-write as onEmmaLevel, but for the mopping period.
     */
    @Override
    public void onEmmaScale(int period) {
        MoppingBean moppingBean = getMoppingBean();
        moppingBean.setMopping_peroid("" + period);
        String moppingBreanJson = BaseView.GSON.toJson(moppingBean);
        SettingsStore.setMappingModeInfo(deviceBean.iotId, moppingBreanJson);
        updateWaterTankStatus(moppingBean);
    }

    private void dismissErrorPopup() {
        if (errorPopup != null) {
            errorPopup.dismiss();
        }
    }

    private void dismissMorePopup() {
        if (morePopup != null) {
            morePopup.dismiss();
        }
    }

    /**
     * Shows the suction bar together with its plus and minus buttons; hideBlowerProgress undoes
     * all four.
     */
    private void showBlowerProgress() {
        isBlowerShown = true;
        mRelBlowerProgress.setVisibility(View.VISIBLE);
        mBlowerSeekbar.setVisibility(View.VISIBLE);
        mImgProgressAdd.setVisibility(View.VISIBLE);
        mImgProgressReduce.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces any open fault popup with a new one anchored to the back button; it is not
     * focusable and closes only through its own click listener.
     */
    private void showFaultDialog(String title, String content) {
        dismissTipPopup();
        tipPopup = new MessagePopup(activity);
        tipPopup.setTouchable(true);
        tipPopup.setOutsideTouchable(false);
        tipPopup.setFocusable(false);
        tipPopup.setTitle(title);
        tipPopup.setContent(content);
        tipPopup.setClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (tipPopup != null) {
                    tipPopup.dismiss();
                }
            }
        });
        tipPopup.show(mIvBack);
    }

    private void hideBlowerProgress() {
        isBlowerShown = false;
        mRelBlowerProgress.setVisibility(View.GONE);
        mBlowerSeekbar.setVisibility(View.GONE);
        mImgProgressAdd.setVisibility(View.GONE);
        mImgProgressReduce.setVisibility(View.GONE);
    }

    private void dismissTipPopup() {
        if (tipPopup != null) {
            tipPopup.dismiss();
        }
    }

    /**
     * Shown, it hides the status GIF and the entry icon and shows the joystick panel with its
     * close button. Hidden, it reverses this, but the GIF returns only for the old module.
     */
    private void setManCtrlVisible(boolean visible) {
        if (visible) {
            mGifRobotStatus.setVisibility(View.GONE);
            mRelManctrlLayout.setVisibility(View.VISIBLE);
            mManCtrlClose.setVisibility(View.VISIBLE);
            mIvManCtrl.setVisibility(View.GONE);
        } else {
            if (!isNewModule) {
                mGifRobotStatus.setVisibility(View.VISIBLE);
            } else {
                mGifRobotStatus.setVisibility(View.GONE);
            }
            mRelManctrlLayout.setVisibility(View.GONE);
            mManCtrlClose.setVisibility(View.GONE);
            mIvManCtrl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the current status to an animation: 1, 2, 3 and 7 sweep, 5 and 6 split, 12 and 13
     * charging, and 11 and every other status enter. The GIF is restarted from frame 0 so each
     * change plays from the start.
     */
    private void updateGifStatus() {
        mGifRobotStatus.setVisibility(View.VISIBLE);
        switch (robotStatus) {
            case 1:
            case 2:
            case 3:
            case 7:
                mGifRobotStatus.setImageResource(R.drawable.ic_vertigo_animation_sweep);
                break;
            case 5:
            case 6:
                mGifRobotStatus.setImageResource(R.drawable.ic_vertigo_animation_split);
                break;
            case 11:
                mGifRobotStatus.setImageResource(R.drawable.ic_vertigo_animation_enter);
                break;
            case 12:
            case 13:
                mGifRobotStatus.setImageResource(R.drawable.ic_vertigo_animation_charging);
                break;
            default:
                mGifRobotStatus.setImageResource(R.drawable.ic_vertigo_animation_enter);
                break;
        }

        statusDrawable = (GifDrawable) mGifRobotStatus.getDrawable();
        statusDrawable.seekTo(0);
        statusDrawable.start();
    }

    /**
     * Must run after layout because it reads measured heights and screen positions, which is why
     * only the global layout listener calls it. The manual-control tip sits 6 dp from the right
     * (11 dp minus 5 dp) and 10 dp above the control and info bars plus 1 dp. The suction tip's
     * right margin is a sixth of the screen width minus a quarter of its x position; for 1080 px
     * and x = 400 that is 180 - 100 = 80 px.
     */
    private void layoutTips() {
        int height = mLinControl.getHeight() + mLinCleanInfo.getHeight() + ScreenUtils.dpToPx(1F);
        mRelTips.setVisibility(View.VISIBLE);
        //manctrl
        RelativeLayout.LayoutParams lpManctrl = (RelativeLayout.LayoutParams) mImgManctrlTips.getLayoutParams();
        int textImageToPx = ScreenUtils.dpToPx(5);
        lpManctrl.rightMargin = ScreenUtils.dpToPx(11) - textImageToPx;
        lpManctrl.bottomMargin = height + ScreenUtils.dpToPx(15) - textImageToPx + 0;
        mImgManctrlTips.setLayoutParams(lpManctrl);
        //blower
        int screenwidth = App.getScreenWidth();
        int linCharge = mLinControl.getHeight();
        RelativeLayout.LayoutParams lpBlower = (RelativeLayout.LayoutParams) mImgBlowerTips.getLayoutParams();
        int[] blowerImageXY = ScreenUtils.getViewLocation(mImgBlowerTips);
        int[] blowerTextXY = ScreenUtils.getViewLocation(mTvBlowerTips);
        // Half the text's y position is added to both suction bottom margins, so the image and its
        // label shift together.
        int textISplit = blowerTextXY[1] / 2;
        lpBlower.rightMargin = screenwidth / 3 / 2 - (int) (blowerImageXY[0] * .25f);
        lpBlower.bottomMargin = linCharge / 2 - blowerImageXY[1] / 2 + textISplit;
        mImgBlowerTips.setLayoutParams(lpBlower);
        mImgBlowerTips.setVisibility(View.GONE);
        //blowerText
        RelativeLayout.LayoutParams lpBlowerText = (RelativeLayout.LayoutParams) mTvBlowerTips.getLayoutParams();
        lpBlowerText.bottomMargin = linCharge / 2 - blowerTextXY[1] / 2 + textISplit;
        mTvBlowerTips.setLayoutParams(lpBlowerText);
        mTvBlowerTips.setVisibility(View.GONE);
    }

    /**
     * Stops the one-off refresh (11) and the 3 s poll (37), halts presenter activity and drops the
     * pending message; onResume restarts both loops through sendUpdateMessages.
     */
    private void clearPendingCommands() {
        if (handler != null) {
            handler.removeMessages(11);
            handler.removeMessages(37);
        }
        if (presenter != null) {
            presenter.stopAll();
        }
        resetErrorMsg();
    }

    private void resetErrorMsg() {
        pendingMsg = "";
    }

    /**
     * Static, so other screens can ask without an instance; only the stored value "1" counts as
     * supported for the current device.
     */
    public static boolean isWaterTankSupported() {
        boolean supportMoppingMode;
        String moppingMode = SettingsStore.getSupportMoppingMode(DeviceManager.getCurrentDevice().iotId);
        supportMoppingMode = moppingMode.equals("1");
        return supportMoppingMode;
    }

    private void updateWaterControls() {
        if (isWaterTankSupported()) {
            mIvWaterVolumeAdjust.setVisibility(View.VISIBLE);
            mIvWaterPumpParameters.setVisibility(View.VISIBLE);
        } else {
            mIvWaterVolumeAdjust.setVisibility(View.GONE);
            mIvWaterPumpParameters.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the suction bar to the charge button's height and 2.1/3 of the screen width; a 1080 px
     * screen gives (int)(1080 * 2.1 / 3) = 756 px.
     */
    private void resizeBlowerLayout() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRelBlowerProgress.getLayoutParams();
        lp.height = linChargeControl.getHeight();
        lp.width = (int) (App.getScreenWidth() * 2.1f / 3);
        mRelBlowerProgress.setLayoutParams(lp);

    }

    /**
     * Seeds the received and setting values from the last used one, so the first onEmmaFlag
     * comparison starts from a consistent state.
     */
    private void initBlowerSeekBar() {
        int lastProgress = blowerData.getCurUsedProgress();
        blowerData.setReceivedProgress(lastProgress);
        blowerData.setSettingProgress(lastProgress);
        mBlowerSeekbar.setProgress(lastProgress);
        mBlowerSeekbar.setSecondaryProgress(0);
        mBlowerSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {   //是否是用户拖动的
                    blowerData.setSettingProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Marks the value as user-set before sending, so onEmmaFlag keeps the thumb where
                // the user left it until the robot reports the same value.
                blowerData.setSettingBySelf(true);
                presenter.sendCommand("" + blowerData.getSettingProgress());
            }
        });
    }

    /**
     * Whatever the flag, the icon comes back and the spinner hides; this undoes
     * disableChargeControl once a response or message 23 arrives.
     */
    private void setChargeControlEnabled(boolean enabled) {
        linChargeControl.setEnabled(enabled);
        mIvChargeControl.setVisibility(View.VISIBLE);
        mProChargeControl.setVisibility(View.GONE);
    }

    /**
     * Same as setChargeControlEnabled, undoing disableCleanControl.
     */
    private void setCleanControlEnabled(boolean enabled) {
        linCleanControl.setEnabled(enabled);
        mIvCleanControl.setVisibility(View.VISIBLE);
        mProCleanControl.setVisibility(View.GONE);
    }

    public static int getLastBatteryLevel() {
        return batteryLevelCache;
    }

    public static int getRobotStatus() {
        return robotStatusCache;
    }

    /**
     * Statuses 12 and 13 count here; both map views get this flag on every update and refresh.
     */
    private boolean isDockedState() {
        return robotStatus == 12 || robotStatus == 13;
    }

    /**
     * A missing or empty stored mode becomes 0; a stored value that is not an integer makes
     * Integer.parseInt throw.
     */
    private int getMoppingMode() {
        String moppingMode = getMoppingBean().getMopping_mode();
        if (TextUtils.isEmpty(moppingMode)) {
            moppingMode = "0";
        }
        return Integer.parseInt(moppingMode);
    }

    /**
     * Returns a fresh bean when nothing is stored for the device, so callers can set fields and
     * save without a null check.
     */
    private MoppingBean getMoppingBean() {
        String mappingModeInfo = SettingsStore.getMappingModeInfo(deviceBean.iotId);
        MoppingBean bean = new MoppingBean();
        if (!TextUtils.isEmpty(mappingModeInfo)) {
            bean = BaseView.GSON.fromJson(mappingModeInfo, MoppingBean.class);
        }
        return bean;
    }

    @Override
    public void onEmmaReset() {
        updateWaterControls();
    }

    /**
     * MapBitmapView renders the grid into a bitmap, the PhotoView shows that bitmap for zoom and
     * pan, and the logo layer follows the PhotoView's scale and offset. Both displays stay
     * invisible until the first bitmap arrives; both views draw inside 40 px of padding at initial
     * scale level 3.
     */
    private void initMapViews() {
        mIvScaleMap.setScaleType(ImageView.ScaleType.CENTER);
        mIvScaleMap.setVisibility(View.INVISIBLE);
        mLogoLayerMapView.setVisibility(View.INVISIBLE);
        mMapView.setDefinePadding(40);
        mMapView.setInitScaleLv(3);
        mLogoLayerMapView.setDefinePadding(40);
        mLogoLayerMapView.setInitScaleLv(3);
        mMapView.setmDrawBitmapListen(new DrawBitmapListener() {
            @Override
            public void onBitmapDrawn(final Bitmap bitmap) {
                mIvScaleMap.setImageBitmap(bitmap);
                if (isFirstMapDraw) {
                    // The first-draw work is posted so it runs after this draw callback returns;
                    // the flag is cleared only there, so only the first bitmap resets zoom.
                    mMapView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mIvScaleMap.getVisibility() != View.VISIBLE) {
                                mIvScaleMap.setVisibility(View.VISIBLE);
                                mLogoLayerMapView.setVisibility(View.VISIBLE);
                            }
                            resetMapZoom();
                            refreshMapView();
                            isFirstMapDraw = false;
                        }
                    });
                } else {
                    if (mIvScaleMap.getVisibility() != View.VISIBLE) {
                        mIvScaleMap.setVisibility(View.VISIBLE);
                    }
                    if (mLogoLayerMapView.getVisibility() != View.VISIBLE) {
                        mLogoLayerMapView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mIvScaleMap.setOnScaleChangeListener(new OnScaleChangeListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                // Passes the PhotoView's absolute scale, not the step factor, so the logos match
                // the map after any number of pinch steps.
                mLogoLayerMapView.setLogoScaleByMagnifacat(mIvScaleMap.getScale());
            }
        });
        mIvScaleMap.setOnMatrixChangeListener(new OnMatrixChangeListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                // Moves the logo layer by the map rectangle's top-left corner, keeping markers
                // over the same cells while panning.
                mLogoLayerMapView.setLayerOffset(rect.left, rect.top);
            }
        });
    }

    /**
     * Both layers get the same grid and dock flag so the map and its logo overlay stay in step.
     */
    private void applyMapGrid(MapGrid grid) {
        mMapView.updateMapGrid(grid, isDockedState());
        mLogoLayerMapView.updateMapGrid(grid, isDockedState());
    }

    /**
     * Refresh is skipped while canRefreshMap is false; the false argument is the same on both
     * views.
     */
    private void refreshMapView() {
        if (canRefreshMap) {
            mMapView.refreshMap(isDockedState(), false);
            mLogoLayerMapView.refreshMap(isDockedState(), false);
        }
    }

    /**
     * Undoes the 0.5 window dimming applied by showMorePopup.
     */
    private void restoreWindowAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * When the tank is supported, the mode is cached and the presenter asked to resetMap; control
     * icons then follow support. The status label follows a separate setting. A stored "OK" is
     * treated as empty, and Gson returns null for empty input, so the label then keeps its old
     * text.
     */
    private void refreshWaterTank() {
        if (isWaterTankSupported()) {
            moppingMode = getMoppingMode();
            presenter.resetMap();
        }
        updateWaterControls();
        if (SettingsStore.isEnableWaterTankParameterSetting(deviceBean.iotId, true)) {
            mTvWaterTankStatus.setVisibility(View.VISIBLE);
            String moppingModeInfo = SettingsStore.getMappingModeInfo(deviceBean.iotId);
            if ("OK".equals(moppingModeInfo)) {
                moppingModeInfo = "";
            }
            MoppingBean bean = BaseView.GSON.fromJson(moppingModeInfo, MoppingBean.class);
            updateWaterTankStatus(bean);
        } else {
            mTvWaterTankStatus.setVisibility(View.GONE);
        }
    }

    public static boolean isNewModuleStatic() {
        return isNewModule;
    }

    /**
     * Registers for DeviceOnlineEvent on the event bus; onDestroy unregisters.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity)
                .setStatusBarColor(ThemeResources.statusBarColor)
                .setStatusBarOverlay(false)
                .apply();
        EventBus.getDefault().register(this);
    }

    /**
     * Clears the known message codes and then every remaining callback. It nulls the handler so
     * code that checks it stops, and it sets idle first when status is 14. It then stops, returns
     * and disconnects, and closes the other robot detail screens.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissErrorPopup();
        if (handler != null) {
            handler.removeMessages(11);
            handler.removeMessages(18);
            handler.removeMessages(24);
            handler.removeMessages(30);
            handler.removeMessages(31);
            handler.removeMessages(35);
            handler.removeMessages(36);
            handler.removeMessages(40);
            handler.removeMessages(41);
            handler.removeCallbacksAndMessages(null);
            // MapUpdateTask checks for null before posting, and the joystick recreates the handler
            // through ensureHandler.
            handler = null;
        }
        if (robotStatus == 14) {
            presenter.setStatusIdle();
        }
        presenter.stopAll();
        presenter.returnToDock();
        presenter.disconnect();

        unregisterReceiver(netReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        App.getLifecycleCallbacks().finishActivity(RobotDetailActivity.class.getName());
        App.getLifecycleCallbacks().finishActivity(RobotLucyDetailActivity.class.getName());
        App.getLifecycleCallbacks().finishActivity(RobotVivaDetailActivity.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.robot_emma_detail_activity;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent rebuilds the presenter and views for the device that is now current. The old
        // presenter and net receiver are released first, as onDestroy releases only the latest.
        presenter.disconnect();
        unregisterReceiver(netReceiver);
        initListener();
        initViews();
    }

    /**
     * Reloads the current device in case it changed while the screen was away, and rebinds the
     * presenter. It restarts the 41 loop in status 14 when manual control is on, and restores the
     * cleaned-area text from its raw value. If a loading dialog is still showing, message 30
     * releases it after 5 s.
     */
    @Override
    protected void onResume() {
        super.onResume();
        lastResumeTime = System.currentTimeMillis();
        isPaused = false;
        cachedStringA = "";
        cachedStringB = "";
        cachedStringC = "";
        deviceBean = DeviceManager.getCurrentDevice();
        deviceName = deviceBean.displayName;
        setTitleString(deviceName);
        presenter.initCommander(deviceBean);
        if (robotStatus == 14 && AppConfig.manCtrlEnabled) {
            handler.sendEmptyMessageDelayed(41, 0);
        }
        SettingsStore.loadDeviceMac(deviceBean.iotId);
        RobotEmmaDetailPresenter.syncMacSn();
        if (SettingsStore.isPreferenceEnabled(DeviceManager.getCurrentDevice().iotId)) {
            mIvDeviceUpgradeDot.setVisibility(View.VISIBLE);
        } else {
            mIvDeviceUpgradeDot.setVisibility(View.GONE);
        }
        mFrmBlowerControl.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(cleanAreaText)) {
            mTvCleanArea.setText(ScreenUtils.formatCleanArea(cleanAreaText));
        }
        updateSquareMeterText();
        if (isLoadingShowing()) {
            awaitingManCtrl = false;
            handler.sendEmptyMessageDelayed(30, 5000);
        }
        sendUpdateMessages();
    }

    /**
     * Removing each message before sending it leaves exactly one pending refresh (11) and one poll
     * (37), however often this is called.
     */
    private void sendUpdateMessages() {
        if (handler != null) {
            handler.removeMessages(11);
            handler.sendEmptyMessage(11);
            handler.removeMessages(37);
            handler.sendEmptyMessage(37);
        }
    }

    /**
     * Marking the screen paused stops status 14 from setting isOffline while in the background;
     * the 41 loop and both polls stop here and onResume restarts them.
     */
    @Override
    protected void onStop() {
        isPaused = true;
        mLogoLayerMapView.setVisibility(View.GONE);
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
        handler.removeMessages(41);
        clearPendingCommands();
        super.onStop();
    }

    /**
     * Every clickable control lands here; most commands disable their button and let message 22 or
     * 23 re-enable it after messageDelay.
     */
    @OnClick({R.id.titleBar_ivBack, R.id.titleBar_ivAdd, R.id.tv_clean_area, R.id.tv_clean_time,
            R.id.tv_battery_capacity, R.id.lin_clean_control, R.id.lin_charge_control, R.id.iv_low_blower,
            R.id.iv_medium_blower, R.id.iv_high_blower, R.id.img_fix_point_clean, R.id.rel_tips, R.id.tv_know_tips,
            R.id.iv_manctrl, R.id.lin_man_ctrl, R.id.img_blower_progress_add, R.id.img_blower_progress_reduce,
            R.id.lin_blower_control, R.id.iv_water_volume_adjust, R.id.iv_water_pump_parameters})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_ivBack:
                closeActivity();
                break;
            case R.id.titleBar_ivAdd:
                Intent intentSetting = new Intent(RobotEmmaDetailActivity.this, DetailSettingActivity.class);
                startActivity(intentSetting);
                break;
            case R.id.iv_manctrl:
                if (!isOffline) {
                    // && binds tighter than ||, so control is refused in status 20 or when an
                    // error other than "-1" or "10" is active. Example: lastErrorMsg "3" blocks
                    // it, "10" allows it.
                    if (robotStatus == 20 || !TextUtils.isEmpty(lastErrorMsg) && !lastErrorMsg.equalsIgnoreCase("-1")
                            && !"10".equalsIgnoreCase(lastErrorMsg)) {
                        showToastMessage(activityResources.getString(R.string.can_not_control));
                        break;
                    }
                    // Message 35 closes the wait dialog after 5 s. Message 30 at the same time
                    // releases loading and shows the toast if the robot is still in status 20.
                    showWaitDialog();
                    handler.sendEmptyMessageDelayed(35, 5000);
                    awaitingManCtrl = true;
                    handler.sendEmptyMessageDelayed(30, 5000);
                    presenter.startStatusReport();
                }
                break;
            // Leaving manual control asks for idle; the wait dialog closes through message 35
            // after 5 s, or sooner on the next status change.
            case R.id.lin_man_ctrl:
                handler.sendEmptyMessageDelayed(35, 5000);
                showWaitDialog();
                presenter.setStatusIdle();
                break;
            // In statuses 1, 2, 3 and 7 this sends stopMapping. In 5 and 6 it only shows the
            // spinner for 3 s without sending anything. Otherwise it opens the sweep/pause popup
            // when the error list holds the power-key-lock text, or else sends pauseSpotCleaning.
            case R.id.lin_clean_control:
                if (robotStatus == 1 || robotStatus == 2 ||
                        robotStatus == 3 || robotStatus == 7) {
                    disableCleanControl();
                    handler.sendEmptyMessageDelayed(22, messageDelay);
                    presenter.stopMapping();
                } else if (robotStatus == 5 || robotStatus == 6) {
                    disableCleanControl();
                    handler.sendEmptyMessageDelayed(22, messageDelay);
                } else {
                    if (errorMsgList != null && errorMsgList.contains(activityResources.getString(R.string.power_key_lock))) {
                        showMorePopup();
                    } else {
                        disableCleanControl();
                        handler.sendEmptyMessageDelayed(22, messageDelay);
                        presenter.pauseSpotCleaning();
                    }
                }
                break;
            case R.id.lin_charge_control:
                disableChargeControl();
                handler.sendEmptyMessageDelayed(23, messageDelay);
                // The charge button sends startMapping (work mode 4) in statuses 5 and 6, and
                // startDocking (work mode 3) in every other status. Message 23 re-enables it
                // after 3 s.
                if (robotStatus == 5 || robotStatus == 6) {
                    presenter.startMapping();
                } else {
                    presenter.startDocking();
                }
                break;
            case R.id.img_fix_point_clean:
                // Only a device without a module version gets the reset dialog; with one, the tap
                // does nothing.
                if (deviceBean == null) {
                    return;
                } else {
                    if (TextUtils.isEmpty(deviceBean.cloudDevice.moduleVersion)) {
                        showResetDialog();
                    }
                }
                break;
            case R.id.rel_tips:
                // Each tap moves the tips one step: manual-control tip, then suction tip, then
                // closed. Closing saves the flag, so the tips do not reappear.
                if (mImgManctrlTips.getVisibility() == View.VISIBLE) {
                    mImgManctrlTips.setVisibility(View.GONE);
                    mTvManctrlTips.setVisibility(View.GONE);
                    mImgBlowerTips.setVisibility(View.VISIBLE);
                    mTvBlowerTips.setVisibility(View.VISIBLE);
                    mTvKnowTips.setVisibility(View.VISIBLE);
                } else if (mImgBlowerTips.getVisibility() == View.VISIBLE) {
                    mImgBlowerTips.setVisibility(View.GONE);
                    mTvBlowerTips.setVisibility(View.GONE);
                    mTvKnowTips.setVisibility(View.VISIBLE);
                    SettingsStore.setTipsDetailPage(false);
                    mRelTips.setVisibility(View.GONE);
                } else if (mTvKnowTips.getVisibility() == View.VISIBLE) {
                    SettingsStore.setTipsDetailPage(false);
                    mRelTips.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_know_tips:
                SettingsStore.setTipsDetailPage(false);
                mRelTips.setVisibility(View.GONE);
                break;
            case R.id.img_blower_progress_add:
                int currentSetValue = blowerData.getSettingProgress();
                int add = 5;
                // Steps by 5 and stops at 100: 97 becomes 100. The bar moves first, then the
                // command goes out and becomes the new setting.
                int valueAdd = currentSetValue + add;
                if (valueAdd >= 100) {
                    valueAdd = 100;
                }
                mBlowerSeekbar.setProgress(valueAdd);
                blowerData.setSettingBySelf(true);
                presenter.sendCommand("" + valueAdd);
                blowerData.setSettingProgress(valueAdd);
                break;
            case R.id.img_blower_progress_reduce:
                int currentSetValueReduce = blowerData.getSettingProgress();
                int adduce = 5;
                // Steps down by 5 and stops at 0: 3 becomes 0.
                int valueReduce = currentSetValueReduce - adduce;
                if (valueReduce <= 0) {
                    valueReduce = 0;
                }
                mBlowerSeekbar.setProgress(valueReduce);
                blowerData.setSettingBySelf(true);
                presenter.sendCommand("" + valueReduce);
                blowerData.setSettingProgress(valueReduce);
                break;
            case R.id.lin_blower_control:
                // Cancels any pending message 27 before toggling the suction bar.
                handler.removeMessages(27);
                presenter.stopUpload();
                if (!isBlowerShown) {
                    showBlowerProgress();
                } else {
                    hideBlowerProgress();
                }
                break;
            case R.id.iv_water_volume_adjust:
                presenter.resetMap();
                PopupManager.getInstance().showBlowerLevelPopup(activity, mIvBack, moppingMode, new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                }, new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Popup positions 0 to 3 each send their own mode command; any other
                        // position sends nothing but is still recorded.
                        if ("0".equals("" + position)) {
                            presenter.setModeZero();
                        } else if ("1".equals("" + position)) {
                            presenter.setModeOne();
                        } else if ("2".equals("" + position)) {
                            presenter.setModeTwo();
                        } else if ("3".equals("" + position)) {
                            presenter.setModeThree();
                        }
                        PopupManager.getInstance().updateBlowerLevel(activity, position);
                        statusChangeBean.setCurStatus("" + position);
                        // Records the choice as user-made, so the next device report in
                        // onEmmaIndex can be compared with it.
                        statusChangeBean.setIsFromUser(true);
                    }
                });
                break;
            case R.id.iv_water_pump_parameters:
                presenter.startRecharge();
                PopupManager.getInstance().showDataPopup(activity, mIvBack, new DataSelectListener() {
                    @Override
                    public void onCancel(View contentView) {
                        PopupManager.getInstance().dismissDataPopup();
                    }

                    @Override
                    public void onDataSelected(View contentView, Object object) {
                        String duty = object.toString();
                        String moppingModeInfo = SettingsStore.getMappingModeInfo(deviceBean.iotId);
                        // A stored "OK" counts as nothing stored; Gson then returns null and a
                        // fresh bean is used.
                        if ("OK".equals(moppingModeInfo)) {
                            moppingModeInfo = "";
                        }

                        MoppingBaseBean moppingBaseBean = BaseView.GSON.fromJson(moppingModeInfo, MoppingBean.class);
                        if (moppingBaseBean == null) {
                            moppingBaseBean = new MoppingBean();
                        }
                        // An empty selection leaves the stored period and duty as they are, and
                        // those are sent.
                        if (!TextUtils.isEmpty(duty)) {
                            // the selection is given as "period:duty"
                            String[] split = duty.split(":");
                            String peroid = split[0];
                            duty = split[1];
                            moppingBaseBean.setMopping_peroid(peroid);
                            moppingBaseBean.setMopping_duty(duty);
                        }

                        // Sends whichever period and duty the bean now holds; the stored settings
                        // are left unchanged here, and onEmmaLevel and onEmmaScale save them when
                        // the device reports back.
                        presenter.sendParam(moppingBaseBean.getMopping_peroid(), moppingBaseBean.getMopping_duty());
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // One-off refresh. The old module scans and then relocates 100 ms later; the new
            // module calls refreshState. stopCleaningMode follows at 100 ms and stopCleaning at
            // 200 ms; the posts are staggered on the title bar view so the commands go out in that
            // order.
            case 11:
                FileUtils2.isTagEnabled("go into updateStatus getBaseInfo and getCleanStatus");
                handler.removeMessages(11);
                if (!isNewModule) {
                    presenter.startScan();
                    mTitleBarBack.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.startRelocation();
                        }
                    }, 100);

                } else {
                    presenter.refreshState();
                }
                mTitleBarBack.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.stopCleaningMode();
                    }
                }, 100);

                mTitleBarBack.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.stopCleaning();
                    }
                }, 200);

                break;
            case 10:
                // Applies the grid that MapUpdateTask merged off the main thread.
                if (mapGrid != null) {
                    applyMapGrid(mapGrid);
                }
                break;
            case 12:
                resetMapZoom();
                refreshMapView();
                break;
            // Reschedules itself every 500 ms. Below 100 % the icon cycles from level / 20 up to
            // the last icon, then starts again. Example, level 45: icons 2, 3, 4, 5, then back to
            // 2. At 100 % the last icon always shows.
            case 18:
                handler.removeMessages(18);
                handler.sendEmptyMessageDelayed(18, 500);
                if (batteryLevel == 100) {
                    mIvBatteryStatus.setImageResource(batteryIconIds[batteryIconIds.length - 1]);
                } else {
                    if (isFirstBatteryIcon) {
                        batteryIconIndex = batteryLevel / 20;
                        isFirstBatteryIcon = false;
                    }
                    mIvBatteryStatus.setImageResource(batteryIconIds[batteryIconIndex]);
                }
                // The reset uses the current level, so a rising charge raises the starting icon of
                // the next cycle.
                if (batteryIconIndex >= batteryIconIds.length - 1) {
                    batteryIconIndex = batteryLevel / 20;
                } else
                    batteryIconIndex += 1;
                break;
            case 23:
                handler.removeMessages(23);
                setChargeControlEnabled(true);
                break;
            case 22:
                handler.removeMessages(22);
                setCleanControlEnabled(true);
                break;
            case 24:
                // A version of "0" means nothing to offer and hides the dot; any other value shows
                // the dot and the upgrade dialog.
                String version = (String) msg.obj;
                if (!version.equalsIgnoreCase("0")) {
                    mIvDeviceUpgradeDot.setVisibility(View.VISIBLE);
                    showUpgradeDialog(version);
                } else {
                    mIvDeviceUpgradeDot.setVisibility(View.GONE);
                }
                break;
            case 36:
                // The list comes from onEmmaHost, and is kept for the power-key check in the clean
                // button.
                errorMsgList = (List<ErrorMsgItem>) msg.obj;
                showErrorPopup(errorMsgList);
                break;
            case 41:
                // While status 14 lasts, this sends a status report and re-arms itself for another
                // in 5 s; onStop and any status change cancel it.
                presenter.startStatusReport();
                handler.removeMessages(41);
                handler.sendEmptyMessageDelayed(41, 5000);
                break;

            case 37:
                // Periodic poll, re-armed every 3 s: stopCleaning after 100 ms, the same scan or
                // refresh as message 11, plus a device-info query while no SN is stored and
                // stopScanning while no MAC is stored.
                handler.removeMessages(37);
                mTitleBarBack.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.stopCleaning();
                    }
                }, 100);
                if (!isNewModule) {
                    presenter.startScan();
                    mTitleBarBack.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.startRelocation();
                        }
                    }, 100);

                } else {
                    presenter.refreshState();
                }
                handler.sendEmptyMessageDelayed(37, 3000);
                if (TextUtils.isEmpty(SettingsStore.getDeviceSn(deviceBean.iotId))) {
                    presenter.queryDeviceInfo();
                }
                if (TextUtils.isEmpty(SettingsStore.getDeviceMac(deviceBean.iotId))) {
                    presenter.stopScanning();
                }
                break;
            case 30:
                // Timeout for a loading or manual-control request; the toast shows only if the
                // user asked for control and the robot is still in status 20.
                release();
                if (AppConfig.manCtrlEnabled) {
                    if (robotStatus == 20 && awaitingManCtrl) {
                        showToastMessage(activityResources.getString(R.string.can_not_control));
                        awaitingManCtrl = false;
                    }
                }
                break;
            case 35:
                dismissWaitDialog();
                break;
            case 31:
                handler.removeMessages(31);
                release();
                break;
            case 42:
                // needUploadMap is set first, so if the whole map has not yet arrived,
                // MapUpdateTask sends 42 again once it has, and the snapshot is taken then.
                handler.removeMessages(42);
                needUploadMap = true;
                FileUtils2.isLoggable("22222222222222222222 get message msgMapUpload   isFullMap =" + isFullMapUpload + " mNeedUploadMap = "
                        + needUploadMap + " mapid =" + LogManager.getInstance().getMapId());
                if (isFullMapUpload) {
                    // save the currently shown map image
                    needUploadMap = false;
                    // A drawable that is not a BitmapDrawable ends in the catch, and no image is
                    // saved.
                    mIvScaleMap.setDrawingCacheEnabled(true);
                    try {
                        BitmapDrawable d = (BitmapDrawable) mIvScaleMap.getDrawable();
                        Bitmap bitmap = d.getBitmap();
                        mIvScaleMap.setDrawingCacheEnabled(false);
                        LogManager.saveMapImage(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 38:
                // Above strength 42, sweep mode sends the sector and cancels the pending message
                // 39. Otherwise only sectors 1 to 7 are sent, and other sectors send manCtrlAngle
                // instead. On release (strength 0) manCtrlAngle is sent.
                if (lastDealAngle > 42) {
                    if (isSweepMode) {
                        handler.removeMessages(39);
                        presenter.setAngle(curDealAngle);
                    } else {
                        NoopReporter.getInstance().report("aaaaaaaaaaaaaa msgSendManCtrlCmd mLastDealAngle = " + curDealAngle);
                        if (curDealAngle < 1 || curDealAngle > 7) {
                            presenter.setAngle(manCtrlAngle);
                        } else {
                            handler.removeMessages(39);
                            presenter.setAngle(curDealAngle);
                        }
                    }
                } else {
                    presenter.setAngle(manCtrlAngle);
                }
                break;
            case 39:
                presenter.setAngle(manCtrlAngle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEmmaGridInfo(EmmaGridMapInfo mapInfo) {
        // Only stored; the next onEmmaGridData pairs it with the data chunk.
        gridMapInfo = mapInfo;
    }

    @Override
    public void onEmmaGridData(EmmaGridMapData mapData) {
        // The task captures the current info, data and position references when created, so
        // callbacks that replace these fields do not change a task already queued.
        gridMapData = mapData;
        ThreadPoolManager.getInstance().execute(
                new MapUpdateTask(gridMapInfo, gridMapData, mapPosInfo));
    }

    @Override
    public void onEmmaPosition(EmmaMapPosInfo mapPosInfo) {
        this.mapPosInfo = mapPosInfo;
    }

    @Override
    public void onEmmaFile(String cleanArea) {
        // Keeps the raw value so onResume can format it again, for instance after the unit setting
        // changes.
        this.cleanAreaText = cleanArea;
        mTvCleanArea.setText(ScreenUtils.formatCleanArea(cleanArea));
        release();
    }

    @Override
    public void onEmmaGroup(String cleanTime) {
        mTvCleanTime.setText(ScreenUtils.formatCleanTime(cleanTime));
        release();
    }

    /**
     * Filters, then applies a status. A 12 arriving during 14 is ignored. A 20 always asks for map
     * data, but is dropped after a 12. A repeated status updates the caches and returns. A new one
     * clears the pending and spinner state before the branch for its group sets the buttons.
     */
    @Override
    public void onEmmaSize(int status) {
        NoopReporter.getInstance().report("updateRobotStatus status = " + status +
                " mCurRobotStatus = "
                + robotStatus +
                " mLastRobotStatus =" + lastRobotStatus +
                " mCurErrorMsgString = " + lastErrorMsg);
        if (robotStatus == 14 && status == 12) {
            return;
        }
        if (status == 20) {
            presenter.requestMapData();
        }
        if (robotStatus == 12 && status == 20) {
            return;
        }
        robotStatus = status;
        robotStatusCache = status;
        handler.removeMessages(31);
        if (robotStatus != lastRobotStatus) {
            updateRobotStatus(status);
            handler.removeMessages(41);
            lastRobotStatus = status;
            isOffline = false;
            // Hidden for every new status; only the 12 and 13 branches show the battery icon
            // again.
            mIvBatteryStatus.setVisibility(View.INVISIBLE);
            setFixPointCleanLoading(false);
            mImgFixPointClean.setEnabled(true);
            release();
            dismissWaitDialog();
        } else {
            return;
        }
        // Statuses 1, 2, 3 and 7: the clean button reads stop, the charge button reads charge, and
        // both are enabled. Upload stops and the map starts from an empty grid, so pieces from an
        // earlier run are not merged in.
        if (robotStatus == 1 ||
                robotStatus == 2 ||
                robotStatus == 3 ||
                robotStatus == 7) {
            mTvCleanControl.setText(R.string.cleaning_stop);
            mTvChargeControl.setText(R.string.charge);
            handler.removeMessages(22);
            linCleanControl.setEnabled(true);
            linChargeControl.setEnabled(true);
            mIvCleanControl.setBackground(activityResources.getDrawable(R.drawable.h_b));
            mIvChargeControl.setBackground(activityResources.getDrawable(R.drawable.power));
            batteryIconIndex = batteryLevel / 20;
            presenter.stopUpload();
            setCleanControlEnabled(true);
            mapGrid = new MapGrid();
        } else if (robotStatus == 5 || robotStatus == 6) {
            mTvChargeControl.setText(R.string.cleaning_stop);
            mTvCleanControl.setText(R.string.cleaning);
            handler.removeMessages(23);
            mIvCleanControl.setBackground(activityResources.getDrawable(R.drawable.rolling_brush));
            linCleanControl.setEnabled(false);
            linChargeControl.setEnabled(true);
            mIvChargeControl.setBackground(activityResources.getDrawable(R.drawable.h_b));
            setChargeControlEnabled(true);
            batteryIconIndex = batteryLevel / 20;
        } else if (robotStatus == 11) {
            mTvCleanControl.setText(R.string.cleaning);
            mTvChargeControl.setText(R.string.charge);
            handler.removeMessages(23);
            linCleanControl.setEnabled(true);
            linChargeControl.setEnabled(true);
            mIvCleanControl.setBackground(activityResources.getDrawable(R.drawable.rolling_brush));
            mIvChargeControl.setBackground(activityResources.getDrawable(R.drawable.power));
            setChargeControlEnabled(true);
            batteryIconIndex = batteryLevel / 20;
        } else if (robotStatus == 12) {
            mImgFixPointClean.setEnabled(false);
            mIvBatteryStatus.setVisibility(View.VISIBLE);
            mTvCleanControl.setText(R.string.cleaning);
            mTvChargeControl.setText(R.string.charge);
            handler.removeMessages(23);
            linCleanControl.setEnabled(true);
            mIvCleanControl.setBackground(activityResources.getDrawable(R.drawable.rolling_brush));
            mIvChargeControl.setBackground(activityResources.getDrawable(R.drawable.power));
            setChargeControlEnabled(false);
        } else if (robotStatus == 13) {
            mImgFixPointClean.setEnabled(false);
            mIvBatteryStatus.setVisibility(View.VISIBLE);
            mTvCleanControl.setText(R.string.cleaning);
            mTvChargeControl.setText(R.string.charge);
            handler.removeMessages(23);
            linCleanControl.setEnabled(true);
            mIvCleanControl.setBackground(activityResources.getDrawable(R.drawable.rolling_brush));
            mIvChargeControl.setBackground(activityResources.getDrawable(R.drawable.power));
            setChargeControlEnabled(false);
            setCleanControlEnabled(false);
        } else if (robotStatus == 14 && AppConfig.manCtrlEnabled) {
            handler.sendEmptyMessageDelayed(41, 0);
            mIvBatteryStatus.setVisibility(View.GONE);
            handler.removeMessages(23);
            handler.removeMessages(35);
            dismissWaitDialog();
            if (!isPaused) {
                isOffline = true;
            }
            setChargeControlEnabled(false);
            setCleanControlEnabled(false);
            presenter.resumeCleaning();
        } else if (robotStatus == 15) {
            setFixPointCleanLoading(true);
            resetControls();

        } else {
            resetControls();
        }

        updateGifStatus();
        // isOffline was reset to false above and is set again only by the status-14 branch, so the
        // joystick panel shows only in that status.
        setManCtrlVisible(isOffline);
    }

    /**
     * The value is parsed as a float and truncated: "87.6" becomes 87. An unparseable value
     * becomes 0.
     */
    @Override
    public void onEmmaOwner(String power) {
        release();
        activityResources.getString(R.string.percent);
        float value;
        try {
            value = Float.valueOf(power);
        } catch (Exception e) {
            e.printStackTrace();
            value = 0f;
        }

        batteryLevel = (int) value;
        mTvBatteryCapacity.setText("" + batteryLevel);
        batteryLevelCache = batteryLevel;
        // A docked status (12) with a level of 100 or more is reported as charge complete (13, a
        // charging state; 100 is the error state of updateRobotStatus).
        if (robotStatus == 12 && batteryLevel >= 100) {
            updateRobotStatus(13);
        }
    }

    /**
     * Restores the idle layout: clean and charge labels, both buttons enabled with their icons,
     * and both re-enable messages cancelled.
     */
    private void resetControls() {
        mTvCleanControl.setText(R.string.cleaning);
        mTvChargeControl.setText(R.string.charge);
        linCleanControl.setEnabled(true);
        linChargeControl.setEnabled(true);
        setChargeControlEnabled(true);

        handler.removeMessages(23);
        handler.removeMessages(22);

        mIvCleanControl.setBackground(activityResources.getDrawable(R.drawable.rolling_brush));
        mIvChargeControl.setBackground(activityResources.getDrawable(R.drawable.power));
        batteryIconIndex = batteryLevel / 20;
        setCleanControlEnabled(true);
    }

    /**
     * Clamps the report to 0 to 100; an unparseable value counts as 0. The report is adopted when
     * the user has no pending value, on a resume, or when it matches the user's value. Otherwise
     * the thumb stays put: user 60 and report 40 leaves 60, while a later report of 60 is adopted
     * and clears the flag.
     */
    @Override
    public void onEmmaFlag(String autoSuck, boolean isResumePause) {
        release();
        int currentBlowValue = 0;
        try {
            currentBlowValue = Integer.valueOf(autoSuck);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (currentBlowValue < 0) {
            currentBlowValue = 0;
        }
        if (currentBlowValue > 100) {
            currentBlowValue = 100;
        }
        blowerData.setReceivedProgress(currentBlowValue);
        if (!blowerData.isSettingBySelf() || isResumePause
                || blowerData.getSettingProgress() == blowerData.getReceivedProgress()) {
            blowerData.setCurUsedProgress(blowerData.getReceivedProgress());
            blowerData.setSettingProgress(blowerData.getReceivedProgress());
            mBlowerSeekbar.setProgress(blowerData.getReceivedProgress());
            blowerData.setSettingBySelf(false);
        }
        // The value label appears only when the setting is 100.
        if (blowerData.getSettingProgress() == 100) {
            mTvBlowerValue.setVisibility(View.VISIBLE);
        } else {
            mTvBlowerValue.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or "-1" report clears the list and popup. A string equal to the last one is
     * ignored. Otherwise codes are split on ';', codes that are not integers are skipped, and
     * items are de-duplicated through ErrorMsgItem equality. The list reaches the popup through
     * message 36.
     */
    @Override
    public void onEmmaHost(String errMsg) {
        if (!AppConfig.errorPopupEnabled) {
            return;
        }
        if (TextUtils.isEmpty(errMsg) || errMsg.equals("-1")) {
            errorMsgList.clear();
            dismissErrorPopup();
            lastErrorMsg = errMsg;
            return;
        }
        if (errMsg.equals(lastErrorMsg)) {
            return;
        }
        presenter.resumeCleaning();
        lastErrorMsg = errMsg;
        try {
            String[] errCodes = errMsg.split(";");
            List<ErrorMsgItem> errorItems = new ArrayList<>();
            for (int i = 0; i < errCodes.length; i++) {
                String code = errCodes[i];
                int errCode = -1;
                try {
                    errCode = Integer.valueOf(code);
                } catch (Exception ignored) {
                }
                if (errCode != -1) {
                    ErrorMsgItem item = AbnormalCodeMessages
                            .getInstance()
                            .buildErrorItem(activityResources, errCode);
                    if (item != null && !errorItems.contains(item)) {
                        errorItems.add(item);
                    }
                }
            }
            Message msg = new Message();
            msg.what = 36;
            msg.obj = errorItems;
            int delay = 0;
            // The popup is delayed 500 ms when the report comes within 2 ms of the last onResume,
            // and shown at once otherwise.
            if (System.currentTimeMillis() - lastResumeTime <= 2) {
                delay = 500;
            }
            handler.sendMessageDelayed(msg, delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the reported mode and saves it into the device's mopping settings. It updates the
     * open popup only when statusChangeBean says the value needs it, then records the mode as
     * reported by the device.
     */
    @Override
    public void onEmmaIndex(int mode) {
        this.moppingMode = mode;
        MoppingBaseBean moppingBean = getMoppingBean();
        moppingBean.setMopping_mode("" + mode);
        String moppingBreanJson = BaseView.GSON.toJson(moppingBean);
        SettingsStore.setMappingModeInfo(deviceBean.iotId, moppingBreanJson);
        if (statusChangeBean.needUpdateStatus("" + moppingMode) && PopupManager.getInstance().isBlowerLevelShowing()) {
            PopupManager.getInstance().updateBlowerLevel(activity, moppingMode);
        }
        statusChangeBean.setCurStatus("" + moppingMode);
        statusChangeBean.setIsFromUser(false);
    }

    /**
     * The device must be loaded before initViews, which reads deviceBean right away.
     */
    @Override
    protected void initData() {
        initDevice();
        initViews();
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Picks the theme from the product id; ThemeResources values read later in initViews come from
     * this choice.
     */
    protected void initDevice() {
        deviceBean = DeviceManager.getCurrentDevice();
        // 在详情中要关闭设备列表的自动刷新
        DeviceListAcitity.setAutoRefresh(false);
        productId = deviceBean.productId;
        applyThemeByName(productId);
        ThemeManager.selectTheme(productId);
    }

    /**
     * Builds the screen for the current device; onNewIntent calls it again. It clears the full-map
     * flags and seeds the views from the intent's clean info through the same callbacks the robot
     * uses. It then starts the polls, the battery animation, the map and the joystick.
     */
    @RequiresApi(api = 21)
    protected void initViews() {
        setProgressIcons();
        startTime = System.currentTimeMillis();

        isFullMapUpload = false;
        needUploadMap = false;

        cleanInfoItem = getIntent().getParcelableExtra(PrefKeys.cleanInfo);

        productId = deviceBean.productId;

        if (deviceBean != null) {
            if (deviceBean.cloudDevice != null) {
                // Compared as strings: "01.10" and "01.03" are greater than "01.02" and count as
                // new; "01.02" itself does not.
                if (deviceBean.cloudDevice.moduleVersion.compareToIgnoreCase("01.02") > 0) {
                    isNewModule = true;
                } else {
                    isNewModule = false;
                }
            }
        }
        updateSquareMeterText();
        if (cleanInfoItem != null) {
            // Feeding the saved values through the listener callbacks gives the same UI state as
            // live reports, including the status filters in onEmmaSize.
            onEmmaSize(Integer.parseInt(cleanInfoItem.getCleanStatus()));
            onEmmaOwner(cleanInfoItem.getLeftBattery());
            onEmmaFile(cleanInfoItem.getCleanArea());
            onEmmaGroup(cleanInfoItem.getCleanTime());
            onEmmaFlag(cleanInfoItem.getAutoBlowerMode(), true);
        }
        presenter.listenToRobot();
        setIvAddVisibility(View.VISIBLE);
        setIvAddImage(R.drawable.setting);
        initBlowerSeekBar();
        // The old module hides the area display and map view, and sends scan, relocation,
        // resumeCleaning and stopUpload 0, 100, 200 and 300 ms apart so they go out in order.
        if (!isNewModule) {
            mLinCleanArea.setVisibility(View.GONE);
            mTvVerticalLineArea.setVisibility(View.GONE);
            presenter.startScan();
            mTitleBarBack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.startRelocation();
                }
            }, 100);
            mTitleBarBack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.resumeCleaning();
                }
            }, 200);

            mTitleBarBack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.stopUpload();
                }
            }, 300);
            mGifRobotStatus.setVisibility(View.VISIBLE);
            mRelMapView.setVisibility(View.GONE);
        } else {
            mLinCleanArea.setVisibility(View.VISIBLE);
            mTvVerticalLineArea.setVisibility(View.VISIBLE);
            presenter.refreshState();
        }
        mTitleBarBack.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.stopRelocation();
            }
        }, 200);
        // Starts the 3 s poll; message 37 keeps re-arming itself from here on.
        handler.sendEmptyMessageDelayed(37, 3000);
        initView();
        mTitleBarBack.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.requestMapData();
            }
        }, 150);
        presenter.checkOtaUpdate();
        // The battery animation starts after 1 s and then runs every 500 ms.
        handler.sendEmptyMessageDelayed(18, 1000);
        presenter.startSpotCleaning();
        refreshWaterTank();
        if (mLinCleanInfo != null) {
            mLinCleanInfo.setBackgroundColor(ThemeResources.cleanInfoBackground);
        }
        registerNetReceiver();
        // Tips and suction bar sizing depend on layout heights, so they wait for the global layout
        // callback.
        if (AppConfig.manCtrlEnabled) {
            registerLayoutListener();
        }
        if (LauguageList.ru == SettingsStore.getSelectedLanguage()) {
            mTvLeftBatteryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activityResources.getDimension(R.dimen.x20));
        }
        initJoystick();
        initOpenCv();
        initMapViews();
    }

    private void registerLayoutListener() {
        mIvBack.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    private void setProgressIcons() {
        mImgProgressAdd.setImageDrawable(ThemeResources.blowerAddIcon);
        mImgProgressReduce.setImageDrawable(ThemeResources.blowerReduceIcon);
    }

    /**
     * Sends a command only when the sector changes or the stick is released, so holding the stick
     * in one direction does not flood the robot.
     */
    private void initJoystick() {
        mJoystickView.setOnMoveListener(new JoystickView.OnMoveListener() {
            @Override
            public void onMove(int angle, int strength) {
                // map the angle to one of the 30 degree sectors numbered 1..12
                int temp = (angle + 30 + 15) / 30;
                // Example traces: 0 degrees gives 45 / 30 = 1; 90 gives 135 / 30 = 4; 330 gives
                // 375 / 30 = 12; 345 gives 390 / 30 = 13, then 0, then 1.
                int angleTemp = temp % 13;
                if (angleTemp == 0) {
                    angleTemp = 1;
                }

                // onDestroy nulls the handler, so it is recreated before posting.
                if (handler == null) {
                    ensureHandler();
                }
                // Strength above 42 counts as a push; below that, the first reading resets to
                // sector 0 and sends once.
                if (strength > 42) {
                    if (curDealAngle != angleTemp) {
                        curDealAngle = angleTemp;
                        lastDealAngle = strength;
                        updateJoystickBg(angleTemp);
                        // Message 38 is queued after 2 ms and sends the sector stored here.
                        handler.sendEmptyMessageDelayed(38, 2);
                    }
                } else {
                    if (curDealAngle != 0) {
                        curDealAngle = 0;
                        lastDealAngle = 0;
                        updateJoystickBg(curDealAngle);
                        handler.sendEmptyMessageDelayed(38, 2);
                    }
                }
                NoopReporter.getInstance().report("aaaaaaaaaaaaa mJoystickView angle = " + angle +
                        " curDealAngle = " + angleTemp +
                        " strength = " + strength);
            }
        });
    }

    /**
     * Returns early when the user already chose "later" for this version. "Later" stores the
     * version so the same one is not offered again, "upgrade" opens the update screen, and
     * "ignore" just closes, so the prompt returns on the next check.
     */
    private void showUpgradeDialog(String versionName) {
        dismissDialog();
        if (SettingsStore.getHintOtaNewVersionOnce(deviceBean.iotId).equalsIgnoreCase(versionName)) {
            return;
        }
        commonDialog = new CommonDialog(RobotEmmaDetailActivity.this);
        commonDialog.setBodyVisibility(View.VISIBLE);
        commonDialog.setTitleText(activityResources.getString(R.string.text_device_upgradable) + "(" + versionName + ")");
        View view = App.getLayoutInflater().inflate(R.layout.dialog_body_device_upgradable, null);
        TextView tvLine = view.findViewById(R.id.tv_three_pointrows_popwindows_line);
        TextView tvUpgrade = view.findViewById(R.id.tv_dialog_upgradable_upgrade);
        TextView tvLater = view.findViewById(R.id.tv_dialog_upgradable_later);
        TextView tvIgnot = view.findViewById(R.id.tv_dialog_upgradable_ignore);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvLine.getLayoutParams();
        lp.height = ScreenUtils.dpToPx(1);
        lp.topMargin = ScreenUtils.dpToPx(10);
        lp.bottomMargin = ScreenUtils.dpToPx(10);
        tvLine.setLayoutParams(lp);
        tvUpgrade.setText(activityResources.getString(R.string.text_update_now));
        tvLater.setText(activityResources.getString(R.string.text_later));
        tvIgnot.setText(activityResources.getString(R.string.text_cancel_upgrade));
        tvUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, SoftwareUpdateActivty.class);
                startActivity(intent);
                commonDialog.cancel();
            }
        });
        tvLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsStore.setHintOtaNewVersionOnce(deviceBean.iotId, versionName);
                commonDialog.cancel();
            }
        });
        tvIgnot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.cancel();
            }
        });
        commonDialog.setContentView(view);
        commonDialog.show();
    }

    /**
     * Only a dialog that is showing is dismissed; the reference is kept and replaced by the next
     * dialog.
     */
    private void dismissDialog() {
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
    }

    /**
     * The negative button, labelled OK, sends mode five; the positive button, labelled cancel,
     * only closes.
     */
    private void showResetDialog() {
        dismissDialog();
        commonDialog = new CommonDialog(this);
        commonDialog.setNegativeButton(R.string.text_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.sendModeFive();
                dialog.dismiss();
            }
        });
        commonDialog.setPositiveButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        commonDialog.show();

    }

    /**
     * Dims the window to half alpha while the popup is open; the dismiss listener restores it. The
     * first button runs onSweepClick and the second onPauseClick.
     */
    private void showMorePopup() {
        dismissMorePopup();
        morePopup = new ThreeButtonPopWindow(activity);
        morePopup.setTouchable(true);
        morePopup.setOutsideTouchable(true);
        morePopup.setFocusable(true);
        morePopup.setFirstClickListener(this::onSweepClick);
        morePopup.setSecondClickListener(this::onPauseClick);
        morePopup.setOnDismissListener(this::restoreWindowAlpha);
        morePopup.showAtAnchorDefault(mViewForAbnormalPop);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

    }

    /**
     * Both popup actions show the clean spinner for messageDelay ms before message 22 re-enables
     * it.
     */
    private void onPauseClick(View view) {
        disableCleanControl();
        handler.sendEmptyMessageDelayed(22, messageDelay);
        presenter.pauseCleaning();
        dismissMorePopup();
    }

    private void onSweepClick(View view) {
        disableCleanControl();
        handler.sendEmptyMessageDelayed(22, messageDelay);
        presenter.pauseSpotCleaning();
        dismissMorePopup();
    }

    private void disableChargeControl() {
        linChargeControl.setEnabled(false);
        mIvChargeControl.setVisibility(View.GONE);
        mProChargeControl.setVisibility(View.VISIBLE);
    }

    private void disableCleanControl() {
        linCleanControl.setEnabled(false);
        mIvCleanControl.setVisibility(View.GONE);
        mProCleanControl.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the main thread. Zeroing lastRobotStatus means the next real report is applied in
     * full. Online (1) enables every stat and control; offline (0) disables them, hides the
     * battery icon and shows the title popup. Other values only reset the error and status
     * tracking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceOnlineEventBus(DeviceOnlineEvent event) {
        int onLineStatus = event.getOnlineStatus();
        Logger.d("deviceOnlineEventBus onlineStatus = " + onLineStatus);
        dismissTitlePopup();
        resetErrorMsg();
        lastRobotStatus = 0;
        if (onLineStatus == 1) {
            mTvCleanArea.setEnabled(true);
            mTvSquareMeter.setEnabled(true);
            mTvCleanAreaText.setEnabled(true);

            mTvCleanTime.setEnabled(true);
            mTvCleanTimeUnit.setEnabled(true);
            mTvCleanTimeText.setEnabled(true);
            mTvBatteryCapacity.setEnabled(true);
            mTvBatteryCapacityUnit.setEnabled(true);
            mTvLeftBatteryText.setEnabled(true);

            mTvCleanControl.setEnabled(true);
            mTvChargeControl.setEnabled(true);
            mIvCleanControl.setEnabled(true);
            mIvChargeControl.setEnabled(true);
            linCleanControl.setEnabled(true);
            linChargeControl.setEnabled(true);

            mTitleBarIvAdd.setEnabled(true);
        } else if (onLineStatus == 0) {
            mTvCleanArea.setEnabled(false);
            mTvSquareMeter.setEnabled(false);
            mTvCleanAreaText.setEnabled(false);

            mTvCleanTime.setEnabled(false);
            mTvCleanTimeUnit.setEnabled(false);
            mTvCleanTimeText.setEnabled(false);
            mTvBatteryCapacity.setEnabled(false);
            mTvBatteryCapacityUnit.setEnabled(false);
            mTvLeftBatteryText.setEnabled(false);

            mTvCleanControl.setEnabled(false);
            mTvChargeControl.setEnabled(false);
            mIvCleanControl.setEnabled(false);
            mIvChargeControl.setEnabled(false);
            linCleanControl.setEnabled(false);
            linChargeControl.setEnabled(false);

            mTitleBarIvAdd.setEnabled(false);
            mIvBatteryStatus.setVisibility(View.INVISIBLE);
            // With lastRobotStatus just set to 0, this call records status 0 and returns before
            // the UI branches.
            onEmmaSize(0);
            showTitlePopup();

            release();

        }
    }

    /**
     * Runs on the pool thread and merges one data chunk into mapGrid, using the header and
     * position captured when it was queued; the main thread applies the result through message 10.
     */
    class MapUpdateTask implements Runnable {
        private EmmaGridMapData gridData;
        private EmmaGridMapInfo gridInfo;
        private EmmaMapPosInfo posInfo;

        public MapUpdateTask(final EmmaGridMapInfo gridInfo, final EmmaGridMapData gridData,
                             final EmmaMapPosInfo gridEmmaPosInfo) {
            this.gridData = gridData;
            this.gridInfo = gridInfo;
            this.posInfo = gridEmmaPosInfo;
        }

        @Override
        public void run() {
            // Nothing is merged without data and header, when either grid dimension is zero, or
            // when the chunk has no cells.
            if (gridData == null || gridInfo == null ||
                    gridInfo.getGrid_x() == 0
                    || gridInfo.getGrid_y() == 0) {
                return;
            }
            if (gridData.getMapDataList().size() == 0) {
                return;
            }
            if (SettingsStore.isFeatureEnabled()) {
                // the smallest start sum seen again marks the whole map as received
                int map_Seq = gridData.getStartX() + gridData.getStartY();
                // Example start sums 30, 10, 50, 10: the smallest seen becomes 30 and then 10, 50
                // changes nothing, and the second 10 marks the map as complete.
                if (mapUploadSeq > map_Seq) {
                    mapUploadSeq = map_Seq;
                } else {
                    if (mapUploadSeq == map_Seq) {
                        isFullMapUpload = true;
                        if (needUploadMap) {
                            handler.sendEmptyMessage(42);
                        }
                    }
                }
            }
            // Builds on the previous grid, so chunks accumulate.
            mapGrid = GridMapParser.getInstance().buildGridMap(mapGrid, gridInfo,
                    gridData, posInfo);
            if (handler != null && mapGrid != null) {
                // Dropping any pending message 10 merges a burst of chunks into one redraw, 150 ms
                // after the last chunk.
                handler.removeMessages(10);
                Message msgMap = handler.obtainMessage();
                msgMap.what = 10;
                handler.sendMessageDelayed(msgMap, 150);
            }
        }
    }
}
