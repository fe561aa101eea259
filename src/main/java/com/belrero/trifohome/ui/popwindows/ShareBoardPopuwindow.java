/*
 * Shows a full-screen popup holding a title, a description, an image, a single-row horizontal list
 * of three share entries and a cancel button. initView inflates item_share_app_board and binds its
 * views through ButterKnife. It then sets the window's size and flags and fills the list through
 * setupAdapter and buildAppList, which read the context field initView stores first. Item clicks
 * go to whichever listener setOnItemClickListener hands to the adapter, while the cancel view and
 * the back key dismiss the popup. setShareImage sizes the image from the screen width and the
 * current product's design ratio before showing the bitmap.
 */
package com.belrero.trifohome.ui.popwindows;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lishide.recyclerview.scroll.ScrollRecyclerView;
import com.lishide.recyclerview.scroll.SpaceItemDecoration;
import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.AppBeanAdapter;
import com.belrero.trifohome.bean.AppBean;

import app.listener.OnItemChangeListener;
import app.listener.OnItemClickListener;
import app.listener.OnItemKeyListener;
import app.listener.OnItemLongClickListener;
import app.theme2.ThemeResources;
import app.util.DeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用选择控件
 */
@SuppressWarnings("all")
public class ShareBoardPopuwindow extends BasePopup {

    private static final String TAG = "ShareBoardPopuwindow";

    /**
     * Set in initView and read by buildAppList for string lookups. It is null until initView runs.
     */
    private Context context;

    @BindView(R.id.mConShareBoardBg)
    ConstraintLayout mConShareBoardBg;

    @BindView(R.id.mTvShareTitle)
    TextView mTvShareTitle;

    @BindView(R.id.mIvShareImage)
    ImageView mIvShareImage;

    @BindView(R.id.mTvShareDesc)
    TextView mTvShareDesc;
    /**
     * 滚动列表
     */
    @BindView(R.id.mScrollRecyclerView)
    ScrollRecyclerView mScrollRecyclerView;

    //取消
    @BindView(R.id.mTvCancelShare)
    TextView mTvCancelShare;

    /**
     * Adapter实例
     */
    AppBeanAdapter adapter;
    /**
     * 点击事件监听
     */
    private OnItemClickListener clickListener;

    private Activity activity;

