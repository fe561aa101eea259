package com.belrero.trifohome.view.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.device.command.LoadCallback;

import com.belrero.trifohome.App;
import com.belrero.trifohome.OpencvJniHelper;
import com.belrero.trifohome.PointForJni;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.BarrierMapPositionBean;
import com.belrero.trifohome.bean.CleanInfoItem;
import com.belrero.trifohome.bean.DeveloperSystemConfigBean;
import com.belrero.trifohome.bean.DrawRect;
import com.belrero.trifohome.bean.ErrorMsgItem;
import com.belrero.trifohome.bean.LucyDesignateTypeBean;
import com.belrero.trifohome.bean.LucyMapManageInfoBean;
import com.belrero.trifohome.bean.LucyPoseInfo;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;
import com.belrero.trifohome.bean.LucyShowElement;
import com.belrero.trifohome.bean.MapGrid;
import com.belrero.trifohome.bean.MonitorDetectItem;
import com.belrero.trifohome.bean.NetInfoBean;
import com.belrero.trifohome.bean.RobotStatus;
import com.belrero.trifohome.bean.VirtualWallBean;
import com.belrero.trifohome.bean.viva.RoomCustomCleanParams;
import com.belrero.trifohome.bean.viva.VivaCleanParams;
import com.belrero.trifohome.bean.viva.VivaSpotInfoBean;
import com.belrero.trifohome.event.DeleteMapManagerInfoEvent;
import com.belrero.trifohome.event.DesignateCleanInfoEvent;
import com.belrero.trifohome.event.DialogStatusChangedEvent;
import com.belrero.trifohome.event.MapInfoChangedEvent;
import com.belrero.trifohome.event.MapManageInfoEvent;
import com.belrero.trifohome.event.MapManagerInfoEvent;
import com.belrero.trifohome.event.RobotStatusEvent;
import com.belrero.trifohome.event.RoomBoundaryInfoEvent;
import com.belrero.trifohome.event.UpdateCustomCleanPopupWindowsEvent;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.ui.popwindows.DetectDetailPopuowindows;
import com.belrero.trifohome.ui.popwindows.PersonDetectPopup;
import com.belrero.trifohome.view.BarrierDetailActivity;
import com.belrero.trifohome.view.CarpetAreaLucyActivity;
import com.belrero.trifohome.view.CarpetAreaVivaActivity;
import com.belrero.trifohome.view.DetailSettingActivity;
import com.belrero.trifohome.view.LogoLayerMapBitmapView;
import com.belrero.trifohome.view.MapBitmapView;
import com.belrero.trifohome.view.MapManageActivity;
import com.belrero.trifohome.view.MapManageSelectActivity;
import com.belrero.trifohome.view.RobotEmmaDetailActivity;
import com.belrero.trifohome.view.SoftwareUpdateActivty;
import com.belrero.trifohome.view.SoftwareUpdateVivaActivity;

import config.AppConfig;

import json.RobotView;

import app.dialog.CommonDialog;

import gcrobot.perceptin.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import event.DeviceOnlineEvent;
import listener.DrawBitmapListener;

import app.lucy.map.LucyMapBuilder;

import app.device.command.MapEventSender;
import app.device.command.MapStore;
import app.device.command.SelectionSender;
import app.device.command.SessionState;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Scalar;

import gcrobot.perceptin.photoview.OnMatrixChangeListener;
import gcrobot.perceptin.photoview.OnScaleChangeListener;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import popup.CleanPlanList;

import presenter.RobotVivaDetailPresenter;

import app.telemetry.DetectResponse;
import app.telemetry.HttpMethod;
import app.telemetry.MapUpdate;
import app.telemetry.Report;
import app.telemetry.ZoneInfo;
import app.telemetry.ZoneType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import roomclassify.SemanticRegion;

import task.MapLoadTask;
import task.MapUpdateTask;

import app.theme2.ThemeManager;
import app.theme2.ThemeResources;

import app.util.AbnormalCodeMessages;
import app.util.DeviceManager;
import app.util.FileUtils2;
import app.util.MonitorHelper;
import app.util.NoopReporter;
import app.util.PicCache;
import app.util.PopupManager;
import app.util.PrefKeys;
import app.util.RoomCleanOrderManager;
import app.util.RoomDataUtils;
import app.util.RoomMapUtils;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.ShareHelper;
import app.util.StatusBarUtil;
import app.util.ThreadPoolManager;

public abstract class BaseDetailActivity extends BaseActivity<RobotView, RobotVivaDetailPresenter> implements RobotView, RobotStatus {
    /**
     * Message codes handled by handleMessage. The names ending in _TIME and _RETRY hold a delay in
     * milliseconds and a retry count, not message codes.
     */
    private static final int MSG_FIRMWARE_UPDATE = 1001;
    private static final int MSG_GET_MAP = 1003;
    private static final int MSG_CHECK_MAP_STATUS = 1005;
    /**
     * Delay in milliseconds between two map list requests in the MSG_CHECK_MAP_STATUS loop, so the
     * list is asked for every 5 seconds while the screen is in the foreground.
     */
    private static final int MSG_CHECK_MAP_STATUS_TIME = 5000;
    private static final int MSG_REQUEST_MAP = 1007;

    private static final int MSG_REFRESH_MAP = 1011;

    private static final int MSG_MAP_EXCEPTION = 1006;
    private static final int MSG_RESET_MODEL = 1012;

    private static final int MSG_CLEAR_MAP_LOADING = 1013;
    private static final int MSG_WAIT_DIALOG = 1002;
    protected static final int MSG_LOAD_MAP_BITMAP = 1004;
    private static final int MSG_MAP_CONFIG_FINISH = 1009;

    protected static final int MSG_CHANGE_CLEAN_ZONE = 1010;

    private static final int MSG_UPDATE_LUCY_MAP_MANAGER_PATH = 1008;

    /**
     * Delay in milliseconds between MSG_MAP_EXCEPTION checks. initData posts the first check 10
     * seconds after it starts polling.
     */
    private static final int MSG_RELOAD_MAP_TIME = 10000;
    /**
     * Number of extra tries MSG_MAP_EXCEPTION allows while the grid stays invalid. retryCount goes
     * 1, 2 and 3, each time asking again and checking 10 seconds later; at 4 the count exceeds 3
     * and the poll is stopped, about 40 seconds after initData.
     */
    private static final int MSG_CHECK_MAP_RETRY = 3;
    protected static final int MSG_UPDATE_LOCAL_STATUS_UI = 1014;
    private static final int MSG_REQUEST_DESIGHATE_MAP = 1015;


    /**
     * Bytes of the last detection image from showImage. A detect popup opened after the image
     * arrived shows it at once, and it is set to null before each new detail request so an old
     * image is not shown for a new item.
     */
    protected byte[] detectImage = null;
    /**
     * Static, so shared by all instances: true while a MapLoadTask is running. setLabelValue and
     * sendPendingMapRequest set it before they start a task, and MSG_LOAD_MAP_BITMAP, initData and
     * setBusy clear it; while it is set, new load requests are dropped or, in
     * MSG_REQUEST_DESIGHATE_MAP, retried.
     */
    private static boolean busy = false;
    @BindView(R.id.tv_lucy_map_relocal_status)
    protected TextView mTvLucyMapRelocalStatus;

    @BindView(R.id.title_bar_back)
    protected TextView mTitleBarBack;
    @BindView(R.id.title_bar_iv_add)
    protected ImageView mTitleBarIvAdd;
    protected CommonDialog confirmDialog;
    /**
     * Latest status code from the robot, reset to 0 in onResume and when the device goes offline.
     * isCleanTypeMode, isSpotCleanMode, isRobotCleaning and startCleanOrShowError all read it.
     */
    protected int robotStatus = 0;
    /**
     * Previous status, reset to -1 with robotStatus. While it is 14 the draw listener leaves the
     * PhotoView on its last bitmap.
     */
    protected int lastRobotStatus = -1;
    @BindView(R.id.rel_lucy_map)
    protected RelativeLayout mRelMapView;
    @BindView(R.id.map_view)
    protected MapBitmapView mMapView;
    @BindView(R.id.lin_cleaninfo_region)
    protected LinearLayout mLinCleanInfoRegion;
    @BindView(R.id.iv_device_upgrade_dot)
    protected ImageView mIvDeviceUpgradeDot;

    @BindView(R.id.iv_scale_map)
    protected PhotoView mIvScaleMap;
    @BindView(R.id.map_view_logo_layer)
    protected LogoLayerMapBitmapView mLogoLayerMapView;

    protected int productId;
    /**
     * Integer part of the level passed to setSweepLevel, 0 when it can't be parsed. In setName the
     * -2 code gets its own error item only while this is below 80.
     */
    protected int parameterValue = 0;
    protected CleanInfoItem cleanInfoItem;
    /**
     * Security flag string from the robot's system config, filled in showMessage.
     */
    protected String securityEnable = "";
    protected boolean supportSpecificArea = false;
    protected boolean supportRoomSegmentation = false;

    protected String enableMapManage = "";
    protected List<ErrorMsgItem> errorMsgList = new ArrayList<>();
    /**
     * Last raw error string handled by setName. A report that repeats it exactly is skipped
     * without parsing.
     */
    private String lastErrorCodes = "";
    protected String deviceName;
    protected DeviceBean device;
    /**
     * Id of a detection item to open, taken from the "detectid" intent extra. On the first layout
     * an id without '/' starts a detail request.
     */
    private String detectId;
    /**
     * True between a detection detail request and its answer. setAccountInfo opens the popup only
     * while it is set and clears it, so each request opens one popup at most.
     */
    private boolean pendingDetect = false;
    /**
     * Milliseconds the wait dialog stays before MSG_WAIT_DIALOG closes it when no image answer
     * arrives.
     */
    private int detectTimeout = 10000;
    private DetectDetailPopuowindows detectPopup;

    private PersonDetectPopup monitorPopup;
    private List<MonitorDetectItem> monitorDetectList = new ArrayList<>();
    /**
     * Static: true from onStop until the next onResume. The map poll, the map refresh and map load
     * requests check it, and isInBackground exposes it to other classes.
     */
    protected static boolean inBackground;
    public static int chargeRequestCode = 102;

    /**
     * True until the first drawn bitmap has been shown; the draw listener then posts one
     * recentering refresh and sets it to false.
     */
    private boolean mapInitialized = true;
    /**
     * Relocalization state from setRelocStatus. Value 1 starts the loading animation, makes
     * isMapReady false for a cleaning robot and makes startCleanOrShowError show a toast instead
     * of sending a command.
     */
    private int relocalStatus = 0;
    protected String pendingCommand = "";
    /**
     * Text from showSubtitle. isMapReady parses it as a float and compares it with 120.
     */
    protected String batteryText = "";
    /**
     * Do-not-disturb value from setUrl, checked with isSettingEnabled in setUrl and setName.
     */
    private String doNotDisturbStatus = "0";
    @BindView(R.id.title_bar_not_disturb)
    ImageView mIvNotDisturb;
    private int retryCount = 0;
    /**
     * Static designate mode set by setCount and by the request methods (1, 3 or 4). In
     * MSG_LOAD_MAP_BITMAP, 1 and 3 change what the loaded grid shows.
     */
    protected static int designateType;
    /**
     * Grid of the last loaded map, null until the first MSG_LOAD_MAP_BITMAP. Its timestamp goes
     * out with every MSG_GET_MAP, and resetTimeStamp sets it to 0.
     */
    protected MapGrid mapGrid = null;
    protected VivaCleanParams cleanParams = new VivaCleanParams();
    /**
     * Static id of the robot's current map, set by setPercent. 0 and -1 make updateMapPath clear
     * every zone layer, and 1 makes isLucyMapMode true.
     */
    private static int curMapId = -1;
    /**
     * Map id and type of the last accepted setLabelValue request, which sendPendingMapRequest
     * replays. DesignateCleanInfoEventBus sets the id to null, which stops replays until a new
     * request is accepted.
     */
    private String pendingMapId = "";
    private int pendingMapType = 0;
    /**
     * Tap and refresh mode: 0 hit-tests barriers and carpets, 3 toggles rooms, 5 places the spot
     * point, and 5 also makes refreshes keep the map's margins.
     */
    protected int curCleanMode = 0;
    /**
     * Static map store of the shared SessionState, holding the zones by type (getPathStore) and
     * the session's map grid. initData fetches it again after resetting the session.
     */
    protected static MapStore lucyMapManager = SessionState.getInstance().getMapState();
    protected boolean needRefresh = false;

    /**
     * Map list from the last showMapList. Element 0 is used as the current map for its name and id
     * in the picture cache, the designate event, the custom clean popup and the carpet screen.
     */
    protected ArrayList<LucyMapManageInfoBean> mapManageInfos = new ArrayList<>();
    private boolean returningFromMapSelect = true;
    /**
     * Last tap position. Mode 0 uses it as view pixels; modes 3 and 5 overwrite it with the
     * position converted for the zoom and pan.
     */
    protected int touchX;
    protected int touchY;
    /**
     * Half width in pixels of the square around a barrier icon that counts as a tap on it. If 20
     * dp is 60 px, a barrier at (300, 400) is hit by taps with x in 241..359 and y in 341..459.
     */
    protected int touchTolerance = ScreenUtils.dp2px(20);
    /**
     * Zone id of the last showDeviceStatus report. Ids 0, -1 and 100 only store the zone and skip
     * converting and drawing it.
     */
    private int lastMapId = -1;
    /**
     * PhotoView display rectangle at its first matrix change, taken as the unzoomed, unpanned
     * reference. The shift of currentRect from it is the pan that taps in modes 3 and 5 take off.
     */
    protected RectF baseRect = null;
    protected RectF currentRect = null;
    /**
     * Current PhotoView scale, 1.0 unzoomed; initialScale is the 1.0 it is compared with in the
     * mode 3 offset.
     */
    protected float mapScale = 1.0f;
    private final float initialScale = 1.0f;
    /**
     * Spot pose and clean range, set by a mode 5 tap or by showSpotInfo. Every loaded grid gets it
     * attached in MSG_LOAD_MAP_BITMAP.
     */
    protected VivaSpotInfoBean spotInfo;
    /** The last pose (showPose): where the robot and its dock are, for a map that comes without them. */
    private LucyPoseInfo poseInfo;
    /**
     * Loading GIF's drawable, taken from the view the first time the animation starts and set to
     * null in onDestroy.
     */
    protected GifDrawable loadingDrawable;
    @BindView(R.id.gif_lucy_map_loading)
    GifImageView mGifLucyMapLoading;
    @BindView(R.id.tv_map_loading)
    protected TextView mTvMapLoading;
    @BindView(R.id.rel_gif_map_loading)
    RelativeLayout mRelGifMapLoading;
    @BindView(R.id.lin_not_disturb)
    LinearLayout mLinNotDisturb;

    private String firmwareVersion = "";
    /**
     * False until the first layout; until then setName keeps its parsed errors without sending
     * them to the screen.
     */
    protected boolean errorReportReady = false;
    /**
     * Set by MapInfoChangedEvent; onResume then requests the map list again, calls
     * onMapListChanged and clears it.
     */
    private boolean mapListChanged = false;

    @BindView(R.id.switch_lucy_map_beauty)
    Switch mSwitchLucyMapBeauty;

    /**
     * Padding for both map views, read once per instance from the integer resource when the field
     * is set.
     */
    private int definePadding = App.getContext().getResources().getInteger(R.integer.viva_map_padding);

