/*
 * Binds views from a layout to the fields of a RoomCustomCleanVivaPopupWindows and sends clicks
 * from fifteen of them to its single onClick method. The constructor looks up each id in source
 * and stores the typed view in the target's field. For a click view it also keeps the untyped view
 * in a private field of this class and attaches a debouncing listener. unbind reverses both steps:
 * it nulls the target's fields, then detaches each listener and drops the private references. It
 * can succeed only once.
 */
package com.belrero.trifohome.ui.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.GestrueLinearLayout;

@SuppressWarnings("ALL")
public class RoomCustomCleanVivaPopupWindows_ViewBinding implements Unbinder {
    /**
     * The popup being bound. The constructor sets it and unbind clears it, so null here means the
     * bindings are already released and a further unbind throws.
     */
    private RoomCustomCleanVivaPopupWindows target;

    /**
     * View for rel_viva_clean_mode_scrubbing. It has a click listener but no field on the target,
     * so it is kept here only so unbind can remove that listener.
     */
    private View firstClickOnlyView;

    /**
     * Same role for rel_viva_clean_mode_drying.
     */
    private View secondClickOnlyView;

    /**
     * Untyped reference to the same view stored in target.mLinTopLineClose. It is held here so
     * unbind can reach the view through this class rather than through the target's field.
     */
    private View viewLinTopLineClose;

    /**
     * The other view* fields follow the same pattern, one for each view that has both a target
     * field and a click listener.
     */
    private View viewTvSaveRoomCustomClean;

    private View viewTvRoomCustomCleanCommonMode;

    private View viewTvRoomCustomCleanCustomMode;

    /**
     * Same role for rel_viva_clean_mode_mixed.
     */
    private View thirdClickOnlyView;

    private View viewIvScrubbingMaxLevelHint;

    private View viewIvScrubbingMaxLevelHint1;

    private View viewIvScrubbingMaxLevelHint2;

    private View viewRelCleanOrder;

    private View viewLinCarpetModelSettings;

    private View viewLinCleanPlan;

    private View viewLinEditRoomHint;

    /**
     * Same role for lin_map_manage_closed_waring, which is a separate id from the
     * mLinMapManageClosedWarning bound in the constructor.
     */
    private View fourthClickOnlyView;

