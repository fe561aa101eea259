/*
 * Binds LogMapActivity's view fields and click handlers to a view tree, in the ButterKnife style.
 * The constructor looks up each required view by id, casts it into the activity's field, and gives
 * clickable views a DebouncingOnClickListener that forwards to onViewClicked. unbind undoes this:
 * it clears the target, nulls every bound field, detaches each listener it attached, and then lets
 * the base class unbind its own views.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

import gcrobot.perceptin.photoview.PhotoView;

public class LogMapActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private LogMapActivity target;

    /**
     * Each of these holds a view whose click listener was set here, so unbind can detach it. Some
     * names differ from the view they hold: viewTitleBarIvShare holds title_bar_tv_add, and
     * viewCloseLogMapTips holds tv_know_tips.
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
        // The base binding runs first, so views bound by BaseActivity_ViewBinding are in place
        // before this class adds its own.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field description goes into that error message.
        target.mLogMapview = Utils.findRequiredViewAsType(source, R.id.log_mapview, "field 'mLogMapview'", MapBitmapView.class);
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", PhotoView.class);
        target.relMapView = Utils.findRequiredViewAsType(source, R.id.rel_map_view, "field 'relMapView'", RelativeLayout.class);
        target.linVertical = Utils.findRequiredView(source, R.id.lin_vertical, "field 'linVertical'");
        target.mTvLogCleanArea = Utils.findRequiredViewAsType(source, R.id.tv_log_clean_area, "field 'mTvLogCleanArea'", TextView.class);
        target.mTvLogSquareMeter = Utils.findRequiredViewAsType(source, R.id.tv_log_square_meter, "field 'mTvLogSquareMeter'", TextView.class);
        target.mTvLogCleanTime = Utils.findRequiredViewAsType(source, R.id.tv_log_clean_time, "field 'mTvLogCleanTime'", TextView.class);
        target.mTvLogEndCleanTime = Utils.findRequiredViewAsType(source, R.id.tv_log_end_clean_time, "field 'mTvLogEndCleanTime'", TextView.class);
        // This view is bound both as a field and as a click source. It is looked up once, then
        // cast and stored, and the same reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.title_bar_iv_add, "field 'mTitleBarIvDelete' and method 'onViewClicked'");
        target.mTitleBarIvDelete = Utils.castView(view, R.id.title_bar_iv_add, "field 'mTitleBarIvDelete'", ImageView.class);
        viewTitleBarIvDelete = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
        // onViewClicked twice. Every listener here forwards to the same method, which switches on
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mConMapCapture = Utils.findRequiredViewAsType(source, R.id.con_map, "field 'mConMapCapture'", ConstraintLayout.class);
        target.mRelShareAdd = Utils.findRequiredViewAsType(source, R.id.rel_share_add, "field 'mRelShareAdd'", RelativeLayout.class);
        target.mTvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_log_map_share_title, "field 'mTvShareTitle'", TextView.class);
        target.mLogMapviewLogoLayer = Utils.findRequiredViewAsType(source, R.id.log_mapview_logo_layer, "field 'mLogMapviewLogoLayer'", LogoLayerMapBitmapView.class);
        view = Utils.findRequiredView(source, R.id.con_log_map_tips, "field 'mLogMapTips' and method 'onViewClicked'");
        target.mLogMapTips = Utils.castView(view, R.id.con_log_map_tips, "field 'mLogMapTips'", ConstraintLayout.class);
        viewLogMapTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_refresh_map_to_left, "field 'mIvRefreshMapToLeft' and method 'onViewClicked'");
        target.mIvRefreshMapToLeft = Utils.castView(view, R.id.iv_refresh_map_to_left, "field 'mIvRefreshMapToLeft'", ImageView.class);
        viewRefreshMapToLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_refresh_map_to_right, "field 'mIvRefreshMapToRight' and method 'onViewClicked'");
        target.mIvRefreshMapToRight = Utils.castView(view, R.id.iv_refresh_map_to_right, "field 'mIvRefreshMapToRight'", ImageView.class);
        viewRefreshMapToRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mTvMemory = Utils.findRequiredViewAsType(source, R.id.tv_memory_info, "field 'mTvMemory'", TextView.class);
        // Only a click handler is needed for this view, so it is looked up without being stored in
        // a field of the activity.
        view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "method 'onViewClicked'");
        viewTitleBarIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_bar_tv_add, "method 'onViewClicked'");
        viewTitleBarIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_know_tips, "method 'onViewClicked'");
        viewCloseLogMapTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Throws IllegalStateException when called a second time, since the first call has already
     * cleared target.
     */
    @Override
    public void unbind() {
        LogMapActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // target is cleared first, so a failure during the clean-up below still leaves the binding
        // marked as released.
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

        // Detaching each listener stops a click that arrives after unbinding from reaching a
        // destroyed activity.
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

        // The base class unbinds last, after this class has released everything it bound.
        super.unbind();
    }
}
