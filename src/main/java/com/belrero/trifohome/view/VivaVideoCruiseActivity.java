/*
 * Sets up the video cruise screen on top of BaseManCtrlActivity: video only, with the map kept
 * hidden. On its first layout pass it stretches the main view to a landscape size and sizes the
 * video and the capture preview. It also sizes the map view by aspect ratio, shows or hides three
 * control icons with the ring, and adds wallpaper navigation and its own mute and stream-type
 * labels.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;

import app.theme.FullHdTheme;
import app.util.DeviceManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;

/**
 * Viva型号的视频巡航页面
 */
public class VivaVideoCruiseActivity extends BaseManCtrlActivity {
    @BindView(R.id.mTVMute)
    TextView mTVMute;
    @BindView(R.id.mTVPlayerType)
    TextView mTVPlayerType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_ctrl_vantage;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags are set after super.onCreate, so they override whatever the base class set
        // up there.
        isLocalMode = false;
        needPlay = true;
        needReplay = false;
        startRequested = true;
        mRelVideoView.setVisibility(View.VISIBLE);
        updateMuteText(SettingsStore.isPlayerMute());
    }

    @Override
    protected void registerLayoutListener() {
        mRelMainView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The larger screen dimension is used as the width and the smaller as the height,
            // giving a landscape size whatever the current orientation. For example, 1080x2340
            // gives width 2340 and height 1080; if dpToPx(20) returns 60, the main view becomes
            // 2280x1080.
            int width = App.getScreenHeight()>App.getScreenWidth()?App.getScreenHeight():App.getScreenWidth();
            int height = App.getScreenHeight()<App.getScreenWidth()?App.getScreenHeight():App.getScreenWidth();
            int pieceSize = ScreenUtils.dpToPx(20.0F);
            int computedWidth = width - pieceSize;
            int computedHeight = height;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRelMainView.getLayoutParams();
            layoutParams.width = computedWidth;
            layoutParams.height = computedHeight;
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mRelMainView.setLayoutParams(layoutParams);
            viewMode = 1;
            resizeVideoView();

            mRelMapView.setVisibility(View.GONE);
            mRelVideoView.setVisibility(View.VISIBLE);
            //修改拍摄内容预览的size
            RelativeLayout.LayoutParams capturePicParams = (RelativeLayout.LayoutParams) mIvCapturePicShow.getLayoutParams();
            capturePicParams.width = DeviceManager.getCurrentProductType().getCaptureWidth();
            capturePicParams.height = DeviceManager.getCurrentProductType().getCaptureHeight();
            mIvCapturePicShow.setLayoutParams(capturePicParams);
            // The listener removes itself, so this sizing runs once and not on every later layout.
            mRelMainView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    };

    @Override
    protected void resizeMapView() {
        int refWidth = DeviceManager.getCurrentProductType().getDesignWidth();
        int refHeight = DeviceManager.getCurrentProductType().getDesignHeight();
        // On Lucy or Viva devices using the sub stream, the FullHdTheme design size replaces the
        // product's own.
        if (DeviceManager.isCurrentLucyOrViva() && useSubStream) {
            refWidth = new FullHdTheme().getDesignWidth();
            refHeight = new FullHdTheme().getDesignHeight();
        }
        // Multiplying before dividing keeps integer precision. For example, screen width 1080 with
        // a 1920x1080 reference gives 1080*1920/1080 = 1920.
        int mapRatioWidth = App.getScreenWidth() * refWidth / refHeight;// 由比例算出比例化的宽度精准像素
        int mapRatioHeight = App.getScreenWidth();// 由比例算出比例化的高度精准像素
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRelMapView.getLayoutParams();
        layoutParams.width = mapRatioWidth;
        layoutParams.height = mapRatioHeight;
        layoutParams.topMargin = 0;
        layoutParams.rightMargin = 0;
        // Both the centre rule and the video anchor rule are removed, then only centring is added
        // back.
        layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.removeRule(getVideoAnchorRule());
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // A negative z places the map behind the other views; it is hidden again below anyway.
        mRelMapView.setZ(-1.0F);
        mRelMapView.setLayoutParams(layoutParams);
        mRelMapView.requestLayout();
        viewMode = 0;
        mRelMapView.setVisibility(View.GONE);
    }


    @Override
    protected void expandRing(float progress) {
        mIvManCtrlCaptureImg.setVisibility(View.VISIBLE);
        mIvManCtrlRecord.setVisibility(View.VISIBLE);
        mIvManCtrlPlayTypeSwitchImg.setVisibility(View.VISIBLE);
    }

    @Override
    protected void collapseRing(float progress) {
        mIvManCtrlCaptureImg.setVisibility(View.GONE);
        mIvManCtrlRecord.setVisibility(View.GONE);
        mIvManCtrlPlayTypeSwitchImg.setVisibility(View.GONE);
    }

    @Override
    @OnClick({R.id.mIv_man_ctrl_playtype_switch_img, R.id.mIV_man_ctrl_mute, R.id.mIv_man_ctrl_capture_img, R.id.mWallPaper})
    public void onClick(View view) {
        // The base class handles the shared buttons first; only the wallpaper click is added here.
        super.onClick(view);
        if (view.getId() == R.id.mWallPaper) {
            Intent intent = new Intent(this, PhotoWallVivaActivity.class);
            this.startActivity(intent);
        }
    }

    @Override
    protected void updateMuteText(boolean isPlayerMute) {
        super.updateMuteText(isPlayerMute);
        // The label names the action to take, so a muted player shows "unmute".
        if (isPlayerMute) {
            mTVMute.setText(R.string.unmute);
        } else {
            mTVMute.setText(R.string.mute);
        }
    }

    @Override
    protected void updatePlayerTypeText(boolean useSubStream) {
        super.updatePlayerTypeText(useSubStream);
        // The sub stream is labelled "smooth"; the main stream is labelled "clear".
        if (useSubStream) {
            mTVPlayerType.setText(R.string.smooth);
        }
        else {
            mTVPlayerType.setText(R.string.clear);
        }
    }
}
