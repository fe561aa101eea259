/*
 * Binds clock items into item_add_clock rows showing the time, a repeat-day summary, the clean
 * mode name and, optionally, the mopping mode. Text colour follows each item's on/off status. The
 * constructor decides once whether the mopping line is shown, and onCreateViewHolder uses the same
 * flag to pick the row height. Taps on a row's switch go to OnItemActionListener with the bound
 * position. The static ViewHolder is also used by CleanClockVivaAdapter.
 */
package com.belrero.trifohome.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.ClockInfoItem;
import com.belrero.trifohome.bean.LauguageList;
import com.belrero.trifohome.view.AddClockActivity;
import com.belrero.trifohome.view.RobotLucyDetailActivity;

import java.util.List;

import app.theme2.ThemeResources;

import app.util.ClockTimeUtils;
import app.util.DeviceManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.TimeFormats;
import app.util.NoopReporter;

public class CleanClockAdapter extends RecyclerView.Adapter<CleanClockAdapter.ViewHolder> {
    protected List<ClockInfoItem> items;
    /**
     * Must be set before the first switch tap, because the switch's click handler calls it without
     * a null check.
     */
    protected OnItemActionListener listener;
    /**
     * Fixed when the adapter is created; later changes to the device or segmentation state need a
     * new adapter.
     */
    protected boolean showMoppingMode;

    public CleanClockAdapter(List<ClockInfoItem> items) {
        this.items = items;
        // Always false on Emma devices, whatever the segmentation setting.
        showMoppingMode = !DeviceManager.isCurrentEmma() && RobotLucyDetailActivity.isSegmentationEnabled();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }
        ClockInfoItem item = items.get(position);
        // Sends a diagnostic string through the reporter; nothing here affects the row.
        NoopReporter.getInstance().report("fullDateTimeStringSecond" + TimeFormats.formatYear(item.getTime()) + " clockInfoItem.getTime() =" + item.getTime() + " ClockInfoItemUtils.fomatTime(clockInfoItem.getTime())" + ClockTimeUtils.formatClockTime(item.getTime()));
        holder.timeView.setText(ClockTimeUtils.formatClockTime(item.getTime()));
        // The repeat value is passed through rotateRepeatLeft together with the clock time plus
        // logTimeRegionOffset, and the result is turned into short day names.
        String repeatDesc = ClockTimeUtils.describeRepeatDaysShort(
                ClockTimeUtils.rotateRepeatLeft(item.getTime() + TimeFormats.logTimeRegionOffset(), item.getRepeat()));
        holder.repeatView.setText(repeatDesc);
        // The mode is passed through AddClockActivity.clampCleanMode before it is used as an index
        // into cleanModeNames.
        holder.modeView.setText(ClockTimeUtils.cleanModeNames[AddClockActivity.clampCleanMode(item.getMode())]);
        if (showMoppingMode) {
            holder.moppingView.setVisibility(View.VISIBLE);
            holder.moppingView.setText(
                    AddClockActivity.getMoppingModeName(item.getMopping_mode()));
        } else {
            holder.moppingView.setVisibility(View.GONE);
        }
        boolean isStatusOpen = item.isStatusOn();
        holder.statusSwitch.setChecked(isStatusOpen);
        // All four text views share one colour, so an off clock reads dimmed as a whole.
        int color = ThemeResources.textColorOn;
        if (!isStatusOpen) {
            color = ThemeResources.textColorOff;
        }
        holder.timeView.setTextColor(color);
        holder.repeatView.setTextColor(color);
        holder.modeView.setTextColor(color);
        holder.moppingView.setTextColor(color);
        // An invalid item keeps its row height, because INVISIBLE still takes space. Its mode text
        // is replaced and the mopping line is hidden even when mopping is enabled. The else branch
        // restores both views, since holders are recycled.
        if (item.isInvalid()) {
            holder.statusSwitch.setVisibility(View.INVISIBLE);
            holder.modeView.setText(R.string.set_time_invalid);
            holder.moppingView.setVisibility(View.GONE);
        } else {
            holder.statusSwitch.setVisibility(View.VISIBLE);
            holder.moppingView.setVisibility(showMoppingMode ? View.VISIBLE : View.GONE);
        }
        // A new handler is attached on every bind so it reports this bind's position, not that of
        // a recycled row.
        holder.statusSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
    }

    @Override
    public CleanClockAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = App.getLayoutInflater().inflate(R.layout.item_add_clock, parent, false);
        // Example: with mopping shown the row height becomes dp(135). Without it, every language
        // other than cn gets dp(130), and cn keeps the height from the layout.
        if (showMoppingMode) {
            LinearLayout linearLayout = v.findViewById(R.id.ll_clock);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            params.height = ScreenUtils.dp(100 + 35);
            linearLayout.setLayoutParams(params);
        } else {
            // The language is compared by reference with !=, so only the very same cn object keeps
            // the default height.
            if (LauguageList.cn != SettingsStore.getSelectedLanguage()) {
                LinearLayout linearLayout = v.findViewById(R.id.ll_clock);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
                params.height = ScreenUtils.dp(100 + 30);
                linearLayout.setLayoutParams(params);
            }
        }
        return new ViewHolder(v);
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnItemActionListener {
        void onItemClick(View view, int position);
    }

    /**
     * Static so that it can be built outside this adapter, which CleanClockVivaAdapter does.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView repeatView;
        TextView modeView;
        TextView moppingView;
        Switch statusSwitch;

        public ViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.clock_time);
            repeatView = itemView.findViewById(R.id.clock_repeat);
            modeView = itemView.findViewById(R.id.clock_mode);
            moppingView = itemView.findViewById(R.id.clock_mopping_mode);
            statusSwitch = itemView.findViewById(R.id.clock_status);
        }
    }

    /**
     * Keeps the given list object itself and redraws every row.
     */
    public void setItems(List<ClockInfoItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
