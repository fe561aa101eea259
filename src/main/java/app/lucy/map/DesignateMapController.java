/*
 * Drives a map screen where the user picks cleaning targets in one of three modes: rooms (3),
 * drawn zones (1) or semantic segments (4). initialize stores the views, installs touch and editor
 * listeners, then fitMapToView computes the fit scale, turns the scaled bitmap into labelMat and
 * calls refreshMap. refreshMap reads the map grid from SessionState, rebuilds the mode's list in
 * view coordinates and renders an overlay onto a clone of labelMat. Taps on the image toggle rooms
 * or segments and redraw. submitDesignate checks the selection for the requested type and posts a
 * DesignateCleanInfoEvent. getInstance hands out one lazily created instance, so callers using it
 * share the lists, scale and views.
 */
package app.lucy.map;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.OpencvJniHelper;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.DrawRect;
import com.belrero.trifohome.bean.LucyDesignateTypeBean;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;
import com.belrero.trifohome.bean.MapGrid;
import com.belrero.trifohome.bean.Rect2dPathId;
import com.belrero.trifohome.customview.LucyMapEditerSurfaceView;
import com.belrero.trifohome.event.DesignateCleanInfoEvent;
import com.belrero.trifohome.event.SetDesignateCleanRelocateFailureEvent;
import com.belrero.trifohome.view.MapBitmapView;
import com.belrero.trifohome.view.MapManageActivity;

import app.device.command.SessionState;
import app.theme2.ThemeResources;
import app.util.DeviceManager;
import app.util.PicCache;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import roomclassify.BoundaryPoint;
import roomclassify.RoomClassifier;
import roomclassify.SemanticRegion;

import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Point;

public class DesignateMapController {
    /**
     * Mutable ARGB_8888 copy of the source map, kept at its original size; fitMapToView scales it
     * afresh each time.
     */
    private Bitmap baseBitmap;
    /**
     * Stays -1 until initialize; for any value other than 1, 3 or 4, refreshMap draws nothing and
     * taps select nothing.
     */
    private int mode = -1;      // 1=zone, 3=room, 4=segmentation
    /**
     * Extra pixels added around the scaled map in labelLayout; half of it (integer division) is
     * taken off touch points and added to label margins.
     */
    private int padding;
    /**
     * View pixels per map pixel, set by fitMapToView; multiplying map coordinates by it gives view
     * coordinates and dividing reverses that.
     */
    protected float scale = 1.0f;
    /**
     * Room boundaries in view coordinates, rebuilt by refreshMap in room mode; selection lives in
     * each bean's selected flag.
     */
    protected List<LucyRoomBoundaryBean> rooms = new ArrayList<>();
    /**
     * refreshMap fills this with scaled copies of saved areas; submitDesignate replaces it with
     * the editor's rectangles converted back to map units.
     */
    private List<LucyDesignateTypeBean> zones = new ArrayList<>();
    /**
     * Segments in view coordinates; a segment counts as selected when its flagged field is set.
     */
    private List<SemanticRegion> segments = new ArrayList<>();
    /**
     * Room ids to preselect on the next room-mode refresh; the list is cleared once applied.
     */
    private List<Integer> pendingRoomIds = new ArrayList<>();
    private RoomSelectListener listener;
    private Drawable selectedDrawable;
    private android.content.Context context;
    private RelativeLayout mapLayout;
    private RelativeLayout labelLayout;
    private ImageView imageView;
    private LucyMapEditerSurfaceView editorView;
    public interface RoomSelectListener {
        /**
         * Receives the ids of every currently selected room after each tapped room toggle.
         */
        void onRoomsSelected(List<Integer> roomIds);
    }
    public void setListener(RoomSelectListener l) { this.listener = l; }
    /**
     * Copies the ids into the held list rather than keeping the caller's list; null or empty input
     * just clears it.
     */
    public void setPendingRoomIds(List<Integer> ids) {
        pendingRoomIds.clear();
        if (ids != null && !ids.isEmpty()) {
            pendingRoomIds.addAll(ids);
        }
    }

