/*
 * Hosts an editor over a robot map: it shows the cached map bitmap scaled to fit the screen, lets
 * the user draw no-go zones, clean zones and virtual walls or pick and rename rooms, and sends the
 * result out as a MapManageInfoEvent. Zone data arrives through onDeviceStatus and from
 * SessionState, is turned into map-coordinate shapes, multiplied by mMapScale and handed to
 * LucyMapEditerSurfaceView; on save the editor's shapes are divided by the same scale back to map
 * coordinates. mMapScale is only known after the first global layout, so mLayoutListener scales
 * the bitmap and loads stored shapes, and every coordinate conversion depends on it. mEditMode
 * picks the active tool and decides which hint texts, buttons, room labels and dock marker are
 * shown.
 */
package com.belrero.trifohome.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.App;
import com.belrero.trifohome.LucyRoomBoundaryBeanForOpencvJni;
import com.belrero.trifohome.OpencvJniHelper;
import com.belrero.trifohome.PointForJni;
import com.belrero.trifohome.R;
import com.belrero.trifohome.RoomCleanParamAppBean;
import com.belrero.trifohome.bean.DrawRect;
import com.belrero.trifohome.bean.LucyDesignateTypeBean;
import com.belrero.trifohome.bean.LucyMapManageInfoBean;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;
import com.belrero.trifohome.bean.MapGrid;
import com.belrero.trifohome.bean.RoomNamingType;
import com.belrero.trifohome.bean.VirtualWallBean;
import com.belrero.trifohome.customview.LucyMapEditerSurfaceView;
import com.belrero.trifohome.event.MapManageInfoEvent;
import com.belrero.trifohome.event.MapManagerInfoEvent;
import com.belrero.trifohome.ui.popwindows.ButtonPopup;
import com.belrero.trifohome.ui.popwindows.ImagePopup;
import com.belrero.trifohome.ui.popwindows.RenameRoomPopupWindow;
import com.belrero.trifohome.ui.popwindows.TipPopup;
import com.belrero.trifohome.view.base.BaseActivity;

import app.lucy.map.LucyMapBuilder;
import app.lucy.map.Pose;
import app.lucy.map.Vector2;

import app.device.command.SessionState;

import app.telemetry.MapUpdate;
import app.telemetry.ZoneInfo;
import app.telemetry.ZoneType;

import app.util.DeviceManager;
import app.util.PicCache;
import app.util.RoomDataUtils;
import app.util.RoomMapUtils;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.StatusBarUtil;

import app.theme2.ThemeResources;

import app.listener2.HomeViewListener;

import presenter.MapManagePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;

public class MapManageActivity extends BaseActivity<HomeViewListener, MapManagePresenter> implements HomeViewListener {

    // Clearance threshold used when validating no-go zones and virtual walls
    public static double thresholdRatio = 0.5;
    /**
     * Value thresholdRatio takes in initData when DeviceManager.isCurrentLucyOrOllie() is true;
     * thresholdRatio itself is static and reassigned on every initData.
     */
    public static double defaultThresholdRatio = 0.5;
    /**
     * Threshold for the other devices: 20.0 * 4 / 100.0 evaluates to 0.8.
     */
    public static double toleranceLarge = 20.0* 4 / 100.0;

    /**
     * Screen pixels per map-bitmap pixel. Stays 1 until mLayoutListener computes it with
     * computeFitScale; every conversion between editor coordinates and map coordinates multiplies
     * or divides by it, so shapes converted before that point are placed unscaled.
     */
    private float mMapScale = 1;

    /**
     * Bottom toolbar buttons; their selected state mirrors mEditMode, and updateToolbarVisibility
     * shows or hides them by device capability.
     */
    @BindView(R.id.lin_designate_room_clean)
    LinearLayout mLinDesignateRoomClean;

    @BindView(R.id.lin_no_go_zone)
    LinearLayout mLinNoGoZone;

    @BindView(R.id.lin_designate_zone_clean)
    LinearLayout mLinDesignateZoneClean;

    @BindView(R.id.lin_virtual_wall)
    LinearLayout mLinVirtualWall;

    /**
     * Warning text shown only in no-go zone and virtual wall modes; its text is swapped per mode.
     */
    @BindView(R.id.tv_drawNoGoZone_warning)
    TextView mTvDrawNoGoZoneWarning;

    /**
     * Short how-to hint above the map; adjustHowToDrawWidth recenters it after each text change.
     */
    @BindView(R.id.tv_how_to_draw)
    TextView mTvHowToDraw;

    @BindView(R.id.iv_lucy_map)
    ImageView mIvLucyMap;

    /**
     * Drawing surface holding all editable shapes in editor coordinates, that is map coordinates
     * times mMapScale.
     */
    @BindView(R.id.sv_map_editer)
    LucyMapEditerSurfaceView mSvMapEditer;

    /**
     * Holds the map image, the editor and the room label views; it is captured as the save preview
     * and resized to the bitmap plus 50dp in mLayoutListener.
     */
    @BindView(R.id.rel_map_region)
    RelativeLayout mRelMapRegion;

    // Edit mode: 1 no-go zone, 2 designated zone, 3 path line, 4 room select, 6 virtual wall
    private int mEditMode = 1;
    /**
     * Bitmap shown on screen: first the cached picture at map size, after layout the scaled copy
     * with the dock drawn on it.
     */
    private Bitmap mMapBitmap;
    /**
     * Save preview popup, kept so dismissPopup can close it before a new one opens.
     */
    private ImagePopup mPopupWindow;
    /**
     * Scaled map without the dock marker; updateMapImage copies it each time it redraws.
     */
    private Bitmap mOriginalBitmap;

    /**
     * Map id from the intent, or from a sticky MapManagerInfoEvent when the grid had to be
     * reloaded; used for presenter requests and in the saved event.
     */
    private int mMapId = 0;
    /**
     * Grid metadata (cell size, dock trail pose, room label matrix) from SessionState;
     * onDeviceStatus ignores updates while it is null.
     */
    private MapGrid mMapGrid = null;
    /**
     * True when room labels are rebuilt from the label matrix instead of the stored room list;
     * decided once in the delayed layout task.
     */
    private boolean mRoomListMode = false;
    /**
     * Passed to the editor through setNoGoZoneDrawCarpet in setupDrawListener.
     */
    private boolean mNoGoZoneCarpet = true;

    /**
     * Set when the intent carries a carpet path id other than -1; the editor then opens in no-go
     * zone mode, the dock marker is drawn on first layout, and the matching carpet rect is handed
     * over as a restrict zone.
     */
    private boolean mCarpetRestrict = false;
    /**
     * Carpet path id from the intent; -1 means no carpet restriction.
     */
    private int mCarpetPathId = -1;

    /**
     * Outer container; its size minus 50dp in each dimension bounds the fit scale.
     */
    @BindView(R.id.rel_map_manage)
    RelativeLayout mRelMapManage;

    /**
     * Info icon beside the warning, visible in the same modes as the warning.
     */
    @BindView(R.id.iv_noGoZonePopupWindows)
    ImageView mIvNoGoZonePopupWindows;


