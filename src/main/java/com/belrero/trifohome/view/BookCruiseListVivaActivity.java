/*
 * Shows a swipeable list of BookCruise entries for the current device and opens
 * AddBookCruiseVivaActivity to add or edit one. initListener ties a CarpetParamsPresenter to the
 * device from DeviceManager and asks it to load params and fetch state. onDestroy later asks the
 * same presenter to sync the device. initListeners sets up pull-to-refresh, item spacing, one
 * swipe-menu button per row and the list itself, which is filled from five BookCruise entries
 * built in memory. Row taps and both add controls go through openCruiseEditor, which passes an
 * entry as JSON, or nothing for a new one.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.BookCruiseVivaAdapter;
import com.belrero.trifohome.bean.CarpetParams;
import com.belrero.trifohome.bean.viva.BookCruise;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.listener2.CarpetParamsListener;
import app.theme2.ThemeResources;
import app.util.DeviceManager;
import app.util.StatusBarUtil;

import presenter.CarpetParamsPresenter;

/**
 * 清扫预约设置页面
 */
public class BookCruiseListVivaActivity extends BaseActivity<CarpetParamsListener, CarpetParamsPresenter> implements CarpetParamsListener {

    /**
     * Back icon; taps on it reach onViewClicked, which closes the screen.
     */
    @BindView(R.id.fanSuckingRootIV)
    ImageView mBackIcon;
    @BindView(R.id.swipe_menu_recycler)
    SwipeMenuRecyclerView mRecCruiseBooks;
    @BindView(R.id.sRefreshVivaCruiseBooks)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Device taken from DeviceManager in initListener and handed to the presenter; nothing else in
     * this class reads it.
     */
    private DeviceBean device;

    @Override
    public void initListener() {
        // The presenter is bound to the device before loadParams and fetchState run. onDestroy
        // calls the same presenter, so it has to be assigned here before the screen can be
        // destroyed.
        device = DeviceManager.getCurrentDevice();
        presenter = new CarpetParamsPresenter(this);
        presenter.bindDevice(device);
        presenter.loadParams();
        presenter.fetchState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_viva_cruise_crontab;
    }

    @Override
    protected void initData() {
        setTitleString(activityResources.getString(R.string.x003_like_105));
        setIvAddVisibility(View.VISIBLE);
        setIvAddDrawable(ThemeResources.addIcon);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(this).setStatusBarColor(ThemeResources.statusBarColor).apply();
    }


    @Override
    protected void initListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh only clears the spinner 1000 ms after the pull; this handler does not
                // touch the list contents.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });

        // Dimensions are cast to int, so fractional pixel values are truncated toward zero.
        int horizontalSpacing = (int) activityResources.getDimension(R.dimen.len29);
        int verticalSpacing = (int) activityResources.getDimension(R.dimen.spaceInterval);

        mRecCruiseBooks.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets horizontalSpacing on left and right. The first item gets no top
                // or bottom gap, the last gets verticalSpacing above and below, and the rest get
                // it above only. With five items: position 0 is (h,0,h,0), positions 1 to 3 are
                // (h,v,h,0) and position 4 is (h,v,h,v). With a single item the first-item branch
                // wins, so it gets no vertical gap.
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition == 0) {
                    outRect.set(horizontalSpacing, 0, horizontalSpacing, 0);
                } else if (itemPosition == parent.getAdapter().getItemCount() - 1) {
                    outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
                } else {
                    outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, 0);
                }
            }
        });

        // Every row gets the same right-side swipe menu whatever its viewType: one full-height
        // button with the icon and the select_pink background, len48 wide.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setImage(R.mipmap.delet_icon);
                deleteItem.setWidth((int) activityResources.getDimension(R.dimen.len48));
                deleteItem.setBackground(R.drawable.select_pink);

                swipeRightMenu.addMenuItem(deleteItem);
            }
        };

        mRecCruiseBooks.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecCruiseBooks.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // Swipe-menu taps are only logged, with the row's adapter position and the
                // button's index in the menu.
                Log.i("samK", "adapterPosition:" + menuBridge.getAdapterPosition() + " menuPosition:" + menuBridge.getPosition());
            }
        });
        mRecCruiseBooks.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Five identical BookCruise objects are built here. Each has cruise type 1, start and end
        // both set to the current time, a repeat string of seven 1 characters and the repeat flag
        // set to true.
        List<BookCruise> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            BookCruise bookCruise = new BookCruise();
            bookCruise.setCruiseType(1);
            bookCruise.setEndTime(System.currentTimeMillis());
            bookCruise.setStartTime(System.currentTimeMillis());
            bookCruise.setRepeat("1111111");
            bookCruise.setRepeat(true);
            list.add(bookCruise);
        }
        // The click listener and the adapter share this one list, so position indexes the entry
        // the tapped row shows. Both must keep using the same list if the data source changes.
        mRecCruiseBooks.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Log.i("samK", "position:" + position);
                startEditCruise(BookCruiseListVivaActivity.this, list.get(position));
            }
        });
        mRecCruiseBooks.setAdapter(new BookCruiseVivaAdapter(list));
    }

    /**
     * Carpet parameter updates from the presenter are ignored on this screen.
     */
    @Override
    public void onCarpetUpdate(CarpetParams carpetParams) {

    }

    // 打开清扫编辑页面
    private void openCruiseEditor(BookCruise bookCruise) {
        // With a null entry no extra is added, which is how the add controls open the editor
        // empty. Otherwise the entry is serialized to JSON with App.getGson() under
        // KEY_BOOK_CRUISE.
        Intent intent = new Intent(BookCruiseListVivaActivity.this, AddBookCruiseVivaActivity.class);
        if (bookCruise != null) {
            intent.putExtra("KEY_BOOK_CRUISE", App.getGson().toJson(bookCruise));
        }
        startActivity(intent);
    }

    /**
     * Static helper used by the row click listener; it only forwards to openCruiseEditor on the
     * given activity.
     */
    private static void startEditCruise(BookCruiseListVivaActivity cruiseVivaActivity, BookCruise bookCruise) {
        cruiseVivaActivity.openCruiseEditor(bookCruise);
    }

    @OnClick({R.id.fanSuckingRootIV, R.id.fsBtnAddVivaCruiseBooks, R.id.fabAddVivaCruiseBooks})
    public void onViewClicked(View view) {
        // The add text button and the floating add button share one case, and both open the editor
        // with no entry.
        switch (view.getId()) {
            case R.id.fanSuckingRootIV:
                closeActivity();
                break;
            case R.id.fsBtnAddVivaCruiseBooks:
            case R.id.fabAddVivaCruiseBooks:
                openCruiseEditor(null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so it is the last call this screen makes on the presenter.
        presenter.syncDevice();
    }
}
