/*
 * Shows motion-detection records in a RecyclerView, one row per record, labelled with the record's
 * formatted time. getItemCount and onBindViewHolder read the list reference handed to the
 * constructor or to setItems. Callers who change that list must notify the adapter before the
 * change shows. Rows are inflated with the context given at construction. Every bind hides the
 * switch and second text of the row layout and shows its icon.
 */
package com.belrero.trifohome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.MonitorDetectRecordItem;

import java.util.ArrayList;
import java.util.List;

import app.listener2.ItemClickListener;
import app.util.TimeFormats;

public class MotionDetectRecordAdapter extends RecyclerView.Adapter<MotionDetectRecordAdapter.ViewHolder> {
    /**
     * The constructor overwrites this empty default with the caller's list. A null list therefore
     * makes getItemCount throw NullPointerException.
     */
    private List<MonitorDetectRecordItem> items = new ArrayList<>();
    private ItemClickListener itemClickListener;

    private Context context;

    public MotionDetectRecordAdapter(List<MonitorDetectRecordItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Returns the live list reference that the adapter reads, so edits through it need a notify
     * call to reach the screen.
     */
    public List<MonitorDetectRecordItem> getItems() {
        return items;
    }


    @Override
    public MotionDetectRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = App.getLayoutInflaterFor(context).inflate(R.layout.item_motion_detect_record, parent,
                false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MotionDetectRecordAdapter.ViewHolder holder, final int position) {
        if (holder == null || this.items == null) {
            return;
        }
        MonitorDetectRecordItem item = this.items.get(position);
        // Starts empty. A type of "-1" puts the device-sleeping text in first, and a parseable
        // time below then replaces it with the formatted date.
        String showName = "";
        if (item.getType().equals("-1")) {
            showName += App.getContext().getResources().getString(R.string.device_sleeping);
        }
        // The time is in seconds and is scaled to milliseconds before formatting, so a value of
        // 1000 becomes 1000000. A non-numeric time throws NumberFormatException, which is caught
        // and printed, leaving showName as set above.
        try {
            if (!TextUtils.isEmpty(item.getTime())) {
                showName = TimeFormats.formatYear(Long.valueOf(item.getTime()) * 1000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.timeText.setText(showName);
        // Visibility is set on every bind because a recycled holder may still carry settings from
        // the row it showed before.
        holder.switchView.setVisibility(View.INVISIBLE);
        holder.iconView.setVisibility(View.VISIBLE);
        holder.secondText.setVisibility(View.INVISIBLE);

        // The listener captures the position given at bind time and reports that index on tap.
        if (this.itemClickListener != null) {
            holder.itemView.setClickable(true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MotionDetectRecordAdapter.this.itemClickListener.onItemClick(v, position);
                }
            });
        }

    }

    public void setItems(List<MonitorDetectRecordItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row's child views once per inflated row, so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView timeText;
        private TextView secondText;
        private ImageView iconView;
        private Switch switchView;

        public ViewHolder(View view) {
            super(view);

            timeText = view.findViewById(R.id.tv_title);
            secondText = view.findViewById(R.id.tv_time);
            iconView = view.findViewById(R.id.iv_back);
            switchView = view.findViewById(R.id.switch_open);

        }


    }

}
