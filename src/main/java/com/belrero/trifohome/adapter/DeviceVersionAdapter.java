/*
 * Lists name and value setting pairs, each row with an optional trailing arrow and an optional
 * country flag. The list field and the holder views are protected, so a subclass can inflate a
 * different row layout and reuse this binding. That layout only needs to define the same view ids.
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
import com.belrero.trifohome.bean.SettingItem;
import com.belrero.trifohome.view.SettingJustifyTextView;

import java.util.ArrayList;
import java.util.List;

public class DeviceVersionAdapter extends RecyclerView.Adapter<DeviceVersionAdapter.ViewHolder> {


    /**
     * Replaced by the constructor's list. updateItem changes that list in place, so it must
     * support set, and the caller sees the change.
     */
    protected List<SettingItem> settings = new ArrayList<>();

    public DeviceVersionAdapter(List<SettingItem> settings) {
        this.settings = settings;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String productType = settings.get(position).getName();
        String productInfo = settings.get(position).getValue();
        int imgResIdCountry = settings.get(position).getImgResIdCountry();
        boolean isDisPlayArrow = settings.get(position).isDisplayArrow();

        if (holder == null) {
            return;
        }


        holder.titleView.setText(productType);
        if (!TextUtils.isEmpty(productInfo)) {
            holder.valueView.setText(productInfo);
        } else {
            holder.valueView.setText("");
        }


        // INVISIBLE keeps the arrow's space in the layout, unlike the GONE used for the flag
        // below.
        if (isDisPlayArrow){
            holder.arrowView.setVisibility(View.VISIBLE);
        }else {
            holder.arrowView.setVisibility(View.INVISIBLE);
        }

        // A resource id of 0 means no flag; the icon is then removed from the layout.
        if (imgResIdCountry != 0) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(imgResIdCountry);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = App.getLayoutInflater().inflate(R.layout.item_device_version, parent, false);

        return new ViewHolder(rootView);
    }

    /**
     * Writes into the shared list, then refreshes every row, not only the given position.
     */
    public void updateItem(SettingItem item, int position) {
        settings.set(position, item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return settings.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView titleView;
        protected SettingJustifyTextView valueView;
        protected ImageView arrowView;
        protected ImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.item_device_version_type);
            valueView = itemView.findViewById(R.id.item_device_version_info);
            arrowView = itemView.findViewById(R.id.device_setting_arrow);
            iconView = itemView.findViewById(R.id.item_device_version_country_icon);
        }
    }

}
