/*
 * Lets the user pick rooms, drawn zones or semantic segments on a saved map and hands the picks
 * back through an EventBus event. The mode comes from the "designate_type" intent extra (4 rooms,
 * 2 zones, 5 segments), and the map picture comes from PicCache by the "map_name" extra. After the
 * first layout pass, the global layout listener fits the bitmap to the container, stores the
 * factor in mapScale and the pixels in mapMat, then calls refreshMap. refreshMap pulls the mode's
 * regions from SessionState, scales them into view pixels and draws outlines plus label views.
 * Taps toggle selection and redraw from a fresh clone of mapMat; the start button checks that
 * something is selected, divides zones and segments back by mapScale, posts the event and closes.
 */
package com.belrero.trifohome.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.OpencvJniHelper;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.LucyDesignateTypeBean;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;
import com.belrero.trifohome.bean.MapGrid;
import com.belrero.trifohome.bean.Rect2dPathId;
import com.belrero.trifohome.event.DesignateCleanInfoEvent;
import com.belrero.trifohome.view.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import app.listener2.GenericListener;
import app.theme2.ThemeResources;
import app.util.PicCache;
import app.util.ScreenUtils;
import app.util.StatusBarUtil;
import presenter.MainPresenter;
import roomclassify.BoundaryPoint;
import roomclassify.RoomClassifier;
import roomclassify.SemanticRegion;
import app.device.command.SessionState;

import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Point;

/**
 * 指定清扫
 */
public class DesignateCleanActivity extends BaseActivity<GenericListener, MainPresenter> implements GenericListener {

    /**
     * Shows the rendered map with overlays; tap coordinates from its touch listener are treated as
     * pixels of the scaled bitmap held in mapMat.
     */
    @BindView(R.id.ivwLucyMap)
    ImageView mIvLucyMap;
    /**
     * Container resized to the scaled bitmap; label views are added as its children, and
     * clearRoomLabels keeps only child 0.
     */
    @BindView(R.id.relLucyImage)
    RelativeLayout mRelLucyImage;
    @BindView(R.id.rel_lucy_image_total)
    RelativeLayout mRelLucyImageTotal;
    @BindView(R.id.tv_how_to_select_room)
    TextView mTvHowToSelectRoom;
    @BindView(R.id.title_bar_tv_add)
    TextView mitleBarTvAdd;
    /**
     * Background comes from the theme in setStartButtonBackground; a click runs the selection
     * checks and posts the event.
     */
    @BindView(R.id.btn_start_clean)
    protected Button mBtnStartClean;

    /**
     * Drawn on selected labels, and its intrinsic size also sets where every label is placed,
     * selected or not.
     */
    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;
    /**
     * Time of the last ACTION_DOWN in milliseconds, compared on ACTION_UP to tell a tap from a
     * long press.
     */
    private long downTime = 0;
    /**
     * A press held this many milliseconds or longer is not treated as a tap.
     */
    private int MAX_CLICK_TIME = 500;
    /**
     * Finger travel limit for a tap in pixels; the move on each axis must stay strictly below it.
     */
    private final int MAX_CLICK_DISTANCE = ScreenUtils.dpToPx(10.0F);
    /**
     * Press position in image-view pixels; up is reset to it on ACTION_DOWN and overwritten on
     * ACTION_UP.
     */
    int downX, downY;
    int upX, upY;
    /**
     * Stays null when no map name was passed, which makes the layout listener skip scaling and
     * refreshMap; otherwise it is replaced by the fitted copy.
     */
    private Bitmap mapBitmap;
    /**
     * View pixels per map pixel, 1 until the first layout; source coordinates are multiplied by it
     * for display and divided by it before export.
     */
    protected float mapScale = 1f;
    /**
     * Filled by refreshMap in room mode; it is also the list put on the event whatever the mode.
     */
    protected List<LucyRoomBoundaryBean> roomList = new ArrayList<>();
    /**
     * Zone outlines already multiplied by mapScale, each with its list index as path id, so hit
     * tests and drawing work in view pixels.
     */
    private List<LucyDesignateTypeBean> designateTypeList = new ArrayList<>();
    /**
     * Segment polygons already converted to view pixels by scaleSegmentsWithGrid; the flagged
     * state marks selection.
     */
    private List<SemanticRegion> segmentList = new ArrayList<>();
    /**
     * Fitted map pixels; every redraw draws on a clone, so outlines from an earlier state never
     * pile up on the base image.
     */
    protected Mat mapMat = new Mat();
    private int designateType = -1;//-1：未选择；2：指定区域；4：指定房间；5：特定方位

