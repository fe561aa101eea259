/*
 * Shows setting items as item_setting rows using the same four row types as the developer-mode
 * list. Arrow rows here never show the value text. Switch taps go to one shared
 * View.OnClickListener, and row taps go to an ItemClickListener with the bound position. The row
 * at position 2 gets no click handler unless DeviceManager.isCurrentViva() is true. Items are held
 * and replaced the same way as in the developer-mode adapter.
 */
package com.belrero.trifohome.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.BaseSettingItem;
import com.belrero.trifohome.bean.BaseSettingItem.BaseSettingItemType;

import java.util.ArrayList;
import java.util.List;

import app.util.DeviceManager;

import app.listener2.ItemClickListener;

public class BaseSettingAdapter extends RecyclerView.Adapter<BaseSettingAdapter.ViewHolder> {
    private List<BaseSettingItem> items = new ArrayList<>();
    private ItemClickListener clickListener;
    /**
     * One instance is attached to every switch row; it receives the Switch view but no position.
     */
    private View.OnClickListener viewClickListener;

    public BaseSettingAdapter(List<BaseSettingItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(BaseSettingAdapter.ViewHolder holder, final int position) {
        if (holder == null || items == null) {
            return;
        }
        BaseSettingItem item = items.get(position);
        holder.getNameView().setText(item.getmDevName());
        if (item.getmType() == BaseSettingItemType.TYPE_TEXT) {
            holder.getValueView().setVisibility(View.VISIBLE);
            holder.getSwitch().setVisibility(View.GONE);
            holder.getIcon().setVisibility(View.GONE);
            holder.getValueView().setText(item.getmDevNameValue());

        } else if (item.getmType() == BaseSettingItemType.TYPE_ARROW) {
            // Unlike the developer-mode list, arrow rows hide the value text even when the item
            // has one.
            holder.getValueView().setVisibility(View.GONE);
            holder.getSwitch().setVisibility(View.GONE);
            holder.getIcon().setVisibility(View.VISIBLE);
        } else if (item.getmType() == BaseSettingItemType.TYPE_SWTICH) {
            holder.getValueView().setVisibility(View.GONE);
            holder.getSwitch().setVisibility(View.VISIBLE);
            holder.getIcon().setVisibility(View.GONE);
            // No listener is detached before setChecked here, because an OnClickListener fires
            // only on user taps, not on programmatic state changes.
            holder.getSwitch().setChecked(item.ismOpenStatus());
            if (viewClickListener != null) {
                holder.getSwitch().setOnClickListener(viewClickListener);
            }
        } else if (item.getmType() == BaseSettingItemType.TYPE_CHANGE_VALUE) {
            holder.getSwitch().setVisibility(View.GONE);
            holder.getIcon().setVisibility(View.VISIBLE);
            holder.getValueView().setVisibility(View.VISIBLE);
            holder.getValueView().setText(item.getmDevNameValue());
            // The switch stays hidden on change-value rows, but its checked state is still synced
            // to the item.
            holder.getSwitch().setChecked(item.ismOpenStatus());
        }

        if (clickListener != null) {
            //非viva设备时，位置2的选项不可点击
            if (DeviceManager.isCurrentViva() || position != 2) {
                //选项点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the bound holder's root view rather than the clicked view, along
                        // with the position captured at bind time.
                        clickListener.onItemClick(holder.itemView, position);
                    }
                });
            } else {
                // Only clickability is switched off; no listener is attached for this position.
                holder.itemView.setClickable(false);
            }
        }
    }

    @Override
    public BaseSettingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = App.getLayoutInflater().inflate(R.layout.item_setting, parent, false);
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
     * Read while binding switch rows, so rows that are already bound keep whatever listener they
     * had.
     */
    public void setViewClickListener(View.OnClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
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
     * pos must be a valid index into the current list; the full list is redrawn afterwards.
     */
    public void updateItem(BaseSettingItem item, int pos) {
        this.items.set(pos, item);
        this.notifyDataSetChanged();
    }
}
