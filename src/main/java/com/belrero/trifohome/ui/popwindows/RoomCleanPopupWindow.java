/*
 * Drives a full-screen popup panel for choosing cleaning settings in two modes picked by the tabs.
 * With editMode 0 the seek bar and four mode buttons edit one global suction power and water mode;
 * with editMode 1 a scaled map is shown and the same controls edit the blower and mopping values
 * of the room picked on the map. A map tap is turned into a room id through the room label matrix,
 * and selectRoom then loads that room's values into the controls, redraws the map fill and
 * rebuilds the per-room info cells, while each control change writes back through saveRoomParams.
 * Vertical drags on the panel and its scroll view resize the panel and, past
 * DRAG_DISMISS_DISTANCE, hand off to the PanelDismissListener, which also receives the close taps.
 * setMapName and setRooms must run before designate mode is entered, since the mode switch and
 * loadMapBitmap read them, and hasUnsavedChanges compares current values with the saved baselines
 * and the room snapshot taken in setRooms.
 */
package com.belrero.trifohome.ui.popwindows;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.OpencvJniHelper;
import com.belrero.trifohome.R;
import com.belrero.trifohome.RoomCleanParamAppBean;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;
import com.belrero.trifohome.bean.viva.MapShowBean;
import com.belrero.trifohome.customview.LucyMapEditerSurfaceView;
import com.belrero.trifohome.event.UpdateCustomCleanPopupWindowsEvent;
import com.belrero.trifohome.view.CarpetModelSettingsLucyActivity;
import com.belrero.trifohome.view.CleanClockActivity;
import com.belrero.trifohome.view.CleanOrderSettingActivity;
import com.belrero.trifohome.view.DesignateCleanActivity;
import com.belrero.trifohome.view.GestrueLinearLayout;
import com.belrero.trifohome.view.LanguageSelectActivity;
import com.belrero.trifohome.view.MapBitmapView;
import com.belrero.trifohome.view.MapManageActivity;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Mat;
import org.opencv.core.Point;

import app.device.command.SessionState;
import org.greenrobot.eventbus.EventBus;
import app.theme2.ThemeResources;
import app.util.AbnormalCodeMessages;
import app.util.DeviceManager;
import app.util.PicCache;
import app.util.RoomCleanOrderManager;
import app.util.RoomDataUtils;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.ToastUtils;

public class RoomCleanPopupWindow extends BasePopup {
    /**
     * Distance in pixels, measured from the gesture start, past which a downward pull on the panel
     * or its scroll view calls the dismiss listener; it is converted from dp once, when the class
     * is initialized.
     */
    private static final int DRAG_DISMISS_DISTANCE = ScreenUtils.dp(150.0F);
    private TextView titleText;
    private TextView levelLabel;
    private TextView levelLabelCn;
    private TextView levelLabelEn;
    private TextView carpetSubtitle;
    private TextView modeTitle;
    private ImageView increaseButton;
    private ImageView decreaseButton;
    private ImageView hintImage;
    private SeekBar powerSeekBar;
    private RelativeLayout cleanOrderLayout;
    private TextView roomNamesText;
    private TextView hintText;
    private RelativeLayout cleanClockLayout;
    private LinearLayout carpetSettingLayout;
    private RelativeLayout carpetLayout;
    private View carpetDivider;
    private TextView carpetStatusText;
    private ScrollView scrollView;
    private LinearLayout panelLayout;
    private TextView leftTab;
    private TextView rightTab;
    private LinearLayout modeLayout;
    private LinearLayout optionLayout;
    private LinearLayout extraLayout;
    private RelativeLayout mapContainer;
    private ImageView mapImageView;
    private Context context;
    private Resources resources;
    private ImageView mode0Image;
    private ImageView mode1Image;
    private ImageView mode2Image;
    private ImageView mode3Image;
    private LinearLayout topLayout;
    /**
     * Map image after scaling by mapScale; it is loaded once, and while it is non-null later
     * loadMapBitmap calls do nothing.
     */
    private Bitmap mapBitmap;
    /**
     * Mutable copy of the scaled map with no room fill, kept as the base that refreshMapPreview
     * copies before each redraw so that fills from an earlier selection do not remain.
     */
    private Bitmap mapBitmapCopy;
    /**
     * Working room list in scaled map coordinates; its room beans carry the blower, mopping and
     * order values that the per-room controls edit.
     */
    private List<LucyRoomBoundaryBean> rooms = new ArrayList<>();
    /**
     * Global values shown in normal mode; the saved fields are the baselines for hasUnsavedChanges
     * and change only when applySuctionPower, applySuctionPowerLabel or applyWaterMode is called
     * with markSaved true.
     */
    private int suctionPower;
    /**
     * Values of the selected room shown in designate mode, loaded by loadRoomParams and written
     * back into the room by saveRoomParams.
     */
    private int blowerMode;
    private int mopMode;
    private int waterMode;
    private int savedSuctionPower;
    private int savedWaterMode;
    /**
     * 0 while the global controls are shown, 1 after switchToDesignateMode succeeds; every control
     * handler branches on it.
     */
    private int editMode = 0;
    /**
     * Map bitmap scale from computeMapScale, 1.0 until a bitmap has been loaded; tap positions are
     * divided by it to reach label matrix coordinates.
     */
    private float mapScale = 1.0F;
    private String mapName;
    private View.OnClickListener confirmListener;
    private PanelDismissListener dismissListener;
    /**
     * When true and App.isSdkReady() holds, the plus and minus buttons never produce a value below
     * 5.
     */
    private boolean limitEnabled;
    /**
     * Largest movement on each axis, in pixels, for which a map touch still counts as a tap.
     */
    private final int clickSlop = ScreenUtils.dp(10.0F);
    /**
     * Room id being edited, -1 while no room is selected; saveRoomParams does nothing while it is
     * -1.
     */
    private int selectedRoomId = -1;
    /**
     * Snapshot of the rooms taken in setRooms and compared against rooms by hasUnsavedChanges.
     */
    private List<LucyRoomBoundaryBean> originalRooms = new ArrayList<>();
    private boolean carpetEnabled = false;
    private boolean carpetStatusValid = true;
    /**
     * Counts failed attempts to enter designate mode since initView; the toast and refresh event
     * stop after the ninth failure.
     */
    private int retryCount = 0;
    /**
     * True from a panel touch down until the finger moves vertically past the touch slop; a
     * release while it is still true can count as a tap.
     */
    private boolean tapCandidate = false;
    private final int tapTimeoutMillis = 500;
    private GestrueLinearLayout gestureLayout;
    /**
     * Touch coordinates shared by the map, scroll view and panel handlers; downX and downY are
     * written by both onMapTouch and onPanelTouch, so each handler reads them only within its own
     * gesture.
     */
    int touchStartY;
    int touchStartRawY;
    int lastRawY;
    int downX;
    int downY;
    int currentX;
    int currentY;
    int downRawX;
    int downRawY;
    int currentRawX;
    int currentRawY;
    private boolean atLimit = false;
    private int targetHeight = 0;
    /**
     * Panel height at the start of the current drag, 0 when no drag is in progress.
     */
    private int baseHeight = 0;
    /**
     * Panel height first seen at a touch down or mode switch; once set it is never reset and
     * serves as the normal-mode height and the threshold for finger-following resizing.
     */
    private int expandedHeight = 0;
    /**
     * Set once a drag has fired the dismiss listener, so later move events of the same gesture are
     * ignored until the gesture ends.
     */
    private boolean isDragging = false;
    /**
     * Time of the last panel touch down, used to tell a quick tap from a press.
     */
    private long touchDownTime;

    public RoomCleanPopupWindow(Context context) { super(context); }

