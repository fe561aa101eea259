package com.belrero.trifohome.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.belrero.trifohome.bean.BarrierMapPositionBean;
import com.belrero.trifohome.bean.DockAreaPosition;
import com.belrero.trifohome.bean.LucyDesignateTypeBean;
import com.belrero.trifohome.bean.MapGrid;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Point;

import app.theme2.ThemeResources;
import app.util.GridMapParser;
import app.util.ScreenUtils;

/**
 * Transparent layer over the zoomable map picture. It draws the dock and the robot at a fixed size while following the picture's zoom (setLogoScaleByMagnifacat) and position
 * (setLayerOffset), and keeps the screen positions of the dock and carpets for tap tests. A map
 * pixel p lands on screen at offset + (mapStart + p × pointScale) × logoScale.
 */
public class LogoLayerMapBitmapView extends MapBitmapView {
    private float layerOffsetX = 0;
    private float layerOffsetY = 0;
    private boolean displayMode = true;
    private final Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final List<BarrierMapPositionBean> barrierMapPositionList = new ArrayList<>();

    public LogoLayerMapBitmapView(Context context) {
        super(context);
    }

    public LogoLayerMapBitmapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LogoLayerMapBitmapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Screen position of the picture's top-left corner; the logos move with it. */
    public void setLayerOffset(float left, float top) {
        layerOffsetX = left;
        layerOffsetY = top;
        postInvalidate();
    }

    public void setDisplayMode(boolean displayMode) {
        this.displayMode = displayMode;
        postInvalidate();
    }

    /** Forgets the drawn logos until the next refresh. */
    public void clearDrawing() {
        dockAreaPosition = null;
        barrierMapPositionList.clear();
        postInvalidate();
    }

    public DockAreaPosition getDockAreaPosition() {
        return dockAreaPosition;
    }

    /** Barrier icons drawn on this layer, in view pixels. The map carries no barrier positions yet. */
    public List<BarrierMapPositionBean> getBarrierMapPositionList() {
        return barrierMapPositionList;
    }

    /** The carpet zones with their corners in view pixels. */
    public List<LucyDesignateTypeBean> getCarpetMapPositionList() {
        List<LucyDesignateTypeBean> list = new ArrayList<>();
        for (LucyDesignateTypeBean carpet : carpetPoints) {
            LucyDesignateTypeBean bean = new LucyDesignateTypeBean();
            bean.setPathId(carpet.getPathId());
            List<Point> points = new ArrayList<>();
            for (Point p : carpet.getDesignateZonePoints()) {
                points.add(new Point(toViewX((float) (p.x * pointScale)), toViewY((float) (p.y * pointScale))));
            }
            bean.setDesignateZonePoints(points);
            list.add(bean);
        }
        return list;
    }

    /** The layer draws in onDraw; a refresh only schedules it. */
    @Override
    protected void drawMap() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!displayMode || mapGrid == null || isGridValueEmpty(mapGrid) || mapMidWidth == 0 || mapMidHeight == 0) {
            return;
        }
        if (!trailHidden && !chargingState && !(dockX == MapGrid.INIT_COORDINATE && dockY == MapGrid.INIT_COORDINATE && dockAngle == 0)) {
            if (dockBitmap == null) {
                dockBitmap = ScreenUtils.getBitmap(ThemeResources.dockLogo);
            }
            float size = robotRadius * 2.1f;
            int[] p = toScreenPoint(GridMapParser.toDisplayCoordinate(new int[]{dockX - mapGrid.getMidStartX(), dockY - mapGrid.getMidStartY()}, new int[]{mapMidWidth, mapMidHeight}));
            float x = toViewX(p[0]), y = toViewY(p[1]);
            drawLogo(canvas, dockBitmap, x, y, size, invertAngle(dockAngle));
            dockAreaPosition = new DockAreaPosition((int) (x - size / 2), (int) (y - size / 2), (int) (x + size / 2), (int) (y + size / 2));
        }
        Bitmap robot = chargingState ? getRobotChargingBitmap() : getRobotBitmap();
        if (robot != null) {
            int[] p = toScreenPoint(GridMapParser.toDisplayCoordinate(new int[]{robotX - mapGrid.getMidStartX(), robotY - mapGrid.getMidStartY()}, new int[]{mapMidWidth, mapMidHeight}));
            drawLogo(canvas, robot, toViewX(p[0]), toViewY(p[1]), robotRadius, invertAngle(robotAngle));
        }
    }

    private float toViewX(float bitmapX) {
        return layerOffsetX + (mapStartX + bitmapX) * logoScale;
    }

    private float toViewY(float bitmapY) {
        return layerOffsetY + (mapStartY + bitmapY) * logoScale;
    }

    private void drawLogo(Canvas canvas, Bitmap bitmap, float x, float y, float width, int angle) {
        float scale = width / bitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postRotate(angle);
        matrix.postScale(scale, scale);
        matrix.postTranslate(x, y);
        canvas.drawBitmap(bitmap, matrix, logoPaint);
    }
}
