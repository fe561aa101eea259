/*
 * Lists map edit types as an icon and a name, and greys the name when an item is not enabled. Rows
 * are inflated in onCreateViewHolder and filled in onBindViewHolder. Every row, enabled or not,
 * forwards its clicks with the position through dispatchItemClick to the single optional listener.
 * getItems exposes the list the adapter draws from.
 */
package com.belrero.trifohome.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.MapEditTypeBean;

import java.util.ArrayList;
import java.util.List;

import app.listener2.ItemClickListener;

public class MapEditTypeAdapter extends RecyclerView.Adapter<MapEditTypeAdapter.ViewHolder> {

    private List<MapEditTypeBean> items = new ArrayList<>();
    /**
     * Optional; while it is null, clicks do nothing.
     */
    private ItemClickListener itemClickListener;

    /**
     * Keeps the caller's list by reference; no copy is made.
     */
    public MapEditTypeAdapter(List<MapEditTypeBean> items) {
        this.items = items;
    }

    private void dispatchItemClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position);
        }
    }

    /**
     * Returns the same list the adapter draws from, so changes made through it show after a notify
     * call.
     */
    public List<MapEditTypeBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder == null)
            return;
        if (items == null)
            return;
        MapEditTypeBean itemBean = items.get(position);
        String itemName = itemBean.getEditTypeName();
        int resId = itemBean.getEditTypeResId();
        holder.getTitle().setText(itemName);
        // The enable flag only changes the title colour; the row below still gets a click
        // listener.
        if (!itemBean.isEnable()) {
            holder.getTitle().setTextColor(App.getContext().getResources().getColor(R.color.item_text_color_unable));
        } else {
            holder.getTitle().setTextColor(App.getContext().getResources().getColor(R.color.text_color_normal));
        }
        // The same resource id is used in both states; only the text colour tells them apart.
        holder.getIcon().setImageResource(resId);
        // Set on every bind, replacing the listener left by the row's previous position.
        holder.itemView.setOnClickListener(v -> {
            dispatchItemClick(position,v);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = App.getLayoutInflater().inflate(R.layout.map_edit_type_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.map_edit_type_item_icon);
            title = itemView.findViewById(R.id.map_edit_type_item_name);

        }

        public ImageView getIcon() {
            return icon;
        }

        public TextView getTitle() {
            return title;
        }
    }

}
