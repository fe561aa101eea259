/*
 * Shows one photo full screen. The photo is described by an IntentPhotoBean that arrives as JSON
 * in the "KEY_PHOTO" intent extra. A local path is loaded through Glide with its file name and
 * size; otherwise the time is shown, the RGB image is loaded, and the TOF image is used when there
 * is no RGB path. The title and bottom bars slide in and out over 150 ms. A tap on the photo
 * toggles them, and handler message 1000 hides them again 5 s after they are shown.
 */
package com.belrero.trifohome.view;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.viva.IntentPhotoBean;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;

import app.listener2.RecordStatusListener;
import app.telemetry.PageList;
import app.util.DeviceManager;
import app.util.TimeFormats;

import presenter.PhotoWallPresenter;

import java.io.File;


public class DisplayPhotoActivity extends BaseActivity<RecordStatusListener, PhotoWallPresenter> implements RecordStatusListener {

    @BindView(R.id.siv_photo)
    ImageView mIVPhoto;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_name)
    TextView mTVName;
    @BindView(R.id.tv_size)
    TextView mTVSize;
    @BindView(R.id.cl_title)
    ConstraintLayout mCLTitle;
    @BindView(R.id.cl_bottom)
    ConstraintLayout mCLBottom;

    /**
     * Null when the extra is missing or parses to nothing; initData then returns early, and the
     * RGB and TOF click branches skip their work.
     */
    private IntentPhotoBean photoBean;
    private DeviceBean deviceBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_display_photo_viva;
    }

    @Override
    protected void initData() {
        // Gson returns null for a null string, so a missing extra leads to the early return below.
        String string = getIntent().getStringExtra("KEY_PHOTO");
        photoBean = App.getGson().fromJson(string, IntentPhotoBean.class);
        if (photoBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(photoBean.getPath())) {
            Glide.with(this).load(photoBean.getPath()).centerCrop().into(mIVPhoto);
            File file = new File(photoBean.getPath());
            if (file.exists()) {
                // Integer division gives whole kilobytes: 1536 bytes shows "1KB" and 1023 bytes
                // shows "0KB".
                mTVSize.setText(file.length() / 1024 + "KB");
                mTVName.setText(file.getName());
            }
            // With the bottom bar gone, hideBars and showBars animate only the title bar.
            mCLBottom.setVisibility(View.GONE);
            handler.sendEmptyMessageDelayed(1000, 5000);
        } else {
            // getTime is multiplied by 1000L as a long, so seconds values above about 2,147,483 do
            // not overflow int on the way to milliseconds.
            mTVName.setText(TimeFormats.formatYear(photoBean.getTime() * 1000L));
            if (!TextUtils.isEmpty(photoBean.getRgbPath())) {
                File file = new File(photoBean.getRgbPath());
                // There is no exists check here; File.length returns 0 for a missing file, so the
                // label then reads "0KB".
                mTVSize.setText(file.length() / 1024 + "KB");
                // Turning off the disk and memory caches makes Glide read the file itself on every
                // load instead of reusing a cached image.
                Glide.with(this).load(photoBean.getRgbPath())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(mIVPhoto);
            } else {
                File file = new File(photoBean.getTofPath());
                mTVSize.setText(file.length() / 1024 + "KB");
                Glide.with(this)
                        .load(photoBean.getTofPath())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(mIVPhoto);
            }
        }
    }

    private void hideBars() {
        // Slides the title bar up by its own height (translationY 0 to -height) and the bottom bar
        // down by its height, each over 150 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mCLTitle, "translationY", 0, mCLTitle.getHeight() * -1);
        animator.setDuration(150);
        animator.start();

        // A gone bottom bar has no height to move, so only the title bar is animated.
        if (mCLBottom.getVisibility() == View.GONE) return;
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mCLBottom, "translationY", 0, mCLBottom.getHeight());
        animator1.setDuration(150);
        animator1.start();
    }

    private void showBars() {
        // Reverses hideBars, bringing both bars back to translationY 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mCLTitle, "translationY", mCLTitle.getHeight() * -1, 0);
        animator.setDuration(150);
        animator.start();
        if (mCLBottom.getVisibility() == View.GONE) return;
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mCLBottom, "translationY", mCLBottom.getHeight(), 0);
        animator1.setDuration(150);
        animator1.start();
    }

    @Override
    public void handleMessage(Message msg) {
        // hide the bars after a delay
        if (msg.what == 1000) {
            // Clears any duplicate pending message 1000 before hiding the bars.
            handler.removeMessages(1000);
            hideBars();
        }
    }

    @Override
    public void initListener() {
        deviceBean = DeviceManager.getCurrentDevice();
        presenter = new PhotoWallPresenter(this);
        presenter.bindDevice(deviceBean);
        presenter.subscribe();
    }

    @OnClick({R.id.iv_back, R.id.siv_photo, R.id.tv_rgb, R.id.tv_tof})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.siv_photo:
                // At 0 the bars are shown: they are hidden and the auto-hide is cancelled. If they
                // are fully hidden, for example a 120 px title at -120 (-120 + 120 = 0), they are
                // shown. In both that case and mid-animation, the 5 s auto-hide is re-armed.
                if (mCLTitle.getTranslationY() == 0) {
                    handler.removeMessages(1000);
                    hideBars();
                    return;
                } else if (mCLTitle.getTranslationY() + mCLTitle.getHeight() == 0) {
                    showBars();
                }
                handler.removeMessages(1000);
                handler.sendEmptyMessageDelayed(1000, 5000);
                break;
            case R.id.iv_back:
                closeActivity();
                break;
            case R.id.tv_rgb:
                // photoBean is null when initData returned early; there is nothing to show then.
                if (photoBean == null) break;
                File file = new File(photoBean.getRgbPath());
                mTVSize.setText(file.length() / 1024 + "KB");
                Glide.with(this).load(photoBean.getRgbPath())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(mIVPhoto);
                break;
            case R.id.tv_tof:
                if (photoBean == null) break;
                file = new File(photoBean.getTofPath());
                mTVSize.setText(file.length() / 1024 + "KB");
                Glide.with(this).load(photoBean.getTofPath())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(mIVPhoto);
                break;
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the full-screen window flags after the parent's onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onRecordStatus(PageList status) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the presenter to cancel its pending load when the screen is destroyed.
        presenter.cancelLoad();
    }
}
