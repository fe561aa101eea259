/*
 * Shows a web page in a WebView. initData reads the URL from the intent extra "KEY_WEB_URL" and
 * loads it into the bound WebView. initListeners turns on JavaScript and DOM storage for that same
 * WebView. The left bar button closes the screen, and onDestroy drops any pending handler message
 * with what value 1.
 */
package com.belrero.trifohome.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseMainAcitivity;

import app.listener2.MapViewListener;

import presenter.RequestPresenter;

public class BannerDetailActivity extends BaseMainAcitivity<MapViewListener, RequestPresenter>
        implements MapViewListener {
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    public void initListener() {
        // Creates the presenter with this activity as its MapViewListener and stores it in the
        // presenter field inherited from the base class.
        presenter = new RequestPresenter(this);
    }


    @Override
    protected void onCreate(@Nullable Bundle args) {
        super.onCreate(args);
    }

    @Override
    protected void initData() {
        // If the intent carries no "KEY_WEB_URL" extra, getStringExtra returns null and that null
        // is passed straight to loadUrl.
        String url = getIntent().getStringExtra("KEY_WEB_URL");
        mWebView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initListeners() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 支持javascript
        webSettings.setDomStorageEnabled(true);// 设置适应Html5
    }

    @Override
    protected int getLayoutId() {
        return R.layout.education_layout_banner_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The inherited handler is read once into a local so that the null check and the removal
        // use the same reference. Removing messages with what == 1 keeps a queued message from
        // running after the activity is destroyed.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeMessages(1);
        }
    }

    @OnClick({R.id.bar_btn_item_left})
    public void onViewClicked(View view) {
        // Only the left bar button is wired to this method, so the switch has a single case.
        switch (view.getId()){
            case R.id.bar_btn_item_left:
                closeActivity();
                break;
        }
    }
}
