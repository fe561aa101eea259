/*
 * Shows a full-screen panel for editing a robot's cleaning settings in three work modes:
 * scrubbing, drying and mixed. Scrubbing and drying can be set for the whole map or per room. Two
 * VivaCleanParams copies are held: originalParams as passed to setParams, and editParams, which
 * every tap changes. hasParamChanges compares the two, and getEditParams hands the edited copy to
 * the caller's save listener, which runs just before dismiss. Per-room editing draws a scaled map
 * bitmap, picks a room from a tap through the OpenCV label mat and overlays one label view per
 * room, while finger drags on the handle, panel and scroll view resize the panel or ask the
 * dismiss callback to close it. setRoomBoundaries replaces editParams with a fresh clone of
 * originalParams, so it has to run after setParams and before any edit.
 */
package com.belrero.trifohome.ui.popwindows;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrero.trifohome.App;
import com.belrero.trifohome.OpencvJniHelper;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.CleanStrengthAdapter;
import com.belrero.trifohome.bean.LucyMapManageInfoBean;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;
import com.belrero.trifohome.bean.viva.CleanStrengthItemBean;
import com.belrero.trifohome.bean.viva.GlobalCleanParams;
import com.belrero.trifohome.bean.viva.MapShowBean;
import com.belrero.trifohome.bean.viva.RoomCustomCleanParams;
import com.belrero.trifohome.bean.viva.VivaCleanModeValue;
import com.belrero.trifohome.bean.viva.VivaCleanParams;
import com.belrero.trifohome.customview.LucyMapEditerSurfaceView;
import com.belrero.trifohome.event.RobotStatusEvent;
import com.belrero.trifohome.event.UpdateCustomCleanPopupWindowsEvent;
import com.belrero.trifohome.view.CarpetModelSettingsVivaActivity;
import com.belrero.trifohome.view.CleanClockActivity;
import com.belrero.trifohome.view.CleanOrderSettingActivity;
import com.belrero.trifohome.view.DesignateCleanActivity;
import com.belrero.trifohome.view.GestrueLinearLayout;
import com.belrero.trifohome.view.MapBitmapView;
import com.belrero.trifohome.view.MapManageActivity;
import com.belrero.trifohome.view.MapManageSelectActivity;
import com.belrero.trifohome.view.RoomEditorVivaActivity;

import app.listener2.ItemClickListener;
import app.device.command.SessionState;
import app.theme2.ThemeResources;
import app.util.DeviceManager;
import app.util.PicCache;
import app.util.RoomCleanOrderManager;
import app.util.RoomDataUtils;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Mat;
import org.opencv.core.Point;

import org.greenrobot.eventbus.EventBus;

/**
 * The mode names compared throughout (ModeScrubbing, ModeDrying, ModeMixed, ModeNone) are not
 * declared in this class body and are reached through its supertypes. Most comparisons ignore
 * case; isCleanTimesDefault uses case-sensitive equals.
 */
public class RoomCustomCleanVivaPopupWindows extends BasePopup implements VivaCleanModeValue {

    @BindView(R.id.tv_room_custom_clean_custom_mode)
    TextView mTvRoomCustomCleanCustomMode;
    @BindView(R.id.rel_custom_bitmap)
    RelativeLayout mRelCustomBitmap;
    @BindView(R.id.image_view)
    ImageView mImageView;
    @BindView(R.id.rec_clean_strength)
    RecyclerView mRecCleanStrength;
    @BindView(R.id.tv_room_custom_clean_common_mode)
    TextView mTvRoomCustomCleanCommonMode;
    @BindView(R.id.tv_save_room_custom_clean)
    TextView mTvSaveRoomCustomClean;
    @BindView(R.id.top_margin)
    View topMarginView;
    @BindView(R.id.lin_top_line_close)
    GestrueLinearLayout mLinTopLineClose;
    @BindView(R.id.lin_setting_room_custom_clean_param_region)
    RelativeLayout mLinSettingRoomCustomCleanParamRegion;
    @BindView(R.id.lin_total_popup_windows)
    LinearLayout mLinTotalPopupWindows;
    @BindView(R.id.tv_room_custom_clean)
    TextView mTvRoomCustomClean;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    /**
     * downX and downY are written both by the map tap handler and by the drag handler.
     * handleDragTouch reads downY as the finger's offset inside the drag handle, so the value from
     * that handler's own ACTION_DOWN is the one it relies on. upX and upY are used only for the
     * map tap test.
     */
    int downX, downY, upX, upY;
    /**
     * Screen coordinates of the finger at ACTION_DOWN on the panel or handle. Every move's deltaY
     * is measured from downRawY, with positive values meaning a downward drag.
     */
    int  downRawX, downRawY;
    /**
     * Written on every drag move. Only moveRawY is compared against downRawY, to decide whether
     * the gesture can still count as a tap.
     */
    int  moveRawX, moveRawY;
    private Context context;
    private Resources resources;
    /**
     * Time of the last handle ACTION_DOWN. A handle gesture counts as a tap only if ACTION_UP
     * arrives less than clickTimeout (500 ms) later.
     */
    private long touchDownTime;
    /**
     * Snapshot of the parameters as they were when setParams or setRoomBoundaries last ran. It is
     * read for comparison only and never edited by the UI.
     */
    private VivaCleanParams originalParams = new VivaCleanParams();
    /**
     * Working copy that every mode, strength and times tap writes into. Callers read it back
     * through getEditParams.
     */
    private VivaCleanParams editParams = new VivaCleanParams();
    /**
     * Invoked from onClick on the save button before the popup dismisses itself, so the listener
     * can still read getEditParams.
     */
    private View.OnClickListener onSaveClickListener;
    /**
     * Scaled map image. Because loadMapBitmap returns early once this is non-null, the picture is
     * loaded and scaled at most once per popup, even if setMapName is called again later.
     */
    private Bitmap mapBitmap;
    private String mapName;
    /**
     * Cloned room boundaries, translated into the scaled bitmap's pixel space. Labels, outlines
     * and the clean-order list are all drawn from this list.
     */
    private List<LucyRoomBoundaryBean> roomBoundaryList = new ArrayList<>();
    private List<LucyMapManageInfoBean> mapManageInfoList = new ArrayList<>();
    /**
     * Factor between label-mat coordinates and on-screen bitmap pixels. It stays 1.0 until
     * loadMapBitmap measures the bitmap. Map taps divide by it, so with a scale of 2.0 a tap at
     * (200, 120) is looked up at (100, 60).
     */
    private float mapScale = 1.0f;
    private RoomCleanPopupWindow.PanelDismissListener dismissCallback;
    /**
     * Room id whose per-room values the strength and times grids show and edit. -1 means no room;
     * lookups then find no entry and fall back to defaults.
     */
    private int selectedRoomId=-1;
    private CleanStrengthAdapter cleanStrengthAdapter;
    private List<CleanStrengthItemBean> strengthItems = new ArrayList<>();
    private List<CleanStrengthItemBean> timesItems = new ArrayList<>();
    private CleanStrengthAdapter cleanTimesAdapter;
    @BindView(R.id.rec_clean_times)
    RecyclerView mRecCleanTimes;
    @BindView(R.id.lin_clean_times)
    LinearLayout mLinCleanTimes;
    @BindView(R.id.lin_clean_strength)
    LinearLayout mLinCleanStrength;
    @BindView(R.id.lin_map_manage_closed_warning)
    LinearLayout mLinMapManageClosedWarning;
    @BindView(R.id.tv_no_map_warning)
    TextView mTVNoMapWarning;
    /**
     * Region choice for scrubbing and drying. 1 selects per-room editing, and the apply and get
     * helpers treat any other value as whole-map. isWholeMapMode checks for exactly 0. Mixed mode
     * writes range 0 into editParams but leaves this field unchanged.
     */
    private int cleanRegionRange=0;
    /**
     * Clean, mutable copy of the scaled map. refreshMapImage copies it again before each redraw,
     * so outlines from an earlier selection never stay on the image.
     */
    private Bitmap editableMapBitmap;
    @BindView(R.id.lin_edit_room_hint)
    LinearLayout mLinEditRoomHint;
    @BindView(R.id.tv_work_mode_explain)
    TextView mTvWorkModeExplain;
    @BindView(R.id.tv_viva_clean_mode_scrubbing)
    TextView mTvVivaCleanModeScrubbing;
    @BindView(R.id.tv_viva_clean_mode_drying)
    TextView mTvVivaCleanModeDrying;
    @BindView(R.id.tv_viva_clean_mode_mixed)
    TextView mTvVivaCleanModeMixed;
    @BindView(R.id.iv_scrubbing_max_level_hint)
    ImageView mIvScrubbingMaxLevelHint;
    @BindView(R.id.iv_scrubbing_max_level_hint1)
    ImageView mIvScrubbingMaxLevelHint1;
    @BindView(R.id.iv_scrubbing_max_level_hint2)
    ImageView mIvScrubbingMaxLevelHint2;
    @BindView(R.id.view_line_scrubbing)
    View mViewLineScrubbing;
    @BindView(R.id.view_line_drying)
    View mViewLineDrying;
    @BindView(R.id.view_line_mixed)
    View mViewLineMixed;
    @BindView(R.id.lin_clean_order_region)
    LinearLayout mLinCleanOrderRegion;
    @BindView(R.id.tv_room_order_name)
    TextView mTvRoomOrderName;
    @BindView(R.id.rel_clean_order)
    RelativeLayout mRelCleanOrder;
    @BindView(R.id.rec_mixed_times_drying)
    RecyclerView mRecMixedTimesDrying;
    @BindView(R.id.rec_mixed_strength_dry)
    RecyclerView mRecMixedStrengthDry;
    @BindView(R.id.rec_mixed_times_scrubbing)
    RecyclerView mRecMixedTimesScrubbing;
    @BindView(R.id.rec_mixed_strength_scrubbing)
    RecyclerView mRecMixedStrengthScrubbing;
    private CleanStrengthAdapter mixedStrengthDryAdapter;
    private CleanStrengthAdapter mixedTimesDryAdapter;
    private CleanStrengthAdapter mixedStrengthScrubAdapter;
    private CleanStrengthAdapter mixedTimesScrubAdapter;
    private List<CleanStrengthItemBean> mixedTimesDryItems = new ArrayList<>();
    private List<CleanStrengthItemBean> mixedStrengthDryItems = new ArrayList<>();
    private List<CleanStrengthItemBean> mixedTimesScrubItems = new ArrayList<>();
    private List<CleanStrengthItemBean> mixedStrengthScrubItems = new ArrayList<>();
    @BindView(R.id.lin_clean_plan)
    LinearLayout mLinCleanPlan;
    /**
     * When true, updateModeTabs hides the clean-order, carpet and clean-plan rows after every mode
     * switch, overriding the per-mode visibility.
     */
    private boolean hideCleanPlan=false;
    @BindView(R.id.tv_room_order_explain)
    TextView mTvRoomOrderExplain;
    @BindView(R.id.tv_custom_clean_order)
    TextView mTvCustomCleanOrder;

    @BindView(R.id.lin_car_pet_model_settings)
    LinearLayout mLinCarpetModelSettings;
    @BindView(R.id.lin_mixed_mode_region)
    LinearLayout mLinMixedModeRegion;

    @BindView(R.id.lin_setting_room_custom_clean_mode_region)
    LinearLayout mLinSettingRoomCustomCleanModeRegion;
    @BindView(R.id.rel_viva_clean_mode_region)
    RelativeLayout mRelVivaCleanModeRegion;

