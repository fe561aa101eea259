/*
 * Lists ScheduleConfig plans as item_clean_clock_viva rows, using CleanClockAdapter.ViewHolder.
 * Each plan's label is parsed into a clock time, which is shown and also used to rotate the repeat
 * value taken from its tag. The plan mode sets the switch state or hides the switch, and the mode
 * text shows a summary of the clean type and its parameters. The constructor and setPlans copy
 * plans into the adapter's own list. A switch tap reports the position and the switch's new state.
 */
package com.belrero.trifohome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;

import app.telemetry.CleanPlan;
import app.telemetry.ScheduleConfig;

import java.util.ArrayList;
import java.util.List;

import app.util.CleanParamsText;
import app.util.ClockTimeUtils;
import app.util.TimeFormats;

public class CleanClockVivaAdapter extends RecyclerView.Adapter<CleanClockAdapter.ViewHolder> {
    private List<ScheduleConfig> plans = new ArrayList<>();
    private OnToggleListener listener = null;

    public CleanClockVivaAdapter(List<ScheduleConfig> plans) {
        if (plans != null && !plans.isEmpty()) {
            this.plans.addAll(plans);
        }
    }

    /**
     * Example: an invalid plan yields only the invalid text. A plan with a null or empty id list
     * gives quick-clean text, a space, then describeClock; any ids switch the prefix to partial
     * clean.
     */
    private String getSummary(ScheduleConfig plan) {
        if (plan.getMode() == CleanPlan.PROTO_CLEAN_PLAN_INVALID) {
            return App.getContext().getString(R.string.set_time_invalid);
        }
        Context context = App.getContext();
        StringBuilder sb = new StringBuilder();
        if (plan.getIdsList() == null || plan.getIdsList().isEmpty()) {
            sb.append(context.getString(R.string.book_type_quick_clean));
            sb.append(context.getString(R.string.common_space));
        } else {
            sb.append(context.getString(R.string.book_type_partial_clean));
            sb.append(context.getString(R.string.common_space));
        }
        sb.append(CleanParamsText.describeClock(plan));
        return sb.toString();
    }

    @Override
    public void onBindViewHolder(CleanClockAdapter.ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }
        ScheduleConfig plan = plans.get(position);
        // The parsed millisecond value is used both for the time text and for the repeat rotation
        // below.
        long timeMillis = ClockTimeUtils.parseClockMillis(plan.getLabel());
        holder.timeView.setText(ClockTimeUtils.formatClockTime(timeMillis));
        CleanPlan planType = plan.getMode();
        // The switch is made visible first because holders are recycled. Any mode other than
        // disable or enable, such as invalid, then hides it while keeping its space.
        holder.statusSwitch.setVisibility(View.VISIBLE);
        if (planType == CleanPlan.PROTO_CLEAN_PLAN_DISABLE) {
            holder.statusSwitch.setChecked(false);
        } else if (planType == CleanPlan.PROTO_CLEAN_PLAN_ENABLE) {
            holder.statusSwitch.setChecked(true);
        } else {
            holder.statusSwitch.setVisibility(View.INVISIBLE);
        }
        String repeatDesc = ClockTimeUtils.describeRepeatDaysShort(
                ClockTimeUtils.rotateRepeatLeft(timeMillis + TimeFormats.logTimeRegionOffset(), plan.getTag()));
        // A count of zero shows the repeat-once text in place of the day summary computed above.
        if (plan.getCount() == 0) {
            holder.repeatView.setText(R.string.clean_plan_repeat_once);
        } else {
            holder.repeatView.setText(repeatDesc);
        }
        holder.modeView.setText(getSummary(plan));
        holder.statusSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // A Switch toggles itself before its OnClickListener runs, so isChecked() here
                    // is the state the user just chose.
                    listener.onToggle(position, holder.statusSwitch.isChecked());
                }
            }
        });
    }

    @Override
    public CleanClockAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = App.getLayoutInflater().inflate(R.layout.item_clean_clock_viva, parent, false);
        return new CleanClockAdapter.ViewHolder(v);
    }

    public void setListener(OnToggleListener listener) {
        this.listener = listener;
    }

    public interface OnToggleListener {
        void onToggle(int position, boolean isOn);
    }

    /**
     * The adapter's own list is cleared and refilled, so a null or empty argument leaves it empty;
     * then every row is redrawn.
     */
    public void setPlans(List<ScheduleConfig> plans) {
        this.plans.clear();
        if (plans != null && !plans.isEmpty()) {
            this.plans.addAll(plans);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }
}
