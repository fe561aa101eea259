/*
 * Fits a cached map bitmap to the screen and lets the user toggle the furniture and item overlays,
 * as a base for map editing screens. initData reads the map id and name from the intent, copies
 * the session map grid, loads the bitmap and asks the presenter for room and map data. Scaling
 * waits for the first global layout, when container sizes are known. applyMapScale sets the shared
 * scale and keeps baseBitmap as the unmarked scaled map, which refreshMapBitmap copies and redraws
 * with the dock on each toggle. The scale helpers move shapes between map-bitmap pixels and screen
 * pixels by multiplying or dividing by that scale.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.DrawRect;
import com.belrero.trifohome.bean.LucyDesignateTypeBean;
import com.belrero.trifohome.bean.LucyMapManageInfoBean;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;
import com.belrero.trifohome.bean.MapGrid;
import com.belrero.trifohome.bean.VirtualWallBean;
import com.belrero.trifohome.bean.viva.MapShowBean;
import com.belrero.trifohome.customview.LucyMapEditerSurfaceView;
import com.belrero.trifohome.event.MapManagerInfoEvent;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.ui.popwindows.TipPopup;
import com.belrero.trifohome.view.base.BaseActivity;

import app.lucy.map.LucyMapBuilder;
import app.lucy.map.Pose;
import app.lucy.map.Vector2;

import app.device.command.MapStore;
import app.device.command.SessionState;

import app.telemetry.MapUpdate;
import app.telemetry.ZoneInfo;

import presenter.MapManagePresenter;

import config.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.theme2.ThemeResources;

import app.util.DeviceManager;
import app.util.PicCache;
import app.util.RoomDataUtils;
import app.util.RoomMapUtils;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.StatusBarUtil;

import app.listener2.HomeViewListener;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Point;

public class MapEditBaseActivity extends BaseActivity<HomeViewListener, MapManagePresenter> implements HomeViewListener {

    /**
     * Holds whatever SessionState returned when the class was first initialized and is shared by
     * every instance; nothing in this class reassigns it.
     */
    protected static MapStore config;
    static {
        MapStore tmpMapConfig = SessionState.getInstance().getMapState();
        config = tmpMapConfig;
    }
    @BindView(R.id.rel_map_manage)
    protected RelativeLayout mRelMapManage;
    @BindView(R.id.rel_map_region)
    RelativeLayout mRelMapRegion;
    @BindView(R.id.iv_lucy_map)
    ImageView mIvLucyMap;
    @BindView(R.id.con_map_element_furniture)
    ConstraintLayout mConMapElementFurniture;
    @BindView(R.id.con_map_element_item)
    ConstraintLayout mConMapElementItem;
    @BindView(R.id.iv_map_element_furniture)
    ImageView mIvMapElementFurniture;
    @BindView(R.id.iv_map_element_item)
    ImageView mIvMapElementItem;
    @BindView(R.id.iv_map_element_furniture_selected)
    ImageView mIvMapElementFurnitureSelected;
    @BindView(R.id.iv_map_element_item_selected)
    ImageView mIvMapElementItemSelected;
    @BindView(R.id.tv_map_element_furniture)
    TextView mTvMapElementFurniture;
    @BindView(R.id.tv_map_element_item)
    TextView mTvMapElementItem;
    @BindView(R.id.con_edit_map_element_show)
    ConstraintLayout mConEditMapElementShow;
    /**
     * Screen pixels per map-bitmap pixel, set by applyMapScale; it stays 1 until the first layout
     * pass has run.
     */
    protected float scale = 1;
    protected LucyMapEditerSurfaceView surfaceView;

    /**
     * Starts as the cached bitmap, becomes the scaled copy in applyMapScale, then the dock-drawn
     * bitmap after each refresh.
     */
    protected Bitmap mapBitmap;
    /**
     * Mutable copy of the scaled map with nothing drawn on it; refreshMapBitmap starts from it so
     * dock drawings never pile up.
     */
    protected Bitmap baseBitmap;
    protected int editMode = 1;
    protected int mapId = 0;
    protected String mapName = "";
    protected MapGrid mapGrid = null;
    protected boolean highQuality = false;
    /**
     * Set in initData; its iotId keys the per-device overlay settings read by the buttons and by
     * refreshMapBitmap.
     */
    private DeviceBean device;

    /**
     * Fits the bitmap inside the container minus an itemWidth margin on each side, keeping its
     * aspect ratio. Example: container 1000x800 with itemWidth 50 gives 900x700 (ratio 1.29); a
     * 400x200 bitmap (ratio 2) is wider, so width limits it and the scale is 900/400 = 2.25,
     * height 450. Only meaningful after layout, while the views have their sizes.
     */
    private float computeScale(int bw, int bh) {
        int vw = mRelMapManage.getWidth() - HomeViewListener.itemWidth * 2;
        int vh = mRelMapManage.getHeight() - HomeViewListener.itemWidth * 2;
        float a = vw * 1f / vh;
        float b = bw * 1f / bh;
        return a > b ? vh * 1f / bh * 1f : vw * 1f / bw * 1f;
    }

    /**
     * Inverse of scaleRects: divides screen coordinates by scale and rounds, turning drawn rects
     * back into map-bitmap pixels. Example: startX 225 at scale 2.25 gives 100. Type, selection
     * status, run status and path id carry over unchanged.
     */
    protected List<DrawRect> scaleRectsDown(List<DrawRect> src, float scale, boolean addBorder) {
        List<DrawRect> out = new ArrayList<>();
        int border = 0;
        ScreenUtils.dp2px(10.0F);
        for (int i = 0; i < src.size(); i++) {
            DrawRect s = src.get(i);
            int left   = Math.round((s.startX - border) / scale);
            int top    = Math.round((s.startY - border) / scale);
            int right  = Math.round((s.stopX  + border) / scale);
            int bottom = Math.round((s.stopY  + border) / scale);
            DrawRect d = new DrawRect(left, top, right, bottom, s.mapEditerType, s.selectStatus);
            d.setSelectedRunStatus(s.isSelectedRunStatus());
            d.setSelectStatus(s.selectStatus);
            d.setPathId(s.getPathId());
            out.add(d);
        }
        return out;
    }

    /**
     * Inverse of scaleVirtualWalls: both end points are divided by scale and rounded, and the
     * start-point flag, selection and path id are carried over.
     */
    protected List<VirtualWallBean> scaleWallsDown(List<VirtualWallBean> src, float scale) {
        List<VirtualWallBean> out = new ArrayList<>();
        for (int i = 0; i < src.size(); i++) {
            VirtualWallBean w = src.get(i);
            int sx = Math.round(w.getStartX() / scale);
            int sy = Math.round(w.getStartY() / scale);
            int ex = Math.round(w.getStopX()  / scale);
            int ey = Math.round(w.getStopY()  / scale);
            VirtualWallBean dw = new VirtualWallBean(sx, sy, ex, ey);
            dw.setSupportSelectStartPoint(w.isSupportSelectStartPoint());
            dw.setSelected(w.isSelected());
            dw.setPathId(w.getPathId());
            out.add(dw);
        }
        return out;
    }

    /**
     * Divides every boundary point of every room by scale; room id, name, type, selection and the
     * parameter bean carry over to a new room object.
     */
    protected List<LucyRoomBoundaryBean> scaleRoomsDown(List<LucyRoomBoundaryBean> src, float scale) {
        List<LucyRoomBoundaryBean> out = new ArrayList<>();
        for (int i = 0; i < src.size(); i++) {
            LucyRoomBoundaryBean d = new LucyRoomBoundaryBean();
            LucyRoomBoundaryBean s = src.get(i);
            d.setSelected(s.isSelected());
            d.setRoomId(s.getRoomId());
            d.setRoomName(s.getRoomName());
            d.setRoomTypeId(s.getRoomTypeId());
            d.setRoomCleanParamAppBean(s.getRoomCleanParamAppBean());
            List<Point> boundary = s.getRoomBoundary();
            List<Point> ringOut = new ArrayList<>();
            for (int j = 0; j < boundary.size(); j++) {
                Point p = boundary.get(j);
                // Math.round on a double gives a long, which Point widens back to double.
                long dx = Math.round(p.x / scale);
                long dy = Math.round(p.y / scale);
                ringOut.add(new Point(dx, dy));
            }
            d.setRoomBoundary(ringOut);
            out.add(d);
        }
        return out;
    }

    /**
     * Builds a pose from the grid's dock trail position and heading and hands it to
     * LucyMapBuilder's transformPose together with the grid.
     */
    protected Pose getDockPose(MapGrid grid) {
        double dx = grid.getDockTrailX();
        double dy = grid.getDockTrailY();
        double dh = grid.getDockTrailTheta();
        Pose pose = new Pose(dh, new Vector2(dx, dy));
        return LucyMapBuilder.getInstance().transformPose(pose, grid);
    }

    /**
     * Uses the current mapId, so mapId must be set before this runs.
     */
    protected void refreshMapInfo() {
        presenter.sendMapRequests(mapId);
    }

    /**
     * Order matters: the map id comes from the intent before any request uses it, and the bitmap
     * is loaded before the layout listener fires and scales it. The intent must carry a
     * LucyMapManageInfoBean under lucy_map_manage_info.
     */
    @Override
    protected void initData() {
        device = DeviceManager.getCurrentDevice();
        Intent it = getIntent();
        LucyMapManageInfoBean b = it.getParcelableExtra("lucy_map_manage_info");
        loadMapGrid();
        mapId = b.getMap_id();
        mapName = b.getMap_name();
        // If nothing is cached under this name, applyMapScale skips all scaling and the map view
        // stays empty.
        mapBitmap = PicCache.loadPic(mapName);
        presenter.subscribeToPush();
        presenter.sendBytes(RoomDataUtils.buildGetRoomRequest(mapId));
        refreshMapInfo();
        addLayoutListener();
        // Subclass hook; it runs before the layout pass, so scale is still 1 here.
        onMapLoaded();
        // The overlay toggle strip is shown only when AppConfig.showElements is on.
        mConEditMapElementShow.setVisibility(AppConfig.showElements ? View.VISIBLE : View.GONE);
        refreshElementButtons();
    }

    /**
     * Forward scaling with no offset and a final factor of 1.
     */
    protected List<LucyRoomBoundaryBean> scaleRoomBoundaries(List<LucyRoomBoundaryBean> src, float scale) {
        return transformRoomBoundaries(src, scale, 0, 0, 1.0f);
    }

    /**
     * Each point becomes round((v * scale + offset) * extra), so the offset is in scaled units and
     * extra applies to the sum. Example: x 40, scale 2, xOffset 10, extra 0.5 gives (80 + 10) *
     * 0.5 = 45. Every room is rebuilt as a new object with its id, type, name, selection and
     * parameter bean.
     */
    public static List<LucyRoomBoundaryBean> transformRoomBoundaries(List<LucyRoomBoundaryBean> src, float scale, int xOffset, int yOffset, float extra) {
        List<LucyRoomBoundaryBean> out = new ArrayList<>();
        for (int i = 0; i < src.size(); i++) {
            LucyRoomBoundaryBean s = src.get(i);
            LucyRoomBoundaryBean d = new LucyRoomBoundaryBean();
            List<Point> boundary = s.getRoomBoundary();
            List<Point> ringOut = new ArrayList<>();
            for (int j = 0; j < boundary.size(); j++) {
                double x = ((boundary.get(j).x * scale) + xOffset) * extra;
                double y = ((boundary.get(j).y * scale) + yOffset) * extra;
                ringOut.add(new Point(Math.round(x), Math.round(y)));
            }
            d.setRoomId(s.getRoomId());
            d.setRoomTypeId(s.getRoomTypeId());
            d.setRoomName(s.getRoomName());
            d.setSelected(s.isSelected());
            d.setRoomBoundary(ringOut);
            d.setRoomCleanParamAppBean(s.getRoomCleanParamAppBean());
            out.add(d);
        }
        return out;
    }

    /**
     * Forward counterpart of scaleWallsDown: end points are multiplied by scale and rounded to
     * ints.
     */
    protected List<VirtualWallBean> scaleVirtualWalls(List<VirtualWallBean> src, float scale) {
        List<VirtualWallBean> out = new ArrayList<>();
        for (int i = 0; i < src.size(); i++) {
            VirtualWallBean w = src.get(i);
            int x0 = Math.round(w.getStartX() * scale);
            int y0 = Math.round(w.getStartY() * scale);
            int x1 = Math.round(w.getStopX() * scale);
            int y1 = Math.round(w.getStopY() * scale);
            VirtualWallBean dw = new VirtualWallBean(x0, y0, x1, y1);
            dw.setSupportSelectStartPoint(w.isSupportSelectStartPoint());
            dw.setSelected(w.isSelected());
            dw.setPathId(w.getPathId());
            out.add(dw);
        }
        return out;
    }

    /**
     * Points 0 and 2 of each zone serve as the opposite corners that give the rect's start and
     * stop. An exception, such as a zone with fewer than three points, ends the loop, and the
     * rects built so far are returned. The zone's selection flag goes to the run status, not to
     * the select status.
     */
    public static List<DrawRect> convertDesignateToRects(List<LucyDesignateTypeBean> designates) {
        List<DrawRect> out = new ArrayList<>();
        try {
            for (int i = 0; i < designates.size(); i++) {
                LucyDesignateTypeBean d = designates.get(i);
                List<Point> pts = d.getDesignateZonePoints();
                DrawRect r = new DrawRect(0, 0, 0, 0, 0, LucyMapEditerSurfaceView.SelectStatus.NORMAL_STATUS);
                r.startX = (int) pts.get(0).x;
                r.startY = (int) pts.get(0).y;
                r.stopX = (int) pts.get(2).x;
                r.stopY = (int) pts.get(2).y;
                r.setSelectedRunStatus(designates.get(i).isSelected());
                r.setPathId(designates.get(i).getPathId());
                out.add(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }

    protected boolean checkVirtualWalls() {
        List<VirtualWallBean> walls = surfaceView.getVirtualWallBeanList();
        // The dock position is multiplied by scale to reach screen pixels, and its heading is
        // kept.
        Pose dock = MapManageActivity.buildMapTransform(mapGrid);
        Pose dockScreen = new Pose(dock.getTheta(), new Vector2(dock.getPosition().getX() * scale, dock.getPosition().getY() * scale));
        // thresholdRatio is divided by the cell size and multiplied by the same scale as the dock,
        // so margin and wall points share screen units.
        double margin = MapManageActivity.thresholdRatio * scale / mapGrid.getCell_size();
        // When the dock lies within the margin of any wall, the warning popup is shown and true is
        // returned.
        if (RoomMapUtils.isPositionNearWalls(dockScreen, walls, margin)) {
            showPopup();
            return true;
        }
        return false;
    }

    /**
     * Map-bitmap rects to screen rects: each edge is multiplied by scale and rounded, so 100 at
     * scale 2.25 becomes 225. Status flags and path id carry over.
     */
    public static List<DrawRect> scaleRects(List<DrawRect> src, float scale, boolean addBorder) {
        List<DrawRect> out = new ArrayList<>();
        int border = 0;
        ScreenUtils.dp2px(10.0F);
        for (int i = 0; i < src.size(); i++) {
            DrawRect s = src.get(i);
            int left   = Math.round(s.startX * scale) + border;
            int top    = Math.round(s.startY * scale) + border;
            int right  = Math.round(s.stopX  * scale) + border;
            int bottom = Math.round(s.stopY  * scale) + border;
            DrawRect d = new DrawRect(left, top, right, bottom, s.mapEditerType, s.selectStatus);
            d.setSelectedRunStatus(s.isSelectedRunStatus());
            d.setSelectStatus(s.selectStatus);
            d.setPathId(s.pathId);
            out.add(d);
        }
        return out;
    }

    /**
     * Replaces mapGrid with the grid from the session map store's copyMapGrid.
     */
    private void loadMapGrid() {
        MapGrid grid = SessionState.getInstance().getMapState().copyMapGrid();
        mapGrid = grid;
    }

    private void onPopupDismiss() {
        setWindowAlphaNormal();
    }

    /**
     * Does nothing while mapBitmap is null. surfaceView must already be set, because it receives
     * the cell size, point scale and view size here.
     */
    protected void applyMapScale(boolean highDPI) {
        if (mapBitmap != null) {
            int bw = mapBitmap.getWidth();
            int bh = mapBitmap.getHeight();
            float scaleValue = computeScale(bw, bh);
            scale = scaleValue;
            surfaceView.setmCellSize((float) mapGrid.getCell_size());
            surfaceView.setPointScale(scaleValue);
            // The scaled bitmap replaces mapBitmap, so scaling the result again would compound the
            // scale.
            Bitmap scaled = MapBitmapView.scaleBitmapUnfiltered(mapBitmap, scaleValue);
            mapBitmap = scaled;
            baseBitmap = scaled.copy(scaled.getConfig(), true);
            refreshMapBitmap(highDPI);
            // The region is the scaled bitmap plus itemWidth on each side, the same margin
            // computeScale took off.
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mRelMapRegion.getLayoutParams();
            p.width = mapBitmap.getWidth() + HomeViewListener.itemWidth * 2;
            p.height = mapBitmap.getHeight() + HomeViewListener.itemWidth * 2;
            //刷新布局
            mRelMapRegion.setLayoutParams(p);
            surfaceView.setViewWidth(p.width);
            surfaceView.setViewHeight(p.height);
            // The hook runs 50 ms later, after the new layout params have been posted.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onDelayedRefresh();
                }
            }, 50L);
        }
    }

    private void addLayoutListener() {
        mIvBack.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Runs applyMapScale once and then removes itself; later layout passes would otherwise rescale
     * a bitmap that is already scaled.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            applyMapScale(highQuality);
            mIvBack.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
    };

    /**
     * A new popup is built only when none is showing, so repeated calls don't stack popups or dim
     * the window twice. Dismissing it restores the window alpha.
     */
    protected void showPopup() {
        if (editPopup == null || !editPopup.isShowing()) {
            // 显示提示框
            editPopup = new TipPopup(activity);
            setWindowAlphaDim();
            editPopup.setOnDismissListener(() -> onPopupDismiss());
            editPopup.showAtLocation(mIvBack, Gravity.CENTER, 0, 0);
        }
    }
    /**
     * Shows the room-boundary loading message and calls release 3000 ms later.
     */
    protected void showTimedMessage() {
        showLoadingWithMessage(activityResources.getString(R.string.refresh_room_boundary));
        mIvBack.postDelayed(new Runnable() {
            @Override
            public void run() {
                release();
            }
        }, 3000L);
    }

    /**
     * Subclass hook called 50 ms after applyMapScale has resized the map region.
     */
    protected void onDelayedRefresh() {
    }

    TipPopup editPopup;

    /**
     * Each toggle flips the device's stored flag, restyles its button and redraws the map with
     * highDPI false.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.con_map_element_furniture, R.id.con_map_element_item})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            closeActivity();
        } else if (id == R.id.con_map_element_furniture) {
            boolean shown = SettingsStore.isEditMapShowElementFurniture(device.iotId);
            SettingsStore.setEditMapShowElementFurniture(device.iotId, !shown);
            refreshFurnitureButton();
            refreshMapBitmap(false);
        } else if (id == R.id.con_map_element_item) {
            boolean shown = SettingsStore.isEditMapShowElementItem(device.iotId);
            SettingsStore.setEditMapShowElementItem(device.iotId, !shown);
            refreshItemButton();
            refreshMapBitmap(false);
        }
    }

    private void refreshElementButtons() {
        refreshFurnitureButton();
        refreshItemButton();
    }

    /**
     * Two visual states from the stored flag: highlighted background, selected icon, theme colour
     * and check mark, or plain background, light text and a hidden check mark.
     */
    private void refreshFurnitureButton() {
        boolean on = SettingsStore.isEditMapShowElementFurniture(device.iotId);
        if (on) {
            mConMapElementFurniture.setBackgroundResource(R.drawable.bg_record_item);
            mIvMapElementFurniture.setImageResource(R.mipmap.ic_map_furniture_selected);
            mTvMapElementFurniture.setTextColor(ThemeResources.selectedColor);
            mIvMapElementFurnitureSelected.setVisibility(View.VISIBLE);
            mIvMapElementFurnitureSelected.setImageResource(R.mipmap.ic_small_selected);
        } else {
            mConMapElementFurniture.setBackgroundResource(R.drawable.bg_report_button);
            mIvMapElementFurniture.setImageResource(R.mipmap.ic_map_furniture);
            mTvMapElementFurniture.setTextColor(activityResources.getColor(R.color.text_light));
            mIvMapElementFurnitureSelected.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same two visual states as the furniture button, for the item toggle.
     */
    private void refreshItemButton() {
        boolean on = SettingsStore.isEditMapShowElementItem(device.iotId);
        if (on) {
            mConMapElementItem.setBackgroundResource(R.drawable.bg_record_item);
            mIvMapElementItem.setImageResource(R.mipmap.ic_map_item_selected);
            mTvMapElementItem.setTextColor(ThemeResources.selectedColor);
            mIvMapElementItemSelected.setVisibility(View.VISIBLE);
            mIvMapElementItemSelected.setImageResource(R.mipmap.ic_small_selected);
        } else {
            mConMapElementItem.setBackgroundResource(R.drawable.bg_report_button);
            mIvMapElementItem.setImageResource(R.mipmap.ic_map_item);
            mTvMapElementItem.setTextColor(activityResources.getColor(R.color.text_light));
            mIvMapElementItemSelected.setVisibility(View.INVISIBLE);
        }
    }

    /***************************************地图运转************************************/
    private void refreshMapBitmap(boolean highDPI) {
        MapShowBean opt = new MapShowBean();
        opt.setTagCleanOrder(false);
        opt.setGroundMaterial(false);
        opt.setCarpetArea(false);
        opt.setRoomName(false);
        opt.setCustomClean(false);
        opt.setObstacle(false);
        opt.setFurniture(AppConfig.showElements && SettingsStore.isEditMapShowElementFurniture(device.iotId));
        opt.setItem(AppConfig.showElements && SettingsStore.isEditMapShowElementItem(device.iotId));
        // Before the first layout, baseBitmap is still null and nothing is drawn.
        if (baseBitmap == null) {
            return;
        }
        // A fresh mutable copy each time, so the dock drawn below never lands on baseBitmap.
        mapBitmap = baseBitmap.copy(baseBitmap.getConfig(), true);
        onBitmapReady(mapBitmap);
        // The premium style needs beautyEnabled, a true highDPI and a Lucy or Ollie device.
        boolean premium = AppConfig.beautyEnabled && highDPI && DeviceManager.isCurrentLucyOrOllie();
        // The dock is drawn with a size argument of scale * 0.1 and the map scale, and the result
        // is what the map view shows.
        Bitmap drawBitmap = LucyMapBuilder.getInstance().drawDockOnBitmap(mapBitmap, mapGrid, scale * 0.1f, scale, premium);
        mapBitmap = drawBitmap;
        mIvLucyMap.setImageBitmap(drawBitmap);
    }

    /**
     * Sticky delivery hands over the last posted event as soon as the activity registers. It acts
     * only while the grid is missing or invalid: it reloads the grid, takes the event's map id and
     * asks for rooms and map data again. Any exception, such as surfaceView not set yet, is
     * printed and ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MapManagerInfoEventBus(MapManagerInfoEvent event) {
        if (mapGrid == null || !mapGrid.isGridValid()) {
            loadMapGrid();
            if (event != null){
                try {
                    mapId = event.getMapId();
                    presenter.sendBytes(RoomDataUtils.buildGetRoomRequest(mapId));
                    refreshMapInfo();
                    surfaceView.setmCellSize((float) mapGrid.getCell_size());
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
    /***************************************地图运转************************************/

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initListeners() {
    }
    @Override
    public void onRefresh() {

    }

    @Override
    public void onSceneInfo(MapUpdate result) {

    }

    @Override
    public void onDeviceStatus(ZoneInfo result) {

    }
    /**
     * EventBus registration comes after super.onCreate, so sticky events arrive on a created
     * activity.
     */
    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.statusBarColor).setStatusBarOverlay(false).apply();
        EventBus.getDefault().register(this);
    }
    /**
     * initData and refreshMapInfo go through the presenter created here, bound to this activity as
     * its view listener.
     */
    @Override
    public void initListener() {
        presenter = new MapManagePresenter(this);
        presenter.setDevice(DeviceManager.getCurrentDevice());
    }
    protected void onMapLoaded() {
    }
    protected void onBitmapReady(Bitmap bitmap) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter, then unregisters from EventBus only if this activity is still
        // registered.
        if (presenter != null) {
            presenter.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
