/*
 * Edits no-go rectangles, no-mopping (scrubbing) rectangles and virtual walls on a map shown in a
 * VivaMapEditSurfaceView, and sends each accepted change to the device as encoded raw data through
 * the presenter. initData reads an optional restricted carpet pathId from the intent and picks the
 * starting mode: 1 for no-go, 6 for walls, 7 for scrubbing. Tab clicks go through switchEditType,
 * which first sends the pending edits of all three kinds and only then changes mode. Zone updates
 * in onDeviceStatus and cached lists in onDelayedRefresh are scaled up by the shared scale field
 * before they reach the view, and outgoing edits are scaled down by it before encoding.
 * needRefresh is set after a send so that onRefresh rebuilds the view's lists once.
 */
package com.belrero.trifohome.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.PointForJni;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.DrawRect;
import com.belrero.trifohome.bean.LucyDesignateTypeBean;
import com.belrero.trifohome.bean.VirtualWallBean;
import com.belrero.trifohome.customview.LucyMapEditerSurfaceView;
import com.belrero.trifohome.customview.VivaMapEditSurfaceView;
import com.belrero.trifohome.ui.popwindows.TipsPopup;

import app.device.command.MapEventSender;
import app.device.command.SessionState;

import app.telemetry.MapUpdate;
import app.telemetry.ZoneInfo;
import app.telemetry.ZoneType;

import java.util.ArrayList;
import java.util.List;


import app.lucy.map.LucyMapBuilder;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;

import app.util.RoomMapUtils;

/**
 * <pre>
 *     desc   : 禁区编辑页面 & 水渍清理禁区编辑页面
 * </pre>
 */
public class VivaNoGoZoneEditActivity extends MapEditBaseActivity  {

    /**
     * These are the three mode tabs, and all of them route clicks to onClick; setupEditMode marks
     * exactly one as selected for modes 1, 6 and 7.
     */
    @BindView(R.id.ll_no_goZone)
    LinearLayout mLinNoGoZone;
    @BindView(R.id.ll_virtual_wall)
    LinearLayout mLinVirtualWall;
    @BindView(R.id.ll_no_goZone_scrubbing)
    LinearLayout mLinNoGoZoneScrubbing;

    /**
     * This is read only once, in initListeners, and no code here changes it, so the view always
     * gets true.
     */
    private boolean drawCarpetEnabled = true;

    /**
     * initListeners also stores this in the base class's surfaceView field, so both names refer to
     * the same view.
     */
    protected VivaMapEditSurfaceView mapEditSurfaceView;
    /**
     * Each successful send sets this flag, and onRefresh then calls refreshLists once and clears
     * it.
     */
    private boolean needRefresh = false;
    // 限定编辑的地毯区域 pathId，-1 表示不限定
    private int restrictPathId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_viva_no_go_zone_edit;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleRes(R.string.no_go_zone_edit_title);
        setIvAddVisibility(View.VISIBLE);
        setIvAddImage(R.mipmap.map_icon_zone_close);

