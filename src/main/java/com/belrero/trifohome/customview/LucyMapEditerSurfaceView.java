/*
 * Draws editable map overlays and turns touch gestures into edits: rectangular zones (clean, no-go
 * and carpet lists), virtual walls stored as two-point segments, a polyline of points whose newest
 * segment grows frame by frame, and taps on rooms. All geometry is held in view coordinates
 * shifted by viewPadding; the setters add the padding on the way in and most getters return copies
 * with it subtracted. curDrawType picks what onDraw paints and how onTouchEvent reads a gesture,
 * while mapEditType picks which rect list, colors and layers apply. onDraw keeps its Canvas in a
 * field, and refresh and the animation handler paint into that stored canvas again before a new
 * frame is requested. Rect edits always act on the last rect of the current list, which is where a
 * selected rect is kept, and wall edits go through editingWall, with backupWall as the position a
 * drag is measured from.
 */
package com.belrero.trifohome.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.DrawLine;
import com.belrero.trifohome.bean.DrawRect;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;
import com.belrero.trifohome.bean.OptimizeCarpetArea;
import com.belrero.trifohome.bean.VirtualWallBean;
import com.belrero.trifohome.bean.LucyMapType.LucyMapEditerType;
import com.belrero.trifohome.view.MapBitmapView;

import app.lucy.map.FloatPoint;

import java.util.ArrayList;
import java.util.List;

import app.listener2.HomeViewListener;

import org.opencv.core.Point;

import app.theme2.ThemeResources;

import app.util.NoopReporter;
import app.util.ScreenUtils;

/**
 * Implements Handler.Callback so the handler field can call handleMessage with message 1, which
 * repaints the polyline every 20 ms while its last segment is growing.
 */
public class LucyMapEditerSurfaceView extends View implements Handler.Callback {
    /**
     * 点击时判定命中矩形所用的外扩距离
     */
    public static final int CORNER_TOUCH_SIZE = ScreenUtils.dp2px(13.0F);

    public static final int OUTER_MARGIN = ScreenUtils.dp2px(25.0F);

    /**
     * Only the last rect of the current list passes through MOVE_STATUS and SCALE_STATUS.
     * ACTION_UP and ACTION_CANCEL put it back to SELECTED_STATUS after sorting its edges, and
     * every other rect ends an ACTION_UP as NORMAL_STATUS.
     */
    public enum SelectStatus {
        NORMAL_STATUS,//普通状态
        SELECTED_STATUS,//被选中
        MOVE_STATUS,//移动状态
        SCALE_STATUS;//缩放状态
    }

    /**
     * Chooses what onDraw paints and which branch of onTouchEvent handles a gesture; it is
     * separate from mapEditType, which chooses the rect list, colors and layers.
     */
    public enum DrawType {
        LINE, RECT, ROOM_SELECT, VIRTUAL_WALL;
    }

    public enum SimpleSelectStatus {
        NORMAL_STATUS,//普通状态
        SELECTED_STATUS,//被选中
        MOVE_STATUS,//移动状态
    }

    public enum VirtualWallStatus {
        NORMAL_STATUS,//普通状态
        NEW_ADD,//新增状态
        SELECTED_STATUS,//被选中状态
        MOVE_STATUS,//移动状态
        UPDATE_STATUS;//更新虚拟墙信息状态
    }

    /**
     * Names the edge or corner a scale drag moves, as found by getBorderDirection and stored on
     * the rect in scaleStatus; NOBOERDER means the touch was outside every border band.
     */
    public enum ScaleDirection {
        NOBOERDER,  //不在边界上
        LEFT_UP,  //左上角
        UP, //上边
        RIGHT_UP, //右上角
        RIGHT, //右边
        RIGHT_DOWN, //右下角
        DOWN, //下边
        LEFT_DOWN, //左下角
        LEFT
    }

    private RectFinishListener rectFinishListener;
    private ClickUsedCallback clickUsedListener;
    protected ClickCallback clickListener;
    protected ConfirmListener confirmListener;
    protected Canvas canvas;

    /**
     * Fixed endpoint of a wall while its other endpoint follows the finger. ACTION_DOWN also seeds
     * wallStartX and wallStartY with the touch point, which is where startNewWall anchors a wall
     * being drawn.
     */
    private int wallStartX, wallStartY;
    private int wallStopX, wallStopY;
    /**
     * startX/startY hold the ACTION_DOWN point and stopX/stopY the latest ACTION_MOVE point. The
     * RECT branch of ACTION_UP swaps them into ascending order before addRect reads them, and
     * redrawCanvas draws the rect being dragged from them.
     */
    int startX, startY;
    int stopX, stopY;
    /**
     * Both are zeroed on ACTION_DOWN, so (0,0) marks the first move of a gesture and moveRect and
     * scaleRect then measure the step from the start point. They are updated after every
     * ACTION_MOVE that is not rejected early, even inside the touch slop.
     */
    int lastTouchX, lastTouchY;//最后一次触摸点的坐标，用于和当前点比较，计算位置变化
    int releaseX, releaseY;///释放触摸点的横坐标

    protected Context context;
    /**
     * Handler(this) binds to the looper of the constructing thread. Message 1 is the only one
     * used: drawLinesWithAnim schedules it, and ACTION_DOWN, the LINE branch of ACTION_UP and the
     * end of an animation remove pending copies.
     */
    private Handler handler = new Handler(this);

    /**
     * rectStrokePaint and rectFillPaint are shared by every rect layer: drawRectLayer overwrites
     * their colors and drawRects sets the stroke's path effect per rect, so both carry whatever
     * the last draw left in them.
     */
    protected Paint rectStrokePaint = new Paint();
    private Paint carpetObliquePaint = new Paint();
    private Paint textPaint = new Paint();
    protected Paint rectFillPaint = new Paint();
    protected Paint lineDotPaint = new Paint();
    protected Paint noGoDotPaint = new Paint();
    protected Paint virtualWallPaint = new Paint();
    private Paint pointPaint = new Paint();
    // 地毯
    protected int carpetFillColor = 0;

    /**
     * These lists hold view coordinates, with viewPadding added by copyRects. Touch handling
     * reaches only cleanZoneRects and noGoZoneRects, through getCurrentDrawRects and
     * setCurrentDrawRects; it never edits carpetRects.
     */
    protected List<DrawRect> noGoZoneRects = new ArrayList<>();
    protected List<DrawRect> cleanZoneRects = new ArrayList<>();
    protected List<DrawRect> carpetRects = new ArrayList<>();
    /**
     * When this list is not empty, drawRects paints a carpet rect only through the entries whose
     * pathId matches, each one masking the pattern with its own bitmap.
     */
    protected List<OptimizeCarpetArea> optimizeCarpetAreas = new ArrayList<>();

    /**
     * Serves twice: as the smallest side a new or scaled rect may keep, and as the half-width of
     * the bands around each edge that getBorderDirection treats as a scale handle.
     */
    protected final int minRectSize = ScreenUtils.dp2px(20.0F);
    /** How far a wall's close and confirm handles sit out from the wall. */
    public static int handleSize = ScreenUtils.dp2px(20.0F);
    /** Margin around a rect that still counts as a tap on it. */
    public static int hitTolerance = ScreenUtils.dp2px(10.0F);
    /**
     * A gesture whose stop point stays closer than this to its start on both axes is a tap:
     * onLineTouch runs, RECT mode goes to onClickRect, and ACTION_MOVE in RECT mode changes
     * nothing.
     */
    public static final int TOUCH_SLOP = ScreenUtils.dp2px(20.0F);
    protected final int touchSlop = TOUCH_SLOP;

    // 边距
    protected int viewPadding = HomeViewListener.itemWidth;

    // 视图尺寸
    protected int viewWidth = 0;
    /**
     * viewWidth and viewHeight are set only through setViewWidth and setViewHeight, never from
     * layout. clampRect and the wall clamps read them, so they must hold the real size before
     * editing; at 0, clampRect leaves every coordinate at -viewPadding.
     */
    protected int viewHeight = 0;

    protected List<DrawLine> drawLines = new ArrayList<>();
    /**
     * Starts as LINE, so until setCurDrawType is called onDraw paints only the polyline and touch
     * moves go to the LINE branch.
     */
    protected DrawType curDrawType = DrawType.LINE;
    protected int mapEditType = LucyMapEditerType.DESIGNATE_AREA;
    /**
     * Frame index of the growing last polyline segment; zeroed on ACTION_DOWN, on LINE release and
     * once it passes lineAnimDistance.
     */
    private int animFrameCount = 0;
    /**
     * Passed to drawAnimLine as the total number of frames, so the segment grows by
     * 1/lineAnimDistance of its length per 20 ms message; being a dp conversion, the frame count
     * is larger on denser screens.
     */
    private final int lineAnimDistance = ScreenUtils.dp2px(17.0F);
    private final int primaryMode;
    protected final int noneMode;

    protected int noGoFillColor;
    protected int noGoStrokeColor;
    protected int cleanZoneFillColor;
    protected int cleanZoneStrokeColor;
    /**
     * closeIconBitmap and rotateIconBitmap are shrunk by bitmapScale in initPaints,
     * pointIconBitmap keeps its decoded size, carpetPatternBitmap is decoded on the first carpet
     * draw, and the constructor leaves scaledPointIconBitmap null.
     */
    protected Bitmap closeIconBitmap, rotateIconBitmap, pointIconBitmap, scaledPointIconBitmap, carpetPatternBitmap;
    protected Paint bitmapPaint;

    private List<LucyRoomBoundaryBean> roomBoundaries;
    /**
     * Tap threshold for VIRTUAL_WALL and ROOM_SELECT gestures, where RECT mode uses touchSlop
     * instead; both axes must stay strictly inside it.
     */
    private final int clickRadius;
    private long pressStartTime;
    /**
     * In ROOM_SELECT mode a tap held this many milliseconds or longer is not reported as a room
     * click.
     */
    private int longPressTime;
    /**
     * True while a drag is drawing a new rect: onDraw passes it to redraw so the rect from start
     * to stop point is painted. startRectDrag, moveRect and scaleRect clear it when the drag edits
     * an existing rect.
     */
    protected boolean isMoving;
    protected boolean hasPendingChange;

    /**
     * editingWall is the wall under the finger during a gesture, and ACTION_UP replaces it with an
     * empty wall. backupWall is the selected wall as it was when selected or committed, and drags
     * are measured from it plus the total finger travel. editingWallIndex points at the committed
     * copy of the selected wall in virtualWalls.
     */
    protected List<VirtualWallBean> virtualWalls;
    protected VirtualWallBean editingWall;
    protected VirtualWallBean backupWall;
    protected int editingWallIndex;
    /**
     * dragFromStop tells an endpoint drag which end follows the finger; isFirstDrag lets only the
     * first handle found in a gesture set it. ACTION_DOWN sets both true and ACTION_UP in wall
     * mode sets dragFromStop false.
     */
    private boolean dragFromStop;
    private boolean isFirstDrag;
    /**
     * Inset from each view edge within which a moved wall's stop point is kept.
     */
    private final int edgeMargin;
    protected float pointScale;
    protected float cellSize;
    protected float bitmapScale;
    protected boolean noGoDrawCarpet;
    protected final int defaultPadding;
    /**
     * One dash effect shared by the outline of selected rects and by dashed virtual walls.
     */
    protected PathEffect dashEffect;
    // 虚线或实线
    protected boolean useSolidLine;
    /**
     * hasChanged and wasDeselected are cleared on ACTION_DOWN, set while the gesture edits,
     * selects or drops a selection, and handed to ClickUsedCallback at ACTION_UP.
     */
    protected boolean hasChanged;
    protected boolean wasDeselected;
    /**
     * Kept in noGoZoneRects as the very same objects, added by addRestrictZonesToNoGo, so
     * setCarpetRestrictZones can take them out again with removeAll.
     */
    protected List<DrawRect> carpetRestrictZones;
    protected boolean roomEditState;

    /**
     * Delegates to the two-argument constructor, which delegates to the three-argument one, and
     * each level also calls initPaints; resources are decoded again at each level and the last
     * run's paints and bitmaps stay.
     */
    public LucyMapEditerSurfaceView(Context context) {
        this(context, null);
        this.context = context;
        initPaints(context);
    }

