/*
 * Base activity for driving the robot by hand while showing its map and video. initData subscribes
 * the presenter to robot messages, asks for the drive mode and map, and starts a keep-alive that
 * the handler reposts every three seconds. Joystick moves become sector numbers sent through the
 * presenter; map and video clicks swap which pane fills the screen by posting resize messages;
 * playback waits for the play URL delivered by onMultiTitle. onDestroy drops pending messages,
 * ends manual control and stops playback. The layout hooks are left empty here for subclasses to
 * fill in.
 */
package com.belrero.trifohome.view;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.BlowerProgressData;
import com.belrero.trifohome.bean.CleanMode;
import com.belrero.trifohome.bean.FixPointStatusValue;
import com.belrero.trifohome.bean.LucyPoseInfo;
import com.belrero.trifohome.bean.MapGrid;
import com.belrero.trifohome.bean.NetInfoBean;
import com.belrero.trifohome.bean.viva.VivaCleanParams;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;

import app.listener2.MultiListener;
import app.player.StreamPlayer;
import app.telemetry.ZoneInfo;
import app.util.DeviceManager;
import app.util.GridMapParser;
import app.util.SettingsStore;

import gcrobot.perceptin.photoview.PhotoView;

import java.io.UnsupportedEncodingException;

import pl.droidsonroids.gif.GifImageView;

import presenter.ManCtrlPresenter;

/**
 * Base of the manual driving screens (ManCtrlActivity, VivaVideoCruiseActivity). It enters manual
 * control on the robot, turns joystick moves into angle commands, shows the small map and the
 * video, and leaves manual control when closed.
 */
public abstract class BaseManCtrlActivity extends BaseActivity<MultiListener, ManCtrlPresenter> implements MultiListener {

    @BindView(R.id.rel_like)
    RelativeLayout mRelMainView;
    @BindView(R.id.rel_map_full)
    RelativeLayout mRelVideoView;
    @BindView(R.id.rel_map_mini)
    RelativeLayout mRelMapView;
    @BindView(R.id.map_view_manctrl)
    MapBitmapView mManctrlMapview;
    @BindView(R.id.map_view_logo_storage)
    LogoLayerMapBitmapView mManctrlLogoLayerMapview;
    @BindView(R.id.iv_manctrl_photo)
    PhotoView mIvManctrlPhoto;
    @BindView(R.id.play_surface)
    SurfaceView mSurManCtrlPlayVideo;
    @BindView(R.id.tv_rtmp_status)
    TextView mTvRtmpStatus;
    @BindView(R.id.img_intercom_anim)
    ImageView mImgIntercomAnim;
    @BindView(R.id.img_intercom)
    ImageView mImgIntercom;
    @BindView(R.id.img_player_mute)
    ImageView mImgPlayerMute;
    @BindView(R.id.iv_mancrl_play_type_switch_img)
    ImageView mIvManCtrlPlayTypeSwitchImg;
    @BindView(R.id.progress_playing)
    GifImageView mProgressPlay;
    @BindView(R.id.iv_capture_pic_show)
    ImageView mIvCapturePicShow;
    @BindView(R.id.tv_time_duration)
    TextView mTvRecDuration;
    @BindView(R.id.lin_rec)
    LinearLayout mLinRec;
    @BindView(R.id.tv_rtsp_rtmp)
    TextView mTvRtspRtmp;
    @BindView(R.id.joystick_view)
    JoystickView mJoystickView;
    @BindView(R.id.iv_joystick_backgroud)
    ImageView mIvJoyStickBg;
    @BindView(R.id.tv_back_hint)
    TextView mTvBackHint;
    @BindView(R.id.img_record_dot)
    ImageView mImgReocordDot;
    @BindView(R.id.iv_p2p_start)
    ImageView mIvP2pStart;
    @BindView(R.id.img_fix_point_clean)
    ImageView mImgFixPointClean;
    @BindView(R.id.iv_manctrl_record)
    ImageView mIvManCtrlRecord;
    @BindView(R.id.iv_mancrl_play_stop)
    ImageView mIvManCtrlPlayStop;
    @BindView(R.id.iv_mancrl_capture_img)
    ImageView mIvManCtrlCaptureImg;
    @BindView(R.id.tv_select_position)
    TextView mTvSelectPosition;
    @BindView(R.id.iv_locat_logo_on_map)
    ImageView mIvLocatLogoOnMap;
    @BindView(R.id.iv_recovery_surfaceview)
    ImageView mIvRecoverySurfaceView;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    @BindView(R.id.view_p2p)
    P2pView mViewP2p;
    @BindView(R.id.iv_manctrl_back)
    ImageView mIvBack;
    @BindView(R.id.rel_fix_clean)
    RelativeLayout mRelFixClean;
    @BindView(R.id.tv_adjust_blower)
    TextView mTvAdjustBlower;
    @BindView(R.id.iv_zigzag)
    ImageView mIvZigZag;
    @BindView(R.id.tv_zigzag)
    TextView mTvZigZag;