    // 获取MapGrid信息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MapManagerInfoEventBus(MapManagerInfoEvent event) {
        // Acts only when no grid is loaded yet or the stored grid reports itself invalid: the grid
        // is reloaded from SessionState, then the map and its settings are requested again for the
        // event's map id. With a valid grid the event is ignored, so repeated sticky deliveries do
        // not trigger new requests.
        if (mMapGrid == null || !mMapGrid.isGridValid()) {
            loadMapGrid();
            if (event != null) {
                try {
                    mMapId = event.getMapId();
                    presenter.sendMapRequests(mMapId);
                    presenter.sendSetting(mMapId);
                    // Needs loadMapGrid to have run, since it supplies the cell size; any
                    // exception here is logged and the remaining steps are skipped.
                    mSvMapEditer.setmCellSize((float) mMapGrid.getCell_size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reports true when some room id present in both the SessionState list and newList carries a
     * different name. Rooms found in only one list do not count, and equals is called on the
     * stored name. Example: stored {1:"A"} against new {1:"B", 2:"C"} gives true; against {2:"C"}
     * alone gives false.
     */
    private boolean hasRoomNameChanged(List<LucyRoomBoundaryBean> newList) {
        List<LucyRoomBoundaryBean> st = SessionState.getInstance().getMapState().getMapInfo().getLucyMapPathMapInfoMode().getRoomBoundaryList();
        boolean isChanged = false;
        for (int i = 0; i < st.size(); i++) {
            LucyRoomBoundaryBean bean = st.get(i);
            for (int j = 0; j < newList.size(); j++) {
                LucyRoomBoundaryBean newBean = newList.get(j);
                if (bean.getRoomId() == newBean.getRoomId()) {
                    if (!bean.getRoomName().equals(newBean.getRoomName())) {
                        isChanged = true;
                        // Leaves only the inner loop; the outer loop keeps going, but the result
                        // cannot turn back to false.
                        break;
                    }
                }
            }
        }
        return isChanged;
    }

    /**
     * Pulls the grid from SessionState and attaches the current room label matrix; anything
     * reading mMapGrid (cell size, dock transform, zone conversion) needs this to have run.
     */
    private void loadMapGrid() {
        mMapGrid = SessionState.getInstance().getMapState().getMapGrid();
        mMapGrid.setImgMatLucyRoomLabel(SessionState.getInstance().getMapState().getMapInfo().getImgMatLucyRoomLabel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucy_map_manager;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void initListener() {
        // Creates the presenter and binds it to the device DeviceManager reports as current;
        // initData issues requests through it and onDestroy releases it.
        presenter = new MapManagePresenter(this);
        presenter.setDevice(DeviceManager.getCurrentDevice());
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onSceneInfo(MapUpdate update) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.STATUS_BAR_COLOR).setLightStatusBar(false).apply();
        // Because MapManagerInfoEventBus is a sticky subscriber, registering here also delivers
        // the last sticky MapManagerInfoEvent, if one was posted, on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter first; the isRegistered check keeps unregister from running for
        // an instance that is not registered.
        presenter.release();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    @OnClick(value = {R.id.iv_back, R.id.iv_add, R.id.lin_designate_zone_clean,
            R.id.lin_designate_room_clean, R.id.lin_no_go_zone, R.id.lin_virtual_wall, R.id.iv_no_go_zone_popup_windows})
    public void onClick(View v) {
        // Dispatches toolbar clicks. The add button runs the save flow; the mode buttons call the
        // matching switchTo method, which updates buttons, hints, editor tool and map image
        // together.
        switch (v.getId()) {
            case R.id.iv_back:
                closeActivity();
                break;

            case R.id.iv_no_go_zone_popup_windows:
                showSkipTipPopup();
                break;

            case R.id.iv_add:
                    // Each validator returns true after it has shown the conflict tip, which stops
                    // the save flow before anything is captured or posted.
                    if (validateNoGoZone()) return; // 禁区碰撞校验
                    if (validateVirtualWall()) return; // 虚拟墙碰撞校验

                    // Sets the editor to edit type 11, redraws and refreshes labels, so the
                    // snapshot captured next shows that state rather than the active drawing tool.
                    prepareSave();

                    // Captures the map region at its current size as the preview bitmap for the
                    // confirm popup; the save itself happens later in onSaveClick.
                    showSavePopup(ScreenUtils.captureView(mRelMapRegion,
                            mRelMapRegion.getWidth(), mRelMapRegion.getHeight()));

                    // prepareSave changed the editor type but not mEditMode, so the previous mode
                    // is reapplied here; mode 4 and any unlisted value fall through to room
                    // select.
                    if (mEditMode == 3) {//恢复切换模式
                        switchToPathLine();
                    } else if (mEditMode == 1) {
                        switchToNoGoZone();
                    } else if (mEditMode == 2) {
                        switchToDesignatedZone();
                    }else if (mEditMode == 6){
                        switchToVirtualWall();
                    } else {
                        switchToRoomSelect();
                    }

                break;

            case R.id.lin_designate_room_clean:
                switchToRoomSelect();
                break;

            case R.id.lin_no_go_zone:
                switchToNoGoZone();
                break;

            case R.id.lin_designate_zone_clean:
                switchToDesignatedZone();
                break;

            case R.id.lin_virtual_wall:
                switchToVirtualWall();
                break;
        }
    }


    /**
     * Drops only degenerate rects whose start and stop points coincide. A rect with equal X but
     * different Y, such as (5,5)-(5,9), is kept; (5,5)-(5,5) is removed. Returns a new list and
     * leaves the input as it was.
     */
    public static List<DrawRect> filterNonEmptyRects(List<DrawRect> rects) {
        List<DrawRect> validRects = new ArrayList<>();
        for (int i = 0; i < rects.size(); i++) {
            DrawRect rect = rects.get(i);
            if (rect.startX != rect.stopX || rect.startY != rect.stopY) {
                validRects.add(rect);
            }
        }
        return validRects;
    }

    /**
     * Gathers every editable shape from the editor, divides it by mMapScale back to map
     * coordinates and posts it as one MapManageInfoEvent with the edit mode, map id and grid.
     * Zero-size rects are filtered after rounding, so at scale 1.6 a drag of (100,100)-(101,101)
     * becomes (63,63)-(63,63) and is dropped. Room names that differ from SessionState mark the
     * naming type CUSTOM before posting.
     */
    private boolean saveMapEdits() {
        List<DrawRect> drawNoGoZoneRectList = scaleRectsToOriginal(mSvMapEditer.getDrawNoGoZoneRectList(), mMapScale, true);
        List<DrawRect> cleanZoneRectList = scaleRectsToOriginal(mSvMapEditer.getCleanZoneRectList(), mMapScale, false);

        drawNoGoZoneRectList = filterNonEmptyRects(drawNoGoZoneRectList);
        cleanZoneRectList = filterNonEmptyRects(cleanZoneRectList);

        // The editor's boundary list without padding is used here, while labels and room lookup
        // read getRoomBoundaryList.
        List<LucyRoomBoundaryBean> scaledRoomBoundaries = scaleRoomBoundariesToOriginal(mSvMapEditer.getRoomBoundaryListRemovePadding(),mMapScale);

        MapManageInfoEvent event = new MapManageInfoEvent();
        event.setMapEidterType(mEditMode);
        event.setMapid(mMapId);
        event.setDrawNoGoZoneRectList(drawNoGoZoneRectList);
        event.setDrawCleanZoneRectList(cleanZoneRectList);
        event.setMapGrid(mMapGrid);
        event.setmLucyRoomBoundaryBeanList(scaledRoomBoundaries);
        // Compared after scaling back, against the SessionState list, so only names matter here,
        // not coordinates.
        if (hasRoomNameChanged(scaledRoomBoundaries)){
            SessionState.getInstance().getMapState().setRoomNamingType(RoomNamingType.CUSTOM);
        }
        event.setVirtualWallList(scaleVirtualWallsToOriginal(mSvMapEditer.getVirtualWallBeanList(),mMapScale));
        EventBus.getDefault().post(event);
        // Asks the lifecycle callbacks to finish MapManageSelectActivity by its class name.
        App.getLifecycleCallbacks().finishActivity(MapManageSelectActivity.class.getName());

        return false;
    }

    /**
     * Inverse of scaleRoomBoundaries: each point is divided by scale and rounded, e.g. (161, 80)
     * at scale 1.6 becomes (101, 50). New beans are built, so the editor's list is left as it was;
     * selection, id, name, type and clean parameters are carried over.
     */
    private List<LucyRoomBoundaryBean> scaleRoomBoundariesToOriginal(List<LucyRoomBoundaryBean> roomBoundaryBeanList, float scale) {
        List<LucyRoomBoundaryBean> scaleRoomBoundaryBeanList = new ArrayList<>();
        for (int i = 0; i < roomBoundaryBeanList.size(); i++) {
            LucyRoomBoundaryBean bean = new LucyRoomBoundaryBean();
            LucyRoomBoundaryBean roomBoundaryBean = roomBoundaryBeanList.get(i);
            bean.setSelected(roomBoundaryBean.isSelected());
            bean.setRoomId(roomBoundaryBean.getRoomId());
            bean.setRoomName(roomBoundaryBean.getRoomName());
            bean.setRoomTypeId(roomBoundaryBean.getRoomTypeId());
            bean.setRoomCleanParamAppBean(roomBoundaryBean.getRoomCleanParamAppBean());

            List<Point> roomBoundary = roomBoundaryBean.getRoomBoundary();
            List<Point> points = new ArrayList<>();
            for (int j = 0; j < roomBoundary.size(); j++) {
                Point point = roomBoundary.get(j);
                points.add(new Point(Math.round(point.x / scale), Math.round(point.y / scale)));
            }

            bean.setRoomBoundary(points);
            scaleRoomBoundaryBeanList.add(bean);
        }
        return scaleRoomBoundaryBeanList;
    }

    /**
     * Converts editor rects back to map coordinates by dividing each corner by currentMapScale and
     * rounding, e.g. startX 103 at scale 1.6 gives 64. A round trip through scaleRects is not
     * exact: 64 * 1.6 = 102.4 rounds to 102. Type, select status and run selection are kept.
     */
    public static List<DrawRect> scaleRectsToOriginal(List<DrawRect> scaleDrawRectList, float currentMapScale, boolean supportMoveApi) {
        List<DrawRect> drawRectList = new ArrayList<>();
        ScreenUtils.dp2px(10.0F);
        for (int i = 0; i < scaleDrawRectList.size(); i++) {
            DrawRect drawRect = scaleDrawRectList.get(i);
            DrawRect rect = new DrawRect(Math.round(drawRect.startX / currentMapScale),
                    Math.round(drawRect.startY / currentMapScale),
                    Math.round(drawRect.stopX / currentMapScale),
                    Math.round(drawRect.stopY / currentMapScale),
                    drawRect.mapEditerType,
                    drawRect.selectStatus);
            rect.setSelectedRunStatus(drawRect.isSelectedRunStatus());
            drawRectList.add(rect);
        }
        return drawRectList;
    }

    /**
     * Same division and rounding as scaleRectsToOriginal, applied to both wall end points;
     * start-point support, selection and path id are copied.
     */
    private List<VirtualWallBean> scaleVirtualWallsToOriginal(List<VirtualWallBean> scaleDrawRectList, float currentMapScale) {
        List<VirtualWallBean> drawRectList = new ArrayList<>();
        for (int i = 0; i < scaleDrawRectList.size(); i++) {
            VirtualWallBean drawRect = scaleDrawRectList.get(i);
            VirtualWallBean rect = new VirtualWallBean(
                    Math.round(drawRect.getStartX() / currentMapScale),
                    Math.round(drawRect.getStartY() / currentMapScale),
                    Math.round(drawRect.getStopX() / currentMapScale),
                    Math.round(drawRect.getStopY() / currentMapScale));
            rect.setSupportSelectStartPoint(drawRect.isSupportSelectStartPoint());
            rect.setSelected(drawRect.isSelected());
            rect.setPathId(drawRect.getPathId());
            drawRectList.add(rect);
        }
        return drawRectList;
    }

    /**
     * Maps map-coordinate rects into editor coordinates by multiplying each corner by scale and
     * rounding; e.g. (40,25)-(60,30) at 1.6 becomes (64,40)-(96,48). The path id is carried into
     * the editor copy, which the carpet restrict matching relies on.
     */
    public static List<DrawRect> scaleRects(List<DrawRect> drawRectList, float scale, boolean supportMoveApi) {
        List<DrawRect> scaleDrawRectList = new ArrayList<>();
        ScreenUtils.dp2px(10.0F);
        for (int i = 0; i < drawRectList.size(); i++) {
            DrawRect drawRect = drawRectList.get(i);
            DrawRect rect = new DrawRect(
                    Math.round(drawRect.startX * scale),
                    Math.round(drawRect.startY * scale),
                    Math.round(drawRect.stopX * scale),
                    Math.round(drawRect.stopY * scale),
                    drawRect.mapEditerType,
                    drawRect.selectStatus);
            rect.setSelectedRunStatus(drawRect.isSelectedRunStatus());
            rect.setPathId(drawRect.getPathId());
            scaleDrawRectList.add(rect);
        }
        return scaleDrawRectList;
    }

    private List<LucyRoomBoundaryBean> scaleRoomBoundaries(List<LucyRoomBoundaryBean> lucyRoomBoundaryBeanList, float scale) {
        // Pure scaling: translateRoomBoundaries with no offset and a cell size of 1 reduces to
        // round(p * scale).
        return translateRoomBoundaries(lucyRoomBoundaryBeanList, scale, 0, 0, 1);
    }

    public static List<LucyRoomBoundaryBean> translateRoomBoundaries(List<LucyRoomBoundaryBean> lucyRoomBoundaryBeanList,
                                                                     float scale, int translateX, int translateY, float cellSize) {
        // Each point becomes round((p * scale + translate) * cellSize) per axis; e.g. x = 10,
        // scale 2, translateX 3, cellSize 0.5 gives (20 + 3) * 0.5 = 11.5, rounded to 12. Returns
        // new beans with id, type, name, selection and clean parameters copied.
        List<LucyRoomBoundaryBean> scaleRoomBoundaryBeanList = new ArrayList<>();
        for (int i = 0; i < lucyRoomBoundaryBeanList.size(); i++) {
            LucyRoomBoundaryBean bean = lucyRoomBoundaryBeanList.get(i);
            LucyRoomBoundaryBean boundaryBean = new LucyRoomBoundaryBean();
            List<Point> roomBoundary = bean.getRoomBoundary();
            List<Point> points = new ArrayList<>();
            for (int j = 0; j < roomBoundary.size(); j++) {
                points.add(new Point(Math.round((roomBoundary.get(j).x * scale + translateX) * cellSize),
                        Math.round((roomBoundary.get(j).y * scale + translateY) * cellSize)));
            }
            boundaryBean.setRoomId(bean.getRoomId());
            boundaryBean.setRoomTypeId(bean.getRoomTypeId());
            boundaryBean.setRoomName(bean.getRoomName());
            boundaryBean.setSelected(bean.isSelected());
            boundaryBean.setRoomBoundary(points);
            boundaryBean.setRoomCleanParamAppBean(bean.getRoomCleanParamAppBean());
            scaleRoomBoundaryBeanList.add(boundaryBean);
        }
        return scaleRoomBoundaryBeanList;
    }

    public static List<LucyRoomBoundaryBean> toggleRoomSelection(List<LucyRoomBoundaryBean> lucyRoomBoundaryBeanList, int roomID) {
        // Returns new beans in which only the room whose id equals roomID has its selected flag
        // inverted; all others keep theirs. Boundary points are not scaled. An id matching no room
        // yields the same selection states as the input.
        List<LucyRoomBoundaryBean> scaleRoomBoundaryBeanList = new ArrayList<>();
        for (int i = 0; i < lucyRoomBoundaryBeanList.size(); i++) {
            LucyRoomBoundaryBean bean = lucyRoomBoundaryBeanList.get(i);
            LucyRoomBoundaryBean boundaryBean = new LucyRoomBoundaryBean();
            List<Point> roomBoundary = bean.getRoomBoundary();

            boundaryBean.setRoomTypeId(bean.getRoomTypeId());
            boundaryBean.setRoomId(bean.getRoomId());
            boundaryBean.setRoomName(bean.getRoomName());

            if (bean.getRoomId() == roomID) {
                boundaryBean.setSelected(!bean.isSelected());
            } else {
                boundaryBean.setSelected(bean.isSelected());
            }
            boundaryBean.setRoomCleanParamAppBean(bean.getRoomCleanParamAppBean());
            boundaryBean.setRoomBoundary(roomBoundary);
            scaleRoomBoundaryBeanList.add(boundaryBean);
        }
        return scaleRoomBoundaryBeanList;
    }

    private List<VirtualWallBean> scaleVirtualWalls(List<VirtualWallBean> virtualWalls, float scale) {
        // Counterpart of scaleVirtualWallsToOriginal: multiplies both end points by scale and
        // rounds, copying start-point support, selection and path id.
        List<VirtualWallBean> scaleDrawRectList = new ArrayList<>();
        for (int i = 0; i < virtualWalls.size(); i++) {
            VirtualWallBean drawRect = virtualWalls.get(i);
            VirtualWallBean rect = new VirtualWallBean(Math.round(drawRect.getStartX() * scale),
                    Math.round(drawRect.getStartY() * scale),
                    Math.round(drawRect.getStopX() * scale),
                    Math.round(drawRect.getStopY() * scale));
            rect.setSupportSelectStartPoint(drawRect.isSupportSelectStartPoint());
            rect.setSelected(drawRect.isSelected());
            rect.setPathId(drawRect.getPathId());
            scaleDrawRectList.add(rect);
        }
        return scaleDrawRectList;
    }

    private void adjustHowToDrawWidth() {
        // Centers the hint horizontally only while its measured width is less than the screen
        // width minus 50dp; a wider text has the centering rule removed so it follows the layout's
        // other rules. Any failure, such as params that are not RelativeLayout ones, is logged and
        // ignored.
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvHowToDraw.getLayoutParams();
            int[] ints = ScreenUtils.measureView(mTvHowToDraw);
            if (ints[0] < App.getScreenWidth() - ScreenUtils.dp2px(50)) {
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            mTvHowToDraw.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private boolean validateNoGoZone() {
        // Checks drawn no-go zones against the dock position. Zones are first converted to map
        // coordinates, and the clearance is expressed in cell units by dividing by the cell size,
        // e.g. 0.5 / 0.05 = 10. Returns true, after showing the tip popup, when RoomMapUtils
        // reports the position as blocked.
        List<DrawRect> rects = scaleRectsToOriginal(mSvMapEditer.getDrawNoGoZoneRectList(), mMapScale, true);

        Pose tf = buildMapTransform(mMapGrid);
        if (RoomMapUtils.isPositionBlocked(tf, rects, thresholdRatio / mMapGrid.getCell_size())) {
            showConfirmPopup();
            return true;
        }

        return false;
    }

    private boolean validateVirtualWall() {
        // Virtual walls are checked in editor coordinates instead: rather than converting the
        // walls, the dock position and the clearance are multiplied by mMapScale, e.g. threshold
        // 0.5 at scale 1.6 and cell size 0.05 gives 16. Returns true after showing the tip popup
        // when a wall is too close.
        List<VirtualWallBean> rects =  mSvMapEditer.getVirtualWallBeanList();

        Pose tf = buildMapTransform(mMapGrid);
        tf = new Pose(tf.getTheta(),new Vector2(tf.getPosition().getX() * mMapScale, tf.getPosition().getY() * mMapScale));
        if (RoomMapUtils.isPositionNearWalls(tf, rects, thresholdRatio * mMapScale / mMapGrid.getCell_size())) {
            showConfirmPopup();
            return true;
        }

        return false;
    }

    @Override
    protected void initData() {
        // Sets up the screen before layout: picks the starting mode from device capabilities,
        // loads the grid and cached bitmap, applies any carpet restriction and starts presenter
        // requests; shapes are scaled in only once mLayoutListener has run.
        setTitleText(activityResources.getString(2131624916));
        setTitleVisibility(View.VISIBLE);
        // Mode stays 1 (no-go zone) by default. Room segmentation support moves it to 4, and room
        // edit support, checked next, overrides that with 2.
        if (SettingsStore.getKeySupportRoomSegClean(DeviceManager.getCurrentDevice().iotId).equalsIgnoreCase("1")) {
            mEditMode = 4;
        }

        if ("1".equals(SettingsStore.getSupportRoomEdit(DeviceManager.getCurrentDevice().iotId))) {
            mEditMode = 2;
        }
        // Only updates texts, selection and editor tool; the map image and labels wait for layout.
        applyEditMode();

        LucyMapManageInfoBean lucyMapManageInfoBean = getIntent().getParcelableExtra("lucy_map_manage_info");
        // The static threshold is reset on every opening, so a value set for another device does
        // not carry over.
        thresholdRatio = DeviceManager.isCurrentLucyOrOllie() ? defaultThresholdRatio : MapManageActivity.toleranceLarge;
        // Loaded before any request, since onDeviceStatus drops zone data while mMapGrid is null.
        loadMapGrid();

        mMapId = lucyMapManageInfoBean.getMap_id();
        // Unscaled picture from the cache; mLayoutListener replaces it with a fitted copy.
        mMapBitmap = PicCache.loadPic(lucyMapManageInfoBean.getMap_name());

        // May call switchToDesignatedZone when room editing is supported, overriding the mode
        // chosen above.
        updateToolbarVisibility();
        mPlaceholderIcon = activityResources.getDrawable(R.drawable.ic_brush_material_ph);

        mCarpetPathId = getIntent().getIntExtra(CarpetAreaLucyActivity.CARPET_SELECTED_PATHID_KEY,-1);
        // A carpet path id forces no-go zone mode; since this runs after updateToolbarVisibility,
        // it wins over the mode chosen there.
        mCarpetRestrict = mCarpetPathId != -1;
        if (mCarpetRestrict) {
            switchToNoGoZone();
        }

        // Subscribes through the presenter, then requests the map and its settings for this map
        // id.
        presenter.subscribeToPush();
        presenter.sendMapRequests(mMapId);
        presenter.sendSetting(mMapId);
        // The layout listener must be in place before the first layout pass, since it computes
        // mMapScale.
        registerLayoutListener();
        setupDrawListener();
    }

    private void registerLayoutListener() {
        // The listener detaches itself after its first call, so one registration gives one scaling
        // pass.
        mIvBack.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    private void updateToolbarVisibility() {
        // Shows toolbar buttons by capability: with neither room nor zone cleaning the whole
        // bottom bar is hidden; zone only shows the no-go and zone buttons; room cleaning, with or
        // without zone, shows all three. The virtual wall button depends only on its own flag.
        // Room edit support hides the room button again and switches to designated zone mode.
        boolean supportRoomClean = SettingsStore.getKeySupportRoomSegClean(DeviceManager.getCurrentDevice().iotId).equals("1");
        boolean supportZoneClean = SettingsStore.getKeySupportDesignClean(DeviceManager.getCurrentDevice().iotId).equals("1");
        if (!supportZoneClean && !supportRoomClean) {
            findViewById(R.id.lin_bottom_function).setVisibility(View.GONE);
        } else if (supportZoneClean && !supportRoomClean) {
            mLinNoGoZone.setVisibility(View.VISIBLE);
            mLinDesignateZoneClean.setVisibility(View.VISIBLE);
        } else if (supportRoomClean) {
            mLinNoGoZone.setVisibility(View.VISIBLE);
            mLinDesignateZoneClean.setVisibility(View.VISIBLE);
            mLinDesignateRoomClean.setVisibility(View.VISIBLE);
        }
        if (SettingsStore.getSupportVirtualWall(DeviceManager.getCurrentDevice().iotId).equals("1")) {
            mLinVirtualWall.setVisibility(View.VISIBLE);
        }
        if ("1".equals(SettingsStore.getSupportRoomEdit(DeviceManager.getCurrentDevice().iotId))) {
            mLinDesignateRoomClean.setVisibility(View.GONE);
            switchToDesignatedZone();
        }
    }

    private void applyEditMode() {
        // Applies mEditMode's texts, editor tool and button selection, but unlike the switchTo
        // methods does not refresh the editor, labels or map image. Mode 3 changes only title,
        // tool and warning visibility, and a value outside 1, 2, 3, 4 and 6 changes nothing.
        if (mEditMode == 3) {
            setTitleString(activityResources.getString(R.string.drawNaviPath));
            resetTitleLayout();
            mSvMapEditer.setCurDrawType(LucyMapEditerSurfaceView.DrawType.LINE);
            mSvMapEditer.setCurMapEditType(3);
            mTvDrawNoGoZoneWarning.setVisibility(View.GONE);
            mIvNoGoZonePopupWindows.setVisibility(View.GONE);

        } else if (mEditMode == 1) {
            setTitleString(activityResources.getString(R.string.drawNoWalkingZone));
            resetTitleLayout();

            mTvHowToDraw.setText(activityResources.getString(R.string.drawNoWalkingZone_brief));
            adjustHowToDrawWidth();

            mTvDrawNoGoZoneWarning.setText(activityResources.getString(R.string.drawNoWalkingZone_note));
            mSvMapEditer.setCurDrawType(LucyMapEditerSurfaceView.DrawType.RECT);
            mSvMapEditer.setCurMapEditType(1);

            mLinDesignateRoomClean.setSelected(false);
            mLinNoGoZone.setSelected(true);
            mLinDesignateZoneClean.setSelected(false);
            mLinVirtualWall.setSelected(false);
            mTvDrawNoGoZoneWarning.setVisibility(View.VISIBLE);
            mIvNoGoZonePopupWindows.setVisibility(View.VISIBLE);
        } else if (mEditMode == 2) {
            setTitleString(activityResources.getString(R.string.settingNoCleanArea));
            // The title uses the fixed layout when the selected language setting equals 3,
            // otherwise the centered one.
            boolean isSp = SettingsStore.getSelectedLanguage()==3;
            setTitleLayout(isSp);
            mTvHowToDraw.setText(activityResources.getString(R.string.designateClearZone_brief));
            adjustHowToDrawWidth();

            mSvMapEditer.setCurDrawType(LucyMapEditerSurfaceView.DrawType.RECT);
            mSvMapEditer.setCurMapEditType(2);

            mLinDesignateRoomClean.setSelected(false);
            mLinNoGoZone.setSelected(false);
            mLinDesignateZoneClean.setSelected(true);
            mLinVirtualWall.setSelected(false);
            mTvDrawNoGoZoneWarning.setVisibility(View.GONE);
            mIvNoGoZonePopupWindows.setVisibility(View.GONE);
        } else if (mEditMode == 4) {
            setTitleString(activityResources.getString(R.string.designateClearRoom));
            resetTitleLayout();
            mTvHowToDraw.setText("");
            adjustHowToDrawWidth();

            mSvMapEditer.setCurDrawType(LucyMapEditerSurfaceView.DrawType.ROOM_SELECT);
            mSvMapEditer.setCurMapEditType(4);

            mLinDesignateRoomClean.setSelected(true);
            mLinNoGoZone.setSelected(false);
            mLinDesignateZoneClean.setSelected(false);
            mLinVirtualWall.setSelected(false);
            mTvDrawNoGoZoneWarning.setVisibility(View.GONE);
            mIvNoGoZonePopupWindows.setVisibility(View.GONE);
        } else if (mEditMode == 6) {
            setTitleString(activityResources.getString(R.string.virtual_wall));
            resetTitleLayout();

            mTvHowToDraw.setText(activityResources.getString(R.string.how_to_create_virtual_wall));
            adjustHowToDrawWidth();

            mTvDrawNoGoZoneWarning.setText(activityResources.getString(R.string.how_to_create_virtual_wall_tip));
            mSvMapEditer.setCurDrawType(LucyMapEditerSurfaceView.DrawType.VIRTUAL_WALL);
            mSvMapEditer.setCurMapEditType(6);

            mLinDesignateRoomClean.setSelected(false);
            mLinNoGoZone.setSelected(false);
            mLinDesignateZoneClean.setSelected(false);
            mLinVirtualWall.setSelected(true);
            mTvDrawNoGoZoneWarning.setVisibility(View.VISIBLE);
            mIvNoGoZonePopupWindows.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDeviceStatus(ZoneInfo info) {
        // Handles one zone record at a time, dispatched by its type value. Each branch converts
        // the zone through LucyMapBuilder into map coordinates, stores what it needs in
        // SessionState, and scales by mMapScale before giving it to the editor. Most branches skip
        // the editor update when the conversion yields nothing, leaving earlier shapes in place.
        if (info == null || mMapGrid == null)
            return;
        // 区域
        if (info.getTypeValue() == ZoneType.DESIGNATED_AREA.getNumber()) {//区域
            List<DrawRect> rects = LucyMapBuilder.getInstance().drawRectsFromZone(info, mMapGrid, false);
            List<LucyDesignateTypeBean> designateTypeBeans = LucyMapBuilder.getInstance().designatedTypesFromRoom(info, mMapGrid);
            // Stored in SessionState before the size check, so the session holds the clean zones
            // even when the converted rect list is empty.
            SessionState.getInstance().getMapState().getMapInfo().getLucyMapPathMapInfoMode().setCleanZoneList(designateTypeBeans);
            if (rects.size() > 0)
                mSvMapEditer.setCleanZoneZoneRectList(scaleRects(rects, mMapScale,false));
        }
        // 禁区
        else if (info.getTypeValue() == ZoneType.NO_GO_ZONE.getNumber()) {//禁区
            // No-go zones are only pushed to the editor; the SessionState no-go list is not
            // updated here.
            List<DrawRect> rects = LucyMapBuilder.getInstance().drawRectsFromZone(info, mMapGrid, true);
            if (rects.size() > 0)
                mSvMapEditer.setNoGoZoneRectList(scaleRects(rects, mMapScale,true));
        }// 手动巡航
        else if (info.getTypeValue() == ZoneType.PATROL_ROUTE.getNumber()) {//手动巡航
            // patrol routes are not edited here
        } else if (info.getTypeValue() == ZoneType.ROOM_SEGMENTATION.getNumber()
                || info.getTypeValue() == ZoneType.ROOM_SEGMENTATION_MODIFY.getNumber()) {//分间
            // 展示分间列表
            SessionState.getInstance().getMapState().getZoneCache().setRoomSegmentation(info);
            // The zone's level value is used as the room naming type.
            SessionState.getInstance().getMapState().setRoomNamingType(info.getLevel());
            List<LucyRoomBoundaryBean> lucyRoomBoundaryBeans = LucyMapBuilder.getInstance().roomBoundaries(info, mMapGrid);
            SessionState.getInstance().getMapState().getMapInfo().getLucyMapPathMapInfoMode().setRoomBoundaryList(lucyRoomBoundaryBeans);
            if (lucyRoomBoundaryBeans.size() > 0) {
                // Labels are recreated after the editor gets the scaled boundaries, because their
                // positions come from the editor's list.
                mSvMapEditer.updateRoomBoundaryList(scaleRoomBoundaries(lucyRoomBoundaryBeans, mMapScale),true);
                refreshRoomLabels();
            }
        } else if (info.getTypeValue() == ZoneType.VIRTUAL_WALL.getNumber()) {//虚拟墙
            // Walls from the device are applied only while the editor holds none, so walls already
            // loaded or drawn are not replaced by a later push.
            if (mSvMapEditer.getVirtualWallBeanList().size() <= 0) {//减少重复绘制和计算
                List<VirtualWallBean> virtualWallBeans = LucyMapBuilder.getInstance().virtualWallsFromRoom(info, mMapGrid);
                if (virtualWallBeans.size() > 0)
                    mSvMapEditer.setVirtualWallBeanList(scaleVirtualWalls(virtualWallBeans,mMapScale));
            }
        } else if (info.getTypeValue() == ZoneType.CARPET_AREA.getNumber()) {//地毯
            List<LucyDesignateTypeBean> designateTypeBeans =
                    LucyMapBuilder.getInstance().designatedTypesFromRoom(info, mMapGrid);
            SessionState.getInstance().getMapState().getMapInfo().getLucyMapPathMapInfoMode().setCarpetList(designateTypeBeans);
            // Plain carpet rects are drawn only when the map has no room segmentation; with
            // segments, carpet contours are drawn through setCarpetAreas instead.
            if (!RoomMapUtils.hasSegments(SessionState.getInstance().getMapState().getZoneCache().getRoomSegmentation())) {
                // 不是分间禁区才要画
                List<DrawRect> rects = LucyMapBuilder.getInstance().drawRectsFromZone(info, mMapGrid, true);
                if (rects.size() > 0) {
                    mSvMapEditer.setCarpetRectList(scaleRects(rects, mMapScale,true));
                    if (mCarpetRestrict) {
                        ArrayList<DrawRect> restrictZones = new ArrayList<>();
                        for (DrawRect drawRect: rects) {
                            // Only the first rect with the restricted path id becomes the restrict
                            // zone.
                            if (drawRect.pathId == mCarpetPathId) {
                                restrictZones.add(drawRect);
                                break;
                            }
                        }
                        mSvMapEditer.setCarpetRestrictZones(scaleRects(restrictZones, mMapScale,true));
                    }
                }
            }
        } else if (info.getTypeValue() == ZoneType.CARPET_CONTOUR.getNumber()) {//地毯分区
            List<LucyDesignateTypeBean> designateTypeBeans =
                    LucyMapBuilder.getInstance().designatedTypesFromRoom(info, mMapGrid);
            SessionState.getInstance().getMapState().getMapInfo().getLucyMapPathMapInfoMode().setCarpetContourList(designateTypeBeans);

            // Contours are used only on segmented maps; sortedRects reorders the rects before they
            // reach setCarpetAreas with the room polygons.
            if (RoomMapUtils.hasSegments(SessionState.getInstance().getMapState().getZoneCache().getRoomSegmentation())) {
                List<DrawRect> rects = LucyMapBuilder.getInstance().drawRectsFromZone(info, mMapGrid, true);
                setCarpetAreas(mSvMapEditer.sortedRects(rects), LucyMapBuilder.roomsToPolygons(mMapGrid,info),true);
            }
        }
    }

    private void setCarpetAreas(List<DrawRect> drawRects, ArrayList<ArrayList<PointForJni>> points, boolean scaleMatrix) {
        // 空矩阵
        ArrayList<Mat> rooms = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            rooms.add(new Mat(10, 10, CvType.CV_8UC4, new Scalar(0)));
        }
        // 填充矩阵
        ArrayList<Rect> offsets = RoomMapUtils.segmentRooms(points, rooms);
        // 放大矩阵
        ArrayList<Mat> scaledRooms = RoomMapUtils.resizeMats(rooms, mMapScale);
        // 校准位移
        List<DrawRect> scaledAndTrimmedDrawRects = RoomMapUtils.rectsToDrawRects(drawRects, offsets);
        // 设置带有标签矩阵的地毯房间框
        mSvMapEditer.setDrawOptimizeCarpetArea(RoomMapUtils.createCarpetAreasFromDrawRects(drawRects, scaledRooms));
        // 设置原始地毯框
        mSvMapEditer.setCarpetRectList(
                scaleRects(scaledAndTrimmedDrawRects, mMapScale,true));
        // 设置地毯限制框
        if (scaleMatrix && scaledAndTrimmedDrawRects.size() > 0 && mCarpetRestrict) {
            ArrayList<DrawRect> restrictDrawRects = new ArrayList<>();
            for (DrawRect drawRect: scaledAndTrimmedDrawRects) {
                if (drawRect.pathId == mCarpetPathId) {
                    restrictDrawRects.add(drawRect);
                    break;
                }
            }
            mSvMapEditer.setCarpetRestrictZones(scaleRects(restrictDrawRects, mMapScale,true));
        }
    }

    private void updateMapImage(boolean addSpot) {
        // Redraws the dock on a fresh mutable copy of mOriginalBitmap, so earlier markers do not
        // build up. The size factor is mMapScale * 0.1, e.g. 0.16 at scale 1.6. switchToNoGoZone
        // and switchToVirtualWall pass addSpot true, and mLayoutListener passes mCarpetRestrict.
        // Before layout mOriginalBitmap is null and the unscaled cached bitmap is shown as is.
        if (mOriginalBitmap != null) {
            Bitmap copy = mOriginalBitmap.copy(mOriginalBitmap.getConfig(), true);
            mMapBitmap = LucyMapBuilder.getInstance().drawDockOnBitmap(copy, mMapGrid, mMapScale * 0.1f, mMapScale, addSpot);
        }

        mIvLucyMap.setImageBitmap(mMapBitmap);
    }

    private void setupDrawListener() {
        // Registers the editor callbacks; only room taps are handled, and only in mode 4.
        mSvMapEditer.setNoGoZoneDrawCarpet(mNoGoZoneCarpet);
        mSvMapEditer.setDrawRectFinishListen(new LucyMapEditerSurfaceView.RectFinishListener() {
            @Override
            public void onRoomClick(float endx, float endy) {
                if (mEditMode == 4) {
                    // Editor coordinates are divided by the scale and truncated to index the label
                    // matrix, e.g. a tap at (250, 130) with scale 1.6 reads cell (156, 81).
                    int x = (int) (endx / mMapScale);
                    int y = (int) (endy / mMapScale);
                    int index = OpencvJniHelper.getInstance().getRoomIndexByPoint(SessionState.getInstance().getMapState().getMapInfo().getImgMatLucyRoomLabel(), x, y);
                    // A -1 result is skipped; any other index is looked up as a room id in the
                    // editor's list.
                    if (-1 != index) {
                        LucyRoomBoundaryBean bean = findRoomBean(mSvMapEditer, index);
                        if (null != bean) {
                            String roomName = bean.getRoomName();
                            int roomTypeId = bean.getRoomTypeId();

                            onRoomNameSet(index, roomTypeId, roomName);
                            showRoomNameDialog(index, roomTypeId, roomName);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private LucyRoomBoundaryBean findRoomBean(LucyMapEditerSurfaceView mSvMapEditer, int roomId) {
        // Linear search of the editor's boundary list by room id; with duplicate ids the last
        // match wins, and with no match a new empty bean is returned rather than null.
        List<LucyRoomBoundaryBean> items = mSvMapEditer.getRoomBoundaryList();
        LucyRoomBoundaryBean lucyRoomBoundaryBeanResult = new LucyRoomBoundaryBean();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getRoomId() == roomId) {
                lucyRoomBoundaryBeanResult = items.get(i);
            }
        }
        return lucyRoomBoundaryBeanResult;
    }

    private void onRoomNameSet(int areaId, int roomType, String roomName) {
    }

    private void onRoomNameChanged(LucyMapEditerSurfaceView mSvMapEditer, int areaId, int roomType, String roomName) {
        // Writes the new name and type into the editor's list, then rebuilds the labels so the new
        // name and icon appear.
        updateRoomName(mSvMapEditer, areaId, roomType, roomName);
        refreshRoomLabels();
    }

    private void updateRoomName(LucyMapEditerSurfaceView mSvMapEditer, int areaId, int roomType, String roomName) {
        // Changes every bean with the matching id in the list obtained from the editor, then
        // passes that list back through setRoomBoundaryList.
        List<LucyRoomBoundaryBean> items = mSvMapEditer.getRoomBoundaryList();
        for (int i = 0; i < items.size(); i++) {
            LucyRoomBoundaryBean bean = items.get(i);
            if (bean.getRoomId() == areaId) {
                bean.setRoomName(roomName);
                bean.setRoomTypeId(roomType);
            }
        }
        mSvMapEditer.setRoomBoundaryList(items);
    }

    private void showRoomNameDialog(int areaId, int roomType, String roomName) {
        // Opens the rename popup prefilled with the tapped room's values. Confirming applies the
        // change and dismisses; the window is dimmed to alpha 0.5 while the popup is up and set
        // back to 1 on dismiss.
        RenameRoomPopupWindow mNavigationDialog = new RenameRoomPopupWindow(this);
        mNavigationDialog.setAreaId(areaId);
        mNavigationDialog.setRoomType(roomType);
        mNavigationDialog.setRoomName(roomName);
        mNavigationDialog.setConfirmListener(new RenameRoomPopupWindow.OnRoomNameConfirmListener() {
            @Override
            public void onConfirm(int areaId, int roomType, String roomName) {
                onRoomNameChanged(mSvMapEditer,areaId, roomType, roomName);
                mNavigationDialog.dismiss();
            }
        });
        // Dimming goes through the activity window's attributes, so the dismiss listener below has
        // to undo it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getWindow().setAttributes(params);
        mNavigationDialog.setAnimationStyle(R.style.PopupWindowAnimationBottom);
        mNavigationDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                try {

                    WindowManager.LayoutParams p = getWindow().getAttributes();
                    p.alpha = 1f;
                    p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    getWindow().setAttributes(p);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mNavigationDialog.showAtAnchorDefault(mIvBack);


    }


    private Drawable mPlaceholderIcon;

    private void showRoomLabelsScaled(float scale) {
        // Rebuilds boundaries from the label matrix rather than the stored list, scales them and
        // gives them to the editor; an empty result leaves the editor as it was.
        List<LucyRoomBoundaryBean> roomBoundaries = scaleRoomBoundaries(
                parseRoomBoundaries(SessionState.getInstance().getMapState().getMapInfo().getImgMatLucyRoomLabel()), scale);
        if (roomBoundaries.size() > 0) {
            mSvMapEditer.updateRoomBoundaryList(roomBoundaries,true);
        }
    }

    private void resetTitleLayout() {
        setTitleLayout(false);
    }

    private void setTitleLayout(boolean fixedTitle) {
        // Sizes the title around mTvAdd. margin is its measured width minus 30dp, e.g. 150px -
        // 90px = 60px at density 3, and maxWidth is the screen width minus twice that. fixedTitle
        // keeps a 40dp left margin and vertical centering with margin on the right; otherwise the
        // title is centered with 40dp on each side and capped at maxWidth. Failures are logged and
        // ignored.
        try {
            int[] ints = ScreenUtils.measureView(mTvAdd);
            int margin = ints[0] - ScreenUtils.dp2px(30);
            int maxWidth = App.getScreenWidth() - margin * 2;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvTitle.getLayoutParams();
            if (fixedTitle) {
                layoutParams.leftMargin = ScreenUtils.dp2px(40);
                layoutParams.rightMargin = margin;
                layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

                mTvTitle.setMaxWidth(App.getScreenWidth() - layoutParams.leftMargin - layoutParams.rightMargin);
            } else {
                layoutParams.leftMargin = ScreenUtils.dp2px(40);
                layoutParams.rightMargin = ScreenUtils.dp2px(40);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
                mTvTitle.setMaxWidth(maxWidth);
            }
            mTvTitle.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void switchToRoomSelect() {
        mLinDesignateRoomClean.setSelected(true);
        mLinNoGoZone.setSelected(false);
        mLinDesignateZoneClean.setSelected(false);
        mLinVirtualWall.setSelected(false);
        // Set before refreshRoomLabels, which reads it and keeps labels in mode 4; the dock marker
        // is not drawn in this mode.
        mEditMode = 4;
        setTitleString(activityResources.getString(R.string.designateClearRoom));
        resetTitleLayout();
        mTvHowToDraw.setText("");
        adjustHowToDrawWidth();
        mSvMapEditer.setCurDrawType(LucyMapEditerSurfaceView.DrawType.ROOM_SELECT);
        mSvMapEditer.setCurMapEditType(4);
        mSvMapEditer.refresh();
        refreshRoomLabels();
        mTvDrawNoGoZoneWarning.setVisibility(View.GONE);
        mIvNoGoZonePopupWindows.setVisibility(View.GONE);
        updateMapImage(false);
    }

    private void switchToDesignatedZone() {
        mLinDesignateRoomClean.setSelected(false);
        mLinNoGoZone.setSelected(false);
        mLinDesignateZoneClean.setSelected(true);
        mLinVirtualWall.setSelected(false);
        // Designated zone mode: room labels are removed, the dock marker is left off, and the
        // title layout depends on the language setting.
        mEditMode = 2;
        setTitleString(activityResources.getString(R.string.settingNoCleanArea));
        boolean isSp = SettingsStore.getSelectedLanguage()==3;
        setTitleLayout(isSp);
        mTvHowToDraw.setText(activityResources.getString(R.string.designateClearZone_brief));
        adjustHowToDrawWidth();

        mSvMapEditer.setCurDrawType(LucyMapEditerSurfaceView.DrawType.RECT);
        mSvMapEditer.setCurMapEditType(2);
        removeRoomLabels();
        mSvMapEditer.refresh();
        mTvDrawNoGoZoneWarning.setVisibility(View.GONE);
        mIvNoGoZonePopupWindows.setVisibility(View.GONE);
        updateMapImage(false);
    }

    private void switchToNoGoZone() {
        mLinDesignateRoomClean.setSelected(false);
        mLinNoGoZone.setSelected(true);
        mLinDesignateZoneClean.setSelected(false);
        mLinVirtualWall.setSelected(false);
        // No-go zone mode: shows the warning and its info icon and redraws the map with the dock
        // marker.
        mEditMode = 1;
        setTitleString(activityResources.getString(R.string.drawNoWalkingZone));
        resetTitleLayout();
        mTvHowToDraw.setText(activityResources.getString(R.string.drawNoWalkingZone_brief));
        adjustHowToDrawWidth();
        mTvDrawNoGoZoneWarning.setText(activityResources.getString(R.string.drawNoWalkingZone_note));
        mSvMapEditer.setCurDrawType(LucyMapEditerSurfaceView.DrawType.RECT);
        mSvMapEditer.setCurMapEditType(1);
        removeRoomLabels();
        mSvMapEditer.refresh();
        mTvDrawNoGoZoneWarning.setVisibility(View.VISIBLE);
        mIvNoGoZonePopupWindows.setVisibility(View.VISIBLE);
        updateMapImage(true);
    }

    private void switchToPathLine() {
        // Path line mode changes only tool, title and label views; button selection, hint text and
        // the map image stay as they were.
        mEditMode = 3;
        setTitleString(activityResources.getString(R.string.drawNaviPath));
        resetTitleLayout();
        mSvMapEditer.setCurDrawType(LucyMapEditerSurfaceView.DrawType.LINE);
        mSvMapEditer.setCurMapEditType(3);
        removeRoomLabels();
        mSvMapEditer.refresh();
        mTvDrawNoGoZoneWarning.setVisibility(View.GONE);
        mIvNoGoZonePopupWindows.setVisibility(View.GONE);
    }

    private void switchToVirtualWall() {
        mLinDesignateRoomClean.setSelected(false);
        mLinNoGoZone.setSelected(false);
        mLinDesignateZoneClean.setSelected(false);
        mLinVirtualWall.setSelected(true);
        // Virtual wall mode: like no-go zone mode it shows the warning and the dock marker, with
        // virtual wall texts.
        mEditMode = 6;

        setTitleString(activityResources.getString(R.string.virtual_wall));
        resetTitleLayout();
        mTvHowToDraw.setText(activityResources.getString(R.string.how_to_create_virtual_wall));
        adjustHowToDrawWidth();
        mTvDrawNoGoZoneWarning.setText(activityResources.getString(R.string.how_to_create_virtual_wall_tip));
        mSvMapEditer.setCurDrawType(LucyMapEditerSurfaceView.DrawType.VIRTUAL_WALL);
        mSvMapEditer.setCurMapEditType(6);
        mSvMapEditer.refresh();
        removeRoomLabels();
        mTvDrawNoGoZoneWarning.setVisibility(View.VISIBLE);
        mIvNoGoZonePopupWindows.setVisibility(View.VISIBLE);
        updateMapImage(true);
    }

    // Keeps the first two children (map image and editor), removes room labels
    private void removeRoomLabels() {
        // With exactly two children the count is zero and nothing is removed; with five, the last
        // three go.
        mRelMapRegion.removeViews(2, mRelMapRegion.getChildCount() - 2);
    }

    private void refreshRoomLabels() {
        // Clears the labels and, outside modes 1 and 2, recreates one label view per room in the
        // editor's list, centered on the room center from computeRoomCenters. Existing labels are
        // removed before any are added, so repeated calls do not duplicate them.
        if (null == mSvMapEditer) {
            return;
        }

        List<LucyRoomBoundaryBean> roomBoundaryList = mSvMapEditer.getRoomBoundaryList();
        removeRoomLabels();
        if (mEditMode == 1 || mEditMode == 2) {
            return;
        }

        List<Point> centers = computeRoomCenters(roomBoundaryList);
        for (int i = 0; i < roomBoundaryList.size(); i++) {
            LucyRoomBoundaryBean bean = roomBoundaryList.get(i);

            View view = LayoutInflater.from(this).inflate(R.layout.item_signle_button, null, false);
            ImageView imageView = view.findViewById(R.id.iv_icon);
            TextView textView = view.findViewById(R.id.tv_title);

            String roomName = bean.getRoomName();
            // roomID holds the room type id, which indexes the icon array.
            int roomID = bean.getRoomTypeId();
            if (!TextUtils.isEmpty(roomName))
                textView.setText(roomName);

            imageView.setImageResource(RoomDataUtils.getRoomIconIdsPrimary()[roomID]);
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Centers are paired with rooms by list position; a room without a matching center
            // gets no label.
            if (i < centers.size()) {
                int leftMargin = (int) centers.get(i).x;
                int topMargin = (int) centers.get(i).y;

                int[] ints = ScreenUtils.measureView(view);
                int measuredWidth = ints[0];
                int measuredHeight = ints[1];

                // Margins shift the view by half its measured size so it is centered on the point,
                // e.g. center (200, 120) and a 60x40 view give margins (170, 100).
                layoutParams.leftMargin = leftMargin - measuredWidth / 2;
                layoutParams.topMargin = topMargin - measuredHeight / 2;
                mRelMapRegion.addView(view, layoutParams);
                // Kept above the map image and editor, which stay at child indexes 0 and 1.
                view.bringToFront();
            }
        }
    }

    public static ArrayList<LucyRoomBoundaryBeanForOpencvJni> toJniBoundaries(
            List<LucyRoomBoundaryBean> boundaries) {
        // Converts boundaries for the JNI helper: coordinates are rounded to ints, and only id,
        // selection and points are carried over.
        ArrayList<LucyRoomBoundaryBeanForOpencvJni> lucyRoomBoundaryBeanForOpencvJniList = new ArrayList<>();

        for (int i = 0; i < boundaries.size(); i++) {
            LucyRoomBoundaryBean bean = boundaries.get(i);
            LucyRoomBoundaryBeanForOpencvJni beanForOpencvJni = new LucyRoomBoundaryBeanForOpencvJni();
            beanForOpencvJni.setRoomId(bean.getRoomId());
            beanForOpencvJni.setSelected(bean.isSelected());
            ArrayList<PointForJni> pointListBean = new ArrayList<>();
            for (int j = 0; j < bean.getRoomBoundary().size(); j++) {
                Point p = bean.getRoomBoundary().get(j);
                PointForJni pt = new PointForJni((int) Math.round(p.x), (int) Math.round(p.y));
                pointListBean.add(pt);
            }
            beanForOpencvJni.setRoomBoundary(pointListBean);
            lucyRoomBoundaryBeanForOpencvJniList.add(beanForOpencvJni);
        }
        return lucyRoomBoundaryBeanForOpencvJniList;
    }

    public static List<DrawRect> toDrawRects(List<LucyDesignateTypeBean> designateTypeBeans) {
        // Reads each zone's points 0 and 2 as opposite corners, e.g. (0,0),(10,0),(10,5),(0,5)
        // gives (0,0)-(10,5). A zone with fewer than three points throws; the catch ends the loop
        // and the rects built so far are returned.
        List<DrawRect> drawRectList = new ArrayList<>();
        try {
            for (int i = 0; i < designateTypeBeans.size(); i++) {
                List<Point> points = designateTypeBeans.get(i).getDesignateZonePoints();
                DrawRect drawRect = new DrawRect(0, 0, 0, 0, 0, LucyMapEditerSurfaceView.SelectStatus.NORMAL_STATUS);
                drawRect.startX = (int) points.get(0).x;
                drawRect.startY = (int) points.get(0).y;
                drawRect.stopX = (int) points.get(2).x;
                drawRect.stopY = (int) points.get(2).y;
                drawRect.setSelectedRunStatus(designateTypeBeans.get(i).isSelected());
                drawRect.setPathId(designateTypeBeans.get(i).getPathId());
                drawRectList.add(drawRect);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return drawRectList;
    }

    // Builds room boundaries from the room label matrix
    public static List<LucyRoomBoundaryBean> parseRoomBoundaries(Mat roomLabelMat) {
        // A null matrix yields an empty list. Otherwise each room id found in the matrix gets a
        // bean with the boundary points extracted for it and a fresh set of default clean
        // parameters; names and type ids are left unset.
        List<LucyRoomBoundaryBean> lucyRoomBoundaryBeanList = new ArrayList<>();

        if (null != roomLabelMat) {
            ArrayList<Integer> roomIds = OpencvJniHelper.getInstance().getRoomIdArrays(roomLabelMat);

            LucyRoomBoundaryBean bean;
            for (int i = 0; i < roomIds.size(); i++) {
                bean = new LucyRoomBoundaryBean();
                bean.setRoomId(roomIds.get(i));
                bean.setRoomBoundary(OpencvJniHelper.getInstance().getRoomPointListsById(roomLabelMat, roomIds.get(i)));
                RoomCleanParamAppBean roomCleanParamAppBean = new RoomCleanParamAppBean(0, 50, 2, 1);
                roomCleanParamAppBean.setClean_order(0);
                roomCleanParamAppBean.setClean_blower_mode(50);
                roomCleanParamAppBean.setClean_mopping_mode(2);

                bean.setRoomCleanParamAppBean(roomCleanParamAppBean);
                lucyRoomBoundaryBeanList.add(bean);
            }
        }
        return lucyRoomBoundaryBeanList;
    }

    private void showSavePopup(Bitmap bitmap) {
        // Replaces any showing save popup with a new one holding the captured snapshot; confirming
        // runs onSaveClick. Popup failures are logged and ignored.
        dismissPopup();
        try {
            mPopupWindow = new ImagePopup(activity);
            mPopupWindow.setConfirmListener(this::onSaveClick);
            mPopupWindow.setBitmap(bitmap);
            mPopupWindow.showAtCenter(mIvBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void prepareSave() {
        // Edit type 11 is set on the editor only; mEditMode is untouched, which lets onClick
        // restore the previous mode.
        mSvMapEditer.setCurDrawType(LucyMapEditerSurfaceView.DrawType.RECT);
        mSvMapEditer.setCurMapEditType(11);
        mSvMapEditer.refresh();
        refreshRoomLabels();
    }

    private void dismissPopup() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void onSaveClick(View v) {
        // The event is posted before the popup is dismissed and the activity closed.
        saveMapEdits();
        dismissPopup();
        closeActivity();
    }

    private void  showSkipTipPopup() {

        // Shows the warning tip; its button turns the warning off for the current device, so
        // mLayoutListener no longer shows it on later openings.
        ButtonPopup buttonPopup = new ButtonPopup(activity);

        buttonPopup.setClickListener(v -> onSkipTipConfirm(v));
        buttonPopup.showAtLocation(mIvBack, Gravity.CENTER, 0, 0);
    }

    private static void onSkipTipConfirm(View v) {
        SettingsStore.setNoGoZoneUseWarning(DeviceManager.getCurrentDevice().iotId,false);
    }

    private void showConfirmPopup() {

        // Shown when a no-go zone or virtual wall is too close to the dock.
        TipPopup mTipPopup = new TipPopup(activity);
        mTipPopup.showAtLocation(mIvBack, Gravity.CENTER, 0, 0);

    }

    // Dock trail pose transformed into map coordinates
    public static Pose buildMapTransform(MapGrid mapGrid) {
        // Takes the dock trail pose stored in the grid and converts it through LucyMapBuilder into
        // map coordinates, the frame the collision checks use.
        double dockTrailX = mapGrid.getDockTrailX();
        double dockTrailY = mapGrid.getDockTrailY();
        double dockTrailTheta = mapGrid.getDockTrailTheta();
        Pose ghostTrailPose = new Pose(dockTrailTheta,new Vector2(dockTrailX, dockTrailY));
        Pose centerDockPose = LucyMapBuilder.getInstance().transformPose(ghostTrailPose, mapGrid);
        return centerDockPose;
    }

    /**
     * Runs after the first layout, once mRelMapManage has a size. It computes the fit scale,
     * scales the bitmap, sizes the map region and editor, then 50ms later loads stored shapes and
     * room boundaries. It removes itself at the end, so it runs once, including when no bitmap was
     * cached.
     */
    ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The warning tip appears on first layout while the per-device flag is still set.
            if (SettingsStore.isNoGoZoneUseWarning(DeviceManager.getCurrentDevice().iotId)){
                showSkipTipPopup();
            }

            // Without a cached bitmap no scaling or shape loading happens, and mMapScale stays 1.
            if (mMapBitmap != null) {
                int mapHeight = mMapBitmap.getHeight();
                int mapWidth = mMapBitmap.getWidth();

                mMapScale = computeFitScale(mapWidth, mapHeight);

                mSvMapEditer.setmCellSize((float) mMapGrid.getCell_size());
                mSvMapEditer.setPointScale(mMapScale);
                // Scaled without filtering; the unmarked copy kept next is what updateMapImage
                // starts from.
                mMapBitmap = MapBitmapView.scaleBitmapUnfiltered(mMapBitmap, mMapScale);
                mOriginalBitmap = mMapBitmap.copy(mMapBitmap.getConfig(), true);

                updateMapImage(mCarpetRestrict);

                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) mRelMapRegion.getLayoutParams();
                // The region is the bitmap plus 50dp in each dimension, the same 50dp
                // computeFitScale reserves; e.g. a 960x640 bitmap at density 3 gives a 1110x790
                // region.
                layoutParams.width = mMapBitmap.getWidth() + ScreenUtils.dp2px(50);
                layoutParams.height = mMapBitmap.getHeight() + ScreenUtils.dp2px(50);
                mRelMapRegion.setLayoutParams(layoutParams);
                mSvMapEditer.setViewWidth(layoutParams.width);
                mSvMapEditer.setViewHeight(layoutParams.height);
                refreshRoomLabels();
                // Stored shapes and rooms are loaded 50ms later on the handler rather than inside
                // this layout callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadEditorData();
                        // rooms
                        if (!SettingsStore.getSupportRoomSegmentByDev(DeviceManager.getCurrentDevice().iotId, true).equals("1"))
                            mRoomListMode = hasRoomLayoutChanged();
                        else
                            mRoomListMode = false;

                        if (mRoomListMode) {
                            showRoomLabelsScaled(mMapScale);
                        } else {
                            List<LucyRoomBoundaryBean> lucyRoomBoundaryBeanList = SessionState.getInstance().getMapState().getMapInfo().getLucyMapPathMapInfoMode().getRoomBoundaryList();
                            if (lucyRoomBoundaryBeanList.size() > 0)
                                mSvMapEditer.updateRoomBoundaryList(scaleRoomBoundaries(lucyRoomBoundaryBeanList, mMapScale),true);
                        }
                        refreshRoomLabels();
                        // When SessionState asks for room names to be saved, the edits are posted
                        // 50ms later through postSaveEvent.
                        if (SessionState.getInstance().getMapState().getMapInfo().isNeedSaveRoomNameToDev()){
                            postSaveEvent();
                        }
                    }
                }, 50);

            }

            mIvBack.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    };

    private void loadEditorData()  {

        // Loads shapes already stored in SessionState into the editor, scaled by mMapScale: clean
        // zones, no-go zones (the list named designClearRoomRects) and virtual walls, each only
        // when non-empty. Carpets are drawn as plain rects on unsegmented maps and through
        // setCarpetAreas with scaleMatrix false on segmented ones, so the carpet restriction is
        // not applied here.
        List<LucyDesignateTypeBean> designateTypeBeans = SessionState.getInstance().getMapState().getMapInfo().getLucyMapPathMapInfoMode().getNoGoZoneList();
        List<LucyDesignateTypeBean> cleanTypeBeans = SessionState.getInstance().getMapState().getMapInfo().getLucyMapPathMapInfoMode().getCleanZoneList();
        List<VirtualWallBean> virtualWalls = SessionState.getInstance().getMapState().getMapInfo().getLucyMapPathMapInfoMode().getVirtualWallList();

        List<DrawRect> designClearZoneRects = toDrawRects(cleanTypeBeans);
        List<DrawRect> designClearRoomRects = toDrawRects(designateTypeBeans);
        List<DrawRect> carpetRect = toDrawRects(SessionState.getInstance().getMapState().getMapInfo().getLucyMapPathMapInfoMode().getCarpetList());

        if (designClearZoneRects.size() > 0)
            mSvMapEditer.setCleanZoneZoneRectList(scaleRects(designClearZoneRects, mMapScale,false));
        if (designClearRoomRects.size() > 0)
            mSvMapEditer.setNoGoZoneRectList(scaleRects(designClearRoomRects, mMapScale,true));
        if (virtualWalls.size() > 0)
            mSvMapEditer.setVirtualWallBeanList(scaleVirtualWalls(virtualWalls, mMapScale));

        if (!RoomMapUtils.hasSegments(SessionState.getInstance().getMapState().getZoneCache().getRoomSegmentation())) {
            mSvMapEditer.setCarpetRectList(scaleRects(carpetRect, mMapScale,true));
        }
        else {
            setCarpetAreas(carpetRect, LucyMapBuilder.roomsToPolygons(mMapGrid,SessionState.getInstance().getMapState().getZoneCache().getRoomSegmentation()),false);
        }
    }

    private boolean hasRoomLayoutChanged(){

        // Compares stored and detected room ids. Returns true when both lists are empty, when
        // their sizes differ, or when a detected id is missing from the stored list; e.g. stored
        // {1,2,3} against detected {1,2,4} gives true, {3,1,2} against {1,2,3} gives false. Any
        // exception gives false.
        List<LucyRoomBoundaryBean> storedRooms = SessionState.getInstance().getMapState().getMapInfo().getLucyMapPathMapInfoMode().getRoomBoundaryList();
        List<LucyRoomBoundaryBean> detectedRooms =
                parseRoomBoundaries(SessionState.getInstance().getMapState().getMapInfo().getImgMatLucyRoomLabel());

        if (storedRooms.size() == 0 && detectedRooms.size() == 0){
            return true;
        }

        if (storedRooms.size() != detectedRooms.size()){
            return true;
        }

        boolean changed = false;

        try {
            for (int i = 0; i <detectedRooms.size(); i++) {
                int roomID = detectedRooms.get(i).getRoomId();
                boolean isExist = false;

                for (int j = 0;j<storedRooms.size();j++){
                    if (roomID == storedRooms.get(j).getRoomId()){
                        isExist = true;
                    }
                }

                if (!isExist){
                    changed = true;
                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return changed;
    }

    public static List<Point> computeRoomCenters(List<LucyRoomBoundaryBean> boundaries) {
        // Center points come back from the JNI helper; refreshRoomLabels pairs them with
        // boundaries by index.
        return OpencvJniHelper.getInstance().getRoomCenterPoints(toJniBoundaries(boundaries));
    }

    private void postSaveEvent() {
        // Runs saveMapEdits 50ms later on the handler, posting the current editor state without
        // the confirm popup.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveMapEdits();
            }
        },50);
    }

    private float computeFitScale(int mapWidth,int mapHeight){
        // Picks the scale that fits the map into mRelMapManage minus 50dp per dimension. If the
        // free area is relatively wider than the map, height limits the scale, otherwise width;
        // e.g. a free area of 1000x800 (ratio 1.25) and a 500x500 map (ratio 1) give 800 / 500 =
        // 1.6. A map larger than the free area gets a scale below 1.
        float fit_scale;
        float remaining_space_w = mRelMapManage.getWidth() - ScreenUtils.dp2px(50.0F);
        float remaining_space_h = mRelMapManage.getHeight() - ScreenUtils.dp2px(50.0F);

        float ratio_screen_space = remaining_space_w * 1.0f  / remaining_space_h * 1.0f;
        float ratio_map = mapWidth * 1.0f / mapHeight * 1.0f;

        if (ratio_screen_space > ratio_map) {
            fit_scale =  remaining_space_h * 1.0f / mapHeight * 1.0f;
        } else {
            fit_scale = remaining_space_w * 1.0f / mapWidth * 1.0f;
        }

        return fit_scale;
    }

}