    public LucyMapEditerSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        initPaints(context);
    }

    /**
     * Field initializers, including the handler and the Paint objects, run before this body;
     * bitmapScale is set here before initPaints, which reads it to scale the icons.
     */
    public LucyMapEditerSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.primaryMode = 1;
        this.noneMode = -1;
        this.noGoFillColor = 0;
        this.noGoStrokeColor = 0;
        this.cleanZoneFillColor = 0;
        this.cleanZoneStrokeColor = 0;
        this.closeIconBitmap = null;
        this.rotateIconBitmap = null;
        this.pointIconBitmap = null;
        this.scaledPointIconBitmap = null;
        this.carpetPatternBitmap = null;
        this.bitmapPaint = new Paint();
        this.roomBoundaries = new ArrayList<>();
        this.clickRadius = ScreenUtils.dp2px(10.0F);
        this.pressStartTime = 0L;
        this.longPressTime = 500;
        this.isMoving = false;
        this.hasPendingChange = false;
        this.virtualWalls = new ArrayList<>();
        this.editingWall = new VirtualWallBean(0.0F, 0.0F, 0.0F, 0.0F);
        this.backupWall = null;
        this.editingWallIndex = -1;
        this.dragFromStop = true;
        this.isFirstDrag = false;
        this.edgeMargin = ScreenUtils.dp2px(10.0F);
        this.pointScale = 1.0f;
        this.cellSize = 1.0f;
        this.bitmapScale = 0.8F;
        this.noGoDrawCarpet = false;
        this.defaultPadding = 20;
        this.dashEffect = null;
        this.useSolidLine = true;
        this.hasChanged = false;
        this.wasDeselected = false;
        this.carpetRestrictZones = new ArrayList<>();
        this.roomEditState = false;

        initPaints(context);
        this.context = context;
    }

    /**
     * Returns clones so edits on the view do not touch the caller's walls; each clone is forced to
     * allow start-point selection and set to NORMAL_STATUS. No viewPadding is added here, unlike
     * setVirtualWallBeanList.
     */
    public static List<VirtualWallBean> copyVirtualWalls(List<VirtualWallBean> src) {
        List<VirtualWallBean> result = new ArrayList<>();
        for (int i = 0; i < src.size(); i++) {
            VirtualWallBean w = src.get(i).clone();
            w.setSupportSelectStartPoint(true);
            w.setSelected(LucyMapEditerSurfaceView.VirtualWallStatus.NORMAL_STATUS);
            result.add(w);
        }
        return result;
    }

    /**
     * Builds every paint and decodes the icons; colors come from resources except noGoStrokeColor,
     * a fixed ARGB constant that noGoDotPaint and virtualWallPaint then take.
     */
    private void initPaints(Context context) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setKeepScreenOn(true);

        closeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_lucy_map_edit_red_close_black_gold);
        // Replaces the decoded icon with a copy scaled by bitmapScale; isClickOnSelectedRect and
        // drawSelectedHandles both use this scaled size, so the drawn icon and its hit box agree.
        closeIconBitmap = MapBitmapView.scaleBitmapFiltered(closeIconBitmap, bitmapScale);

        // Used at its decoded size as the wall endpoint handle; its half-width also sets how far
        // endpoints stay from the view edges during ACTION_MOVE.
        pointIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_lucy_map_edit_red_rotate_black_gold);

        rotateIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_map_edit_confirm_black_gold);
        rotateIconBitmap = MapBitmapView.scaleBitmapFiltered(rotateIconBitmap, bitmapScale);

        noGoFillColor = context.getResources().getColor(2131034267);
        this.noGoStrokeColor = 0xffff0000;
        cleanZoneFillColor = context.getResources().getColor(2131034172);
        cleanZoneStrokeColor = context.getResources().getColor(2131034171);
        carpetFillColor = context.getResources().getColor(2131034168);

        rectStrokePaint.setColor(cleanZoneFillColor);
        rectStrokePaint.setStyle(Paint.Style.STROKE);
        rectStrokePaint.setStrokeWidth(ScreenUtils.dpToPx(context, 3.0F));
        int rectLine = ScreenUtils.dpToPx(context, 6.0F);
        // Dash pattern of 6 dp drawn, 6 dp skipped.
        rectStrokePaint.setPathEffect(new DashPathEffect(new float[]{rectLine, rectLine}, 0));
        rectStrokePaint.setAntiAlias(true);

        // 内部默认填充
        rectFillPaint.setColor(cleanZoneFillColor);
        rectFillPaint.setStyle(Paint.Style.FILL);
        rectFillPaint.setStrokeWidth(ScreenUtils.dpToPx(context, 3.0F));
        rectFillPaint.setPathEffect(new DashPathEffect(new float[]{rectLine, rectLine}, 0));
        rectFillPaint.setAntiAlias(true);

        carpetObliquePaint = new Paint();
        carpetObliquePaint.setColor(ThemeResources.ACCENT_COLOR);
        carpetObliquePaint.setStyle(Paint.Style.STROKE);
        carpetObliquePaint.setStrokeWidth(ScreenUtils.dpToPx(context, 2.0F));
        carpetObliquePaint.setAntiAlias(true);

        pointPaint = new Paint();
        pointPaint.setColor(context.getResources().getColor(2131034317));
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setStrokeWidth(ScreenUtils.dp2px(2.0F));
        pointPaint.setAntiAlias(true);

        lineDotPaint.setColor(cleanZoneStrokeColor);
        lineDotPaint.setStyle(Paint.Style.STROKE);
        lineDotPaint.setStrokeWidth(ScreenUtils.dpToPx(context, 5.0F));
        lineDotPaint.setPathEffect(null);
        lineDotPaint.setAntiAlias(true);

        noGoDotPaint.setColor(noGoStrokeColor);
        noGoDotPaint.setStyle(Paint.Style.STROKE);
        noGoDotPaint.setStrokeWidth(ScreenUtils.dpToPx(context, 5.0F));
        noGoDotPaint.setPathEffect(null);
        noGoDotPaint.setAntiAlias(true);

        virtualWallPaint.setColor(noGoStrokeColor);
        virtualWallPaint.setStyle(Paint.Style.STROKE);
        virtualWallPaint.setStrokeWidth(ScreenUtils.dpToPx(context, 3.0F));
        dashEffect = new DashPathEffect(new float[]{rectLine, rectLine}, 0);
        virtualWallPaint.setPathEffect(dashEffect);
        virtualWallPaint.setAntiAlias(true);

        textPaint.setColor(context.getResources().getColor(2131034363));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeWidth(ScreenUtils.dpToPx(context, 1.0F));
        textPaint.setTextSize(ScreenUtils.dp2px(15.0F));
        textPaint.setAntiAlias(true);
    }

    /**
     * Appends each restrict zone that noGoZoneRects does not already contain, so repeated calls
     * from setNoGoRects and setCarpetRestrictZones do not duplicate them.
     */
    private synchronized void addRestrictZonesToNoGo() {
        for (DrawRect rect : carpetRestrictZones) {
            if (!noGoZoneRects.contains(rect)) {
                noGoZoneRects.add(rect);
            }
        }
    }

    /**
     * Inclusive containment test that sorts each pair of edges first, so a rect dragged up or left
     * (start beyond stop) still matches; e.g. (5,5) is inside left 10, right 0, top 0, bottom 10.
     */
    private synchronized boolean isPointInRect(int x, int y, int left, int top, int right, int bottom) {
        int l = left;
        int r = right;
        if (l > r) {
            int tmp = r;
            r = l;
            l = tmp;
        }
        int t = top;
        int b = bottom;
        if (t > b) {
            int tmp = b;
            b = t;
            t = tmp;
        }
        return x >= l && x <= r && y >= t && y <= b;
    }

    /**
     * Tests only the list for the current mapEditType; for any other type that list is empty and
     * the result is false.
     */
    private synchronized boolean isPointInAnyRect(int x, int y) {
        List<DrawRect> rects = getCurrentDrawRects();
        NoopReporter.getInstance().report("isInRect drawRectList.size() =" + rects.size() + " mStartX = " + x + "  mStartY =" + y);
        for (int i = 0; i < rects.size(); i++) {
            DrawRect rect = rects.get(i);
            if (isPointInRect(x, y, rect.startX, rect.startY, rect.stopX, rect.stopY)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Refuses while any rect is already selected or moving, so only one selection exists at a
     * time. Otherwise it scans from the end, since later rects are drawn on top, selects the first
     * that contains the point and moves it to the end, where ACTION_MOVE looks for it.
     */
    private synchronized boolean selectRectAt(int x, int y) {
        List<DrawRect> list = getCurrentDrawRects();
        // 如果已有选中或移动中的矩形，直接返回 false
        for (int i = 0; i < list.size(); i++) {
            DrawRect r = list.get(i);
            if (r.selectStatus == SelectStatus.SELECTED_STATUS || r.selectStatus == SelectStatus.MOVE_STATUS) {
                return false;
            }
        }
        // 逆序命中顶层矩形（后画的在上）
        for (int i = list.size() - 1; i >= 0; i--) {
            DrawRect r = list.get(i);
            if (isPointInRect(x, y, r.startX, r.startY, r.stopX, r.stopY)) {
                r.selectStatus = SelectStatus.SELECTED_STATUS;
                // 提升到顶层，最后一个是选中矩形
                list.remove(i);
                list.add(r);
                setCurrentDrawRects(list);
                return true;
            }
        }
        return false;
    }

    /**
     * Deep-copies the boundaries so the view holds its own point lists; applyPadding chooses
     * whether the points are shifted into view coordinates. The clean parameters object is passed
     * along as it is.
     */
    private List<LucyRoomBoundaryBean> copyRoomBoundaries(List<LucyRoomBoundaryBean> src, boolean applyPadding) {
        List<LucyRoomBoundaryBean> result = new ArrayList<>();
        for (int i = 0; i < src.size(); i++) {
            LucyRoomBoundaryBean orig = src.get(i);
            LucyRoomBoundaryBean bean = new LucyRoomBoundaryBean();
            List<Point> points = new ArrayList<>();
            for (int j = 0; j < orig.getRoomBoundary().size(); j++) {
                Point p = orig.getRoomBoundary().get(j);
                if (applyPadding) {
                    points.add(new Point(p.x + viewPadding, p.y + viewPadding));
                } else {
                    points.add(new Point(p.x, p.y));
                }
            }
            bean.setRoomBoundary(points);
            bean.setSelected(orig.isSelected());
            bean.setRoomId(orig.getRoomId());
            bean.setRoomTypeId(orig.getRoomTypeId());
            bean.setRoomName(orig.getRoomName());
            bean.setRoomCleanParamAppBean(orig.getRoomCleanParamAppBean());
            result.add(bean);
        }
        return result;
    }

    // 将矩形限制在边距以内，返回是否有修改
    private synchronized boolean clampRect(DrawRect r) {
        // Clamps each of the four coordinates into [viewPadding, size - viewPadding] on its own
        // axis and reports whether any moved. Example with padding 50 and width 400: startX 30
        // becomes 50 and stopX 380 becomes 350, returning true; a rect already inside comes back
        // unchanged with false.
        boolean changed = false;
        int pad = this.viewPadding;
        int width = this.viewWidth;
        int height = this.viewHeight;
        if (r.startX < pad) { r.startX = pad; changed = true; }
        if (r.startX > width - pad) { r.startX = width - pad; changed = true; }
        if (r.startY < pad) { r.startY = pad; changed = true; }
        if (r.startY > height - pad) { r.startY = height - pad; changed = true; }
        if (r.stopX < pad) { r.stopX = pad; changed = true; }
        if (r.stopX > width - pad) { r.stopX = width - pad; changed = true; }
        if (r.stopY < pad) { r.stopY = pad; changed = true; }
        if (r.stopY > height - pad) { r.stopY = height - pad; changed = true; }
        return changed;
    }

    /**
     * Copies walls into view coordinates by adding viewPadding to both endpoints, keeping the
     * start-point flag, status and pathId.
     */
    private List<VirtualWallBean> shiftVirtualWalls(List<VirtualWallBean> walls) {
        List<VirtualWallBean> result = new ArrayList<>();
        for (int i = 0; i < walls.size(); i++) {
            VirtualWallBean w = walls.get(i);
            VirtualWallBean nw = new VirtualWallBean(
                    w.getStartX() + viewPadding,
                    w.getStartY() + viewPadding,
                    w.getStopX() + viewPadding,
                    w.getStopY() + viewPadding
            );
            nw.setSupportSelectStartPoint(w.isSupportSelectStartPoint());
            nw.setSelected(w.isSelected());
            nw.setPathId(w.getPathId());
            result.add(nw);
        }
        return result;
    }

    // 获取触摸点所在的矩形边框方向
    private ScaleDirection getBorderDirection(int x, int y, int left, int top, int right, int bottom) {
        // Tests the top band first, then right, bottom and left. Corner bands reach margin from
        // both edges; edge bands leave out twice the margin at each end. Example with margin 60 on
        // rect (100,100)-(500,400): (130,120) gives LEFT_UP, (300,120) gives UP, and (190,120)
        // falls in the gap between the two and gives NOBOERDER.
        ScaleDirection direction = ScaleDirection.NOBOERDER;
        int margin = minRectSize;
        if (isWithinRange(y, top, margin)) {
            if (isWithinRange(x, left, margin)) {
                direction = ScaleDirection.LEFT_UP;
            } else if (isBetween(x, left, right, margin)) {
                direction = ScaleDirection.UP;
            } else if (isWithinRange(x, right, margin)) {
                direction = ScaleDirection.RIGHT_UP;
            }
        } else if (isWithinRange(x, right, margin)) {
            if (isBetween(y, top, bottom, margin)) {
                direction = ScaleDirection.RIGHT;
            } else if (isWithinRange(y, bottom, margin)) {
                direction = ScaleDirection.RIGHT_DOWN;
            }
        } else if (isWithinRange(y, bottom, margin)) {
            if (isBetween(x, left, right, margin)) {
                direction = ScaleDirection.DOWN;
            } else if (isWithinRange(x, left, margin)) {
                direction = ScaleDirection.LEFT_DOWN;
            }
        } else if (isWithinRange(x, left, margin) && isBetween(y, top, bottom, margin)) {
            direction = ScaleDirection.LEFT;
        }
        return direction;
    }

    /**
     * Keeps walls whose isDotPoint is false; the kept walls are the same objects, not copies.
     */
    private List<VirtualWallBean> removeDotPoints(List<VirtualWallBean> walls) {
        List<VirtualWallBean> result = new ArrayList<>();
        for (int i = 0; i < walls.size(); i++) {
            VirtualWallBean w = walls.get(i);
            if (!w.isDotPoint()) {
                result.add(w);
            }
        }
        return result;
    }

    /**
     * Inverse of copyRoomBoundaries with padding: new boundary objects with every point shifted
     * back out of view coordinates.
     */
    private List<LucyRoomBoundaryBean> removePaddingFromBoundaries(List<LucyRoomBoundaryBean> boundaries) {
        List<LucyRoomBoundaryBean> result = new ArrayList<>();
        for (int i = 0; i < boundaries.size(); i++) {
            LucyRoomBoundaryBean b = boundaries.get(i);
            LucyRoomBoundaryBean nb = new LucyRoomBoundaryBean();
            List<Point> points = new ArrayList<>();
            for (int j = 0; j < b.getRoomBoundary().size(); j++) {
                Point p = b.getRoomBoundary().get(j);
                points.add(new Point(p.x - viewPadding, p.y - viewPadding));
            }
            nb.setRoomBoundary(points);
            nb.setSelected(b.isSelected());
            nb.setRoomId(b.getRoomId());
            nb.setRoomTypeId(b.getRoomTypeId());
            nb.setRoomName(b.getRoomName());
            nb.setRoomCleanParamAppBean(b.getRoomCleanParamAppBean());
            result.add(nb);
        }
        return result;
    }

    /**
     * Returns map-space copies, subtracting viewPadding, then drops dot-point walls, so the result
     * can be shorter than virtualWalls.
     */
    private List<VirtualWallBean> removePaddingFromWalls(List<VirtualWallBean> walls) {
        List<VirtualWallBean> result = new ArrayList<>();
        for (int i = 0; i < walls.size(); i++) {
            VirtualWallBean w = walls.get(i);
            VirtualWallBean nw = new VirtualWallBean(
                    w.getStartX() - viewPadding,
                    w.getStartY() - viewPadding,
                    w.getStopX() - viewPadding,
                    w.getStopY() - viewPadding
            );
            nw.setSupportSelectStartPoint(w.isSupportSelectStartPoint());
            nw.setSelected(w.isSelected());
            nw.setPathId(w.getPathId());
            result.add(nw);
        }
        return removeDotPoints(result);
    }

    // 按动画进度绘制最后一段折线
    private void drawAnimLine(List<DrawLine> lines, float totalFrames, float frameIndex) {
        // Draws the last segment from its first point to frameIndex/totalFrames of the way to its
        // end; e.g. frame 17 of 51 reaches one third. Fewer than two points draws nothing.
        Paint paint = lineDotPaint;
        if (lines.size() < 2) return;

        // Points are read from the drawLines field with indexes taken from lines; every call in
        // this class passes drawLines, so the two agree.
        DrawLine start = drawLines.get(lines.size() - 2);
        DrawLine end = drawLines.get(lines.size() - 1);
        canvas.drawLine(start.getxPos(), start.getyPos(),
                start.getxPos() + (end.getxPos() - start.getxPos()) * frameIndex / totalFrames,
                (end.getyPos() - start.getyPos()) * frameIndex / totalFrames + start.getyPos(),
                paint);
    }

    /**
     * One point gives only its dot. With two or more, segments are drawn up to curIndex with the
     * dots on top, and while timerRunning is set and forceEnd is not, the last segment is left to
     * drawAnimLine.
     */
    protected void drawLinesWithAnim(List<DrawLine> lines, boolean forceEnd, boolean timerRunning) {
        if (canvas == null) return;

        canvas.drawColor(Color.TRANSPARENT);

        if (lines.size() == 1) {
            drawLineDots(lines);
        } else if (lines.size() >= 2) {
            // Animating leaves the last segment out of the full draw; e.g. with four points,
            // segments 0-1 and 1-2 are drawn whole and 2-3 grows.
            int curIndex = !forceEnd && timerRunning ? lines.size() - 1 : lines.size();
            for (int i = 1; i < curIndex; i++) {
                DrawLine start = lines.get(i - 1);
                DrawLine end = lines.get(i);
                canvas.drawLine(start.getxPos(), start.getyPos(), end.getxPos(), end.getyPos(), getCurDotPaint());
            }
            drawLineDots(lines);
            if (!forceEnd && timerRunning) {
                // Each pass advances one frame and schedules the next message after 20 ms;
                // handleMessage repaints and comes back here, until the count passes
                // lineAnimDistance and is reset.
                animFrameCount++;
                drawAnimLine(lines, lineAnimDistance, animFrameCount);
                if (animFrameCount <= lineAnimDistance) {
                    handler.sendEmptyMessageDelayed(1, 20L);
                } else {
                    animFrameCount = 0;
                    handler.removeMessages(1);
                }
            } else {
                animFrameCount = 0;
                handler.removeMessages(1);
            }
        }
    }

    /**
     * 禁区内需要显示地毯
     */
    protected void drawCarpet() {
        // Draws carpetRects with the carpet fill color and a resource stroke color; drawRects
        // ignores both for CARPET_AREA and paints the pattern instead.
        drawRectLayer(carpetFillColor, context.getResources().getColor(2131034167), carpetRects, LucyMapEditerType.CARPET_AREA);
    }

    /**
     * Draws a dot of 2.5 dp radius on each of the four corners, in the paint getCurDotPaint picks
     * for the mode.
     */
    protected void drawRectCornerDots(int startX, int startY, int stopX, int stopY, int drawType) {
        Paint dotPaint = getCurDotPaint();
        float dotRadius = ScreenUtils.dpToPx(context, 5.0F) / 2f;

        canvas.drawCircle(startX, startY, dotRadius, dotPaint);
        canvas.drawCircle(stopX, startY, dotRadius, dotPaint);
        canvas.drawCircle(stopX, stopY, dotRadius, dotPaint);
        canvas.drawCircle(startX, stopY, dotRadius, dotPaint);
    }

    /**
     * Each rect becomes a closed path around its four corners. Corner dots are drawn only when
     * drawType matches mapEditType, so in PREVIEW no handles appear.
     */
    protected void drawRects(List<DrawRect> rectList, int drawType) {
        Path rectPath;
        for (int i = 0; i < rectList.size(); i++) {
            DrawRect rect = rectList.get(i);
            rectPath = new Path();
            rectPath.moveTo(rect.startX, rect.startY);
            rectPath.lineTo(rect.startX, rect.stopY);
            rectPath.lineTo(rect.stopX, rect.stopY);
            rectPath.lineTo(rect.stopX, rect.startY);
            rectPath.lineTo(rect.startX, rect.startY);
            rectPath.close();

            // 区域绘制：地毯使用外部位图或默认位图；其他区域用矩形填充+描边
            if (drawType != LucyMapEditerType.CARPET_AREA) {
                canvas.drawPath(rectPath, rectFillPaint);

                // Unselected rects get a solid outline and selected, moving or scaling ones a
                // dashed one; the effect is set per rect because the paint is shared.
                if (rect.selectStatus != SelectStatus.SELECTED_STATUS && rect.selectStatus != SelectStatus.MOVE_STATUS && rect.selectStatus != SelectStatus.SCALE_STATUS) {
                    rectStrokePaint.setPathEffect(null);
                } else {
                    rectStrokePaint.setPathEffect(dashEffect);
                }
                canvas.drawPath(rectPath, rectStrokePaint);
            } else if (optimizeCarpetAreas.size() > 0) {
                int pathId = rect.getPathId();
                for (int j = 0; j < optimizeCarpetAreas.size(); j++) {
                    if (optimizeCarpetAreas.get(j).getPathId() == pathId) {
                        Bitmap carpetBitmap = optimizeCarpetAreas.get(j).getCarpetBitmap();
                        drawCarpetArea(rect.startX, rect.startY, rect.stopX, rect.stopY, drawType, carpetBitmap);
                    }
                }
            } else {
                // Without optimized areas the pattern fills the whole rect with no mask.
                drawObliqueRect(rect.startX, rect.startY, rect.stopX, rect.stopY, drawType);
            }

            // 只在当前编辑类型时绘制角点和选框
            if (mapEditType == drawType) {
                if (rect.selectStatus == SelectStatus.SELECTED_STATUS || rect.selectStatus == SelectStatus.MOVE_STATUS || rect.selectStatus == SelectStatus.SCALE_STATUS) {
                    drawRectCornerDots(rect.startX, rect.startY, rect.stopX, rect.stopY, drawType);
                    drawSelectionFrame(rect.startX, rect.startY, rect.stopX, rect.stopY);
                }
            }
        }
    }

    /**
     * Paints only for CARPET_AREA, through drawCarpetArea with no mask; for other types it draws
     * nothing.
     */
    protected void drawObliqueRect(int startX, int startY, int stopX, int stopY, int drawType) {
        drawCarpetArea(startX, startY, stopX, stopY, drawType, null);
    }

    /**
     * 地毯模式 用地毯图案填充矩形，有掩膜时只保留掩膜覆盖部分
     *
     * @param startX    起始x
     * @param startY    起始y
     * @param stopX     结束x
     * @param stopY     结束y
     * @param drawType  绘制类型
     * @param smallMask 掩膜位图，可为 null
     */
    protected void drawCarpetArea(int startX, int startY, int stopX, int stopY, int drawType, Bitmap smallMask) {
        // The pattern goes into a layer the size of the rect: saveLayer limits drawing to the
        // rect, the pattern is copied in, a mask trims it, and restoreToCount composites the layer
        // onto the canvas. Other draw types draw nothing.
        if (drawType == LucyMapEditerType.CARPET_AREA) {
            Paint patternPaint = getCarpetObliqueLinePaint();

            int left = startX;
            int right = stopX;
            // 规范化矩形，避免顺序反向导致 drawBitmap 绘制方向出错
            if (right < left) { int t = left; left = right; right = t; }
            int top = startY;
            int bottom = stopY;
            if (bottom < top) { int t = top; top = bottom; bottom = t; }

            if (carpetPatternBitmap == null) {
                carpetPatternBitmap = BitmapFactory.decodeResource(context.getResources(), ThemeResources.CARPET_PATTERN_RES);
            }

            int saveCount = canvas.saveLayer(left, top, right, bottom, patternPaint, Canvas.ALL_SAVE_FLAG);

            // Copies the pattern from near its top-left corner into the rect less 3 px at right
            // and bottom, so the pattern is cropped to about the rect's size rather than
            // stretched. E.g. a 200×100 rect at (50,40) copies (1,1)-(197,97) into
            // (50,40)-(247,137).
            Rect src = new Rect(1, 1, right - left - 3, bottom - top - 3);
            Rect dst = new Rect(left, top, right - 3, bottom - 3);
            canvas.drawBitmap(carpetPatternBitmap, src, dst, patternPaint);

            // The mask is drawn unscaled at the rect's top-left corner; DST_IN keeps the pattern
            // where the mask has alpha and clears it where the mask is transparent.
            if (smallMask != null) {
                Paint xform = new Paint();
                xform.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(smallMask, left, top, xform);
            }

            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Full repaint without the skip-fill option.
     */
    protected void redraw(boolean drawCurrent) {
        redrawCanvas(drawCurrent, false);
    }

    /**
     * Paints into the canvas kept from the last onDraw and returns if none has been kept yet.
     * Order: the layers for mapEditType, then the rect being dragged when drawCurrent is set, then
     * the onPostDraw hook, then close icons on selected rects, so the icons end up on top.
     */
    protected void redrawCanvas(boolean drawCurrent, boolean skipFill) {
        if (canvas == null) return;
        canvas.drawColor(Color.TRANSPARENT);

        if (mapEditType == LucyMapEditerType.DESIGNATE_AREA) {
            drawRectLayer(cleanZoneFillColor, cleanZoneStrokeColor, cleanZoneRects, LucyMapEditerType.DESIGNATE_AREA);
        } else if (mapEditType == LucyMapEditerType.NO_GO_ZONE) {
            if (noGoDrawCarpet) drawCarpet();
            drawRectLayer(noGoFillColor, noGoStrokeColor, noGoZoneRects, LucyMapEditerType.NO_GO_ZONE);
        } else if (mapEditType != LucyMapEditerType.ROOM_SEGMENT_BOUNDARY) {
            if (mapEditType == LucyMapEditerType.NO_GO_ZONE_SCRUBBING) {
                drawExtraLayer();
            } else if (mapEditType == LucyMapEditerType.CARPET_AREA) {
                drawCarpet();
            } else if (mapEditType == LucyMapEditerType.CARPET_NO_DETECTION_AREA) {
                drawCustomLayer();
            } else if (mapEditType == LucyMapEditerType.PREVIEW) {
                drawRectLayer(cleanZoneFillColor, cleanZoneStrokeColor, cleanZoneRects, LucyMapEditerType.DESIGNATE_AREA);
                drawRectLayer(noGoFillColor, noGoStrokeColor, noGoZoneRects, LucyMapEditerType.NO_GO_ZONE);
                if (virtualWalls.size() > 0) drawWallList(virtualWalls, false);
            }
        }

        // 当前画的新矩形绘制流程
        if (drawCurrent) {
            // The dragged rect is built from start and stop points and clamped to the padding, as
            // addRect does on release, so what is shown matches what will be stored. It reuses
            // whichever colors the last drawRectLayer call left in the shared paints.
            Path currentPath = new Path();
            DrawRect currentRect = new DrawRect(startX, startY, stopX, stopY, mapEditType, SelectStatus.SELECTED_STATUS);
            clampRect(currentRect);
            currentPath.moveTo(currentRect.startX, currentRect.startY);
            currentPath.lineTo(currentRect.startX, currentRect.stopY);
            currentPath.lineTo(currentRect.stopX, currentRect.stopY);
            currentPath.lineTo(currentRect.stopX, currentRect.startY);
            currentPath.lineTo(currentRect.startX, currentRect.startY);
            currentPath.close();
            // skipFill, passed by the release path, leaves out fill and outline and keeps just the
            // corner dots and any carpet pattern; carpet mode never gets the plain fill.
            if (!skipFill && mapEditType != LucyMapEditerType.CARPET_AREA) {
                canvas.drawPath(currentPath, rectFillPaint);
                canvas.drawPath(currentPath, rectStrokePaint);
            }
            drawObliqueRect(currentRect.startX, currentRect.startY, currentRect.stopX, currentRect.stopY, mapEditType);
            drawRectCornerDots(currentRect.startX, currentRect.startY, currentRect.stopX, currentRect.stopY, mapEditType);
            drawSelectionFrame(currentRect.startX, currentRect.startY, currentRect.stopX, currentRect.stopY);
        }
        // onPostDraw runs before the close icons, so a subclass layer drawn there stays under
        // them.
        onPostDraw();
        drawSelectedHandles();
    }

    /**
     * Centers the close icon on the wall's close point, offsetting both axes by half the icon
     * width; translating there and back restores the canvas origin for later draws.
     */
    protected void drawCloseIcon(VirtualWallBean wall) {
        FloatPoint closePoint = wall.getClosePoint();

        int iconOffset = closeIconBitmap.getWidth() / 2;

        float dx = closePoint.getX() - iconOffset;
        float dy = closePoint.getY() - iconOffset;

        canvas.translate(dx, dy);
        canvas.drawBitmap(closeIconBitmap, new Matrix(), bitmapPaint);
        canvas.translate(-dx, -dy);
    }

    /**
     * Only for the VIRTUAL_WALL edit type: committed walls first, then the in-progress editingWall
     * on top.
     */
    protected void drawVirtualWalls() {
        if (mapEditType == LucyMapEditerType.VIRTUAL_WALL) {
            drawWalls(virtualWalls);
            drawVirtualWall(editingWall);
        }
    }

    protected void drawVirtualWall(final VirtualWallBean wall) {
        drawWall(wall, true);
    }

    /**
     * 绘制电子墙
     */
    protected void drawWall(final VirtualWallBean wall, boolean drawClose) {
        // A zero-point wall draws nothing, which keeps the empty editingWall left after each
        // release invisible.
        if (wall != null && wall.isZeroPoint()) {
            return;
        }

        Path path = new Path();
        path.moveTo(wall.getStartX(), wall.getStartY());
        path.lineTo(wall.getStopX(), wall.getStopY());
        path.close();

        wall.isSelected();

        // useSolidLine chooses between a dashed and a solid wall; the effect is set on each call
        // because virtualWallPaint is shared.
        if (!useSolidLine) {
            virtualWallPaint.setPathEffect(dashEffect);
        } else {
            virtualWallPaint.setPathEffect(null);
        }

        canvas.drawPath(path, virtualWallPaint);

        // Close icon and endpoint handles appear only while the wall is selected, new, moving or
        // being updated, and only when drawClose is set.
        if (drawClose && (wall.isSelected() == VirtualWallStatus.SELECTED_STATUS || wall.isSelected() == VirtualWallStatus.NEW_ADD
                || wall.isSelected() == VirtualWallStatus.MOVE_STATUS || wall.isSelected() == VirtualWallStatus.UPDATE_STATUS)) {
            drawCloseIcon(wall);
            drawEndpointHandles(wall);
        }
    }

    /**
     * Centers the point icon on the stop point always, and on the start point only when the wall
     * allows start-point selection.
     */
    public void drawEndpointHandles(final VirtualWallBean wall) {
        int iconOffset = pointIconBitmap.getWidth() / 2;

        float ex = wall.getStopX() - iconOffset;
        float ey = wall.getStopY() - iconOffset;

        canvas.translate(ex, ey);
        canvas.drawBitmap(pointIconBitmap, new Matrix(), bitmapPaint);
        canvas.translate(-ex, -ey);

        if (wall.isSupportSelectStartPoint()) {
            float sx = wall.getStartX() - iconOffset;
            float sy = wall.getStartY() - iconOffset;

            canvas.translate(sx, sy);
            canvas.drawBitmap(pointIconBitmap, new Matrix(), bitmapPaint);
            canvas.translate(-sx, -sy);
        }
    }

    /**
     * 以点的形式绘制电子墙端点
     */
    public void drawPointHandles(final VirtualWallBean wall) {
        // Same layout as drawEndpointHandles but with scaledPointIconBitmap, which must be
        // assigned first since the constructor leaves it null.
        int iconOffset = scaledPointIconBitmap.getWidth() / 2;

        float ex = wall.getStopX() - iconOffset;
        float ey = wall.getStopY() - iconOffset;

        canvas.translate(ex, ey);
        canvas.drawBitmap(scaledPointIconBitmap, new Matrix(), bitmapPaint);
        canvas.translate(-ex, -ey);

        if (wall.isSupportSelectStartPoint()) {
            float sx = wall.getStartX() - iconOffset;
            float sy = wall.getStartY() - iconOffset;

            canvas.translate(sx, sy);
            canvas.drawBitmap(scaledPointIconBitmap, new Matrix(), bitmapPaint);
            canvas.translate(-sx, -sy);
        }
    }

    protected void drawWalls(List<VirtualWallBean> walls) {
        drawWallList(walls, true);
    }

    /**
     * drawClose false draws every wall as a plain line, as PREVIEW does.
     */
    protected void drawWallList(List<VirtualWallBean> walls, boolean drawClose) {
        for (int i = 0; i < walls.size(); i++) {
            drawWall(walls.get(i), drawClose);
        }
    }

    // 命中检测：返回被点击的虚拟墙下标
    protected int findWallIndexAt(int downX, int downY, List<VirtualWallBean> walls) {
        // Scans from the end so the wall drawn last wins an overlap; null and zero-point walls are
        // skipped, and -1 means no hit.
        for (int i = walls.size() - 1; i >= 0; i--) {
            VirtualWallBean w = walls.get(i);
            if (w == null || w.isZeroPoint()) continue;
            if (w.isSelectVirtualWall(downX, downY)) return i;
        }
        return -1;
    }

    /**
     * Precondition: the list is not empty, or get(-1) throws; every caller in this class checks
     * the size first.
     */
    protected DrawRect lastRect(List<DrawRect> list) {
        return list.get(list.size() - 1);
    }

    /**
     * Returns the index of the last SELECTED rect, scanning from the end; the coordinates are not
     * consulted, and -1 means none.
     */
    protected int findSelectedRectIndex(int downX, int downY, List<DrawRect> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            DrawRect r = list.get(i);
            if (r == null) continue;
            if (r.selectStatus == SelectStatus.SELECTED_STATUS) return i;
        }
        return -1;
    }

    /**
     * Like findSelectedRectIndex but for walls, also skipping null and zero-point walls.
     */
    protected int findSelectedWallIndex(int downX, int downY, List<VirtualWallBean> walls) {
        for (int i = walls.size() - 1; i >= 0; i--) {
            VirtualWallBean w = walls.get(i);
            if (w == null || w.isZeroPoint()) continue;
            if (w.isSelected() == VirtualWallStatus.SELECTED_STATUS) return i;
        }
        return -1;
    }

    /*
      删除按钮
      */
    protected synchronized boolean isClickOnSelectedRect() {
        // A tap hits the delete icon when its midpoint falls in the icon's box grown by 5 dp;
        // drawSelectedHandles puts that icon with its left edge at stopX and its bottom at startY.
        // Only SELECTED rects count, and a drag past touchSlop never matches.
        if (Math.abs(startX - stopX) < touchSlop && Math.abs(startY - stopY) < touchSlop) {
            int clickX = Math.abs((startX + stopX) / 2);
            int clickY = Math.abs((startY + stopY) / 2);
            List<DrawRect> drawRectList = getCurrentDrawRects();

            int delBitmapWidth = closeIconBitmap.getWidth();
            int delBitmapHeight = closeIconBitmap.getHeight();
            int threshold = ScreenUtils.dp2px(5.0F);

            for (int i = drawRectList.size() - 1; i >= 0; i--) {
                DrawRect r = drawRectList.get(i);
                if (r.selectStatus == SelectStatus.SELECTED_STATUS) {
                    // Example at density 3 with a 60×60 icon on a rect with stopX 300 and startY
                    // 100: x must lie in (285, 375) and y in (25, 115), all bounds exclusive.
                    if (clickX > r.stopX - threshold && clickX < r.stopX + delBitmapWidth + threshold &&
                            clickY > r.startY - threshold - delBitmapHeight && clickY < r.startY + threshold) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Copies points into view coordinates by adding viewPadding to x and y, keeping order and
     * status.
     */
    protected List<DrawLine> offsetDrawLines(List<DrawLine> drawLineList) {
        List<DrawLine> result = new ArrayList<>();
        for (int i = 0; i < drawLineList.size(); i++) {
            DrawLine l = drawLineList.get(i);
            DrawLine nl = new DrawLine(
                    l.getxPos() + viewPadding,
                    l.getyPos() + viewPadding,
                    l.getOrder(),
                    l.getSelectStatus()
            );
            result.add(nl);
        }
        return result;
    }

    /**
     * Deselects the previous last rect, then appends the new one built from the start and stop
     * points as SELECTED and clamped to the padding, so it becomes the rect ACTION_MOVE edits. The
     * release path has already sorted the points, so startX/startY is the top-left corner.
     */
    protected void addRect(List<DrawRect> list) {
        Path rectPath = new Path();
        rectPath.moveTo(startX, startY);
        rectPath.lineTo(startX, stopY);
        rectPath.lineTo(stopX, stopY);
        rectPath.lineTo(stopX, startY);
        rectPath.lineTo(startX, startY);
        rectPath.close();

        if (list.size() > 0) {
            DrawRect lastRect = lastRect(list);
            lastRect.selectStatus = SelectStatus.NORMAL_STATUS;
        }
        DrawRect rect = new DrawRect(startX, startY, stopX, stopY, mapEditType, SelectStatus.SELECTED_STATUS);
        clampRect(rect);
        list.add(rect);
    }

    /**
     * Copies rects into view coordinates; status, selected-run flag and pathId carry over.
     */
    protected List<DrawRect> copyRects(List<DrawRect> rectList) {
        List<DrawRect> result = new ArrayList<>();
        for (int i = 0; i < rectList.size(); i++) {
            DrawRect r = rectList.get(i);
            DrawRect nr = new DrawRect(
                    r.startX + viewPadding,
                    r.startY + viewPadding,
                    r.stopX + viewPadding,
                    r.stopY + viewPadding,
                    r.mapEditerType,
                    r.selectStatus
            );
            nr.setSelectedRunStatus(r.isSelectedRunStatus());
            nr.setSelectStatus(r.selectStatus);
            nr.setPathId(r.pathId);
            result.add(nr);
        }
        return result;
    }

    /**
     * Hook for subclasses: returning true makes onClickRect report a deselect and a confirm and
     * leave rects the tap missed as they were.
     */
    protected synchronized boolean isTouchHandled() {
        return false;
    }

    /**
     * Clears the move flags, repaints into the canvas kept from the last onDraw and requests a new
     * frame.
     */
    public void refresh() {
        // LINE and VIRTUAL_WALL both fall to the polyline draw here; walls are painted on the next
        // onDraw, which postInvalidate schedules and which may be called from any thread.
        isMoving = false;
        hasPendingChange = false;
        if (curDrawType == DrawType.RECT) {
            redraw(false);
        } else if (curDrawType == DrawType.ROOM_SELECT) {
            redraw(false);
        } else {
            drawLinesOnly(drawLines, false);
        }
        postInvalidate();
    }

    protected Paint getCarpetObliqueLinePaint() {
        return carpetObliquePaint;
    }

    /**
     * 返回地毯模式列表
     */
    public List<DrawRect> getCarpetRectList() {
        // Returns the live list, still in view coordinates, unlike the clean-zone and no-go
        // getters.
        return carpetRects;
    }

    /**
     * 返回清扫区域列表
     */
    public List<DrawRect> getCleanZoneRectList() {
        // A map-space copy; edits to it do not reach the view.
        return subtractPaddingRects(cleanZoneRects);
    }

    protected Paint getCurDotPaint() {
        // No-go mode draws its dots in the no-go stroke color; every other mode uses the
        // clean-zone stroke color.
        if (mapEditType == LucyMapEditerType.NO_GO_ZONE) {
            return noGoDotPaint;
        }
        return lineDotPaint;
    }

    public int getCurMapEditType() {
        return mapEditType;
    }

    /**
     * For DESIGNATE_AREA and NO_GO_ZONE it returns the live field list, so changes to it act on
     * the view; for any other type it returns a fresh empty list, so rect touch handling finds
     * nothing to edit.
     */
    protected List<DrawRect> getCurrentDrawRects() {
        List<DrawRect> list = new ArrayList<>();
        if (mapEditType == LucyMapEditerType.DESIGNATE_AREA) {
            list = cleanZoneRects;
        } else if (mapEditType == LucyMapEditerType.NO_GO_ZONE) {
            list = noGoZoneRects;
        }
        return list;
    }

    /**
     * 返回禁区模式列表
     */
    public List<DrawRect> getDrawNoGoZoneRectList() {
        return subtractPaddingRects(noGoZoneRects);
    }

    public List<OptimizeCarpetArea> getDrawOptimizeCarpetArea() {
        return optimizeCarpetAreas;
    }

    /**
     * Map-space copies of the polyline points.
     */
    public List<DrawLine> getRemovePaddingDrawLineList() {
        return removePaddingFromLines(this.drawLines);
    }

    /**
     * The live list as stored, in view coordinates only if it came through updateRoomBoundaryList
     * with padding applied.
     */
    public List<LucyRoomBoundaryBean> getRoomBoundaryList() {
        return this.roomBoundaries;
    }

    public List<LucyRoomBoundaryBean> getRoomBoundaryListRemovePadding() {
        return removePaddingFromBoundaries(roomBoundaries);
    }

    public int getViewPadding() {
        return this.viewPadding;
    }

    /**
     * 返回虚拟墙列表
     */
    public List<VirtualWallBean> getVirtualWallBeanList() {
        // Map-space copies with dot-point walls removed.
        return removePaddingFromWalls(this.virtualWalls);
    }

    /**
     * Message 1 repaints the polyline with the animation flag, which advances drawLinesWithAnim
     * one frame and may schedule the next; other draw types ignore it. Returning false lets the
     * handler's own handleMessage run as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (curDrawType == DrawType.LINE) {
            drawLinesOnly(drawLines, true);
        }
        return false;
    }

    /**
     * Inverse of offsetDrawLines: new points with viewPadding subtracted.
     */
    protected List<DrawLine> removePaddingFromLines(List<DrawLine> lines) {
        List<DrawLine> result = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            DrawLine l = lines.get(i);
            DrawLine nl = new DrawLine(l.getxPos() - viewPadding, l.getyPos() - viewPadding, l.getOrder(), l.getSelectStatus());
            result.add(nl);
        }
        return result;
    }

    /**
     * Returns a new list holding the same objects; only walls that do not allow start-point
     * selection go back to NORMAL, while those that allow it keep their status.
     */
    protected List<VirtualWallBean> clearWallSelection(List<VirtualWallBean> walls) {
        List<VirtualWallBean> result = new ArrayList<>();
        for (int i = 0; i < walls.size(); i++) {
            VirtualWallBean w = walls.get(i);
            if (!w.isSupportSelectStartPoint()) {
                w.setSelected(VirtualWallStatus.NORMAL_STATUS);
            }
            result.add(w);
        }
        return result;
    }

    /**
     * Map-space copies, the inverse of copyRects.
     */
    protected List<DrawRect> subtractPaddingRects(List<DrawRect> rectList) {
        List<DrawRect> result = new ArrayList<>();
        for (int i = 0; i < rectList.size(); i++) {
            DrawRect r = rectList.get(i);
            DrawRect nr = new DrawRect(
                    r.startX - viewPadding,
                    r.startY - viewPadding,
                    r.stopX - viewPadding,
                    r.stopY - viewPadding,
                    r.mapEditerType,
                    r.selectStatus
            );
            nr.setSelectedRunStatus(r.isSelectedRunStatus());
            nr.setSelectStatus(r.selectStatus);
            nr.setPathId(r.pathId);
            result.add(nr);
        }
        return result;
    }

    /**
     * Sets each rect to NORMAL in place and returns a new list of the same objects.
     */
    public List<DrawRect> resetRects(List<DrawRect> rects) {
        List<DrawRect> result = new ArrayList<>();
        for (int i = 0; i < rects.size(); i++) {
            DrawRect r = rects.get(i);
            r.selectStatus = SelectStatus.NORMAL_STATUS;
            result.add(r);
        }
        return result;
    }

    /**
     * Used when a release creates no rect: clamps the last rect in place and removes it if
     * clamping had to move any coordinate, so a last rect lying partly past the padding is
     * dropped.
     */
    protected void removeEmptyRect(List<DrawRect> list) {
        if (list.size() > 0 && clampRect(lastRect(list)) && list.size() > 0) {
            list.remove(list.size() - 1);
        }
    }

    /**
     * Handles a tap in RECT mode. A tap on the close icon of the selected rect deletes the last
     * entry, which is the selected one (unless removeLastRect keeps it until confirmed). Otherwise the tap selects the topmost rect whose bounds,
     * grown by CORNER_TOUCH_SIZE on every side, contain the tap, and moves it to the end of the
     * list. Rects above it that missed are deselected, and rects below it keep their state.
     * onSelectChanged reports whether anything got selected, then the view redraws.
     */
    protected void onClickRect(List<DrawRect> list) {
        NoopReporter.getInstance().report("1111111111onTouchEvent ACTION_UP rect  是点击或者选择的操作 mStartX=" + this.startX + " mStartY = " + this.startY + " mStopX =" + this.stopX + " mStopY =" + this.stopY);
        if (curDrawType == DrawType.RECT) {
            int touchState;
            // Checked first, when ACTION_UP has already deselected all but the last rect, so
            // removeLastRect deletes exactly the selected one.
            if (isClickOnSelectedRect()) {
                hasChanged = true;
                removeLastRect(list);
                if (clickListener != null) {
                    clickListener.onDelete();
                }
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                touchState = 0;
            } else if (isTouchHandled()) {
                hasChanged = true;
                if (clickListener != null) {
                    clickListener.onDeselect();
                }
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                touchState = 1;
            } else {
                touchState = 0;
            }

            boolean isSelected = false;
            // The tap point is the midpoint of the down and last move points; e.g. start (100,100)
            // and stop (110,104) give (105,102).
            int px = startX + Math.abs(startX - stopX) / 2;
            int py = startY + Math.abs(startY - stopY) / 2;
            for (int i = list.size() - 1; i >= 0; i--) {
                DrawRect r = list.get(i);
                int left = r.startX;
                int top = r.startY;
                int right = r.stopX;
                int bottom = r.stopY;
                if (left > right) { int tmp = left; left = right; right = tmp; }
                if (top > bottom) { int tmp = top; top = bottom; bottom = tmp; }
                // A miss is a point on or beyond the rect's sorted bounds grown by
                // CORNER_TOUCH_SIZE. Example with 39 px: rect (100,100)-(200,200) takes a tap at
                // (230,150), while (240,150) misses since 240 ≥ 239.
                if (px <= left - CORNER_TOUCH_SIZE || px >= right + CORNER_TOUCH_SIZE || py <= top - CORNER_TOUCH_SIZE || py >= bottom + CORNER_TOUCH_SIZE) {
                    NoopReporter.getInstance().report("1111111111onTouchEvent ACTION_UP rect 是点击或者选择的操作  NORMAL_STATUS clickX=" + px + " clickY = " + py + " stX =" + left + " stY =" + top + " spX =" + right + " spY =" + bottom);
                    if (r.selectStatus == SelectStatus.SELECTED_STATUS) {
                        wasDeselected = true;
                    }
                    // Misses are deselected only when touchState is 0; the scan then goes on to
                    // the rect below.
                    if (touchState == 0) {
                        r.selectStatus = SelectStatus.NORMAL_STATUS;
                        setCurrentDrawRects(list);
                    }
                } else {
                    NoopReporter.getInstance().report("1111111111onTouchEvent ACTION_UP rect 是点击或者选择的操作  SELECTED_STATUS clickX=" + px + " clickY = " + py + " stX =" + left + " stY =" + top + " spX =" + right + " spY =" + bottom);
                    // Removing and re-appending inside the backwards loop is sound only because
                    // the loop breaks right after.
                    r.selectStatus = SelectStatus.SELECTED_STATUS;
                    list.remove(i);
                    list.add(r);
                    setCurrentDrawRects(list);
                    isSelected = true;
                    break;
                }
            }

            // Reported after every RECT tap, a delete included, followed by a repaint into the
            // stored canvas.
            if (clickListener != null) {
                clickListener.onSelectChanged(isSelected);
            }
            redraw(false);
        }
    }

    /**
     * Sets every wall to NORMAL in place and returns a new list of the same objects.
     */
    public List<VirtualWallBean> resetWallStatus(List<VirtualWallBean> walls) {
        List<VirtualWallBean> result = new ArrayList<>();
        for (int i = 0; i < walls.size(); i++) {
            VirtualWallBean w = walls.get(i);
            w.setSelected(VirtualWallStatus.NORMAL_STATUS);
            result.add(w);
        }
        return result;
    }

    protected void moveRect(DrawRect rect) {
        int dx, dy;
        // Step since the last move event, or since the down point on the first one; shifting both
        // corners by it moves the rect without resizing.
        if (lastTouchX == 0 && lastTouchY == 0) {
            dx = stopX - startX;
            dy = stopY - startY;
        } else {
            dx = stopX - lastTouchX;
            dy = stopY - lastTouchY;
        }

        DrawRect r = new DrawRect(rect.startX + dx, rect.startY + dy, rect.stopX + dx, rect.stopY + dy,
                1, SelectStatus.NORMAL_STATUS);
        // After clamping, a side that shrank against an edge is rebuilt from the original size.
        // Example with padding 50 and width 400: a rect 200..300 moved +80 becomes 280..380,
        // clamps to 280..350, and is reset to 250..350; one at 60..160 moved -30 clamps to 50..130
        // and becomes 50..150.
        clampRect(r);

        // 限制矩形尺寸不会在贴边移动过程中变化
        if (r.stopX - r.startX < rect.stopX - rect.startX) {
            if (r.startX <= viewPadding) {
                r.stopX = rect.stopX - rect.startX + viewPadding;
            }
            if (r.stopX >= viewWidth - viewPadding) {
                r.startX = r.stopX - (rect.stopX - rect.startX);
            }
        }
        if (r.stopY - r.startY < rect.stopY - rect.startY) {
            if (r.startY <= viewPadding) {
                r.stopY = rect.stopY - rect.startY + viewPadding;
            }
            if (r.stopY >= viewHeight - viewPadding) {
                r.startY = r.stopY - (rect.stopY - rect.startY);
            }
        }

        // Copied back into the same object so the list keeps its order and the rect stays last.
        rect.startX = r.startX;
        rect.startY = r.startY;
        rect.stopX = r.stopX;
        rect.stopY = r.stopY;
        isMoving = false;
    }

    /**
     * Sets every wall except exceptIndex back to NORMAL, but only walls that allow start-point
     * selection; the others are left to clearWallSelection.
     */
    protected void clearOtherWallSelections(List<VirtualWallBean> walls, int exceptIndex) {
        for (int i = 0; i < walls.size(); i++) {
            VirtualWallBean w = walls.get(i);
            if (!w.isSupportSelectStartPoint() || i == exceptIndex) continue;
            w.setSelected(VirtualWallStatus.NORMAL_STATUS);
        }
    }

    /**
     * Stores the canvas for the draw helpers and for later refresh and animation frames, then
     * paints by curDrawType; RECT passes isMoving so a drag that is drawing a new rect shows it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        canvas.drawColor(Color.TRANSPARENT);
        if (curDrawType == DrawType.LINE) {
            onDrawBase();
            drawLinesOnly(drawLines, false);
        } else if (curDrawType == DrawType.ROOM_SELECT) {
            redraw(false);
        } else if (curDrawType == DrawType.RECT) {
            redraw(isMoving);
        } else if (curDrawType == DrawType.VIRTUAL_WALL) {
            drawVirtualWalls();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns true for every event except two early exits in ACTION_MOVE. A gesture is a tap when
     * its last move point stays near its down point; RECT mode measures that with touchSlop and
     * wall and room modes with clickRadius. ACTION_UP always invalidates and notifies both finish
     * listeners.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            // stopX/stopY follow the finger; lastTouchX/Y change only at the end of this branch,
            // so the helpers below still see the previous point.
            stopX = (int) event.getX();
            stopY = (int) event.getY();

            if (curDrawType == DrawType.RECT) {
                // Within the slop nothing changes yet, so a tap never moves a rect.
                if (Math.abs(startX - stopX) < touchSlop && Math.abs(startY - stopY) < touchSlop) {
                    NoopReporter.getInstance().report("1111111111onTouchEvent rect ACTION_MOVE 是点击或者选择的操作");
                } else {
                    // isMoving is set first and the helpers clear it when they move, scale or
                    // start on an existing rect, leaving it true only for drawing a new one.
                    isMoving = true;
                    List<DrawRect> list = getCurrentDrawRects();
                    if (list.size() > 0) {
                        DrawRect last = lastRect(list);
                        // Dispatch on the last rect: SELECTED runs startRectDrag to choose scale,
                        // move or draw; MOVE and SCALE apply the step; a NORMAL last rect lets the
                        // drag select the rect under the down point.
                        if (last.selectStatus == SelectStatus.SELECTED_STATUS) {
                            startRectDrag(last);
                        } else if (last.selectStatus == SelectStatus.MOVE_STATUS) {
                            moveRect(last);
                        } else if (last.selectStatus == SelectStatus.SCALE_STATUS) {
                            scaleRect(last);
                        } else if (!selectRectAt(startX, startY) && isPointInAnyRect(startX, startY)) {
                            // Nothing could be selected yet the down point lies inside a rect: the
                            // move ends here without storing the list, updating lastTouch or
                            // invalidating.
                            return false;
                        }
                    }
                    setCurrentDrawRects(list);
                }
            } else if (curDrawType == DrawType.VIRTUAL_WALL) {
                // Wall drag still inside clickRadius: handles are only armed, except that a wall
                // already moving keeps following the finger.
                if (Math.abs(stopX - startX) < clickRadius && Math.abs(stopY - startY) < clickRadius) {
                    System.out.println("ACTION_MOVE mSelectedVirtualWall 只是选中了很小的点，只设置值，不进行任何更新操作 ");
                    if (backupWall != null) {
                        // A moving wall follows the total travel from backupWall, without the
                        // start and stop clamps of the larger-drag path; only the handle clamp
                        // below applies.
                        if (this.editingWall != null && this.editingWall.isSelected() == VirtualWallStatus.MOVE_STATUS) {
                            float dx = backupWall.getStartX() + (stopX - startX);
                            float dy = backupWall.getStartY() + (stopY - startY);
                            float sx = backupWall.getStopX() + (stopX - startX);
                            float sy = backupWall.getStopY() + (stopY - startY);
                            this.editingWall.setStartX(dx);
                            this.editingWall.setStartY(dy);
                            this.editingWall.setStopX(sx);
                            this.editingWall.setStopY(sy);
                        } else if (backupWall.isSelectStartPoint(stopX, stopY)) {
                            wallStopX = (int) backupWall.getStopX();
                            wallStopY = (int) backupWall.getStopY();
                            this.editingWall.setSelected(VirtualWallStatus.UPDATE_STATUS);
                            if (isFirstDrag) {
                                isFirstDrag = false;
                                dragFromStop = false;
                            }
                        } else if (backupWall.isSelectStopPoint(stopX, stopY)) {
                            wallStartX = (int) backupWall.getStartX();
                            wallStartY = (int) backupWall.getStartY();
                            this.editingWall.setSelected(VirtualWallStatus.UPDATE_STATUS);
                            if (isFirstDrag) {
                                isFirstDrag = false;
                                dragFromStop = true;
                            }
                        }
                    }
                } else if (backupWall != null) {
                    // Past clickRadius with a wall selected: an endpoint drag already in UPDATE
                    // moves the chosen end to the finger and keeps the other at its frozen point.
                    if (this.editingWall.isSelected() == VirtualWallStatus.UPDATE_STATUS) {
                        // 正在拖动端点
                        if (!dragFromStop) {
                            this.editingWall.setStartX(stopX);
                            this.editingWall.setStartY(stopY);
                            this.editingWall.setStopX(wallStopX);
                            this.editingWall.setStopY(wallStopY);
                        } else {
                            this.editingWall.setStartX(wallStartX);
                            this.editingWall.setStartY(wallStartY);
                            this.editingWall.setStopX(stopX);
                            this.editingWall.setStopY(stopY);
                        }
                        this.editingWall.setSelected(VirtualWallStatus.UPDATE_STATUS);
                        // The committed copy of the wall, still last in the list, is removed so
                        // only editingWall is drawn while dragging; after one removal the index no
                        // longer equals size - 1, so it happens once, and ACTION_UP appends the
                        // result again.
                        if (editingWallIndex == virtualWalls.size() - 1) {
                            virtualWalls.remove(editingWallIndex);
                        }
                    } else if (this.editingWall.isSelected() != VirtualWallStatus.MOVE_STATUS && this.editingWall.isSelected() != VirtualWallStatus.NEW_ADD && backupWall.isSelectStartPoint(stopX, stopY)) {
                        // Finger reached the start handle of the selected wall outside a move or a
                        // new wall: a start-point drag begins as above and is applied at once.
                        wallStopX = (int) backupWall.getStopX();
                        wallStopY = (int) backupWall.getStopY();
                        this.editingWall.setSelected(VirtualWallStatus.UPDATE_STATUS);
                        if (isFirstDrag) {
                            isFirstDrag = false;
                            dragFromStop = false;
                        }
                        this.editingWall.setStartX(stopX);
                        this.editingWall.setStartY(stopY);
                        this.editingWall.setStopX(wallStopX);
                        this.editingWall.setStopY(wallStopY);
                        if (editingWallIndex == virtualWalls.size() - 1) {
                            virtualWalls.remove(editingWallIndex);
                        }
                    } else if (this.editingWall.isSelected() != VirtualWallStatus.MOVE_STATUS && this.editingWall.isSelected() != VirtualWallStatus.NEW_ADD && backupWall.isSelectStopPoint(stopX, stopY)) {
                        // Same for the stop handle, freezing the start point instead.
                        wallStartX = (int) backupWall.getStartX();
                        wallStartY = (int) backupWall.getStartY();
                        this.editingWall.setSelected(VirtualWallStatus.UPDATE_STATUS);
                        if (isFirstDrag) {
                            isFirstDrag = false;
                            dragFromStop = true;
                        }
                        this.editingWall.setStartX(wallStartX);
                        this.editingWall.setStartY(wallStartY);
                        this.editingWall.setStopX(stopX);
                        this.editingWall.setStopY(stopY);
                        if (editingWallIndex == virtualWalls.size() - 1) {
                            virtualWalls.remove(editingWallIndex);
                        }
                    } else if (!backupWall.isSelectVirtualWall(startX, startY) && this.editingWall.isSelected() != VirtualWallStatus.MOVE_STATUS) {
                        // The drag began off the selected wall and not during a move, so it draws
                        // a new wall from the down point instead.
                        startNewWall();
                    } else {
                        // 整体移动虚拟墙
                        this.editingWall.setSelected(VirtualWallStatus.MOVE_STATUS);
                        // Whole-wall move: both ends shift by the total travel from backupWall.
                        // The start point is then kept within [0, size] and the stop point within
                        // [edgeMargin, size - edgeMargin], recomputing the other end so the wall
                        // keeps its length.
                        float dx = backupWall.getStartX() + (stopX - startX);
                        float dy = backupWall.getStartY() + (stopY - startY);
                        float sx = backupWall.getStopX() + (stopX - startX);
                        float sy = backupWall.getStopY() + (stopY - startY);
                        // Example: backup (50,40)-(150,40) dragged 80 left gives start x -30,
                        // clamped to 0, and the stop point recomputed to (100,40).
                        if (dx < 0 || dx > viewWidth) {
                            dx = dx < 0 ? 0 : (dx > viewWidth ? viewWidth : dx);
                            dy = dy < 0 ? 0 : (dy > viewHeight ? viewHeight : dy);
                            sx = backupWall.getStopX() + dx - backupWall.getStartX();
                            sy = backupWall.getStopY() + dy - backupWall.getStartY();
                        }
                        if (dy < 0 || dy > viewHeight) {
                            dy = dy < 0 ? 0 : (dy > viewHeight ? viewHeight : dy);
                            dx = dx < 0 ? (dx < 0 ? 0 : (dx > viewWidth ? viewWidth : dx)) : dx;
                            sx = backupWall.getStopX() + dx - backupWall.getStartX();
                            sy = backupWall.getStopY() + dy - backupWall.getStartY();
                        }
                        int rightMargin = viewWidth - edgeMargin;
                        int bottomMargin = viewHeight - edgeMargin;
                        // Example with width 400 and edgeMargin 30: backup (250,100)-(350,100)
                        // dragged 50 right gives stop x 400, clamped to 370, and the start moved
                        // back to 270.
                        if (sx > rightMargin || sx < edgeMargin) {
                            if (sx < edgeMargin) sx = edgeMargin;
                            else if (sx > rightMargin) sx = rightMargin;
                            if (sy < edgeMargin) sy = edgeMargin;
                            else if (sy > bottomMargin) sy = bottomMargin;
                            dx = sx - (backupWall.getStopX() - backupWall.getStartX());
                            dy = sy - (backupWall.getStopY() - backupWall.getStartY());
                        }
                        if (sy > bottomMargin || sy < edgeMargin) {
                            if (sy < edgeMargin) sy = edgeMargin;
                            else if (sy > bottomMargin) sy = bottomMargin;
                            if (sx < edgeMargin) sx = edgeMargin;
                            else if (sx > rightMargin) sx = rightMargin;
                            dx = sx - (backupWall.getStopX() - backupWall.getStartX());
                            dy = sy - (backupWall.getStopY() - backupWall.getStartY());
                        }
                        this.editingWall.setStartX(dx);
                        this.editingWall.setStartY(dy);
                        this.editingWall.setStopX(sx);
                        this.editingWall.setStopY(sy);
                        if (editingWallIndex == virtualWalls.size() - 1) {
                            virtualWalls.remove(editingWallIndex);
                        }
                    }
                } else {
                    // 第一次拖动，创建新墙
                    startNewWall();
                }

                // 端点图标不超出视图
                if (!this.editingWall.isZeroPoint()) {
                    // Keeps every endpoint at least half a handle icon from each view edge so the
                    // handle stays fully visible; each coordinate is clamped on its own.
                    int half = pointIconBitmap.getWidth() / 2;
                    if (this.editingWall.getStopX() < half) this.editingWall.setStopX(half);
                    if (this.editingWall.getStopX() > viewWidth - half) this.editingWall.setStopX(viewWidth - half);
                    if (this.editingWall.getStopY() < half) this.editingWall.setStopY(half);
                    if (this.editingWall.getStopY() > viewHeight - half) this.editingWall.setStopY(viewHeight - half);
                    if (this.editingWall.getStartX() < half) this.editingWall.setStartX(half);
                    if (this.editingWall.getStartX() > viewWidth - half) this.editingWall.setStartX(viewWidth - half);
                    if (this.editingWall.getStartY() < half) this.editingWall.setStartY(half);
                    if (this.editingWall.getStartY() > viewHeight - half) this.editingWall.setStartY(viewHeight - half);
                }
            } else if (curDrawType == DrawType.LINE && !canDraw()) {
                // A subclass refusing the draw ends the move without updating lastTouch or
                // invalidating.
                return false;
            }
            lastTouchX = (int) event.getX();
            lastTouchY = (int) event.getY();
            invalidate();
        } else if (action == MotionEvent.ACTION_DOWN) {
            // Resets all per-gesture state: the down point becomes both start and stop, any
            // pending animation frame is dropped, and the wall anchor and drag flags start over.
            pressStartTime = System.currentTimeMillis();
            startX = 0;
            startY = 0;
            lastTouchX = 0;
            lastTouchY = 0;
            animFrameCount = 0;
            handler.removeMessages(1);
            startX = (int) event.getX();
            startY = (int) event.getY();
            stopX = startX;
            stopY = startY;
            wallStartX = startX;
            wallStartY = startY;
            isMoving = false;
            hasPendingChange = false;
            isFirstDrag = true;
            dragFromStop = true;
            hasChanged = false;
            wasDeselected = false;
        } else if (action == MotionEvent.ACTION_UP) {
            // releaseX/releaseY record the lift point, while the tap test and every edit below use
            // stopX/stopY from the last move event.
            releaseX = (int) event.getX();
            releaseY = (int) event.getY();

            // onLineTouch runs on any tap, whatever curDrawType is.
            if (Math.abs(startX - stopX) < touchSlop && Math.abs(startY - stopY) < touchSlop) {
                onLineTouch(startX, startY, stopX, stopY);
            }

            if (curDrawType == DrawType.RECT) {
                NoopReporter.getInstance().report("1111111111onTouchEvent rect ACTION_UP 是点击或者选择的操作");
                // Settles rect state first: every rect but the last is deselected, and a last rect
                // that was moved or scaled becomes SELECTED again and blocks creating a new rect.
                boolean canCreate = true;
                List<DrawRect> list = getCurrentDrawRects();
                for (int i = 0; i < list.size(); i++) {
                    DrawRect r = list.get(i);
                    if (i != list.size() - 1) {
                        r.selectStatus = SelectStatus.NORMAL_STATUS;
                    } else if (r.selectStatus == SelectStatus.MOVE_STATUS || r.selectStatus == SelectStatus.SCALE_STATUS) {
                        hasChanged = true;
                        if (r.selectStatus == SelectStatus.SCALE_STATUS) {
                            // A scale may have crossed the edges, so they are sorted, each side is
                            // grown to at least minRectSize, and a rect past the right or bottom
                            // padding is pulled back inside at minimum size. Example with
                            // minRectSize 40 and width minus padding 330: (310,100)-(300,150)
                            // sorts to 300..310, grows to 300..340 and ends at 290..330.
                            int dxAbs = r.startX - r.stopX;
                            int dyAbs = r.startY - r.stopY;
                            if (r.startX > r.stopX) {
                                int tmp = r.startX; r.startX = r.stopX; r.stopX = tmp;
                            }
                            if (r.startY > r.stopY) {
                                int tmp = r.startY; r.startY = r.stopY; r.stopY = tmp;
                            }
                            if (Math.abs(dxAbs) < minRectSize) {
                                r.stopX = r.startX + minRectSize;
                            }
                            if (Math.abs(dyAbs) < minRectSize) {
                                r.stopY = r.startY + minRectSize;
                            }
                            if (r.stopX > viewWidth - viewPadding) {
                                r.startX = viewWidth - viewPadding - minRectSize;
                                r.stopX = viewWidth - viewPadding;
                            }
                            if (r.stopY > viewHeight - viewPadding) {
                                r.startY = viewHeight - viewPadding - minRectSize;
                                r.stopY = viewHeight - viewPadding;
                            }
                        }
                        r.selectStatus = SelectStatus.SELECTED_STATUS;
                        canCreate = false;
                    }
                }

                // Taps go to onClickRect; a longer drag may have drawn a new rect.
                if (Math.abs(startX - stopX) < touchSlop && Math.abs(startY - stopY) < touchSlop) {
                    onClickRect(list);
                } else {
                    // A drag that began inside a rect never creates one.
                    if (canCreate && isPointInAnyRect(startX, startY)) {
                        canCreate = false;
                    }
                    // start and stop are sorted in place, so from here startX/startY is the
                    // top-left corner for addRect and for the repaint.
                    if (startX > stopX) { int t = startX; startX = stopX; stopX = t; }
                    if (startY > stopY) { int t = startY; startY = stopY; stopY = t; }
                    // Rejects a rect starting within minRectSize of the right or bottom edge,
                    // ending within it of the left or top edge, or narrower or shorter than
                    // minRectSize; e.g. with 40, a drag from (100,100) to (110,300) is too narrow.
                    if (viewWidth - startX < minRectSize || viewHeight - startY < minRectSize) {
                        canCreate = false;
                    }
                    if (stopX < minRectSize || stopY < minRectSize) {
                        canCreate = false;
                    }
                    if (Math.abs(startX - stopX) < minRectSize || Math.abs(startY - stopY) < minRectSize) {
                        canCreate = false;
                    }
                    boolean needCreateNew = false;
                    // needCreateNew follows canCreate unless both stop coordinates are -1.
                    if (stopX != -1 || stopY != -1) {
                        needCreateNew = canCreate;
                    }
                    NoopReporter.getInstance().report("1111111111onTouchEvent rect ACTION_UP needCreateNew = " + needCreateNew + " mStartX=" + this.startX + " mStartY = " + this.startY + " mStopX =" + this.stopX + " mStopY =" + this.stopY);
                    // When nothing is added, isMoving is cleared so the next frame does not draw
                    // the dragged rect.
                    if (needCreateNew) {
                        addRect(list);
                    } else {
                        isMoving = false;
                        removeEmptyRect(list);
                    }
                    setCurrentDrawRects(list);
                    // Repaints the stored canvas, showing the added rect without fill only when
                    // one was added; the invalidate below then schedules the full onDraw.
                    redrawCanvas(needCreateNew, true);
                }

            } else if (curDrawType == DrawType.LINE) {
                // Releasing in LINE mode stops the growing segment and calls the canFinish hook,
                // whose result is not read here.
                animFrameCount = 0;
                handler.removeMessages(1);
                canFinish();
            } else if (curDrawType == DrawType.ROOM_SELECT) {
                // Only short taps count: both axes within clickRadius and held less than
                // longPressTime. The point reported is the midpoint of the down and last move
                // points with viewPadding removed, i.e. in map space.
                if (Math.abs(stopX - startX) < clickRadius && Math.abs(stopY - startY) < clickRadius) {
                    float clickX = (stopX + startX) / 2;
                    float clickY = (stopY + startY) / 2;
                    long pressTime = System.currentTimeMillis() - pressStartTime;
                    NoopReporter.getInstance().report("drawRoomBoundary pressTime =" + pressTime);
                    if (pressTime < longPressTime && rectFinishListener != null) {
                        rectFinishListener.onRoomClick(clickX - viewPadding, clickY - viewPadding);
                    }
                }
            } else if (curDrawType == DrawType.VIRTUAL_WALL) {
                // A short tap goes to handleWallClick; a drag that drew, reshaped or moved a wall
                // commits it.
                if (Math.abs(stopX - startX) < clickRadius && Math.abs(stopY - startY) < clickRadius) {
                    handleWallClick();
                } else if (editingWall.isSelected() == VirtualWallStatus.NEW_ADD || editingWall.isSelected() == VirtualWallStatus.UPDATE_STATUS
                        || editingWall.isSelected() == VirtualWallStatus.MOVE_STATUS) {
                    // Commit: other walls lose their selection, a clone of the result is appended
                    // unless it is a zero-point wall, backupWall takes its new position, and
                    // editingWallIndex points at the last entry.
                    hasChanged = true;
                    virtualWalls = clearWallSelection(virtualWalls);
                    editingWall.setSelected(VirtualWallStatus.SELECTED_STATUS);
                    backupWall = editingWall.clone();
                    if (!editingWall.isZeroPoint()) {
                        virtualWalls.add(editingWall.clone());
                    }
                    editingWallIndex = virtualWalls.size() - 1;
                }
                // After any wall gesture editingWall becomes an empty wall again, keeping only its
                // start-point-selection flag, and the next drag relies on backupWall.
                boolean supportSelectStartPoint = editingWall.isSupportSelectStartPoint();
                editingWall = new VirtualWallBean(0.0F, 0.0F, 0.0F, 0.0F);
                editingWall.setSupportSelectStartPoint(supportSelectStartPoint);
                dragFromStop = false;
            }

            invalidate();
            // Both listeners hear about every release in every mode; ClickUsedCallback gets the
            // flags collected during this gesture.
            if (rectFinishListener != null) {
                rectFinishListener.onFinish();
            }
            if (clickUsedListener != null) {
                clickUsedListener.onClickUsed(hasChanged, wasDeselected);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // An interrupted drag leaves the last rect selected, with its edges in order.
            List<DrawRect> list = getCurrentDrawRects();
            // Unlike ACTION_UP, no minimum size or edge pull-back is applied, and the other rects
            // keep their status.
            if (list.size() > 0) {
                DrawRect r = lastRect(list);
                if (r.selectStatus == SelectStatus.MOVE_STATUS || r.selectStatus == SelectStatus.SCALE_STATUS) {
                    if (r.startX > r.stopX) { int tmp = r.startX; r.startX = r.stopX; r.stopX = tmp; }
                    if (r.startY > r.stopY) { int tmp = r.startY; r.startY = r.stopY; r.stopY = tmp; }
                    r.selectStatus = SelectStatus.SELECTED_STATUS;
                }
            }
            isMoving = false;
            invalidate();
        }
        return true;
    }

    /**
     * Takes the same step as moveRect on a shifted and clamped copy of the rect, then copies back
     * only the edges named by scaleStatus, so the opposite edges stay put. Example: RIGHT on
     * 100..300 with a step of +20 sets stopX to 320, or to width minus padding if that is smaller.
     */
    protected void scaleRect(DrawRect rect) {
        int dx, dy;
        if (lastTouchX == 0 && lastTouchY == 0) {
            dx = stopX - startX;
            dy = stopY - startY;
        } else {
            dx = stopX - lastTouchX;
            dy = stopY - lastTouchY;
        }

        DrawRect r = new DrawRect(rect.startX + dx, rect.startY + dy, rect.stopX + dx, rect.stopY + dy,
                1, SelectStatus.NORMAL_STATUS);
        clampRect(r);

        // Edges may cross here, e.g. when dragging LEFT past the right edge; ACTION_UP sorts them
        // and enforces minRectSize afterwards.
        ScaleDirection d = rect.scaleStatus;
        if (d == ScaleDirection.LEFT_UP) {
            rect.startX = r.startX;
            rect.startY = r.startY;
        } else if (d == ScaleDirection.UP) {
            rect.startY = r.startY;
        } else if (d == ScaleDirection.RIGHT_UP) {
            rect.stopX = r.stopX;
            rect.startY = r.startY;
        } else if (d == ScaleDirection.RIGHT) {
            rect.stopX = r.stopX;
        } else if (d == ScaleDirection.RIGHT_DOWN) {
            rect.stopX = r.stopX;
            rect.stopY = r.stopY;
        } else if (d == ScaleDirection.DOWN) {
            rect.stopY = r.stopY;
        } else if (d == ScaleDirection.LEFT_DOWN) {
            rect.startX = r.startX;
            rect.stopY = r.stopY;
        } else if (d == ScaleDirection.LEFT) {
            rect.startX = r.startX;
        }
        isMoving = false;
    }

    /**
     * Stores a padded copy, so later edits on the view do not reach the caller's list.
     */
    public void setCleanZoneRects(List<DrawRect> rects, boolean refresh) {
        this.cleanZoneRects = copyRects(rects);
        if (refresh) refresh();
    }

    /**
     * Runs on each move past the slop while the last rect is still SELECTED, judging by the down
     * point: a border band starts a scale, its inside starts a move, the inside of another rect
     * does nothing, and anywhere else the drag draws a new rect.
     */
    protected void startRectDrag(DrawRect rect) {
        ScaleDirection dir = getBorderDirection(startX, startY, rect.startX, rect.startY, rect.stopX, rect.stopY);
        if (dir != ScaleDirection.NOBOERDER) {
            rect.selectStatus = SelectStatus.SCALE_STATUS;
            rect.scaleStatus = dir;
            isMoving = false;
            return;
        }
        if (isPointInRect(startX, startY, rect.startX, rect.startY, rect.stopX, rect.stopY)) {
            rect.selectStatus = SelectStatus.MOVE_STATUS;
            isMoving = false;
        } else if (isPointInAnyRect(startX, startY)) {
            isMoving = false;
        } else {
            isMoving = true;
        }
    }

    /**
     * The hit test uses the last move point. A hit on an already selected wall goes to its close
     * and confirm handles, a hit on another wall selects it, and a miss either commits a wall
     * being reshaped or moved or clears the selection.
     */
    protected void handleWallClick() {
        int clickedIndex = findWallIndexAt(stopX, stopY, virtualWalls);
        if (clickedIndex >= 0 && clickedIndex < virtualWalls.size()) {
            hasChanged = true;
            // Other walls that allow start-point selection are deselected before the hit wall is
            // handled.
            clearOtherWallSelections(virtualWalls, clickedIndex);
            VirtualWallBean clickedWall = virtualWalls.get(clickedIndex);
            if (clickedWall.isSelected() == VirtualWallStatus.SELECTED_STATUS) {
                if (!clickedWall.isZeroPoint()) {
                    handleWallHandleClick(clickedIndex, clickedWall);
                }
            } else {
                // Selecting: the wall becomes editingWall and backupWall a clone of it; it is
                // removed and a clone appended, so the selected wall is last and editingWallIndex
                // can point at it. ACTION_UP replaces editingWall right after this returns,
                // keeping only its start-point flag.
                this.virtualWalls = clearWallSelection(this.virtualWalls);
                this.editingWall = clickedWall;
                clickedWall.setSelected(VirtualWallStatus.SELECTED_STATUS);
                clickedWall.setSelected(VirtualWallStatus.SELECTED_STATUS);
                this.backupWall = clickedWall.clone();
                this.virtualWalls.remove(clickedIndex);
                if (!clickedWall.isZeroPoint()) {
                    this.virtualWalls.add(clickedWall.clone());
                }
                this.editingWallIndex = this.virtualWalls.size() - 1;
            }
        } else {
            // A reshape or move still pending on editingWall is committed the same way ACTION_UP
            // commits a drag.
            if (editingWall.isSelected() == VirtualWallStatus.UPDATE_STATUS || editingWall.isSelected() == VirtualWallStatus.MOVE_STATUS) {
                this.virtualWalls = clearWallSelection(this.virtualWalls);
                this.editingWall.setSelected(VirtualWallStatus.SELECTED_STATUS);
                this.backupWall = this.editingWall.clone();
                this.backupWall.setSelected(VirtualWallStatus.SELECTED_STATUS);
                if (!this.editingWall.isZeroPoint()) {
                    this.virtualWalls.add(this.editingWall.clone());
                }
                this.editingWallIndex = this.virtualWalls.size() - 1;
            } else {
                // Plain miss: selections clear, and backupWall is dropped when it does not allow
                // start-point selection, so the next drag draws a new wall instead of editing one.
                this.virtualWalls = clearWallSelection(this.virtualWalls);
                if (this.backupWall != null && !this.backupWall.isSupportSelectStartPoint()) {
                    this.backupWall = null;
                }
            }

            // Misses report raw view coordinates, with viewPadding still in, unlike ROOM_SELECT
            // taps.
            if (this.rectFinishListener != null) {
                this.rectFinishListener.onRoomClick(this.stopX, this.stopY);
            }
        }
    }

    /**
     * Padded copy of the rects with the carpet restrict zones appended again, since replacing the
     * list drops them.
     */
    public void setNoGoRects(List<DrawRect> rects, boolean refresh) {
        this.noGoZoneRects = copyRects(rects);
        addRestrictZonesToNoGo();
        if (refresh) refresh();
    }

    /**
     * The close handle deletes the wall and the confirm handle clears selections; both forget
     * backupWall. The handles are tested at the down point.
     */
    protected void handleWallHandleClick(int clickedIndex, VirtualWallBean clickedWall) {
        if (clickedWall.isSelectClosePoint(startX, startY)) {
            virtualWalls.remove(clickedIndex);
            backupWall = null;
        } else if (clickedWall.isSelectConfirmPoint(startX, startY)) {
            virtualWalls = clearWallSelection(virtualWalls);
            backupWall = null;
        }
    }

    /**
     * Copies, optionally padded, then refreshes; setRoomBoundaryList instead stores the caller's
     * list as it is.
     */
    public void updateRoomBoundaryList(List<LucyRoomBoundaryBean> list, boolean applyPadding) {
        roomBoundaries = copyRoomBoundaries(list, applyPadding);
        refresh();
    }

    public void setCarpetRectList(List<DrawRect> carpetList) {
        // Iterating over a snapshot lets the loop remove and re-append entries without a
        // concurrent-modification error, and several selected rects keep their relative order.
        this.carpetRects = copyRects(carpetList);
        // a carpet given selected goes last, where the taps look for the selected rect
        for (DrawRect rect : new ArrayList<>(carpetRects)) {
            if (rect.selectStatus == SelectStatus.SELECTED_STATUS) {
                carpetRects.remove(rect);
                carpetRects.add(rect);
            }
        }
    }

    /**
     * Takes the previous zones out of noGoZoneRects before replacing them, so zones do not pile
     * up; the new ones are padded copies.
     */
    public void setCarpetRestrictZones(List<DrawRect> zones) {
        noGoZoneRects.removeAll(this.carpetRestrictZones);
        this.carpetRestrictZones = copyRects(zones);
        addRestrictZonesToNoGo();
        postInvalidate();
    }

    public void setCleanZoneZoneRectList(List<DrawRect> rectList) {
        setCleanZoneRects(rectList, true);
    }

    public void setClickObject(ClickCallback l) {
        this.clickListener = l;
    }

    public void setClickUsedObject(ClickUsedCallback l) {
        this.clickUsedListener = l;
    }

    public void setConfirmListen(ConfirmListener l) {
        this.confirmListener = l;
    }

    /**
     * Takes effect from the next touch event or frame; nothing is repainted here.
     */
    public void setCurDrawType(DrawType t) {
        curDrawType = t;
    }

    /**
     * Changes which rect list, colors and layers apply; nothing is redrawn until the next frame.
     */
    public void setCurMapEditType(int type) {
        mapEditType = type;
    }

    /**
     * Only the DESIGNATE_AREA and NO_GO_ZONE lists can be replaced; for other types the call does
     * nothing.
     */
    protected void setCurrentDrawRects(List<DrawRect> list) {
        if (mapEditType == LucyMapEditerType.DESIGNATE_AREA) {
            cleanZoneRects = list;
        } else if (mapEditType == LucyMapEditerType.NO_GO_ZONE) {
            noGoZoneRects = list;
        }
    }

    /**
     * Stores padded copies of the points; no redraw is triggered.
     */
    public void setDrawLineList(List<DrawLine> drawLineList) {
        drawLines = offsetDrawLines(drawLineList);
    }

    /**
     * Kept by reference, not copied.
     */
    public void setDrawOptimizeCarpetArea(List<OptimizeCarpetArea> optimizeCarpetAreas) {
        this.optimizeCarpetAreas = optimizeCarpetAreas;
    }

    public void setDrawRectFinishListen(RectFinishListener l) {
        this.rectFinishListener = l;
    }

    public void setNoGoZoneDrawCarpet(boolean draw) {
        this.noGoDrawCarpet = draw;
    }

    public void setNoGoZoneRectList(List<DrawRect> rectList) {
        setNoGoRects(rectList, true);
    }

    public void setPointScale(float pointScale) {
        this.pointScale = pointScale;
    }

    public void setRoomBoundaryList(List<LucyRoomBoundaryBean> roomBoundaryList) {
        this.roomBoundaries = roomBoundaryList;
    }

    /**
     * 进入/退出编辑状态
     */
    public void setRoomEditState(boolean enterEditState) {
        this.roomEditState = enterEditState;
    }

    public void setViewHeight(int h) {
        this.viewHeight = h;
    }

    public void setViewWidth(int w) {
        this.viewWidth = w;
    }

    /**
     * Stores padded copies; no redraw is triggered.
     */
    public void setVirtualWallBeanList(List<VirtualWallBean> virtualWallBeanList) {
        this.virtualWalls = shiftVirtualWalls(virtualWallBeanList);
    }

    public void setmCellSize(float cellSize) {
        this.cellSize = cellSize;
    }

    /**
     * Removes the last rect, which is the selected one when reached from a delete tap.
     */
    protected void removeLastRect(List<DrawRect> list) {
        if (list.size() > 0) {
            list.remove(list.size() - 1);
            setCurrentDrawRects(list);
        }
    }

    /**
     * One getSortRect result per rect, in the same order.
     */
    public List<DrawRect> sortedRects(List<DrawRect> list) {
        List<DrawRect> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            result.add(list.get(i).getSortRect());
        }
        return result;
    }

    /**
     * Sets the shared paints' colors for this layer before drawing it.
     */
    protected void drawRectLayer(int drawFillColor, int drawStrokeColor, List<DrawRect> rectList, int drawType) {
        rectFillPaint.setColor(drawFillColor);
        rectStrokePaint.setColor(drawStrokeColor);
        drawRects(rectList, drawType);
    }

    /**
     * Spans a new wall from the down point, seeded into wallStartX/Y by ACTION_DOWN, to the
     * finger, and deselects walls that do not allow start-point selection.
     */
    protected void startNewWall() {
        editingWall.setSelected(VirtualWallStatus.NEW_ADD);
        virtualWalls = clearWallSelection(virtualWalls);
        editingWall.setStartX(wallStartX);
        editingWall.setStartY(wallStartY);
        editingWall.setStopX(stopX);
        editingWall.setStopY(stopY);
    }

    // 在选中矩形右上角绘制删除图标
    protected void drawSelectedHandles() {
        // Places the icon with its top-left at (stopX, startY minus icon height), the box
        // isClickOnSelectedRect tests; translating back restores the origin.
        List<DrawRect> list = getCurrentDrawRects();
        for (int i = 0; i < list.size(); i++) {
            DrawRect r = list.get(i);
            if (r.selectStatus == SelectStatus.SELECTED_STATUS) {
                int bx = r.stopX;
                int by = r.startY - closeIconBitmap.getHeight();
                canvas.translate(bx, by);
                canvas.drawBitmap(closeIconBitmap, new Matrix(), bitmapPaint);
                canvas.translate(-bx, -by);
            }
        }
    }

    /**
     * 绘制折线端点
     */
    protected void drawLineDots(List<DrawLine> drawLineList) {
        // One dot of 2.5 dp radius per point, in the mode's dot paint.
        Paint curDotPaint = getCurDotPaint();
        float dotRadius = ScreenUtils.dpToPx(context, 5.0F) / 2f;
        int i = 0;
        while (i < drawLineList.size()) {
            canvas.drawCircle(drawLineList.get(i).getxPos(), drawLineList.get(i).getyPos(), dotRadius, curDotPaint);
            i++;
        }
    }

    protected void drawLinesOnly(List<DrawLine> lines, boolean animation) {
        drawLinesWithAnim(lines, false, animation);
    }

    private void drawSelectionFrame(int startX, int startY, int stopX, int stopY) {
    }

    /**
     * Strict on both sides: a value exactly tolerance away is outside.
     */
    private boolean isWithinRange(int x, int center, int tolerance) {
        return x < center + tolerance && x > center - tolerance;
    }

    /**
     * Strictly between the ends after trimming twice the margin from each, which leaves a gap
     * between corner and edge bands.
     */
    private boolean isBetween(int x, int left, int right, int margin) {
        int doubledMargin = margin * 2;
        return x > left + doubledMargin && x < right - doubledMargin;
    }

    // 子类可覆盖实现额外绘制
    protected void drawCustomLayer() {
    }

    protected void onDrawBase() {
    }

    protected void drawExtraLayer() {
    }

    /**
     * Hook: returning false stops LINE-mode moves before lastTouch is updated or the view
     * invalidated.
     */
    protected boolean canDraw() {
        return true;
    }

    /**
     * Hook called on LINE release; its result is not read here.
     */
    protected boolean canFinish() {
        return true;
    }

    /**
     * Hook called on every tap with the down and last move points.
     */
    protected void onLineTouch(int startX, int startY, int stopX, int stopY) {
    }

    /**
     * Hook for extra drawing after the layers and the dragged rect, before the close icons.
     */
    protected void onPostDraw() {
    }

    /**
     * onDelete follows a delete-icon tap and onDeselect a tap the subclass handled;
     * onSelectChanged follows every RECT tap with whether a rect ended up selected.
     */
    public interface ClickCallback {
        void onDeselect();

        void onDelete();

        void onSelectChanged(boolean selected);
    }

    /**
     * Called on every release with the change and deselect flags of that gesture.
     */
    public interface ClickUsedCallback {
        void onClickUsed(boolean hasChanged, boolean wasDeselected);
    }

    /**
     * onConfirm is called by onClickRect after a delete tap or a subclass-handled tap.
     */
    public interface ConfirmListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * onFinish follows every release; onRoomClick receives map-space points for room taps and raw
     * view points for misses in wall mode.
     */
    public interface RectFinishListener {
        void onRoomClick(float x, float y);

        void onFinish();
    }
}