    /**
     * Must run on the UI thread. source must hold a view of the expected class for every id below,
     * or the first missing or mistyped one throws IllegalStateException and the target stays
     * partly bound.
     */
    @UiThread
    public RoomCustomCleanVivaPopupWindows_ViewBinding(final RoomCustomCleanVivaPopupWindows target, View source) {
        // Set before any lookup, because unbind reads it to detect whether it has already run.
        this.target = target;

        View view;
        // The quoted text only labels the view in the exception message when the id is missing or
        // the view is not a LinearLayout. It has no effect on the lookup itself.
        target.mLinTotalPopupWindows = Utils.findRequiredViewAsType(source, R.id.mLinTotalPopupWindows, "field 'mLinTotalPopupWindows'", LinearLayout.class);
        // For click views the lookup and the cast are separate steps. The untyped view goes to the
        // private field and gets the listener, while the cast view goes to the target's field.
        view = Utils.findRequiredView(source, R.id.lin_top_line_close, "field 'mLinTopLineClose' and method 'onClick'");
        target.mLinTopLineClose = Utils.castView(view, R.id.lin_top_line_close, "field 'mLinTopLineClose'", GestrueLinearLayout.class);
        viewLinTopLineClose = view;
        // DebouncingOnClickListener ignores a click that follows another debounced click before
        // the main thread has re-enabled clicks, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor calls the same target.onClick, so that method
                // must tell the sources apart by view id.
                target.onClick(p0);
            }
        });
        target.mTvRoomCustomClean = Utils.findRequiredViewAsType(source, R.id.mTvRoomCustomClean, "field 'mTvRoomCustomClean'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save_room_custom_clean, "field 'mTvSaveRoomCustomClean' and method 'onClick'");
        target.mTvSaveRoomCustomClean = Utils.castView(view, R.id.tv_save_room_custom_clean, "field 'mTvSaveRoomCustomClean'", TextView.class);
        viewTvSaveRoomCustomClean = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // No class check is made here: topMarginView is taken as a plain View.
        target.topMarginView = Utils.findRequiredView(source, R.id.topMarginView, "field 'topMarginView'");
        target.mLinSettingRoomCustomCleanParamRegion = Utils.findRequiredViewAsType(source, R.id.mLinSettingRoomCustomCleanParamRegion, "field 'mLinSettingRoomCustomCleanParamRegion'", RelativeLayout.class);
        // These three TextViews get no listener. Clicks for the three modes come from the
        // rel_viva_clean_mode_* views bound at the end of the constructor.
        target.mTvVivaCleanModeScrubbing = Utils.findRequiredViewAsType(source, R.id.mTvVivaCleanModeScrubbing, "field 'mTvVivaCleanModeScrubbing'", TextView.class);
        target.mTvVivaCleanModeDrying = Utils.findRequiredViewAsType(source, R.id.mTvVivaCleanModeDrying, "field 'mTvVivaCleanModeDrying'", TextView.class);
        target.mTvVivaCleanModeMixed = Utils.findRequiredViewAsType(source, R.id.mTvVivaCleanModeMixed, "field 'mTvVivaCleanModeMixed'", TextView.class);
        target.mViewLineScrubbing = Utils.findRequiredView(source, R.id.mViewLineScrubbing, "field 'mViewLineScrubbing'");
        target.mViewLineDrying = Utils.findRequiredView(source, R.id.mViewLineDrying, "field 'mViewLineDrying'");
        target.mViewLineMixed = Utils.findRequiredView(source, R.id.mViewLineMixed, "field 'mViewLineMixed'");
        target.mTvWorkModeExplain = Utils.findRequiredViewAsType(source, R.id.mTvWorkModeExplain, "field 'mTvWorkModeExplain'", TextView.class);
        target.mRelVivaCleanModeRegion = Utils.findRequiredViewAsType(source, R.id.mRelVivaCleanModeRegion, "field 'mRelVivaCleanModeRegion'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_room_custom_clean_common_mode, "field 'mTvRoomCustomCleanCommonMode' and method 'onClick'");
        target.mTvRoomCustomCleanCommonMode = Utils.castView(view, R.id.tv_room_custom_clean_common_mode, "field 'mTvRoomCustomCleanCommonMode'", TextView.class);
        viewTvRoomCustomCleanCommonMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_room_custom_clean_custom_mode, "field 'mTvRoomCustomCleanCustomMode' and method 'onClick'");
        target.mTvRoomCustomCleanCustomMode = Utils.castView(view, R.id.tv_room_custom_clean_custom_mode, "field 'mTvRoomCustomCleanCustomMode'", TextView.class);
        viewTvRoomCustomCleanCustomMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLinSettingRoomCustomCleanModeRegion = Utils.findRequiredViewAsType(source, R.id.mLinSettingRoomCustomCleanModeRegion, "field 'mLinSettingRoomCustomCleanModeRegion'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
        target.mRecCleanStrength = Utils.findRequiredViewAsType(source, R.id.mRecCleanStrength, "field 'mRecCleanStrength'", RecyclerView.class);
        // The three hint icons share one onClick. Only their ids iv_scrubbing_max_level_hint,
        // iv_scrubbing_max_level_hint1 and iv_scrubbing_max_level_hint2 separate them there.
        view = Utils.findRequiredView(source, R.id.iv_scrubbing_max_level_hint, "field 'mIvScrubbingMaxLevelHint' and method 'onClick'");
        target.mIvScrubbingMaxLevelHint = Utils.castView(view, R.id.iv_scrubbing_max_level_hint, "field 'mIvScrubbingMaxLevelHint'", ImageView.class);
        viewIvScrubbingMaxLevelHint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scrubbing_max_level_hint1, "field 'mIvScrubbingMaxLevelHint1' and method 'onClick'");
        target.mIvScrubbingMaxLevelHint1 = Utils.castView(view, R.id.iv_scrubbing_max_level_hint1, "field 'mIvScrubbingMaxLevelHint1'", ImageView.class);
        viewIvScrubbingMaxLevelHint1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scrubbing_max_level_hint2, "field 'mIvScrubbingMaxLevelHint2' and method 'onClick'");
        target.mIvScrubbingMaxLevelHint2 = Utils.castView(view, R.id.iv_scrubbing_max_level_hint2, "field 'mIvScrubbingMaxLevelHint2'", ImageView.class);
        viewIvScrubbingMaxLevelHint2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRecCleanTimes = Utils.findRequiredViewAsType(source, R.id.mRecCleanTimes, "field 'mRecCleanTimes'", RecyclerView.class);
        target.mRelCustomBitmap = Utils.findRequiredViewAsType(source, R.id.mRelCustomBitmap, "field 'mRelCustomBitmap'", RelativeLayout.class);
        // The field mImageView is bound to the id image_view. If either name changes, this line
        // has to change with it.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
        target.mRecMixedStrengthDry = Utils.findRequiredViewAsType(source, R.id.mRecMixedStrengthDry, "field 'mRecMixedStrengthDry'", RecyclerView.class);
        target.mRecMixedTimesDrying = Utils.findRequiredViewAsType(source, R.id.mRecMixedTimesDrying, "field 'mRecMixedTimesDrying'", RecyclerView.class);
        target.mRecMixedStrengthScrubbing = Utils.findRequiredViewAsType(source, R.id.mRecMixedStrengthScrubbing, "field 'mRecMixedStrengthScrubbing'", RecyclerView.class);
        target.mRecMixedTimesScrubbing = Utils.findRequiredViewAsType(source, R.id.mRecMixedTimesScrubbing, "field 'mRecMixedTimesScrubbing'", RecyclerView.class);
        target.mLinMixedModeRegion = Utils.findRequiredViewAsType(source, R.id.mLinMixedModeRegion, "field 'mLinMixedModeRegion'", LinearLayout.class);
        target.mLinCleanStrength = Utils.findRequiredViewAsType(source, R.id.mLinCleanStrength, "field 'mLinCleanStrength'", LinearLayout.class);
        target.mLinCleanTimes = Utils.findRequiredViewAsType(source, R.id.mLinCleanTimes, "field 'mLinCleanTimes'", LinearLayout.class);
        target.mLinCleanOrderRegion = Utils.findRequiredViewAsType(source, R.id.mLinCleanOrderRegion, "field 'mLinCleanOrderRegion'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rel_clean_order, "field 'mRelCleanOrder' and method 'onClick'");
        target.mRelCleanOrder = Utils.castView(view, R.id.rel_clean_order, "field 'mRelCleanOrder'", RelativeLayout.class);
        viewRelCleanOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvRoomOrderName = Utils.findRequiredViewAsType(source, R.id.mTvRoomOrderName, "field 'mTvRoomOrderName'", TextView.class);
        target.mTvRoomOrderExplain = Utils.findRequiredViewAsType(source, R.id.mTvRoomOrderExplain, "field 'mTvRoomOrderExplain'", TextView.class);
        // The layout id is spelled lin_car_pet_model_settings. Lookups match ids exactly, so this
        // spelling must stay in step with the layout.
        view = Utils.findRequiredView(source, R.id.lin_car_pet_model_settings, "field 'mLinCarpetModelSettings' and method 'onClick'");
        target.mLinCarpetModelSettings = Utils.castView(view, R.id.lin_car_pet_model_settings, "field 'mLinCarpetModelSettings'", LinearLayout.class);
        viewLinCarpetModelSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_clean_plan, "field 'mLinCleanPlan' and method 'onClick'");
        target.mLinCleanPlan = Utils.castView(view, R.id.lin_clean_plan, "field 'mLinCleanPlan'", LinearLayout.class);
        viewLinCleanPlan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_edit_room_hint, "field 'mLinEditRoomHint' and method 'onClick'");
        target.mLinEditRoomHint = Utils.castView(view, R.id.lin_edit_room_hint, "field 'mLinEditRoomHint'", LinearLayout.class);
        viewLinEditRoomHint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mLinMapManageClosedWarning gets no listener. The click listener further down sits on
        // lin_map_manage_closed_waring, a different id.
        target.mLinMapManageClosedWarning = Utils.findRequiredViewAsType(source, R.id.mLinMapManageClosedWarning, "field 'mLinMapManageClosedWarning'", LinearLayout.class);
        target.mTVNoMapWarning = Utils.findRequiredViewAsType(source, R.id.mTVNoMapWarning, "field 'mTVNoMapWarning'", TextView.class);
        target.mTvCustomCleanOrder = Utils.findRequiredViewAsType(source, R.id.mTvCustomCleanOrder, "field 'mTvCustomCleanOrder'", TextView.class);
        // Each of these four views must exist in source, or the lookup throws.
        view = Utils.findRequiredView(source, R.id.rel_viva_clean_mode_scrubbing, "method 'onClick'");
        firstClickOnlyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_viva_clean_mode_drying, "method 'onClick'");
        secondClickOnlyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_viva_clean_mode_mixed, "method 'onClick'");
        thirdClickOnlyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_map_manage_closed_waring, "method 'onClick'");
        fourthClickOnlyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomCustomCleanVivaPopupWindows target = this.target;
        // A second call finds target null and throws, so the release runs at most once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each of the 42 target fields the constructor set, so the popup no longer holds the
        // layout's views.
        target.mLinTotalPopupWindows = null;
        target.mLinTopLineClose = null;
        target.mTvRoomCustomClean = null;
        target.mTvSaveRoomCustomClean = null;
        target.topMarginView = null;
        target.mLinSettingRoomCustomCleanParamRegion = null;
        target.mTvVivaCleanModeScrubbing = null;
        target.mTvVivaCleanModeDrying = null;
        target.mTvVivaCleanModeMixed = null;
        target.mViewLineScrubbing = null;
        target.mViewLineDrying = null;
        target.mViewLineMixed = null;
        target.mTvWorkModeExplain = null;
        target.mRelVivaCleanModeRegion = null;
        target.mTvRoomCustomCleanCommonMode = null;
        target.mTvRoomCustomCleanCustomMode = null;
        target.mLinSettingRoomCustomCleanModeRegion = null;
        target.mScrollView = null;
        target.mRecCleanStrength = null;
        target.mIvScrubbingMaxLevelHint = null;
        target.mIvScrubbingMaxLevelHint1 = null;
        target.mIvScrubbingMaxLevelHint2 = null;
        target.mRecCleanTimes = null;
        target.mRelCustomBitmap = null;
        target.mImageView = null;
        target.mRecMixedStrengthDry = null;
        target.mRecMixedTimesDrying = null;
        target.mRecMixedStrengthScrubbing = null;
        target.mRecMixedTimesScrubbing = null;
        target.mLinMixedModeRegion = null;
        target.mLinCleanStrength = null;
        target.mLinCleanTimes = null;
        target.mLinCleanOrderRegion = null;
        target.mRelCleanOrder = null;
        target.mTvRoomOrderName = null;
        target.mTvRoomOrderExplain = null;
        target.mLinCarpetModelSettings = null;
        target.mLinCleanPlan = null;
        target.mLinEditRoomHint = null;
        target.mLinMapManageClosedWarning = null;
        target.mTVNoMapWarning = null;
        target.mTvCustomCleanOrder = null;

        // Detaching matters because each listener captured the target. A view still holding one
        // would keep the popup reachable.
        viewLinTopLineClose.setOnClickListener(null);
        viewLinTopLineClose = null;
        viewTvSaveRoomCustomClean.setOnClickListener(null);
        viewTvSaveRoomCustomClean = null;
        viewTvRoomCustomCleanCommonMode.setOnClickListener(null);
        viewTvRoomCustomCleanCommonMode = null;
        viewTvRoomCustomCleanCustomMode.setOnClickListener(null);
        viewTvRoomCustomCleanCustomMode = null;
        viewIvScrubbingMaxLevelHint.setOnClickListener(null);
        viewIvScrubbingMaxLevelHint = null;
        viewIvScrubbingMaxLevelHint1.setOnClickListener(null);
        viewIvScrubbingMaxLevelHint1 = null;
        viewIvScrubbingMaxLevelHint2.setOnClickListener(null);
        viewIvScrubbingMaxLevelHint2 = null;
        viewRelCleanOrder.setOnClickListener(null);
        viewRelCleanOrder = null;
        viewLinCarpetModelSettings.setOnClickListener(null);
        viewLinCarpetModelSettings = null;
        viewLinCleanPlan.setOnClickListener(null);
        viewLinCleanPlan = null;
        viewLinEditRoomHint.setOnClickListener(null);
        viewLinEditRoomHint = null;
        // The four click-only views are cleared last. They had no target field to null above.
        firstClickOnlyView.setOnClickListener(null);
        firstClickOnlyView = null;
        secondClickOnlyView.setOnClickListener(null);
        secondClickOnlyView = null;
        thirdClickOnlyView.setOnClickListener(null);
        thirdClickOnlyView = null;
        fourthClickOnlyView.setOnClickListener(null);
        fourthClickOnlyView = null;
    }
}
