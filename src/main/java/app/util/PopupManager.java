package app.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.BlowerProgressData;
import com.belrero.trifohome.bean.DetailFunctionBean;
import com.belrero.trifohome.bean.ErrorMsgItem;
import com.belrero.trifohome.bean.LucyMapManageInfoBean;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;
import com.belrero.trifohome.bean.viva.VivaCleanParams;
import com.belrero.trifohome.ui.popwindows.ClockModePopupWindow;
import com.belrero.trifohome.ui.popwindows.FunctionPopup;
import com.belrero.trifohome.ui.popwindows.MoppingPopup;
import com.belrero.trifohome.ui.popwindows.RenameRoomPopupWindow;
import com.belrero.trifohome.ui.popwindows.RoomCleanPopupWindow;
import com.belrero.trifohome.ui.popwindows.RoomCustomCleanVivaPopupWindows;
import com.belrero.trifohome.ui.popwindows.TipPopup;
import com.belrero.trifohome.ui.popwindows.WaterVolumePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialog.CommonDialog;
import app.listener2.ItemClickListener;
import app.popup.AbnormalPopup;
import app.popup.ErrorListPopup;
import app.popup.LevelPopup;
import app.popup.MessagePopup;
import callback.DataSelectListener;

/**
 * One place that opens, refreshes and closes the popups of the robot screens (detail, manual
 * control, plans). Each kind of popup is held once, so a second show replaces the first and the
 * screens can ask whether it is open.
 */
public class PopupManager {

    private static volatile PopupManager instance;

    private ErrorListPopup errorListPopup;
    private MessagePopup errorDetailPopup;
    private WaterVolumePopup blowerLevelPopup;
    private LevelPopup blowerProgressPopup;
    private MoppingPopup dataPopup;
    private FunctionPopup detailPopup;
    private RoomCustomCleanVivaPopupWindows roomCleanPopup;
    private RoomCleanPopupWindow cleanSetupPopup;
    private ClockModePopupWindow selectPopup;
    private MessagePopup updatePopup;
    private TipPopup infoPopup;
    private CommonDialog customDialog;
    private boolean dialogShowing = false;
    /** The firmware version last offered per device, so one version is offered once. */
    private final Map<String, String> offeredVersions = new HashMap<>();

    public static PopupManager getInstance() {
        if (instance == null) {
            synchronized (PopupManager.class) {
                if (instance == null) {
                    instance = new PopupManager();
                }
            }
        }
        return instance;
    }

    /** Slider moves of the blower popup; onFinished when it closes. */
    public interface ProgressListener {
        void onProgress(int progress);

        void onFinished();
    }

    /** The clean parameters the user saved in a room clean popup. */
    public interface CleanParamsCallback {
        default void onConfirm(VivaCleanParams cleanParams) {
            onCleanParams(cleanParams);
        }

        default void onCleanParams(VivaCleanParams cleanParams) {
        }
    }

    /** A confirm button (dialogs) or a start action (room clean popup). */
    public interface SimpleCallback {
        default void onConfirm() {
        }

        default void onAction() {
        }
    }

    /** Changes made in the clean setup popup. */
    public interface CleanSettingsListener {
        void onRegionsChanged(List<LucyRoomBoundaryBean> updateRegions);

        void onLevelChanged(int level);

        void onRangeChanged(int range, int center);
    }

    private static boolean isShowing(PopupWindow popupWindow) {
        return popupWindow != null && popupWindow.isShowing();
    }

