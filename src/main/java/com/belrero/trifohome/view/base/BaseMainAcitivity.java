/*
 * Base for the main screens: after the normal BaseActivity setup it tints the status bar with the
 * theme's colour; its parameters tie a BaseView type E to a BasePresenter of E.
 */
package com.belrero.trifohome.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import app.theme2.ThemeResources;

import app.util.StatusBarUtil;

import json.BaseView;

import mvp.BasePresenter;

public abstract class BaseMainAcitivity<E extends BaseView, T extends BasePresenter<E>> extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tint the status bar for the main screens
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.statusBarColor).apply();
    }
}