    /**
     * True as soon as one bean is selected; an empty list gives false.
     */
    public static boolean hasSelectedRoom(List<LucyRoomBoundaryBean> list) {
        for (LucyRoomBoundaryBean b : list) {
            if (b.isSelected()) return true;
        }
        return false;
    }

    private boolean hasSelectedSegment(List<SemanticRegion> list) {
        for (SemanticRegion r : list) {
            if (r.isFlagged()) return true;
        }
        return false;
    }

    /**
     * Type 3 needs a selected room, type 4 a flagged segment and type 1 at least one editor
     * rectangle; a failed check shows a toast and returns without posting. The event carries all
     * three lists whatever the type.
     */
    public void submitDesignate(int designateType) {
        if (designateType == 3) {
            if (!hasSelectedRoom(rooms)) {
                ToastUtils.showShort(R.string.ai_select_area_no_room_selected);
                return;
            }
        } else if (designateType == 1) {
            // With no editor the zone check is skipped and zones keeps its earlier value, which is
            // then posted.
            if (editorView != null) {
                List<DrawRect> userRects = editorView.getCleanZoneRectList();
                // Editor rectangles are in view units, so they are scaled back by scale before
                // being counted and converted.
                List<DrawRect> zoneRects = MapManageActivity.scaleRectsToOriginal(userRects, scale, false);
                if (zoneRects.size() <= 0) {
                    ToastUtils.showShort(R.string.select_cleaned_area_tip);
                    return;
                }
                List<DrawRect> temp = new ArrayList<>();
                // Each rectangle is marked selected before conversion so all drawn zones go out as
                // chosen.
                for (int i = 0; i < zoneRects.size(); i++) {
                    DrawRect drawRect = zoneRects.get(i);
                    drawRect.setSelectStatus(LucyMapEditerSurfaceView.SelectStatus.SELECTED_STATUS);
                    temp.add(drawRect);
                }
                zones = LucyMapBuilder.getInstance().toDesignateTypes(temp);
            }
        } else if (designateType == 4) {
            if (!hasSelectedSegment(segments)) {
                ToastUtils.showShort(R.string.select_cleaned_area_tip);
                return;
            }
        }
        DesignateCleanInfoEvent event = new DesignateCleanInfoEvent();
        event.setLucyRoomBoundaryBeanList(rooms);
        event.setDrawCleanZoneRectList(zones);
        // Segments are held in view units, so a copy divided by scale is posted; a vertex at x 300
        // with scale 1.5 goes out as 200.
        event.setmLucySegmentResultItemMsgList(scaleSegments(segments, scale));
        event.setCurDesignateType(designateType);
        EventBus.getDefault().post(event);
    }
    /**
     * A tap must be released within this many milliseconds to count as a click.
     */
    private static final int MAX_CLICK_DURATION_MS = 500;
    /**
     * Tap movement limit of 10 dp, converted to pixels in touchSlop.
     */
    private static final int ABS_VALUE = 10;
    /**
     * Equal to 1.0, so every multiplication by it leaves the value unchanged.
     */
    private static final float CENTER_RATIO = 1.0f;
    /**
     * Sentinel returned when no room or segment lies under a tap.
     */
    private static final int NO_ROOM = -1;
    /**
     * Touch positions in imageView pixels from the last down and up events.
     */
    private int downX, downY, upX, upY;
    private final int touchSlop = ScreenUtils.dp2px((float) ABS_VALUE);
    private long downTime = 0;
    private int clickTimeout = MAX_CLICK_DURATION_MS;
    private static DesignateMapController instance;
    /**
     * Creates the instance on first call and returns that same instance afterwards.
     */
    public static DesignateMapController getInstance() {
        if (instance == null) {
            instance = new DesignateMapController();
        }
        return instance;
    }
    // 单一 Mat 作为唯一数据源，所有渲染从中派生
    protected Mat labelMat = new Mat();
    // ---- 初始化 ----
    public void initialize(android.content.Context ctx,
                           RelativeLayout mapLayout, RelativeLayout labelLayout,
                           ImageView imageView, LucyMapEditerSurfaceView editorView,
                           Bitmap bitmap, int designateType, int mapPadding) {
        // Order matters: imageView must be set before the touch listener is attached, and
        // selectedDrawable must be loaded before fitMapToView, whose refresh may place segment
        // icons sized by it.
        this.context = ctx;
        this.mapLayout = mapLayout; this.labelLayout = labelLayout;
        this.imageView = imageView; this.editorView = editorView;
        this.padding = mapPadding; this.mode = designateType;
        setupTouchListener();
        // A null bitmap leaves the earlier baseBitmap in place; if that is also null, fitMapToView
        // returns early and nothing is drawn.
        if (bitmap != null) baseBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (editorView != null) setupEditorListeners();
        // 初始化选中标记图标
        selectedDrawable = context.getResources().getDrawable(ThemeResources.ICON_ROOM_SELECTED);
        fitMapToView();
    }

