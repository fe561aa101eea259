/*
 * Runs the room editing screen for a robot map, where the user renames, splits, merges or resets
 * rooms. Taps on the map surface are turned into room indices through a per-pixel label Mat. The
 * current mode then decides what a tap does: open the rename popup (mode 1), seed a split line
 * (mode 2) or toggle a room for merging (mode 3). Split, merge and reset requests go out as raw
 * data through the presenter, each with a 15-second timeout message 10001. Renames are posted
 * instead as a RoomBoundaryInfoEvent on EventBus. onSceneInfo handles the robot's answer and
 * starts MapUpdateTask, whose message 10000 makes handleMessage reload the picture, the label Mat
 * and the room boundaries.
 */
package com.belrero.trifohome.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.App;
import com.belrero.trifohome.OpencvJniHelper;
import com.belrero.trifohome.Point2dForJni;
import com.belrero.trifohome.R;
import com.belrero.trifohome.R2;
import com.belrero.trifohome.RoomSegmentationAppForJni;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;
import com.belrero.trifohome.bean.RoomNamingType;
import com.belrero.trifohome.bean.VirtualWallBean;
import com.belrero.trifohome.customview.LucyMapEditerSurfaceView;
import com.belrero.trifohome.customview.VivaMapEditSurfaceView;
import com.belrero.trifohome.event.RobotStatusEvent;
import com.belrero.trifohome.event.RoomBoundaryInfoEvent;
import com.belrero.trifohome.ui.dialog.CustomDialogFragment;
import com.belrero.trifohome.ui.dialog.DropEditDialogFragment;
import com.belrero.trifohome.ui.dialog.ResetRoomDialogFragment;
import com.belrero.trifohome.ui.dialog.RoomEditorHelpDialogFragment;
import com.belrero.trifohome.ui.popwindows.RenameRoomPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.lucy.map.FloatPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Point;


import app.device.command.SessionState;

import task.MapUpdateTask;

import app.telemetry.MapUpdate;
import app.telemetry.ZoneInfo;
import app.telemetry.ZoneType;

import app.theme2.ThemeResources;

import app.util.DeviceManager;
import app.util.PicCache;
import app.util.PopupManager;
import app.util.RoomDataUtils;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import app.util.ThreadPoolManager;
import app.util.ToastUtils;

public class RoomEditorVivaActivity extends MapEditBaseActivity {

    /**
     * Editing mode. 0 is idle, 1 is rename, 2 is split and 3 is merge. Only setEditMode changes it
     * to a non-zero value, and only exitEditMode sets it back to 0.
     */
    private int roomEditMode = 0;
    /**
     * Number of selected rooms. countSelectedRooms recomputes it and clearRoomSelection zeroes it.
     * refreshMapImage, updateMergeButtons and the back handling all branch on it.
     */
    private int selectedCount = 0;
    /**
     * Index of the room tapped last. It is the target of the split validity check and of the split
     * request.
     */
    private int selectedRoomId = -1;
    /**
     * Status from the most recent sticky RobotStatusEvent.
     */
    private int robotStatus = -1;

    @BindView(R2.id.lin_nav)
    LinearLayout mLinNav;
    @BindView(R2.id.tv_merge)
    TextView mTVMerge;
    @BindView(R2.id.tv_merge_warning)
    TextView mTVMergeWarning;
    @BindView(R2.id.tv_operate_des)
    TextView mTVOperateDes;
    @BindView(R2.id.ll_reset)
    LinearLayout mLinReset;
    @BindView(R2.id.iv_reset)
    ImageView mIVReset;
    @BindView(R2.id.sv_map_editer)
    VivaMapEditSurfaceView mSvMapEditer;
    @BindView(R2.id.tv_divide_hint)
    TextView mTVDivideHint;

    /**
     * Label Mat read from the session when the activity object is built, before any view exists.
     */
    private Mat roomLabelMat;
    /**
     * Working label Mat used for hit testing and room detection. After each map update it is
     * replaced with a fresh clone of the session's Mat.
     */
    private Mat editingLabelMat;
    /**
     * True only when the device's room-edit setting is exactly "1". Without it, the screen opens
     * straight in rename mode, and back closes the activity.
     */
    private boolean hasRoomSegmentation;
    /**
     * True when the latest scene holds a ROOM_SEGMENTATION_MODIFY zone with at least one room. It
     * enables the reset controls and tags the posted boundary event.
     */
    private boolean roomModified;
    /**
     * Mutable ARGB_8888 copy of the last bitmap handed to onBitmapReady.
     */
    private Bitmap mapBitmapCopy;
    /**
     * When non-null, the split and merge checks use this object instead of the session's
     * segmentation app.
     */
    private RoomSegmentationAppForJni segmentationApp;
    /**
     * Set after a split request is sent. onSceneInfo and the timeout clear it, and a null scene
     * while it is set shows the split failure toast.
     */
    private boolean pendingWallAdd;
    /**
     * Same rules as pendingWallAdd, for a merge request and its own failure toast.
     */
    private boolean pendingMerge;
    /** The map's picture when the robot answered; the robot's map after the answer replaces it. */
    private Bitmap answeredPic;

