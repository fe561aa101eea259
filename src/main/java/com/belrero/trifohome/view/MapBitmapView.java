/*
 * Fits a robot's mid map grid into this view and renders it, with dock and robot markers and
 * optional zone, carpet, wall, furniture and room-name layers, into an offscreen bitmap handed to
 * a DrawBitmapListener; onDraw paints nothing itself. A refresh first takes the view size less
 * twice the padding, then updateScale derives pointScale, the centering offset mapStartX/mapStartY
 * and the marker positions, and only then does drawMap render. Those values are shared by every
 * cell-to-pixel conversion, including revertPosition and toScreenRects/toMapRects, so they hold
 * only after a refresh. Zone and wall setters show up on the next draw.
 */
package com.belrero.trifohome.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.belrero.trifohome.App;
import com.belrero.trifohome.OpencvJniHelper;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.DockAreaPosition;
import com.belrero.trifohome.bean.DrawRect;
import com.belrero.trifohome.bean.LucyDesignateTypeBean;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;
import com.belrero.trifohome.bean.MapElementBean;
import com.belrero.trifohome.bean.MapGrid;
import com.belrero.trifohome.bean.MapShowTag;
import com.belrero.trifohome.bean.OptimizeCarpetArea;
import com.belrero.trifohome.bean.VirtualWallBean;
import com.belrero.trifohome.bean.viva.MapShowBean;
import com.belrero.trifohome.bean.viva.VivaCleanParams;
import com.belrero.trifohome.ui.popwindows.MapElementPopup;

import listener.DrawBitmapListener;

import app.lucy.map.LucyMapBuilder;
import app.lucy.map.Pose;
import app.lucy.map.Vector2;

import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.imgproc.Imgproc;

import config.AppConfig;

import roomclassify.BoundaryPoint;
import roomclassify.RoomClassifier;
import roomclassify.SemanticRegion;

import app.theme2.ThemeManager;
import app.theme2.ThemeResources;

import app.util.DeviceManager;
import app.util.GridMapParser;
import app.util.ScreenUtils;
import app.util.SettingsStore;

/**
 * A plain View whose map picture lives in mapBitmap and reaches the screen through the listener.
 * The fields below are only meaningful after updateMapGridAndRefresh or refreshWithMargin has run
 * at least once on a laid-out view.
 */
public class MapBitmapView extends View {
    /**
     * View width and height minus padding on both sides, refreshed on every refresh call; while
     * either is zero, drawMap draws nothing.
     */
    private int mapWidth = 0;
    private int mapHeight = 0;
    /**
     * Mid map size in cells. For M6 and Emma these copy the grid's width and height; for other
     * devices the two are swapped. mapMidHeight spans the bitmap's x axis and mapMidWidth its y
     * axis, as mapStartX, getMapScaleWidth and revertPosition show.
     */
    protected int mapMidWidth = 0;
    protected int mapMidHeight = 0;
    /**
     * Cell size read from the grid (halved for Ollie); it only feeds the robotRadius formulas in
     * updateScale.
     */
    private double cellSize = 0;
    private PaintFlagsDrawFilter drawFilter;
    protected Context context;
    protected Resources resources;
    protected Canvas lastCanvas;
    protected Paint bitmapPaint;
    protected Paint borderPaint;
    protected Bitmap groundBitmap;
    protected Bitmap wallBitmap;
    protected Bitmap furnitureCacheA;
    protected Bitmap furnitureCacheB;
    protected Bitmap furnitureCacheC;
    protected Bitmap furnitureCacheD;
    protected Bitmap furnitureCacheE;
    protected Bitmap roomLabelBitmap;
    private DrawBitmapListener drawListener;
    /**
     * Starts as an empty grid rather than null, so getMapGrid and the emptiness checks work before
     * the first update.
     */
    protected MapGrid mapGrid = new MapGrid();
    protected Bitmap dockBitmap; //缓存充电座位图
    protected Bitmap robotBitmap; //缓存机器人位图
    protected Bitmap robotChargingBitmap;
    protected Bitmap robotCurrentBitmap;
    private DrawHandler drawHandler;
    /**
     * Offscreen picture rebuilt by drawMap and renderToBitmap and dropped by clearDrawing; all
     * three touch it while holding this object's lock.
     */
    private Bitmap mapBitmap;
    private boolean displayMode = true;
    private Canvas mapBitmapCanvas;

    /**
     * Marker size in pixels. updateScale keeps it between 40 and 50 whenever the grid has a size;
     * the robot icon is drawn this wide and the dock icon 2.1 times as wide.
     */
    protected float robotRadius = 40;//机器人的半径
    protected float initScaleLevel = 3.0f;//缩放系数
    protected boolean needShowLocatLogo = false;//是否显示定位logo
    protected boolean p2pStatus = false;
    protected boolean chargingState = false;//充电状态
    protected boolean trailHidden = false;//充电座隐藏状态
    protected Bitmap dockLogoCache;//充电座
    protected DockAreaPosition dockAreaPosition;
    /**
     * Margin in pixels trimmed from each side of the view before fitting the map. It is subtracted
     * again from touch points in revertPosition and added back in getRobotRealDrawX/Y.
     */
    protected int padding = ScreenUtils.dp2px(35);
    /**
     * Top-left pixel of the scaled grid inside mapBitmap; updateScale centres the grid, so each is
     * half the space left over on its axis.
     */
    int mapStartX = 10;//地图起点X
    int mapStartY = 10;//地图起点Y
    /**
     * Pixels per grid cell. Every conversion in both directions multiplies or divides by it.
     */
    float pointScale = 1;//渲染地图放大倍数
    double trailX, trailY, trailTheta;
    double dockTrailX, dockTrailY, dockTrailTheta;
    /**
     * Robot position in grid cells and heading in whole degrees, filled in by updateScale from the
     * grid's trail pose.
     */
    int robotX = 0;
    int robotY = 0;
    int robotAngle = 0;
    int dockX = 0;
    int dockY = 0;
    int dockAngle = 0;
    /**
     * Read only by getRobotRealDrawX/Y, which add the padding to turn it into a view coordinate.
     */
    int robotDrawOffsetX = 0;
    int robotDrawOffsetY = 0;
    protected boolean manCtrlState = false;//手动控制状态
    protected int locatLogoPosX = 0, locatLogoPosY = 0;
    protected boolean fillMarginEnabled = false;

    private List<LucyDesignateTypeBean> noGoZonePoints = new ArrayList<>();//norun区域
    private List<LucyDesignateTypeBean> cleanZonePoints = new ArrayList<>();//指定清扫区域
    protected List<LucyRoomBoundaryBean> roomSegmentBoundary = new ArrayList<>();
    private List<VirtualWallBean> virtualWalls = new ArrayList<>();//虚拟墙
    private List<LucyDesignateTypeBean> scrubbingPoints = new ArrayList<>();//scrubbing区域
    protected List<LucyDesignateTypeBean> carpetPoints = new ArrayList<>();//地毯区域
    protected List<OptimizeCarpetArea> optimizeCarpetAreas = new ArrayList<>();//优化地毯区域
    protected List<LucyDesignateTypeBean> stainPoints = new ArrayList<>();//重点清洁区域
    protected float logoScale = 1f;
    private Paint wallPointPaint;
    protected Paint roomBoundaryPaint;
    private int pointRadius = ScreenUtils.dp2px(3);
    protected MapShowBean mapShowBean = new MapShowBean();
    /**
     * Border alpha used for Lucy and Ollie: 0.7 × 255 = 178.5, truncated to 178.
     */
    private int darkAlpha = (int) (0.7f * 255);
    private int lightAlpha = 242;
    protected VivaCleanParams vivaCleanParams;
    protected boolean lucyBeautifyEnabled = false;
    protected boolean needShowSemanticTitle = false;

    /**
     * Value of semanticId when no semantic item is selected; it is also the field's starting
     * value.
     */
    public static int NO_SEMANTIC_ID = -1;
    protected int semanticId = NO_SEMANTIC_ID;

