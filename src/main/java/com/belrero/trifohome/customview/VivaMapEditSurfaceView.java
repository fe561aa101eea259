/*
 * Edits three overlay layers on a map view: virtual walls, no-go rectangles and scrubbing
 * rectangles. The scrubbing rectangles live in this class and the other two in parent fields.
 * mapEditType picks the active layer. getCurrentDrawRects, setCurrentDrawRects and getCurDotPaint
 * route to the scrubbing list and paint for NO_GO_ZONE_SCRUBBING and to the parent otherwise.
 * onLineTouch switches the layer when a tap lands on another layer's item, and onDraw draws every
 * layer with the active one last. useSolidLine, set by setActiveState or addVirtualWall, chooses
 * the wall line style, the handle icon and whether a close-point tap is acted on.
 */
package com.belrero.trifohome.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.DrawRect;
import com.belrero.trifohome.bean.VirtualWallBean;
import com.belrero.trifohome.bean.LucyMapType.LucyMapEditerType;
import com.belrero.trifohome.view.MapBitmapView;

import app.lucy.map.FloatPoint;
import app.lucy.map.GridPoint;

import java.util.ArrayList;
import java.util.List;

import app.util.ScreenUtils;
import app.util.ToastUtils;

/**
 * 编辑地图时对禁区、拖布清扫区域及虚拟墙进行相关操作
 */
public class VivaMapEditSurfaceView extends LucyMapEditerSurfaceView {

    /**
     * setActiveState swaps rotateIconBitmap between this bitmap and activeBitmap.
     */
    private Bitmap idleBitmap; //未使用
    /**
     * Decoded from the same resource as the initial rotateIconBitmap.
     */
    private Bitmap activeBitmap; // 正在使用

    private Paint scrubbingPaint = new Paint();
    /**
     * Swapped by reference in applyScrubbingRects, setCurrentDrawRects, refreshLists and
     * onLineTouch, so callers holding the old list do not see later changes.
     */
    private List<DrawRect> scrubbingRects = new ArrayList<>(); // 拖布清扫区域
    private int scrubbingNormalColor = 0;
    private int scrubbingSelectedColor = 0;
    /**
     * Set through setNeedRefreshActionUp and cleared at the end of each redrawAllLayers.
     */
    private boolean needRefreshActionUp = false;
    private boolean actionUpRefreshed = false;
    /**
     * Compared in onLineTouch so that wasDeselected is raised only when a tap moves editing to a
     * different layer.
     */
    private int lastMapEditType = LucyMapEditerType.VIRTUAL_WALL;// 默认用户上次所在图层

    public VivaMapEditSurfaceView(Context context) {
        super(context);
        initPaints(context);
    }

    public VivaMapEditSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public VivaMapEditSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {
        scrubbingNormalColor = context.getResources().getColor(R.color.scrub_area);
        scrubbingSelectedColor = context.getResources().getColor(R.color.scrub_area_selected);
        // The outline paint uses the selected colour; the normal and selected fill colours are
        // passed separately to drawRectLayer.
        scrubbingPaint.setColor(scrubbingSelectedColor);
        scrubbingPaint.setStyle(Paint.Style.STROKE);
        scrubbingPaint.setStrokeWidth(ScreenUtils.dpToPx(context,5));
        scrubbingPaint.setPathEffect(null);
        scrubbingPaint.setAntiAlias(true);

        noGoFillColor = context.getResources().getColor(R.color.nogo_zone_bkground);
        noGoStrokeColor = context.getResources().getColor(R.color.nogo_zone_stroke);
        noGoDotPaint.setColor(noGoStrokeColor);
        noGoDotPaint.setStyle(Paint.Style.STROKE);
        noGoDotPaint.setStrokeWidth(ScreenUtils.dpToPx(context,5));
        noGoDotPaint.setPathEffect(null);
        noGoDotPaint.setAntiAlias(true);


        closeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_small_del);
        closeIconBitmap = MapBitmapView.scaleBitmapFiltered(closeIconBitmap, bitmapScale);

        rotateIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.no_go_luxian);
        rotateIconBitmap = MapBitmapView.scaleBitmapFiltered(rotateIconBitmap, bitmapScale);

        // Same icon as rotateIconBitmap starts with, so the active state looks unchanged until
        // setActiveState(false).
        activeBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.no_go_luxian);
        activeBitmap = MapBitmapView.scaleBitmapFiltered(activeBitmap, bitmapScale);
        idleBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_arrows_idle);
        idleBitmap = MapBitmapView.scaleBitmapFiltered(idleBitmap, bitmapScale);

        virtualWallPaint.setColor(context.getResources().getColor(R.color.wall_in_edit));
        pointIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_ic_map_dot);
        scaledPointIconBitmap = MapBitmapView.scaleBitmap(pointIconBitmap, 0.8f, true);
        // Lets the wall under edit have its start point selected, matching the walls added by
        // addDefaultVirtualWall and addVirtualWall.
        editingWall.setSupportSelectStartPoint(true);
    }

    public void clearVirtualWalls() {
        virtualWalls.clear();
        // Only this method redraws right away; refreshLists and the add methods leave invalidation
        // to the caller.
        invalidate();
    }

    public void refreshLists() {
        // Each list is replaced by the reset method's return value, and nothing is redrawn here.
        virtualWalls = resetWallStatus(virtualWalls);
        scrubbingRects = resetRects(scrubbingRects);
        noGoZoneRects = resetRects(noGoZoneRects);
    }

    public void applyScrubbingRects(List<DrawRect> scrubbingList, boolean isRefresh) {
        // The stored list is whatever copyRects returns from the input; refresh() runs only when
        // isRefresh is true.
        scrubbingRects = copyRects(scrubbingList);
        if (isRefresh) {
            refresh();
        }
    }

    public void setActiveState(boolean active) {
        // Also read by applyPathEffect and handleWallHandleClick, so this switch affects both the
        // line style and close-point taps.
        useSolidLine = active;
        if (useSolidLine) {
            rotateIconBitmap = activeBitmap;
        } else {
            rotateIconBitmap = idleBitmap;
        }
        invalidate();
    }

    /***
     * 添加拖布清扫区域
     */
    public void addScrubbingZone() {
        // As with the other add methods, a list of 20 still takes one more entry, giving at most
        // 21 scrubbing zones.
        if (scrubbingRects.size() > 20) {
            ToastUtils.showShort(R.string.max_cannot_add);
            return ;
        }
        // The zone starts 70 dp from the top, 10 dp below where addNoGoZone places a new no-go
        // zone.
        int rectTop = ScreenUtils.dpToPx(70);
        int rectWidth = ScreenUtils.dpToPx(110);
        int rectHeight = ScreenUtils.dpToPx(110);
        int rectLeft = (getWidth() - rectWidth) / 2;
        int rectRight = rectLeft + rectWidth;
        int rectBottom = rectTop + rectHeight;

        mapEditType = LucyMapEditerType.NO_GO_ZONE_SCRUBBING;
        curDrawType = DrawType.RECT;
        DrawRect newRect = new DrawRect(rectLeft, rectTop, rectRight, rectBottom,
                LucyMapEditerType.NO_GO_ZONE_SCRUBBING, SelectStatus.SELECTED_STATUS);
        scrubbingRects.add(newRect);
    }

    @Override
    protected void drawCloseIcon(VirtualWallBean wall) {
        // Draws rotateIconBitmap at the close point and closeIconBitmap at the confirm point. Both
        // are shifted by half of closeIconBitmap's width, so they are centred only while the two
        // icons share that size.
        FloatPoint startPoint = wall.getClosePoint();
        int iconOffset = closeIconBitmap.getWidth() / 2;
        float x = startPoint.getX() - iconOffset;
        float y = startPoint.getY() - iconOffset;
        // Each translate is undone right after drawing, leaving the canvas origin as it was for
        // the next draw.
        canvas.translate(x, y);
        canvas.drawBitmap(rotateIconBitmap, new Matrix(), bitmapPaint);
        canvas.translate(-x, -y);

        FloatPoint stopPoint = wall.getConfirmPoint();
        float x2 = stopPoint.getX() - iconOffset;
        float y2 = stopPoint.getY() - iconOffset;
        canvas.translate(x2, y2);
        canvas.drawBitmap(closeIconBitmap, new Matrix(), bitmapPaint);
        canvas.translate(-x2, -y2);
    }

    @Override
    protected void drawVirtualWalls() {
        setCurMapEditType(LucyMapEditerType.VIRTUAL_WALL);
        drawWalls(virtualWalls);
        drawVirtualWall(editingWall);
    }

    @Override
    protected void drawWall(VirtualWallBean wall, boolean isFromList) {
        if (wall != null && wall.isZeroPoint()) {
            return ;
        }
        Path wallPath = new Path();
        wallPath.moveTo(wall.getStartX(), wall.getStartY());
        wallPath.lineTo(wall.getStopX(), wall.getStopY());
        wallPath.close();
        // Walls from the list that are selected, newly added, moving or updating get a dashed
        // line, both icons and endpoint handles; all other walls get a plain line and point
        // handles.
        if (isFromList && (wall.isSelected()==VirtualWallStatus.SELECTED_STATUS ||
                wall.isSelected()==VirtualWallStatus.NEW_ADD ||
                wall.isSelected() == VirtualWallStatus.MOVE_STATUS ||
                wall.isSelected() == VirtualWallStatus.UPDATE_STATUS)) {
            // In room-edit state the dash follows useSolidLine rather than the wall's status.
            if (roomEditState) {
                applyPathEffect();
            } else {
                virtualWallPaint.setPathEffect(dashEffect);
            }
            canvas.drawPath(wallPath, virtualWallPaint);
            drawCloseIcon(wall);
            drawEndpointHandles(wall);
        } else {
            if (roomEditState) {
                applyPathEffect();
            } else {
                virtualWallPaint.setPathEffect(null);
            }
            canvas.drawPath(wallPath, virtualWallPaint);
            drawPointHandles(wall);
        }
    }

    /**
     * Dashed while useSolidLine is false, solid once it is true.
     */
    private void applyPathEffect() {
        if (!useSolidLine) {
            virtualWallPaint.setPathEffect(dashEffect);
        } else {
            virtualWallPaint.setPathEffect(null);
        }
    }

    @Override
    protected void drawExtraLayer() {
        drawRectLayer(scrubbingNormalColor, scrubbingSelectedColor, scrubbingRects,
                7);
    }


    //检测点击事件是否为选中多边形的关闭图标icon
    @Override
    protected synchronized boolean isClickOnSelectedRect() {
        // Treats the gesture as a tap only when start and stop differ by less than touchSlop on
        // both axes; start (100,200) and stop (104,203) with a slop of 8 give the tap point
        // (102,201).
        if (Math.abs(startX - stopX) < touchSlop && Math.abs(startY - stopY) < touchSlop) {
            int curX = Math.abs((startX + stopX) / 2);
            int curY = Math.abs((startY + stopY) / 2);
            List<DrawRect> rectList = getCurrentDrawRects();
            int IconWidth = closeIconBitmap.getWidth();
            // Scans from the end of the list, so the most recently added rectangle wins. Only a
            // selected rectangle's close icon counts, with the icon width as the hit size.
            for (int i = rectList.size() - 1; i >= 0; i--) {
                DrawRect rect = rectList.get(i);
                // 点中了被选取的框的关闭点图标
                if (rect.selectStatus == SelectStatus.SELECTED_STATUS &&
                        rect.isPointClicked(curX, curY, IconWidth, getClosePointOf(rect))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected synchronized boolean isTouchHandled() {
        // Same tap test as isClickOnSelectedRect, but checked against the confirm point of
        // selected rectangles in the active layer.
        if (Math.abs(startX - stopX) < touchSlop && Math.abs(startY - stopY) < touchSlop) {
            int curX = Math.abs((startX + stopX) / 2);
            int curY = Math.abs((startY + stopY) / 2);
            List<DrawRect> rectList = getCurrentDrawRects();
            int IconWidth = closeIconBitmap.getWidth();
            for (int i = rectList.size() - 1; i >= 0; i--) {
                DrawRect rect = rectList.get(i);
                // 点中了被选取的框的确认点图标
                if (rect.selectStatus == SelectStatus.SELECTED_STATUS) {
                    if (rect.isPointClicked(curX, curY, IconWidth, getConfirmPointOf(rect))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected void handleWallHandleClick(int index, VirtualWallBean curWall) {
        // A hit on the close point does nothing unless useSolidLine is set. backupWall is kept
        // while roomEditState is on, and for a wall that stays selected (supportSelectStartPoint,
        // as clearWallSelection leaves it), so a wall the tick refused can still be moved.
        if (curWall.isSelectClosePoint(startX, startY)) { // 点击关闭点：取消虚拟墙的选中状态
            if (!useSolidLine) {
                return ;
            }
            virtualWalls = clearWallSelection(virtualWalls);
            if (!roomEditState && !curWall.isSupportSelectStartPoint()) {
                backupWall = null;
            }
            // The listener is notified after the wall list has changed.
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        } else if (curWall.isSelectConfirmPoint(startX, startY)) { // 点击确认点：删除该虚拟墙
            // index must be curWall's position in virtualWalls, or the wrong wall is removed.
            virtualWalls.remove(index);
            backupWall = null;
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }
    }

    /**
     * Matches any rectangle containing the point, selected or not; onLineTouch uses it to pick the
     * layer.
     */
    protected boolean isRectClickedInList(List<DrawRect> rectList, int curX, int curY) {
        for (int i = rectList.size() - 1; i >= 0; i--) {
            DrawRect rect = rectList.get(i);
            if (rect.isRectClicked(rect, curX, curY)) {
                return true;
            }
        }
        return false;
    }


    // 当前编辑的图层最后绘制，避免被其他图层覆盖
    private void redrawAllLayers() {
        // drawVirtualWalls and the setCurMapEditType calls change mapEditType, so the caller's
        // value is saved and restored at the end.
        int savedType = mapEditType;
        // The active layer is drawn last. For NO_GO_ZONE the order is walls, scrubbing zones, then
        // no-go zones.
        if(mapEditType == LucyMapEditerType.VIRTUAL_WALL) {
            setCurMapEditType(LucyMapEditerType.NO_GO_ZONE);
            redrawCanvas(false, false);
            setCurMapEditType(LucyMapEditerType.NO_GO_ZONE_SCRUBBING);
            redrawCanvas(false, false);
            drawVirtualWalls();
        } else if(mapEditType == LucyMapEditerType.NO_GO_ZONE) {
            drawVirtualWalls();
            setCurMapEditType(LucyMapEditerType.NO_GO_ZONE_SCRUBBING);
            redrawCanvas(false, false);
            setCurMapEditType(LucyMapEditerType.NO_GO_ZONE);
            redrawCanvas(false, false);
        } else {
            drawVirtualWalls();
            setCurMapEditType(LucyMapEditerType.NO_GO_ZONE);
            redrawCanvas(false, false);
            setCurMapEditType(LucyMapEditerType.NO_GO_ZONE_SCRUBBING);
            redrawCanvas(false, false);
        }
        needRefreshActionUp = false;
        setCurMapEditType(savedType);
    }

    /** 根据点击位置切换当前编辑的图层 */
    @Override
    protected void onLineTouch(int curX, int curY, int lineStartX, int lineStartY) {
        // Works on the midpoint of the gesture's start and end points.
        curX = (curX + lineStartX) / 2;
        curY = (curY + lineStartY) / 2;
        // A tap on a selected item's confirm or close icon returns early here, leaving the layer
        // and selections unchanged.
        int selectedIndex = findSelectedWallIndex(curX, curY, virtualWalls);
        if (selectedIndex >= 0 && selectedIndex < virtualWalls.size()) {
            VirtualWallBean selectedWall = virtualWalls.get(selectedIndex);
            if (selectedWall.isSelectVirtualWallWithConfirmClosePoint(curX, curY)) {
                return;
            }
        }
        List<DrawRect> noGoRects = noGoZoneRects;
        int noGoIndex = findSelectedRectIndex(curX, curY, noGoRects);
        int iconW = closeIconBitmap.getWidth();
        if (noGoIndex >= 0 && noGoIndex < noGoRects.size()) {
            DrawRect noGoRect = noGoRects.get(noGoIndex);
            if (noGoRect.isRectClickedWithConfirmClosePointForViva(curX, curY, iconW)) {
                return;
            }
        }
        List<DrawRect> scrubbingRectList = scrubbingRects;
        int scrubbingIndex = findSelectedRectIndex(curX, curY, scrubbingRectList);
        if (scrubbingIndex >= 0 && scrubbingIndex < scrubbingRectList.size()) {
            DrawRect scrubbingRect = scrubbingRectList.get(scrubbingIndex);
            if (scrubbingRect.isRectClickedWithConfirmClosePointForViva(curX, curY, iconW)) {
                return;
            }
        }
        // When items overlap, walls take priority, then no-go rectangles, then scrubbing
        // rectangles. Choosing a layer resets the other two layers' lists.
        if (hitVirtualWall(virtualWalls, curX, curY)) {
            hasChanged = true;
            mapEditType = LucyMapEditerType.VIRTUAL_WALL;
            curDrawType = DrawType.VIRTUAL_WALL;
            // wasDeselected is set only on a layer change, never cleared here.
            if (lastMapEditType != LucyMapEditerType.VIRTUAL_WALL) {
                wasDeselected = true;
            }
            lastMapEditType = LucyMapEditerType.VIRTUAL_WALL;
            scrubbingRects = resetRects(scrubbingRects);
            noGoZoneRects = resetRects(noGoZoneRects);
        } else if (isRectClickedInList(noGoZoneRects, curX, curY)) {
            hasChanged = true;
            mapEditType = LucyMapEditerType.NO_GO_ZONE;
            curDrawType = DrawType.RECT;
            if (lastMapEditType != LucyMapEditerType.NO_GO_ZONE) {
                wasDeselected = true;
            }
            lastMapEditType = LucyMapEditerType.NO_GO_ZONE;
            scrubbingRects = resetRects(scrubbingRects);
            virtualWalls = resetWallStatus(virtualWalls);
        } else if (isRectClickedInList(scrubbingRects, curX, curY)) {
            hasChanged = true;
            mapEditType = LucyMapEditerType.NO_GO_ZONE_SCRUBBING;
            if (lastMapEditType != LucyMapEditerType.NO_GO_ZONE_SCRUBBING) {
                wasDeselected = true;
            }
            lastMapEditType = LucyMapEditerType.NO_GO_ZONE_SCRUBBING;
            curDrawType = DrawType.RECT;
            noGoZoneRects = resetRects(noGoZoneRects);
            virtualWalls = resetWallStatus(virtualWalls);
        }
    }

    private boolean hitVirtualWall(List<VirtualWallBean> walls, int curX, int curY) {
        int index = findWallIndexAt(curX, curY, walls);
        // Any in-range index counts as a hit, so a negative result means no wall was found.
        return index >= 0 && index < walls.size();
    }

    /**
     * Hit tests and icon drawing get the close and confirm points through these two methods, so
     * they all use the Viva positions.
     */
    protected GridPoint getClosePointOf(DrawRect rect) {
        return rect.getVivaClosePoint();
    }

    protected GridPoint getConfirmPointOf(DrawRect rect) {
        return rect.getVivaConfirmPoint();
    }

    @Override
    protected void drawSelectedHandles() {
        List<DrawRect> curDrawRects = getCurrentDrawRects();
        for (int i = 0; i < curDrawRects.size(); i++) {
            DrawRect rect = curDrawRects.get(i);
            //只绘制出被选中的多边形的关闭点图标
            if (rect.selectStatus == SelectStatus.SELECTED_STATUS) {
                int icon_r = closeIconBitmap.getHeight() / 2;
                GridPoint closePoint = getClosePointOf(rect);
                float x = closePoint.getX() - icon_r;
                float y = closePoint.getY() - icon_r;
                canvas.translate(x, y);
                canvas.drawBitmap(closeIconBitmap, new Matrix(), bitmapPaint);
                canvas.translate(-x, -y);
            }
        }
    }

    /***
     * 添加禁区
     */
    public void addNoGoZone() {
        // Unlike addDesignateRect, the existing no-go zones keep their selection state when a new
        // one is added.
        if (noGoZoneRects.size() > 20) {
            ToastUtils.showShort(R.string.max_cannot_add);
            return ;
        }
        int rectTop = ScreenUtils.dpToPx(60);
        int rectWidth = ScreenUtils.dpToPx(110);
        int rectHeight = ScreenUtils.dpToPx(110);
        int rectLeft = (getWidth() - rectWidth) / 2;
        int rectRight = rectLeft + rectWidth;
        int rectBottom = rectTop + rectHeight;

        mapEditType = LucyMapEditerType.NO_GO_ZONE;
        curDrawType = DrawType.RECT;

        DrawRect newRect = new DrawRect(rectLeft, rectTop, rectRight, rectBottom,
                LucyMapEditerType.NO_GO_ZONE, SelectStatus.SELECTED_STATUS);
        noGoZoneRects.add(newRect);
    }

    /** 添加默认位置的虚拟墙 */
    public void addDefaultVirtualWall() {
        if (virtualWalls.size() > 20) {
            ToastUtils.showShort(R.string.max_cannot_add);
            return;
        }
        // A horizontal wall 100 dp long at 80 dp from the top, centred; with 1080 px and 300 px
        // for the length it spans x 390 to 690.
        int wallY = ScreenUtils.dpToPx(80);
        int wallW = ScreenUtils.dpToPx(100);
        int wallStartX = (getWidth() - wallW) / 2;
        int wallStopX = (getWidth() + wallW) / 2;
        mapEditType = LucyMapEditerType.VIRTUAL_WALL;
        curDrawType = DrawType.VIRTUAL_WALL;
        VirtualWallBean newWall = new VirtualWallBean(wallStartX, (float) wallY, wallStopX, (float) wallY);
        newWall.setSupportSelectStartPoint(true);
        newWall.setSelected(VirtualWallStatus.SELECTED_STATUS);
        // The list and backupWall each receive their own clone() result, and editingWallIndex then
        // points at the appended entry.
        virtualWalls.add(newWall.clone());
        newWall.setSelected(VirtualWallStatus.SELECTED_STATUS);

        editingWallIndex = virtualWalls.size() - 1;
        backupWall = newWall.clone();
        editingWall.setSupportSelectStartPoint(true);
    }

    @Override
    protected void startNewWall() {
    }

    /**
     * 虚拟墙列表为空时，添加一条选中状态的虚拟墙
     * @param start 线段起点
     * @param stop 线段终点
     */
    public void addVirtualWall(FloatPoint start, FloatPoint stop) {
        // True when the list is empty, so a wall is added only if no wall exists yet.
        boolean contains = virtualWalls.isEmpty();
        if(contains) { //虚拟墙列表为空时才添加
            //坐标加上边距偏移
            useSolidLine = true;
            virtualWallPaint.setColor(context.getResources().getColor(R.color.cramming_wall));
            pointIconBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_selection_oval_c);
            scaledPointIconBitmap = MapBitmapView.scaleBitmap(pointIconBitmap, 1.0f, true);
            mapEditType = LucyMapEditerType.VIRTUAL_WALL;

            curDrawType = DrawType.VIRTUAL_WALL;
            // Moves the points into view coordinates by adding viewPadding, then widens each x end
            // by half of it. With padding 40, start (10,20) and stop (50,20) become (30,60) and
            // (110,60).
            float offsetX = start.getX() + viewPadding;
            float offsetY = start.getY() + viewPadding;
            float offsetXEnd = stop.getX() + viewPadding;
            float offsetYEnd = stop.getY() + viewPadding;
            float editOffSetX = viewPadding/2;
            VirtualWallBean locWall = new VirtualWallBean(offsetX - editOffSetX, offsetY, offsetXEnd + editOffSetX, offsetYEnd);
            locWall.setSupportSelectStartPoint(true);
            locWall.setSelected(VirtualWallStatus.SELECTED_STATUS);
            virtualWalls.add(locWall.clone());
            editingWallIndex = virtualWalls.size() - 1;
            // backupWall is locWall itself, while the list holds a clone of it.
            backupWall = locWall;
            editingWall.setSupportSelectStartPoint(true);
            invalidate();
        }
    }


    @Override
    protected void onPostDraw() {
        // Draws rotateIconBitmap centred on the confirm point of each selected rectangle in the
        // active layer.
        List<DrawRect> curDrawRects = getCurrentDrawRects();
        for (int i = 0; i < curDrawRects.size(); i++) {
            DrawRect rect = curDrawRects.get(i);
            //绘制被选中的多边形的确认点图标
            if (rect.selectStatus == SelectStatus.SELECTED_STATUS) {
                int offset = rotateIconBitmap.getHeight() / 2;
                GridPoint confirmPoint = getConfirmPointOf(rect);
                float x2 = confirmPoint.getX() - offset;
                float y2 = confirmPoint.getY() - offset;
                canvas.translate(x2, y2);
                canvas.drawBitmap(rotateIconBitmap, new Matrix(), bitmapPaint);
                canvas.translate(-x2, -y2);
            }
        }
    }

    public void setNeedRefreshActionUp(boolean needRefresh) {
        // Also resets actionUpRefreshed, which only this method writes.
        needRefreshActionUp = needRefresh;
        actionUpRefreshed = false;
    }

    /***
     * 设置拖布清扫区域并刷新绘制
     */
    public void setNoGoZoneScrubbingRectList(List<DrawRect> rectList){
        applyScrubbingRects(rectList, true);
    }

    /***
     * 去除边距后的拖布清扫区域
     */
    public List<DrawRect> getDrawNoGoZoneScrubbingRectList() {
        // Returns the same result as getCurrentDrawRectScrubbingRemovePadding.
        return subtractPaddingRects(scrubbingRects);
    }

    public List<DrawRect> getCurrentDrawRectNoGoZoneRemovePadding(){
        return subtractPaddingRects(noGoZoneRects);
    }

    public List<DrawRect> getCurrentDrawRectScrubbingRemovePadding(){
        return subtractPaddingRects(scrubbingRects);
    }


    @Override
    protected Paint getCurDotPaint(){
        // Only the scrubbing layer uses its own outline paint; every other layer uses the
        // parent's.
        if(mapEditType == LucyMapEditerType.NO_GO_ZONE_SCRUBBING){
            return scrubbingPaint;
        }
        return super.getCurDotPaint();
    }

    //当前编辑图层对应的多边形链表
    @Override
    protected List<DrawRect> getCurrentDrawRects() {
        List<DrawRect> rectList = new ArrayList<DrawRect>();
        if (mapEditType == LucyMapEditerType.NO_GO_ZONE_SCRUBBING) {
            // Returns the live field, so changes made through the result alter scrubbingRects
            // directly.
            rectList = scrubbingRects;
        } else {
            rectList = super.getCurrentDrawRects();
        }
        return rectList;
    }

    //按当前编辑图层的类型，放入对应的多边形链表中
    @Override
    protected void setCurrentDrawRects(List<DrawRect> rectList) {
        // Stores the list by reference in the field of the active layer.
        if (mapEditType == LucyMapEditerType.NO_GO_ZONE_SCRUBBING) {
            scrubbingRects = rectList;
        } else {
            super.setCurrentDrawRects(rectList);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.canvas = canvas;
        canvas.drawColor(Color.TRANSPARENT);
        // Draws all three layers on every frame, unlike the designate-area subclass, which draws
        // only its own layer.
        redrawAllLayers();
    }

    @Override
    protected void addRect(List<DrawRect> rectList) {
    }

}