    public ShareBoardPopuwindow(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    /***
     * 设置适配器
     */
    private void setupAdapter(Context ctx) {
        // The entries are built before the list view is configured. Building them needs the
        // context field that initView sets.
        List<AppBean> apps = buildAppList();
        //设置Item增加、移除动画
        mScrollRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //横向瀑布流
        mScrollRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        //实例适配器
        adapter = new AppBeanAdapter(ctx, apps);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(20, 20);
        //设置Item之间间隔
        mScrollRecyclerView.addItemDecoration(spaceItemDecoration);
        //设置Item视图
        mScrollRecyclerView.setAdapter(adapter);

        //添加事件监听
        adapter.setOnItemChangeListener(changeListener);
        // Passes whatever clickListener holds at this point, null if nothing was set yet.
        // setOnItemClickListener replaces it on the adapter later.
        adapter.setOnItemClickListener(clickListener);
        adapter.setOnItemLongClickListener(longClickListener);
        adapter.setOnItemKeyListener(itemKeyListener);
    }

    /**
     * initView attaches this to the inflated content view, and it forwards to handleKeyEvent.
     */
    private View.OnKeyListener viewKeyListener = (v, keyCode, event) -> {
        return handleKeyEvent(v, keyCode, event);
    };

    /**
     * Consumes the back key by dismissing and returning true. Any other key returns false, so
     * normal handling continues.
     */
    private boolean handleKeyEvent(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    void initView(Context context) {
        this.context = context;
        // width and height are inherited fields. Both are set to MATCH_PARENT, and setWidth and
        // setHeight apply that same size to the window.
        this.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(height);

        // Inflated with no parent, so layout parameters on the layout's root element are not
        // resolved against a container.
        View v = App.getLayoutInflater().inflate(R.layout.item_share_app_board, null);
        // Binding must come before setupAdapter and the background call, because both use bound
        // fields.
        ButterKnife.bind(this, v);
        DetectDetailPopuowindows.setLayoutInScreen(this, true);
        // With clipping off, the window may extend past the screen edges instead of being fitted
        // inside them.
        setClippingEnabled(false);
        // Focusable so the popup receives key events, which the back-key listener on v depends on.
        setFocusable(true);
        setOutsideTouchable(true);
        v.setOnKeyListener(viewKeyListener);
        setupAdapter(context);
        mConShareBoardBg.setBackgroundResource(ThemeResources.shareBoardBg);
        setContentView(v);
        // 0xA0000000 is black with alpha 0xA0, which is 160 of 255, giving a translucent dim
        // behind the board.
        setBackgroundDrawable(new ColorDrawable(0xA0000000));
    }

    @Override
    public void showAtAnchorDefault(View root) {
        showAtAnchor(root, 0, 0);
    }

    @Override
    public void showAtAnchor(View root, int xoff, int yoff) {
        // Both branches place the window at 0,0 of root's window with no gravity, whatever xoff
        // and yoff are. The location read on N and later does not change the position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            root.getLocationInWindow(location);
            showAtLocation(root, Gravity.NO_GRAVITY, 0, 0);
        } else {
            showAtLocation(root, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /***
     * 构建应用集合
     */
    public List<AppBean> buildAppList() {
        // Three entries in fixed order, so adapter positions 0, 1 and 2 mean the first, second and
        // third built here. Reordering them changes what a position means to the click listener.
        // Drawables come from the App context and strings from the context field.
        List<AppBean> apps = new ArrayList<>();
        AppBean wechatApp = new AppBean();
        wechatApp.setAppIcon(App.getContext().getDrawable(R.drawable.ic_wechat_icon));
        wechatApp.setAppName(context.getResources().getString(R.string.sharemap_wechat));
        apps.add(wechatApp);

        AppBean moreApp = new AppBean();
        moreApp.setAppIcon(App.getContext().getDrawable(R.drawable.ic_sharemap_more));
        moreApp.setAppName(context.getResources().getString(R.string.sharemap_more));
        apps.add(moreApp);

        AppBean copyLinkApp = new AppBean();
        copyLinkApp.setAppIcon(App.getContext().getDrawable(R.drawable.ic_sharemap_copylrl));
        copyLinkApp.setAppName(context.getResources().getString(R.string.sharemap_copylink));
        apps.add(copyLinkApp);
        return apps;
    }

    /***
     *   =========       事件实现       ===========
     */
    OnItemChangeListener changeListener = new OnItemChangeListener() {
    };

    /**
     * Only logs the long-pressed position.
     */
    OnItemLongClickListener longClickListener = new OnItemLongClickListener() {
        @Override
        public void onItemLongClick(View view, int position) {
            Log.d(TAG, "<--2--> Long click position = " + position);
        }
    };

    OnItemKeyListener itemKeyListener = new OnItemKeyListener() {
        @Override
        public void onKey(View view, int keyCode, KeyEvent event, int position) {
            // Only DPAD_CENTER and MENU are logged. Every other key passes with no effect.
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                // 控制键盘上的OK按键
                Log.d(TAG, "KEYCODE_DPAD_CENTER");

            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                // 控制键盘上的菜单按键

                Log.d(TAG, "KEYCODE_MENU");
            }
        }
    };

    /**
     * 设置点击事件监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Requires initView to have run first. adapter is created in setupAdapter and is null
        // before that, so calling this earlier throws NullPointerException.
        this.clickListener = listener;
        adapter.setOnItemClickListener(listener);
    }


    @OnClick({R.id.mTvCancelShare})
    public void onClick(View view) {
        // Wired through the binding class with debouncing. Only the cancel id leads to dismiss.
        if (view.getId() == R.id.mTvCancelShare) {
            dismiss();
        }
    }

    public void setDescVisibility(int mode) {
        // mode is passed straight to setVisibility, so it is expected to be View.VISIBLE,
        // INVISIBLE or GONE.
        mTvShareDesc.setVisibility(mode);
    }

    public void setShareImage(Bitmap bitmap, boolean isReport) {
        // The cast throws ClassCastException unless mIvShareImage's parent is a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIvShareImage.getLayoutParams();
        App.getScreenHeight();
        // Example: a screen width of 1080 px with isReport false gives 756. A 3:4 height:width ratio
        // then gives 756 * 3 / 4 = 567. Multiplying before dividing loses at most one pixel to
        // truncation. A ratio width of 0 throws ArithmeticException.
        int imageWidth = (int) (App.getScreenWidth() * (isReport ? 0.6F : 0.7F));

        int imageHeight = imageWidth * DeviceManager.getCurrentProductType().getDesignHeight() / DeviceManager.getCurrentProductType().getDesignWidth();

        // Setting the params again with setLayoutParams is what makes the new size apply on the
        // next layout pass.
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        mIvShareImage.setLayoutParams(layoutParams);
        mIvShareImage.setImageBitmap(bitmap);
    }

}