    private static void dismiss(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    // ---- dialog state ----

    /** A dialog of the screen is open: no update offer is laid over it. */
    public void setDialogShowing(boolean showing) {
        this.dialogShowing = showing;
    }

    /** Closes the update offer, the info tip and the confirm dialog. */
    public void dismissDialog() {
        dismiss(updatePopup);
        dismiss(infoPopup);
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }

    // ---- errors ----

    /**
     * The robot's current errors, listed under the anchor, heightOffset px lower (Viva robots get
     * their own list style). Tapping an error opens its explanation.
     */
    public void showErrorList(Activity activity, View anchor, List<ErrorMsgItem> errorMsgList, int heightOffset) {
        if (!isAlive(activity) || anchor == null) {
            return;
        }
        if (errorMsgList == null || errorMsgList.isEmpty()) {
            dismissErrorList();
            return;
        }
        // A new list for this screen and model: the one held may belong to a closed screen.
        dismiss(errorListPopup);
        errorListPopup = DeviceManager.isCurrentViva() ? new AbnormalPopup(activity) : new ErrorListPopup(activity);
        final List<ErrorMsgItem> items = new ArrayList<>(errorMsgList);
        errorListPopup.setItems(items);
        errorListPopup.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position >= 0 && position < items.size()) {
                    showErrorDetail(activity, anchor, items.get(position));
                }
            }
        });
        errorListPopup.showWithOffset(anchor, 0, heightOffset);
    }

    public void dismissErrorList() {
        dismiss(errorListPopup);
    }

    private void showErrorDetail(Activity activity, View anchor, ErrorMsgItem item) {
        if (!isAlive(activity)) {
            return;
        }
        dismiss(errorDetailPopup);
        errorDetailPopup = new MessagePopup(activity);
        errorDetailPopup.setTitle(item.getErrorMsg());
        errorDetailPopup.setContent(item.getErrorMsgInfomation());
        errorDetailPopup.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDetailPopup.dismiss();
            }
        });
        errorDetailPopup.show(anchor);
    }

    public void dismissErrorDetail() {
        dismiss(errorDetailPopup);
    }

    // ---- water / mopping level ----

    public void showBlowerLevelPopup(Activity activity, View anchor, int level,
                                     SeekBar.OnSeekBarChangeListener seekListener, ItemClickListener itemClickListener) {
        if (!isAlive(activity)) {
            return;
        }
        dismiss(blowerLevelPopup);
        blowerLevelPopup = new WaterVolumePopup(activity);
        blowerLevelPopup.setSeekListener(seekListener);
        blowerLevelPopup.setItemClickListener(itemClickListener);
        blowerLevelPopup.setProgress(level);
        blowerLevelPopup.setSelectedIndex(level);
        blowerLevelPopup.showAtAnchorDefault(anchor);
    }

    public boolean isBlowerLevelShowing() {
        return isShowing(blowerLevelPopup);
    }

    /** Marks the level the robot (or the user) set in the open popup. */
    public void updateBlowerLevel(Activity activity, int level) {
        if (blowerLevelPopup != null && isAlive(activity)) {
            blowerLevelPopup.setProgress(level);
            blowerLevelPopup.setSelectedIndex(level);
        }
    }

    public void dismissBlowerLevel() {
        dismiss(blowerLevelPopup);
    }

    // ---- suction (blower) slider ----

    /**
     * Opens the suction slider at the progress in use, or refreshes it when refresh is true and it
     * is already open. The progress is reported when the finger lifts.
     */
    public void showBlowerProgress(Activity activity, View anchor, BlowerProgressData progressData,
                                   ProgressListener listener, boolean refresh) {
        if (!isAlive(activity)) {
            return;
        }
        int progress = progressData.getCurUsedProgress();
        if (refresh && isShowing(blowerProgressPopup)) {
            blowerProgressPopup.setProgress(progress);
            blowerProgressPopup.setLevel(progress);
            return;
        }
        dismiss(blowerProgressPopup);
        blowerProgressPopup = new LevelPopup(activity);
        blowerProgressPopup.setProgress(progress);
        blowerProgressPopup.setLevel(progress);
        blowerProgressPopup.setSeekListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                if (fromUser) {
                    blowerProgressPopup.setLevel(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                progressData.setSettingBySelf(true);
                progressData.setSettingProgress(seekBar.getProgress());
                listener.onProgress(seekBar.getProgress());
            }
        });
        blowerProgressPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onFinished();
            }
        });
        blowerProgressPopup.showWithDim(activity, anchor);
    }

    /** Closes the suction slider and lifts its dimming of the window. */
    public void resetWindowAndDismissProgress(Activity activity) {
        if (blowerProgressPopup != null) {
            blowerProgressPopup.hideMask();
        }
        dismiss(blowerProgressPopup);
    }

    // ---- mopping period and duty ----

    public void showDataPopup(Activity activity, View anchor, DataSelectListener listener) {
        if (!isAlive(activity)) {
            return;
        }
        dismiss(dataPopup);
        dataPopup = new MoppingPopup(activity);
        dataPopup.setConfirmListener(listener);
        dataPopup.showAtCenter(anchor);
    }

    public void dismissDataPopup() {
        dismiss(dataPopup);
    }

    // ---- function bar ----

    public void showDetailFunctionPopup(Activity activity, View anchor, List<DetailFunctionBean> functions,
                                        ItemClickListener listener) {
        if (!isAlive(activity)) {
            return;
        }
        dismiss(detailPopup);
        detailPopup = new FunctionPopup(activity);
        detailPopup.setFunctions(activity, functions, listener, 0);
        detailPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismissDetailPopup() {
        dismiss(detailPopup);
    }

    // ---- room custom clean ----

    /**
     * The custom clean popup of the detail screen: saving hands the edited parameters to the
     * callback. When the robot's state does not allow a change, the user is asked first and the
     * clean is then started again with them (startCallback.onAction).
     */
    public void showRoomCleanPopup(Activity activity, View anchor, VivaCleanParams cleanParams, String mapName,
                                   List<LucyRoomBoundaryBean> rooms, List<LucyMapManageInfoBean> mapManageInfos,
                                   boolean hideCleanPlan, PopupWindow.OnDismissListener dismissListener,
                                   CleanParamsCallback callback, int robotStatus, SimpleCallback startCallback) {
        if (!isAlive(activity)) {
            return;
        }
        dismiss(roomCleanPopup);
        roomCleanPopup = new RoomCustomCleanVivaPopupWindows(activity);
        roomCleanPopup.setHideCleanPlan(hideCleanPlan);
        roomCleanPopup.setMapName(mapName);
        roomCleanPopup.setMapManageInfos(mapManageInfos);
        roomCleanPopup.setParams(cleanParams);
        roomCleanPopup.setRoomBoundaries(rooms);
        final RoomCustomCleanVivaPopupWindows popup = roomCleanPopup;
        roomCleanPopup.setSaveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final VivaCleanParams editParams = popup.getEditParams();
                if (callback == null || editParams == null) {
                    return;
                }
                if (popup.canChangeCleanSetting() || startCallback == null) {
                    callback.onConfirm(editParams);
                    return;
                }
                // The robot is at work with other passes: the new parameters restart the clean
                // once the user agrees.
                showCustomDialog(activity, new SimpleCallback() {
                    @Override
                    public void onConfirm() {
                        callback.onConfirm(editParams);
                        startCallback.onAction();
                    }
                }, null);
            }
        });
        roomCleanPopup.setDismissCallback(new RoomCleanPopupWindow.PanelDismissListener() {
            @Override
            public void onDismiss() {
                popup.dismiss();
            }
        });
        roomCleanPopup.setOnDismissListener(dismissListener);
        roomCleanPopup.showAtAnchorDefault(anchor);
    }

    /** The same popup for a plan: no plan list, no start. */
    public void showRoomCleanPopupAlt(Activity activity, View anchor, VivaCleanParams cleanParams, String mapName,
                                      List<LucyRoomBoundaryBean> rooms, PopupWindow.OnDismissListener dismissListener,
                                      CleanParamsCallback callback) {
        showRoomCleanPopup(activity, anchor, cleanParams, mapName, rooms, null, true, dismissListener, callback, -1, null);
    }

    public boolean isRoomCleanShowing() {
        return isShowing(roomCleanPopup);
    }

    public void refreshRoomCleanRegions(List<LucyRoomBoundaryBean> rooms) {
        if (isShowing(roomCleanPopup)) {
            roomCleanPopup.refreshRoomBoundaries(rooms);
        }
    }

    // ---- clean setup (Lucy) ----

    /**
     * The Lucy clean setup: suction and water for the whole clean, or per room. On confirm the
     * levels and the rooms' parameters are handed to the listener.
     */
    public void showCleanSetupPopup(Activity activity, View anchor, BlowerProgressData blowerData, int waterLevel,
                                    boolean designate, String mapName, List<LucyRoomBoundaryBean> rooms,
                                    VivaCleanParams cleanParams, PopupWindow.OnDismissListener dismissListener,
                                    CleanSettingsListener listener) {
        if (!isAlive(activity)) {
            return;
        }
        dismiss(cleanSetupPopup);
        cleanSetupPopup = new RoomCleanPopupWindow(activity);
        final RoomCleanPopupWindow popup = cleanSetupPopup;
        popup.setMapName(mapName);
        popup.setRooms(rooms);
        // it opens at the robot's suction and water level
        popup.applySuctionPower(blowerData.getCurUsedProgress(), true);
        popup.applySuctionPowerLabel(blowerData.getCurUsedProgress(), true);
        popup.applyWaterMode(waterLevel, true);
        popup.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.saveRoomParams();
                listener.onRangeChanged(popup.getSuctionPower(), popup.getWaterMode());
                listener.onLevelChanged(popup.getEditMode());
                listener.onRegionsChanged(popup.getScaledRooms());
                popup.dismiss();
            }
        });
        popup.setDismissListener(new RoomCleanPopupWindow.PanelDismissListener() {
            @Override
            public void onDismiss() {
                popup.dismiss();
            }
        });
        popup.setOnDismissListener(dismissListener);
        popup.showAtBottom(anchor);
    }

    public boolean isCleanSetupShowing() {
        return isShowing(cleanSetupPopup);
    }

    public void refreshCleanRegions(List<LucyRoomBoundaryBean> rooms) {
        if (isShowing(cleanSetupPopup)) {
            cleanSetupPopup.setRooms(rooms);
            cleanSetupPopup.refreshRoomViews();
        }
    }

    public void dismissAllCleanPopups() {
        dismiss(roomCleanPopup);
        dismiss(cleanSetupPopup);
        dismiss(blowerLevelPopup);
        dismiss(dataPopup);
    }

    // ---- plans ----

    /** The weekday picker of a plan; repeat is the seven-character day string. */
    public void showSelectPopup(Activity activity, View anchor, String repeat, PopupWindow.OnDismissListener dismissListener,
                                ClockModePopupWindow.OnModesSelectedListener listener) {
        if (!isAlive(activity)) {
            return;
        }
        dismiss(selectPopup);
        selectPopup = new ClockModePopupWindow(activity);
        selectPopup.setModeString(repeat);
        selectPopup.setSelectionListener(listener);
        if (dismissListener != null) {
            selectPopup.setOnDismissListener(dismissListener);
        }
        selectPopup.showAtBottom(anchor);
    }

    // ---- dialogs ----

    /** Offers a new firmware version once per device and version. */
    public void showUpdateDialog(Activity activity, String version, String iotId, View.OnClickListener listener) {
        if (!isAlive(activity) || dialogShowing) {
            return;
        }
        if (version.equals(offeredVersions.get(iotId))) {
            return;
        }
        offeredVersions.put(iotId, version);
        dismiss(updatePopup);
        updatePopup = new MessagePopup(activity);
        updatePopup.setTitle(activity.getString(R.string.new_version_available, version));
        updatePopup.setContent(activity.getString(R.string.new_version) + " " + version);
        updatePopup.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePopup.dismiss();
                listener.onClick(v);
            }
        });
        updatePopup.show(activity.getWindow().getDecorView());
    }

    public void showInfoDialog(Activity activity) {
        if (!isAlive(activity) || isShowing(infoPopup)) {
            return;
        }
        infoPopup = new TipPopup(activity);
        infoPopup.showAtCenter(activity.getWindow().getDecorView());
    }

    /** Asks before a change that interrupts the robot's task: confirm goes on, cancel runs cancelListener. */
    public void showCustomDialog(Activity activity, SimpleCallback callback, View.OnClickListener cancelListener) {
        if (!isAlive(activity)) {
            return;
        }
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
        customDialog = new CommonDialog(activity);
        customDialog.setTitleText(activity.getString(R.string.change_clean_setting_tip));
        customDialog.setPositiveButton(activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.onConfirm();
            }
        });
        customDialog.setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(null);
                }
            }
        });
        customDialog.show();
    }

    // ---- room name ----

    /** Renames a room and picks its type, from the room editor. */
    public static void showSliderPopup(Activity activity, View anchor, int roomId, int roomTypeId, String roomName,
                                       PopupWindow.OnDismissListener dismissListener,
                                       RenameRoomPopupWindow.OnRoomNameConfirmListener confirmListener,
                                       RenameRoomPopupWindow.DismissRequestListener dismissRequestListener) {
        if (!isAlive(activity)) {
            return;
        }
        RenameRoomPopupWindow popup = new RenameRoomPopupWindow(activity);
        popup.setAreaId(roomId);
        popup.setRoomName(roomName);
        popup.setRoomType(roomTypeId);
        popup.setConfirmListener(confirmListener);
        popup.setDismissListener(dismissRequestListener);
        popup.setOnDismissListener(dismissListener);
        popup.showAtAnchorDefault(anchor);
    }
}
