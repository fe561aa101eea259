/*
 * Shows one cleaning-log entry as a map with its area, duration and end time, and lets the user
 * step to neighbouring entries by fling or arrow buttons. Map data arrives through the
 * PoseListener callbacks, either as raw bytes or as a string. It is parsed on a pool thread and
 * posted to the handler as message 1, which refreshes the two map views on the main thread.
 * Message 2 is a 10-second timeout armed with each map request, and messages 3 and 4 step
 * currentIndex through logItems. When the current device is Emma, a PNG screenshot saved locally
 * is shown instead of a map requested from the device.
 */
package com.belrero.trifohome.view;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.CleanLogItem;
import com.belrero.trifohome.bean.LucyPoseInfo;
import com.belrero.trifohome.bean.MapGrid;
import com.belrero.trifohome.view.base.BaseActivity;

import event.DeviceOnlineEvent;
import listener.DrawBitmapListener;
import app.device.command.SessionState;
import json.BaseView;
import app.listener2.PoseListener;
import app.lucy.map.LucyMapBuilder;
import app.lucy.map.ParseLucyGridParamItem;
import presenter.LogMapPresenter;
import app.theme2.ThemeResources;
import app.util.DeviceManager;
import app.util.FileUtils2;
import app.util.GridMapParser;
import app.util.ImageDecoder;
import app.util.LogManager;
import app.util.PrefKeys;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.ShareHelper;
import app.util.StatusBarUtil;
import app.util.StoragePaths;
import app.util.ThreadPoolManager;
import app.util.TimeFormats;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import gcrobot.perceptin.photoview.PhotoView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class LogMapActivity extends BaseActivity<PoseListener, LogMapPresenter> implements PoseListener {

    @BindView(R.id.mLogMapview)
    MapBitmapView mLogMapview;
    @BindView(R.id.mIvPhoto)
    PhotoView mIvPhoto;
    @BindView(R.id.relMapView)
    RelativeLayout relMapView;
    @BindView(R.id.linVertical)
    View linVertical;
    @BindView(R.id.mTvLogCleanArea)
    TextView mTvLogCleanArea;
    @BindView(R.id.mTvLogSquareMeter)
    TextView mTvLogSquareMeter;
    @BindView(R.id.mTvLogCleanTime)
    TextView mTvLogCleanTime;
    @BindView(R.id.mTvLogEndCleanTime)
    TextView mTvLogEndCleanTime;
    @BindView(R.id.mTitleBarIvDelete)
    ImageView mTitleBarIvDelete;
    @BindView(R.id.mConMapCapture)
    ConstraintLayout mConMapCapture;
    @BindView(R.id.mRelShareAdd)
    RelativeLayout mRelShareAdd;
    @BindView(R.id.mTvShareTitle)
    TextView mTvShareTitle;
    @BindView(R.id.mLogMapviewLogoLayer)
    LogoLayerMapBitmapView mLogMapviewLogoLayer;
    @BindView(R.id.mLogMapTips)
    ConstraintLayout mLogMapTips;
    @BindView(R.id.mIvRefreshMapToLeft)
    ImageView mIvRefreshMapToLeft;
    @BindView(R.id.mIvRefreshMapToRight)
    ImageView mIvRefreshMapToRight;

    @BindView(R.id.mTvMemory)
    TextView mTvMemory;

    /**
     * Placeholder only: initData replaces it with the entry passed in the launching intent.
     */
    private CleanLogItem cleanLogItem = new CleanLogItem();
    /**
     * Latest pose from onPoseInfo, read on a pool thread by MapDataParser to fill in positions a
     * parsed grid lacks.
     */
    private LucyPoseInfo poseInfo;
    private GestureDetector gestureDetector;
    private String tag = LogMapActivity.class.getName();
    /**
     * Index of the displayed entry in logItems, taken from the intent and moved one step at a time
     * by messages 3 and 4.
     */
    private int currentIndex = 0;

    /**
     * Entries available for stepping: the saved list from loadCleanLogs, extended page by page
     * through onPoseLogItems.
     */
    private List<CleanLogItem> logItems = new ArrayList<>();
    long timeOffset = TimeFormats.logTimeRegionOffset();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logmap;
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Cancels the pending timeout before parsing. The bytes are parsed only when openCvLoaded is
     * true, and are otherwise dropped.
     */
    @Override
    public void onPoseBytes(byte[] data) {
        handler.removeMessages(2);
        release();
        LucyMapBuilder.getInstance().resetCheckTime();
        if (openCvLoaded) {
            ThreadPoolManager.getInstance().execute(new MapDataParser(data));
        }
    }

    @Override
    public void initListener() {
        presenter = new LogMapPresenter(this);
        presenter.bindDevice(DeviceManager.getCurrentDevice());
    }

    /**
     * The first item's id, read as an integer, is the offset the page starts at. The page is
     * appended only when that equals the count already held. For example, with 20 items held, a
     * page starting at id 20 is added, while a repeated or out-of-order page is ignored. An id
     * that is not numeric throws NumberFormatException. An empty page still cancels the timeout.
     */
    @Override
    public void onPoseLogItems(List<CleanLogItem> items) {
        if (items.size() > 0) {
            int startTime = Integer.valueOf(items.get(0).getId());
            if (logItems.size() == startTime) {
                logItems.addAll(items);
            }
        }
        handler.removeMessages(2);
        release();
    }

    @Override
    protected void initData() {
        // 初始化标题栏
        setTitleString(activityResources.getString(R.string.cleaning_statistics));

        if (App.isSpecialModeEnabled()) {
            mTitleBarIvDelete.setVisibility(View.VISIBLE);
            mTitleBarIvDelete.setImageDrawable(ThemeResources.iconShare);
            mRelShareAdd.setVisibility(View.VISIBLE);
        } else {
            mTitleBarIvDelete.setVisibility(View.GONE);
        }

        initOpenCv();
        showSquareMeter();

        // Every later display of the first entry (showLogItem, showCapturedLogItem, sendControl)
        // reads this extra.
        cleanLogItem = getIntent().getParcelableExtra(PrefKeys.logCleanInfo);
        showLogItem(cleanLogItem);

        mIvRefreshMapToLeft.setImageDrawable(ThemeResources.iconArrowLeft);
        mIvRefreshMapToRight.setImageDrawable(ThemeResources.iconArrowRight);

        currentIndex = getIntent().getIntExtra(PrefKeys.logCleanInfoIndex, 0);

        // The log listener is started before the request below is sent, so the reply is not
        // missed. loadCleanLogs then fills logItems from storage.
        presenter.listenLogs();
        presenter.sendControl(cleanLogItem.getlog_time() + "");
        loadCleanLogs();

        mIvPhoto.setScaleType(ImageView.ScaleType.CENTER);
        mLogMapview.setDefinePadding(20);
        mLogMapview.setInitScaleLv(3);

        mLogMapviewLogoLayer.setDefinePadding(20);
        mLogMapviewLogoLayer.setInitScaleLv(3);

        // mLogMapview renders the map, and each finished bitmap is handed to the zoomable
        // PhotoView that is actually shown.
        mLogMapview.setmDrawBitmapListen(new DrawBitmapListener() {
            @Override
            public void onBitmapDrawn(Bitmap bitmap) {
                mIvPhoto.setImageBitmap(bitmap);
            }
        });

        // The logo layer follows the photo's zoom and pan, so the logos stay aligned with the
        // bitmap underneath.
        mIvPhoto.setOnScaleChangeListener((scaleFactor, focusX, focusY) -> {
            onPhotoScaleChanged(scaleFactor, focusX, focusY);
        });
        mIvPhoto.setOnMatrixChangeListener(rect -> {
            onPhotoMatrixChanged(rect);
        });

        // Emma entries are drawn from a saved screenshot at once. Otherwise a map was requested
        // above, so the 10-second timeout (message 2) is armed and a non-cancelable loading state
        // is shown.
        if (DeviceManager.isCurrentEmma()) {
            showCapturedLogItem(cleanLogItem);
        } else {
            handler.sendEmptyMessageDelayed(2, 10000);
            showLoadingNotCancelable();
        }

        // Touches that reach the activity go through gestureDetector, while the PhotoView consumes
        // its own touches and so gets its own fling hook with the same effect.
        gestureDetector = new GestureDetector(this, flingListener);
        mIvPhoto.setOnSingleFlingListener((e1, e2, velocityX, velocityY) -> {
            return onPhotoFling(e1, e2, velocityX, velocityY);
        });

        addLayoutListener();

        // The share tips are shown only while the feature flag is off.
        if (!SettingsStore.isFeatureEnabled()) {
            mLogMapTips.setVisibility(View.VISIBLE);
        }

        mTvMemory.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceOnlineEventBus(DeviceOnlineEvent event) {
        // Status 1 hides the title popup and status 0 shows it; any other status is ignored.
        if (event.getStatus() == 1) {
            dismissTitlePopup();
        } else if (event.getStatus() == 0) {
            showTitlePopup();
        }
    }

    /**
     * Registers a one-shot listener that hides the share header after the first layout pass.
     */
    private void addLayoutListener() {
        mIvBack.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Runs on a ThreadPoolManager thread: it builds a MapGrid from raw map bytes and hands it to
     * the main thread as message 1.
     */
    class MapDataParser implements Runnable {
        private byte[] data;

        public MapDataParser(byte[] data) {
            this.data = data;
        }

        public void run() {
            // Null or empty data posts nothing, so the map views keep their previous content.
            if (data == null || data.length == 0) {
                return;
            }

            ParseLucyGridParamItem paramItem = new ParseLucyGridParamItem();
            // Beautifying and room segmentation are enabled only when SessionState reports a
            // loaded map. Clustering is always on, and merging and room alignment are always off
            // for log maps.
            paramItem.setBeautiful(SessionState.isMapLoaded());
            paramItem.setNeedSegment(SessionState.isMapLoaded());
            paramItem.setNeedCluster(true);
            paramItem.setNeedMergeMap(false);
            paramItem.setNeedAlignRoom(false);
            paramItem.setLogMap(true);
            MapGrid grid = LucyMapBuilder.getInstance().getLucyMapGrid(data, paramItem);

            // When the grid carries no robot or dock position, the most recent pose fills both in.
            // If no pose has arrived yet, the trail fields stay unset.
            if (!grid.isHasRobotAndChargingPos() && poseInfo != null) {
                grid.setTrailX(poseInfo.getRobotPosX());
                grid.setTrailY(poseInfo.getRobotPosY());
                grid.setTrailTheta(poseInfo.getRobotrotation());
                grid.setDockTrailX(poseInfo.getDockPosX());
                grid.setDockTrailY(poseInfo.getDockPosY());
                grid.setDockTrailTheta(poseInfo.getDockRotation());
            }
            grid.setLogMap(true);
            Message message = handler.obtainMessage();
            message.what = 1;
            message.obj = grid;
            handler.sendMessage(message);
        }
    }

    /**
     * 读取本地保存的清扫记录列表
     */
    private void loadCleanLogs() {

        // The saved list is stored per device, keyed by its iotId.
        String itemStr = SettingsStore.getSaveCleanLog(DeviceManager.getCurrentDevice().iotId);

        if (TextUtils.isEmpty(itemStr)) {
            return;

        }

        try {

            // Replaces logItems wholesale. If parsing throws, the list held before this call is
            // kept.
            logItems = BaseView.GSON
                    .fromJson(
                            itemStr,
                            new TypeToken<List<CleanLogItem>>() {
                            }
                                    .getType());

        } catch (Exception ex) {

            ex.printStackTrace();

        }

    }

    /**
     * Returns null when fewer than two entries are held or currentIndex matches no position.
     * Moving forward, any index at or past size-2 yields the last entry: with 5 items, index 2
     * gives item 3 and index 3 gives item 4. Moving back from index 0 yields item 0 itself.
     */
    private CleanLogItem getAdjacentLogItem(int currentIndex, boolean isNext) {
        CleanLogItem sourceItem = null;

        if (logItems.size() > 1) {
            for (int i = 0; i < logItems.size(); i++) {
                CleanLogItem tempItem = logItems.get(i);

                if (i == currentIndex) {
                    if (isNext) {
                        if (i >= logItems.size() - 2) {
                            sourceItem = logItems.get(logItems.size() - 1);
                        } else {
                            sourceItem = logItems.get(i + 1);
                        }
                    } else {
                        if (i <= 0) {
                            sourceItem = logItems.get(0);
                        } else {
                            sourceItem = logItems.get(i - 1);
                        }
                    }

                    break;
                }
            }
        }
        return sourceItem;
    }

    /**
     * Formats a 20-entry page request starting at the given count, e.g. 40 becomes "40;60".
     */
    private String buildPageRange(int size) {
        return size + ";" + (size + 20);
    }

    /**
     * All map updates and navigation run here on the main thread. Message 1 draws a parsed grid, 2
     * is the request timeout, 3 steps back, 4 steps forward, and 5 polls memory info.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                handler.removeMessages(2);
                release();
                break;
            case 1:
                MapGrid grid = (MapGrid) msg.obj;
                if (grid != null) {
                    // The logo layer and the map are both given the same grid. needReset makes the
                    // PhotoView reset its zoom for the new bitmap, and the logo scale is set back
                    // to 1 to match.
                    mLogMapviewLogoLayer.updateMapGridAndRefresh(grid, false, true);
                    mLogMapview.updateMapGridAndRefresh(grid, false, true);
                    mIvPhoto.setNeedReset(true);
                    mLogMapviewLogoLayer.setLogoScaleByMagnifacat(1);
                    mLogMapview.refreshMap(false, false);
                    release();
                }
                break;
            // Stepping back from index 0 only shows a toast. Otherwise currentIndex is decremented
            // even if no neighbour was found. For a non-Emma device, a new map request is sent and
            // the timeout is armed again.
            case 3:
                if (logItems.size() > 0) {
                    if (currentIndex == 0) {
                        showToastMessage(activityResources.getString(R.string.first_log));
                    } else {
                        CleanLogItem item = getAdjacentLogItem(currentIndex, false);
                        currentIndex--;

                        if (item != null) {
                            showLogItem(item);
                            if (!DeviceManager.isCurrentEmma()) {
                                presenter.sendControl(item.getlog_time() + "");
                                handler.sendEmptyMessageDelayed(2, 10000);
                                showLoadingNotCancelable();
                            }
                        }
                    }
                }
                break;
            case 4:
                if (logItems.size() > 0) {
                    // At the last entry, a toast is shown and the method returns, so no further
                    // page is requested from this branch.
                    if (currentIndex >= logItems.size() - 1) {
                        showToastMessage(activityResources.getString(R.string.last_log));
                        return;
                    } else {
                        CleanLogItem item = getAdjacentLogItem(currentIndex, true);
                        currentIndex++;

                        if (item != null) {
                            showLogItem(item);
                            if (!DeviceManager.isCurrentEmma()) {
                                presenter.sendControl(item.getlog_time() + "");
                                handler.sendEmptyMessageDelayed(2, 10000);
                                showLoadingNotCancelable();
                            }
                        }
                    }
                }
                // After a forward step that lands on the last item, the next page is
                // requested from the held count.
                if (logItems.size() > 0) {
                    // Example: with 20 entries, stepping from index 18 to 19 reaches size-1, so
                    // "20;40" is requested. The reply is merged by onPoseLogItems.
                    if (currentIndex < logItems.size() - 1) {
                        return;
                    }
                    presenter.sendCommand(buildPageRange(logItems.size()));
                }
                break;
            // Redraws memory info and posts itself again every 100 ms, so once started it keeps
            // running until the message is removed.
            case 5:
                handler.removeMessages(5);
                mTvMemory.setText(ScreenUtils.getMemoryInfo());
                handler.sendEmptyMessageDelayed(5, 100);
                break;
        }
    }

    /**
     * The callback's own factor and focus point are ignored. The logo scale is taken from the
     * PhotoView's absolute scale.
     */
    private void onPhotoScaleChanged(float scaleFactor, float focusX, float focusY) {
        mLogMapviewLogoLayer.setLogoScaleByMagnifacat(mIvPhoto.getScale());
    }

    private void onPhotoMatrixChanged(RectF rect) {
        mLogMapviewLogoLayer.setLayerOffset(rect.left, rect.top);
    }

    /**
     * A horizontal movement over 50 px decides the direction. A finger going from x=300 to x=200
     * gives oldX=100, so message 4 (next) is sent, and 200 to 300 sends message 3 (previous).
     * Returns false so the fling is not consumed.
     */
    private boolean onPhotoFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float oldX = e1.getX() - e2.getX();
        float newX = e2.getX() - e1.getX();
        if (oldX > 50 && Math.abs(velocityX) > 0) {
            handler.sendEmptyMessage(4);
        } else if (newX > 50 && Math.abs(velocityX) > 0) {
            handler.sendEmptyMessage(3);
        }
        return false;
    }

    /**
     * 单个清扫记录单个清扫地点的展示
     */
    private void showLogItem(CleanLogItem currentCleanLogItem) {
        long logTime = currentCleanLogItem.getlog_time();
        String area = currentCleanLogItem.getArea();

        if (DeviceManager.isCurrentEmma()) {
            showCapturedLogItem(currentCleanLogItem);
        } else {

            mTvLogCleanArea.setText(area);
            mTvLogCleanTime.setText(currentCleanLogItem.getDuration());

            mTvLogEndCleanTime.setText(TimeFormats.formatMonth(logTime * 1000));
        }
    }

    /**
     * 读取本地保存的地图截图并显示
     */
    private void showCapturedLogItem(CleanLogItem currentCleanLogItem) {
        if (currentCleanLogItem == null) {
            return;
        }

        // log_time is in seconds: it is scaled to milliseconds and shifted by the region offset
        // before formatting.
        long logTime = currentCleanLogItem.getlog_time() * 1000 + TimeFormats.logTimeRegionOffset();

        String day = TimeFormats.formatDay(logTime);

        String area = ScreenUtils.formatArea(currentCleanLogItem.getArea());
        // Drops the last two characters of the formatted day for use in the file name.
        String leftStr = day.substring(0, day.length() - 2);
        String duration = currentCleanLogItem.getDuration();
        // The duration's last character is stripped and the rest parsed as seconds. For example,
        // 125 followed by one character gives 125, so minutes is 2 and seconds is 5. Text that is
        // not numeric throws NumberFormatException.
        int durationInt = Integer.valueOf(duration.substring(0, duration.length() - 1));
        int minutes = durationInt / 60;
        int seconds = durationInt % 60;

        String startDuration;
        String endDuration;
        // Zero-pads minutes and seconds to two digits, giving "02" and "05" in the example above.
        // Minutes are not capped at 59.
        if (minutes <= 9) {
            startDuration = "0" + (minutes);
        } else {
            startDuration = "" + (minutes);
        }

        if (seconds <= 9) {
            endDuration = "0" + (seconds);
        } else {
            endDuration = "" + (seconds);
        }

        String photoName = "data_" + leftStr + "_" + startDuration + "_" + (endDuration + "_" + ScreenUtils.formatAreaTag(currentCleanLogItem.getArea(), true));

        mTvLogCleanArea.setText(area);
        mTvLogCleanTime.setText(currentCleanLogItem.getDuration());

        mTvLogEndCleanTime.setText(TimeFormats.formatMonth(logTime));

        String path = LogManager.resolveRootDir() + StoragePaths.devLogDirName;
        FileUtils2.makeDirectory(path);

        String macAddress = LogManager.buildDeviceTag();
        // With no device tag, the method returns before any image is set, so the previous image
        // stays on screen.
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }

        path = path + macAddress + "/";
        path = path + photoName + ".png";

        Bitmap bitmap = ImageDecoder.decodeFile(new File(path));
        // A missing or undecodable file is replaced by a blank square bitmap the width of the
        // screen.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(App.getScreenWidth(), App.getScreenWidth(), Bitmap.Config.ARGB_8888);
        }

        mIvPhoto.setNeedReset(true);
        mIvPhoto.setImageBitmap(bitmap);
    }

    /**
     * 展示面积
     */
    private void showSquareMeter() {
        SpannableString spannableString = ScreenUtils.getSquareMeterText();
        mTvLogSquareMeter.setText(spannableString);
    }

    /**
     * Stores only the pose. It is used the next time MapDataParser gets a grid without robot or
     * dock positions.
     */
    @Override
    public void onPoseInfo(LucyPoseInfo poseInfo) {
        this.poseInfo = poseInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity)
                .setStatusBarColor(ThemeResources.colorStatusBar)
                .setStatusBarOverlay(false)
                .apply();
        // Registers with EventBus to receive deviceOnlineEventBus; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending map (1) and timeout (2) messages, so neither reaches the views after
        // destruction.
        super.onDestroy();

        if (presenter != null) {
            presenter.stop();
        }

        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ShareHelper.release(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Same swipe rule as onPhotoFling, for touches outside the PhotoView. Any exception is printed
     * and swallowed, and the fling is never consumed.
     */
    GestureDetector.SimpleOnGestureListener flingListener = new GestureDetector.SimpleOnGestureListener() {

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            try {
                float oldX = e1.getX() - e2.getX();
                float newX = e2.getX() - e1.getX();
                if (oldX > 50 && Math.abs(velocityX) > 0) {
                    handler.sendEmptyMessage(4);
                } else if (newX > 50 && Math.abs(velocityX) > 0) {
                    handler.sendEmptyMessage(3);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    };

    @OnClick({R.id.title_bar_iv_back, R.id.mTitleBarIvBack, R.id.title_bar_tv_add, R.id.mTitleBarIvShare, R.id.title_bar_iv_add, R.id.mTitleBarIvDelete,
            R.id.con_log_map_tips, R.id.mLogMapTips, R.id.tv_know_tips, R.id.mIvCloseLogMapTips,
            R.id.iv_refresh_map_to_left, R.id.mIvRefreshMapToLeft, R.id.iv_refresh_map_to_right, R.id.mIvRefreshMapToRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_iv_back:
            case R.id.mTitleBarIvBack:
                // 返回
                closeActivity();
                break;
            case R.id.con_log_map_tips:
            case R.id.mLogMapTips:
            case R.id.tv_know_tips:
            case R.id.mIvCloseLogMapTips:
                // 分享引导
                SettingsStore.setLogMapTips(false);
                mLogMapTips.setVisibility(View.GONE);
                break;
            case R.id.iv_refresh_map_to_left:
            case R.id.mIvRefreshMapToLeft:
                handler.sendEmptyMessage(3);
                break;
            case R.id.iv_refresh_map_to_right:
            case R.id.mIvRefreshMapToRight:
                handler.sendEmptyMessage(4);
                break;
            case R.id.title_bar_iv_add:
            // Falls through into the share case, so these views also share.
            case R.id.mTitleBarIvDelete:
                // 分享
            case R.id.title_bar_tv_add:
            case R.id.mTitleBarIvShare:
                // The share header is made visible and the arrows hidden just for the capture of
                // mConMapCapture, then both are restored. The shared image therefore includes the
                // header but not the arrows.
                View topView = activity.getWindow().getDecorView();
                mRelShareAdd.setVisibility(View.VISIBLE);
                mIvRefreshMapToLeft.setVisibility(View.INVISIBLE);
                mIvRefreshMapToRight.setVisibility(View.INVISIBLE);
                Bitmap map = ScreenUtils.captureView(mConMapCapture);
                ShareHelper.getInstance().shareBitmap(activity, topView, map, false);
                mRelShareAdd.setVisibility(View.INVISIBLE);
                mIvRefreshMapToLeft.setVisibility(View.VISIBLE);
                mIvRefreshMapToRight.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The string form of a map is parsed on a pool thread. As with the byte form, the timeout is
     * cancelled first.
     */
    @Override
    public void onPoseName(String jsonResult) {
        handler.removeMessages(2);
        release();
        ThreadPoolManager.getInstance().execute(new MapStringParser(jsonResult));
    }

    /**
     * Turns a map delivered as a string back into bytes and parses them into a MapGrid, posting
     * the grid as message 1.
     */
    class MapStringParser implements Runnable {
        private String name;

        public MapStringParser(String name) {
            this.name = name;
        }

        @Override
        public void run() {
            if (TextUtils.isEmpty(name)) {
                return;
            }

            byte[] bytes = new byte[0];
            try {
                // ISO-8859-1 maps each char 0–255 to exactly one byte, so the bytes carried in the
                // string come back unchanged. On failure the empty array is parsed instead.
                bytes = name.getBytes("ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            MapGrid mapGrid = GridMapParser.getInstance().parseGridMapWithTiming(bytes);
            // Nothing is posted when parsing yields null.
            if (handler != null && mapGrid != null) {
                Message message = handler.obtainMessage();
                message.what = 1;
                message.obj = mapGrid;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Fires once after the first layout: it hides the share header shown by initData and then
     * unregisters itself, so later layouts do not touch it again.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            mRelShareAdd.setVisibility(View.INVISIBLE);
            mIvBack.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            return;
        }
    };
}