    /**
     * Fields are given the same defaults as their declarations. The only real work here is taking
     * the session's label Mat.
     */
    public RoomEditorVivaActivity() {
        roomLabelMat = SessionState.getInstance().getMapState().getMapData().getImgMatLucyRoomLabel();
        editingLabelMat = new Mat();
        roomEditMode = 0;
        selectedCount = 0;
        selectedRoomId = -1;
        robotStatus = -1;
        hasRoomSegmentation = false;
        pendingWallAdd = false;
        pendingMerge = false;
    }

    @Override
    public void onSceneInfo(MapUpdate sceneInfo) {
        super.onSceneInfo(sceneInfo);
        roomModified = false;
        // A split answer ends the drawn wall, so the split prompt is put back.
        if (roomEditMode == 2) {
            mTVOperateDes.setVisibility(View.VISIBLE);
            mTVOperateDes.setText(2131624907);
        }
        if (sceneInfo != null) {
            // An answer has arrived for the pending request, so its timeout must not fire later
            // and undo the refreshed state.
            if (pendingWallAdd || pendingMerge) {
                handler.removeMessages(10001);
            }
            pendingWallAdd = false;
            pendingMerge = false;
            // Scans the zones and stops at the first ROOM_SEGMENTATION_MODIFY zone that has rooms.
            // A modify zone with zero rooms is skipped and does not count.
            Iterator zoneIterator = sceneInfo.getMapLayers().getItemsList().iterator();
            while (zoneIterator.hasNext()) {
                ZoneInfo zone = (ZoneInfo) zoneIterator.next();
                if ((zone.getType() != ZoneType.ROOM_SEGMENTATION_MODIFY)
                        || zone.getRoomsCount() == 0) {
                    continue;
                }
                roomModified = true;
                break;
            }
            if (presenter != null) {
                // the robot's map after the edit, which the detail screen below loads into the
                // session (and its picture) while this map session is on
                answeredPic = PicCache.loadPic(mapName);
                SessionState.setSessionActive(true);
                presenter.startMapSession();
            }
            // The modified flag is stored per device iotId.
            SettingsStore.setRoomSegmentModify(DeviceManager.getCurrentDevice().iotId, roomModified);
            // The task gets this activity's handler and code 10000. handleMessage treats message
            // 10000 as the signal to reload the map.
            ThreadPoolManager.getInstance().execute((new MapUpdateTask(sceneInfo,
                    handler, MapEditBaseActivity.config.getMapPath(), 0, 10000)));

        } else {
            release();
            // If both flags were set, only the split failure toast is shown and pendingMerge stays
            // set until the timeout fires or the next answer clears it.
            if (pendingWallAdd) {
                handler.removeMessages(10001);
                showToastMessage(activityResources.getString(2131624875));
                pendingWallAdd = false;
            } else if (pendingMerge) {
                handler.removeMessages(10001);
                showToastMessage(activityResources.getString(2131624876));
                pendingMerge = false;
            }
        }
        mIVReset.setEnabled(roomModified);
        mLinReset.setEnabled(roomModified);
    }

