/*
 * Builds the rows of a settings list from DetailSettingItem data and reports row and switch taps
 * to the SwipeItemClickListener passed in. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which hand off to typed helpers using a single row layout. Binding turns each
 * row into one of two kinds by its tag. Rows tagged RE_CLEAN or RESUME_CLEAN_SCHEDULE show a
 * switch. Every other row shows an arrow and a status value. The item list is shared with callers
 * through a public field and can be replaced as a whole through setItems.
 */
package com.belrero.trifohome.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.DetailSettingItem;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;

import java.util.List;

public class ResumeCleanAdapter extends RecyclerView.Adapter {
    /**
     * Public and replaced as a whole by setItems; getItemCount reads its size, so it must be
     * non-null while the adapter is attached.
     */
    public List<DetailSettingItem> items;
    private SwipeItemClickListener itemClickListener;

    public ResumeCleanAdapter(List<DetailSettingItem> items, SwipeItemClickListener itemClickListener) {
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Swaps the list reference and asks RecyclerView to rebind every visible row, since the change
     * is not described item by item.
     */
    public void setItems(List<DetailSettingItem> settingItems) {
        items = settingItems;

        notifyDataSetChanged();
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // Passes attachToRoot false because RecyclerView adds the view itself; the parent is still
        // passed so the layout params are built from it.
        View itemView = App.getInflater().inflate(R.layout.detail_setting_item, parent, false);

        return new ItemViewHolder(itemView);
    }

    public void bindItemViewHolder(ItemViewHolder viewHolder, int position) {

        final ItemViewHolder holder = viewHolder;
        int adapterViewHolder = holder.getAdapterPosition();

        String title = items.get(adapterViewHolder).getTitle();
        String tag = items.get(adapterViewHolder).getTag();
        String value = items.get(adapterViewHolder).getStatus();

        if (holder != null) {
            holder.titleView.setText(title);
        }

        // Switch rows toggle in place; all other rows open a detail page
        if (tag.equals("RE_CLEAN") || tag.equals("RESUME_CLEAN_SCHEDULE")) {
            // tag must be non-null here, as equals is called on it. Switch rows hide the arrow and
            // take their checked state from the item's isEnable.
            holder.arrowView.setVisibility(View.GONE);
            holder.switchView.setVisibility(View.VISIBLE);
            holder.switchView.setChecked(items.get(position).isEnable());
            // The position is read with getAdapterPosition at click time, so a row that moved
            // after binding still reports its current index.
            holder.switchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
            holder.itemView.setClickable(false);
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            // Holders are recycled, so this branch resets every view the switch branch changed. A
            // holder that last showed a switch row then shows the arrow and value instead.
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.upgradeDotView.setVisibility(View.GONE);
            holder.switchView.setVisibility(View.GONE);
            holder.itemView.setClickable(true);
            holder.valueView.setVisibility(View.VISIBLE);
            // A null or empty status clears the text, so a recycled row never shows the value of
            // the item it displayed before.
            if (!TextUtils.isEmpty(value)) {
                holder.valueView.setText(value);
            } else {
                holder.valueView.setText("");
            }
            // The selector background gives press feedback on tappable rows, while switch rows are
            // set to a transparent background.
            holder.itemView.setBackground(App.getContext().getDrawable(R.drawable.settings_item_selector));
        }

        // Set for both kinds of row; it reports the row view itself, not the tapped child,
        // together with the current adapter position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so the view type does not change what is created.
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder instances.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding does not repeat
     * findViewById.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView upgradeDotView;
        private ImageView arrowView;
        private Switch switchView;
        private TextView valueView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_detail_setting);
            upgradeDotView = itemView.findViewById(R.id.iv_device_upgrade_dot);
            arrowView = itemView.findViewById(R.id.iv_right_arrow);
            switchView = itemView.findViewById(R.id.sw_voice_swtich);
            valueView = itemView.findViewById(R.id.tv_detail_setting_value);
            // Swallow drag gestures so the switch only toggles on tap
            switchView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Returning false for down and up events leaves tap handling to the Switch
                    // itself.
                    return event.getActionMasked() == MotionEvent.ACTION_MOVE;
                }
            });
        }
    }
}
