/*
 * Connects AddClockVivaActivity's view fields and click handling to an inflated view tree. The
 * constructor looks up each view by id in source and stores it in the matching target field. It
 * gives seven clickable views a DebouncingOnClickListener that passes the tapped view to
 * target.onViewClicked, which can tell them apart by id. unbind reverses this: it drops the
 * target, nulls every bound field, detaches and forgets the click views, and then lets the base
 * class clear its own bindings. The constructor and unbind must cover the same set of views,
 * because unbind detaches listeners only from the views held here.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class AddClockVivaActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Views that received click listeners, kept so unbind can remove those listeners. The first
     * two are also stored as target fields; the five numbered ones are held only here.
     */
    private View allRoomView,partAreaView,clickView1,clickView2,clickView3,clickView4,clickView5;

    /**
     * The bound target. It is null after unbind, which is how a second unbind is detected.
     */
    private AddClockVivaActivity activity;

    @UiThread
    public AddClockVivaActivity_ViewBinding(AddClockVivaActivity target, View source) {
        // The base binding runs first and binds the base activity's own fields before this class
        // binds its fields.
        super(target, source);
       this.activity = target;
       // The view is looked up once, kept in allRoomView for its listener, and cast to TextView
       // for the field; a view of another type makes the cast fail.
       target.mTvAllRoom = Utils.castView(allRoomView = Utils.findRequiredView(source, R.id.tv_all_room, "field 'mTvAllRoom' and method 'onViewClicked'"),R.id.tv_all_room, "field 'mTvAllRoom'", TextView.class);
       // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
       // handled, so a quick double tap reaches onViewClicked once.
       allRoomView.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View p0) {
                target.onViewClicked(p0);
           }
       });
        target.mTvPartArea = Utils.castView(partAreaView = Utils.findRequiredView(source,R.id.tv_part_area,"field 'mTvPartArea' and method 'onViewClicked'"),R.id.tv_part_area, "field 'mTvPartArea'", TextView.class);
        partAreaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These fields are display-only: each gets a lookup plus a type check and no listener, so
        // unbind only has to null them.
        target.mTvRepeat = Utils.findRequiredViewAsType(source,R.id.tv_repeat,"field 'mTvRepeat'",TextView.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source,R.id.tv_starttime,"field 'mTvStartTime'",TextView.class);
        target.mTvCleanDes = Utils.findRequiredViewAsType(source,R.id.tv_clean_des,"field 'mTvCleanDes'",TextView.class);
        target.mTvSelectAreaPrompt = Utils.findRequiredViewAsType(source,R.id.tv_select_area_prompt,"field 'mTvSelectAreaPrompt'",TextView.class);
        target.mIvMap = Utils.findRequiredViewAsType(source,R.id.iv_map,"field 'mIvMap'",ImageView.class);
        target.mClCLeanPosition = Utils.findRequiredViewAsType(source,R.id.cl_clean_position,"field 'mClCLeanPosition'",ConstraintLayout.class);
        target.mRlMapParent = Utils.findRequiredViewAsType(source,R.id.rl_map_parent,"field 'mRlMapParent'",RelativeLayout.class);
        target.mSwitchRepeat = Utils.findRequiredViewAsType(source,R.id.switch_repeat,"field 'mSwitchRepeat'",Switch.class);
        target.mRlMapOuterParent = Utils.findRequiredViewAsType(source,R.id.rl_map_outer_parent,"field 'mRlMapOuterParent'",RelativeLayout.class);
        target.mTVCleanTime = Utils.findRequiredViewAsType(source, R.id.tv_clean_time, "field 'mTVCleanTime'", TextView.class);
        target.mTVRepeatOne = Utils.findRequiredViewAsType(source, R.id.tv_repeat_one, "field 'mTVRepeatOne'", TextView.class);
        target.mIVRepeatArrow = Utils.findRequiredViewAsType(source, R.id.iv_repeat_arrow, "field 'mIVRepeatArrow'", ImageView.class);


        // The id must match one in the inflated layout or the lookup throws.
        clickView1 = Utils.findRequiredView(source,R.id.title_bar_iv_back,"method 'onViewClicked'");
        clickView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Like the back button, these views exist only to be clicked, and no activity field holds
        // them.
        clickView2 = Utils.findRequiredView(source,R.id.title_bar_tv_add,"method 'onViewClicked'");
        clickView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        clickView3 = Utils.findRequiredView(source,R.id.cl_start_time,"method 'onViewClicked'");
        clickView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        clickView4 = Utils.findRequiredView(source,R.id.cl_repeat,"method 'onViewClicked'");
        clickView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        clickView5 = Utils.findRequiredView(source,R.id.rel_clean_quality,"method 'onViewClicked'");
        clickView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind(){
        // Copying the target into a local first lets its fields be cleared after this.activity is
        // already null.
        AddClockVivaActivity target = this.activity;
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        target.mTvAllRoom = null;
        target.mTvPartArea = null;
        target.mTvRepeat = null;
        target.mTvStartTime = null;
        target.mTvCleanDes = null;
        target.mTvSelectAreaPrompt = null;
        target.mIvMap = null;
        target.mClCLeanPosition = null;
        target.mRlMapParent = null;
        target.mSwitchRepeat = null;
        target.mRlMapOuterParent = null;
        target.mTVCleanTime = null;
        target.mTVRepeatOne = null;
        target.mIVRepeatArrow = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold
        // listeners that reference the target.
        allRoomView.setOnClickListener(null);
        allRoomView = null;
        partAreaView.setOnClickListener(null);
        partAreaView = null;
        clickView1.setOnClickListener(null);
        clickView1 = null;
        clickView2.setOnClickListener(null);
        clickView2 = null;
        clickView3.setOnClickListener(null);
        clickView3 = null;
        clickView4.setOnClickListener(null);
        clickView4 = null;
        clickView5.setOnClickListener(null);
        clickView5 = null;
        // The base unbind runs last, after this class's own fields are cleared.
        super.unbind();

    }
}