    protected boolean mapLoaded = false;
    protected boolean showDesignatedArea = false;
    private boolean showNotDisturbPanel = true;
    /**
     * Whether the last mode 0 tap hit a barrier; when none was hit, the tap goes on to the carpet
     * hit test.
     */
    private boolean barrierTapped = false;
    /**
     * Whether the robot was cleaning or patrolling at the last setCount, so the status panels are
     * laid out again only when that changes.
     */
    private boolean wasCleaningOrPatroling = false;
    /**
     * Count of dialogs currently reported open through DialogStatusChangedEvent; nonzero tells the
     * popups a dialog is showing.
     */
    private int dialogShowCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar color comes from the active theme, so it matches the theme chosen for the
        // product.
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.statusBarColor).setStatusBarOverlay(false).apply();
        // Registering here delivers any sticky event already posted (room boundary, map manage,
        // designate clean, delete and custom clean events) to its subscriber at once.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingDrawable = null;

        // Resetting the shared session drops the map store and flags that other screens read
        // through SessionState.
        SessionState.getInstance().reset();

        // Unregistered only when registered, so a second call or a failed onCreate doesn't throw
        // here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        PopupManager.getInstance().dismissErrorList();
        PopupManager.getInstance().dismissErrorDetail();
        dismissMonitorPopup();
        PopupManager.getInstance().setDialogShowing(false);

        // presenter can be null here, unlike in onResume and onNewIntent, so its model is stopped
        // only when it exists.
        if (presenter != null) {
            presenter.stopModel();
        }

        // Closing RobotEmmaDetailActivity can fail; the failure is only printed so the rest of
        // teardown is unaffected.
        try {
            App.getLifecycleCallbacks().finishActivity(RobotEmmaDetailActivity.class.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new non-empty detection id replaces the old one; an empty extra keeps the id already
        // stored.
        String curDetectId = intent.getStringExtra("detectid");
        if (!TextUtils.isEmpty(curDetectId)) {
            detectId = curDetectId;
        }
        // With the "create" extra set, the theme for the current product is picked and the
        // activity is recreated so the new theme applies.
        boolean needReCreate = intent.getBooleanExtra("create", false);
        NoopReporter.getInstance().report("123456790000  onNewIntent  curId =" + curDetectId + " needReCreate = " + needReCreate);
        if (needReCreate) {
            ThemeManager.selectTheme(DeviceManager.getCurrentDevice().productId);
            recreate();
        }
        // With any detection id stored, the presenter is stopped and started again for the current
        // device and initData runs again, which resets the session and the map.
        if (!TextUtils.isEmpty(detectId)) {
            device = DeviceManager.getCurrentDevice();
            if (presenter != null) {
                presenter.stopModel();
            }
            initListener();
            presenter.setDevice(device);
            presenter.registerListeners();
            initData();
            // initData reads "detectid" from getIntent(), the intent that started the activity, so
            // the id from this new intent is put back afterwards.
            if (!TextUtils.isEmpty(curDetectId)) {
                detectId = curDetectId;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing inBackground first lets the polling, redraw and load requests scheduled below
        // run.
        inBackground = false;
        returningFromMapSelect = true;

        // The current device is read again on each resume, so returning from a device switch
        // reattaches the presenter to it.
        device = DeviceManager.getCurrentDevice();
        presenter.setDevice(device);
        presenter.registerListeners();
        presenter.sendSetting();
        presenter.stopMapping();
        deviceName = device.displayName;
        // Status values reset so the next status report is treated as new.
        robotStatus = 0;
        lastRobotStatus = -1;

        App.updateScreenMetrics();
        setTitleString(deviceName);

        // The map beauty switch is shown only for devices whose stored setting enables it.
        if (SettingsStore.isLucyEnableMapBeauty(device.iotId)) {
            mSwitchLucyMapBeauty.setVisibility(View.VISIBLE);
        } else {
            mSwitchLucyMapBeauty.setVisibility(View.GONE);
        }

        // Both map layers stay hidden until the scale has been reset, so a map at the old zoom
        // isn't shown for a moment.
        mIvScaleMap.setVisibility(View.INVISIBLE);
        mLogoLayerMapView.setVisibility(View.INVISIBLE);
        //界面绘制完成后,等待一些时间后在恢复地图缩放比例
        handler.sendEmptyMessageDelayed(MSG_CLEAR_MAP_LOADING, 100);

        // The upgrade dot shows for a pending firmware or any other pending update stored for this
        // device.
        if (SettingsStore.hasNewFirmware(device.iotId) || SettingsStore.hasOtherUpdate(device.iotId)) {
            mIvDeviceUpgradeDot.setVisibility(View.VISIBLE);
        } else {
            mIvDeviceUpgradeDot.setVisibility(View.GONE);
        }
        // Setting the grid timestamp to 0 makes the first MSG_GET_MAP send 0 as the timestamp.
        resetTimeStamp();
        LucyMapBuilder.getInstance().resetCheckTime();
        // MSG_GET_MAP runs 200 ms later and the model is reset now; both repeat on each resume
        // because onStop removes them.
        scheduleMapRefresh();
        initOpenCv();

        // Asks for the zone layers of map 1, 100 ms from now.
        scheduleMapUpdate();

        // A map list change seen while another screen was on top is handled here, on the way back.
        if (mapListChanged) {
            sendMapBytes();
            onMapListChanged();
            mapListChanged = false;
        }
    }

    @Override
    protected void onStop() {
        // Set before anything else so callbacks and posted messages that arrive during stop see
        // the screen as in the background.
        inBackground = true;
        mLogoLayerMapView.setVisibility(View.GONE);
        PopupManager.getInstance().dismissDialog();
        // Stops the MSG_GET_MAP loop and drops a queued model reset.
        cancelMapRefresh();
        // An open monitor popup is rebuilt through showMonitorPopup, which dismisses it and shows
        // it again with its offset recomputed.
        if (monitorPopup != null && monitorPopup.isShowing()) {
            showMonitorPopup(monitorDetectList);
        }
        super.onStop();
    }

    @Override
    public void showDeviceStatus(ZoneInfo zoneInfo) {
        // Stores the zone's id, which decides whether the zone is drawn as well as stored.
        lastMapId = zoneInfo.getZoneId();
        // Each zone type is first stored in the map store's path store; for a drawable id it is
        // then converted into map info lists on the session grid when that grid is valid, and
        // drawn on the last loaded grid when one exists.
        if (zoneInfo.getTypeValue() == ZoneType.PATROL_ROUTE.getNumber()) {
            //巡视路线
            lucyMapManager.getPathStore().setPatrolRoute(zoneInfo);
        } else if (zoneInfo.getTypeValue() == ZoneType.NO_GO_ZONE.getNumber()) {
            //禁区
            lucyMapManager.getPathStore().setNoGoZone(zoneInfo);
            // Ids 0, -1 and 100 stop after storing; each of the other zone types below repeats
            // this guard.
            if (lastMapId != 0 && lastMapId != -1 && lastMapId != 100) {
                if (lucyMapManager.getPathStore().getNoGoZone() != null && lucyMapManager.getMapGrid().isGridValid()) {
                    List<LucyDesignateTypeBean> noGozonePointList = LucyMapBuilder.getInstance().designatedTypesFromRoom(lucyMapManager.getPathStore().getNoGoZone(), lucyMapManager.getMapGrid());
                    lucyMapManager.getMapGrid().getLucyMapPathMapInfoMode().setNoGoZoneList(noGozonePointList);
                }
                if (mapGrid != null && lucyMapManager.getPathStore().getNoGoZone() != null) {
                    updateMapPath(lucyMapManager.getPathStore().getNoGoZone(), mapGrid);
                }
            }
            // The no-go zone branch logs every update whether or not it was drawn.
            FileUtils2.logNogozone("updateLucyMapManagerPath updateMapPath mapid = " + zoneInfo.getZoneId() + " pathtype =  " + zoneInfo.getTypeValue());

        } else if (zoneInfo.getTypeValue() == ZoneType.DESIGNATED_AREA.getNumber()) {
            //指定区域
            lucyMapManager.getPathStore().setDesignatedArea(zoneInfo);
            if (lastMapId != 0 && lastMapId != -1 && lastMapId != 100) {
                if (lucyMapManager.getPathStore().getDesignatedArea() != null && lucyMapManager.getMapGrid().isGridValid()) {
                    List<LucyDesignateTypeBean> noGozonePointList = LucyMapBuilder.getInstance().designatedTypesFromRoom(lucyMapManager.getPathStore().getDesignatedArea(), lucyMapManager.getMapGrid());
                    lucyMapManager.getMapGrid().getLucyMapPathMapInfoMode().setDesignatedAreaList(noGozonePointList);
                }
                if (mapGrid != null && lucyMapManager.getPathStore().getDesignatedArea() != null) {
                    updateMapPath(lucyMapManager.getPathStore().getDesignatedArea(), mapGrid);
                }
            }
            // Subclasses learn of each designated area report, drawn or not.
            onRoomPathChanged();
        } else if (zoneInfo.getTypeValue() == ZoneType.ROOM_SEGMENTATION.getNumber() || zoneInfo.getTypeValue() == ZoneType.ROOM_SEGMENTATION_MODIFY.getNumber()) {
            //区域分割
            lucyMapManager.getPathStore().setRoomSegmentation(zoneInfo);
            // Room segmentation also sets the store's level and starts the presenter's mapping.
            lucyMapManager.setLevel(zoneInfo.getLevel());
            presenter.startMapping();
            if (lastMapId != 0 && lastMapId != -1 && lastMapId != 100) {

                if (lucyMapManager.getPathStore().getRoomSegmentation() != null && lucyMapManager.getMapGrid().isGridValid()) {
                    // Room boundaries load asynchronously; the session grid's room list changes
                    // only when the callback succeeds, and a failure leaves the old list.
                    LucyMapBuilder.getInstance().loadRoomBoundariesAsync(lucyMapManager.getPathStore().getRoomSegmentation(), lucyMapManager.getMapGrid(), new LoadCallback() {
                        @Override
                        public void onSuccess(Object value) {
                            List list = (List) value;
                            lucyMapManager.getMapGrid().getLucyMapPathMapInfoMode().setRoomBoundaryList(list);
                        }

                        @Override
                        public void onError(int code, String msg) {

                        }
                    });
                }
                if (mapGrid != null && lucyMapManager.getPathStore().getRoomSegmentation() != null) {
                    updateMapPath(lucyMapManager.getPathStore().getRoomSegmentation(), mapGrid);
                }
            }


            // A room segmentation report ends the map session flag, so setLabelValue drops
            // background requests again.
            SessionState.setSessionActive(false);
        } else if (zoneInfo.getTypeValue() == ZoneType.VIRTUAL_WALL.getNumber()) {
            //虚拟墙
            lucyMapManager.getPathStore().setVirtualWall(zoneInfo);
            if (lastMapId != 0 && lastMapId != -1 && lastMapId != 100) {
                if (lucyMapManager.getPathStore().getVirtualWall() != null && lucyMapManager.getMapGrid().isGridValid()) {
                    List<VirtualWallBean> virtualWallBeanList = LucyMapBuilder.getInstance().virtualWallsFromRoom(lucyMapManager.getPathStore().getVirtualWall(), lucyMapManager.getMapGrid());
                    lucyMapManager.getMapGrid().getLucyMapPathMapInfoMode().setVirtualWallList(virtualWallBeanList);
                }
                if (mapGrid != null && lucyMapManager.getPathStore().getVirtualWall() != null) {
                    updateMapPath(lucyMapManager.getPathStore().getVirtualWall(), mapGrid);
                }
            }


        } else if (zoneInfo.getTypeValue() == ZoneType.NO_MOPPING_ZONE.getNumber()) {
            //禁拖区
            lucyMapManager.getPathStore().setNoMoppingZone(zoneInfo);
            if (lastMapId != 0 && lastMapId != -1 && lastMapId != 100) {
                if (lucyMapManager.getPathStore().getNoMoppingZone() != null && lucyMapManager.getMapGrid().isGridValid()) {
                    List<LucyDesignateTypeBean> vivaNoMoppingPointList = LucyMapBuilder.getInstance().designatedTypesFromRoom(lucyMapManager.getPathStore().getNoMoppingZone(), lucyMapManager.getMapGrid());
                    lucyMapManager.getMapGrid().getLucyMapPathMapInfoMode().setNoMoppingZoneList(vivaNoMoppingPointList);
                }
                if (mapGrid != null && lucyMapManager.getPathStore().getNoMoppingZone() != null) {
                    updateMapPath(lucyMapManager.getPathStore().getNoMoppingZone(), mapGrid);
                }
            }


        } else if (zoneInfo.getTypeValue() == ZoneType.CARPET_AREA.getNumber()) {
            //地毯区域
            lucyMapManager.getPathStore().setCarpetArea(zoneInfo);
            if (lastMapId != 0 && lastMapId != -1 && lastMapId != 100) {
                if (lucyMapManager.getPathStore().getCarpetArea() != null && lucyMapManager.getMapGrid().isGridValid()) {
                    List<LucyDesignateTypeBean> noCarpetzonePointList = LucyMapBuilder.getInstance().designatedTypesFromRoom(lucyMapManager.getPathStore().getCarpetArea(), lucyMapManager.getMapGrid());
                    lucyMapManager.getMapGrid().getLucyMapPathMapInfoMode().setCarpetAreaList(noCarpetzonePointList);
                }
                if (mapGrid != null && lucyMapManager.getPathStore().getCarpetArea() != null) {
                    updateMapPath(lucyMapManager.getPathStore().getCarpetArea(), mapGrid);
                }
            }


        } else if (zoneInfo.getTypeValue() == ZoneType.CARPET_CONTOUR.getNumber()) {
            //地毯轮廓
            lucyMapManager.getPathStore().setCarpetContour(zoneInfo);
            if (lastMapId != 0 && lastMapId != -1 && lastMapId != 100) {
                if (lucyMapManager.getPathStore().getCarpetContour() != null && lucyMapManager.getMapGrid().isGridValid()) {
                    List<LucyDesignateTypeBean> noCarpetzonePointList = LucyMapBuilder.getInstance().designatedTypesFromRoom(lucyMapManager.getPathStore().getCarpetContour(), lucyMapManager.getMapGrid());
                    // Contour points are written into the same carpet area list that CARPET_AREA
                    // fills.
                    lucyMapManager.getMapGrid().getLucyMapPathMapInfoMode().setCarpetAreaList(noCarpetzonePointList);
                }
                if (mapGrid != null && lucyMapManager.getPathStore().getCarpetContour() != null) {
                    updateMapPath(lucyMapManager.getPathStore().getCarpetContour(), mapGrid);
                }
            }


        } else if (zoneInfo.getTypeValue() == ZoneType.CARPET_NO_DETECTION.getNumber()) {
            //地毯不检测区域
            lucyMapManager.getPathStore().setCarpetNoDetection(zoneInfo);
            if (lastMapId != 0 && lastMapId != -1 && lastMapId != 100) {
                if (lucyMapManager.getPathStore().getCarpetNoDetection() != null && lucyMapManager.getMapGrid().isGridValid()) {
                    List<LucyDesignateTypeBean> noCarpetzonePointList = LucyMapBuilder.getInstance().designatedTypesFromRoom(lucyMapManager.getPathStore().getCarpetNoDetection(), lucyMapManager.getMapGrid());
                    lucyMapManager.getMapGrid().getLucyMapPathMapInfoMode().setCarpetNoDetectionList(noCarpetzonePointList);
                }
                if (mapGrid != null && lucyMapManager.getPathStore().getCarpetNoDetection() != null) {
                    updateMapPath(lucyMapManager.getPathStore().getCarpetNoDetection(), mapGrid);
                }
            }

        }
        // Redrawn for every report, including zone types not handled above.
        refreshMapViews();
    }

    /**
     * 绘制区域路径
     *
     * @param zoneInfo  zoneInfo对象
     * @param grid      地图的图层数据 包含障碍物位图数据 坐标系相关参数
     */
    private void updateMapPath(ZoneInfo zoneInfo, MapGrid grid) {
        // Without a current map (curMapId 0 or -1), every zone layer of both views is emptied and
        // the passed zone is ignored.
        if (curMapId == 0 || curMapId == -1) {
            ArrayList<LucyDesignateTypeBean> clearPointList = new ArrayList<>();
            mMapView.setLucyNoGoZonePointList(clearPointList);
            mMapView.setLucyCleanZonePointList(clearPointList);
            mMapView.setLucyRoomSegmentBoundaryPointList(new ArrayList<>());
            mMapView.setVirtualWallBeanList(new ArrayList<>());
            mMapView.setVivaNoGoZoneScrubbingPointList(new ArrayList<>());
            mMapView.setCarpetPointList(new ArrayList<>());
            mLogoLayerMapView.setCarpetPointList(new ArrayList<>());
            mMapView.setDrawOptimizeCarpetArea(new ArrayList<>());
            return;
        }
        // Zones are drawn only while the device's map manage setting is "1"; any other value
        // leaves the layers as they are.
        if (!SettingsStore.getEnableMapManage(device.iotId).equals("1")) {
            return;
        }
        if (zoneInfo == null) {
            return;
        }
        if (grid == null) {
            return;
        }

        // Each zone type has its own layer on the map view; only room boundaries and carpets are
        // also set on the logo layer.
        if (zoneInfo.getType() == ZoneType.DESIGNATED_AREA) {
            List<LucyDesignateTypeBean> designatedClearPointList = LucyMapBuilder.getInstance().designatedTypesFromRoom(zoneInfo, grid);
            mMapView.setLucyCleanZonePointList(designatedClearPointList);
        } else if (zoneInfo.getType() == ZoneType.NO_GO_ZONE) {
            List<LucyDesignateTypeBean> designatedClearPointList = LucyMapBuilder.getInstance().designatedTypesFromRoom(zoneInfo, grid);
            FileUtils2.logNogozone("updateLucyMapManagerPath mapid = " + zoneInfo.getZoneId() + " lucyGridGlobe =  " + mapGrid.toString());
            mMapView.setLucyNoGoZonePointList(designatedClearPointList);
        } else if (zoneInfo.getType() == ZoneType.ROOM_SEGMENTATION || zoneInfo.getType() == ZoneType.ROOM_SEGMENTATION_MODIFY) {
            // Boundaries arrive on a worker thread; the result is applied on the main thread
            // inside the callback.
            LucyMapBuilder.getInstance().loadRoomBoundariesAsync(zoneInfo, grid, new LoadCallback() {
                @Override
                public void onSuccess(Object value) {
                    List list = (List) value;
                    // on the main thread, where a tap chooses a room: none is lost between reading
                    // the chosen rooms and replacing the map's list
                    runOnUiThread(() -> {
                        if (curCleanMode == 3) {
                            // Choosing rooms: the rooms tapped on the map stay chosen when it is drawn again.
                            List<Integer> chosen = RoomDataUtils.getSelectedRoomIdList(mMapView.getLucyRoomSegmentBoundaryPointList());
                            for (LucyRoomBoundaryBean room : (List<LucyRoomBoundaryBean>) list) {
                                room.setSelected(chosen.contains(room.getRoomId()));
                            }
                        }
                        mMapView.setLucyRoomSegmentBoundaryPointList(list);
                        mLogoLayerMapView.setLucyRoomSegmentBoundaryPointList(list);
                        // the map's room list (clean settings, clean order) is the robot's rooms, as in
                        // showDeviceStatus
                        if (grid.isGridValid()) {
                            grid.getLucyMapPathMapInfoMode().setRoomBoundaryList(list);
                        }
                    });
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        } else if (zoneInfo.getType() == ZoneType.VIRTUAL_WALL) {
            List<VirtualWallBean> virtualWallBeanList = LucyMapBuilder.getInstance().virtualWallsFromRoom(zoneInfo, grid);
            mMapView.setVirtualWallBeanList(virtualWallBeanList);
        } else if (zoneInfo.getType() == ZoneType.NO_MOPPING_ZONE) {
            List<LucyDesignateTypeBean> vivaNoMoppingPointList = LucyMapBuilder.getInstance().designatedTypesFromRoom(zoneInfo, grid);
            mMapView.setVivaNoGoZoneScrubbingPointList(vivaNoMoppingPointList);
        } else if (zoneInfo.getType() == ZoneType.CARPET_AREA) {
            // Carpet areas are drawn only while the stored contour has no segments, and contours
            // only while it has some, so one form of carpet is drawn at a time.
            if (!RoomMapUtils.hasSegments(lucyMapManager.getPathStore().getCarpetContour())) {
                showCarpetAreas(zoneInfo, grid);
            }
        } else if (zoneInfo.getType() == ZoneType.CARPET_CONTOUR) {
            if (RoomMapUtils.hasSegments(lucyMapManager.getPathStore().getCarpetContour())) {
                showCarpetContours(zoneInfo, grid);
            }
        }
    }

    @OnClick({R.id.title_bar_iv_back, R.id.iv_title_bar_add, R.id.switch_lucy_map_beauty, R.id.iv_close})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_iv_back:
                // closeActivity is inherited from the base activity.
                closeActivity();
                break;
            case R.id.iv_title_bar_add:
                startActivity(new Intent(this, DetailSettingActivity.class));
                break;
            case R.id.switch_lucy_map_beauty:
                // Flips the session's map-loaded flag, which is passed to every MapLoadTask, and
                // makes the switch show it.
                SessionState.setMapLoaded(!SessionState.isMapLoaded());
                mSwitchLucyMapBeauty.setChecked(SessionState.isMapLoaded());
                // The check time is reset before the load is requested, so the builder's timing
                // starts again for the request.
                LucyMapBuilder.getInstance().resetCheckTime();
                //重置地图请求数据时间点位
                sendPendingMapRequest();
                break;
            case R.id.iv_close:
                //收缩勿扰模式
                showNotDisturbPanel = false;
                mLinNotDisturb.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initData() {
        device = DeviceManager.getCurrentDevice();
        // Resetting the session and then setting map-loaded to true starts each detail screen with
        // the beauty switch state on, which initListeners also shows.
        SessionState.getInstance().reset();
        SessionState.setMapLoaded(true);
        // The session's map store is fetched again after the reset, so the static field points at
        // the store the session now holds.
        lucyMapManager = SessionState.getInstance().getMapState();
        presenter.setDevice(device);
        presenter.registerListeners();

        productId = device.productId;
        // the MAC cache holds the robot opened before; reread this one's, as the Emma screen does
        SettingsStore.loadDeviceMac(device.iotId);
        SettingsStore.setDetailOpened(device.iotId, true);
        // Applies the system config cached for this device now, before the robot answers, so the
        // feature flags are set from the start.
        showMessage(SettingsStore.getSystemConfigData(DeviceManager.getCurrentDevice().iotId, true));
        // Clean info passed by the opening screen as a parcelable extra.
        cleanInfoItem = getIntent().getParcelableExtra(PrefKeys.cleanInfo);
        String curDetectId = getIntent().getStringExtra("detectid");
        if (!TextUtils.isEmpty(curDetectId)) {
            detectId = curDetectId;
        }
        mIvNotDisturb.setImageDrawable(ThemeResources.notDisturbDrawable);
        // The one-time layout listener handles a pending detection id and allows error updates
        // once the views are laid out.
        registerLayoutListener();
        // Model reset, history clear, update check and map clear are sent in this order on each
        // initData.
        presenter.resetModel();
        presenter.clearHistory();
        presenter.checkForOtaUpdate();

        presenter.clearMap();

        // busy is static, so a load flag left set by an earlier instance is cleared here.
        busy = false;
        // Starts the map list poll at once; it repeats every 5 seconds while in the foreground.
        handler.sendEmptyMessage(MSG_CHECK_MAP_STATUS);
        // Starts the watchdog that asks again up to three times while no valid grid has arrived.
        handler.sendEmptyMessageDelayed(MSG_MAP_EXCEPTION, MSG_RELOAD_MAP_TIME);


    }

    @Override
    protected void initListeners() {
        // The title bar's add icon is shown with the theme's drawable; tapping it opens
        // DetailSettingActivity.
        setIvAddVisibility(View.VISIBLE);
        setIvAddDrawable(ThemeResources.addIconDrawable);
        findViewById(R.id.title_bar_iv_back).setOnClickListener(this::onViewClicked);
        // Matches the map-loaded flag that initData sets to true.
        mSwitchLucyMapBeauty.setChecked(true);
        initMapViews();
        mGifLucyMapLoading.setImageResource(2131165449);
    }

    /**
     * 设置地图相关监听事件
     */
    private void initMapViews() {
        mIvScaleMap.setScaleType(ImageView.ScaleType.CENTER);
        // Both map views get the same padding and initial scale of 3.0, so their coordinates line
        // up.
        mMapView.setDefinePadding(definePadding);
        mMapView.setInitScaleLv(3.0f);
        // Each bitmap the map view renders is shown in the zoomable PhotoView, which is the view
        // the user sees and touches.
        mMapView.setmDrawBitmapListen(new DrawBitmapListener() {
            @Override
            public void onBitmapDrawn(Bitmap bitmap) {
                // While the previous status is 14, new bitmaps are skipped and the PhotoView keeps
                // the last one.
                if (lastRobotStatus != 14) {
                    mIvScaleMap.setImageBitmap(bitmap);
                    onMapBitmapReady(bitmap);
                    // Layers are shown only when isMapReady allows it; otherwise they stay
                    // invisible behind the loading animation.
                    if (isMapReady()) {
                        hideGifLoading();
                        mIvScaleMap.setVisibility(View.VISIBLE);
                        mLogoLayerMapView.setVisibility(View.VISIBLE);
                    } else {
                        mIvScaleMap.setVisibility(View.INVISIBLE);
                        mLogoLayerMapView.setVisibility(View.INVISIBLE);
                    }


                    //切换地图后,重新加载刷新地图, 地图加载完成后重置标记
                    if (mapInitialized) {
                        // Posted so it runs after the view has handled the new bitmap; the refresh
                        // is skipped in the background, but the flag is cleared either way.
                        mMapView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!inBackground) {
                                    if (curCleanMode == 5) {
                                        //定位模式下刷新地图中心点
                                        mMapView.refreshWithMargin(isSpotCleanMode(), true, false);
                                        mLogoLayerMapView.refreshWithMargin(isSpotCleanMode(), true, false);
                                    } else {
                                        mMapView.refresh(isSpotCleanMode());
                                    }
                                }
                                mapInitialized = false;
                            }
                        });

                    }
                }

            }
        });

        mLogoLayerMapView.setDefinePadding(definePadding);
        mLogoLayerMapView.setInitScaleLv(3.0f);

        // Only the finger lifting (ACTION_UP) is handled; what the tap does depends on
        // curCleanMode.
        mIvScaleMap.setOnSelfTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    touchX = Math.round(event.getX());
                    touchY = Math.round(event.getY());
                    // Mode 0: the tap is compared with each barrier icon's position in view
                    // pixels, and the first icon within the tolerance square opens its detail
                    // screen.
                    if (curCleanMode == 0) {
                        List<BarrierMapPositionBean> barrierMapPositionList = mLogoLayerMapView.getBarrierMapPositionList();
                        barrierTapped = false;
                        for (int i = 0; i < barrierMapPositionList.size(); i++) {
                            BarrierMapPositionBean barrierMapPositionBean = barrierMapPositionList.get(i);
                            int x = barrierMapPositionBean.getX();
                            int y = barrierMapPositionBean.getY();
                            int barrierType = barrierMapPositionBean.getBarrierType();

                            if (touchX > x - touchTolerance && touchX < x + touchTolerance) {
                                if (touchY > y - touchTolerance && touchY < y + touchTolerance) {
                                    barrierTapped = true;
                                    openBarrierDetail(barrierType);
                                    break;
                                }
                            }
                        }
                        // A tap that hits no barrier goes on to the carpet hit test with the same
                        // view coordinates.
                        if (!barrierTapped) {
                            openCarpetDetail();
                        }
                    } else if (curCleanMode == 3) {
                        //设置房间选中状态
                        touchX = (int) ((touchX - (currentRect.left - baseRect.left)) / mapScale);
                        touchY = (int) ((touchY - (currentRect.top - baseRect.top)) / mapScale);
                        // A small extra shift that grows with zoom: at scale 2 and 3 dp = 9 px it
                        // is (2 - 1) * 2 * 9 = 18, so x 400 becomes 418. At scale 1 it is 0.
                        int offset = (int) ((mapScale - initialScale) * mapScale * ScreenUtils.dp2px(3));
                        touchX += offset;
                        touchY += offset;
                        Point touchPoint = mMapView.screenToMap(touchX, touchY);
                        // Room label image: on the Lucy map (curMapId 1) it comes from the map
                        // view's grid, otherwise from the session grid.
                        Mat labelImg = new Mat();
                        // 根据地图模式选择房间标签图
                        if (isLucyMapMode()) {
                            labelImg = mMapView.getMapGrid().getImgMatLucyRoomLabel();
                        } else {
                            labelImg = SessionState.getInstance().getMapState().getMapGrid().getImgMatLucyRoomLabel();
                        }

                        OpencvJniHelper jniHelper = OpencvJniHelper.getInstance();
                        // Returns -1 for a point outside every room, and then nothing changes.
                        int roomIndex = jniHelper.getRoomIndexByPoint(labelImg, (int) touchPoint.x, (int) touchPoint.y);
                        if (-1 != roomIndex) {
                            List<LucyRoomBoundaryBean> ballist = mMapView.getLucyRoomSegmentBoundaryPointList();
                            // The tapped room's selection is toggled and the new list is set on
                            // both views, so they stay in step.
                            List<LucyRoomBoundaryBean> uploadtbnList = MapManageActivity.toggleRoomSelection(ballist, roomIndex);
                            mMapView.setLucyRoomSegmentBoundaryPointList(uploadtbnList);
                            mLogoLayerMapView.setLucyRoomSegmentBoundaryPointList(uploadtbnList);
                            if (mMapView.getMapGrid() != null) {
                                // The map view's grid is switched to room selection display with
                                // boundaries shown before the redraw.
                                mMapView.getMapGrid().getLucyShowElement().setCurCleanModeByDev(3);
                                mMapView.getMapGrid().getLucyShowElement().setNeedShowRoomSegmentBoundary(true);
                            }
                            mMapView.refresh(isSpotCleanMode());
                            mLogoLayerMapView.refresh(isSpotCleanMode());
                        }
                    } else if (curCleanMode == 5) {
                        //根据缩放比例换算偏移值
                        touchX = Math.round((touchX - (currentRect.left - baseRect.left)) / mapScale);
                        touchY = Math.round((touchY - (currentRect.top - baseRect.top)) / mapScale);
                        // Zoom-dependent shift: scale 1 gives 3 / 1 - 3 = 0, scale 1.5 gives 3 /
                        // 0.5 - 3 = 3, scale 1.9 gives 27, which the cap lowers to 15. At exactly
                        // 2 the float division gives Infinity, which the cap also turns into 15.
                        float offsetValue = 3.0f / Math.abs(mapScale - 2.0f) - 3;
                        if (offsetValue >= 15) {
                            offsetValue = 15;
                        }
                        // The capped shift plus the same zoom term as room mode; at scale 1 both
                        // are 0.
                        int offsetValueScale = (int) ((offsetValue + (mapScale - 1) * mapScale * ScreenUtils.dp2px(3)));
                        touchX += offsetValueScale;
                        touchY += offsetValueScale;
                        Point touchPoint = mMapView.screenToMap(touchX, touchY);
                        MapGrid refreshMapGrid = mMapView.getMapGrid();
                        // Without a scan grid the spot can't be placed, and the tap is ignored.
                        if (refreshMapGrid.getScanGrid() == null) {
                            return false;
                        } else {
                            // Five points: the tapped map point first, then the four corners of a
                            // square around the tap.
                            ArrayList<PointForJni> points = buildPointsForJni(touchPoint, refreshMapGrid, 1.0f, touchX, touchY);
                            // The first converted cell is the spot pose and the rest are the clean
                            // range around it.
                            List<Point> pointlist = LucyMapBuilder.getInstance().toCellPoints(refreshMapGrid, points);
                            // A tap outside the beautified map image is treated as out of bounds.
                            boolean outOfBounds = !ScreenUtils.isValidPosition(touchPoint, BaseDetailActivity.this.mMapView.getMapGrid().getImgLucyBeautifulMat());
                            // spotInfo is replaced only for an in-bounds tap that produced cells;
                            // otherwise the previous spot is kept.
                            if (!outOfBounds && pointlist.size() > 0) {
                                VivaSpotInfoBean.SpotPoseBean SpotPoseBean = new VivaSpotInfoBean.SpotPoseBean();
                                SpotPoseBean.setX(pointlist.get(0).x);
                                SpotPoseBean.setY(pointlist.get(0).y);
                                List<VivaSpotInfoBean.CleanRangeBean> baanls = new ArrayList<>();
                                for (int i = 1; i < pointlist.size(); i++) {
                                    VivaSpotInfoBean.CleanRangeBean pointl = new VivaSpotInfoBean.CleanRangeBean();
                                    pointl.setX(pointlist.get(i).x);
                                    pointl.setY(pointlist.get(i).y);
                                    baanls.add(pointl);
                                }

                                spotInfo = new VivaSpotInfoBean();
                                spotInfo.setSpot_pose(SpotPoseBean);
                                spotInfo.setClean_range(baanls);
                            }
                            // On Lucy or Ollie devices with the dock check enabled, a spot inside
                            // the dock area is refused with a message and the map is not updated;
                            // spotInfo may already hold the new spot at that point.
                            if (AppConfig.checkDockArea && DeviceManager.isCurrentLucyOrOllie()) {
                                //判断是否在充电桩区域内
                                boolean isDocking = ScreenUtils.isInDockArea(touchX, touchY, mLogoLayerMapView.getDockAreaPosition());
                                if (isDocking) {
                                    //提示重新选择地点
                                    showLoading(activityResources.getString(2131624702));
                                    return false;
                                }
                            }
                            if (outOfBounds) {
                                //提示重新选择地点
                                showLoading(activityResources.getString(2131624469));
                            } else {
                                // The new spot goes on the grid and both views move the marker to
                                // the converted position, keeping the map's margins.
                                mMapView.getMapGrid().setVivaSpotInfoBean(spotInfo);
                                mMapView.setLocatLogoPosX(touchX);
                                mMapView.setLocatLogoPosY(touchY);
                                mMapView.refreshWithMargin(isSpotCleanMode(), true, false);
                                mLogoLayerMapView.setLocatLogoPosX(touchX);
                                mLogoLayerMapView.setLocatLogoPosY(touchY);
                                mLogoLayerMapView.refreshWithMargin(isSpotCleanMode(), true, false);
                            }
                        }
                    }
                }
                return false;
            }
        });
        mIvScaleMap.setOnScaleChangeListener(new OnScaleChangeListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                // The logo layer is scaled with the PhotoView, so icons keep their size relative
                // to the map while zooming.
                mLogoLayerMapView.setLogoScaleByMagnifacat(mIvScaleMap.getScale());
            }
        });
        mIvScaleMap.setOnMatrixChangeListener(new OnMatrixChangeListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                // Only the first rectangle is kept as the base; each later one becomes
                // currentRect, and the difference is the pan.
                if (baseRect == null) {
                    baseRect = new RectF(rect.left, rect.top, rect.right, rect.bottom);
                }
                currentRect = rect;
                mapScale = mIvScaleMap.getScale();
                // The logo layer is shifted with the pan so icons stay over the map.
                mLogoLayerMapView.setLayerOffset(rect.left, rect.top);
            }
        });
    }

    /**
     * The first matching rule decides: a robot that isn't cleaning shows its map at once; a
     * relocalizing one doesn't; the Lucy map or the show-begin setting shows it; otherwise the
     * subtitle text must parse to 120 or more. "130" gives true, "95" false, and empty or
     * unparsable text false.
     */
    protected boolean isMapReady() {
        if (!isRobotCleaning()) {
            return true;
        }

        if (relocalStatus == 1) {
            return false;
        }

        if (isLucyMapMode()) {
            return true;
        }

        if (SettingsStore.isShowLucyMapBegin()) {
            return true;
        }

        try {
            if (!TextUtils.isEmpty(batteryText)) {
                return Float.parseFloat(batteryText) >= 120;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Lets other classes set or clear the shared load flag, for example after a load ends without
     * a MSG_LOAD_MAP_BITMAP.
     */
    public static synchronized void setBusy(boolean busy) {
        BaseDetailActivity.busy = busy;
    }

    @Override
    public void showImage(byte[] btyes) {
        // Only a non-empty image is kept, cancels the wait dialog timeout and is shown in an open
        // detect popup; the wait dialog closes for any answer.
        if (btyes != null && btyes.length > 0) {
            detectImage = btyes;
            handler.removeMessages(MSG_WAIT_DIALOG);
            if (detectPopup != null) {
                detectPopup.showMedia(btyes);
            }
        }
        dismissWaitDialog();
    }

    /**
     * Any open detect popup is closed first, so missing arguments still close the old one; a new
     * popup needs a path, type and name.
     */
    private synchronized void showDetectPopup(String path, String type, String name) {
        dismissDetectPopup();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }

        detectPopup = new DetectDetailPopuowindows(activity);
        detectPopup.setTouchable(true);
        detectPopup.setOutsideTouchable(false);
        detectPopup.setFocusable(true);
        detectPopup.setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup's button runs startCleanOrShowError, then closes the popup.
                startCleanOrShowError();
                detectPopup.dismiss();
            }
        });
        detectPopup.setDetectInfo(path, type, name);
        // The image may arrive before the popup opens; it is shown here in that case, and
        // showImage handles the other order.
        if (detectImage != null) {
            detectPopup.showMedia(detectImage);
        }

        detectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The screen dimming set below is undone when the popup closes by any route.
                setWindowAlphaNormal();
            }
        });
        setWindowAlphaDim();
        detectPopup.showAtAnchorDefault(mIvBack);
    }

    private void showMonitorPopup(List<MonitorDetectItem> detectList) {
        refreshMonitorPopup(detectList, true);
    }

    /**
     * With showPopup true any open popup is dismissed first; with false the list is refreshed and
     * shown again at the new offset without dismissing.
     */
    private void refreshMonitorPopup(List<MonitorDetectItem> detectList, boolean showPopup) {
        if (showPopup) {
            dismissMonitorPopup();
        }
        // A null or empty list leaves the popup as it is, dismissed or not.
        if (detectList == null) {
            return;
        }
        if (detectList.size() == 0) {
            return;
        }

        // The popup is created once with the given list; later calls reuse it and give it the
        // monitorDetectList field.
        if (monitorPopup == null) {
            monitorPopup = new CleanPlanList(activity);
            monitorPopup.setTouchable(true);
            monitorPopup.setOutsideTouchable(false);
            monitorPopup.setFocusable(false);
            monitorPopup.setItems(detectList);
            monitorPopup.setItemClickListener((v, pos) -> {
                // A tap removes the item; a long press asks again for its detail.
                onMonitorItemRemoved(v, pos);
            });
            monitorPopup.setItemLongClickListener((v, pos) -> {
                onMonitorItemRetry(v, pos);
            });
        } else {
            monitorPopup.setItems(monitorDetectList);
        }

        // The popup sits below the error rows, 29 dp each, and below the relocalization label when
        // it is shown. Two errors give 58 dp; a visible label adds 8 dp plus its height and top
        // margin.
        int heightOffset = errorMsgList.size() * ScreenUtils.dp2px(29);
        ((CleanPlanList) monitorPopup).setDialogShowing(dialogShowCount != 0);
        if (mTvLucyMapRelocalStatus.getVisibility() == View.VISIBLE) {
            int top = ScreenUtils.dp2px(8) + getRelocalStatusHeight();
            heightOffset += top;
        }
        ((CleanPlanList) monitorPopup).setDialogShowing(dialogShowCount != 0);
        monitorPopup.showAtAnchor(this.mLinCleanInfoRegion, 0, heightOffset);

        // Posted so the do-not-disturb panel's margin is worked out after the popup has been laid
        // out and its height is known.
        mIvBack.post(new Runnable() {
            @Override
            public void run() {
                //勿扰模式panel
                updateNotDisturbMargin();
            }
        });
    }

    private void dismissDetectPopup() {
        // The detect popup is set to null when dismissed, so each detection builds a new one.
        if (detectPopup != null) {
            detectPopup.dismiss();
            detectPopup = null;
        }
    }

    private void dismissMonitorPopup() {
        // The monitor popup object is kept after dismissal, so the next refresh reuses it with its
        // listeners.
        if (monitorPopup != null) {
            monitorPopup.dismiss();
        }
    }

    protected void startCleanOrShowError() {
        // Checked in order: relocalization first, then status 20, then the current work mode "3",
        // which asks the user to confirm; otherwise the stop command is sent.
        if (relocalStatus == 1) {
            showToastMessage(activityResources.getString(2131624039));
        } else if (robotStatus == 20) {
            showToastMessage(activityResources.getString(2131624342));
        } else if ("3".equals(cleanParams.getCurWorkCleanMode())) {
            showConfirmDialog();
        } else {
            presenter.sendStopCommand();
        }
    }

    private void showConfirmDialog() {
        // An open confirm dialog is closed before the new one replaces it, so only one is shown.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = new CommonDialog(this);
        confirmDialog.setTitle(2131624081);
        confirmDialog.setBodyVisibility(View.VISIBLE);
        confirmDialog.setMessage(2131624082);
        confirmDialog.setNegativeVisibility(View.GONE);
        confirmDialog.setNegativeButton(2131624152, (dialog, which) -> {
            confirmDialog.dismiss();
        });
        confirmDialog.show();
    }

    private int getRelocalStatusHeight() {
        int heightOffset = 0;
        // Zero while the label is hidden; otherwise its measured height plus its top margin.
        if (mTvLucyMapRelocalStatus.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvLucyMapRelocalStatus.getLayoutParams();
            heightOffset += mTvLucyMapRelocalStatus.getHeight() + params.topMargin;
        }
        return heightOffset;
    }

    private void updateNotDisturbMargin() {
        // Nothing is moved while the panel is closed by the user.
        if (!showNotDisturbPanel) {
            return;
        }
        // The margin adds, each with an 8 dp gap, the relocalization label, the error rows (29 dp
        // each) and the open monitor popup's content height. With only two errors shown it is 8 +
        // 58 = 66 dp.
        int heightOffset = 0;
        if (mTvLucyMapRelocalStatus.getVisibility() == View.VISIBLE) {
            heightOffset += ScreenUtils.dp2px(8) + getRelocalStatusHeight();
        }
        if (!errorMsgList.isEmpty()) {
            heightOffset += ScreenUtils.dp2px(8) + errorMsgList.size() * ScreenUtils.dp2px(29);
        }
        if (monitorPopup != null && monitorPopup.isShowing()) {
            heightOffset += ScreenUtils.dp2px(8) + monitorPopup.getContentView().getHeight();
        }
        if (heightOffset != 0 && heightOffset == getRelocalStatusHeight()) {
            //底部无信息, 顶部同样内容时,添加间隙保持与底部不重合
            heightOffset += ScreenUtils.dp2px(8);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLinNotDisturb.getLayoutParams();
        params.topMargin = heightOffset;
        mLinNotDisturb.setLayoutParams(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ShareHelper gets every result first.
        ShareHelper.onActivityResult(this, requestCode, resultCode, data);
        // A result for chargeRequestCode with "needcharge" set starts cleaning now and once more 5
        // seconds later.
        if (requestCode == chargeRequestCode && data != null && data.getBooleanExtra("needcharge", false)) {
            presenter.startCleaning();
            mIvBack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.startCleaning();
                }
            }, 5000);
        }
    }

    private void registerLayoutListener() {
        // The listener removes itself after its first call, so this runs once per registration.
        mIvBack.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    //监听主界面绘制完成的事件
    protected ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // A detection id without '/' starts a detail request: wait dialog, pendingDetect,
            // timeout, then both presenter calls with the id; the image and name answers arrive in
            // showImage and setAccountInfo.
            if (!TextUtils.isEmpty(detectId)) {
                NoopReporter.getInstance().report("123456790000 jpush OnGlobalLayoutListener mDetectId = " + detectId);
                if (!detectId.contains("/")) {
                    showWaitDialog();
                    pendingDetect = true;
                    // The handler is created if it doesn't exist yet, since the timeout is posted
                    // on it.
                    if (null == handler) {
                        ensureHandler();
                    }
                    handler.sendEmptyMessageDelayed(MSG_WAIT_DIALOG, detectTimeout);
                    presenter.setDeviceName(detectId);
                    detectImage = null;
                    presenter.setDeviceNameQuoted(detectId);
                }

            }
            // From now on setName sends error changes to the screen.
            markErrorReportReady();
            mIvBack.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
    };


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_FIRMWARE_UPDATE: {
                String version = (String) msg.obj;
                // Any version other than "0" marks an update and offers the dialog. For "0" the
                // dot stays only while another kind of update is pending.
                if (!version.equalsIgnoreCase("0")) {
                    mIvDeviceUpgradeDot.setVisibility(View.VISIBLE);
                    PopupManager.getInstance().showUpdateDialog(activity, version, device.iotId, v -> openSoftwareUpdate(v));
                    break;
                }
                if (!SettingsStore.hasOtherUpdate(device.iotId)) {
                    mIvDeviceUpgradeDot.setVisibility(View.GONE);
                    break;
                }
                mIvDeviceUpgradeDot.setVisibility(View.VISIBLE);
                break;
            }
            case MSG_WAIT_DIALOG:
                dismissWaitDialog();
                break;
            case MSG_GET_MAP:
                // Removes a queued copy before posting the next, so the loop stays at one pending
                // message; it posts again only in the foreground.
                handler.removeMessages(MSG_GET_MAP);
                if (!inBackground) {
                    handler.sendEmptyMessageDelayed(MSG_GET_MAP, 5000);
                }
                // Sends the last grid's timestamp as text, "0" when there is no grid or after
                // resetTimeStamp.
                long timeStamp = mapGrid != null ? mapGrid.getLucyTimeStamp() : 0;
                presenter.sendStringCommand(timeStamp + "");
                break;
            case MSG_LOAD_MAP_BITMAP:
                //激光地图
                MapGrid changedMapGrid = (MapGrid) msg.obj;
                changedMapGrid.setVivaSpotInfoBean(spotInfo);
                // A map without the robot's and the dock's places of its own takes them from the last pose.
                if (!changedMapGrid.isHasRobotAndChargingPos() && poseInfo != null) {
                    changedMapGrid.setTrailX(poseInfo.getRobotPosX());
                    changedMapGrid.setTrailY(poseInfo.getRobotPosY());
                    changedMapGrid.setTrailTheta(poseInfo.getRobotrotation());
                    changedMapGrid.setDockTrailX(poseInfo.getDockPosX());
                    changedMapGrid.setDockTrailY(poseInfo.getDockPosY());
                    changedMapGrid.setDockTrailTheta(poseInfo.getDockRotation());
                }
                // The spot marker is shown only in mode 5.
                if (curCleanMode == 5) {
                    mMapView.setNeedShowLocatLogo(true);
                    mLogoLayerMapView.setNeedShowLocatLogo(true);
                } else {
                    mMapView.setNeedShowLocatLogo(false);
                    mLogoLayerMapView.setNeedShowLocatLogo(false);
                }

                // The grid becomes the current one before the zone layers are drawn on it, so the
                // views and updateMapPath see the same grid.
                mapGrid = changedMapGrid;
                mapLoaded = true;
                onMapDataReady();
                // The map screens draw the current map's picture (one pixel a cell), by its name,
                // and the room list is the map's rooms until the robot's segmentation is chosen in.
                if (changedMapGrid.isGridValid() && !mapManageInfos.isEmpty()) {
                    PicCache.putPic(mapManageInfos.get(0).getMap_name(), MapBitmapView.gridPicture(changedMapGrid));
                }
                // A grid with a room label image but no room list gets the list parsed from that
                // image.
                if (changedMapGrid.getImgMatLucyRoomLabel() != null && changedMapGrid.getLucyMapPathMapInfoMode().getRoomBoundaryList().isEmpty()) {
                    changedMapGrid.getLucyMapPathMapInfoMode().setRoomBoundaryList(MapManageActivity.parseRoomBoundaries(changedMapGrid.getImgMatLucyRoomLabel()));
                }

                // Every stored zone is drawn again on the new grid, in this order, so layers
                // survive a map reload; patrol routes are not drawn here.
                if (lucyMapManager.getPathStore().getNoGoZone() != null) {
                    updateMapPath(lucyMapManager.getPathStore().getNoGoZone(), changedMapGrid);
                }

                if (lucyMapManager.getPathStore().getDesignatedArea() != null) {
                    updateMapPath(lucyMapManager.getPathStore().getDesignatedArea(), changedMapGrid);
                }

                //绘制区域路径
                if (lucyMapManager.getPathStore().getRoomSegmentation() != null) {
                    updateMapPath(lucyMapManager.getPathStore().getRoomSegmentation(), changedMapGrid);
                }

                if (lucyMapManager.getPathStore().getVirtualWall() != null) {
                    updateMapPath(lucyMapManager.getPathStore().getVirtualWall(), changedMapGrid);
                }

                //禁拖区
                if (lucyMapManager.getPathStore().getNoMoppingZone() != null) {
                    updateMapPath(lucyMapManager.getPathStore().getNoMoppingZone(), changedMapGrid);
                }


                //地毯区域
                if (lucyMapManager.getPathStore().getCarpetArea() != null) {
                    updateMapPath(lucyMapManager.getPathStore().getCarpetArea(), changedMapGrid);
                }

                //地毯轮廓
                if (lucyMapManager.getPathStore().getCarpetContour() != null) {
                    updateMapPath(lucyMapManager.getPathStore().getCarpetContour(), changedMapGrid);
                }

                // The grid is tagged with the current map id and clean mode used when it is drawn.
                changedMapGrid.setCurMapId(curMapId);
                changedMapGrid.setCurSelectedCleanMode(curCleanMode);
                // Designate mode 1 shows designated areas only when showDesignatedArea is set;
                // mode 3 hides room names and areas and switches to room selection display.
                if (designateType == 1) {
                    //指定区域
                    LucyShowElement lucyShowElement = changedMapGrid.getLucyShowElement();
                    onDesignateModeShow();

                    if (showDesignatedArea) {
                        lucyShowElement.setNeedShowDesignatedArea(true);
                    } else {
                        lucyShowElement.setNeedShowDesignatedArea(false);
                    }

                    lucyShowElement.setCurCleanModeByDev(1);
                } else if (designateType == 3) {
                    LucyShowElement lucyShowElement = changedMapGrid.getLucyShowElement();
                    lucyShowElement.setNeedShowRoomName(false);
                    lucyShowElement.setNeedShowDesignatedArea(false);
                    lucyShowElement.setCurCleanModeByDev(3);
                }

                // With semantic instance cleaning supported, the session grid's segment results
                // are copied onto the new grid when the session grid is valid.
                boolean diewei = SettingsStore.getSupportSemanticInstanceClean(DeviceManager.getCurrentDevice().iotId).equals("1");
                if (diewei && lucyMapManager.getMapGrid().isGridValid()) {
                    changedMapGrid.getLucyMapPathMapInfoMode().setSegmentResultList(lucyMapManager.getMapGrid().getLucyMapPathMapInfoMode().getSegmentResultList());
                }


                if (AppConfig.showCleanParamsOnMap) {
                    mLogoLayerMapView.setVivaCleanParams(cleanParams);
                }
                // Both views take the new grid; the busy flag is cleared next so the next request
                // can start a load.
                showGridMap(changedMapGrid);

                //防止高频率更新,更新状态
                busy = false;

                break;
            case MSG_CHECK_MAP_STATUS:
                // The map list poll repeats every 5 seconds while in the foreground and stops when
                // showMapList arrives or the retry limit is reached.
                handler.removeMessages(MSG_CHECK_MAP_STATUS);
                if (!inBackground) {
                    sendMapBytes();
                    handler.sendEmptyMessageDelayed(MSG_CHECK_MAP_STATUS, MSG_CHECK_MAP_STATUS_TIME);
                }
                break;

            case MSG_MAP_EXCEPTION:
                handler.removeMessages(MSG_MAP_EXCEPTION);
                // Counts a retry only while the session grid is still invalid; once it is valid
                // the watchdog stops by itself.
                if (isGridInvalid()) {
                    if (++retryCount > MSG_CHECK_MAP_RETRY) {
                        handler.removeMessages(MSG_CHECK_MAP_STATUS);
                    } else {
                        handler.sendEmptyMessage(MSG_CHECK_MAP_STATUS);
                        handler.sendEmptyMessageDelayed(MSG_MAP_EXCEPTION, MSG_RELOAD_MAP_TIME);
                    }
                }
                break;
            case MSG_REQUEST_MAP:
                // Replays the last load request only in the foreground.
                if (!inBackground) {
                    sendPendingMapRequest();
                }
                break;
            case MSG_UPDATE_LUCY_MAP_MANAGER_PATH:
                if (handler != null) {
                    // Removing queued copies means a burst of requests ends in one path request
                    // for the newest map id in arg1.
                    handler.removeMessages(MSG_UPDATE_LUCY_MAP_MANAGER_PATH);
                    int map_id = msg.arg1;
                    FileUtils2.logNogozone("updateLucyMapManagerPath msgLucyGetMapPath map_id= " + map_id);
                    requestMapPaths(map_id);
                }
                break;
            case MSG_MAP_CONFIG_FINISH:
                presenter.stopMapping();
                break;
            case MSG_CHANGE_CLEAN_ZONE:
                // Tells the robot the clean zone changed; sent 50 ms after new clean params in the
                // callers.
                presenter.sendCommandType(1);
                break;
            case MSG_REFRESH_MAP:
                refreshMapViews();
                break;
            case MSG_RESET_MODEL:
                handler.removeMessages(MSG_RESET_MODEL);
                presenter.resetModel();
                break;
            case MSG_CLEAR_MAP_LOADING:

                // The scale reset and redraw that onResume schedules before the map is shown
                // again.
                resetMapScale();

                refreshMapViews();
                break;
            case MSG_UPDATE_LOCAL_STATUS_UI:
                //警告,错误,对应展示在指定的区域内
                errorMsgList = (List<ErrorMsgItem>) msg.obj;
                updateLocalStatusView();
                //底部监听集合
                if (monitorPopup != null && monitorPopup.isShowing()) {
                    showMonitorPopup(monitorDetectList);
                }
                mIvBack.post(new Runnable() {
                    @Override
                    public void run() {
                        updateNotDisturbMargin();
                    }
                });
                break;
            case MSG_REQUEST_DESIGHATE_MAP:
                // The handler is created if needed before this message posts its own retry.
                ensureHandler();
                handler.removeMessages(MSG_REQUEST_DESIGHATE_MAP);
                // While a load is running it asks again every 300 ms; afterwards it marks the
                // session dirty, posts the first map's id and name as a sticky event and replays
                // the last load.
                if (busy) {
                    handler.sendEmptyMessageDelayed(MSG_REQUEST_DESIGHATE_MAP, 300);
                } else {
                    SessionState.setDirty(true);
                    if (mapManageInfos.size() > 0) {
                        MapManagerInfoEvent event = new MapManagerInfoEvent();
                        event.setMapId(mapManageInfos.get(0).getMap_id());
                        event.setmMapName(mapManageInfos.get(0).getMap_name());
                        EventBus.getDefault().postSticky(event);
                    }
                    sendPendingMapRequest();
                }
                // Subclasses are told on every pass, including those that only post a retry.
                onSegmentChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void showTitle(String title) {
        // Stores the text for subclasses; nothing else here reads it.
        pendingCommand = title;
    }

    @Override
    public void showSubtitle(String battery) {
        batteryText = battery;
    }

    public void setFirmwareVersion(String version) {
        this.firmwareVersion = version;
    }

    /***
     * 异常信息
     *
     * @param code
     */
    @Override
    public void setName(String code) {
        // Empty or "-1" means no error: the list and popup are cleared, and the monitor popup
        // moves up only when the previous code was different.
        if (TextUtils.isEmpty(code) || code.equals("-1")) {
            errorMsgList.clear();
            PopupManager.getInstance().dismissErrorList();
            if (!lastErrorCodes.equals(code) && monitorPopup != null && monitorPopup.isShowing()) {
                //Error消失时, M显示时, (点掉monitordialog时)重新计算位置
                showMonitorPopup(monitorDetectList);
            }
            lastErrorCodes = code;
            // The code is stored per device before parsing, so other screens read the latest code
            // even when parsing fails.
            SettingsStore.setCurRobotError(device.iotId, code);
            return;
        }
        if (code.equals(lastErrorCodes)) {
            return;
        }
        SettingsStore.setCurRobotError(device.iotId, code);
        // Stored before parsing, so a string that fails to parse isn't parsed again until a
        // different string arrives.
        lastErrorCodes = code;
        try {
            //1;2;3;4
            String[] codes = code.split(";");
            List<ErrorMsgItem> errorMsgItems = new ArrayList<>();
            for (int i = 0; i < codes.length; i++) {
                // Codes are ';' separated numbers. For "3;-2" with level 50 and do-not-disturb on,
                // the items are for 3, -2 and -3; with level 90 only 3 and -3 remain.
                int codeItem = Integer.valueOf(codes[i]);
                ErrorMsgItem itemToAdd = null;

                if (codeItem == -2) {
                    if (parameterValue < 80) {
                        itemToAdd = AbnormalCodeMessages.getInstance().buildErrorItem(activityResources, codeItem);
                        // Items already in the list or with an empty message are skipped.
                        if (itemToAdd != null && !errorMsgItems.contains(itemToAdd) && !TextUtils.isEmpty(itemToAdd.getErrorMsg())) {
                            errorMsgItems.add(itemToAdd);
                        }
                    }
                    //如果在勿扰模式中 添加勿扰内容
                    if (BaseActivity.isSettingEnabled(doNotDisturbStatus)) {
                        itemToAdd = AbnormalCodeMessages.getInstance().buildErrorItem(activityResources, -3);
                    }
                } else {
                    itemToAdd = AbnormalCodeMessages.getInstance().buildErrorItem(activityResources, codeItem);
                }
                if (itemToAdd != null && !errorMsgItems.contains(itemToAdd) && !TextUtils.isEmpty(itemToAdd.getErrorMsg())) {
                    errorMsgItems.add(itemToAdd);
                }
            }
            // Only a changed list is sent, and only after the first layout; the screen update runs
            // through the handler.
            if (errorReportReady && !ScreenUtils.isSameList(errorMsgItems, errorMsgList)) {
                //如果生成的errorMsgList 与原有的数据不一致, 更新页面
                Message msg = new Message();
                msg.what = MSG_UPDATE_LOCAL_STATUS_UI;
                msg.obj = errorMsgItems;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /***
     * 设备问题的 描述  视图
     * @param detectItem
     */
    @Override
    public void showMonitorItem(MonitorDetectItem detectItem) {
        if (detectItem != null) {
            // At five items the fifth is dropped before the new one goes in front, so the list
            // holds at most five; it is then sorted by time and duplicates removed.
            if (monitorDetectList.size() >= 5) {
                monitorDetectList.remove(4);
            }
            monitorDetectList.add(0, detectItem);
            monitorDetectList = MonitorHelper.getInstance().sortItemsByTime(monitorDetectList);
            monitorDetectList = MonitorHelper.getInstance().removeDuplicateItems(monitorDetectList);
        }
        //刷新Monitor列表
        refreshMonitorPopup(monitorDetectList, false);
    }

    /***
     * 勿扰模式状态
     * @param url
     */
    @Override
    public void setUrl(String url) {
        doNotDisturbStatus = url;
        // Do-not-disturb on shows the title icon and, unless the user closed it, the panel at its
        // computed margin.
        if (BaseActivity.isSettingEnabled(url)) {
            //勿扰模式中
            mIvNotDisturb.setVisibility(View.VISIBLE);
            if (!showNotDisturbPanel) {
                mLinNotDisturb.setVisibility(View.GONE);
            } else {
                mLinNotDisturb.setVisibility(View.VISIBLE);
                updateNotDisturbMargin();
            }
        } else {
            mIvNotDisturb.setVisibility(View.GONE);
            mLinNotDisturb.setVisibility(View.GONE);
        }
    }

    /***
     * 地图管理开关
     */
    @Override
    public void setTip(String tip) {
        this.enableMapManage = tip;
        // Stored per device first; a value other than "1" then empties the map and its zones in
        // both views.
        SettingsStore.setEnableMapManage(device.iotId, tip);
        if (!SettingsStore.getEnableMapManage(DeviceManager.getCurrentDevice().iotId).equals("1")) {
            //还原地图到初始状态
            clearMapLayers();
        }
    }

    /***
     * 重定位状态更新
     * @param status
     */
    @Override
    public void setRelocStatus(int status) {
        NoopReporter.getInstance().report("xxxxxxxxxxxxxxxxxxx updateLucyReLocalStatus status =" + status);
        // Acts only when the status changes: it sets the loading text for the new state, clears
        // the map, asks for a new one a second later and sets the timestamp to 0.
        if (this.relocalStatus != status) {
            relocalStatus = status;
            if (relocalStatus == 1) {
                // Status 1 shows the relocalizing text and restarts the animation; other values
                // show the finished text and reveal the map when isMapReady allows it.
                mTvMapLoading.setText(activityResources.getString(2131624520));
                startMapLoadingAnim();
            } else {
                mTvMapLoading.setText(activityResources.getString(2131624519));
                if (isMapReady()) {
                    hideGifLoading();
                    mLogoLayerMapView.setVisibility(View.VISIBLE);
                    mIvScaleMap.setVisibility(View.VISIBLE);
                }
            }
            //重新定位后,清空掉,Grid 数据
            clearMapLayers();
            handler.sendEmptyMessageDelayed(MSG_GET_MAP, 1000);

            resetTimeStamp();
        }

        // Runs on every call, so the map is hidden whenever isMapReady is false.
        if (!isMapReady()) {
            mLogoLayerMapView.setVisibility(View.INVISIBLE);
            mIvScaleMap.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 启动动画
     */
    protected void startMapLoadingAnim() {
        mRelGifMapLoading.setVisibility(View.VISIBLE);
        if (loadingDrawable == null) {
            loadingDrawable = (GifDrawable) mGifLucyMapLoading.getDrawable();
        }

        // The animation starts again from the first frame each time.
        loadingDrawable.seekTo(0);
        if (!loadingDrawable.isPlaying()) {
            loadingDrawable.start();
        }
    }

    /***
     * 结束动画
     */
    protected void hideGifLoading() {
        // The animation is stopped only when the loading layout was visible.
        if (mRelGifMapLoading.getVisibility() == View.VISIBLE) {
            mRelGifMapLoading.setVisibility(View.GONE);
            if (loadingDrawable != null) {
                loadingDrawable.stop();
            }
        }

    }

    @Override
    public void setOption(String type, boolean isOpen) {
    }


    @Override
    public void setAccountInfo(String id, String value, String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Only an answer to a pending request opens the popup; the flag is cleared so later
        // answers don't open another.
        if (pendingDetect) {
            pendingDetect = false;
            showDetectPopup(id, value, name);
        }

    }

    public void setSweepLevel(TextView textView, String level) {
        try {
            // Only the integer part is kept: "87.6" gives 87; text that doesn't parse gives 0.
            parameterValue = (int) Float.valueOf(level).floatValue();
        } catch (Exception e) {
            e.printStackTrace();
            parameterValue = 0;
        }
        int old_vacum_level = SettingsStore.getCurRobotBatteryLevel(device.iotId);

        // The level is stored per device only when it changed.
        if (old_vacum_level != parameterValue) {
            SettingsStore.setCurRobotBatteryLevel(device.iotId, parameterValue);
        }
        textView.setText(parameterValue + "");
        // Status 12 with a value of 100 or more is reported as charge complete (13, a charging
        // state; 100 is the error state of updateRobotStatus).
        if (robotStatus == 12 && parameterValue >= 100) {
            updateRobotStatus(13);
        }
    }

    @Override
    public void setVolume(int id) {
        // A positive id opens the info dialog and asks for the map list.
        if (id > 0) {
            PopupManager.getInstance().showInfoDialog(activity);
            sendMapBytes();
        }
    }

    @Override
    public void setCount(int type) {
        // The mode is stored even when the robot is idle; the relocalization label shows it only
        // while cleaning or patrolling.
        designateType = type;
        boolean status = RobotStatusEvent.Companion.isCleaningOrPatroling(robotStatus);
        if (status) {
            //如果在设备在执行任务中，显示mTvLucyMapRelocalStatus
            mTvLucyMapRelocalStatus.setVisibility(View.VISIBLE);
            // Label text by mode: 1, 4, 3, 5 and either 2 or 7 each add their own suffix to the
            // same prefix; other modes add a default one.
            if (designateType == 1) {
                mTvLucyMapRelocalStatus.setText(activityResources.getString(2131624527) + activityResources.getString(2131624528));
            } else if (designateType == 4) {
                mTvLucyMapRelocalStatus.setText(activityResources.getString(2131624527) + activityResources.getString(2131624550));
            } else if (designateType == 3) {
                mTvLucyMapRelocalStatus.setText(activityResources.getString(2131624527) + activityResources.getString(2131624530));
            } else if (designateType == 2 || designateType == 7) {
                mTvLucyMapRelocalStatus.setText(activityResources.getString(2131624527) + activityResources.getString(2131624721));
            } else if (designateType == 5) {
                mTvLucyMapRelocalStatus.setText(activityResources.getString(2131624527) + activityResources.getString(2131625053));
            } else {
                mTvLucyMapRelocalStatus.setText(activityResources.getString(2131624527) + activityResources.getString(2131624529));
            }
        } else {
            mTvLucyMapRelocalStatus.setVisibility(View.INVISIBLE);
        }

        // The error list, monitor popup and panel margin are laid out again only when the cleaning
        // or patrolling state changes, since the label's visibility moves them.
        if (wasCleaningOrPatroling != status) {
            //手动刷新上方的run 状态
            wasCleaningOrPatroling = status;
            updateLocalStatusView();
            if (monitorPopup != null && monitorPopup.isShowing()) {
                showMonitorPopup(monitorDetectList);
            }
            updateNotDisturbMargin();
        }
    }

    /**
     * 判断是否处于清扫状态中
     */
    protected boolean isRobotCleaning() {
        return RobotStatusEvent.Companion.isCleaning(robotStatus);
    }

    /**
     * 请求加载地图
     * @param mode
     * @param time
     */
    @Override
    public void setLabelValue(String mode, int time) {
        // Requests that arrive during a load or in the background are dropped, unless a map editor
        // above has a map session on (its edits change the map). The id and type are stored only
        // for accepted requests, and those stored values are what sendPendingMapRequest replays.
        if (busy || inBackground && !SessionState.isSessionActive()) {
            return;
        }
        // busy is claimed before the task starts, so a second call before the result arrives is
        // dropped.
        busy = true;
        pendingMapId = mode;
        pendingMapType = time;
        if (handler == null) {
            ensureHandler();
        }
        // The task gets the map id, the handler, the map-loaded flag, the beautify flag, the type
        // and the session grid's path info.
        ThreadPoolManager.getInstance().execute(new MapLoadTask(pendingMapId, handler, SessionState.isMapLoaded(), isBeautifyEnabled(), pendingMapType, lucyMapManager.getMapGrid().getLucyMapPathMapInfoMode().getPathInfo()));
    }


    @Override
    public void setBattery(int id) {


        // A positive id asks for the map list again.
        if (id > 0) {
            sendMapBytes();
        }
    }

    @Override
    public void showMessage(String message) {
        //缓存DeveloperSystemConfigBean数据库
        if (!TextUtils.isEmpty(message)) {
            SettingsStore.setSystemConfigData(device.iotId, message);
            DeveloperSystemConfigBean developerSystemConfigBean = ScreenUtils.parseDeveloperConfig(message);
            SettingsStore.setMotionDetectDeleteStatus(device.iotId, developerSystemConfigBean.getSupport_monitor_record_delete());
            SettingsStore.setSupportAllInfoJson(device.iotId, developerSystemConfigBean.getSupport_all_info_json());
            if (!TextUtils.isEmpty(developerSystemConfigBean.getSupport_max_blower_schedule_clean())) {
                SettingsStore.setSupportMaxBlowerScheduleClean(device.iotId, developerSystemConfigBean.getSupport_max_blower_schedule_clean());
            } else {
                SettingsStore.setSupportMaxBlowerScheduleClean(device.iotId, "0");
            }
            if (!TextUtils.isEmpty(developerSystemConfigBean.getSupport_virtual_wall())) {
                SettingsStore.setSupportVirtualWall(device.iotId, developerSystemConfigBean.getSupport_virtual_wall());
            }
            if (!TextUtils.isEmpty(developerSystemConfigBean.getCarpet_boost())) {
                SettingsStore.setSupportCarpetBoost(device.iotId, developerSystemConfigBean.getCarpet_boost());
            }
            if (!TextUtils.isEmpty(developerSystemConfigBean.getSupport_room_custom_clean())) {
                SettingsStore.setSupportRoomCustomClean(device.iotId, developerSystemConfigBean.getSupport_room_custom_clean());
            }
            // The security flag is kept in this activity as well.
            securityEnable = developerSystemConfigBean.getEnable_security();

            //相关配置
            SettingsStore.setLucyMapProtoVersion(device.iotId, developerSystemConfigBean.getLucy_map_version());
            // Both support flags are true only for "1".
            supportSpecificArea = developerSystemConfigBean.getSupport_specific_area().equals("1");
            supportRoomSegmentation = developerSystemConfigBean.getSupport_room_segmentation().equals("1");
            SettingsStore.setKeySupportDesignClean(device.iotId, developerSystemConfigBean.getSupport_specific_area());
            SettingsStore.setKeySupportRoomSegClean(device.iotId, developerSystemConfigBean.getSupport_room_segmentation());
            SettingsStore.setRoomSegmentByDev(device.iotId, developerSystemConfigBean.getSupport_room_segmentation_by_robot());
            SettingsStore.setSupportBarrierHeight(device.iotId, developerSystemConfigBean.getSupport_barrier_height());
            SettingsStore.setSupportSemanticInstanceClean(device.iotId, developerSystemConfigBean.getSupport_semantic_instance_clean());
            SettingsStore.setObstacleAvoidDistanceEnable(device.iotId, developerSystemConfigBean.getTirvs_obstacle_avoid_distance_enable());
            SettingsStore.setLowAreaClean(device.iotId, developerSystemConfigBean.getLow_area_enter_enable());
            SettingsStore.setKeyWallFollowClean(device.iotId, developerSystemConfigBean.getFinal_wall_follow_enable());
            SettingsStore.setKeyNewCleanRelocate(device.iotId, developerSystemConfigBean.getDebug_reloc_new_clean_enable());
            SettingsStore.setStainAreaClean(device.iotId, developerSystemConfigBean.getStain_area_clean_enable());
            // The patrol hook runs only when the patrol support value differs from the stored one.
            boolean patrol = !SettingsStore.getKeySupportPatrol(device.iotId).equals(developerSystemConfigBean.getSupport_patrol());
            if (patrol) {
                SettingsStore.setKeySupportPatrol(device.iotId, developerSystemConfigBean.getSupport_patrol());
                onPatrolChanged();
            }
            if (!TextUtils.isEmpty(developerSystemConfigBean.getSupport_max_blower_schedule_clean())) {
                SettingsStore.setSupportMaxBlowerScheduleClean(device.iotId, developerSystemConfigBean.getSupport_max_blower_schedule_clean());
            }
            // The map manage value from the config is used only while the app config allows map
            // management.
            if (AppConfig.enableMapManage) {
                enableMapManage = developerSystemConfigBean.getEnable_map_manage();
                SettingsStore.setEnableMapManage(device.iotId, enableMapManage);
            }
            SettingsStore.setSupportMoppingMode(device.iotId, developerSystemConfigBean.getSupport_mopping());
            if (!TextUtils.isEmpty(developerSystemConfigBean.getSupport_room_contour_modification())) {
                SettingsStore.setSupportRoomEdit(device.iotId, developerSystemConfigBean.getSupport_room_contour_modification());
            }
            if (!TextUtils.isEmpty(developerSystemConfigBean.getCliff_sensitivity_level())) {
                SettingsStore.setCliffSensitivityLevel(device.iotId, developerSystemConfigBean.getCliff_sensitivity_level());
            }


            // The battery charging option is written only when it differs from the stored value.
            if (!developerSystemConfigBean.getSupport_optimize_battery_charging().equals(SettingsStore.getSupportOptimizeBatteryCharging(device.iotId))) {
                SettingsStore.setSupportOptimizeBatteryCharging(device.iotId, developerSystemConfigBean.getSupport_optimize_battery_charging());
            }

            // Stored as true only for "1".
            if ("1".equals(developerSystemConfigBean.getSupport_feedback_problem())) {
                SettingsStore.setSupportFeedbackProblem(device.iotId, true);
            } else {
                SettingsStore.setSupportFeedbackProblem(device.iotId, false);
            }

            //支持自动断电
            SettingsStore.setSupportPowerOff(device.iotId, developerSystemConfigBean.getSupport_power_off());
        }
    }

    @Override
    public void showSpotInfo(VivaSpotInfoBean spotInfoBean) {
        spotInfo = spotInfoBean;
    }

    @Override
    public void showCleanParams(VivaCleanParams cleanParams) {
        this.cleanParams = cleanParams.clone();
    }

    @Override
    public void showMap(MapUpdate mapUpdate) {
        // Marks whether any room modification layer in the update has rooms, and stores that flag
        // for the device.
        if (mapUpdate != null) {
            boolean roomChanged = false;
            for (ZoneInfo item : mapUpdate.getMapLayers().getItemsList()) {
                if (item.getType() == ZoneType.ROOM_SEGMENTATION_MODIFY && item.getRoomsCount() != 0) {
                    roomChanged = true;
                    break;
                }
            }

            SettingsStore.setRoomSegmentModify(DeviceManager.getCurrentDevice().iotId, roomChanged);
        }

        // The task gets the shared path store and the two message codes it can send back to this
        // handler.
        ThreadPoolManager.getInstance().execute(new MapUpdateTask(mapUpdate, handler, lucyMapManager.getPathStore(), MSG_UPDATE_LUCY_MAP_MANAGER_PATH, MSG_REQUEST_DESIGHATE_MAP));
    }

    @Override
    public void showPose(LucyPoseInfo poseInfo) {
        this.poseInfo = poseInfo;
    }


    @Override
    public void showNetInfo(NetInfoBean netInfo) {
        if (netInfo != null) {
            String macAddress = netInfo.getMacAddress();
            // The address is stored in upper case and only when it differs from the stored one.
            macAddress = macAddress.toUpperCase();
            if (!TextUtils.isEmpty(macAddress) && !macAddress.equals(SettingsStore.getDeviceMac(device.iotId))) {
                SettingsStore.setDeviceMac(device.iotId, macAddress);
            }
        }
    }

    @Override
    public void showMapList(ArrayList<LucyMapManageInfoBean> mapManageBeans) {


        // A map list ends the MSG_CHECK_MAP_STATUS poll.
        handler.removeMessages(MSG_CHECK_MAP_STATUS);


        //发送构建state层消息
        mapManageInfos.clear();
        if (mapManageBeans != null && !mapManageBeans.isEmpty()) {
            mapManageInfos.addAll(mapManageBeans);
        }


        if (mapManageBeans != null && mapManageBeans.size() > 0) {
            // One request per map, reusing the builder: each carries the map's id, enabled value
            // and name in its header. Map id 100 gets no request.
            SessionState.setDirty(false);
            MapUpdate.Builder builder = MapUpdate.newBuilder();
            builder.setMode(HttpMethod.GET);
            builder.setResource(4);
            Report.ReportBuilder reportBuilder = Report.newBuilder();
            for (int i = 0; i < mapManageBeans.size(); i++) {
                LucyMapManageInfoBean lucyMapManageInfoBean = mapManageBeans.get(i);
                if (lucyMapManageInfoBean.getMap_id() == 100) {
                    //跳过 map_id 为 100 的地图
                    continue;
                }
                reportBuilder.setCount(lucyMapManageInfoBean.getMap_id());
                reportBuilder.setLevel(lucyMapManageInfoBean.getEnable());
                reportBuilder.setLabel(lucyMapManageInfoBean.getMap_name());
                DetectResponse.DetectResponseBuilder detectResponseBuilder = DetectResponse.newBuilder();
                detectResponseBuilder.setHeader(reportBuilder);
                builder.setMapLayers(detectResponseBuilder);
                MapUpdate request = builder.build();
                presenter.sendCustomBytes(request.toByteArray());
            }
        } else {

            clearAllMapLayers();
        }
    }


    /**
     * Hook for subclasses, called with every bitmap the draw listener shows; empty here.
     */
    protected void onMapBitmapReady(Bitmap bitmap) {

    }

    /**
     * 地图层级数据
     */
    private void requestMapPaths(int mapId) {
        // Map id -1 asks for nothing. Every other id asks for the layers with the same builder
        // argument, 1.
        if (mapId == -1) {
            return;
        }
        presenter.sendSpeedBytes(LucyMapBuilder.getInstance().buildGetNoGoZoneRequest(1));
        presenter.sendSpeedBytes(LucyMapBuilder.getInstance().buildGetCarpetAreaRequest(1));
        presenter.sendSpeedBytes(LucyMapBuilder.getInstance().buildGetCarpetContourRequest(1));
        presenter.sendSpeedBytes(LucyMapBuilder.getInstance().buildGetNoMoppingZoneRequest(1));
        presenter.sendSpeedBytes(LucyMapBuilder.getInstance().buildGetPatrolRouteRequest(1));
        // Designated areas, virtual walls and the clean zone command follow 40, 60 and 80 ms after
        // the first five requests.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.sendSpeedBytes(LucyMapBuilder.getInstance().buildGetDesignatedAreaRequest(1));
            }
        }, 40);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.sendSpeedBytes(LucyMapBuilder.getInstance().buildGetVirtualWallRequest(1));
            }
        }, 60);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.sendCommandType(1);
            }
        }, 80);
    }

    private void sendMapBytes() {
        // 请求激光地图
        byte bytes[] = LucyMapBuilder.getInstance().buildGetMapListRequest();
        presenter.sendLucyBytes(bytes);
    }

    private boolean isBeautifyEnabled() {
        // True only on the Lucy map with the beauty switch checked, or with no switch bound.
        boolean isLucy = isLucyMapMode();
        if (mSwitchLucyMapBeauty != null && !mSwitchLucyMapBeauty.isChecked()) {
            isLucy = false;
        }
        return isLucy;
    }

    /**
     * 创建请求地图层级的请求发送
     */
    private void scheduleMapUpdate() {
        // Asks for map 1's layers 100 ms later; a newer request queued before it runs replaces it.
        Message msg1 = new Message();
        msg1.what = MSG_UPDATE_LUCY_MAP_MANAGER_PATH;
        msg1.arg1 = 1;
        handler.sendMessageDelayed(msg1, 100);
    }

    private void scheduleMapRefresh() {
        // Does nothing before the handler exists.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(MSG_GET_MAP, 200);
            handler.removeMessages(MSG_RESET_MODEL);
            handler.sendEmptyMessage(MSG_RESET_MODEL);
        }
    }

    private void cancelMapRefresh() {
        if (handler != null) {
            handler.removeMessages(MSG_GET_MAP);
            handler.removeMessages(MSG_RESET_MODEL);
        }
    }

    private void resetMapScale() {
        // The PhotoView returns to scale 1 and the logo layer follows.
        mIvScaleMap.resetScale(true);
        mLogoLayerMapView.setLogoScaleByMagnifacat(1.0f);
    }

    protected void sendPendingMapRequest() {
        // busy is claimed only when a task starts. After DesignateCleanInfoEvent sets pendingMapId
        // to null, no task starts here and busy is left clear.
        if (!busy) {
            if (handler == null) {
                ensureHandler();
            }
            if (pendingMapId != null) {
                busy = true;
                ThreadPoolManager.getInstance().execute(new MapLoadTask(pendingMapId, handler, SessionState.isMapLoaded(), isBeautifyEnabled(), pendingMapType, lucyMapManager.getMapGrid().getLucyMapPathMapInfoMode().getPathInfo()));
            }
        }
    }

    /**
     * 区域相关信息
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RoomBoundaryInfoEventBus(RoomBoundaryInfoEvent event) {
        // Room selection changed on another screen: Lucy and Ollie refresh their clean regions and
        // store per-room params as JSON in the clean params; other robots refresh the room clean
        // regions.
        if (event != null) {
            //房间数据选择状态改变
            List<LucyRoomBoundaryBean> lucyRoomBoundaryBeanList = event.getLucyRoomBoundaryBeanList();
            if (DeviceManager.isCurrentLucyOrOllie()) {
                PopupManager.getInstance().refreshCleanRegions(lucyRoomBoundaryBeanList);
                List<RoomCustomCleanParams> lucyRoomCustomCleanParams = buildRoomCleanParams(lucyRoomBoundaryBeanList);
                if (cleanParams != null) {
                    cleanParams.setLucyRoomCustomCleanParamsList(ScreenUtils.toJson(lucyRoomCustomCleanParams));
                }
            } else {
                PopupManager.getInstance().refreshRoomCleanRegions(lucyRoomBoundaryBeanList);
            }
            //更新房间选择状态
            MapEventSender.getInstance().sendMapEventToListener(1, lucyMapManager.getMapGrid(), presenter, lucyRoomBoundaryBeanList, RoomDataUtils.getSegmentationType());
            if (cleanParams != null) {
                //发送配置信息
                presenter.sendCleanParams(cleanParams);
                handler.sendEmptyMessageDelayed(MSG_CHANGE_CLEAN_ZONE, 50);
            }
        }
    }

    private List<RoomCustomCleanParams> buildRoomCleanParams(List<LucyRoomBoundaryBean> lucyRoomBoundaryBeanList) {
        // One params object per room, in the list's order, with its clean times, mopping mode and
        // blower mode.
        List<RoomCustomCleanParams> list = new ArrayList<>();

        for (int i = 0; i < lucyRoomBoundaryBeanList.size(); i++) {
            LucyRoomBoundaryBean lucyRoomBoundaryBean = lucyRoomBoundaryBeanList.get(i);
            RoomCustomCleanParams roomCustomCleanParams = new RoomCustomCleanParams();
            roomCustomCleanParams.setRoomId(lucyRoomBoundaryBean.getRoomId());
            roomCustomCleanParams.setCleanTimes(lucyRoomBoundaryBean.getRoomCleanParamAppBean().getClean_times());
            roomCustomCleanParams.setMoppingMode(lucyRoomBoundaryBean.getRoomCleanParamAppBean().getClean_mopping_mode());
            roomCustomCleanParams.setBlowerMode(lucyRoomBoundaryBean.getRoomCleanParamAppBean().getClean_blower_mode());
            list.add(roomCustomCleanParams);
        }
        return list;
    }

    /***
     * 更新指定地图的指定路径
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MapManageInfoEventBus(MapManageInfoEvent event) {
        resetTimeStamp();
        try {
            // Map id -2 clears every layer and asks again for the layers of map 1 after 50 ms.
            if (event.getMapid() == -2) {
                //清空
                clearAllMapLayers();
                refreshMapViews();
                //分发区域消息
                Message msg1 = new Message();
                msg1.what = MSG_UPDATE_LUCY_MAP_MANAGER_PATH;
                msg1.arg1 = 1;
                handler.sendMessageDelayed(msg1, 50);
                return;
            }

            // Map id -3 sends only the room selection for the event's grid, then asks for the
            // layers again.
            if (event.getMapid() == -3) {
                //区域选择
                MapGrid changedMapGrid = event.getMapGrid();
                if (changedMapGrid == null) {
                    return;
                }
                List<LucyRoomBoundaryBean> lucyRoomBoundaryBeanList = event.getmLucyRoomBoundaryBeanList();
                MapEventSender.getInstance().sendMapEventToListener(1, changedMapGrid, presenter, lucyRoomBoundaryBeanList, RoomDataUtils.getSegmentationType());
                scheduleMapUpdate();
                return;
            }


            List<DrawRect> drawNoGoZoneRectList = event.getDrawNoGoZoneRectList();
            List<DrawRect> drawCleanZoneRectList = event.getDrawCleanZoneRectList();
            event.getmDrawLineList();
            List<LucyRoomBoundaryBean> lucyRoomBoundaryBeanList = event.getmLucyRoomBoundaryBeanList();
            List<VirtualWallBean> virtualWallBeanList = event.getVirtualWallList();

            // The drawn zones are emptied before the new ones are sent; the views refill them when
            // the robot's layers come back.
            ArrayList<LucyDesignateTypeBean> aDefault = new ArrayList<>();
            mMapView.setLucyNoGoZonePointList(aDefault);
            mMapView.setLucyCleanZonePointList(aDefault);
            mMapView.setLucyRoomSegmentBoundaryPointList(new ArrayList<>());
            mMapView.setVirtualWallBeanList(new ArrayList<>());
            MapGrid changedMapGrid = event.getMapGrid();
            if (changedMapGrid == null) {
                return;
            }

            //发送地图信息
            presenter.sendMapBytes(MapEventSender.getInstance().encodeDrawRectsType2(event.getMapid(), changedMapGrid, drawCleanZoneRectList));
            presenter.sendMapBytes(MapEventSender.getInstance().encodeDrawRectsType1(event.getMapid(), changedMapGrid, drawNoGoZoneRectList));

            MapEventSender.getInstance().sendMapEventToListener(1, changedMapGrid, presenter, lucyRoomBoundaryBeanList, RoomDataUtils.getSegmentationType());
            presenter.sendMapBytes(MapEventSender.getInstance().encodeVirtualWalls(event.getMapid(), changedMapGrid, virtualWallBeanList));

            scheduleMapUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 请求分割 返回成功后,重新加载生成的层级
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void DesignateCleanInfoEventBus(DesignateCleanInfoEvent event) {
        if (event == null) {
            return;

        }
        try {
            // The map and zones are cleared and load replays stop until a new request; the map is
            // asked for again a second later.
            clearMapLayers();
            pendingMapId = null;
            handler.sendEmptyMessageDelayed(MSG_GET_MAP, 1000);

            if (event.getCurDesignateType() == 3) {
                //区域分割
                List<LucyRoomBoundaryBean> lucyRoomBoundaryBeanList = event.getLucyRoomBoundaryBeanList();
                // Rooms are matched by position: the i-th room of the event gives its selection
                // and clean params to the i-th room of the map.
                if (lucyRoomBoundaryBeanList.size() > 0) {
                    List<LucyRoomBoundaryBean> segmentList = lucyMapManager.getMapGrid().getLucyMapPathMapInfoMode().getRoomBoundaryList();
                    // With no room list on the grid, one is parsed from the room label image.
                    if (segmentList.size() <= 0) {
                        //如果房间列表为空,使用房间标签图生成列表
                        Mat ref = lucyMapManager.getMapGrid().getImgMatLucyRoomLabel();
                        segmentList = MapManageActivity.parseRoomBoundaries(ref);

                    }
                    for (int i = 0; i < segmentList.size(); i++) {
                        LucyRoomBoundaryBean bean = segmentList.get(i);
                        LucyRoomBoundaryBean lucyRoomBoundaryBean = lucyRoomBoundaryBeanList.get(i);
                        bean.setSelected(lucyRoomBoundaryBean.isSelected());
                        bean.setRoomCleanParamAppBean(lucyRoomBoundaryBean.getRoomCleanParamAppBean());
                        segmentList.set(i, bean);
                    }
                    //更新选择区域数据
                    lucyMapManager.getMapGrid().getLucyMapPathMapInfoMode().setRoomBoundaryList(segmentList);
                    if (lucyMapManager.getPathStore().getRoomSegmentation() != null && mapGrid != null) {
                        updateMapPath(lucyMapManager.getPathStore().getRoomSegmentation(), mapGrid);
                    }

                    // The updated selection goes to the robot before the room selection request
                    // and a layer refresh.
                    MapEventSender.getInstance().sendMapEventToListener(1, lucyMapManager.getMapGrid(), presenter, segmentList, RoomDataUtils.getSegmentationType());
                    //请求分割
                    requestMapPathInfo();
                    scheduleMapUpdate();
                }
            } else if (event.getCurDesignateType() == 1) {
                //指定区域
                List<LucyDesignateTypeBean> drawCleanZoneRectList = event.getDrawCleanZoneRectList();
                // On the Lucy map the rectangles go with the last loaded grid; otherwise with the
                // session grid, which also stores them as its designated area list.
                if (isLucyMapMode()) {
                    //使用lucy地图
                    if (drawCleanZoneRectList.size() > 0 && mapGrid != null && mapGrid.isGridValid()) {
                        List<DrawRect> drawRects = LucyMapBuilder.getInstance().toDrawRects(drawCleanZoneRectList);
                        //发送数据
                        presenter.sendMapBytes(MapEventSender.getInstance().encodeDrawRectsType2(1, this.mapGrid, drawRects));
                        requestDesignateClean(drawCleanZoneRectList);
                        scheduleMapUpdate();
                    }
                } else {
                    lucyMapManager.getMapGrid().getLucyMapPathMapInfoMode().setDesignatedAreaList(drawCleanZoneRectList);
                    if (drawCleanZoneRectList.size() > 0 && lucyMapManager.getMapGrid().isGridValid()) {

                        if (lucyMapManager.getPathStore().getDesignatedArea() != null && mapGrid != null) {
                            updateMapPath(lucyMapManager.getPathStore().getDesignatedArea(), mapGrid);
                        }

                        //发送数据
                        List<DrawRect> drawRects = LucyMapBuilder.getInstance().toDrawRects(drawCleanZoneRectList);
                        presenter.sendMapBytes(MapEventSender.getInstance().encodeDrawRectsType2(1, lucyMapManager.getMapGrid(), drawRects));
                        //开始指定区域清扫
                        requestDesignateClean(drawCleanZoneRectList);
                        scheduleMapUpdate();
                    }
                }
            } else if (event.getCurDesignateType() == 4) {
                //语义分割
                List<SemanticRegion> mLucySegmentResultItemMsgList = event.getmLucySegmentResultItemMsgList();
                // Semantic regions are matched by position: flags from the event's list are set on
                // the grid's regions, over the grid list's length.
                if (mLucySegmentResultItemMsgList.size() > 0 && lucyMapManager.getMapGrid().isGridValid()) {
                    List<SemanticRegion> lucySegmentResultItemMsgList = lucyMapManager.getMapGrid().getLucyMapPathMapInfoMode().getSegmentResultList();
                    List<SemanticRegion> listAll = new ArrayList<>();
                    for (int i = 0; i < lucySegmentResultItemMsgList.size(); i++) {
                        SemanticRegion regionMap = mLucySegmentResultItemMsgList.get(i);
                        SemanticRegion regionUi = lucySegmentResultItemMsgList.get(i);
                        regionUi.setFlagged(regionMap.isFlagged());
                        listAll.add(regionUi);
                    }
                    lucyMapManager.getMapGrid().getLucyMapPathMapInfoMode().setSegmentResultList(listAll);
                    if (lucyMapManager.getMapGrid().isGridValid()) {
                        lucyMapManager.getMapGrid().getLucyMapPathMapInfoMode().setSegmentResultList(listAll);
                    }

                    presenter.sendMapBytes(MapEventSender.getInstance().encodeSemanticItems(1, lucyMapManager.getMapGrid(), listAll));
                    requestSegmentClean(listAll);
                    // Asks for the map list again after sending the regions.
                    sendMapBytes();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook for subclasses, called from MSG_REQUEST_DESIGHATE_MAP; empty here.
     */
    protected void onSegmentChanged() {

    }

    private void requestSegmentClean(List<SemanticRegion> listAll) {
        // The mode is set first; with map management "0" a toast is shown and nothing is sent.
        designateType = 4;
        String diewei = SettingsStore.getEnableMapManage(device.iotId);
        boolean isAuto = diewei.equals("0");
        if (isAuto) {
            showToastMessage(activityResources.getString(2131624541));
        } else {
            SelectionSender.getInstance().sendSemanticSelection(listAll, presenter);
        }
    }


    private void requestDesignateClean(List<LucyDesignateTypeBean> drawRects) {
        // Designated area mode is set first; with map management "0" only a toast is shown.
        designateType = 1;
        String diewei = SettingsStore.getEnableMapManage(device.iotId);
        boolean isAuto = diewei.equals("0");
        if (isAuto) {
            showToastMessage(activityResources.getString(2131624551));
        } else {
            SelectionSender.getInstance().sendDesignatedAreas(drawRects, presenter, handler);

        }
    }

    private void requestMapPathInfo() {
        // Room mode is set first; with map management "0" only a toast is shown, otherwise the
        // grid's room list is sent.
        designateType = 3;
        String diewei = SettingsStore.getEnableMapManage(device.iotId);
        boolean isAuto = diewei.equals("0");
        if (isAuto) {
            showToastMessage(activityResources.getString(2131624552));
        } else {
            SelectionSender.getInstance().sendRoomSelection(lucyMapManager.getMapGrid().getLucyMapPathMapInfoMode().getRoomBoundaryList(), presenter, handler);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMapList(MapInfoChangedEvent event) {
        // Only flags the change; onResume does the work.
        this.mapListChanged = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceOnlineEventBus(DeviceOnlineEvent event) {
        int state = event.getState();
        // State 1 is online and 0 offline; other values are ignored.
        if (state == 1) {
            onDeviceOnline();
        } else if (state == 0) {
            onDeviceOffline();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dialogStatusChangedEventBUs(DialogStatusChangedEvent event) {
        // The count tracks nested dialogs, and the popups are told whether any dialog is still
        // open.
        if (event.getShow()) {
            dialogShowCount++;
        } else if (dialogShowCount > 0) {
            // A close can come without its open (the room clean popup reopened while showing),
            // so the count stops at 0.
            dialogShowCount--;
        }
        PopupManager.getInstance().setDialogShowing(dialogShowCount != 0);
        if (monitorPopup instanceof CleanPlanList) {
            ((CleanPlanList) monitorPopup).setDialogShowing(dialogShowCount != 0);
        }
    }


    protected void onMapListChanged() {

    }

    /**
     * Offline: the status falls back to 0 and the title popup tells the robot is unreachable.
     */
    protected void onDeviceOffline() {
        // Both status fields are reset before the status update, so the next report is taken as
        // new.
        robotStatus = 0;
        lastRobotStatus = -1;
        updateRobotStatus(0);
        showTitlePopup();
    }

    protected void onDeviceOnline() {
        dismissTitlePopup();
        // Back online, the model is reset so the robot's state is fetched again.
        presenter.resetModel();
    }

    @Override
    public void setVersion(String version) {

    }

    public void setStatusText(String text) {

    }

    @Override
    public void setPercent(int percent) {
        // A new map id other than 0 or -1 asks for that map's layers 50 ms later; the same id
        // repeated asks for nothing.
        if (curMapId != percent) {
            curMapId = percent;
            if (curMapId != 0 && curMapId != -1) {
                Message msg = new Message();
                msg.what = MSG_UPDATE_LUCY_MAP_MANAGER_PATH;
                msg.arg1 = curMapId;
                handler.sendMessageDelayed(msg, 50);
            }

        }
        // Off the Lucy map the no-go layer is emptied; on it the loading animation is hidden.
        if (!isLucyMapMode()) {
            ArrayList<LucyDesignateTypeBean> clearPointList = new ArrayList<>();
            mMapView.setLucyNoGoZonePointList(clearPointList);
        } else {

            hideGifLoading();

        }
        // A cleaning robot shows its map only after relocalization and when isMapReady allows it;
        // an idle robot shows it at once.
        if (isRobotCleaning()) {
            if (relocalStatus == 1) {
                mTvMapLoading.setText(activityResources.getString(2131624520));
                startMapLoadingAnim();
            } else {
                //定位完成后使用的界面
                mTvMapLoading.setText(activityResources.getString(2131624519));
                if (isMapReady()) {
                    hideGifLoading();
                    mLogoLayerMapView.setVisibility(View.VISIBLE);
                    mIvScaleMap.setVisibility(View.VISIBLE);
                } else {

                    startMapLoadingAnim();
                }
            }
        } else {
            hideGifLoading();
            mLogoLayerMapView.setVisibility(View.VISIBLE);
            mIvScaleMap.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Lets other classes skip work while this screen is in the background.
     */
    public static boolean isInBackground() {
        return inBackground;
    }

    protected void showGridMap(MapGrid mapGrid) {
        // Both views draw the same grid, so taps and icons line up.
        mMapView.updateMapGrid(mapGrid, isSpotCleanMode());
        mLogoLayerMapView.updateMapGrid(mapGrid, isSpotCleanMode());
    }

    protected void onDesignateModeShow() {
    }

    protected void onMapDataReady() {
    }

    protected boolean isCleanTypeMode() {
        // Statuses 1, 2, 3 and 7 count as clean type modes.
        return robotStatus == 1 || robotStatus == 2 || robotStatus == 3 ||
                robotStatus == 7;
    }

    protected boolean isSpotCleanMode() {
        // Statuses 12 and 13 count as spot mode, and the views draw for spot mode then.
        return robotStatus == 12 || robotStatus == 13;
    }

    protected boolean isLucyMapMode() {
        // The Lucy map is the map with id 1.
        return curMapId == 1;
    }

    private boolean isGridInvalid() {
        return !lucyMapManager.getMapGrid().isGridValid();
    }

    /**
     * 编辑区域时,时间戳清0,防止重新定位时无法获取最新数据
     */
    protected void resetTimeStamp() {
        if (mapGrid != null) {
            mapGrid.setLucyTimeStamp(0);
        }
    }

    protected void refreshMapViews() {
        // Nothing is drawn in the background; mode 5 keeps the map's margins when drawing.
        if (!inBackground) {
            if (curCleanMode == 5) {
                //定位模式下刷新地图中心点
                mMapView.refreshWithMargin(isSpotCleanMode(), true, false);
                mLogoLayerMapView.refreshWithMargin(isSpotCleanMode(), true, false);
            } else {
                mMapView.refresh(isSpotCleanMode());
                mLogoLayerMapView.refresh(isSpotCleanMode());
            }
        }
    }

    protected void markErrorReportReady() {
        // Called from the first layout, after which setName may update the screen.
        errorReportReady = true;
    }


    protected void onPatrolChanged() {

    }

    protected void setCurrentTimeText(TextView textView) {
        // Writes the current time, formatted by ScreenUtils.
        textView.setText(ScreenUtils.getCurrentTime(true));
    }

    private void openSoftwareUpdate(View v) {
        Intent intent = new Intent(activity, SoftwareUpdateActivty.class);
        // Viva devices open their own update screen.
        if (DeviceManager.isCurrentViva()) {
            //使用Viva 的界面
            intent = new Intent(activity, SoftwareUpdateVivaActivity.class);
        }
        startActivity(intent);
    }

    protected void openMapManageSelect() {
        Intent intent = new Intent(this, MapManageSelectActivity.class);
        Bundle bundle = new Bundle();
        // The map list goes to the selection screen as a parcelable list.
        bundle.putParcelableArrayList("maplist", mapManageInfos);
        returningFromMapSelect = false;
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void onRoomPathChanged() {

    }

    private void onMonitorItemRemoved(View v, int pos) {
        // Removes the item at the tapped position; an empty list closes the popup.
        monitorDetectList.remove(monitorDetectList.get(pos));
        monitorPopup.setItems(monitorDetectList);
        if (monitorDetectList.isEmpty()) {
            dismissMonitorPopup();
        }
        mIvBack.post(new Runnable() {
            @Override
            public void run() {
                updateNotDisturbMargin();
            }
        });
    }

    private void onMonitorItemRetry(View v, int pos) {
        // Asks again for the detail of the long-pressed item, with the same wait dialog and
        // timeout as the first layout.
        pendingDetect = true;
        showWaitDialog();
        handler.sendEmptyMessageDelayed(MSG_WAIT_DIALOG, detectTimeout);
        presenter.setDeviceName(monitorDetectList.get(pos).getId());
        detectImage = null;
        presenter.setDeviceNameQuoted(monitorDetectList.get(pos).getId());
    }

    /**
     * 显示地毯区域
     */
    private void showCarpetAreas(ZoneInfo zoneInfo, MapGrid mapGrid) {
        // The same carpet points are drawn on both views.
        List<LucyDesignateTypeBean> carpetPointList = LucyMapBuilder.getInstance().designatedTypesFromRoom(zoneInfo, mapGrid);
        mMapView.setCarpetPointList(carpetPointList);
        mLogoLayerMapView.setCarpetPointList(carpetPointList);
    }

    /**
     * 显示地毯轮廓
     */
    private void showCarpetContours(ZoneInfo zoneInfo, MapGrid mapGrid) {
        List<LucyDesignateTypeBean> carpetPointList = LucyMapBuilder.getInstance().designatedTypesFromRoom(zoneInfo, mapGrid);

        int size = carpetPointList.size();
        // One blank 10x10 four-channel canvas per contour. segmentRoomBeans and createCarpetAreasFromDesignates
        // take this list alongside the rectangles.
        ArrayList<Mat> mat1List = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            //添加画布对象
            mat1List.add(new Mat(10, 10, CvType.CV_8UC4, new Scalar(0.0)));
        }

        // The contour points and their canvases go through room segmentation; the filled
        // rectangles are drawn as carpets, with the optimized areas built from them.
        ArrayList<LucyDesignateTypeBean> filledCarpetRects = RoomMapUtils.segmentRoomBeans(mapGrid.getRoomSegmentationAppForJniLiving(), carpetPointList, mat1List);
        mMapView.setDrawOptimizeCarpetArea(RoomMapUtils.createCarpetAreasFromDesignates(filledCarpetRects, mat1List));
        mMapView.setCarpetPointList(filledCarpetRects);
        mLogoLayerMapView.setCarpetPointList(filledCarpetRects);
    }

    private void updateLocalStatusView() {
        // The error list sits below the relocalization label, with an 8 dp gap, when the label is
        // shown.
        int heightOffset = 0;
        if (mTvLucyMapRelocalStatus.getVisibility() == View.VISIBLE) {
            heightOffset += getRelocalStatusHeight() + ScreenUtils.dp2px(8);
        }
        PopupManager.getInstance().showErrorList(activity, mLinCleanInfoRegion, errorMsgList, heightOffset);
    }

    private void clearAllMapLayers() {
        // Empties every zone layer and the session's map store; the grid itself stays on the
        // views.
        mMapView.setLucyNoGoZonePointList(new ArrayList<>());
        mMapView.setLucyCleanZonePointList(new ArrayList<>());
        mMapView.setLucyRoomSegmentBoundaryPointList(new ArrayList<>());
        //虚拟墙
        mMapView.setVirtualWallBeanList(new ArrayList<>());
        mMapView.setVivaNoGoZoneScrubbingPointList(new ArrayList<>());
        mMapView.setCarpetPointList(new ArrayList<>());
        mLogoLayerMapView.setCarpetPointList(new ArrayList<>());
        mMapView.setDrawOptimizeCarpetArea(new ArrayList<>());
        lucyMapManager.clear();
    }


    private void clearMapLayers() {
        // Stops the MSG_GET_MAP loop, puts an empty grid on both views and renders them, and
        // empties three zone layers; the caller asks for the map again.
        handler.removeMessages(MSG_GET_MAP);
        //地图
        mMapView.updateMapGrid(new MapGrid(), false);
        mMapView.renderToBitmap();
        //所有区域
        mMapView.setLucyNoGoZonePointList(new ArrayList<>());
        mMapView.setLucyCleanZonePointList(new ArrayList<>());
        mMapView.setLucyRoomSegmentBoundaryPointList(new ArrayList<>());

        mLogoLayerMapView.updateMapGrid(new MapGrid(), false);
        mLogoLayerMapView.renderToBitmap();
    }

    private ArrayList<PointForJni> buildPointsForJni(final Point touchPoint, MapGrid globe, float dockWidth, int touchX, int touchY) {
        ArrayList<PointForJni> points = new ArrayList<>();
        // The tap's map point comes first; the four corners follow.
        points.add(new PointForJni((int) touchPoint.x, (int) touchPoint.y));

        // The square's side in cells is the dock width over the cell size, rounded up: width 1.0
        // and cell size 0.05 give 20 cells; with a point scale of 2, half the side is 20 pixels.
        int dockWidthCell = (int) Math.ceil(dockWidth / globe.getCell_size());
        int halfSize = (int) (mMapView.getPointScale() * dockWidthCell / 2.0f);
        Point point1 = new Point(touchX - halfSize, touchY - halfSize);   // 左上角
        Point point2 = new Point(touchX + halfSize, touchY - halfSize);   // 右上角
        Point point3 = new Point(touchX + halfSize, touchY + halfSize); // 右下角
        Point point4 = new Point(touchX - halfSize, touchY + halfSize); // 左下角

        // Corners are built in view pixels around the adjusted tap and turned back into map
        // coordinates.
        point1 = mMapView.revertPosition((int) point1.x, (int) point1.y, false);
        point2 = mMapView.revertPosition((int) point2.x, (int) point2.y, false);
        point3 = mMapView.revertPosition((int) point3.x, (int) point3.y, false);
        point4 = mMapView.revertPosition((int) point4.x, (int) point4.y, false);
        PointForJni pointForJni1 = new PointForJni((int) point1.x, (int) point1.y);
        PointForJni pointForJni2 = new PointForJni((int) point2.x, (int) point2.y);
        PointForJni pointForJni3 = new PointForJni((int) point3.x, (int) point3.y);
        PointForJni pointForJni4 = new PointForJni((int) point4.x, (int) point4.y);
        points.add(pointForJni1);
        points.add(pointForJni2);
        points.add(pointForJni3);
        points.add(pointForJni4);
        return points;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void DeleteMapManagerInfoEventBus(DeleteMapManagerInfoEvent event) {
        if (event != null) {
            // Clears the map layers only when the event asks for deletion.
            if (event.isNeedDelete()) {
                clearAllMapLayers();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void UpdateCustomCleanPopupWindowsEventBus(UpdateCustomCleanPopupWindowsEvent event) {
        if (event != null) {
            // Opens the custom clean popup only when the event asks for an update.
            if (event.isNeedUpdate()) {
                showCustomCleanPopup();
            }
        }
    }

    protected void showCustomCleanPopup() {
        String areaName = "";
        // The popup shows the first map's name, or an empty name without maps, with a copy of the
        // session's room list.
        if (mapManageInfos.size() > 0) {
            areaName = mapManageInfos.get(0).getMap_name();
        }
        List<LucyRoomBoundaryBean> lucyRoomBoundaryList = lucyMapManager.getMapGrid().getLucyMapPathMapInfoMode().getRoomBoundaryList();
        List<LucyRoomBoundaryBean> copiedList = RoomCleanOrderManager.getInstance().cloneRooms(lucyRoomBoundaryList);

        if (cleanParams != null) {
            // Work mode "0" becomes "1" before the popup opens.
            if (cleanParams.getCurWorkCleanMode().equalsIgnoreCase("0")) {
                cleanParams.setCurWorkCleanMode("1");
            }
            // The dialog count goes up only when the popup isn't already showing; its dismissal
            // always sends the closing event.
            if (!PopupManager.getInstance().isRoomCleanShowing()) {
                EventBus.getDefault().post(new DialogStatusChangedEvent(true));
            }
            PopupManager.getInstance().showRoomCleanPopup(activity, mIvBack,
                    cleanParams,
                    areaName, copiedList,
                    mapManageInfos, false,
                    new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            EventBus.getDefault().post(new DialogStatusChangedEvent(false));
                        }
                    },
                    new PopupManager.CleanParamsCallback() {
                        @Override
                        public void onConfirm(VivaCleanParams cleanParams) {
                            // Confirmed params replace the current ones and go to the robot,
                            // followed by the clean zone command 50 ms later.
                            BaseDetailActivity.this.cleanParams = cleanParams.clone();
                            presenter.sendCleanParams(BaseDetailActivity.this.cleanParams);
                            if (AppConfig.showCleanParamsOnMap) {
                                mLogoLayerMapView.setVivaCleanParams(BaseDetailActivity.this.cleanParams);
                                refreshMapViews();
                            }
                            handler.sendEmptyMessageDelayed(MSG_CHANGE_CLEAN_ZONE, 50);
                        }
                    },
                    robotStatus,
                    new PopupManager.SimpleCallback() {
                        @Override
                        public void onAction() {
                            presenter.startCleaning();
                        }
                    }
            );
        }
    }

    protected void openBarrierDetail(int barrierType) {
        // The barrier type goes to the detail screen as "barrier_type".
        Intent intent = new Intent(activity, BarrierDetailActivity.class);
        intent.putExtra("barrier_type", barrierType);
        startActivity(intent);
    }

    protected void openCarpetDetail() {
        // Runs only when carpet detail is enabled and a map exists.
        if (!AppConfig.enableCarpetDetail) {
            return;
        }
        if (mapManageInfos.size() > 0) {
            List<LucyDesignateTypeBean> lucyDesignateTypeBeans = mLogoLayerMapView.getCarpetMapPositionList();
            for (int i = 0; i < lucyDesignateTypeBeans.size(); i++) {
                LucyDesignateTypeBean lucyDesignateTypeBean = lucyDesignateTypeBeans.get(i);
                //获取地图上的坐标
                int x = (int) lucyDesignateTypeBean.getDesignateZonePoints().get(0).x;
                int x1 = (int) lucyDesignateTypeBean.getDesignateZonePoints().get(2).x;
                int y = (int) lucyDesignateTypeBean.getDesignateZonePoints().get(0).y;
                int y1 = (int) lucyDesignateTypeBean.getDesignateZonePoints().get(2).y;
                if (x > x1) {
                    int temp = x1;
                    x1 = x;
                    x = temp;
                }
                if (y > y1) {
                    int temp = y1;
                    y1 = y;
                    y = temp;
                }
                if (touchX > x && touchX < x1) {
                    if (touchY > y && touchY < y1) {
                        Intent intent = new Intent(activity, CarpetAreaVivaActivity.class);
                        intent.putExtra("lucy_map_manage_info", mapManageInfos.get(0));
                        intent.putExtra(CarpetAreaLucyActivity.CARPET_SELECTED_PATHID_KEY, lucyDesignateTypeBean.getPathId());
                        startActivity(intent);
                    }
                }
            }
        }
    }
}