    /**
     * Joystick pushes weaker than this stop the robot instead of steering it.
     */
    private static final int MIN_STRENGTH = 42;
    /**
     * The resize codes are posted by onClick and dispatched in handleMessage;
     * MSG_RESIZE_SMALL_VIEW picks its pane from viewMode.
     */
    protected static final int MSG_RESIZE_SMALL_VIEW = 20;
    protected static final int MSG_RESIZE_VIDEO = 22;
    protected static final int MSG_RESIZE_MAP = 24;
    /**
     * Each keep-alive schedules the next one, KEEP_ALIVE_DELAY ms later, until onDestroy clears
     * the queue.
     */
    private static final int MSG_KEEP_ALIVE = 26;
    private static final int KEEP_ALIVE_DELAY = 3000;

    protected DeviceBean deviceBean;
    protected StreamPlayer player;
    /**
     * Filled from onMultiYield and read back when the suction button is tapped.
     */
    protected BlowerProgressData blowerProgress = new BlowerProgressData();
    protected String cleanMode = CleanMode.SWEEP_CLEAN_MODE;
    protected String cleanStateCode = "";
    protected String robotStatusCode = "";
    /**
     * Radius in dp of the bubble ring animations.
     */
    protected int defaultAngle = 80;
    /**
     * Angle sent when the joystick is released: 0 means no movement.
     */
    protected int neutralAngle = 0;
    /**
     * Lowest suction level the robot accepts while driven by hand.
     */
    protected int retryLimit = 10;
    protected boolean autoPlay = false;
    /**
     * Set when playback is asked for before a URL is known; onMultiTitle clears it and starts
     * playing.
     */
    protected boolean needPlay = false;
    protected boolean needReplay = false;
    protected boolean startRequested = false;
    protected boolean isLocalMode = false;
    protected boolean useSubStream = false;
    /**
     * 0: big map and small video, 1: big video and small map.
     */
    protected int viewMode = 0;
    /**
     * Set in initData: a third of the screen width, with height three quarters of that.
     */
    protected int mapLogoWidth = 0;
    protected int mapLogoHeight = 0;
    protected int mapPadding = 20;
    protected float maxScale = 1.3f;
    protected float minScale = 1.0f;
    /**
     * -1 matches no sector (1..12) and not the neutral 0, so the first joystick event is always
     * sent.
     */
    private int lastAngle = -1;
    /**
     * Stays empty until onMultiTitle supplies the first field of the RTMP parameters.
     */
    private String playUrl = "";

    @Override
    public void initListener() {
        // initData and every click handler call through this presenter, so it must exist before
        // them.
        presenter = new ManCtrlPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerLayoutListener();
    }

