package com.belrero.trifohome.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialog fragments: inflates the subclass's layout without a title, hands the
 * view to the subclass, and dresses the window with the subclass's background resource (a
 * drawable or a colour) and height. The fragments name these hooks in several ways; each name
 * below falls through to the next, so whichever one a fragment overrides is the one used.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected int getLayoutId() {
        return getLayoutRes();
    }

    protected int getLayoutRes() {
        return 0;
    }

    protected void setupViews(View view) {
        initView(view);
    }

    protected void initView(View view) {
        bindViews(view);
    }

    protected void bindViews(View view) {
        initViews(view);
    }

    protected void initViews(View view) {
    }

    /** The window background resource; 0 keeps the dialog theme's. */
    protected int getThemeResId() {
        return getStyleRes();
    }

    protected int getStyleRes() {
        return getDialogTheme();
    }

    protected int getDialogTheme() {
        return 0;
    }

    /** A dimension resource for the window height; 0 keeps it wrapping its content. */
    protected int getHeightResId() {
        return 0;
    }

    protected void adjustWindow(Window window) {
        applyWindowStyle(window);
    }

    protected void applyWindowStyle(Window window) {
        int background = getThemeResId();
        if (background != 0) {
            window.setBackgroundDrawableResource(background);
        }
        int heightResId = getHeightResId();
        if (heightResId != 0) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = getResources().getDimensionPixelSize(heightResId);
            window.setAttributes(params);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        setupViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            adjustWindow(getDialog().getWindow());
        }
    }
}
