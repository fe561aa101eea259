/*
 * Shows cleaning log entries as item_log rows with a date, a time and an info line about area and
 * duration. The labels, separator span and time offset are loaded when the adapter is created. The
 * offset is added to log times only on Emma devices. The info line's format depends on the device
 * and on RobotEmmaDetailActivity.isNewModule. The log list is held as the given object: setLogs
 * swaps it without redrawing, while updateLogs also redraws.
 */
package com.belrero.trifohome.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.CleanLogItem;
import com.belrero.trifohome.view.RobotEmmaDetailActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.DeviceManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.TimeFormats;

public class CleanLogAdapter extends RecyclerView.Adapter<CleanLogAdapter.ViewHolder> {
    private List<CleanLogItem> logs = new ArrayList<>();
    /**
     * Field initialisers run before the constructor body, so resources and labels are read when
     * the adapter is created. Later language changes need a new adapter.
     */
    private Resources resources = App.getContext().getResources();
    private String areaLabel = resources.getString(R.string.area);
    private String durationLabel = resources.getString(R.string.clean_dura);
    private SpannableString separator = ScreenUtils.separatorSpan();
    /**
     * Added to millisecond log times, but only for Emma devices.
     */
    long timeOffset = TimeFormats.logTimeRegionOffset();

    public CleanLogAdapter(List<CleanLogItem> logs) {
        refresh();
        this.logs = logs;
    }

    /**
     * Recomputes the separator and the offset that the field initialisers already set; only the
     * constructor calls it.
     */
    private void refresh() {
        separator = ScreenUtils.separatorSpan();
        timeOffset = TimeFormats.logTimeRegionOffset();
    }

    public List<CleanLogItem> getLogs() {
        return logs;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder == null || logs == null) {
            return;
        }
        CleanLogItem item = logs.get(position);
        // Log times are stored in seconds; the 1000L factor keeps the multiplication in long, so
        // 1700000000 becomes 1700000000000 ms without int overflow.
        long time = item.getlog_time() * 1000L;
        if (DeviceManager.isCurrentEmma()) {
            time += timeOffset;
        }
        holder.dateView.setText(TimeFormats.formatTime(time));
        holder.timeView.setText(TimeFormats.formatLongDate(time));
        // Default text is the area label, a space and the raw area. The Emma branch below replaces
        // it completely.
        String representation = areaLabel + " " + item.getArea();
        SpannableStringBuilder builder = new SpannableStringBuilder(representation);
        if (DeviceManager.isCurrentEmma()) {
            String duration = item.getDuration();
            // On Emma, a null or empty duration is shown as "0".
            if (TextUtils.isEmpty(duration)) {
                duration = "0";
            }
            builder = new SpannableStringBuilder();
            // On Emma, the formatted area and the separator appear only when isNewModule is set;
            // otherwise the line holds just the duration.
            if (RobotEmmaDetailActivity.isNewModule) {
                builder.append(areaLabel + " " + ScreenUtils.formatArea(item.getArea()));
                builder.append(separator);
                builder.append(" | ");
            }
            builder.append(durationLabel + " ");
            builder.append(duration);
            // Inside this branch, the icon is hidden unless SettingsStore.isFeatureEnabled()
            // returns true.
            if (DeviceManager.isCurrentEmma() && !SettingsStore.isFeatureEnabled()) {
                holder.iconView.setVisibility(View.INVISIBLE);
            } else {
                holder.iconView.setVisibility(View.VISIBLE);
            }
        } else {
            // Non-Emma rows append the separator span, a bar and the duration as given, keeping
            // the raw area text at the front.
            builder.append(separator);
            builder.append(" | " + durationLabel + " " + item.getDuration());
        }
        holder.infoView.setText(builder);
    }

    @Override
    public CleanLogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = App.getLayoutInflater().inflate(R.layout.item_log, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Does not notify the RecyclerView; the caller must trigger a redraw, or call updateLogs.
     */
    public void setLogs(List<CleanLogItem> logs) {
        this.logs = logs;
    }

    public void updateLogs(List<CleanLogItem> logs) {
        this.logs = logs;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView timeView;
        public TextView infoView;
        public ImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.date_view);
            timeView = itemView.findViewById(R.id.time_view);
            infoView = itemView.findViewById(R.id.info_view);
            iconView = itemView.findViewById(R.id.log_icon_view);
        }
    }
}