    /**
     * Order matters here: selectedRoomId must change before loadRoomParams reads that room's
     * values into blowerMode and mopMode, and the controls are set from those fields before the
     * preview and cells are redrawn. setMopMode also saves the just-loaded values back into the
     * same room, so the previous room's edits must be saved by the caller first, as onMapTouch
     * does.
     */
    private void selectRoom(int roomId, int x, int y) {
        selectedRoomId = roomId;
        loadRoomParams(rooms, selectedRoomId);
        setBlowerMode(blowerMode);
        setBlowerModeLabel(blowerMode);
        setMopMode(mopMode);
        refreshMapPreview(selectedRoomId, rooms);
        populateRoomViews(context, resources, mapContainer, rooms,
                selectedRoomId);
    }

    // Fills every room except the excluded one, so the selected room stays highlighted.
    private void drawRoomOutlines(Bitmap bitmap, int excludedRoomId, List<LucyRoomBoundaryBean> rooms) {
        Paint paint = new Paint();
        paint.setColor(resources.getColor(2131034319));
        paint.setStrokeWidth(ScreenUtils.dp(1.0F));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        // The canvas draws straight into the given bitmap, so callers pass a fresh copy rather
        // than the displayed map.
        Canvas canvas = new Canvas(bitmap);
        int total = rooms.size();

        for (int i = 0; i < total; ++i) {
            List<Point> boundary = rooms.get(i).getRoomBoundary();
            if (rooms.get(i).getRoomId() != excludedRoomId) {
                Path path = new Path();
                // Boundaries with fewer than three points cannot enclose an area and are skipped;
                // point coordinates are truncated to whole pixels.
                if (boundary.size() > 2) {
                    int firstX = 0, firstY = 0;
                    for (int j = 0; j < boundary.size(); ++j) {
                        int px = (int) boundary.get(j).x;
                        int py = (int) boundary.get(j).y;
                        if (j == 0) {
                            path.moveTo(px, py);
                            firstX = px;
                            firstY = py;
                        } else {
                            path.lineTo(px, py);
                        }
                    }
                    // Closes the outline back to the first point so the fill covers the whole
                    // polygon.
                    if (boundary.size() > 0) {
                        path.lineTo(firstX, firstY);
                    }
                    canvas.drawPath(path, paint);
                }
            }
        }

        canvas.save();
        canvas.restore();
    }

    /**
     * Starts from the selected or default room background; when cleanMode04 is false the selected
     * case becomes cleanBgSelected. With a MapShowBean the flags then decide: custom clean without
     * the order tag, or with the tag while isDesignateCleanMode is false, gives roomBgDefault or
     * cleanBgSelected; no custom clean but the order tag gives orderBg or orderBgSelected;
     * otherwise the earlier value stays. For example, selected with cleanMode04 true, custom clean
     * off and the tag on yields orderBgSelected.
     */
    public static int resolveRoomBackgroundWithFlags(boolean isSelected,
                                                     MapShowBean mapShowBean, boolean isDesignateCleanMode, boolean cleanMode04) {
        int bgRes = ThemeResources.roomBgDefault;
        if (isSelected) {
            bgRes = ThemeResources.roomBgSelected;
        }

        if (!cleanMode04) {
            if (isSelected) {
                bgRes = ThemeResources.cleanBgSelected;
            } else {
                bgRes = ThemeResources.roomBgDefault;
            }
        }

        if (mapShowBean == null) {
            return bgRes;
        } else {
            if (mapShowBean.isCustomClean()) {
                if (mapShowBean.isTagCleanOrder()) {
                    if (!isDesignateCleanMode) {
                        bgRes = ThemeResources.roomBgDefault;
                        if (isSelected) {
                            bgRes = ThemeResources.cleanBgSelected;
                        }
                    }
                } else {
                    bgRes = ThemeResources.roomBgDefault;
                    if (isSelected) {
                        bgRes = ThemeResources.cleanBgSelected;
                    }
                }
            } else if (mapShowBean.isTagCleanOrder()) {
                bgRes = ThemeResources.orderBg;
                if (isSelected) {
                    bgRes = ThemeResources.orderBgSelected;
                }
            }

            return bgRes;
        }
    }

    /**
     * Same decision as resolveRoomBackgroundWithFlags without the cleanMode04 step. In
     * populateRoomViews, carpet off sets custom clean false and the tag true, giving orderBg or
     * orderBgSelected; carpet on with clean order 2 passes the tag and cleanOrderEnabled both
     * true, so roomBgDefault or roomBgSelected stays; carpet on with order 0 gives roomBgDefault
     * or cleanBgSelected.
     */
    public static int resolveRoomBackground(boolean isSelected,
                                            MapShowBean mapShowBean, boolean cleanOrderEnabled) {
        int bgRes = ThemeResources.roomBgDefault;
        if (isSelected) {
            bgRes = ThemeResources.roomBgSelected;
        }

        if (mapShowBean == null) {
            return bgRes;
        } else {
            if (mapShowBean.isCustomClean()) {
                if (mapShowBean.isTagCleanOrder()) {
                    if (!cleanOrderEnabled) {
                        bgRes = ThemeResources.roomBgDefault;
                        if (isSelected) {
                            bgRes = ThemeResources.cleanBgSelected;
                        }
                    }
                } else {
                    bgRes = ThemeResources.roomBgDefault;
                    if (isSelected) {
                        bgRes = ThemeResources.cleanBgSelected;
                    }
                }
            } else if (mapShowBean.isTagCleanOrder()) {
                bgRes = ThemeResources.orderBg;
                if (isSelected) {
                    bgRes = ThemeResources.orderBgSelected;
                }
            }

            return bgRes;
        }
    }

    /**
     * Commits a power value. In designate mode it becomes the selected room's blower value, is
     * saved into that room and the map cells are rebuilt; in normal mode it becomes the global
     * suction power and moves the seek bar and labels. Called at the end of a seek bar drag and by
     * the plus and minus buttons.
     */
    private void onPowerChanged(int progress, ImageView modeImage) {
        if (editMode == 1) {
            setBlowerMode(progress);
            setBlowerModeLabel(progress);
            saveRoomParams();
            populateRoomViews(context, resources, mapContainer, rooms, selectedRoomId);
        } else {
            setSuctionPower(progress);
            previewSuctionPower(progress);
        }
        // The hint icon follows the committed value in both modes.
        updateHintVisibility(modeImage, progress);
    }

    private void setSeekBarProgress(int progress) {
        if (powerSeekBar != null) {
            powerSeekBar.setProgress(progress);
        }
    }

    /**
     * Picks labels by band: up to 33, 34 to 66, 67 to 99, and 100 or more; for example 50 takes
     * the second band and 100 the last, while negative values fall into the first. Only titleText
     * is checked for null.
     */
    private void updatePowerLabels(int progress) {
        if (titleText != null) {
            titleText.setText(App.getContext().getResources().getString(2131625023));
            if (progress <= 33) {
                levelLabel.setText(App.getContext().getResources().getString(2131625026));
                levelLabelCn.setText(App.getContext().getResources().getString(2131625028));
                levelLabelEn.setText(App.getContext().getResources().getString(2131625028));
            } else if (progress > 33 && progress <= 66) {
                levelLabel.setText(App.getContext().getResources().getString(2131625031));
                levelLabelCn.setText(App.getContext().getResources().getString(2131625032));
                levelLabelEn.setText(App.getContext().getResources().getString(2131625032));
            } else if (progress > 66 && progress < 100) {
                levelLabel.setText(App.getContext().getResources().getString(2131625024));
                levelLabelCn.setText(App.getContext().getResources().getString(2131625025));
                levelLabelEn.setText(App.getContext().getResources().getString(2131625025));
            } else {
                levelLabel.setText(App.getContext().getResources().getString(2131624026));
                levelLabelCn.setText(App.getContext().getResources().getString(2131625029));
                levelLabelEn.setText(App.getContext().getResources().getString(2131625029));
            }
        }
    }

