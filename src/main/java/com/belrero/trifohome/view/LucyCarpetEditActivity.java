/*
 * Lets the user edit the carpet regions of a robot's map in one of two modes: deleting a carpet
 * block, or turning a carpet block into a no-detection area. The robot pushes carpet area, carpet
 * contour and no-detection zones through onDeviceStatus, and onDelayedRefresh rebuilds the same
 * picture from SessionState; both are converted to DrawRects and scaled onto the
 * CarpetEditSurfaceView. The surface view reports taps through a ClickCallback, and confirmed
 * edits are scaled back to map coordinates and sent as raw encoded messages: edit type 8 for
 * carpet blocks and 9 for no-detection rects. Each send is followed by scheduleRefresh, which
 * re-queries the map 50 ms later so the editor redraws from the robot's new state. currentMode,
 * the shared dialog field and isFirst are the state shared across these paths.
 */
package com.belrero.trifohome.view;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.PointForJni;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.DrawRect;
import com.belrero.trifohome.bean.LucyDesignateTypeBean;
import com.belrero.trifohome.customview.CarpetEditSurfaceView;
import com.belrero.trifohome.customview.LucyMapEditerSurfaceView;

import app.device.command.MapEventSender;
import app.device.command.SessionState;

import app.telemetry.CleanRoutine;
import app.telemetry.MapUpdate;
import app.telemetry.ZoneInfo;
import app.telemetry.ZoneType;

import java.util.ArrayList;
import java.util.List;


import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;

import app.theme2.ThemeResources;

import app.dialog.CommonDialog;

import app.lucy.map.LucyMapBuilder;

import app.util.RoomMapUtils;
import app.util.ScreenUtils;

/**
 * Edit type 8 covers picking carpet blocks, and 9 covers drawing a new no-detection rectangle.
 * currentMode only decides which dialog and status text a selection leads to.
 */
public class LucyCarpetEditActivity extends MapEditBaseActivity {

    @BindView(R.id.sv_map_editer)
    protected CarpetEditSurfaceView mSvMapEditer; // 地图edit
    @BindView(R.id.tv_carpet_edit_status)
    protected TextView mTvCarpetEditStatus; // 地毯编辑状态文本
    @BindView(R.id.iv_carpet_delete)
    ImageView mIvCarpetDelete;
    @BindView(R.id.tv_carpet_delete)
    TextView mTvCarpetDelete;
    @BindView(R.id.iv_carpet_uncheck)
    ImageView mIvCarpetUncheck;
    @BindView(R.id.tv_carpet_uncheck)
    TextView mTvCarpetUncheck;
    @BindView(R.id.lin_add_uncheck_area)
    LinearLayout mLinAddUncheckArea; // 添加非检测区域按钮
    /**
     * Holds one dialog at a time: each show method dismisses the previous one, and the button
     * handlers dismiss this field rather than the DialogInterface they receive.
     */
    private CommonDialog dialog;

