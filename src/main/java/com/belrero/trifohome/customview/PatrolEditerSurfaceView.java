/*
 * Edits a patrol route of up to ten points, each stored as a DrawLine with a position, an order
 * and a select status, drawn over the no-go zones of the base editor. A tap (start and stop within
 * touchSlop) reaches handleClick through canFinish: it removes selected points, selects a hit
 * point or adds a new one after dock, no-go and room checks. A drag starting on the last point
 * makes canDraw back up the list and move that point; canFinish rechecks where it lands, restores
 * the backup on failure and redraws.
 */
package com.belrero.trifohome.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.belrero.trifohome.OpencvJniHelper;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.DrawLine;
import com.belrero.trifohome.bean.DrawRect;
import com.belrero.trifohome.bean.MapGrid;
import com.belrero.trifohome.bean.LucyMapType.LucyMapEditerType;

import app.lucy.map.FloatPoint;
import app.lucy.map.GridPoint;

import app.device.command.SessionState;

import app.listener2.HomeViewListener;

import app.util.NoopReporter;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Point;

public class PatrolEditerSurfaceView extends LucyMapEditerSurfaceView {
    protected Point dockPoint;
    protected Bitmap dotBitmap = null;
    protected Bitmap selectedDotBitmap = null;
    protected float dockMinDistance;

    /**
     * Half-width of the square hit box around each point, 15dp in pixels.
     */
    private final int dotHitRadius = ScreenUtils.dp2px(15.0F);
    /**
     * Snapshot of drawLines taken when a drag begins; canFinish restores from it when the dropped
     * point is rejected.
     */
    private List<DrawLine> lineBackup = new ArrayList<>();

    /**
     * Highest order in the list, or 0 when it is empty.
     */
    private int getMaxOrder(List<DrawLine> drawLines) {
        int max = 0;
        for (int i = 0; i < drawLines.size(); i++) {
            int order = drawLines.get(i).getOrder();
            if (max < order) {
                max = order;
            }
        }
        return max;
    }

    /**
     * Hit box is 2*dotHitRadius wide, centred on the point raised by the dot height; e.g. radius
     * 45, height 40 and a point at (100,200) accept x 55..145 and y 115..205, bounds included.
     */
    private synchronized boolean isTouchingLine(int x, int y, DrawLine line) {
        boolean result = false;

        if (dotBitmap == null) {
            dotBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.line_point);
        }
        int bitHeight = dotBitmap.getHeight();

        int left = (int) line.getxPos() - dotHitRadius;
        int top = (int) line.getyPos() - dotHitRadius - bitHeight;
        int right = (int) line.getxPos() + dotHitRadius;
        int bottom = (int) line.getyPos() + dotHitRadius - bitHeight;


