/*
 * Shows a two-column grid of product types the user can add, and starts Wi-Fi setup for the one
 * tapped. initData asks the presenter for products, shows a wait dialog and arms a five-second
 * timeout; results arrive as success, failure or timeout messages in handleMessage. On success,
 * the list from DeviceManager becomes grid items, skipping any product whose id equals
 * productInfo's, and refreshAdapter pushes them to the adapter. A tap passes the item's product
 * id, plus the skipped id when one was found, to WifiConfigStepOneActivity. onDestroy clears the
 * handler so no late message reaches a finished activity.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.SelectDeviceTypeAdapter;
import com.belrero.trifohome.bean.DeviceTypeItem;
import com.belrero.trifohome.qinglian.bean.ProductBean;
import com.belrero.trifohome.view.base.BaseActivity;

import app.locale.CountryDefaults;

import java.util.ArrayList;
import java.util.List;

import app.theme.LightAltTheme;

import app.util.DeviceManager;
import app.util.PrefKeys;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.StatusBarUtil;

import app.theme2.ThemeResources;

import presenter.ProductPresenter;

import app.listener2.ItemClickListener;
import app.listener2.SettingsListener;

public class AddProductSelectActivity extends BaseActivity<SettingsListener,ProductPresenter> implements SettingsListener  {

    @BindView(R.id.tv_title_bar_back)
    TextView titleBarBack;

    @BindView(R.id.rl_refresh_layout_device_list)
    SwipeRefreshLayout mRefreshLayoutDeviceList;

    @BindView(R.id.rc_select_device)
    RecyclerView mRecSelectDevice;

    /**
     * Backing list for the grid. The adapter is given this list, and item positions index into it.
     */
    private List<DeviceTypeItem> deviceTypeItems = new ArrayList<>();

    private SelectDeviceTypeAdapter adapter;

    private LightAltTheme productInfo;

    /** 获取品类数据列表 */
    private ArrayList<ProductBean> productBeans = new ArrayList<>();

    /**
     * True when the last successful load contained productInfo's id; it decides whether
     * startWifiConfig adds productIdWell.
     */
    private boolean hasCurrentProduct = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_product_select;
    }

    @Override
    protected void initListeners() {

    }

    /**
     * The id must match the one bound in AddProductSelectActivity_ViewBinding.
     */
    @OnClick(R.id.title_bar_iv_back)
    public void onViewClicked() {
      closeActivity();
    }

    /**
     * initData calls presenter.loadProducts, so the presenter must be created here before initData
     * runs.
     */
    @Override
    public void initListener() {
       presenter = new ProductPresenter(this);
    }

    /**
     * Reloads from the presenter. It is only reachable once swiping is enabled, and initData
     * switches swiping off.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.loadProducts();
        }
    };


    @Override
    protected void initData() {
        setTitleRes(R.string.add_device);

        // The request is made before the dialog and grid are set up; its result is handled later
        // in handleMessage.
        presenter.loadProducts();
        showWaitDialog();

        mRecSelectDevice.setLayoutManager(new GridLayoutManager(this,2));
        int spacingInPixels = ScreenUtils.dp2px(10.0F);
        // With two columns and an example spacing of 10, each item gets 5 on its inner side, so
        // the gap between columns is 10 and the outer edges get none.
        mRecSelectDevice.addItemDecoration(new GridSpacingItemDecoration(2, spacingInPixels, false));
        mRefreshLayoutDeviceList.setOnRefreshListener(this.refreshListener);
        mRefreshLayoutDeviceList.setEnabled(false);

        /** 设置获取品类数据超时 */
        handler.sendEmptyMessageDelayed(MSG_GET_DATA_TIMEOUT, 5000);

        productInfo = new LightAltTheme();

    }

    /**
     * Message codes handled in handleMessage. Success and failure both cancel the pending timeout.
     */
    private static final int MSG_GET_DATA_SUCESS = 0x01;
    private static final int MSG_GET_DATA_FAILE = 0x02;
    private static final int MSG_GET_DATA_TIMEOUT = 0x03;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what){
            /** 获取品类发出成功 */
            case MSG_GET_DATA_SUCESS:
                // The timeout is cancelled first so it cannot fire after the result has been
                // shown.
                handler.removeMessages(MSG_GET_DATA_TIMEOUT);
                this.dismissWaitDialog();
                if(mRefreshLayoutDeviceList != null)mRefreshLayoutDeviceList.setRefreshing(false);

                // This may return null, in which case the grid is left empty.
                this.productBeans = DeviceManager.getProductList();

                // The list is cleared before rebuilding, so a reload replaces items rather than
                // appending them.
                this.deviceTypeItems.clear();

                if(productBeans != null){
                    // Reset on each load so a match from an earlier load is not carried over.
                    hasCurrentProduct = false;
                    for(int i = 0 ; i < productBeans.size(); i++){
                        DeviceTypeItem deviceTypeItem = new DeviceTypeItem();
                        int productId = productBeans.get(i).productId;
                        // Example: products 3, 7 and 9 with a productInfo id of 7 give grid items
                        // 3 and 9, and set hasCurrentProduct.
                        if(productId == this.productInfo.getProductId()){
                            /** 这是当前添加的品类，所以不显示 */
                            hasCurrentProduct = true;
                        }else{
                            deviceTypeItem.setProductId(productId);
                            deviceTypeItem.setProductName(productBeans.get(i).productName);
                            deviceTypeItem.setImgId(DeviceManager.findProductType(productId).getProductImage());
                            deviceTypeItems.add(deviceTypeItem);
                        }

                    }

                }
                this.refreshAdapter();
                break;

            /** 获取品类发出失败 */
            case MSG_GET_DATA_FAILE:
                // Failure empties the grid rather than keeping the last list.
                handler.removeMessages(MSG_GET_DATA_TIMEOUT);
                this.deviceTypeItems.clear();
                this.refreshAdapter();
                if(mRefreshLayoutDeviceList != null)mRefreshLayoutDeviceList.setRefreshing(false);
                this.dismissWaitDialog();
                break;

            /** 获取品类超时 */
            case MSG_GET_DATA_TIMEOUT:
                // The timeout only closes the wait dialog. The grid keeps what it showed, and a
                // later success message would still be handled.
                handler.removeMessages(MSG_GET_DATA_TIMEOUT);
                this.dismissWaitDialog();
                break;
        }

    }

    private void refreshAdapter(){
        // The adapter is created on the first result and reused afterwards; its click callback
        // maps a position back into deviceTypeItems.
        if(adapter ==null) {
            adapter = new SelectDeviceTypeAdapter(deviceTypeItems, new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    startWifiConfig(position);
                }
            });
            mRecSelectDevice.setAdapter(adapter);
        }else {
            adapter.setDeviceTypes(deviceTypeItems);
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        DeviceListAcitity.applyLocale(this);

    }

    private void startWifiConfig(int position){

        // For ids that DeviceManager.isVivaId accepts, the selected language is set to 0 and
        // applied before the next screen opens.
        if(DeviceManager.isVivaId(this.deviceTypeItems.get(position).getProductId())){
            SettingsStore.setSelectedLanguage(0);
            CountryDefaults.applyLanguage(AddProductSelectActivity.this);
        }
        Intent intent = new Intent(this, WifiConfigStepOneActivity.class);
        intent.putExtra(PrefKeys.productId,this.deviceTypeItems.get(position).getProductId());

        // productIdWell is added only when the excluded product appeared in the loaded list.
        if(this.hasCurrentProduct){
            intent.putExtra(PrefKeys.productIdWell,this.productInfo.getProductId());
        }
        startActivity(intent);
    }

    /**
     * Adds spacing between grid cells. Every column gets the same total horizontal inset, so all
     * cells stay the same width.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;
        private int spanCount;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Example with spanCount 2 and spacing 10: column 0 gets left 10 and right 5, and
                // column 1 gets left 5 and right 10, so the outer edges and the middle gap all
                // come to 10.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top inset; every row gets a bottom one.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Example with spanCount 2 and spacing 10: column 0 gets left 0 and right 5, and
                // column 1 gets left 5 and right 0. Integer division rounds down when spacing does
                // not divide evenly.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Every row except the first gets a top gap, so there is none above the first row.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and uses the activity field inherited from the base class to
        // colour the status bar.
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.statusBarColor).apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(MSG_GET_DATA_SUCESS);
        handler.removeMessages(MSG_GET_DATA_FAILE);
        // The null token removes every pending message and callback, so a queued timeout or result
        // cannot reach handleMessage after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

}