        highQuality = true;
        // Mode 6 (virtual walls) is the default; a restricted carpet pathId changes the starting
        // mode to 1 (no-go rectangles).
        editMode = 6;
        // -1 is what getIntExtra returns when the extra is absent, and it is also the "no
        // restriction" value that onDeviceStatus and updateCarpetRects test.
        restrictPathId = getIntent().getIntExtra(CarpetAreaLucyActivity.CARPET_SELECTED_PATHID_KEY, -1);
        if(restrictPathId != -1) {
            // 指定了地毯区域时，默认编辑禁区
            editMode = 1;
        }
        // setupEditMode only switches the tab and the draw type; unlike switchEditType, it sends
        // nothing and does not call the add methods.
        setupEditMode(editMode);
    }

    @Override
    protected void onMapLoaded() {
        // Both rectangle callbacks are left empty; sending is driven by the click-used and confirm
        // listeners below.
        mapEditSurfaceView.setDrawRectFinishListen(new LucyMapEditerSurfaceView.RectFinishListener() {
            @Override
            public void onRoomClick(float x, float y) {

            }

            @Override
            public void onFinish() {

            }
        });
        mapEditSurfaceView.setClickUsedObject(new LucyMapEditerSurfaceView.ClickUsedCallback() {
            @Override
            public void onClickUsed(boolean virtualwallClick, boolean scrubbingClick) {
                // Skipped only when virtualwallClick is true and scrubbingClick is false; for
                // example, (false,false) and (false,true) set needRefresh, while (true,true) goes
                // ahead without setting it.
                if (!virtualwallClick || scrubbingClick) {
                    if (!virtualwallClick) {
                        needRefresh = true;
                    }
                    List<VirtualWallBean> sendlist = scaleWallsDown(mapEditSurfaceView.getVirtualWallBeanList(), scale);
                    // A true result from checkVirtualWalls skips every send in this block, the
                    // rectangles included.
                    if (!checkVirtualWalls()) {
                        // Walls are re-sent only if at least one of them in the scaled-down list
                        // is in SELECTED_STATUS; an empty list sends nothing.
                        boolean virtualWallchange = hasSelectedVirtualWall(sendlist);
                        if (virtualWallchange) {
                            byte[] bytes = MapEventSender.getInstance().encodeVirtualWalls(mapId, mapGrid, sendlist);
                            presenter.sendRawData(bytes);
                        }
                        if(scrubbingClick) {
                            // 水渍清理
                            List<DrawRect> rectScrubbing = scaleRectsDown(mapEditSurfaceView.getCurrentDrawRectScrubbingRemovePadding(), scale, true);
                            rectScrubbing = MapManageActivity.filterNonEmptyRects(rectScrubbing);
                            // A blocked dock position returns at once, so the no-go rectangles
                            // below are not sent and no message is shown, even if walls were
                            // already sent.
                            if(checkAndSaveRects(rectScrubbing)){
                                return;
                            }
                            // The last argument gives the zone kind and matches the edit types: 7
                            // for scrubbing here and 1 for no-go below.
                            byte[] bytesScrubbing = MapEventSender.getInstance().encodeDrawRects(mapId, mapGrid, rectScrubbing, 7);
                            presenter.sendRawData(bytesScrubbing);
                            // 禁区
                            List<DrawRect> rectNoGoZone = scaleRectsDown(mapEditSurfaceView.getCurrentDrawRectNoGoZoneRemovePadding(), scale, true);
                            rectNoGoZone = MapManageActivity.filterNonEmptyRects(rectNoGoZone);
                            if(checkAndSaveRects(rectNoGoZone)) {
                                return;
                            }
                            byte[] bytes = MapEventSender.getInstance().encodeDrawRects(mapId, mapGrid, rectNoGoZone, 1);
                            presenter.sendRawData(bytes);
                        }
                        // The timed message is shown once per click, however many of the three
                        // payloads were sent.
                        if(scrubbingClick || virtualWallchange) {
                            showTimedMessage();
                        }
                    }
                }
            }
        });
        mapEditSurfaceView.setConfirmListen(new LucyMapEditerSurfaceView.ConfirmListener() {
            // The surface view has one confirm callback for walls and rects; the edit type tells
            // them apart (6 is the virtual wall mode).
            @Override
            public void onConfirm() {
                if (mapEditSurfaceView.getCurMapEditType() == 6) {
                    onConfirmVirtualWall();
                } else {
                    onConfirmRect();
                }
            }

            @Override
            public void onCancel() {
            }

            public void onConfirmVirtualWall() {
                // Unlike onClickUsed, this sends the whole scaled wall list, whether or not any
                // wall is selected.
                if (!checkVirtualWalls()) {
                    List<VirtualWallBean> sendlist = scaleWallsDown(mapEditSurfaceView.getVirtualWallBeanList(), scale);
                    byte[] bytes = MapEventSender.getInstance().encodeVirtualWalls(mapId, mapGrid, sendlist);
                    presenter.sendRawData(bytes);
                    needRefresh = true;
                    showTimedMessage();
                }
            }

            public void onConfirmRect() {
                int mapEditType = mapEditSurfaceView.getCurMapEditType();
                // Edit types other than 1 and 7 fall through both branches and send nothing.
                if(mapEditType == 1) {
                    List<DrawRect> rectNoGoZone = scaleRectsDown(mapEditSurfaceView.getCurrentDrawRectNoGoZoneRemovePadding(), scale, true);
                    rectNoGoZone = MapManageActivity.filterNonEmptyRects(rectNoGoZone);
                    // A blocked dock position aborts before encoding, so needRefresh keeps its
                    // value and no message appears.
                    if(checkAndSaveRects(rectNoGoZone)) {
                        return;
                    }
                    byte[] bytes = MapEventSender.getInstance().encodeDrawRects(mapId, mapGrid, rectNoGoZone, 1);
                    presenter.sendRawData(bytes);
                    needRefresh = true;
                    showTimedMessage();
                }else if(mapEditType == 7) {
                    List<DrawRect> rectScrubbing = scaleRectsDown(mapEditSurfaceView.getCurrentDrawRectScrubbingRemovePadding(), scale, true);
                    rectScrubbing = MapManageActivity.filterNonEmptyRects(rectScrubbing);
                    if(checkAndSaveRects(rectScrubbing)){
                        return;
                    }
                    byte[] bytesScrubbing = MapEventSender.getInstance().encodeDrawRects(mapId, mapGrid, rectScrubbing, 7);
                    presenter.sendRawData(bytesScrubbing);
                    needRefresh = true;
                    showTimedMessage();
                }
            }
        });
    }

    /**
     * super.onClick runs first for the base class's own ids; after that, each tab id changes mode
     * through switchEditType and iv_right opens the tips popup.
     */
    @OnClick({R.id.iv_right, R.id.ll_no_goZone, R.id.ll_virtual_wall, R.id.ll_no_goZone_scrubbing})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_no_goZone: // 禁区
                // Tapping the tab that is already selected still runs the full switch, including
                // the send and the add call in applyMapEditMode.
                editMode = 1;
                switchEditType(editMode);
                break;
            case R.id.ll_no_goZone_scrubbing: // 水渍禁区
                editMode = 7;
                switchEditType(editMode);
                break;
            case R.id.ll_virtual_wall:
                editMode = 6;
                switchEditType(editMode);
                break;
            case R.id.iv_right:
                showPopupWindow();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListeners() {
        mapEditSurfaceView = findViewById(R.id.list_map_edit_surfaceview);
        surfaceView = mapEditSurfaceView;
        mapEditSurfaceView.setNoGoZoneDrawCarpet(drawCarpetEnabled);
    }

    @Override
    public void onDeviceStatus(ZoneInfo zoneInfo) {
        // release() runs before the null checks, so it is called for every update, including those
        // then ignored.
        release();
        if (zoneInfo == null || mapGrid == null) return;
        // For each known type, the zone is first stored in config and, when the grid is valid,
        // turned into the path-map-info list; the same zone is then drawn in the view, scaled up
        // by scale. Zone types not matched below are ignored.
        if (zoneInfo.getTypeValue() == ZoneType.NO_GO_ZONE.getNumber()) {
            config.getZoneData().setNoGoZone(zoneInfo);
            if(config.getZoneData().getNoGoZone() != null && config.getGridMap().isGridValid()) {
                List<LucyDesignateTypeBean> lucyDesignateRoomslistNogoZone = LucyMapBuilder.getInstance().designatedTypesFromRoom(config.getZoneData().getNoGoZone(), config.getGridMap());
                config.getGridMap().getLucyMapPathMapInfoMode().setNoGoZoneList(lucyDesignateRoomslistNogoZone);
            }
            List<DrawRect> nogo_rect_list = LucyMapBuilder.getInstance().drawRectsFromZone(zoneInfo, mapGrid, true);
            // resetRects runs on the unscaled rectangles; scaling happens only when they are
            // handed to the view.
            nogo_rect_list = mapEditSurfaceView.resetRects(nogo_rect_list);
            mapEditSurfaceView.setNoGoRects(scaleRects(nogo_rect_list, scale, true), false);
            mapEditSurfaceView.postInvalidate();
        } else if (zoneInfo.getTypeValue() == ZoneType.VIRTUAL_WALL.getNumber()) {
            config.getZoneData().setVirtualWall(zoneInfo);
            if(config.getZoneData().getVirtualWall() != null && config.getGridMap().isGridValid()) {
                List<VirtualWallBean> virtualWallBeanListTemp = LucyMapBuilder.getInstance().virtualWallsFromRoom(config.getZoneData().getVirtualWall(), config.getGridMap());
                config.getGridMap().getLucyMapPathMapInfoMode().setVirtualWallList(virtualWallBeanListTemp);
            }
            // The walls drawn in the view come from mapGrid, while the stored list above comes
            // from config's grid map; the result goes through resetWallStatus and copyVirtualWalls
            // before scaling.
            List<VirtualWallBean> virtualWallBeanList = LucyMapBuilder.getInstance().virtualWallsFromRoom(zoneInfo, mapGrid);
            virtualWallBeanList = mapEditSurfaceView.resetWallStatus(virtualWallBeanList);
            List<VirtualWallBean> sendlist = LucyMapEditerSurfaceView.copyVirtualWalls(virtualWallBeanList);
            sendlist = scaleVirtualWalls(sendlist, scale);
            mapEditSurfaceView.setVirtualWallBeanList(sendlist);
            mapEditSurfaceView.postInvalidate();
        } else if(zoneInfo.getTypeValue() == ZoneType.NO_MOPPING_ZONE.getNumber()) {
            config.getZoneData().setNoMoppingZone(zoneInfo);
            if(config.getZoneData().getNoMoppingZone() != null && config.getGridMap().isGridValid()) {
                List<LucyDesignateTypeBean> lucyDesignateList = LucyMapBuilder.getInstance().designatedTypesFromRoom(config.getZoneData().getNoMoppingZone(), config.getGridMap());
                config.getGridMap().getLucyMapPathMapInfoMode().setNoMoppingZoneList(lucyDesignateList);
            }
            List<DrawRect> nogo_scrubind_rect_list = LucyMapBuilder.getInstance().drawRectsFromZone(zoneInfo, mapGrid, true);
            nogo_scrubind_rect_list = mapEditSurfaceView.resetRects(nogo_scrubind_rect_list);
            mapEditSurfaceView.applyScrubbingRects(scaleRects(nogo_scrubind_rect_list, scale, true), false);
            mapEditSurfaceView.postInvalidate();
        } else if(zoneInfo.getTypeValue() == ZoneType.CARPET_AREA.getNumber()) {
            List<LucyDesignateTypeBean> lucyDesignateList = LucyMapBuilder.getInstance().designatedTypesFromRoom(zoneInfo, mapGrid);
            SessionState.getInstance().getMapState().getGridMap().getLucyMapPathMapInfoMode().setCarpetAreaList(lucyDesignateList);
            // Plain carpet rectangles are drawn only when the stored carpet contour has no
            // segments; otherwise the CARPET_CONTOUR branch draws the carpet.
            if(!RoomMapUtils.hasSegments(config.getZoneData().getCarpetContour())) {
                List<DrawRect> carpet_rect_list = LucyMapBuilder.getInstance().drawRectsFromZone(zoneInfo, mapGrid, true);
                if(carpet_rect_list.size() > 0) {
                    mapEditSurfaceView.setCarpetRectList(scaleRects(carpet_rect_list, scale, true));
                    // With a restricted pathId, only the first rectangle with that pathId becomes
                    // the restrict zone; if none matches, an empty list is passed.
                    if(restrictPathId != -1) {
                        ArrayList<DrawRect> restrictList = new ArrayList<>();
                        for(DrawRect drawRect : carpet_rect_list) {
                            if(drawRect.pathId == restrictPathId) {
                                restrictList.add(drawRect);
                                break;
                            }
                        }
                        mapEditSurfaceView.setCarpetRestrictZones(scaleRects(restrictList, scale, true));
                    }
                }
            }
        } else if (zoneInfo.getTypeValue() == ZoneType.CARPET_CONTOUR.getNumber()) {
            List<LucyDesignateTypeBean> lucyDesignateList = LucyMapBuilder.getInstance().designatedTypesFromRoom(zoneInfo, mapGrid);
            SessionState.getInstance().getMapState().getGridMap().getLucyMapPathMapInfoMode().setCarpetContourList(lucyDesignateList);

            // This is the opposite test: contour rectangles are drawn only when the contour has
            // segments, after the view has sorted them.
            if(RoomMapUtils.hasSegments(config.getZoneData().getCarpetContour())) {
                List<DrawRect> carpet_rect_list = LucyMapBuilder.getInstance().drawRectsFromZone(zoneInfo, mapGrid, true);
                carpet_rect_list = mapEditSurfaceView.sortedRects(carpet_rect_list);
                updateCarpetRects(carpet_rect_list, LucyMapBuilder.roomsToPolygons(mapGrid, zoneInfo), true);
            }
        }
    }

    /**
     * Makes one Mat per polygon, 10x10 CV_8UC4 and all zero, and passes them to segmentRooms,
     * which returns focus rectangles. The Mats are then resized by scale and paired with rectList
     * to build the optimized carpet areas. The carpet rectangles shown are those that
     * rectsToDrawRects derives from the focus rectangles, and withReturn decides whether a
     * restricted pathId also sets the restrict zone; onDelayedRefresh passes false.
     */
    private void updateCarpetRects(List<DrawRect> rectList, ArrayList<ArrayList<PointForJni>> list, boolean withReturn){
        int roomCount = list.size();
        ArrayList<Mat> arrayList = new ArrayList<>();
        for(int i = 0; i < roomCount; i++){
            Mat roomMaskMat = new Mat(10, 10, CvType.CV_8UC4, new Scalar(0));
            arrayList.add(roomMaskMat);
        }

        ArrayList<Rect> hasFocusRect = RoomMapUtils.segmentRooms(list, arrayList);
        // arrayList is replaced by the resized list, so the Mats given to
        // createCarpetAreasFromDrawRects are at view scale while rectList stays unscaled.
        arrayList = RoomMapUtils.resizeMats(arrayList, scale);
        List<DrawRect> focusRectList = RoomMapUtils.rectsToDrawRects(rectList, hasFocusRect);
        mapEditSurfaceView.setDrawOptimizeCarpetArea(RoomMapUtils.createCarpetAreasFromDrawRects(rectList, arrayList));

        mapEditSurfaceView.setCarpetRectList(scaleRects(focusRectList, scale, true));
        if(withReturn) {
            if(focusRectList.size() > 0){
                if(restrictPathId != -1){
                    ArrayList<DrawRect> restrictList = new ArrayList<>();
                    for(DrawRect drawRect : focusRectList){
                        if(drawRect.pathId == restrictPathId){
                            restrictList.add(drawRect);
                            break;
                        }
                    }
                    mapEditSurfaceView.setCarpetRestrictZones(scaleRects(restrictList, scale, true));
                }
            }
        }
    }
    private void showPopupWindow() {
        final TipsPopup tipsPopup = new TipsPopup(activity);
        // Dismissing the popup restores the window alpha through refreshAfterDismiss.
        tipsPopup.setOnDismissListener(() -> refreshAfterDismiss());
        tipsPopup.showAtBottom(mIvBack);
    }

    private void refreshAfterDismiss() {
        setWindowAlphaNormal();
    }

    /**
     * Sends every kind of shape, whatever the current mode, and skips only lists that are empty
     * after scaling. Neither checkVirtualWalls nor the dock check runs here. The size tests come
     * before filterNonEmptyRects, so two zero-size scrubbing rectangles are filtered to an empty
     * list that is still encoded and sent, yet that list then counts as empty in the message test.
     */
    private void saveNoGoZoneEdits() {
        List<VirtualWallBean> virtualWallBeansInfo = scaleWallsDown(mapEditSurfaceView.getVirtualWallBeanList(), scale);
        if (virtualWallBeansInfo.size() > 0) {
            byte[] bytes = MapEventSender.getInstance().encodeVirtualWalls(mapId, mapGrid, virtualWallBeansInfo);
            presenter.sendRawData(bytes);
        }
        List<DrawRect> drawRectsInfoScrubbing = scaleRectsDown(mapEditSurfaceView.getCurrentDrawRectScrubbingRemovePadding(), scale, true);
        if (drawRectsInfoScrubbing.size() > 0) {
            drawRectsInfoScrubbing = MapManageActivity.filterNonEmptyRects(drawRectsInfoScrubbing);
            byte[] bytes = MapEventSender.getInstance().encodeDrawRects(mapId, mapGrid, drawRectsInfoScrubbing, 7);
            presenter.sendRawData(bytes);
        }

        List<DrawRect> drawRectsInfoNoGoZone = scaleRectsDown(mapEditSurfaceView.getCurrentDrawRectNoGoZoneRemovePadding(), scale, true);
        if (drawRectsInfoNoGoZone.size() > 0) {
            drawRectsInfoNoGoZone = MapManageActivity.filterNonEmptyRects(drawRectsInfoNoGoZone);
            byte[] bytes = MapEventSender.getInstance().encodeDrawRects(mapId, mapGrid, drawRectsInfoNoGoZone, 1);
            presenter.sendRawData(bytes);
        }
        if (virtualWallBeansInfo.size() > 0 || drawRectsInfoScrubbing.size() > 0 || drawRectsInfoNoGoZone.size() > 0) {
            showTimedMessage();
        }
    }

    private void setupEditMode(int editMode) {
        // Values other than 1, 6 and 7 leave the draw type and tab selection unchanged, but still
        // set refresh-on-action-up and invalidate.
        if (editMode == 1) {  // 禁区设置
            mapEditSurfaceView.setCurDrawType(LucyMapEditerSurfaceView.DrawType.RECT);
            mapEditSurfaceView.setCurMapEditType(1);
            mLinNoGoZone.setSelected(true);
            mLinVirtualWall.setSelected(false);
            mLinNoGoZoneScrubbing.setSelected(false);
        } else if (editMode == 6) {
            mapEditSurfaceView.setCurDrawType(LucyMapEditerSurfaceView.DrawType.VIRTUAL_WALL);
            mapEditSurfaceView.setCurMapEditType(6);
            mLinNoGoZone.setSelected(false);
            mLinVirtualWall.setSelected(true);
            mLinNoGoZoneScrubbing.setSelected(false);
        } else if (editMode == 7) { // 水渍禁区
            mapEditSurfaceView.setCurDrawType(LucyMapEditerSurfaceView.DrawType.RECT);
            mapEditSurfaceView.setCurMapEditType(7);
            mLinNoGoZone.setSelected(false);
            mLinVirtualWall.setSelected(false);
            mLinNoGoZoneScrubbing.setSelected(true);
        }
        mapEditSurfaceView.setNeedRefreshActionUp(true);
        mapEditSurfaceView.invalidate();
    }

    public void switchEditType(int editType) {
        // Order matters: pending shapes of every kind are sent first, then applyMapEditMode
        // refreshes the view's lists and calls the add method for the new mode, and only then does
        // setupEditMode switch the draw type and tab.
        saveNoGoZoneEdits();
        applyMapEditMode(editType);
        setupEditMode(editType);
    }

    /**
     * Here mapId is the edit type passed from switchEditType, not the field the encoders use;
     * other values only refresh the lists.
     */
    private void applyMapEditMode(int mapId) {
        mapEditSurfaceView.refreshLists();
        if (mapId == 1) {
            mapEditSurfaceView.addNoGoZone();
        } else if (mapId == 6) {
            mapEditSurfaceView.addDefaultVirtualWall();
        } else if (mapId == 7) {
            mapEditSurfaceView.addScrubbingZone();
        }
    }

    /**
     * Returns at the first wall in SELECTED_STATUS; an empty list gives false.
     */
    private boolean hasSelectedVirtualWall(List<VirtualWallBean> infoList) {
        for (int i = 0; i < infoList.size(); ++i) {
            VirtualWallBean virtualWallBean = infoList.get(i);
            if (virtualWallBean.isSelected() == LucyMapEditerSurfaceView.VirtualWallStatus.SELECTED_STATUS) {
                return true;
            }
        }
        return false;
    }

    /**
     * 各种检查，检查绘制的区域是否合法
     */
    protected boolean checkAndSaveRects(List<DrawRect> drawInfoList) {
        // The tolerance is converted to cells by dividing by the cell size; for example, a
        // tolerance of 10 with a cell size of 5 gives 2. A blocked dock shows the popup and
        // returns true, and callers treat true as "abort the send".
        if (RoomMapUtils.isPositionBlocked(getDockPose(mapGrid), drawInfoList, MapManageActivity.toleranceLarge/mapGrid.getCell_size())) {
            showPopup();
            return true;
        }
        return false;
    }

    @Override
    protected void onDelayedRefresh() {
        // Rebuilds the view from the lists cached in SessionState's path-map info, converted to
        // rectangles and scaled up. An empty list leaves the view's current shapes of that kind
        // untouched.
        List<LucyDesignateTypeBean> noGoDesignateList = SessionState.getInstance().getMapState().getGridMap().getLucyMapPathMapInfoMode().getNoGoZoneList();
        List<VirtualWallBean> virtualWalls = SessionState.getInstance().getMapState().getGridMap().getLucyMapPathMapInfoMode().getVirtualWallList();
        List<LucyDesignateTypeBean> noMoppingDesignateList = SessionState.getInstance().getMapState().getGridMap().getLucyMapPathMapInfoMode().getNoMoppingZoneList();
        List<LucyDesignateTypeBean> carpetDesignateList = SessionState.getInstance().getMapState().getGridMap().getLucyMapPathMapInfoMode().getCarpetList();
        List<DrawRect> noGoDrawRects = convertDesignateToRects(noGoDesignateList);
        List<DrawRect> noMoppingDrawRects = convertDesignateToRects(noMoppingDesignateList);
        List<DrawRect> carpetDrawRects = convertDesignateToRects(carpetDesignateList);

        if (noGoDrawRects.size() > 0) {
            mapEditSurfaceView.setNoGoZoneRectList(scaleRects(noGoDrawRects, scale, true));
        }
        if (virtualWalls.size() > 0) {
            List<VirtualWallBean> sendlist = LucyMapEditerSurfaceView.copyVirtualWalls(virtualWalls);
            sendlist = scaleVirtualWalls(sendlist, scale);
            mapEditSurfaceView.setVirtualWallBeanList(sendlist);
        }
        if (noMoppingDrawRects.size() > 0) {
            mapEditSurfaceView.setNoGoZoneScrubbingRectList(scaleRects(noMoppingDrawRects, scale, true));
        }
        // Same contour rule as onDeviceStatus: without contour segments, carpet rectangles are
        // drawn directly; otherwise updateCarpetRects runs with withReturn false, so no restrict
        // zone is set here.
        if(!RoomMapUtils.hasSegments(SessionState.getInstance().getMapState().getZoneData().getCarpetContour())) {
            if(carpetDrawRects.size() > 0) {
                mapEditSurfaceView.setCarpetRectList(scaleRects(carpetDrawRects, scale, true));
            }
        }else {
            updateCarpetRects(carpetDrawRects, LucyMapBuilder.roomsToPolygons(mapGrid, SessionState.getInstance().getMapState().getZoneData().getCarpetContour()), false);
        }
        mapEditSurfaceView.postInvalidate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onRefresh() {
        // The flag is cleared whether or not it was set, so refreshLists runs at most once per
        // flagged send; invalidate and release run on every call.
        if (needRefresh) mapEditSurfaceView.refreshLists();
        needRefresh = false;
        mapEditSurfaceView.invalidate();
        release();
    }

    /**
     * Scene updates are ignored on this screen.
     */
    @Override
    public void onSceneInfo(MapUpdate sceneInfo) {

    }
}
