/*
 * Shows map elements as selectable tiles, each with a name, an icon, a check mark and a background
 * that switch together on the bean's selected flag. Text colours come from the shared
 * ThemeResources values rather than from resources. Row clicks pass the position to one optional
 * listener through dispatchItemClick. setItems replaces the list and redraws all rows, and
 * getItems returns the list currently in use.
 */
package com.belrero.trifohome.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.MapElementBean;

import java.util.ArrayList;
import java.util.List;

import app.theme2.ThemeResources;

import app.listener2.ItemClickListener;

public class MapElementAdapter extends RecyclerView.Adapter<MapElementAdapter.ViewHolder> {

    /**
     * Replaced outright by the constructor and by setItems; the caller's list is kept by
     * reference.
     */
    private List<MapElementBean> items = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public MapElementAdapter(List<MapElementBean> items) {
        this.items = items;
    }

    private void dispatchItemClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position);
        }
    }

    public List<MapElementBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder == null)
            return;
        if (items == null)
            return;
        MapElementBean itemBean = items.get(position);
        String itemName = itemBean.getElementName();
        // An empty or null name leaves the text untouched, so a recycled tile can still show the
        // previous item's name.
        if (!TextUtils.isEmpty(itemName)) {
            holder.getNameText().setText(itemName);
        }
        // Each branch sets all four parts, text colour, icon, check mark and background, so a
        // recycled tile never mixes the two states.
        if (itemBean.isSelected()) {
            holder.getNameText().setTextColor(ThemeResources.textColorSelected);//设置字体选中颜色
            holder.getIcon().setImageResource(itemBean.getElementSelectedResId());//设置选中的图
            holder.getCheckView().setVisibility(View.VISIBLE);//设置选中的对号
            holder.itemView.setBackgroundResource(R.drawable.map_element_adapter_item_bg_selector);//设置选中的背景
        } else {
            holder.getNameText().setTextColor(ThemeResources.textColorUnselected);//未选中
            holder.getIcon().setImageResource(itemBean.getElementUnSelectedResId());
            // INVISIBLE rather than GONE keeps the check mark's space, so the tile layout doesn't
            // shift between the two states.
            holder.getCheckView().setVisibility(View.INVISIBLE);
            holder.itemView.setBackgroundResource(R.drawable.map_element_adapter_item_bg_selector_un);
        }
        // Rebuilt on every bind so the lambda captures the current position.
        holder.itemView.setOnClickListener(v -> {
            dispatchItemClick(position,v);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = App.getLayoutInflater().inflate(R.layout.map_element_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<MapElementBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the three views once per inflated tile, so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private ImageView checkView;
        private TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_adapter_map_element_item_text);
            iconView = itemView.findViewById(R.id.iv_adapter_map_element_item_image);
            checkView = itemView.findViewById(R.id.iv_adapter_map_element_item_check);

        }

        public ImageView getIcon() {
            return iconView;
        }

        public ImageView getCheckView() {
            return checkView;
        }

        public TextView getNameText() {
            return nameText;
        }

    }

}
