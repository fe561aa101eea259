/*
 * Drives a robot detail screen on top of RobotDetailActivity. It polls the robot for its map list,
 * downloads and parses the announced map on a pool thread, and draws it with its no-go zones,
 * designated areas, rooms, virtual walls and carpets. Robot replies come in through the onMain*
 * callbacks, which feed a Handler whose message codes chain the work: 51 polls the map list, 52
 * times out and retries, 54 and 57 start a download, 10 delivers a parsed grid, 47 requests the
 * layers and 9 is the periodic refresh. The static mapRequesting flag lets only one download run
 * at a time, and the shared MapStore keeps the current grid and each layer's last ZoneInfo.
 * EventBus events from the map, designate and clean-setup screens send edited zones, rooms and
 * clean parameters back through the presenter and MapEventSender.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import app.device.command.LoadCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.RoomCleanParamAppBean;
import com.belrero.trifohome.RoomSegmentationAppForJni;
import com.belrero.trifohome.adapter.FunctionAdapter;
import com.belrero.trifohome.bean.DetailFunctionBean;
import com.belrero.trifohome.bean.DeveloperSystemConfigBean;
import com.belrero.trifohome.bean.DrawRect;
import com.belrero.trifohome.bean.LucyDesignateTypeBean;
import com.belrero.trifohome.bean.LucyMapManageInfoBean;
import com.belrero.trifohome.bean.LucyPoseInfo;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;
import com.belrero.trifohome.bean.OptimizeCarpetArea;
import com.belrero.trifohome.bean.LucyShowElement;
import com.belrero.trifohome.bean.MapGrid;
import com.belrero.trifohome.bean.MoppingBean;
import com.belrero.trifohome.bean.RobotDetailStatusBean;
import com.belrero.trifohome.bean.VirtualWallBean;
import com.belrero.trifohome.bean.viva.LucyCommonCleanParams;
import com.belrero.trifohome.bean.viva.RoomCustomCleanParams;
import com.belrero.trifohome.bean.viva.VivaCleanParams;
import com.belrero.trifohome.event.DeleteMapManagerInfoEvent;
import com.belrero.trifohome.event.DesignateCleanInfoEvent;
import com.belrero.trifohome.event.DialogStatusChangedEvent;
import com.belrero.trifohome.event.MapManageInfoEvent;
import com.belrero.trifohome.event.MapManagerInfoEvent;
import com.belrero.trifohome.event.RoomBoundaryInfoEvent;
import com.belrero.trifohome.event.UpdateCustomCleanPopupWindowsEvent;
import com.belrero.trifohome.ui.popwindows.FunctionPopup;
import com.belrero.trifohome.ui.popwindows.MapElementPopup;

import callback.DataSelectListener;

import app.lucy.map.LucyMapBuilder;
import app.lucy.map.ParseLucyGridParamItem;

import app.device.command.MapEventSender;
import app.device.command.MapStore;
import app.device.command.SelectionSender;
import app.device.command.SessionState;

import app.telemetry.DetectResponse;
import app.telemetry.HttpMethod;
import app.telemetry.MapUpdate;
import app.telemetry.Report;
import app.telemetry.ZoneInfo;
import app.telemetry.ZoneType;

import app.listener2.ItemClickListener;

import app.theme2.ThemeResources;

import app.util.DeviceManager;
import app.util.FileUtils2;
import app.util.PicCache;
import app.util.PopupManager;
import app.util.RoomCleanOrderManager;
import app.util.RoomMapUtils;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.ThreadPoolManager;

import config.AppConfig;

import json.BaseView;

import task.MapUpdateTask;

import roomclassify.SemanticRegion;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Most fields used here (handler, presenter, mMapView, mLogoLayerMapView, selectedCleanMode,
 * mapMode, waterLevel, functionList) belong to the base class. The onMain* overrides are the
 * callbacks through which the presenter delivers robot replies.
 */
public class RobotLucyDetailActivity extends RobotDetailActivity {


    /**
     * Last pose from onMainPose. It is passed to each MapGridLoader, which copies it into trail
     * coordinates when a parsed grid has no robot and dock position of its own. While it is null
     * no trail is set.
     */
    private LucyPoseInfo lucyPoseInfo;

    /**
     * The code treats "1" as map management on: the segmented, merged parse path is used and
     * refreshMapLayers draws layers. With "0", room, semantic and designated selections show a
     * toast instead of being sent. onMainChanged writes it (only when AppConfig.mapManageEnabled)
     * and onMainLabel writes it, both mirroring it into SettingsStore, which is what the checks
     * read.
     */
    private String enableMapManage = "";
    /**
     * Holds at most one entry, because onMainMapList keeps only the first map of each list. Its
     * name is the PicCache key and the map_name extra for the designate screens. While it is empty
     * those screens show a toast instead of opening.
     */
    private ArrayList<LucyMapManageInfoBean> mapManageInfoList = new ArrayList<>();
    private boolean canRefreshMapList = true;
    /**
     * True when the last grid delivered to message 10 had no robot and charging position of its
     * own. While it is set, each message-9 tick also calls presenter.clearMap().
     */
    private boolean showRobotTrail = false;
    /**
     * Zone id of the latest ZoneInfo from onMainDevice. A layer is converted and drawn only when
     * this id is not 0, -1 or 100.
     */
    private int currentMapId = -1;
    @BindView(R.id.tv_patrol_zone)
    TextView mTvPatrolZone;
    @BindView(R.id.tv_clean_zone)
    TextView mTvCleanZone;
    @BindView(R.id.tv_more_function)
    TextView mTvMoreFunction;
    @BindView(R.id.tv_more_function_tips)
    TextView mTvMoreFunctionTips;
    @BindView(R.id.iv_more_function)
    ImageView mIvMoreFunction;
    @BindView(R.id.iv_more_function_tips)
    ImageView mIvMoreFunctionTips;
    @BindView(R.id.rec_funtion)
    RecyclerView mRecFuntion;
    @BindView(R.id.rel_more_function)
    RelativeLayout mMoreFunction;
    @BindView(R.id.switch_lucy_map_barrier)
    Switch mSwitchLucyMapBarrier;
    @BindView(R.id.tv_lucy_map_relocal_status)
    TextView mTvLucyMapRelocalStatus;
    @BindView(R.id.img_intercom_lucy)
    ImageView mImgIntercomLucy;
    @BindView(R.id.switch_lucy_map_scanSensor)
    Switch mSwitchLucyMapScanSensor;
    @BindView(R.id.switch_lucy_map_beau)
    Switch mSwitchLucyMapBeau;
    @BindView(R.id.rel_interm_for_lucy)
    RelativeLayout mRelIntermForLucy;
    @BindView(R.id.tv_player_cg)
    ImageView mTvPlayerCg;
    /**
     * Set from the system config reply in onMainChanged, or from the cached SettingsStore value in
     * initData. Together with supportRoomSegmentation it decides which entries
     * FunctionPopup.buildFunctions adds.
     */
    protected boolean supportSpecificArea = false;
    /**
     * Last value from onMainCount. While it is 1, the map stays behind the loading GIF,
     * isMapVisible returns false during cleaning and manual control is refused with a toast.
     */
    private int mapLoadingState = 0;
    protected boolean supportRoomSegmentation = false;
    private FunctionAdapter functionAdapter;
    /**
     * Circle menu icons, handed to the base class through menuIcons in initData, in the order
     * listed.
     */
    private static int[] menuIconIds = {

            R.drawable.dialog_circle_menu_one_selector,
            R.drawable.dialog_circle_menu_three_selector,
            R.drawable.dialog_circle_menu_four_selector,
            R.drawable.dialog_circle_menu_five_selector,
            R.drawable.dialog_circle_menu_seven_selector,
            R.drawable.dialog_circle_menu_nine_selector
    };

    /**
     * Set before a MapGridLoader is queued. It is cleared on message 10 or when a loader exits
     * early, so a second download cannot start while one runs. It is volatile because the pool
     * thread and the main thread both write it. It is static, so it outlives an activity instance,
     * which is why initData sets it back to false.
     */
    private static volatile boolean mapRequesting = false;
    /**
     * Counts message-52 timeouts while the stored grid is invalid. The fourth timeout ends the
     * map-list poll. onResume sets it back to 0 when the grid is still invalid.
     */
    private int retryCount = 0;  //  请求地图失败的重试次数
    /**
     * Grid last delivered by message 10, or stored directly by a loader that had no handler.
     * initData sets it to null again. The same grid is also stored in mapDataManager.
     */
    protected MapGrid mapGrid = null;
    /**
     * Clean parameters from onMainCleanParams, null until the first reply. Every path that edits
     * or sends them skips that work while it is null.
     */
    private VivaCleanParams vivaCleanParams;
    /**
     * Shared map state: the current MapGrid and, in its trail store, the last ZoneInfo for each
     * layer type. initData reads it again after resetting SessionState, so it refers to the state
     * object in use after the reset.
     */
    private static MapStore mapDataManager = SessionState.getInstance().getMapState();

    /**
     * Path of the last map announced by onMainNumbered, kept with pendingMapId so requestMapPath
     * can parse the same map again, for example when the beauty switch is toggled. onDestroy sets
     * it to null, after which requestMapPath queues nothing.
     */
    private String pendingMapPath = "";
    private int pendingMapId = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs on a ThreadPoolManager thread. It unpacks the map bytes (mapPath is the reply's Base64
     * LZ4 data, mapId its lz4 source size), parses them into a MapGrid
     * and returns the grid to the main thread as message 10 with the grid in msg.obj. Every early
     * exit must clear mapRequesting, or no further map request can start.
     */
    class MapGridLoader implements Runnable {

        /**
         * Null means the results are stored straight from the pool thread and nothing is drawn.
         */
        private Handler handler;
        /**
         * Passed to the parser through setBeautiful and stored on the finished grid.
         */
        private boolean lucyBeautiful = false;

        private String mapPath;
        private int mapId;
        byte[] mapBytes;
        LucyPoseInfo poseInfo;
        /**
         * Room segmentation object of the stored grid. It is used only by parseMapGrid on the
         * map-management path.
         */
        private RoomSegmentationAppForJni segmentation;

        public MapGridLoader(String mapPath, LucyPoseInfo poseInfo, Handler handler, boolean lucyBeautiful, int mapId, RoomSegmentationAppForJni segmentation) {
            this.mapPath = mapPath;
            this.poseInfo = poseInfo;
            this.lucyBeautiful = lucyBeautiful;
            this.handler = handler;
            this.segmentation = segmentation;
            this.mapId = mapId;


        }