    /**
     * Also refreshes the carpet status text on every call. Modes 0 to 3 highlight the matching
     * button; any other value leaves all four unselected but shows the same title as mode 0.
     */
    private void updateModeIcons(int mode) {
        refreshCarpetStatus();
        if (mode == 0) {
            if (modeTitle != null) {
                modeTitle.setText(resources.getString(2131625188));
            }
            mode0Image.setImageResource(ThemeResources.mode0Selected);
            mode1Image.setImageResource(ThemeResources.mode1Unselected);
            mode2Image.setImageResource(ThemeResources.mode2Unselected);
            mode3Image.setImageResource(ThemeResources.mode3Unselected);
        } else if (mode == 1) {
            if (modeTitle != null) {
                modeTitle.setText(resources.getString(2131625190));
            }
            mode0Image.setImageResource(ThemeResources.mode0Unselected);
            mode1Image.setImageResource(ThemeResources.mode1Selected);
            mode2Image.setImageResource(ThemeResources.mode2Unselected);
            mode3Image.setImageResource(ThemeResources.mode3Unselected);
        } else if (mode == 2) {
            if (modeTitle != null) {
                modeTitle.setText(resources.getString(2131625191));
            }
            mode0Image.setImageResource(ThemeResources.mode0Unselected);
            mode1Image.setImageResource(ThemeResources.mode1Unselected);
            mode2Image.setImageResource(ThemeResources.mode2Selected);
            mode3Image.setImageResource(ThemeResources.mode3Unselected);
        } else if (mode == 3) {
            if (modeTitle != null) {
                modeTitle.setText(resources.getString(2131625189));
            }
            mode0Image.setImageResource(ThemeResources.mode0Unselected);
            mode1Image.setImageResource(ThemeResources.mode1Unselected);
            mode2Image.setImageResource(ThemeResources.mode2Unselected);
            mode3Image.setImageResource(ThemeResources.mode3Selected);
        } else {
            if (modeTitle != null) {
                modeTitle.setText(resources.getString(2131625188));
            }
            mode0Image.setImageResource(ThemeResources.mode0Unselected);
            mode1Image.setImageResource(ThemeResources.mode1Unselected);
            mode2Image.setImageResource(ThemeResources.mode2Unselected);
            mode3Image.setImageResource(ThemeResources.mode3Unselected);
        }
    }

    /**
     * Copies the selected room's blower and mopping values into the fields. If no room matches,
     * the fields keep their previous values; if several rooms share the id, the last one wins.
     */
    private void loadRoomParams(List<LucyRoomBoundaryBean> rooms, int selectedRoomId) {
        for (int i = 0; i < rooms.size(); i++) {
            LucyRoomBoundaryBean roomBoundaryBean = rooms.get(i);
            if (roomBoundaryBean.getRoomId() == selectedRoomId) {
                RoomCleanParamAppBean roomCleanParamAppBean =
                        roomBoundaryBean.getRoomCleanParamAppBean();
                blowerMode = roomCleanParamAppBean.getClean_blower_mode();
                mopMode = roomCleanParamAppBean.getClean_mopping_mode();
            }
        }
    }

    // Scale that fits the map into the available width and a fixed maximum height.
    private float computeMapScale(int bitmapWidth, int bitmapHeight) {
        float scale = 1.0F;
        int maxW = App.getScreenWidth() - ScreenUtils.dp(80.0F);
        int maxH = ScreenUtils.dp(250.0F);
        // Compares aspect ratios: a frame wider than the bitmap is limited by height, otherwise by
        // width. With maxW 840 and maxH 750, a 400x200 bitmap has ratio 2, above 1.12, and is
        // scaled by 840/400 = 2.1 to 840x420, while a 200x400 bitmap is scaled by 750/400 = 1.875
        // to 375x750.
        if (maxW * 1.0F / maxH > bitmapWidth * 1.0F / bitmapHeight) {
            scale = maxH * 1.0F / bitmapHeight * 1.0F;
        } else {
            scale = maxW * 1.0F / bitmapWidth * 1.0F;
        }
        return scale;
    }

    private void bindClickListeners(TextView confirmBtn, View dismissBtn) {
        confirmBtn.setOnClickListener(this::onConfirmClick);
        dismissBtn.setOnClickListener(this::onDismissClick);
    }

    /**
     * Runs at most once per loaded map: it needs a map name and does nothing after the bitmap has
     * been loaded. If PicCache returns null nothing changes, so a later call tries again.
     */
    private void loadMapBitmap() {
        if (!TextUtils.isEmpty(mapName) && this.mapBitmap == null) {
            this.mapBitmap = PicCache.loadPic(mapName);
            if (this.mapImageView != null && this.mapBitmap != null) {
                int bitmapWidth = this.mapBitmap.getWidth();
                int bitmapHeight = this.mapBitmap.getHeight();
                float scale = computeMapScale(bitmapWidth, bitmapHeight);

                this.mapScale = scale;
                // The displayed bitmap, its clean copy and the container size must share one
                // scale, because room cells and fills are placed in container pixels.
                this.mapBitmap = MapBitmapView.scaleBitmapUnfiltered(this.mapBitmap, scale);
                this.mapBitmapCopy = this.mapBitmap.copy(Bitmap.Config.ARGB_8888, true);
                // The container is sized to the bitmap so that cells placed at room centers line
                // up with the image.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.mapContainer.getLayoutParams();
                params.width = this.mapBitmap.getWidth();
                params.height = this.mapBitmap.getHeight();
                this.mapContainer.setLayoutParams(params);
                this.mapImageView.setImageBitmap(this.mapBitmap);
                // The first room becomes the selection; its first boundary point is read before
                // the boundaries are rescaled.
                if (this.rooms.size() > 0) {
                    this.selectedRoomId = this.rooms.get(0).getRoomId();
                    int x = -1;
                    int y = -1;
                    List<Point> boundary = this.rooms.get(0).getRoomBoundary();
                    if (boundary.size() > 0) {
                        x = (int) boundary.get(0).x;
                        y = (int) boundary.get(0).y;
                    }

                    // Boundaries are rescaled with the new mapScale before selectRoom draws them,
                    // so outlines and cell positions match the scaled bitmap.
                    this.rooms = MapManageActivity.translateRoomBoundaries(this.rooms, this.mapScale, 0, 0, 1.0F);
                    this.selectRoom(this.selectedRoomId, x, y);
                }
            }
        }
    }

