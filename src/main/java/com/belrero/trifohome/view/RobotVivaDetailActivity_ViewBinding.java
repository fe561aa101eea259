/*
 * Binds views from an inflated layout to fields of a RobotVivaDetailActivity and routes clicks on
 * nine views to the activity's onViewClicked method, then undoes both. The constructor first lets
 * the base binding do its own work with the same source, then looks up each view by id and casts
 * it where a typed field needs one. It keeps each clickable view in a holder field so that unbind
 * can later detach its listener. unbind clears the activity's fields and listeners before calling
 * the base unbind, and a second call throws. Clicks pass through ButterKnife's
 * DebouncingOnClickListener before they reach the activity.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.customview.VivaDesignateAreaSurfaceView;
import com.belrero.trifohome.view.base.BaseDetailActivity_ViewBinding;

public class RobotVivaDetailActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
    /**
     * Non-null from construction until unbind. Setting it back to null marks the binding as
     * cleared, and unbind's guard relies on that.
     */
    private RobotVivaDetailActivity target;

    /**
     * These holders exist only so unbind can remove the click listeners. Seven of the nine views
     * have no matching field on the activity, so these holders are the only references this class
     * keeps to them.
     */
    private View viewAddDesignateArea;
    private View viewNoMapHint;
    private View viewDeleteMap;
    private View viewCleanTask;
    private View viewSmartClean;
    private View viewDeleteDesignateArea;
    private View viewRepeat;
    private View viewAllElectricity;
    private View viewEditMap;

    @UiThread
    public RobotVivaDetailActivity_ViewBinding(final RobotVivaDetailActivity target, View source) {
        // The base binding receives the same target and source, so it can bind its own views
        // before this class binds the detail-specific ones.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception if the id is absent from source or the
        // view has another type. The quoted text names the field in that error message.
        target.mTitleCleanAreaData = Utils.findRequiredViewAsType(source, R.id.title_clean_area_data, "field 'mTitleCleanAreaData'", TextView.class);
        target.mTitleCleanAreaUnit = Utils.findRequiredViewAsType(source, R.id.title_clean_area_unit, "field 'mTitleCleanAreaUnit'", TextView.class);
        target.mTitleCleanAreaText = Utils.findRequiredViewAsType(source, R.id.title_clean_area_text, "field 'mTitleCleanAreaText'", TextView.class);
        target.mRecCleanType = Utils.findRequiredViewAsType(source, R.id.rec_clean_type, "field 'mRecCleanType'", RecyclerView.class);
        target.mTvCleanTypeIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_clean_type_introduction, "field 'mTvCleanTypeIntroduction'", TextView.class);
        target.mRelDesignateMapRoom = Utils.findRequiredViewAsType(source, R.id.rel_designate_map_room, "field 'mRelDesignateMapRoom'", RelativeLayout.class);
        target.mRelDesignateMapRegion = Utils.findRequiredViewAsType(source, R.id.rel_designate_map_region, "field 'mRelDesignateMapRegion'", RelativeLayout.class);
        target.mIvDesignateMap = Utils.findRequiredViewAsType(source, R.id.iv_designate_map, "field 'mIvDesignateMap'", ImageView.class);
        target.mSvMapEditerDesignateAreaRelocateFailure = Utils.findRequiredViewAsType(source, R.id.sv_map_editer_designate_area_relocate_failure, "field 'mSvMapEditerDesignateAreaRelocateFailure'", VivaDesignateAreaSurfaceView.class);
        target.mSvMapEditerDesignateAreaRelocateSuccess = Utils.findRequiredViewAsType(source, R.id.sv_map_editer_designate_area_relocate_success, "field 'mSvMapEditerDesignateAreaRelocateSuccess'", VivaDesignateAreaSurfaceView.class);
        target.mIvDesignateRegionMap = Utils.findRequiredViewAsType(source, R.id.iv_designate_region_map, "field 'mIvDesignateRegionMap'", ImageView.class);
        target.mRelMapManage = Utils.findRequiredViewAsType(source, R.id.rel_map_manage, "field 'mRelMapManage'", RelativeLayout.class);
        // When a view is both a field and a click target, it is fetched as a plain View and then
        // cast. That single object is stored in the activity field and the holder, and it also
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.lin_add_designate_area, "field 'mLinAddDesignateArea' and method 'onViewClicked'");
        target.mLinAddDesignateArea = Utils.castView(view, R.id.lin_add_designate_area, "field 'mLinAddDesignateArea'", LinearLayout.class);
        viewAddDesignateArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to the same onViewClicked with the clicked view, so the
                // activity must tell the nine targets apart by the view's id.
                target.onViewClicked(v);
            }
        });
        target.mIvStartStopClean = Utils.findRequiredViewAsType(source, R.id.iv_start_stop_clean, "field 'mIvStartStopClean'", ImageView.class);
        target.mIvBackToDock = Utils.findRequiredViewAsType(source, R.id.iv_back_to_dock, "field 'mIvBackToDock'", ImageView.class);
        target.mTvBackToDock = Utils.findRequiredViewAsType(source, R.id.tv_back_to_dock, "field 'mTvBackToDock'", TextView.class);
        target.mConNoMapHint = Utils.findRequiredViewAsType(source, R.id.con_no_map_hint, "field 'mConNoMapHint'", ConstraintLayout.class);
        target.mTvNoMapHint = Utils.findRequiredViewAsType(source, R.id.tv_no_map_hint, "field 'mTvNoMapHint'", TextView.class);
        // The no-map hint button is bound to a TextView field, so any TextView in the layout with
        // this id passes the cast.
        view = Utils.findRequiredView(source, R.id.btn_no_map_hint, "field 'mBtnNoMapHint' and method 'onViewClicked'");
        target.mBtnNoMapHint = Utils.castView(view, R.id.btn_no_map_hint, "field 'mBtnNoMapHint'", TextView.class);
        viewNoMapHint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvVideoPatrolTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_patrol_title, "field 'mTvVideoPatrolTitle'", TextView.class);
        target.mLinCleanTaskState = Utils.findRequiredViewAsType(source, R.id.lin_clean_task_state, "field 'mLinCleanTaskState'", LinearLayout.class);
        target.mTvCleanTaskTimes = Utils.findRequiredViewAsType(source, R.id.tv_clean_task_times, "field 'mTvCleanTaskTimes'", TextView.class);
        // From here on, the clickable views have no activity field. The method description alone
        // goes into the error text if the id is missing.
        view = Utils.findRequiredView(source, R.id.lin_delete_map, "method 'onViewClicked'");
        viewDeleteMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_clean_task, "method 'onViewClicked'");
        viewCleanTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_smart_clean, "method 'onViewClicked'");
        viewSmartClean = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_delete_designate_area, "method 'onViewClicked'");
        viewDeleteDesignateArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_repeat, "method 'onViewClicked'");
        viewRepeat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_all_electricity, "method 'onViewClicked'");
        viewAllElectricity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Edit map is the last of the nine click targets. unbind must detach each one in its
        // holder.
        view = Utils.findRequiredView(source, R.id.lin_edit_map, "method 'onViewClicked'");
        viewEditMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local variable so it can be cleared right away while the old
        // reference is still used to null the activity's fields.
        RobotVivaDetailActivity target = this.target;
        // A null target means unbind has already run. The exception reports this clearly instead
        // of failing later on a null holder.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared before the rest of the teardown, so a repeated call hits the guard
        // above even if a later step fails.
        this.target = null;

        // Only fields that the constructor set on the activity are nulled. After this point, code
        // in the activity that touches any of them gets null, not a detached view.
        target.mTitleCleanAreaData = null;
        target.mTitleCleanAreaUnit = null;
        target.mTitleCleanAreaText = null;
        target.mRecCleanType = null;
        target.mTvCleanTypeIntroduction = null;
        target.mRelDesignateMapRoom = null;
        target.mRelDesignateMapRegion = null;
        target.mIvDesignateMap = null;
        target.mSvMapEditerDesignateAreaRelocateFailure = null;
        target.mSvMapEditerDesignateAreaRelocateSuccess = null;
        target.mIvDesignateRegionMap = null;
        target.mRelMapManage = null;
        target.mLinAddDesignateArea = null;
        target.mIvStartStopClean = null;
        target.mIvBackToDock = null;
        target.mTvBackToDock = null;
        target.mConNoMapHint = null;
        target.mTvNoMapHint = null;
        target.mBtnNoMapHint = null;
        target.mTvVideoPatrolTitle = null;
        target.mLinCleanTaskState = null;
        target.mTvCleanTaskTimes = null;

        // Each anonymous listener holds the activity as target. Clearing the listener removes that
        // reference from the view, and nulling the holder drops this binding's reference to the
        // view.
        viewAddDesignateArea.setOnClickListener(null);
        viewAddDesignateArea = null;
        viewNoMapHint.setOnClickListener(null);
        viewNoMapHint = null;
        viewDeleteMap.setOnClickListener(null);
        viewDeleteMap = null;
        viewCleanTask.setOnClickListener(null);
        viewCleanTask = null;
        viewSmartClean.setOnClickListener(null);
        viewSmartClean = null;
        viewDeleteDesignateArea.setOnClickListener(null);
        viewDeleteDesignateArea = null;
        viewRepeat.setOnClickListener(null);
        viewRepeat = null;
        viewAllElectricity.setOnClickListener(null);
        viewAllElectricity = null;
        viewEditMap.setOnClickListener(null);
        viewEditMap = null;

        // The base unbind runs last, after all of this class's fields and listeners have been
        // released.
        super.unbind();
    }
}