        if ((x >= left && x <= right) && (y >= top && y <= bottom)) {
            result = true;
        }
        return result;
    }


    /**
     * Walks from the list end, so the latest point wins where boxes overlap. Points checked before
     * the hit become NORMAL; the hit one becomes SELECTED and moves to the end, making it the
     * point canDraw can drag. Points earlier in the list than the hit keep their status.
     */
    private boolean selectLineAtPoint(List<DrawLine> layer, GridPoint curClickPoint) {
        boolean succeed = false;
//        需要把点图标的位置关系计算进去
        for (int i = layer.size() - 1; i >= 0; i--) {
            DrawLine line = layer.get(i);
            if (isTouchingLine(curClickPoint.getX(), curClickPoint.getY(), line)) {
                line.selectStatus = SelectStatus.SELECTED_STATUS;
                layer.remove(i);
                layer.add(line);
                succeed = true;
                break;
            } else {
                line.selectStatus = SelectStatus.NORMAL_STATUS;
            }
        }
        return succeed;
    }

    /**
     * Only strictly closer than dockMinDistance counts, and with no dockPoint nothing is near;
     * dockPoint already includes viewPadding, so x and y are view coordinates.
     */
    private boolean isNearDock(float x, float y) {
        boolean result = false;
        if (dockPoint != null) {
            double distance = ScreenUtils.getDistance(dockPoint.x, dockPoint.y, x, y);
            if (dockMinDistance > distance) {
                result = true;
            }
        }
        return result;
    }

    private void initPaints(Context context) {
        // The same offset is added to the dock point and removed again in isInValidArea.
        viewPadding = HomeViewListener.itemHeight;
        noGoFillColor = context.getResources().getColor(R.color.homepageViralLinkNoGoFill);
        noGoStrokeColor = context.getResources().getColor(R.color.homepageViralLinkNoGoStroke);
        noGoDotPaint.setColor(noGoStrokeColor);
        noGoDotPaint.setStyle(Paint.Style.STROKE);
        noGoDotPaint.setStrokeWidth(ScreenUtils.dp2pxByContext(context, 5.0F));
        noGoDotPaint.setPathEffect(null);
        noGoDotPaint.setAntiAlias(true);
    }

    private GridPoint getCurClickPoint() {
        // Midpoint of the down and up positions, e.g. (100,200) and (104,206) give (102,203).
        int curClickX = Math.abs(startX + stopX) / 2;
        int curClickY = Math.abs(startY + stopY) / 2;
        return new GridPoint(curClickX, curClickY);
    }

    public PatrolEditerSurfaceView(Context context) {
        super(context);
        initPaints(context);
    }

    public PatrolEditerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public PatrolEditerSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    @Override
    protected void drawLinesWithAnim(List<DrawLine> layer, boolean forceEnd, boolean isFinishLine) {
        // Only the dots are drawn here; forceEnd and isFinishLine are ignored.
        if (null == canvas) {
            return;
        }
        canvas.drawColor(0);
        if (layer.size() > 0) {
            // Plain markers are drawn first and selected markers after, so the selected ones lie
            // on top.
            drawLineDots(layer);
            drawSelectedDots(layer);
        }
    }

    /**
     * Draws point_selected centred on getDotPosition for SELECTED and MOVE points; the translation
     * is undone after each one, leaving the canvas offset unchanged.
     */
    protected void drawSelectedDots(List<DrawLine> layer) {
        if (selectedDotBitmap == null) {
            selectedDotBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.point_selected);
        }
        Paint curDotPaint = getCurDotPaint();
        for (int i = 0; i < layer.size(); i++) {
            DrawLine line = layer.get(i);
            if (line.getSelectStatus() == SelectStatus.SELECTED_STATUS || line.getSelectStatus() == SelectStatus.MOVE_STATUS) {
                FloatPoint centerPoint = getDotPosition(line);
                int diffX = selectedDotBitmap.getWidth() / 2;
                int diffY = selectedDotBitmap.getHeight() / 2;

                FloatPoint point = new FloatPoint(centerPoint.x - diffX, centerPoint.y - diffY);
                canvas.translate(point.x, point.y);
                canvas.drawBitmap(selectedDotBitmap, new Matrix(), curDotPaint);
                canvas.translate(-point.x, -point.y);
            }
        }
    }

    /**
     * Returns (x + half the dot width, y - dot height), halving the width as an int, e.g. a 40x40
     * dot at (100,200) gives (120,160); the selected marker and the tap test in
     * isClickOnSelectedRect both use this point.
     */
    public FloatPoint getDotPosition( final DrawLine line) {
        if (dotBitmap == null) {
            dotBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.line_point);
        }
        float dotX = line.getxPos();
        float dotY = line.getyPos();

        float drawX = dotX + dotBitmap.getWidth() / 2;
        float drawY = dotY - dotBitmap.getHeight();
        return new FloatPoint(drawX, drawY);
    }

    @Override
    protected void onDrawBase() {
        // The base layer holds only the no-go zone rectangles.
        drawRectLayer(noGoFillColor, noGoStrokeColor, noGoZoneRects, LucyMapEditerType.NO_GO_ZONE);
    }

    /**
     * Returns null for an empty list.
     */
    protected DrawLine getLastLine(List<DrawLine> lines) {
        DrawLine line=null;
        if (lines.size() > 0) {
            line = lines.get(lines.size() - 1);
        }
        return line;
    }

    /**
     * Corners are put into min/max order first, so rectangles drawn in any direction work; bounds
     * are strict, so a point on an edge is outside.
     */
    protected boolean isInForbiddenRect(float x, float y, List<DrawRect> layer) {
        boolean result = false;
        for (int i = layer.size() - 1; i >= 0; i--) {
            DrawRect drawRect = layer.get(i);
            int startDrawX = drawRect.startX;
            int startDrawY = drawRect.startY;
            int stopDrawX = drawRect.stopX;
            int stopDrawY = drawRect.stopY;
            int temp;
            if (startDrawX > stopDrawX) {
                temp = stopDrawX;
                stopDrawX = startDrawX;
                startDrawX = temp;
            }
            if (startDrawY > stopDrawY) {
                temp = stopDrawY;
                stopDrawY = startDrawY;
                startDrawY = temp;
            }

//        判断是否在禁区内
            if ((x > startDrawX && x < stopDrawX) && (y > startDrawY && y < stopDrawY)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Turns view coordinates into map cells by removing viewPadding and dividing by pointScale,
     * e.g. x 130 with padding 30 and scale 2 gives 50; a negative room index means no room.
     * Without a valid grid every point is rejected.
     */
    public boolean isInValidArea(float x, float y) {
        int paddingOffset = viewPadding;
        float scale = pointScale;
        boolean result = false;
        MapGrid mapGrid = SessionState.getInstance().getMapState().getMapGrid();
        if (mapGrid != null && mapGrid.isGridValid()) {
            float mapX = (x - paddingOffset) / scale;
            float mapY = (y - paddingOffset) / scale;
            int roomIndex = OpencvJniHelper.getInstance().getRoomIndexByPoint(mapGrid.getImgMatLucyRoomLabel(), (int) mapX, (int) mapY);
            if (roomIndex >= 0) {
                result = true;
            }
        }
        return result;
    }

    @Override
    protected synchronized boolean isClickOnSelectedRect() {
        // Only a tap counts; any SELECTED point (MOVE is not checked) whose dot position lies
        // strictly within 10dp of the tap midpoint on both axes gives true.
        if (((Math.abs(startX - stopX)) < touchSlop) && (Math.abs(startY - stopY)) < touchSlop) {
            for (int i = drawLines.size() - 1; i >= 0; i--) {
                DrawLine drawLine = drawLines.get(i);

                if (drawLine.selectStatus == SelectStatus.SELECTED_STATUS) {
                    GridPoint curClickPoint = getCurClickPoint();
                    int clickPointX = curClickPoint.x;
                    int clickPointY = curClickPoint.y;
                    int clickRange = ScreenUtils.dp2px(10.0F);
                    FloatPoint dotPosition = getDotPosition(drawLine);
                    if ((clickPointX > dotPosition.x - clickRange && clickPointX < dotPosition.x + clickRange) &&
                            (clickPointY > dotPosition.y - clickRange && clickPointY < dotPosition.y + clickRange)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected boolean canDraw() {
        // A tap is left to canFinish; this branch only sends a report.
        if (((Math.abs(startX - stopX)) < touchSlop) && (Math.abs(startY - stopY)) < touchSlop) {
            NoopReporter.getInstance().report("1111111111onTouchEvent ACTION_MOVE dealLine 是点击或者选择的操作");
        } else {
            if (drawLines.size() > 0) {
                // Only the last point can be dragged, which is why both selecting and adding put
                // the point at the list end.
                DrawLine line = getLastLine(drawLines);
                //判断当前点是否击中线段
                if (!hasPendingChange && isTouchingLine(startX, startY, line)) {
                    hasPendingChange = true;
                    lineBackup = ScreenUtils.copyList(drawLines);
                }
                
                if (hasPendingChange) {
                    // The first move event only turns SELECTED into MOVE and later events move the
                    // point, so a NORMAL last point never moves.
                    if (line.selectStatus == SelectStatus.SELECTED_STATUS) {//当前线段可移动
                        selectLineForMove(line);
                    } else if (line.selectStatus == SelectStatus.MOVE_STATUS) {//移动线端
                        moveLine(line);
                    }
                }
            }
        }

        return true;
    }

    @Override
    protected boolean canFinish() {
        if (hasPendingChange) {
            if (drawLines.size() > 0) {
            DrawLine line = drawLines.get(drawLines.size() - 1);
            // The dropped point is checked against the dock, then the no-go zones, then the rooms;
            // the first failure replaces drawLines with a copy of the backup and shows that
            // check's toast.
            if (isNearDock(line.getxPos(), line.getyPos())) {//判断是否点中充电桩
                drawLines = ScreenUtils.copyList(lineBackup);
                ToastUtils.showLong(R.string.viralLink_tip_stopWarningCt);
            } else if (isInForbiddenRect(line.getxPos(), line.getyPos(), noGoZoneRects)) {
                drawLines = ScreenUtils.copyList(lineBackup);
                ToastUtils.showLong(R.string.viralLink_tip_stopWarning);
            } else if (!isInValidArea(line.getxPos(), line.getyPos())) {
                drawLines = ScreenUtils.copyList(lineBackup);
                ToastUtils.showLong(R.string.viralLink_tip_stopWarningAntiDrop);
            }
            // MOVE returns to SELECTED whether the drop was accepted or not.
            setMoveStateToSelectedDrawLine(drawLines);
            drawLinesOnly(drawLines, false);
            }
        } else if (((Math.abs(startX - stopX)) < touchSlop) && (Math.abs(startY - stopY)) < touchSlop) {//点击或者选择线
            handleClick(drawLines);
        }
        // Cleared on every finish, so the next gesture must hit a point again before it can drag.
        hasPendingChange = false;
        return true;
    }

    public void setDockMinDistance(float distance){
        dockMinDistance = distance;
    }

    /**
     * Stores the dock in view coordinates by adding viewPadding to both axes.
     */
    public void setDockPointAddPadding(Point point) {
        int padding = viewPadding;
        dockPoint = new Point(point.x + padding, point.y + padding);
    }

    protected void setMoveStateToSelectedDrawLine(List<DrawLine> drawLines) {
        for (int i = 0; i < drawLines.size(); i++) {
            if (drawLines.get(i).getSelectStatus() == SelectStatus.MOVE_STATUS) {
                drawLines.get(i).setSelectStatus(SelectStatus.SELECTED_STATUS);
            }
        }
    }

    protected void clearSelection(List<DrawLine> drawLines) {
        for (int i = 0; i < drawLines.size(); i++) {
            drawLines.get(i).setSelectStatus(SelectStatus.NORMAL_STATUS);
        }
    }

    /**
     * Hitting a selected point's marker removes every SELECTED point. Otherwise a hit selects that
     * point and shows the stopError toast, while a miss clears all selection and adds a SELECTED
     * point at the down position (not the tap midpoint) if that spot passes the dock, no-go and
     * room checks and fewer than 10 points exist. The list is redrawn in every case.
     */
    protected void handleClick(List<DrawLine> drawLines) {
        boolean isClicked = false;
        boolean isClickOnSelected = isClickOnSelectedRect();
        if (isClickOnSelected) {//点中已经选中的点：移除选中的点
            // Remaining orders are not renumbered, so removing order 1 from 0,1,2 leaves 0,2 and
            // the next new point gets 3.
            removeSelectedLines(drawLines);
            isClicked = true;
        }


        if (!isClicked) {
            boolean isSuccessSelectLine = selectLineAtPoint(drawLines, getCurClickPoint());
            if (!isSuccessSelectLine) {//没有点中任何点：清除所有已经选中的点；在当前点击处添加离散点

                clearSelection(drawLines);

                if (isNearDock(startX, startY)) {
                    ToastUtils.showLong(R.string.viralLink_tip_stopWarningCt);
                } else if (isInForbiddenRect(startX, startY, noGoZoneRects)) {
                    ToastUtils.showLong(R.string.viralLink_tip_stopWarning);
                } else if (!isInValidArea(startX, startY)) {
                    ToastUtils.showLong(R.string.viralLink_tip_stopWarningAntiDrop);
                } else if (drawLines.size() < 10) {
                    // The new point takes the order after the current highest, e.g. orders 0,1,2 give 3; an
                    // empty list gives 0.
                    int max = drawLines.isEmpty() ? 0 : getMaxOrder(drawLines) + 1;
                    DrawLine line = new DrawLine(startX, startY, max, SelectStatus.SELECTED_STATUS);
                    drawLines.add(line);
                    
                } else {
                    ToastUtils.showLong(R.string.viralLink_tip_stopWarningMax);
                }
            } else {//有选中点存在
                ToastUtils.showLong(R.string.viralLink_tip_stopError);
            }
        }
        drawLinesOnly(drawLines, false);
    }

    protected void moveLine(DrawLine line) {
        int diffX = 0;
        int diffY = 0;
        // A last touch of (0,0) is read as no earlier move in this gesture, so the shift is
        // measured from the down point, otherwise from the last move; e.g. start 100 and stop 110
        // give diffX 10, or 4 when lastTouchX is 106.
        if (lastTouchX == 0 && lastTouchY == 0) {
            diffX = stopX - startX;
            diffY = stopY - startY;
        } else {
            diffX = stopX - lastTouchX;
            diffY = stopY - lastTouchY;
        }


        // Only the coordinates of this temporary entry are copied onto line, which keeps its own
        // order and status.
        DrawLine curDrawLine = new DrawLine(line.getxPos() + diffX, line.getyPos() + diffY, line.getOrder(), SelectStatus.MOVE_STATUS);
        line.setxPos(curDrawLine.getxPos());
        line.setyPos(curDrawLine.getyPos());
    }

    @Override
    protected void drawLineDots(List<DrawLine> layer) {
        if (dotBitmap == null) {
            dotBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.line_point);
        }
        Paint curDotPaint = getCurDotPaint();
        for (int i = 0; i < layer.size(); i++) {
            DrawLine line = layer.get(i);
            // Each marker's horizontal centre sits on x and its bottom edge on y, e.g. a 40x40 dot
            // for (100,200) is drawn from (80,160).
            float diff = line.getxPos() - dotBitmap.getWidth() / 2;
            float top = line.getyPos() - dotBitmap.getHeight();
            canvas.translate(diff, top);
            canvas.drawBitmap(dotBitmap, new Matrix(), curDotPaint);
            canvas.translate(-diff, -top);
        }
    }

    protected void selectLineForMove(DrawLine line) {
        line.selectStatus = SelectStatus.MOVE_STATUS;
    }

    protected void removeSelectedLines(List<DrawLine> lines) {
        // The i-- after a removal re-reads the same index, so adjacent selected points are not
        // skipped; e.g. statuses S,S,N lose both S entries.
        for (int i = 0; i < lines.size(); i++) {
            try {
                DrawLine drawLine = lines.get(i);
                if (drawLine.getSelectStatus() == SelectStatus.SELECTED_STATUS) {
                    lines.remove(i--);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