        @Override
        public void run() {
            // An empty or failed download ends the request at this point, with the flag cleared so
            // the next announced path can be accepted.
            mapBytes = ScreenUtils.downloadBytes(mapPath, mapId, "robotdetail map");

            if (null == mapBytes || mapBytes.length == 0) {
                mapRequesting = false;
                return;
            }
            MapGrid mapGrid = new MapGrid();

            // Without map management (status anything but "1"), the plain parser runs with
            // clustering only: no segmentation, no merging and no room alignment.
            if (!SettingsStore.getUseLucyMapManageStatus(DeviceManager.getCurrentDevice().iotId).equals("1")) {
                ParseLucyGridParamItem parseLucyGridParamItem = new ParseLucyGridParamItem();
                parseLucyGridParamItem.setBeautiful(lucyBeautiful);
                parseLucyGridParamItem.setNeedSegment(false);
                parseLucyGridParamItem.setNeedCluster(true);
                parseLucyGridParamItem.setNeedMergeMap(false);
                parseLucyGridParamItem.setNeedAlignRoom(false);
                mapGrid = LucyMapBuilder.getInstance().getLucyMapGrid(mapBytes, parseLucyGridParamItem);
            } else {
                // With map management, rooms are segmented only when mapMode is 1 (onMainPage sets
                // it outside idle) and the beauty switch is not unchecked; a missing switch counts
                // as on. For example, mapMode 1 with the switch unchecked gives needSegment false.
                // Merging is always on here. Rooms are aligned only while SessionState.isRunning()
                // holds.
                boolean needSegment = false;
                if (mapMode == 1) {
                    needSegment = true;
                }
                if (mSwitchLucyMapBeau != null && !mSwitchLucyMapBeau.isChecked()) {
                    needSegment = false;
                }
                ParseLucyGridParamItem parseLucyGridParamItem = new ParseLucyGridParamItem();
                parseLucyGridParamItem.setBeautiful(lucyBeautiful);
                parseLucyGridParamItem.setNeedSegment(needSegment);
                parseLucyGridParamItem.setNeedCluster(true);
                parseLucyGridParamItem.setNeedMergeMap(true);
                parseLucyGridParamItem.setNeedAlignRoom(SessionState.isRunning());
                mapGrid = LucyMapBuilder.getInstance().parseMapGrid(mapBytes, parseLucyGridParamItem, segmentation);
            }

            // Local copy of the trail decision. Message 10 works the field out again from the same
            // grid on the main thread.
            boolean showRobotTrail = !mapGrid.isHasRobotAndChargingPos();

            // Pose values are copied only when the grid lacks its own robot and dock positions and
            // a pose has arrived. Both the robot position and angle and the dock position and
            // angle are copied.
            if (showRobotTrail && poseInfo != null) {
                //实时位置信息
                mapGrid.setTrailX(poseInfo.getRobotPosX());
                mapGrid.setTrailY(poseInfo.getRobotPosY());
                mapGrid.setTrailTheta(poseInfo.getRobotrotation());

                mapGrid.setDockTrailX(poseInfo.getDockPosX());
                mapGrid.setDockTrailY(poseInfo.getDockPosY());
                mapGrid.setDockTrailTheta(poseInfo.getDockRotation());
            }


            mapGrid.setLucyBeautiful(lucyBeautiful);
            // The outer field, the stored grid and the trail flag are set on the main thread by
            // message 10, just before the grid is drawn.

            if (this.handler != null) {
                Message msg = this.handler.obtainMessage();
                msg.obj = mapGrid;
                msg.what = 10;
                this.handler.sendMessage(msg);
            } else {
                // Without a handler, the grid, the stored grid and the trail flag are written from
                // this pool thread, and the request flag is cleared here instead of by message 10.
                RobotLucyDetailActivity.this.mapGrid = mapGrid;
                mapDataManager.setMapGrid(mapGrid);
                RobotLucyDetailActivity.this.showRobotTrail = showRobotTrail;
                mapRequesting = false;
            }
        }
    }

    /**
     * Returns true, so onMainNumbered queues a loader for every path it accepts.
     */
    private boolean canRequestMap() {
        return true;
    }

    @Override
    protected void setMapBackground(Drawable drawable) {
        // The map background goes on this screen's intercom image view.
        mImgIntercomLucy.setBackground(drawable);

    }

    /**
     * Decides whether the map may replace the loading GIF. Outside cleaning it is shown. While
     * cleaning it is hidden when mapLoadingState is 1, and shown when mapMode is 1 or
     * SettingsStore asks to show the map from the start. Otherwise it is shown only once cleanTime
     * parses to 120 or more. Example: cleanTime "150" gives true; "90", "" or "abc" give false,
     * since the parse error is caught.
     */
    @Override
    protected boolean isMapVisible() {
        super.isMapVisible();
        if (!isCleaningStatus()) {
            return true;
        }

        if (mapLoadingState == 1) {
            return false;
        }

        if (mapMode == 1) {
            return true;
        }
        if (SettingsStore.isShowLucyMapBegin()) {
            return true;
        }

        boolean isTankWaterLowToShowMap;
        try {
            // cleanPercent must parse as well. If it does not, the exception path returns false
            // however large cleanTime is.
            if (!TextUtils.isEmpty(cleanPercent) && !TextUtils.isEmpty(cleanTime)) {

                // only checked for a valid number
                Float.parseFloat(cleanPercent);
                float  timertotal=  Float.parseFloat(cleanTime);

                if (timertotal >= 120) {
                    isTankWaterLowToShowMap = true;
                } else {
                    isTankWaterLowToShowMap = false;
                }
            } else {
                isTankWaterLowToShowMap = false;
            }
        } catch (Exception e) {
            isTankWaterLowToShowMap = false;
            e.printStackTrace();
        }
        return isTankWaterLowToShowMap;
    }

    @Override
    public void onMainTab(int tab) {

        // mapMode is stored before isMapVisible reads it. While cleaning, tab 1 therefore shows
        // the map unless mapLoadingState is 1. When the map may not show, the loading text is
        // reset and the map layers are hidden behind the hint GIF.
        mapMode = tab;
        if (isMapVisible()) {
            hideMapLayer();

        } else {
            mTvMapLoading.setText(activityResources.getString(R.string.bachmap));
            mLogoLayerMapView.setVisibility(View.INVISIBLE);
            mIvScaleMap.setVisibility(View.INVISIBLE);
            onShowCleanHint();
        }
    }

    @Override
    protected void onMapReady() {

        // The capture preview takes its size from the product type. The clean and charge controls
        // are set to the same 29 dp square.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvCapturePicShow.getLayoutParams();
        layoutParams.width = DeviceManager.getCurrentProductType().getCaptureWidth();
        layoutParams.height = DeviceManager.getCurrentProductType().getCaptureHeight();
        mIvCapturePicShow.setLayoutParams(layoutParams);

        int margin = ScreenUtils.dp2px(29);
        RelativeLayout.LayoutParams cleanLayoutParams = (RelativeLayout.LayoutParams) mProCleanControl.getLayoutParams();
        cleanLayoutParams.width = margin;
        cleanLayoutParams.height = margin;
        mProCleanControl.setLayoutParams(cleanLayoutParams);

        RelativeLayout.LayoutParams containLayoutParams = (RelativeLayout.LayoutParams) mProChargeControl.getLayoutParams();
        containLayoutParams.width = margin;
        containLayoutParams.height = margin;
        mProChargeControl.setLayoutParams(containLayoutParams);

    }

    @Override
    protected void stopBlowerAnim() {
        // Clears the clean-setup flag and closes every clean popup. This also runs when the
        // more-function popup closes and after each clean-setup callback.
        cleanSetupShowing = false;
        PopupManager.getInstance().dismissAllCleanPopups();
    }

    @Override
    protected void onManCtrlClick() {
        // While the map is loading (state 1), manual control is refused with a toast and the base
        // handler is not reached.
        if (mapLoadingState == 1) {
            showToastMessage(activityResources.getString(R.string.wait_store));
            return;
        }

        super.onManCtrlClick();
    }

    @Override
    protected void onShowCleanHint() {
        // The GIF is taken from the view once and cached; the cast requires the view to hold a
        // GifDrawable. It is restarted from the first frame only when stopped, so repeated calls
        // do not jump back in the middle of a loop.
        mRelGifMapLoading.setVisibility(View.VISIBLE);
        if (gifDrawable == null) {
            gifDrawable = (GifDrawable) mGifLucyMapLoading.getDrawable();
        }
        if (!gifDrawable.isPlaying()) {
            gifDrawable.seekTo(0);
            gifDrawable.start();
        }
    }

    @Override
    public void onMainChanged(String systemConfig) {
        // An empty config changes nothing here. Otherwise the raw config and each feature flag are
        // cached per device in SettingsStore, and the function row is rebuilt from the new flags.
        super.onMainChanged(systemConfig);
        if (!TextUtils.isEmpty(systemConfig)) {
            SettingsStore.setSystemConfigData(deviceInfo.iotId, systemConfig);
            DeveloperSystemConfigBean bean = ScreenUtils.parseSystemConfig(systemConfig);

            SettingsStore.setLucyMapProtoVersion(deviceInfo.iotId, bean.getLucy_map_version());
            supportSpecificArea = bean.getSupport_specific_area().equals("1");
            supportRoomSegmentation = bean.getSupport_room_segmentation().equals("1");
            SettingsStore.setKeySupportDesignClean(deviceInfo.iotId, bean.getSupport_specific_area());
            SettingsStore.setKeySupportRoomSegClean(deviceInfo.iotId, bean.getSupport_room_segmentation());

            SettingsStore.setRoomSegmentByDev(deviceInfo.iotId, bean.getSupport_room_segmentation_by_robot());
            SettingsStore.setSupportBarrierHeight(deviceInfo.iotId, bean.getSupport_barrier_height());
            SettingsStore.setShowSemanticMap(deviceInfo.iotId, bean.getSupport_semantic_instance_clean());
            SettingsStore.setKeyTirvsAi(deviceInfo.iotId, bean.getTirvs_obstacle_avoid_distance_enable());
            SettingsStore.setLowAreaClean(deviceInfo.iotId, bean.getLow_area_enter_enable());
            SettingsStore.setKeyWallFollowClean(deviceInfo.iotId, bean.getFinal_wall_follow_enable());
            SettingsStore.setKeyNewCleanRelocate(deviceInfo.iotId, bean.getDebug_reloc_new_clean_enable());
            SettingsStore.setStainAreaClean(deviceInfo.iotId, bean.getStain_area_clean_enable());
            // Only a non-empty value overwrites the cached one, so a config without this key keeps
            // the value an earlier reply stored. The room custom clean key below works the same
            // way.
            if (!TextUtils.isEmpty(bean.getSupport_max_blower_schedule_clean())) {
                SettingsStore.setSupportMaxBlowerScheduleClean(deviceInfo.iotId, bean.getSupport_max_blower_schedule_clean());
            }
            if(AppConfig.mapManageEnabled){
                enableMapManage = bean.getEnable_map_manage();
                SettingsStore.setUseLucyMapManageStatus(deviceInfo.iotId, enableMapManage);
            }

            SettingsStore.setSupportMoppingMode(deviceInfo.iotId, bean.getSupport_mopping());
            if (!TextUtils.isEmpty(bean.getSupport_room_custom_clean())) {
                SettingsStore.setSupportRoomCustomClean(deviceInfo.iotId, bean.getSupport_room_custom_clean());
            }

            // functionAdapter must already exist. initData creates it through initFunctionList
            // before sending the config query whose reply lands here.
            functionList = FunctionPopup.buildFunctions(supportRoomSegmentation, supportSpecificArea, getResources(), isSegmentationEnabled());
            functionAdapter.setFunctions(functionList);

        }
    }

    /**
     * Reads the mopping-mode support flag of the current device. Its result is the last argument
     * of every FunctionPopup.buildFunctions call in this class.
     */
    public static boolean isSegmentationEnabled() {
        return SettingsStore.getSupportMoppingMode(DeviceManager.getCurrentDevice().iotId).equals("1");
    }

