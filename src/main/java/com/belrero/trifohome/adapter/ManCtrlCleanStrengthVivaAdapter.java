/*
 * Feeds a RecyclerView with clean-strength choices, each drawn as an icon and a title whose image
 * and text colour follow the bean's selected flag. onCreateViewHolder inflates a row, and
 * onBindViewHolder fills it from the list. Row clicks go through dispatchItemClick to one optional
 * listener, along with the bound position. setItems swaps the list and redraws every row.
 */
package com.belrero.trifohome.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.viva.CleanStrengthItemBean;

import java.util.ArrayList;
import java.util.List;

import app.listener2.ItemClickListener;

public class ManCtrlCleanStrengthVivaAdapter extends RecyclerView.Adapter<ManCtrlCleanStrengthVivaAdapter.ViewHolder> {

    /**
     * data source
     */
    private List<CleanStrengthItemBean> items = new ArrayList<>();

    /**
     * Optional; while it is null, row clicks are ignored.
     */
    private ItemClickListener itemClickListener;

    /**
     * Holds the caller's list itself rather than a copy, so changes to that list only show once
     * the adapter is notified, for example through setItems.
     */
    public ManCtrlCleanStrengthVivaAdapter(List<CleanStrengthItemBean> items) {
        this.items = items;
    }

    private void dispatchItemClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder == null)
            return;
        if (items == null)
            return;
        CleanStrengthItemBean itemBean = items.get(position);
        // A null bean returns early and leaves the recycled row showing whatever it last
        // displayed.
        if (itemBean == null)
            return;
        // Both branches set the icon and the colour, so a recycled row never keeps the other
        // state's look.
        if (itemBean.isSelected()) {
            holder.getIcon().setImageResource(itemBean.getIconSelectedResId());
            holder.getTitle().setTextColor(App.getContext().getResources().getColor(R.color.clean_strength_text_color_selected));
        } else {
            holder.getIcon().setImageResource(itemBean.getIconUnSelectedResId());
            holder.getTitle().setTextColor(App.getContext().getResources().getColor(R.color.clean_strength_text_color_unselected));
        }

        holder.getTitle().setText(itemBean.getTitle());


        // The listener is replaced on every bind, so a recycled row reports its new position
        // rather than its old one.
        holder.itemView.setOnClickListener(v -> {
            dispatchItemClick(position, v);
        });


    }

    @Override
    public ManCtrlCleanStrengthVivaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = App.getLayoutInflater().inflate(R.layout.man_ctrl_clean_strength_adapter_item_viva, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<CleanStrengthItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the icon and title views once per inflated row, so binding does no view search.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_man_ctrl_clean_strength_adapter_item);
            title = itemView.findViewById(R.id.tv_man_ctrl_clean_strength_adapter_item);

        }

        public ImageView getIcon() {
            return icon;
        }

        public TextView getTitle() {
            return title;
        }
    }

}