    /**
     * 更新地图显示参数、半径、trail、dock、屏幕宽高数据
     */
    private void updateScale() {
        //地图尺寸
        if (DeviceManager.isCurrentM6() || DeviceManager.isCurrentEmma()) {
            // M6 and Emma take the grid's width and height as they are; every other device swaps
            // them, so the rest of updateScale and the drawing code work on one shared axis
            // layout.
            mapMidWidth = mapGrid.getGrid_mid_width();
            mapMidHeight = mapGrid.getGrid_mid_heigth();
        } else {
            mapMidWidth = mapGrid.getGrid_mid_heigth();
            mapMidHeight = mapGrid.getGrid_mid_width();
        }
        //格子大小
        cellSize = mapGrid.getCell_size();
        // Halving the cell size for Ollie doubles the robotRadius formulas below before they are
        // clamped.
        if (DeviceManager.isCurrentOllie()) {
            cellSize = cellSize / 2;
        }
        // With a zero-sized grid the whole block is skipped, so scale, start point and marker
        // positions keep their previous values.
        if (mapMidWidth != 0 && mapMidHeight != 0) {
            // Largest pixels-per-cell that still fits: scaleMaxWidth fits mapMidWidth cells into
            // the height, scaleMaxHeight fits mapMidHeight cells into the width.
            float scaleMaxWidth = mapHeight / (float) mapMidWidth;//
            float scaleMaxHeight = mapWidth / (float) mapMidHeight;//
            float originUnitPixelNum;//原始单位像素数
            // The starting scale is the shorter view side divided by initScaleLevel and then by
            // 30. A 1000 × 1600 area with level 3 gives 1000 / 3 / 30 ≈ 11.1 pixels per cell.
            if (mapHeight > mapWidth) {
                originUnitPixelNum = mapWidth / initScaleLevel / 30;
            } else {
                originUnitPixelNum = mapHeight / initScaleLevel / 30;
            }
            //地图放不下时取两个方向中较小的缩放倍数
            if (!(mapMidWidth * originUnitPixelNum > mapWidth) && !(mapMidHeight * originUnitPixelNum > mapHeight)) {
                if (mapHeight > mapWidth) {
                    // Radius is 45% of the shorter side over 90 cells' worth of cell size. With
                    // width 1000 and cellSize 0.05: 450 / 4.5 = 100, which the clamp below cuts to
                    // 50.
                    robotRadius = mapWidth * 0.45f / (float) (90 * cellSize);
                } else {
                    robotRadius = mapHeight * 0.45f / (float) (90 * cellSize);
                }
            } else {
                // The smaller ratio lets the grid fit both ways. Width 1000, height 1600, 200
                // cells across and 100 down give ratios 5 and 16, so 5 is used.
                if (scaleMaxWidth > scaleMaxHeight) {
                    originUnitPixelNum = scaleMaxHeight;
                } else {
                    originUnitPixelNum = scaleMaxWidth;
                }
                if (mapHeight > mapWidth) {
                    //以宽为准进行计算
                    robotRadius = mapWidth * 0.45f / (float) (mapMidWidth * cellSize);
                } else {
                    //以高为准进行计算
                    robotRadius = mapHeight * 0.45f / (float) (mapMidWidth * cellSize);
                }
            }
            // A 1 × 1 grid is treated as no map and gets the minimum radius.
            if (mapMidWidth == 1 && mapMidHeight == 1) {
                robotRadius = 40;
            }
            // Together with the next check this keeps robotRadius in [40, 50] for every grid that
            // reached this block.
            if (robotRadius > 50) {
                robotRadius = 50;
            }
            //半径限制在40到50之间
            if (robotRadius < 40) {
                robotRadius = 40;
            }
            //如果地图放不下就降低放大倍数, 预留20像素
            int constantInt20 = ScreenUtils.dp2px(20);
            if (mapWidth - mapMidHeight * originUnitPixelNum - constantInt20 < 0) {
                originUnitPixelNum = (mapWidth - constantInt20) / (float) mapMidHeight;
            }
            // The height check only lowers the scale further, so the smaller of the two fits wins.
            if (mapHeight - mapMidWidth * originUnitPixelNum - constantInt20 < 0) {
                float H_originUnitPixelNum = (mapHeight - constantInt20) / (float) mapMidWidth;
                if (originUnitPixelNum > H_originUnitPixelNum) {
                    originUnitPixelNum = H_originUnitPixelNum;
                }
            }
            // The cast applies before the integer halving. With the numbers above, (1000 − 200 ×
            // 4.7) / 2 = 30 on x.
            mapStartX = (int) (mapWidth - mapMidHeight * originUnitPixelNum) / 2; //原点，x方向
            mapStartY = (int) (mapHeight - mapMidWidth * originUnitPixelNum) / 2; //原点，y方向
            pointScale = originUnitPixelNum;
            //机器人角度
            trailX = mapGrid.getTrailX();
            trailY = mapGrid.getTrailY();
            trailTheta = mapGrid.getTrailTheta();//rad
            // Default path: world coordinates go to grid cells through GridMapParser, and the
            // heading goes from radians to truncated degrees.
            int[] trail_grid_xy = GridMapParser.getInstance().worldToGrid(trailX, trailY, mapGrid);
            robotX = trail_grid_xy[0];
            robotY = trail_grid_xy[1];
            robotAngle = (int) Math.toDegrees(trailTheta);
            // Lucy and Viva also reload the element-visibility flags and replace the position with
            // LucyMapBuilder's transformed pose when it returns one. All but Ollie then turn the
            // heading by 180°.
            if (DeviceManager.isCurrentLucyOrViva()) {
                mapShowBean = getMapShowBeanInfo();
                Pose pose = LucyMapBuilder.getInstance().transformPose(new Pose(trailTheta, new Vector2(trailX, trailY)), mapGrid);
                if (pose != null) {
                    robotX = (int) pose.getPosition().getX();
                    robotY = (int) pose.getPosition().getY();
                    trailTheta = pose.getTheta();
                    robotAngle = (int) Math.toDegrees(trailTheta);
                }
                if (!DeviceManager.isCurrentOllie()) {
                    robotAngle = robotAngle + 180;
                }
            }
            //充电桩角度
            dockTrailX = mapGrid.getDockTrailX();
            dockTrailY = mapGrid.getDockTrailY();
            dockTrailTheta = mapGrid.getDockTrailTheta();//rad
            // Starts the dock at INIT_COORDINATE on both axes. A dock pose of 9999.0/9999.0 or
            // INIT_COORDINATE/INIT_COORDINATE is treated as unknown, and drawDockLogo then skips
            // it when the angle is also zero.
            int[] dock_grid_xy = {MapGrid.INIT_COORDINATE, MapGrid.INIT_COORDINATE};
            if ((dockTrailX == 9999.0 && dockTrailY == 9999.0) || (dockTrailX == MapGrid.INIT_COORDINATE && dockTrailY == MapGrid.INIT_COORDINATE)) {
                dockX = dock_grid_xy[0];
                dockY = dock_grid_xy[1];
            } else {
                // Lucy/Viva dock poses go through the same LucyMapBuilder transform as the robot.
                // A null result leaves the previous dock values.
                if (DeviceManager.isCurrentLucyOrViva()) {
                    Pose dockPose = LucyMapBuilder.getInstance().transformPose(new Pose(dockTrailTheta, new Vector2(dockTrailX, dockTrailY)), mapGrid);
                    if (dockPose != null) {
                        dockX = (int) dockPose.getPosition().getX();
                        dockY = (int) dockPose.getPosition().getY();
                        dockTrailTheta = dockPose.getTheta();
                        dockAngle = (int) Math.toDegrees(dockTrailTheta);
                    }
                } else {
                    dock_grid_xy = GridMapParser.getInstance().worldToGrid(dockTrailX, dockTrailY, mapGrid);
                    dockX = dock_grid_xy[0];
                    dockY = dock_grid_xy[1];
                    dockAngle = (int) Math.toDegrees(dockTrailTheta);
                }
            }
        }
    }

    /**
     * Each constructor ends in initPaints, so paints, handler and the beautify flag exist before
     * any refresh.
     */
    public MapBitmapView(Context context) {
        super(context);
        initPaints(context);
    }

    public MapBitmapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public MapBitmapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * Builds the shared paints once. It needs a current device from DeviceManager, because it
     * reads that device's stored mopping-mode setting.
     */
    private void initPaints(Context context) {
        this.context = context;
        resources = context.getResources();
        bitmapPaint = new Paint();
        bitmapPaint.setFilterBitmap(true);
        borderPaint = new Paint();
        borderPaint.setColor(resources.getColor(R.color.border));
        borderPaint.setStyle(Paint.Style.STROKE);
        // The border is dimmer (178) for Lucy or Ollie and nearly opaque (242) otherwise.
        borderPaint.setAlpha(DeviceManager.isCurrentLucyOrOllie() ? darkAlpha : lightAlpha);
        // The stroke width uses logoScale as it is at construction; a later
        // setLogoScaleByMagnifacat does not rebuild this paint.
        borderPaint.setStrokeWidth(logoScale * ScreenUtils.getDensity(App.getContext()) * 0.7f);
        borderPaint.setAntiAlias(true);
        wallPointPaint = new Paint();
        wallPointPaint.setColor(resources.getColor(R.color.global_main_color));
        wallPointPaint.setStyle(Paint.Style.FILL_AND_STROKE);//填充模式
        wallPointPaint.setStrokeWidth(ScreenUtils.dp2px(1.5f));//设置画笔宽度
        wallPointPaint.setAntiAlias(true);//锯齿的处理
        roomBoundaryPaint = new Paint();
        roomBoundaryPaint.setColor(resources.getColor(R.color.room_boundary_stroke_color));
        roomBoundaryPaint.setStyle(Paint.Style.STROKE);//描线
        roomBoundaryPaint.setStrokeWidth(ScreenUtils.dp2px(2));//设置画笔宽度
        roomBoundaryPaint.setAntiAlias(true);//锯齿的处理
        // Turns on anti-aliasing and bitmap filtering on any canvas it is set on; the dock and
        // robot draws install it before drawing.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        drawHandler = new DrawHandler();
        // Beautify counts as on only when the stored setting is exactly "1".
        lucyBeautifyEnabled = SettingsStore.getSupportMoppingMode(DeviceManager.getCurrentDevice().iotId).equals("1");
    }

    /**
     * Mirrors a heading for the screen's downward y axis. 0 and 180 pass through; anything beyond
     * ±360 is first reduced by Java's sign-keeping remainder. For example 90 → 270, 450 → 90 →
     * 270, and −90 → 450, which the rotation matrix treats as 90.
     */
    protected int invertAngle(int i) {
        if (i == 0 || i == 180) {
            return i;
        } else {
            if (i > 360 || i < -360) {
                i = i % 360;
            }
            return 360 - i;
        }
    }

    /**
     * Turns the stored element list for the current device into flags by case-insensitive tag
     * match. Unknown tags are ignored, missing tags keep MapShowBean's defaults, and a repeated
     * tag is decided by its last entry.
     */
    public static MapShowBean getMapShowBeanInfo() {
        List<MapElementBean> mapElementBeans = MapElementPopup.loadElements(DeviceManager.getCurrentDevice().iotId);
        MapShowBean showBean = new MapShowBean();
        for (int size = 0; size < mapElementBeans.size(); ++size) {
            MapElementBean mapElementBean = mapElementBeans.get(size);
            String tag = mapElementBean.getTag();
            if (tag.equalsIgnoreCase(MapShowTag.TagFurniture)) {
                showBean.setFurniture(mapElementBean.isSelected());
            } else if (tag.equalsIgnoreCase(MapShowTag.TagObstacle)) {
                showBean.setObstacle(mapElementBean.isSelected());
            } else if (tag.equalsIgnoreCase(MapShowTag.TagItem)) {
                showBean.setItem(mapElementBean.isSelected());
            } else if (tag.equalsIgnoreCase(MapShowTag.TagGroundMaterial)) {
                showBean.setGroundMaterial(mapElementBean.isSelected());
            } else if (tag.equalsIgnoreCase(MapShowTag.TagCarpetArea)) {
                showBean.setCarpetArea(mapElementBean.isSelected());
            } else if (tag.equalsIgnoreCase(MapShowTag.TagRoomName)) {
                showBean.setRoomName(mapElementBean.isSelected());
            } else if (tag.equalsIgnoreCase(MapShowTag.TagCustomClean)) {
                showBean.setCustomClean(mapElementBean.isSelected());
            } else if (tag.equalsIgnoreCase(MapShowTag.TagCleanOrder)) {
                showBean.setTagCleanOrder(mapElementBean.isSelected());
            } else if (tag.equalsIgnoreCase(MapShowTag.TagCleanRoute)) {
                showBean.setCleanRouter(mapElementBean.isSelected());
            }
        }
        return showBean;
    }

    /**
     * Checks the full grid value list. Lucy and Viva grids never count as empty here because they
     * draw from image mats; compare isGridEmpty, which checks the mid list.
     */
    protected boolean isGridValueEmpty(MapGrid mapGrid) {
        if (mapGrid == null) {
            return true;
        }
        if (DeviceManager.isCurrentLucyOrViva()) {
            return false;
        }
        List<Integer> mGridValueList = mapGrid.getGridValueList();
        if (mGridValueList.size() == 0) {
            return true;
        }
        return false;
    }