    @Override
    protected void initData() {
        deviceBean = DeviceManager.getCurrentDevice();
        // For example, 1080 px wide gives a 360 x 270 logo area.
        mapLogoWidth = getResources().getDisplayMetrics().widthPixels / 3;
        mapLogoHeight = mapLogoWidth * 3 / 4;
        mJoystickView.setOnMoveListener(new JoystickView.OnMoveListener() {
            @Override
            public void onMove(int angle, int strength) {
                onJoystickMove(angle, strength);
            }
        });
        initUI();
        presenter.subscribeMessages();
        // The detail screen has put the robot into manual control ("S"); ask for its state and
        // map. A state other than 14 closes the screen (onMultiRead).
        presenter.switchDriveMode();
        presenter.requestMap();
        // The first keep-alive goes out three seconds after the screen opens; handleMessage then
        // repeats it.
        handler.sendEmptyMessageDelayed(MSG_KEEP_ALIVE, KEEP_ALIVE_DELAY);
    }

    @Override
    protected void initListeners() {
    }

    /**
     * A push above MIN_STRENGTH sends its 30 degree sector once per change, numbered 1..12 as the
     * Emma joystick numbers them (1 at 0 degrees, to the right; 4 at 90, ahead); a weaker one, or
     * letting go, sends the neutral angle 0 once, which moves nothing.
     */
    protected void onJoystickMove(int angle, int strength) {
        // Adding 45 centres each 30 degree sector; for example, angle 100 gives 145 / 30 = 4, and
        // angle 330 gives 375 / 30 = 12.
        int sector = (angle + 30 + 15) / 30 % 13;
        // Angles 345 to 359 give 13, which % 13 turns into 0, so they join 0 to 14 in sector 1.
        if (sector == 0) {
            sector = 1;
        }
        // A strength of exactly 42 counts as weak and sends the neutral angle.
        int target = strength > MIN_STRENGTH ? sector : neutralAngle;
        // Repeated events in the same sector send nothing, so a steady push sends one command
        // instead of a stream.
        if (target != lastAngle) {
            lastAngle = target;
            presenter.setAngle(target);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the queue first stops the keep-alive chain and pending resizes before manual
        // control is ended.
        handler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.endManualControl();
        }
        if (player != null) {
            player.stopPlayback();
        }
        super.onDestroy();
    }

