/*
 * Binds the views of ManCtrlActivity's layout to its fields after the base binding has run. Taps
 * on the main tips panel and on the tips confirmation text go to the activity's onViewClicked.
 * Each lookup is required, so the layout must contain every listed id with a view of the stated
 * type. unbind reverses this work: it nulls each field, detaches the two click listeners it kept,
 * then hands over to the base unbind; calling it twice fails.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;

public class ManCtrlActivity_ViewBinding extends BaseManCtrlActivity_ViewBinding {
    /**
     * Held until unbind so that it can clear the fields. Null afterwards means the binding has
     * been cleared.
     */
    private ManCtrlActivity target;

    /**
     * The two clickable views are kept so their listeners can be removed in unbind.
     */
    private View tipsMainView;

    private View tipsKnowView;

    @UiThread
    public ManCtrlActivity_ViewBinding(final ManCtrlActivity target, View source) {
        // The base constructor runs first, and then this class binds its own fields.
        super(target, source);

        this.target = target;

        View view;
        // Butter Knife's required lookup throws an IllegalStateException that quotes the
        // description string when the id is missing or the view has another type. A layout change
        // therefore fails here, at bind time.
        target.mIvManCtrlBack = Utils.findRequiredViewAsType(source, R.id.man_ctrl_back, "field 'mIvManCtrlBack'", ImageView.class);
        target.mManBlowerCtrlh = Utils.findRequiredViewAsType(source, R.id.man_blower_ctrl_h, "field 'mManBlowerCtrlh'", ImageView.class);
        target.mManBlowerCtrlm = Utils.findRequiredViewAsType(source, R.id.man_blower_ctrl_m, "field 'mManBlowerCtrlm'", ImageView.class);
        target.mManBlowerCtrll = Utils.findRequiredViewAsType(source, R.id.man_blower_ctrl_L, "field 'mManBlowerCtrll'", ImageView.class);
        target.mManBlowerCtrlclose = Utils.findRequiredViewAsType(source, R.id.man_blower_ctrl_close, "field 'mManBlowerCtrlclose'", ImageView.class);
        target.mProFixPointClean = Utils.findRequiredViewAsType(source, R.id.pro_fix_point_clean, "field 'mProFixPointClean'", ProgressBar.class);
        // The tips panel is both a field and a click source. It is found once, cast separately,
        // and stored in tipsMainView.
        view = Utils.findRequiredView(source, R.id.rel_tips_main, "field 'mRelTipsMain' and method 'onViewClicked'");
        target.mRelTipsMain = Utils.castView(view, R.id.rel_tips_main, "field 'mRelTipsMain'", RelativeLayout.class);
        tipsMainView = view;
        // Debouncing drops further clicks until the first one has been handled, so a quick double
        // tap calls onViewClicked once. Both listeners share that method, which receives the
        // clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRelTipsMiddle = Utils.findRequiredViewAsType(source, R.id.rel_tips_middle, "field 'mRelTipsMiddle'", RelativeLayout.class);
        target.mLinTipsp2p = Utils.findRequiredViewAsType(source, R.id.lin_tips_p2p, "field 'mLinTipsp2p'", LinearLayout.class);
        target.mLinTipsFixPointClean = Utils.findRequiredViewAsType(source, R.id.lin_tips_fix_point_clean, "field 'mLinTipsFixPointClean'", LinearLayout.class);
        target.mLinTipsCtrl = Utils.findRequiredViewAsType(source, R.id.lin_tips_ctrl, "field 'mLinTipsCtrl'", LinearLayout.class);
        target.mLinTipspBlower = Utils.findRequiredViewAsType(source, R.id.lin_tips_blower, "field 'mLinTipspBlower'", LinearLayout.class);
        target.mLinTipspOpenVideo = Utils.findRequiredViewAsType(source, R.id.lin_tips_open_video, "field 'mLinTipspOpenVideo'", LinearLayout.class);
        // Same pattern as the tips panel: a field plus a click source, kept in tipsKnowView.
        view = Utils.findRequiredView(source, R.id.tv_tips_know, "field 'mTvTipsKnow' and method 'onViewClicked'");
        target.mTvTipsKnow = Utils.castView(view, R.id.tv_tips_know, "field 'mTvTipsKnow'", TextView.class);
        tipsKnowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining views are bound only as fields, and this binding routes no taps from them.
        target.mFraBlower = Utils.findRequiredViewAsType(source, R.id.fra_blower, "field 'mFraBlower'", FrameLayout.class);
        target.mLinTipsTakePicture = Utils.findRequiredViewAsType(source, R.id.lin_tips_take_picture, "field 'mLinTipsTakePicture'", LinearLayout.class);
        target.mLinTipsRecord = Utils.findRequiredViewAsType(source, R.id.lin_tips_record, "field 'mLinTipsRecord'", LinearLayout.class);
        target.mLinTipsCgRgb = Utils.findRequiredViewAsType(source, R.id.lin_tips_cg_rgb, "field 'mLinTipsCgRgb'", LinearLayout.class);
        target.mTvTipsCgRgb = Utils.findRequiredViewAsType(source, R.id.tv_tips_cg_rgb, "field 'mTvTipsCgRgb'", TextView.class);
        target.mTvTipsBlowerStrongth = Utils.findRequiredViewAsType(source, R.id.tv_tips_blower_strongth, "field 'mTvTipsBlowerStrongth'", TextView.class);
        target.mFraWaterAdjust = Utils.findRequiredViewAsType(source, R.id.fra_water_adjust, "field 'mFraWaterAdjust'", FrameLayout.class);
        target.mManWaterCtrlh = Utils.findRequiredViewAsType(source, R.id.man_water_ctrl_h, "field 'mManWaterCtrlh'", ImageView.class);
        target.mManWaterCtrlm = Utils.findRequiredViewAsType(source, R.id.man_water_ctrl_m, "field 'mManWaterCtrlm'", ImageView.class);
        target.mManWaterCtrll = Utils.findRequiredViewAsType(source, R.id.man_water_ctrl_L, "field 'mManWaterCtrll'", ImageView.class);
        target.mManWaterCtrlclose = Utils.findRequiredViewAsType(source, R.id.man_water_ctrl_close, "field 'mManWaterCtrlclose'", ImageView.class);
        target.mManWaterCtrlOpen = Utils.findRequiredViewAsType(source, R.id.man_water_ctrl_open, "field 'mManWaterCtrlOpen'", ImageView.class);
        target.mLinTipMoppingMode = Utils.findRequiredViewAsType(source, R.id.lin_tips_dry_mopping_mode, "field 'mLinTipMoppingMode'", LinearLayout.class);
        target.mManBlowerCtrlOpen = Utils.findRequiredViewAsType(source, R.id.man_blower_ctrl_open, "field 'mManBlowerCtrlOpen'", ImageView.class);
    }

    @Override
    public void unbind() {
        ManCtrlActivity target = this.target;
        // Guards against a second unbind, because target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled so the activity drops its view references.
        // A field added to the constructor needs a matching line here.
        target.mIvManCtrlBack = null;
        target.mManBlowerCtrlh = null;
        target.mManBlowerCtrlm = null;
        target.mManBlowerCtrll = null;
        target.mManBlowerCtrlclose = null;
        target.mProFixPointClean = null;
        target.mRelTipsMain = null;
        target.mRelTipsMiddle = null;
        target.mLinTipsp2p = null;
        target.mLinTipsFixPointClean = null;
        target.mLinTipsCtrl = null;
        target.mLinTipspBlower = null;
        target.mLinTipspOpenVideo = null;
        target.mTvTipsKnow = null;
        target.mFraBlower = null;
        target.mLinTipsTakePicture = null;
        target.mLinTipsRecord = null;
        target.mLinTipsCgRgb = null;
        target.mTvTipsCgRgb = null;
        target.mTvTipsBlowerStrongth = null;
        target.mFraWaterAdjust = null;
        target.mManWaterCtrlh = null;
        target.mManWaterCtrlm = null;
        target.mManWaterCtrll = null;
        target.mManWaterCtrlclose = null;
        target.mManWaterCtrlOpen = null;
        target.mLinTipMoppingMode = null;
        target.mManBlowerCtrlOpen = null;

        // The listeners are removed before the view references are dropped. Otherwise the views
        // would keep calling onViewClicked on an activity whose fields are now null.
        tipsMainView.setOnClickListener(null);
        tipsMainView = null;
        tipsKnowView.setOnClickListener(null);
        tipsKnowView = null;

        // Base unbind runs last, after this class's own fields are cleared.
        super.unbind();
    }
}