    private void bindBottomButtons() {
        // The clean-order row opens the order screen only when the map grid is valid and a map
        // name and rooms exist.
        cleanOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RoomCleanPopupWindow.this.context, CleanOrderSettingActivity.class);
                if (SessionState.getInstance().getMapState().getMapInfo().isGridValid()
                        && !TextUtils.isEmpty(RoomCleanPopupWindow.this.mapName)
                        && RoomCleanPopupWindow.this.rooms.size() > 0) {
                    // The rooms handed to RoomCleanOrderManager are converted by
                    // scaleRoomBoundaries with mapScale, the same conversion getScaledRooms
                    // applies.
                    List<LucyRoomBoundaryBean> rooms = RoomCleanOrderManager.getInstance().cloneRooms(RoomCleanPopupWindow.this.rooms);
                    RoomCleanOrderManager.getInstance().setRooms(DesignateCleanActivity.scaleRoomBoundaries(rooms, RoomCleanPopupWindow.this.mapScale));
                    intent.putExtra("map_name", RoomCleanPopupWindow.this.mapName);
                    intent.putExtra("designate_type", 4);
                    RoomCleanPopupWindow.this.context.startActivity(intent);
                } else {
                    // Without usable map data, a refresh event is posted on the default EventBus
                    // and a toast is shown instead.
                    UpdateCustomCleanPopupWindowsEvent event = new UpdateCustomCleanPopupWindowsEvent();
                    event.setNeedUpdate(true);
                    EventBus.getDefault().post(event);
                    ToastUtils.showShort(2131624552);
                }
            }
        });
        cleanClockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RoomCleanPopupWindow.this.context, CleanClockActivity.class);
                RoomCleanPopupWindow.this.context.startActivity(intent);
            }
        });
    }

    private void bindCarpetSettings() {
        carpetSettingLayout.setOnClickListener(this::onCarpetClick);
    }

    private void bindTabButtons() {
        leftTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomCleanPopupWindow.this.switchToNormalMode();
            }
        });
        rightTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomCleanPopupWindow.this.switchToDesignateMode();
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindMapTouch() {
        mapImageView.setOnTouchListener(this::onMapTouch);
    }

    /**
     * Styles the power controls, shows the level label and carpet subtitle for language position 0
     * or the other label otherwise, and wires the seek bar and buttons.
     */
    private void bindPowerControls(ImageView hintImage) {
        increaseButton.setImageDrawable((ThemeResources.increaseIcon));
        decreaseButton.setImageDrawable(ThemeResources.decreaseIcon);
        titleText.setTextColor(resources.getColor(2131034194));
        titleText.setTextSize(15.0F);
        levelLabel.setTextColor(resources.getColor(2131034149));
        levelLabel.setTextSize(15.0F);
        levelLabelCn.setTextColor(resources.getColor(2131034191));
        levelLabelEn.setTextColor(resources.getColor(2131034191));
        levelLabelCn.setTextSize(15.0F);
        levelLabelEn.setTextSize(15.0F);

        int langPos = LanguageSelectActivity.languageToPosition(SettingsStore.getSelectedLanguage());
        if (langPos == 0) {
            levelLabelCn.setVisibility(View.VISIBLE);
            levelLabelEn.setVisibility(View.GONE);
            carpetSubtitle.setVisibility(View.VISIBLE);
        } else {
            levelLabelCn.setVisibility(View.GONE);
            levelLabelEn.setVisibility(View.VISIBLE);
            carpetSubtitle.setVisibility(View.GONE);
        }

        // Progress starts at 0; real values arrive later through setSuctionPower or setBlowerMode.
        powerSeekBar.setProgress(0);
        powerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags preview labels, so setProgress calls from setSeekBarProgress do
                // not feed back; during a drag only the labels change.
                if (fromUser) {
                    if (editMode == 1) {
                        setBlowerModeLabel(progress);
                    } else {
                        previewSuctionPower(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The value is committed once at the end of a drag, so per-room saves and cell
            // rebuilds happen once per drag rather than on every step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                onPowerChanged(progress, hintImage);
            }
        });
        // The buttons step by 5 and commit at once through onPowerChanged.
        increaseButton.setOnClickListener(view -> onIncreaseClick(hintImage, view));
        decreaseButton.setOnClickListener(view -> onDecreaseClick(hintImage, view));
        hintImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort(2131625030);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindPanelTouch(View panelRoot, GestrueLinearLayout gestureLayout) {
        // A click on the root outside the panel goes to the dismiss listener.
        panelRoot.setOnClickListener(this::onPanelClose);
        // The empty listener makes the panel clickable, so clicks inside it are consumed there and
        // do not reach the root's close listener.
        panelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        scrollView.setOnTouchListener(this::onScrollTouch);
        // The panel listener returns false by default so its children and its own click handling
        // still get the events.
        panelLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Boolean res = onPanelTouch(event, gestureLayout, false);
                if (res != null) {
                    return res;
                }
                return false;
            }
        });
        // The gesture strip consumes its events by default so it keeps receiving the moves and the
        // release, and only it treats a quick tap as a request to close.
        gestureLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Boolean res = onPanelTouch(event, gestureLayout, true);
                if (res != null) {
                    return res;
                }
                return true;
            }
        });
    }

    /**
     * Each button sets mode 0 to 3: in designate mode as the room's mopping value, which
     * setMopMode saves and redraws, otherwise as the global water mode.
     */
    private void bindModeButtons() {
        mode0Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode == 1) {
                    mopMode = 0;
                    setMopMode(mopMode);
                } else {
                    waterMode = 0;
                    setWaterMode(waterMode);
                }
            }
        });
        mode1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode == 1) {
                    mopMode = 1;
                    setMopMode(mopMode);
                } else {
                    waterMode = 1;
                    setWaterMode(waterMode);
                }
            }
        });
        mode2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode == 1) {
                    mopMode = 2;
                    setMopMode(mopMode);
                } else {
                    waterMode = 2;
                    setWaterMode(waterMode);
                }
            }
        });
        mode3Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode == 1) {
                    mopMode = 3;
                    setMopMode(mopMode);
                } else {
                    waterMode = 3;
                    setWaterMode(waterMode);
                }
            }
        });
    }

    private void onConfirmClick(View view) {
        if (confirmListener != null) {
            confirmListener.onClick(view);
        }
    }

    /**
     * Forwards to the dismiss listener; nothing here hides the popup itself.
     */
    private void onDismissClick(View view) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private void onCarpetClick(View view) {
        Intent intent = new Intent(this.context, CarpetModelSettingsLucyActivity.class);
        context.startActivity(intent);
    }

    // A short tap on the map selects the room under the tap point.
    private boolean onMapTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                currentX = downX;
                currentY = downY;
                break;

            case MotionEvent.ACTION_UP:
                currentX = (int) event.getX();
                currentY = (int) event.getY();
                // Counts as a tap only when the finger moved less than clickSlop on both axes; any
                // drag is ignored.
                if (Math.abs(currentX - downX) < clickSlop && Math.abs(currentY - downY) < clickSlop) {
                    float centerX = (currentX + downX) / 2.0F;
                    float centerY = (currentY + downY) / 2.0F;
                    // The midpoint is divided by mapScale to reach label matrix coordinates. With
                    // mapScale 2.1, a down at (210,105) and an up at (214,107) give midpoint
                    // (212,106) and label point (100,50).
                    float scale = this.mapScale;
                    // The current room's values are saved before the lookup so they are kept when
                    // another room gets selected.
                    saveRoomParams();
                    OpencvJniHelper opencvJniHelper = OpencvJniHelper.getInstance();
                    Mat roomLabelMat = SessionState.getInstance().getMapState().getMapInfo().getImgMatLucyRoomLabel();
                    int roomId = opencvJniHelper.getRoomIndexByPoint(roomLabelMat, (int)(centerX / scale), (int)(centerY / scale));
                    // -1 means no room at that point and leaves the selection unchanged.
                    if (-1 != roomId) {
                        selectRoom(roomId, (int)(centerX / scale), (int)(centerY / scale));
                    }
                }
                break;
        }
        // Always returns true so the view keeps receiving the gesture through to the release.
        return true;
    }

    /**
     * Adds 5 and clamps to 100; for example 97 gives 102 and then 100. With the limit on, a result
     * below 5 becomes 5.
     */
    private void onIncreaseClick(ImageView hintImage, View view) {
        int progress = powerSeekBar.getProgress();
        int newValue = progress + 5;
        if (limitEnabled && App.isSdkReady() && newValue < 5) {
            newValue = 5;
        }

        if (newValue >= 100) {
            newValue = 100;
        }

        onPowerChanged(newValue, hintImage);
    }

    /**
     * Subtracts 5; the limit check runs before the zero clamp, so with the limit on 3 gives -2 and
     * then 5, and without it 0.
     */
    private void onDecreaseClick(ImageView hintImage, View view) {
        int progress = powerSeekBar.getProgress();
        int newValue = progress - 5;
        if (this.limitEnabled && App.isSdkReady() && newValue < 5) {
            newValue = 5;
        }

        if (newValue <= 0) {
            newValue = 0;
        }

        onPowerChanged(newValue, hintImage);
    }

    private void onPanelClose(View view) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    // Dragging inside the scroll view resizes the panel and dismisses it after a long pull.
    private boolean onScrollTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Captures the starting height and, the first time, also the expanded height later
                // used as the normal-mode height.
                this.baseHeight = this.panelLayout.getHeight();
                if (this.expandedHeight == 0) {
                    this.expandedHeight = this.panelLayout.getHeight();
                }

                touchStartY = (int) event.getY();
                touchStartRawY = (int) event.getRawY();
                this.lastRawY = touchStartRawY;
                break;

            case MotionEvent.ACTION_MOVE:
                // After the dismiss listener has fired in this gesture, moves are consumed and
                // ignored.
                if (this.isDragging) {
                    return true;
                }

                // These zero checks let a gesture whose first event here is a move take its start
                // values from that move, since the fields are reset to 0 at each release.
                if (this.baseHeight == 0) {
                    this.baseHeight = this.panelLayout.getHeight();
                }

                if (touchStartY == 0) {
                    touchStartY = (int) event.getY();
                }

                if (touchStartRawY == 0) {
                    touchStartRawY = (int) event.getRawY();
                    this.lastRawY = touchStartRawY;
                }

                // deltaY is the step since the previous event, while delta is the distance from
                // the start to the previous event, not to this one. Starting at raw y 800 with the
                // previous event at 900, delta is 100 and a base height of 1200 becomes 1100.
                int rawY = (int) event.getRawY();
                int deltaY = rawY - this.lastRawY;
                int delta = this.lastRawY - touchStartRawY;
                this.lastRawY = (int) event.getRawY();
                // Only downward pulls resize; upward moves return false and leave scrolling to the
                // scroll view.
                if (delta >= 0) {
                    int height;
                    if (this.panelLayout.getHeight() < this.expandedHeight) {
                        this.atLimit = true;
                        height = this.baseHeight - delta;
                    } else {
                        this.atLimit = false;
                        height = this.baseHeight - delta;
                    }

                    // A pull beyond DRAG_DISMISS_DISTANCE calls the dismiss listener once per
                    // gesture, since isDragging then blocks further moves.
                    if (delta > DRAG_DISMISS_DISTANCE) {
                        if (this.dismissListener != null) {
                            this.isDragging = true;
                            this.dismissListener.onDismiss();
                        }
                    }

                    // Heights are capped at the screen height minus 45 dp.
                    if (height > App.getScreenHeight() - ScreenUtils.dp(45.0F)) {
                        this.setPanelHeight(App.getScreenHeight() - ScreenUtils.dp(45.0F));
                    } else if (height == App.getScreenHeight() - ScreenUtils.dp(45.0F)) {
                        this.setPanelHeight(height);
                    } else {
                        if (delta > 0) {
                            // While content is scrolled, the pull first scrolls it back toward the
                            // top and moves the start point, so the panel only shrinks once the
                            // content is at the top.
                            if (this.scrollView.getScrollY() > 0) {
                                this.scrollView.scrollTo(0, this.scrollView.getScrollY() - deltaY);
                                touchStartRawY = (int) event.getRawY();
                                return true;
                            }

                            this.setPanelHeight(height);
                            return true;
                        }

                        this.setPanelHeight(height);
                        return false;
                    }
                }

                return false;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Resets the drag state and returns the panel to WRAP_CONTENT.
                touchStartY = 0;
                touchStartRawY = 0;
                this.baseHeight = 0;
                this.isDragging = false;
                this.scrollView.setEnabled(true);
                this.setPanelHeight(0);
                return false;
        }

        return false;
    }

    /**
     * Keeps the first child and removes every later one, which are the room cells that
     * populateRoomViews appends.
     */
    private void clearRoomViews(RelativeLayout parent) {
        parent.removeViews(1, parent.getChildCount() - 1);
    }

    /**
     * Writes the values into the matching room's bean through setRoomCleanParamAppBean; the
     * returned list holds the same bean objects, so saveRoomParams can ignore it.
     */
    private List<LucyRoomBoundaryBean> applyRoomParams(List<LucyRoomBoundaryBean> rooms,
                                                       int selectedRoomId, int blowerMode, int mopMode) {
        List<LucyRoomBoundaryBean> updated = new ArrayList<>();

        for (int i = 0; i < rooms.size(); ++i) {
            LucyRoomBoundaryBean bean = rooms.get(i);
            if (bean.getRoomId() == selectedRoomId) {
                RoomCleanParamAppBean param = bean.getRoomCleanParamAppBean();
                param.setClean_mopping_mode(mopMode);
                param.setClean_blower_mode(blowerMode);
                bean.setRoomCleanParamAppBean(param);
            }

            updated.add(bean);
        }
        return updated;
    }

    /**
     * Starts from a fresh copy of the clean map each time so earlier fills do not remain; needs
     * loadMapBitmap to have set mapBitmapCopy.
     */
    private void refreshMapPreview(int selectedRoomId, List<LucyRoomBoundaryBean> rooms) {
        Bitmap map = this.mapBitmapCopy.copy(Bitmap.Config.ARGB_8888, true);
        drawRoomOutlines(map, selectedRoomId, rooms);
        this.mapImageView.setImageBitmap(map);
    }

    /**
     * Above 66 the hint is shown and clickable; otherwise it becomes INVISIBLE, which keeps its
     * space in the layout, and stops taking clicks.
     */
    private void updateHintVisibility(ImageView hintImage, int progress) {
        if (hintImage != null) {
            if (progress > 66) {
                hintImage.setVisibility(View.VISIBLE);
                hintImage.setClickable(true);
            } else {
                hintImage.setVisibility(View.INVISIBLE);
                hintImage.setClickable(false);
            }
        }
    }

    // Returns null when the caller should fall back to its default touch result.
    private Boolean onPanelTouch(MotionEvent event, GestrueLinearLayout gestureLayout, boolean handleTap) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records the down time and position, clears the drag flag and captures the
                // heights used by the move branch.
                touchDownTime = System.currentTimeMillis();
                downX = (int) event.getX();
                downY = (int) event.getY();
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                this.isDragging = false;
                this.baseHeight = this.panelLayout.getHeight();
                if (this.expandedHeight == 0) {
                    this.expandedHeight = this.panelLayout.getHeight();
                }

                this.tapCandidate = true;
                break;

            case MotionEvent.ACTION_MOVE:
                if (this.isDragging) {
                    return false;
                }

                currentRawX = (int) event.getRawX();
                currentRawY = (int) event.getRawY();
                // Moving vertically past the touch slop means the gesture is no longer a tap.
                if (Math.abs(currentRawY - downRawY) > LucyMapEditerSurfaceView.TOUCH_SLOP) {
                    this.tapCandidate = false;
                }

                int delta = currentRawY - downRawY;
                // In normal mode an upward drag, a negative delta, does not resize the panel.
                if (this.editMode == 0 && delta < 0) {
                    return false;
                }

                // Estimates the panel's top edge from the finger's raw y, the gesture strip height
                // and where inside the strip the touch began.
                float panelTop = event.getRawY() - gestureLayout.getHeight() - (downY - gestureLayout.getHeight() / 2 + ScreenUtils.dp(5.0F));
                int screenHeight = App.getScreenHeight();
                int height;
                // When the panel would be shorter than expandedHeight, the height follows the
                // finger directly: the expression reduces to screenHeight - panelTop. For
                // example, a 2000px screen, panelTop 1200 and expandedHeight 1000 give 800.
                // Otherwise the height is baseHeight minus the pull distance.
                if (screenHeight - panelTop < this.expandedHeight) {
                    this.atLimit = true;
                    height = this.expandedHeight - (int) (this.expandedHeight - screenHeight + panelTop);
                } else {
                    this.atLimit = false;
                    height = this.baseHeight - delta;
                }

                // If that top would come within 45 dp of the screen top, the height becomes the
                // screen height minus 45 dp.
                if (panelTop < ScreenUtils.dp(45.0F)) {
                    height = App.getScreenHeight() - ScreenUtils.dp(45.0F);
                }

                // Beyond DRAG_DISMISS_DISTANCE the dismiss listener is called and isDragging stops
                // further handling in this gesture.
                if (delta > DRAG_DISMISS_DISTANCE) {
                    if (this.dismissListener != null) {
                        this.isDragging = true;
                        this.dismissListener.onDismiss();
                    }
                }

                if (this.editMode != 0) {
                    this.targetHeight = height;
                    if (height != 0 && height < this.expandedHeight) {
                        this.targetHeight = this.expandedHeight;
                    }
                }

                this.setPanelHeight(height);
                break;

            case MotionEvent.ACTION_UP:
                // The release always returns the panel to WRAP_CONTENT; a tap on the gesture strip
                // shorter than tapTimeoutMillis, 500 ms, also calls the dismiss listener.
                this.setPanelHeight(0);
                if (handleTap && this.tapCandidate) {
                    long now = System.currentTimeMillis();
                    if (now - this.touchDownTime < tapTimeoutMillis) {
                        if (this.dismissListener != null) {
                            this.isDragging = true;
                            this.dismissListener.onDismiss();
                        }
                    }
                }

                this.touchStartY = 0;
                this.touchStartRawY = 0;
                this.baseHeight = 0;
                this.isDragging = false;
                break;
        }

        // null lets each listener pick its default: false for the panel, true for the gesture
        // strip.
        return null;
    }

    /**
     * Returns to the global controls: the panel height goes back to expandedHeight, captured from
     * the current height if still unknown, the map is hidden and the stored suction power and
     * water mode are reapplied, since the shared controls last showed room values.
     */
    protected void switchToNormalMode() {
        leftTab.setBackgroundResource(2131165635);
        rightTab.setBackgroundResource(2131165637);
        editMode = 0;
        if (expandedHeight == 0) {
            expandedHeight = panelLayout.getHeight();
        }
        setPanelHeight(expandedHeight);

        mapContainer.setVisibility(View.GONE);
        setSuctionPower(suctionPower);
        previewSuctionPower(suctionPower);
        setWaterMode(waterMode);
        modeLayout.setVisibility(View.VISIBLE);
    }

    protected void switchToDesignateMode() {
        // Enters per-room editing only when the device setting is "1" and the map grid, map name
        // and rooms are all available.
        if (SettingsStore.getUseLucyMapManageStatus(DeviceManager.getCurrentDevice().iotId).equals("1")) {
            if (SessionState.getInstance().getMapState().getMapInfo().isGridValid() &&
                    !TextUtils.isEmpty(mapName) &&
                    rooms.size() > 0) {
                rightTab.setBackgroundResource(2131165636);
                leftTab.setBackgroundResource(2131165638);
                this.editMode = 1;
                if (this.expandedHeight == 0) {
                    this.expandedHeight = this.panelLayout.getHeight();
                }

                // WRAP_CONTENT lets the panel grow to fit the map that becomes visible next.
                this.setPanelHeight(0);
                this.mapContainer.setVisibility(View.VISIBLE);
                // The controls show the stored room values before loadMapBitmap, which on its
                // first run selects the first room and loads that room's values.
                this.setBlowerMode(this.blowerMode);
                this.setBlowerModeLabel(this.blowerMode);
                this.setMopMode(this.mopMode);
                this.loadMapBitmap();
            } else {
                // On a failed attempt, the first nine failures show a toast and post a refresh
                // event after 1 s; from the tenth failure on nothing is shown.
                ++this.retryCount;
                if (this.retryCount < 10) {
                    ToastUtils.showShort(2131624032);
                    this.leftTab.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UpdateCustomCleanPopupWindowsEvent event = new UpdateCustomCleanPopupWindowsEvent();
                            event.setNeedUpdate(true);
                            EventBus.getDefault().post(event);
                        }
                    }, 1000L);
                }
            }
        } else {
            ToastUtils.showShort(2131624770);
        }

    }

    /**
     * A height of 0 means WRAP_CONTENT, so a literal zero height cannot be set through this
     * method.
     */
    public void setPanelHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) panelLayout.getLayoutParams();
        params.height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        panelLayout.setLayoutParams(params);
    }

    /**
     * Shows a blank text when the check on the stored water tank error info passes and a message
     * otherwise; it runs on every mode icon update.
     */
    public void refreshCarpetStatus() {
        carpetStatusValid = AbnormalCodeMessages.getInstance().isSecondDigitValid(SettingsStore.getWaterTankErrorInfo(DeviceManager.getCurrentDevice().iotId));
        if (carpetStatusValid) {
            carpetStatusText.setText(" ");
        } else {
            carpetStatusText.setText(resources.getString(2131625183));
        }
    }

    public void refreshRoomViews() {
        populateRoomViews(context, resources, mapContainer, rooms, selectedRoomId);
    }

    public int getSuctionPower() {
        return suctionPower;
    }

    public int getWaterMode() {
        return waterMode;
    }

    public int getEditMode() {
        return editMode;
    }

    /**
     * Gives the working rooms converted by scaleRoomBoundaries with mapScale, the same form handed
     * to the clean-order screen.
     */
    public List<LucyRoomBoundaryBean> getScaledRooms() {
        return DesignateCleanActivity.scaleRoomBoundaries(rooms, mapScale);
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public void setSuctionPower(int power) {
        applySuctionPower(power, false);
    }

    /**
     * Moves the seek bar and hint only; the labels are set by applySuctionPowerLabel, so callers
     * that need both call both, as switchToNormalMode does. markSaved true also makes power the
     * baseline for hasUnsavedChanges.
     */
    public void applySuctionPower(int power, boolean markSaved) {
        suctionPower = power;
        if (markSaved) {
            savedSuctionPower = power;
        }
        setSeekBarProgress(power);
        updateHintVisibility(hintImage, power);
    }

    public void previewSuctionPower(int power) {
        applySuctionPowerLabel(power, false);
    }

    public void applySuctionPowerLabel(int power, boolean markSaved) {
        suctionPower = power;
        if (markSaved) {
            savedSuctionPower = power;
        }
        updatePowerLabels(power);
    }

    public void setWaterMode(int mode) {
        applyWaterMode(mode, false);
    }

    /**
     * markSaved true makes the mode the baseline for hasUnsavedChanges; the buttons and title
     * follow either way.
     */
    public void applyWaterMode(int mode, boolean markSaved) {
        waterMode = mode;
        if (markSaved) {
            savedWaterMode = mode;
        }
        updateModeIcons(mode);
    }

    /**
     * Any value other than 0 selects designate mode, which can still fail and leave editMode
     * unchanged.
     */
    public void setEditMode(int mode) {
        if (mode == 0) {
            switchToNormalMode();
        } else {
            switchToDesignateMode();
        }
    }

    /**
     * Changes only the field and the seek bar; unlike setMopMode, nothing is saved into the room
     * until onPowerChanged or saveRoomParams runs.
     */
    public void setBlowerMode(int mode) {
        blowerMode = mode;
        setSeekBarProgress(mode);
    }

    public void setBlowerModeLabel(int mode) {
        blowerMode = mode;
        updatePowerLabels(mode);
    }

    /**
     * Besides the icons, saves the current blower and mopping values into the selected room and
     * rebuilds the map cells; before a room is chosen the save does nothing.
     */
    public void setMopMode(int mode) {
        mopMode = mode;
        updateModeIcons(mode);
        saveRoomParams();
        populateRoomViews(context, resources, mapContainer, rooms, selectedRoomId);
    }

    public void setLimitEnabled(boolean enabled) {
        limitEnabled = enabled;
    }

    public void setDismissListener(PanelDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Keeps the rooms returned by cloneRooms, translated with the current mapScale: 1.0 before a
     * bitmap has been loaded, in which case loadMapBitmap applies the fitted scale later.
     * originalRooms is taken from the result as the baseline for hasUnsavedChanges, and the hint
     * text depends on whether the joined room names are empty.
     */
    public void setRooms(List<LucyRoomBoundaryBean> rooms) {
        this.rooms = RoomCleanOrderManager.getInstance().cloneRooms(rooms);
        this.rooms = MapManageActivity.translateRoomBoundaries(this.rooms, this.mapScale, 0, 0, 1.0F);
        this.originalRooms = RoomCleanOrderManager.getInstance().cloneRooms(this.rooms);
        String roomNames = RoomCleanOrderManager.getInstance().joinRoomNames(this.rooms);
        if (!TextUtils.isEmpty(roomNames)) {
            hintText.setText(resources.getString(2131624866));
            roomNamesText.setVisibility(View.VISIBLE);
            roomNamesText.setText(roomNames);
        } else {
            this.hintText.setText(this.resources.getString(2131624872));
            this.roomNamesText.setVisibility(View.GONE);
            this.roomNamesText.setText(" ");
        }
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Reports a change when the global suction or water value differs from its baseline. Otherwise
     * rooms are compared index by index: a room is unchanged when the ids match and both params
     * are null, or both exist with the same order, blower and mopping values. For example, room 3
     * saved with blower 50 and now 75 gives true, and a different id at the same index also counts
     * as a change.
     */
    public boolean hasUnsavedChanges() {
        if (this.savedSuctionPower != this.suctionPower) {
            return true;
        } else if (this.savedWaterMode != this.waterMode) {
            return true;
        } else {
            boolean changed = false;
            int index;
            // If the sizes differ or either list is empty, the room loop is skipped and the result
            // is false.
            if (this.rooms.size() > 0 && this.originalRooms.size() > 0
                    && this.originalRooms.size() == this.rooms.size()) {
                for (index = 0; index < this.originalRooms.size(); ++index) {
                    LucyRoomBoundaryBean oldRoom = this.originalRooms.get(index);
                    LucyRoomBoundaryBean newRoom = this.rooms.get(index);
                    if (oldRoom.getRoomId() == newRoom.getRoomId()) {
                        RoomCleanParamAppBean oldParam = oldRoom.getRoomCleanParamAppBean();
                        RoomCleanParamAppBean newParam = newRoom.getRoomCleanParamAppBean();
                        if (oldParam == null && newParam == null) {
                            continue;
                        }
                        if (oldParam != null && newParam != null
                                && oldParam.getClean_order() == newParam.getClean_order()
                                && oldParam.getClean_blower_mode() == newParam.getClean_blower_mode()
                                && oldParam.getClean_mopping_mode() == newParam.getClean_mopping_mode()) {
                            continue;
                        }
                    }
                    changed = true;
                }
            }

            return changed;
        }
    }

    /**
     * Rebuilds every room cell on the map container: reads the carpet support setting, drops the
     * old cells, computes room centers and adds one inflated cell per room at its center. A null
     * parent only refreshes carpetEnabled.
     */
    public void populateRoomViews(Context context, Resources resources,
                                  RelativeLayout parent, List<LucyRoomBoundaryBean> rooms, int selectedRoomId) {
        this.carpetEnabled = SettingsStore.getSupportMoppingMode(DeviceManager.getCurrentDevice().iotId).equals("1");
        if (parent != null) {
            this.clearRoomViews(parent);
            List<Point> roomCenters = MapManageActivity.computeRoomCenters(rooms);

            for (int i = 0; i < rooms.size(); ++i) {
                LucyRoomBoundaryBean bean = rooms.get(i);
                int blowerMode = bean.getRoomCleanParamAppBean().getClean_blower_mode();
                int mopMode = bean.getRoomCleanParamAppBean().getClean_mopping_mode();
                String roomName = bean.getRoomName();
                int cleanOrder = bean.getRoomCleanParamAppBean().getClean_order();
                View cellView = LayoutInflater.from(context).inflate(R.layout.viva_clean_info_show_on_map, null, false);
                RelativeLayout cellLayout = cellView.findViewById(R.id.id_tv_room_normal);
                TextView orderText = cellView.findViewById(R.id.id_tv_normal_clean_order);
                ImageView blowerIcon = cellView.findViewById(R.id.id_iv_normal_blower_mode);
                ImageView mopIcon = cellView.findViewById(R.id.id_iv_normal_mopping_mode);
                ImageView roomIcon = cellView.findViewById(R.id.id_iv_normal_clean_room_icon);
                TextView roomNameText = cellView.findViewById(R.id.id_tv_normal_clean_room_name);
                View unusedOverlay = cellView.findViewById(R.id.id_tv_cover);
                MapShowBean mapShowBean = new MapShowBean();
                boolean hasOrder;
                boolean showOrder;
                // A positive clean order marks the room as ordered; 0 or less hides the order
                // badge and the cover view.
                if (cleanOrder > 0) {
                    mapShowBean.setTagCleanOrder(true);
                    hasOrder = true;
                    showOrder = true;
                } else {
                    mapShowBean.setTagCleanOrder(false);
                    hasOrder = false;
                    showOrder = false;
                }

                if (mapShowBean.isRoomName()) {
                    roomNameText.setVisibility(View.VISIBLE);
                    roomIcon.setVisibility(View.VISIBLE);
                } else {
                    roomNameText.setVisibility(View.GONE);
                    roomIcon.setVisibility(View.GONE);
                }

                if (mapShowBean.isTagCleanOrder() && hasOrder) {
                    orderText.setVisibility(View.VISIBLE);
                } else {
                    unusedOverlay.setVisibility(View.GONE);
                    orderText.setVisibility(View.GONE);
                }

                // Without mopping support the mop icon is hidden and the bean is forced to custom
                // clean off and tag on, which only changes the background chosen below.
                if (!this.carpetEnabled) {
                    mapShowBean.setCustomClean(false);
                    mapShowBean.setTagCleanOrder(true);
                    mopIcon.setVisibility(View.GONE);
                } else {
                    mapShowBean.setCustomClean(true);
                    mopIcon.setVisibility(View.VISIBLE);
                }

                boolean isSelected = false;
                if (bean.getRoomId() == selectedRoomId) {
                    isSelected = true;
                }

                orderText.setText("" + cleanOrder);
                cellLayout.setBackgroundResource(resolveRoomBackground(isSelected, mapShowBean,
                        showOrder));
                // The flag passed to the icon helpers is !isSelected, so the selected room's cell
                // takes the second branch of each helper.
                blowerIcon.setImageResource(getSuctionIconRes(blowerMode, !isSelected));
                mopIcon.setImageResource(getMopIconRes(mopMode, !isSelected));
                int roomTypeId = bean.getRoomTypeId();
                // Room types outside the icon array fall back to index 0.
                int[] roomIcons = RoomDataUtils.getResourceIds(2130837510);
                if (roomTypeId < 0 || roomTypeId >= roomIcons.length) {
                    roomTypeId = 0;
                }

                if (isSelected) {
                    roomIcon.setBackgroundResource(ThemeResources.currentRoomIcon);
                    orderText.setTextColor(this.context.getResources().getColor(2131034362));
                    orderText.setBackgroundResource(2131165404);
                } else {
                    roomIcon.setBackgroundResource(roomIcons[roomTypeId]);
                    orderText.setTextColor(this.context.getResources().getColor(2131034149));
                    orderText.setBackgroundResource(2131165402);
                }

                roomNameText.setTextColor(this.context.getResources().getColor(2131034362));
                roomNameText.setText(roomName);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Rooms without a computed center get no cell. The cell is centered by subtracting
                // half its measured size: center (300,200) and a 120x60 cell give margins 240 and
                // 170.
                if (i < roomCenters.size()) {
                    int centerX = (int) roomCenters.get(i).x;
                    int centerY = (int) roomCenters.get(i).y;
                    int[] cellSize = ScreenUtils.getViewSize(cellView);
                    int cellWidth = cellSize[0];
                    int cellHeight = cellSize[1];
                    layoutParams.leftMargin = centerX - cellWidth / 2;
                    layoutParams.topMargin = centerY - cellHeight / 2;
                    parent.addView(cellView, layoutParams);
                    cellView.bringToFront();
                }
            }
        }
    }

    /**
     * Bands: above 99, 67 to 99, 34 to 66, and everything else, negatives included, sharing the
     * last icon; the flag picks between the two icon sets.
     */
    private int getSuctionIconRes(int level, boolean isSelected) {
        return isSelected ? (level > 33 && level <= 66 ? R.mipmap.blower_level_l_onmap : (level > 66 && level <= 99 ? R.mipmap.blower_level_m_onmap : (level > 99 ? R.mipmap.blower_level_h_onmap : R.mipmap.blower_level_c_onmap)))
                : (level > 33 && level <= 66 ? R.mipmap.blower_level_l_unselected_onmap : (level > 66 && level <= 99 ? R.mipmap.blower_level_m_unselected_onmap : (level > 99 ? R.mipmap.blower_level_h_unselected_onmap : R.mipmap.blower_level_c_unselected_onmap)));
    }


    /**
     * Same bands as getSuctionIconRes for the detail-map icons, with the flag's branches swapped.
     */
    public static int getBlowerIconRes(int level, boolean isSelected) {
        return !isSelected ? (level > 33 && level <= 66 ? R.mipmap.blower_level_l_on_detail_map : (level > 66 && level <= 99 ? R.mipmap.blower_level_m_on_detail_map : (level > 99 ? R.mipmap.blower_level_h_on_detail_map : R.mipmap.blower_level_c_on_detail_map)))
                : (level > 33 && level <= 66 ? R.mipmap.blower_level_l_unselected_on_detail_map : (level > 66 && level <= 99 ? R.mipmap.blower_level_m_unselected_on_detail_map : (level > 99 ? R.mipmap.blower_level_h_unselected_on_detail_map : R.mipmap.blower_level_c_unselected_on_detail_map)));
    }

    /**
     * Mopping values 1, 2 and 3 map to their own icons; any other value takes the fourth.
     */
    public static int getMopIconRes(int mopIndex, boolean isSelected) {
        return isSelected ? (mopIndex == 1 ? R.mipmap.water_level_l_onmap : (mopIndex == 2 ? R.mipmap.water_level_m_onmap : (mopIndex == 3 ? R.mipmap.water_level_h_onmap : R.mipmap.water_level_c_onmap)))
                : (mopIndex == 1 ? R.mipmap.water_level_l_unseleted_onmap : (mopIndex == 2 ? R.mipmap.water_level_m_unseleted_onmap : (mopIndex == 3 ? R.mipmap.water_level_h_unseleted_onmap : R.mipmap.water_level_c_unseleted_onmap)));
    }

    /**
     * Same mapping as getMopIconRes for the detail-map icons, with the flag's branches swapped.
     */
    public static int getMopIconResInverse(int mopIndex, boolean isSelected) {
        return !isSelected ? (mopIndex == 1 ? R.mipmap.water_level_l_on_detail_map : (mopIndex == 2 ? R.mipmap.water_level_m_on_detail_map : (mopIndex == 3 ? R.mipmap.water_level_h_on_detail_map : R.mipmap.water_level_c_on_detail_map)))
                : (mopIndex == 1 ? R.mipmap.water_level_l_unseleted_on_detail_map : (mopIndex == 2 ? R.mipmap.water_level_m_unseleted_on_detail_map : (mopIndex == 3 ? R.mipmap.water_level_h_unseleted_on_detail_map : R.mipmap.water_level_c_unseleted_on_detail_map)));
    }

    /**
     * Width and height are MATCH_PARENT. The carpet rows are hidden when mopping mode is
     * unsupported, and listeners are bound only after every view has been looked up.
     */
    @Override
    void initView(Context context) {
        this.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(this.height);
        this.context = context;
        // Resets the retry count so each initialization allows a new run of designate-mode
        // attempts.
        this.retryCount = 0;
        this.resources = context.getResources();
        View contentView = App.getLayoutInflaterFor(context)
                .inflate(R.layout.room_custom_clean_popupwindows, null);
        View dismissTouch = contentView.findViewById(R.id.id_ll_confirm_setting);
        this.panelLayout = contentView.findViewById(R.id.id_ll_clean_setting_container);
        this.leftTab = contentView.findViewById(R.id.id_tv_clean_setting_title_left);
        this.rightTab = contentView.findViewById(R.id.id_tv_clean_setting_title_right);
        this.gestureLayout = contentView.findViewById(R.id.id_tv_clean_setting);
        TextView noteText = contentView.findViewById(R.id.id_tv_save);
        noteText.setText("*" + this.resources.getString(2131624871));
        this.topLayout = contentView.findViewById(R.id.id_ll_top_layout);
        this.titleText = contentView.findViewById(R.id.id_tv_control_suction_power_title);
        this.levelLabel = contentView.findViewById(R.id.id_tv_control_suction_power);
        this.levelLabelCn = contentView.findViewById(R.id.id_tv_control_suction_power_level);
        this.levelLabelEn = contentView.findViewById(R.id.id_tv_control_suction_power_level_en);
        this.carpetSubtitle = contentView.findViewById(R.id.subtitle_text_view);
        this.modeTitle = contentView.findViewById(R.id.id_tv_mode_title);
        this.increaseButton = contentView.findViewById(R.id.id_iv_power_add);
        this.decreaseButton = contentView.findViewById(R.id.id_iv_power_subtract);
        this.powerSeekBar = contentView.findViewById(R.id.id_sb_power);
        this.hintImage = contentView.findViewById(R.id.id_iv_power_hint);
        this.cleanOrderLayout = contentView.findViewById(R.id.id_rl_clean_order_setting);
        this.roomNamesText = contentView.findViewById(R.id.id_tv_room_name);
        this.hintText = contentView.findViewById(R.id.id_tv_designate_hint);
        this.cleanClockLayout = contentView.findViewById(R.id.id_rl_clean_clock_setting);
        this.mapContainer = contentView.findViewById(R.id.id_sfv_designate_clean_mapview);
        this.mapImageView = contentView.findViewById(R.id.id_iv_bg);
        this.mode0Image = contentView.findViewById(R.id.id_iv_normal_water_mode_0);
        this.mode1Image = contentView.findViewById(R.id.id_iv_normal_water_mode_1);
        this.mode2Image = contentView.findViewById(R.id.id_iv_normal_water_mode_2);
        this.mode3Image = contentView.findViewById(R.id.id_iv_normal_water_mode_3);
        this.extraLayout = contentView.findViewById(R.id.id_ll_extra_layout);
        this.modeLayout = contentView.findViewById(R.id.id_ll_normal_clean_mode_setting);
        this.optionLayout = contentView.findViewById(R.id.id_ll_option_container);
        this.scrollView = contentView.findViewById(R.id.id_sv_content);
        TextView actionLabel = contentView.findViewById(R.id.id_tv_confirm_setting);
        this.carpetSettingLayout = contentView.findViewById(R.id.id_ll_carpet_recognition_settings);
        this.carpetLayout = contentView.findViewById(R.id.id_rv_cleaning_carpet);
        this.carpetDivider = contentView.findViewById(R.id.id_v_divider_carpet);
        this.carpetStatusText = contentView.findViewById(R.id.id_tv_carpet_state);
        // The carpet rows are hidden based on the mopping support setting read once here;
        // populateRoomViews reads the same setting again on every rebuild.
        this.carpetEnabled = SettingsStore.getSupportMoppingMode(DeviceManager.getCurrentDevice().iotId).equals("1");
        if (!this.carpetEnabled) {
            this.carpetLayout.setVisibility(View.GONE);
            this.carpetDivider.setVisibility(View.GONE);
        }

        this.bindMapTouch();
        // The id_tv_confirm_setting label goes to the confirm listener and the
        // id_ll_confirm_setting view to the dismiss listener.
        this.bindClickListeners(actionLabel, dismissTouch);
        this.bindPanelTouch(contentView, this.gestureLayout);
        this.bindPowerControls(this.hintImage);
        this.bindTabButtons();
        this.bindModeButtons();
        this.bindBottomButtons();
        this.bindCarpetSettings();
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.panelLayout.setBackgroundResource(ThemeResources.panelBackground);
        this.setContentView(contentView);
        // A fully transparent background drawable, so only the inflated layout is visible.
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void showAtAnchorDefault(View anchor) {
        this.showAtAnchor(anchor, 0, 0);
    }

    @Override
    public void showAtAnchor(View anchor, int offsetX, int offsetY) {
        // The offsets are not applied; the popup is shown at the center with zero offset, the
        // anchor serving only to place it in a window.
        this.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * Writes blowerMode and mopMode into the selected room; called before the selection changes
     * and after each per-room change.
     */
    public void saveRoomParams() {
        if (this.selectedRoomId != -1) {
            applyRoomParams(this.rooms, this.selectedRoomId, this.blowerMode, this.mopMode);
        }
    }

    /**
     * Called for the dismiss button, a tap outside the panel, a long downward pull and a quick tap
     * on the gesture strip; the handlers here do not hide the popup themselves, so the listener
     * decides what happens.
     */
    public interface PanelDismissListener {
        void onDismiss();
    }
}