    @SuppressLint("ClickableViewAccessibility")
    private void initTouchListener() {
        // Acts only on ACTION_UP; returning true consumes ACTION_DOWN, which is needed for the
        // view to keep receiving the MOVE and UP events of the gesture.
        mIvLucyMap.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    upX = downX;
                    upY = downY;
                    downTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    upX = (int) event.getX();
                    upY = (int) event.getY();
                    // Tap test, e.g. down (100,200) and up (110,205) with a 30 px limit passes
                    // because 10 and 5 are both under 30.
                    if (Math.abs(upX - downX) < MAX_CLICK_DISTANCE && Math.abs(upY - downY) < MAX_CLICK_DISTANCE) {
                        // The midpoint of press and release is used as the tap point, in view
                        // pixels.
                        float x2D = (upX + downX) / 2f;
                        float y2D = (upY + downY) / 2f;
                        long currentTime = System.currentTimeMillis();
                        // Only presses shorter than MAX_CLICK_TIME count; longer holds fall
                        // through with no effect.
                        if (currentTime - downTime < MAX_CLICK_TIME) {
                            //点击事件
                            float x2Mat = x2D / mapScale;
                            // Room mode needs map coordinates because the label image in
                            // SessionState is not scaled; e.g. tap (300,160) with mapScale 2 gives
                            // (150,80).
                            float y2Mat = y2D / mapScale;
                            if (designateType == 4) {
                                // Looks up which room label covers the truncated map point; -1
                                // means the tap hit no room.
                                int room_idx = OpencvJniHelper.getInstance().getRoomIndexByPoint(SessionState.getInstance().getMapState().getMapInfo().getImgMatLucyRoomLabel(), (int) x2Mat, (int) y2Mat);
                                if (-1 != room_idx) {
                                    removeRoom(room_idx);
                                }
                            } else if (designateType == 2) {
                                // Zones are tested with the unscaled view point because
                                // designateTypeList already holds view-pixel outlines.
                                int pathID = findDesignateAt(x2D, y2D, designateTypeList);
                                if (-1 != pathID) {
                                    // Flips the hit zone in place, then rebuilds the markers and
                                    // the outline picture so both show the new state.
                                    designateTypeList = toggleDesignateType(designateTypeList, pathID);
                                    drawDesignateLabels(mRelLucyImage, designateTypeList);

                                    //切换指定清扫点的选中状态，以及绘制效果
                                    Bitmap bitmap = drawDesignateZones(designateTypeList, mapMat.clone());
                                    mIvLucyMap.setImageBitmap(bitmap);
                                }
                            } else if (designateType == 5) {
                                // Same flow as zones: hit-test in view pixels, flip, rebuild
                                // markers, redraw outlines on a fresh map clone.
                                int segId = findSegmentAt(x2D, y2D, segmentList);
                                if (-1 != segId) {
                                    segmentList = toggleSegment(segmentList, segId);
                                    drawSegmentLabels(mRelLucyImage, segmentList);
                                    Bitmap bitmap = drawSegments(segmentList, mapMat.clone());
                                    mIvLucyMap.setImageBitmap(bitmap);
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        });
    }

    /**
     * Unselected labels get no drawable, so they are empty padded image views that still take a
     * place in the container.
     */
    private void applySelectedDrawable(ImageView imageView, boolean selected) {
        if (selected) {
            imageView.setImageDrawable(selectedDrawable);
        }
    }

    /**
     * Places one marker in mRelLucyImage; point and left/top are container pixels, and the callers
     * shown pass 0 for left and top.
     */
    private void addRoomLabel(Point point, LucyRoomBoundaryBean roomInfoBean, int left, int top) {
        ImageView imageView = new ImageView(this);
        applySelectedDrawable(imageView, roomInfoBean.isSelected());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = ScreenUtils.dpToPx(5.0F);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Without a room name the marker is centred on the point; with one it sits left of (left,
        // top), offset by 7 dp and 2 dp.
        if (TextUtils.isEmpty(roomInfoBean.getRoomName())) {
            int x = (int) point.x;
            int y = (int) point.y;
            int height = selectedDrawable.getIntrinsicHeight();
            // Centring example: x 200, drawable width 40, padding 15 gives a left margin of 200 -
            // 20 - 15 = 165.
            lp.leftMargin = x - selectedDrawable.getIntrinsicWidth() / 2 - padding;
            lp.topMargin = y - height / 2 - padding;
        } else {
            lp.leftMargin = left - selectedDrawable.getIntrinsicWidth() - ScreenUtils.dpToPx(7.0F);
            lp.topMargin = top - ScreenUtils.dpToPx(2.0F);
        }
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setEnabled(false);
        mRelLucyImage.addView(imageView, lp);
    }

    private List<LucyDesignateTypeBean> toggleDesignateType(List<LucyDesignateTypeBean> designateTypeList, int pathId) {
        // Flips every entry whose path id matches, duplicates included; the beans are changed in
        // place and the same list is returned.
        for (int i = 0; i < designateTypeList.size(); i++) {
            LucyDesignateTypeBean lucyDesignateTypeBean = designateTypeList.get(i);
            int pathid = lucyDesignateTypeBean.getPathId();
            if (pathid == pathId) {
                lucyDesignateTypeBean.setSelected(!lucyDesignateTypeBean.isSelected());
                designateTypeList.set(i, lucyDesignateTypeBean);
            }
        }
        return designateTypeList;
    }

    private List<SemanticRegion> toggleSegment(List<SemanticRegion> segmentList, int id) {
        // Flips the flag of every segment with a matching id, changing the beans in place, and
        // returns the same list.
        for (int i = 0; i < segmentList.size(); i++) {
            SemanticRegion seg = segmentList.get(i);
            if (seg.getId() == id) {
                seg.setFlagged(!seg.isFlagged());
                segmentList.set(i, seg);
            }
        }
        return segmentList;
    }

    /**
     * 原始伸缩房间坐标
     */
    public static List<LucyRoomBoundaryBean> scaleRoomBoundaries(List<LucyRoomBoundaryBean> mFlags, float mapScale) {
        // Divides each boundary point by mapScale, e.g. (300,160) at scale 2 becomes (150,80). The
        // returned list is new, but it holds the same beans, whose boundaries are replaced. A
        // mapScale of 0 would give infinite coordinates.
        List<LucyRoomBoundaryBean> rooms = new ArrayList<>();
        for (int i = 0; i < mFlags.size(); i++) {
            LucyRoomBoundaryBean bean = mFlags.get(i);
            List<Point> mRoomBoundary2dScale = new ArrayList<>();
            List<Point> mRoomBoundary2d = bean.getRoomBoundary();
            for (int j = 0; j < mRoomBoundary2d.size(); j++) {
                Point p = mRoomBoundary2d.get(j);
                Point p2 = new Point(p.x / mapScale, p.y / mapScale);
                mRoomBoundary2dScale.add(p2);
            }
            bean.setRoomBoundary(mRoomBoundary2dScale);
            rooms.add(bean);
        }
        return rooms;
    }

    private List<LucyDesignateTypeBean> scaleDesignateTypes(List<LucyDesignateTypeBean> background, float mapScale) {
        // Converts view-pixel zones back to map coordinates in new beans that keep the selection
        // and path id; the path ids are the list indexes given by copyDesignateTypesScaled.
        List<LucyDesignateTypeBean> drawCleanZoneRectList = new ArrayList<>();
        for (int i = 0; i < background.size(); i++) {
            LucyDesignateTypeBean b = background.get(i);
            LucyDesignateTypeBean bean = new LucyDesignateTypeBean();
            bean.setSelected(b.isSelected());
            bean.setPathId(b.getPathId());
            List<Point> mRoomBoundary2dScale = new ArrayList<>();
            List<Point> mRoomBoundary2d = b.getDesignateZonePoints();
            for (int j = 0; j < mRoomBoundary2d.size(); j++) {
                Point p = mRoomBoundary2d.get(j);
                Point p2 = new Point(p.x / mapScale, p.y / mapScale);
                mRoomBoundary2dScale.add(p2);
            }
            bean.setDesignateZonePoints(mRoomBoundary2dScale);
            drawCleanZoneRectList.add(bean);
        }
        return drawCleanZoneRectList;
    }

    private List<SemanticRegion> scaleSegments(List<SemanticRegion> segmentList, float scale) {
        // Builds new segments with flag, id, category and name copied and every polygon vertex
        // divided by scale, undoing the view scaling for export.
        List<SemanticRegion> scaleList = new ArrayList<SemanticRegion>();
        for (int i = 0; i < segmentList.size(); i++) {
            SemanticRegion bean = segmentList.get(i);
            SemanticRegion s = new SemanticRegion();
            s.setFlagged(bean.isFlagged());
            s.setId(bean.getId());
            s.setCategory(bean.getCategory());
            s.setName(bean.getName());

            List<BoundaryPoint> scalePolygon = new ArrayList<BoundaryPoint>();
            List<BoundaryPoint> polygon = bean.getPolygon();
            for (int j = 0; j < polygon.size(); j++) {
                BoundaryPoint boundaryPoint = polygon.get(j);
                BoundaryPoint p = new BoundaryPoint();
                p.setX(boundaryPoint.getX() / scale);
                p.setY(boundaryPoint.getY() / scale);
                scalePolygon.add(p);
            }

            s.setPolygon(scalePolygon);
            scaleList.add(s);
        }
        return scaleList;
    }

    /**
     * Converts the map to an ARGB bitmap, then outlines each zone and fills it if selected. Zones
     * with fewer than two points are skipped. Vertices are truncated to int, and each path is
     * closed back to its first point.
     */
    private Bitmap drawDesignateZones(List<LucyDesignateTypeBean> zones, Mat mapMat) {
        // OpenCV's matToBitmap needs a bitmap of the same size, so width comes from cols and
        // height from rows.
        Bitmap originalBitmap = Bitmap.createBitmap(mapMat.cols(), mapMat.rows(),
                Bitmap.Config.ARGB_8888);
        Bitmap bitmapMap = originalBitmap;
        Utils.matToBitmap(mapMat, bitmapMap);
        Paint filledPaint = new Paint();
        filledPaint.setColor(ThemeResources.designateFillColor);
        filledPaint.setStrokeWidth(ScreenUtils.dpToPx(2.0F));
        filledPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        filledPaint.setAntiAlias(true);
        Paint borderPaint = new Paint();
        borderPaint.setColor(ThemeResources.designateStrokeColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ScreenUtils.dpToPx(2.0F));
        borderPaint.setAntiAlias(true);
        Canvas canvas = new Canvas(bitmapMap);
        for (int i = 0; i < zones.size(); i++) {
            List<Point> designateZonePoints = zones.get(i).getDesignateZonePoints();
            Path path = new Path();
            if (designateZonePoints.size() >= 2) {
                for (int j = 0; j < designateZonePoints.size(); j++) {
                    int txtoFlagsX = (int) designateZonePoints.get(j).x;
                    int txtoFlagsY = (int) designateZonePoints.get(j).y;
                    if (j == 0) {
                        path.moveTo(txtoFlagsX, txtoFlagsY);
                    } else {
                        path.lineTo(txtoFlagsX, txtoFlagsY);
                    }
                }
                if (designateZonePoints.size() > 0) {
                    path.lineTo((int) designateZonePoints.get(0).x, (int) designateZonePoints.get(0).y);
                }
                canvas.drawPath(path, borderPaint);
                // The fill is drawn after the border, and its FILL_AND_STROKE style covers the
                // border width too, so a selected zone shows as a solid patch.
                if (zones.get(i).isSelected()) {
                    canvas.drawPath(path, filledPaint);
                }
            }
        }
        return originalBitmap;

    }

    private Bitmap createRoomBitmap(List<LucyRoomBoundaryBean> mFlags, Mat mapMat) {
        // Produces only the plain map bitmap; room selection is shown by the label views from
        // drawRoomLabels, not drawn here.
        Bitmap originalBitmap = Bitmap.createBitmap(mapMat.cols(), mapMat.rows(),
                Bitmap.Config.ARGB_8888);
        Bitmap bitmapMap = originalBitmap;
        Utils.matToBitmap(mapMat, bitmapMap);
        return originalBitmap;
    }

    private Bitmap drawSegments(List<SemanticRegion> segmentList, Mat mapMat) {
        Bitmap originalBitmap = Bitmap.createBitmap(mapMat.cols(), mapMat.rows(),
                Bitmap.Config.ARGB_8888);
        Bitmap bitmapMap = originalBitmap;
        Utils.matToBitmap(mapMat, bitmapMap);
        Paint filledPaint = new Paint();
        filledPaint.setColor(ThemeResources.designateFillColor);
        filledPaint.setStrokeWidth(ScreenUtils.dpToPx(2.0F));
        filledPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Alpha 100 of 255 keeps the fill see-through, so the map stays visible under flagged
        // segments.
        filledPaint.setAlpha(100);
        filledPaint.setAntiAlias(true);

        Paint borderPaint = new Paint();
        borderPaint.setColor(ThemeResources.designateStrokeColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ScreenUtils.dpToPx(2.0F));
        borderPaint.setAntiAlias(true);

        Canvas canvas = new Canvas(bitmapMap);
        for (int i = 0; i < segmentList.size(); i++) {
            List<BoundaryPoint> designateZonePoints = segmentList.get(i).getPolygon();
            // One border paint is reused, with its colour reset for each segment from its category
            // before that segment is drawn.
            borderPaint.setColor(RoomClassifier.getInstance().getObjectColor(segmentList.get(i).getCategory()));
            Path path = new Path();
            if (designateZonePoints.size() >= 2) {
                for (int j = 0; j < designateZonePoints.size(); j++) {
                    int txtoFlagsX = (int) designateZonePoints.get(j).getX();
                    int txtoFlagsY = (int) designateZonePoints.get(j).getY();
                    if (j == 0) {
                        path.moveTo(txtoFlagsX, txtoFlagsY);
                    } else {
                        path.lineTo(txtoFlagsX, txtoFlagsY);
                    }
                }
                if (designateZonePoints.size() > 0) {
                    path.lineTo((int) designateZonePoints.get(0).getX(), (int) designateZonePoints.get(0).getY());
                }
                canvas.drawPath(path, borderPaint);
                if (segmentList.get(i).isFlagged()) {
                    canvas.drawPath(path, filledPaint);
                }
            }
        }
        return originalBitmap;
    }

    private List<Point> calcDesignateCenters(List<LucyDesignateTypeBean> designateTypes) {
        // Each centre is the plain mean of the vertices, not the area centroid; e.g.
        // (0,0),(10,0),(10,10),(0,10) gives (5,5). An empty outline divides by zero and yields
        // NaN.
        List<Point> centerList = new ArrayList<>();
        for (int i = 0; i < designateTypes.size(); i++) {
            List<Point> designateZonePoints = designateTypes.get(i).getDesignateZonePoints();
            double x = 0;
            double y = 0;
            for (int j = 0; j < designateZonePoints.size(); j++) {
                x += designateZonePoints.get(j).x;
                y += designateZonePoints.get(j).y;
            }
            Point p = new Point(x / designateZonePoints.size(), y / designateZonePoints.size());
            centerList.add(p);
        }

        return centerList;
    }


    private int findDesignateAt(double x, double y, List<LucyDesignateTypeBean> designateTypeList) {
        // Hit-tests against each zone's bounding box, not its polygon, with -2 marking a bound not
        // yet set. The result is -1 when nothing matches, or the id of the only match. When
        // several boxes match, pickRectPathId chooses between them.
        List<Rect2dPathId> rectList = new ArrayList<>();
        int pathId = -1;
        for (int i = 0; i < designateTypeList.size(); i++) {
            LucyDesignateTypeBean bean = designateTypeList.get(i);
            List<Point> designateZonePoints = bean.getDesignateZonePoints();
            double mMinX = -2, mMinY = -2, mMaxX = -2, mMaxY = -2;
            for (int j = 0; j < designateZonePoints.size(); j++) {
                Point point = designateZonePoints.get(j);
                double x2D = point.x;
                double y2D = point.y;
                if (mMinX == -2 || mMinX > x2D) {
                    mMinX = x2D;
                }
                if (mMaxX == -2 || mMaxX < x2D) {
                    mMaxX = x2D;
                }
                if (mMinY == -2 || mMinY > y2D) {
                    mMinY = y2D;
                }
                if (mMaxY == -2 || mMaxY < y2D) {
                    mMaxY = y2D;
                }
            }
            // Box edges are inclusive, so a tap exactly on a bound counts as inside.
            if (x >= mMinX && x <= mMaxX && y >= mMinY && y <= mMaxY) {
                pathId = bean.getPathId();
                Rect2dPathId rect = new Rect2dPathId(mMinX, mMinY, mMaxX, mMaxY, pathId);
                rectList.add(rect);
            }
        }
        if (rectList.size() > 1) {
            pathId = pickRectPathId(rectList);
        }
        return pathId;
    }

    private float computeFitScale(int width, int height) {
        // Fits the map inside the container while keeping its aspect ratio. The container sizes
        // are only meaningful after layout, which is why this runs from the layout listener.
        int imageWidth = mRelLucyImage.getWidth();
        int imageHeight = mRelLucyImage.getHeight();
        // Example: container 1000x500 (ratio 2) and map 400x400 (ratio 1); the container is
        // relatively wider, so the height limits and the scale is 500/400 = 1.25, giving 500x500.
        float ret = (float) imageWidth * 1f / imageHeight > (float) width * 1f / height ? ((float) imageHeight * 1f / height) * 1f : ((float) imageWidth * 1f / width) * 1f;
        return ret;
    }

    private int pickRectPathId(List<Rect2dPathId> rectList) {
        // Among overlapping boxes, keeps the one with the largest minX, the rightmost left edge.
        // On ties the earlier box is kept because the compare is strict. With fewer than two boxes
        // it returns -1.
        int pathId = -1;
        if (rectList.size() > 1) {
            Rect2dPathId rect = rectList.get(0);
            for (int i = 1; i < rectList.size(); i++) {
                Rect2dPathId rect1 = rectList.get(i);
                if (rect.getMinX() < rect1.getMinX()) {
                    rect = rect1;
                }
            }
            pathId = rect.getPathid();
        }
        return pathId;
    }

    private List<Point> calcSegmentCenters(List<SemanticRegion> segmentList) {
        // Same vertex-mean centre as calcDesignateCenters, read from BoundaryPoint getters; an
        // empty polygon also gives NaN.
        List<Point> centerList = new ArrayList<>();
        for (int i = 0; i < segmentList.size(); i++) {
            List<BoundaryPoint> designateZonePoints = segmentList.get(i).getPolygon();
            double x = 0;
            double y = 0;
            for (int j = 0; j < designateZonePoints.size(); j++) {
                x += designateZonePoints.get(j).getX();
                y += designateZonePoints.get(j).getY();
            }
            Point p = new Point(x / designateZonePoints.size(), y / designateZonePoints.size());
            centerList.add(p);
        }

        return centerList;
    }

    private int findSegmentAt(double x, double y, List<SemanticRegion> segmentList) {
        // Bounding-box hit test for segments that mirrors findDesignateAt, with overlaps settled
        // by pickRectPathId and -1 when nothing matches.
        List<Rect2dPathId> rectList = new ArrayList<>();
        int segId = -1;
        for (int i = 0; i < segmentList.size(); i++) {
            SemanticRegion seg = segmentList.get(i);
            List<BoundaryPoint> polygon = seg.getPolygon();
            // The first vertex sets all four bounds; a polygon with no points keeps them at 0.
            double mMinX = 0, mMinY = 0, mMaxX = 0, mMaxY = 0;
            for (int j = 0; j < polygon.size(); j++) {
                BoundaryPoint point = polygon.get(j);
                double x2D = point.getX();
                double y2D = point.getY();
                if (j == 0 || mMinX > x2D) {
                    mMinX = x2D;
                }
                if (j == 0 || mMaxX < x2D) {
                    mMaxX = x2D;
                }
                if (j == 0 || mMinY > y2D) {
                    mMinY = y2D;
                }
                if (j == 0 || mMaxY < y2D) {
                    mMaxY = y2D;
                }
            }
            if (x >= mMinX && x <= mMaxX && y >= mMinY && y <= mMaxY) {
                segId = seg.getId();
                Rect2dPathId rect = new Rect2dPathId(mMinX, mMinY, mMaxX, mMaxY, segId);
                rectList.add(rect);
            }
        }
        if (rectList.size() > 1) {
            segId = pickRectPathId(rectList);
        }
        return segId;
    }

    private boolean hasSelectedRoom(List<LucyRoomBoundaryBean> roomList) {
        // True as soon as one room is selected; an empty list gives false, which makes the start
        // button show the room toast.
        boolean hasSelected = false;
        for (LucyRoomBoundaryBean bean : roomList) {
            if (bean.isSelected()) {
                hasSelected = true;
                break;
            }
        }
        return hasSelected;
    }

    private boolean hasSelectedDesignate(List<LucyDesignateTypeBean> designateTypeList) {
        // True at the first selected zone; an empty zone list gives false.
        boolean hasSelected = false;
        for (LucyDesignateTypeBean bean : designateTypeList) {
            if (bean.isSelected()) {
                hasSelected = true;
                break;
            }
        }
        return hasSelected;
    }

    private boolean hasSelectedSegment(List<SemanticRegion> segmentList) {
        // True at the first flagged segment; an empty list gives false.
        boolean hasSelected = false;
        for (SemanticRegion bean : segmentList) {
            if (bean.isFlagged()) {
                hasSelected = true;
                break;
            }
        }
        return hasSelected;
    }

    @Override
    public void initListener() {
        presenter = new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_designate_clean;
    }

    @Override
    protected void initData() {
        // Registered before any map data exists; until refreshMap fills the lists, zone and
        // segment taps find nothing.
        initTouchListener();
        String mapName = getIntent().getStringExtra("map_name");
        // A missing extra gives -1, which matches none of the modes: the title and hint are left
        // as they are, and no overlay or check is applied.
        designateType = getIntent().getIntExtra("designate_type", -1);
        // An empty or missing name leaves mapBitmap null, and the map area then stays without a
        // picture.
        if (!TextUtils.isEmpty(mapName)) {
            mapBitmap = PicCache.loadPic(mapName);
        }
        if (designateType == 2) {
            setTitleString(activityResources.getString(R.string.specify_clean));
            mTvHowToSelectRoom.setVisibility(View.VISIBLE);
            mTvHowToSelectRoom.setText(activityResources.getString(R.string.designate_clean));
        } else if (designateType == 4) {
            setTitleString(activityResources.getString(R.string.designate_room));
            mTvHowToSelectRoom.setVisibility(View.VISIBLE);
            mTvHowToSelectRoom.setText(activityResources.getString(R.string.how_to_select_room));
        } else if (designateType == 5) {
            setTitleString(activityResources.getString(R.string.designate_direction));
            mTvHowToSelectRoom.setVisibility(View.VISIBLE);
            mTvHowToSelectRoom.setText(activityResources.getString(R.string.how_to_select_room));
        }


        setStartButtonBackground();
        // Must be loaded before refreshMap runs from the layout listener, because addRoomLabel
        // reads the size of selectedDrawable.
        selectedDrawable = activityResources.getDrawable(R.drawable.lucy_map_designate_room_background);
        unselectedDrawable = activityResources.getDrawable(R.drawable.lucy_map_route_selected_mark_large);
        addLayoutListener();
    }

    @Override
    protected void initListeners() {

    }

    protected void removeRoom(int idx) {
        // Hands the room index from the label image to MapManageActivity.toggleRoomSelection,
        // keeps the list it returns, then rebuilds labels and re-renders the plain map.
        roomList = MapManageActivity.toggleRoomSelection(roomList, idx);
        drawRoomLabels(mRelLucyImage, roomList);
        Bitmap bitmap = createRoomBitmap(roomList, mapMat.clone());
        mIvLucyMap.setImageBitmap(bitmap);
    }

    @Override
    @OnClick({R.id.title_bar_iv_back, R.id.btn_start_clean})
    public void onClick(View view) {
        // The back button closes without posting anything; the start button posts only after the
        // mode's selection check passes.
        switch (view.getId()) {
            case R.id.title_bar_iv_back:
                closeActivity();
                break;
            case R.id.btn_start_clean:
                //单个清扫模式需要至少选择一个房间
                if (designateType == 4) {
                    if (!hasSelectedRoom(roomList)) {
                        showToastMessage(activityResources.getString(R.string.pls_select_at_lease_one_room));
                        return;
                    }
                }
                //指定清扫模式需要至少选择一个条状块
                else if (designateType == 2) {
                    if (!hasSelectedDesignate(designateTypeList)) {
                        showToastMessage(activityResources.getString(R.string.pls_draw_at_least_one_cleanzone));
                        return;
                    }
                } else if (designateType == 5) {
                    if (!hasSelectedSegment(segmentList)) {
                        showToastMessage(activityResources.getString(R.string.pls_draw_at_least_one_cleanzone));
                        return;
                    }
                }
                // All three lists are sent whatever the mode, so the ones for other modes go out
                // in whatever state they hold.
                DesignateCleanInfoEvent event = new DesignateCleanInfoEvent();
                // The room list is sent as held here, with no division by mapScale, unlike the
                // zone and segment lists below.
                event.setLucyRoomBoundaryBeanList(roomList);

                event.setDrawCleanZoneRectList(scaleDesignateTypes(designateTypeList, mapScale));//原坐标缩放
                event.setmLucySegmentResultItemMsgList(scaleSegments(segmentList, mapScale));//原坐标缩放
                event.setCurDesignateType(designateType);
                // Posted on the default EventBus before closing, so subscribers receive the
                // selection while this screen finishes.
                EventBus.getDefault().post(event);
                closeActivity();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.statusBarColor).setStatusBarOverlay(false).apply();
    }

    protected void clearRoomLabels() {
        // Removes every child after index 0; with a single child the count is 0 and nothing is
        // removed.
        mRelLucyImage.removeViews(1, mRelLucyImage.getChildCount() - 1);
    }

    private void addLayoutListener() {
        // The view tree observer reports once layout is done, when mRelLucyImage finally has a
        // size for computeFitScale.
        mIvBack.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // Without a bitmap there is nothing to fit, but the listener is still removed below.
            if (mapBitmap != null) {
                int w = mapBitmap.getWidth();
                int h = mapBitmap.getHeight();
                // mapScale must be set before the bitmap is scaled and before refreshMap, which
                // multiplies the region data by it.
                mapScale = computeFitScale(w, h);
                mapBitmap = MapBitmapView.scaleBitmapUnfiltered(mapBitmap, mapScale);
                mapMat = new Mat();
                // The scaled bitmap becomes the base Mat that every redraw clones.
                Utils.bitmapToMat(mapBitmap, mapMat);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRelLucyImage.getLayoutParams();
                // Sizing the container to the scaled bitmap makes label margins, which are
                // computed in scaled pixels, line up with the map.
                lp.width = mapBitmap.getWidth();
                lp.height = mapBitmap.getHeight();
                mRelLucyImage.setLayoutParams(lp);
                // Runs only after mapScale and mapMat are ready, because it scales the region data
                // by mapScale and draws on a clone of mapMat.
                refreshMap();
            }
            // Removing the listener makes the fitting run once; a later layout pass would
            // otherwise scale the already scaled bitmap again.
            mIvBack.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        }
    };

    private void setStartButtonBackground() {
        mBtnStartClean.setBackground(ThemeResources.startButtonBackground);
    }

    private List<LucyDesignateTypeBean> copyDesignateTypesScaled(List<LucyDesignateTypeBean> designateTypeList, float mapScale) {
        // Converts stored zones to view pixels, e.g. (150,80) at scale 2 becomes (300,160). The
        // path id is replaced by the list index, so taps and export use positions.
        List<LucyDesignateTypeBean> background = new ArrayList<>();
        for (int i = 0; i < designateTypeList.size(); i++) {
            List<Point> designateZonePoints = designateTypeList.get(i).getDesignateZonePoints();
            LucyDesignateTypeBean bean = new LucyDesignateTypeBean();
            bean.setSelected(designateTypeList.get(i).isSelected());
            bean.setPathId(i);
            List<Point> mRoomBoundary2dScale = new ArrayList<>();
            for (int j = 0; j < designateZonePoints.size(); j++) {
                Point p = designateZonePoints.get(j);
                Point p2 = new Point(p.x * mapScale, p.y * mapScale);
                mRoomBoundary2dScale.add(p2);
            }
            bean.setDesignateZonePoints(mRoomBoundary2dScale);
            background.add(bean);
        }
        return background;
    }

    private List<SemanticRegion> scaleSegmentsWithGrid(List<SemanticRegion> segmentList, MapGrid grid, float mapScale) {
        // Copies flag, id, name and category into new segments. The polygon comes from
        // MapBitmapView.computeRectCorners with the map grid, mapScale and zero offsets.
        List<SemanticRegion> background = new ArrayList<>();
        for (int i = 0; i < segmentList.size(); i++) {
            SemanticRegion seg = segmentList.get(i);
            List<BoundaryPoint> polygon = seg.getPolygon();
            SemanticRegion bean = new SemanticRegion();
            bean.setFlagged(seg.isFlagged());
            bean.setId(seg.getId());
            bean.setName(seg.getName());
            bean.setCategory(seg.getCategory());
            List<BoundaryPoint> scalePolygon = new ArrayList<>();
            List<BoundaryPoint> computeRectCorners = MapBitmapView.computeRectCorners(polygon, grid, mapScale, 0, 0);
            bean.setPolygon(computeRectCorners);
            background.add(bean);
        }
        return background;
    }

    private void drawDesignateLabels(RelativeLayout relLucyImageTotal, List<LucyDesignateTypeBean> designateTypeList) {
        // The container argument is only null-checked; clearing and adding both act on
        // mRelLucyImage. Each marker carries only its zone's selected state.
        if (relLucyImageTotal != null) {
            clearRoomLabels();
            List<Point> centerList = calcDesignateCenters(designateTypeList);
            for (int i = 0; i < centerList.size(); i++) {
                LucyRoomBoundaryBean roomInfoBean = new LucyRoomBoundaryBean();
                roomInfoBean.setSelected(designateTypeList.get(i).isSelected());
                addRoomLabel(centerList.get(i), roomInfoBean, 0, 0);
            }
        }
    }

    private void drawRoomLabels(RelativeLayout relLucyImageTotal, List<LucyRoomBoundaryBean> roomList) {
        // Inflates one item_room view per room with its name. The inner rel_room is shown only
        // while the room is selected, and each view is centred on the room's centre from
        // computeRoomCenters.
        if (relLucyImageTotal != null) {
            clearRoomLabels();
            List<Point> centerList = MapManageActivity.computeRoomCenters(roomList);
            for (int i = 0; i < roomList.size(); i++) {
                LucyRoomBoundaryBean roomInfoBean = roomList.get(i);
                String roomName = roomInfoBean.getRoomName();
                View rootView = LayoutInflater.from(activity).inflate(R.layout.item_room, null, false);
                TextView roomNameTextView = rootView.findViewById(R.id.tv_room_name);
                RelativeLayout rel_room = rootView.findViewById(R.id.rel_room);
                roomNameTextView.setText(roomName);
                if (roomInfoBean.isSelected()) {
                    rel_room.setVisibility(View.VISIBLE);
                } else {
                    rel_room.setVisibility(View.GONE);
                }
                RelativeLayout.LayoutParams relLyParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // A label is only placed for a room that has a center.
                if (i < centerList.size()) {
                    int x = (int) centerList.get(i).x;
                    int y = (int) centerList.get(i).y;
                    // The view is measured before it is added, to get its size for centring; e.g.
                    // centre (200,150) and size 80x30 give margins (160,135).
                    int[] measureTextView = ScreenUtils.measureView(rootView);
                    int roomNameWidth = measureTextView[0];
                    int roomNameHeight = measureTextView[1];
                    relLyParams.leftMargin = x - roomNameWidth / 2;
                    relLyParams.topMargin = y - roomNameHeight / 2;
                    relLucyImageTotal.addView(rootView, relLyParams);
                    // Brought to the front so a room label stays above other children such as
                    // markers.
                    rootView.bringToFront();
                }
            }
        }
    }

    private void drawSegmentLabels(RelativeLayout relLucyImageTotal, List<SemanticRegion> segmentList) {
        // Rebuilds segment markers from vertex-mean centres, each with only the segment's flagged
        // state copied into a throwaway room bean.
        if (relLucyImageTotal != null) {
            clearRoomLabels();
            List<Point> centerList = calcSegmentCenters(segmentList);
            for (int i = 0; i < centerList.size(); i++) {
                LucyRoomBoundaryBean roomInfoBean = new LucyRoomBoundaryBean();
                roomInfoBean.setSelected(segmentList.get(i).isFlagged());
                addRoomLabel(centerList.get(i), roomInfoBean, 0, 0);
            }
        }
    }

    protected void refreshMap() {
        // Any mode other than 2, 4 or 5 leaves the bitmap null, and the image view keeps what it
        // already shows.
        Bitmap bitmap = null;
        if (designateType == 4) {
            List<LucyRoomBoundaryBean> list = SessionState.getInstance().getMapState().getMapInfo().getLucyMapPathMapInfoMode().getRoomBoundaryList();
            // When the session has no room boundaries, they are parsed from the room label image
            // instead.
            if (list.size() <= 0) {
                list = MapManageActivity.parseRoomBoundaries(SessionState.getInstance().getMapState().getMapInfo().getImgMatLucyRoomLabel());
            }
            // mapScale is passed so the room outlines match the fitted bitmap that the labels sit
            // on.
            roomList = MapManageActivity.translateRoomBoundaries(list, mapScale, 0, 0, 1f);
            drawRoomLabels(mRelLucyImage, roomList);
            bitmap = createRoomBitmap(roomList, mapMat.clone());
        } else if (designateType == 2) {
            List<LucyDesignateTypeBean> designateTypeList = SessionState.getInstance().getMapState().getMapInfo().getLucyMapPathMapInfoMode().getDesignateTypeList();
            // The local copy shadows the field and is then stored in it, so taps and export work
            // on the scaled copy, not on the session's beans.
            designateTypeList = copyDesignateTypesScaled(designateTypeList, mapScale);
            this.designateTypeList = designateTypeList;
            drawDesignateLabels(mRelLucyImage, this.designateTypeList);
            bitmap = drawDesignateZones(this.designateTypeList, mapMat.clone());
        } else if (designateType == 5) {
            designateType = 5;//区域分割
            List<SemanticRegion> segmentList = SessionState.getInstance().getMapState().getMapInfo().getLucyMapPathMapInfoMode().getSegmentList();
            // The grid from SessionState is needed because segment polygons are mapped through
            // computeRectCorners rather than just multiplied.
            MapGrid grid = SessionState.getInstance().getMapState().getMapGrid();
            segmentList = scaleSegmentsWithGrid(segmentList, grid, mapScale);
            this.segmentList = segmentList;
            drawSegmentLabels(mRelLucyImage, this.segmentList);
            bitmap = drawSegments(this.segmentList, mapMat.clone());
        }
        if (bitmap != null) {
            mIvLucyMap.setImageBitmap(bitmap);
        }
    }
}
