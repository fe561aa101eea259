/*
 * Builds the rows of a device settings list, each with a title, an optional status text and one
 * trailing control chosen by the item's type: a chevron by default, nothing, or a switch. Row taps
 * go to the item listener passed to the constructor, while switch taps go to a separately set
 * swipe listener. Two rows, matched by tag, can also show a dot indicator. Its visibility comes
 * from per-device flags in SettingsStore, keyed by the current device's iotId.
 */
package com.belrero.trifohome.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.DetailSettingItem;
import com.belrero.trifohome.bean.DetailSettingType;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;

import java.util.List;

import app.util.ScreenUtils;
import app.util.DeviceManager;
import app.util.SettingsStore;

import app.listener2.ItemClickListener;

public class DetailSettingAdapter extends RecyclerView.Adapter<DetailSettingAdapter.DetailSettingViewHolder> implements DetailSettingType {

    /**
     * Public and replaced wholesale by setItems; the adapter itself never mutates it.
     */
    public List<DetailSettingItem> items;
    private ItemClickListener itemListener;
    private SwipeItemClickListener swipeListener;


    public DetailSettingAdapter(List<DetailSettingItem> items, ItemClickListener itemListener) {
        this.items = items;
        this.itemListener = itemListener;
    }

    @Override
    public void onBindViewHolder(DetailSettingViewHolder holder, int position) {

        // Uses the holder's adapter position rather than the parameter. Both listeners below
        // capture this value.
        final int index = holder.getAdapterPosition();
        DetailSettingItem item = items.get(index);
        String name = item.getTitle();
        String tag = item.getTag();
        int type = item.getType();
        boolean isEnable = item.isEnable();
        String status = item.getStatus();

        // Every view is reset to its default state first, because a recycled holder may still
        // carry the visibility or clickable state of another item.
        holder.dotView.setVisibility(View.GONE);
        holder.itemView.setClickable(true);
        holder.arrowView.setVisibility(View.VISIBLE);
        holder.switchView.setVisibility(View.GONE);
        holder.statusView.setVisibility(View.GONE);
        holder.titleView.setText(name);

        // Right margin between title and arrow: 3dp by default, widened to 50dp when a status text
        // is present so the title leaves room for it. A null or empty status keeps 3dp.
        int titleToArrowMargin = ScreenUtils.dpToPx(3.0F);

        if (!TextUtils.isEmpty(status)) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(status);
            titleToArrowMargin = ScreenUtils.dpToPx(50.0F);
        }

        // The cast requires the title's parent in item_detail_setting to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.titleView.getLayoutParams();
        params.rightMargin = titleToArrowMargin;
        holder.titleView.setLayoutParams(params);

        if (type == DetailSettingType.SHOW_NOTHING) {
            holder.arrowView.setVisibility(View.GONE);
        } else if (type == DetailSettingType.SHOW_SWITCH) {
            // Switch rows hide the arrow, show the switch with the item's enabled state, and make
            // the row transparent and not clickable so only the switch reacts.
            holder.arrowView.setVisibility(View.GONE);
            holder.switchView.setVisibility(View.VISIBLE);
            holder.switchView.setChecked(isEnable);

            holder.itemView.setClickable(false);
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);

            holder.switchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switch taps are reported through swipeListener, not itemListener, with the
                    // index captured at bind time.
                    swipeListener.onItemClick(v, index);
                }
            });

        }

        // Only these two tags get a dot; every other row keeps the GONE set at the top. Both
        // lookups use the device currently held by DeviceManager.
        if (tag.equals("SOFTWARE_UPDATE")) {
            if (SettingsStore.isPreferenceEnabled(DeviceManager.getCurrentDevice().iotId)) {
                holder.dotView.setVisibility(View.VISIBLE);
            } else {
                holder.dotView.setVisibility(View.GONE);
            }
        }else if (tag.equals("CONSUMABLE_REPLACEMENT")){
            if (SettingsStore.isConsumablesShowDot(DeviceManager.getCurrentDevice().iotId)) {
                holder.dotView.setVisibility(View.VISIBLE);
            } else {
                holder.dotView.setVisibility(View.GONE);
            }
        }

        // The row listener is attached to every row, including switch rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onItemClick(holder.itemView, index);
            }
        });
        // Needed after setOnClickListener, which makes a view clickable again. Without it, switch
        // rows would react to row taps.
        holder.itemView.setClickable(type != DetailSettingType.SHOW_SWITCH);
    }

    @Override
    public DetailSettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rootView = App.getLayoutInflater().inflate(R.layout.item_detail_setting, parent, false);

        return new DetailSettingViewHolder(rootView);
    }

    public void setSwipeListener(SwipeItemClickListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void setItems(List<DetailSettingItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the five child views that onBindViewHolder toggles.
     */
    class DetailSettingViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ImageView dotView;
        private ImageView arrowView;
        private Switch switchView;
        private TextView statusView;

        public DetailSettingViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            dotView = itemView.findViewById(R.id.dot);
            arrowView = itemView.findViewById(R.id.iv_arrow);
            switchView = itemView.findViewById(R.id.switch_hidden);
            statusView = itemView.findViewById(R.id.tv_status);

            // Swallow drag gestures so the switch cannot be toggled by sliding
            switchView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Every other action returns false, so taps still reach the switch's own
                    // handling and its click listener.
                    return event.getActionMasked() == MotionEvent.ACTION_MOVE;
                }
            });
        }
    }


}
