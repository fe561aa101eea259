/*
 * Runs a two-tab photo and video gallery on a ViewPager. The activity holds the current tab, edit
 * mode and selection count, and fans commands out to every VideoPanelListener registered through
 * addCallback. The presenter loads records for the bound device, and onRecordStatus hands them to
 * every callback. The title bar switches between normal mode (back and edit buttons) and edit mode
 * (select-all button and delete bar). Delete either runs at once or goes through a confirmation
 * dialog, depending on the SDK level, the tab and the selection count.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.PhotoPagerAdapter;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.ui.dialog.DeletePhotoDialogFragment;
import com.belrero.trifohome.view.base.BaseActivity;
import com.belrero.trifohome.view.base.SwipeViewPager;

import photo.PhotoEditInterface;
import photo.VideoPanelListener;

import app.telemetry.PageList;

import app.listener2.RecordStatusListener;

import presenter.PhotoWallPresenter;

import java.util.ArrayList;
import java.util.List;

import app.util.DeviceManager;

public class PhotoWallVivaActivity extends BaseActivity<RecordStatusListener, PhotoWallPresenter> implements RecordStatusListener, PhotoEditInterface {

    /**
     * The current device, fetched once in initListener and bound to the presenter.
     */
    private DeviceBean device;
    @BindView(R.id.iv_back)
    ImageView mIVBack;
    @BindView(R.id.tv_photo_title)
    TextView mTVPhotoTitle;
    @BindView(R.id.v_photo_indicator)
    View mVPhotoIndicator;
    @BindView(R.id.tv_video_title)
    TextView mTVVideoTitle;
    @BindView(R.id.v_view_indicator)
    View mVViewIndicator;

    @BindView(R.id.view_pager)
    SwipeViewPager mViewPager;
    @BindView(R.id.iv_delete_photo)
    ImageView mIVDelete;
    @BindView(R.id.tv_edit)
    TextView mTVEdit;
    @BindView(R.id.lin_delete_parent)
    LinearLayout mLinDeleteParent;
    @BindView(R.id.tv_select)
    TextView mTVSelect;
    private int tabPosition = 0, selectCount = 1;   // 默认选中拍的照片所在tab, 默认选中1个文件。

    /**
     * addCallback skips duplicates, so each dispatch reaches each listener exactly once.
     */
    private ArrayList<VideoPanelListener> callbacks = new ArrayList<>();
    private boolean editMode = false;

    private void dispatchDelete() {
        for (VideoPanelListener callback : callbacks) {
            callback.deleteSelected();
        }
    }


    private void dispatchCheckable(boolean checkable) {
        for (VideoPanelListener callback : callbacks) {
            callback.setCheckable(checkable);
        }

    }

    private void dispatchTabChanged() {
        for (VideoPanelListener callback : callbacks) {
            callback.onTabChanged(tabPosition);
        }
    }

    private void dispatchSelectAll(boolean select) {
        for (VideoPanelListener callback : callbacks) {
            callback.selectAll(select);
        }
    }

    /**
     * Entering edit mode leaves delete disabled at 0.3 alpha until setDeleteEnabled(true) arrives.
     * The back icon is made INVISIBLE so it keeps its layout space, while the edit text is GONE.
     */
    private void setEditMode(boolean edit) {
        editMode = edit;
        if (edit) {
            mTVEdit.setVisibility(View.GONE);
            mIVBack.setVisibility(View.INVISIBLE);
            mTVSelect.setVisibility(View.VISIBLE);  // 编辑模式出现全选按钮
            mLinDeleteParent.setVisibility(View.VISIBLE);
            mIVDelete.setAlpha(0.3f);
            mIVDelete.setEnabled(false);
        } else {
            mTVEdit.setVisibility(View.VISIBLE);
            mIVBack.setVisibility(View.VISIBLE);
            mTVSelect.setVisibility(View.GONE);     // 退出编辑模式就隐藏全选按钮
            mLinDeleteParent.setVisibility(View.GONE);
            mIVDelete.setAlpha(1f);
            mIVDelete.setEnabled(true);
        }

    }

    /**
     * Tab 0 highlights photos, and any other value is treated as the video tab.
     */
    private void updateTabIndicator() {
        if (tabPosition == 0) {
            mTVPhotoTitle.setSelected(true);
            mTVVideoTitle.setSelected(false);
            mVPhotoIndicator.setVisibility(View.VISIBLE);
            mVViewIndicator.setVisibility(View.INVISIBLE);
        } else {
            mTVPhotoTitle.setSelected(false);
            mTVVideoTitle.setSelected(true);
            mVPhotoIndicator.setVisibility(View.INVISIBLE);
            mVViewIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRecordStatus(PageList data) {
        for (VideoPanelListener callback : callbacks) {
            callback.updateRecords(data);
        }
        this.release();
    }

    @Override
    public void setSelectCount(int count) {
        selectCount = count;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {
        // Order matters: the presenter must be created, bound and subscribed before selectTab(0)
        // asks it to load pictures.
        device = DeviceManager.getCurrentDevice();
        presenter = new PhotoWallPresenter(this);
        presenter.bindDevice(device);
        presenter.subscribe();
        selectTab(0);
    }

    @Override
    public void setSelectText(boolean isSelectAll) {
        if (isSelectAll) {
            mTVSelect.setText(R.string.unselect_all);
        } else {
            mTVSelect.setText(R.string.select_all);
        }
    }

    /**
     * Index 0 also calls initView and schedules release() on the pager's handler 10 seconds later,
     * whether or not records have arrived by then.
     */
    @Override
    public void selectTab(int index) {
        presenter.loadPatrolPictures(index);
        if (index == 0) {
            initView();
            mViewPager.postDelayed(new Runnable() {

                @Override
                public void run() {
                    release();
                }
            }, 10000L);
        }
    }

    @Override
    public void addCallback(VideoPanelListener callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    protected void initListeners() {
        updateTabIndicator();
        mViewPager.setAdapter(new PhotoPagerAdapter(getSupportFragmentManager()));
        // Keeps tabPosition in step with swipes and tells every callback about the new tab.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabPosition = position;
                updateTabIndicator();
                dispatchTabChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Always leaves edit mode and makes the callbacks non-checkable first, then only toggles the
     * edit button.
     */
    @Override
    public void setEditVisible(boolean isVisible) {
        setEditMode(false);
        dispatchCheckable(false);
        if (isVisible) {
            mTVEdit.setVisibility(View.VISIBLE);
        } else {
            mTVEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDeleteEnabled(boolean enabled) {
        if (enabled) {
            mIVDelete.setAlpha(1f);
            mIVDelete.setEnabled(true);
        } else {
            mIVDelete.setAlpha(0.3f);
            mIVDelete.setEnabled(false);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        // The fullscreen flag hides the status bar, and the decor view is painted white behind the
        // content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all callbacks, so each one has to check requestCode itself.
        for (VideoPanelListener callback : callbacks) {
            callback.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending presenter load when the screen is destroyed.
        presenter.cancelLoad();
    }

    @Override
    public void onFilesLoaded(List<String> check) {
        // The given file list is handed to the presenter for deletion.
        presenter.deletePictures(check);
    }

    @OnClick({R.id.iv_back, R.id.tv_photo_title, R.id.tv_video_title, R.id.tv_edit, R.id.iv_delete_photo, R.id.tv_select, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closeActivity();
                break;
            case R.id.tv_photo_title:
                // Tapping the tab already shown returns early, so edit mode is kept.
                if (mViewPager.getCurrentItem() == 0) return;
                // Switching tabs ends edit mode and clears checkboxes, so a selection never
                // carries over to the other tab.
                if (editMode) {
                    setEditMode(false);
                    dispatchCheckable(false);
                }
                tabPosition = 0;
                mViewPager.setCurrentItem(0);
                updateTabIndicator();
                break;

            case R.id.tv_video_title:
                if (mViewPager.getCurrentItem() == 1) return;
                if (editMode) {
                    setEditMode(false);
                    dispatchCheckable(false);
                }
                tabPosition = 1;
                mViewPager.setCurrentItem(1);
                updateTabIndicator();
                break;

            case R.id.tv_edit:
                setEditMode(true);
                dispatchCheckable(true);
                break;
            case R.id.iv_delete_photo:
                // 0 deletes photos, 1 deletes videos
                int type = tabPosition == 1 ? 1 : 0;
                // Above API 29, one selected photo or any video selection deletes at once, and
                // every other case shows the confirmation dialog. Example: on API 30 with 3 photos
                // selected, the dialog is shown, while with 1 photo it is not. On API 29 or below,
                // the dialog always appears.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && (type == 0 && selectCount == 1 || type == 1)) {
                    dispatchDelete();
                } else {
                    DeletePhotoDialogFragment.DeletePhotoLauncher.show(this, type, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming in the dialog first leaves edit mode, then tells the
                            // callbacks to delete.
                            setEditMode(false);
                            dispatchDelete();
                        }
                    });
                }
                break;
            case R.id.tv_cancel:
                setEditMode(false); // 取消，退出编辑模式，标题栏上显示返回按钮
                mTVSelect.setText(R.string.select_all); //取消按钮显示全选
                dispatchCheckable(false);
                break;
            case R.id.tv_select:
                // 用户点击全选，变“取消”按钮
                String all = getString(R.string.select_all);
                // 用户点击取消就变“全选”按钮
                if (TextUtils.equals(mTVSelect.getText(), all)) {
                    dispatchSelectAll(true);
                    mTVSelect.setText(R.string.unselect_all);
                } else {
                    dispatchSelectAll(false);
                    mTVSelect.setText(R.string.select_all);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_wall_viva;
    }

    /**
     * Returns this activity so the edit-interface users get a FragmentActivity.
     */
    @Override
    public FragmentActivity getActivity() {
        return this;
    }
}