    /**
     * Cleared the first time a carpet area or contour update yields rects, so the block chosen on
     * the previous screen is pre-selected only once and later pushes do not override what the user
     * has picked.
     */
    private boolean isFirst = true;
    private Paint selectedPaint = new Paint();
    private Paint uncheckedPaint = new Paint();
    /**
     * Stays -1 when the launching intent carries no path id; selectRectByPathId then selects a
     * rect only if its own pathId is -1.
     */
    private int sourcePathId; // 从跳转进来的已选择的pathId
    /**
     * The two mode values only need to differ, since they are only ever compared with currentMode.
     */
    private int deleteMode = 0x0001;
    private int uncheckMode = 0x002;
    private int currentMode = deleteMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucy_carpet_edit;
    }

    @Override
    protected void initData() {
        super.initData();

        //设置顶部标题
        setTitleRes(R.string.carpet_edit);
        setTitleText(activityResources.getString(R.string.lucy_left_area));
        setTitleVisibility(View.GONE);
        setTitleTextColor(activityResources.getColor(R.color.commonPrimaryText));


        mTvCarpetEditStatus.setText(activityResources.getString(R.string.carpet_edit_content));
        // Read after the title setup and before updateModeButtons, which needs currentMode already
        // set to deleteMode.
        sourcePathId = getIntent().getIntExtra(CarpetAreaLucyActivity.CARPET_SELECTED_PATHID_KEY, -1);

        updateModeButtons();
    }

    @Override
    protected void onMapLoaded() {
        // The callback may fire before any rects are loaded. hasSelectedRect returns false on an
        // empty list, so in that case confirming does nothing in edit type 8.
        mSvMapEditer.setClickObject(new LucyMapEditerSurfaceView.ClickCallback() {
            @Override
            public void onDelete() {
                //点击确定
                // 8: 地毯编辑, 9: 地毯非检测区域编辑
                if (mSvMapEditer.getCurMapEditType() == 8) {
                    if (currentMode == deleteMode) {
                        // 已选择待删除方块，会弹出删除提示对话框
                        if (hasSelectedRect(mSvMapEditer.getCarpetRemovePaddingList())) {
                            // Posting through a view runs the dialog on the UI message queue after
                            // the callback returns, not inside the surface view's touch handling.
                            mIvBack.post(new Runnable() {
                                @Override
                                public void run() {
                                    showDeleteDialog();
                                }
                            });
                        }
                    } else if (currentMode == uncheckMode) {
                        // 已选择待取消检测方块，会取消检测提示对话框
                        if (hasSelectedRect(mSvMapEditer.getCarpetRemovePaddingList())) {
                            mIvBack.post(new Runnable() {
                                @Override
                                public void run() {
                                    showUncheckDialog();
                                }
                            });
                        }
                    }
                } else if (mSvMapEditer.getCurMapEditType() == 9) {
                    // 确认取消检测区域添加
                    submitNoDetectionChange();
                    scheduleRefresh();
                }
            }

            @Override
            public void onDeselect() {
                // Backing out of a drawn rectangle still resends the current no-detection list and
                // refreshes, so the editor redraws from what the robot holds.
                if (mSvMapEditer.getCurMapEditType() == 9) {
                    // 取消取消检测区域添加
                    submitNoDetectionChange();
                    scheduleRefresh();
                }
            }

            @Override
            public void onSelectChanged(boolean selected) {
                // The status text is set on the UI queue. Each mode has its own "selected" title,
                // and both modes fall back to the same hint when nothing is selected.
                mIvBack.post(new Runnable() {
                    @Override
                    public void run() {
                        // 删除模式：选中方块之后，状态变更
                        if (currentMode == deleteMode) {
                            if (selected) {
                                mTvCarpetEditStatus.setText(activityResources.getString(R.string.carpet_delete_title));
                            } else {
                                mTvCarpetEditStatus.setText(activityResources.getString(R.string.carpet_edit_content));
                            }
                            // 非检测区模式：选中方块之后，状态变更
                        } else if (currentMode == uncheckMode) {
                            if (selected) {
                                mTvCarpetEditStatus.setText(activityResources.getString(R.string.carpet_uncheck_title));
                            } else {
                                mTvCarpetEditStatus.setText(activityResources.getString(R.string.carpet_edit_content));
                            }
                        }
                    }
                });
            }


        });

    }

    @Override
    protected void initListeners() {
        // The view is assigned to the base class's surfaceView as well as to this class's field,
        // so base class code draws on the same editor.
        surfaceView = mSvMapEditer = findViewById(R.id.sv_map_editer);
        // Both paints are 1 dp anti-aliased outlines that differ only in colour. The selection
        // outline is swapped between them when the mode changes.
        selectedPaint.setColor(activityResources.getColor(R.color.carpetRemoved));
        selectedPaint.setStrokeWidth(ScreenUtils.dpToPx(this, 1.0F));
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setAntiAlias(true);

        uncheckedPaint.setColor(activityResources.getColor(R.color.carpetUnchecked));
        uncheckedPaint.setStrokeWidth(ScreenUtils.dpToPx(this, 1.0F));
        uncheckedPaint.setStyle(Paint.Style.STROKE);
        uncheckedPaint.setAntiAlias(true);

        mSvMapEditer.setCurDrawCarpetSelectedPathPaint(selectedPaint);
    }

    @Override
    public void onDeviceStatus(ZoneInfo zoneInfo) {
        // Updates that arrive before the map grid exists are dropped; onDelayedRefresh later
        // rebuilds from SessionState instead.
        if (zoneInfo == null || mapGrid == null) {
            return;
        }
        // Each zone type is stored in config and turned into designate-type lists for the map info
        // model. Carpet area and contour updates are drawn only when they match how the carpet is
        // being shown.
        if (zoneInfo.getTypeValue() == ZoneType.CARPET_AREA.getNumber()) {
            config.getZones().setCarpetArea(zoneInfo);

            // 更新地图地毯区域
            if (config.getZones().getCarpetArea() != null && config.getMapInfo().isGridValid()) {
                LucyMapBuilder.getInstance();
                List<LucyDesignateTypeBean> designateTypeBeanList = LucyMapBuilder.designatedTypesFromRoom(config.getZones().getCarpetArea(), config.getMapInfo());
                config.getMapInfo().getLucyMapPathMapInfoMode().setCarpetAreaList(designateTypeBeanList);
            }
            // Plain area rects are drawn only while the stored contour has no segments. Once a
            // contour exists, the contour branch owns the drawing.
            if (!RoomMapUtils.hasSegments(config.getZones().getCarpetContour())) {
                List<DrawRect> array = LucyMapBuilder.getInstance().drawRectsFromZone(zoneInfo, mapGrid, true);
                List<DrawRect> result = mSvMapEditer.sortedRects(array);
                // Example: rects with pathIds [4, 7] and sourcePathId 7 on the first non-empty
                // update give [NORMAL, SELECTED]. Later updates keep whatever selection state
                // drawRectsFromZone produced.
                if (result.size() > 0 && isFirst) {
                    isFirst = false;
                    result = selectRectByPathId(result, sourcePathId);
                }
                // Rects come in map-grid units and are scaled to screen pixels here.
                // scaleRectsDown reverses this before anything is sent.
                mSvMapEditer.setCarpetRectList(MapEditBaseActivity.scaleRects(result, scale, true));
                mSvMapEditer.postInvalidate();
            }


        } else if (zoneInfo.getTypeValue() == ZoneType.CARPET_CONTOUR.getNumber()) {
            config.getZones().setCarpetContour(zoneInfo);

            // 更新地图地毯轮廓
            if (config.getZones().getCarpetContour() != null && config.getMapInfo().isGridValid()) {
                LucyMapBuilder.getInstance();
                List<LucyDesignateTypeBean> designateTypeBeanList = LucyMapBuilder.designatedTypesFromRoom(config.getZones().getCarpetContour(), config.getMapInfo());
                config.getMapInfo().getLucyMapPathMapInfoMode().setCarpetContourList(designateTypeBeanList);
            }

            // Reads the contour that was just stored, so a contour update with no segments falls
            // through without drawing. The area branch then draws the plain rects on its next
            // update.
            if (RoomMapUtils.hasSegments(config.getZones().getCarpetContour())) {
                List<DrawRect> array = LucyMapBuilder.getInstance().drawRectsFromZone(zoneInfo, mapGrid, true);
                List<DrawRect> result = mSvMapEditer.sortedRects(array);
                ArrayList<ArrayList<PointForJni>> listPolyhedra = LucyMapBuilder.roomsToPolygons(mapGrid, zoneInfo);
                // The isFirst check here depends on polygons being found rather than on rects,
                // unlike the area branch.
                if (listPolyhedra.size() > 0 && isFirst) {
                    isFirst = false;
                    result = selectRectByPathId(result, sourcePathId);
                }
                updateContourArea(result, listPolyhedra);
                mSvMapEditer.postInvalidate();
            }


        } else if (zoneInfo.getTypeValue() == ZoneType.CARPET_NO_DETECTION.getNumber()) {
            config.getZones().setCarpetNoDetection(zoneInfo);
            // 更新地图地毯不检测区域
            if (config.getZones().getCarpetNoDetection() != null && config.getMapInfo().isGridValid()) {
                LucyMapBuilder.getInstance();
                List<LucyDesignateTypeBean> designateTypeBeanList = LucyMapBuilder.designatedTypesFromRoom(config.getZones().getCarpetNoDetection(), config.getMapInfo());
                config.getMapInfo().getLucyMapPathMapInfoMode().setNoDetectionList(designateTypeBeanList);
            }

            // No-detection rects are always redrawn, even when the list is empty, which clears the
            // overlay after the robot drops them all.
            List<DrawRect> array = LucyMapBuilder.getInstance().drawRectsFromZone(zoneInfo, mapGrid, true);
            mSvMapEditer.setDrawCarpetNoDetectionRectList(MapEditBaseActivity.scaleRects(array, scale, true));
            mSvMapEditer.postInvalidate();
        }

    }

    /**
     * 刷新地图
     */
    @Override
    protected void refreshMapInfo() {
        // Both requests go out together. The robot's replies come back through onDeviceStatus and
        // redraw the editor.
        presenter.sendMapQueries(mapId);
        presenter.sendMapCommand(mapId);
    }

    @Override
    protected void onDelayedRefresh() {
        // Unlike onDeviceStatus, this rebuilds from SessionState's cached map info and applies the
        // sourcePathId selection on every call, not only the first.
        List<DrawRect> carpets = MapEditBaseActivity.convertDesignateToRects(SessionState.getInstance().getMapState().getMapInfo().getLucyMapPathMapInfoMode().getCarpetAreaList());
        if (carpets.size() > 0) {
            if (sourcePathId != -1) {
                // With a source path id the status text starts in its "selected for delete" form,
                // matching the pre-selection applied just below.
                mTvCarpetEditStatus.setText(activityResources.getString(R.string.carpet_delete_title));
            }

            carpets = selectRectByPathId(carpets, sourcePathId);

            // The same rule as onDeviceStatus applies: plain rects without contour segments,
            // polygon-based areas with them.
            if (!RoomMapUtils.hasSegments(SessionState.getInstance().getMapState().getZones().getCarpetContour())) {
                mSvMapEditer.setCarpetRectList(MapEditBaseActivity.scaleRects(carpets, scale, true));
            } else {
                ArrayList<ArrayList<PointForJni>> listPolyhedra = LucyMapBuilder.roomsToPolygons(mapGrid, SessionState.getInstance().getMapState().getZones().getCarpetContour());
                updateContourArea(carpets, listPolyhedra);
            }


        }

        // no detection carpet.
        List<DrawRect> noDetection = MapEditBaseActivity.convertDesignateToRects(SessionState.getInstance().getMapState().getMapInfo().getLucyMapPathMapInfoMode().getNoDetectionList());
        // An empty no-detection list leaves the editor's previous no-detection rects as they were,
        // unlike the push path.
        if (noDetection.size() > 0) {
            mSvMapEditer.setDrawCarpetNoDetectionRectList(MapEditBaseActivity.scaleRects(noDetection, scale, true));
        }
        mSvMapEditer.postInvalidate();

    }

    @OnClick({R.id.ll_carpet_delete, R.id.ll_carpet_uncheck, R.id.tv_clear_no_detection, R.id.lin_add_uncheck_area})
    @Override
    public void onClick(View v) {
        // The base class handles its own buttons first; the ids listed here fall through its
        // switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_carpet_delete:
                //切换删除地毯
                currentMode = deleteMode;
                // Delete mode hides the no-detection overlay and outlines the selection in the
                // removal colour. The status text keeps any selection the user already made.
                mSvMapEditer.setNeedShowUnCheckedArea(false);
                mSvMapEditer.setCurDrawCarpetSelectedPathPaint(selectedPaint);
                mSvMapEditer.invalidate();
                if (hasSelectedRect(mSvMapEditer.getCarpetRemovePaddingList())) {
                    mTvCarpetEditStatus.setText(activityResources.getString(R.string.carpet_delete_title));
                } else {
                    mTvCarpetEditStatus.setText(activityResources.getString(R.string.carpet_edit_content));
                }

                updateModeButtons();

                break;
            case R.id.ll_carpet_uncheck:

                currentMode = uncheckMode;

                // Uncheck mode shows the no-detection overlay and outlines the selection in the
                // unchecked colour.
                mSvMapEditer.setCurDrawCarpetSelectedPathPaint(uncheckedPaint);
                mSvMapEditer.setNeedShowUnCheckedArea(true);
                mSvMapEditer.invalidate();
                if (hasSelectedRect(mSvMapEditer.getCarpetRemovePaddingList())) {
                    mTvCarpetEditStatus.setText(activityResources.getString(R.string.carpet_uncheck_title));
                } else {
                    mTvCarpetEditStatus.setText(activityResources.getString(R.string.carpet_edit_content));
                }

                updateModeButtons();

                break;
            case R.id.lin_add_uncheck_area:
                // 添加非检测区域按钮,点击之后处于选中地毯模式
                currentMode = uncheckMode;
                mSvMapEditer.setNeedShowUnCheckedArea(true);
                mTvCarpetEditStatus.setText(activityResources.getString(R.string.carpet_uncheck_title));
                // When carpet rects exist but none is selected, the selection is cleared and the
                // last rect in the list is selected, so a confirm has a block to act on.
                if (mSvMapEditer.getCarpetRemovePaddingList().size() > 0) {
                    if (!hasSelectedRect(mSvMapEditer.getCarpetRemovePaddingList())) {
                        mSvMapEditer.resetCarpetSelection();
                        List<DrawRect> rectList = mSvMapEditer.getCarpetRectList();
                        if (rectList.size() > 0) {
                            rectList.get(rectList.size() - 1).setSelectStatus(LucyMapEditerSurfaceView.SelectStatus.SELECTED_STATUS);
                            mSvMapEditer.invalidate();
                        }
                    }

                } else {
                    // With no carpet rects, the editor switches to drawing a free rectangle in
                    // edit type 9. Confirming or dismissing it goes through the type 9 branches of
                    // the callback.
                    mSvMapEditer.setCurDrawType(LucyMapEditerSurfaceView.DrawType.RECT);
                    mSvMapEditer.setCurMapEditType(9);
                    mSvMapEditer.startDrawing();
                    mSvMapEditer.invalidate();


                }
                break;
            case R.id.tv_clear_no_detection:
                // 清除添加的非检测区域

                clearNoDetectionRemoval();
                scheduleRefresh();
                break;
            default:
                break;

        }
    }

    /**
     * 提交要删除/取消检测的地毯方块到车上
     */
    private void submitCarpetRemoval() {
        // Converts screen rects back to map-grid units. The rects that are not selected are the
        // set the robot keeps, sent under edit type 8.
        List<DrawRect> allRects = scaleRectsDown(mSvMapEditer.getCarpetRemovePaddingList(), scale, true);
        List<DrawRect> selectedRects = excludeSelectedRects(allRects);
        byte[] byDiffMsgRemove = MapEventSender.getInstance().encodeDrawRects(mapId, mapGrid, selectedRects, 8);
        presenter.sendRawData(byDiffMsgRemove);
        // Taken from the same unscaled list, so the id matches the block the user selected; it is
        // -1 when nothing is selected.
        int selectedId = getSelectedPathId(allRects);

        // When at least one block remains, the contour points are resent without those whose count
        // equals the selected path id. When none remain, an empty list is sent.
        if (selectedRects.size() > 0) {
            ZoneInfo lucyMapPathInfo = SessionState.getInstance().getMapState().getZones().getCarpetContour();
            List<CleanRoutine> segmentInfoList = new ArrayList<>();
            // Example: points with counts [2, 5, 9] and selectedId 5 send [2, 9]. With selectedId
            // -1 all points are sent unless one has count -1.
            for (int i = 0; i < lucyMapPathInfo.getPointsList().size(); i++) {
                if (selectedId == lucyMapPathInfo.getPointsList().get(i).getCount()) {
                    continue;
                }
                segmentInfoList.add(lucyMapPathInfo.getPointsList().get(i));
            }
            byte[] byDiffMsg = MapEventSender.getInstance().encodeItems(mapId, segmentInfoList);
            presenter.sendRawData(byDiffMsg);

        } else {
            byte[] byDiffMsg = MapEventSender.getInstance().encodeItems(mapId, new ArrayList<>());
            presenter.sendRawData(byDiffMsg);
        }

    }

    /**
     * 弹出删除选中方块的确认对话框
     */
    private void showDeleteDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new CommonDialog(this);
        dialog.setMessage(R.string.carpet_remove_view_title);
        // The labels are wired so that the positive button cancels and the negative button
        // deletes.
        dialog.setPositiveButton(R.string.cancel, this::onDeleteCancelled);
        dialog.setNegativeButton(R.string.delete, this::onDeleteConfirmed);
        dialog.show();
    }

    private void scheduleRefresh() {
        // A 50 ms delay on the shared handler lets the raw messages go out before the map is
        // queried again.
        handler.postDelayed(this::reloadEditor, 50L);
    }

    /**
     * 获取map的方块集合中选中方块的pathId，没有选中时返回-1
     */
    private int getSelectedPathId(List<DrawRect> dataList) {
        // Returns the path id of the first selected rect only, in list order.
        for (int i = 0; i < dataList.size(); i++) {
            DrawRect rect = dataList.get(i);
            if (rect.selectStatus == LucyMapEditerSurfaceView.SelectStatus.SELECTED_STATUS) {
                return rect.getPathId();
            }
        }
        return -1;
    }

    /**
     * 获取map的方块集合中的选中的方块
     */
    private DrawRect getSelectedRect(List<DrawRect> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            DrawRect rect = dataList.get(i);
            if (rect.selectStatus == LucyMapEditerSurfaceView.SelectStatus.SELECTED_STATUS) {
                return rect;
            }
        }
        return null;
    }

    private boolean hasSelectedRect(List<DrawRect> dataList) {
        return getSelectedRect(dataList) != null;
    }

    private void onDeleteCancelled(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        // 将删除的片段发送回车上
        submitCarpetRemoval();
        scheduleRefresh();
        this.dialog.dismiss();
    }

    /**
     * 重新刷新可编辑的路径
     */
    private void reloadEditor() {
        refreshMapInfo();

    }

    private void onUncheckCancelled(DialogInterface dialog, int which) {
        this.dialog.dismiss();

    }

    private void onUncheckConfirmed(DialogInterface dialog, int which) {
        // The selected block is taken in map-grid units and cloned. The clone goes into the
        // no-detection list, and submitCarpetRemoval removes the original from the carpet.
        DrawRect checkedRect = getSelectedRect(scaleRectsDown(mSvMapEditer.getCarpetRemovePaddingList(), scale, true));
        DrawRect selectedRect = checkedRect != null ? checkedRect.clone() : null;
        if (selectedRect != null) {
            List<DrawRect> undetectedRects = scaleRectsDown(mSvMapEditer.getCarpetNoDetectionRemovePaddingList(), scale, true);
            // The existing no-detection rects are resent together with the new one, so the robot
            // receives the full list rather than only the addition.
            undetectedRects.add(selectedRect);
            // 将地毯删除的片段发送回车上
            submitCarpetRemoval();
            byte[] byDiffMsgRemove = MapEventSender.getInstance().encodeDrawRects(mapId, mapGrid, undetectedRects, 9);
            presenter.sendRawData(byDiffMsgRemove);
            scheduleRefresh();

        }
        // Without a selected block nothing is sent and the dialog is just closed.
        this.dialog.dismiss();
    }

    private void updateContourArea(List<DrawRect> allPaths, ArrayList<ArrayList<PointForJni>> listPolyhedra) {
        // Makes one blank 10x10 four-channel Mat per polygon. segmentRooms receives these with the
        // polygons and returns OpenCV Rects, and the Mats are then resized by the screen scale.
        int roomNumber = listPolyhedra.size();
        ArrayList<Mat> listMat = new ArrayList<>();
        for (int i = 0; i < roomNumber; i++) {
            Mat mat = new Mat(10, 10, CvType.CV_8UC4, new Scalar(0.0));
            listMat.add(mat);
        }
        ArrayList<org.opencv.core.Rect> roomRects = RoomMapUtils.segmentRooms(listPolyhedra, listMat);
        ArrayList<Mat> listZoomMat = RoomMapUtils.resizeMats(listMat, scale);
        // The carpet rects are matched against the room rects before scaling. The carpet area
        // drawing uses the original rects with the resized Mats.
        List<DrawRect> tempRects = RoomMapUtils.rectsToDrawRects(allPaths, roomRects);
        mSvMapEditer.setDrawOptimizeCarpetArea(RoomMapUtils.createCarpetAreasFromDrawRects(allPaths, listZoomMat));
        mSvMapEditer.setCarpetRectList(MapEditBaseActivity.scaleRects(tempRects, scale, true));
    }

    /**
     * Keeps every rect whose status is anything other than SELECTED, in the original order; an
     * empty input returns an empty list.
     */
    private List<DrawRect> excludeSelectedRects(List<DrawRect> rects) {
        List<DrawRect> topRects = new ArrayList<>();
        for (int i = 0; i < rects.size(); i++) {
            DrawRect rect = rects.get(i);
            if (rect.selectStatus != LucyMapEditerSurfaceView.SelectStatus.SELECTED_STATUS) {
                topRects.add(rect);
            }
        }
        return topRects;
    }

    /**
     * Empties the editor's no-detection rects and sends the now empty list under edit type 9, the
     * code used for no-detection areas, so the robot drops all of them.
     */
    private void clearNoDetectionRemoval() {
        mSvMapEditer.setDrawCarpetNoDetectionRectList(new ArrayList<>());
        List<DrawRect> carpetNoDetectionRects = scaleRectsDown(mSvMapEditer.getCarpetNoDetectionRemovePaddingList(), scale, true);
        byte[] byDiffMsgRemove = MapEventSender.getInstance().encodeDrawRects(mapId, mapGrid, carpetNoDetectionRects, 9);
        presenter.sendRawData(byDiffMsgRemove);
    }

    private void submitNoDetectionChange() {
        // Resends the editor's whole current no-detection list under edit type 9, including any
        // rectangle just drawn.
        List<DrawRect> carpetNoDetectionRects = scaleRectsDown(mSvMapEditer.getCarpetNoDetectionRemovePaddingList(), scale, true);
        byte[] byDiffMsgRemove = MapEventSender.getInstance().encodeDrawRects(mapId, mapGrid, carpetNoDetectionRects, 9);
        presenter.sendRawData(byDiffMsgRemove);
    }

    /**
     * Sets the state in place on the given rects and returns a new list holding the same objects.
     * Every rect whose pathId equals pathId is selected and all others are reset to NORMAL.
     */
    private List<DrawRect> selectRectByPathId(List<DrawRect> allPaths, int pathId) {
        List<DrawRect> tempRects = new ArrayList<>();
        for (int i = 0; i < allPaths.size(); i++) {
            DrawRect rect = allPaths.get(i);
            if (rect.pathId == pathId) {
                rect.selectStatus = LucyMapEditerSurfaceView.SelectStatus.SELECTED_STATUS;
            } else {
                rect.selectStatus = LucyMapEditerSurfaceView.SelectStatus.NORMAL_STATUS;
            }
            tempRects.add(rect);
        }
        return tempRects;
    }

    private void showUncheckDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new CommonDialog(this);
        dialog.setMessage(R.string.carpet_unchecked_view_title);
        dialog.setPositiveButton(R.string.cancel, this::onUncheckCancelled);
        dialog.setNegativeButton(R.string.delete, this::onUncheckConfirmed);
        dialog.show();

    }

    /**
     * The uncheck icon uses its "selected" image in both branches; the mode difference shows in
     * the delete icon, the text colours, and whether the add-area button is visible.
     */
    private void updateModeButtons() {
        if (currentMode == deleteMode) {
            mIvCarpetDelete.setImageResource(ThemeResources.deleteIconSelected);
            mTvCarpetDelete.setTextColor(ThemeResources.textSelected);
            mIvCarpetUncheck.setImageResource(ThemeResources.uncheckIconSelected);
            mTvCarpetUncheck.setTextColor(ThemeResources.textNormal);
            mLinAddUncheckArea.setVisibility(View.GONE);
        } else {
            mIvCarpetDelete.setImageResource(ThemeResources.deleteIconNormal);
            mTvCarpetDelete.setTextColor(ThemeResources.textNormal);
            mIvCarpetUncheck.setImageResource(ThemeResources.uncheckIconNormal);
            mTvCarpetUncheck.setTextColor(ThemeResources.textSelected);
            mLinAddUncheckArea.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        // The presenter is released after the base class teardown, and only if one was created.
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * MapUpdate is not used here; the editor is redrawn from onDeviceStatus and onDelayedRefresh.
     */
    @Override
    public void onSceneInfo(MapUpdate mapUpdate) {
    }
}
