/*
 * A map-edit view narrowed to the designate-area layer. Its constructors set the clean-zone
 * colours, the stroke paint and the close icon. addDesignateRect appends one selected rectangle to
 * cleanZoneRects near the top centre, with every other rectangle deselected. onDraw sets the edit
 * type to DESIGNATE_AREA and redraws only that layer through redrawCanvas, instead of the parent's
 * all-layer redraw.
 */
package com.belrero.trifohome.customview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.DrawRect;
import com.belrero.trifohome.bean.LucyMapType.LucyMapEditerType;
import com.belrero.trifohome.view.MapBitmapView;

import java.util.List;

import app.util.ScreenUtils;
import app.util.ToastUtils;

public class VivaDesignateAreaSurfaceView extends VivaMapEditSurfaceView {

    public VivaDesignateAreaSurfaceView(Context context) {
        super(context);
        initPaints(context);
    }

    public VivaDesignateAreaSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public VivaDesignateAreaSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * Runs after the parent constructor, so closeIconBitmap, which the parent's own initPaints
     * also set, is decoded and scaled again here.
     */
    private void initPaints(Context context) {
        cleanZoneFillColor = context.getResources().getColor(R.color.clean_zone_bkground);
        cleanZoneStrokeColor = context.getResources().getColor(R.color.clean_zone_stroke);
        lineDotPaint.setColor(cleanZoneStrokeColor);
        lineDotPaint.setStyle(Paint.Style.STROKE);
        lineDotPaint.setStrokeWidth(ScreenUtils.dpToPx(context,5));
        lineDotPaint.setPathEffect(null);
        lineDotPaint.setAntiAlias(true);
        closeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_small_del);
        closeIconBitmap = MapBitmapView.scaleBitmapFiltered(closeIconBitmap, bitmapScale);
    }


    @Override
    protected void addRect(List<DrawRect> rectList) {

    }

    public void addDesignateRect() {
        // The check rejects only when the size is above 20, so a list holding 20 still accepts one
        // more and tops out at 21 rectangles.
        if (cleanZoneRects.size() > 20) {
            ToastUtils.showShort(R.string.max_cannot_add);
            return ;
        }
        int rectTop = ScreenUtils.dpToPx(60);
        int rectWidth = ScreenUtils.dpToPx(110);
        int rectHeight = ScreenUtils.dpToPx(110);
        // Centres the rectangle horizontally; with a view 1080 px wide and 330 px for 110 dp, left
        // is 375 and right is 705.
        int rectLeft = (getWidth() - rectWidth) / 2;
        int rectRight = rectWidth + rectLeft;
        int rectBottom = rectTop + rectHeight;
        // Clears every existing selection so that the new rectangle is the only selected one.
        for (int i = 0; i < cleanZoneRects.size(); i++) {
            cleanZoneRects.get(i).setSelectStatus(SelectStatus.NORMAL_STATUS);
        }
        mapEditType = LucyMapEditerType.DESIGNATE_AREA;
        curDrawType = DrawType.RECT;
        DrawRect localRect = new DrawRect(rectLeft, rectTop, rectRight, rectBottom, LucyMapEditerType.DESIGNATE_AREA, SelectStatus.SELECTED_STATUS);
        cleanZoneRects.add(localRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.canvas = canvas;
        canvas.drawColor(0);

        // Set on every draw, so the layer redrawCanvas works on is DESIGNATE_AREA whatever type a
        // touch or add call left behind.
        setCurMapEditType(LucyMapEditerType.DESIGNATE_AREA);
        //指定区域图层
        redrawCanvas(false, false);
    }
}
