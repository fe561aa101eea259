/*
 * Shows a device's recorded-data files, lets the user start and stop recordings of several types,
 * and plays a live preview from the device on a SurfaceView. A RecordFilePresenter sends the
 * device requests and answers through the RecordListener callbacks, which fill fields such as
 * deviceIp, deviceMac, enableSecurity and the stream URLs. onRecordDelete builds RTMP and RTSP
 * URLs from stream info, and playMode, set by a sticky UdpRtspOrRtmpEvent, picks which one becomes
 * currentPlayUrl. Repeating messages 1 to 4, handled in handleMessage, poll the presenter on
 * timers. A selection mode in the file list disables the record and play buttons while batch
 * upload, delete and compress act on the checked files.
 */
package com.belrero.trifohome.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.RecordDataFileListAdapter;
import com.belrero.trifohome.bean.NetInfoBean;
import com.belrero.trifohome.event.UdpRtspOrRtmpEvent;
import com.belrero.trifohome.recorddata.AppRecordFileListStatus;
import com.belrero.trifohome.recorddata.AppRecordResult;
import com.belrero.trifohome.recorddata.AppRecordType;
import com.belrero.trifohome.recorddata.RecordDataFileBean;
import com.belrero.trifohome.ui.popwindows.RecordNameEditPopup;
import com.belrero.trifohome.ui.popwindows.RecordOperatePopup;
import com.belrero.trifohome.view.base.BaseActivity;