    @Override
    protected void initData() {
        super.initData();
        menuIcons = menuIconIds;

        // Order matters. The session is reset and marked map-loaded (this is the beauty flag the
        // loaders get, matching the switch checked below) before the map store is read again and
        // its overlays cleared.
        SessionState.getInstance().reset();
        SessionState.setMapLoaded(true);

        mapDataManager = SessionState.getInstance().getMapState();
        resetMapViews();

        // The cached flags from the last config reply let the function row show the right entries
        // before the new reply arrives.
        if (SettingsStore.getKeySupportDesignClean(deviceInfo.iotId).equals("1")) {
            supportSpecificArea = true;
        } else {
            supportSpecificArea = false;
        }
        if (SettingsStore.getKeySupportRoomSegClean(deviceInfo.iotId).equalsIgnoreCase("1")) {
            supportRoomSegmentation = true;
        } else {
            supportRoomSegmentation = false;
        }

        if (DeviceManager.isCurrentOllie()) {
            mGifLucyMapLoading.setImageResource(R.drawable.map_load_ollie);
        } else if (DeviceManager.isCurrentViva()) {
            mGifLucyMapLoading.setImageResource(R.drawable.map_load_viva);
        } else {
            mGifLucyMapLoading.setImageResource(R.drawable.map_load_lucy);
        }
        mRelLucyCleanType.setVisibility(View.VISIBLE);

        mMoreFunction.setVisibility(View.VISIBLE);
        mIvMoreFunction.setBackground(ThemeResources.moreFunctionBg);


        mImgManctrl.setVisibility(View.GONE);

        (findViewById(R.id.ll_clean_history)).setVisibility(View.INVISIBLE);
        (findViewById(R.id.ll_clean_history)).setClickable(false);
        (findViewById(R.id.rel_map_manage)).setVisibility(View.VISIBLE);

        mFrmBlowerControl.setVisibility(View.GONE);

        mIvBlowerL.setVisibility(View.GONE);
        mIvBlowerH.setVisibility(View.GONE);
        mIvBlowerM.setVisibility(View.GONE);
        //拿到所有功能Items
        functionList = FunctionPopup.buildFunctions(supportRoomSegmentation, supportSpecificArea, getResources(), isSegmentationEnabled());
        initFunctionList();
        // The robot's system config (GET_SYSTEM_CONFIG) tells room and zone clean; its reply
        // (onMainChanged) stores the flags and rebuilds the function row.
        presenter.queryNetwork();
        presenter.queryCleanParams();
        mTvCleanZone.setVisibility(View.GONE);
        mTvPatrolZone.setVisibility(View.GONE);
        mSwitchLucyMapBeau.setChecked(true);
        mTvLucyMapRelocalStatus.setVisibility(View.GONE);
        // Language positions 3, 4, 6 and 8 shrink the video control text, and 2, 3, 4 and 6 the
        // more-function text, to 10 sp with 2 dp vertical padding.
        int index = LanguageSelectActivity.languageToPosition(SettingsStore.getSelectedLanguage());
        if (index == 4 || index == 8 || index == 6 || index == 3) {
            mTvVideoControl.setPadding(0, ScreenUtils.dp2px(2), 0, ScreenUtils.dp2px(2));
            mTvVideoControl.setTextSize(10);
        }
        if (index == 2 || index == 3 || index == 4 || index == 6) {
            mTvMoreFunction.setPadding(0, ScreenUtils.dp2px(2), 0, ScreenUtils.dp2px(2));
            mTvMoreFunction.setTextSize(10);
        }
        //初始化地图

        mapGrid = null;


        String enableMapManageVersion = SettingsStore.getUseLucyMapManageStatus(deviceInfo.iotId);
        enableMapManage = enableMapManageVersion;


        // Devices with a camera switch show its button. Setting the status to -1 makes the first
        // onMainPage with any real page count as a change, which requests the layers when the
        // session is not idle.
        if (DeviceManager.getPanelByProductId(productId).hasCameraSwitch()) {
            SessionState.setStatus(-1);

            mTvPlayerCg.setVisibility(View.VISIBLE);
            mTvPlayerCg.setBackground(ThemeResources.cameraSwitchBg);


        }

        mMapView.setDefinePadding(20);
        mLogoLayerMapView.setDefinePadding(20);

        // Clears a flag an earlier instance may have left set, then starts the map-list poll (51)
        // at once and its 10 s timeout (52).
        mapRequesting = false;
        // 定时拉地图
        handler.sendEmptyMessage(51);
        handler.sendEmptyMessageDelayed(52, 10000);

        presenter.setEmptyText();

        if (SettingsStore.isEnableWaterTankParameterSetting(deviceInfo.iotId, true)) {
            mTvWaterTankStatus.setVisibility(View.VISIBLE);

            String jsonData = SettingsStore.getMappingModeInfo(deviceInfo.iotId);
            // "OK" is treated like no data. Gson returns null for an empty string, so
            // showMoppingInfo can receive null here.
            if ("OK".equals(jsonData)) {
                jsonData = "";
            }
            MoppingBean bean = BaseView.GSON.fromJson(jsonData, MoppingBean.class);
            showMoppingInfo(bean);

        } else {
            mTvWaterTankStatus.setVisibility(View.GONE);


        }
    }

    @Override
    protected void onBatteryLow() {
        // Zeroes the grid's timestamp, so the next message-9 tick passes 0 to presenter.setVolume
        // instead of the last map's stamp. Events, page changes and onResume call it whenever map
        // state is reset.
        if (mapGrid != null) {
            mapGrid.setLucyTimeStamp(0);
        }
    }

    @Override
    public void onMainCleanParams(VivaCleanParams params) {

        vivaCleanParams = params.clone();
    }

