/*
 * Lists name/value pairs of network information in a RecyclerView, each row with an optional
 * arrow. onBindViewHolder decides per position whether a row forwards taps to the
 * ItemClickListener. For row 2 it reads the current device's developer-status flag from
 * SettingsStore at bind time. updateItem replaces one entry in place and rebinds only that row,
 * while setItems swaps the whole list and rebinds everything.
 */
package com.belrero.trifohome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.NetInfoItem;

import java.util.ArrayList;
import java.util.List;

import app.listener2.ItemClickListener;
import app.util.DeviceManager;
import app.util.SettingsStore;

public class NetInfoAdapter extends RecyclerView.Adapter<NetInfoAdapter.ViewHolder> {
    private List<NetInfoItem> items = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private Context context;

    public NetInfoAdapter(Context context, List<NetInfoItem> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = App.getLayoutInflaterFor(context).inflate(R.layout.item_info_detail_setting_1, parent,
                false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder == null || items == null) {
            return;
        }
        NetInfoItem item = items.get(position);

        holder.nameText.setText(item.getInfoName());
        holder.valueText.setText(item.getInfoValue());
        // Selecting the value view is what TextView marquee scrolling needs to run, when the row
        // layout enables marquee ellipsizing for long values.
        holder.valueText.setSelected(true);
        // GONE rather than INVISIBLE, so a row without an arrow does not keep the arrow's space.
        if (item.hasArrow()) {
            holder.arrowView.setVisibility(View.VISIBLE);
        } else {
            holder.arrowView.setVisibility(View.GONE);

        }

        // With no listener set, this bind neither sets a click handler nor changes the row's
        // clickable state.
        if (itemClickListener != null) {
            // Row 1 is always clickable, row 2 only when developer status is enabled for the current device
            if (1 == position || (SettingsStore.isEnableDeveloperStatus(DeviceManager.getCurrentDevice().iotId) && position == 2)) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the holder's row view with the bind-time position, so a tap on
                        // row 1 gives position 1.
                        itemClickListener.onItemClick(holder.itemView, position);

                    }
                });
            } else {
                holder.itemView.setClickable(false);
            }
        }

    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public void setItems(List<NetInfoItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * pos must be a valid index of the current list, or List.set throws IndexOutOfBoundsException.
     * Only that one row is rebound.
     */
    public void updateItem(NetInfoItem item, int pos) {
        items.set(pos, item);
        notifyItemChanged(pos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView valueText;
        private ImageView arrowView;

        public ViewHolder(View view) {
            super(view);

            nameText = view.findViewById(R.id.tv_info_name);
            valueText = view.findViewById(R.id.tv_info_value);
            arrowView = view.findViewById(R.id.iv_arrow);

        }


    }
}