    @OnClick({R.id.rel_map_full, R.id.rel_map_mini, R.id.iv_manctrl_photo, R.id.play_surface, R.id.img_player_mute,
            R.id.iv_mancrl_play_type_switch_img, R.id.iv_p2p_start, R.id.iv_manctrl_record, R.id.iv_mancrl_play_stop,
            R.id.iv_mancrl_capture_img, R.id.iv_manctrl_back, R.id.rel_fix_clean, R.id.tv_adjust_blower,
            R.id.iv_zigzag, R.id.btn_item_map})
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_manctrl_back) {
            closeActivity();
        } else if (id == R.id.rel_fix_clean) {
            // Spot (spiral) cleaning from where the robot stands.
            presenter.sendSpiralCommand(FixPointStatusValue.FIX_POINT_ING);
        } else if (id == R.id.iv_zigzag) {
            presenter.stopCleaning();
        } else if (id == R.id.tv_adjust_blower) {
            // The current level is sent as its decimal text; for example, 60 is sent as "60".
            presenter.sendRawCommand("" + blowerProgress.getCurUsedProgress());
        } else if (id == R.id.rel_map_mini || id == R.id.rel_map_full || id == R.id.btn_item_map) {
            // Flips between the two layouts: 0 enlarges the map, 1 the video.
            viewMode = viewMode == 0 ? 1 : 0;
            // Both messages run later on the handler, in this order: the big pane first, then the
            // small one.
            handler.sendEmptyMessage(viewMode == 0 ? MSG_RESIZE_MAP : MSG_RESIZE_VIDEO);
            handler.sendEmptyMessage(MSG_RESIZE_SMALL_VIEW);
        } else if (id == R.id.iv_mancrl_play_stop || id == R.id.play_surface) {
            togglePlay();
        } else if (id == R.id.img_player_mute) {
            // The new mute state is flipped from the stored setting rather than from the player,
            // and it is saved even when no player exists yet.
            boolean mute = !SettingsStore.isPlayerMute();
            SettingsStore.setPlayerMute(mute);
            if (player != null) {
                player.setMuted(mute);
            }
            updateMuteText(mute);
        } else if (id == R.id.iv_mancrl_play_type_switch_img) {
            useSubStream = !useSubStream;
            updatePlayerTypeText(useSubStream);
        } else if (id == R.id.iv_mancrl_capture_img) {
            if (player != null && player.isPlaying()) {
                // Only while playing; each capture gets a millisecond-stamped name, so repeated
                // taps do not overwrite earlier files.
                player.saveImage(getExternalFilesDir(null) + "/capture_" + System.currentTimeMillis() + ".png");
            }
        } else if (id == R.id.iv_manctrl_record) {
            toggleRecording();
        }
    }

    /**
     * Stopping turns video off on the robot and hides the intercom and mute buttons. Starting
     * first enables video, and without a URL it only marks needPlay so onMultiTitle can call back
     * here.
     */
    private void togglePlay() {
        if (player != null && player.isPlaying()) {
            player.stopPlayback();
            presenter.setVideoEnabled(false);
            setIntercomVisible(false);
            setPlayerMuteVisible(false);
            return;
        }
        presenter.setVideoEnabled(true);
        if (TextUtils.isEmpty(playUrl)) {
            needPlay = true;
            return;
        }
        if (player == null) {
            // Created on first play and reused afterwards, each time with the latest URL.
            player = new StreamPlayer(this, mSurManCtrlPlayVideo);
            player.setHandler(handler);
        }
        player.setUrl(playUrl);
        player.openPlayer();
        player.startPlayback();
        setPlayerMuteVisible(true);
    }

    private void toggleRecording() {
        // Recording is toggled only while a stream is playing; otherwise the tap does nothing.
        if (player == null || !player.isPlaying()) {
            return;
        }
        if (player.isRecording()) {
            player.stopRecording();
            mLinRec.setVisibility(View.GONE);
        } else {
            player.startRecording(String.valueOf(getExternalFilesDir(null)));
            mLinRec.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_RESIZE_SMALL_VIEW:
                // Mode 0 shrinks the video into the small slot; mode 1 shrinks the map.
                if (viewMode == 0) {
                    resizeVideoViewSmall();
                } else {
                    resizeMapViewSmall();
                }
                break;
            case MSG_RESIZE_VIDEO:
                resizeVideoView();
                break;
            case MSG_RESIZE_MAP:
                resizeMapView();
                break;
            case MSG_KEEP_ALIVE:
                // Removing queued copies first keeps a single keep-alive chain even if the message
                // was posted twice.
                handler.removeMessages(MSG_KEEP_ALIVE);
                presenter.sendKeepAlive();
                handler.sendEmptyMessageDelayed(MSG_KEEP_ALIVE, KEEP_ALIVE_DELAY);
                break;
            default:
                break;
        }
    }

    // ------------------------------------------------------------------ layout hooks

    protected void registerLayoutListener() {
    }

    protected void initUI() {
    }

    protected void resizeMapView() {
        mRelMapView.setVisibility(View.VISIBLE);
    }

    protected void resizeVideoView() {
        mRelVideoView.setVisibility(View.VISIBLE);
    }

    protected void resizeMapViewSmall() {
    }

    protected void resizeVideoViewSmall() {
    }

    protected int getVideoAnchorRule() {
        return RelativeLayout.ALIGN_PARENT_RIGHT;
    }

    /**
     * The joystick and its background are always shown or hidden together.
     */
    protected void setControlsVisibility(int visibility) {
        mJoystickView.setVisibility(visibility);
        mIvJoyStickBg.setVisibility(visibility);
    }

    protected void expandRing(float angle) {
    }

    protected void collapseRing(float angle) {
    }

    protected void updateMuteText(boolean isPlayerMute) {
        mImgPlayerMute.setSelected(isPlayerMute);
    }

    protected void updatePlayerTypeText(boolean useSubStream) {
        mIvManCtrlPlayTypeSwitchImg.setSelected(useSubStream);
    }

    protected void setIntercomVisible(boolean visible) {
        mImgIntercom.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setPlayerMuteVisible(boolean visible) {
        mImgPlayerMute.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Bots of the M6 kind have no close button among their suction levels.
     */
    protected boolean isBlowerShown() {
        return DeviceManager.isCurrentM6();
    }

    /**
     * The suction popup is offered only on the Lucy family and Viva.
     */
    protected boolean isLucyReady() {
        return DeviceManager.isCurrentLucyOrViva();
    }

    protected void resetManCtrlMap() {
        mManctrlMapview.refreshMap(false, false);
        mManctrlLogoLayerMapview.refreshMap(false, false);
    }

    // ------------------------------------------------------------------ robot reports

    /**
     * Robot status; subclasses close the screen when manual control ends.
     */
    @Override
    public void onMultiRead(String status) {
        robotStatusCode = status;
    }

    @Override
    public void onMultiQuery(String mode) {
        cleanMode = mode;
    }

    /**
     * Suction level while driven by hand.
     */
    @Override
    public void onMultiYield(String value) {
        try {
            // A non-numeric value leaves the stored progress unchanged.
            blowerProgress.setReceivedProgress(Integer.parseInt(value));
        } catch (NumberFormatException e) {
            // not a level
        }
    }

    @Override
    public void onMultiJob(String spiral) {
        // Marked selected only when the reported value equals FIX_POINT_ING, ignoring case.
        mImgFixPointClean.setSelected(FixPointStatusValue.FIX_POINT_ING.equalsIgnoreCase(spiral));
    }

    /**
     * Manual mopping mode as the JSON of a MoppingBean.
     */
    public void onMultiWrite2(String moppingMode) {
    }

    /**
     * RTMP parameters: the play URL first.
     */
    @Override
    public void onMultiTitle(String rtmpParam) {
        if (TextUtils.isEmpty(rtmpParam)) {
            return;
        }
        // Only the first ';'-separated field is used; for example, "a;b;c" gives "a". An empty
        // first field leaves playUrl empty, so the next play request just waits again.
        playUrl = rtmpParam.split(";")[0];
        mTvRtspRtmp.setText(playUrl);
        // needPlay is cleared before togglePlay, so one pending request starts playback exactly
        // once.
        if (needPlay) {
            needPlay = false;
            togglePlay();
        }
    }

    /**
     * Map of the Max family in its byte form as ISO-8859-1 text.
     */
    @Override
    public void onMultiResult(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            // ISO-8859-1 maps each character 0 to 255 to one byte, so the text turns back into the
            // original bytes unchanged. A null grid is ignored, and both map layers always get the
            // same grid.
            MapGrid grid = GridMapParser.getInstance().parseGridMap(data.getBytes("ISO-8859-1"));
            if (grid != null) {
                mManctrlMapview.updateMapGrid(grid, false);
                mManctrlLogoLayerMapview.updateMapGrid(grid, false);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMultiOpen(String value) {
        // The intercom animation is shown while talking is open and hidden again by onMultiClose.
        mImgIntercomAnim.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMultiClose(String value) {
        mImgIntercomAnim.setVisibility(View.GONE);
    }

    @Override
    public void onMultiWrite(String talkParam) {
    }

    @Override
    public void onMultiBytes(byte[] value) {
    }

    @Override
    public void onMultiReply(String value) {
    }

    @Override
    public void onMultiTab(int value) {
    }

    @Override
    public void onMultiChanged(String value) {
    }

    @Override
    public void onMultiNetInfo(NetInfoBean netInfo) {
    }

    @Override
    public void onMultiCleanParams(VivaCleanParams params) {
    }

    @Override
    public void onMultiHost(String value) {
    }

    @Override
    public void onMultiHostName(String value) {
    }

    @Override
    public void onMultiDevice(ZoneInfo zoneInfo) {
    }

    @Override
    public void onMultiPose(LucyPoseInfo info) {
    }

    @Override
    public void onMultiKey(String value) {
    }

    @Override
    public void onMultiCount(int value) {
    }

    @Override
    public void onMultiPage(int value) {
    }

    @Override
    public void onMultiLevel(int value) {
    }

    @Override
    public void onMultiName(String value) {
    }

    @Override
    public void onMultiSend(String value) {
    }

    @Override
    public void refreshData() {
    }
}
