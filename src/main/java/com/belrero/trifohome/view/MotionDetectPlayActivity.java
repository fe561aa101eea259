/*
 * Plays back a recorded motion-detection event for the current device. initData reads the record
 * from the intent, asks VideoPresenter for its data by record id and arms a timeout, and the
 * presenter answers through onMapData and onMapBytes. When DeviceManager.isCurrentMaxFamily() is
 * true the payload is shown as an animated GIF. When isCurrentLucyOrViva is true it is parsed as a
 * BytesList into two bitmap lists, and the handler steps through them one frame every
 * frameDelayMs. The radio group picks which list plays, and the replay button restarts whichever
 * mode is active.
 */
package com.belrero.trifohome.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.MonitorDetectRecordItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;

import app.telemetry.BytesList;

import app.util.DeviceManager;
import app.util.ImageDecoder;
import app.util.ScreenUtils;
import app.util.ShareHelper;
import app.util.StatusBarUtil;
import app.util.TimeFormats;

import app.theme2.ThemeResources;

import app.listener2.MapDataListener;

import presenter.VideoPresenter;

import event.DeviceOnlineEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//运动侦测   GIF回放
public class MotionDetectPlayActivity extends BaseActivity<MapDataListener, VideoPresenter> implements MapDataListener {

    @BindView(R.id.tv_detect_time)
    TextView mTvDectectTime;
    @BindView(R.id.gifImageView)
    GifImageView mGifImageView;
    @BindView(R.id.iv_gif_play)
    ImageView mIvGifPlay;
    @BindView(R.id.iv_motion_detect)
    ImageView mIvMotionDetect;
    @BindView(R.id.rg_motion_detect)
    RadioGroup mRGMotionDetect;

    /**
     * Message codes handled in handleMessage: HANDLER_TIMEOUT ends the wait for data, and
     * HANDLER_LUCY_PLAY advances frame-by-frame playback by one step.
     */
    private static final int HANDLER_TIMEOUT = 0X01;
    private static final int HANDLER_LUCY_PLAY = 0X02;

    /**
     * Delay in ms before HANDLER_TIMEOUT fires if no data has arrived; onMapData cancels it.
     */
    private int timeoutMs = 10000;
    private GifDrawable gifDrawable;
    /**
     * Lowest module version accepted by isVersionSupported, compared as a string rather than as a
     * number.
     */
    private String minVersion = "03.15";

    /**
     * Last payload from onMapData, kept so the replay button can rebuild the GIF and sharing can
     * attach it; null until data arrives.
     */
    private byte[] gifData = null;
    /**
     * Frames from the first list of the BytesList, played when the top radio button is checked;
     * altFrameBitmaps holds the second list.
     */
    private List<Bitmap> frameBitmaps = new ArrayList<>();
    private List<Bitmap> altFrameBitmaps = new ArrayList<>();

    /**
     * false plays frameBitmaps and true plays altFrameBitmaps; only the radio group changes it.
     */
    private boolean useAltFrames = false;

