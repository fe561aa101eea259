package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

import gcrobot.perceptin.photoview.PhotoView;

public class LogMapActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LogMapActivity target;

    /**
     * Clickable views are kept here so unbind can detach their listeners even after the target's
     * fields are nulled.
     */
    private View viewTitleBarIvBack;
    private View viewTitleBarIvDelete;
    private View viewTitleBarIvShare;
    private View viewLogMapTips;
    private View viewCloseLogMapTips;
    private View viewRefreshMapToLeft;
    private View viewRefreshMapToRight;

    @UiThread
    public LogMapActivity_ViewBinding(final LogMapActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The findRequired calls throw if a view is absent from the layout or has another type, so
        // the layout and field types must stay in sync.
        target.mLogMapview = Utils.findRequiredViewAsType(source, 2131231430, "field 'mLogMapview'", MapBitmapView.class);
        target.mIvPhoto = Utils.findRequiredViewAsType(source, 2131231193, "field 'mIvPhoto'", PhotoView.class);
        target.relMapView = Utils.findRequiredViewAsType(source, 2131231584, "field 'relMapView'", RelativeLayout.class);
        target.linVertical = Utils.findRequiredView(source, 2131231408, "field 'linVertical'");
        target.mTvLogCleanArea = Utils.findRequiredViewAsType(source, 2131231918, "field 'mTvLogCleanArea'", TextView.class);
        target.mTvLogSquareMeter = Utils.findRequiredViewAsType(source, 2131231923, "field 'mTvLogSquareMeter'", TextView.class);
        target.mTvLogCleanTime = Utils.findRequiredViewAsType(source, 2131231919, "field 'mTvLogCleanTime'", TextView.class);
        target.mTvLogEndCleanTime = Utils.findRequiredViewAsType(source, 2131231921, "field 'mTvLogEndCleanTime'", TextView.class);
        // This view is both a field and a click source, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, 2131231734, "field 'mTitleBarIvDelete' and method 'onViewClicked'");
        target.mTitleBarIvDelete = Utils.castView(view, 2131231734, "field 'mTitleBarIvDelete'", ImageView.class);
        viewTitleBarIvDelete = view;
        // The debouncing listener ignores clicks until the previous one has been handled, so a
        // fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mConMapCapture = Utils.findRequiredViewAsType(source, 2131230884, "field 'mConMapCapture'", ConstraintLayout.class);
        target.mRelShareAdd = Utils.findRequiredViewAsType(source, 2131231603, "field 'mRelShareAdd'", RelativeLayout.class);
        target.mTvShareTitle = Utils.findRequiredViewAsType(source, 2131231922, "field 'mTvShareTitle'", TextView.class);
        target.mLogMapviewLogoLayer = Utils.findRequiredViewAsType(source, 2131231431, "field 'mLogMapviewLogoLayer'", LogoLayerMapBitmapView.class);
        view = Utils.findRequiredView(source, 2131230882, "field 'mLogMapTips' and method 'onViewClicked'");
        target.mLogMapTips = Utils.castView(view, 2131230882, "field 'mLogMapTips'", ConstraintLayout.class);
        viewLogMapTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, 2131231209, "field 'mIvRefreshMapToLeft' and method 'onViewClicked'");
        target.mIvRefreshMapToLeft = Utils.castView(view, 2131231209, "field 'mIvRefreshMapToLeft'", ImageView.class);
        viewRefreshMapToLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, 2131231210, "field 'mIvRefreshMapToRight' and method 'onViewClicked'");
        target.mIvRefreshMapToRight = Utils.castView(view, 2131231210, "field 'mIvRefreshMapToRight'", ImageView.class);
        viewRefreshMapToRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mTvMemory = Utils.findRequiredViewAsType(source, 2131231958, "field 'mTvMemory'", TextView.class);
        // Back, share and close-tips have no field in the activity; only their click listener is
        // bound.
        view = Utils.findRequiredView(source, 2131231735, "method 'onViewClicked'");
        viewTitleBarIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, 2131231738, "method 'onViewClicked'");
        viewTitleBarIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, 2131231911, "method 'onViewClicked'");
        viewCloseLogMapTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        LogMapActivity target = this.target;
        // A second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared first, so a repeat call hits the check above.
        this.target = null;
        target.mLogMapview = null;
        target.mIvPhoto = null;
        target.relMapView = null;
        target.linVertical = null;
        target.mTvLogCleanArea = null;
        target.mTvLogSquareMeter = null;
        target.mTvLogCleanTime = null;
        target.mTvLogEndCleanTime = null;
        target.mTitleBarIvDelete = null;
        target.mConMapCapture = null;
        target.mRelShareAdd = null;
        target.mTvShareTitle = null;
        target.mLogMapviewLogoLayer = null;
        target.mLogMapTips = null;
        target.mIvRefreshMapToLeft = null;
        target.mIvRefreshMapToRight = null;
        target.mTvMemory = null;

        // Listeners are removed so the views no longer reference the activity.
        viewTitleBarIvDelete.setOnClickListener(null);
        viewTitleBarIvDelete = null;
        viewLogMapTips.setOnClickListener(null);
        viewLogMapTips = null;
        viewRefreshMapToLeft.setOnClickListener(null);
        viewRefreshMapToLeft = null;
        viewRefreshMapToRight.setOnClickListener(null);
        viewRefreshMapToRight = null;
        viewTitleBarIvBack.setOnClickListener(null);
        viewTitleBarIvBack = null;
        viewTitleBarIvShare.setOnClickListener(null);
        viewTitleBarIvShare = null;
        viewCloseLogMapTips.setOnClickListener(null);
        viewCloseLogMapTips = null;

        // The base binding is released last.
        super.unbind();
    }
}
