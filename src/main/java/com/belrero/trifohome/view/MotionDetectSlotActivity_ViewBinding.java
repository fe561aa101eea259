/*
 * Wires MotionDetectSlotActivity to its layout. Each required view is looked up by id in source,
 * cast and stored in the activity's field. The five clickable views get debouncing listeners that
 * forward to target.onClick, and they are also kept here so unbind can detach those listeners.
 * unbind may run once; a second call throws.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class MotionDetectSlotActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared by unbind; a null value marks the bindings as released.
     */
    private MotionDetectSlotActivity target;
    /**
     * Clickable views held only so unbind can remove their listeners, in order: save, end row,
     * start row, back icon and repeat row.
     */
    private View view2131231738;
    private View view2131231381;
    private View view2131231382;
    private View view2131231735;
    private View view2131231365;

    @UiThread
    public MotionDetectSlotActivity_ViewBinding(final MotionDetectSlotActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredView throws if the id is absent from source; the text names the field and
        // method for that error message.
        View view = Utils.findRequiredView(source, R.id.tv_save_time, "field 'mTvSaveTime' and method 'onClick'");
        target.mTvSaveTime = Utils.castView(view, R.id.tv_save_time, "field 'mTvSaveTime'", TextView.class);
        this.view2131231738 = view;
        // DebouncingOnClickListener ignores taps that follow another too closely, then calls the
        // activity's shared onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views needed only as fields are found and cast in one step and get no listener.
        target.mTvSlotStartTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_slot_start_time_value, "field 'mTvSlotStartTimeValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_slot_start_time, "field 'mLinSlotStartTime' and method 'onClick'");
        target.mLinSlotStartTime = Utils.castView(view, R.id.lin_slot_start_time, "field 'mLinSlotStartTime'", LinearLayout.class);
        this.view2131231382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvSlotEndTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_slot_end_time_value, "field 'mTvSlotEndTimeValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_slot_end_time, "field 'mLinSlotEndTime' and method 'onClick'");
        target.mLinSlotEndTime = Utils.castView(view, R.id.lin_slot_end_time, "field 'mLinSlotEndTime'", LinearLayout.class);
        this.view2131231381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvSlotStartTime = Utils.findRequiredViewAsType(source, R.id.tv_slot_start_time, "field 'mTvSlotStartTime'", TextView.class);
        target.mTvSlotEndTime = Utils.findRequiredViewAsType(source, R.id.tv_slot_end_time, "field 'mTvSlotEndTime'", TextView.class);
        target.mTvCurRepeatMode = Utils.findRequiredViewAsType(source, R.id.tv_cur_repeat_mode, "field 'mTvCurRepeatMode'", TextView.class);
        // The back icon and repeat row have no field, only a click handler.
        view = Utils.findRequiredView(source, R.id.img_back_icon, "method 'onClick'");
        this.view2131231735 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_cur_repeat_mode, "method 'onClick'");
        this.view2131231365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MotionDetectSlotActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvSaveTime = null;
        target.mTvSlotStartTimeValue = null;
        target.mLinSlotStartTime = null;
        target.mTvSlotEndTimeValue = null;
        target.mLinSlotEndTime = null;
        target.mTvSlotStartTime = null;
        target.mTvSlotEndTime = null;
        target.mTvCurRepeatMode = null;
        this.view2131231738.setOnClickListener(null);
        this.view2131231738 = null;
        this.view2131231382.setOnClickListener(null);
        this.view2131231382 = null;
        this.view2131231381.setOnClickListener(null);
        this.view2131231381 = null;
        this.view2131231735.setOnClickListener(null);
        this.view2131231735 = null;
        this.view2131231365.setOnClickListener(null);
        this.view2131231365 = null;
        super.unbind();
    }
}