import app.cloud.CloudHostConfig;
import app.dialog.CommonDialog;
import event.DeviceOnlineEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.download.HttpHelper;
import app.download.ResponseCallback;
import app.listener2.RecordListener;
import app.player.StreamPlayer;
import presenter.RecordFilePresenter;
import app.theme2.ThemeResources;
import app.util.AesCrypto;
import app.util.DecorationUtils;
import app.util.DeviceManager;
import app.util.FileUtils2;
import app.util.HashUtils;
import app.util.MonitorHelper;
import app.util.NoopReporter;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import app.util.StoragePaths;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RecordDataActivity extends BaseActivity<RecordListener, RecordFilePresenter> implements RecordListener {
    @BindView(R.id.sur_play_video)
    SurfaceView mSurfaceView;
    @BindView(R.id.tv_cur_record_info)
    TextView mTvCurRecordInfo;
    @BindView(R.id.tv_storage_info)
    TextView mTvStorageInfo;
    @BindView(R.id.rec_record_data_file)
    RecyclerView mRecRecordDataFile;
    @BindView(R.id.bt_record_straight)
    Button mBtnRecordStraight;
    @BindView(R.id.record_data_type_straight_rgb)
    Button mBtnRecordStraightRgb;
    @BindView(R.id.record_data_type_straight_pcd)
    Button mBtnRecordStraightPcd;
    @BindView(R.id.bt_record_cloud)
    Button mBtnRecordCloud;
    @BindView(R.id.bt_record_cloud_photo)
    Button mBtnRecordCloudPhoto;
    @BindView(R.id.bt_record_stop)
    Button mBtnRecordStop;
    @BindView(R.id.bt_play_stop)
    Button mBtnPlayStop;
    @BindView(R.id.con_operate)
    ConstraintLayout mConOperate;

    private RecordDataFileListAdapter fileListAdapter;
    private List<RecordDataFileBean> fileList = new ArrayList<>();
    /**
     * Period in milliseconds for the repeating messages 1 and 2, and the first delay of message 2.
     */
    private final int timeoutMs = 3000;
    private final static String TAG = RecordDataActivity.class.getName();
    /**
     * Selection value that the next title-button press applies to every file; it is flipped after
     * each press. Entering selection mode sets it false, so that first press clears every check
     * and the next press checks all.
     */
    private boolean allSelected = false;
    /**
     * Becomes "1" when the stream info arrives encrypted; it stays empty until onRecordChanged
     * sets it, and while it is empty onRecordDelete re-requests instead of parsing.
     */
    private String enableSecurity = "";
    /**
     * Counts the re-requests onRecordDelete makes while enableSecurity is still empty; parsing is
     * forced once it reaches 3.
     */
    private int retryCount = 0;

    /**
     * Fourth field of the stream info, or "0" when that field is absent; "1" makes startPlayback
     * send message 3 or 4 according to playMode.
     */
    private String streamFlag = "0";
    /**
     * The four URLs below are rebuilt on each parsed stream info; the _cg variants are chosen only
     * when useCgStream is true and DeviceManager.isCurrentLucyOrViva() holds.
     */
    private String playUrl = "";
    private String cgPlayUrl = "";
    private String rtspUrl = "";
    private String rtspCgUrl = "";
    /**
     * An empty value means no stream is known yet; the play button then requests info instead of
     * playing.
     */
    private String currentPlayUrl = "";
    private int playMode = 1;  // 1: RTMP stream, 2: RTSP stream

    private String deviceIp = "";
    private String deviceMac = "";
    private StreamPlayer player;
    /**
     * Starts false, so getRtmpUrl and getRtspUrl return the plain URLs unless something sets it.
     */
    private boolean useCgStream = false;
    /**
     * Flipped by the play/stop button and cleared when selection mode stops playback.
     */
    private boolean playing = false;

    private RecordOperatePopup filePopup;
    /**
     * Row view of the last long press; its background is reset to transparent on the next long
     * press.
     */
    private View lastSelectedView;
    private CommonDialog updateDialog;
    private RecordNameEditPopup recordPopup;
    /**
     * Both sizes are kept as decimal strings, parsed as floats and divided by 1024 in
     * updateStorageInfo.
     */
    private String totalSpace = "0";
    private String freeSpace = "0";

    private String currentFileName = "";
    /**
     * Set by each record button and overwritten by record_clean_type from every status report.
     */
    private int recordType = AppRecordType.APP_RECORD_MOVE.getValue();
    /**
     * AppRecordResult code as a string; a value equal to RECORD_RESULT_OK's value means no error.
     */
    private String recordResult = AppRecordResult.RECORD_RESULT_OK.getValue() + "";
    private String recordingFile = "";

    /**
     * JSON file fetched at startup by downloadConfig and copied into SettingsStore.
     */
    private static final String RECORD_TOOL_CONFIG_URL = "https://" + CloudHostConfig.currentHost
            + "/Oauth/Lucy_record_data_tool/Lucy_record_data_tool_v1.json";

    @Override
    protected int getLayoutId() {
        return R.layout.lucy_activity_record_data;
    }

    /**
     * Starts the screen. It first shows status from the default fields and binds a player to the
     * surface. It then asks the presenter to load data and toggle recording, and 50 ms later calls
     * resumeRecord and startPlayback. Message 1 starts at once and message 2 after timeoutMs, and
     * each keeps repeating every timeoutMs.
     */
    @Override
    protected void initData() {
        setTitleRes(R.string.tm_0_1_13);
        setTitleVisibility(View.VISIBLE);
        setTitleText(activityResources.getString(R.string.lucy_record_data));
        updateStorageInfo();
        updateRecordInfo(recordResult, recordingFile);
        player = new StreamPlayer(this, mSurfaceView);
        player.setHandler(handler);
        presenter.loadRecordData();
        presenter.toggleRecord();
        // Posted 50 ms later, so these two calls run after the current initialization pass has
        // returned to the main loop.
        mIvBack.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.resumeRecord();
                presenter.startPlayback();
            }
        }, 50);
        handler.sendEmptyMessageDelayed(2, timeoutMs);
        handler.sendEmptyMessage(1);
        addLayoutListener();
        initFileList(getContext2());
        downloadConfig(RECORD_TOOL_CONFIG_URL);
    }

    /**
     * Runs once at the first global layout, when the screen width can be used to size the surface,
     * and then removes itself so later layouts do not resize again.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            adjustSurfaceHeight();
            mIvBack.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    };

    private void addLayoutListener() {
        mIvBack.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Saves the response as Lucy_record_data_tool_v1.json under StoragePaths.rootDir. When
     * progress reports 100 it reads the file back and stores its text through
     * SettingsStore.setRecordDataFileName. Failures are only reported, and any stored value stays
     * as it was.
     */
    private void downloadConfig(String urlAddr) {
        HttpHelper.get(urlAddr, new ResponseCallback.FileDownloadCallback(StoragePaths.rootDir, "Lucy_record_data_tool_v1.json") {
            @Override
            public void onFailure(Call call, Exception e) {
                NoopReporter.getInstance().report("okHttpDownloadFile onFailure message=" + e.getMessage());
            }

            @Override
            public void onProgress(Call call, float progress, long total) {
                super.onProgress(call, progress, total);
                NoopReporter.getInstance().report("okHttpDownloadFile onProgress progress=" + progress + " total=" + total);
                // An exact float comparison, so the file is read only on a callback that reports
                // exactly 100.
                if (progress == 100f) {
                    try {
                        String fileJson = FileUtils2.readTextFile(StoragePaths.rootDir + "Lucy_record_data_tool_v1.json");
                        SettingsStore.setRecordDataFileName(fileJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(File file) {
                if (file != null) {
                    NoopReporter.getInstance().report("okHttpDownloadFile onResponse getAbsolutePath=" + file.getAbsolutePath());
                }
            }
        });
    }

    /**
     * Builds the adapter over the current fileList instance. A tap toggles a check only in
     * selection mode, a long press opens the file menu, and the list starts outside selection
     * mode.
     */
    private void initFileList(Context contexts) {
        fileListAdapter = new RecordDataFileListAdapter(fileList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(contexts);
        mRecRecordDataFile.setLayoutManager(layoutManager);
        mRecRecordDataFile.addItemDecoration(DecorationUtils.createDividerWithoutLast(contexts));
        fileListAdapter.setOnItemClickListener((view, integer) -> onFileItemClick(view, integer)
        );

        fileListAdapter.setOnItemLongClickListener((view, integer) -> onFileItemLongClick(view, integer)
        );

        fileListAdapter.setSelectionMode(false);
        mRecRecordDataFile.setAdapter(fileListAdapter);
    }

    /**
     * Acts only in selection mode. It toggles the tapped row, then sets allSelected so the next
     * title press does the opposite. For example, with 3 files and all 3 now checked, allSelected
     * becomes false and the next press clears every check. With 2 of 3 checked it becomes true and
     * the next press checks all.
     */
    private void onFileItemClick(final View view, final int integer) {
        List<RecordDataFileBean> fileBeanList = fileListAdapter.getFileList();
        if (fileBeanList == null || fileBeanList.size() <= 0) {
            return;
        }

        if (fileListAdapter.isSelectionMode()) {
            RecordDataFileBean fileBean = fileBeanList.get(integer);
            fileBean.setFileSelected(!fileBean.isFileSelected());
            fileBeanList.set(integer, fileBean);
            fileListAdapter.setFileList(fileBeanList);

            if (getSelectedFileNames(fileListAdapter.getFileList()).size() == fileBeanList.size()) {
                allSelected = false;
                setTitleText(activityResources.getString(R.string.common_select_all));
            } else {
                allSelected = true;
                setTitleText(activityResources.getString(R.string.common_select_none));
            }
        }
    }

    /**
     * Outside selection mode, opens the menu for this single file. The view is remembered in
     * either mode, so its highlight is cleared on the next long press.
     */
    private void onFileItemLongClick(final View view, final int integer) {
        if (lastSelectedView != null) {
            lastSelectedView.setBackgroundColor(Color.TRANSPARENT);
        }
        if (!fileListAdapter.isSelectionMode()) {
            List<String> fileName = new ArrayList<>();
            fileName.add(fileListAdapter.getFileList().get(integer).getFile_name());
            showFileMenu(view, fileName);
        }
        lastSelectedView = view;
    }

    /**
     * Back leaves selection mode first and closes the screen only on a second press.
     */
    @Override
    public void onBackPressed() {
        if (fileListAdapter.isSelectionMode()) {
            exitSelectMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @OnClick({R.id.title_bar_iv_back, R.id.fl_back, R.id.btn_record_straight,
            R.id.btn_record_cloud_photo, R.id.btn_record_cloud, R.id.title_bar_tv_add, R.id.fl_title_right, R.id.btn_record_download,
            R.id.btn_record_delete, R.id.btn_record_zip, R.id.btn_record_stop, R.id.btn_play_stop,
            R.id.btn_record_straight_rgb, R.id.btn_record_straight_pcd
    })
    public void onClick(View view) {
        switch (view.getId()) {
            // Each record button stores its AppRecordType and opens the name popup; the device is
            // asked to record only after a non-empty name is entered in onRecordNameInput.
            case R.id.btn_record_straight:
                recordType = AppRecordType.APP_RECORD_MOVE.getValue();
                startRecord(recordType);
                break;
            case R.id.btn_record_straight_rgb:
                recordType = AppRecordType.APP_RECORD_MOVE_RGB.getValue();
                startRecord(recordType);
                break;
            case R.id.btn_record_straight_pcd:
                recordType = AppRecordType.APP_RECORD_MOVE_DEPTH.getValue();
                startRecord(recordType);
                break;
            case R.id.btn_record_cloud:
                recordType = AppRecordType.APP_RECORD_CLEAN_DEPTH.getValue();
                startRecord(recordType);
                break;
            case R.id.btn_record_cloud_photo:
                recordType = AppRecordType.APP_RECORD_CLEAN_RGB_DEPTH.getValue();
                startRecord(recordType);
                break;
            // The first press enters selection mode, disables all record and play buttons, and
            // stops any running playback. Every press then applies allSelected to all files and
            // flips it, alternating between clear-all and check-all.
            case R.id.title_bar_tv_add:
            case R.id.fl_title_right:
                if (!fileListAdapter.isSelectionMode()) {
                    mIvBack.setImageResource(R.drawable.lucy_icon_title_back);
                    fileListAdapter.setSelectionMode(true);
                    allSelected = false;
                    mConOperate.setVisibility(View.VISIBLE);
                    mBtnRecordStraight.setEnabled(false);
                    mBtnRecordStraightRgb.setEnabled(false);
                    mBtnRecordStraightPcd.setEnabled(false);
                    mBtnRecordCloud.setEnabled(false);
                    mBtnRecordCloudPhoto.setEnabled(false);
                    mBtnRecordStop.setEnabled(false);
                    mBtnPlayStop.setEnabled(false);
                    if (player != null) {
                        if (player.isPlaying()) {
                            stopPlay();
                            playing = false;
                        }
                    }
                }
                if (allSelected) {
                    setTitleText(activityResources.getString(R.string.common_select_all));
                } else {
                    setTitleText(activityResources.getString(R.string.common_select_none));
                }
                List<RecordDataFileBean> fileBeans = setAllSelected(fileListAdapter.getFileList(), allSelected);
                fileListAdapter.setFileList(fileBeans);
                allSelected = !allSelected;
                break;
            // The batch actions send the checked names and then leave selection mode at once; when
            // nothing is checked an empty list is still passed to the presenter.
            case R.id.btn_record_download:
                List<String> downloadFiles = getSelectedFileNames(fileListAdapter.getFileList());
                presenter.uploadFiles(downloadFiles);
                exitSelectMode();
                break;
            case R.id.btn_record_delete:
                List<String> delFiles = getSelectedFileNames(fileListAdapter.getFileList());
                presenter.deleteFiles(delFiles);
                exitSelectMode();
                break;
            case R.id.btn_record_zip:
                List<String> zipFiles = getSelectedFileNames(fileListAdapter.getFileList());
                presenter.compressFiles(zipFiles);
                exitSelectMode();
                break;
            // Stop clears the pending name and sends cleanRecord with an empty name and the
            // APP_RECORD_STOP type.
            case R.id.btn_record_stop:
                currentFileName = "";
                recordType =  AppRecordType.APP_RECORD_STOP.getValue();
                presenter.cleanRecord(currentFileName,recordType);
                break;
            case R.id.btn_play_stop:
                // With no URL yet, asks the presenter for stream info through resumeRecord, and
                // also calls pauseRecord while IP or MAC is still unknown. Otherwise the button
                // toggles playback and the playing flag together.
                if (TextUtils.isEmpty(currentPlayUrl)) {
                    presenter.resumeRecord();
                    if (TextUtils.isEmpty(deviceIp) || TextUtils.isEmpty(deviceMac)) {
                        presenter.pauseRecord();
                    }
                } else {
                    if (playing) {
                        stopPlay();
                    } else {
                        mSurfaceView.setVisibility(View.VISIBLE);
                        startPlayback();
                    }
                    playing = !playing;
                }
                break;
            case R.id.title_bar_iv_back:
            case R.id.fl_back:
                // The back controls share the back-key rule: leave selection mode first, otherwise
                // close.
                if (fileListAdapter.isSelectionMode()) {
                    exitSelectMode();
                } else {
                    closeActivity();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any open menu is dismissed first. The new menu opens below the anchor, lifted 20 dp, when
     * more than 180 dp remain between the anchor top and the screen bottom, and above it
     * otherwise. For example, with a screen height of 2000 px, an anchor top at 1700 and 180 dp
     * equal to 540 px, only 300 px remain, so it opens above. Dismissing the menu refreshes the
     * list.
     */
    private void showFileMenu(View anchor, final List<String> fileNames) {
        dismissFileMenu();
        try {
            filePopup = new RecordOperatePopup(activity);
            filePopup.setItemClickListener((view, position) -> onFileMenuItem(fileNames, view, position)
            );
            filePopup.setOnDismissListener(() -> refreshFileList()
            );
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int spaceBelow = App.getScreenHeight() - location[1];
            if (spaceBelow > ScreenUtils.dp2px(180.0F)) {
                filePopup.showAtAnchor(anchor, 0, -ScreenUtils.dp2px(20.0F));
            } else {
                filePopup.showAbove(anchor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Menu positions map as 0 upload, 1 compress, 2 delete after confirmation, and 3 the name-edit
     * dialog for the first file; the menu closes after any choice.
     */
    private void onFileMenuItem(final List<String> fileNames, final View view, final int position) {
        if (position == 0) {
            presenter.uploadFiles(fileNames);
        } else if (position == 1) {
            presenter.compressFiles(fileNames);
        } else if (position == 2) {
            showFilesDialog(fileNames);
        } else if (position == 3) {
            showConfirmDialog(fileNames.get(0));
        }
        dismissFileMenu();
    }

    private void dismissFileMenu() {
        if (filePopup != null && filePopup.isShowing()) filePopup.dismiss();
    }

    /**
     * Opens an input dialog prefilled with the file name that cannot be confirmed empty.
     * Dismiss-on-click is off, so each button handler below closes the dialog itself.
     */
    private void showConfirmDialog(final String fileName) {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        updateDialog = new CommonDialog(this);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setPositiveButton(R.string.lucy_record_cancel, (dialog, which) -> onDialogCancel(dialog, which));
        updateDialog.setNegativeButton(R.string.lucy_sure, (dialog, which) -> onDeleteConfirm(fileName, dialog, which));
        updateDialog.setTitleText(activityResources.getString(R.string.lucy_modify_cloud_file_name));
        updateDialog.setBodyVisibility(View.VISIBLE);
        updateDialog.setAllowEmptyInput(false);
        updateDialog.setDismissOnClick(false);
        View bodyView = App.getLayoutInflater().inflate(R.layout.dialog_input_file_name, null, false);
        updateDialog.setContentView(bodyView);
        updateDialog.setInputHint(activityResources.getString(R.string.lucy_cloud_new_name));
        updateDialog.setInputValue(fileName);
        updateDialog.show();
    }

    private void onDialogCancel(DialogInterface dialog, int which) {
        updateDialog.dismiss();
    }

    /**
     * Reads the edited text and passes it to presenter.renameFile together with an empty list and
     * the old name.
     */
    private void onDeleteConfirm(final String fileName, DialogInterface dialog, int which) {
        String newName = updateDialog.getInputValue();
        presenter.renameFile(new ArrayList<>(), fileName, newName);
        updateDialog.dismiss();
    }

    /**
     * Asks for confirmation before the chosen files are passed to presenter.deleteFiles.
     */
    private void showFilesDialog(final List<String> fileNames) {
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        updateDialog = new CommonDialog(this);
        updateDialog.setMessage(R.string.lucy_record_list_name);
        updateDialog.setPositiveButton(R.string.lucy_record_cancel, (dialog, which) -> onFilesDialogCancel(dialog, which));
        updateDialog.setNegativeButton(R.string.lucy_sure, (dialog, which) -> onFilesDialogConfirm(fileNames, dialog, which));
        updateDialog.show();
    }

    private void onFilesDialogCancel(DialogInterface dialog, int which) {
        updateDialog.dismiss();
    }

    private void onFilesDialogConfirm(final List<String> fileNames, DialogInterface dialog, int which) {
        presenter.deleteFiles(fileNames);
        dismissFileMenu();
        updateDialog.dismiss();
    }

    /**
     * Replaces any open name popup with a new one for this record type and centers it over the
     * back icon; the chosen name comes back through the callback.
     */
    private void startRecord(int cleanType) {
        dismissNamePopup();
        try {
            recordPopup = new RecordNameEditPopup(activity, cleanType);
            recordPopup.setCallback(name
                    -> onRecordNameInput(cleanType, name));
            recordPopup.showAtCenter(mIvBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty name keeps the popup open and shows an error toast. A non-empty one starts the
     * recording request and closes the popup.
     */
    private void onRecordNameInput(int type, String name) {
        currentFileName = name;
        if (!TextUtils.isEmpty(currentFileName)) {
            presenter.cleanRecord(currentFileName,type);
            dismissNamePopup();
        } else {
            showToastMessage(activityResources.getString(R.string.lucy_record_file_name_error));
        }
    }

    private void dismissNamePopup() {
        if (recordPopup != null && recordPopup.isShowing()) recordPopup.dismiss();
    }

    private void refreshFileList() {
        fileListAdapter.notifyDataSetChanged();
    }

    /**
     * Restores the back icon, title and all buttons. The checked flags on the beans are left as
     * they are until the next status report replaces the list with unchecked beans.
     */
    private void exitSelectMode() {
        mIvBack.setImageResource(R.drawable.cal_nav_bar_back_new_sel);
        fileListAdapter.setSelectionMode(false);
        mConOperate.setVisibility(View.GONE);
        setTitleText(activityResources.getString(R.string.lucy_record_data));
        fileListAdapter.notifyDataSetChanged();
        mBtnRecordStraight.setEnabled(true);
        mBtnRecordStraightRgb.setEnabled(true);
        mBtnRecordStraightPcd.setEnabled(true);
        mBtnRecordCloud.setEnabled(true);
        mBtnRecordCloudPhoto.setEnabled(true);
        mBtnRecordStop.setEnabled(true);
        mBtnPlayStop.setEnabled(true);
    }

    /**
     * Copies every status field and refreshes both labels. The list is replaced only when
     * canRefreshFileList allows it, so a poll does not reset rows while the user is working with
     * them. A null file list becomes an empty one.
     */
    @Override
    public void onRecordFileStatus(AppRecordFileListStatus statusData) {
        if (statusData != null) {
            recordResult = statusData.getRecord_result();
            recordingFile = statusData.getRecording_file();
            freeSpace = statusData.getFree_space();
            totalSpace = statusData.getTotal_space();
            recordType = statusData.getRecord_clean_type();
            updateStorageInfo();
            updateRecordInfo(recordResult, recordingFile);
            if (canRefreshFileList()) {
                List<AppRecordFileListStatus.FilesBean> allFiles = statusData.getFiles();
                if (allFiles != null) {
                    fileList = convertFileBeans(allFiles);
                } else {
                    fileList = new ArrayList<>();
                }
                fileListAdapter.setFileList(fileList);
            }
        }
    }

    /**
     * False while the file menu is showing, selection mode is on, or the name popup is showing.
     */
    private boolean canRefreshFileList() {
        return !((filePopup != null && filePopup.isShowing())
                || (fileListAdapter.isSelectionMode())
                || (recordPopup != null && recordPopup.isShowing()));
    }

    /**
     * Changes the same bean objects in place and returns a new list holding them, so the adapter's
     * current beans change as well.
     */
    private List<RecordDataFileBean> setAllSelected(final List<RecordDataFileBean> LFiles, final boolean selectStatus) {
        List<RecordDataFileBean> fileBeans = new ArrayList<>();
        for (RecordDataFileBean f : LFiles) {
            f.setFileSelected(selectStatus);
            fileBeans.add(f);
        }
        return fileBeans;
    }

    /**
     * Returns the names of the checked beans in list order, or an empty list if none is checked.
     */
    private List<String> getSelectedFileNames(final List<RecordDataFileBean> allFiles) {
        List<String> fileNames = new ArrayList<>();
        for (RecordDataFileBean fileBean : allFiles) {
            if (fileBean.isFileSelected()) {
                fileNames.add(fileBean.getFile_name());
            }
        }
        return fileNames;
    }

    /**
     * Copies each device entry into a new bean, always unchecked, keeping the device's order.
     */
    private List<RecordDataFileBean> convertFileBeans(final List<AppRecordFileListStatus.FilesBean> allFiles) {
        List<RecordDataFileBean> fileBeans = new ArrayList<>();
        for (AppRecordFileListStatus.FilesBean f : allFiles) {
            RecordDataFileBean recordDataFileBean = new RecordDataFileBean();
            recordDataFileBean.setState(f.getState());
            recordDataFileBean.setModify_time(f.getModify_time());
            recordDataFileBean.setFile_name(f.getFile_name());
            recordDataFileBean.setIs_directory(f.getIs_directory());
            recordDataFileBean.setFile_size(f.getFile_size());
            recordDataFileBean.setFile_num(f.getFile_num());
            recordDataFileBean.setFileSelected(false);
            fileBeans.add(recordDataFileBean);
        }
        return fileBeans;
    }

    /**
     * Empty sizes count as "0", and text that is not a number makes Float.parseFloat throw. Each
     * size is divided by 1024 and rounded to two decimals. For example, "1536" gives 1.5, and
     * "2049" gives 2.000977, then round(200.0977) = 200, so 2.0. The locals below shadow the
     * fields and hold the formatted text.
     */
    private void updateStorageInfo() {
        if (TextUtils.isEmpty(freeSpace)) {
            freeSpace = "0";
        }
        if (TextUtils.isEmpty(totalSpace)) {
            totalSpace = "0";
        }
        float freeKb = Float.parseFloat(freeSpace);
        float totalKb = Float.parseFloat(totalSpace);
        float freeMb = Math.round(freeKb / 1024 * 100) / 100F;
        float totalMb = Math.round(totalKb / 1024 * 100) / 100F;
        String freeSpace = ScreenUtils.formatDecimal(freeMb);
        String totalSpace = ScreenUtils.formatDecimal(totalMb);
        mTvStorageInfo.setText(String.format(activityResources.getString(R.string.lucy_storage_info), freeSpace, totalSpace));
    }

    /**
     * An OK result shows idle when no file is recording, or in-progress with the file name. Any
     * other code shows the stop reason with the numeric code and AppRecordResult.getName of it;
     * Integer.valueOf throws when the code is not numeric.
     */
    private void updateRecordInfo(String recordResult, String recordingFile) {
        String recordStatic = AppRecordResult.RECORD_RESULT_OK.getValue() + "";
        StringBuilder stringBuilder = new StringBuilder();
        if (recordStatic.equals(recordResult)) {
            if (TextUtils.isEmpty(recordingFile)) {
                stringBuilder.append(activityResources.getString(R.string.lucy_idle));
            } else {
                stringBuilder.append(activityResources.getString(R.string.record_in_progress)).append(" ").
                        append(activityResources.getString(R.string.tm_record_file_2_1)).append(recordingFile);
            }
        } else {
            stringBuilder.append(activityResources.getString(R.string.record_stop_reason)).
                    append(recordResult).append(" ").append(activityResources.getString(R.string.record_state_reason));
            stringBuilder.append(AppRecordResult.getName(Integer.valueOf(recordResult)));
        }
        mTvCurRecordInfo.setText(activityResources.getString(R.string.record_current_status) + stringBuilder.toString());
    }

    private void adjustSurfaceHeight() {
        // keep the preview at the product's video aspect ratio across the full screen width
        int screenWidth = App.getScreenWidth();
        // Multiplying before dividing keeps integer precision; for example, a width of 1080 with a
        // design of 1280 by 720 gives 720*1080/1280 = 607.
        int screenHeight = (DeviceManager.getCurrentProductType().getDesignHeight() * screenWidth)
                / DeviceManager.getCurrentProductType().getDesignWidth();
        final ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) mSurfaceView.getLayoutParams();
        params.height = screenHeight;
        mSurfaceView.setLayoutParams(params);
    }

    /**
     * With no URL, message 2 is fired at once to request stream info. When streamFlag is "1",
     * message 3 or 4 is chosen by playMode; otherwise only RTSP mode sends 4 here. A player
     * already playing a different URL is switched, and a stopped one is started fresh.
     */
    private synchronized void startPlayback() {
        if (TextUtils.isEmpty(currentPlayUrl) || handler == null) {
            handler.removeMessages(2);
            handler.sendEmptyMessage(2);
            return;
        }
        if (streamFlag.equals("1")) {
            if (playMode == 2) {
                handler.removeMessages(4);
                handler.sendEmptyMessage(4);
            } else if (playMode == 1) {
                handler.removeMessages(3);
                handler.sendEmptyMessage(3);
            }
        } else if (playMode == 2) {
            handler.removeMessages(4);
            handler.sendEmptyMessage(4);
        }
        if (player != null && player.isPlaying()) {
            if (!player.getUrl().equalsIgnoreCase(currentPlayUrl)) {
                switchPlayUrl();
            }
        } else {
            startPlay();
        }
    }

    /**
     * Starts the keepalive message that matches playMode and enables recording in the presenter.
     * It then replaces any player with a new StreamPlayer on the same surface and handler, and
     * opens and starts it on currentPlayUrl.
     */
    private synchronized void startPlay() {
        if (playMode == 1) {
            handler.removeMessages(3);
            handler.sendEmptyMessage(3);
        } else if (playMode == 2) {
            handler.removeMessages(4);
            handler.sendEmptyMessage(4);
        }
        presenter.setRecordEnabled(true);
        mBtnPlayStop.setText(activityResources.getString(R.string.lucy_stop_play));
        mSurfaceView.setVisibility(View.VISIBLE);
        if (null != player) {
            player.stopPlayback();
        }
        player = new StreamPlayer(this, mSurfaceView);
        player.setHandler(handler);
        player.setUrl(currentPlayUrl);
        player.openPlayer();
        player.startPlayback();
    }

    /**
     * Recording is disabled only when a player was actually playing. The surface is always hidden
     * and messages 3 and 4 are always cancelled.
     */
    private void stopPlay() {
        if (null != player && player.isPlaying()) {
            presenter.setRecordEnabled(false);
            player.stopPlayback();
        }
        mSurfaceView.setVisibility(View.GONE);
        mBtnPlayStop.setText(activityResources.getString(R.string.lucy_start_play));
        handler.removeMessages(3);
        handler.removeMessages(4);
    }

    private String getRtmpUrl() {
        if (DeviceManager.isCurrentLucyOrViva() && useCgStream) {
            return this.cgPlayUrl;
        } else {
            return this.playUrl;
        }
    }

    private String getRtspUrl() {
        if (DeviceManager.isCurrentLucyOrViva() && useCgStream) {
            return this.rtspCgUrl;
        } else {
            return this.rtspUrl;
        }
    }

    /**
     * Calls player.switchUrl only when the scheme changes between rtmp and rtsp. Moving from one
     * rtmp URL to another rtmp URL is only reported and keeps the old stream.
     */
    private void switchPlayUrl() {
        if (TextUtils.isEmpty(player.getUrl()) || TextUtils.isEmpty(currentPlayUrl)) {
            return;
        }
        if ((player.getUrl().startsWith("rtmp") && currentPlayUrl.startsWith("rtmp"))
                || (player.getUrl().startsWith("rtsp") && currentPlayUrl.startsWith("rtsp"))) {
            NoopReporter.getInstance().report("xxxxxxxxxxxxxxxxxxxxxx switchUrlPlay not real change play url");
        } else {
            player.switchUrl(currentPlayUrl);
        }
    }

    @Override
    public void onRecordNetInfo(NetInfoBean netInfoBean) {
        if (netInfoBean == null)
            return;
        deviceIp = netInfoBean.getIpAddress();
        deviceMac = netInfoBean.getMacAddress();
        deviceMac = deviceMac.replaceAll(":", "");
        deviceMac = deviceMac.toUpperCase();
    }

    @Override
    public void onRecordName(final String  deleteStatus) {
        NoopReporter.getInstance().report(TAG + " onOperateRecordResult " + deleteStatus);
        int status = Integer.parseInt(deleteStatus);
        if (AppRecordResult.RECORD_RESULT_OK.getValue() != status) {
            showToastMessage(activityResources.getString(R.string.lucy_record_rename_error) + deleteStatus + " "
                    + AppRecordResult.getName(status));
        }
    }

    /**
     * Expects at least three semicolon fields, with the IP at index 1 and the MAC at index 2;
     * fewer fields throw ArrayIndexOutOfBoundsException. For example, "x;host;aa:bb" gives IP
     * "host" and MAC "AABB".
     */
    @Override
    public void onRecordView(final String viewInfo) {

        String[] split = viewInfo.split(";");
        deviceIp = split[1];
        deviceMac = split[2];
        deviceMac = deviceMac.replaceAll(":", "");
        deviceMac = deviceMac.toUpperCase();

    }

    @Override
    public void onRecordUpload(final String  uploadStatic) {
        if (!TextUtils.isEmpty(uploadStatic)) {
            if (!uploadStatic.equals(AppRecordResult.RECORD_RESULT_OK.getValue() + "")) {
                showToastMessage(activityResources.getString(R.string.record_stop_reason) + uploadStatic + " "
                        + activityResources.getString(R.string.record_state_reason) + AppRecordResult.getName(Integer.parseInt(uploadStatic)));
            }
        }
    }

    /**
     * Parses stream info into play URLs. While the security setting is unknown, it re-requests up
     * to three times and returns without parsing. The fields are 0 id, 1 stream IP, 2 port, 3
     * optional flag, then in secure mode 4 user, 5 password and 6 path.
     */
    @Override
    public void onRecordDelete(final String streamInfo) {
        if ((TextUtils.isEmpty(this.enableSecurity) && this.retryCount < 3)) {
            this.retryCount++;
            presenter.startPlayback();
            presenter.pauseRecord();
            presenter.resumeRecord();
            return;
        }
        boolean enableSecurity = !TextUtils.isEmpty(this.enableSecurity) && this.enableSecurity.equals("1");
        String plainStreamInfo = streamInfo;
        // with security enabled the stream info arrives AES-encrypted and Base64-encoded
        if (enableSecurity) {
            try {
                byte[] base64InfoBytes = Base64.decode(streamInfo.getBytes(), Base64.DEFAULT);
                // The AES key is the first 16 characters of the HashUtils.md5Bytes result. If
                // ISO-8859-1 decoding fails, plainStreamInfo stays the still-encoded text.
                String md5Key = HashUtils.md5Bytes(HashUtils.keyPartOne).substring(0, 16);
                byte[] plainTextBytes = AesCrypto.decrypt(base64InfoBytes, md5Key);
                plainStreamInfo = new String(plainTextBytes, "ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String[] streamInfoList = plainStreamInfo.split(";");
        // Plain info needs at least 3 fields and secure info needs all 7; shorter info is dropped
        // without changing any URL.
        if (streamInfoList.length < (enableSecurity ? 7 : 3)) {
            return;
        }
        String streamId = streamInfoList[0];
        String ip = streamInfoList[1];
        String port = streamInfoList[2];
        streamFlag = "0";
        if (streamInfoList.length >= 4) {
            streamFlag = streamInfoList[3];
        }

        // Plain mode names the stream after the normalized MAC, and secure mode uses the path
        // field instead.
        String streamName = deviceMac;
        String user = "";
        String pass = "";
        String path = "";
        if (enableSecurity) {
            user = streamInfoList[4];
            pass = streamInfoList[5];
            path = streamInfoList[6];
            streamName = path;
        }

        String targetIp = deviceIp;
        String key = streamId;
        // Expiry is one hour ahead, in seconds since the epoch.
        long now = System.currentTimeMillis() / 1000;
        long expired = now + 3600;
        // A missing stream name or device IP re-requests the info instead of building URLs.
        if (TextUtils.isEmpty(streamName) || TextUtils.isEmpty(targetIp)) {
            presenter.pauseRecord();
            presenter.resumeRecord();
            return;
        }
        this.playUrl = MonitorHelper.getInstance().buildStreamUrl(key, ip, streamFlag, streamName, expired);
        this.cgPlayUrl = MonitorHelper.getInstance().buildStreamUrl(key, ip, streamFlag, streamName + "_cg", expired);
        if (!enableSecurity) {
            this.rtspUrl = "rtsp://" + targetIp + ":" + port + "/" + streamName;
            // The _cg stream uses the port two above the main one, for example "554" gives 556; a
            // port that is not numeric makes Integer.valueOf throw.
            this.rtspCgUrl = "rtsp://" + targetIp + ":" + (Integer.valueOf(port) + 2) + "/" + streamName + "_cg";
        } else {
            this.rtspUrl = "rtsp://" + user + ":" + pass + "@" + targetIp + ":" + port + "/" + path;
            this.rtspCgUrl = "rtsp://" + user + ":" + pass + "@" + targetIp + ":" + (Integer.valueOf(port) + 2) + "/" + path + "_cg";
        }

        // Only picks currentPlayUrl for the active mode; playback starts later through
        // startPlayback.
        if (this.playMode == 1) {
            this.currentPlayUrl = getRtmpUrl();
        } else if (this.playMode == 2) {
            this.currentPlayUrl = getRtspUrl();
        }
    }

    /**
     * Sticky, so an event posted before registration is delivered when onCreate registers.
     * currentPlayUrl stays empty if no stream info has been parsed yet.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void UdpRstpOrRtmpEventBus(UdpRtspOrRtmpEvent eventBuse) {
        if (eventBuse.isRtsp()) {
            this.playMode = 2;
            this.currentPlayUrl = getRtspUrl();
        } else {
            this.playMode = 1;
            this.currentPlayUrl = getRtmpUrl();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceOnlineEventBus(DeviceOnlineEvent event) {
        int onlineStatus = event.getStatus();
        // Status 1 hides the title popup and 0 shows it; other values are ignored.
        if (onlineStatus == 1) {
            dismissTitlePopup();
        } else if (onlineStatus == 0) {
            showTitlePopup();
        }
    }

    @Override
    public void onRecordChanged(String securityInfo) {
        // Empty security info is ignored, which keeps enableSecurity empty and onRecordDelete
        // retrying.
        if (!TextUtils.isEmpty(securityInfo)) {
            this.enableSecurity = ScreenUtils.parseSecurityInfo(securityInfo).getEnable_security();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering here delivers any sticky UdpRtspOrRtmpEvent before initData builds a URL.
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.statusBarColor)
                .setStatusBarOverlay(false)
                .apply();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListeners() {
        createPresenter();
    }

    /**
     * The presenter is bound to the current device before initData uses it.
     */
    public void createPresenter() {
        presenter = new RecordFilePresenter(this);
        presenter.setDevice(DeviceManager.getCurrentDevice());
    }

    @Override
    protected void onDestroy() {
        // Stops presenter capture, cancels messages 2, 3 and 4, stops playback, then unregisters
        // from EventBus.
        super.onDestroy();
        if (presenter != null) {
            presenter.stopCapture();
        }
        if (handler != null) {
            handler.removeMessages(3);
            handler.removeMessages(4);
            handler.removeMessages(2);
        }
        stopPlay();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each case removes its pending copy before re-posting, so at most one of each is queued.
        // Message 1 calls stopPlayback every timeoutMs. Message 2 calls resumeRecord every
        // timeoutMs while any URL is missing. Messages 3 and 4 each cancel both and re-post only
        // themselves every 10 s, so only one of startRecord and stopRecord keeps repeating.
        switch (msg.what) {
            case 1:
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, timeoutMs);
                presenter.stopPlayback();
                break;
            case 2:
                handler.removeMessages(2);
                handler.sendEmptyMessageDelayed(2, timeoutMs);
                if (TextUtils.isEmpty(currentPlayUrl) || TextUtils.isEmpty(playUrl) || TextUtils.isEmpty(rtspUrl)) {
                    presenter.resumeRecord();
                }
                break;
            case 3:
                handler.removeMessages(3);
                handler.removeMessages(4);
                handler.sendEmptyMessageDelayed(3, 10000);
                presenter.startRecord();
                break;
            case 4:
                handler.removeMessages(3);
                handler.removeMessages(4);
                handler.sendEmptyMessageDelayed(4, 10000);
                presenter.stopRecord();
                break;
            default:
                break;
        }
    }
}