    public class DrawHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bitmap bitmap = (Bitmap) msg.obj;
            }
        }
    }

    /**
     * 获得充电logo宽度
     */
    public int getDrawDockLogoWidth() {
        // The dock logo width is 1.7 × robotRadius, so 68 to 85 pixels; fillMarginBorders uses
        // half of it as a margin.
        return (int) (robotRadius * 1.7f);
    }

    /**
     * 画充电桩
     *
     * @param canvas
     */
    private void drawDockLogo(Canvas canvas) {
        if (!AppConfig.showDockLogo) {
            return;
        }
        // Dock drawing needs a non-empty grid and a known dock; the config flag can turn it off
        // altogether.
        if (isGridEmpty(mapGrid)) {
            return;
        }
        if ((dockX == MapGrid.INIT_COORDINATE) && (dockY == MapGrid.INIT_COORDINATE) && (dockAngle == 0)) {
            return;
        }
        // The theme's dock bitmap is loaded once and then reused from this cache.
        if (dockBitmap == null) {
            dockBitmap = ScreenUtils.getBitmap(ThemeResources.dockLogo);
        }
        float scale;//占地图总半径比例
        // The dock cell is taken relative to the mid map's origin, converted to display order,
        // then scaled. No mapStart offset is added, because drawMapGrid has already translated
        // this canvas.
        int[] point2D = GridMapParser.toDisplayCoordinate(new int[]{dockX - mapGrid.getMidStartX(), dockY - mapGrid.getMidStartY()}, new int[]{mapMidWidth, mapMidHeight});
        int x = toScreenPoint(point2D)[0];
        int y = toScreenPoint(point2D)[1];
        // Scaling the icon to 3 × radius and then by 0.7 makes it 2.1 × radius wide. A 40 px
        // radius gives an 84 px dock.
        scale = (robotRadius / dockBitmap.getWidth()) * 3;
        Matrix matrix = new Matrix();
        // Post operations run in call order: centre the icon on the origin, rotate about its
        // middle, scale, then move it to the dock point.
        matrix.postTranslate(-dockBitmap.getWidth() / 2, -dockBitmap.getHeight() / 2);
        int angle = invertAngle(dockAngle);
        matrix.postRotate(angle);
        matrix.postScale(scale * 0.7f, scale * 0.7f);
        matrix.postTranslate(x, y);
        canvas.setDrawFilter(drawFilter);
        canvas.drawBitmap(dockBitmap, matrix, bitmapPaint);//画充电座
    }

    /**
     * Draws the cell picture at the map origin. It also leaves the canvas translated by mapStart,
     * and the later dock and robot draws depend on that.
     */
    private void drawMapGrid(Canvas canvas) {
        if (isGridEmpty(mapGrid)) {
            return;
        }
        if (mapMidWidth == 0 || mapMidHeight == 0) {
            return;
        }
        List<Integer> grid_value_mid_list = mapGrid.getGridValueMidList();
        // No save/restore surrounds this translate, so everything drawn afterwards on
        // mapBitmapCanvas is offset by the map start.
        canvas.translate(mapStartX, mapStartY);

        Bitmap pinkGridMid = null;
        // Bitmap orientation depends on the device: M6 builds width × height and turns 90°,
        // Max-family and other devices build with swapped sizes, Emma turns 180°, and Lucy/Viva
        // scale their image mat without filtering.
        if (DeviceManager.isCurrentM6()) {
            pinkGridMid = createGridBitmap(grid_value_mid_list, mapMidWidth, mapMidHeight, pointScale);
            if (pinkGridMid != null) {
                pinkGridMid = rotateBitmap(pinkGridMid, 90);
            }
        } else if (DeviceManager.isCurrentMaxFamily()) {
            pinkGridMid = createGridBitmap(grid_value_mid_list, mapMidHeight, mapMidWidth, pointScale);

        } else if (DeviceManager.isCurrentEmma()) {
            pinkGridMid = createGridBitmap(grid_value_mid_list, mapMidWidth, mapMidHeight, pointScale);
            if (pinkGridMid != null) {
                pinkGridMid = rotateBitmap(pinkGridMid, 180);
            }
        } else if (DeviceManager.isCurrentLucyOrViva()) {
            Bitmap bmp = gridPicture(mapGrid);
            if (bmp != null) {
                pinkGridMid = scaleBitmapUnfiltered(bmp, pointScale);
            }
        } else {
            pinkGridMid = createGridBitmap(grid_value_mid_list, mapMidHeight, mapMidWidth, pointScale);
        }
        if (pinkGridMid != null) {
            canvas.drawBitmap(pinkGridMid, 0, 0, null);
        }
    }

    /** The Lucy/Viva grid's map picture, one pixel a map cell (the beautified map when the grid is). */
    public static Bitmap gridPicture(MapGrid mapGrid) {
        // The beautified mat is used only when the grid says it is beautified. Without a mat the
        // result is null and drawMapGrid draws no cells.
        Mat imgMat = mapGrid.isLucyBeautiful() ? mapGrid.getImgLucyBeautifulMat() : mapGrid.getImgMat();
        if (imgMat == null) {
            return null;
        }
        Bitmap bmp = Bitmap.createBitmap(imgMat.cols(), imgMat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(imgMat, bmp);
        return bmp;
    }

    /**
     * Nearest-neighbour upscale of the grid values: each output pixel m finds its cell by dividing
     * its row and column by scale, and the grid value is used as the pixel colour. With scale 4
     * and w = 400, pixel 1205 is row 3 and column 5, which is cell (1, 0).
     */
    private Bitmap createGridBitmap(List<Integer> grid_values, int original_mid_width, int original_mid_height, float scale) {
        if (grid_values == null || original_mid_width <= 0 || original_mid_height <= 0) {
            return null;
        }
        // Pixel size truncates. A scale small enough to round either side to zero returns null
        // instead of an empty bitmap.
        int h = (int) ((float) original_mid_height * scale);
        int w = (int) ((float) original_mid_width * scale);
        if (h == 0 || w == 0) {
            return null;
        }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        int size = h * w;
        int[] pixels = new int[size];
        // On M6 the column is mirrored (width − x − 1) so the map reads the right way after the
        // 90° turn in drawMapGrid.
        boolean isFlip = DeviceManager.isCurrentM6(); //origin_x,y 缩放之前的坐标
        for (int m = 0; m < size; m++) {
            int origin_y = (int) ((float) (m / w) / scale);
            int origin_x = (int) ((float) (m % w) / scale);
            int index;
            if (isFlip) {
                index = original_mid_width * origin_y + (original_mid_width - origin_x - 1);//x翻转
            } else {
                index = original_mid_width * origin_y + origin_x;//不翻转
            }
            // Indexes past the end use the last value; this covers rounding at the bottom-right
            // edge.
            if (index >= grid_values.size()) {
                index = grid_values.size() - 1;
            }
            pixels[m] = grid_values.get(index);
        }
        bmp.setPixels(pixels, 0, w, 0, 0, w, h);
        return bmp;
    }

    /**
     * The matrix only scales, and createBitmap sizes the result to the scaled bounds, so the pivot
     * does not move the output. The flag picks filtered or unfiltered sampling.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float f, boolean z) {
        Matrix matrix = new Matrix();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        matrix.setScale(f, f, width / 2, height / 2);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, z);
    }

    public static Bitmap scaleBitmapFiltered(Bitmap bitmap, float f) {
        return scaleBitmap(bitmap, f, true);
    }

    public static Bitmap scaleBitmapUnfiltered(Bitmap bitmap, float f) {
        return scaleBitmap(bitmap, f, false);
    }

    /**
     * Turns about the centre. A 90° or 270° turn swaps width and height, and running out of memory
     * gives null instead of throwing.
     */
    public static Bitmap rotateBitmap(Bitmap origin, int alpha) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(alpha, width / 2f, height / 2f);
        try {
            return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        } catch (OutOfMemoryError event) {
            return null;
        }
    }

    /**
     * 画指定清扫区域样式
     *
     * @param bmp
     */
    private void drawDesignatedAreas(Bitmap bmp) {
        //画简单区域
        Paint desply_paint = new Paint();
        desply_paint.setColor(ThemeResources.designatedZoneFillColor);
        desply_paint.setStrokeWidth(ScreenUtils.dp2px(1));//设置画笔宽度
        desply_paint.setStyle(Paint.Style.FILL_AND_STROKE);
        desply_paint.setAntiAlias(true);

        Paint stroke_paint = new Paint();
        stroke_paint.setColor(ThemeResources.designatedZoneStrokeColor);
        stroke_paint.setStyle(Paint.Style.STROKE);//描线
        stroke_paint.setStrokeWidth(ScreenUtils.dp2px(1));//设置画笔宽度
        stroke_paint.setAntiAlias(true);//锯齿的处理

        // This canvas is not translated, so points are converted with toScreenCoord, which adds
        // mapStartX/mapStartY itself.
        Canvas garden_view_canvas = new Canvas(bmp);
        int size = cleanZonePoints.size();
        for (int i = 0; i < size; i++) {
            LucyDesignateTypeBean lucyDesignateTypeBean = cleanZonePoints.get(i);
            List<Point> designateZonePoints = lucyDesignateTypeBean.getDesignateZonePoints();
            Path pPath = new Path();
            boolean isSelected = cleanZonePoints.get(i).isSelected();
            if (isSelected) {
                int startX = 0, startY = 0;
                for (int j = 0; j < designateZonePoints.size(); j++) {
                    //坐标转换
                    float pixelPointX = (float) designateZonePoints.get(j).x;
                    float pixelPointY = (float) designateZonePoints.get(j).y;
                    int x = toScreenCoord(pixelPointX, true, 2);
                    int y = toScreenCoord(pixelPointY, false, 2);
                    if (j == 0) {
                        pPath.moveTo(x, y);
                        startX = x;
                        startY = y;
                    } else {
                        pPath.lineTo(x, y);
                    }
                }
                if (designateZonePoints.size() > 0) {
                    // Returns to the first point so the outline is closed before stroking and
                    // filling.
                    pPath.lineTo(startX, startY);
                }
                //闭合区域
                if (designateZonePoints.size() > 2) {
                    garden_view_canvas.drawPath(pPath, stroke_paint);
                    garden_view_canvas.drawPath(pPath, desply_paint);
                }
            }
        }
        garden_view_canvas.save();
        garden_view_canvas.restore();
    }

    /**
     * Shorthand for drawing plain zone outlines and fills with no carpet texture.
     */
    private void drawZoneOutlines(Bitmap bmp, int clearColor, int contourColor, List<LucyDesignateTypeBean> areaList) {
        drawZoneAreas(bmp, clearColor, contourColor, areaList, false);
    }

    /**
     * 画区域样式
     *
     * @param bmp
     * @param clearColor
     * @param contourColor
     * @param areaList
     * @param isCapet
     */
    private void drawZoneAreas(Bitmap bmp, int clearColor, int contourColor, List<LucyDesignateTypeBean> areaList, boolean isCapet) {
        //画简单区域
        Paint desply_paint = new Paint();
        desply_paint.setColor(contourColor);
        desply_paint.setStrokeWidth(ScreenUtils.dp2px(1));//设置画笔宽度
        desply_paint.setStyle(Paint.Style.FILL_AND_STROKE);
        desply_paint.setAntiAlias(true);

        Paint stroke_paint = new Paint();
        stroke_paint.setColor(clearColor);
        stroke_paint.setStyle(Paint.Style.STROKE);//描线
        stroke_paint.setStrokeWidth(ScreenUtils.dp2px(1));//设置画笔宽度
        stroke_paint.setAntiAlias(true);//锯齿的处理

        Canvas garden_view_canvas = new Canvas(bmp);
        int size = areaList.size();
        Paint mCarpetPaint = null;
        // Opposite corners of the current zone. Point 0 gives one corner and point 2 the other, so
        // zones are taken as rectangles listed in order around their edge.
        int lastLeftX = 0, lastLeftY = 0, brLastX = 0, brLastY = 0;
        Bitmap bitmap = null;

        if (isCapet) {
            mCarpetPaint = new Paint();
            mCarpetPaint.setColor(ThemeResources.carpetLayerColor);
            mCarpetPaint.setStyle(Paint.Style.STROKE);//描线
            mCarpetPaint.setStrokeWidth(ScreenUtils.dp2pxByContext(context, 2));//设置画笔宽度
            mCarpetPaint.setAntiAlias(true);//锯齿的处理
        }

        for (int i = 0; i < size; i++) {
            LucyDesignateTypeBean lucyDesignateTypeBean = areaList.get(i);
            List<Point> designateZonePoints = lucyDesignateTypeBean.getDesignateZonePoints();
            Path pPath = new Path();
            int startX = 0, startY = 0;
            for (int j = 0; j < designateZonePoints.size(); j++) {
                //坐标转换
                float pixelPointX = (float) designateZonePoints.get(j).x;
                float pixelPointY = (float) designateZonePoints.get(j).y;
                int x = toScreenCoord(pixelPointX, true, 1);
                int y = toScreenCoord(pixelPointY, false, 1);
                if (j == 0) {
                    pPath.moveTo(x, y);
                    startX = x;
                    startY = y;
                    lastLeftX = x;
                    lastLeftY = y;
                } else {
                    pPath.lineTo(x, y);
                    if (j == 2) {
                        brLastX = x;
                        brLastY = y;
                    }
                }
            }
            if (designateZonePoints.size() > 0) {
                pPath.lineTo(startX, startY);//闭合区域
            }
            // With optimised areas present, a carpet gets texture only where an area's pathId
            // matches, masked by that area's bitmap scaled to pointScale. If no area matches, that
            // carpet draws nothing. With no optimised areas at all, every carpet gets unmasked
            // texture.
            if (isCapet) {
                if (optimizeCarpetAreas.size() > 0) {
                    //画地毯纹理
                    LucyDesignateTypeBean lucyDesignateTypeBeanTemp = areaList.get(i);
                    int pathId = lucyDesignateTypeBeanTemp.getPathId();
                    for (int k = 0; k < optimizeCarpetAreas.size(); k++) {
                        OptimizeCarpetArea mCarpetAreaBean = optimizeCarpetAreas.get(k);
                        if (mCarpetAreaBean.getPathId() == pathId) {
                            bitmap = scaleBitmap(mCarpetAreaBean.getCarpetBitmap(), pointScale, true);
                            drawTexturedRect(garden_view_canvas, lastLeftX, lastLeftY, brLastX, brLastY, mCarpetPaint, bitmap);
                        }
                    }
                } else {
                    drawTexturedRect(garden_view_canvas, lastLeftX, lastLeftY, brLastX, brLastY, mCarpetPaint, bitmap);
                }
            } else if (designateZonePoints.size() > 2) {//闭合区域
                garden_view_canvas.drawPath(pPath, stroke_paint);
                garden_view_canvas.drawPath(pPath, desply_paint);
            }
        }
        garden_view_canvas.save();
        garden_view_canvas.restore();
    }

    /**
     * Converts one map-cell coordinate to a bitmap pixel using the current scale and start point.
     */
    private int toScreenCoord(float pixelPointX, boolean isX, int type) {
        return toPixel(pixelPointX, isX, pointScale, mapStartX, mapStartY);
    }

    /**
     * Decodes a fresh marker on each call; drawRobot keeps the result in robotBitmap. Subclasses
     * can override it to change the marker.
     */
    protected Bitmap getRobotBitmap() {
        return BitmapFactory.decodeResource(resources, ThemeResources.robotMarkerRes);
    }

    /**
     * Draws the charging or normal marker at the robot's cell. It relies on the canvas translation
     * left by drawMapGrid.
     */
    private void drawRobot(Canvas canvas) {
        if (isGridEmpty(mapGrid)) {
            return;
        }
        if (robotBitmap == null) {
            robotBitmap = getRobotBitmap();
        }
        if (robotChargingBitmap == null) {
            robotChargingBitmap = getRobotChargingBitmap();
        }
        if (chargingState) {
            robotCurrentBitmap = robotChargingBitmap;
        } else {
            robotCurrentBitmap = robotBitmap;
        }
        int[] point2D = GridMapParser.toDisplayCoordinate(new int[]{robotX - mapGrid.getMidStartX(), robotY - mapGrid.getMidStartY()}, new int[]{mapMidWidth, mapMidHeight});
        int x = toScreenPoint(point2D)[0];
        int y = toScreenPoint(point2D)[1];
        // The icon is scaled to robotRadius pixels wide: a 120 px wide icon with radius 40 gets
        // scale 1/3.
        float scale = robotRadius / robotCurrentBitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postTranslate(-robotCurrentBitmap.getWidth() / 2, -robotCurrentBitmap.getHeight() / 2);
        matrix.postRotate(invertAngle(robotAngle));
        matrix.postScale(scale, scale);
        matrix.postTranslate(x, y);
        canvas.setDrawFilter(drawFilter);
        canvas.drawBitmap(robotCurrentBitmap, matrix, bitmapPaint);//画机器人
    }

    protected Bitmap getRobotChargingBitmap() {
        return ThemeResources.robotChargingBitmap;
    }

    /**
     * Labels selected rooms only. The JNI helper computes the centres from boundaries that are
     * already in pixels, and the loop stops at the shorter of the two lists.
     */
    private Bitmap drawRoomNames(Bitmap bitmap) {
        List<LucyRoomBoundaryBean> scaleRoomBoundaries = scaleRoomBoundaries(roomSegmentBoundary, pointScale, mapStartX, mapStartY, false);
        List<Point> roomCenterPoints = OpencvJniHelper.getInstance().getRoomCenterPoints(MapManageActivity.toJniBoundaries(scaleRoomBoundaries));
        if (roomLabelBitmap == null) {
            roomLabelBitmap = BitmapFactory.decodeResource(resources, ThemeResources.roomLabelRes);
            roomLabelBitmap = scaleBitmapFiltered(roomLabelBitmap, 0.8f);
        }
        int dp12 = 12;
        // C is half the label icon width. The icon sits left of the text and the text is centred
        // at centre + C. With a 60 px icon and 40 px of text, the icon's left edge is at x − 50
        // and the text is centred at x + 30.
        float C = ((float) roomLabelBitmap.getWidth()) / 2.0f;
        int textsize = ScreenUtils.dp2px(dp12);
        Canvas canvas = new Canvas(bitmap);
        //基本样式
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth((float) 12);
        mPaint.setTextSize(textsize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setAntiAlias(true);//锯齿的处理
        mPaint.setColor(Color.WHITE);
        for (int i = 0; i < scaleRoomBoundaries.size() && roomCenterPoints.size() > i; i++) {
            Point point = roomCenterPoints.get(i);
            String textValue = scaleRoomBoundaries.get(i).getRoomName();
            android.graphics.Rect r = new android.graphics.Rect();
            mPaint.getTextBounds(textValue, 0, textValue.length(), r);
            int width = r.width();
            int height = r.height();
            canvas.drawBitmap(roomLabelBitmap, (float) (point.x - C - width / 2.0f), (float) (point.y - C + ScreenUtils.dp2px(2)), null);
            canvas.drawText(textValue, (float) (point.x + C), (float) (point.y + height / 2), mPaint);
        }
        return bitmap;
    }

    /**
     * Builds new room beans with boundary points moved to bitmap pixels. Unselected rooms are
     * dropped unless isNeedNoSelected is true. Both id fields are set from getRoomId.
     */
    protected static List<LucyRoomBoundaryBean> scaleRoomBoundaries(List<LucyRoomBoundaryBean> roomBoundaries, float pointScale, int mapStartX, int mapStartY, boolean isNeedNoSelected) {
        int roomSize = roomBoundaries.size();
        List<LucyRoomBoundaryBean> newRoomBoundaries = new ArrayList<>();
        for (int i = 0; i < roomSize; i++) {
            if (!isNeedNoSelected) {
                if (!roomBoundaries.get(i).isSelected()) {
                    continue;
                }
            }
            LucyRoomBoundaryBean newRoomBoundary = new LucyRoomBoundaryBean();
            newRoomBoundary.setRoomName(roomBoundaries.get(i).getRoomName());
            newRoomBoundary.setRoomId(roomBoundaries.get(i).getRoomId());
            newRoomBoundary.setRoomTypeId(roomBoundaries.get(i).getRoomId());
            newRoomBoundary.setSelected(roomBoundaries.get(i).isSelected());
            newRoomBoundary.setRoomCleanParamAppBean(roomBoundaries.get(i).getRoomCleanParamAppBean());
            List<Point> roomBoundary = roomBoundaries.get(i).getRoomBoundary();
            List<Point> newRoomBoundaryList = new ArrayList<>();
            for (int j = 0; j < roomBoundary.size(); j++) {
                //坐标转换
                float pixelPointX = (float) roomBoundary.get(j).x;
                float pixelPointY = (float) roomBoundary.get(j).y;
                int x = toPixel(pixelPointX, true, pointScale, mapStartX, mapStartY);
                int y = toPixel(pixelPointY, false, pointScale, mapStartX, mapStartY);
                newRoomBoundaryList.add(new Point(x, y));
            }
            newRoomBoundary.setRoomBoundary(newRoomBoundaryList);
            newRoomBoundaries.add(newRoomBoundary);
        }
        return newRoomBoundaries;
    }

    /**
     * Draws each wall as a stroked segment with a 3 dp dot at both ends. Null walls and walls
     * whose isZeroPoint is true are skipped.
     */
    private void drawVirtualWalls(Bitmap bitmap) {
        //基本样式
        Paint desply_paint = new Paint();
        desply_paint.setColor(resources.getColor(R.color.no_go_zone_stroke_color));
        desply_paint.setStyle(Paint.Style.STROKE);//描线
        desply_paint.setStrokeWidth(ScreenUtils.dp2px(2));//设置画笔宽度
        desply_paint.setAntiAlias(true);//锯齿的处理
        Canvas garden_view_canvas = new Canvas(bitmap);
        int size = virtualWalls.size();
        for (int i = 0; i < size; i++) {
            VirtualWallBean mVirtualWallBean = virtualWalls.get(i);
            if (mVirtualWallBean == null || mVirtualWallBean.isZeroPoint()) {
                continue;
            }
            Path pPath = new Path();
            //坐标转换
            int x = toScreenCoord(mVirtualWallBean.getStartX(), true, 1);
            int y = toScreenCoord(mVirtualWallBean.getStartY(), false, 1);
            int stopX = toScreenCoord(mVirtualWallBean.getStopX(), true, 1);
            int stopY = toScreenCoord(mVirtualWallBean.getStopY(), false, 1);
            pPath.moveTo(x, y);
            pPath.lineTo(stopX, stopY);
            garden_view_canvas.drawPath(pPath, desply_paint);
            drawWallEndpoint(garden_view_canvas, x, y);
            drawWallEndpoint(garden_view_canvas, stopX, stopY);
        }
        garden_view_canvas.save();
        garden_view_canvas.restore();
    }

    private void drawWallEndpoint(Canvas canvas, int x, int y) {
        if (canvas != null && wallPointPaint != null) {
            canvas.drawCircle(x, y, pointRadius, wallPointPaint);
        }
    }

    /**
     * pixel = value × scale + start on the chosen axis, truncated toward zero. For 12.5 cells at
     * scale 4.7 with start 30: 58.75 + 30 = 88.75, giving 88.
     */
    private static int toPixel(float value, boolean isX, float pointScale, int x, int y) {
        float offset;
        if (isX) {
            offset = value * pointScale + x + 0;
        } else {
            offset = value * pointScale + y + 0;
        }
        return (int) offset;
    }

    //绘制语义地图
    private Bitmap drawFurniture(Bitmap bitmap, MapGrid mapGridCopy, float scale, int mapStartX, int mapStartY, List<LucyRoomBoundaryBean> roomBoundary, MapShowBean mapShowBean) {
        if (!SettingsStore.getShowSemanticMapFlag(DeviceManager.getCurrentDevice().iotId).equals("1")) {//语义地图设置为不开启，不显示语义
            return bitmap;
        }
        Paint textPaint = new Paint();
        textPaint.setTextSize(ScreenUtils.dp2px(10));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        Paint mScale = new Paint();
        mScale.setStyle(Paint.Style.STROKE);//描线
        mScale.setStrokeWidth(ScreenUtils.dp2px(1));//设置画笔宽度
        mScale.setAntiAlias(true);//锯齿的处理
        Canvas canvas = new Canvas(bitmap);
        List<SemanticRegion> semanticRegions = mapGridCopy.getLucyMapPathMapInfoMode().getSemanticItems();
        int size = semanticRegions.size();
        int circleRadius = (int) ((0.5 / mapGridCopy.getCell_size()) * scale);
        // All rooms are kept, unlike drawRoomNames, so a room's index in roomBoundary also indexes
        // roomCenterPoints inside rotateRoomLabel.
        List<LucyRoomBoundaryBean> roomBoundaries = scaleRoomBoundaries(roomBoundary, scale, mapStartX, mapStartY, true);
        List<Point> roomCenterPoints = OpencvJniHelper.getInstance().getRoomCenterPoints(MapManageActivity.toJniBoundaries(roomBoundaries));
        for (int i = 0; i < size; i++) {
            SemanticRegion mSemanticRegion = semanticRegions.get(i);
            String category = mSemanticRegion.getCategory();
            //筛选器效果
            if (MapBitmapView.shouldDrawType(category, mapShowBean)) {
                if ("curtain".equals(category)) {//不显示窗帘
                    continue;
                }
                int object_color = RoomClassifier.getInstance().getObjectColor(category);
                //Polygon 多边形
                List<BoundaryPoint> polygon = mSemanticRegion.getPolygon();
                mScale.setColor(object_color);
                textPaint.setColor(object_color);
                List<BoundaryPoint> rectCorners = computeRectCorners(polygon, mapGridCopy, scale, mapStartX, mapStartY);//线框的四个顶点
                Bitmap bitmapR = getFurnitureBitmap(category);
                if (bitmapR != null) {
                    bitmapR = rotateRoomLabel(mapGridCopy, bitmapR, rectCorners, roomBoundary, roomCenterPoints, category, scale, mapStartX, mapStartY);
                }
                int widthDst = 0, heightDst = 0;
                if (bitmapR != null) {
                    widthDst = bitmapR.getWidth();
                    heightDst = bitmapR.getHeight();
                }
                //原始矩形
                android.graphics.Rect src = new android.graphics.Rect(0, 0, widthDst, heightDst);//src是截图的大小位置,dst是画到手机上图的位置大小
                //目标矩形
                android.graphics.Rect dst = new android.graphics.Rect(0, 0, widthDst, heightDst);//src是截图的大小位置,dst是画到手机上图的位置大小
                //绘制线框
                int size1 = rectCorners.size();
                Path mPath = new Path();
                Path secondPath = new Path();
                float sourceCorX = 0, sourceCorY = 0;
                for (int j = 0; j < size1; j++) {
                    int corX = (int) rectCorners.get(j).getX();
                    int corY = (int) rectCorners.get(j).getY();
                    sourceCorX += corX;
                    sourceCorY += corY;

                    if (j == 0) {
                        mPath.moveTo(corX, corY);
                        dst.left = corX;
                        dst.top = corY;
                        secondPath.moveTo(corX - circleRadius, corY - circleRadius);
                    } else {
                        mPath.lineTo(corX, corY);
                        if (j == 1) {
                            secondPath.lineTo(corX + circleRadius, corY - circleRadius);
                        } else if (j == 2) {
                            secondPath.lineTo(corX + circleRadius, corY + circleRadius);
                            dst.right = corX;
                            dst.bottom = corY;
                        } else if (j == 3) {
                            secondPath.lineTo(corX - circleRadius, corY + circleRadius);
                        }
                    }
                }
                //地图坐标转换
                double x_temp = (dst.centerX() - mapStartX) / scale;
                double y_temp = (dst.centerY() - mapStartY) / scale;

                //根据坐标点查询所属房间ID
                int viewRoomIds = OpencvJniHelper.getInstance().getRoomIndexByPoint(mapGridCopy.getImgMatLucyRoomLabel(), (int) x_temp, (int) y_temp);
                boolean needDraw = false;
                // A room index of −1 means the centre is outside every room, and that item is not
                // drawn.
                if (viewRoomIds != -1) {
                    needDraw = true;//判断中心点有没有在地图上
                }
                //画房间标识信息
                if (needDraw) {
                    if (bitmapR != null) {
                        // 画对应的家具图片
                        if (roomBoundary.size() > 0) {
                            //窗帘不需要矩形框，放到中心
                            if ("curtain".equals(category)) {
                                Bitmap curtainImg = scaleBitmapFiltered(bitmapR, 0.5f);
                                canvas.drawBitmap(curtainImg, sourceCorX / size1 - curtainImg.getWidth() / 2, sourceCorY / size1 - curtainImg.getHeight() / 2, mScale);
                            } else {
                                //按比例放入矩形框中
                                android.graphics.Rect rectFit = new android.graphics.Rect();
                                float aspectRatioSrc = (float) src.width() / (float) src.height();
                                float aspectRatioDst = (float) dst.width() / (float) dst.height();
                                //宽比率
                                if (aspectRatioSrc > aspectRatioDst) {
                                    float scaleMax = (float) dst.width() / (float) (src.width() * 1.0);
                                    rectFit.left = dst.left;
                                    rectFit.right = dst.right;
                                    float changeSize = (dst.height() - (scaleMax * src.height())) / 2;
                                    rectFit.top = Math.round(dst.top + changeSize);
                                    rectFit.bottom = Math.round(dst.bottom - changeSize);
                                } else {
                                    float scaleMax = (float) dst.height() / (float) (src.height() * 1.0);
                                    rectFit.top = dst.top;
                                    rectFit.bottom = dst.bottom;
                                    float changeSize = (dst.width() - (scaleMax * src.width())) / 2;
                                    rectFit.left = Math.round(dst.left + changeSize);
                                    rectFit.right = Math.round(dst.right - changeSize);
                                }
                                canvas.drawBitmap(bitmapR, src, rectFit, mScale);
                            }
                        }
                    }
                }
                canvas.save();
                canvas.restore();
            }
        }
        return bitmap;
    }

    /**
     * Curtains are returned unchanged. Doors turn 90° when their box is taller than wide. Other
     * items turn according to where their room's centre lies relative to the item centre.
     */
    private static Bitmap rotateRoomLabel(MapGrid roomLabelMapGrid, Bitmap bitmapR, List<BoundaryPoint> rectCorners, List<LucyRoomBoundaryBean> roomBoundary, List<Point> roomCenterPoints, String category, float scale, int mapStartX, int mapStartY) {
        if ("curtain".equals(category)) {
            return bitmapR;
        }
        //适配门
        if ("door".equals(category)) {
            // Box width is corner1.x − corner0.x and height is corner3.y − corner0.y, following
            // the corner order computeRectCorners returns.
            if ((rectCorners.get(1).getX() - rectCorners.get(0).getX()) < (rectCorners.get(3).getY() - rectCorners.get(0).getY())) {
                bitmapR = rotateBitmap(bitmapR, 90);
            }
            return bitmapR;
        }
        int dp = 10;
        Paint mPaint = new Paint();
        mPaint.setTextSize(ScreenUtils.dp2px(dp));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        //物品矩形中心点
        double x = 0;
        double y = 0;
        for (int i = 0; i < rectCorners.size(); i++) {
            x += rectCorners.get(i).getX();
            y += rectCorners.get(i).getY();
        }
        x = x / rectCorners.size();
        y = y / rectCorners.size();
        //地图坐标转换
        double x_temp = (x - mapStartX) / scale;
        double y_temp = (y - mapStartY) / scale;

        //根据坐标点查询所属房间ID
        int viewRoomIds = OpencvJniHelper.getInstance().getRoomIndexByPoint(roomLabelMapGrid.getImgMatLucyRoomLabel(), (int) x_temp, (int) y_temp);
        if (viewRoomIds < 0) {
            return bitmapR;
        }
        //匹配房间中心点
        Point closestRoomCenter = new Point();
        // Finds the room whose id matches. If none matches, the centre stays at the default Point
        // (0, 0).
        for (int i = 0; i < roomBoundary.size(); i++) {
            if (roomBoundary.get(i).getRoomId() == viewRoomIds) {
                closestRoomCenter = roomCenterPoints.get(i);
                break;
            }
        }
        // 根据房间中心点相对物品的位置决定旋转角度
        double xxCoord = closestRoomCenter.x - x;
        double yyCoord = closestRoomCenter.y - y;
        boolean isVertical = (rectCorners.get(1).getX() - rectCorners.get(0).getX()) < (rectCorners.get(3).getY() - rectCorners.get(0).getY());
        // Room centre below the item: tall boxes turn 270° when it is to the right and 90°
        // otherwise, wide boxes stay. Room centre level or above: wide boxes turn 180°, tall boxes
        // turn 270°/90° by the same left/right rule.
        if (yyCoord > 0) {
            if (isVertical) {
                if (xxCoord > 0) {
                    bitmapR = rotateBitmap(bitmapR, 270);
                } else {
                    bitmapR = rotateBitmap(bitmapR, 90);
                }
            }
        } else if (!isVertical) {
            bitmapR = rotateBitmap(bitmapR, 180);
        } else if (xxCoord > 0) {
            bitmapR = rotateBitmap(bitmapR, 270);
        } else {
            bitmapR = rotateBitmap(bitmapR, 90);
        }
        return bitmapR;
    }

    /**
     * 计算外接矩形的四个顶点
     *
     * @param polygon
     * @param mapGridCopy
     * @param scale
     * @param mapStartX
     * @param mapStartY
     * @return
     */
    public static List<BoundaryPoint> computeRectCorners(List<BoundaryPoint> polygon, MapGrid mapGridCopy, float scale, int mapStartX, int mapStartY) {
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;
        for (int i = 0; i < polygon.size(); i++) {
            double odxx = polygon.get(i).getX();
            double odyy = polygon.get(i).getY();
            Pose pose = LucyMapBuilder.getInstance().transformPose(new Pose(0.0, new Vector2(odxx, odyy)), mapGridCopy);
            int x = toPixel((float) pose.getPosition().getX(), true, scale, mapStartX, mapStartY);
            int y = toPixel((float) pose.getPosition().getY(), false, scale, mapStartX, mapStartY);
            // A zero left or top counts as not yet set, so the first vertex seeds the minimums;
            // right and bottom start at zero.
            if (left == 0) {
                left = x;
            }
            if (top == 0) {
                top = y;
            }
            if (left > x) {
                left = x;
            }
            if (right < x) {
                right = x;
            }
            if (top > y) {
                top = y;
            }
            if (bottom < y) {
                bottom = y;
            }
        }
        List<BoundaryPoint> areaPolygon = new ArrayList<>();
        BoundaryPoint mBoundaryPoint1 = new BoundaryPoint();
        mBoundaryPoint1.setX(left);
        mBoundaryPoint1.setY(top);
        areaPolygon.add(mBoundaryPoint1);

        BoundaryPoint mBoundaryPoint2 = new BoundaryPoint();
        mBoundaryPoint2.setX(right);
        mBoundaryPoint2.setY(top);
        areaPolygon.add(mBoundaryPoint2);

        BoundaryPoint mBoundaryPoint3 = new BoundaryPoint();
        mBoundaryPoint3.setX(right);
        mBoundaryPoint3.setY(bottom);
        areaPolygon.add(mBoundaryPoint3);

        mBoundaryPoint1 = new BoundaryPoint();
        mBoundaryPoint1.setX(left);
        mBoundaryPoint1.setY(bottom);
        areaPolygon.add(mBoundaryPoint1);
        return areaPolygon;
    }

    /**
     * Decodes a new icon on every call. Bathtub, floor, large_container, person, rug, wall,
     * door_sill and any unlisted category give null, and no icon is drawn for them.
     */
    private static Bitmap getFurnitureBitmap(String category) {
        Bitmap res = null;
        if ("air_conditioner".equals(category)) {
            res = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.ic_air_conditioner_item);
        } else if ("bathtub".equals(category)) {

        } else if ("bed".equals(category)) {
            res = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.ic_bed_item);
        } else if ("cabinet".equals(category)) {
            res = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.ic_cabinet_item);
        } else if ("curtain".equals(category)) {
            res = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.ic_curtain_item);
        } else if ("door".equals(category)) {
            res = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.ic_door_item);
        } else if ("floor".equals(category) || "large_container".equals(category) || "person".equals(category)) {

        } else if ("refrigerator".equals(category)) {
            res = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.ic_refrigerator_item);
        } else if ("rug".equals(category)) {

        } else if ("sofa".equals(category)) {
            res = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.ic_sofa_item);
        } else if ("table".equals(category)) {
            res = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.ic_table_item);
        } else if ("television".equals(category)) {
            res = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.ic_television_item);
        } else if ("toilet".equals(category)) {
            res = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.ic_toilet_item);
        } else if ("wall".equals(category) || "door_sill".equals(category)) {

        } else if ("sink".equals(category)) {
            res = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.ic_sink_item);
        } else if ("chair".equals(category)) {
            res = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.ic_chair_item);
        } else if ("plant".equals(category)) {
            res = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.ic_plant_item);
        } else if ("washer".equals(category)) {
            res = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.ic_washer_item);
        }
        return res;
    }

    /**
     * Categories in the first group follow the furniture flag and those in the second follow the
     * item flag. Any other category is always drawn.
     */
    public static boolean shouldDrawType(String type, MapShowBean mapShowBean) {
        boolean isShowFurniture = mapShowBean.isFurniture();
        boolean isShowItem = mapShowBean.isItem();
        if (type.equals("air_conditioner") || type.equals("bathtub")
                || type.equals("bed") || type.equals("refrigerator")
                || type.equals("rug") || type.equals("sofa")
                || type.equals("table") || type.equals("television")
                || type.equals("door_sill") || type.equals("sink")
                || type.equals("chair") || type.equals("washer")
                || type.equals("cabinet") || type.equals("curtain")
                || type.equals("door")) {
            return isShowFurniture;
        }
        if (type.equals("plant") || type.equals("wall")
                || type.equals("person") || type.equals("floor")
                || type.equals("large_container")) {
            return isShowItem;
        }
        return true;
    }

    public float getPointScale() {
        return pointScale;
    }

    public float getLogoScaleByMagnifacat() {
        return logoScale;
    }

    /**
     * 设置放大镜缩放比例
     *
     * @param logoScale
     */
    public void setLogoScaleByMagnifacat(float logoScale) {
        this.logoScale = logoScale;
    }

    /**
     * Adds the padding back, because mapBitmap covers only the area inside it.
     */
    public int getRobotRealDrawX() {
        return robotDrawOffsetX + padding;
    }

    public int getRobotRealDrawY() {
        return robotDrawOffsetY + padding;
    }

    public int getDefinePadding() {
        return padding;
    }

    /**
     * Takes dp and stores pixels, so getDefinePadding returns pixels. The new value applies from
     * the next refresh.
     */
    public void setDefinePadding(int padding) {
        this.padding = ScreenUtils.dp2px(padding);
    }

    /**
     * updateScale divides the shorter side by this value, so a larger level gives a smaller
     * starting cell size on the next refresh.
     */
    public void setInitScaleLv(float scale) {
        this.initScaleLevel = scale;
    }

    /**
     * Scales a display-order cell point by pointScale without adding the map start. M6 flips y
     * against mapMidWidth, so (10, 20) at scale 5 with 100 cells becomes (50, 400).
     */
    protected int[] toScreenPoint(int[] point) {
        // x,y 坐标转屏幕坐标
        int x = (int) (point[0] * pointScale);
        int y;
        if (DeviceManager.isCurrentM6()) {
            y = (int) ((mapMidWidth - point[1]) * pointScale);// y轴翻转
        } else {
            y = (int) (point[1] * pointScale);
        }
        return new int[]{x, y};
    }

    public void setNeedShowLocatLogo(boolean needShowLogo) {
        this.needShowLocatLogo = needShowLogo;
    }

    public void setP2pStatus(boolean p2pStatus) {
        this.p2pStatus = p2pStatus;
    }

    public void setLocatLogoPosX(int locatLogoPosX) {
        this.locatLogoPosX = locatLogoPosX;
    }

    public boolean isNeedShowLocatLogo() {
        return needShowLocatLogo;
    }

    public void setLocatLogoPosY(int locatLogoPosY) {
        this.locatLogoPosY = locatLogoPosY;
    }

    public MapGrid getMapGrid() {
        return mapGrid;
    }

    public void setLucyCleanZonePointList(List<LucyDesignateTypeBean> lucyCleanZonePointList) {
        this.cleanZonePoints = lucyCleanZonePointList;
    }

    public List<LucyDesignateTypeBean> getLucyCleanZonePointList() {
        return cleanZonePoints;
    }

    public void setLucyNoGoZonePointList(List<LucyDesignateTypeBean> lucyNorunZonePointList) {
        this.noGoZonePoints = lucyNorunZonePointList;
    }

    public void setVivaNoGoZoneScrubbingPointList(List<LucyDesignateTypeBean> lucyNorunZonePointList) {
        this.scrubbingPoints = lucyNorunZonePointList;
    }

    public void setLucyRoomSegmentBoundaryPointList(List<LucyRoomBoundaryBean> roomSegmentBoundary) {
        this.roomSegmentBoundary = roomSegmentBoundary;
    }

    public List<LucyRoomBoundaryBean> getLucyRoomSegmentBoundaryPointList() {
        return roomSegmentBoundary;
    }

    public List<VirtualWallBean> getVirtualWallBeanList() {
        return virtualWalls;
    }

    public void setVirtualWallBeanList(List<VirtualWallBean> virtualWallBeanList) {
        this.virtualWalls = virtualWallBeanList;
    }

    public void setCarpetPointList(List<LucyDesignateTypeBean> carpetPointList) {
        // The list is ignored unless carpet editing is enabled in the app config.
        if (AppConfig.carpetEditEnabled) {
            this.carpetPoints = carpetPointList;
        }
    }

    public List<LucyDesignateTypeBean> getCarpetPointList() {
        return carpetPoints;
    }

    public void setDrawOptimizeCarpetArea(List<OptimizeCarpetArea> optimizeCarpetAreas) {
        this.optimizeCarpetAreas = optimizeCarpetAreas;
    }

    public List<OptimizeCarpetArea> getDrawOptimizeCarpetArea() {
        return optimizeCarpetAreas;
    }

    public void setStainPointList(List<LucyDesignateTypeBean> stainPointList) {
        this.stainPoints = stainPointList;
    }

    public int getNeedShowSemanticId() {
        return semanticId;
    }

    public void setNeedShowSemanticId(int semanticId) {
        this.semanticId = semanticId;
    }

    public void setNeedShowSemanticTitle(boolean needShowSemanticTitle) {
        this.needShowSemanticTitle = needShowSemanticTitle;
    }

    public VivaCleanParams getVivaCleanParams() {
        return vivaCleanParams;
    }

    public void setVivaCleanParams(VivaCleanParams params) {
        vivaCleanParams = params.clone();
    }

    /**
     * 地图格子的大小
     *
     * @return
     */
    public int getMapMidHeight() {
        return mapMidHeight;
    }

    /**
     * 地图格子的大小
     *
     * @return
     */
    public int getMapMidWidth() {
        return mapMidWidth;
    }

    /**
     * 地图起点的X值
     *
     * @return
     */
    public int getMapStartX() {
        return mapStartX;
    }

    /**
     * 地图起点的Y值
     *
     * @return
     */
    public int getMapStartY() {
        return mapStartY;
    }

    /**
     * Pixel height uses mapMidWidth and pixel width uses mapMidHeight, matching the axis swap set
     * up in updateScale.
     */
    public int getMapScaleHeight() {
        return (int) ((float) mapMidWidth * pointScale);
    }

    public int getMapScaleWidth() {
        return (int) ((float) mapMidHeight * pointScale);
    }

    /**
     * A null grid counts as empty and Lucy/Viva grids never do. For other devices, empty means the
     * mid value list has no entries.
     */
    private boolean isGridEmpty(MapGrid mapGrid) {
        if (mapGrid == null) {
            return true;
        }
        if (DeviceManager.isCurrentLucyOrViva()) {
            return false;
        }
        List<Integer> mGridValueList = mapGrid.getGridValueMidList();
        if (mGridValueList.size() == 0) {
            return true;
        }
        return false;
    }

    public void setManCtrlState(boolean manCtrlState) {
        this.manCtrlState = manCtrlState;
    }

    public void setmDrawBitmapListen(DrawBitmapListener mDrawBitmapListen) {
        this.drawListener = mDrawBitmapListen;
    }

    /**
     * Redraws with the locate logo flag and margin fill both off.
     */
    public void refresh(boolean chargingState) {
        refreshWithMargin(chargingState, false, false);
    }

    public void updateMapGrid(MapGrid mapGrid, boolean chargingState) {
        updateMapGridAndRefresh(mapGrid, chargingState, false);
    }

    /**
     * Needs the view laid out, since the sizes come from getWidth/getHeight. Fields are set before
     * updateScale, which must run before drawMap. An exception while drawing is only printed, so
     * the listener gets nothing for that frame.
     */
    public void updateMapGridAndRefresh(MapGrid mapGrid, boolean chargingState, boolean trailHidden) {
        if (mapGrid == null) return;
        this.mapWidth = getWidth();
        this.mapHeight = getHeight();
        this.mapWidth = this.mapWidth - padding * 2;
        this.mapHeight = this.mapHeight - padding * 2;
        this.mapGrid = mapGrid;
        this.chargingState = chargingState;
        this.trailHidden = trailHidden;
        updateScale();
        try {
            drawMap();
        } catch (Exception event) {
            event.printStackTrace();
        }
    }

    /**
     * Argument order matters: the current needShowLocatLogo is read as the margin-fill flag before
     * refreshWithMargin replaces it with p2pStatus.
     */
    public void refreshMap(boolean chargingState, boolean p2pStatus) {
        refreshWithMargin(chargingState, p2pStatus, needShowLocatLogo);
    }

    /**
     * Re-fits and redraws the grid already held, keeping trailHidden. p2pStatus becomes the locate
     * logo flag, and the last flag turns margin filling on in applyContourEffect.
     */
    public void refreshWithMargin(boolean chargingState, boolean p2pStatus, boolean fillMarginEnabled) {
        if (mapGrid == null) return;
        mapWidth = getWidth();
        mapHeight = getHeight();
        mapWidth = mapWidth - padding * 2;//多减出来的padding是为了放位置上移动出去后能有些余量
        mapHeight = mapHeight - padding * 2;//多减出来的padding是为了放位置上移动出去后能有些余量
        this.chargingState = chargingState;
        this.needShowLocatLogo = p2pStatus;
        this.fillMarginEnabled = fillMarginEnabled;
        //更新位置
        updateScale();
        try {
            drawMap();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 只绘制背景色的地图位图
     */
    public synchronized void renderToBitmap() {
        // Uses the mapWidth/mapHeight from the last refresh and paints only the theme background
        // before handing it to the listener.
        mapBitmap = Bitmap.createBitmap(mapWidth, mapHeight, Bitmap.Config.ARGB_8888);
        mapBitmapCanvas = new Canvas(mapBitmap);
        mapBitmapCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        mapBitmapCanvas.drawColor(ThemeResources.mapBackgroundColor);//地图统一填充
        try {
            mapBitmapCanvas.save();
            mapBitmapCanvas.restore();
        } catch (Exception event) {
            event.printStackTrace();
        }
        if (drawListener != null && mapBitmap != null) {
            drawListener.onBitmapDrawn(mapBitmap);
        }
    }

    /**
     * 屏幕坐标转地图坐标，超出地图范围时返回(-10000, -10000)
     *
     * @param screenX 手指点击事件添加点的坐标点x
     * @param screenY 手指点击事件添加点的坐标点y
     * @return 地图格子坐标
     */
    public Point screenToMap(int screenX, int screenY) {
        // Same as revertPosition with the edge check on. Touches outside the map give (−10000,
        // −10000).
        return revertPosition(screenX, screenY, true);
    }

    /**
     * 屏幕坐标转地图坐标
     *
     * @param screenX 手指点击事件添加点的坐标点x
     * @param screenY 手指点击事件添加点的坐标点y
     * @return 地图格子坐标
     */
    public Point revertPosition(int screenX, int screenY, boolean needCheckEdge) {
        // Touch points include the padding and the map start, so both are removed. The result is
        // divided by pointScale, rounded, put back into grid order (flipped for Max-family, Lucy
        // and Viva), and offset by the mid start. Touch (200, 300) with padding 105, start (30,
        // 40) and scale 5 gives cell (13, 31) before those last two steps.
        int viewX = screenX - mapStartX;
        int viewY = screenY - mapStartY;
        int max_screenX = (int) (mapMidHeight * pointScale);
        int max_screenY = (int) (mapMidWidth * pointScale);
        viewX -= padding;
        viewY -= padding;
        //不可选择地图以外的点
        if (needCheckEdge) {
            // Points on or beyond the scaled map edge are rejected. The x limit uses mapMidHeight
            // because that axis runs across the bitmap.
            if (viewX <= 0 || viewY <= 0 || viewX >= max_screenX || viewY >= max_screenY) {
                Log.e("TAG", "revertPositionToOrg out of real map postion" + " x=" + viewX + " y = " + viewY + " xRightMax = " + max_screenX + " yRightMax = " + max_screenY);
                return new Point(-10000, -10000);
            }
        }
        float midX = viewX / pointScale;
        float midY = viewY / pointScale;
        boolean needFlip = DeviceManager.isCurrentMaxFamily() || DeviceManager.isCurrentLucyOrViva();
        int[] grid_xy = GridMapParser.transformCoordinate(new int[]{Math.round(midX), Math.round(midY)}, new int[]{mapMidWidth, mapMidHeight}, needFlip);
        int x = grid_xy[0] + mapGrid.getMidStartX();
        int y = grid_xy[1] + mapGrid.getMidStartY();
        return new Point(x, y);
    }

    /**
     * 地图坐标的矩形转屏幕坐标
     */
    public List<DrawRect> toScreenRects(List<DrawRect> rects) {
        // Map cells to bitmap pixels (no padding), rounding each corner. startX 12 at scale 4.7
        // with start 30 gives 86.4, so 86.
        List<DrawRect> screenRects = new ArrayList<>();
        for (int i = 0; i < rects.size(); i++) {
            DrawRect rect = rects.get(i);
            DrawRect screenRect = new DrawRect(Math.round(rect.startX * getPointScale() + (float) mapStartX), Math.round(rect.startY * getPointScale() + (float) mapStartY), Math.round(rect.stopX * getPointScale() + (float) mapStartX), Math.round(rect.stopY * getPointScale() + (float) mapStartY), rect.mapEditerType, rect.selectStatus);
            screenRect.setSelectedRunStatus(rect.isSelectedRunStatus());
            screenRects.add(screenRect);
        }
        return screenRects;
    }

    /**
     * The inverse of toScreenRects. Rounding makes 86 map back to (86 − 30) / 4.7 = 11.9, which is
     * cell 12, so cells survive a round trip.
     */
    public List<DrawRect> toMapRects(List<DrawRect> rects) {
        List<DrawRect> mapRects = new ArrayList<>();
        for (int i = 0; i < rects.size(); i++) {
            DrawRect rect = rects.get(i);
            DrawRect mapRect = new DrawRect(Math.round((rect.startX - mapStartX) / getPointScale()), Math.round((rect.startY - mapStartY) / getPointScale()), Math.round((rect.stopX - mapStartX) / getPointScale()), Math.round((rect.stopY - mapStartY) / getPointScale()), rect.mapEditerType, rect.selectStatus);
            mapRect.setSelectedRunStatus(rect.isSelectedRunStatus());
            mapRects.add(mapRect);
        }
        return mapRects;
    }

    protected void drawTexturedRect(Canvas canvas, int lastLeftX, int lastLeftY,
                                    int brLastX, int brLastY, Paint mCarpetPaint, Bitmap maskBitmap) {
        // Swaps the corners so left ≤ right and top ≤ bottom, whatever order the zone points came
        // in.
        int leftX = lastLeftX, leftY = lastLeftY, rightX = brLastX, rightY = brLastY;
        if (rightX < leftX) {
            int temp = rightX;
            rightX = leftX;
            leftX = temp;
        }
        if (leftY > rightY) {
            int temp = rightY;
            rightY = leftY;
            leftY = temp;
        }
        if (textureBitmap == null) {
            textureBitmap = BitmapFactory.decodeResource(context.getResources(), ThemeResources.carpetTextureRes);
        }
        // The layer is bounded to the carpet rectangle. The texture fills it minus 3 px on the
        // right and bottom; a mask then keeps texture only where the mask is opaque (DST_IN), and
        // restoreToCount merges the layer back.
        int newLayer = canvas.saveLayer(leftX, leftY, rightX, rightY, mCarpetPaint, Canvas.ALL_SAVE_FLAG);
        android.graphics.Rect textureRect = new android.graphics.Rect(1,
                1,
                rightX - leftX - 3,
                rightY - leftY - 3);
        android.graphics.Rect newRect = new android.graphics.Rect(leftX,
                leftY,
                rightX - 3,
                rightY - 3);
        canvas.drawBitmap(textureBitmap, textureRect, newRect, mCarpetPaint);
        if (maskBitmap != null) {
            //用遮罩位图裁剪纹理
            Paint xPaint = new Paint();
            xPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // The mask is placed with its top-left on the rectangle's top-left corner.
            canvas.drawBitmap(maskBitmap, leftX, leftY, xPaint);
        }
        canvas.restoreToCount(newLayer);
    }

    protected Bitmap textureBitmap;//地毯纹理素材

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The map is not painted here; drawMap delivers it to the listener instead.
        lastCanvas = canvas;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The map display mode of the screen (the map elements shown may have changed): the map is
     * drawn again with it.
     */
    public void setDisplayMode(boolean displayMode) {
        // Redraws with the current scale and positions and does not run updateScale.
        this.displayMode = displayMode;
        drawMap();
    }

    public boolean isDisplayMode() {
        return displayMode;
    }

    /** Forgets the drawn map until the next grid is drawn. */
    public void clearDrawing() {
        // Drops the picture under the same lock as drawMap. postInvalidate lets this be called off
        // the UI thread.
        synchronized (this) {
            mapBitmap = null;
        }
        postInvalidate();
    }

    protected void drawMap() {
        synchronized (this) {
            // Draws only after a refresh has set a non-zero grid and area size. The grid goes
            // first because it translates the canvas that the dock and robot draws use.
            if (mapGrid != null && mapMidWidth != 0 && mapMidHeight != 0 && mapWidth != 0 && mapHeight != 0) {
                mapBitmap = Bitmap.createBitmap(mapWidth, mapHeight, Bitmap.Config.ARGB_8888);
                mapBitmapCanvas = new Canvas(mapBitmap);
                mapBitmapCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                mapBitmapCanvas.drawColor(ThemeResources.mapBackgroundColor);//地图统一填充
                drawMapGrid(mapBitmapCanvas);
                if (!AppConfig.imageMapMode) {
                    // In non-image mode the dock is hidden while charging or when the trail is
                    // hidden; the robot is always drawn.
                    if (!trailHidden && !chargingState) {
                        drawDockLogo(mapBitmapCanvas);
                    }
                    drawRobot(mapBitmapCanvas);//画机器人
                }
                try {
                    mapBitmapCanvas.save();
                    mapBitmapCanvas.restore();
                } catch (Exception event) {
                    event.printStackTrace();
                }
                if (drawListener != null && mapBitmap != null) {
                    // In image mode the listener gets the result of applyContourEffect, which
                    // works on this same bitmap.
                    if (AppConfig.imageMapMode) {
                        drawListener.onBitmapDrawn(applyContourEffect(mapBitmap));
                    } else {
                        drawListener.onBitmapDrawn(mapBitmap);
                    }
                }
            }
        }
    }

    /**
     * Post-processes the drawn map in place. M6, Max-family and Emma get Canny edges traced as 2
     * px contour lines, and the margins may be filled. Lucy/Viva beautified maps then get their
     * zone, furniture and stain layers, and non-Viva maps get room names.
     */
    private Bitmap applyContourEffect(Bitmap bitmap) {
        Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, mat);
        if (DeviceManager.isCurrentM6() || DeviceManager.isCurrentMaxFamily() || DeviceManager.isCurrentEmma()) {
            //使用轮廓线描边
            Mat srcGray = new Mat();
            Mat hierarchy = new Mat();
            Point point1 = new Point(0, 0);
            List<MatOfPoint> contours = new ArrayList<>();
            Imgproc.cvtColor(mat, srcGray, Imgproc.COLOR_BGRA2GRAY);
            Imgproc.Canny(srcGray, srcGray, 10, 25, 3);
            Imgproc.findContours(srcGray, contours, hierarchy, Imgproc.RETR_TREE, Imgproc.CHAIN_APPROX_SIMPLE, point1);
            Scalar color = new Scalar(14, 153, 129, 255);
            for (int i = 0; i < contours.size(); i++) {
                MatOfPoint2f mMOP2f1 = new MatOfPoint2f();
                MatOfPoint2f mMOP2f2 = new MatOfPoint2f(contours.get(i).toArray());
                //轮廓拟合
                Imgproc.approxPolyDP(mMOP2f2, mMOP2f1, 0, true);
                // Each native Mat is released once it has been copied or drawn, and the replaced
                // contours are released after the loop.
                contours.get(i).release();
                contours.set(i, new MatOfPoint(mMOP2f1.toArray()));
                Imgproc.drawContours(mat, contours, i, color, 2);
                mMOP2f1.release();
                mMOP2f2.release();
            }
            for (MatOfPoint contour : contours) {
                contour.release();
            }
            srcGray.release();
            hierarchy.release();
        }
        if (fillMarginEnabled) {
            mat = fillMarginBorders(mat);
        }
        Utils.matToBitmap(mat, bitmap);
        mat.release();

        try {
            // Layers are drawn only on the main map (id 1). Viva adds furniture when either the
            // furniture or the item flag is on. Stain zones are drawn on any beautified Lucy/Viva
            // map when enabled.
            if (DeviceManager.isCurrentLucyOrViva() && mapGrid.isLucyBeautiful()) {//开启了美化地图开关且是lucy\viva机器
                int curMapId = mapGrid.getCurMapId();
                if (curMapId == 1) {//主地图
                    bitmap = drawLucyLayers(bitmap);
                    if (DeviceManager.isCurrentViva()) {
                        if (mapShowBean.isFurniture() || mapShowBean.isItem()) {
                            MapShowBean mapShowBeanInfo = getMapShowBeanInfo();
                            bitmap = drawFurniture(bitmap, mapGrid, pointScale, mapStartX, mapStartY, roomSegmentBoundary, mapShowBeanInfo);
                        }
                    }
                }
                if (AppConfig.stainZoneEnabled) {
                    //重点清洁区域
                    drawZoneOutlines(bitmap, resources.getColor(R.color.stain_zone_stroke_color), resources.getColor(R.color.stain_zone_fill_color), stainPoints);
                }
            }
            if (mapGrid.getLucyShowElement().isNeedShowRoomName() && !DeviceManager.isCurrentViva()) {
                bitmap = drawRoomNames(bitmap);
            }
        } catch (Exception event) {
            event.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Draws layers in order: carpet, designated, scrubbing, then no-go zones with virtual walls,
     * so later layers cover earlier ones. Nothing is drawn unless the map-management setting is
     * "1".
     */
    private Bitmap drawLucyLayers(Bitmap bitmap) {
        if (isGridValueEmpty(mapGrid)) {//地图grid参数异常
            return bitmap;
        }
        if (!SettingsStore.getUseLucyMapManageStatus(DeviceManager.getCurrentDevice().iotId).equals("1")) {//地图管理开关没有打开
            return bitmap;//地图管理开关没有打开，不绘制装饰类图层
        }
        boolean needShowCarpet = mapGrid.getLucyShowElement().isNeedShowCarpet();
        boolean carpetArea = mapShowBean.isCarpetArea();
        if (needShowCarpet && carpetArea) {//地毯区域开关打开
            drawZoneAreas(bitmap, resources.getColor(R.color.carpet_zone_stroke_color), resources.getColor(R.color.carpet_zone_fill_color), carpetPoints, true);
        }
        boolean needShowDesignatedArea = mapGrid.getLucyShowElement().isNeedShowDesignatedArea();
        if (needShowDesignatedArea) {//指定清扫区域开关打开
            drawDesignatedAreas(bitmap);
        }
        if (mapGrid.getLucyShowElement().isNeedShowNoGoZoneScrubbing()) {//显示Scrubbing区域
            drawZoneOutlines(bitmap, resources.getColor(R.color.scrubbing_zone_stroke_color), resources.getColor(R.color.scrubbing_zone_fill_color), scrubbingPoints);
        }
        //norun区域开关打开
        if (mapGrid.getLucyShowElement().isNeedShowNoGoZone()) {
            drawZoneOutlines(bitmap, ThemeResources.noGoZoneStrokeColor, ThemeResources.noGoZoneFillColor, noGoZonePoints);
            //虚拟墙
            drawVirtualWalls(bitmap);
        }
        return bitmap;
    }

    /**
     * Paints four filled bands (thickness −1) outside the scaled map, in grey or in the black-gold
     * theme colour. The map box is grown by half the dock logo width so an icon at the edge is not
     * covered. Sizes that reach past the bitmap are clipped by OpenCV.
     */
    private Mat fillMarginBorders(Mat srcShape) {
        int length = (int) ((float) getMapStartX());
        int i = getMapStartY();
        int widthDst = getMapScaleWidth();
        int heightDst = getMapScaleHeight();
        int logoWidth = getDrawDockLogoWidth() / 2;
        Scalar color = new Scalar(128, 128, 128, 255);
        if (ThemeManager.isBlackGoldTheme()) {
            color = new Scalar(49, 49, 49, 255);
        }
        Imgproc.rectangle(srcShape, new Rect(0, 0, length - logoWidth, mapHeight), color, -1);// LEFT
        Imgproc.rectangle(srcShape, new Rect(length - logoWidth, 0, mapWidth, i - logoWidth), color, -1);// top
        Imgproc.rectangle(srcShape, new Rect(length + widthDst + logoWidth, i - logoWidth, mapWidth, mapHeight + padding), color, -1);// RIGHT
        Imgproc.rectangle(srcShape, new Rect(length - logoWidth, i + heightDst + logoWidth, length + widthDst + logoWidth, mapHeight), color, -1);// BOTTOM
        return srcShape;
    }

}
