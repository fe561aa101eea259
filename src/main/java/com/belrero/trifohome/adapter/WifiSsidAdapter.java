/*
 * Lists Wi-Fi networks by SSID and hands taps to a listener given in the constructor. Each row
 * stores its BSSID as the tag of the SSID view. A tap passes the first child of the row's root,
 * cast to LinearLayout, to the listener together with the bound position.
 */
package com.belrero.trifohome.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.qinglian.bean.WifiInfoBean;

import java.util.ArrayList;

import app.listener2.ItemClickListener;

public class WifiSsidAdapter extends RecyclerView.Adapter<WifiSsidAdapter.SsidViewHolder> {
    /**
     * Held as given by the caller; it must be non-null, since getItemCount calls size() on it.
     */
    private ArrayList<WifiInfoBean> items;
    private ItemClickListener listener;

    public WifiSsidAdapter(ArrayList<WifiInfoBean> items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public WifiSsidAdapter.SsidViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = App.getLayoutInflater().inflate(R.layout.fragment_wifi_ssid_item, parent, false);
        return new SsidViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull WifiSsidAdapter.SsidViewHolder holder, final int position) {

        String ssid = items.get(position).getSsid();
        String bssid = items.get(position).getBssid();
        holder.ssidView.setText(ssid);
        // The tag lets code holding this view recover the BSSID without going back to the list.
        holder.ssidView.setTag(bssid);
        if (listener != null) {
            // The row root must be a LinearLayout or the cast throws ClassCastException on tap.
            // The listener is only attached when present at bind time, and it gets child 0 of that
            // layout and the bind-time position.
            holder.itemView.setOnClickListener(
                    v -> listener.onItemClick((((LinearLayout) v).getChildAt(0)), position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SsidViewHolder extends RecyclerView.ViewHolder {
        private TextView ssidView;

        public SsidViewHolder(View itemView) {
            super(itemView);
            this.ssidView = itemView.findViewById(R.id.ssid_view);
        }
    }
}
