/*
 * Shows the user's devices as rows with a name, online or offline text, a product icon and a
 * do-not-disturb marker. Each row reads a DeviceListItemData that pairs a DeviceBean with
 * clean-info data. The product id is mapped through DeviceManager.findProductType to a theme entry
 * holding the enabled and disabled icons. Text colors and the marker icon come from static fields
 * of app.theme2.ThemeResources. The backing Vector is replaced either with a full refresh or with
 * a refresh of a single position.
 */
package com.belrero.trifohome.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.DeviceListItemData;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import java.util.Vector;

import app.util.DeviceManager;
import app.theme2.ThemeResources;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceListViewHolder> {

    /**
     * The empty Vector is replaced by the constructor argument. The adapter keeps the caller's
     * instance, not a copy.
     */
    private Vector<DeviceListItemData> deviceItems = new Vector<>();

    /**
     * Used only to pick the inflater for new rows.
     */
    private Context context;

    public DeviceListAdapter(Vector<DeviceListItemData> deviceItems, Context context) {
        this.deviceItems = deviceItems;
        this.context = context;
    }

    /**
     * Strings come from the application context's resources, not from the adapter's context.
     */
    private String resolveStatusText(boolean online) {

        if (online) {
            return App.getContext().getResources().getString(R.string.status_online);
        } else {
            return App.getContext().getResources().getString(R.string.status_offline);
        }
    }

    public Vector<DeviceListItemData> getDeviceItems() {
        return deviceItems;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(DeviceListViewHolder holder, int position) {

        DeviceBean device = deviceItems.get(position).getDeviceBean();

        if (holder == null) {
            return;
        }

        int productId = device.productId;
        holder.nameView.setText(device.displayName);

        boolean isOnline = device.online;
        holder.statusView.setText(this.resolveStatusText(isOnline));

        // The fully qualified app.theme.ThemeResources is a different type from the imported
        // app.theme2.ThemeResources used for colors below.
        app.theme.ThemeResources productType = DeviceManager.findProductType(productId);

        if (isOnline) {
            holder.statusView.setTextColor(ThemeResources.onlineTextColor);
            holder.iconView.setImageResource(productType.getEnabledIcon());
        } else {
            holder.statusView.setTextColor(ThemeResources.offlineTextColor);
            holder.iconView.setImageResource(productType.getDisabledIcon());
        }

        String notDisturb = deviceItems.get(position).getCleanInfoItem().getNotDisturbStatus();
        // Only the string "1", in any case, shows the marker. Null, "0" or any other value hides
        // it.
        boolean enable = "1".equalsIgnoreCase(notDisturb);
        // The drawable is set on every bind; the visibility below decides whether it shows.
        holder.notDisturbView.setImageDrawable(ThemeResources.notDisturbIcon);
        if (enable){
            holder.notDisturbView.setVisibility(View.VISIBLE);
        }else {
            holder.notDisturbView.setVisibility(View.GONE);
        }
    }

    @Override
    public DeviceListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rootView = App.getLayoutInflaterFor(context).inflate(R.layout.item_device_list, parent, false);

        return new DeviceListViewHolder(rootView);
    }

    public void setDeviceItems(Vector<DeviceListItemData> deviceItems) {
        this.deviceItems = deviceItems;
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list reference but notifies only one position. Other rows keep their old
     * content until they are rebound for some other reason, so their entries should match what is
     * already shown.
     */
    public void updateItemAt(Vector<DeviceListItemData> deviceItems, int position) {
        this.deviceItems = deviceItems;
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return deviceItems.size();
    }

    class DeviceListViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;
        private TextView nameView;
        private TextView statusView;
        private ImageView notDisturbView;
        private ImageView iconView;

        public DeviceListViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.item_device_list_name);
            statusView = itemView.findViewById(R.id.item_device_list_status);
            iconView = itemView.findViewById(R.id.item_device_list_icon);
            container = itemView.findViewById(R.id.item_device_list_container);
            notDisturbView = itemView.findViewById(R.id.item_device_list_not_disturb);
        }
    }

}