    /**
     * Downward drag, in pixels, after which the dismiss callback fires. Computed once from 150 dp,
     * so at density 3 a drag of more than 450 px closes the panel.
     */
    private final static int DISMISS_DRAG_DISTANCE = ScreenUtils.dp2px(150.0f);
    // 拖拽起始Y坐标
    int dragStartY;
    // 滚动起始Y坐标
    int dragStartRawY;
    // 上一次触摸的RawY坐标
    int lastRawY;
    // 总高度
    private int startHeight;
    // 最小高度
    private int minHeight = 0;

    /**
     * Set when a drag has already asked for dismissal. Later moves of the same gesture are then
     * ignored. It is cleared on the next up, cancel or down.
     */
    private boolean isDismissing = false;

    public RoomCustomCleanVivaPopupWindows(Context context) {
        super(context);
    }

    /**
     * Sizes the popup to the whole window and builds the content. The sizing uses the inherited
     * width and height fields.
     */
    @Override
    void initView(Context context) {
        width = WindowManager.LayoutParams.MATCH_PARENT;
        height = WindowManager.LayoutParams.MATCH_PARENT;
        setWidth(width);
        setHeight(height);
        this.context = context;
        resources = context.getResources();
        // Must run before mLinTotalPopupWindows is touched below, because that field is only
        // assigned by the ButterKnife.bind call inside createContentView.
        View contentView = createContentView(context);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        mLinTotalPopupWindows.setBackgroundResource(R.drawable.room_custom_clean_popup_window_top_shape);
        this.setContentView(contentView);
        // A transparent drawable keeps the popup window itself invisible, so only the panel's own
        // rounded-top shape and the layout behind it show.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Inflates the layout, binds views and wires every listener. ButterKnife.bind has to come
     * first, since all later steps use the bound fields.
     */
    private View createContentView(Context context) {
        final View view = App.getLayoutInflaterFor(context).inflate(R.layout.l_room_custom_clean_viva_popup_windows, null);
        ButterKnife.bind(this, view);

        // Runs after ButterKnife.bind, so the save button's click listener set here replaces the
        // one ButterKnife attached for @OnClick. onSaveClick routes back into onClick, so the save
        // path stays the same.
        bindSaveAndTopClicks(mTvSaveRoomCustomClean, topMarginView);
        bindDragListeners(view, mLinTopLineClose);
        mTvRoomCustomCleanCommonMode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        mTvRoomCustomCleanCustomMode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);

        // A three-column grid gives one cell per strength level on a single row. The adapter
        // starts with the empty strengthItems list until a mode is applied.
        cleanStrengthAdapter = new CleanStrengthAdapter(strengthItems);
        GridLayoutManager manager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        mRecCleanStrength.setLayoutManager(manager);
        mRecCleanStrength.setAdapter(cleanStrengthAdapter);

        // Adapter positions 0 to 2 map to levels 1 to 3. The whole item list is rebuilt instead of
        // toggling one cell, so exactly the tapped cell ends up selected; tapping the third cell,
        // for example, stores level 3 and shows the max-level hint.
        cleanStrengthAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The mode is read at tap time, so a tab switch made since setup is respected. In
                // mixed mode buildModeStrengthItems returns an empty list and applyRoomStrength
                // changes nothing.
                String currentMode = editParams.getCurWorkCleanMode();
                strengthItems = buildModeStrengthItems(currentMode, position + 1);
                cleanStrengthAdapter.setItems(strengthItems);

                applyRoomStrength(currentMode, cleanRegionRange, position + 1);
            }
        });

        cleanTimesAdapter = new CleanStrengthAdapter(timesItems);
        GridLayoutManager timesManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        mRecCleanTimes.setLayoutManager(timesManager);
        mRecCleanTimes.setAdapter(cleanTimesAdapter);

        // Same rebuild-and-store pattern for repeat count 1 to 3. The times list looks the same in
        // every mode, so it is rebuilt before the mode is read.
        cleanTimesAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                timesItems = buildTimesItems(position + 1);
                cleanTimesAdapter.setItems(timesItems);
                String currentMode = editParams.getCurWorkCleanMode();

                applyRoomTimes(currentMode, cleanRegionRange, position + 1);
            }
        });

        bindImageTouch();
        setupMixedAdapters();
        return view;
    }

    /**
     * Builds the four grids of the mixed layout. Their taps write straight into editParams' mixed
     * list, where index 0 holds drying values and index 1 holds scrubbing values. They have no
     * per-room variant.
     */
    private void setupMixedAdapters() {
        mixedStrengthDryAdapter = new CleanStrengthAdapter(mixedStrengthDryItems);
        GridLayoutManager dryStrengthManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        mRecMixedStrengthDry.setLayoutManager(dryStrengthManager);
        mRecMixedStrengthDry.setAdapter(mixedStrengthDryAdapter);
        mixedStrengthDryAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Drying strength uses the item set without explanation texts, while scrubbing
                // strength below uses the set that carries them.
                mixedStrengthDryItems = buildStrengthItems(position + 1);
                mixedStrengthDryAdapter.setItems(mixedStrengthDryItems);
                setMixedDryStrength(position+1);
            }
        });

        mixedTimesDryAdapter = new CleanStrengthAdapter(mixedTimesDryItems);
        GridLayoutManager dryTimesManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        mRecMixedTimesDrying.setLayoutManager(dryTimesManager);
        mRecMixedTimesDrying.setAdapter(mixedTimesDryAdapter);

        mixedTimesDryAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mixedTimesDryItems = buildTimesItems(position + 1);
                mixedTimesDryAdapter.setItems(mixedTimesDryItems);
                setMixedDryTimes(position + 1);
            }
        });

        mixedStrengthScrubAdapter = new CleanStrengthAdapter(mixedStrengthScrubItems);
        GridLayoutManager scrubStrengthManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        mRecMixedStrengthScrubbing.setLayoutManager(scrubStrengthManager);
        mRecMixedStrengthScrubbing.setAdapter(mixedStrengthScrubAdapter);
        mixedStrengthScrubAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mixedStrengthScrubItems = buildScrubStrengthItems(position + 1);
                mixedStrengthScrubAdapter.setItems(mixedStrengthScrubItems);
                setMixedScrubStrength(position + 1);
            }
        });

        mixedTimesScrubAdapter = new CleanStrengthAdapter(mixedTimesScrubItems);
        GridLayoutManager scrubTimesManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        mRecMixedTimesScrubbing.setLayoutManager(scrubTimesManager);
        mRecMixedTimesScrubbing.setAdapter(mixedTimesScrubAdapter);
        mixedTimesScrubAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mixedTimesScrubItems = buildTimesItems(position + 1);
                mixedTimesScrubAdapter.setItems(mixedTimesScrubItems);
                setMixedScrubTimes(position + 1);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindImageTouch() {
        // The map image takes raw touches rather than clicks, because the tap position is needed
        // to find the room.
        mImageView.setOnTouchListener((v, event) -> handleMapTouch(v, event));
    }

    /**
     * The top margin view lies outside the panel, so tapping it goes to the dismiss path, not the
     * save path.
     */
    private void bindSaveAndTopClicks(TextView saveView, View topView) {
        saveView.setOnClickListener((view) -> onSaveClick(view));
        topView.setOnClickListener((view) -> onDismissClick(view));
    }

    /**
     * Kept as a separate entry so the replaced save listener still reaches the save branch of
     * onClick.
     */
    private void onSaveClick(View view) {
        // the popup's own handler: the save listener, then dismiss
        onClick(view);
    }

    /**
     * Only notifies the callback. Closing the popup is left to whoever owns the callback.
     */
    private void onDismissClick(View view) {
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    /**
     * Treats a gesture as a tap only when the finger moved less than clickDistance (10 dp) on each
     * axis. It then looks up the room under the midpoint of the down and up points in the room
     * label mat.
     */
    private boolean handleMapTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                upX = (int) event.getX();
                upY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) event.getX();
                upY = (int) event.getY();
                if (Math.abs(upX - downX) < clickDistance && Math.abs(upY - downY) < clickDistance) {
                    // Averaging the down and up points smooths small jitter. Dividing by mapScale
                    // turns bitmap pixels back into label-mat coordinates.
                    float midX = (upX + downX) / 2f;
                    float midY = (upY + downY) / 2f;
                    float scale = mapScale;
                    OpencvJniHelper jni = OpencvJniHelper.getInstance();
                    Mat labelMat = SessionState.getInstance().getMapState().getMapData().getImgMatLucyRoomLabel();
                    int roomIndex = jni.getRoomIndexByPoint(labelMat, (int) (midX / scale), (int) (midY / scale));
                    // -1 means the point lies on no room, and the selection is left unchanged. Any
                    // other result is passed on as the room id to select.
                    if (-1 != roomIndex) {
                        selectRoom(roomIndex, (int) (midX / scale), (int) (midY / scale));
                    }
                }
                break;
            default:
                break;
        }
        // Returning true keeps the move and up events of this gesture coming to this listener.
        // Without it ACTION_UP would never arrive.
        return true;
    }

    /**
     * Wires clicks and drags. The root view's click counts as a tap on the dimmed area, and the
     * empty click listener on the panel makes it clickable, so taps inside the panel are consumed
     * there and do not dismiss.
     */
    private void bindDragListeners(View view, GestrueLinearLayout layout) {
        view.setOnClickListener((clickedView) -> onDimClick(clickedView));
        mLinTotalPopupWindows.setOnClickListener((clickedView) -> {
        });
        // The scroll view's listener mostly returns false, so the scroll view keeps scrolling its
        // content while the same moves also resize the panel.
        mScrollView.setOnTouchListener((touchedView, event) -> handleScrollTouch(touchedView, event));
        mLinTotalPopupWindows.setOnTouchListener((touchedView, event) -> {
            // A null result means the panel's touches fall through to its normal handling, which
            // keeps its clickable consumption of taps.
            Boolean result = handleDragTouch(event, layout, false);
            return result != null ? result : false;
        });
        layout.setOnTouchListener((touchedView, event) -> {
            // Returning true means the handle's own click handling never runs. A tap on the handle
            // is therefore detected in handleDragTouch's ACTION_UP instead of through @OnClick.
            Boolean result = handleDragTouch(event, layout, true);
            return result != null ? result : true;
        });
    }

    /**
     * Same effect as onDismissClick, used for taps outside the panel.
     */
    private void onDimClick(View view) {
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    /**
     * Resizes the panel from drags that start inside the scroll view. Downward drags first scroll
     * the content back to its top before they shrink the panel. The method returns false except
     * where noted, so the scroll view still gets every event.
     */
    private boolean handleScrollTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Every lifted finger or cancelled gesture resets the drag state, and height 0
            // returns the panel to wrap-content. A drag that did not dismiss snaps back.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragStartY = 0;
                dragStartRawY = 0;
                startHeight = 0;
                isDismissing = false;
                mScrollView.setEnabled(true);
                setPopupHeight(0);
                break;
            case MotionEvent.ACTION_MOVE:
                // Once dismissal has been requested, the rest of the gesture is swallowed so the
                // panel does not keep changing size while it closes.
                if (isDismissing) {
                    return true;
                }
                //拖拽滚动控件 与上一个控件同步
                if (startHeight == 0) {
                    // These fields are zero after an up or cancel reset. If no ACTION_DOWN reached
                    // this listener, the first move of the gesture seeds them.
                    startHeight = mLinTotalPopupWindows.getHeight();
                }
                if (dragStartY == 0) {
                    dragStartY = (int) event.getY();
                }
                if (dragStartRawY == 0) {
                    dragStartRawY = (int) event.getRawY();
                    lastRawY = dragStartRawY;
                }

                // 相对于上次总控件位置的增量
                int currentRawDeltaY = (int) event.getRawY() - lastRawY;
                // lastRawY feeds currentRawDeltaY, the step since the previous move. deltaY is the
                // total since the anchor.
                lastRawY = (int) event.getRawY();
                // 模拟总控件拖拽刷新,计算控件增量
                int deltaY = lastRawY - dragStartRawY;
                // In whole-map scrubbing or drying, an upward drag does not grow the panel.
                // Returning false lets the scroll view simply scroll.
                if (isWholeMapMode() && deltaY < 0) {
                    return false;
                }
                // 当前控件高度
                int availHeight = mLinTotalPopupWindows.getHeight();
                // 应该在原始高度进行拖动
                availHeight = availHeight < minHeight ? startHeight : startHeight;
                // 开始控件高度-拖动y轴的距离 为当前所需高度
                int newHeight = availHeight - deltaY;
                // 拖动距离超过阈值时关闭弹窗
                if (deltaY > DISMISS_DRAG_DISTANCE) {
                    // The flag is set only when a callback exists, so without one a long drag just
                    // keeps resizing.
                    if(dismissCallback != null){
                        isDismissing = true;
                        dismissCallback.onDismiss();
                    }
                }
                // Caps the panel 45 dp below the top of the screen. At density 3 on a 2000 px
                // screen the cap is 2000 - 135 = 1865 px.
                if (newHeight >= App.getScreenHeight() - ScreenUtils.dp2px(45.0f)) {
                    setPopupHeight(App.getScreenHeight() - ScreenUtils.dp2px(45.0f));
                } else {
                    // Downward drag. While the content is scrolled, this move scrolls it back by
                    // the step instead, and the anchor is moved so that shrinking starts from
                    // where the content reached its top. For example, with scrollY 40 and a 15 px
                    // step the content goes to scrollY 25 and the panel keeps its height.
                    if (deltaY > 0) {
                        // 内容未滚动到顶部时先滚动内容
                        if (mScrollView.getScrollY() > 0) {
                            mScrollView.scrollTo(0, mScrollView.getScrollY() - currentRawDeltaY);
                            dragStartRawY = (int) event.getRawY();
                            return true;
                        }
                        setPopupHeight(newHeight);
                        return true;
                    }
                    // Upward drag: deltaY is negative, so newHeight is larger than startHeight and
                    // the panel grows.
                    setPopupHeight(newHeight);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // minHeight latches the first measured panel height and is never updated, so later
                // drags treat that height as the panel's natural size.
                startHeight = mLinTotalPopupWindows.getHeight();
                if (minHeight == 0) {
                    minHeight = mLinTotalPopupWindows.getHeight();
                }
                dragStartY = (int) event.getY();
                dragStartRawY = (int) event.getRawY();
                lastRawY = dragStartRawY;
                break;
        }
        return false;
    }

    // 判定为点击的最长按下时间(ms)
    private final int clickTimeout = 500;
    //获得有效触发距离
    private final int clickDistance = ScreenUtils.dp2px(10.0f);

    private boolean atTopLimit = false;
    /**
     * Set on each handle down and cleared once the finger moves farther vertically than
     * LucyMapEditerSurfaceView.hitTolerance.
     */
    private boolean mayBeClick = false;
    private int lastSnapHeight = 0;
    /**
     * Shared by the panel and its top handle. isHandle is true only for the handle. The return is
     * always null, so each caller supplies its own default: false for the panel, true for the
     * handle so it keeps receiving moves.
     */
    private Boolean handleDragTouch(MotionEvent event, GestrueLinearLayout handle, boolean isHandle) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Clearing the fixed height first returns the panel to wrap-content, so a drag
                // that did not dismiss snaps back.
                setPopupHeight(0);
                if(isHandle){
                    // A tap on the handle has to stay within the movement tolerance and be
                    // released within clickTimeout. For example, a 300 ms press that moved 5 px
                    // counts as a tap when 5 px is within hitTolerance, and it dismisses the
                    // panel.
                    boolean isClick = mayBeClick &&
                            (System.currentTimeMillis() - touchDownTime) < clickTimeout;
                    if (isClick && dismissCallback != null) {
                        isDismissing = true;
                        dismissCallback.onDismiss();
                    }
                }

                // Clearing the anchors and the dismiss flag prepares for the next gesture.
                // isDismissing is cleared only after a possible tap dismissal has used it.
                dragStartY = 0;
                dragStartRawY = 0;
                startHeight = 0;
                isDismissing = false;
                break;
            case MotionEvent.ACTION_MOVE:

                // Returning false here lets the panel's normal handling run while dismissal is in
                // progress.
                if (isDismissing) {
                    return false;
                }
                moveRawX = (int) event.getRawX();
                moveRawY = (int) event.getRawY();
                if (Math.abs(moveRawY - downRawY) > LucyMapEditerSurfaceView.hitTolerance) {
                    mayBeClick = false;
                }

                // Measured from the ACTION_DOWN point, not from the previous move, so newHeight =
                // startHeight - deltaY follows the finger directly.
                int deltaY = (moveRawY - downRawY);

                // Same rule as in the scroll view: no upward growth in whole-map scrubbing or
                // drying.
                if (isWholeMapMode() && deltaY < 0) {
                    return false;
                }

                // 弹窗顶部位置 = 手指位置 - 拖动条高度 - 按下点在拖动条内的偏移
                float platFormHeight = event.getRawY() - handle.getHeight();
                // The finger's offset inside the handle, shifted by 5 dp. The handle height is
                // halved with integer division. For example, a 60 px handle touched at downY 30 at
                // density 3 gives 30 - 30 + 15 = 15.
                float correctYLocation = downY - handle.getHeight() / 2 + ScreenUtils.dp2px(5.0f);
                // Continuing that example, a finger at raw Y 900 gives 900 - 60 - 15 = 825 as the
                // panel's top edge.
                float panelTop = platFormHeight - correctYLocation;
                int screenHeight = App.getScreenHeight();
                int newHeight;
                // When the space below panelTop is less than minHeight, the formula works out to
                // screenHeight - panelTop. With a 2000 px screen, panelTop 1500 and minHeight 700,
                // the panel becomes 500 px tall, matching the finger instead of the plain drag
                // delta.
                if (screenHeight - panelTop < minHeight) {
                    atTopLimit = true;
                    newHeight = minHeight - (int) (minHeight - screenHeight + panelTop);
                } else {
                    atTopLimit = false;
                    newHeight = startHeight - deltaY;
                }
                // A top edge closer than 45 dp to the screen top is clamped so the panel never
                // covers that strip.
                if (panelTop < ScreenUtils.dp2px(45.0f)) {
                    newHeight = App.getScreenHeight() - ScreenUtils.dp2px(45.0f);
                }
                // Past the dismiss distance the callback is asked once. The isDismissing check
                // above then ignores later moves of this gesture.
                if (deltaY > DISMISS_DRAG_DISTANCE) {
                    if(dismissCallback != null){
                        isDismissing = true;
                        dismissCallback.onDismiss();
                    }
                }
                if (cleanRegionRange != 0) {

                    lastSnapHeight = newHeight;
                    if (lastSnapHeight != 0 && lastSnapHeight < minHeight) {
                        lastSnapHeight = minHeight;
                    }
                }
                // Applied on every move, so the panel tracks the finger continuously.
                setPopupHeight(newHeight);
                break;
            case MotionEvent.ACTION_DOWN:
                // Records the tap-test start values and anchors for this gesture, and clears any
                // dismissal left over from a gesture that ended without ACTION_UP.
                touchDownTime = System.currentTimeMillis();
                downX = (int) event.getX();
                downY = (int) event.getY();
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                isDismissing = false;
                startHeight = mLinTotalPopupWindows.getHeight();
                if (minHeight == 0) {
                    minHeight = mLinTotalPopupWindows.getHeight();
                }
                mayBeClick = true;
                break;
        }
        return null;
    }

    /**
     * True only for scrubbing or drying combined with a field range of exactly 0. Mixed mode
     * returns false, so upward drags resize the panel there.
     */
    private boolean isWholeMapMode() {
        String curWorkCleanMode = editParams.getCurWorkCleanMode();
        return (curWorkCleanMode.equalsIgnoreCase(ModeDrying
        ) || curWorkCleanMode.equalsIgnoreCase(ModeScrubbing)) && cleanRegionRange == 0;
    }

    /**
     * The name is the key for loading the map picture and is also required before the clean-order
     * screen can open. It does not reload a bitmap that has already been loaded.
     */
    public void setMapName(String mapName) {
        this.mapName = mapName;
    }
    /**
     * Copies the entries into the popup's own list. A null or empty argument leaves the list
     * empty, and then the room-editor shortcut does nothing.
     */
    public void setMapManageInfos(List<LucyMapManageInfoBean> infos) {
        mapManageInfoList.clear();
        if (infos != null && !infos.isEmpty()) {
            mapManageInfoList.addAll(infos);
        }
    }

    public void setDismissCallback(RoomCleanPopupWindow.PanelDismissListener dismissCallback) {
        this.dismissCallback = dismissCallback;
    }
    /**
     * The rooms are cloned and translated using the mapScale current at call time, which is still
     * 1.0 until loadMapBitmap has measured the bitmap. Missing per-room entries are then filled
     * for the scrubbing and drying lists. editParams is rebuilt from originalParams at the end,
     * which discards edits made before this call.
     */
    public void setRoomBoundaries(List<LucyRoomBoundaryBean> rooms) {
        roomBoundaryList = RoomCleanOrderManager.getInstance().cloneRooms(rooms);
        roomBoundaryList = MapManageActivity.translateRoomBoundaries(roomBoundaryList, mapScale, 0, 0, 1.0f);
        List<RoomCustomCleanParams> scrubbingParams = originalParams.getScrubbingMode().getRoomCustomCleanParamsList();
        // fillRoomParams changes the list in place and the list is then stored back, so the filled
        // entries end up in originalParams before it is cloned.
        fillRoomParams(roomBoundaryList, scrubbingParams);
        originalParams.getScrubbingMode().setRoomCustomCleanParamsList(scrubbingParams);
        List<RoomCustomCleanParams> dryingParams = originalParams.getDryingMode().getRoomCustomCleanParamsList();
        fillRoomParams(roomBoundaryList, dryingParams);
        originalParams.getDryingMode().setRoomCustomCleanParamsList(dryingParams);
        editParams = originalParams.clone();
        updateRoomOrderName();
    }

    public void setSaveClickListener(View.OnClickListener clickListener) {
        onSaveClickListener = clickListener;
    }



    /**
     * Removes the room label views and keeps the three fixed children. The index advances only
     * when a child is kept, because removing a child shifts the later ones down; with children
     * [image, label, hint], for example, the label is removed at index 1 and the hint then moves
     * into index 1.
     */
    private void removeRoomViews(RelativeLayout bitmapLayout) {
        int i = 0;
        while (i < bitmapLayout.getChildCount()) {
            View child = bitmapLayout.getChildAt(i);
            int id = child.getId();
            if (!(id == R.id.image_view || id == R.id.lin_edit_room_hint || id == R.id.lin_map_manage_closed_warning)) {
                bitmapLayout.removeView(child);
            } else {
                i++;
            }
        }
    }

    /**
     * Picks the per-room list for the current mode. ModeNone uses the params' own room list, and
     * mixed or any unrecognised mode falls back to the drying list.
     */
    public static List<RoomCustomCleanParams> getRoomCustomParams(VivaCleanParams params) {
        List<RoomCustomCleanParams> roomParams = new ArrayList<>();
        if (ModeScrubbing.equalsIgnoreCase(params.getCurWorkCleanMode()
        )) {
            roomParams = params.getScrubbingMode().getRoomCustomCleanParamsList();
        } else if (ModeDrying.equalsIgnoreCase(params.getCurWorkCleanMode()
        )) {
            roomParams = params.getDryingMode().getRoomCustomCleanParamsList();
        } else if (ModeNone.equalsIgnoreCase(params.getCurWorkCleanMode()
        )) {
            roomParams = params.getLucyRoomCustomCleanParamsList();
        } else {
            roomParams = params.getDryingMode().getRoomCustomCleanParamsList();
        }
        return roomParams;
    }

    /**
     * Two separate clones are taken so that edits go to one object while the other stays available
     * for comparison in hasParamChanges. The region choice is taken from the incoming params.
     */
    public void setParams(VivaCleanParams params) {
        originalParams = params.clone();
        editParams = params.clone();
        cleanRegionRange = params.getCleanRegionRange();

    }

    /**
     * Fills only an empty list. For every room it adds an entry that carries just the room id,
     * with all other values left at their defaults. A list that already has entries, even for only
     * some rooms, is left alone.
     */
    private void fillRoomParams(List<LucyRoomBoundaryBean> rooms, List<RoomCustomCleanParams> roomParams) {
        if (rooms.size() > 0 && roomParams.size() == 0) {
            for (int j = 0; j < rooms.size(); j++) {
                LucyRoomBoundaryBean bean = rooms.get(j);
                RoomCustomCleanParams room = new RoomCustomCleanParams();
                room.setRoomId(bean.getRoomId());
                roomParams.add(room);
            }
        }
    }
    /**
     * Adds one label per room, centred on its label point. selectedRoomId is compared with room
     * ids.
     */
    public void drawRoomViews(Context context, Resources resources, RelativeLayout bitmapLayout, List<LucyRoomBoundaryBean> rooms, VivaCleanParams params, int selectedRoomId) {
        if (bitmapLayout != null) {
            removeRoomViews(bitmapLayout);
            // Label values come from the per-room list of the current mode, so switching between
            // scrubbing and drying shows different levels on the same rooms.
            List<RoomCustomCleanParams> roomParams = getRoomCustomParams(params);

            // Centres are computed from the already translated boundaries, so they are in the same
            // pixel space as the bitmap container.
            List<Point> pointTextLocations = MapManageActivity.computeRoomCenters(rooms);
            for (int i = 0; i < rooms.size(); i++) {
                LucyRoomBoundaryBean roomBoundary = rooms.get(i);
                String roomName = roomBoundary.getRoomName();
                // Defaults for a room without a usable parameter entry: no order badge, repeat
                // count 1, level 0.
                int cleanOrder = 0;
                int cleanTimes = 1;
                int cleanLevel = 0;
                for (int indexParams = 0; indexParams < roomParams.size(); indexParams++) {
                    RoomCustomCleanParams roomParam = roomParams.get(indexParams);
                    // No break follows a match, so when a room id appears twice the last entry
                    // wins.
                    if (roomBoundary.getRoomId() == roomParam.getRoomId()) {
                        // Entries whose map id is 100 are ignored and the room keeps the defaults.
                        // The clean order is read from the boundary bean, not from the parameter
                        // entry.
                        if (roomParam.getMapId() != 100) {
                            cleanOrder = roomBoundary.getRoomCleanParamAppBean().getClean_order();
                            cleanLevel = roomParam.getCleanLevel();
                            cleanTimes = roomParam.getCleanTimes();
                        }
                    }
                }
                View childView = LayoutInflater.from(context).inflate(R.layout.item_room_sign, null, false);
                RelativeLayout linRoomClean = childView.findViewById(R.id.lin_room_clean);
                TextView tvRoomCleanOrder = childView.findViewById(R.id.tv_room_clean_order);
                ImageView ivItemRoomRepeatClean = childView.findViewById(R.id.iv_item_room_repeat_clean);
                ImageView ivItemRoomClean = childView.findViewById(R.id.iv_item_room_clean);
                ImageView ivItemRoomType = childView.findViewById(R.id.iv_item_room_type);
                TextView tvRoomName = childView.findViewById(R.id.tv_room_name);
                View viewCleanParamMark = childView.findViewById(R.id.view_clean_param_mark);
                MapShowBean bean = new MapShowBean();
                boolean isTagCleanOrder = false;
                // A badge is shown only for a positive order, so order 0 means the room has no
                // order.
                if (cleanOrder > 0) {
                    isTagCleanOrder = true;
                    bean.setTagCleanOrder(true);
                } else {
                    bean.setTagCleanOrder(false);
                }
                if (bean.isRoomName()) {
                    tvRoomName.setVisibility(View.VISIBLE);
                    ivItemRoomType.setVisibility(View.VISIBLE);
                } else {
                    tvRoomName.setVisibility(View.GONE);
                    ivItemRoomType.setVisibility(View.GONE);
                }
                if (bean.isTagCleanOrder() && isTagCleanOrder) {
                    tvRoomCleanOrder.setVisibility(View.VISIBLE);
                } else {
                    // The parameter mark is hidden whenever either the order badge or the
                    // custom-clean icons are hidden.
                    viewCleanParamMark.setVisibility(View.GONE);
                    tvRoomCleanOrder.setVisibility(View.GONE);
                }
                if (bean.isCustomClean()) {
                    ivItemRoomRepeatClean.setVisibility(View.VISIBLE);
                    ivItemRoomClean.setVisibility(View.VISIBLE);
                } else {
                    viewCleanParamMark.setVisibility(View.GONE);
                    ivItemRoomRepeatClean.setVisibility(View.GONE);
                    ivItemRoomClean.setVisibility(View.GONE);
                }
                boolean isSelect = false;
                if (roomBoundary.getRoomId() == selectedRoomId) {
                    isSelect = true;
                } else {
                    isSelect = false;
                }

                // The badge text is set even when the badge is hidden, in which case it reads "0".
                tvRoomCleanOrder.setText("" + cleanOrder);
                // The repeat icon is chosen from cleanTimes through getStrengthIconRes, with white
                // icons for the selected room and black icons otherwise.
                ivItemRoomRepeatClean.setImageResource(getStrengthIconRes(cleanTimes, isSelect));
                linRoomClean.setBackgroundResource(RoomCleanPopupWindow.resolveRoomBackground(isSelect, bean, isTagCleanOrder));
                // Drying labels take their level icon from getTimesIconRes, and all other modes
                // take it from getScrubIconRes.
                if(ModeDrying.equalsIgnoreCase(params.getCurWorkCleanMode())){
                    ivItemRoomClean.setImageResource(getTimesIconRes(cleanLevel, isSelect));
                }else{
                    ivItemRoomClean.setImageResource(getScrubIconRes(cleanLevel, isSelect));
                }
                int index = roomBoundary.getRoomTypeId();
                // 索引越界时使用默认图标
                int[] iconIds = RoomDataUtils.getRoomIconIdsSecondary();
                if (!(index >= 0 && index < iconIds.length)) {
                    index = 0;
                }
                // The selected room gets the theme's selected type icon and a blue badge, so it
                // stands out next to the accent-filled outlines of the other rooms.
                if (isSelect) {
                    ivItemRoomType.setBackgroundResource(ThemeResources.selectedRoomTypeIcon);
                    tvRoomCleanOrder.setTextColor(this.context.getResources().getColor(R.color.white));
                    tvRoomCleanOrder.setBackgroundResource(R.drawable.comm_blue_round_rect);
                } else {
                    ivItemRoomType.setBackgroundResource(iconIds[index]);
                    tvRoomCleanOrder.setTextColor(this.context.getResources().getColor(R.color.color_blue128));
                    tvRoomCleanOrder.setBackgroundResource(R.drawable.comm_round_rect);
                }
                tvRoomName.setTextColor(this.context.getResources().getColor(R.color.color_8d8e90));
                tvRoomName.setText(roomName);
                RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // A room without a computed centre gets no label, and its inflated view is
                // discarded.
                if (i < pointTextLocations.size()) {

                    int textX = (int) pointTextLocations.get(i).x;
                    int textY = (int) pointTextLocations.get(i).y;
                    int[] wh = ScreenUtils.measureView(childView);
                    int width = wh[0];
                    int height = wh[1];
                    // Offsets by half the measured size to centre the label. For example, a centre
                    // of (300, 200) and a 120 x 60 label give margins of (240, 170).
                    int textLeftDistance = -width / 2;
                    int textTopDistance = -height / 2;
                    textX = textX + textLeftDistance;
                    textY = textY + textTopDistance;
                    labelParams.leftMargin = textX;
                    labelParams.topMargin = textY;
                    bitmapLayout.addView(childView, labelParams);
                    // Brings the label in front of the map image that shares this container.
                    childView.bringToFront();
                }
            }
        }
    }

    /**
     * Draws on a fresh mutable copy of the clean bitmap each time. The room with changedIndex is
     * skipped, so it alone shows the plain map while every other room is covered by the accent
     * fill.
     */
    private void refreshMapImage(int changedIndex,List<LucyRoomBoundaryBean> rooms) {

        Bitmap bitmap = editableMapBitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawRoomOutlines(bitmap, changedIndex, rooms);
        mImageView.setImageBitmap(bitmap);
    }

    /**
     * Fills each room polygon with the accent colour and a 1 dp stroke. Boundaries with two or
     * fewer points cannot form an area and are skipped.
     */
    private void drawRoomOutlines(Bitmap bitmap, int changedIndex, List<LucyRoomBoundaryBean> rooms) {
        Paint paint = new Paint();
        paint.setColor(resources.getColor(R.color.colorAccent));
        paint.setStrokeWidth(ScreenUtils.dp2px(1.0f));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(bitmap);
        int size = rooms.size();
        for (int i = 0; i < size; i++) {
            List<Point> boundary = rooms.get(i).getRoomBoundary();
            // Compared against the room id, so the skipped room is the one passed to selectRoom.
            if(rooms.get(i).getRoomId()==changedIndex){
                continue;
            }
            Path path = new Path();
            if (boundary.size() > 2) {
                int firstX=0, firstY=0;
                for (int indexRoom = 0; indexRoom < boundary.size(); indexRoom++) {
                    int x = (int) boundary.get(indexRoom).x;
                    int y = (int) boundary.get(indexRoom).y;
                    if (indexRoom == 0) {
                         firstX = x; firstY = y;
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                }
                if(boundary.size()>0){
                    // Closes the outline back to the first vertex before it is filled.
                    path.lineTo(firstX, firstY);
                }
                canvas.drawPath(path, paint);
            }

        }
        canvas.save();
        canvas.restore();
    }

    /**
     * 获取房间参数
     */
    private GlobalCleanParams findRoomParams(int roomId, List<RoomCustomCleanParams> roomParams) {
        // A fresh object is returned each time. When no entry has the id, for example when roomId
        // is -1, it carries the GlobalCleanParams defaults. Unlike drawRoomViews, the first
        // matching entry wins here.
        GlobalCleanParams curRoomParams = new GlobalCleanParams();
        for (int i = 0; i < roomParams.size(); i++) {
            RoomCustomCleanParams param = roomParams.get(i);
            if (roomId == param.getRoomId()) {
                curRoomParams.setCurCleanStrength(param.getCleanLevel());
                curRoomParams.setCurCleanTimes(param.getCleanTimes());
                break;
            }
        }
        return curRoomParams;
    }

    /**
     * The clean-order row is greyed out and not clickable while there are no rooms, because the
     * order screen needs room boundaries.
     */
    private void updateCleanOrderButton() {
        if (roomBoundaryList == null || roomBoundaryList.isEmpty()) {
            mTvCustomCleanOrder.setTextColor(resources.getColor(R.color.color_bdbdc0));
            mRelCleanOrder.setClickable(false);
        } else {
            mTvCustomCleanOrder.setTextColor(resources.getColor(R.color.color_444547));
            mRelCleanOrder.setClickable(true);
        }
    }

    /**
     * Order matters: the id is stored first, then the outlines, labels and grids are redrawn for
     * that room. The x and y arguments are not used.
     */
    private void selectRoom(int roomId, int x, int y) {
        selectedRoomId = roomId;
        refreshMapImage(roomId, roomBoundaryList);
        drawRoomViews(context, resources, mRelCustomBitmap, roomBoundaryList, editParams, roomId);
        restoreRoomParams(editParams.getCurWorkCleanMode(), selectedRoomId);
    }

    /**
     * Returns true only when the mode and region are unchanged and no repeat count above 1 appears
     * in either the original or the edited values for that mode and region. Null params count as
     * default, and an unrecognised mode does not. For example, whole-map scrubbing with the
     * original times at 1 and the edited times at 2 returns false.
     */
    private boolean isCleanTimesDefault() {
        if (originalParams == null || editParams == null) {
            return true;
        }
        // A change of mode or region on its own already counts as non-default.
        if (!originalParams.getCurWorkCleanMode().equals(editParams.getCurWorkCleanMode())
                || originalParams.getCleanRegionRange() != editParams.getCleanRegionRange()
        ) return false;
        if (ModeScrubbing.equals(originalParams.getCurWorkCleanMode())) {
            // Whole map: only the single mode-wide times value of each copy is checked.
            if (originalParams.getCleanRegionRange() == 0) {
                if (originalParams.getScrubbingMode().getCleanParams().getCurCleanTimes() > 1) {
                    return false;
                }
                if (editParams.getScrubbingMode().getCleanParams().getCurCleanTimes() > 1) {
                    return false;
                }
            } else {
                // Per room: any room with more than one pass in either copy makes the result
                // non-default.
                List<RoomCustomCleanParams> originalScrubbingMode = originalParams.getScrubbingMode().getRoomCustomCleanParamsList();
                boolean originalRepeat = false;
                for (int k = 0; k < originalScrubbingMode.size(); k++) {
                    if (originalScrubbingMode.get(k).getCleanTimes() > 1) {
                        originalRepeat = true;
                    }
                }
                if (originalRepeat) {
                    return false;
                }
                List<RoomCustomCleanParams> editScrubbingMode = editParams.getScrubbingMode().getRoomCustomCleanParamsList();
                boolean editRepeat = false;
                for (int k = 0; k < editScrubbingMode.size(); k++) {
                    if (editScrubbingMode.get(k).getCleanTimes() > 1) {
                        editRepeat = true;
                    }
                }
                if (editRepeat) {
                    return false;
                }
            }
        } else if (ModeDrying.equals(originalParams.getCurWorkCleanMode())) {
            if (originalParams.getCleanRegionRange() == 0) {
                if (originalParams.getDryingMode().getCleanParams().getCurCleanTimes() > 1) {
                    return false;
                }
                if (editParams.getDryingMode().getCleanParams().getCurCleanTimes() > 1) {
                    return false;
                }
            } else {
                List<RoomCustomCleanParams> originalDryingMode = originalParams.getDryingMode().getRoomCustomCleanParamsList();
                boolean originalRepeat = false;
                for (int k = 0; k < originalDryingMode.size(); k++) {
                    if (originalDryingMode.get(k).getCleanTimes() > 1) {
                        originalRepeat = true;
                    }
                }
                if (originalRepeat) {
                    return false;
                }
                List<RoomCustomCleanParams> editDryingMode = editParams.getDryingMode().getRoomCustomCleanParamsList();
                boolean editRepeat = false;
                for (int k = 0; k < editDryingMode.size(); k++) {
                    if (editDryingMode.get(k).getCleanTimes() > 1) {
                        editRepeat = true;
                    }
                }
                if (editRepeat) {
                    return false;
                }
            }
        } else if (ModeMixed.equals(originalParams.getCurWorkCleanMode())) {
            // Mixed mode checks every drying and scrubbing entry, whatever the region setting.
            List<GlobalCleanParams> originalMixedMode = originalParams.getMixedModeList();
            boolean originalRepeat = false;
            for (int k = 0; k < originalMixedMode.size(); k++) {
                if (originalMixedMode.get(k).getCurCleanTimes() > 1) {
                    originalRepeat = true;
                }
            }
            if (originalRepeat) {
                return false;
            }
            List<GlobalCleanParams> editMixedMode = editParams.getMixedModeList();
            boolean editRepeat = false;
            for (int k = 0; k < editMixedMode.size(); k++) {
                if (editMixedMode.get(k).getCurCleanTimes() > 1) {
                    editRepeat = true;
                }
            }
            if (editRepeat) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * A change is allowed either when the repeat counts are at their defaults or when the robot's
     * status allows changing settings.
     */
    public boolean canChangeCleanSetting() {
        return isCleanTimesDefault() || RobotStatusEvent.Companion.ableChangeCleanSetting();
    }
    /**
     * Drying reads the drying room list, and every other mode, mixed included, reads the scrubbing
     * room list.
     */
    private void restoreRoomParams(String curWorkCleanMode, int selectedRoomId) {
        if (ModeDrying.equalsIgnoreCase(curWorkCleanMode
        )) {
            // 房间参数
            GlobalCleanParams roomCleanParams = findRoomParams(selectedRoomId, editParams.getDryingMode().getRoomCustomCleanParamsList());
            refreshCleanStrengthUi(roomCleanParams.getCurCleanStrength(), roomCleanParams.getCurCleanTimes());
        } else {
            // 房间参数
            GlobalCleanParams roomCleanParams = findRoomParams(selectedRoomId, editParams.getScrubbingMode().getRoomCustomCleanParamsList());
            refreshCleanStrengthUi(roomCleanParams.getCurCleanStrength(), roomCleanParams.getCurCleanTimes());
        }
    }
    /**
     * Picks the scale that fits the bitmap inside a box of the screen width minus 80 dp by 250 dp,
     * keeping the aspect ratio. At density 3 on a 1080 px screen the box is 840 x 750; a 400 x 200
     * bitmap is wider than the box, gets 840 / 400 = 2.1 and ends up 840 x 420.
     */
    private float calcMapScale(int bitmapWidth, int bitmapHeight) {
        int availWidth = App.getScreenWidth() - ScreenUtils.dp2px(80.0f);
        int availHeight = ScreenUtils.dp2px(250.0f);
        float availScale = (availWidth * 1f) / availHeight;
        float bitmapScale = (bitmapWidth * 1f) / bitmapHeight;
        // A box wider in proportion than the bitmap limits by height. For example, 200 x 400 gets
        // 750 / 400 = 1.875 and ends up 375 x 750.
        if (availScale > bitmapScale) {
            return (availHeight * 1f / bitmapHeight) * 1f;
        }
        return (availWidth * 1f / bitmapWidth) * 1f;
    }

    /**
     * Shows the four mixed grids and hides the single-mode grids and the map. The mixed list must
     * hold at least two entries: index 0 for drying and index 1 for scrubbing.
     */
    private void showMixedMode() {
        mLinMixedModeRegion.setVisibility(View.VISIBLE);
        mLinCleanStrength.setVisibility(View.GONE);
        mLinCleanTimes.setVisibility(View.GONE);
        mRelCustomBitmap.setVisibility(View.GONE);
        updateModeTabs(ModeMixed);
        // Writes range 0 into editParams only. The cleanRegionRange field keeps its value, so
        // switching back to scrubbing or drying restores the earlier region choice.
        setCleanRegionMode(0);
        int dryLevel=editParams.getMixedModeList().get(0).getCurCleanStrength();
        int dryTimes=editParams.getMixedModeList().get(0).getCurCleanTimes();
        int scrubLevel=editParams.getMixedModeList().get(1).getCurCleanStrength();
        int scrubTimes=editParams.getMixedModeList().get(1).getCurCleanTimes();
        mixedStrengthDryItems=buildStrengthItems(dryLevel);
        mixedStrengthDryAdapter.setItems(mixedStrengthDryItems);
        mixedTimesDryItems=buildTimesItems(dryTimes);
        mixedTimesDryAdapter.setItems(mixedTimesDryItems);
        mixedStrengthScrubItems=buildScrubStrengthItems(scrubLevel);
        mixedStrengthScrubAdapter.setItems(mixedStrengthScrubItems);
        mixedTimesScrubItems=buildTimesItems(scrubTimes);
        mixedTimesScrubAdapter.setItems(mixedTimesScrubItems);
    }

    /**
     * Whole map returns the mode-wide strength. Per room returns the selected room's level, with
     * the last match winning, or 0 when no entry matches.
     */
    private int getDryingCleanLevel() {
        int cleanLevel=0;
        if (cleanRegionRange != 1) {
            cleanLevel = editParams.getDryingMode().getCleanParams().getCurCleanStrength();
        } else {
            List<RoomCustomCleanParams> roomParams = editParams.getDryingMode().getRoomCustomCleanParamsList();
            for (int i = 0; i < roomParams.size(); i++) {
                RoomCustomCleanParams param = roomParams.get(i);
                if (selectedRoomId == param.getRoomId()) {
                    cleanLevel = param.getCleanLevel();
                }
            }
        }
        return cleanLevel;
    }
    private int getScrubbingCleanLevel() {
        int cleanLevel=0;
        if (cleanRegionRange != 1) {
            cleanLevel = editParams.getScrubbingMode().getCleanParams().getCurCleanStrength();
        } else {
            List<RoomCustomCleanParams> roomParams = editParams.getScrubbingMode().getRoomCustomCleanParamsList();
            for (int i = 0; i < roomParams.size(); i++) {
                RoomCustomCleanParams param = roomParams.get(i);
                if (selectedRoomId == param.getRoomId()) {
                    cleanLevel = param.getCleanLevel();
                }
            }
        }
        return cleanLevel;
    }
    /**
     * Moves the underline and highlight to the active tab, sets the explanation text and refreshes
     * the max-level hints. The carpet settings row is shown for drying and mixed but not for
     * scrubbing.
     */
    private void updateModeTabs(String mode) {
        if (ModeDrying.equalsIgnoreCase(mode)) {
            mViewLineScrubbing.setVisibility(View.INVISIBLE);
            mViewLineDrying.setVisibility(View.VISIBLE);
            mViewLineMixed.setVisibility(View.INVISIBLE);
            mTvVivaCleanModeDrying.setTextColor(resources.getColor(R.color.color_blue128));
            mTvVivaCleanModeMixed.setTextColor(resources.getColor(R.color.color_8d8e90));
            mTvVivaCleanModeScrubbing.setTextColor(resources.getColor(R.color.color_8d8e90));
            mTvWorkModeExplain.setText(resources.getString(R.string.please_set_drying_strength_explain));
            mLinCleanOrderRegion.setVisibility(View.VISIBLE);
            mLinCarpetModelSettings.setVisibility(View.VISIBLE);

            updateMaxLevelHint(getDryingCleanLevel());
        } else if (ModeMixed.equalsIgnoreCase(mode)) {
            mViewLineScrubbing.setVisibility(View.INVISIBLE);
            mViewLineDrying.setVisibility(View.INVISIBLE);
            mViewLineMixed.setVisibility(View.VISIBLE);
            mLinCleanOrderRegion.setVisibility(View.VISIBLE);
            mLinCarpetModelSettings.setVisibility(View.VISIBLE);

            mTvVivaCleanModeDrying.setTextColor(resources.getColor(R.color.color_8d8e90));
            mTvVivaCleanModeMixed.setTextColor(resources.getColor(R.color.color_blue128));
            mTvVivaCleanModeScrubbing.setTextColor(resources.getColor(R.color.color_8d8e90));
            mTvWorkModeExplain.setText(resources.getString(R.string.mixed_mode_explain));
            updateMixedDryMaxLevelHint(editParams.getMixedModeList().get(0).getCurCleanStrength());
            updateMixedScrubMaxLevelHint(editParams.getMixedModeList().get(1).getCurCleanStrength());
        }else {
            mViewLineScrubbing.setVisibility(View.VISIBLE);
            mViewLineDrying.setVisibility(View.INVISIBLE);
            mViewLineMixed.setVisibility(View.INVISIBLE);
            mLinCleanOrderRegion.setVisibility(View.VISIBLE);
            mLinCarpetModelSettings.setVisibility(View.GONE);
            updateMaxLevelHint(getScrubbingCleanLevel());

            mTvVivaCleanModeDrying.setTextColor(resources.getColor(R.color.color_8d8e90));
            mTvVivaCleanModeMixed.setTextColor(resources.getColor(R.color.color_8d8e90));
            mTvVivaCleanModeScrubbing.setTextColor(resources.getColor(R.color.color_blue128));
            mTvWorkModeExplain.setText(resources.getString(R.string.please_set_scrubbing_strength_explain));
        }
        // Runs last so it overrides the visibility the mode branches set above.
        if(hideCleanPlan){
            mLinCleanOrderRegion.setVisibility(View.GONE);
            mLinCarpetModelSettings.setVisibility(View.GONE);
            mLinCleanPlan.setVisibility(View.GONE);
        }

    }

    /**
     * Loads the mode-wide values into the grids. Mixed mode has its own grids and is left
     * untouched here.
     */
    private void restoreCleanParams(String mode) {
        if (ModeDrying.equalsIgnoreCase(mode
        )) {
            GlobalCleanParams curCleanParams = editParams.getDryingMode().getCleanParams();
            refreshCleanStrengthUi(curCleanParams.getCurCleanStrength(),curCleanParams.getCurCleanTimes());

        } else if (ModeScrubbing.equalsIgnoreCase(mode
        )) {
            GlobalCleanParams curCleanParams = editParams.getScrubbingMode().getCleanParams();
            refreshCleanStrengthUi(curCleanParams.getCurCleanStrength(),curCleanParams.getCurCleanTimes());
        }
    }


    /**
     * Shows the max level hint when the selected clean strength is 3 or above.
     */
    private void updateMaxLevelHint(int level) {
        if(level>=MAX_CLEAN_STRENGTH){
            mIvScrubbingMaxLevelHint.setVisibility(View.VISIBLE);
        }else{
            mIvScrubbingMaxLevelHint.setVisibility(View.GONE);
        }
    }
    /**
     * The mixed layout has separate hint icons for its drying and its scrubbing strength.
     */
    private void updateMixedDryMaxLevelHint(int level) {
        if(level>=MAX_CLEAN_STRENGTH){
            mIvScrubbingMaxLevelHint1.setVisibility(View.VISIBLE);
        }else{
            mIvScrubbingMaxLevelHint1.setVisibility(View.GONE);
        }
    }

    private void updateMixedScrubMaxLevelHint(int level) {
        if(level>=MAX_CLEAN_STRENGTH){
            mIvScrubbingMaxLevelHint2.setVisibility(View.VISIBLE);
        }else{
            mIvScrubbingMaxLevelHint2.setVisibility(View.GONE);
        }
    }

    /**
     * Range 1 updates the selected room's entry and redraws the labels so the new level icon
     * appears. Any other range updates the mode-wide strength. Mixed mode matches neither branch
     * and changes nothing.
     */
    private void applyRoomStrength(String curWorkCleanMode, int cleanRegionRange, int level) {
        if (ModeScrubbing.equalsIgnoreCase(curWorkCleanMode
        )) {
            if (cleanRegionRange != 1) {
                editParams.getScrubbingMode().getCleanParams().setCurCleanStrength(level);
            } else {
                setRoomCleanLevel(editParams.getScrubbingMode().getRoomCustomCleanParamsList(), level, selectedRoomId);
                drawRoomViews(context, resources, mRelCustomBitmap, roomBoundaryList, editParams, selectedRoomId);
            }
            updateMaxLevelHint(level);
        } else if (ModeDrying.equalsIgnoreCase(curWorkCleanMode
        )) {
            if (cleanRegionRange != 1) {
                editParams.getDryingMode().getCleanParams().setCurCleanStrength(level);
            } else {
                setRoomCleanLevel(editParams.getDryingMode().getRoomCustomCleanParamsList(), level, selectedRoomId);
                drawRoomViews(context, resources, mRelCustomBitmap, roomBoundaryList, editParams, selectedRoomId);
            }
            updateMaxLevelHint(level);
        }
    }

    /**
     * Updates every entry carrying the id. With no match, for example when the id is -1, the list
     * is left unchanged.
     */
    private void setRoomCleanLevel(List<RoomCustomCleanParams> roomParams, int level, int roomId) {
        for (int j = 0; j < roomParams.size(); j++) {
            RoomCustomCleanParams param = roomParams.get(j);
            if (roomId == param.getRoomId()) {
                param.setCleanLevel(level);
            }
        }
    }

    /**
     * Same split as applyRoomStrength, but without a hint update, since repeat counts have no
     * max-level hint.
     */
    private void applyRoomTimes(String curWorkCleanMode, int cleanRegionRange, int times) {
        if (ModeScrubbing.equalsIgnoreCase(curWorkCleanMode
        )) {
            if (cleanRegionRange != 1) {
                editParams.getScrubbingMode().getCleanParams().setCurCleanTimes(times);
            } else {
                setRoomCleanTimes(editParams.getScrubbingMode().getRoomCustomCleanParamsList(), times, selectedRoomId);
                drawRoomViews(context, resources, mRelCustomBitmap, roomBoundaryList, editParams, selectedRoomId);

            }
        } else if (ModeDrying.equalsIgnoreCase(curWorkCleanMode
        )) {
            if (cleanRegionRange != 1) {
                editParams.getDryingMode().getCleanParams().setCurCleanTimes(times);
            } else {
                setRoomCleanTimes(editParams.getDryingMode().getRoomCustomCleanParamsList(), times, selectedRoomId);
                drawRoomViews(context, resources, mRelCustomBitmap, roomBoundaryList, editParams, selectedRoomId);

            }
        }
    }

    private void setRoomCleanTimes(List<RoomCustomCleanParams> roomParams, int times, int roomId) {
        for (int j = 0; j < roomParams.size(); j++) {
            RoomCustomCleanParams param = roomParams.get(j);
            if (roomId == param.getRoomId()) {
                param.setCleanTimes(times);
            }
        }
    }

    /**
     * Swaps in freshly built lists for both grids. In mixed mode the strength list comes back
     * empty and the strength grid shows no cells.
     */
    private void refreshCleanStrengthUi(int curCleanStrength,int times) {
        strengthItems = buildModeStrengthItems(editParams.getCurWorkCleanMode(), curCleanStrength);
        timesItems = buildTimesItems(times);
        cleanStrengthAdapter.setItems(strengthItems);
        cleanTimesAdapter.setItems(timesItems);
        updateMaxLevelHint(curCleanStrength);
    }

    /**
     * Always three items. Only an exact count of 1, 2 or 3 is marked, so any other value leaves
     * all three unselected.
     */
    private List<CleanStrengthItemBean> buildTimesItems(int curCleanTimes) {
        List<CleanStrengthItemBean> times = new ArrayList<>();
        CleanStrengthItemBean timesItem1 = new CleanStrengthItemBean();
        timesItem1.setIconSelectedResId( R.drawable.repeat_clean_button_1_click);
        timesItem1.setIconUnSelectedResId(R.drawable.repeat_clean_button_1);
        if(curCleanTimes==1 ){
            timesItem1.setSelected(true);
        }
        times.add(timesItem1);
        CleanStrengthItemBean timesItem2 = new CleanStrengthItemBean();
        timesItem2.setIconSelectedResId( R.drawable.repeat_clean_button_2_click);
        timesItem2.setIconUnSelectedResId(R.drawable.repeat_clean_button_2);
        if(curCleanTimes==2 ){
            timesItem2.setSelected(true);
        }
        times.add(timesItem2);
        CleanStrengthItemBean timesItem3 = new CleanStrengthItemBean();
        timesItem3.setIconSelectedResId( R.drawable.repeat_clean_button_3_click);
        timesItem3.setIconUnSelectedResId(R.drawable.repeat_clean_button_3);
        if(curCleanTimes==3 ){
            timesItem3.setSelected(true);
        }
        times.add(timesItem3);
        return times;
    }

    /**
     * Scrubbing and drying use different icon sets. Any other mode returns an empty list.
     */
    private List<CleanStrengthItemBean> buildModeStrengthItems(String curWorkCleanMode, int curCleanStrength) {
        List<CleanStrengthItemBean> list=new ArrayList<>();
        if(curWorkCleanMode.equalsIgnoreCase(ModeScrubbing)){
            list= buildScrubStrengthItems(curCleanStrength) ;
        }else if(curWorkCleanMode.equalsIgnoreCase(ModeDrying)){
            list= buildStrengthItems(curCleanStrength) ;
        }
        return list;
    }

    /**
     * Strength 1 or lower selects the first item, so 0 shows as standard, while a value above 3
     * selects nothing.
     */
    private List<CleanStrengthItemBean> buildScrubStrengthItems(int curCleanStrength) {
        List<CleanStrengthItemBean> strengthItems = new ArrayList<>();
        CleanStrengthItemBean standardItem = new CleanStrengthItemBean();
        standardItem.setTitle( resources.getString(R.string.adset_standard));
        standardItem.setExplain(resources.getString(R.string.only_sweep));
        standardItem.setIconSelectedResId( R.drawable.adset_standard_1);
        standardItem.setIconUnSelectedResId(R.drawable.adset_standard_2);
        if(curCleanStrength<=1){
            standardItem.setSelected(true);
        }
        strengthItems.add(standardItem);
        CleanStrengthItemBean mediumItem = new CleanStrengthItemBean();
        mediumItem.setTitle(resources.getString(R.string.adset_medium));
        mediumItem.setExplain(resources.getString(R.string.sweep_mop));
        mediumItem.setIconSelectedResId(R.drawable.adset_medium_1);
        mediumItem.setIconUnSelectedResId(R.drawable.adset_medium_2);
        if(curCleanStrength==2){
            mediumItem.setSelected(true);
        }
        strengthItems.add(mediumItem);
        CleanStrengthItemBean highItem = new CleanStrengthItemBean();
        highItem.setTitle( resources.getString(R.string.adset_high));
        highItem.setExplain(resources.getString(R.string.sweep_mop_rub));
        highItem.setIconSelectedResId( R.drawable.adset_high_1);
        highItem.setIconUnSelectedResId(R.drawable.adset_high_2);
        if(curCleanStrength==3){
            highItem.setSelected(true);
        }
        strengthItems.add(highItem);
        return strengthItems;
    }


    /**
     * Same selection rule as the scrubbing set, with drying icons and no explanation texts.
     */
    private List<CleanStrengthItemBean> buildStrengthItems(int curCleanStrength) {
        List<CleanStrengthItemBean> strengthItems = new ArrayList<>();
        CleanStrengthItemBean standardItem = new CleanStrengthItemBean();
        standardItem.setTitle( resources.getString(R.string.adset_standard));
        standardItem.setIconSelectedResId( R.drawable.standard_selected);
        standardItem.setIconUnSelectedResId(R.drawable.standard_unselected);
        if(curCleanStrength<=1){
            standardItem.setSelected(true);
        }
        strengthItems.add(standardItem);
        CleanStrengthItemBean mediumItem = new CleanStrengthItemBean();
        mediumItem.setTitle(resources.getString(R.string.adset_medium));
        mediumItem.setIconSelectedResId(R.drawable.medium_selected);
        mediumItem.setIconUnSelectedResId(R.drawable.medium_unselected);
        if(curCleanStrength==2){
            mediumItem.setSelected(true);
        }
        strengthItems.add(mediumItem);
        CleanStrengthItemBean highItem = new CleanStrengthItemBean();
        highItem.setTitle( resources.getString(R.string.adset_high));
        highItem.setIconSelectedResId( R.drawable.high_selected);
        highItem.setIconUnSelectedResId(R.drawable.high_unselected);
        if(curCleanStrength==3){
            highItem.setSelected(true);
        }
        strengthItems.add(highItem);
        return strengthItems;
    }

    /**
     * Levels at or above this value show the max-level hint icons.
     */
    private final int MAX_CLEAN_STRENGTH = 3;
    private final int MAX_CLEAN_TIMES = 3;



    /**
     * 0 restores wrap-content, and any other value fixes the height in pixels. The cast requires
     * the panel to sit inside a LinearLayout.
     */
    public void setPopupHeight(int popupHeight) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLinTotalPopupWindows.getLayoutParams();
        if (popupHeight == 0) {
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = popupHeight;
        }
        mLinTotalPopupWindows.setLayoutParams(lp);
    }

    /**
     * Unlike setRoomBoundaries, this keeps editParams, adds no parameter entries and redraws only
     * the labels. The bitmap outlines are left as they were.
     */
    public void refreshRoomBoundaries(List<LucyRoomBoundaryBean> rooms) {
        roomBoundaryList = RoomCleanOrderManager.getInstance().cloneRooms(rooms);
        roomBoundaryList = MapManageActivity.translateRoomBoundaries(roomBoundaryList, mapScale, 0, 0, 1.0f);
        updateRoomOrderName();
        drawRoomViews(context, resources, mRelCustomBitmap, roomBoundaryList, editParams, selectedRoomId);
    }

    /**
     * Single handler for the ButterKnife-bound views and for the rerouted save button. Each branch
     * either changes editParams and redraws through applyWorkMode or opens another screen.
     */
    @OnClick({R.id.lin_top_line_close, R.id.tv_save_room_custom_clean, R.id.rel_viva_clean_mode_scrubbing, R.id.rel_viva_clean_mode_drying, R.id.rel_viva_clean_mode_mixed,
            R.id.tv_room_custom_clean_common_mode, R.id.tv_room_custom_clean_custom_mode, R.id.rel_clean_order, R.id.lin_car_pet_model_settings, R.id.lin_clean_plan, R.id.lin_edit_room_hint, R.id.b_no_map_warning,
            R.id.iv_scrubbing_max_level_hint, R.id.iv_scrubbing_max_level_hint1, R.id.iv_scrubbing_max_level_hint2})
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_viva_clean_mode_scrubbing:
                // A nozzle state of 1 blocks scrubbing and mixed with a toast. Drying stays
                // selectable.
                if (SettingsStore.getSuctionNozzleState(DeviceManager.getCurrentDevice().iotId
                ) == 1) {
                    ToastUtils.showShort(R.string.please_install_drying_nozzle_first);
                    return;
                }
                ((GridLayoutManager)mRecCleanStrength.getLayoutManager()).setSpanCount(3);
                // The mode is stored before applyWorkMode runs, because the redraw reads it back
                // from editParams.
                editParams.setCurWorkCleanMode(ModeScrubbing);
                applyWorkMode(editParams.getCurWorkCleanMode(), cleanRegionRange);
                break;
            case R.id.rel_viva_clean_mode_drying:
                ((GridLayoutManager)mRecCleanStrength.getLayoutManager()).setSpanCount(3);
                editParams.setCurWorkCleanMode(ModeDrying);
                applyWorkMode(editParams.getCurWorkCleanMode(), cleanRegionRange);
                break;
            case R.id.rel_viva_clean_mode_mixed:
                if (SettingsStore.getSuctionNozzleState(DeviceManager.getCurrentDevice().iotId
                ) == 1) {
                    ToastUtils.showShort(R.string.please_install_drying_nozzle_first);
                    return;
                }
                editParams.setCurWorkCleanMode(ModeMixed);
                // Mixed is always applied with range 0, leaving the cleanRegionRange field
                // unchanged.
                applyWorkMode(editParams.getCurWorkCleanMode(), 0);
                break;
            case R.id.b_no_map_warning:
                Intent intent = new Intent(context, MapManageSelectActivity.class);
                Bundle bundle = new Bundle();
                // Opens map selection with an empty map list and closes this popup.
                bundle.putParcelableArrayList("maplist", new ArrayList<>());
                intent.putExtras(bundle);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.tv_save_room_custom_clean:
                // The listener runs before dismiss, so it can still read getEditParams on the open
                // popup.
                if (onSaveClickListener != null) {
                    onSaveClickListener.onClick(view);
                }
                dismiss();
                break;
            case R.id.lin_top_line_close:
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
                break;
            case R.id.lin_clean_plan:
                Intent intentClean = new Intent(context, CleanClockActivity.class);
                context.startActivity(intentClean);
                break;
            case R.id.lin_car_pet_model_settings:
                Intent intentCar = new Intent(context, CarpetModelSettingsVivaActivity.class);
                context.startActivity(intentCar);
                break;
            case R.id.lin_edit_room_hint:
                Intent editorIntent = new Intent(context, RoomEditorVivaActivity.class);
                // Needs at least one map manage info; with an empty list the tap does nothing.
                if (mapManageInfoList.isEmpty()) {
                    break;
                }
                editorIntent.putExtra("lucy_map_manage_info",mapManageInfoList.get(0));
                context.startActivity(editorIntent);
                dismiss();
                break;
            // The single-mode hint reports drying or scrubbing based on the current mode. The two
            // mixed icons always report their own mode.
            case R.id.iv_scrubbing_max_level_hint:
                String hintMode = editParams.getCurWorkCleanMode();
                if (hintMode.equalsIgnoreCase(ModeScrubbing)) {
                    ToastUtils.showShort(R.string.scrubbing_max_level_hint);
                } else if (hintMode.equalsIgnoreCase(ModeDrying)) {
                    ToastUtils.showShort(R.string.drying_max_level_hint);
                }
                break;
            case R.id.iv_scrubbing_max_level_hint1:
                ToastUtils.showShort(R.string.drying_max_level_hint);
                break;
            case R.id.iv_scrubbing_max_level_hint2:
                ToastUtils.showShort(R.string.scrubbing_max_level_hint);
                break;
            case R.id.tv_room_custom_clean_common_mode:
                // Only the field changes here. applyWorkMode then writes it into editParams and
                // swaps the grids to the mode-wide values.
                cleanRegionRange = 0;
                applyWorkMode(editParams.getCurWorkCleanMode(), cleanRegionRange);
                break;
            case R.id.tv_room_custom_clean_custom_mode:
                // Per-room editing is not offered in mixed mode, so the field stays unchanged.
                if (editParams.getCurWorkCleanMode().equalsIgnoreCase(ModeMixed)) {
                    ToastUtils.showShort(R.string.mixed_mode_explain);
                    return;
                }
                cleanRegionRange = 1;
                applyWorkMode(editParams.getCurWorkCleanMode(), cleanRegionRange);
                break;
            case R.id.rel_clean_order:
                Intent orderIntent = new Intent(context, CleanOrderSettingActivity.class);
                // The order screen needs a valid map grid, a map name and at least one room.
                // Otherwise an update event is posted and a toast shown.
                if(SessionState.getInstance().getMapState().getMapData().isGridValid() && !TextUtils.isEmpty(mapName)&& roomBoundaryList.size() > 0){
                    //获取原始的房间
                    List<LucyRoomBoundaryBean> originBoundaryList= RoomCleanOrderManager.getInstance().cloneRooms(roomBoundaryList);
                    // The rooms are cloned and rescaled with mapScale before being handed to the
                    // shared manager, so the popup's own list is left untouched.
                    List<LucyRoomBoundaryBean> scaledRooms = DesignateCleanActivity.scaleRoomBoundaries(originBoundaryList, mapScale);
                    RoomCleanOrderManager.getInstance().setRooms(scaledRooms);
                    orderIntent.putExtra("map_name", mapName);
                    orderIntent.putExtra("designate_type", 4);
                    context.startActivity(orderIntent);
                }else{
                    UpdateCustomCleanPopupWindowsEvent updateEvent = new UpdateCustomCleanPopupWindowsEvent();
                    updateEvent.setNeedUpdate(true);
                    EventBus.getDefault().post(updateEvent);
                    ToastUtils.showShort(R.string.not_build_map_sign_room);
                }


                break;
            default:
        }
    }


    /**
     * Redraws for a mode and region. Mixed goes to its own layout. Scrubbing and drying show the
     * single-mode grids with either mode-wide values or the selected room's values.
     */
    private void applyWorkMode(String curWorkCleanMode, int cleanRegionRangeVar) {
        updateCleanOrderButton();
        if(curWorkCleanMode.equalsIgnoreCase(ModeMixed)){
            showMixedMode();
        }else{
            updateModeTabs(curWorkCleanMode);
            mLinMixedModeRegion.setVisibility(View.GONE);
            mLinCleanStrength.setVisibility(View.VISIBLE);
            mLinCleanTimes.setVisibility(View.VISIBLE);
            mRelCustomBitmap.setVisibility(View.VISIBLE);
            setCleanRegionMode(cleanRegionRangeVar);
            if(cleanRegionRangeVar != 1 ){
                restoreCleanParams(curWorkCleanMode);
                mLinEditRoomHint.setVisibility(View.VISIBLE);
            }else{
                restoreRoomParams(curWorkCleanMode,selectedRoomId);

                // Per-room editing needs rooms. Without them the map is replaced by a warning,
                // whose text depends on whether the stored map-manage status is "1".
                if (roomBoundaryList != null && !roomBoundaryList.isEmpty()) {
                    mImageView.setVisibility(View.VISIBLE);
                    mLinEditRoomHint.setVisibility(View.GONE);
                    mLinMapManageClosedWarning.setVisibility(View.GONE);
                    drawRoomViews(context, resources, mRelCustomBitmap, roomBoundaryList, editParams, selectedRoomId);
                } else {
                    mImageView.setVisibility(View.GONE);
                    mLinEditRoomHint.setVisibility(View.GONE);
                    mLinMapManageClosedWarning.setVisibility(View.VISIBLE);
                    String status = SettingsStore.getUseLucyMapManageStatus(DeviceManager.getCurrentDevice().iotId);
                    if (!status.equals("1")) {
                        mTVNoMapWarning.setText(R.string.the_current_map_is_not_marked);
                    } else {
                        mTVNoMapWarning.setText(R.string.map_manage_server_closed);
                    }
                }
                // The order summary is refreshed only on the per-room path.
                updateRoomOrderName();
            }
        }
    }
    /**
     * Forces drying while the nozzle state is 1, then redraws. This is the same check
     * showAtAnchorDefault makes before showing the popup.
     */
    public void initMode() {
        if (SettingsStore.getSuctionNozzleState(DeviceManager.getCurrentDevice().iotId
        ) == 1) {
            editParams.setCurWorkCleanMode(ModeDrying);
        }
        applyWorkMode(editParams.getCurWorkCleanMode(), cleanRegionRange);
    }

    /**
     * An empty joined name list switches to the prompt text and hides the name row.
     */
    private void updateRoomOrderName() {
        String roomOrderName = RoomCleanOrderManager.getInstance().joinRoomNames(roomBoundaryList);
        if(!TextUtils.isEmpty(roomOrderName)){
            mTvRoomOrderExplain.setText(resources.getString(R.string.bring_your_rooms_up));
            mTvRoomOrderName.setVisibility(View.VISIBLE);
            mTvRoomOrderName.setText(roomOrderName);
        }else{
            mTvRoomOrderExplain.setText(resources.getString(R.string.tell_us_the_best_cleaning_order));
            mTvRoomOrderName.setVisibility(View.GONE);
            mTvRoomOrderName.setText(" ");
        }
    }
    /**
     * Applies the nozzle rule and redraws for the current mode before the window is shown, so the
     * popup never opens with stale grids. Both mode branches set the same three-column span.
     */
    @Override
    public void showAtAnchorDefault(View view) {
        if (SettingsStore.getSuctionNozzleState(DeviceManager.getCurrentDevice().iotId
        ) == 1) {
            editParams.setCurWorkCleanMode(ModeDrying);
        }
        String curWorkCleanMode = editParams.getCurWorkCleanMode();
        if(curWorkCleanMode.equalsIgnoreCase(ModeDrying)){
            ((GridLayoutManager)mRecCleanStrength.getLayoutManager()).setSpanCount(3);
        }else if(curWorkCleanMode.equalsIgnoreCase(ModeScrubbing)){
            ((GridLayoutManager)mRecCleanStrength.getLayoutManager()).setSpanCount(3);
        }
        applyWorkMode(curWorkCleanMode, cleanRegionRange);
        showAtAnchor(view, 0, 0);
    }

    /**
     * Loads, scales and shows the map once, sizes the container to the bitmap and selects the
     * first room. Nothing happens without a map name, once a bitmap exists, or when the cache
     * returns null.
     */
    private void loadMapBitmap() {
        if (!TextUtils.isEmpty(mapName) && mapBitmap == null) {

            mapBitmap = PicCache.loadPic(mapName);
            if (mImageView != null) {
                if (mapBitmap != null) {
                    mapScale = calcMapScale(mapBitmap.getWidth(), mapBitmap.getHeight());
                    // The scale is computed before scaling, so labels and outlines translated with
                    // the same factor line up with the bitmap.
                    mapBitmap = MapBitmapView.scaleBitmapUnfiltered(mapBitmap, mapScale);
                    editableMapBitmap=mapBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRelCustomBitmap.getLayoutParams();
                    params.width = mapBitmap.getWidth();
                    params.height = mapBitmap.getHeight();
                    mRelCustomBitmap.setLayoutParams(params);
                    mImageView.setImageBitmap(mapBitmap);
                    if (roomBoundaryList.size() > 0) {
                        // 默认选中第一个房间
                        selectedRoomId = roomBoundaryList.get(0).getRoomId();
                        int roomId = roomBoundaryList.get(0).getRoomId();
                        List<Point> roomPoints = roomBoundaryList.get(0).getRoomBoundary();
                        int showX = -1, showY = -1;
                        if (roomPoints.size() > 0) {
                            showX = (int) roomPoints.get(0).x;
                            showY = (int) roomPoints.get(0).y;
                        }
                        // Translation comes before selectRoom so the outlines and labels are drawn
                        // in the scaled bitmap's space. The first room's id was captured above.
                        roomBoundaryList = MapManageActivity.translateRoomBoundaries(roomBoundaryList, mapScale, 0, 0, 1.0f);
                        selectRoom(roomId, showX, showY);
                    }
                }
            }
        }
    }

    /**
     * Stores the range in editParams and swaps the highlight between the two region buttons.
     * Choosing per-room also loads the map bitmap if it is not loaded yet.
     */
    private void setCleanRegionMode(int cleanRegionRangeVar) {
        editParams.setCleanRegionRange(cleanRegionRangeVar);
        if (cleanRegionRangeVar == 1) {
            mTvRoomCustomCleanCustomMode.setBackgroundResource(R.drawable.grey_room_setting_room_custom_clean_mode_region);
            mTvRoomCustomCleanCommonMode.setBackgroundColor(resources.getColor(R.color.room_custom_clean_mode_bg));
            mRelCustomBitmap.setVisibility(View.VISIBLE);
            loadMapBitmap();
            mTvRoomCustomCleanCommonMode.setTextColor(resources.getColor(R.color.color_444547));
            mTvRoomCustomCleanCustomMode.setTextColor(resources.getColor(R.color.white));
        } else {
            mTvRoomCustomCleanCustomMode.setBackgroundColor(resources.getColor(R.color.room_custom_clean_mode_bg));
            mTvRoomCustomCleanCommonMode.setBackgroundResource(R.drawable.grey_room_setting_room_custom_clean_mode_region);
            mRelCustomBitmap.setVisibility(View.GONE);
            mTvRoomCustomCleanCommonMode.setTextColor(resources.getColor(R.color.white));
            mTvRoomCustomCleanCustomMode.setTextColor(resources.getColor(R.color.color_444547));
        }
    }

    /**
     * The type and offset arguments are ignored. The full-size popup is always centred on the
     * anchor's window.
     */
    @Override
    public void showAtAnchor(View contentView, int type, int offsetX) {
        this.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }
    /**
     * Maps 2 and 3 to their own icons and every other value to the level-1 icon, with white
     * variants for the selected room.
     */
    public static int getStrengthIconRes(int strength,boolean isSelect) {
        int levelDrawable;
        if (!isSelect) {
            switch (strength) {
                case 2:
                    levelDrawable = R.drawable.grey_room_setting_drag_strength_level_2_black;
                    break;
                case 3:
                    levelDrawable = R.drawable.grey_room_setting_drag_strength_level_3_black;
                    break;
                default:
                    levelDrawable = R.drawable.grey_room_setting_drag_strength_level_1_black;
                    break;
            }
        }else{
            switch (strength) {
                case 2:
                    levelDrawable = R.drawable.grey_room_setting_drag_strength_level_2_white;
                    break;
                case 3:
                    levelDrawable = R.drawable.grey_room_setting_drag_strength_level_3_white;
                    break;
                default:
                    levelDrawable = R.drawable.grey_room_setting_drag_strength_level_1_white;
                    break;
            }
        }
        return levelDrawable;
    }
    /**
     * Same mapping as getStrengthIconRes, using the scrubbing level icons and their _c variants
     * for the selected room.
     */
    public static int getScrubIconRes(int strength,boolean isSelect) {
        int levelDrawable;
        if (!isSelect) {
            switch (strength) {
                case 2:
                    levelDrawable = R.drawable.scrubbing_clean_tree_icon_2;
                    break;
                case 3:
                    levelDrawable = R.drawable.scrubbing_clean_tree_icon_3;
                    break;
                default:
                    levelDrawable = R.drawable.scrubbing_clean_tree_icon_1;
                    break;
            }
        }else{
            switch (strength) {
                case 2:
                    levelDrawable = R.drawable.scrubbing_clean_tree_icon_2_c;
                    break;
                case 3:
                    levelDrawable = R.drawable.scrubbing_clean_tree_icon_3_c;
                    break;
                default:
                    levelDrawable = R.drawable.scrubbing_clean_tree_icon_1_c;
                    break;
            }
        }
        return levelDrawable;

    }

    /**
     * Value 4 keeps the initial icon_4 drawable whether or not the room is selected. Other values
     * outside 2 and 3 fall back to icon_1. For example, (4, true) gives drying_clean_tree_icon_4,
     * not a _c variant.
     */
    public static int getTimesIconRes(int strength,boolean isSelect) {
        int levelDrawable = R.drawable.drying_clean_tree_icon_4;
        if (!isSelect) {
            switch (strength) {
                case 2:
                    levelDrawable = R.drawable.drying_clean_tree_icon_2;
                    break;
                case 3:
                    levelDrawable = R.drawable.drying_clean_tree_icon_3;
                    break;
                case 4:
                    break;
                default:
                    levelDrawable = R.drawable.drying_clean_tree_icon_1;
                    break;
            }
        }else{
            switch (strength) {
                case 2:
                    levelDrawable = R.drawable.drying_clean_tree_icon_2_c;
                    break;
                case 3:
                    levelDrawable = R.drawable.drying_clean_tree_icon_3_c;
                    break;
                case 4:
                    break;
                default:
                    levelDrawable = R.drawable.drying_clean_tree_icon_1_c;
                    break;
            }
        }
        return levelDrawable;

    }

    /**
     * Index 0 of the mixed list holds the drying values.
     */
    private void setMixedDryStrength(int level) {
        editParams.getMixedModeList().get(0).setCurCleanStrength(level);
        updateMixedDryMaxLevelHint(level);
    }
    /**
     * Index 1 of the mixed list holds the scrubbing values.
     */
    private void setMixedScrubStrength(int level) {
        editParams.getMixedModeList().get(1).setCurCleanStrength(level);
        updateMixedScrubMaxLevelHint(level);
    }

    private void setMixedDryTimes(int times) {
        editParams.getMixedModeList().get(0).setCurCleanTimes(times);
    }
    private void setMixedScrubTimes(int times) {
        editParams.getMixedModeList().get(1).setCurCleanTimes(times);
    }

    /**
     * Returns the working object itself, so the caller sees every edit made up to this point.
     */
    public VivaCleanParams getEditParams() {
        return editParams;
    }

    /**
     * Takes effect at the next updateModeTabs call, that is, on the next mode redraw.
     */
    public void setHideCleanPlan(boolean hideCleanClock) {
        hideCleanPlan=hideCleanClock;
    }

    /**
     * True when the edited copy differs from the snapshot, as judged by VivaCleanParams.equal.
     */
    public boolean hasParamChanges() {
        return !editParams.equal(originalParams);
    }
}