    @Override
    protected void hideMapLayer() {
        // Acts only while the loading overlay is visible. The GIF is stopped so it does not keep
        // animating while hidden.
        if (mRelGifMapLoading.getVisibility() == View.VISIBLE) {
            mRelGifMapLoading.setVisibility(View.GONE);
            if (gifDrawable != null) {
                gifDrawable.stop();
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 9:
                // The pending 9 is removed before it is re-armed, so only one 5 s cycle exists.
                // While pauseRefresh is set the chain ends, and something must send 9 again;
                // onMainCount does, after 1 s, and onResume after 5 s.
                handler.removeMessages(9);
                if (!RobotDetailActivity.pauseRefresh) {
                    handler.sendEmptyMessageDelayed(9, 5000);
                }
                // Without a grid, or after onBatteryLow, the value sent is 0.
                long timestamp = 0;
                if (mapGrid != null) {
                    timestamp = mapGrid.getLucyTimeStamp();
                }
                presenter.setVolume(timestamp + "");
                if (showRobotTrail) {

                    presenter.clearMap();
                }
                break;

            case 52:
                // Arrives 10 s after the poll starts. While the stored grid is still invalid,
                // timeouts one to three each restart the poll and arm a new 10 s timeout. The
                // fourth timeout (retryCount 4) removes the pending poll, which ends it. A valid
                // grid ends the chain without a retry.
                handler.removeMessages(52);
                //requset map timeout
                if (isMapGridInvalid()) {
                    retryCount++;
                    if (retryCount <= 3) {
                        handler.sendEmptyMessage(51);
                        handler.sendEmptyMessageDelayed(52, 10000);
                    } else {
                        handler.removeMessages(51);
                    }
                }

                break;

            case 51:
                // A map-list request goes out every 5 s while refresh is not paused. Removing
                // first keeps only one 51 pending. A pause ends the chain until message 52 sends
                // 51 again, and onMainMapList removes it once a list arrives.
                handler.removeMessages(51);
                if (!RobotDetailActivity.pauseRefresh) {
                    sendMapBytes();
                    handler.sendEmptyMessageDelayed(51, 5000);
                }
                break;

            case 50:
                // Checks again every 5 s until the grid has a room label image, and does nothing
                // else.
                handler.removeMessages(50);
                if (null == mapGrid || null == mapGrid.getImgMatLucyRoomLabel()) {
                    handler.sendEmptyMessageDelayed(50, 5000);
                }
                break;

            case 10:
                // A grid parsed by MapGridLoader becomes current in both the field and the store.
                // Each layer already held in the trail store is then applied to it, so overlays
                // that arrived before the grid are drawn on it.
                MapGrid grid = (MapGrid) msg.obj;
                if (null != grid) {
                    mapGrid = grid;
                    mapDataManager.setMapGrid(grid);
                    showRobotTrail = !grid.isHasRobotAndChargingPos();

                    if (mapDataManager.getTrailStore().getNoGoZone() != null) {
                        refreshMapLayers(mapDataManager.getTrailStore().getNoGoZone(), grid);
                    }

                    if (mapDataManager.getTrailStore().getDesignatedArea() != null) {
                        refreshMapLayers(mapDataManager.getTrailStore().getDesignatedArea(), grid);
                    }

                    if (mapDataManager.getTrailStore().getRoomSegmentation() != null) {
                        refreshMapLayers(mapDataManager.getTrailStore().getRoomSegmentation(), grid);
                    }

                    if (mapDataManager.getTrailStore().getVirtualWall() != null) {
                        refreshMapLayers(mapDataManager.getTrailStore().getVirtualWall(), grid);
                    }

                    if (mapDataManager.getTrailStore().getCarpetArea() != null) {
                        refreshMapLayers(mapDataManager.getTrailStore().getCarpetArea(), grid);
                    }

                    if (mapDataManager.getTrailStore().getCarpetContour() != null) {
                        refreshMapLayers(mapDataManager.getTrailStore().getCarpetContour(), grid);
                    }

                    // The map id comes from SessionState's status, which onMainPage sets. Clean
                    // mode 1 shows designated areas; mode 3 shows room names and hides designated
                    // areas; any other mode hides them.
                    grid.setCurMapId(SessionState.getStatus());
                    grid.setCurSelectedCleanMode(selectedCleanMode);

                    if (selectedCleanMode == 1) {
                        grid.getLucyShowElement().setNeedShowDesignatedArea(true);
                    } else if (selectedCleanMode == 3) {
                        LucyShowElement lucyShowElement = grid.getLucyShowElement();
                        lucyShowElement.setNeedShowRoomName(true);
                        lucyShowElement.setNeedShowDesignatedArea(false);
                    } else {
                        grid.getLucyShowElement().setNeedShowDesignatedArea(false);
                    }

                    if (SettingsStore.getShowSemanticMapFlag(DeviceManager.getCurrentDevice().iotId).equals("1")) {
                        if(mapDataManager.getMapGrid().isGridValid()) {
                            grid.getLucyMapPathMapInfoMode().setSemanticRegionList(mapDataManager.getMapGrid().getLucyMapPathMapInfoMode().getSemanticRegionList());
                        }
                    }

                    // Common clean params are attached to the logo layer before drawMapGrid runs.
                    if(AppConfig.roomCleanParamsEnabled ) {
                        applyCommonCleanParams();
                    }
                    drawMapGrid(grid);
                    // The map screens draw the current map's picture (one pixel a cell), by its name.
                    if (grid.isGridValid() && !mapManageInfoList.isEmpty()) {
                        PicCache.putPic(mapManageInfoList.get(0).getMap_name(), MapBitmapView.gridPicture(grid));
                    }

                }
                // Cleared even when msg.obj was null, so the next request can start after a
                // delivery without a grid.
                mapRequesting = false;
                break;

            case 54:
                // Downloads the pending map again unless refresh is paused.
                if (!RobotDetailActivity.pauseRefresh) {
                    requestMapPath();
                }
                break;

            case 55:
                presenter.queryStatus();
                break;
            case 56:
                presenter.setCleanMode(1);
                break;
            case 57:
                // While a download runs it checks again every 300 ms rather than dropping the
                // request. After that the store is marked dirty and the first map's id and name
                // are posted as a sticky event, so screens that subscribe later still get it. The
                // pending map is then downloaded again.
                handler.removeMessages(57);

                if (mapRequesting) {
                    handler.sendEmptyMessageDelayed(57, 300);
                } else {
                    SessionState.setDirty(true);

                    if (mapManageInfoList.size() > 0) {
                        MapManagerInfoEvent mapBean = new MapManagerInfoEvent();
                        mapBean.setMapId(mapManageInfoList.get(0).getMap_id());
                        mapBean.setmMapName(mapManageInfoList.get(0).getMap_name());
                        EventBus.getDefault().postSticky(mapBean);
                    }

                    requestMapPath();
                }
                break;
            case 47: {
                // arg1 carries the map id; requestMapLayers refuses only -1.
                if (handler != null) {
                    handler.removeMessages(47);

                    int map_id = msg.arg1;
                    FileUtils2.logNogozone("updateLucyMapManagerPath msgLucyGetMapPath map_id= " + map_id);
                    requestMapLayers(map_id);
                }
            }
            break;

            default:
                break;
        }
    }

    private void applyCommonCleanParams() {
        // Builds common params from the current water level and blower progress. Before the robot
        // has sent clean params, nothing is attached.
        if (vivaCleanParams != null) {
            LucyCommonCleanParams params = new LucyCommonCleanParams();
            params.setCommonWaterLevel(waterLevel);
            params.setCommonBlowerLevel(blowerProgressBar.getCurUsedProgress());
            vivaCleanParams.setLucyCommonCleanParams(params);
            mLogoLayerMapView.setVivaCleanParams(vivaCleanParams);
        }
    }

    /**
     * 请求后台获取地图数据
     */
    private void requestMapPath() {
        // Reuses the last path from onMainNumbered, so the same map is parsed again with the
        // current beauty flag. A call while a download runs does nothing.
        if (!mapRequesting) {
            mapRequesting = true;
            if (handler == null) {
                ensureHandler();
            }

            if (pendingMapPath != null) {
                ThreadPoolManager.getInstance().execute(
                        new MapGridLoader(
                                pendingMapPath,
                                lucyPoseInfo,
                                handler,
                                SessionState.isMapLoaded(), pendingMapId,
                                mapDataManager.getMapGrid().getLucyMapPathMapInfoMode().getRoomSegmentation()

                        ));
            }

        }
    }

    /**
     * Turns one stored ZoneInfo into view lists on the given grid. In an idle session it empties
     * every overlay of both map views, ignores zoneInfo and returns. Otherwise it acts only when
     * map management is "1" and both arguments are non-null, then branches on the zone type.
     */
    private void refreshMapLayers(ZoneInfo zoneInfo, MapGrid grid) {
        if (SessionState.isIdle()) {
            ArrayList<LucyDesignateTypeBean> noGoZoneList = new ArrayList<>();
            mMapView.setLucyNoGoZonePointList(noGoZoneList);
            mMapView.setLucyCleanZonePointList(noGoZoneList);
            ArrayList<LucyRoomBoundaryBean> lucyRoomBoundary = new ArrayList<>();
            mLogoLayerMapView.setLucyRoomSegmentBoundaryPointList(lucyRoomBoundary);

            ArrayList<VirtualWallBean> virtualWallBeanList = new ArrayList<>();
            mMapView.setVirtualWallBeanList(virtualWallBeanList);

            mMapView.setCarpetPointList(new ArrayList<LucyDesignateTypeBean>());
            mLogoLayerMapView.setCarpetPointList(new ArrayList<LucyDesignateTypeBean>());

            mMapView.setDrawOptimizeCarpetArea(new ArrayList<OptimizeCarpetArea>());

            return;
        }

        if (SettingsStore.getUseLucyMapManageStatus(deviceInfo.iotId).equals("1")) {
            if (zoneInfo == null) {
                return;
            }
            if (grid == null) {
                return;
            }
            if (zoneInfo.getType() == ZoneType.DESIGNATED_AREA) {
                // The converted areas also become the grid's designated-area list (on a valid
                // grid), which the zone-clean entry of onFunctionClicked requires to be non-empty.
                List<LucyDesignateTypeBean> cleanZoneList = LucyMapBuilder.getInstance().designatedTypesFromRoom(zoneInfo, grid);

                mMapView.setLucyCleanZonePointList(cleanZoneList);
                // the map's saved zones (zone clean) are the robot's, as onMainDevice sets them
                if (grid.isGridValid()) {
                    grid.getLucyMapPathMapInfoMode().setDesignatedAreaList(cleanZoneList);
                }
            } else if (zoneInfo.getType() == ZoneType.NO_GO_ZONE) {
                List<LucyDesignateTypeBean> noGoZoneList = LucyMapBuilder.getInstance().designatedTypesFromRoom(zoneInfo, grid);

                FileUtils2.logNogozone("updateLucyMapManagerPath mapid = " + zoneInfo.getZoneId() + " lucyGridGlobe =  " + mapGrid.toString());
                mMapView.setLucyNoGoZonePointList(noGoZoneList);
            } else if (zoneInfo.getType() == ZoneType.ROOM_SEGMENTATION || zoneInfo.getType() == ZoneType.ROOM_SEGMENTATION_MODIFY) {
                // Boundaries load asynchronously. On success they are drawn and message 49 is
                // sent. On error nothing changes, and the last boundaries stay on screen.
                LucyMapBuilder.getInstance().loadRoomBoundariesAsync(zoneInfo, grid, new LoadCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List<LucyRoomBoundaryBean> lucyRoomBoundaryList = (List<LucyRoomBoundaryBean>) result;
                        mLogoLayerMapView.setLucyRoomSegmentBoundaryPointList(lucyRoomBoundaryList);
                        // the map's rooms (room clean, clean settings) are the robot's, as onMainDevice
                        // sets them; rooms already on this grid (those chosen for room clean) stay
                        if (grid.isGridValid() && grid.getLucyMapPathMapInfoMode().getRoomBoundaryList().isEmpty()) {
                            grid.getLucyMapPathMapInfoMode().setRoomBoundaryList(lucyRoomBoundaryList);
                        }
                        if (handler != null) {
                            handler.sendEmptyMessage(49);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
            } else if (zoneInfo.getType() == ZoneType.VIRTUAL_WALL) {

                List<VirtualWallBean> virtualWallBeanList = LucyMapBuilder.getInstance().virtualWallsFromRoom(zoneInfo, grid);


                mMapView.setVirtualWallBeanList(virtualWallBeanList);
            } else if (zoneInfo.getType() == ZoneType.CARPET_AREA) {

                // Carpet areas and carpet contours exclude each other. Rectangles are drawn only
                // when the stored contour layer has no segments, and the contour branch below runs
                // only when it has them.
                if (RoomMapUtils.hasSegments(mapDataManager.getTrailStore().getCarpetContour())) {
                    return;
                }

                List<LucyDesignateTypeBean> carpetAreaList = LucyMapBuilder.getInstance().designatedTypesFromRoom(zoneInfo, grid);


                mMapView.setCarpetPointList(carpetAreaList);
                mLogoLayerMapView.setCarpetPointList(carpetAreaList);


            } else if (zoneInfo.getType() == ZoneType.CARPET_CONTOUR) {
                if (!RoomMapUtils.hasSegments(mapDataManager.getTrailStore().getCarpetContour())) {
                    return;
                }

                List<LucyDesignateTypeBean> carpetAreaList = LucyMapBuilder.getInstance().designatedTypesFromRoom(zoneInfo, grid);

                int count = carpetAreaList.size();

                // One blank 10x10 four-channel mask per carpet area, in the same order.
                // segmentRoomBeans fills the masks, and createCarpetAreasFromDesignates turns
                // them, with the segmented beans, into the optimized areas.
                ArrayList<Mat> masks = new ArrayList<Mat>();
                for (int i = 0; i < count; i++) {
                    Mat mask = new Mat(10, 10, CvType.CV_8UC4, new Scalar(0));
                    masks.add(mask);
                }
                ArrayList<LucyDesignateTypeBean> segmentedCarpetAreas = RoomMapUtils.segmentRoomBeans(grid.getRoomSegmentationAppForJniLiving(), carpetAreaList, masks);
                List<OptimizeCarpetArea> carpetRects = RoomMapUtils.createCarpetAreasFromDesignates(segmentedCarpetAreas, masks);

                mMapView.setDrawOptimizeCarpetArea(carpetRects);
                mMapView.setCarpetPointList(segmentedCarpetAreas);
                mLogoLayerMapView.setCarpetPointList(segmentedCarpetAreas);

            }
        }
    }

    /**
     * 申请地图图层数据
     */
    private void requestMapLayers(int mapId) {
        // Only -1 stops the requests; the requests themselves are built for map 1 whatever mapId
        // is. Four go out at once, and the designated-area, virtual-wall and clean-mode requests
        // follow at 40, 60 and 80 ms.
        if( mapId ==-1){
            return;
        }
        presenter.sendCleanPlan(LucyMapBuilder.getInstance().buildGetNoGoZoneRequest(1));
        presenter.sendCleanPlan(LucyMapBuilder.getInstance().buildGetCarpetAreaRequest(1));
        presenter.sendCleanPlan(LucyMapBuilder.getInstance().buildGetCarpetContourRequest(1));
        presenter.sendCleanPlan(LucyMapBuilder.getInstance().buildGetRoomSegmentationRequest(1));
        handler.postDelayed(new Runnable() {    //二次申请延迟
            @Override
            public void run() {
                presenter.sendCleanPlan(LucyMapBuilder.getInstance().buildGetDesignatedAreaRequest(1));

            }
        }, 40);
        handler.postDelayed(new Runnable() {    //二次申请延迟
            @Override
            public void run() {
                presenter.sendCleanPlan(LucyMapBuilder.getInstance().buildGetVirtualWallRequest(1));

            }
        }, 60);


        handler.postDelayed(new Runnable() {    //三次申请延迟
            @Override
            public void run() {
                presenter.setCleanMode(1);
            }
        }, 80);
    }


    private void sendRoomSelection() {

        // The mode is set before the check, so it changes even when the toast refuses. Only "0"
        // blocks; any other status, empty included, sends the stored grid's rooms.
        selectedCleanMode = 3;//地图区域选择
        if (SettingsStore.getUseLucyMapManageStatus(deviceInfo.iotId).equals("0")) {
            showToastMessage(activityResources.getString(R.string.shop));
            return;
        }
        List<LucyRoomBoundaryBean> roomList = mapDataManager.getMapGrid().getLucyMapPathMapInfoMode().getRoomBoundaryList();

        SelectionSender.getInstance().sendRoomSelectionTo(roomList, presenter, handler);
    }

    private void sendSegmentationSelection(List<SemanticRegion> semanticRegionList) {
        // Same pattern as sendRoomSelection, with mode 4 and the semantic regions passed in.
        selectedCleanMode = 4;
        if (SettingsStore.getUseLucyMapManageStatus(deviceInfo.iotId).equals("0")) {
            showToastMessage(activityResources.getString(R.string.mode_not_support));
            return;
        }

        SelectionSender.getInstance().sendSemanticSelectionTo(semanticRegionList, presenter);

    }

    private void sendDesignateAreaSelection(List<LucyDesignateTypeBean> lucyDesignateTypeBeanList) {
        // Same pattern, with mode 1 and the designated areas, which are sent together with the
        // handler.
        selectedCleanMode = 1;//指定区域选择
        if (SettingsStore.getUseLucyMapManageStatus(deviceInfo.iotId).equals("0")) {
            showToastMessage(activityResources.getString(R.string.desginate_not_selerct));
            return;
        }
        SelectionSender.getInstance().sendDesignatedAreasTo(lucyDesignateTypeBeanList, presenter, handler);
    }

    /**
     * Sticky event from the map-management screens. Map id -2 clears overlays and the store,
     * redraws, and requests the layers after 50 ms. Map id -3 sends only the rooms. Any other id
     * is the map to write: overlays are cleared, then clean zones, no-go zones, rooms and virtual
     * walls are encoded for that id and sent in that order. A layer refresh follows after 100 ms.
     * Exceptions are caught and printed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MapManageInfoEventBus(MapManageInfoEvent event) {

        onBatteryLow();

        try {
            if (event.getMapid() == -2)
            {
                resetMapViews();
                refreshMapView();
                Message msg = new Message();
                msg.what = 47;
                msg.arg1 = 1;
                handler.sendMessageDelayed(msg, 50);
            } else if (event.getMapid() == -3)
            {
                MapGrid mapGrid = event.getMapGrid();
                if (mapGrid == null) {
                    return;
                }
                List<LucyRoomBoundaryBean> mLucyRoomBoundaryBeanList = event.getmLucyRoomBoundaryBeanList();
                MapEventSender.getInstance().sendMapEventDefault(1, mapGrid, presenter, mLucyRoomBoundaryBeanList);
                sendMapRefresh();

            } else {
                List<DrawRect> mDrawNoGoZoneRectList = event.getDrawNoGoZoneRectList();

                List<DrawRect> mDrawCleanZoneRectList = event.getDrawCleanZoneRectList();
                event.getmDrawLineList();
                List<LucyRoomBoundaryBean> mLucyRoomBoundaryBeanList = event.getmLucyRoomBoundaryBeanList();
                List<VirtualWallBean> mVirtualWallBeanList = event.getVirtualWallList();


                ArrayList<LucyDesignateTypeBean> lucyNoGoZoneList = new ArrayList<>();
                mMapView.setLucyNoGoZonePointList(lucyNoGoZoneList);
                mMapView.setLucyCleanZonePointList(lucyNoGoZoneList);
                ArrayList<LucyRoomBoundaryBean> lucyRoomBoundary = new ArrayList<>();
                mLogoLayerMapView.setLucyRoomSegmentBoundaryPointList(lucyRoomBoundary);

                ArrayList<VirtualWallBean> virtualWallBeanList = new ArrayList<>();
                mMapView.setVirtualWallBeanList(virtualWallBeanList);

                // Without a grid in the event nothing is sent, but the overlays above are already
                // cleared.
                MapGrid mapGrid = event.getMapGrid();
                if (mapGrid == null) {
                    return;
                }
                byte[] cleanZoneByte = MapEventSender.getInstance().encodeDrawRectsType2(event.getMapid(), mapGrid, mDrawCleanZoneRectList);
                presenter.sendCustomData(cleanZoneByte);
                byte[] noGoZoneByte = MapEventSender.getInstance().encodeDrawRectsType1(event.getMapid(), mapGrid, mDrawNoGoZoneRectList);
                presenter.sendCustomData(noGoZoneByte);

                MapEventSender.getInstance().sendMapEventDefault(1, mapGrid, presenter, mLucyRoomBoundaryBeanList);

                byte[] vbyte = MapEventSender.getInstance().encodeVirtualWalls(event.getMapid(), mapGrid, mVirtualWallBeanList);
                presenter.sendCustomData(vbyte);

                sendMapRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Requests the layers of map 1 through message 47 after 100 ms, giving the sends before it a
     * head start.
     */
    private void sendMapRefresh() {
        Message msg = new Message();
        msg.what = 47;
        msg.arg1 = 1;
        handler.sendMessageDelayed(msg, 100);
    }


    /**
     * Sticky room list from the clean-setting screens. When DeviceManager.isCurrentLucyOrOllie()
     * is true, the stored per-room params are merged into the rooms first if the event asks for
     * it, the clean regions are refreshed, and a new per-room list goes into vivaCleanParams;
     * other devices only refresh room regions. The rooms are then sent. With params present, the
     * params are sent too and clean mode 1 is set 50 ms later through message 56.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RoomBoundaryInfoEventBus(RoomBoundaryInfoEvent event) {
        if (null != event) {
            List<LucyRoomBoundaryBean> mRoomList = event.getLucyRoomBoundaryBeanList();

            boolean isLucy = DeviceManager.isCurrentLucyOrOllie();
            if (isLucy) {

                if (event.isNeedUpdateLucyCleanParam()) {
                    mergeRoomCleanParams(mRoomList, vivaCleanParams);
                }
                PopupManager.getInstance().refreshCleanRegions(mRoomList);

                List<RoomCustomCleanParams> roomCustomCleanParamsList = buildRoomCleanParams(mRoomList);

                if (vivaCleanParams != null) {
                    vivaCleanParams.setLucyRoomCustomCleanParamsList(ScreenUtils.deepCopy(roomCustomCleanParamsList));
                }
            } else {
                PopupManager.getInstance().refreshRoomCleanRegions(mRoomList);
            }
            MapEventSender.getInstance().sendMapEventDefault(1, mapDataManager.getMapGrid(), presenter, mRoomList);

            if (vivaCleanParams != null) {
                presenter.sendCleanParams(vivaCleanParams);
                handler.sendEmptyMessageDelayed(56, 50);
            }


        }
    }

    /**
     * Builds one RoomCustomCleanParams per room, in room order, from its id, clean times and
     * mopping and blower modes. Every room needs a non-null param bean. An empty room list gives
     * an empty result.
     */
    private List<RoomCustomCleanParams> buildRoomCleanParams(List<LucyRoomBoundaryBean> mRoomList) {
        List<RoomCustomCleanParams> roomCleanParamsList = new ArrayList<>();
        for (int i = 0; i < mRoomList.size(); i++) {
            LucyRoomBoundaryBean roomBean = mRoomList.get(i);
            RoomCustomCleanParams roomCustomCleanParams = new RoomCustomCleanParams();
            roomCustomCleanParams.setRoomId(roomBean.getRoomId());
            roomCustomCleanParams.setCleanTimes(roomBean.getRoomCleanParamAppBean().getClean_times());
            roomCustomCleanParams.setMoppingMode(roomBean.getRoomCleanParamAppBean().getClean_mopping_mode());
            roomCustomCleanParams.setBlowerMode(roomBean.getRoomCleanParamAppBean().getClean_blower_mode());
            roomCleanParamsList.add(roomCustomCleanParams);
        }
        return roomCleanParamsList;
    }

    /**
     * Replaces, in place, the param bean of each room whose id matches an entry in the robot's
     * per-room list that has a map id other than 100. The room keeps its clean order. Example:
     * room 3 with order 2, matched by an entry with blower 1, mopping 2 and times 1, ends up with
     * order 2, blower 1, mopping 2, times 1. Null params change nothing. Because rooms change in
     * place, showBlowerPopup passes clones.
     */
    private void mergeRoomCleanParams(List<LucyRoomBoundaryBean> mRoomList, VivaCleanParams viva_clean_param) {
        List<RoomCustomCleanParams> roomCleanParamsList = new ArrayList<>();

        if (viva_clean_param != null) {
            roomCleanParamsList = viva_clean_param.getLucyRoomCustomCleanParamsList();
            for (int i = 0; i < mRoomList.size(); i++) {
                LucyRoomBoundaryBean room = mRoomList.get(i);
                for (int j = 0; j < roomCleanParamsList.size(); j++) {
                    RoomCustomCleanParams roomCustomCleanParams = roomCleanParamsList.get(j);
                    if (room.getRoomId() == roomCustomCleanParams.getRoomId() && roomCustomCleanParams.getMapId() != 100) {//更新清洁参数
                        RoomCleanParamAppBean cleanParam = new RoomCleanParamAppBean(room.getRoomCleanParamAppBean().getClean_order(), roomCustomCleanParams.getBlowerMode(), roomCustomCleanParams.getMoppingMode(), roomCustomCleanParams.getCleanTimes());
                        cleanParam.setClean_blower_mode(roomCustomCleanParams.getBlowerMode());
                        cleanParam.setClean_mopping_mode(roomCustomCleanParams.getMoppingMode());
                        cleanParam.setClean_times(roomCustomCleanParams.getCleanTimes());
                        cleanParam.setClean_order(room.getRoomCleanParamAppBean().getClean_order());
                        room.setRoomCleanParamAppBean(cleanParam);
                    }
                }

            }
        }
    }


    /**
     * 清除地图显示
     */
    private void clearMapViews() {
        // Stops the periodic refresh (message 9); callers such as onMainCount arm it again. Both
        // views get an empty grid with their zone and room lists emptied. The shared map store is
        // left untouched, unlike in resetMapViews.
        handler.removeMessages(9);
        mMapView.updateMapGrid(new MapGrid(), false);
        mMapView.clearDrawing();
        mMapView.setLucyNoGoZonePointList(new ArrayList<LucyDesignateTypeBean>());
        mMapView.setLucyCleanZonePointList(new ArrayList<LucyDesignateTypeBean>());
        mLogoLayerMapView.setLucyRoomSegmentBoundaryPointList(new ArrayList<>());
        mLogoLayerMapView.updateMapGrid(new MapGrid(), false);
        mLogoLayerMapView.clearDrawing();


    }

    /**
     * 重置后清除地图覆盖层
     */
    private void resetMapViews() {

        // Empties every overlay list on both views and clears the shared map store, but leaves the
        // grids the views draw.
        mMapView.setLucyNoGoZonePointList(new ArrayList<LucyDesignateTypeBean>());

        mMapView.setLucyCleanZonePointList(new ArrayList<LucyDesignateTypeBean>());

        mLogoLayerMapView.setLucyRoomSegmentBoundaryPointList(new ArrayList<LucyRoomBoundaryBean>());

        mMapView.setVirtualWallBeanList(new ArrayList<VirtualWallBean>());

        mMapView.setCarpetPointList(new ArrayList<LucyDesignateTypeBean>());
        mLogoLayerMapView.setCarpetPointList(new ArrayList<LucyDesignateTypeBean>());

        mMapView.setDrawOptimizeCarpetArea(new ArrayList<OptimizeCarpetArea>());

        mapDataManager.clear();
    }

    /**
     * 发送地图请求指令
     */
    private void sendMapBytes() {
        // The reply arrives in onMainMapList.
        byte[] mapRequest = LucyMapBuilder.getInstance().buildGetMapListRequest();
        presenter.sendFirmwareChunk(mapRequest);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void DeleteMapManagerInfoEventBus(DeleteMapManagerInfoEvent event) {
        // Clears only when the event asks for a delete. EventBus delivers sticky events again to
        // subscribers that register after the post.
        if (event != null) {

            if (event.isNeedDelete()) {
                resetMapViews();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void UpdateCustomCleanPopupWindowsEventBus(UpdateCustomCleanPopupWindowsEvent event)    //自定义清洗
    {
        if (event != null) {

            if (event.isNeedUpdate()) {
                // Opens the clean-setup popup again only if it is already showing, so it is
                // rebuilt with the new data.
                if (PopupManager.getInstance().isCleanSetupShowing()) {
                    showBlowerPopup();
                }
            }
        }
    }


    /**
     * Sticky selection from DesignateCleanActivity. Views are cleared and the timestamp zeroed
     * first. Type 4 is a room selection, 2 drawn clean zones and 5 semantic regions; any other
     * type only clears. Exceptions are caught and printed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void DesignateCleanInfoEventBus(DesignateCleanInfoEvent event) {
        if (event != null) {
            try {
                clearMapViews();
                onBatteryLow();
                if (event.getCurDesignateType() == 4) {
                    List<LucyRoomBoundaryBean> selectedRoomList = event.getLucyRoomBoundaryBeanList();
                    if (selectedRoomList.size() > 0) {
                        // Falls back to rooms parsed from the grid's room label image when the
                        // stored grid lists none. Selection and params are copied by index, so
                        // both lists must have the same room order and the selected list must be
                        // at least as long.
                        List<LucyRoomBoundaryBean> roomList = mapDataManager.getMapGrid().getLucyMapPathMapInfoMode().getRoomBoundaryList();
                        if (roomList.size() <= 0) {
                            roomList = MapManageActivity.parseRoomBoundaries(mapDataManager.getMapGrid().getImgMatLucyRoomLabel());
                        }

                        for (int i = 0; i < roomList.size(); i++) {
                            LucyRoomBoundaryBean roomBean = roomList.get(i);
                            roomBean.setSelected(selectedRoomList.get(i).isSelected());
                            roomBean.setRoomCleanParamAppBean(selectedRoomList.get(i).getRoomCleanParamAppBean());
                            roomList.set(i, roomBean);
                        }

                        mapDataManager.getMapGrid().getLucyMapPathMapInfoMode().setRoomBoundaryList(roomList);
                        if (mapDataManager.getTrailStore().getRoomSegmentation() != null && mapGrid != null) {
                            refreshMapLayers(mapDataManager.getTrailStore().getRoomSegmentation(), mapGrid);
                        }
                        MapEventSender.getInstance().sendMapEventDefault(1, mapDataManager.getMapGrid(), presenter, roomList);

                        sendRoomSelection();
                        sendMapRefresh();
                    }
                } else if (event.getCurDesignateType() == 2) {
                    List<LucyDesignateTypeBean> list = event.getDrawCleanZoneRectList();
                    // Stored even when empty, but only a non-empty list on a valid grid is sent
                    // and selected.
                    mapDataManager.getMapGrid().getLucyMapPathMapInfoMode().setDesignatedAreaList(list);

                    if (list.size() > 0 && mapDataManager.getMapGrid().isGridValid()) {
                        if (mapDataManager.getTrailStore().getDesignatedArea() != null && mapGrid != null) {
                            refreshMapLayers(mapDataManager.getTrailStore().getDesignatedArea(), mapGrid);
                        }

                        List<DrawRect> mDrawCleanZoneRectList = LucyMapBuilder.getInstance().toDrawRects(list);
                        byte[] cleanZoneByte = MapEventSender.getInstance().encodeDrawRectsType2(1, mapDataManager.getMapGrid(), mDrawCleanZoneRectList);

                        presenter.sendCustomData(cleanZoneByte);
                        sendDesignateAreaSelection(list);
                        sendMapRefresh();
                    }
                } else if (event.getCurDesignateType() == 5) {
                    List<SemanticRegion> semanticRegionList = event.getmLucySegmentResultItemMsgList();
                    if (semanticRegionList.size() > 0) {
                        if (mapDataManager.getMapGrid().isGridValid()) {

                            List<SemanticRegion> storedRegions = mapDataManager.getMapGrid().getLucyMapPathMapInfoMode().getSemanticRegionList();
                            List<SemanticRegion> updatedRegions = new ArrayList();

                            // Flags are copied by index onto the stored regions, so the event list
                            // needs at least as many entries. This branch ends with a map-list
                            // request rather than a layer refresh.
                            for (int i = 0; i < storedRegions.size(); i++) {
                                SemanticRegion semanticRegion = semanticRegionList.get(i);
                                SemanticRegion storedRegion = storedRegions.get(i);
                                storedRegion.setFlagged(semanticRegion.isFlagged());
                                updatedRegions.add(storedRegion);
                            }
                            mapDataManager.getMapGrid().getLucyMapPathMapInfoMode().setSemanticRegionList(updatedRegions);
                            if (mapDataManager.getMapGrid().isGridValid()) {
                                mapDataManager.getMapGrid().getLucyMapPathMapInfoMode().setSemanticRegionList(updatedRegions);
                            }

                            byte[] vbyte = MapEventSender.getInstance().encodeSemanticItems(1, mapDataManager.getMapGrid(), updatedRegions);
                            presenter.sendCustomData(vbyte);
                            sendSegmentationSelection(updatedRegions);
                            sendMapBytes();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // With the path null, requestMapPath queues no loader after destroy. The session is reset
        // before the base teardown.
        pendingMapPath=null;
        if (gifDrawable != null) {
            gifDrawable = null;
        }
        SessionState.getInstance().reset();
        super.onDestroy();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Set back to true on return from the map-management screen, which openMapManage sets it
        // false for.
        canRefreshMapList = true;

        // The beauty switch shows only when SettingsStore enables map beauty for this device.
        if (SettingsStore.isLucyEnableMapBeauty(deviceInfo.iotId)) {

            mSwitchLucyMapBeau.setVisibility(View.VISIBLE);
        } else {
            mSwitchLucyMapBeau.setVisibility(View.GONE);
        }
        presenter.queryStatus();
        // launchMode 2 skips the refresh restart. Otherwise the check time is reset and the layers
        // are requested again unless idle. While the grid is still invalid, the 52 timeout chain
        // restarts with a count of 0. The timestamp is zeroed now and again 2 s later.
        if (launchMode != 2) {
            onBatteryLow();
            // the map poll a stop ended starts again
            handler.sendEmptyMessageDelayed(9, 5000);

            LucyMapBuilder.getInstance().resetCheckTime();
            if (!SessionState.isIdle()) {
                Message msg = new Message();
                msg.what = 47;
                msg.arg1 = 1;
                handler.sendMessage(msg);

            }

            if (isMapGridInvalid()) {
                retryCount = 0;
                handler.removeMessages(52);
                handler.sendEmptyMessageDelayed(52, 10000);
            }

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBatteryLow();
                }
            }, 2000);
        }
    }

    /**
     * Checks the stored grid, not the field.
     */
    private boolean isMapGridInvalid() {
        return !mapDataManager.getMapGrid().isGridValid();
    }

    @Override
    @OnClick(R.id.rel_map_manage)
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.rel_map_manage:
                showMorePopup();
                break;
            case R.id.tv_player_cg:  //前后摄像头切换
                // Refused with a toast while the player reports a shielded camera. Otherwise it
                // flips between the two cameras and switches the running stream: streamType 1 uses
                // the RTSP URL, any other value the RTMP one.
                if (player != null && player.isCameraShielded()) {
                    showToastMessage(activityResources.getString(R.string.camera_shielded));
                    return;
                }
                isSecondCamera = !isSecondCamera;
                if (isSecondCamera) {
                    mTvPlayerCg.setBackground(ThemeResources.cameraSwitchPressedBg);
                } else {
                    mTvPlayerCg.setBackground(ThemeResources.cameraSwitchBg);
                }
                playUrl = streamType == 1 ? getUdpRtspUrl() : getRtmpUrl();
                if (player != null) {
                    player.switchUrl(playUrl);
                }
                break;
            case R.id.switch_lucy_map_beau:  //地图美化
                // The flag flipped here is the one MapGridLoader receives as lucyBeautiful. After
                // resetting the check time, the last announced map is parsed again with it.
                boolean curr = SessionState.isMapLoaded();
                SessionState.setMapLoaded(!curr);
                mSwitchLucyMapBeau.setChecked(SessionState.isMapLoaded());
                LucyMapBuilder.getInstance().resetCheckTime();
                requestMapPath();
                break;
            case R.id.rel_more_function:
                // Half screen gives the map weight 4 minus the video weight; small screen gives 4.
                // Opening builds the function popup fresh from the current flags. Closing
                // dismisses it and any clean popup.
                moreFunctionShowing = !moreFunctionShowing;
                if (screenPlayMode == RobotDetailStatusBean.HALF_SCREEN_PLAY) {
                    LinearLayout.LayoutParams paramsM = (LinearLayout.LayoutParams)
                            mLinMapDisplay.getLayoutParams();
                    paramsM.weight = 4.0F - calcVideoWeight();
                    mLinMapDisplay.setLayoutParams(paramsM);
                    mLinCleanInfo.setVisibility(View.VISIBLE);
                } else if (screenPlayMode == RobotDetailStatusBean.SMALL_SCREEN_PLAY) {
                    LinearLayout.LayoutParams paramsM = (LinearLayout.LayoutParams)
                            mLinMapDisplay.getLayoutParams();
                    paramsM.weight = 4;
                    mLinMapDisplay.setLayoutParams(paramsM);
                    mLinCleanInfo.setVisibility(View.VISIBLE);
                }
                if (moreFunctionShowing) {
                    functionList = FunctionPopup.buildFunctions(supportRoomSegmentation, supportSpecificArea, getResources(), isSegmentationEnabled());
                    PopupManager.getInstance().showDetailFunctionPopup(activity, mLinCleanInfo, functionList, new ItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            onFunctionClicked(position);
                        }
                    });
                    mRecFuntion.setVisibility(View.GONE);
                    mLinCleanData.setVisibility(View.VISIBLE);
                } else {
                    PopupManager.getInstance().dismissDetailPopup();
                    mRecFuntion.setVisibility(View.GONE);
                    mLinCleanData.setVisibility(View.VISIBLE);
                    stopBlowerAnim();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMainPage(int page) {
        // A changed page is stored. Outside idle, the layers are requested after 50 ms with the
        // page as map id. Idle sets mapMode 0 and empties no-go zones; otherwise mapMode 1. While
        // cleaning, the map shows only when loading state is not 1 and isMapVisible allows;
        // outside cleaning it is shown.
        if (SessionState.getStatus() != page) {
            SessionState.setStatus(page);
            if (!SessionState.isIdle()) {
                Message msg = new Message();
                msg.what = 47;
                msg.arg1 = page;
                handler.sendMessageDelayed(msg, 50);
            }
        }
        if (SessionState.isIdle()) {
            mapMode = 0;
            mMapView.setLucyNoGoZonePointList(new ArrayList<LucyDesignateTypeBean>());
        } else {
            mapMode = 1;
            hideMapLayer();
        }
        if (isCleaningStatus()) {
            if (mapLoadingState == 1) {
                mTvMapLoading.setText(activityResources.getString(R.string.bachmap_next));
                onShowCleanHint();
            } else {
                mTvMapLoading.setText(activityResources.getString(R.string.bachmap));
                if (isMapVisible()) {
                    hideMapLayer();
                    showMapViews();
                } else {
                    onShowCleanHint();
                }
            }
        } else {
            hideMapLayer();
            showMapViews();
        }
    }

    /**
     * Makes the map layers visible.
     */
    private void showMapViews() {
        if (mLogoLayerMapView.getVisibility() != View.VISIBLE) {
            mLogoLayerMapView.setVisibility(View.VISIBLE);
        }
        if (mIvScaleMap.getVisibility() != View.VISIBLE) {
            mIvScaleMap.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMainIndex(int index) {
        // A positive index shows the info dialog and asks for the map list again. onMainMapReady
        // does the same without the dialog.
        if (index > 0) {
            PopupManager.getInstance().showInfoDialog(activity);
            sendMapBytes();
        }
    }

    @Override
    public void onMainMapReady(int count) {
        if (count > 0) {
            sendMapBytes();
        }
    }

    @Override
    protected View getIntercomView() {
        return mRelIntermForLucy;
    }

    @Override
    protected void onPlaybackReady() {
        // Runs only with carpet areas enabled and a known map. It tests the last touch against
        // each carpet rectangle on the logo layer, with points 0 and 2 as opposite corners,
        // swapped so the test works in any orientation. Example: corners (50,80) and (20,30) give
        // x 20..50 and y 30..80, so a touch at (40,60) opens the carpet screen for that path id.
        // Edges do not count, and each rectangle containing the touch starts its own activity.
        if (AppConfig.carpetAreaEnabled) {
            if (mapManageInfoList.size() > 0) {
                List<LucyDesignateTypeBean> lucyDesignateTypeBeans = mLogoLayerMapView.getCarpetMapPositionList();
                for (int i = 0; i < lucyDesignateTypeBeans.size(); i++) {
                    LucyDesignateTypeBean bean = lucyDesignateTypeBeans.get(i);
                    int leftxp = (int) bean.getDesignateZonePoints().get(0).x;
                    int leftyp = (int) bean.getDesignateZonePoints().get(0).y;
                    int rightxp = (int) bean.getDesignateZonePoints().get(2).x;
                    int rightyp = (int) bean.getDesignateZonePoints().get(2).y;
                    if (leftxp > rightxp) {
                        int x = leftxp;
                        leftxp = rightxp;
                        rightxp = x;
                    }
                    if (leftyp > rightyp) {
                        int y = leftyp;
                        leftyp = rightyp;
                        rightyp = y;
                    }
                    if (touchX > leftxp && touchX < rightxp) {
                        if (touchY > leftyp && touchY < rightyp) {

                            Intent intent = new Intent(activity, CarpetAreaLucyActivity.class);
                            intent.putExtra("lucy_map_manage_info", mapManageInfoList.get(0));
                            intent.putExtra(CarpetAreaLucyActivity.CARPET_SELECTED_PATHID_KEY, bean.getPathId());
                            startActivity(intent);

                        }
                    }
                }
            }
        }
    }

    @Override
    protected String getUdpRtspUrl() {

        // The second camera uses its own URL; getRtmpUrl chooses in the same way.
        if (isSecondCamera) {
            return secondRtspUrl;
        }
        return rtspUrl;
    }

    @Override
    protected String getRtmpUrl() {

        if (isSecondCamera) {
            return secondRtmpUrl;
        }
        return rtmpUrl;
    }

    /**
     * Lucy地图列表更新
     *
     * @param list
     */
    @Override
    public void onMainMapList(ArrayList<LucyMapManageInfoBean> list) {

        // A reply ends the 5 s list poll.
        handler.removeMessages(51);

        // Only the first map is kept. Without room segmentation by the robot (flag not "1"), each
        // map is sent as a GET of resource 1 with its id, enable flag and name; the builder is
        // reused, so each request carries the latest map info. With it, each map other than id 100
        // is sent as a GET of resource 4, with the map info as a DetectResponse header. A null or
        // empty list clears overlays and the store.
        boolean needSendData = SettingsStore.getSupportRoomSegmentByDev(DeviceManager.getCurrentDevice().iotId, true).equals("1");
        FileUtils2.logNogozone("updateLucyMapManagerPath updateLucyMapList list= " + ((null != list && list.size() > 0) ? list.get(0).toString() : "list.size ==0"));
        if (null != list && list.size() > 0) {
            mapManageInfoList.clear();
            mapManageInfoList.add(list.get(0));
            SessionState.setDirty(false);
            if (!needSendData) {
                MapUpdate.Builder builder = MapUpdate.newBuilder()
                        .setMode(HttpMethod.GET)
                        .setResource(1);
                for (int i = 0; i < list.size(); i++) {
                    Report.ReportBuilder reportBuilder = Report.newBuilder();
                    reportBuilder.setCount(list.get(i).getMap_id());
                    reportBuilder.setLevel(list.get(i).getEnable());
                    reportBuilder.setLabel(list.get(i).getMap_name());
                    builder.setMapInfo(reportBuilder);
                    MapUpdate pReq = builder.build();
                    byte[] vbyte = pReq.toByteArray();
                    presenter.sendMapBytes(vbyte);

                }
            } else {

                MapUpdate.Builder builder = MapUpdate.newBuilder()
                        .setMode(HttpMethod.GET)
                        .setResource(4);

                Report.ReportBuilder reportBuilder = Report.newBuilder();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getMap_id() != 100) {
                        reportBuilder.setCount(list.get(i).getMap_id());
                        reportBuilder.setLevel(list.get(i).getEnable());
                        reportBuilder.setLabel(list.get(i).getMap_name());

                        DetectResponse.DetectResponseBuilder detectResponseBuilder = DetectResponse.newBuilder();
                        detectResponseBuilder.setHeader(reportBuilder);

                        builder.setMapLayers(detectResponseBuilder);
                        MapUpdate pReq = builder.build();
                        byte[] vbyte1 = pReq.toByteArray();
                        presenter.sendMapBytes(vbyte1);
                    }
                }
            }

        } else {

            resetMapViews();
        }


    }

    @Override
    public void onMainMapUpdate(MapUpdate update) {
        if (update != null) {
            // Records whether any ROOM_SEGMENTATION_MODIFY layer carries rooms; no such layer
            // gives false. The update is then handed to MapUpdateTask on a pool thread, together
            // with the trail store.
            boolean roomSegmentModified = false;
            for (ZoneInfo zoneInfo : update.getMapLayers().getItemsList()) {
                if (zoneInfo.getType() == ZoneType.ROOM_SEGMENTATION_MODIFY && zoneInfo.getRoomsCount() != 0) {
                    roomSegmentModified = true;
                    break;
                }
            }
            SettingsStore.setRoomSegmentModify(DeviceManager.getCurrentDevice().iotId, roomSegmentModified);
        }
        // 47 requests the map layers, 57 the map path
        ThreadPoolManager.getInstance().execute(new MapUpdateTask(update, handler, mapDataManager.getTrailStore(), 47, 57));
    }

    @Override
    public void onMainLevel(int level) {
        // While cleaning, the relocation text gets a suffix by level: 1 designated region, 4
        // registered region, 3 auto clean, and any other level except 2 quick relocation. Level 2
        // keeps the previous text. Outside cleaning the text is hidden.
        selectedCleanMode = level;
        if (isCleaningStatus()) {

            mTvLucyMapRelocalStatus.setVisibility(View.VISIBLE);
            if (selectedCleanMode == 1) {
                mTvLucyMapRelocalStatus.setText(activityResources.getString(R.string.lucy_map_relocal_status) +
                        activityResources.getString(R.string.lucy_map_relocal_designateRegion));
            } else if(selectedCleanMode == 4) {
                mTvLucyMapRelocalStatus.setText(activityResources.getString(R.string.lucy_map_relocal_status) +
                        activityResources.getString(R.string.show_name_registorRegion));
            }else if (selectedCleanMode == 3) {
                mTvLucyMapRelocalStatus.setText(activityResources.getString(R.string.lucy_map_relocal_status) +
                        activityResources.getString(R.string.auto_clean));
            }
            else if (selectedCleanMode != 2) {
                mTvLucyMapRelocalStatus.setText(activityResources.getString(R.string.lucy_map_relocal_status) +
                        activityResources.getString(R.string.lucy_map_relocal_quickRelation));
            }
        } else {
            mTvLucyMapRelocalStatus.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showBlowerPopup() {

        // Only devices with room custom clean "1" get the room popup; others use the base popup.
        // Rooms are cloned before merging, so the stored grid's rooms stay as they are until
        // regions are confirmed.
        if (SettingsStore.getSupportRoomCustomClean(deviceInfo.iotId).equalsIgnoreCase("1")) {
            cleanSetupShowing = true;
            String strName = "";
            if(mapManageInfoList.size() > 0)
            {
                strName = mapManageInfoList.get(0).getMap_name();
            }
            List <LucyRoomBoundaryBean> list = mapDataManager.getMapGrid().getLucyMapPathMapInfoMode().getRoomBoundaryList();
            List<LucyRoomBoundaryBean> CurrentlucyroomBoundaryList =RoomCleanOrderManager.getInstance().cloneRooms(list);
            mergeRoomCleanParams(CurrentlucyroomBoundaryList,vivaCleanParams);
            PopupManager.getInstance().showCleanSetupPopup(activity, mIvBack, blowerProgressBar, waterLevel, false,
                    strName , CurrentlucyroomBoundaryList,vivaCleanParams,
                    new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                            cleanSetupShowing = false;
                        }
                    }, new PopupManager.CleanSettingsListener() {

                        @Override
                        public void onRegionsChanged(List<LucyRoomBoundaryBean> updateRegions) {
                            cleanSetupShowing = false;
                            MapEventSender.getInstance().sendMapEventDefault(1, mapDataManager.getMapGrid(), presenter, updateRegions);
                            List<RoomCustomCleanParams> roomCustomCleanParamsList = buildRoomCleanParams(updateRegions);
                            if(vivaCleanParams != null)
                            {
                                vivaCleanParams.setLucyRoomCustomCleanParamsList(ScreenUtils.deepCopy(roomCustomCleanParamsList));
                                presenter.sendCleanParams(vivaCleanParams);
                            }

                            if(AppConfig.roomCleanParamsEnabled ) {

                                if(vivaCleanParams != null)
                                {
                                    mLogoLayerMapView.setVivaCleanParams(vivaCleanParams);
                                }
                                refreshMapView();
                            }

                            stopBlowerAnim();
                            handler.sendEmptyMessageDelayed(56, 50);
                        }

                        @Override
                        public void onLevelChanged(int level) {
                            if(vivaCleanParams != null)
                            {
                                vivaCleanParams.setCleanRegionRange(level);
                            }
                        }

                        @Override
                        public void onRangeChanged(int range, int center) {
                            // range is the blower strength, sent as text. center is the water
                            // level: it is kept in waterLevel, applied as the mopping mode and,
                            // when room params are enabled, stored as common params.
                            presenter.sendMode(range + ""); //吹风强度变更设置

                            waterLevel = center;
                            presenter.applyMoppingMode(center);
                            if(AppConfig.roomCleanParamsEnabled)
                            {
                                if(vivaCleanParams != null) {
                                    LucyCommonCleanParams params = new LucyCommonCleanParams();
                                    params.setCommonWaterLevel(center);
                                    params.setCommonBlowerLevel(range);
                                    vivaCleanParams.setLucyCommonCleanParams(params);
                                }
                            }
                            stopBlowerAnim();
                        }

                    });
        } else {
            super.showBlowerPopup();
        }
    }

    @Override
    public void onMainCount(int count) {

        // On a change of loading state, state 1 shows the loading hint and any other value shows
        // the map if isMapVisible allows. In both cases the views are cleared and the timestamp
        // zeroed. Whether or not the state changed, the map layers are hidden while the map may
        // not show.
        if (mapLoadingState != count) {
            mapLoadingState = count;
            if (mapLoadingState == 1)
            {
                mTvMapLoading.setText(activityResources.getString(R.string.bachmap_next));
                onShowCleanHint();
            } else {
                mTvMapLoading.setText(activityResources.getString(R.string.bachmap));
                if (isMapVisible()) {
                    hideMapLayer();
                    showMapViews();
                }
            }
            clearMapViews();
            handler.sendEmptyMessageDelayed(9, 1000);
            onBatteryLow();
        }

        if (!isMapVisible()) {
            mLogoLayerMapView.setVisibility(View.INVISIBLE);
            mIvScaleMap.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public void onMainLabel(String label) {
        // The label is stored first and then read back; any value but "1" clears the map views.
        enableMapManage = label;
        SettingsStore.setUseLucyMapManageStatus(deviceInfo.iotId, enableMapManage);
        if (!SettingsStore.getUseLucyMapManageStatus(DeviceManager.getCurrentDevice().iotId).equals("1")) {

            clearMapViews();

        }
    }

    @Override
    public void onMainPose(LucyPoseInfo bean) {
        lucyPoseInfo = bean;

    }

    @Override
    public void onMainDevice(ZoneInfo bean) {
        // Every layer type follows the same pattern. The ZoneInfo is stored in the trail store so
        // message 10 can apply it to later grids. When the zone id is not 0, -1 or 100, it is also
        // converted into the stored grid's list (on a valid grid) and drawn on the current grid.
        // Room segmentation also takes the naming type from the level, loads its boundaries
        // asynchronously and ends the session. The views refresh at the end for every type.
        currentMapId = bean.getZoneId();


        if (bean.getTypeValue() == ZoneType.NO_GO_ZONE.getNumber()) {

            mapDataManager.getTrailStore().setNoGoZone(bean);
            if (currentMapId != 0 && currentMapId != -1 && currentMapId != 100) {
                if (mapDataManager.getTrailStore().getNoGoZone() != null) {
                    if (mapDataManager.getMapGrid().isGridValid()) {
                        List<LucyDesignateTypeBean> cleanZoneList = LucyMapBuilder.getInstance().designatedTypesFromRoom(mapDataManager.getTrailStore().getNoGoZone(), mapDataManager.getMapGrid());
                        mapDataManager.getMapGrid().getLucyMapPathMapInfoMode().setNoGoZoneList(cleanZoneList);

                    }
                }

                if (mapGrid != null) {
                    if (mapDataManager.getTrailStore().getNoGoZone() != null) {
                        refreshMapLayers(mapDataManager.getTrailStore().getNoGoZone(), mapGrid);
                    }
                }
            }
            FileUtils2.logNogozone("updateLucyMapManagerPath updateMapPath mapid = " + bean.getZoneId() + " pathtype =  " + bean.getTypeValue());
        } else if (bean.getTypeValue() == ZoneType.DESIGNATED_AREA.getNumber()) {

            mapDataManager.getTrailStore().setDesignatedArea(bean);

            if (currentMapId != 0 && currentMapId != -1 && currentMapId != 100) {
                if (mapDataManager.getTrailStore().getDesignatedArea() != null) {
                    if (mapDataManager.getMapGrid().isGridValid()) {
                        List<LucyDesignateTypeBean> cleanZoneList = LucyMapBuilder.getInstance().designatedTypesFromRoom(mapDataManager.getTrailStore().getDesignatedArea(), mapDataManager.getMapGrid());
                        mapDataManager.getMapGrid().getLucyMapPathMapInfoMode().setDesignatedAreaList(cleanZoneList);
                    }
                }

                if (mapGrid != null) {
                    if (mapDataManager.getTrailStore().getDesignatedArea() != null) {
                        refreshMapLayers(mapDataManager.getTrailStore().getDesignatedArea(), mapGrid);
                    }
                }
            }

        } else if (bean.getTypeValue() == ZoneType.ROOM_SEGMENTATION.getNumber() || bean.getTypeValue() == ZoneType.ROOM_SEGMENTATION_MODIFY.getNumber()) {
            mapDataManager.getTrailStore().setRoomSegmentation(bean);
            mapDataManager.setNamingType(bean.getLevel());
            if (currentMapId != 0 && currentMapId != -1 && currentMapId != 100) {
                if (mapDataManager.getTrailStore().getRoomSegmentation() != null) {
                    if (mapDataManager.getMapGrid().isGridValid()) {
                        LucyMapBuilder.getInstance().loadRoomBoundariesAsync(mapDataManager.getTrailStore().getRoomSegmentation(),mapDataManager.getMapGrid(), new LoadCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                List<LucyRoomBoundaryBean> lucyRoomBoundaryBeanList = (List<LucyRoomBoundaryBean>) result;
                                mapDataManager.getMapGrid().getLucyMapPathMapInfoMode().setRoomBoundaryList(lucyRoomBoundaryBeanList);
                            }

                            @Override
                            public void onError(int code, String msg) {
                            }
                        });
                    }
                }
                if (mapGrid != null) {
                    if (mapDataManager.getTrailStore().getRoomSegmentation() != null) {
                        refreshMapLayers(mapDataManager.getTrailStore().getRoomSegmentation(), mapGrid);
                    }
                }
            }


            SessionState.setSessionActive(false);
        } else if (bean.getTypeValue() == ZoneType.VIRTUAL_WALL.getNumber()) {
            mapDataManager.getTrailStore().setVirtualWall(bean);
            if (currentMapId != 0 && currentMapId != -1 && currentMapId != 100) {
                if (mapDataManager.getTrailStore().getVirtualWall() != null) {
                    if (mapDataManager.getMapGrid().isGridValid()) {
                        List<VirtualWallBean> virtualWallBeanList = LucyMapBuilder.getInstance().virtualWallsFromRoom(mapDataManager.getTrailStore().getVirtualWall(), mapDataManager.getMapGrid());
                        mapDataManager.getMapGrid().getLucyMapPathMapInfoMode().setVirtualWallList(virtualWallBeanList);
                    }
                }

                if (mapGrid != null) {
                    if (mapDataManager.getTrailStore().getVirtualWall() != null) {
                        refreshMapLayers(mapDataManager.getTrailStore().getVirtualWall(), mapGrid);
                    }
                }
            }
        } else if (bean.getTypeValue() == ZoneType.CARPET_AREA.getNumber()) {
            mapDataManager.getTrailStore().setCarpetArea(bean);
            if (currentMapId != 0 && currentMapId != -1 && currentMapId != 100) {
                if (mapDataManager.getTrailStore().getCarpetArea() != null) {
                    if (mapDataManager.getMapGrid().isGridValid()) {
                        List<LucyDesignateTypeBean> list = LucyMapBuilder.getInstance().designatedTypesFromRoom(mapDataManager.getTrailStore().getCarpetArea(), mapDataManager.getMapGrid());
                        mapDataManager.getMapGrid().getLucyMapPathMapInfoMode().setCarpetAreaList(list);
                    }
                }
                if (mapGrid != null) {
                    if (mapDataManager.getTrailStore().getCarpetArea() != null) {
                        refreshMapLayers(mapDataManager.getTrailStore().getCarpetArea(), mapGrid);
                    }
                }
            }
        } else if (bean.getTypeValue() == ZoneType.CARPET_CONTOUR.getNumber()) {
            mapDataManager.getTrailStore().setCarpetContour(bean);
            if (currentMapId != 0 && currentMapId != -1 && currentMapId != 100) {
                if (mapDataManager.getTrailStore().getCarpetContour() != null) {
                    if (mapDataManager.getMapGrid().isGridValid()) {
                        List<LucyDesignateTypeBean> list = LucyMapBuilder.getInstance().designatedTypesFromRoom(mapDataManager.getTrailStore().getCarpetContour(), mapDataManager.getMapGrid());
                        mapDataManager.getMapGrid().getLucyMapPathMapInfoMode().setCarpetContourList(list);
                    }
                }

                if (mapGrid != null) {
                    if (mapDataManager.getTrailStore().getCarpetContour() != null) {
                        refreshMapLayers(mapDataManager.getTrailStore().getCarpetContour(), mapGrid);
                    }
                }
            }

        } else if (bean.getTypeValue() == ZoneType.CARPET_NO_DETECTION.getNumber()) {
            mapDataManager.getTrailStore().setCarpetNoDetection(bean);
            if (currentMapId != 0 && currentMapId != -1 && currentMapId != 100) {
                if (mapDataManager.getTrailStore().getCarpetNoDetection() != null) {
                    if (mapDataManager.getMapGrid().isGridValid()) {
                        List<LucyDesignateTypeBean> list = LucyMapBuilder.getInstance().designatedTypesFromRoom(mapDataManager.getTrailStore().getCarpetNoDetection(), mapDataManager.getMapGrid());
                        mapDataManager.getMapGrid().getLucyMapPathMapInfoMode().setCarpetNoDetectionList(list);
                    }
                }


                if (mapGrid != null) {
                    if (mapDataManager.getTrailStore().getCarpetNoDetection() != null) {
                        refreshMapLayers(mapDataManager.getTrailStore().getCarpetNoDetection(), mapGrid);
                    }
                }
            }
        }

        refreshMapView();
    }

    @Override
    public void onMainNumbered(String path, int id) {

        // A path arriving while a download runs or refresh is paused is dropped, not queued; the
        // next announcement brings a new one. An accepted path and id are kept for requestMapPath.
        // A loader is then queued with the last pose, the beauty flag and the stored segmentation.
        if (mapRequesting || pauseRefresh) {
            return;
        }
        mapRequesting = true;

        pendingMapPath = path;
        pendingMapId = id;

        if (handler == null) {
            ensureHandler();

        }

        if (canRequestMap()) {
            ThreadPoolManager.getInstance().execute(
                    new MapGridLoader(
                            pendingMapPath,
                            lucyPoseInfo,
                            handler,
                            SessionState.isMapLoaded(), pendingMapId,
                            mapDataManager.getMapGrid().getLucyMapPathMapInfoMode().getRoomSegmentation()

                    ));
        } else {
            mapRequesting = false;
        }
    }

    @Override
    protected void setIntercomVisible(boolean visible) {

        // Nothing changes when intercom is disabled. Hiding also hides the base intercom image.
        if (isIntercomEnabled()) {
            if (visible) {
                mImgIntercomLucy.setVisibility(View.VISIBLE);
                mRelIntermForLucy.setVisibility(View.VISIBLE);
            } else {
                mImgIntercom.setVisibility(View.GONE);
                mImgIntercomLucy.setVisibility(View.GONE);
                mRelIntermForLucy.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void layoutTips() {
        super.layoutTips();
        // The map-manage tip sits above the controls, the clean info, the circle menu and 85 dp,
        // less 5 dp. The more-function tip lines up with the icon's bottom-right corner, 6.6 dp in
        // from the functions container. Of the tips, only the more-function tip and the got-it
        // text end up visible.
        int videoHeight = mLinControl.getHeight() + mLinCleanInfo.getHeight() + ScreenUtils.dp2px(1);
        mRelTips.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams paramsM = (RelativeLayout.LayoutParams) mImgManctrlTips.getLayoutParams();
        int addX = ScreenUtils.dp2px(5);
        RelativeLayout.LayoutParams paramsHis = (RelativeLayout.LayoutParams) mImgMapManageTips.getLayoutParams();
        paramsHis.rightMargin = ScreenUtils.dp2px(11) - addX;
        paramsHis.bottomMargin = videoHeight + mIvCircleMenuOpen.getHeight() + ScreenUtils.dp2px(85) - addX;
        mImgMapManageTips.setLayoutParams(paramsHis);

        RelativeLayout.LayoutParams paramsMore = (RelativeLayout.LayoutParams) mIvMoreFunctionTips.getLayoutParams();

        paramsMore.rightMargin = findViewById(R.id.relative_functions).getWidth() - mIvMoreFunction.getRight() - ScreenUtils.dp2px(6.6f);
        paramsMore.bottomMargin = findViewById(R.id.relative_functions).getHeight() - mIvMoreFunction.getBottom() - ScreenUtils.dp2px(6.6f);
        mIvMoreFunctionTips.setLayoutParams(paramsMore);

        mTvMoreFunctionTips.setVisibility(View.VISIBLE);
        mIvMoreFunctionTips.setVisibility(View.VISIBLE);

        mImgManctrlTips.setVisibility(View.INVISIBLE);
        mTvManctrlTips.setVisibility(View.INVISIBLE);
        mImgMapManageTips.setVisibility(View.INVISIBLE);
        mTvMapManageTips.setVisibility(View.INVISIBLE);
        mTvKnowTips.setVisibility(View.VISIBLE);
        mRelTips.setVisibility(View.VISIBLE);

    }

    private void initFunctionList() {
        // Horizontal row. Taps pass the position to onFunctionClicked, which reads functionList,
        // so the adapter must show that list; onMainChanged updates both together.
        mRecFuntion.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        functionAdapter = new FunctionAdapter(functionList, activity, 0);
        functionAdapter.setItemListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onFunctionClicked(position);
            }
        });
        mRecFuntion.setAdapter(functionAdapter);
    }

    private void onFunctionClicked(int position) {
        DetailFunctionBean functionbean = functionList.get(position);
        // Function ids choose the action. 0 is manual control; 1 and 8 open the circle menu; 5
        // toggles the water level popup; 6 sets mopping period and duty; 2 opens map management;
        // 3, 7 and 4 open DesignateCleanActivity with designate types 2, 5 and 4.
        if (functionbean.getFunctionid().equalsIgnoreCase("0")) {
            onManCtrlClick();
        } else if (functionbean.getFunctionid().equalsIgnoreCase("1")) {
            onCircleMenuClick();
        } else if (functionbean.getFunctionid().equalsIgnoreCase("8")) {
            onCircleMenuClick();
        } else if (functionbean.getFunctionid().equalsIgnoreCase("5")) {
            presenter.setEmptyText();
            if (!PopupManager.getInstance().isBlowerLevelShowing()) {
                // Dragging changes waterLevel only for user moves, and releasing applies it.
                // Tapping a level item applies that position directly.
                PopupManager.getInstance().showBlowerLevelPopup(activity, mIvBack, waterLevel, new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (fromUser) {
                            waterLevel = progress;
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                        PopupManager.getInstance().updateBlowerLevel(activity, waterLevel);
                        presenter.applyMoppingMode(waterLevel);
                    }

                }, new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        waterLevelBean.setCurStatus(position + "");
                        waterLevelBean.setIsFromUser(true);
                        PopupManager.getInstance().updateBlowerLevel(activity, position);
                        presenter.applyMoppingMode(position);


                    }

                });


            } else {
                PopupManager.getInstance().dismissBlowerLevel();
            }

        } else if (functionbean.getFunctionid().equalsIgnoreCase("6")) {

            PopupManager.getInstance().showDataPopup(activity, mIvBack, new DataSelectListener() {
                @Override
                public void onDataSelected(View view, Object object) {
                    String inputStr = object.toString();

                    String jsonData = SettingsStore.getMappingModeInfo(deviceInfo.iotId);
                    if ("OK".equals(jsonData)) {
                        jsonData = "";
                    }

                    MoppingBean bean = BaseView.GSON.fromJson(jsonData, MoppingBean.class);
                    if (null == bean) {
                        bean = new MoppingBean();
                    }

                    if (!TextUtils.isEmpty(inputStr)) {
                        // The input is "period:duty", so "30:50" sets period "30" and duty "50".
                        // It must contain a colon. The config is sent with the stored mopping
                        // mode.
                        String[] param = inputStr.split(":");
                        String peroid = param[0];
                        String duty = param[1];
                        bean.setMopping_peroid(peroid);
                        bean.setMopping_duty(duty);
                    }

                    presenter.sendMoppingConfig("1", bean.getMopping_mode(), bean.getMopping_duty(), bean.getMopping_peroid());

                    showMoppingInfo(bean);

                }

                @Override
                public void onCancel(View view) {
                }
            });


        } else if (functionbean.getFunctionid().equalsIgnoreCase("2")) {

            openMapManage();

        } else if (functionbean.getFunctionid().equalsIgnoreCase("3")) {//区域清洁
            Intent intent = new Intent(this, DesignateCleanActivity.class);

            // Opens only with a valid grid, a known map and at least one designated area. The
            // semantic entry below needs semantic regions instead, and the room entry only a valid
            // grid and a map.
            if (!mapDataManager.getMapGrid().isGridValid() || mapManageInfoList.size() <= 0 || mapDataManager.getMapGrid().getLucyMapPathMapInfoMode().getDesignatedAreaList().size() <= 0) {
                showToastMessage(activityResources.getString(R.string.desginate_not_selerct));
            } else {
                intent.putExtra("map_name", mapManageInfoList.get(0).getMap_name());
                intent.putExtra("designate_type", 2);
                startActivity(intent);
            }

        } else if (functionbean.getFunctionid().equalsIgnoreCase("7")) {
            Intent intent = new Intent(this, DesignateCleanActivity.class);
            if (!mapDataManager.getMapGrid().isGridValid() || mapManageInfoList.size() <= 0 || mapDataManager.getMapGrid().getLucyMapPathMapInfoMode().getSemanticRegionList().size() <= 0) {
                showToastMessage(activityResources.getString(R.string.mode_not_support));
            } else {
                intent.putExtra("map_name", mapManageInfoList.get(0).getMap_name());
                intent.putExtra("designate_type", 5);
                startActivity(intent);
            }

        } else if (functionbean.getFunctionid().equalsIgnoreCase("4")) //区域选择清洁
        {
            Intent intent = new Intent(this, DesignateCleanActivity.class);

            if (!mapDataManager.getMapGrid().isGridValid() || mapManageInfoList.size() <= 0) {
                showToastMessage(activityResources.getString(R.string.shop));
            } else {

                intent.putExtra("map_name", mapManageInfoList.get(0).getMap_name());
                intent.putExtra("designate_type", 4);
                startActivity(intent);
            }

        }
    }


    private void openMapManage() {
        // Passes the known map list and turns off canRefreshMapList until onResume.
        Intent intent = new Intent(this, MapManageSelectActivity.class);
        Bundle bund = new Bundle();
        bund.putParcelableArrayList("maplist", mapManageInfoList);
        canRefreshMapList = false;
        intent.putExtras(bund);
        startActivity(intent);
    }

    private void showMorePopup() {
        // The window stays dimmed while the popup is open. Item clicks apply the display mode
        // again to both views. Dismissing posts DialogStatusChangedEvent(false) and restores the
        // window alpha.
        MapElementPopup popup = new MapElementPopup(this);
        setWindowAlphaDim();
        popup.setAnimationStyle(R.style.AnimPopupDropDown);
        popup.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mMapView.setDisplayMode(isMapDisplayMode());
                mLogoLayerMapView.setDisplayMode(isMapDisplayMode());
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                try {
                    EventBus.getDefault().post(new DialogStatusChangedEvent(false));
                    setWindowAlphaNormal();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        popup.showAtAnchorDefault(mIvBack);
    }

}
