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

import presenter.MapManagePresenter;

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

    private int roomEditMode = 0;
    private int selectedCount = 0;
    private int selectedRoomId = -1;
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

    private Mat roomLabelMat;
    private Mat editingLabelMat;
    private boolean hasRoomSegmentation;
    private boolean roomModified;
    private Bitmap mapBitmapCopy;
    private RoomSegmentationAppForJni segmentationApp;
    private boolean pendingWallAdd;
    private boolean pendingMerge;
    /** The map's picture when the robot answered; the robot's map after the answer replaces it. */
    private Bitmap answeredPic;

    public RoomEditorVivaActivity() {
        // The label mat is read once at construction from the session state current at that
        // moment.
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
        if (roomEditMode == 2) {
            mTVOperateDes.setVisibility(View.VISIBLE);
            mTVOperateDes.setText(2131624907);
        }
        if (sceneInfo != null) {
            // Any non-null scene update counts as the device's answer. It cancels the timeout and
            // clears both pending flags, whether or not the split or merge took effect.
            if (pendingWallAdd || pendingMerge) {
                handler.removeMessages(10001);
            }
            pendingWallAdd = false;
            pendingMerge = false;
            Iterator localIterator = sceneInfo.getMapLayers().getItemsList().iterator();
            while (localIterator.hasNext()) {
                ZoneInfo localZoneInfo = (ZoneInfo) localIterator.next();
                // roomModified is recomputed on every update. It is true only when some zone of
                // type ROOM_SEGMENTATION_MODIFY holds at least one room.
                if ((localZoneInfo.getType() != ZoneType.ROOM_SEGMENTATION_MODIFY)
                        || localZoneInfo.getRoomsCount() == 0) {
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
                ((MapManagePresenter) presenter).startMapSession();
            }
            SettingsStore.setRoomSegmentModify(DeviceManager.getCurrentDevice().iotId, roomModified);
            // The task is given the handler and 10000, the message handleMessage treats as
            // refreshed map data.
            ThreadPoolManager.getInstance().execute((new MapUpdateTask(sceneInfo,
                    handler, MapEditBaseActivity.config.getMapPath(), 0, 10000)));

        } else {
            // A null update is treated as a failed request. Only the operation still flagged
            // pending gets a toast, with split checked before merge. A reset sets no flag, so it
            // shows no toast here.
            release();
            if (pendingWallAdd) {
                handler.removeMessages(10001);
                showToastMessage(resources2.getString(2131624875));
                pendingWallAdd = false;
            } else if (pendingMerge) {
                handler.removeMessages(10001);
                showToastMessage(resources2.getString(2131624876));
                pendingMerge = false;
            }
        }
        // Reset is enabled only while the stored segmentation has been modified.
        mIVReset.setEnabled(roomModified);
        mLinReset.setEnabled(roomModified);
    }

    @Override
    protected void onBitmapReady(Bitmap paramBitmap) {
        if (paramBitmap != null) {
            // A mutable ARGB_8888 copy, so the source bitmap is left unchanged.
            mapBitmapCopy = paramBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        surfaceView = (LucyMapEditerSurfaceView) findViewById(R2.id.sv_map_editer);
        // Room editing is enabled only when the stored setting equals "1". Otherwise the screen
        // opens directly in rename mode with its title.
        hasRoomSegmentation = SettingsStore.getSupportRoomEdit(DeviceManager
                .getCurrentDevice().iotId).equals("1");
        if (hasRoomSegmentation) {
            setIvAddVisibility(View.VISIBLE);
            setIvAddImage(ThemeResources.roomEditAddIcon);
        }
        // Queries and reloads use a clone, so the session's label mat is not touched. When the
        // session has no mat, the empty Mat from the constructor remains.
        if (roomLabelMat != null) {
            editingLabelMat = roomLabelMat.clone();
        }
        surfaceView.setRoomEditState(true);
        surfaceView.setDrawRectFinishListen(new LucyMapEditerSurfaceView.
                RectFinishListener() {
            @Override
            public void onRoomClick(float paramFloat1, float paramFloat2) {
                float f = scale;
                // Taps arrive in view pixels and the label mat is in map pixels, so both are
                // divided by scale and truncated. With scale 2.5, a tap at (250, 100) looks up
                // pixel (100, 40). A result of -1 means no room there.
                int i = OpencvJniHelper.getInstance().getRoomIndexByPoint(editingLabelMat, (int) (paramFloat1 / f), (int) (paramFloat2 / f));
                if (-1 != i) {
                    try {
                        // In split mode only the first tap selects a room. Once selectedCount is
                        // above zero, further taps are ignored so the chosen room cannot change
                        // under a drawn wall.
                        if ((roomEditMode != 2) || (selectedCount <= 0)) {
                            onRoomClicked(i);
                        }
                    } catch (Exception localException) {
                        localException.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish() {
                // The wall is re-validated each time a stroke finishes. The surface view's active
                // state follows the result, and the hint is shown only when the wall is rejected.
                if ((roomEditMode == 2) && (!mSvMapEditer.getVirtualWallBeanList().isEmpty())) {
                    boolean bool = isVirtualWallSegmentValid();
                    if (!bool) {
                        mTVOperateDes.setVisibility(View.VISIBLE);
                        mTVOperateDes.setText(2131624906);
                    } else {
                        mTVOperateDes.setVisibility(View.INVISIBLE);
                    }
                    mSvMapEditer.setActiveState(bool);
                }
            }
        });
        surfaceView.setConfirmListen(new LucyMapEditerSurfaceView.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming with no wall drawn returns to room selection and restores the plain
                // map instead of sending anything.
                if (surfaceView.getVirtualWallBeanList().isEmpty()) {
                    mTVOperateDes.setVisibility(View.VISIBLE);
                    mTVOperateDes.setText(2131624907);
                    mSvMapEditer.setCurDrawType(LucyMapEditerSurfaceView.DrawType.ROOM_SELECT);
                    clearRoomSelection();
                    refreshMapImage();
                    return;
                }
                // Room edits require the robot state returned by AbleRoomEdit. Otherwise the
                // dialog offers to stop the current session.
                if (!RobotStatusEvent.Companion.AbleRoomEdit()) {
                    showConfirmDialog();
                    return;
                }
                Log.i("RoomEditorVivaActivity", "room size:" + surfaceView.getRoomBoundaryList().size());
                // A split adds a room, so it is refused once the room count reaches the limit from
                // the integer resource.
                if (surfaceView.getRoomBoundaryList().size() >= resources2.getInteger(2131296265)) {
                    showToastMessage(getString(2131624606));
                    return;
                }
                // Only the first wall is sent, scaled down from view to map coordinates, as a
                // two-point segment for selectedRoomId.
                VirtualWallBean localVirtualWallBean = (VirtualWallBean)
                        scaleWallsDown(surfaceView.getVirtualWallBeanList(), scale)
                                .get(0);
                ArrayList localArrayList = new ArrayList();
                localArrayList.add(new Point(localVirtualWallBean.getStartX(), localVirtualWallBean.getStartY()));
                localArrayList.add(new Point(localVirtualWallBean.getStopX(), localVirtualWallBean.getStopY()));
                ((MapManagePresenter) presenter).sendRawData(
                        RoomDataUtils.buildSplitRequest(mapId, selectedRoomId, localArrayList));
                // The 15 s timeout is armed before the request is in flight. pendingWallAdd must
                // be set after it so that a null scene update can report a failed split.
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
        return 2131361894;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int i = msg.what;
        // 10000: map data has been refreshed, 10001: request timed out
        if (10000 == i) {
            // The timeout is dropped as soon as refreshed data arrives. In the delayed block, grid
            // and bitmap must be reloaded before applyMapScale.
            handler.removeMessages(10001);
            handler.postDelayed(new Runnable() {
                int waits = 0;

                @Override
                public void run() {
                    // until the robot's map after the edit is in (for at most 15 s)
                    if (PicCache.loadPic(mapName) == answeredPic && ++waits < 50) {
                        handler.postDelayed(this, 300L);
                        return;
                    }
                    mapGrid = SessionState.getInstance().getMapState().getMapGrid();
                    mapBitmap = PicCache.loadPic(mapName);
                    applyMapScale(false);
                    mSvMapEditer.setCurDrawType(LucyMapEditerSurfaceView.DrawType.ROOM_SELECT);
                    clearRoomSelection();
                    if (roomEditMode == 2) {
                        mSvMapEditer.clearVirtualWalls();
                    } else if (roomEditMode == 3) {
                        updateMergeButtons();
                    }
                    // The editing mat is replaced with a fresh clone before reloadRoomBoundaries,
                    // which may detect rooms from it.
                    editingLabelMat = SessionState.getInstance().getMapState().getMapData().
                            getImgMatLucyRoomLabel().clone();
                    reloadRoomBoundaries();
                    release();
                }
            }, 300L);
        } else if (10001 == i) {
            release();
            pendingWallAdd = false;
            pendingMerge = false;
        }
    }

    @Override
    public void onDeviceStatus(ZoneInfo paramZone) {
    }

    @Override
    @OnClick({2131231735, 2131231373, 2131231371, 2131231372, 2131231986, 2131231366, 2131231734, 2131231959})
    public void onClick(View paramView) {
        int i = paramView.getId();

        if (i == 2131231735) {
            handleBackAction();
        } else {
            if (i == 2131231373) {
                setEditMode(1);
            } else if (i == 2131231371) {
                if (!RobotStatusEvent.Companion.AbleRoomEdit()) {
                    showConfirmDialog();
                    return;
                }
                setEditMode(2);
            } else if (i == 2131231372) {
                if (!RobotStatusEvent.Companion.AbleRoomEdit()) {
                    showConfirmDialog();
                    return;
                }
                setEditMode(3);
            } else if (i == 2131231366) {
                if (!RobotStatusEvent.Companion.AbleRoomEdit()) {
                    showConfirmDialog();
                    return;
                }
                ResetRoomDialogFragment.showWithListener(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View paramView) {
                        requestResetRooms();
                    }
                });
            } else if (i == 2131231959) {
                if (!RobotStatusEvent.Companion.AbleRoomEdit()) {
                    showConfirmDialog();
                    return;
                }
                // Merge sends the ids of selected rooms taken from the padding-free boundary list,
                // then flags the merge as pending.
                initView();
                handler.sendEmptyMessageDelayed(10001, 15000L);
                presenter.sendRawData(RoomDataUtils.buildMergeRequest(mapId,
                        RoomDataUtils.getSelectedRoomIdList(mSvMapEditer.getRoomBoundaryListRemovePadding())));
                pendingMerge = true;
            } else if (i == 2131231734) {
                RoomEditorHelpDialogFragment.display(this);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle paramBundle) {
        super.onCreate(paramBundle);
        StatusBarUtil.with(activity)
                .setStatusBarColor(ThemeResources.statusBarColor)
                .setStatusBarOverlay(false).apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * As a sticky subscriber, this also receives the last posted status when it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void robotStatusEventBus(RobotStatusEvent paramRobotStatusEvent) {
        robotStatus = paramRobotStatusEvent.getStatus();
    }

    /**
     * The segmentationApp field takes precedence when non-null; otherwise the instance from the
     * session map data is used.
     */
    private boolean isSegmentationValid() {
        RoomSegmentationAppForJni labelApp = SessionState.getInstance().getMapState()
                .getMapData().getLucyMapPathMapInfoMode().getSegmentationApp();
        int[] arrayOfInt = RoomDataUtils
                .getSelectedRoomIds(mSvMapEditer.getRoomBoundaryListRemovePadding());
        return (segmentationApp == null) ?
                OpencvJniHelper.getInstance().canRoomMergeByUser(labelApp, arrayOfInt) :
                OpencvJniHelper.getInstance().canRoomMergeByUser(segmentationApp, arrayOfInt);
    }

    /**
     * Only the first wall is checked, with endpoints divided by scale into map pixels. No wall
     * means invalid.
     */
    private boolean isVirtualWallSegmentValid() {
        List<?> virtualWall = mSvMapEditer.getVirtualWallBeanList();
        boolean bool = false;
        VirtualWallBean localVirtualWallBean =
                ((virtualWall.size() > 0) ? (VirtualWallBean) virtualWall.get(0) : null);
        if (localVirtualWallBean != null) {
            RoomSegmentationAppForJni localRoomSegmentationAppForJni =
                    SessionState.getInstance().getMapState().getMapData().getLucyMapPathMapInfoMode().getSegmentationApp();
            Point2dForJni localPoint2dForJni1 =
                    new Point2dForJni(localVirtualWallBean.getStartX() / scale,
                            localVirtualWallBean.getStartY() / scale);
            Point2dForJni localPoint2dForJni2 =
                    new Point2dForJni(localVirtualWallBean.getStopX() / scale,
                            localVirtualWallBean.getStopY() / scale);
            bool = (segmentationApp == null) ?
                            OpencvJniHelper.getInstance().canRoomSplitByUser(localRoomSegmentationAppForJni,
                                    localPoint2dForJni1, localPoint2dForJni2, selectedRoomId) :
                            OpencvJniHelper.getInstance().canRoomSplitByUser(segmentationApp,
                                    localPoint2dForJni1, localPoint2dForJni2, selectedRoomId);
        }
        return bool;
    }

    private void clearRoomSelection() {
        Iterator localIterator = mSvMapEditer.getRoomBoundaryList().iterator();
        while (localIterator.hasNext()) {
            LucyRoomBoundaryBean localLucyRoomBoundaryBean =
                    (LucyRoomBoundaryBean) localIterator.next();
            localLucyRoomBoundaryBean.setSelected(false);
        }
        selectedCount = 0;
    }

    private void handleBackAction() {
        // Without room segmentation support there is no mode list to return to, so back always
        // closes the screen.
        if (!hasRoomSegmentation) {
            closeActivity();
            return;
        }
        int i = roomEditMode;
        if (0 == i) {
            closeActivity();
        } else {
            // Leaving split mode with a drawn wall, or merge mode with a selection, asks for
            // confirmation before discarding it.
            if ((2 == i) && (!surfaceView.getVirtualWallBeanList().isEmpty())) {
                DropEditDialogFragment.showEditDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitEditMode();
                    }
                });
                return;
            }

            if ((3 == i) && (selectedCount != 0)) {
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
     * selectedRoomId is stored before the mode branch, because the split request and the split
     * validity check both read it later.
     */
    private void onRoomClicked(int paramInt) {
        selectedRoomId = paramInt;
        LucyRoomBoundaryBean localLucyRoomBoundaryBean =
                RoomDataUtils.findRoomById(mSvMapEditer.getRoomBoundaryList(), paramInt);
        int i = roomEditMode;
        if (1 == i) {
            if (localLucyRoomBoundaryBean != null) {
                final String roomName = localLucyRoomBoundaryBean.getRoomName();
                final int roomTypeId = localLucyRoomBoundaryBean.getRoomTypeId();
                localLucyRoomBoundaryBean.setSelected(true);
                refreshRoomLabels();
                countSelectedRooms();
                refreshMapImage();
                // The room stays highlighted only while the popup is open. Dismissing deselects it
                // and redraws labels and map.
                PopupManager.showSliderPopup(this, mIvBack, paramInt, roomTypeId, roomName,
                        new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                localLucyRoomBoundaryBean.setSelected(false);
                                refreshRoomLabels();
                                clearRoomSelection();
                                refreshMapImage();
                                if (mRelMapManage != null) {
                                    mRelMapManage.animate().translationY(0.0F).start();
                                }
                            }
                        }, new RenameRoomPopupWindow.OnRoomNameConfirmListener() {
                            @Override
                            public void onConfirm(int roomId, int newTypeId, String newName) {
                                if (isRoomNameDuplicate(roomId, newName)) {
                                    Log.i("RoomEditorVivaActivity", "has same name:" + newName);
                                    ToastUtils.showLong(2131624882);
                                    return;
                                }
                                // Nothing is applied or submitted when the name is unchanged, even
                                // if newTypeId differs.
                                if (!TextUtils.equals(roomName, newName)) {
                                    applyRoomNameChange(mSvMapEditer, roomId, newTypeId, newName);
                                    submitRoomBoundaries();
                                } else {
                                    Log.i("RoomEditorVivaActivity", "no change");
                                }
                            }
                        }, new RenameRoomPopupWindow.DismissRequestListener() {
                            @Override
                            public void onDismissRequest(final RenameRoomPopupWindow paramAnonymousRenameRoomPopupWindow) {
                                DropEditDialogFragment.showEditDialog(RoomEditorVivaActivity.this,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View paramAnonymous2View) {
                                                paramAnonymousRenameRoomPopupWindow.dismiss();
                                            }
                                        });
                            }
                        });
                // The map panel is lifted 150 px while the rename popup is open. The dismiss
                // listener returns it to 0.
                mRelMapManage.animate().translationY(-150.0F).start();
            }
        } else if (3 == i) {
            if (localLucyRoomBoundaryBean != null) {
                // Merge mode toggles selection, so a second tap on a room deselects it. The count
                // is recomputed before the merge buttons are updated.
                localLucyRoomBoundaryBean.setSelected(!localLucyRoomBoundaryBean.isSelected());
                countSelectedRooms();
                refreshMapImage();
                updateMergeButtons();
                refreshRoomLabels();
            }
        } else if ((2 == i) && (selectedCount == 0)) {
            localLucyRoomBoundaryBean.setSelected(true);
            countSelectedRooms();
            refreshMapImage();
            LucyRoomBoundaryBean localLucyRoomBoundaryBean2 =
                    RoomDataUtils.findRoomById(mSvMapEditer.getRoomBoundaryListRemovePadding(), paramInt);
            ArrayList localArrayList = new ArrayList();
            localArrayList.add(localLucyRoomBoundaryBean2);
            List localList = scaleRoomsDown(localArrayList, scale);
            List localArrayList2 = RoomDataUtils.optimizeRoomBoundaries(localList);
            Point localPoint =
                    ((Point) localArrayList2.get(0));
            double[] arrayOfDouble = RoomDataUtils.
                    findBoundaryRange((LucyRoomBoundaryBean) localList.get(0), (int) localPoint.y,
                            paramInt, editingLabelMat);
            // The split line is horizontal at the room's first label point, spans the room's x
            // range from findBoundaryRange, and overhangs 16 dp on each side. With range [40, 90],
            // y 60, scale 2 and 48 px for 16 dp, it runs from (32, 120) to (228, 120).
            int j = ScreenUtils.dp2px(16.0F);
            VivaMapEditSurfaceView localVivaMapEditSurfaceView = mSvMapEditer;
            // initial split line across the selected room, extended a little on both sides
            localVivaMapEditSurfaceView.addVirtualWall(new FloatPoint(Math.round(arrayOfDouble[0] * scale - j),
                            Math.round(localPoint.y * scale)),
                    new FloatPoint(Math.round(scale * arrayOfDouble[1] + j),
                            Math.round(localPoint.y * scale)));
        }
    }

    private Bitmap drawRoomBoundaries(List<LucyRoomBoundaryBean> paramList, Mat paramMat) {
        // Draws a filled polygon in the overlay colour over every unselected room, leaving
        // selected rooms showing the map beneath. Rooms with fewer than two points are skipped.
        // Each path is closed back to its first point.
        Bitmap localBitmap = Bitmap.createBitmap(paramMat.cols(), paramMat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(paramMat, localBitmap);
        Paint localPaint = new Paint();
        localPaint.setColor(App.getContext().getResources().getColor(2131034318));
        localPaint.setStrokeWidth(ScreenUtils.dp2px(2.0F));
        localPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        localPaint.setAntiAlias(true);
        Canvas localCanvas = new Canvas(localBitmap);
        for (int i = 0; ; i++) {
            if (i >= paramList.size()) {
                localCanvas.save();
                localCanvas.restore();
                return localBitmap;
            }
            LucyRoomBoundaryBean localLucyRoomBoundaryBean = (LucyRoomBoundaryBean) paramList.get(i);
            List localList = localLucyRoomBoundaryBean.getRoomBoundary();
            Path localPath = new Path();
            if ((localLucyRoomBoundaryBean.isSelected()) || (localList.size() < 2)) {
                continue;
            }
            for (int j = 0; j < localList.size(); j++) {
                int k = (int) ((Point) localList.get(j)).x;
                int m = (int) ((Point) localList.get(j)).y;
                if (j == 0) {
                    localPath.moveTo(k, m);
                    continue;
                }
                localPath.lineTo(k, m);
            }
            if (localList.size() > 0) {
                localPath.lineTo((int) ((Point) localList.get(0)).x, (int) ((Point) localList.get(0)).y);
            }
            localCanvas.drawPath(localPath, localPaint);
        }
    }

    private void refreshMapImage() {
        // With nothing selected the plain map is shown. Otherwise the map is copied into a Mat and
        // redrawn with unselected rooms covered.
        if (0 == selectedCount) {
            mIvLucyMap.setImageBitmap(mapBitmap);
        } else {
            Mat localMat = new Mat();
            Utils.bitmapToMat(mapBitmap, localMat);
            mIvLucyMap.setImageBitmap(drawRoomBoundaries(mSvMapEditer.getRoomBoundaryListRemovePadding(), localMat));
        }
    }

    /**
     * A name clashes only with a different room; the room being renamed may keep its own name.
     * TextUtils.equals also treats two null names as equal.
     */
    private boolean isRoomNameDuplicate(int paramInt, String paramString) {
        Iterator localIterator = mSvMapEditer.getRoomBoundaryList().iterator();
        while (true) {
            if (!localIterator.hasNext()) {
                return false;
            }
            LucyRoomBoundaryBean localLucyRoomBoundaryBean =
                    (LucyRoomBoundaryBean) localIterator.next();
            if ((localLucyRoomBoundaryBean.getRoomId() != paramInt) &&
                    (TextUtils.equals(paramString, localLucyRoomBoundaryBean.getRoomName()))) {
                return true;
            }
        }
    }

    // Returns false only when the rooms detected in the label mat carry the same ids as the stored rooms
    private boolean isRoomListUnchanged() {
        List<LucyRoomBoundaryBean> localList = SessionState.getInstance().getMapState().getMapData()
                .getLucyMapPathMapInfoMode().getRoomBoundaries();
        List<LucyRoomBoundaryBean> localList2 = RoomDataUtils.detectRooms(editingLabelMat);
        int i;
        // Two empty lists fall through to return true, and a size mismatch also returns true. Ids
        // are matched by membership only, so order does not matter. Any exception during matching
        // yields false.
        if ((localList.size() != 0) || (localList2.size() != 0)) {
            // Differing counts mean the detected rooms differ from the stored ones.
            if (localList.size() != localList2.size()) {
                return true;
            }

            try {
                for (i = 0; i < localList2.size(); i++) {
                    int id = localList2.get(i).getRoomId();
                    boolean eq = false;
                    for (int j = 0; j < localList.size(); j++) {
                        if (id == localList.get(j).getRoomId()) {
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
     * Reset arms the same 15 s timeout but sets no pending flag.
     */
    private void requestResetRooms() {
        initView();
        handler.sendEmptyMessageDelayed(10001, 15000L);
        presenter.sendRawData(RoomDataUtils.buildResetRequest(mapId));
    }

    private void refreshRoomLabels() {
        if (mSvMapEditer == null) {
            // do nothing
        } else {
            List localList = mSvMapEditer.getRoomBoundaryList();
            removeRoomLabelViews();
            List localArrayList = RoomDataUtils.optimizeRoomBoundaries(localList);
            for (int i = 0; i < localList.size(); i++) {
                LucyRoomBoundaryBean localLucyRoomBoundaryBean = (LucyRoomBoundaryBean) localList.get(i);
                View localView = LayoutInflater.from(this).inflate(2131362063, null, false);
                ImageView localImageView = (ImageView) localView.findViewById(2131231214);
                TextView localTextView = (TextView) localView.findViewById(2131232062);
                String str = localLucyRoomBoundaryBean.getRoomName();
                int j = localLucyRoomBoundaryBean.getRoomTypeId();
                if (!TextUtils.isEmpty(str)) {
                    localTextView.setText(str);
                }
                if (DeviceManager.isCurrentViva()) {
                    if (localLucyRoomBoundaryBean.isSelected()) {
                        localImageView.setImageResource(2131493606);
                        localTextView.setTextColor(resources2.getColor(2131034144));
                    } else {
                        // The room type id is used as an index into the icon array, so it must be
                        // within that array's bounds.
                        localImageView.setImageResource(RoomDataUtils.getRoomIconIdsSecondary()[j]);
                        localTextView.setTextColor(resources2.getColor(2131034362));
                    }
                } else {
                    if (localLucyRoomBoundaryBean.isSelected()) {
                        localImageView.setImageResource(2131493599);
                        localTextView.setTextColor(resources2.getColor(2131034194));
                    } else {
                        localImageView.setImageResource(RoomDataUtils.getRoomIconIdsSecondary()[j]);
                        localTextView.setTextColor(resources2.getColor(2131034363));
                    }
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                if (i < localArrayList.size()) {
                    int labelX = (int) ((Point) localArrayList.get(i)).x;
                    int labelY = (int) ((Point) localArrayList.get(i)).y;
                    int[] arrayOfInt = ScreenUtils.measureView(localView);
                    int width = arrayOfInt[0];
                    int height = arrayOfInt[1];
                    layoutParams.leftMargin = (labelX - width / 2);
                    layoutParams.topMargin = (labelY - height / 2);
                    // Each label is inserted at child index 1. The margins centre it on its point:
                    // a point (300, 200) with an 80×40 label gives margins 260 and 180.
                    mRelMapRegion.addView(localView, 1, layoutParams);
                }
            }

        }
    }

    private void removeRoomLabelViews() {
        // Removing a child shifts the later ones down. Stepping i back makes the next child, now
        // at index i, get checked too. Only iv_lucy_map and sv_map_editer are kept.
        for (int i = 0; i < mRelMapRegion.getChildCount(); i++) {
            View localView = mRelMapRegion.getChildAt(i);
            if ((localView.getId() == R.id.iv_lucy_map)
                    || (localView.getId() == R.id.sv_map_editer)) {
                continue;
            }

            mRelMapRegion.removeView(localView);
            i -= 1;
        }
    }

    /**
     * roomEditMode is reset only at the end because the branches below depend on the mode being left.
     */
    private void exitEditMode() {
        mLinNav.setVisibility(View.VISIBLE);
        mTVOperateDes.setVisibility(View.INVISIBLE);
        mLinReset.setVisibility(View.INVISIBLE);
        clearRoomSelection();
        setTitleRes(2131624874);
        int i = roomEditMode;
        if (3 == i) {
            mIvLucyMap.setImageBitmap(mapBitmap);
            mTVMerge.setVisibility(View.INVISIBLE);
            mTVMergeWarning.setVisibility(View.INVISIBLE);
            refreshMapImage();
            refreshRoomLabels();
        } else if (2 == i) {
            mTVDivideHint.setVisibility(View.INVISIBLE);
            mSvMapEditer.clearVirtualWalls();
            refreshMapImage();
        } else {
            refreshRoomLabels();
        }
        roomEditMode = 0;
    }

    private void submitRoomBoundaries() {
        // Boundaries are scaled back to map coordinates before posting. The type is marked
        // ROOM_SEGMENTATION_MODIFY only when the map already held modified segmentation.
        SessionState.setSessionActive(true);
        SessionState.getInstance().getMapState().setRoomNamingType(RoomNamingType.CUSTOM);
        RoomBoundaryInfoEvent localRoomBoundaryInfoEvent = new RoomBoundaryInfoEvent();
        if (roomModified) {
            localRoomBoundaryInfoEvent.setMapPathType(ZoneType.ROOM_SEGMENTATION_MODIFY);
        }
        localRoomBoundaryInfoEvent.setNeedUpdateLucyCleanParam(true);
        localRoomBoundaryInfoEvent.setLucyRoomBoundaryBeanList(scaleRoomsDown(mSvMapEditer
                .getRoomBoundaryListRemovePadding(), scale));
        EventBus.getDefault().post(localRoomBoundaryInfoEvent);
    }

    private void updateRoomNameAndType(LucyMapEditerSurfaceView paramLucyMapEditerSurfaceView,
                                       int paramInt1, int paramInt2, String paramString) {
        // Beans are updated in place and the same list is handed back to the view. Every bean with
        // a matching id is changed.
        List localList = paramLucyMapEditerSurfaceView.getRoomBoundaryList();
        for (int i = 0; ; i++) {
            if (i >= localList.size()) {
                paramLucyMapEditerSurfaceView.setRoomBoundaryList(localList);
                return;
            }
            LucyRoomBoundaryBean localLucyRoomBoundaryBean = (LucyRoomBoundaryBean) localList.get(i);
            if (localLucyRoomBoundaryBean.getRoomId() == paramInt1) {
                localLucyRoomBoundaryBean.setRoomName(paramString);
                localLucyRoomBoundaryBean.setRoomTypeId(paramInt2);
            }
        }
    }

    private void showConfirmDialog() {
        // The first listener stops the map session. The second does nothing.
        CustomDialogFragment.CustomDialogLauncher.show((FragmentActivity) activity,
                resources2.getString(2131625018),
                resources2.getString(2131624037),
                resources2.getString(2131624336),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View paramAnonymousView) {
                        ((MapManagePresenter) presenter).stopSession();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View paramAnonymousView) {
                    }
                });
    }

    private void updateMergeButtons() {
        // Zero selected shows the hint. One selected shows a disabled merge button with the
        // warning. Two or more enable merging only when the native check accepts the set.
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
        List localList;
        // When the device reports its own segmentation support ("1"), the stored boundaries are
        // always used. Otherwise, rooms detected from editingLabelMat are shown when
        // isRoomListUnchanged() returns true.
        if (SettingsStore.getSupportRoomSegmentByDev(DeviceManager.getCurrentDevice().iotId, true).equals("1") ?
                false : isRoomListUnchanged()) {
            localList = scaleRoomBoundaries(RoomDataUtils.detectRooms(editingLabelMat), scale);
            if (localList.size() > 0) {
                mSvMapEditer.updateRoomBoundaryList(localList, true);
            }
        } else {
            localList = SessionState.getInstance().getMapState().getMapData().getLucyMapPathMapInfoMode().getRoomBoundaries();
            if (localList.size() > 0) {
                mSvMapEditer.updateRoomBoundaryList(scaleRoomBoundaries(localList, scale), true);
            }
        }
        refreshRoomLabels();
    }

    private void applyRoomNameChange(LucyMapEditerSurfaceView paramLucyMapEditerSurfaceView,
                                     int paramInt1, int paramInt2, String paramString) {
        updateRoomNameAndType(paramLucyMapEditerSurfaceView, paramInt1, paramInt2, paramString);
        refreshRoomLabels();
    }

    /**
     * The count is rebuilt from the selected flags each time instead of being adjusted by one.
     */
    private void countSelectedRooms() {
        selectedCount = 0;
        Iterator localIterator = mSvMapEditer.getRoomBoundaryList().iterator();
        while (true) {
            if (!localIterator.hasNext()) {
                return;
            }
            LucyRoomBoundaryBean localLucyRoomBoundaryBean = (LucyRoomBoundaryBean) localIterator.next();
            if (localLucyRoomBoundaryBean.isSelected()) {
                selectedCount += 1;
            }
        }
    }

    /**
     * Every mode starts from the same hidden state. Reset is offered only in split (2) and merge
     * (3) modes.
     */
    private void setEditMode(int paramInt) {
        roomEditMode = paramInt;
        mLinNav.setVisibility(View.INVISIBLE);
        mTVMerge.setVisibility(View.INVISIBLE);
        mTVMergeWarning.setVisibility(View.INVISIBLE);
        mTVOperateDes.setVisibility(View.VISIBLE);
        mLinReset.setVisibility(View.INVISIBLE);
        if (1 == paramInt) {
            mTVOperateDes.setText(2131624914);
            mSvMapEditer.setCurDrawType(LucyMapEditerSurfaceView.DrawType.ROOM_SELECT);
            setTitleRes(2131624880);
        } else if (2 == paramInt) {
            mTVOperateDes.setText(2131624907);
            setTitleRes(2131624873);
            mSvMapEditer.setCurDrawType(LucyMapEditerSurfaceView.DrawType.ROOM_SELECT);
            mTVDivideHint.setVisibility(View.VISIBLE);
            mLinReset.setVisibility(View.VISIBLE);
        } else if (3 == paramInt) {
            mTVOperateDes.setText(2131624913);
            setTitleRes(2131624877);
            mSvMapEditer.setCurDrawType(LucyMapEditerSurfaceView.DrawType.ROOM_SELECT);
            mLinReset.setVisibility(View.VISIBLE);
        }
    }
}