    // ---- 公共接口 ----
    public void initFromPath(android.content.Context ctx, RelativeLayout ml, RelativeLayout ll,
                             ImageView iv, LucyMapEditerSurfaceView ev,
                             String picPath, int designateType, int mapPadding) {
        // An empty path keeps the previously loaded baseBitmap, which initialize then copies
        // again.
        if (!TextUtils.isEmpty(picPath)) baseBitmap = PicCache.loadPic(picPath);
        initialize(ctx, ml, ll, iv, ev, baseBitmap, designateType, mapPadding);
    }

    protected void refreshMap() {
        Bitmap mark = null;
        if (mode == 3) {
            // Room boundaries come from the path map info; when that list is empty they are parsed
            // from the room label image, then translated by scale into view coordinates.
            List<LucyRoomBoundaryBean> lamList = SessionState.getInstance().getMapState().getMapGrid().getLucyMapPathMapInfoMode().getRoomBoundaries();
            if(lamList.size()<=0){
                //通过房间识别标签图获取
                lamList = MapManageActivity.parseRoomBoundaries(SessionState.getInstance().getMapState().getMapGrid().getImgMatLucyRoomLabel());
            }
            rooms = MapManageActivity.translateRoomBoundaries(lamList, scale, 0, 0, 1.0f);
            // Pending ids set the selection exactly: listed rooms become selected and all others
            // deselected. Without pending ids, selection stays as translateRoomBoundaries returned
            // it.
            if (pendingRoomIds != null && !pendingRoomIds.isEmpty()) {
                for (LucyRoomBoundaryBean b : rooms) {
                    if (pendingRoomIds.contains(b.getRoomId())) {
                        b.setSelected(true);
                    } else {
                        b.setSelected(false);
                    }
                }
                // Cleared so a later refresh does not reapply the same preselection over the
                // user's taps.
                pendingRoomIds.clear();
            }
            addRoomLabels(labelLayout, rooms);
            mark = drawRoomOutlines(rooms, labelMat.clone());
        } else if (mode == 1) {
            if (editorView != null) {
                // Saved designated areas are scaled into view units for the editor to show, while
                // the image itself is the plain map without outlines.
                List<LucyDesignateTypeBean> list = SessionState.getInstance().getMapState().getMapGrid().getLucyMapPathMapInfoMode().getDesignatedAreas();
                List<DrawRect> rectList = MapManageActivity.toDrawRects(list);
                // With no saved areas the editor's current rectangle list is left untouched.
                if (rectList.size() > 0) {
                    rectList = MapManageActivity.scaleRects(rectList, scale, false);
                    editorView.setCleanZoneZoneRectList(rectList);
                }
                zones = scaleZones(list, scale);
                mark = toBitmap(labelMat.clone());
            }
        } else if (mode == 4) {
            mode = 4;
            List<SemanticRegion> list = SessionState.getInstance().getMapState().getMapGrid().getLucyMapPathMapInfoMode().getSemanticItems();
            // Segment polygons are rebuilt from the grid metadata and scale, so they match the
            // scaled image.
            segments = rebuildSegments(list, SessionState.getInstance().getMapState().getMapGrid(), scale);
            addSegmentLabels(labelLayout, segments);
            mark = drawSegments(segments, labelMat.clone());
        }
        // mark stays null for an unknown mode or a zone mode without an editor, and the image then
        // keeps its previous bitmap.
        if (mark != null) imageView.setImageBitmap(mark);
    }

