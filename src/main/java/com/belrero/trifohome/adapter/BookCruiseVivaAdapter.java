/*
 * Lists scheduled cruise entries as item_book_cruise_viva rows. Each row shows the start and end
 * time, a type label, the repeat days and the repeat switch state. The constructor copies the
 * given entries into the adapter's own list, and a null or empty argument leaves that list empty.
 * Nothing replaces the list later and no listener is attached, so the rows only display data.
 */
package com.belrero.trifohome.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.viva.BookCruise;

import java.util.ArrayList;
import java.util.List;

import app.util.ClockTimeUtils;

public class BookCruiseVivaAdapter extends RecyclerView.Adapter<BookCruiseVivaAdapter.CruiseViewHolder> {
    /**
     * This is the adapter's own copy, so later changes to the caller's list do not change what the
     * rows show.
     */
    private List<BookCruise> cruises = new ArrayList<>();

    public BookCruiseVivaAdapter(List<BookCruise> cruises) {
        if (cruises != null && !cruises.isEmpty()) {
            this.cruises.addAll(cruises);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(CruiseViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        BookCruise cruise = cruises.get(position);
        // Both ends go through formatClockTime and are joined with "-"; the SuppressLint covers
        // this concatenated, untranslated text.
        holder.timeView.setText(ClockTimeUtils.formatClockTime(cruise.getStartTime()) + "-" + ClockTimeUtils.formatClockTime(cruise.getEndTime()));
        // A cruise type of 1 picks the application-gather label, and every other value, 0
        // included, picks the full-cruise label.
        if (1 == (cruise.getCruiseType())) {
            holder.typeView.setText(R.string.book_type_application_gather_cruise);
        } else {
            holder.typeView.setText(R.string.book_type_full_cruise);
        }
        holder.repeatDaysView.setText(ClockTimeUtils.describeRepeatDays(cruise.getRepeat()));
        // Shows isRepeat only; the switch has no listener, so tapping it changes nothing in the
        // data.
        holder.repeatSwitch.setChecked(cruise.isRepeat());
    }

    @Override
    public CruiseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = App.getLayoutInflater().inflate(R.layout.item_book_cruise_viva, parent, false);
        return new CruiseViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return cruises.size();
    }

    /**
     * The fields are package-visible so onBindViewHolder reads them directly, without getters.
     */
    class CruiseViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView typeView;
        Switch repeatSwitch;
        TextView repeatDaysView;

        public CruiseViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.book_cruise_time);
            typeView = itemView.findViewById(R.id.book_cruise_type);
            repeatSwitch = itemView.findViewById(R.id.book_cruise_switch);
            repeatDaysView = itemView.findViewById(R.id.book_cruise_repeat);
        }
    }
}
