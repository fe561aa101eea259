/*
 * Shows developer-mode setting items as rows inflated from item_base_setting. Each item's type
 * decides which of the value text, arrow icon and switch a row shows. Row taps go to clickListener
 * and switch toggles go to checkListener, and both report the position captured when the row was
 * bound. The list given to the constructor or setItems is kept as the same object, so updateItem
 * writes into the caller's list. The listener setters do not refresh anything, so a listener set
 * later only reaches rows bound after it is set.
 */
package com.belrero.trifohome.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.BaseSettingItem;
import com.belrero.trifohome.bean.BaseSettingItem.BaseSettingItemType;

import java.util.ArrayList;
import java.util.List;

import app.listener2.ItemClickListener;

/**
 * 开发者模式设置项列表
 */
public class BaseDevelopModeSettingAdapter extends RecyclerView.Adapter<BaseDevelopModeSettingAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty list with its argument, which may be null;
     * onBindViewHolder then returns before touching the row.
     */
    private List<BaseSettingItem> items = new ArrayList<>();
    private ItemClickListener clickListener;

    public BaseDevelopModeSettingAdapter(List<BaseSettingItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final BaseDevelopModeSettingAdapter.ViewHolder holder, final int position) {
        if (holder == null || items == null) {
            return;
        }
        BaseSettingItem item = items.get(position);
        holder.getNameView().setText(item.getmDevName());
        // Every branch sets all three child visibilities, because a recycled holder may still
        // carry the visibility left by a row of another type.
        if (item.getmType() == BaseSettingItemType.TYPE_TEXT) {
            holder.getValueView().setVisibility(View.VISIBLE);
            holder.getSwitch().setVisibility(View.GONE);
            holder.getIcon().setVisibility(View.GONE);
            holder.getValueView().setText(item.getmDevNameValue());

        } else if (item.getmType() == BaseSettingItemType.TYPE_ARROW) {
            holder.getValueView().setVisibility(View.GONE);
            holder.getSwitch().setVisibility(View.GONE);
            holder.getIcon().setVisibility(View.VISIBLE);
            // Arrow rows show the value text only when it is non-empty; otherwise it stays GONE as
            // set just above.
            if (!TextUtils.isEmpty(item.getmDevNameValue())) {
                holder.getValueView().setVisibility(View.VISIBLE);
                holder.getValueView().setText(item.getmDevNameValue());
            }
        } else if (item.getmType() == BaseSettingItemType.TYPE_SWTICH) {
            holder.getValueView().setVisibility(View.GONE);
            holder.getSwitch().setVisibility(View.VISIBLE);
            holder.getIcon().setVisibility(View.GONE);
            // A switch in a recycled holder may still carry the listener of the row it showed
            // before. Detaching it before setChecked stops that listener from reporting a stale
            // position for this programmatic change.
            holder.getSwitch().setOnCheckedChangeListener(null);//否则会导致滑动错位
            holder.getSwitch().setChecked(item.ismOpenStatus());
            if (checkListener != null) {
                // The lambda captures this bind's position, so the check listener gets the switch
                // view and that index.
                holder.getSwitch().setOnCheckedChangeListener((compoundButton, isChecked) -> notifyCheckChanged(holder, position, compoundButton, isChecked));
            }
        } else if (item.getmType() == BaseSettingItemType.TYPE_CHANGE_VALUE) {
            // Change-value rows show both the value and the icon. The hidden switch still gets the
            // item's state, with its listener detached first for the same recycling reason.
            holder.getSwitch().setVisibility(View.GONE);
            holder.getIcon().setVisibility(View.VISIBLE);
            holder.getValueView().setVisibility(View.VISIBLE);
            holder.getValueView().setText(item.getmDevNameValue());
            holder.getSwitch().setOnCheckedChangeListener(null);
            holder.getSwitch().setChecked(item.ismOpenStatus());
        }

        // With no click listener set, the row's clickable state and any earlier row listener are
        // left as they were.
        if (clickListener != null) {
            //选项点击事件
            if (item.getmType() == BaseSettingItemType.TYPE_SWTICH) {
                // Switch rows are made non-clickable, so a tap on a switch row reaches only the
                // switch and its check listener.
                holder.itemView.setClickable(false);
            } else {
                holder.itemView.setClickable(true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.onItemClick(view, position);
                    }
                });
            }
        }
    }

    /**
     * Only the switch view and the position are passed on; a listener that needs the new state
     * must read it from the switch.
     */
    private void notifyCheckChanged(final ViewHolder holder, final int position, CompoundButton compoundButton, boolean isChecked) {
        checkListener.onItemClick(holder.getSwitch(), position);
    }

    @Override
    public BaseDevelopModeSettingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached, so the RecyclerView can add it
        // and the parent's layout params still apply.
        View v = App.getLayoutInflater().inflate(R.layout.item_base_setting, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView valueView;
        private ImageView iconView;
        private Switch switchView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_view);
            valueView = itemView.findViewById(R.id.value_view);
            iconView = itemView.findViewById(R.id.icon_view);
            switchView = itemView.findViewById(R.id.switch_view);
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getValueView() {
            return valueView;
        }

        public ImageView getIcon() {
            return iconView;
        }

        public Switch getSwitch() {
            return switchView;
        }
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Read when a switch row is bound; a listener set after binding takes effect only when the row
     * is rebound.
     */
    private ItemClickListener checkListener;

    public void setCheckListener(ItemClickListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<BaseSettingItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * pos must be in the range 0 to size-1, or List.set throws IndexOutOfBoundsException. The
     * whole list is redrawn, not only that row.
     */
    public void updateItem(BaseSettingItem item, int pos) {
        this.items.set(pos, item);
        this.notifyDataSetChanged();
    }
}