    /**
     * Only clears flags; nothing is redrawn and the listener is not called.
     */
    public void clearSelection() {
        for (LucyRoomBoundaryBean b : rooms) b.setSelected(false);
    }
    /**
     * Ids come back in the order of the rooms list.
     */
    public List<Integer> getSelectedRoomIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (LucyRoomBoundaryBean b : rooms) {
            if (b.isSelected()) ids.add(b.getRoomId());
        }
        return ids;
    }

    // ---- 触摸 ----
    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchListener() {
        imageView.setOnTouchListener((v, e) -> { return onMapTouch(v, e); });
    }

    /**
     * Every action returns true so the image keeps receiving the rest of the gesture. A click
     * needs movement below touchSlop on both axes and a press shorter than clickTimeout.
     */
    private boolean onMapTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) e.getX();
                downY = (int) e.getY();
                upX = downX; upY = downY;
                downTime = System.currentTimeMillis();
                return true;
            case MotionEvent.ACTION_UP:
                upX = (int) e.getX();
                upY = (int) e.getY();
                // With a slop of 30 px, down at (100,100) and up at (100,135) moves 35 on y, so
                // the gesture is treated as a drag and ignored.
                if (Math.abs(upX - downX) >= touchSlop || Math.abs(upY - downY) >= touchSlop) return true;
                float clickX = (upX + downX) / 2.0f;
                float clickY = (upY + downY) / 2.0f;
                // Half of padding is removed, the same offset label margins add; padding 15 gives
                // 7 because of integer division.
                clickX -= padding / 2;
                clickY -= padding / 2;
                long elapsed = System.currentTimeMillis() - downTime;
                if (elapsed < clickTimeout) {
                    // The view-pixel point is kept for the segment hit test, since segments are
                    // stored in view units, while rooms are looked up in map pixels.
                    float uiPadX = clickX;
                    float uiPadY = clickY;
                    // With clickX 150 and scale 1.5 the map pixel becomes 100.
                    clickX /= scale;
                    clickY /= scale;
                    int pixelX = (int) clickX;
                    int pixelY = (int) clickY;
                    if (mode == 3) {
                        // 房间模式：按点击位置从标签图取房间索引
                        int idx = OpencvJniHelper.getInstance().getRoomIndexByPoint(SessionState.getInstance().getMapState().getMapGrid().getImgMatLucyRoomLabel(), pixelX, pixelY);
                        if (NO_ROOM != idx) toggleRoom(idx);
                    } else if (mode == 4) {
                        int selectIndex = findPathIdAt(uiPadX, uiPadY, segments);
                        if (NO_ROOM != selectIndex) {
                            // The segment is flipped in place and labels and overlay redrawn here;
                            // the room listener is not notified in this mode.
                            segments = toggleSegment(segments, selectIndex);
                            addSegmentLabels(labelLayout, segments);
                            Bitmap bm = drawSegments(segments, labelMat.clone());
                            imageView.setImageBitmap(bm);
                        }
                    }
                }
                return true;
            default: return true;
        }
    }

    // ---- 房间 ----
    protected void toggleRoom(int index) {
        // The listener gets the full selected id list before labels and outlines are redrawn.
        rooms = MapManageActivity.toggleRoomSelection(rooms, index);
        if (listener != null) listener.onRoomsSelected(getSelectedRoomIds());
        addRoomLabels(labelLayout, rooms);
        Bitmap bm = drawRoomOutlines(rooms, labelMat.clone());
        imageView.setImageBitmap(bm);
    }
    // ---- 渲染 ----
    private void addRoomLabels(RelativeLayout ll, List<LucyRoomBoundaryBean> data) {
        if (ll == null) return;
        clearLabels();
        List<Point> positions = MapManageActivity.computeRoomCenters(data);
        for (int i = 0; i < data.size(); i++) {
            LucyRoomBoundaryBean bean = data.get(i);
            String name = bean.getRoomName();
            // Inflated without a parent so the layout params built below decide its placement.
            View tempView = LayoutInflater.from(context).inflate(R.layout.map_label_room_item_layout, null, false);
            TextView tv = tempView.findViewById(R.id.mark_room_name);
            RelativeLayout labelLayout = tempView.findViewById(R.id.bg_item_);
            tv.setText(name);
            if (bean.isSelected()) labelLayout.setVisibility(View.VISIBLE);
            else labelLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i < positions.size()) {
                int cx = (int) positions.get(i).x;
                int cy = (int) positions.get(i).y;
                int[] size = ScreenUtils.measureView(tempView);
                cx -= size[0] / 2;
                cy -= size[1] / 2;
                cx += padding / 2;
                cy += padding / 2;
                params.leftMargin = cx;
                params.topMargin = cy;
                ll.addView(tempView, params);
                tempView.bringToFront();
            }
        }
    }

    protected void clearLabels() {
        // Keeps the first child of labelLayout and removes every child after it, so that first
        // child must exist and stay permanent.
        labelLayout.removeViews(1, labelLayout.getChildCount() - 1);
    }
    // ---- 编辑器监听 ----
    private void setupEditorListeners() {
        // Sets the editor to rectangle drawing with edit type 2. Losing the selection or
        // confirming posts a relocate-failure event; the other callbacks do nothing.
        editorView.setCurDrawType(LucyMapEditerSurfaceView.DrawType.RECT);
        editorView.setCurMapEditType(2);
        editorView.setClickObject(new LucyMapEditerSurfaceView.ClickCallback() {
            @Override public void onDeselect() { }
            @Override public void onDelete() { }
            @Override public void onSelectChanged(boolean b) { if (!b) postRelocateFailure(); }
        });
        editorView.setConfirmListen(new LucyMapEditerSurfaceView.ConfirmListener() {
            @Override public void onCancel() { }
            @Override public void onConfirm() { postRelocateFailure(); }
        });
        editorView.setDrawRectFinishListen(new LucyMapEditerSurfaceView.RectFinishListener() {
            @Override public void onRoomClick(float w, float h) { }
            @Override public void onFinish() { }
        });
    }

    private void postRelocateFailure() {
        // The event carries the current scale so the receiver can convert between view and map
        // units.
        SetDesignateCleanRelocateFailureEvent event = new SetDesignateCleanRelocateFailureEvent();
        event.setBitmapScale(CENTER_RATIO * scale);
        EventBus.getDefault().post(event);
    }

    // ---- 缩放 ----
    private float calcFitScale(int w, int h) {
        // If the space left after padding is wider in aspect than the bitmap, height limits the
        // scale; otherwise width does. A 1000x800 layout with padding 20 leaves 980x780 (ratio
        // 1.256); a 400x400 bitmap (ratio 1) gets 780/400 = 1.95.
        int aw = mapLayout.getWidth() - padding;
        int ah = mapLayout.getHeight() - padding;
        return (aw * CENTER_RATIO / ah) > ((float) w / h) ? (ah * CENTER_RATIO / h) * CENTER_RATIO : (aw * CENTER_RATIO / w) * CENTER_RATIO;
    }

    private void fitMapToView() {
        // Needs a measured mapLayout, since calcFitScale reads its width and height.
        if (baseBitmap == null) return;
        scale = calcFitScale(baseBitmap.getWidth(), baseBitmap.getHeight());
        // From here on labelMat is in view pixels; baseBitmap stays unscaled.
        Bitmap scaled = MapBitmapView.scaleBitmapUnfiltered(baseBitmap, scale);
        // On a null result scale is already updated but labelMat, layout and overlays stay as they
        // were.
        if (scaled == null) return;
        // labelMat is rebuilt before refreshMap because every overlay is drawn on a clone of it.
        labelMat = new Mat();
        Utils.bitmapToMat(scaled, labelMat);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) labelLayout.getLayoutParams();
        // labelLayout is sized to the scaled map plus padding, and the editor is given that same
        // size and scale after the refresh.
        lp.width = scaled.getWidth() + padding;
        lp.height = scaled.getHeight() + padding;
        labelLayout.setLayoutParams(lp);
        refreshMap();
        if (editorView != null) {
            editorView.setPointScale(scale);
            editorView.setViewWidth(lp.width);
            editorView.setViewHeight(lp.height);
        }
    }

    // ---- 轮廓绘制 ----
    private Bitmap drawRoomOutlines(List<LucyRoomBoundaryBean> data, Mat baseMat) {
        // Copies the clone into a bitmap and releases the clone. Only in room mode, and when
        // DeviceManager.isCurrentViva() holds, are unselected rooms filled in deep blue; selected
        // rooms and boundaries under two points stay unfilled.
        Bitmap bm = Bitmap.createBitmap(baseMat.cols(), baseMat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(baseMat, bm);
        baseMat.release();
        if (mode == 3 && DeviceManager.isCurrentViva()) {
            Paint p = new Paint();
            p.setColor(App.getContext().getResources().getColor(R.color.map_deep_blue));
            p.setStrokeWidth(ScreenUtils.dp2px((float) CENTER_RATIO));
            p.setStyle(Paint.Style.FILL_AND_STROKE);
            p.setAntiAlias(true);
            Canvas canvas = new Canvas(bm);
            for (int i = 0; i < data.size(); i++) {
                LucyRoomBoundaryBean bean = data.get(i);
                List<Point> pts = bean.getRoomBoundary();
                Path path = new Path();
                if (!bean.isSelected() && pts.size() >= 2) {
                    for (int j = 0; j < pts.size(); j++) {
                        int px = (int) pts.get(j).x, py = (int) pts.get(j).y;
                        if (j == 0) path.moveTo(px, py); else path.lineTo(px, py);
                    }
                    // Closes the outline back to its first vertex.
                    if (pts.size() > 0) path.lineTo((int) pts.get(0).x, (int) pts.get(0).y);
                    canvas.drawPath(path, p);
                }
            }
            canvas.save(); canvas.restore();
        }
        return bm;
    }

    private Bitmap drawSegments(List<SemanticRegion> data, Mat baseMat) {
        // Outlines every segment with at least two vertices in its category colour and also fills
        // flagged ones. The stroke is 2 dp, since ABS_VALUE / 5 is integer division of 10 by 5.
        Bitmap bm = Bitmap.createBitmap(baseMat.cols(), baseMat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(baseMat, bm);
        baseMat.release();
        Paint pFill = new Paint();
        pFill.setColor(ThemeResources.SEGMENT_FILL_COLOR);
        pFill.setStrokeWidth(ScreenUtils.dp2px((float) (ABS_VALUE / 5)));
        pFill.setStyle(Paint.Style.FILL_AND_STROKE);
        pFill.setAntiAlias(true);
        Paint pStroke = new Paint();
        pStroke.setColor(ThemeResources.SEGMENT_STROKE_COLOR);
        pStroke.setStyle(Paint.Style.STROKE);
        pStroke.setStrokeWidth(ScreenUtils.dp2px((float) (ABS_VALUE / 5)));
        pStroke.setAntiAlias(true);
        Canvas canvas = new Canvas(bm);
        for (int i = 0; i < data.size(); i++) {
            List<BoundaryPoint> pts = data.get(i).getPolygon();
            pStroke.setColor(RoomClassifier.getInstance().getCategoryColor(data.get(i).getCategory()));
            Path path = new Path();
            if (pts.size() >= 2) {
                for (int j = 0; j < pts.size(); j++) {
                    int px = (int) pts.get(j).getX(), py = (int) pts.get(j).getY();
                    if (j == 0) path.moveTo(px, py); else path.lineTo(px, py);
                }
                if (pts.size() > 0) path.lineTo((int) pts.get(0).getX(), (int) pts.get(0).getY());
                canvas.drawPath(path, pStroke);
                if (data.get(i).isFlagged()) canvas.drawPath(path, pFill);
            }
        }
        return bm;
    }

    private List<SemanticRegion> scaleSegments(List<SemanticRegion> data, float ratio) {
        // Builds new objects so the held segments stay in view units; each vertex is divided by
        // ratio.
        List<SemanticRegion> out = new ArrayList<>();
        for (int m = 0; m < data.size(); m++) {
            SemanticRegion item = data.get(m);
            SemanticRegion copy = new SemanticRegion();
            copy.setFlagged(item.isFlagged());
            copy.setId(item.getId());
            copy.setCategory(item.getCategory());
            copy.setName(item.getName());
            List<BoundaryPoint> tmpPts = new ArrayList<>();
            List<BoundaryPoint> srcPts = item.getPolygon();
            for (int k = 0; k < srcPts.size(); k++) {
                BoundaryPoint p = srcPts.get(k);
                BoundaryPoint pt = new BoundaryPoint();
                pt.setX(p.getX() / ratio);
                pt.setY(p.getY() / ratio);
                tmpPts.add(pt);
            }
            copy.setPolygon(tmpPts);
            out.add(copy);
        }
        return out;
    }

    private List<LucyDesignateTypeBean> scaleZones(List<LucyDesignateTypeBean> data, float ratio) {
        // Multiplies each vertex by ratio, map to view units, and replaces each pathId with its
        // list index.
        List<LucyDesignateTypeBean> out = new ArrayList<>();
        for (int m = 0; m < data.size(); m++) {
            List<Point> tmpPts = data.get(m).getDesignateZonePoints();
            LucyDesignateTypeBean copy = new LucyDesignateTypeBean();
            copy.setSelected(data.get(m).isSelected());
            copy.setPathId(m);
            List<Point> pts = new ArrayList<>();
            for (int k = 0; k < tmpPts.size(); k++) {
                Point p = tmpPts.get(k);
                pts.add(new Point(p.x * ratio, p.y * ratio));
            }
            copy.setDesignateZonePoints(pts);
            out.add(copy);
        }
        return out;
    }

    // ---- 工具 ----
    private Bitmap toBitmap(Mat mat) {
        // Copies a Mat into a new ARGB_8888 bitmap of the same size.
        Bitmap bm = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bm);
        return bm;
    }
    // ---- 分割标签 ----
    private List<Point> computeCentroids(List<SemanticRegion> data) {
        // Averages the vertices rather than computing an area centroid: square
        // (0,0),(10,0),(10,10),(0,10) gives (5,5). An empty polygon divides 0 by 0 and gives NaN.
        List<Point> pts = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            List<BoundaryPoint> tmp = data.get(i).getPolygon();
            double sumX = 0, sumY = 0;
            for (int j = 0; j < tmp.size(); j++) { sumX += tmp.get(j).getX(); sumY += tmp.get(j).getY(); }
            pts.add(new Point(sumX / tmp.size(), sumY / tmp.size()));
        }
        return pts;
    }

    private void addSegmentLabels(RelativeLayout ll, List<SemanticRegion> data) {
        // One icon per segment at its vertex average; the temporary bean has no name, so
        // addLabelView uses its centring branch and the icon shows only when the segment is
        // flagged.
        if (ll == null) return;
        clearLabels();
        List<Point> centroids = computeCentroids(data);
        for (int i = 0; i < centroids.size(); i++) {
            LucyRoomBoundaryBean bean = new LucyRoomBoundaryBean();
            bean.setSelected(data.get(i).isFlagged());
            addLabelView(context, centroids.get(i), bean, 0, 0);
        }
    }

    private void addLabelView(android.content.Context ctx, Point pt,
                              LucyRoomBoundaryBean info, int xOffset, int yOffset) {
        // An ImageView is added even when unchecked, just with no image. With an empty name the
        // icon is centred on the point, less its 5 dp padding, plus half the map padding;
        // otherwise it is placed left of the given offsets.
        ImageView iv = new ImageView(ctx);
        applySelectedIcon(iv, info.isSelected());
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int dp5 = ScreenUtils.dp2px(5);
        p.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        p.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        if (TextUtils.isEmpty(info.getRoomName())) {
            int h = selectedDrawable.getIntrinsicHeight();
            p.leftMargin = (int) pt.x - selectedDrawable.getIntrinsicWidth() / 2 - dp5 + padding / 2;
            p.topMargin = (int) pt.y - h / 2 - dp5 + padding / 2;
        } else {
            p.leftMargin = xOffset - selectedDrawable.getIntrinsicWidth() - ScreenUtils.dp2px(7);
            p.topMargin = yOffset - ScreenUtils.dp2px(2);
        }
        iv.setPadding(dp5, dp5, dp5, dp5);
        // Disabled so the icon does not react to touches.
        iv.setEnabled(false);
        labelLayout.addView(iv, p);
    }

    private void applySelectedIcon(ImageView iv, boolean checked) {
        if (checked) iv.setImageDrawable(selectedDrawable);
    }
    // ---- 区域切换 ----
    private int pickRightmostPathId(List<Rect2dPathId> items) {
        // Picks the box with the largest left edge, keeping the earlier one on ties; fewer than
        // two items gives NO_ROOM.
        int value = NO_ROOM;
        if (items.size() > 1) {
            Rect2dPathId top = items.get(0);
            for (int m = 1; m < items.size(); m++) {
                Rect2dPathId cur = items.get(m);
                if (top.getMinX() < cur.getMinX()) top = cur;
            }
            value = top.getPathid();
        }
        return value;
    }

    private int findPathIdAt(double uiPadX, double uiPadY, List<SemanticRegion> data) {
        // Hit-tests the tap against each segment's bounding box in view units. One hit returns its
        // id; with overlaps the box whose left edge is furthest right wins, so boxes with minX 50
        // and 120 both holding the tap give the second's id.
        List<Rect2dPathId> candidates = new ArrayList<>();
        int matchedId = NO_ROOM;
        for (int i = 0; i < data.size(); i++) {
            SemanticRegion info = data.get(i);
            List<BoundaryPoint> pts = info.getPolygon();
            // An empty polygon leaves all bounds at 0, so only a tap at exactly (0,0) could match
            // it.
            double minX = 0, minY = 0, maxX = 0, maxY = 0;
            for (int j = 0; j < pts.size(); j++) {
                BoundaryPoint p = pts.get(j);
                double x = p.getX(), y = p.getY();
                // The first vertex sets all four bounds.
                if (j == 0 || minX > x) minX = x;
                if (j == 0 || maxX < x) maxX = x;
                if (j == 0 || minY > y) minY = y;
                if (j == 0 || maxY < y) maxY = y;
            }
            if (uiPadX >= minX && uiPadX <= maxX && uiPadY >= minY && uiPadY <= maxY) {
                matchedId = info.getId();
                candidates.add(new Rect2dPathId(minX, minY, maxX, maxY, matchedId));
            }
        }
        if (candidates.size() > 1) matchedId = pickRightmostPathId(candidates);
        return matchedId;
    }

    private List<SemanticRegion> toggleSegment(List<SemanticRegion> data, int pathId) {
        // Flips every segment whose id matches, changing the list in place and returning the same
        // list.
        for (int m = 0; m < data.size(); m++) {
            SemanticRegion item = data.get(m);
            if (pathId == item.getId()) {
                item.setFlagged(!item.isFlagged());
                data.set(m, item);
            }
        }
        return data;
    }

    private List<SemanticRegion> rebuildSegments(List<SemanticRegion> src, MapGrid meta, float ratio) {
        // Makes copies whose polygons are replaced by corners computed from the grid metadata and
        // ratio; flag, id, name and category are carried over.
        List<SemanticRegion> out = new ArrayList<>();
        for (int m = 0; m < src.size(); m++) {
            SemanticRegion item = src.get(m);
            List<BoundaryPoint> srcPts = item.getPolygon();
            SemanticRegion copy = new SemanticRegion();
            copy.setFlagged(item.isFlagged());
            copy.setId(item.getId());
            copy.setName(item.getName());
            copy.setCategory(item.getCategory());
            List<BoundaryPoint> tmpPts = MapBitmapView.computeRectCorners(srcPts, meta, ratio, 0, 0);
            copy.setPolygon(tmpPts);
            out.add(copy);
        }
        return out;
    }


}
