package com.belrero.trifohome.customview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.DrawRect;
import com.belrero.trifohome.bean.LucyMapType.LucyMapEditerType;

import java.util.ArrayList;
import java.util.List;

/**
 * Map editor for carpets: edit type 8 picks carpets (outlined with the selected-path paint), edit
 * type 9 draws the areas where carpets are not detected. Rect lists are kept in view pixels with
 * padding; the RemovePadding getters return them without it.
 */
public class CarpetEditSurfaceView extends LucyMapEditerSurfaceView {
    private List<DrawRect> noDetectionRects = new ArrayList<>();
    private Paint selectedPathPaint;
    private boolean needShowUnCheckedArea = false;

    {
        // the editor opens picking carpets (the screen switches to 9 only to draw an area)
        mapEditType = LucyMapEditerType.CARPET_AREA;
        curDrawType = DrawType.RECT;
    }

    public CarpetEditSurfaceView(Context context) {
        super(context);
    }

    public CarpetEditSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarpetEditSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public List<DrawRect> getCarpetRemovePaddingList() {
        return subtractPaddingRects(carpetRects);
    }

    public List<DrawRect> getCarpetNoDetectionRemovePaddingList() {
        return subtractPaddingRects(noDetectionRects);
    }

    public void setDrawCarpetNoDetectionRectList(List<DrawRect> rects) {
        noDetectionRects = copyRects(rects);
    }

    public void setNeedShowUnCheckedArea(boolean needShowUnCheckedArea) {
        this.needShowUnCheckedArea = needShowUnCheckedArea;
    }

    public void setCurDrawCarpetSelectedPathPaint(Paint paint) {
        selectedPathPaint = paint;
    }

    /** No carpet stays selected. */
    public void resetCarpetSelection() {
        resetRects(carpetRects);
    }

    /** The next drag draws a new rect into the current layer. */
    public void startDrawing() {
        isMoving = false;
        startX = stopX = startY = stopY = -1;
    }

    @Override
    protected List<DrawRect> getCurrentDrawRects() {
        if (mapEditType == LucyMapEditerType.CARPET_AREA) {
            return carpetRects;
        } else if (mapEditType == LucyMapEditerType.CARPET_NO_DETECTION_AREA) {
            return noDetectionRects;
        }
        return super.getCurrentDrawRects();
    }

    @Override
    protected void setCurrentDrawRects(List<DrawRect> list) {
        if (mapEditType == LucyMapEditerType.CARPET_AREA) {
            carpetRects = list;
        } else if (mapEditType == LucyMapEditerType.CARPET_NO_DETECTION_AREA) {
            noDetectionRects = list;
        } else {
            super.setCurrentDrawRects(list);
        }
    }

    /**
     * A carpet (edit type 8) whose delete mark is tapped stays until the removal is confirmed: the
     * editor asks first (onDelete, while it is selected) and then shows what the robot keeps.
     */
    @Override
    protected void removeLastRect(List<DrawRect> list) {
        if (mapEditType != LucyMapEditerType.CARPET_AREA) {
            super.removeLastRect(list);
        }
    }

    /** Edit type 9: the carpets under the no-detection areas being drawn. */
    @Override
    protected void drawCustomLayer() {
        drawCarpet();
        drawNoDetectionRects();
    }

    /** Outlines the picked carpets and, when asked, shows the no-detection areas on top. */
    @Override
    protected void onPostDraw() {
        if (mapEditType == LucyMapEditerType.CARPET_AREA) {
            if (needShowUnCheckedArea) {
                drawNoDetectionRects();
            }
            if (selectedPathPaint != null) {
                for (DrawRect rect : carpetRects) {
                    if (rect.selectStatus == SelectStatus.SELECTED_STATUS) {
                        Path path = new Path();
                        path.addRect(Math.min(rect.startX, rect.stopX), Math.min(rect.startY, rect.stopY),
                                Math.max(rect.startX, rect.stopX), Math.max(rect.startY, rect.stopY), Path.Direction.CW);
                        canvas.drawPath(path, selectedPathPaint);
                    }
                }
            }
        }
    }

    private void drawNoDetectionRects() {
        drawRectLayer(context.getResources().getColor(R.color.carpetUnchecked), context.getResources().getColor(R.color.carpetUnchecked), noDetectionRects, LucyMapEditerType.CARPET_NO_DETECTION_AREA);
    }
}
