/*
 * Shows a web page inside an in-app WebView, with its address and title taken from intent extras
 * under urlExtraKey and titleExtraKey. initData reads both extras, sets the title, configures the
 * WebView and starts loading. If no network is detected, it also shows the empty view with a
 * network error message. Tapping that empty view retries the load once the network is back. The
 * back key steps through the WebView history before leaving the screen, and the title bar back
 * icon closes the activity.
 */
package com.belrero.trifohome.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.R2;
import com.belrero.trifohome.view.base.BaseMainAcitivity;

import app.util.NetworkUtils;

import app.listener2.MapViewListener;

import presenter.RequestPresenter;

/**
 * 隐私政策界面
 */
public class PrivacyPolicyActivity extends BaseMainAcitivity<MapViewListener, RequestPresenter> implements MapViewListener{

    @BindView(R2.id.title_bar_back)
    TextView titleBarBack;

    @BindView(R2.id.title_bar_title)
    TextView mTitleBarTitle;

    /**
     * Callers put the page address and the title into the launching intent under these keys. If an
     * extra is missing, getStringExtra returns null, which replaces url's empty default.
     */
    public static String urlExtraKey = "loading_url";
    public static String titleExtraKey = "loading_title";

    @BindView(R2.id.webView)
    WebView webView;

    @BindView(R2.id.empty_view)
    View mEmptyView;

    /**
     * Kept after initData so the empty view's retry can reload the same address and restore the
     * same title.
     */
    private String url = "";
    private String titleText;


    @Override
    public void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra(urlExtraKey);
        titleText = getIntent().getStringExtra(titleExtraKey);
        mTitleBarTitle.setText(titleText);
        /**支持javascript**/
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // With LOAD_NO_CACHE, every load, including a retry, goes to the network instead of using
        // a stored copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//适应网页
        //缩放操作
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR); //设置默认缩放方式尺寸是far
        webView.loadUrl(url);
        //如果不设置WebViewClient，请求会跳转系统浏览器
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,String url){
                //在当前WebView中加载跳转的链接
                view.loadUrl(url);
                // Returning true tells the WebView the link has been handled here, because it was
                // just loaded into this same view.
                return true;
            }
        });
        // The load was already started above whatever the network state. When offline, this only
        // adds the empty view and the error message so the user can tap to retry.
        if (!NetworkUtils.isNetworkConnected(this)){
            mEmptyView.setVisibility(View.VISIBLE);
            showLoading(activityResources.getString(R.string.net_error));
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    /**
     * 改写物理按键，返回事件
     * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while the page has history. On the first page it falls
        // through to the activity's default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This id must match the case below and the one bound in
     * PrivacyPolicyActivity_ViewBinding. If only one is changed, the close action stops working.
     */
    @OnClick({R.id.title_bar_iv_back, R2.id.empty_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_iv_back:
                closeActivity();
                break;
            case R.id.empty_view:
                // The network is checked again on each tap, so a retry while still offline shows
                // the error again instead of loading.
                if (NetworkUtils.isNetworkConnected(this)) {
                    mEmptyView.setVisibility(View.GONE);
                    // The title is reapplied from the saved extra before the page is reloaded.
                    mTitleBarTitle.setText(titleText);
                    webView.loadUrl(url);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    showLoading(activityResources.getString(R.string.net_error));
                }
                break;
        }
    }
}