    @Override
    protected void onBitmapReady(Bitmap bitmap) {
        // The copy is mutable, so it can be drawn on without touching the bitmap that was passed
        // in.
        if (bitmap != null) {
            mapBitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        surfaceView = findViewById(R2.id.sv_map_editer);
        hasRoomSegmentation = SettingsStore.getSupportRoomEdit(DeviceManager
                .getCurrentDevice().iotId).equals("1");
        if (hasRoomSegmentation) {
            setIvAddVisibility(View.VISIBLE);
            setIvAddImage(ThemeResources.roomEditAddIcon);
        }
        // Cloning gives the working Mat its own pixels, so edits never change the session's Mat.
        // If the session Mat is null, the empty Mat from the constructor stays in place.
        if (roomLabelMat != null) {
            editingLabelMat = roomLabelMat.clone();
        }
        surfaceView.setRoomEditState(true);
        surfaceView.setDrawRectFinishListen(new LucyMapEditerSurfaceView.
                RectFinishListener() {
            @Override
            public void onRoomClick(float x, float y) {
                // Tap coordinates are in screen pixels of the scaled map, so dividing by scale
                // gives label Mat pixels. For example, with scale 2.5 a tap at (250, 100) looks up
                // pixel (100, 40). The helper returns -1 when no room is under that point.
                int roomIndex = OpencvJniHelper.getInstance().getRoomIndexByPoint(editingLabelMat, (int) (x / scale), (int) (y / scale));
                if (-1 != roomIndex) {
                    try {
                        // In split mode, once a room is selected further taps are ignored, so the
                        // wall stays tied to the first room.
                        if ((roomEditMode != 2) || (selectedCount <= 0)) {
                            onRoomClicked(roomIndex);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish() {
                // After a wall is drawn in split mode, the surface's confirm is enabled only when
                // the JNI check accepts the wall. Otherwise a prompt is shown instead.
                if ((roomEditMode == 2) && (!mSvMapEditer.getVirtualWallBeanList().isEmpty())) {
                    boolean wallValid = isVirtualWallSegmentValid();
                    if (!wallValid) {
                        mTVOperateDes.setVisibility(View.VISIBLE);
                        mTVOperateDes.setText(2131624906);
                    } else {
                        mTVOperateDes.setVisibility(View.INVISIBLE);
                    }
                    mSvMapEditer.setActiveState(wallValid);
                }
            }
        });
        surfaceView.setConfirmListen(new LucyMapEditerSurfaceView.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming without a wall drops back to room selection with nothing selected and
                // the plain map shown.
                if (surfaceView.getVirtualWallBeanList().isEmpty()) {
                    mTVOperateDes.setVisibility(View.VISIBLE);
                    mTVOperateDes.setText(2131624907);
                    mSvMapEditer.setCurDrawType(LucyMapEditerSurfaceView.DrawType.ROOM_SELECT);
                    clearRoomSelection();
                    refreshMapImage();
                    return;
                }
                if (!RobotStatusEvent.Companion.AbleRoomEdit()) {
                    showConfirmDialog();
                    return;
                }
                Log.i("RoomEditorVivaActivity", "room size:" + surfaceView.getRoomBoundaryList().size());
                // Refuses the split once the room count reaches the max_room_split_count integer
                // resource. Equal to the limit also counts as full.
                if (surfaceView.getRoomBoundaryList().size() >= activityResources.getInteger(R.integer.max_room_split_count)) {
                    showToastMessage(getString(2131624606));
                    return;
                }
                // Only the first wall is used. It is converted with scale from screen pixels to
                // map pixels, as taps are, before being packed as two OpenCV points.
                VirtualWallBean wall =
                        scaleWallsDown(surfaceView.getVirtualWallBeanList(), scale)
                                .get(0);
                ArrayList wallPoints = new ArrayList();
                wallPoints.add(new Point(wall.getStartX(), wall.getStartY()));
                wallPoints.add(new Point(wall.getStopX(), wall.getStopY()));
                presenter.sendRawData(
                        RoomDataUtils.buildSplitRequest(mapId, selectedRoomId, wallPoints));
                // The 15-second timeout message 10001 is posted after the request is sent. If it
                // fires first, handleMessage clears both pending flags.
                handler.sendEmptyMessageDelayed(10001, 15000L);
                initView();
                pendingWallAdd = true;
            }

            @Override
            public void onCancel() {
            }
        });

        initOpenCv();

        if (hasRoomSegmentation) {
            setTitleRes(2131624874);
        } else {
            setTitleRes(2131624880);
            setEditMode(1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_root_editor;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 10000: map data has been refreshed, 10001: request timed out
        if (10000 == msg.what) {
            handler.removeMessages(10001);
            handler.postDelayed(new Runnable() {
                // The first run comes 300 ms after 10000, and each repost adds another 300 ms. The
                // 50th run proceeds even if the picture is unchanged, so the wait is 50 × 300 ms =
                // 15 s at most. The check compares object identity, so any new Bitmap object from
                // the cache ends the wait.
                int waits = 0;

                @Override
                public void run() {
                    // until the robot's map after the edit is in (for at most 15 s)
                    if (PicCache.loadPic(mapName) == answeredPic && ++waits < 50) {
                        handler.postDelayed(this, 300L);
                        return;
                    }
                    // The grid and picture are read again and applyMapScale(false) runs before the
                    // boundaries are rebuilt, so they use the current scale.
                    mapGrid = SessionState.getInstance().getMapState().getMapGrid();
                    mapBitmap = PicCache.loadPic(mapName);
                    applyMapScale(false);
                    mSvMapEditer.setCurDrawType(LucyMapEditerSurfaceView.DrawType.ROOM_SELECT);
                    // Selection is cleared before updateMergeButtons, so in merge mode
                    // selectedCount is 0 and the merge button is hidden again.
                    clearRoomSelection();
                    if (roomEditMode == 2) {
                        mSvMapEditer.clearVirtualWalls();
                    } else if (roomEditMode == 3) {
                        updateMergeButtons();
                    }
                    // The label Mat must be refreshed before reloadRoomBoundaries, because
                    // hasRoomLayoutChanged and detectRooms both read editingLabelMat.
                    editingLabelMat = SessionState.getInstance().getMapState().getMapData().
                            getImgMatLucyRoomLabel().clone();
                    reloadRoomBoundaries();
                    release();
                }
            }, 300L);
        } else if (10001 == msg.what) {
            release();
            pendingWallAdd = false;
            pendingMerge = false;
        }
    }

    @Override
    public void onDeviceStatus(ZoneInfo zone) {
    }

    @Override
    @OnClick({R.id.title_bar_iv_back, R.id.lin_room_name, R.id.lin_room_divide, R.id.lin_room_merge, R.id.tv_operate_des, R.id.lin_reset_parent, R.id.title_bar_iv_add, R.id.tv_merge})
    public void onClick(View view) {
        int i = view.getId();

        if (i == R.id.title_bar_iv_back) {
            handleBackAction();
        } else {
            if (i == R.id.lin_room_name) {
                setEditMode(1);
            } else if (i == R.id.lin_room_divide) {
                if (!RobotStatusEvent.Companion.AbleRoomEdit()) {
                    showConfirmDialog();
                    return;
                }
                setEditMode(2);
            } else if (i == R.id.lin_room_merge) {
                if (!RobotStatusEvent.Companion.AbleRoomEdit()) {
                    showConfirmDialog();
                    return;
                }
                setEditMode(3);
            } else if (i == R.id.lin_reset_parent) {
                if (!RobotStatusEvent.Companion.AbleRoomEdit()) {
                    showConfirmDialog();
                    return;
                }
                // The reset request is sent only from the dialog's confirm listener.
                ResetRoomDialogFragment.showWithListener(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestResetRooms();
                    }
                });
            } else if (i == R.id.tv_merge) {
                if (!RobotStatusEvent.Companion.AbleRoomEdit()) {
                    showConfirmDialog();
                    return;
                }
                // Unlike split, the timeout is armed before the merge request is sent. The request
                // carries the ids of the selected rooms, read from the padding-free boundary list.
                initView();
                handler.sendEmptyMessageDelayed(10001, 15000L);
                presenter.sendRawData(RoomDataUtils.buildMergeRequest(mapId,
                        RoomDataUtils.getSelectedRoomIdList(mSvMapEditer.getRoomBoundaryListRemovePadding())));
                pendingMerge = true;
            } else if (i == R.id.title_bar_iv_add) {
                RoomEditorHelpDialogFragment.display(this);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity)
                .setStatusBarColor(ThemeResources.statusBarColor)
                .setStatusBarOverlay(false).apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class has finished its own teardown.
        presenter.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Because the subscription is sticky, EventBus delivers the last posted status as soon as the
     * activity registers, not just later events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void robotStatusEventBus(RobotStatusEvent event) {
        robotStatus = event.getStatus();
    }

    /**
     * Merge check. Collects the ids of the selected rooms and asks the JNI helper whether they may
     * be merged. It uses segmentationApp when set, otherwise the session's app.
     */
    private boolean isSegmentationValid() {
        RoomSegmentationAppForJni labelApp = SessionState.getInstance().getMapState()
                .getMapData().getLucyMapPathMapInfoMode().getSegmentationApp();
        int[] selectedRoomIds = RoomDataUtils
                .getSelectedRoomIds(mSvMapEditer.getRoomBoundaryListRemovePadding());
        return (segmentationApp == null) ?
                OpencvJniHelper.getInstance().canRoomMergeByUser(labelApp, selectedRoomIds) :
                OpencvJniHelper.getInstance().canRoomMergeByUser(segmentationApp, selectedRoomIds);
    }

    /**
     * Split check for the first drawn wall only. Its endpoints are divided by scale into map
     * pixels and tested against selectedRoomId. It returns false when no wall exists.
     */
    private boolean isVirtualWallSegmentValid() {
        List<?> virtualWall = mSvMapEditer.getVirtualWallBeanList();
        boolean valid = false;
        VirtualWallBean wall =
                ((virtualWall.size() > 0) ? (VirtualWallBean) virtualWall.get(0) : null);
        if (wall != null) {
            RoomSegmentationAppForJni labelApp =
                    SessionState.getInstance().getMapState().getMapData().getLucyMapPathMapInfoMode().getSegmentationApp();
            Point2dForJni wallStart =
                    new Point2dForJni(wall.getStartX() / scale,
                            wall.getStartY() / scale);
            Point2dForJni wallStop =
                    new Point2dForJni(wall.getStopX() / scale,
                            wall.getStopY() / scale);
            valid = (segmentationApp == null) ?
                            OpencvJniHelper.getInstance().canRoomSplitByUser(labelApp,
                                    wallStart, wallStop, selectedRoomId) :
                            OpencvJniHelper.getInstance().canRoomSplitByUser(segmentationApp,
                                    wallStart, wallStop, selectedRoomId);
        }
        return valid;
    }

    /**
     * Only deselects and zeroes the count. Callers must call refreshMapImage or refreshRoomLabels
     * themselves to show the change.
     */
    private void clearRoomSelection() {
        Iterator roomIterator = mSvMapEditer.getRoomBoundaryList().iterator();
        while (roomIterator.hasNext()) {
            LucyRoomBoundaryBean room =
                    (LucyRoomBoundaryBean) roomIterator.next();
            room.setSelected(false);
        }
        selectedCount = 0;
    }

    /**
     * Back asks for confirmation only when leaving would drop work: a drawn split wall, or at
     * least one merge selection. Rename mode exits at once.
     */
    private void handleBackAction() {
        if (!hasRoomSegmentation) {
            closeActivity();
            return;
        }
        if (0 == roomEditMode) {
            closeActivity();
        } else {
            if ((2 == roomEditMode) && (!surfaceView.getVirtualWallBeanList().isEmpty())) {
                DropEditDialogFragment.showEditDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitEditMode();
                    }
                });
                return;
            }

            if ((3 == roomEditMode) && (selectedCount != 0)) {
                DropEditDialogFragment.showEditDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitEditMode();
                    }
                });
                return;
            }

            exitEditMode();
        }
    }

    /**
     * selectedRoomId is updated before the mode check, so it holds the latest tap even when the
     * tap changes nothing.
     */
    private void onRoomClicked(int roomId) {
        selectedRoomId = roomId;
        LucyRoomBoundaryBean room =
                RoomDataUtils.findRoomById(mSvMapEditer.getRoomBoundaryList(), roomId);
        // Rename mode selects the room, redraws it, and opens the slider popup with the current
        // name and type. The map panel is moved up 150 px while the popup is open. Dismissing the
        // popup clears the selection and moves the panel back.
        if (1 == roomEditMode) {
            if (room != null) {
                final String roomName = room.getRoomName();
                final int roomTypeId = room.getRoomTypeId();
                room.setSelected(true);
                refreshRoomLabels();
                countSelectedRooms();
                refreshMapImage();
                PopupManager.showSliderPopup(this, mIvBack, roomId, roomTypeId, roomName,
                        new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                room.setSelected(false);
                                refreshRoomLabels();
                                clearRoomSelection();
                                refreshMapImage();
                                if (mRelMapManage != null) {
                                    mRelMapManage.animate().translationY(0.0F).start();
                                }
                            }
                        }, new RenameRoomPopupWindow.OnRoomNameConfirmListener() {
                            @Override
                            public void onConfirm(int confirmedRoomId, int newTypeId, String newName) {
                                // Only another room with exactly the same name counts as a
                                // duplicate, so a room may keep its own name.
                                if (isRoomNameDuplicate(confirmedRoomId, newName)) {
                                    Log.i("RoomEditorVivaActivity", "has same name:" + newName);
                                    ToastUtils.showLong(2131624882);
                                    return;
                                }
                                // Only the name is compared, so changing the type while keeping
                                // the name is logged as no change and nothing is submitted.
                                if (!TextUtils.equals(roomName, newName)) {
                                    applyRoomNameChange(mSvMapEditer, confirmedRoomId, newTypeId, newName);
                                    submitRoomBoundaries();
                                } else {
                                    Log.i("RoomEditorVivaActivity", "no change");
                                }
                            }
                        }, new RenameRoomPopupWindow.DismissRequestListener() {
                            @Override
                            public void onDismissRequest(final RenameRoomPopupWindow popupWindow) {
                                DropEditDialogFragment.showEditDialog(RoomEditorVivaActivity.this,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                popupWindow.dismiss();
                                            }
                                        });
                            }
                        });
                mRelMapManage.animate().translationY(-150.0F).start();
            }
        } else if (3 == roomEditMode) {
            if (room != null) {
                // Merge mode toggles the room. The count is updated before updateMergeButtons,
                // because the button state depends on it.
                room.setSelected(!room.isSelected());
                countSelectedRooms();
                refreshMapImage();
                updateMergeButtons();
                refreshRoomLabels();
            }
        } else if ((2 == roomEditMode) && (selectedCount == 0)) {
            room.setSelected(true);
            countSelectedRooms();
            refreshMapImage();
            LucyRoomBoundaryBean paddingFreeRoom =
                    RoomDataUtils.findRoomById(mSvMapEditer.getRoomBoundaryListRemovePadding(), roomId);
            ArrayList selectedRooms = new ArrayList();
            selectedRooms.add(paddingFreeRoom);
            List scaledRooms = scaleRoomsDown(selectedRooms, scale);
            List labelPoints = RoomDataUtils.optimizeRoomBoundaries(scaledRooms);
            Point labelPoint =
                    ((Point) labelPoints.get(0));
            double[] xRange = RoomDataUtils.
                    findBoundaryRange((LucyRoomBoundaryBean) scaledRooms.get(0), (int) labelPoint.y,
                            roomId, editingLabelMat);
            int overhang = ScreenUtils.dp2px(16.0F);
            // initial split line across the selected room, extended a little on both sides
            mSvMapEditer.addVirtualWall(new FloatPoint(Math.round(xRange[0] * scale - overhang),
                            Math.round(labelPoint.y * scale)),
                    new FloatPoint(Math.round(scale * xRange[1] + overhang),
                            Math.round(labelPoint.y * scale)));
        }
    }

    /**
     * Converts the map Mat to a bitmap and fills each unselected room's polygon in one colour.
     * Selected rooms show the plain map, so they stand out. Rooms with fewer than two boundary
     * points are skipped. Each path is closed by drawing back to its first point.
     */
    private Bitmap drawRoomBoundaries(List<LucyRoomBoundaryBean> rooms, Mat mapMat) {
        Bitmap bitmap = Bitmap.createBitmap(mapMat.cols(), mapMat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mapMat, bitmap);
        Paint paint = new Paint();
        paint.setColor(App.getContext().getResources().getColor(2131034318));
        paint.setStrokeWidth(ScreenUtils.dp2px(2.0F));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; ; i++) {
            if (i >= rooms.size()) {
                canvas.save();
                canvas.restore();
                return bitmap;
            }
            LucyRoomBoundaryBean room = rooms.get(i);
            List boundary = room.getRoomBoundary();
            Path path = new Path();
            if ((room.isSelected()) || (boundary.size() < 2)) {
                continue;
            }
            for (int j = 0; j < boundary.size(); j++) {
                int x = (int) ((Point) boundary.get(j)).x;
                int y = (int) ((Point) boundary.get(j)).y;
                if (j == 0) {
                    path.moveTo(x, y);
                    continue;
                }
                path.lineTo(x, y);
            }
            if (boundary.size() > 0) {
                path.lineTo((int) ((Point) boundary.get(0)).x, (int) ((Point) boundary.get(0)).y);
            }
            canvas.drawPath(path, paint);
        }
    }

    /**
     * With no selection the plain map is shown. Otherwise the room overlay is drawn on a Mat made
     * from mapBitmap, using the padding-free boundaries.
     */
    private void refreshMapImage() {
        if (0 == selectedCount) {
            mIvLucyMap.setImageBitmap(mapBitmap);
        } else {
            Mat mapMat = new Mat();
            Utils.bitmapToMat(mapBitmap, mapMat);
            mIvLucyMap.setImageBitmap(drawRoomBoundaries(mSvMapEditer.getRoomBoundaryListRemovePadding(), mapMat));
        }
    }

    /**
     * Returns true when any room with a different id has the same name. TextUtils.equals also
     * treats two null names as equal.
     */
    private boolean isRoomNameDuplicate(int roomId, String name) {
        Iterator roomIterator = mSvMapEditer.getRoomBoundaryList().iterator();
        while (true) {
            if (!roomIterator.hasNext()) {
                return false;
            }
            LucyRoomBoundaryBean room =
                    (LucyRoomBoundaryBean) roomIterator.next();
            if ((room.getRoomId() != roomId) &&
                    (TextUtils.equals(name, room.getRoomName()))) {
                return true;
            }
        }
    }

    // Returns false only when the rooms detected in the label mat carry the same ids as the stored rooms
    private boolean hasRoomLayoutChanged() {
        List<LucyRoomBoundaryBean> storedRooms = SessionState.getInstance().getMapState().getMapData()
                .getLucyMapPathMapInfoMode().getRoomBoundaries();
        List<LucyRoomBoundaryBean> detectedRooms = RoomDataUtils.detectRooms(editingLabelMat);
        int i;
        // When both lists are empty this block is skipped, and the method ends with return true.
        if ((storedRooms.size() != 0) || (detectedRooms.size() != 0)) {
            if (storedRooms.size() != detectedRooms.size()) {
                return true;
            }

            try {
                // Only ids are compared, not shapes. For example, stored ids {1, 2, 3} and
                // detected ids {1, 2, 4} give true, because 4 is not found. An exception during
                // the loop gives false.
                for (i = 0; i < detectedRooms.size(); i++) {
                    int id = detectedRooms.get(i).getRoomId();
                    boolean eq = false;
                    for (int j = 0; j < storedRooms.size(); j++) {
                        if (id == storedRooms.get(j).getRoomId()) {
                            eq = true;
                        }
                    }
                    if (!eq) {
                        return true;
                    }
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }

    /**
     * The timeout is armed before the reset request is sent. No pending flag is set, so a null
     * answer shows no toast.
     */
    private void requestResetRooms() {
        initView();
        handler.sendEmptyMessageDelayed(10001, 15000L);
        presenter.sendRawData(RoomDataUtils.buildResetRequest(mapId));
    }

    /**
     * Replaces every label view with one per room, placed at the points that
     * optimizeRoomBoundaries returns. A room with no matching point gets no label.
     */
    private void refreshRoomLabels() {
        if (mSvMapEditer == null) {
            // do nothing
        } else {
            List rooms = mSvMapEditer.getRoomBoundaryList();
            removeRoomLabelViews();
            List labelPoints = RoomDataUtils.optimizeRoomBoundaries(rooms);
            for (int i = 0; i < rooms.size(); i++) {
                LucyRoomBoundaryBean room = (LucyRoomBoundaryBean) rooms.get(i);
                View labelView = LayoutInflater.from(this).inflate(R.layout.room_info_on_mapmanager, null, false);
                ImageView iconView = labelView.findViewById(R.id.iv_room_type);
                TextView nameView = labelView.findViewById(R.id.tv_room_name);
                String roomName = room.getRoomName();
                int roomTypeId = room.getRoomTypeId();
                if (!TextUtils.isEmpty(roomName)) {
                    nameView.setText(roomName);
                }
                // The isCurrentViva check chooses between two sets of selected icon and text
                // colour.
                if (DeviceManager.isCurrentViva()) {
                    if (room.isSelected()) {
                        iconView.setImageResource(R.mipmap.ic_room_merge_selected);
                        nameView.setTextColor(activityResources.getColor(2131034144));
                    } else {
                        // roomTypeId indexes the secondary icon array directly, so it must lie
                        // within that array's range.
                        iconView.setImageResource(RoomDataUtils.getRoomIconIdsSecondary()[roomTypeId]);
                        nameView.setTextColor(activityResources.getColor(2131034362));
                    }
                } else {
                    if (room.isSelected()) {
                        iconView.setImageResource(R.mipmap.ic_room_checked_black_gold);
                        nameView.setTextColor(activityResources.getColor(2131034194));
                    } else {
                        iconView.setImageResource(RoomDataUtils.getRoomIconIdsSecondary()[roomTypeId]);
                        nameView.setTextColor(activityResources.getColor(2131034363));
                    }
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                if (i < labelPoints.size()) {
                    int labelX = (int) ((Point) labelPoints.get(i)).x;
                    int labelY = (int) ((Point) labelPoints.get(i)).y;
                    int[] labelSize = ScreenUtils.measureView(labelView);
                    int width = labelSize[0];
                    int height = labelSize[1];
                    // Margins centre the measured view on the point. For example, point (300, 200)
                    // and a 120×40 view give margins 240 and 180.
                    layoutParams.leftMargin = (labelX - width / 2);
                    layoutParams.topMargin = (labelY - height / 2);
                    // Each label is inserted at child index 1, which places it before the labels
                    // added earlier.
                    mRelMapRegion.addView(labelView, 1, layoutParams);
                }
            }

        }
    }

    private void removeRoomLabelViews() {
        // Removing a child shifts the later ones down. Stepping i back makes the next child, now
        // at index i, get checked too. Only iv_lucy_map and sv_map_editer are kept.
        for (int i = 0; i < mRelMapRegion.getChildCount(); i++) {
            View child = mRelMapRegion.getChildAt(i);
            if ((child.getId() == R.id.iv_lucy_map)
                    || (child.getId() == R.id.sv_map_editer)) {
                continue;
            }

            mRelMapRegion.removeView(child);
            i -= 1;
        }
    }

    /**
     * roomEditMode is reset only at the end because the branches below depend on the mode being left.
     */
    private void exitEditMode() {
        // Puts back the navigation bar, hides the prompt and reset controls, and clears the
        // selection. Then each mode undoes its own overlay.
        mLinNav.setVisibility(View.VISIBLE);
        mTVOperateDes.setVisibility(View.INVISIBLE);
        mLinReset.setVisibility(View.INVISIBLE);
        clearRoomSelection();
        setTitleRes(2131624874);
        if (3 == roomEditMode) {
            mIvLucyMap.setImageBitmap(mapBitmap);
            mTVMerge.setVisibility(View.INVISIBLE);
            mTVMergeWarning.setVisibility(View.INVISIBLE);
            refreshMapImage();
            refreshRoomLabels();
        } else if (2 == roomEditMode) {
            mTVDivideHint.setVisibility(View.INVISIBLE);
            mSvMapEditer.clearVirtualWalls();
            refreshMapImage();
        } else {
            refreshRoomLabels();
        }
        roomEditMode = 0;
    }

    /**
     * Renames are sent to the rest of the app as an event, not as a request to the robot. The
     * event carries the padding-free boundaries scaled back to map pixels, and the naming type is
     * set to CUSTOM first.
     */
    private void submitRoomBoundaries() {
        SessionState.setSessionActive(true);
        SessionState.getInstance().getMapState().setRoomNamingType(RoomNamingType.CUSTOM);
        RoomBoundaryInfoEvent event = new RoomBoundaryInfoEvent();
        // The boundary list is tagged as a segmentation modification only when the last scene
        // reported one.
        if (roomModified) {
            event.setMapPathType(ZoneType.ROOM_SEGMENTATION_MODIFY);
        }
        event.setNeedUpdateLucyCleanParam(true);
        event.setLucyRoomBoundaryBeanList(scaleRoomsDown(mSvMapEditer
                .getRoomBoundaryListRemovePadding(), scale));
        EventBus.getDefault().post(event);
    }

    /**
     * Updates every room with a matching id, then sets the list back on the view so the view takes
     * in the change.
     */
    private void updateRoomNameAndType(LucyMapEditerSurfaceView editView,
                                       int roomId, int roomTypeId, String roomName) {
        List rooms = editView.getRoomBoundaryList();
        for (int i = 0; ; i++) {
            if (i >= rooms.size()) {
                editView.setRoomBoundaryList(rooms);
                return;
            }
            LucyRoomBoundaryBean room = (LucyRoomBoundaryBean) rooms.get(i);
            if (room.getRoomId() == roomId) {
                room.setRoomName(roomName);
                room.setRoomTypeId(roomTypeId);
            }
        }
    }

    private void showConfirmDialog() {
        // The first listener stops the session through the presenter. The second listener does
        // nothing.
        CustomDialogFragment.CustomDialogLauncher.show((FragmentActivity) activity,
                activityResources.getString(2131625018),
                activityResources.getString(2131624037),
                activityResources.getString(2131624336),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.stopSession();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
    }

    /**
     * 0 selected shows only the prompt. 1 selected shows the merge button disabled, with the
     * warning. 2 or more runs the JNI merge check, which enables the button or shows the warning.
     */
    private void updateMergeButtons() {
        if (selectedCount == 0) {
            mTVOperateDes.setVisibility(View.VISIBLE);
            mTVMerge.setVisibility(View.INVISIBLE);
            mTVMergeWarning.setVisibility(View.INVISIBLE);
        } else {
            mTVOperateDes.setVisibility(View.INVISIBLE);
            mTVMerge.setVisibility(View.VISIBLE);
            if (selectedCount < 2) {
                mTVMerge.setEnabled(false);
                mTVMergeWarning.setVisibility(View.VISIBLE);
            } else if (isSegmentationValid()) {
                mTVMerge.setEnabled(true);
                mTVMergeWarning.setVisibility(View.INVISIBLE);
            } else {
                mTVMerge.setEnabled(false);
                mTVMergeWarning.setVisibility(View.VISIBLE);
            }
        }
    }

    private void reloadRoomBoundaries() {
        List rooms;
        // When the device reports its own segmentation support ("1"), the stored boundaries are
        // always used. Otherwise, rooms detected from editingLabelMat are shown when
        // hasRoomLayoutChanged() returns true.
        if (SettingsStore.getSupportRoomSegmentByDev(DeviceManager.getCurrentDevice().iotId, true).equals("1") ?
                false : hasRoomLayoutChanged()) {
            // Detected rooms are in label Mat pixels, so they are scaled up to screen pixels. An
            // empty result leaves the view's previous boundaries in place, though labels are still
            // redrawn.
            rooms = scaleRoomBoundaries(RoomDataUtils.detectRooms(editingLabelMat), scale);
            if (rooms.size() > 0) {
                mSvMapEditer.updateRoomBoundaryList(rooms, true);
            }
        } else {
            rooms = SessionState.getInstance().getMapState().getMapData().getLucyMapPathMapInfoMode().getRoomBoundaries();
            if (rooms.size() > 0) {
                mSvMapEditer.updateRoomBoundaryList(scaleRoomBoundaries(rooms, scale), true);
            }
        }
        refreshRoomLabels();
    }

    private void applyRoomNameChange(LucyMapEditerSurfaceView editView,
                                     int roomId, int roomTypeId, String roomName) {
        // Labels are redrawn after the update so the new name and icon appear.
        updateRoomNameAndType(editView, roomId, roomTypeId, roomName);
        refreshRoomLabels();
    }

    /**
     * Counts selected rooms over the full boundary list, not the padding-free one.
     */
    private void countSelectedRooms() {
        selectedCount = 0;
        Iterator roomIterator = mSvMapEditer.getRoomBoundaryList().iterator();
        while (true) {
            if (!roomIterator.hasNext()) {
                return;
            }
            LucyRoomBoundaryBean room = (LucyRoomBoundaryBean) roomIterator.next();
            if (room.isSelected()) {
                selectedCount += 1;
            }
        }
    }

    /**
     * Shared setup for every mode: hides the navigation bar and merge controls and shows the
     * prompt. The reset control is shown only in split and merge modes, and the divide hint only
     * in split mode. A mode outside 1 to 3 gets only the shared part.
     */
    private void setEditMode(int mode) {
        roomEditMode = mode;
        mLinNav.setVisibility(View.INVISIBLE);
        mTVMerge.setVisibility(View.INVISIBLE);
        mTVMergeWarning.setVisibility(View.INVISIBLE);
        mTVOperateDes.setVisibility(View.VISIBLE);
        mLinReset.setVisibility(View.INVISIBLE);
        if (1 == mode) {
            mTVOperateDes.setText(2131624914);
            mSvMapEditer.setCurDrawType(LucyMapEditerSurfaceView.DrawType.ROOM_SELECT);
            setTitleRes(2131624880);
        } else if (2 == mode) {
            mTVOperateDes.setText(2131624907);
            setTitleRes(2131624873);
            mSvMapEditer.setCurDrawType(LucyMapEditerSurfaceView.DrawType.ROOM_SELECT);
            mTVDivideHint.setVisibility(View.VISIBLE);
            mLinReset.setVisibility(View.VISIBLE);
        } else if (3 == mode) {
            mTVOperateDes.setText(2131624913);
            setTitleRes(2131624877);
            mSvMapEditer.setCurDrawType(LucyMapEditerSurfaceView.DrawType.ROOM_SELECT);
            mLinReset.setVisibility(View.VISIBLE);
        }
    }
}
