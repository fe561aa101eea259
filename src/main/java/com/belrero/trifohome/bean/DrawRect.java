/*
 * Holds an axis-aligned rectangle given by two corner points that need not be ordered, together
 * with an editor type, a selection and scale state and a path id. Helpers derive new rectangles
 * from it: grown or shrunk by a fixed dp padding, normalized so the start corner is the smaller
 * one, or traced as a closed Path. Hit tests check a touch against the rectangle, widened by a
 * tolerance shared across the view, and against small square markers anchored at the top corners
 * or beside the side midpoints. Equality and hashing use only the four coordinates and the editor
 * type.
 */
package com.belrero.trifohome.bean;

import android.graphics.Path;

import com.belrero.trifohome.customview.LucyMapEditerSurfaceView;

import app.lucy.map.GridPoint;

import java.io.Serializable;
import java.util.Objects;

import app.util.ScreenUtils;

public class DrawRect implements Serializable {

    /**
     * Must stay the same for instances serialized earlier to deserialize without a class mismatch.
     */
    private static final long serialVersionUID = 8711368826010013030L;

    public int startX;

    public int startY;

    public int stopX;

    public int stopY;

    public LucyMapEditerSurfaceView.SelectStatus selectStatus;

    public LucyMapEditerSurfaceView.ScaleDirection scaleStatus = LucyMapEditerSurfaceView.ScaleDirection.NOBOERDER;

    public int mapEditerType;

    /**
     * Left out of equals, hashCode and every copy, so a copy always starts with false.
     */
    private boolean isSelectedRunStatus = false;

    public int pathId;

    /**
     * 3.5 dp in pixels; getBigDrawRect adds it on every side and getSmallDrawRect removes it on
     * every side.
     */
    public int mLargeSmallRectPadding = ScreenUtils.dp2px(3.5f);

    /**
     * Zero by default, so the close and confirm points sit exactly on the top corners until a
     * caller changes it; each point moves by only half of it.
     */
    public int mCloseToLinePadding = 0;

    /**
     * 23 dp in pixels; sets how far the carpet close and confirm points sit outside the left and
     * right edges.
     */
    public int mCarpetCloseToLinePadding = ScreenUtils.dp2px((float) 23);

    /**
     * Extra margin around each marker square in isPointClicked, making its hit box 5 dp larger on
     * every side.
     */
    public int padding = ScreenUtils.dp2px(5.0f);

    /**
     * Corners are stored as given, unordered; pathId starts at 0 and scaleStatus at NOBOERDER.
     */
    public DrawRect(int startX, int startY, int stopX, int stopY, int mapEditerType, LucyMapEditerSurfaceView.SelectStatus selectStatus) {
        this.startX = startX;
        this.startY = startY;
        this.stopX = stopX;
        this.stopY = stopY;
        this.mapEditerType = mapEditerType;
        this.selectStatus = selectStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DrawRect drawRect = (DrawRect) o;
        return startX == drawRect.startX &&
                startY == drawRect.startY &&
                stopX == drawRect.stopX &&
                stopY == drawRect.stopY &&
                mapEditerType == drawRect.mapEditerType;
    }

    /**
     * Expects start to be the smaller corner. With a padding of 4 px, (10,10)-(50,50) becomes
     * (6,6)-(54,54). The copy keeps editor type and selection but not pathId or scaleStatus.
     */
    public DrawRect getBigDrawRect() {
        return new DrawRect(startX - mLargeSmallRectPadding, startY - mLargeSmallRectPadding, stopX + mLargeSmallRectPadding, stopY + mLargeSmallRectPadding, mapEditerType, selectStatus);
    }


    /**
     * Visits the start corner, then (startX, stopY), the stop corner and (stopX, startY), so the
     * outline is the same whichever corner is smaller.
     */
    public Path getPath() {
        Path path = new Path();

        path.moveTo(startX, startY);
        path.lineTo(startX, stopY);
        path.lineTo(stopX, stopY);
        path.lineTo(stopX, startY);
        path.lineTo(startX, startY);
        path.close();

        return path;
    }

    public int getPathId() {
        return pathId;
    }


    /**
     * Inverse of getBigDrawRect: with 4 px, (10,10)-(50,50) becomes (14,14)-(46,46); if a side is
     * shorter than twice the padding, start ends up past stop.
     */
    public DrawRect getSmallDrawRect() {
        return new DrawRect(startX + mLargeSmallRectPadding, startY + mLargeSmallRectPadding, stopX - mLargeSmallRectPadding, stopY - mLargeSmallRectPadding, mapEditerType, selectStatus);
    }


    /**
     * 获取排序后的DrawRect
     */
    public DrawRect getSortRect() {

        int mStartX = startX;
        int mStartY = startY;
        int mStopX = stopX;
        int mStopY = stopY;

        // Each axis is swapped on its own, e.g. (50,10)-(20,40) becomes (20,10)-(50,40).
        if (startX > stopX) {
            mStartX = stopX;
            mStopX = startX;
        }

        if (startY > stopY) {
            mStartY = stopY;
            mStopY = startY;
        }

        // Unlike the big and small copies, this one keeps pathId; scaleStatus returns to its
        // default.
        DrawRect selectRect = new DrawRect(mStartX, mStartY, mStopX, mStopY, mapEditerType, selectStatus);
        selectRect.setPathId(pathId);

        return selectRect;

    }


