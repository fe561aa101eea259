/*
 * Shows one icon row per WaterVolumeAdjustBean, choosing the selected or unselected drawable from
 * the bean's selection state, and forwards row clicks to an ItemClickListener. The Resources for
 * the drawables are taken once from the constructor's Context. setItems swaps the whole list and
 * redraws every row.
 */
package com.belrero.trifohome.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.WaterVolumeAdjustBean;

import java.util.ArrayList;
import java.util.List;

import app.listener2.ItemClickListener;

public class AdjustWaterVolumeAdapter extends RecyclerView.Adapter<AdjustWaterVolumeAdapter.ViewHolder> {
    /**
     * The initial empty list is replaced in the constructor, so items is the caller's list held by
     * reference. Changes the caller makes to the beans show up on the next bind.
     */
    private List<WaterVolumeAdjustBean> items = new ArrayList<WaterVolumeAdjustBean>();
    private Resources resources;
    private Context context;
    private ItemClickListener clickListener;

    public AdjustWaterVolumeAdapter(List<WaterVolumeAdjustBean> list, Context context) {
        this.items = list;
        this.context = context;
        this.resources = context.getResources();
    }

    /**
     * Calls the listener with no null check, so setOnItemClickListener must be called before any
     * row can be clicked.
     */
    private void dispatchItemClick(int position, View v) {
            clickListener.onItemClick(v, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = App.getLayoutInflaterFor(context);
        View view = layoutInflater.inflate(R.layout.water_volume_adjust_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }
        if (items == null) {
            return;
        }
        WaterVolumeAdjustBean adjustBean = items.get(position);
        // Only the bean's state picks the drawable; to change the icon, update the bean and
        // rebind, for example through setItems.
        if(adjustBean.ismSelectedStated()){
            holder.icon.setImageDrawable(resources.getDrawable(adjustBean.getmSelectLogoId()));
        }else{
            holder.icon.setImageDrawable(resources.getDrawable(adjustBean.getmUnSelectLogoId()));
        }

        holder.itemView.setOnClickListener(v -> {
            dispatchItemClick(position,v);
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_icon);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }


    /**
     * Replaces the list reference as given and redraws all rows.
     */
    public void setItems(List<WaterVolumeAdjustBean> waterVolumeBeans) {
        items = waterVolumeBeans;
        notifyDataSetChanged();
    }
}