    /**
     * Index of the next frame the HANDLER_LUCY_PLAY step will show; it is reset to 0 whenever
     * playback restarts or the list is switched, so it stays within the chosen list.
     */
    private int frameIndex = 0;
    /**
     * Pause in ms between frames: a 10-frame list shows its last frame 9 × 150 = 1350 ms after the
     * first.
     */
    private int frameDelayMs = 150;
    private DeviceBean device;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_motion_detect_playback;
    }

    @Override
    public void initListener() {
        // The presenter created here is used by initData and onDestroy; device is also read by
        // isVersionSupported.
        device = DeviceManager.getCurrentDevice();
        presenter = new VideoPresenter(this);
        presenter.setDevice(device);
    }

    @Override
    protected void initListeners() {

    }

    /**
     * True only for Max-family devices whose module version sorts at or after minVersion as a
     * case-insensitive string: "03.20" passes and "03.09" fails, while "3.20" fails because '3'
     * sorts after '0' in the first character.
     */
    private boolean isVersionSupported() {
        return DeviceManager.isCurrentMaxFamily()
                && minVersion.compareToIgnoreCase(device.cloudDevice.moduleVersion) <= 0;
    }

    /**
     * Returns null for an empty array without calling BitmapFactory; BitmapFactory also returns
     * null for bytes it cannot decode.
     */
    public Bitmap decodeBitmap(byte[] data) {
        Bitmap decodedBitmap = null;
        if (data.length != 0) {
            decodedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return decodedBitmap;
    }

    /**
     * Fits the image views to the screen width minus 40dp and keeps the product's design aspect
     * ratio. Example: a 1080 px screen at density 3 gives 1080 - 120 = 960 px, and a 1920x1080
     * design gives a height of 960 * 1080 / 1920 = 540 px, with integer division dropping any
     * remainder.
     */
    public void updateLayoutSize() {
        int iImageWidth = DeviceManager.getCurrentProductType().getDesignWidth(); //图片尺寸
        int iImageHeight = DeviceManager.getCurrentProductType().getDesignHeight();
        int iWidth = App.getScreenWidth() - ScreenUtils.dp2px(40.0F);
        int iHeight = iWidth * iImageHeight / iImageWidth;
        // Leaves the layout unchanged when the width or the scaled height comes out as zero.
        if (iWidth == 0 || iHeight == 0) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mGifImageView.getLayoutParams();
        layoutParams.width = iWidth;
        layoutParams.height = iHeight;
        mGifImageView.setLayoutParams(layoutParams);
        // Both views get the same params object, so the GIF view and the frame view end up the
        // same size.
        mIvMotionDetect.setLayoutParams(layoutParams);
    }


    @Override
    public void onMapBytes(byte[] data) {
        updateLayoutSize();
        if (!isVersionSupported()) {
            handler.removeMessages(HANDLER_TIMEOUT);
            release();
        }
        if (data != null) {
            Bitmap bitmap = decodeBitmap(data);
            mIvMotionDetect.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void initData() {
        setTitleRes(R.string.motion_detection_playback_record);

        if (App.isSpecialModeEnabled()) {
            mIvAdd.setVisibility(View.VISIBLE);
            mIvAdd.setImageDrawable(ThemeResources.addIconDrawable);
        } else {
            mIvAdd.setVisibility(View.GONE);
        }

        // The record arrives under "detectedInfo", and its id selects what the presenter requests.
        MonitorDetectRecordItem detectRecordItem = (MonitorDetectRecordItem) getIntent().getSerializableExtra("detectedInfo");
        presenter.subscribe();
        presenter.sendCommand(detectRecordItem.getId());
        presenter.sendRaw(detectRecordItem.getId());
        initView();

        // If no data arrives within timeoutMs, handleMessage removes the message and calls
        // release().
        handler.sendEmptyMessageDelayed(HANDLER_TIMEOUT, timeoutMs);
        // The record time is in seconds and is scaled to milliseconds for formatting, e.g. "60"
        // becomes 60000.
        String yearDate = TimeFormats.formatYear(Long.valueOf(detectRecordItem.getTime()) * 1000);
        mTvDectectTime.setText(yearDate);
        updateLayoutSize();
        // The radio group is offered only when isCurrentLucyOrViva, the case in which onMapData
        // fills both frame lists.
        if (DeviceManager.isCurrentLucyOrViva()) {
            mRGMotionDetect.setVisibility(View.VISIBLE);
            mRGMotionDetect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    // The top button selects frameBitmaps and any other choice selects
                    // altFrameBitmaps. showFirstFrame also resets frameIndex, so a running
                    // playback continues from the start of the new list instead of from an index
                    // past its end.
                    if (checkedId == R.id.rb_detect_top) {
                        useAltFrames = false;
                    } else {
                        useAltFrames = true;
                    }
                    showFirstFrame();
                }
            });
        } else {
            mRGMotionDetect.setVisibility(View.GONE);
        }
    }

    /**
     * Shows frame 0 of the selected list, or leaves the view unchanged when that list is empty.
     */
    private void showFirstFrame() {
        frameIndex = 0;
        if (useAltFrames == false) {
            if (frameBitmaps != null && frameBitmaps.size() > 0) {
                Bitmap bitmap = frameBitmaps.get(frameIndex);
                mIvMotionDetect.setImageBitmap(bitmap);
            }
        } else
        {
            if (altFrameBitmaps != null && altFrameBitmaps.size() > 0) {
                Bitmap bitmap = altFrameBitmaps.get(frameIndex);
                mIvMotionDetect.setImageBitmap(bitmap);
            }
        }
    }


    /**
     * Runs on the main thread: status 1 hides the title popup, 0 shows it, and other values are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceOnlineEventBus(final DeviceOnlineEvent event) {
        switch (event.getStatus()) {
            case 1:
                dismissTitlePopup();
                break;
            case 0:
                showTitlePopup();
                break;
        }
    }

    /**
     * Switches to the frame view, hides the replay button and shows frame 0 at once; handleMessage
     * schedules the later frames.
     */
    private void resetPlayback() {
        mIvMotionDetect.setVisibility(View.VISIBLE);
        mGifImageView.setVisibility(View.INVISIBLE);
        mIvGifPlay.setVisibility(View.GONE);
        frameIndex = 0;
        handler.sendEmptyMessage(HANDLER_LUCY_PLAY);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case HANDLER_TIMEOUT:    //超时接收
                handler.removeMessages(HANDLER_TIMEOUT);
                release();
                break;
            case HANDLER_LUCY_PLAY: {
                // Dropping any pending step first keeps playback to a single chain, even when
                // resetPlayback is called while a playback is running.
                handler.removeMessages(HANDLER_LUCY_PLAY);
                if (useAltFrames) {
                    if (altFrameBitmaps.size() > 0) {
                        Bitmap bitmap = altFrameBitmaps.get(frameIndex);
                        mIvMotionDetect.setImageBitmap(bitmap);
                        frameIndex++;
                        // After the last frame the replay button is shown and no further step is
                        // scheduled. Example: with 3 frames the steps show indexes 0, 1 and 2 at
                        // 0, 150 and 300 ms, then stop with frameIndex back at 0.
                        if (frameIndex == altFrameBitmaps.size()) {
                            mIvGifPlay.setVisibility(View.VISIBLE);
                            frameIndex = 0;
                            return;
                        }
                        handler.sendEmptyMessageDelayed(HANDLER_LUCY_PLAY, frameDelayMs);
                    }
                } else {
                    // An empty list schedules nothing, so playback just stops.
                    if (frameBitmaps.size() > 0)
                    {
                        Bitmap bitmap = frameBitmaps.get(frameIndex);
                        mIvMotionDetect.setImageBitmap(bitmap);
                        frameIndex++;
                        if (frameIndex == frameBitmaps.size()) {
                            mIvGifPlay.setVisibility(View.VISIBLE);
                            frameIndex = 0;
                            return;
                        }
                        handler.sendEmptyMessageDelayed(HANDLER_LUCY_PLAY, frameDelayMs);
                    }
                }
                break;
            }
            default:
                break;
        }
    }


    @Override
    public void onMapData(byte[] mapData) {
        gifData = mapData;
        updateLayoutSize();
        handler.removeMessages(HANDLER_TIMEOUT);
        release();
        if (DeviceManager.isCurrentMaxFamily()) {
            mIvMotionDetect.setVisibility(View.GONE);
            mGifImageView.setVisibility(View.VISIBLE);
            try {
                // The drawable is read back from the view after it is set, and the listener is
                // added to that instance; when the animation completes, the replay icon appears.
                gifDrawable = new GifDrawable(mapData);
                mGifImageView.setImageDrawable(gifDrawable);
                gifDrawable = (GifDrawable) mGifImageView.getDrawable();
                gifDrawable.start();
                gifDrawable.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(final int number) {
                        mIvGifPlay.setImageResource(R.mipmap.replay_motion_detection);
                        mIvGifPlay.setVisibility(View.VISIBLE);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                mGifImageView.setVisibility(View.GONE);
                mIvMotionDetect.setVisibility(View.VISIBLE);
            }
        } else if (DeviceManager.isCurrentLucyOrViva()) {
            mIvMotionDetect.setVisibility(View.VISIBLE);
            mGifImageView.setVisibility(View.GONE);
            frameBitmaps.clear();
            altFrameBitmaps.clear();  //清空
            try {
                // The payload is a serialized BytesList with one encoded frame per element: its
                // second list fills altFrameBitmaps and its first list fills frameBitmaps.
                BytesList bytesList = BytesList.parseFrom(mapData);
                List<ByteString> arrBytes = bytesList.getSecondBytesList();
                List<ByteString> arrBytes2 = bytesList.getFirstBytesList();
                for (ByteString b : arrBytes) {
                    Bitmap bitmap = ImageDecoder.decode(b.toByteArray());
                    altFrameBitmaps.add(bitmap);
                }
                for (ByteString b : arrBytes2) {
                    Bitmap bitmap = ImageDecoder.decode(b.toByteArray());
                    frameBitmaps.add(bitmap);
                }
                // The replay icon image is set now; resetPlayback hides the icon at once, and the
                // last playback step shows it again.
                mIvGifPlay.setImageResource(R.mipmap.replay_motion_detection);
                mIvGifPlay.setVisibility(View.VISIBLE);
                resetPlayback();
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.statusBarColor).setStatusBarOverlay(false)
                .apply();
        // Registration lets deviceOnlineEventBus receive device status events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Removing pending steps stops the frame loop from running after the activity is
        // destroyed.
        handler.removeMessages(HANDLER_LUCY_PLAY);
        if (frameBitmaps != null) {
            frameBitmaps.clear();
        }
        if (altFrameBitmaps != null) {
            altFrameBitmaps.clear();
        }
        presenter.stop();
    }


    @OnClick({R.id.iv_left, R.id.iv_gif_play, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                closeActivity();
                break;
            case R.id.iv_right:
                // The whole window view is passed to the share helper along with the bitmap.
                View shareView = activity.getWindow().getDecorView();
                try {
                    // Any failure here, such as the frame view holding no BitmapDrawable, is
                    // caught and printed, and nothing is shared.
                    BitmapDrawable bd = (BitmapDrawable) mIvMotionDetect.getDrawable();
                    Bitmap bitmap = bd.getBitmap();
                    // When the version check fails, the still bitmap is shared with text;
                    // otherwise gifData is passed along with it.
                    if (!isVersionSupported())
                        ShareHelper.getInstance().shareBitmapWithText(activity, shareView, bitmap, true, false, "");   //分享跳转
                    else
                        ShareHelper.getInstance().shareBitmapWithThumb(activity, shareView, bitmap, gifData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_gif_play:
                // 显示运动检测
                if (DeviceManager.isCurrentMaxFamily()) {
                    // Replay works only after onMapData has built a GIF; a new GifDrawable is made
                    // from the saved bytes so playback starts from the first frame.
                    if (gifDrawable != null) {
                        mIvGifPlay.setVisibility(View.GONE);
                        try {
                            if (gifData != null) {  //有数据才放
                                gifDrawable = new GifDrawable(gifData);
                                mGifImageView.setImageDrawable(gifDrawable);
                                gifDrawable = (GifDrawable) mGifImageView.getDrawable();
                                gifDrawable.start();
                                gifDrawable.addAnimationListener(new AnimationListener() {
                                    @Override
                                    public void onAnimationCompleted(final int number) {
                                        mIvGifPlay.setImageResource(R.mipmap.replay_motion_detection);
                                        mIvGifPlay.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (DeviceManager.isCurrentLucyOrViva()) {
                    // Frame playback restarts from frame 0 of the list currently selected.
                    resetPlayback();
                }
                break;
        }
    }
}