    /**
     * Left of the start edge by the carpet padding, at the vertical midpoint; integer division
     * drops any half, e.g. y 10 and 15 give 12.
     */
    public GridPoint getVivaCarpetClosePoint() {
        return new GridPoint(startX - mCarpetCloseToLinePadding, (startY + stopY) / 2);
    }

    public GridPoint getVivaCarpetConfirmPoint() {
        return new GridPoint(stopX + mCarpetCloseToLinePadding, (startY + stopY) / 2);
    }

    /**
     * With mCloseToLinePadding at 0 this is exactly (startX, startY); with 10 it becomes
     * (startX-5, startY-5). getVivaConfirmPoint does the same at the top-right corner.
     */
    public GridPoint getVivaClosePoint() {
        return new GridPoint(startX - mCloseToLinePadding / 2, startY - mCloseToLinePadding / 2);
    }

    public GridPoint getVivaConfirmPoint() {
        return new GridPoint(stopX + mCloseToLinePadding / 2, startY - mCloseToLinePadding / 2);

    }

    @Override
    public int hashCode() {
        return Objects.hash(startX, startY, stopX, stopY, mapEditerType);
    }

    /**
     * Treats point as the bottom-left corner of a rectSize square that extends up and right,
     * widened by padding, with strict bounds. Point (100,100), size 20, padding 5 accepts x
     * 96..124 and y 76..104.
     */
    public boolean isPointClicked(int x, int y, int rectSize, GridPoint point) {
        return x > point.getX() - padding && x < point.getX() + rectSize + padding && y > (point.getY() - padding - rectSize) && y < point.getY() + padding;
    }

    /**
     * Tests the rectangle passed in, not necessarily this one, ordering its corners in local
     * copies so the argument is not changed.
     */
    public boolean isRectClicked(DrawRect drawRect, int x, int y) {

        int mStartX = drawRect.startX;
        int mStartY = drawRect.startY;
        int mStopX = drawRect.stopX;
        int mStopY = drawRect.stopY;

        if (mStartX > mStopX) {
            mStartX = drawRect.stopX;
            mStopX = drawRect.startX;
        }

        if (mStartY > mStopY) {
            mStartY = drawRect.stopY;
            mStopY = drawRect.startY;
        }

        // 增加容差值
        int tolerance = LucyMapEditerSurfaceView.hitTolerance;
        // The static tolerance is read on every call, so changing it affects all rectangles at
        // once. Bounds are strict: (0,0)-(10,10) with tolerance 2 accepts x from -1 to 11.
        return x > mStartX - tolerance && x < mStopX + tolerance && y > mStartY - tolerance && y < mStopY + tolerance;

    }

    /**
     * True if the touch hits this rectangle or either top marker; the carpet points are not tested
     * here.
     */
    public boolean isRectClickedWithConfirmClosePointForViva(int x, int y, int rectSize) {
        boolean rectClick = isRectClicked(this, x, y);

        boolean closePointClick = isPointClicked(x, y, rectSize, getVivaClosePoint());

        boolean confirmPointClick = isPointClicked(x, y, rectSize, getVivaConfirmPoint());

        return rectClick || closePointClick || confirmPointClick;
    }

    public boolean isSelectedRunStatus() {
        return isSelectedRunStatus;
    }

    public void setMapEditerType(int mapEditerType) {
        this.mapEditerType = mapEditerType;
    }

    public void setPathId(int pathId) {
        this.pathId = pathId;
    }

    public void setScaleStatus(LucyMapEditerSurfaceView.ScaleDirection scaleStatus) {
        this.scaleStatus = scaleStatus;
    }

    public void setSelectStatus(LucyMapEditerSurfaceView.SelectStatus selectStatus) {
        this.selectStatus = selectStatus;
    }

    public void setSelectedRunStatus(boolean selectedRunStatus) {
        isSelectedRunStatus = selectedRunStatus;
    }

    public void setStartX(int startX) {
        this.startX = startX;
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }

    public void setStopX(int stopX) {
        this.stopX = stopX;
    }

    public void setStopY(int stopY) {
        this.stopY = stopY;
    }

    @Override
    public String toString() {
        return "DrawRect{" +
                "startX=" + startX +
                ", startY=" + startY +
                ", stopX=" + stopX +
                ", stopY=" + stopY +
                ", selectStatus=" + selectStatus +
                ", scaleStatus=" + scaleStatus +
                ", mapEditerType=" + mapEditerType +
                ", isSelectedRunStatus=" + isSelectedRunStatus +
                ", pathId=" + pathId +
                '}';
    }

    /**
     * Copies pathId and scaleStatus but not isSelectedRunStatus or the padding fields, which go
     * back to their defaults.
     */
    @Override
    public DrawRect clone() {
        DrawRect drawRect = new DrawRect(startX, startY, stopX, stopY, mapEditerType, selectStatus);
        drawRect.setPathId(pathId);
        drawRect.scaleStatus = scaleStatus;
        return drawRect;
    }
}
