/*
 * Shows one selectable text cell per day, and each cell toggles its own selection on tap. A tap
 * flips the view's selected state, copies it into the day bean and then tells the optional
 * DaySelectListener, so view, bean and listener agree after each click. The adapter keeps its own
 * list, filled once in the constructor. The beans inside are the caller's objects, so their
 * selection changes are visible to the caller.
 */
package com.belrero.trifohome.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.CruiseDayBean;

import java.util.ArrayList;
import java.util.List;

public class WeekDayVivaAdapter extends RecyclerView.Adapter<WeekDayVivaAdapter.DayViewHolder> {
    private ArrayList<CruiseDayBean> days = new ArrayList<>();
    private DaySelectListener listener;

    @Override
    public void onBindViewHolder(DayViewHolder holder, final int position) {
        if (holder != null) {
            final CruiseDayBean day = days.get(position);
            // 根据position寻址day实体
            holder.titleView.setText(day.getTitle());
            // Restores the bean's selection on each bind, since a recycled view may still carry
            // another day's state.
            holder.titleView.setSelected(day.isSelected());
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: an unselected day becomes selected, its bean gets true, and the
                    // listener receives (position, true); a second tap sends (position, false).
                    v.setSelected(!v.isSelected());
                    day.setSelected(v.isSelected());
                    if (listener != null) {
                        listener.onSelectionChanged(position, v.isSelected());
                    }
                }
            });
        }
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = App.getLayoutInflater().inflate(R.layout.fragment_calendar_item_week, parent, false);
        return new DayViewHolder(root);
    }

    public void setListener(DaySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    // 选中切换的时候需要通知外部实现者，触发选中事件
    public interface DaySelectListener {
        void onSelectionChanged(int position, boolean isSelected);
    }

    static class DayViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public DayViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_week_day);
        }
    }

    public WeekDayVivaAdapter(List<CruiseDayBean> daysData) {
        // A null or empty argument leaves the adapter with no rows. Later changes to the caller's
        // list are not seen, since only its elements were copied.
        this.days.clear();
        if (daysData != null && !daysData.isEmpty()) {
            this.days.addAll(daysData);
        }
    }
}
